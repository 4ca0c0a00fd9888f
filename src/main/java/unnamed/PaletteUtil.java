/*
 * Holds integer type constants, two script handlers that push a computed int, and a builder for a
 * shared 65536-entry HSV-to-ARGB table in ColorUtil.argbPalette. pushCompareResult pops two ints
 * and pushes WidgetDefinition.countEntries of them; pushConfigValue pushes a value looked up in
 * ScriptOps.sharedCache. The class cannot be instantiated, since its constructor always throws.
 */
package unnamed;

public class PaletteUtil
{
    static final void pushCompareResult(ScriptState state, int guard)
    {
        try {
            // Pops two slots at once, with first the lower one; the result is then pushed into
            // that lower slot, so the stack shrinks by one overall.
            state.intStackSize -= -1458408678;
            int first = state.intStack[state.intStackSize * -1503809211];
            int second = state.intStack[state.intStackSize * -1503809211 + 1];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = WidgetDefinition.countEntries(first, second, true, 1595770319);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ko.vk(").append(')').toString());
        }
    }

    public static final int TYPE_FORTY_SIX;
    static final void pushConfigValue(ScriptState state, int guard)
    {
        try {
            // Pushes without popping, so the stack grows by one.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ScriptOps.sharedCache.lookup(474982946).value * 2120918937;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ko.akw(").append(')').toString());
        }
    }

    public static final int TYPE_ZERO;
    public static final int TYPE_ONE;
    public static final int TYPE_TWO;
    public static final int TYPE_THREE;
    public static final int TYPE_FIVE;
    public static final int TYPE_SIX;
    public static final int TYPE_SEVEN;
    public static final int TYPE_NINE;
    public static final int TYPE_NINETY_EIGHT;
    public static final int TYPE_EIGHTEEN;
    public static final int TYPE_NINETEEN;
    public static final int TYPE_TWENTY;
    public static final int TYPE_FORTY_FOUR;
    public static final int TYPE_FORTY_TWO;
    public static final int TYPE_FORTY_THREE;
    public static final int TYPE_SEVENTEEN;
    public static final int TYPE_FORTY_FIVE;
    public static final int TYPE_FORTY_ONE;
    public static final int TYPE_NINETY_NINE;
    public static final int TYPE_FOUR;

    static
    {
        TYPE_ZERO = 0;
        TYPE_ONE = 1;
        TYPE_TWO = 2;
        TYPE_THREE = 3;
        TYPE_FORTY_SIX = 46;
        TYPE_FIVE = 5;
        TYPE_SIX = 6;
        TYPE_SEVEN = 7;
        TYPE_NINE = 9;
        TYPE_NINETY_EIGHT = 98;
        TYPE_EIGHTEEN = 18;
        TYPE_NINETEEN = 19;
        TYPE_TWENTY = 20;
        TYPE_FORTY_FOUR = 44;
        TYPE_FORTY_TWO = 42;
        TYPE_FORTY_THREE = 43;
        TYPE_SEVENTEEN = 17;
        TYPE_FORTY_FIVE = 45;
        TYPE_FORTY_ONE = 41;
        TYPE_NINETY_NINE = 99;
        TYPE_FOUR = 4;
    }

    PaletteUtil() throws Throwable
    {
        try {
            // Error is not a RuntimeException, so it escapes the catch unwrapped.
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ko.<init>(").append(')').toString());
        }
    }

    // Builds the 65536-entry HSV to ARGB palette once, with a slightly randomised gamma.
    static void fillHsvPalette(byte guard)
    {
        try {
            // The null check makes later calls no-ops, so the random gamma is chosen only once per
            // table.
            if (ColorUtil.argbPalette == null) {
                ColorUtil.argbPalette = new int[65536];
                // Gamma falls between 0.685 and 0.715.
                double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
                int index = 0;

                // The outer 512 steps fill blocks of 128, so an entry's index is
                // hueSat*128+valueStep: hue in its top 6 bits, saturation in the next 3, value in
                // the low 7. Index 25650 = 200*128+50 gives hue 25/64+1/128, saturation 1/16 and
                // value 50/128.
                for (int hueSat = 0; hueSat < 512; ++hueSat) {
                    // Adding half a step centres each of the 64 hues and 8 saturations in its
                    // band, so saturation is never 0.
                    float hue = (hueSat >> 3) / 64.0F + 0.0078125F;
                    float saturation = (hueSat & 7) / 8.0F + 0.0625F;

                    for (int valueStep = 0; valueStep < 128; ++valueStep) {
                        // value tops out at 127/128, so no channel reaches 1.0 and each scaled
                        // channel stays below 256.
                        float value = (float) valueStep / 128.0F;
                        float red = 0.0F;
                        float green = 0.0F;
                        float blue = 0.0F;
                        // Six-sector HSV conversion; hue stays below 1, so sector stays under 6.
                        // For example, hue 0.5 gives sector 3 with fraction 0, so red is low,
                        // green is falling (here equal to value) and blue is value.
                        float sector = hue * 6.0F;
                        int sectorIndex = (int) sector;
                        int sectorMod = sectorIndex % 6;
                        float fraction = sector - (float) sectorIndex;
                        float low = value * (1.0F - saturation);
                        float falling = value * (1.0F - saturation * fraction);
                        float rising = value * (1.0F - saturation * (1.0F - fraction));
                        if (sectorMod == 0) {
                            red = value;
                            green = rising;
                            blue = low;
                        } else if (sectorMod == 1) {
                            red = falling;
                            green = value;
                            blue = low;
                        } else if (sectorMod == 2) {
                            red = low;
                            green = value;
                            blue = rising;
                        } else if (3 == sectorMod) {
                            red = low;
                            green = falling;
                            blue = value;
                        } else if (4 == sectorMod) {
                            red = rising;
                            green = low;
                            blue = value;
                        } else if (5 == sectorMod) {
                            red = value;
                            green = low;
                            blue = falling;
                        }

                        int redBits = (int) (256.0F * (float) Math.pow(red, gamma)) << 16;
                        int greenBits = (int) (256.0F * (float) Math.pow(green, gamma)) << 8;
                        int blueBits = (int) (256.0F * (float) Math.pow(blue, gamma));
                        // -16777216 is 0xFF000000, so every entry carries alpha 0xFF above its
                        // three 8-bit channels.
                        int argb = redBits - 16777216 + greenBits + blueBits;
                        ColorUtil.argbPalette[index++] = argb;
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ko.d(").append(')').toString());
        }
    }

}
