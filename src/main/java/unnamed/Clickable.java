package unnamed;

/**
 * A scene element the player can click: the scene lookups hand these out and the menu packs their
 * id, shape and rotation into one key. Every ItemQueue element is one.
 */
public interface Clickable {
	int mapValue(int index);

	int decodeByte(byte index);

	int countOf(byte index);

	int getId(byte index);
}
