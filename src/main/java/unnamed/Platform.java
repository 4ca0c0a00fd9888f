/*
 * Holds one PlatformHook for the process, set once by installPlatform or installPlatformCopy; both
 * throw IllegalStateException if a hook is already present. requirePlatform and getPlatform throw
 * the same when none is set, and hasPlatform tests for one without throwing. Two script handlers
 * push client values.
 */
package unnamed;

public class Platform {

    static PlatformHook platform;
    static ScriptOpcodes2 fallbackHook;

    public static void installPlatform(PlatformHook hook) {
        if (platform != null) {
            throw new IllegalStateException("");
        } else {
            platform = hook;
        }
    }

    /**
     * Always throws Error, which the RuntimeException catch does not wrap, so the class cannot be
     * instantiated.
     */
    Platform() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ou.<init>(" + ')');
        }
    }

    public static boolean hasPlatform() {
        return null != platform;
    }

    public static PlatformHook requirePlatform() {
        if (platform == null) {
            throw new IllegalStateException("");
        }
        return platform;
    }

    static final void executeFrameOp(ScriptState state, byte dummy) {
        try {
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            ItemKey.setLabelText(ref.entity, ref.context, state, (short) 10978);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ou.iv(" + ')');
        }
    }

    public static PlatformHook getPlatform() {
        if (platform == null) {
            throw new IllegalStateException("");
        }
        return platform;
    }

    /**
     * Pushes 0 only when the scaled maxMemory is at least 512 and the client is neither offline
     * nor locked; any other case pushes 1.
     */
    static final void pushMemberStatus(ScriptState state, int dummy) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1]
                    = ParamTypes.hostProfile.maxMemory * -1373579517 >= 512 && !client.offlineMode
                    && !client.lockedMode ? 0 : 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ou.apv(" + ')');
        }
    }

    /**
     * Pushes localX then localY, so localY ends on top.
     */
    static final void pushClientPosition(ScriptState state, int dummy) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.localX;
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.localY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ou.aqs(" + ')');
        }
    }

    public static void installPlatformCopy(PlatformHook hook) {
        if (platform != null) {
            throw new IllegalStateException("");
        }
        platform = hook;
    }
}
