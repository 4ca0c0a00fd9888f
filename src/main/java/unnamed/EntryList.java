package unnamed;

/**
 * A list of named entries the client may request by index (see ClientHelpers.sendRequestPacket).
 * size is held encoded and read as size * 1075153689.
 */
public class EntryList {
	int size;
	ListEntry[] entries;

	EntryList() {
	}
}
