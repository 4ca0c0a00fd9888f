/*
 * Colour helpers for a 16-bit packed HSL format: hue in bits 10-15, saturation in bits 7-9 and
 * lightness in bits 0-6. They pack raw components into that format, rescale its lightness, convert
 * it to another 16-bit form, alpha-blend ARGB pixels and fill two 65536-entry colour tables
 * indexed by packed HSL. The tables are counted: each enableLayers variant adds a user per flag
 * and calls the setup code, and releaseLayers drops a table once its count is back to zero. The
 * rest are thin forwarders to menu, video-entry and script code elsewhere.
 */
package unnamed;

public class ColorUtil {
    /** The colour tag of a level against the player's (menu entries): SlotTable.getDiffColorTag under this name. */
    static String levelColor(int level, int playerLevel, short guard) {
        return SlotTable.getDiffColorTag(level, playerLevel, guard);
    }

    /**
     * Ends the video request with this id (see LocType2.processQueue): closeEntry under this name, as the
     * first commit's copies of that step (ObjectRegistry2.updateAll, tickAll) call it at the same places, so
     * the video's end is reported (ObjectRegistry2.sendSelection) before its entry leaves the table.
     */
    static void release(int id, int guard) {
        closeEntry(id, guard);
    }

    /** Ends every video request (the login's client reset, Layout.resetClientState): ObjectRegistry2.clearAll under this name. */
    static void reset(int guard) {
        ObjectRegistry2.clearAll();
    }

    /** Metrics of the bold font (the menu font's fallback) and of the small font. */
    static TextMeasurer boldFontMetrics;
    static TextMeasurer smallFontMetrics;

    /** Sprite group ids looked up by name when the display settings load (DisplayMode). */
    public static int mapMarkersGroup;
    public static int mapFlagGroup;
    public static int crossGroup;
    public static int mapDotsGroup;
    public static int nameIconsGroup;
    public static int compassGroup;

    /** Destination flag sprites of the minimap; MapRenderer draws 1 while its altMarker is set, else 0. */
    public static Sprite2[] markerSprites;
    /** The name-icon sprites (ColorUtil.nameIconsGroup), loaded with the other map sprites by WorldLoader. */
    public static Sprite2[] offsetSprites;
    /** Frame 0 of the "otherlevel" sprite group (ScriptOp.counter), loaded by WorldLoader; a menu entry with hasIcon is that wide plus 4 more (PipeBuffer.measureLabelSize). */
    public static Sprite2 counterSprite;
    // Reference counters, stored in a multiplied form
    static int pendingA;
    /**
     * 65536 opaque ARGB colours indexed by packed HSL, filled once by initArgbPalette and set to
     * null by releaseLayers when its counter returns to zero.
     */
    public static int[] argbPalette;
    static int pendingB;
    /**
     * 65536 24-bit RGB colours indexed by packed HSL, filled by initRgbPalettes together with
     * GraphicsDevice.bgrPalette; released the same way as argbPalette.
     */
    public static int[] rgbPalette;
    static int pendingC;

    /** Closes the video entry under the id and drops it from ObjectRegistry2's table. */
    public static void closeEntry(int id, int guard) {
        try {
            ObjectRegistry2.removeEntry(id);
        } catch (RuntimeException e) {
            // Any RuntimeException from the removal is rethrown through
            // ExceptionWrapper.wrapException with a tag naming this method; the script-op methods
            // below do the same.
            throw ExceptionWrapper.wrapException(e, "ColorUtil.closeEntry(" + ')');
        }
    }

    /** The script op's spelling of closeEntry: closes the video entry under the id. */
    public static void closeWidget(int id, int guard) {
        closeEntry(id, guard);
    }

    /**
     * For each flag set, counts one more user of that table and calls its setup; each call must be
     * paired with releaseLayers using the same flags, or the table stays allocated or is dropped
     * while still in use. The three variants differ only in the constant passed to the setup
     * calls.
     */
    public static void enableLayers(boolean compInit, boolean rsfInit) {
        if (compInit) {
            pendingA += 2124985173;
            PaletteUtil.fillHsvPalette((byte) -77);
        }

        if (rsfInit) {
            pendingB += 768892813;
            ClientOps.initColorTables(-1526633530);
        }
    }

    public static void enableLayersAlt(boolean compInit, boolean rsfInit) {
        if (compInit) {
            pendingA += 2124985173;
            PaletteUtil.fillHsvPalette((byte) -86);
        }

        if (rsfInit) {
            pendingB += 768892813;
            ClientOps.initColorTables(-56169955);
        }
    }

