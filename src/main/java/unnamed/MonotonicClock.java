/*
 * Groups unrelated static client routines that share the client's global state. One part is a
 * synchronized millisecond clock that folds backward jumps of System.currentTimeMillis into a
 * running offset. Script ops pop their arguments from a ScriptState and push results back. One
 * routine eases the camera height toward a target set by the terrain in a 9 by 9 tile window
 * around the camera, and another switches window modes and lays the canvas out again. Most
 * routines catch RuntimeException and rethrow it through ExceptionWrapper.wrapException with a
 * short tag, while Errors pass through unwrapped.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public final class MonotonicClock {
    /**
     * lastTimeMillis and timeOffset are shared by both clock methods and are only touched under
     * the class lock, since both methods are static synchronized. Each is written multiplied by
     * one constant and read multiplied by another.
     */
    static long lastTimeMillis;
    static long timeOffset;
    public static int cameraScale;

    // Adds the size of any backwards jump of the system clock to the offset, so returned times never decrease
    public static final synchronized long nextMonotonicTime(byte ignored) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Only a reading below the saved one changes the offset. A forward jump leaves it as
            // it is, so the returned time moves ahead by the whole jump.
            if (currentTimeMillis < lastTimeMillis * 609469792156820841L) {
                timeOffset +=
                    8899786020761809971L * (lastTimeMillis * 609469792156820841L - currentTimeMillis);
            }
            // The raw clock reading is saved, not the offset-adjusted result, so the next call
            // compares against what System.currentTimeMillis gave here.
            lastTimeMillis = 2259945796020746969L * currentTimeMillis;
            return currentTimeMillis + 7075745440249112315L * timeOffset;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fx.m(" + ')');
        }
    }

    /**
     * Construction always ends in the Error thrown below, which the RuntimeException handler does
     * not catch, so no instance can be made and the class works through its static members.
     */
    MonotonicClock()
        throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fx.<init>(" + ')');
        }
    }

    /**
     * Same steps as nextMonotonicTime but without the exception wrapping. Both use the same fields
     * under the same lock, so calls through either method extend one sequence.
     */
    public static final synchronized long getMonotonicTime() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < lastTimeMillis * 609469792156820841L) {
            timeOffset +=
                8899786020761809971L * (lastTimeMillis * 609469792156820841L - currentTimeMillis);
        }
        lastTimeMillis = 2259945796020746969L * currentTimeMillis;
        return currentTimeMillis + 7075745440249112315L * timeOffset;
    }

    /**
     * Script op that pops a string from the object stack and sends it as a message
     * (ActionType2.sendMessage).
     */
    static final void executeScriptString(ScriptState state, short ignored) {
        try {
            // The popped slot is cast to String, so a value of another type there raises
            // ClassCastException, which the handler below wraps.
            ActionType2.sendMessage(
                (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483],
                152920844);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fx.alk(" + ')');
        }
    }

    /**
     * Clamps pitch and wraps yaw, then moves the camera height a step toward a target set by the
     * surrounding terrain.
     */
    static final void updateCameraZoom(short ignored) {
        try {
            // The pitch the orbit camera draws with (client.cameraPitch; CodedEnum's and NodeListIterator's
            // callers turn it just before) is kept in the range 1056 to 2785.
            if (client.cameraPitch < 1056.0F) {
                client.cameraPitch = 1056;
            }

            if (client.cameraPitch > 2785.0F) {
                client.cameraPitch = 2785;
            }

            // The loops bring yaw into 0 up to but not including 16384 even when it is several
            // multiples out: 33000 becomes 16616 and then 232, and -100 becomes 16284. Pitch, by
            // contrast, is clamped, not wrapped.
            while (client.cameraYaw >= 16384.0F) {
                client.cameraYaw -= 16384.0F;
            }

            while (client.cameraYaw < 0.0F) {
                client.cameraYaw += 16384.0F;
            }

            // Both lookups are made once and reused for every tile of the window below.
            CollisionMap collisionMap = client.sceneSession.getCollisionMap(-877293963);
            SceneRegion sceneData = client.sceneSession.getSceneData(-1892289862);
            // Shifting right by 9 divides the fine position by 512 to give a tile index, so 3000
            // gives tile 5. baseHeight comes from the unshifted position and is the reference
            // every nearby tile is compared against.
            int tileX = -77995641 * SceneObjectDefinition.loadDepth >> 9;
            int tileY = 1584908891 * ActionType2.sequenceNumber >> 9;
            int baseHeight = SceneHelper.collidesAt((-77995641 * SceneObjectDefinition.loadDepth),
                                                    (1584908891 * ActionType2.sequenceNumber), (741957629 * RegionData.frameCounter),
                                                    -1497586099);
            int maxDiff = 0;

            // The window runs from tile minus 4 to tile plus 4. Requiring tileX of at least 4 and
            // at most width minus 5 keeps tx within 0 to width minus 1, and the same holds for
            // tileY. Near an edge the loops are skipped, maxDiff stays 0 and the target drops to
            // its minimum.
            if (tileX > 3 && tileY > 3 && tileX < client.sceneSession.getWidth(-483336259) - 4 &&
                tileY < client.sceneSession.getHeight(530304519) - 4) {
                for (int tx = tileX - 4; tx <= 4 + tileX; tx++) {
                    for (int ty = tileY - 4; ty <= tileY + 4; ty++) {
                        int layer = 741957629 * RegionData.frameCounter;

                        // On a bridge tile the heights of the layer above are used. The layer < 3
                        // test keeps the bumped layer at 3 or below.
                        if (layer < 3 && collisionMap.isBridge(tx, ty, (short)827)) {
                            layer++;
                        }

                        int offset = 0;
                        byte[][] heightMap = client.sceneSession.getHeightMap(layer, (byte)-67);

                        if (null != heightMap) {
                            // The byte is masked to 0..255 and the product shifted left by 2, so
                            // the offset is 32 times the value: 5 gives 160, and 255 gives 8160. A
                            // null map leaves the offset at 0.
                            offset = 8 * (heightMap[tx][ty] & 0xFF) << 2;
                        }

                        // A layer without plane data adds nothing. Because maxDiff starts at 0 and
                        // only grows, negative differences never lower it.
                        if (null != sceneData.planes && sceneData.planes[layer] != null) {
                            int diff = baseHeight - (sceneData.planes[layer].getTileHeight(tx, ty, -1143109793) - offset);

                            if (diff > maxDiff) {
                                maxDiff = diff;
                            }
                        }
                    }
                }
            }

            // maxDiff is quartered, scaled by 1536 and clamped to 262144..786432. For example, 800
            // gives 200 * 1536 = 307200 and is kept, while 400 gives 153600 and is raised to
            // 262144, as is any case where maxDiff stayed 0.
            int target = (maxDiff >> 2) * 1536;
            if (target > 786432) {
                target = 786432;
            }

            if (target < 262144) {
                target = 262144;
            }

            // The height moves a 24th of the gap when the target is above it and an 80th when
            // below, so it rises faster than it falls. A gap of 2400 steps 100 up or 30 down. With
            // integer division, a gap under 24 (or 80) leaves it unchanged.
            if (target > client.cameraHeight * -818505743) {
                client.cameraHeight +=
                -8423151 *
                    ((target - client.cameraHeight * -818505743) / 24);
            }
            else if (target < client.cameraHeight * -818505743) {
                client.cameraHeight +=
                    (target - -818505743 * client.cameraHeight) / 80 *
                    -8423151;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fx.gy(" + ')');
        }
    }

    /**
     * Mode 3 asks for full screen at width by height, mode 1 centres a fixed-size canvas, and mode
     * 2 or more sets client.resizeFlag. With restore true the canvas is not sized here;
     * ViewRenderer.restoreView is called instead.
     */
    static void resizeGameView(int ignored, int mode, int width, int height, boolean restore, int extra) {
        try {
            // An open full-screen frame is dropped when the new mode is not 3 or the size differs
            // from the one saved when it was made. An identical request keeps it, so the block
            // below does not build it again.
            if (ArchiveHelper.fullscreenAvailable && null != FullscreenHolder.fullscreen &&
                (mode != 3 ||
                 width != WindowSize.requestedWidth * -395002069 ||
                 1035488865 * WindowRequest.requestedHeight != height)) {
                FullscreenManager.exitFullscreen(DataEntry.sharedCache, FullscreenHolder.fullscreen, -288281979);
                FullscreenHolder.fullscreen = null;
            }

            // The size is recorded and saved only when creation returned a frame. A null result
            // leaves the saved size as it was and leads to the fallback below.
            if (ArchiveHelper.fullscreenAvailable && mode == 3 &&
                FullscreenHolder.fullscreen == null) {
                FullscreenHolder.fullscreen = FullscreenFactory.create(DataEntry.sharedCache, width, height, 0, 0,
                                                            1330386128);

                if (null != FullscreenHolder.fullscreen) {
                    WindowSize.requestedWidth = width * 1293420419;
                    WindowRequest.requestedHeight = height * -505358943;
                    ClientConfig.saveSlotA();
                }
            }

            // The script ops and the window-mode query (DimensionFlag.getSpeedFlag: 3 = fullscreen) test
            // the fullscreen frame under this name.
            ScriptOps6.gameFrame = (java.awt.Frame) FullscreenHolder.fullscreen;

            // Full screen was asked for but is unavailable or could not be made, so
            // Display.setMode is called with the stored option and this call returns before any
            // layout.
            if (3 == mode && (!ArchiveHelper.fullscreenAvailable || null == FullscreenHolder.fullscreen)) {
                Display.setMode(ObjectDefinition.options.toolState.getValueFor(-108811679), -1, -1, true, 404060907);
                return;
            }

            Container container = GameShell.getContainer((byte)-16);
            // The canvas goes into the full-screen frame just made, or back from the one just left,
            // and takes the key focus there (GameShell.createCanvas does the same at the start).
            if (GameShell.canvas.getParent() != container) {
                container.add(GameShell.canvas);
                GameShell.canvas.requestFocus();
            }

            // The drawable size is the full-screen size, else the frame size minus its border
            // insets, else the container size. An 800 wide frame with 8 pixel insets on the left
            // and right gives 784.
            if (FullscreenHolder.fullscreen != null) {
                WindowBounds.frameWidth = -6886049 * width;
                WindowBounds.frameHeight = 2120971681 * height;
            }
            else if (null != GameShell.frame) {
                Insets insets = GameShell.frame.getInsets();
                WindowBounds.frameWidth =
                    (GameShell.frame.getSize().width -
                     (insets.left + insets.right)) *
                    -6886049;
                WindowBounds.frameHeight = (GameShell.frame.getSize().height -
                               (insets.top + insets.bottom)) *
                              2120971681;
            }
            else {
                WindowBounds.frameWidth = container.getSize().width * -6886049;
                WindowBounds.frameHeight = container.getSize().height * 2120971681;
            }

            // A width or height of zero or less is replaced by a fixed value, so the centring
            // arithmetic below never starts from an empty size.
            if (WindowBounds.frameWidth * 798273183 <= 0) {
                WindowBounds.frameWidth = -6886049;
            }

            if (WindowBounds.frameHeight * -1791644063 <= 0) {
                WindowBounds.frameHeight = 2120971681;
            }

            // In mode 1 the view keeps the canvas size and is centred horizontally with offsetY 0:
            // a frame width of 1000 and a canvas width of 765 give offsetX (1000 - 765) / 2 = 117.
            // Other modes leave sizing to ScreenBuffer.resize.
            if (1 != mode) {
                ScreenBuffer.resize((byte)75);
            }
            else {
                UiConstants.viewWidth = client.canvasWidth * 244346115;
                client.offsetX =
                    (798273183 * WindowBounds.frameWidth -
                    client.canvasWidth * 2114981537) /
                    2 * -548898687;
                ClientState.viewHeight = client.canvasHeight * 1018633997;
                client.offsetY = 0;
            }

            if (ClientSettings.windowMode != Base64Util.resizableMode && 1924549259 * UiConstants.viewWidth < 1024 &&
                1638701253 * ClientState.viewHeight < 768) {
            }

            if (!restore) {
                GameShell.canvas.setSize(1924549259 * UiConstants.viewWidth, 1638701253 * ClientState.viewHeight);
                ArrayFormatter.toolkit.resizeCanvas(GameShell.canvas, 1924549259 * UiConstants.viewWidth, 1638701253 * ClientState.viewHeight,
                                  (short)255);
                // When the canvas sits directly in the frame, the insets are added because AWT
                // frame coordinates include the title bar and borders.
                if (GameShell.frame == container) {
                    Insets insets = GameShell.frame.getInsets();
                    GameShell.canvas.setLocation(client.offsetX * 2001717121 +
                                       insets.left,
                                       insets.top +
                                       client.offsetY * -395055281);
                }
                else {
                    GameShell.canvas.setLocation(2001717121 * client.offsetX,
                                       client.offsetY * -395055281);
                }
            }
            else {
                ViewRenderer.restoreView(-2057217702);
            }

            if (mode >= 2) {
                client.resizeFlag = true;
            }
            else {
                client.resizeFlag = false;
            }

            ClientTasks.reportClientStats(-315169449);

            // A value of -1 means no root interface, so reload runs only when one is set.
            if (-1 != client.rootInterface * -2038649781) {
                ResourceLoader.reload(true, 1068670664);
            }

            if (SceneRegion.getInstance(-1079634928).getActiveView(241342682) != null &&
                (RecordDefinition.isSpecialType((client.gameState * 462140083), 918280685) || HitSplatRenderer.matchesLayer(
                    (client.gameState * 462140083), -1239407750))) {
                ClientPreset.sendLayoutPacket(SceneRegion.getInstance(-1140850449), -1590234121);
            }

            // The bound 113 needs client.dirtyFlags to be at least that long. A shorter array
            // throws ArrayIndexOutOfBoundsException, which is wrapped below.
            for (int i = 0; i < 113; i++) {
                client.dirtyFlags[i] = true;
            }

            client.needsRedraw = true;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fx.fr(" + ')');
        }
    }

    /**
     * Pops one int from the script int stack and pushes nothing back.
     */
    static final void closeWidgetFromStack(ScriptState state, int ignored) {
        try {
            int widgetId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];

            // -1 stands for no widget, so nothing is closed; any other value goes to
            // ColorUtil.closeWidget.
            if (widgetId != -1) {
                ColorUtil.closeWidget(widgetId, 1609309319);
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fx.aso(" + ')');
        }
    }

    static final void lookupTextByName(ScriptState state, int ignored) {
        try {
            // The op takes one string and one int. The result goes into the int slot the id was
            // just popped from, so it leaves one int on the stack.
            String name = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            int textId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            TextMeasurer measurer = TextLoader.load(TextContext.store, textId, 0, -763020142);
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
                measurer.measure(name, ColorUtil.markerSprites, 1763490563);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fx.acz(" + ')');
        }
    }
}
