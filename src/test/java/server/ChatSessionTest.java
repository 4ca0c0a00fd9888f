package server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The stand-in session's chat and lists: public chat comes back as a line from the logged-in name, a
 * private message is answered by its recipient once a friend, and each add or remove sends the lists.
 * The texts are packed with the client's own Huffman code and the served table, and the ignored name
 * enciphered with the client's own XTEA, as the client's senders do.
 */
class ChatSessionTest {
	static final int[] KEYS = { 1001, 2002, 3003, 4004 };
	final List<String> sent = new ArrayList<>();
	final ChatSession session = new ChatSession((opcode, body) -> sent.add(opcode + " " + show(body)), "player", KEYS);

	/** A packet body as text: printable bytes as they are, others as [n]. */
	static String show(byte[] body) {
		StringBuilder b = new StringBuilder();
		for (byte x : body)
			b.append(x >= 32 && x < 127 ? String.valueOf((char) x) : "[" + (x & 255) + "]");
		return b.toString();
	}

	/** Text as LoginResult.writeString writes it: a smart length, then the Huffman-packed bytes. */
	static Buf huffman(Buf b, String text) {
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 8);
		byte[] packed = new byte[text.length()];
		int n = new unnamed.Huffman(lengths).encode(text.getBytes(), 0, text.length(), packed, 0, 0);
		return b.b(text.length()).bytes(packed, 0, n);
	}

	@Test
	void chatIsEchoedAndFriendsAnswerPrivateMessages() throws Exception {
		session.handle(ChatSession.PUBLIC, huffman(new Buf().b(0).b(0), "hello there").array());
		assertEquals(List.of("26 [2][0][0][0][0]player[0]player[0][0]hello there[0]"), sent);
		sent.clear();
		session.handle(ChatSession.PRIVATE, huffman(new Buf().str("bob"), "hi").array());
		assertEquals(List.of("26 [0][0][0][0][0][0][0][0]bob is not on your friend list.[0]"), sent);
		sent.clear();
		session.handle(ChatSession.FRIEND_ADD, new Buf().str("bob").array());
		assertEquals(List.of("52 [1]", "53 bob[0][0][0][1][0][0][0][0][0][0][0][0][1]", "52 [2]"), sent);
		sent.clear();
		session.handle(ChatSession.PRIVATE, huffman(new Buf().str("Bob"), "hi").array());
		assertEquals(List.of("26 [3][0][0][0][0]bob[0]bob[0][0]Got your message: hi[0]"), sent);
		sent.clear();
	}

	@Test
	void anIgnoredNameIsAddedAndRemoved() throws Exception {
		// As LoginController.sendIgnoreName: the name, 7 bytes more, enciphered in whole blocks with the login's keys.
		unnamed.BitBuffer packet = new unnamed.BitBuffer(64);
		packet.writeString("mallory", (byte) 0);
		packet.position += 7 * -956111651;
		int end = packet.position * 1474630517;
		packet.encryptRange(KEYS, 0, end, 0);
		session.handle(ChatSession.IGNORE_ADD, java.util.Arrays.copyOf(packet.data, end));
		assertEquals(List.of("52 [1]", "54 mallory[0][0]", "52 [2]"), sent);
		sent.clear();
		session.handle(ChatSession.IGNORE_REMOVE, new Buf().str("Mallory").array());
		assertEquals(List.of("52 [1]", "52 [2]"), sent);
	}
}
