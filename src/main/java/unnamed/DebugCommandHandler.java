/*
 * Builds and queues a NODE_STATE packet from the node's fields, and runs numbered client debug
 * commands. onResult and run write the same field sequence into a buffer from
 * Mode2.createScriptBuffer and hand it to client.packetWriter. dispatch forwards to onResult, so
 * all three paths queue an identical packet. The constructor caps three of its values before
 * passing everything to GameNodeBase. runDebugCommand, reached through execute, switches on a
 * command code over client globals, memory, the window frame and scene state, and reports any
 * Exception as a localized error message.
 */
package unnamed;

public class DebugCommandHandler extends GameNodeBase implements Listener {
    @Override
    public void onResult(int code) {
        SpriteBatch buf = Mode2.createScriptBuffer(PacketType.NODE_STATE, client.packetWriter.packetContext, (byte) -21);
        // Field order here is the packet layout, and run writes the same sequence, so a change to
        // one must be made in the other.
        buf.buffer.writeIntReordered(this.windowId * -452120919, 2125587773);
        // The two flags share one byte: mode0 adds 2 and mode1 adds 1, so mode0 true with mode1
        // false writes 2 and both true write 3.
        int mode = this.mode0 ? 2 : 0;
        int mode2 = 0 | (this.mode1 ? 1 : 0);
        buf.buffer.writeByte(mode | mode2, -1946265521);
        buf.buffer.writeShortAdded(this.protocolVersion * 1458699427, (byte) -127);
        buf.buffer.writeShortReversed(this.gameVersion * 1370625739, -1093108530);
        buf.buffer.writeIntInverse(702234675 * this.dataId, -934406408);
        buf.buffer.writeByteC(1543399583 * this.dataPart, 340771808);
        buf.buffer.writeByte(-2070547989 * this.dataValue, -311217262);
        buf.buffer.writeShortInverse(-96696545 * this.trailingValue, (short) 622);
        // The buffer is handed to the packet writer only after the last field, so the queued
        // packet is complete.
        client.packetWriter.queue(buf, 514902777);
    }

    @Override
    public void run() {
        SpriteBatch buf = Mode2.createScriptBuffer(PacketType.NODE_STATE, client.packetWriter.packetContext, (byte) -25);
        buf.buffer.writeIntReordered(this.windowId * -452120919, 2004067934);
        int mode = this.mode0 ? 2 : 0;
        int mode2 = 0 | (this.mode1 ? 1 : 0);
        buf.buffer.writeByte(mode | mode2, 1813999044);
        buf.buffer.writeShortAdded(this.protocolVersion * 1458699427, (byte) -86);
        buf.buffer.writeShortReversed(this.gameVersion * 1370625739, 1717629088);
        buf.buffer.writeIntInverse(this.dataId * 702234675, -558681992);
        buf.buffer.writeByteC(1543399583 * this.dataPart, 340771808);
        buf.buffer.writeByte(this.dataValue * -2070547989, -1821219484);
        buf.buffer.writeShortInverse(this.trailingValue * -96696545, (short) 622);
        client.packetWriter.queue(buf, 514902777);
    }

    DebugCommandHandler(int windowId, int windowIndex, int protocolVersion, int gameVersion, int dataId,
                        int dataPart, boolean mode0, boolean mode1, int dataValue) {
        // protocolVersion is capped at 65535, and dataId and dataValue at 255. A larger value is
        // replaced by its cap (70000 becomes 65535), while negative values pass through unchanged.
        super(windowId, windowIndex, protocolVersion > 65535 ? 65535 : protocolVersion, gameVersion, dataId > 255 ? 255 : dataId, dataPart, mode0, mode1, dataValue > 255 ? 255 : dataValue);
    }