    /**
     * Scales the lightness bits by scale/128 and keeps hue and saturation. Two inputs are handled
     * first: -2 returns the fixed value 12345678, and -1 returns scale itself clamped to 2..126.
     */
    public static final int scaleBrightness(int hsl, int scale) {
        if (hsl == -2) {
            return 12345678;
        } else if (-1 == hsl) {
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale;
        } else {
            // Example: hsl 300 has lightness 300&127=44; with scale 64, 44*64>>7=22, and
            // 300&65408=256, so the result is 278.
            int result = (hsl & 127) * scale >> 7;
            if (result < 2) {
                result = 2;
            } else if (result > 126) {
                result = 126;
            }

            // 65408 masks bits 7-15, so hue and saturation pass through unchanged while the new
            // lightness is clamped to 2..126.
            return result + (hsl & 65408);
        }
    }

    public static void enableLayersB(boolean compInit, boolean rsfInit) {
        if (compInit) {
            pendingA += 2124985173;
            PaletteUtil.fillHsvPalette((byte) -55);
        }

        if (rsfInit) {
            pendingB += 768892813;
            ClientOps.initColorTables(-32293466);
        }
    }

    // Drops a palette once its counter falls back to zero
    public static void releaseLayers(boolean compInit, boolean rsfInit) {
        // Releasing more often than enabling leaves a nonzero count, so the table is kept.
        if (compInit) {
            pendingA -= 2124985173;
            if (0 == pendingA * 874885629) {
                argbPalette = null;
            }
        }

        if (rsfInit) {
            pendingB -= 768892813;
            if (pendingB * -1038091451 == 0) {
                rgbPalette = null;
            }
        }
    }

    /**
     * The same lightness scaling as scaleBrightness without the -1 and -2 cases; -1 counts as an
     * ordinary colour with lightness 127 and every upper bit set.
     */
    public static int scaleValue(int hsl, int scale) {
        int result = scale * (hsl & 127) >> 7;
        if (result < 2) {
            result = 2;
        } else if (result > 126) {
            result = 126;
        }

        return (hsl & 65408) + result;
    }

    static void initArgbPalette() {
        // The table is built only once; later calls keep it until releaseLayers sets it to null.
        if (argbPalette != null) {
            return;
        }

        argbPalette = new int[65536];
        // The exponent is drawn at random from 0.685 up to 0.715, so colours differ slightly
        // between runs.
        double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
        int idx = 0;

        // The outer index runs over the 9 upper bits of a packed colour (6 hue, 3 saturation) and
        // the inner one over the 7 lightness bits, so idx = h*128 + l matches the packed HSL
        // layout.
        for (int h = 0; h < 512; ++h) {
            // Hue is taken from the middle of its 1/64 band: h>>3 of 0 gives 2.8125 degrees and 63
            // gives 357.1875, so sector never reaches 6.
            float hue = (0.0078125F + (h >> 3) / 64.0F) * 360.0F;
            // A 1/16 offset keeps saturation from being zero; 3-bit value 0 gives 0.0625 and 7
            // gives 0.9375.
            float sat = 0.0625F + (h & 7) / 8.0F;

            for (int l = 0; l < 128; ++l) {
                float val = l / 128.0F;
                float r = 0.0F, g = 0.0F, b = 0.0F;
                float sector = hue / 60.0F;
                int i = (int) sector;
                // Standard HSV-to-RGB: each of the six 60-degree sectors takes a different order
                // of val, p, q and w.
                int t = i % 6;
                float f = sector - (float) i;
                float p = val * (1.0F - sat);
                float q = val * (1.0F - sat * f);
                float w = val * (1.0F - sat * (1.0F - f));

                if (t == 0) {
                    r = val;
                    g = w;
                    b = p;
                } else if (t == 1) {
                    r = q;
                    g = val;
                    b = p;
                } else if (t == 2) {
                    r = p;
                    g = val;
                    b = w;
                } else if (3 == t) {
                    r = p;
                    g = q;
                    b = val;
                } else if (4 == t) {
                    r = w;
                    g = p;
                    b = val;
                } else if (5 == t) {
                    r = val;
                    g = p;
                    b = q;
                }

                r = (float) Math.pow(r, gamma);
                g = (float) Math.pow(g, gamma);
                b = (float) Math.pow(b, gamma);

                // Lightness is at most 127/128, so a channel stays below 1 after the power and the
                // integer is at most 255.
                int cr = (int) (r * 256.0F);
                int cg = (int) (g * 256.0F);
                int cb = (int) (b * 256.0F);
                int rgb = cb + (cg << 8) + (cr << 16);

                // Adding -16777216 sets the alpha byte to 255, making every entry opaque.
                argbPalette[idx++] = rgb + -16777216;
            }
        }
    }

