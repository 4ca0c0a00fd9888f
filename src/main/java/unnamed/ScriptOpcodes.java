/*
 * Supplies a 0–1 float from the runeState option, loads the client fonts, and implements script
 * opcodes that read and write ScriptState's int and object stacks. Opcodes that act on a widget
 * choose secondaryRef when useSecondary is set and primaryRef otherwise. loadMedia reads the
 * primary, secondary and tertiary fonts from client.fontArchive and points the shared font slots
 * at them. prepare binds the loader before calling it. The other opcodes push option values,
 * client list state, definition flags or constants.
 */
package unnamed;

import java.awt.Component;
import java.util.Stack;

class ScriptOpcodes implements FloatSource {

    final EffectManager effectManager;

    public static int tickCounter;

    @Override
    public float sample(int index) {
        try {
            // The index is ignored. A stored 255 maps to 1.0 and 51 to 0.2.
            return ObjectDefinition.options.runeState.read((byte) -90) / 255.0F;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.m(" + ')');
        }
    }

    @Override
    public float getValue() {
        return ObjectDefinition.options.runeState.read((byte) 74) / 255.0F;
    }

    ScriptOpcodes(EffectManager effectManager) {
        this.effectManager = effectManager;
    }

    static final void runScript(ScriptState state, int unused) {
        try {
            WidgetRef widget = state.useSecondary ? state.secondaryRef : state.primaryRef;

            ScriptRunner.run(widget.entity, state, (short) -22773);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.be(" + ')');
        }
    }

    static final void clearTarget(EntityState entity, ScriptContext context, ScriptState state, short unused) {
        try {
            entity.target = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.jp(" + ')');
        }
    }

    static final void pushItemCount(ScriptState state, byte unused) {
        try {
            // The argument picks an entry through ParamUtil.lookupEntry, and that entry's originY
            // value goes onto the int stack.
            EntityState player = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -1384417051);

            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -353531621 * player.originY;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.st(" + ')');
        }
    }

    static final void pushSelection(ScriptState state, int unused) {
        try {
            // When the list state check yields zero the result is -1; otherwise it is the entry
            // count.
            if (0 == -532278969 * client.listState) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.entryCount * -1199824493;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.yd(" + ')');
        }
    }

    static final void pushBoolFlag(ScriptState state, int unused) {
        try {
            int k = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            // The argument keys a TileGrid.sharedSprite lookup, and isInteractive is pushed as 1
            // or 0.
            TextDefinition definition = TileGrid.sharedSprite.get(k, -1305046516);

            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = definition.isInteractive ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.adi(" + ')');
        }
    }

    static final void pushZero(ScriptState state, byte unused) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.aiy(" + ')');
        }
    }

    static final void pushSkillValue(ScriptState state, int unused) {
        try {
            // Pushes the raw textureQuality value, not scaled to a fraction as sample does.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.textureQuality.read((byte) 68);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.apu(" + ')');
        }
    }

    static final void pushOrValue(ScriptState state, int unused) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 954756927 * ColorDefaults.defaultColor;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.asr(" + ')');
        }
    }

    public static InputHandler wrapComponent(Component component, byte unused) {
        try {
            // Each call wraps the component in a new handler.
            return new ComponentInputHandler(component);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.m(" + ')');
        }
    }

    public static void resetStack(short unused) {
        try {
            // Replaces the pool with a new empty Stack, so anything pooled before is dropped from
            // it.
            synchronized (Sprite.pool) {
                Sprite.pool = new Stack<>();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.d(" + ')');
        }
    }

    static final void pushHasValue(ScriptState state, short unused) {
        try {
            int k = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            WidgetRef widget;

            if (state.useSecondary) {
                widget = state.secondaryRef;
            } else {
                widget = state.primaryRef;
            }

            // Pushes 1 when the chosen widget contains k under the fixed second argument -1, and 0
            // otherwise.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = widget.contains(k, -1, -2101722755) ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.bg(" + ')');
        }
    }

    /**
     * loadMedia under the name the toolkit switch (PacketWriter.applyLayout) calls it by: the fonts
     * again for the new toolkit, after binding the fixed entries as the loader does (unbound, a
     * lookup throws).
     */
    public static void prepare(GfxContext gfx, int unused) {
        FontKeys.loader.bind(client.fontArchive, unused);
        loadMedia(gfx, unused);
    }

    public static void loadMedia(GfxContext gfx, int unused) {
        try {
            // Each of the three fonts is loaded twice from the same id: once as a RenderPass
            // painter and once as its data, so painter and metrics come from one font.
            PrimaryFont.painter = (RenderPass) FontKeys.loader.loadFont(client.fontArchive, 2045056123 * FontConfig.primaryFontId, true, true, -2067489929);
            FontConfig.primaryFontData = FontKeys.loader.loadFontData(client.fontArchive, FontConfig.primaryFontId * 2045056123, (byte) -28);
            SecondaryFont.painter = (RenderPass) FontKeys.loader.loadFont(client.fontArchive, FontConfig.secondaryFontId * -863414477, true, true, -2055735160);
            FontConfig.secondaryFontData = FontKeys.loader.loadFontData(client.fontArchive, FontConfig.secondaryFontId * -863414477, (byte) 46);
            TertiaryFont.painter = (RenderPass) FontKeys.loader.loadFont(client.fontArchive, FontConfig.tertiaryFontId * 1674611621, true, true, -2135933039);
            FontConfig.tertiaryFontData = FontKeys.loader.loadFontData(client.fontArchive, 1674611621 * FontConfig.tertiaryFontId, (byte) 53);
            // From here on, the other font slots are aliases. Fonts.large takes the tertiary font,
            // and every other slot takes the primary font or its data, so these lines need the
            // loads above to have run first.
            Fonts.debugFont = PrimaryFont.painter;
            // The map view's fps and memory lines (CollisionCache) use the debug font too.
            SmallFont.painter = PrimaryFont.painter;
            Utf8Codec.helper = PrimaryFont.painter;
            Fonts.large = TertiaryFont.painter;
            Fonts.measurer = FontConfig.primaryFontData;
            Fonts.metrics = FontConfig.primaryFontData;
            // The marker and menu code draws the bold level with Utf8Codec.helper or LargeFont.painter
            // and measures it with ColorUtil.boldFontMetrics: the primary font.
            LargeFont.painter = PrimaryFont.painter;
            ColorUtil.boldFontMetrics = FontConfig.primaryFontData;
            // The map labels pass SmallFont.painter with ColorUtil.smallFontMetrics: the same font's metrics.
            ColorUtil.smallFontMetrics = FontConfig.primaryFontData;
            // Their middle size (MapRenderer, ModelDrawer) is the primary font too.
            MediumFont.painter = FontCache.mediumFont = PrimaryFont.painter;
            MediumFontMetrics.metrics = FontConfig.primaryFontData;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.k(" + ')');
        }
    }

    static final void showDialog(ScriptState state, int unused) {
        try {
            // The three strings sit in consecutive object-stack slots from the lowered index. Java
            // evaluates arguments left to right, so the int stack is lowered only after the
            // strings are read.
            state.objectStackSize -= -1677223745;
            // The int argument becomes true only when it equals 1; any other value, such as 2,
            // gives false.
            ComponentType.sendMessageParts((String) state.objectStack[state.objectStackSize * -1254652483], (String) state.objectStack[-1254652483 * state.objectStackSize + 1], (String) state.objectStack[state.objectStackSize * -1254652483 + 2], state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1, true, -1650444315);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ed.aiq(" + ')');
        }
    }

}
