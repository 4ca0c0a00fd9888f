/*
 * Stand-in for the game's servers, not a rebuild: the plainest data the client's decoders accept,
 * made at start (no game content): which archive holds what is this build's own numbering
 * (README, "Archive ids" and "Archive groups").
 */
package server;

final class CacheData {
	private CacheData() {
	}

	static Cache build() {
		Cache cache = new Cache();
		cache.seal();
		return cache;
	}
}