    /**
     * Packs an 8-bit hue, saturation and lightness, cutting saturation for bright colours: lum
     * 180-192 halves it and lum above 243 divides it by 16. Example: hueByte 200, sat 128, lum 200
     * gives sat 32, so (50<<10) + (1<<7) + 100 = 51428.
     */
    public static final int packHsl(int hueByte, int sat, int lum) {
        if (lum > 243) {
            sat >>= 4;
        } else if (lum > 217) {
            sat >>= 3;
        } else if (lum > 192) {
            sat >>= 2;
        } else if (lum > 179) {
            sat >>= 1;
        }

        return ((hueByte & 255) >> 2 << 10) + (sat >> 5 << 7) + (lum >> 1);
    }

    /**
     * Turns packed HSL into an HSV-style value: l2 is the chroma term, l1 = l + l2 is the
     * brightness, and ratio = l2*256/l1 is the saturation. Example: hue 10, saturation bits 4,
     * lightness 32 (10784) gives chroma 64, l2 16, l1 48, ratio 85, sat 5, so 10240|640|48 =
     * 10928.
     */
    public static short packHslShort(int packedHsl) {
        int h = packedHsl >> 10 & 63;
        int chroma = packedHsl >> 3 & 112;
        int l = packedHsl & 127;

        int l2 = l <= 64 ? l * chroma >> 7 : (127 - l) * chroma >> 7;
        int l1 = l + l2;

        int ratio;
        // l1 is zero only when l is zero, which also makes l2 zero, so ratio becomes 0 and no
        // division by zero happens.
        if (l1 != 0) {
            ratio = (l2 << 8) / l1;
        } else {
            ratio = l2 << 1;
        }

        short hue = (short)(h << 10);
        int sat = ratio >> 4;
        short sat10 = (short)(sat << 7);
        short lum = (short)l1;
        return (short)(hue | sat10 | lum);
    }

