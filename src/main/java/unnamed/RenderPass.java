package unnamed;

/**
 * A font as a renderer draws it, made by GfxContext.createPass from the font metrics and its glyph
 * frames; also holds the archive of the render-pass index.
 */
public abstract class RenderPass {
    /** The render-pass archive, loaded with the other indexes. */
    public static Archive passArchive;

    RenderPass() {
    }

    /**
     * Hands the sequence definitions the start-up loader built to SoundEffects.locCache, the
     * loader every animation player (RegionData) loads its sequences and frames from
     * (RegionData.setProvider; nothing else sets it).
     */
    static void init(LocCache sequences, byte guard) {
        RegionData.setProvider(sequences);
    }

    /** Advance widths, ascent and descent of the font. */
    TextMeasurer metrics;
    /** One glyph per character code (cp1252); null where the font has no glyph. */
    Sprite2[] glyphs;

    /** A font drawn by gfx: one glyph sprite per frame, placed by the frame's padding. */
    RenderPass(GfxContext gfx, TextMeasurer metrics, BitBuffer2[] frames, boolean alpha) {
        this.metrics = metrics;
        this.glyphs = new Sprite2[frames == null ? 0 : frames.length];
        for (int i = 0; i < this.glyphs.length; i++) {
            if (frames[i] != null)
                this.glyphs[i] = gfx.getLightBuffer(frames[i], alpha);
        }
    }

    /**
     * Draws text with its left end at x and its baseline at y, in color; a shadow other than -1 is
     * drawn first one pixel down and right. Tags in angle brackets are not drawn: &lt;col=rrggbb&gt;
     * changes the colour, &lt;/col&gt; restores it, &lt;lt&gt; and &lt;gt&gt; draw '&lt;' and '&gt;'.
     */
    public void drawText(String text, int x, int y, int color, int shadow, int unused) {
        drawText(text, x, y, color, shadow, null, 0, null, null, unused);
    }

    /**
     * drawText with the arguments of the menu's group rows (BufferReader.drawHighlight), which also
     * draws icons[n] for each &lt;img=n&gt; tag, its top at the glyph cells' top, and moves on by its
     * width (TextMeasurer.measure): the Object and int before the icons and the int array after
     * them are not read by this font.
     */
    public void drawText(String text, int x, int y, int color, int shadow, Object extra, int extraValue, Sprite2[] icons, int[] iconOffsets, int unused) {
        if (text == null || metrics == null)
            return;
        if (shadow != -1)
            drawLine(text, x + 1, y + 1, shadow, true, 0, 0, 0, icons);
        drawLine(text, x, y, color, false, 0, 0, 0, icons);
    }

