/*
 * Stand-in for the game's servers, not a rebuild: the size of each packet the client sends, by id,
 * as its PacketType, Opcode and ClientPackets constants give them (README, "Packet ids"): a byte
 * count, -1 for a body led by a one-byte length, -2 by a two-byte length, -3 for an id the client
 * does not use. Taken from the client's code when this file was written.
 */
package server;

final class ClientPacketSizes {
	static final int[] SIZES = {
		-1, 2, 6, -1, 3, 8, 9, 4, 8, 3, 0, 7, 18, 8, -2, 8,
		-2, -1, 1, 8, 9, 3, -2, 8, 7, 9, 0, 3, 7, 4, 7, -1,
		-2, 9, 2, 3, -1, 7, 3, -1, 7, 9, 0, 3, 5, 4, 1, 3,
		8, 9, -1, 3, -1, -1, 3, -1, 8, 6, 0, 17, -1, -2, 0, -1,
		-1, -2, 4, 4, 7, 15, -1, -1, -2, 9, -1, -1, -2, 11, 16, 4,
		9, 6, -1, 3, -1, 3, 4, 3, -1, 2, -2, 18, 3, -1, -1, -1,
		16, 3, 2, 11, 1, 8, 8, -1, 1, 1, -2, 1, 4, -1, -1, 4,
		4, -1, 12, 3, 15, 0, -1, 3, -1, -1, -2, -1, 16, -1, -1, 0,
		4, 4, -1, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, -1, 6, 0,
		-1, -1, -1, 0, -1, -1, 4, 11, -1, -1, 5, 24, 3, 3, 3, 3,
		3, 3, -2, -1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 15, 25,
		18, 11, 11, 3, 3, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 8,
		11, 11, 11, 11, 11, 11, 4, -2, 4, 1, -1, -1, 6, 0, -1, -1,
		-2, 1, 1, -1, 17, -1, -1, 6, 0, 7, 0, 20, -1, 4, 4, 12,
		4, -3, -3, -3, -3, -3, -1, -1, -1, -2, 0, -2, 1, -1, 4, -1,
		4, 4, 18, 1, -2, 36, -2, 1, -3, -3, -3, -3, -3, -3, -3, -3,
	};

	private ClientPacketSizes() {
	}
}
