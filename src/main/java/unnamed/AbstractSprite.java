/*
 * Abstract base for linked-node sprite types that subclasses give frame-drawing and state hooks.
 * It also holds two static helpers: an opcode membership test and a slot-count lookup.
 */
package unnamed;

public abstract class AbstractSprite extends LinkedNode {

	static boolean isLinkedOpcode(int opcode, int arg) {
		try {
			// True for exactly five opcodes: 57, 58, 1007, 25 and 30; the second argument is not
			// read.
			return opcode == 57 || opcode == 58 || 1007 == opcode || opcode == 25 || opcode == 30;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agu.bq(" + ')');
		}
	}

	/**
	 * Reads slot's count from the Spans cached for id. A missing entry or a slot outside
	 * 0..length-1 gives 0, so callers never see an index error.
	 */
	public static int getFrameValue(int id, int slot, boolean flag, int arg) {
		try {
			Spans spans = CollisionCache.lookupCachedEntry(id, flag, (byte) -116);
			if (spans == null) {
				return 0;
			} else {
				return slot >= 0 && slot < spans.slotCounts.length ? spans.slotCounts[slot] : 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agu.f(" + ')');
		}
	}

	abstract void drawFrame(RecordStore store, int value);

	abstract void updateFrame(ByteReader reader, int value);

	abstract void applyState(RecordStore store);

	abstract void resetState(ByteReader reader);

	AbstractSprite() {
	}
}
