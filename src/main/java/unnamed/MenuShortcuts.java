package unnamed;

/**
 * The menu entry a plain click runs when the top entry is not the one to use (the second entry
 * of the menu), or null.
 */
public class MenuShortcuts {
    static FriendUpdate secondaryEntry;
}