    /**
     * Any construction throws an Error; the catch only takes RuntimeException, so the Error passes
     * through unwrapped.
     */
    ColorUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ul.<init>(" + ')');
        }
    }

    /**
     * Performs the same conversion as packHslShort; quantizeHsl and compressHsl below do the same.
     */
    public static short encodeHslShort(int hslHex) {
        int h = hslHex >> 10 & 63;
        int sat = hslHex >> 3 & 112;
        int l = hslHex & 127;

        int v = l <= 64 ? l * sat >> 7 : (127 - l) * sat >> 7;
        int m = l + v;

        int ratio;
        if (m != 0) {
            ratio = (v << 8) / m;
        } else {
            ratio = v << 1;
        }

        return (short)(((ratio >> 4) << 7) | (h << 10) | m);
    }

    /**
     * The float weight is cast to int, which truncates toward zero (0.9 becomes 0) before
     * ObjectDefinition.blend gets it.
     */
    public static int blendWeighted(int hsl, int luma, float weight) {
        return ObjectDefinition.blend(hsl, luma, (int) weight, (byte) -90);
    }

    /**
     * The same lightness scaling as scaleValue: only the low 7 bits change, even though the name
     * says saturation.
     */
    public static int scaleSaturation(int hsl, int multiplier) {
        int result = multiplier * (hsl & 127) >> 7;
        if (result < 2) {
            result = 2;
        } else if (result > 126) {
            result = 126;
        }

        return (hsl & 65408) + result;
    }

    public static int scaleLightness(int hsl, int multiplier) {
        int result = multiplier * (hsl & 127) >> 7;
        if (result < 2) {
            result = 2;
        } else if (result > 126) {
            result = 126;
        }

        return (hsl & 65408) + result;
    }

    public static short quantizeHsl(int color) {
        int hue = color >> 10 & 63;
        int sat = color >> 3 & 112;
        int light = color & 127;

        int chroma = light <= 64 ? light * sat >> 7 : (127 - light) * sat >> 7;
        int avg = light + chroma;

        int delta;
        if (avg != 0) {
            delta = (chroma << 8) / avg;
        } else {
            delta = chroma << 1;
        }

        return (short)(((delta >> 4) << 7) | (hue << 10) | avg);
    }

    public static int blendWeightedB(int hsl, int other, float weight) {
        return ObjectDefinition.blend(hsl, other, (int) weight, (byte) -13);
    }

    public static short compressHsl(int hsl) {
        int hue = hsl >> 10 & 63;
        int chroma = hsl >> 3 & 112;
        int lightness = hsl & 127;

        int chromaVal = lightness <= 64 ? lightness * chroma >> 7 : (127 - lightness) * chroma >> 7;
        int lightnessSum = lightness + chromaVal;

        int denom;
        if (lightnessSum != 0) {
            denom = (chromaVal << 8) / lightnessSum;
        } else {
            denom = chromaVal << 1;
        }

        return (short)(((denom >> 4) << 7) | (hue << 10) | lightnessSum);
    }

    public static int blendWeightedC(int hsl, int other, float weight) {
        return ObjectDefinition.blend(hsl, other, (int) weight, (byte) -24);
    }

    /**
     * Gives the same packing as packHsl.
     */
    public static final int packHslCopy(int h, int s, int l) {
        if (l > 243) {
            s >>= 4;
        } else if (l > 217) {
            s >>= 3;
        } else if (l > 192) {
            s >>= 2;
        } else if (l > 179) {
            s >>= 1;
        }

        return ((h & 255) >> 2 << 10) + (s >> 5 << 7) + (l >> 1);
    }

    /**
     * Like scaleBrightness but only -1 is special and returns 12345678; -2 is scaled as an
     * ordinary colour. The next four methods are identical.
     */
    public static final int modulateShade(int hsl, int scale) {
        if (-1 == hsl) {
            return 12345678;
        } else {
            scale = (hsl & 127) * scale >> 7;
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale + (hsl & 65408);
        }
    }

    public static final int modulateTint(int hsl, int scale) {
        if (-1 == hsl) {
            return 12345678;
        } else {
            scale = (hsl & 127) * scale >> 7;
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale + (hsl & 65408);
        }
    }

    public static final int modulateGloss(int hsl, int scale) {
        if (-1 == hsl) {
            return 12345678;
        } else {
            scale = (hsl & 127) * scale >> 7;
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale + (hsl & 65408);
        }
    }

    public static final int modulateMatte(int hsl, int scale) {
        if (-1 == hsl) {
            return 12345678;
        } else {
            scale = (hsl & 127) * scale >> 7;
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale + (hsl & 65408);
        }
    }

    public static final int modulateHaze(int hsl, int scale) {
        if (-1 == hsl) {
            return 12345678;
        } else {
            scale = (hsl & 127) * scale >> 7;
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale + (hsl & 65408);
        }
    }

    /**
     * Behaves exactly as scaleBrightness, including both special inputs; so do modulateGlow,
     * modulateFade and modulateSheen.
     */
    public static final int modulateDepth(int hsl, int scale) {
        if (hsl == -2) {
            return 12345678;
        } else if (-1 == hsl) {
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale;
        } else {
            scale = (hsl & 127) * scale >> 7;
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale + (hsl & 65408);
        }
    }

    // Blends top over bottom using the alpha channel of top
    public static int alphaBlend(int bottom, int top) {
        // The alpha comes from top's high byte; bottom's alpha byte is ignored and the result's
        // alpha byte is always zero.
        int alpha = top >>> 24;
        int inverse = 255 - alpha;
        // Red and blue are multiplied together under mask 0xFF00FF and green on its own, then
        // divided by 256, so full alpha does not copy top exactly: opaque red 0xFFFF0000 over
        // anything gives 0xFE0000.
        return (((top & 16711935) * alpha & -16711936 | (top & 65280) * alpha & 16711680) >>> 8)
                + (((bottom & 16711935) * inverse & -16711936 | (bottom & 65280) * inverse & 16711680) >>> 8);
    }

    public static final int modulateGlow(int hsl, int scale) {
        if (hsl == -2) {
            return 12345678;
        } else if (-1 == hsl) {
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale;
        } else {
            scale = (hsl & 127) * scale >> 7;
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale + (hsl & 65408);
        }
    }

    public static final int modulateFade(int hsl, int scale) {
        if (hsl == -2) {
            return 12345678;
        } else if (-1 == hsl) {
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale;
        } else {
            scale = (hsl & 127) * scale >> 7;
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale + (hsl & 65408);
        }
    }

    public static final int modulateSheen(int hsl, int scale) {
        if (hsl == -2) {
            return 12345678;
        } else if (-1 == hsl) {
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale;
        } else {
            scale = (hsl & 127) * scale >> 7;
            if (scale < 2) {
                scale = 2;
            } else if (scale > 126) {
                scale = 126;
            }

            return scale + (hsl & 65408);
        }
    }

    // Fills an RGB table and a matching BGR table from packed HSL indices
    static void initRgbPalettes() {
        if (rgbPalette != null) {
            return;
        }

        rgbPalette = new int[65536];
        // Both tables are allocated before filling, so GraphicsDevice.bgrPalette is replaced
        // whenever rgbPalette was null.
        GraphicsDevice.bgrPalette = new int[65536];
        double gammaMod = 0.7 + (Math.random() * 0.03 - 0.015);
        int idx = 0;

        for (int i = 0; i < 65536; ++i) {
            // Hue and saturation carry the same half-band offsets as in initArgbPalette (1/128 and
            // 1/16), and lightness runs from 0 up to 127/128.
            double h = (idx >> 10 & 63) / 64.0 + 0.0078125;
            double s = (idx >> 7 & 7) / 8.0 + 0.0625;
            double t = (idx & 127) / 128.0;
            double r = t, g = t, b = t;

            // Saturation is at least 0.0625 here, so this branch always runs; the grey fallback
            // never applies.
            if (s != 0.0) {
                double x;
                if (t < 0.5) {
                    x = t * (1.0 + s);
                } else {
                    x = t + s - t * s;
                }

                // Standard HSL-to-RGB: x is the upper and m the lower channel level, and each
                // channel reads its own hue shifted by a third of the circle, wrapped into 0..1.
                double m = 2.0 * t - x;
                double h0 = h + 0.3333333333333333;
                if (h0 > 1.0) {
                    h0 -= 1.0;
                }

                double r0 = h0;
                double g0 = h;
                double b0 = h - 0.3333333333333333;
                if (b0 < 0.0) {
                    b0 += 1.0;
                }

                // Each hue third is split into a rising ramp below 1/6, a flat top below 1/2, a
                // falling ramp below 2/3 and the floor m after that. Example: index 0 has
                // lightness 0, so x and m are 0 and the entry is black.
                if (6.0 * r0 < 1.0) {
                    r = m + 6.0 * (x - m) * r0;
                } else if (r0 * 2.0 < 1.0) {
                    r = x;
                } else if (r0 * 3.0 < 2.0) {
                    r = m + 6.0 * ((2.0 / 3.0 - r0) * (x - m));
                } else {
                    r = m;
                }

                if (6.0 * g0 < 1.0) {
                    g = m + (x - m) * 6.0 * g0;
                } else if (g0 * 2.0 < 1.0) {
                    g = x;
                } else if (g0 * 3.0 < 2.0) {
                    g = m + 6.0 * ((2.0 / 3.0 - g0) * (x - m));
                } else {
                    g = m;
                }

                if (6.0 * b0 < 1.0) {
                    b = m + (x - m) * 6.0 * b0;
                } else if (b0 * 2.0 < 1.0) {
                    b = x;
                } else if (b0 * 3.0 < 2.0) {
                    b = m + (2.0 / 3.0 - b0) * (x - m) * 6.0;
                } else {
                    b = m;
                }
            }

            r = Math.pow(r, gammaMod);
            g = Math.pow(g, gammaMod);
            b = Math.pow(b, gammaMod);

            int ri = (int)(256.0 * r);
            int gi = (int)(256.0 * g);
            int bi = (int)(256.0 * b);

            // The RGB entry is masked to 24 bits and carries no alpha.
            rgbPalette[idx] = bi + ((gi << 8) + (ri << 16)) & 16777215;
            // The second table holds the same channels with red and blue swapped.
            GraphicsDevice.bgrPalette[idx] = ri + ((gi << 8) + (bi << 16));

            ++idx;
        }

    }

    public static int blendWeightedD(int hsl, int other, float weight) {
        return ObjectDefinition.blend(hsl, other, (int) weight, (byte) -68);
    }

    /**
     * Pops the top int from the script stack; its upper 16 bits index ParamTypes.groups and the
     * whole value is looked up by ParamUtil.lookupEntry. A negative value gives a negative group
     * index, and the out-of-bounds error is wrapped like any other runtime error.
     */
    static final void executeOpcode(ScriptState stack, byte unused) {
        try {
            int opcode = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
            RequestState.popIntoComponent(ParamUtil.lookupEntry(opcode, 1076816142), ParamTypes.groups[opcode >> 16], stack, -2100554754);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ul.cz(" + ')');
        }
    }

    static final void executeScript(ScriptState stack, byte unused) {
        try {
            // Passes the state and GameEngine.pool on to ValueType.queueMessage.
            ValueType.queueMessage(stack, GameEngine.pool, -618883189);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ul.akg(" + ')');
        }
    }

    /**
     * Every call throws a RuntimeException wrapped with this method's tag; runOpcode1140 behaves
     * the same way.
     */
    static void runOpcode1085(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "colorutil.c1085(" + ')');
        }
    }

    static void runOpcode1140(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "colorutil.c1140(" + ')');
        }
    }
}