    /**
     * drawTextBlock with no line spacing, which also writes the box the text covers into bounds (x,
     * y, width, height; the hover text marks it for redraw, SoundEffects.drawHoverText). The Object
     * and int after vAlign are not read by this font.
     */
    public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, Object extra, int extraValue, int[] bounds, Sprite2[] icons, int[] iconOffsets, short unused) {
        int lines = drawTextBlock(text, x, y, width, height, color, shadow, hAlign, vAlign, 0, icons, iconOffsets, null, 0, 0, 0);
        if (bounds != null && text != null && metrics != null) {
            int blockHeight = metrics.measureHeight(text, width, 0, icons, (short) 0);
            int blockWidth = 0;
            for (String line : metrics.wrapLines(text, width, icons))
                blockWidth = Math.max(blockWidth, metrics.measure(line, icons, 0));
            bounds[0] = hAlign == 1 ? x + (width - blockWidth) / 2 : hAlign == 2 ? x + width - blockWidth : x;
            bounds[1] = vAlign == 1 ? y + (height - blockHeight) / 2 : vAlign == 2 ? y + height - blockHeight : y;
            bounds[2] = blockWidth;
            bounds[3] = blockHeight;
        }
        return lines;
    }

    /** Same as drawText. */
    public void drawString(String text, int x, int y, int color, int shadow, int unused) {
        drawText(text, x, y, color, shadow, unused);
    }

    /** drawText with the right end of the text at x. */
    public void drawRightAligned(String text, int x, int y, int color, int shadow, int unused) {
        if (text == null || metrics == null)
            return;
        drawText(text, x - metrics.measureText(text, 0), y, color, shadow, unused);
    }

    /** drawText with the middle of the text at x. */
    public void drawCentered(String text, int x, int y, int color, int shadow, int unused) {
        if (text == null || metrics == null)
            return;
        drawText(text, x - metrics.measureText(text, 0) / 2, y, color, shadow, unused);
    }

    /**
     * Draws text wrapped at width inside the width by height box at (x, y): hAlign 0 left, 1
     * centre, 2 right; vAlign 0 top, 1 middle, 2 bottom. Lines are lineSpacing apart, or the ascent
     * apart when lineSpacing is 0 (as TextMeasurer.measureHeight counts); a colour tag open at the end
     * of a line holds on the next. The icons are drawn as the menu's drawText draws them; their
     * offsets, the mask and the last two ints are not used by this font. Returns the number of lines.
     */
    public int drawTextBlock(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineSpacing, Sprite2[] icons, int[] iconOffsets, Bitmap mask, int offsetX, int offsetY, int unused) {
        if (text == null || metrics == null)
            return 0;
        String[] lines = metrics.wrapLines(text, width, icons);
        int ascent = metrics.ascent * 1680598583;
        int step = lineSpacing == 0 ? ascent : lineSpacing;
        int blockHeight = metrics.measureHeight(text, width, lineSpacing, icons, (short) 0);
        String open = "";
        int top = y;
        if (vAlign == 1)
            top = y + (height - blockHeight) / 2;
        else if (vAlign == 2)
            top = y + height - blockHeight;
        for (int i = 0; i < lines.length; i++) {
            int lineX = x;
            if (hAlign == 1)
                lineX = x + (width - metrics.measure(lines[i], icons, 0)) / 2;
            else if (hAlign == 2)
                lineX = x + width - metrics.measure(lines[i], icons, 0);
            drawText(open + lines[i], lineX, top + ascent + i * step, color, shadow, null, 0, icons, iconOffsets, 0);
            open = openColour(lines[i], open);
        }
        return lines.length;
    }

    /**
     * drawTextBlock that draws at most maxLines lines (all of them when maxLines is 0 or less),
     * placed as if the block held only those lines: the text widgets' line limit.
     */
    public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineSpacing, int maxLines, Sprite2[] icons, int[] iconOffsets, Bitmap mask, int offsetX, int offsetY, int unused) {
        if (text == null || metrics == null)
            return 0;
        String[] lines = metrics.wrapLines(text, width, icons);
        if (maxLines <= 0 || lines.length <= maxLines)
            return drawTextBlock(text, x, y, width, height, color, shadow, hAlign, vAlign, lineSpacing, icons, iconOffsets, mask, offsetX, offsetY, unused);
        int ascent = metrics.ascent * 1680598583;
        int step = lineSpacing == 0 ? ascent : lineSpacing;
        int blockHeight = ascent + (maxLines - 1) * step + metrics.descent * 1205895535;
        String open = "";
        int top = y;
        if (vAlign == 1)
            top = y + (height - blockHeight) / 2;
        else if (vAlign == 2)
            top = y + height - blockHeight;
        for (int i = 0; i < maxLines; i++) {
            int lineX = x;
            if (hAlign == 1)
                lineX = x + (width - metrics.measure(lines[i], icons, 0)) / 2;
            else if (hAlign == 2)
                lineX = x + width - metrics.measure(lines[i], icons, 0);
            drawText(open + lines[i], lineX, top + ascent + i * step, color, shadow, null, 0, icons, iconOffsets, 0);
            open = openColour(lines[i], open);
        }
        return maxLines;
    }

    /** The rich text of a text component (WidgetRenderer): drawn and measured as the 15-argument drawText. */
    public int drawRich(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, Object extra, int extraValue, int[] bounds, Sprite2[] icons, int[] iconOffsets, short unused) {
        return drawText(text, x, y, width, height, color, shadow, hAlign, vAlign, extra, extraValue, bounds, icons, iconOffsets, unused);
    }

    /** Same as drawTextBlock. */
    public int draw(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineSpacing, Sprite2[] icons, int[] iconOffsets, Bitmap mask, int offsetX, int offsetY, int unused) {
        return drawTextBlock(text, x, y, width, height, color, shadow, hAlign, vAlign, lineSpacing, icons, iconOffsets, mask, offsetX, offsetY, unused);
    }

    /** Same as drawTextBlock. */
    public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineSpacing, Sprite2[] icons, int[] iconOffsets, Bitmap mask, int offsetX, int offsetY, int unused) {
        return drawTextBlock(text, x, y, width, height, color, shadow, hAlign, vAlign, lineSpacing, icons, iconOffsets, mask, offsetX, offsetY, unused);
    }

    /** Same as drawTextBlock. */
    public int drawWrapped(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineSpacing, Sprite2[] icons, int[] iconOffsets, Bitmap mask, int offsetX, int offsetY, int unused) {
        return drawTextBlock(text, x, y, width, height, color, shadow, hAlign, vAlign, lineSpacing, icons, iconOffsets, mask, offsetX, offsetY, unused);
    }

    /**
     * The moving-text effects of the overhead chat; tick is the client tick. drawTextCentered lifts
     * each character on a sine wave that runs along the text, drawTextRight moves each character on
     * two such waves (across and up), drawTextWave shakes the characters up and down, less as
     * progress runs from 0 to 150: these three centre the text on x, as drawCentered does (the
     * overhead pass anchors each label at its middle). drawTextShadow draws the text as it is,
     * placed as drawText places it (the scrolling label's left end).
     */
    public void drawTextCentered(String text, int x, int y, int color, int shadow, int tick, int unused) {
        drawEffect(text, x, y, color, shadow, 1, tick, 0);
    }

    public void drawTextRight(String text, int x, int y, int color, int shadow, int tick, int unused) {
        drawEffect(text, x, y, color, shadow, 2, tick, 0);
    }

    public void drawTextWave(String text, int x, int y, int color, int shadow, int tick, int progress, byte unused) {
        drawEffect(text, x, y, color, shadow, 3, tick, progress);
    }

    public void drawTextShadow(String text, int x, int y, int color, int shadow, int unused) {
        drawText(text, x, y, color, shadow, unused);
    }

    void drawEffect(String text, int x, int y, int color, int shadow, int effect, int tick, int progress) {
        if (text == null || metrics == null)
            return;
        x -= metrics.measureText(text, 0) / 2;
        if (shadow != -1)
            drawLine(text, x + 1, y + 1, shadow, true, effect, tick, progress, null);
        drawLine(text, x, y, color, false, effect, tick, progress, null);
    }

    /** The colour tag still open after line (open when line has none): the next wrapped line starts in it. */
    static String openColour(String line, String open) {
        int start = line.lastIndexOf("<col="), end = line.lastIndexOf("</col>"), close = line.indexOf('>', start);
        return start > end && close != -1 ? line.substring(start, close + 1) : end != -1 ? "" : open;
    }

    /**
     * One pass over the text; a shadow pass keeps its one colour through colour tags. effect moves
     * the n-th drawn character as drawEffect tells (0: not at all). icons, where not null, are drawn
     * for &lt;img=n&gt; tags.
     */
    void drawLine(String text, int x, int y, int color, boolean shadow, int effect, int tick, int progress, Sprite2[] icons) {
        int drawn = 0;
        int baseColor = color;
        int top = y - metrics.ascent * 1680598583;
        int tagStart = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                tagStart = i;
                continue;
            }
            if (tagStart != -1) {
                if (c != '>')
                    continue;
                String tag = text.substring(tagStart + 1, i);
                tagStart = -1;
                if (tag.equals("lt"))
                    c = '<';
                else if (tag.equals("gt"))
                    c = '>';
                else {
                    if (!shadow && tag.startsWith("col=")) {
                        try {
                            color = (baseColor & 0xff000000) | Integer.parseInt(tag.substring(4), 16) & 0xffffff;
                        } catch (NumberFormatException e) {
                        }
                    } else if (!shadow && tag.equals("/col")) {
                        color = baseColor;
                    } else if (icons != null && tag.startsWith("img=")) {
                        try {
                            int id = Integer.parseInt(tag.substring(4));
                            if (id >= 0 && id < icons.length && icons[id] != null) {
                                if (!shadow)
                                    icons[id].draw(x, top);
                                x += icons[id].getWidth();
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                    continue;
                }
            }
            int code = c > 255 ? SortOrder.charToCp1252(c, 0) & 0xff : c;
            if (code < glyphs.length && glyphs[code] != null) {
                // The glyph's padding (drawn by the sprite) places it in its cell, whose top is
                // ascent above the baseline.
                int dx = 0;
                int dy = 0;
                if (effect == 1) {
                    dy = (int) (Math.sin(drawn / 2.0 + tick / 5.0) * 5.0);
                } else if (effect == 2) {
                    dx = (int) (Math.sin(drawn / 5.0 + tick / 5.0) * 5.0);
                    dy = (int) (Math.sin(drawn / 3.0 + tick / 5.0) * 5.0);
                } else if (effect == 3) {
                    int amplitude = 7 * (150 - Math.max(0, Math.min(150, progress))) / 150;
                    dy = (int) (Math.sin(drawn / 1.5 + tick) * amplitude);
                }
                glyphs[code].drawTinted(x + dx, top + dy, 1, color, 1);
            }
            drawn++;
            x += metrics.charWidth(c);
        }
    }

    /**
     * The constant PingQueue.pushConstant pushes: EntityResolver.getDefaultSize (13), the one static
     * int routine of one int guard that nothing calls and that returns a constant.
     */
    static int create(int guard) {
        return EntityResolver.getDefaultSize(guard);
    }

    /**
     * WidgetFlags.openWidgetInterface's worker (the by-id op, tag sw.jb): no int-guard worker of tag block j
     * lacks a by-id op, so the third by file name of those that do (ScriptValueType.applyBooleanState, uk.gb).
     */
    static void applyToComponent(EntityState component, ScriptContext context, ScriptState state, int guard) {
        ScriptValueType.applyBooleanState(component, context, state, guard);
    }
}
