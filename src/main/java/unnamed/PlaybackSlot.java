package unnamed;

/**
 * One slot of an animation player (RegionData): the frame set and frame the sequence is on, and
 * the frame set and frame it moves to next, as the model animate calls take them. A frame id of a
 * sequence packs the frame set (group of the frame archive) in its high 16 bits and the frame in
 * the low 16. offsetX and offsetZ are read as offsetX * 1211178581 and offsetZ * 1982677459, -1
 * for no frame; flags, read as flags * -878310123, are the model flags the frame needs.
 */
public class PlaybackSlot {

	/** Frame set of the current frame, null until a frame is applied. */
	ArchiveLoader model;
	int offsetX;
	/** Frame set of the next frame, null when there is none or it is not loaded. */
	ArchiveLoader offsetY;
	int offsetZ;
	int flags;
	/** Whether the slot holds a loaded frame. */
	boolean visible;

	PlaybackSlot() {
		this.refresh(0);
	}

	/** Forgets the frames held, so the next applyFrame looks them up again. */
	void refresh(int guard) {
		try {
			this.model = null;
			this.offsetX = 1506087171;
			this.offsetY = null;
			this.offsetZ = 1001013669;
			this.flags = 0;
			this.visible = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PlaybackSlot.refresh(" + ')');
		}
	}

	/** Whether the frame set has the frame. */
	static boolean hasFrame(ArchiveLoader set, int file) {
		return set.entries != null && file < set.entries.length && set.entries[file] != null;
	}

	/**
	 * Looks up frame and nextFrame of frameIds in the frame sets of cache. False while the current
	 * frame's set is not loaded yet (or frame is out of range); the next frame is optional. The
	 * flags ask for movable vertices (7) and, when a frame changes colours or alpha, writable
	 * colours (524288, the bit the actor tint uses).
	 */
	boolean applyFrame(LocCache cache, ConfigDefinition3 sequence, int frame, int nextFrame, int[] frameIds, byte guard) {
		try {
			this.visible = false;
			if (frameIds == null || frame < 0 || frame >= frameIds.length) {
				return false;
			}
			int id = frameIds[frame];
			ArchiveLoader set = cache.getLoaderFlagged(id >>> 16, 0);
			if (set == null) {
				return false;
			}
			int file = id & 0xffff;
			if (!hasFrame(set, file)) {
				return false;
			}
			this.model = set;
			this.offsetX = file * -1506087171;
			int needed = 7;
			if (set.isPrimary(file, (byte) 0) || set.isSecondary(file)) {
				needed |= 524288;
			}
			this.offsetY = null;
			this.offsetZ = 1001013669;
			if (nextFrame >= 0 && nextFrame < frameIds.length) {
				int nextId = frameIds[nextFrame];
				ArchiveLoader nextSet = cache.getLoaderFlagged(nextId >>> 16, 0);
				if (nextSet != null && hasFrame(nextSet, nextId & 0xffff)) {
					this.offsetY = nextSet;
					this.offsetZ = (nextId & 0xffff) * -1001013669;
					if (nextSet.isPrimary(nextId & 0xffff, (byte) 0) || nextSet.isSecondary(nextId & 0xffff)) {
						needed |= 524288;
					}
				}
			}
			this.flags = needed * 970971709;
			this.visible = true;
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PlaybackSlot.applyFrame(" + ')');
		}
	}
}
