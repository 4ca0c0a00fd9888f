/*
 * Captures operating-system details once at class load and carries several script handlers. Each
 * property is read and lowercased inside its own try. If the read fails, including on a null
 * property, the value stays "Unknown", and the later lowercasing stores "unknown". The handlers
 * read widget, definition and option state through a ScriptState's stacks.
 */
package unnamed;

import java.io.File;

public class SystemInfo {
    static final String osVersion;
    public static final String description;
    /**
     * Lowercased os.name, or "unknown" when the property could not be read.
     */
    public static final String osName;
    public static final String arch;
    public static int counter;
    static int lastCounter;

    SystemInfo() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ox.<init>(" + ')');
        }
    }

    /**
     * Pushes the entity's scaled animIndex when its scaled modelType is 1, and -1 otherwise;
     * useSecondary chooses which widget reference is read.
     */
    static final void pushTextureFlag(ScriptState state, byte unused) {
        try {
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            EntityState entity = ref.entity;
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.modelType * -590067947 == 1 ? -1723742819 * entity.animIndex : -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ox.qi(" + ')');
        }
    }

    /**
     * Pops three ints and one string, then fails with a wrapped exception in any of these cases:
     * containerId is -1, the definition's keyChar differs from position, its valueChar is not 115,
     * the string yields no array, or index is outside that array. Otherwise it pushes
     * array[index]; with array {4, 9} and index 1 it pushes 9.
     */
    static final void pushIntArrayElement(ScriptState state, int dummy) {
        try {
            state.intStackSize -= -40129369;
            int position = state.intStack[-1503809211 * state.intStackSize];
            int containerId = state.intStack[1 + -1503809211 * state.intStackSize];
            int index = state.intStack[2 + -1503809211 * state.intStackSize];
            String task = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            if (containerId == -1) {
                throw new RuntimeException();
            }
            Definition container = Renderer.sharedHelper.getEntry(containerId, (byte) 49);
            if (position != container.keyChar) {
                throw new RuntimeException();
            }
            if (115 != container.valueChar) {
                throw new RuntimeException();
            }
            int[] array = container.getIndices(task, (byte) -43);
            if (index < 0 || null == array || array.length <= index) {
                throw new RuntimeException();
            }
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = array[index];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ox.xx(" + ')');
        }
    }

    /**
     * A popped 1 sets the option to 1, and any other value sets it to 0. The flags are refreshed
     * and the view's environment set to land at once before the request is sent and pending is cleared.
     */
    static final void resetClientState(ScriptState state, int dummy) {
        try {
            ObjectDefinition.options.setOption(ObjectDefinition.options.arenaState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1 ? 1 : 0, (byte) -14);
            FlagSettings.refreshFlags(1341889117);
            client.manager.getLighting((byte) 124).requestReset(-932986977);
            FlagSettings.sendRequest(-790964942);
            client.pending = false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ox.ana(" + ')');
        }
    }

    static {
        String vendorProp = "Unknown";
        try {
            vendorProp = System.getProperty("java.vendor").toLowerCase();
        } catch (Exception e) {
        }
        vendorProp.toLowerCase();
        String versionProp = "Unknown";
        try {
            versionProp = System.getProperty("java.version").toLowerCase();
        } catch (Exception e) {
        }
        versionProp.toLowerCase();
        String nameProp = "Unknown";
        try {
            nameProp = System.getProperty("os.name").toLowerCase();
        } catch (Exception e) {
        }
        osName = nameProp.toLowerCase();
        String archProp = "Unknown";
        try {
            archProp = System.getProperty("os.arch").toLowerCase();
        } catch (Exception e) {
        }
        arch = archProp.toLowerCase();
        String versionNameProp = "Unknown";
        try {
            versionNameProp = System.getProperty("os.version").toLowerCase();
        } catch (Exception e) {
        }
        osVersion = versionNameProp.toLowerCase();

        // Built from the lowercased values, so when every read fails it becomes "unknown (unknown)
        // [unknown]".
        description = String.format("%s (%s) [%s]",
                osName,
                arch,
                osVersion
        );

        String homeProp = "~/";
        try {
            homeProp = System.getProperty("user.home").toLowerCase();
        } catch (Exception e) {
        }
        new File(homeProp);
    }
}
