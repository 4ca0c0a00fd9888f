/*
 * Fifteen Category constants hold the ids 0 to 14 in scaled form, and none of the static helpers
 * use them. buildIconTags turns a list of config ids into chat image tags, loading missing sprites
 * through the chatLoader context into the shared sprite cache and placing each sprite in
 * ObjectCache.sharedBlocks at the index its tag names. The remaining helpers return a fixed kinds
 * array, read a loader flag, or allocate five parallel client arrays.
 */
package unnamed;

public class Category {
    static final Category two;
    static final Category ten;
    final int ordinal;
    static final Category three;
    static final Category four;
    static final Category five;
    static final Category fourteen;
    static final Category seven;
    static final Category eight;
    static final Category zero = new Category(0);
    static final Category six;
    static final Category eleven;
    static final Category twelve;
    static final Category thirteen;
    static final Category nine;
    static final Category one = new Category(1);
    public static GfxContext chatLoader;

    static {
        two = new Category(2);
        three = new Category(3);
        four = new Category(4);
        five = new Category(5);
        six = new Category(6);
        seven = new Category(7);
        eight = new Category(8);
        nine = new Category(9);
        ten = new Category(10);
        eleven = new Category(11);
        twelve = new Category(12);
        thirteen = new Category(13);
        fourteen = new Category(14);
    }

    Category(int ordinal) {
        try {
            // Stored multiplied by -1530465609.
            this.ordinal = -1530465609 * ordinal;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gk.<init>(" + ')');
        }
    }

    public static AlignmentMode[] defaultTypes(int unused) {
        try {
            // A new array is built on each call, so a caller may change it without affecting
            // others.
            return new AlignmentMode[]{AlignmentMode.ONE, AlignmentMode.TWO, AlignmentMode.NONE};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gk.m(" + ')');
        }
    }

    public static boolean isEnabled(int unused) {
        try {
            return GameLoader.savePending;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gk.f(" + ')');
        }
    }

    /**
     * Produces one " <img=N>" tag per id that yields a sprite, numbering from the scaled
     * ModIcons.count upward. An id whose definition has timeout -1 or whose sprite cannot be
     * loaded adds nothing and uses no index. With a count of 2 and two ids that both load, the
     * result is " <img=2> <img=3>"; an empty ids array gives an empty string.
     */
    static String buildIconTags(int[] ids, int unused) {
        try {
            StringBuilder builder = new StringBuilder();
            int imageIndex = ModIcons.count * -1571373173;
            int index = 0;
            while (index < ids.length) {
                ConfigDefinition definition = WidgetRegistry.descriptorTable.lookup(ids[index], 58131366);
                if (-1 != definition.timeout * -651955263) {
                    Sprite2 sprite = (Sprite2) ClientState.spriteCache.get(-651955263 * definition.timeout);
                    // On a cache miss the frame is loaded from WidgetMenu.sharedCache, turned into
                    // a sprite by chatLoader and cached under the same id, so chatLoader must be
                    // set before an uncached id arrives; a null frame leaves the sprite null.
                    if (null == sprite) {
                        BitBuffer2 frame = SpriteDecoder2.loadFrameFromGroup(WidgetMenu.sharedCache, definition.timeout * -651955263, 0);
                        if (frame != null) {
                            sprite = Category.chatLoader.getLightBuffer(frame, true);
                            ClientState.spriteCache.put(sprite, definition.timeout * -651955263);
                        }
                    }

                    if (sprite != null) {
                        // The sprite goes into the shared slot before its tag is written, so the
                        // tag number and the slot index stay equal.
                        ObjectCache.sharedBlocks[imageIndex] = sprite;
                        builder.append(" <img=").append(imageIndex).append(">");
                        ++imageIndex;
                    }
                }

                ++index;
            }

            return builder.toString();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gk.br(" + ')');
        }
    }

    /**
     * Replaces all five client column arrays with new zero-filled arrays of one size, dropping
     * their old contents; a negative size throws NegativeArraySizeException, which is rewrapped
     * below.
     */
    static final void allocateArrays(int size, int unused) {
        try {
            client.columnOne = new int[size];
            client.columnTwo = new int[size];
            client.columnThree = new int[size];
            client.columnFour = new int[size];
            client.columnFive = new int[size];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gk.ic(" + ')');
        }
    }
}
