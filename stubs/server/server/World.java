/*
 * Stand-in for the game's servers, not a rebuild: a game session's world tick. Every 600 ms it
 * sends the per-tick packets: the player update (OP_0) for the one local player, then whatever
 * the session's other parts add to `ticks` (each runs once a tick, in the order added). The
 * player update is written as the client reads it (PacketCodec.decodePlayerFlags, then
 * ModelFactory.updateNpcs): four bit passes over the active and the idle indices, the server
 * keeping the same skip flags the client keeps, then the mask blocks. The first update carries
 * the appearance (mask 64, NpcEntity.readMovementUpdateSafe) with the logged-in name; a walk
 * packet (154 the ground, 155 the minimap: y as a short with 128 added to its low byte, a flag,
 * x low byte first) sets a destination, stepped to one tile a tick (type 1, PlayerSync).
 */
package server;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class World {
	static final int OP_PLAYERS = 0, TICK_MS = 600;
	/** Client packet ids of the walk (README, packet ids: PacketType.WALK and WALK_MINIMAP). */
	static final int WALK = 154, WALK_MINIMAP = 155;
	/** Client packet ids the game screen's scripts send: a string (op 581, STRING_MESSAGE), a component's op 2 (op 463, ACTION_2). */
	static final int STRING = 125, COMPONENT_OP_2 = 132;
	/** Server packets: a sub-interface opened and closed, a component's text. */
	static final int OP_OPEN_SUB = 28, OP_CLOSE_SUB = 29, OP_TEXT = 38;

	/** A part of the tick another stand-in adds (e.g. the npc update). */
	interface Tick {
		void run(World world) throws IOException;
	}

	/** Tiles no step enters (absolute x << 16 | y): a loc that blocks its tile adds its tile here. */
	static final Set<Integer> BLOCKED = ConcurrentHashMap.newKeySet();

	final GameSession session;
	final List<Tick> ticks = new CopyOnWriteArrayList<>();
	private final String name;
	/** The player's tile and where it walks to (absolute tiles). */
	volatile int x = GameSession.PLAYER_X, y = GameSession.PLAYER_Y;
	private volatile int destX = x, destY = y;
	private boolean appearanceSent, worldMapOpen;
	/** The client's PlayerSync.flags, kept the same way: bit 0 set for an index skipped in the last update. */
	private final byte[] flags = new byte[2048];

	World(GameSession session, String name) {
		this.session = session;
		this.name = name;
	}

	/** Starts the tick thread; it ends when a packet cannot be sent (the connection is gone). */
	void start() {
		Thread thread = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(TICK_MS);
					tick();
				}
			} catch (IOException | InterruptedException e) {
				// the connection is gone
			}
		}, "game-tick");
		thread.setDaemon(true);
		thread.start();
	}

	/** One tick: the player's step and update, then the other parts. */
	void tick() throws IOException {
		int dir = -1;
		if (x != destX || y != destY) {
			int dx = Integer.signum(destX - x), dy = Integer.signum(destY - y);
			if (blocked(x + dx, y + dy))
				if (dx != 0 && !blocked(x + dx, y))
					dy = 0;
				else if (dy != 0 && !blocked(x, y + dy))
					dx = 0;
				else
					dx = dy = 0;
			if (dx == 0 && dy == 0) {
				Servers.log("game: walk stopped at " + x + "," + y + " (blocked)");
				destX = x;
				destY = y;
			} else {
				dir = direction(dx, dy);
				x += dx;
				y += dy;
				if (x == destX && y == destY)
					Servers.log("game: walk arrived at " + x + "," + y);
			}
		}
		session.sendPacket(OP_PLAYERS, playerUpdate(dir));
		for (Tick part : ticks)
			part.run(this);
	}

	static boolean blocked(int tileX, int tileY) {
		return BLOCKED.contains(tileX << 16 | tileY);
	}

	/**
	 * The game screen's packets: a string shown on its result line; op 2 of the world map button
	 * (the component id first, low byte first) opens the world map in its layer, or closes it when open.
	 */
	void handle(int id, byte[] body) throws IOException {
		Buf b = new Buf(body);
		int root = CacheData.ROOT_INTERFACE << 16;
		if (id == STRING) {
			String text = b.readStr();
			Servers.log("game: string from a script: " + text);
			session.sendPacket(OP_TEXT, new Buf().i(root | GameScreen.RESULT).str(text).array());
		} else if (id == COMPONENT_OP_2 && Integer.reverseBytes(b.i32()) == (root | GameScreen.button(3))) {
			worldMapOpen = !worldMapOpen;
			int layer = root | GameScreen.WORLD_MAP_LAYER;
			Servers.log("game: world map " + (worldMapOpen ? "opened" : "closed"));
			session.sendPacket(worldMapOpen ? OP_OPEN_SUB : OP_CLOSE_SUB,
					worldMapOpen ? new Buf().i(layer).s(WorldContent.WORLD_MAP_INTERFACE).b(0).array() : new Buf().i(layer).array());
		} else if (id == WALK || id == WALK_MINIMAP) {
			walk(id, body);
		}
	}

	/** A walk packet's body (154 or 155): the destination, kept inside the region. */
	void walk(int id, byte[] body) {
		Buf b = new Buf(body);
		int high = b.u8();
		int tileY = high << 8 | (b.u8() - 128 & 255);
		b.u8();
		int low = b.u8();
		int tileX = b.u8() << 8 | low;
		destX = Math.max(GameSession.BASE_X, Math.min(GameSession.BASE_X + GameSession.SIZE_X - 1, tileX));
		destY = Math.max(GameSession.BASE_Y, Math.min(GameSession.BASE_Y + GameSession.SIZE_Y - 1, tileY));
		Servers.log("game: walk (" + (id == WALK ? "ground" : "minimap") + ") from " + x + "," + y + " to " + destX + "," + destY);
	}

	/** PlayerSync's one-tile directions: rows y-1, y, y+1, each x-1, x, x+1 (the centre left out). */
	static int direction(int dx, int dy) {
		return dy < 0 ? dx + 1 : dy == 0 ? (dx < 0 ? 3 : 4) : dx + 6;
	}

	/** The player update: the four passes (step dir, -1 for none) and the appearance block once. */
	byte[] playerUpdate(int dir) {
		boolean masks = !appearanceSent;
		boolean update = masks || dir >= 0;
		Buf b = new Buf();
		int me = GameSession.PLAYER_INDEX;
		for (int pass = 0; pass < 4; pass++) {
			b.startBits();
			int run = 0;
			for (int index = 1; index < 2048; index++) {
				// Passes 0 and 1 take the active index (the local player), 2 and 3 the idle ones;
				// 1 and 2 those skipped in the last update, 0 and 3 the others.
				boolean active = index == me;
				boolean skippedLast = (flags[index] & 1) != 0;
				if (active != pass < 2 || skippedLast != (pass == 1 || pass == 2))
					continue;
				if (active && update) {
					run = endRun(b, run);
					b.bits(1, 1).bits(1, masks ? 1 : 0).bits(2, dir >= 0 ? 1 : 0);
					if (dir >= 0)
						b.bits(3, dir).bits(1, 0);
				} else {
					flags[index] |= 2;
					run++;
				}
			}
			endRun(b, run);
			b.endBits();
		}
		for (int index = 1; index < 2048; index++)
			flags[index] >>= 1;
		if (masks) {
			byte[] block = appearance();
			b.s(0).b(64).b(-block.length & 255).bytes(block);
			appearanceSent = true;
		}
		return b.array();
	}

	/** Writes a skip run of n indices (the first's bit 0 and the count of the rest), if any. */
	private static int endRun(Buf b, int n) {
		if (n == 0)
			return 0;
		int rest = n - 1;
		b.bits(1, 0);
		if (rest == 0)
			b.bits(2, 0);
		else if (rest < 32)
			b.bits(2, 1).bits(5, rest);
		else if (rest < 256)
			b.bits(2, 2).bits(8, rest);
		else
			b.bits(2, 3).bits(11, rest);
		return 0;
	}

	/**
	 * The appearance block: flags 0 (size 1, no prefix or suffix), not selectable, the body (no
	 * head slots in the head record, so only the sprite mask short, ten colour bytes and the render
	 * id), the name, combat level, health 100, speed 255 (none), and no stats.
	 */
	byte[] appearance() {
		return new Buf().b(0).b(0).s(0).bytes(new byte[10]).s(0).str(name).b(3).b(100).b(255).b(0).array();
	}
}
