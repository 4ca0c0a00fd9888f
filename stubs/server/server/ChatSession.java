/*
 * Stand-in for the game's servers, not a rebuild: the chat side of one game session. After login
 * it opens the chat box (ChatBox) into its place on the root interface, starts the song (Sounds)
 * and sends the friend and ignore lists; then it echoes public chat (client packet 121) as a
 * chat line from the logged-in name, answers a private message (232 or 122) from its recipient,
 * and keeps the two lists as the client's add and remove packets change them, sending them whole
 * after each change (the list packets, README "Server packets"). The ignore list starts with one
 * name (IGNORED): no op adds an ignored name in game (op 894's LoginController.sendIgnoreName sends
 * only in game state 0).
 */
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ChatSession {
	/** Server packets: a song, the list state, a friend entry, an ignore entry. */
	static final int OP_SONG = 30, OP_LIST_STATE = 52, OP_FRIEND = 53, OP_IGNORE = 54;
	/**
	 * Client packets: public chat, a private message (122: name and Huffman text; 232: name and text),
	 * a friend added (120) and an ignored name removed (163, SectionLoader.removeFriend). The client has
	 * no packet that takes a friend off.
	 */
	static final int PUBLIC = 121, PRIVATE = 122, PRIVATE_PLAIN = 232, FRIEND_ADD = 120, IGNORE_REMOVE = 163;
	/** The name on the ignore list from the start. */
	static final String IGNORED = "Spammer";
	/** Chat line types (OP_26's first byte): a game message, public chat, a private message received. */
	static final int GAME = 0, PUBLIC_LINE = 2, PRIVATE_LINE = 3;

	private final GameSession session;
	private final String username;
	private final List<String> friends = new ArrayList<>(), ignores = new ArrayList<>(List.of(IGNORED));

	ChatSession(GameSession session, String username) {
		this.session = session;
		this.username = username;
	}

	/** The chat box opened into the root's reserved layer, the song started, the lists (no friend, one ignored name) sent. */
	void start() throws IOException {
		session.sendPacket(World.OP_OPEN_SUB, new Buf().i(ChatBox.PARENT).s(ChatBox.INTERFACE).b(1).array());
		session.sendPacket(OP_SONG, new Buf().s(Sounds.SONG).b(255).array());
		sendLists();
	}

	/** Handles a client packet of the chat or the lists; false for any other. */
	boolean handle(int id, byte[] body) throws IOException {
		Buf in = new Buf(body);
		if (id == PUBLIC) {
			in.u8();
			in.u8();
			String text = huffmanText(in);
			Servers.log("chat: " + username + ": " + text);
			line(PUBLIC_LINE, username, text);
		} else if (id == PRIVATE || id == PRIVATE_PLAIN) {
			String to = in.readStr(), text = id == PRIVATE ? huffmanText(in) : in.readStr();
			Servers.log("chat: private message to " + to + ": " + text);
			if (indexOf(friends, to) >= 0)
				line(PRIVATE_LINE, friends.get(indexOf(friends, to)), "Got your message: " + text);
			else
				line(GAME, "", to + " is not on your friend list.");
		} else if (id == FRIEND_ADD || id == IGNORE_REMOVE) {
			String name = in.readStr();
			List<String> list = id == FRIEND_ADD ? friends : ignores;
			int at = indexOf(list, name);
			if (id != IGNORE_REMOVE) {
				if (at < 0)
					list.add(name);
			} else if (at >= 0) {
				list.remove(at);
			}
			Servers.log("lists: friends " + friends + ", ignored " + ignores);
			sendLists();
		} else {
			return false;
		}
		return true;
	}

	/** A chat line (OP_26): type, no flags, the name twice, no clan, the text. */
	private void line(int type, String name, String text) throws IOException {
		session.sendPacket(GameSession.OP_CHAT, new Buf().b(type).i(0).str(name).str(name).str("").str(text).array());
	}

	/** Both lists whole: the state 1 (which empties them in the client), every entry, then the state 2 (loaded). */
	private void sendLists() throws IOException {
		session.sendPacket(OP_LIST_STATE, new Buf().b(1).array());
		for (String name : friends)
			session.sendPacket(OP_FRIEND, new Buf().str(name).str("").s(1).i(0).i(0).b(1).array());
		for (String name : ignores)
			session.sendPacket(OP_IGNORE, new Buf().str(name).str("").array());
		session.sendPacket(OP_LIST_STATE, new Buf().b(2).array());
	}

	private static int indexOf(List<String> list, String name) {
		for (int k = 0; k < list.size(); k++)
			if (list.get(k).equalsIgnoreCase(name))
				return k;
		return -1;
	}

	/**
	 * Text as the client's LoginResult.writeString puts it: a smart length, then the bytes in the
	 * client's Huffman code, which with the served table (every byte 8 bits long, CacheData) is each
	 * byte as it is; decoded here with the client's own Huffman.
	 */
	private static String huffmanText(Buf in) {
		int length = (in.data[in.pos] & 255) < 128 ? in.u8() : in.u16() - 32768;
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 8);
		byte[] text = new byte[length];
		in.pos += new unnamed.Huffman(lengths).decode(in.data, in.pos, text, 0, length, 0);
		return new String(text, java.nio.charset.StandardCharsets.ISO_8859_1);
	}
}
