package unnamed;

/**
 * The menu's second entry, which a press matching the key-binding config's opcode 2 condition
 * (rootLoader.icons) runs where the menu is not opened (InputMode.processClick); null with two
 * entries or fewer.
 */
public class MenuShortcuts {
    static FriendUpdate secondaryEntry;
}