    // Runs a numbered debug command; any exception is reported as a localized message.
    static void runDebugCommand(int code, byte b) {
        // Codes 24 and 17 throw before the try. As Errors they would escape catch (Exception)
        // anyway, so they propagate to the caller.
        if (code == 24)
            throw new Error();
        if (code == 17) {
            throw new OutOfMemoryError();
        }
        // Codes not matched below do nothing. A failure inside a branch leaves that branch's
        // earlier steps applied and only logs the error text.
        try {
            if (code == 27)
                ScriptOps5.resetFlags(1177359561);
            else if (code == 21) {
                TimedSync.logMessage("" + -2121045417 * PlayerInfo.reportedValue, 2113222437);
            } else if (3 == code) {
                PathState state = client.playerState.getState(-1892289862).pathState;
                // Flips the flag on the current path state, so two code 3 commands restore it.
                state.flag = !state.flag;
            } else if (29 == code) {
                client.debugEnabled = true;
            } else if (code == 26) {
                client.debugEnabled = false;
            } else if (19 == code) {
                client.statsOverlay.toggle((byte) -106);
            } else if (10 == code) {
                // Releases script memory and requests garbage collection ten times before
                // measuring, then logs used heap in KiB. With 200 MiB total and 50 MiB free,
                // (209715200 - 52428800) / 1024 logs 153600.
                ScriptRunner.releaseMemory((byte) 123);
                for (int i = 0; i < 10; ++i)
                    System.gc();
                Runtime runtime = Runtime.getRuntime();
                int n = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                TimedSync.logMessage("" + n, 1868945767);
            } else if (16 == code) {
                ScriptRunner.releaseMemory((byte) 71);
                for (int i = 0; i < 10; ++i)
                    System.gc();
                Runtime runtime = Runtime.getRuntime();
                int n = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                TimedSync.logMessage("" + n, 1937680692);
                // Logs usage once, clears the scene, repeats the release and collection, and logs
                // again, so the two numbers bracket the scene clear.
                SceneRegion.clearScene(-1808552054);
                ScriptRunner.releaseMemory((byte) 8);
                for (int i = 0; i < 10; ++i)
                    System.gc();
                n = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                TimedSync.logMessage("" + n, 2056939060);
            } else if (23 == code) {
                TimedSync.logMessage(GraphicsContext.active.rebuild(1885528749) ? "Success" : "Failure", 1875541618);
            } else if (code == 20)
                EntryPool.shared.clear((byte) 38);
            else if (2 == code)
                MenuHandler2.current.show((byte) 61);
            else if (code == 8)
                MenuHandler2.current.hide(93073296);
            else if (code == 9)
                GameShell.frame.setLocation(50, 50);
            else if (15 == code)
                GameShell.frame.setLocation(2001717121 * client.offsetX, -395055281 * client.offsetY);
            else if (code == 5) {
                ThreadUtil.scheduleUpdate(915019981);
            } else if (code == 14) {
                // Code 14 records the current monotonic time and marks an update pending before
                // scheduling it, whereas code 5 only schedules.
                client.playerState.lastUpdateTime = MonotonicClock.nextMonotonicTime((byte) -48) * -7733257643376088639L;
                client.playerState.updatePending = true;
                ThreadUtil.scheduleUpdate(915019981);
            } else if (code == 6) {
                Coordinate p = GameEngine.pool.getTransform().position;
                // Shifting right by 9 divides by 512 and rounds down, so x 3200 and z 1100 log "6
                // 2".
                TimedSync.logMessage(((int) p.x >> 9) + " " + ((int) p.z >> 9), 1823193122);
            } else if (28 == code) {
                Coordinate p = GameEngine.pool.getTransform().position;
                // Reads the current plane's grid at the same shifted position that code 6 prints.
                TimedSync.logMessage("" + client.playerState.getState(-1892289862).planes[GameEngine.pool.plane].valueAt((int) p.x >> 9, (int) p.z >> 9, 1830857699), 2025591363);
            } else if (code == 25) {
                // Each line logs a current count and then its limit: primary, then secondary, then
                // the model cache's remaining and capacity.
                TimedSync.logMessage(EntityState.primary.getCount((byte) -58) + " " + EntityState.primary.getLimit(146257788), 1961240308);
                TimedSync.logMessage(EntityState.secondary.getCount((byte) -8) + " " + EntityState.secondary.getLimit(146257788), 2102139638);
                TimedSync.logMessage(FontRegistry.definitions.modelCache.getRemaining() + " " + FontRegistry.definitions.modelCache.getCapacity(), 2109965309);
            } else if (7 == code) {
                HttpRequestQueue.updateRegion(false, 1784252885);
            } else if (code == 22) {
                client.altMode = !client.altMode;
                // The toggled altMode is passed to the toolkit before the scene region is rebuilt.
                ArrayFormatter.toolkit.setDebug(client.altMode);
                SceneRegion.rebuild(1418279309);
            } else if (11 == code) {
                // Codes 11, 1 and 13 each store a different debugDisplayMode value and then apply
                // it through the player state.
                client.debugDisplayMode = 0;
                client.playerState.applyMode(30376274);
            } else if (code == 1) {
                client.debugDisplayMode = 1161049933;
                client.playerState.applyMode(30376274);
            } else if (13 == code) {
                client.debugDisplayMode = -1972867430;
                client.playerState.applyMode(30376274);
            }
        } catch (Exception e) {
            // Any Exception from a branch ends the command and logs the error text in the current
            // language.
            TimedSync.logMessage(LocalizationTable.errorText.localize(ScriptConstants.language, -2049684472), 2093235912);
        }
    }

    static final void executeScriptLookup(ScriptState s, int marker) {
        // Pops one int. Its high 16 bits select the struct, and ParamUtil.lookupEntry finds the
        // component for the same value.
        int index = s.intStack[(s.intStackSize -= 1418279309) * -1503809211];
        EntityState entryIndex = ParamUtil.lookupEntry(index, 1332920997);
        // A popped value of 327683, which is (5 << 16) | 3, selects ParamTypes.groups[5].
        ScriptContext structEntry = ParamTypes.groups[index >> 16];
        HandlerFactory.setWidgetBounds(entryIndex, structEntry, s, 1642077920);
    }

    @Override
    public void dispatch(int guard) {
        // Delegates to onResult, so dispatching queues the NODE_STATE packet.
        onResult(guard);
    }

    /**
     * The command holder's run (ModelFactory.processCommand pops the command and a parameter): the
     * numbered debug command, runDebugCommand, which nothing else calls. The parameter is not read.
     */
    void execute(int command, int parameter, byte guard) {
        runDebugCommand(command, guard);
    }
}
