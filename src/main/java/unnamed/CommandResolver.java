/*
 * Maps a DefinitionParser's definition to a boxed int id, giving -1 when the definition is
 * RenderMode.NONE, and sorts int type codes into a wide set and the rest.
 */
package unnamed;

final class CommandResolver extends ActionType {

    public static Sprite2 cachedBridge;

    @Override
    Object resolveDefault(DefinitionParser source, int dummy) {
        try {
            // NONE is compared by identity and answered with -1 before any getId call; resolveRaw
            // follows the same two steps but lets a RuntimeException through unwrapped.
            if (RenderMode.NONE == source.definition)
                return Integer.valueOf(-1);
            return Integer.valueOf(source.definition.getId(2037651795));
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aew.n(" + ')'));
        }
    }

    @Override
    Object resolveRaw(DefinitionParser source) {
        if (RenderMode.NONE == source.definition)
            return Integer.valueOf(-1);
        return Integer.valueOf(source.definition.getId(1888609745));
    }

    CommandResolver(BitMask mask, int id, boolean signed,
                    boolean global) {
        super(mask, id, signed, global, null);
    }

    static boolean isWideType(int value, byte dummy) {
        try {
            // The wide set is 2 through 6 plus 1001 and 1002; 0, 1, 7 and every negative value
            // give false.
            if (!(value == 3 || 4 == value || 5 == value || 6 == value
                    || value == 1001 || value == 1002)) {
                if (value == 2)
                    return true;
                return false;
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aew.bf(" + ')'));
        }
    }
}
