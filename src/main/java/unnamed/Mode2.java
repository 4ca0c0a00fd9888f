/*
 * Defines nine fixed Mode2 instances numbered 0 to 8, each holding its number multiplied by a
 * constant. It also carries static script handlers and packet setup. The handlers pop arguments
 * from a ScriptState, then drive the widget tree, the renderer or the camera field of view.
 * createScriptBuffer builds an outgoing packet with a buffer sized for its type and its opcode
 * already written. resetCaches empties the collision caches and their tile grids.
 */
package unnamed;

public class Mode2 {
    public static final Mode2 FIRST;
    static final Mode2 SEVENTH;
    /**
     * ZERO is built at its declaration, before the static block creates the other eight in numeric
     * order.
     */
    static final Mode2 ZERO = new Mode2(0);
    public static final Mode2 THIRD;
    public static final Mode2 FOURTH;
    static final Mode2 SIXTH;
    static final Mode2 SECOND;
    public static final Mode2 FIFTH;
    static final Mode2 EIGHTH;
    final int value;

    /**
     * Pops one int and passes it to the widget tree's select.
     */
    static final void handleVarPop(ScriptState state, int dummy) {
        try {
            state.intStackSize -= 1418279309;
            int value = state.intStack[state.intStackSize * -1503809211];
            WidgetRenderer.widgetTree.select(value, -355608339);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "or.ua(" + ')');
        }
    }

    Mode2(int value) {
        try {
            this.value = 2079830865 * value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "or.<init>(" + ')');
        }
    }

    /**
     * When fullscreen is available and a game frame exists, first calls CharUtil.applyMode with
     * the stored tool state. Then, if the current viewport is ScriptOps7.INSTANCE, it shows the
     * dialog and ends the process with status 0; otherwise it opens the main interface.
     */
    static final void handleExitCheck(ScriptState state, byte dummy) {
        try {
            if (ArchiveHelper.fullscreenAvailable && null != ScriptOps6.gameFrame) {
                CharUtil.applyMode(ObjectDefinition.options.toolState.getValue(-262670812), -1, -1, false, 1240718339);
            }
            if (ScaledViewport.getCurrent((byte) -53) == ScriptOps7.INSTANCE) {
                MiscUtil.showDialog(1504293039);
                System.exit(0);
            } else {
                SceneBuilder.openMainInterface(1956701750);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "or.aie(" + ')');
        }
    }

    /**
     * Pops three ints and turns each extent into an angle of 2*atan(extent/2/distance) radians;
     * zoom 512 at distance 256 gives 2*atan(1), about 1.5708. Float division means distance 0
     * gives pi for a positive extent and NaN for extent 0, rather than an exception.
     */
    static final void computeFovAngles(ScriptState state, byte dummy) throws SpriteDrawException {
        try {
            state.intStackSize -= -40129369;
            int zoom = state.intStack[-1503809211 * state.intStackSize];
            int height = state.intStack[(-1503809211 * state.intStackSize) + 1];
            int distance = state.intStack[(-1503809211 * state.intStackSize) + 2];
            float hFov = (float) (2.0d * Math.atan(zoom / 2.0f / distance));
            float vFov = (float) (2.0d * Math.atan(height / 2.0f / distance));
            ScriptOps.sharedCache.setFieldOfView(hFov, vFov, (byte) 55);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "or.akn(" + ')');
        }
    }

    /**
     * Fails with a wrapped RuntimeException when the feature is unavailable, or when the active
     * object is not a GameEngine. sceneDirty is set only after the segment is appended.
     */
    static final void sendSceneUpdate(ScriptState state, byte dummy) {
        try {
            if (!ScriptOps.sharedCache.getFeatures(-1991504092).isAvailable(826402084)) {
                throw new RuntimeException();
            }
            GameEngine gameEngine = (GameEngine) ScriptOps.sharedCache.getRenderer((byte) 100);
            gameEngine.addSegmentChecked(MapRegionLoader.clientRef, -1, 0.0f, 1701918761);
            client.sceneDirty = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "or.akj(" + ')');
        }
    }

    /**
     * Sizes the buffer from the packet size: -1 gives 260 bytes, -2 gives 10000, up to 18 gives
     * 20, up to 98 gives 100, and anything larger gives 260. A 50-byte packet therefore gets 100.
     * Negative sizes other than -1 and -2 fall into the 20-byte case. The opcode is the first byte
     * written, and state starts at 0.
     */
    public static SpriteBatch createScriptBuffer(PacketType packetType, ResourceIO statefulConsumer, byte dummy) {
        try {
            SpriteBatch scriptBuffer = CameraUtil.obtainBatch(-1694562477);
            scriptBuffer.location = packetType;
            scriptBuffer.size = packetType.packetSize * 378509939;
            // Negative sizes mark variable-length packets.
            if (-739149653 * scriptBuffer.size == -1) {
                scriptBuffer.buffer = new BitBuffer(260);
            } else if (-2 == -739149653 * scriptBuffer.size) {
                scriptBuffer.buffer = new BitBuffer(10000);
            } else if (-739149653 * scriptBuffer.size <= 18) {
                scriptBuffer.buffer = new BitBuffer(20);
            } else if (-739149653 * scriptBuffer.size <= 98) {
                scriptBuffer.buffer = new BitBuffer(100);
            } else {
                scriptBuffer.buffer = new BitBuffer(260);
            }
            scriptBuffer.buffer.setInput(statefulConsumer, 548681478);
            // The opcode goes out through the key stream set above (the incoming opcodes are read through theirs).
            scriptBuffer.buffer.putByteChecked(-1579985825 * scriptBuffer.location.packetId, (byte) 13);
            scriptBuffer.state = 0;
            return scriptBuffer;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "or.f(" + ')');
        }
    }

    /**
     * Resets world state and clears both caches, then nulls every slot of the 3 by 5 tileSprites
     * and tileModels grids.
     */
    static void resetCaches(int dummy) {
        try {
            SceneHelper.resetWorldState(-1219608499);
            CollisionCache.currentLoc = null;
            PingQueue.activeGroup = null;
            CollisionCache.spriteCache.clear(-1832962150);
            CollisionCache.modelCache.clear(-1723139942);
            for (int widthIdx = 0; widthIdx < 3; widthIdx++) {
                for (int depthIdx = 0; depthIdx < 5; depthIdx++) {
                    CollisionCache.tileSprites[widthIdx][depthIdx] = null;
                    CollisionCache.tileModels[widthIdx][depthIdx] = null;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "or.dp(" + ')');
        }
    }

    static {
        FIRST = new Mode2(1);
        SECOND = new Mode2(2);
        THIRD = new Mode2(3);
        FOURTH = new Mode2(4);
        FIFTH = new Mode2(5);
        SIXTH = new Mode2(6);
        SEVENTH = new Mode2(7);
        EIGHTH = new Mode2(8);
    }

    /** Same as createScriptBuffer. */
    public static SpriteBatch createPacket(PacketType packetType, ResourceIO statefulConsumer, byte dummy) {
        return createScriptBuffer(packetType, statefulConsumer, dummy);
    }
}
