/*
 * Stand-in for the game's servers, not a rebuild: the chat box, interface INTERFACE, which the game
 * session opens (OP_28) into the empty layer the root interface keeps for it (root component 2, at
 * 0, 343, 500 x 160). It holds a layer of that size and its title line.
 */
package server;

final class ChatBox {
	/** The chat box's interface, and the root's layer it is opened into (component id 0 << 16 | 2). */
	static final int INTERFACE = 3, PARENT = CacheData.ROOT_INTERFACE << 16 | 2;

	private ChatBox() {
	}

	static void build(Cache cache) {
		cache.put(CacheData.INTERFACES, INTERFACE, 0, CacheData.layer(65535, 0), Cache.NONE);
		cache.put(CacheData.INTERFACES, INTERFACE, 1, CacheData.text(0, 4, 4, 492, 16, 0, 0xffff00, "Chat"), Cache.NONE);
	}
}
