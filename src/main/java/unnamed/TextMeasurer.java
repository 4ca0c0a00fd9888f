package unnamed;

/**
 * Glyph metrics of one font: the advance width of each of the 256 character codes, the ascent
 * and the descent. Text may carry tags in angle brackets (colours, icons, line breaks); a tag
 * takes no width, except &lt;lt&gt; and &lt;gt&gt;, which stand for '&lt;' and '&gt;', and
 * &lt;br&gt;, which starts a new line.
 */
public class TextMeasurer {

	/** Advance width of each character code (cp1252). */
	int[] advances;

	/** Read as {@code ascent * 1680598583}. */
	public int ascent;

	/** Read as {@code descent * 1205895535}. */
	public int descent;

	/**
	 * Reads the font data: 256 unsigned bytes of advance widths, one per character code, then
	 * the ascent and the descent as unsigned bytes. Missing trailing bytes count as 0.
	 */
	public TextMeasurer(byte[] data) {
		try {
			advances = new int[256];
			for (int i = 0; i < 256 && i < data.length; i++) advances[i] = data[i] & 0xff;
			int asc = data.length > 256 ? data[256] & 0xff : 0;
			int desc = data.length > 257 ? data[257] & 0xff : 0;
			ascent = asc * -866734201;
			descent = desc * 1889795471;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextMeasurer.<init>(" + ')');
		}
	}

	int charWidth(char c) {
		int code = c;
		if (code > 255) code = SortOrder.charToCp1252(c, 0) & 0xff;
		return advances[code];
	}

	/** Width of text on one line, tags skipped. */
	public int measureText(String text, int unused) {
		try {
			if (text == null) return 0;
			int width = 0;
			int tagStart = -1;
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c == '<') {
					tagStart = i;
				} else if (c == '>' && tagStart != -1) {
					String tag = text.substring(tagStart + 1, i);
					tagStart = -1;
					if (tag.equals("lt")) width += charWidth('<');
					else if (tag.equals("gt")) width += charWidth('>');
				} else if (tagStart == -1) {
					width += charWidth(c);
				}
			}
			return width;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextMeasurer.measureText(" + ')');
		}
	}

	/** Width of text on one line without icons (the overhead names, RecordStore); same as measureText. */
	public int measure(String text, int unused) {
		return measureText(text, unused);
	}

	/**
	 * Width of text on one line: measureText's width plus, for each &lt;img=n&gt; tag, the width of
	 * icons[n] when that icon exists.
	 */
	public int measure(String text, Sprite2[] icons, int unused) {
		try {
			int width = measureText(text, 0);
			if (text == null || icons == null) return width;
			int tag = text.indexOf("<img=");
			while (tag != -1) {
				int end = text.indexOf('>', tag);
				if (end == -1) break;
				try {
					int open = text.lastIndexOf('<', end); // a later '<' starts the tag, as measureText and RenderPass.drawLine read it
					int id = text.startsWith("<img=", open) ? Integer.parseInt(text.substring(open + 5, end)) : -1;
					if (id >= 0 && id < icons.length && icons[id] != null) width += icons[id].getWidth();
				} catch (NumberFormatException e) {
				}
				tag = text.indexOf("<img=", end);
			}
			return width;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextMeasurer.measure(" + ')');
		}
	}

	/**
	 * Breaks text into lines at &lt;br&gt; tags and, where maxWidth is positive, between words so
	 * that no line is wider than maxWidth (a single word wider than that stays whole); &lt;img=n&gt;
	 * tags take the width of icons[n], as measure counts them.
	 */
	String[] wrapLines(String text, int maxWidth, Sprite2[] icons) {
		java.util.ArrayList<String> lines = new java.util.ArrayList<>();
		for (String part : text.split("<br>", -1)) {
			if (maxWidth <= 0) {
				lines.add(part);
				continue;
			}
			String line = "";
			for (String word : part.split(" ", -1)) {
				String candidate = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && measure(candidate, icons, 0) > maxWidth) {
					if (word.isEmpty()) continue; // a space that does not fit starts no line
					lines.add(line);
					line = word;
				} else {
					line = candidate;
				}
			}
			lines.add(line);
		}
		return lines.toArray(new String[0]);
	}

	/** Width of the widest line of text wrapped at maxWidth, icons measured as measure does. */
	public int measureWidth(String text, int maxWidth, Sprite2[] icons, int unused) {
		try {
			if (text == null) return 0;
			int widest = 0;
			for (String line : wrapLines(text, maxWidth, icons)) widest = Math.max(widest, measure(line, icons, 0));
			return widest;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextMeasurer.measureWidth(" + ')');
		}
	}

	/**
	 * Height of text wrapped at maxWidth: each line after the first adds lineSpacing, or the
	 * ascent when lineSpacing is 0; the last line adds ascent and descent.
	 */
	public int measureHeight(String text, int maxWidth, int lineSpacing, Sprite2[] icons, short unused) {
		try {
			if (text == null) return 0;
			int asc = ascent * 1680598583;
			int step = lineSpacing == 0 ? asc : lineSpacing;
			int lines = wrapLines(text, maxWidth, icons).length;
			return (lines - 1) * step + asc + descent * 1205895535;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextMeasurer.measureHeight(" + ')');
		}
	}

    static void runOpcode108(ScriptState state, byte guard) {
        try {
            ClientConstants.throwUnsupported(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "textmeasurer.c108(" + ')');
        }
    }

    static void runOpcode707(ScriptState state, int guard) {
        try {
            ObjectDefinition5.pushConverted(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "textmeasurer.c707(" + ')');
        }
    }
}
