/*
 * Reports load progress for one Archive through ProgressProvider and also carries static script
 * and layout helpers. count and getKind report 100 once the archive has all its groups loaded, and
 * the archive's own percentage until then; getDefault and getAt answer LoadState.EMPTY.
 * updateWidgetPosition recomputes a widget's width and height from its modes and the given maximum
 * size. It also links a matched component into client fields and queues the widget's onResize
 * script when the size changed. The remaining helpers push or pop ScriptState.intStack values,
 * build a friend-entry packet, or forward to another handler under their own label.
 */
package unnamed;

public class ResourceModule implements ProgressProvider {
    static int instanceCount;

    /** Saves the options (FlagSettings.sendRequest), as the options ops of ScoreComparator2 do after a change. */
    static void flush(int guard) {
        FlagSettings.sendRequest(guard);
    }

    /**
     * The Archive queried for progress, set once in the constructor.
     */
    final Archive context;

    @Override
    public LoadState getDefault(){
        return LoadState.EMPTY;
    }

    @Override
    public int getKind(byte dummy){
        try {
            if (this.context.allGroupsLoaded((byte) -58)) {
                return 100;
            }
            return this.context.getLoadPercent(1732253447);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "mi.m(" + ')');
        }
    }

    @Override
    public LoadState getAt(int index){
        try {
            return LoadState.EMPTY;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "mi.f(" + ')');
        }
    }

    ResourceModule(Archive context){
        try {
            this.context = context;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "mi.<init>(" + ')');
        }
    }

    @Override
    public int count() {
        if (this.context.allGroupsLoaded((byte) -32)) {
            return 100;
        }
        return this.context.getLoadPercent(-87833199);
    }

    static final void applyLayout(ScriptState state, byte dummy){
        try {
            // useSecondary chooses which widget ref supplies the two values passed on.
            final WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            ScriptOps7.setWidgetBounds(ref.entity, ref.context, state, 1820682735);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "mi.dm(" + ')');
        }
    }

    static final void pushWidgetInfo(ScriptState state, byte dummy){
        try {
            final TextureSettings settings = WidgetLookup.findSettings(2082982088);
            // With no settings found, two -1 values are pushed, so the op adds two stack entries
            // in either case.
            if (settings == null) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (-1388990731) * settings.key2;
                // three fields packed into one int at bits 28, 14 and 0
                int value = ((-875307353 * settings.offsetX) + SceneRenderer2.cameraX) << 14;
                value |= ((-1310892771 * settings.offsetY) << 28);

                value |= (-1591757657 * settings.rotation) + SceneRenderer2.cameraY;

                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = value;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "mi.agl(" + ')');
        }
    }

    /** Same as updateWidgetPosition: sizes the widget against its anchor's width and height (see ConfigReader.refreshTile). */
    static void layout(EntityState target, int maxWidth, int maxHeight, boolean hasTranslateScripts, int dummy) {
        updateWidgetPosition(target, maxWidth, maxHeight, hasTranslateScripts, dummy);
    }

    /**
     * Mode 0 takes the base value as is, mode 1 subtracts it from the maximum, and mode 2 scales
     * the maximum by base/16384. Mode 4 is handled after the switches, and any other mode leaves
     * the dimension unchanged.
     */
    static void updateWidgetPosition(EntityState target, int maxWidth, int maxHeight, boolean hasTranslateScripts, int dummy){
        try {
            // These are the sizes before recalculation; they are compared at the end to decide
            // whether onResize fires.
            int ambient = 175886675 * target.width;
            int previousHeight = 1183602217 * target.height;

            switch(target.widthMode) {
                case 0:
                    target.width = -2056395451 * target.baseWidth;
                    break;
                case 1:
                    target.width = -164062501 * (maxWidth - (target.baseWidth * (-722097569)));
                    break;
                case 2:
                    // Example: maxWidth 512 with a base term of 8192 gives 512*8192>>14 = 256,
                    // half the maximum. The product is formed as an int, so a large maximum and
                    // base can overflow before the shift.
                    target.width = -164062501 * (((maxWidth)
                                    * (target.baseWidth * (-722097569)))
                                    >> 14);
                    break;
            }

            switch(target.heightMode) {
                case 0:
                    target.height = -1138073717 * target.baseHeight;
                    break;
                case 1:
                    target.height = 1957013017 * (maxHeight - (target.baseHeight * (-1595539645)));
                    break;
                case 2:
                    target.height = 1957013017 * (((maxHeight)
                                    * (target.baseHeight * (-1595539645)))
                                    >> 14);
                    break;
            }

            // Mode 4 runs after both switches because it derives one dimension from the other.
            // When heightMode is also 4, height still holds its previous value here. A
            // zero divisor throws ArithmeticException, which the catch wraps.
            if (4 == target.widthMode) {
                // Width is height scaled by the animSpeed term over the stateIndex term,
                // multiplied before the integer division. Example: height 90, animSpeed term 4 and
                // stateIndex term 3 give 4*90/3 = 120.
                target.width = -2053541003 * target.animSpeed * (target.height * 1183602217)
                        / (653830499 * target.stateIndex) * -164062501;
            }

            if (4 == target.heightMode) {
                target.height = 1957013017 * (((target.width * 175886675) * (653830499 * target.stateIndex))
                        / (target.animSpeed * -2053541003));
            }

            // Applies only with client.minSizeEnabled, and only for a widget whose config packed
            // term is nonzero or whose type term is 0. When both sides are under 5, both are
            // replaced with fixed values; otherwise only a non-positive side is replaced, so a
            // 3x40 widget keeps its size.
            if (client.minSizeEnabled && ((client.getWidgetConfig(target).packed * 477443505) != 0 || 0 == 1175734171 * target.type)) {
                if ((1183602217 * target.height) < 5 && (175886675 * target.width) < 5) {
                    target.height = 1195130493;
                    target.width = -820312505;
                } else {
                    if ((1183602217 * target.height) <= 0) {
                        target.height = 1195130493;
                    }

                    if ((175886675 * target.width) <= 0) {
                        target.width = -820312505;
                    }
                }
            }

            // This target becomes client.matchedEntity when its contentType equals
            // EntityState.contentWorld.
            if ((-1915572913 * target.contentType) == 1521392399 * EntityState.contentWorld) {
                client.matchedEntity = target;
                // The world view's component, whose size the free camera's field of view follows.
                client.viewport = client.viewportComponent = target;
                // MessageHolder re-places the players and npcs when this component is resized (client.cameraTarget).
                client.cameraTarget = target;
            }
            // The comparison uses the sizes after the minimum-size step, so a change undone by
            // that step queues no event. The event carries target as its source and onResize as
            // its args, and goes to the end of client.scriptEventQueue.
            if (hasTranslateScripts && target.onResize != null
                    && (ambient != 175886675 * target.width || 1183602217 * target.height != previousHeight)) {
                ScriptEvent scriptevent = new ScriptEvent();
                scriptevent.source = target;
                scriptevent.args = target.onResize;
                client.scriptEventQueue.linkLast(scriptevent, (byte) 3);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "mi.kq(" + ')');
        }
    }

    /**
     * Builds and enqueues an ADD_FRIEND_ENTRY packet: one byte with the combined encoded lengths
     * of name and note, then both strings. note is cut to its first 30 characters before it is
     * measured, so the length byte matches the note that is written. A null note throws
     * NullPointerException, which is wrapped.
     */
    public static final void addFriendEntry(String name, String note, byte dummy){
        try {
            final PacketWriter packetWriter = SceneRegion.getClientSettings(-692977839);
            final SpriteBatch b = Mode2.createScriptBuffer(PacketType.ADD_FRIEND_ENTRY, packetWriter.listener, (byte) -8);

            if (note.length() > 30) {
                note = note.substring(0, 30);
            }
            b.buffer.writeByte(StringHelper.encodedLength(name, (byte) -4) + StringHelper.encodedLength(note, (byte) 74), (byte) -72);

            b.buffer.writeString(name, (byte) 0);
            b.buffer.writeString(note, (byte) 0);
            packetWriter.enqueue(b, 514902777);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "mi.lv(" + ')');
        }
    }

    static final void pushBitOr(ScriptState state, int dummy){
        try {
            // Replaces the top two entries, a value beneath and a bit index on top, with that
            // value having the bit set. Example: value 4 and index 1 push 6. Java uses only the
            // low five bits of a shift count, so index 33 acts as 1.
            state.intStackSize -= -1458408678;
            int value = state.intStack[state.intStackSize * -1503809211];
            int bitIndex = state.intStack[state.intStackSize * -1503809211 + 1];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = value | (1 << bitIndex);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "mi.abc(" + ')');
        }
    }

    static final void pushBuildValue(ScriptState state, int dummy){
        try {
            // Pushes the LoginFlow.queueValue term.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = LoginFlow.queueValue * -344037889;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "mi.ami(" + ')');
        }
    }

    /**
     * This method and the three after it pass state and guard straight to another handler. They
     * add only their own label to any RuntimeException.
     */
    static void invalidateSyntheticBase(ScriptState state, byte guard) {
        try {
            CacheByteSource.pushFieldValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "resourcemodule.c489(" + ')');
        }
    }

    static void runOpcode673(ScriptState state, int guard) {
        try {
            ConditionList.pushMembershipFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "resourcemodule.c673(" + ')');
        }
    }

    static void runOpcode835(ScriptState state, byte guard) {
        try {
            IntMath.pushStateEquals(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "resourcemodule.c835(" + ')');
        }
    }

    static void runOpcode843(ScriptState state, int guard) {
        try {
            ScriptOpcodes2.pushCharFromString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "resourcemodule.c843(" + ')');
        }
    }
}
