/*
 * Holds three flag instances that Base64Util's mode sets compare by identity, plus separate static
 * helpers. The helpers update a slot table in Spans.configCache, convert RGB to a packed HSL
 * value, set a shared calendar and write state to a cache file. Each helper rethrows a
 * RuntimeException through ExceptionWrapper.wrapException with a tag naming the method.
 */
package unnamed;

import java.util.Date;

public class MiscUtil
{

	public static final MiscUtil PRIMARY;
	static final MiscUtil SECONDARY;
	static final MiscUtil TERTIARY = new MiscUtil();

	/**
	 * Gives false only for 1 and 7; every other int, negatives included, gives true.
	 */
	public static boolean isNotSpecial(int i, byte dummy) {
		try {
			return i != 1 && i != 7;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"vx.m(" + ')');
		}
	}

	static {
		PRIMARY = new MiscUtil();
		SECONDARY = new MiscUtil();
	}

	MiscUtil() {
		try {
			/* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"vx.<init>(" + ')');
		}
	}

	/**
	 * Writes id and count at slot in the Spans found under a key that folds the flag into the sign
	 * bit, creating that Spans when configCache gives none.
	 */
	static void setCachedPair(int key, int slot, int id, int count, boolean flag,
					  byte dummy) {
		try {
			// The int OR is sign-extended to long. Key 5 with flag true gives 0x80000005 as an
			// int, so l is -2147483643; with flag false, l is 5.
			long l = key | (flag ? Integer.MIN_VALUE : 0);
			Spans spans = (Spans) Spans.configCache
					.removeKeyed(l);
			if (null == spans) {
				spans = new Spans();
				Spans.configCache.put(spans, l);
			}
			// Grows both arrays to slot + 1 only when slot is past the end. For example, length 2
			// with slot 4 gives length 5: entries 0 and 1 are copied, 2 and 3 get id -1 and count
			// 0, and 4 is left for the writes below. A negative slot fails on the write and is
			// rethrown wrapped.
			if (spans.slotIds.length <= slot) {
				int[] newIds = new int[slot + 1];
				int[] newCounts = new int[slot + 1];
				for (int j = 0; j < spans.slotIds.length; j++) {
					newIds[j] = spans.slotIds[j];
					newCounts[j] = spans.slotCounts[j];
				}
				for (int k = spans.slotIds.length; k < slot; k++) {
					newIds[k] = -1;
					newCounts[k] = 0;
				}
				spans.slotIds = newIds;
				spans.slotCounts = newCounts;
			}
			spans.slotIds[slot] = id;
			spans.slotCounts[slot] = count;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"vx.o(" + ')');
		}
	}

	/**
	 * Converts 0xRRGGBB to a 16-bit HSL value: hue in bits 10 to 15 (0 to 63), saturation in bits
	 * 7 to 9 (0 to 7) and lightness in bits 0 to 6 (0 to 127). Channels are divided by 256, so
	 * full intensity is 255/256.
	 */
	public static int packHsl(int rgb, int dummy) {
		try {
			double r = (double) (rgb >> 16 & 0xff) / 256.0;
			double g = (double) (rgb >> 8 & 0xff) / 256.0;
			double b = (double) (rgb & 0xff) / 256.0;
			double min = r;
			if (g < min)
				min = g;
			if (b < min)
				min = b;
			double max = r;
			if (g > max)
				max = g;
			if (b > max)
				max = b;
			double h = 0.0;
			double s = 0.0;
			double l = (min + max) / 2.0;
			if (max != min) {
				if (l < 0.5)
					s = (max - min) / (max + min);
				if (l >= 0.5)
					s = (max - min) / (2.0 - max - min);
				if (max == r)
					h = (g - b) / (max - min);
				else if (g == max)
					h = 2.0 + (b - r) / (max - min);
				else if (b == max)
					h = 4.0 + (r - g) / (max - min);
			}
			h /= 6.0;
			// Hue is negative when red is max and blue exceeds green, and the & 0xff below wraps
			// it. For example, h = -1 gives -42, masked to 214, stored as field 53.
			int hue = (int) (h * 256.0);
			int sat = (int) (s * 256.0);
			int lum = (int) (l * 256.0);
			if (sat < 0)
				sat = 0;
			else if (sat > 255)
				sat = 255;
			if (lum < 0)
				lum = 0;
			else if (lum > 255)
				lum = 255;
			// Brighter colours keep less saturation: lightness above 243 shifts it right by 4,
			// above 217 by 3, above 192 by 2 and above 179 by 1.
			sat = lum > 243 ? sat >> 4
					: (lum > 217 ? sat >> 3
							: (lum > 192 ? sat >> 2
									: (lum > 179 ? sat >> 1 : sat)));
			// Pure red 0xFF0000 gives l 0.498, s 1 and h 0. sat 256 clamps to 255, and lum 127
			// needs no shift, so the result is (7 << 7) + 63 = 959.
			return ((hue & 0xff) >> 2 << 10) + ((sat >> 5) << 7) + (lum >> 1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"vx.v(" + ')');
		}
	}

	static void setDate(long l) {
		try {
			CalendarHolder.calendar.setTime(new Date(l));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"vx.c(" + ')');
		}
	}

	/**
	 * Opens a cache file under client.cacheConfig.path with the true flag and writes stateSync's
	 * full state to it; nothing in this body shows a dialog.
	 */
	public static void showDialog(int dummy)
	{
		try {
			CacheFile file = CacheFileOpener.open("2",
					(client.cacheConfig.path), true, (short) 441);
			ClientGlobals.stateSync.writeFullState(file, -392587440);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vx.gx(" + ')');
		}
	}
}
