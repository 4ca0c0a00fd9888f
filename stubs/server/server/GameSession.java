/*
 * Stand-in for the game's servers, not a rebuild: the login and the game on one connection, as the
 * client's login steps (ObjectDefinition4.handleClientState) and game tick read them. The login:
 * the handshake byte 14 is answered 0; the login block (28 the game's, 29 the lobby's, a two-byte
 * length) carries the RSA block whose four keys seed the XTEA of the rest and both ISAAC streams
 * (the client's outbound with the keys, its inbound with each key plus 50) and the password; it is
 * answered 3 unless the name and password are the account's (CacheData), else 2, then
 * for the game a state-sync block asking an acknowledgement (byte 26), 2 again, the account block,
 * and the first packet: the player list in bits and the region message (plane byte, base x and y,
 * size x and y as shorts). For the lobby the lobby's account block ends the login. The game: every
 * server packet is an opcode through the ISAAC stream and a two-byte size (SpawnQueueRenderer);
 * every client packet an opcode through the client's stream and the body its id's size gives.
 * LoginController's own block (28 at once, shorts 806 and 1) is answered 2 and leads to the game
 * loop with its keys. A reconnect is refused (code 5): this stand-in keeps no session to go back to.
 * The client's logout (PacketType.LOGOUT, 143) is answered with the logout packet OP_34.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;

final class GameSession {
	/** The region this stand-in's world has: plane 0 from tile 0, 0, 104 tiles each way; the player at 32, 32. */
	static final int PLANE = 0, BASE_X = 0, BASE_Y = 0, SIZE_X = 104, SIZE_Y = 104, PLAYER_X = 32, PLAYER_Y = 32;
	static final int PLAYER_INDEX = 1;
	/** Server packet ids (README, server packets). */
	static final int OP_CHAT = 26, OP_ROOT = 27, OP_LOGOUT = 34, OP_REGION = 35, OP_WORLD_LIST = 36, OP_SYNC_DONE = 37, OP_IDLE = 177;
	/** Client packet ids (README, packet ids). */
	static final int CHANGED_VALUES = 162, LOGOUT = 143, WORLD_LIST = 128;

	private final Socket socket;
	private final DataInputStream in;
	private final OutputStream out;
	private final BigInteger privateExponent, modulus;
	// The client's own ISAAC key stream, one key per opcode byte, seeded with the login's four keys.
	private unnamed.KeyStream inKeys, outKeys;
	private String username = "", password = "";

	GameSession(Socket socket, DataInputStream in, BigInteger privateExponent, BigInteger modulus) throws IOException {
		this.socket = socket;
		this.in = in;
		this.out = socket.getOutputStream();
		this.privateExponent = privateExponent;
		this.modulus = modulus;
	}

	/** The login that starts with the handshake byte 14 (already read). */
	void login() throws IOException {
		send(new byte[] { 0 });
		int opcode = in.readUnsignedByte();
		byte[] body = new byte[in.readUnsignedShort()];
		in.readFully(body);
		if (opcode != 28 && opcode != 29) {
			Servers.log("login: block " + opcode + " refused");
			send(new byte[] { 5 });
			return;
		}
		Buf block = new Buf(body);
		block.i32();
		block.i32();
		if (opcode == 28)
			block.u8();
		int[] keys = readRsaBlock(block);
		// The rest is XTEA-enciphered with the keys: the name flag (1: a name follows), the name or a token.
		byte[] rest = java.util.Arrays.copyOfRange(body, block.pos, body.length);
		xteaDecipher(rest, keys);
		Buf plain = new Buf(rest);
		if (plain.u8() == 1)
			username = plain.readStr();
		// The account's name and password (the RSA block's), else reply 3.
		if (!CacheData.USERNAME.equals(username) || !CacheData.PASSWORD.equals(password)) {
			Servers.log("login: wrong name or password for '" + username + "', answered 3");
			send(new byte[] { 3 });
			return;
		}
		Servers.log("login: " + (opcode == 28 ? "game" : "lobby") + " login of '" + username + "'");
		startCiphers(keys);
		send(new byte[] { 2 });
		if (opcode == 29) {
			send(lobbyAccount());
			Servers.log("login: lobby entered");
			idle();
			return;
		}
		// The state-sync block: no values, and the acknowledgement flag set.
		send(new Buf().s(1).b(1).array());
		int ack = in.readUnsignedByte();
		if (ack != 26)
			Servers.log("login: expected the acknowledgement 26, got " + ack);
		send(new byte[] { 2 });
		byte[] account = gameAccount();
		send(new Buf().b(account.length).bytes(account).array());
		sendPacket(OP_REGION, initialPacket());
		Servers.log("login: game entered at " + PLAYER_X + "," + PLAYER_Y);
		play();
	}

	/** LoginController's block (opcode 28 already read): shorts 806 and 1, the RSA block, the rest enciphered. */
	void controllerLogin() throws IOException {
		byte[] body = new byte[in.readUnsignedShort()];
		in.readFully(body);
		Buf block = new Buf(body);
		block.u16();
		block.u16();
		int[] keys = readRsaBlock(block);
		startCiphers(keys);
		send(new byte[] { 2 });
		Servers.log("login: LoginController login answered");
		play();
	}

	/** A reconnect handshake (opcode 30 already read): read and refused. */
	void refuseReconnect() throws IOException {
		in.readFully(new byte[in.readUnsignedShort()]);
		send(new byte[] { 5 });
	}

	private int[] readRsaBlock(Buf block) {
		byte[] rsa = new byte[block.u16()];
		System.arraycopy(block.data, block.pos, rsa, 0, rsa.length);
		block.pos += rsa.length;
		Buf plain = new Buf(new BigInteger(rsa).modPow(privateExponent, modulus).toByteArray());
		if (plain.u8() != 10)
			throw new IllegalStateException("RSA block does not start with 10");
		int[] keys = { plain.i32(), plain.i32(), plain.i32(), plain.i32() };
		// Then a long and the password (ScriptOps4.buildHandshakePacket).
		if (plain.pos + 8 < plain.data.length) {
			plain.pos += 8;
			password = plain.readStr();
		}
		return keys;
	}

	private void startCiphers(int[] keys) {
		inKeys = new unnamed.KeyStream(keys);
		int[] raised = new int[4];
		for (int k = 0; k < 4; k++)
			raised[k] = keys[k] + 50;
		outKeys = new unnamed.KeyStream(raised);
	}

	/** The game's account block: rights, brightness, member, three flags, player index, zap, a medium, members world, name. */
	private byte[] gameAccount() {
		return new Buf().b(0).b(0).b(0).b(0).b(0).b(0).s(PLAYER_INDEX).b(0).m(0).b(0).str(username).array();
	}

	/** The lobby's account block, field by field as the lobby branch of the login reads it. */
	private byte[] lobbyAccount() {
		Buf b = new Buf();
		b.b(0).b(0).b(0).m(0).b(0).b(0).b(0);
		b.l(System.currentTimeMillis()).i(0).b(0);
		b.i(0).i(0).s(0).s(0).s(0);
		b.i(0x7f000001).b(0).s(0).s(0).b(0);
		b.jstr(username).b(0).i(0);
		b.s(65535).jstr("");
		byte[] body = b.array();
		return new Buf().b(body.length).bytes(body).array();
	}

	/** The player list (the local player's 30-bit place, 18 bits for every other index) and the region message. */
	static byte[] initialPacket() {
		Buf b = new Buf().startBits();
		b.bits(30, PLANE << 28 | PLAYER_X << 14 | PLAYER_Y);
		for (int other = 1; other < 2048; other++)
			if (other != PLAYER_INDEX)
				b.bits(18, 0);
		b.endBits();
		return b.b(PLANE).s(BASE_X).s(BASE_Y).s(SIZE_X).s(SIZE_Y).array();
	}

	/** The game: the root interface and a welcome line, then the client's packets read and the few the stand-in answers. */
	private void play() throws IOException {
		sendPacket(OP_ROOT, new Buf().s(CacheData.ROOT_INTERFACE).array());
		LoginScreenData.openLobbyButton(this);
		sendPacket(OP_CHAT, new Buf().b(0).i(0).str("").str("").str("").str("Welcome to the stand-in server.").array());
		keepAlive("game-idle");
		// The world tick (600 ms): the player update and the other per-tick packets.
		World world = new World(this, username);
		world.start();
		WorldContent.start(world);
		// The chat box, the song and the friend and ignore lists; then chat and list packets are answered (ChatSession).
		ChatSession chat = new ChatSession(this, username);
		chat.start();
		Set<Integer> seen = new HashSet<>();
		while (true) {
			int id = (in.readUnsignedByte() - inKeys.nextKey(0)) & 255;
			byte[] body = readBody(id);
			if (body == null) {
				Servers.log("game: unknown client packet " + id + ", connection closed");
				return;
			}
			if (seen.add(id))
				Servers.log("game: first client packet " + id + " (" + body.length + " bytes)");
			if (id == CHANGED_VALUES) {
				sendPacket(OP_SYNC_DONE, new byte[0]);
			} else if (id == World.WALK || id == World.WALK_MINIMAP || id == World.STRING || id == World.COMPONENT_OP_2) {
				world.handle(id, body);
			} else if (chat.handle(id, body)) {
				// answered by ChatSession
			} else if (id == LOGOUT) {
				sendPacket(OP_LOGOUT, new byte[0]);
				Servers.log("game: logout");
				return;
			}
		}
	}

	/** The keep-alive (OP_IDLE every 5 s), which the client's 30 s read timeout needs in the game and in the lobby alike. */
	private void keepAlive(String name) {
		Thread idle = new Thread(() -> {
			try {
				while (!socket.isClosed()) {
					Thread.sleep(5000);
					sendPacket(OP_IDLE, new byte[0]);
				}
			} catch (IOException | InterruptedException e) {
				// the connection is gone
			}
		}, name);
		idle.setDaemon(true);
		idle.start();
	}

	/** The lobby holds the connection until the client closes it and answers the world-list request. */
	private void idle() throws IOException {
		keepAlive("lobby-idle");
		// The lobby's packets, read as the game's; the world-list request (128) is answered with the list in OP_36 chunks.
		while (true) {
			int id = (in.readUnsignedByte() - inKeys.nextKey(0)) & 255;
			if (readBody(id) == null) {
				Servers.log("lobby: unknown client packet " + id + ", connection closed");
				return;
			}
			if (id == WORLD_LIST) {
				for (byte[] chunk : LoginScreenData.worldListChunks())
					sendPacket(OP_WORLD_LIST, chunk);
				Servers.log("lobby: world list sent");
			}
		}
	}

	/** A client packet's body, the body its id's size gives (-1: a byte length first, -2: a short); null for an id with no size. */
	private byte[] readBody(int id) throws IOException {
		int size = ClientPacketSizes.SIZES[id];
		if (size == -3)
			return null;
		byte[] body = new byte[size == -1 ? in.readUnsignedByte() : size == -2 ? in.readUnsignedShort() : size];
		in.readFully(body);
		return body;
	}

	/** Sends a server packet; the key stream's order is the order on the wire. */
	synchronized void sendPacket(int opcode, byte[] body) throws IOException {
		send(packet(opcode, body));
	}

	/** A server packet: the opcode through the ISAAC stream (two bytes from 128), a two-byte size, the body. */
	private byte[] packet(int opcode, byte[] body) {
		Buf b = new Buf(body.length + 4);
		if (opcode < 128)
			b.b(opcode + outKeys.nextKey(0));
		else {
			b.b((opcode >> 8 | 128) + outKeys.nextKey(0));
			b.b((opcode & 255) + outKeys.nextKey(0));
		}
		return b.s(body.length).bytes(body).array();
	}

	private synchronized void send(byte[] bytes) throws IOException {
		out.write(bytes);
		out.flush();
	}

	/** XTEA deciphering of whole 8-byte blocks in place (the client's encryptXtea is the cipher). */
	static void xteaDecipher(byte[] data, int[] key) {
		Buf b = new Buf(data);
		for (int block = 0; block + 8 <= data.length; block += 8) {
			b.pos = block;
			int v0 = b.i32(), v1 = b.i32();
			int sum = 0x9e3779b9 * 32;
			for (int round = 0; round < 32; round++) {
				v1 -= ((v0 << 4 ^ v0 >>> 5) + v0) ^ (sum + key[sum >>> 11 & 3]);
				sum -= 0x9e3779b9;
				v0 -= ((v1 << 4 ^ v1 >>> 5) + v1) ^ (sum + key[sum & 3]);
			}
			b.pos = block;
			b.i(v0).i(v1);
		}
	}
}
