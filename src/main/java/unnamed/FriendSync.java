/*
 * Applies friend updates to a hash-keyed table of Friend records. A record is reused when
 * Preferences.friendTable or Preferences.friendCache holds one with the same hash and name. The
 * record is shown through FriendPrinter when its apply returns true. FriendSync itself is a list
 * node holding two coordinates.
 */
package unnamed;

public class FriendSync extends LinkedNode {

	public int worldX;
	int worldY;

	FriendSync(int worldX, int worldY) {
		try {
			// Both fields hold the argument multiplied by a constant, with int overflow wrapping,
			// not the raw coordinate.
			this.worldX = 245574367 * worldX;
			this.worldY = 181411469 * worldY;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afk.<init>(" + ')');
		}
	}

	public static void sendFriendAdd(int friends_chat_hash, byte unk) {
		try {
			ModelCache2.getInterned( 5, (long) friends_chat_hash)
					.cancel( -76013154);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afk.w(" + (')'));
		}
	}

	/**
	 * A null update is ignored. The update is added at the end of the menu entries and counted before it
	 * is applied, so an exception from apply still leaves it listed.
	 */
	static void applyFriendUpdate(FriendUpdate update, byte unk) {
		try {
			if (update == null) {
				return;
			}
			Preferences.updateQueue.linkLast(update, (byte) 3);
			ClientState.entryCount -= 2037012157;
			Friend friend = null;
			// Temporary updates and empty names skip the table: a fresh Friend is made each time
			// and never stored.
			if (!update.temporary && !"".equals(update.name)) {
				long hash = -6750960701538814411L * update.hash;
				for (friend = (Friend) Preferences.friendTable.first(hash); null != friend
						&& !friend.name.equals(update.name); friend = ((Friend) Preferences.friendTable
						.next( (byte) 80))) {
				}
				if (friend == null) {
					friend = (Friend) Preferences.friendCache.get(hash);
					// Hashes can collide, so a cached Friend under another name is discarded.
					if (null != friend && !friend.name.equals(update.name)) {
						friend = null;
					}
					if (friend == null) {
						friend = new Friend(update.name);
					}
					Preferences.friendTable.put(friend, hash);
					ClientState.groupCount += 1549756177;
				}
			} else {
				friend = new Friend(update.name);
				ClientState.groupCount += 1549756177;
			}
			if (friend.apply(update, 682707)) {
				FriendPrinter.display(friend, -828776020);
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afk.a(" + (')'));
		}
	}

}
