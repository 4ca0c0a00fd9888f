/*
 * Wraps a small integer code in three shared constants: ZERO, ONE and TWO. The constructor stores
 * the value scaled by one factor. getValue, getWeight and getRank are the same getter: each
 * multiplies by a second factor that undoes the first, so TWO returns 2. Static helpers queue a
 * player update packet, set an entity's argument list from a script string and return objects to a
 * pool of at most 20.
 */
package unnamed;

public class Level implements IntSource {

    final int code;
    public static final Level ZERO = new Level(0);
    /**
     * Assigned in the static block at the end of the class, after ZERO and ONE are built.
     */
    public static final Level TWO;
    public static final Level ONE = new Level(1);
    static int counter;

    @Override
    public int getValue() {
        return code * -1817388407;
    }

    @Override
    public int getWeight(byte ignored) {
        try {
            return code * -1817388407;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder()
                    .append("nz.f(").append(')').toString());
        }
    }

    @Override
    public int getRank() {
        return code * -1817388407;
    }

    Level(int value) {
        try {
            code = value * -204162119;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder()
                    .append("nz.<init>(").append(')').toString());
        }
    }

    /**
     * Wraps the action in a PlayerUpdatePacket and adds it to CameraUtil's queue.
     */
    public static void queueAction(ActionType2 action, short ignored) {
        try {
            CameraUtil.addToQueue(new PlayerUpdatePacket(action), -413235124);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder()
                    .append("nz.d(").append(')').toString());
        }
    }

    /**
     * Pops a String from the object stack. If readIntArrayOperand returns non-null, it drops the
     * string's last character. It then builds extraObjectsD from the string and sets isLoaded.
     */
    static final void setStringField(EntityState entity, ScriptContext ctx,
                                     ScriptState state, byte ignored) {
        try {
            String s = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            if (SurfaceCache.readIntArrayOperand(s, state, -1846377858) != null) {
                s = s.substring(0, s.length() - 1);
            }
            entity.extraObjectsD = HandlerFactory.buildArgs(s, state, (byte) 3);
            entity.isLoaded = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder()
                    .append("nz.pu(").append(')').toString());
        }
    }

    /**
     * link is cleared whether or not the object is pooled. Once poolSize reads 20 or more, the
     * object is simply dropped, and poolSize moves one step only when an object is released.
     */
    static void returnToPool(PlayerConstants constants, int tag) {
        try {
            constants.link = null;
            if ((PlayerConstants.poolSize * -1395723383) < 20) {
                PlayerConstants.pool.release(constants, 2065711700);
                PlayerConstants.poolSize += 1397191353;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder()
                    .append("nz.c(").append(')').toString());
        }
    }

    static {
        TWO = new Level(2);
    }
}
