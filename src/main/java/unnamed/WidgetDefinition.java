/*
 * WidgetDefinition is an immutable record of thirteen fields, read by decode or decodeAlt from a
 * ByteReader in one fixed field order. It reports KIND_EIGHT as a DefinitionProvider. Static
 * helpers handle other work. updateAll draws each flagged task on the shared task list.
 * drawItemSlot queues a SettingsSync and marks the region loaded when the sprite lookup finds
 * nothing. obtainPooled hands out ScreenPoint objects from a shared pool under a lock.
 */
package unnamed;

import java.util.List;

public class WidgetDefinition implements DefinitionProvider {
	/** Same as AnimationFrame2.countEntries: the total held of slotId in container id (PaletteUtil). */
	public static int countEntries(int id, int slotId, boolean flag, int guard) {
		return AnimationFrame2.countEntries(id, slotId, flag, guard);
	}

	public final String name;
	public final Alignment2 mode;
	public final Anchor kind;
	public final int minWidth;
	public final int minHeight;
	public final int gap;
	public final int count;
	public final int depth;
	public final int maxWidth;
	public final int flags;
	public final int style;
	public final int delay;
	public final int color;

	/**
	 * The read order is the wire format: string, two kind bytes, two offset shorts, three unsigned
	 * bytes, two shorts, a nullable smart and two signed ints. Reordering these calls shifts every
	 * later field.
	 */
	public static WidgetDefinition decode(ByteReader reader) {
		String name = reader.readString(-26601221);
		// The unsigned byte indexes the kind array directly, so a byte past the array's end throws
		// during decode.
		Alignment2 mode = EntityResolver.getKinds(1904804220)[reader.readUnsignedByte((byte) 39)];
		Anchor kind = ArrayHolder.getKinds((byte) 71)[reader.readUnsignedByte((byte) -47)];
		int minWidth = reader.readShortOffset((byte) 25);
		int minHeight = reader.readShortOffset((byte) 22);
		int gap = reader.readUnsignedByte((byte) -60);
		int count = reader.readUnsignedByte((byte) 51);
		int depth = reader.readUnsignedByte((byte) -89);
		int maxWidth = reader.readShort(1800867672);
		int flags = reader.readShort(1935476788);
		int style = reader.readSmartNullable(-880210258);
		int delay = reader.readIntSigned((byte) 0);
		int color = reader.readIntSigned((byte) 0);
		return new WidgetDefinition(name, mode, kind, minWidth, minHeight, gap, count, depth, maxWidth, flags, style, delay, color);
	}
	WidgetDefinition(String name, Alignment2 mode, Anchor kind, int minWidth, int minHeight, int gap, int count, int depth, int maxWidth, int flags, int style, int delay, int color) {
		try {
			this.name = name;
			this.mode = mode;
			this.kind = kind;
			this.minWidth = minWidth * -1317864411;
			this.minHeight = minHeight * -1252900119;
			this.gap = gap * 264208161;
			this.count = count * -701969703;
			this.depth = depth * 674857193;
			this.maxWidth = maxWidth * 510134773;
			this.flags = 93115257 * flags;
			this.style = 448813947 * style;
			this.delay = delay * -904998235;
			this.color = 1485201339 * color;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ku.<init>(" + ')');
		}
	}
	/**
	 * Reads the same fields in the same order as decode; only the guard arguments differ.
	 */
	public static WidgetDefinition decodeAlt(ByteReader reader) {
		String name = reader.readString(-26601221);
		Alignment2 mode = EntityResolver.getKinds(1904804220)[reader.readUnsignedByte((byte) -24)];
		Anchor kind = ArrayHolder.getKinds((byte) -70)[reader.readUnsignedByte((byte) 74)];
		int minWidth = reader.readShortOffset((byte) 89);
		int minHeight = reader.readShortOffset((byte) 57);
		int gap = reader.readUnsignedByte((byte) 60);
		int count = reader.readUnsignedByte((byte) 98);
		int depth = reader.readUnsignedByte((byte) 13);
		int maxWidth = reader.readShort(-1307583793);
		int flags = reader.readShort(2087559122);
		int style = reader.readSmartNullable(-1528553931);
		int delay = reader.readIntSigned((byte) 0);
		int color = reader.readIntSigned((byte) 0);
		return new WidgetDefinition(name, mode, kind, minWidth, minHeight, gap, count, depth, maxWidth, flags, style, delay, color);
	}
	/**
	 * getPrimary and getVariant return the same KIND_EIGHT.
	 */
	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_EIGHT;
	}
	@Override
	public ScriptOpcode getVariant(byte dummy) {
		try {
			return ScriptOpcode.KIND_EIGHT;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ku.f(" + ')');
		}
	}
	public static void updateAll(SceneRegion region, GfxContext gfx, byte dummy) {
		try {
			// Only tasks whose flagged field is set are drawn, in list order, each against the
			// same region and graphics context.
			for (TimedCache task : (List<TimedCache>) TaskQueue.tasks) {
				if (task.flagged) {
					task.drawNodes(region, gfx);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ku.d(" + ')');
		}
	}
	static void drawItemSlot(GfxContext gfx, EntityState entity, byte mode) {
		try {
			// The colour argument always has its top byte forced to 0xFF. A rotated entity passes
			// the pool's def and any other passes null.
			if (null == TileGrid.sharedSprite.findAt(gfx, 309417129 * entity.itemId, entity.itemQuantity * 929991353, -1831222463 * entity.tintRed, -16777216 | 574387313 * entity.tintGreen, -2112952813 * entity.timeSinceUse, entity.isRotated ? GameEngine.pool.def : null, (byte) -107)) {
				// The queued SettingsSync reuses the same id, quantity, tints and time as the
				// failed lookup, but receives isRotated as a flag instead of the pool object.
				SpawnQueueRenderer.spawnQueue.add(new SettingsSync(entity.itemId * 309417129, entity.itemQuantity * 929991353, entity.tintRed * -1831222463, -16777216 | 574387313 * entity.tintGreen, entity.timeSinceUse * -2112952813, entity.isRotated), (byte) 3);
				ItemWarning.markRegionLoaded(entity, (byte) 47);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ku.m(" + ')');
		}
	}
	public static ScreenPoint obtainPooled(int value, boolean flag, byte dummy) {
		try {
			// The lock on the pool array keeps two threads from taking the same slot or both
			// lowering activeIndex.
			synchronized (ScreenPoint.pool) {
				// An activeIndex of zero means no pooled object is free, so a new one is built.
				// Nothing is pushed back here.
				if (0 == -1168573227 * LoginFlow.activeIndex) {
					return new ScreenPoint(value, flag);
				} else {
					// Objects are taken last-in first-out: the index is lowered first, then the
					// object at the new index is reinitialised and returned. The object stays in
					// the array.
					ScreenPoint.pool[(LoginFlow.activeIndex -= 15752317) * -1168573227].reinit(value, flag, (byte) -61);
					return ScreenPoint.pool[LoginFlow.activeIndex * -1168573227];
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ku.u(" + ')');
		}
	}
}
