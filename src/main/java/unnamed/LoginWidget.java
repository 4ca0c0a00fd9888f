/*
 * Actor whose draw, start, stop, reset and advance hooks all call
 * PeriodicTaskRunner.returnToLogin(true, ...). Two static helpers sit beside it. drawFrame loads
 * five shared sprites from three cache groups on first use and tiles them into a frame around a
 * rectangle. processLogin is polled and driven by the static state field: from HANDSHAKE it opens
 * a stream, builds and sends a login packet and moves to AWAITING_RESPONSE. From there it waits
 * for one response byte, sets up the ciphers on success, and then clears state.
 */
package unnamed;

import java.io.IOException;

public class LoginWidget extends Actor {
    /**
     * The current login step. Null means processLogin returns at once, and processLogin sets it
     * back to null after handling a response byte.
     */
    static ConnectionState state;

    @Override
    public void draw() {
        PeriodicTaskRunner.returnToLogin(true, -1902693013);
    }

    @Override
    public void advance(int guard) {
        try {
            PeriodicTaskRunner.returnToLogin(true, -1846267751);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.f(" + ')');
        }
    }

    @Override
    public void start() {
        PeriodicTaskRunner.returnToLogin(true, -2138633408);
    }

    LoginWidget(ByteReader reader) {
        super(reader);

        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.<init>(" + ')');
        }
    }

    @Override
    public void stop() {
        PeriodicTaskRunner.returnToLogin(true, -1960645410);
    }

    @Override
    public void reset() {
        PeriodicTaskRunner.returnToLogin(true, -2126910653);
    }

    static void drawFrame(GfxContext gfx, int x, int y, int width, int height, int topOffset, short guard) {
        try {
            // Sprites load only when one of the three checked sprites is still missing and all
            // three cache groups are loaded. Calls made before the groups arrive skip loading and
            // draw nothing.
            if ((WidgetLayer.currentTarget == null || DateFormats.clockSource == null || null == SceneRenderer.sharedConfig)
                    && WidgetMenu.sharedCache.isGroupLoaded(1091398181 * RectBounds.instanceCount, 1318509031)
                    && WidgetMenu.sharedCache.isGroupLoaded(-237312563 * PlayerSync.syncCounter, 1567874961)
                    && WidgetMenu.sharedCache.isGroupLoaded(-1024310945 * MovingEntity2.sequence, -114344353)) {
                BitBuffer2 sideBuffer = SpriteDecoder2.loadFrameFromGroup(WidgetMenu.sharedCache, -237312563 * PlayerSync.syncCounter, 0);
                DateFormats.clockSource = gfx.getLightBuffer(sideBuffer, true);
                // The sprite drawn at the left edge and the one drawn at the right edge both come
                // from one frame. The second is made after flipBuffer, and the bottom corners are
                // built the same way.
                sideBuffer.flipBuffer();
                CommandResolver.cachedBridge = gfx.getLightBuffer(sideBuffer, true);
                WidgetLayer.currentTarget = gfx.getLightBuffer(SpriteDecoder2.loadFrameFromGroup(WidgetMenu.sharedCache, 1091398181 * RectBounds.instanceCount, 0), true);
                BitBuffer2 cornerBuffer = SpriteDecoder2.loadFrameFromGroup(WidgetMenu.sharedCache, -1024310945 * MovingEntity2.sequence, 0);
                SceneRenderer.sharedConfig = gfx.getLightBuffer(cornerBuffer, true);
                cornerBuffer.flipBuffer();
                ModuleArray.pendingHandler = gfx.getLightBuffer(cornerBuffer, true);
            }

            if (WidgetLayer.currentTarget != null && DateFormats.clockSource != null && SceneRenderer.sharedConfig != null) {
                // This is the number of whole bottom tiles between the two corners. For example,
                // width 100, corner width 10 and tile width 16 gives (100 - 20) / 16 = 5, leaving
                // a gap of 0 to 15 pixels unfilled.
                int count = (width - SceneRenderer.sharedConfig.width() * 2) / WidgetLayer.currentTarget.width();

                int index;
                for (index = 0; index < count; index++) {
                    WidgetLayer.currentTarget.drawAt(index * WidgetLayer.currentTarget.width() + x + SceneRenderer.sharedConfig.width(), y + height - WidgetLayer.currentTarget.height());
                }

                // Side pieces fill from topOffset down to the top of the corners. Integer division
                // again drops any partial piece.
                count = (height - topOffset - SceneRenderer.sharedConfig.height()) / DateFormats.clockSource.height();

                for (index = 0; index < count; index++) {
                    DateFormats.clockSource.drawAt(x, topOffset + index * DateFormats.clockSource.height() + y);
                    CommandResolver.cachedBridge.drawAt(x + width - CommandResolver.cachedBridge.width(), topOffset + index * DateFormats.clockSource.height() + y);
                }

                SceneRenderer.sharedConfig.drawAt(x, y + height - SceneRenderer.sharedConfig.height());
                // The right corner is placed using the left corner's width and height, so both
                // corner sprites must share one size.
                ModuleArray.pendingHandler.drawAt(x + width - SceneRenderer.sharedConfig.width(), y + height - SceneRenderer.sharedConfig.height());
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.bt(" + ')');
        }
    }

    static void processLogin(int guard) {
        try {
            if (null == state) {
                return;
            }

            try {
                int timeout;
                // The idle limit is 250 ticks while retryCount is zero and 2000 otherwise. Going
                // past it calls Opcode.resetState, but the code below still runs in the same call.
                if (0 == -558216671 * LoginController.retryCount) {
                    timeout = 250;
                } else {
                    timeout = 2000;
                }

                LoginController.idleTicks -= 1997248995;
                if (-1298428875 * LoginController.idleTicks > timeout) {
                    Opcode.resetState(-1953578271);
                }

                if (state == ConnectionState.HANDSHAKE) {
                    client.loginPanel.connect(PacketCodec.openStream(EntryRegistry.stagedRequest.getAddress(-485474200), 15000, -1817120767), EntryRegistry.stagedRequest.key, (byte) -117);
                    client.loginPanel.clear(1673892116);
                    SpriteBatch packet = TaskHandle.createBuffer(-770664586);
                    packet.buffer.putByte(1562623313 * ScriptCommand.OPCODE_28.opcodeId, (byte) -55);
                    packet.buffer.putShortLE(0, -1121490579);
                    // This position comes after the opcode and a placeholder short. putShortAt
                    // later writes position minus sizeStart, which is the length of everything
                    // written after this point.
                    int sizeStart = packet.buffer.position * 1474630517;
                    packet.buffer.putShortLE(806, -1541554802);
                    packet.buffer.putShortLE(1, 1457973886);
                    // createHandshake writes into the packet and returns the key array kept in
                    // Dispatcher.pixelSizes. The same array later seeds the outbound cipher and,
                    // with 50 added to each key, the inbound one.
                    Dispatcher.pixelSizes = LoginHandler.createHandshake(packet, -1420533865);
                    // Everything from here through the host profile is the span passed with the
                    // keys to xteaDecryptSized.
                    int encryptedStart = packet.buffer.position * 1474630517;
                    packet.buffer.putCString(client.buildVersion, (byte) 0);
                    packet.buffer.putShortLE(486826807 * client.displayMode, 697678675);
                    packet.buffer.putIntBE(-1462898011 * client.displayWidth, -2044147674);
                    packet.buffer.putIntBE(1092121533 * client.displayHeight, 1448406293);
                    packet.buffer.putCString(Base64Util.sharedText, (byte) 0);
                    packet.buffer.putByte(ScriptConstants.language.getVariant((byte) 5), (byte) -106);
                    packet.buffer.putByte(1132515805 * client.platform.id, (byte) 2);
                    JobQueue.writeSeed(packet.buffer, -1212772888);
                    String playerName = client.playerName;
                    // A flag byte records whether a name follows, so an absent name and an empty
                    // one are written differently.
                    packet.buffer.putByte(playerName == null ? 0 : 1, (byte) -13);
                    if (null != playerName) {
                        packet.buffer.putCString(playerName, (byte) 0);
                    }

                    ParamTypes.hostProfile.encode(packet.buffer, -1251350527);
                    packet.buffer.position += 1897153035;
                    packet.buffer.xteaDecryptSized(Dispatcher.pixelSizes, encryptedStart, 1474630517 * packet.buffer.position, 898028529);
                    packet.buffer.putShortAt(1474630517 * packet.buffer.position - sizeStart, 1566725583);
                    client.loginPanel.send(packet, 514902777);
                    client.loginPanel.flush(322832521);
                    // There is no return here, so the AWAITING_RESPONSE branch below runs in the
                    // same call.
                    state = ConnectionState.AWAITING_RESPONSE;
                }

                if (state != ConnectionState.AWAITING_RESPONSE) {
                    return;
                }

                if (client.loginPanel.getChild(435768910) == null) {
                    Opcode.resetState(503506655);
                    return;
                }

                // One byte is read, and only once isSet reports it. If it is not ready, the call
                // falls through and returns, and the next call checks again.
                if (client.loginPanel.getChild(313143724).isSet(1, (byte) 0)) {
                    client.loginPanel.getChild(353169861).readInto(client.loginPanel.packetBuffer.data, 0, 1, 2025581731);
                    // The byte, masked to 0..255, is looked up among the result kinds. Any result
                    // other than SUCCESS goes to onFailure.
                    ObjectNode.cache = (LoginResult) Dispatcher.findByKey(ProgramBlock.getDirections(1275916350), client.loginPanel.packetBuffer.data[0] & 255, 1982129640);
                    if (ObjectNode.cache == LoginResult.SUCCESS) {
                        client.loginPanel.outboundCipher = new KeyStream(Dispatcher.pixelSizes);
                        int[] outKeys = new int[4];

                        for (int index = 0; index < 4; index++) {
                            // The inbound keys are the outbound keys each plus 50. For example, a
                            // key of 7 becomes 57.
                            outKeys[index] = Dispatcher.pixelSizes[index] + 50;
                        }

                        client.loginPanel.inboundCipher = new KeyStream(outKeys);
                        new KeyStream(outKeys);
                        client.loginPanel.packetBuffer.setCipher(client.loginPanel.inboundCipher, 984547104);
                        MapIndex.setClientState(0, (byte) -72);
                        // After success, the panel's buffer position, packet types and size are
                        // reset, so the next read starts at position 0 with the inbound cipher
                        // set.
                        client.loginPanel.clear(1706874647);
                        client.loginPanel.packetBuffer.position = 0;
                        client.loginPanel.packetType = null;
                        client.loginPanel.lastPacketType = null;
                        client.loginPanel.secondLastPacketType = null;
                        client.loginPanel.packetSize = 0;
                        Defaults.slotTable.resolver.resetAll(2064623079);
                        SceneObject2.clearCaches(-1387904019);
                    } else {
                        client.loginPanel.onFailure(992656919);
                    }

                    client.loginPanel.pendingTask = null;
                    state = null;
                    return;
                }
            } catch (IOException e) {
                // Any IOException during connect, send or read ends in Opcode.resetState, and
                // state is left unchanged by this method.
                Opcode.resetState(1719412826);
                return;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.e(" + ')');
        }
    }
}
