package unnamed;

/**
 * The icons shown by &lt;img=n&gt; tags in menu and chat text (ObjectCache.sharedBlocks): the name
 * icons come first, and Category.buildIconTags places the icons of a menu entry after them.
 */
public class ModIcons {

    /** Number of name icons at the head of ObjectCache.sharedBlocks; read as count * -1571373173. */
    static int count;

    /** Room left after the name icons for the icons of one menu entry: its count byte allows 255. */
    static final int EXTRA_SLOTS = 255;

    /** Puts the name icons at the head of a new icon table with room for the entry icons after them. */
    static void setNameIcons(Sprite2[] icons, int guard) {
        try {
            Sprite2[] table = new Sprite2[icons.length + EXTRA_SLOTS];
            System.arraycopy(icons, 0, table, 0, icons.length);
            ObjectCache.sharedBlocks = table;
            count = icons.length * -370839517;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ModIcons.setNameIcons(" + ')');
        }
    }
}
