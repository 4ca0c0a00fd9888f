/*
 * Keeps a static list of TimedCache handlers that are advanced, drawn and cleared as a group, plus
 * a fixed-size ring of handlers retired from that list. Script-op helpers and a UTF-8 decoder sit
 * alongside. One of the four load methods must run first: each creates the tasks list, the ring
 * and the CacheUpdater handler array, and hands the archive to ScriptFrame and ObjectDefinition3.
 * Each tick method advances every handler and moves those that report false into the ring. The
 * draw methods visit flagged handlers, and the reset methods replace the pool and clear each
 * handler. The ring's size comes from MASKS_SMALL for the current mode, so setMode reallocates it.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TaskQueue {
    static int headIndex = 0;
    static int tailIndex = 0;
    /**
     * Always throws, so the class is used only through its static members.
     */
    TaskQueue() throws Throwable {
        throw new Error();
    }
    static int slotIndex = 0;
    static TimedCache[] slots;
    static int slotCursor = 0;
    /**
     * Null until a load method runs, and every tick, draw and reset method iterates it.
     */
    static List tasks;
    public static void expireTasks(GfxContext gfx, long time) {
        // lastAddedCount takes the current addedCount and addedCount restarts at 0. Between ticks,
        // lastAddedCount therefore reports the previous period's total.
        lastAddedCount = addedCount * -427529169;
        addedCount = 0;
        MonotonicClock.nextMonotonicTime((byte)-44);
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            // A handler whose advance returns false leaves the list through the iterator, which
            // keeps the ongoing iteration valid.
            if (!handler.advance(gfx, time)) {
                iterator.remove();
                // The retired handler is stored at slotIndex. Once the ring has wrapped, this
                // overwrites the oldest retired handler.
                slots[slotIndex * -1763058891] = handler;
                // The index is advanced and masked with the current mode's MASKS_SMALL entry, so
                // it wraps inside slots, whose length is that mask plus one. For example, a mask
                // of 7 gives eight slots, and the index after 7 becomes 0.
                slotIndex = 775151389 * (-1763058891 * slotIndex + 1 & ScriptOps3.MASKS_SMALL[938811133 * mode]);
            }
        }
    }
    static {
        addedCount = 0;
    }
    static int poolIndex;
    static NodeHashTable pool = new NodeHashTable(8);
    static int lastAddedCount = 0;
    /**
     * Same tick as expireTasks: snapshot the counter, advance each handler, retire the ones that
     * return false.
     */
    public static void purgeTasks(GfxContext gfx, long time) {
        lastAddedCount = addedCount * -427529169;
        addedCount = 0;
        MonotonicClock.nextMonotonicTime((byte)-10);
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            if (!handler.advance(gfx, time)) {
                iterator.remove();
                slots[slotIndex * -1763058891] = handler;
                slotIndex = 775151389 * (-1763058891 * slotIndex + 1 & ScriptOps3.MASKS_SMALL[938811133 * mode]);
            }
        }
    }
    /**
     * Builds fresh task state, dropping handlers from any earlier load. It must precede any tick,
     * draw or reset call.
     */
    public static void loadLayout(Archive archive) {
        headIndex = 0;
        tailIndex = 0;
        tasks = new LinkedList();
        CacheUpdater.handlers = new CacheSlot[1024];
        // The ring length is the mode's mask plus one, so masking the index reaches every slot and
        // no more.
        slots = new TimedCache[ScriptOps3.MASKS_SMALL[mode * 938811133] + 1];
        slotIndex = 0;
        slotCursor = 0;
        ScriptFrame.setCurrentSession(archive, (byte)77);
        ObjectDefinition3.setArchiveLoader(archive);
    }
    /**
     * Same reset as loadLayout; only the byte passed to setCurrentSession differs.
     */
    public static void loadFrame(Archive archive) {
        headIndex = 0;
        tailIndex = 0;
        tasks = new LinkedList();
        CacheUpdater.handlers = new CacheSlot[1024];
        slots = new TimedCache[ScriptOps3.MASKS_SMALL[mode * 938811133] + 1];
        slotIndex = 0;
        slotCursor = 0;
        ScriptFrame.setCurrentSession(archive, (byte)121);
        ObjectDefinition3.setArchiveLoader(archive);
    }
    /**
     * Same reset as loadLayout; only the byte passed to setCurrentSession differs.
     */
    public static void loadScene(Archive archive) {
        headIndex = 0;
        tailIndex = 0;
        tasks = new LinkedList();
        CacheUpdater.handlers = new CacheSlot[1024];
        slots = new TimedCache[ScriptOps3.MASKS_SMALL[mode * 938811133] + 1];
        slotIndex = 0;
        slotCursor = 0;
        ScriptFrame.setCurrentSession(archive, (byte)127);
        ObjectDefinition3.setArchiveLoader(archive);
    }
    /**
     * Same reset as loadLayout; only the byte passed to setCurrentSession differs.
     */
    public static void loadSlice(Archive archive) {
        headIndex = 0;
        tailIndex = 0;
        tasks = new LinkedList();
        CacheUpdater.handlers = new CacheSlot[1024];
        slots = new TimedCache[ScriptOps3.MASKS_SMALL[mode * 938811133] + 1];
        slotIndex = 0;
        slotCursor = 0;
        ScriptFrame.setCurrentSession(archive, (byte)48);
        ObjectDefinition3.setArchiveLoader(archive);
    }
    /**
     * Only handlers with flagged set are drawn, in list order, and none are removed.
     */
    public static void renderActive(SceneRegion region, GfxContext gfx) {
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            if (handler.flagged) {
                handler.drawNodes(region, gfx);
            }
        }
    }
    /**
     * Same pass as renderActive.
     */
    public static void drawActive(SceneRegion region, GfxContext gfx) {
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            if (handler.flagged) {
                handler.drawNodes(region, gfx);
            }
        }
    }
    public static void paintActive(SceneRegion region, GfxContext gfx) {
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            if (handler.flagged) {
                handler.drawNodes(region, gfx);
            }
        }
    }
    public static void displayActive(SceneRegion region, GfxContext gfx) {
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            if (handler.flagged) {
                handler.drawNodes(region, gfx);
            }
        }
    }
    /**
     * The pool is replaced rather than emptied. Each handler is cleared but stays in tasks.
     */
    public static void resetAll() {
        pool = new NodeHashTable(8);
        poolIndex = 0;
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            handler.clear();
        }
    }
    static int addedCount = 0;
    public static void resetPending() {
        pool = new NodeHashTable(8);
        poolIndex = 0;
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            handler.clear();
        }
    }
    static int mode = 1920523434;
    public static void setMode(int newMode) {
        // modes outside 0..2 fall back to 0
        if (newMode < 0 || newMode > 2) {
            newMode = 0;
        }
        mode = newMode * -1187221931;
        // Reallocating the ring drops every retired handler and restarts both cursors, so the
        // index always fits the new mask.
        slots = new TimedCache[ScriptOps3.MASKS_SMALL[mode * 938811133] + 1];
        slotIndex = 0;
        slotCursor = 0;
    }
    public static int getModeValue() {
        return mode * 938811133;
    }
    public static int getModeCode() {
        return mode * 938811133;
    }
    /**
     * Same tick as expireTasks.
     */
    public static void cullTasks(GfxContext gfx, long time) {
        lastAddedCount = addedCount * -427529169;
        addedCount = 0;
        MonotonicClock.nextMonotonicTime((byte)-119);
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            if (!handler.advance(gfx, time)) {
                iterator.remove();
                slots[slotIndex * -1763058891] = handler;
                slotIndex = 775151389 * (-1763058891 * slotIndex + 1 & ScriptOps3.MASKS_SMALL[938811133 * mode]);
            }
        }
    }
    static final void setSpriteState(EntityState entity, ScriptContext context, ScriptState state, int dummy) {
        // Lowers intStackSize once, then reads ten consecutive slots from that point, taking
        // operands in the order they were pushed.
        state.intStackSize -= 1297891202;
        entity.customLighting = true;
        // Each light position component is clamped to 0..2816.
        entity.lightX = 715579221 * Math.max(Math.min(state.intStack[-1503809211 * state.intStackSize], 2816), 0);
        entity.lightY = -2005563629 * Math.max(Math.min(state.intStack[1 + state.intStackSize * -1503809211], 2816), 0);
        entity.lightZ = 709525529 * Math.max(Math.min(state.intStack[-1503809211 * state.intStackSize + 2], 2816), 0);
        // Three components, each clamped to 0..255, packed as first << 16 | second << 8 | third.
        // For example, 300, 128 and -5 clamp to 255, 128 and 0 and pack to 16744448.
        entity.ambientColor = -1610892509 * (Math.max(Math.min(state.intStack[3 + state.intStackSize * -1503809211], 255), 0) << 16 | Math.max(Math.min(state.intStack[-1503809211 * state.intStackSize + 4], 255), 0) << 8 | Math.max(Math.min(state.intStack[5 + -1503809211 * state.intStackSize], 255), 0));
        // The light colour and the three intensities are stored without clamping.
        entity.lightColor = state.intStack[6 + state.intStackSize * -1503809211] * -1566489307;
        entity.ambientIntensity = state.intStack[-1503809211 * state.intStackSize + 7] * 646335825;
        entity.lightIntensity = state.intStack[8 + -1503809211 * state.intStackSize] * -1077330935;
        entity.shadowIntensity = 233534687 * state.intStack[state.intStackSize * -1503809211 + 9];
        // Called only after every lighting field has been set.
        ItemWarning.markRegionLoaded(entity, (byte)96);
    }
    /**
     * Decodes length bytes from offset as UTF-8, writing one char per sequence and 65533 for each
     * rejected byte or sequence. The result is trimmed to the chars actually written.
     */
    public static String decodeUtf8(byte[] bytes, int offset, int length, int dummy) {
        char[] chars = new char[length];
        int out = 0;
        int idx = offset;
        int end = length + offset;
        while (idx < end) {
            int unit = bytes[idx++] & 0xFF;
            int codepoint;
            if (unit < 128) {
                // A zero byte is rejected as well, not passed through.
                if (0 == unit) {
                    codepoint = 65533;
                } else {
                    codepoint = unit;
                }
            } else if (unit < 192) {
                codepoint = 65533;
            } else if (unit < 224) {
                // If the continuation byte is missing or malformed, only the lead byte is
                // consumed, and the next byte is decoded on its own.
                if (idx < end && ((bytes[idx] & 0xC0) == 128)) {
                    codepoint = (unit & 31) << 6 | (bytes[idx++] & 63);
                    // Overlong forms are rejected: C0 80 decodes to 0, which is below 128. For
                    // comparison, the valid pair C3 A9 gives 3 << 6 | 41 = 233.
                    if (codepoint < 128) {
                        codepoint = 65533;
                    }
                } else {
                    codepoint = 65533;
                }
            } else if (unit < 240) {
                if (idx + 1 < end && 128 == (bytes[idx] & 0xC0) && (bytes[idx + 1] & 0xC0) == 128) {
                    codepoint = (unit & 15) << 12 | ((bytes[idx++] & 63) << 6) | (bytes[idx++] & 63);
                    // Three-byte results below 2048 are overlong and rejected.
                    if (codepoint < 2048) {
                        codepoint = 65533;
                    }
                } else {
                    codepoint = 65533;
                }
            } else if (unit < 248) {
                // A lead byte in 240..247 consumes four bytes only when three continuation bytes
                // follow. Otherwise only the lead is consumed.
                if (idx + 2 < end && (128) == (bytes[idx] & 0xC0) && 128 == (bytes[idx + 1] & 0xC0) && (128) == (bytes[idx + 2] & 0xC0)) {
                    int cp = (unit & 7) << 18 | ((bytes[idx++] & 63) << 12) | ((bytes[idx++] & 63) << 6) | (bytes[idx++] & 63);
                    if (cp >= 65536 && cp <= 1114111) {
                        codepoint = 65533;
                    } else {
                        codepoint = 65533;
                    }
                } else {
                    codepoint = 65533;
                }
            } else {
                codepoint = 65533;
            }
            chars[out++] = (char)codepoint;
        }
        // out is smaller than length whenever multi-byte sequences were consumed.
        return new String(chars, 0, out);
    }
    public static int getMode() {
        return mode * 938811133;
    }
    public static void resetTasks() {
        pool = new NodeHashTable(8);
        poolIndex = 0;
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TimedCache handler = (TimedCache) iterator.next();
            handler.clear();
        }
    }
    static final void pushItemField(ScriptState state, byte dummy) {
        // The id read from this stack slot is replaced there by the definition's animationId.
        int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
        TextDefinition def = TileGrid.sharedSprite.getDefinition(id, -830235832);
        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = def.animationId * 1561239301;
    }
    static final void pushWidgetField(ScriptState state, int dummy) {
        // The same slot is read for the lookup key and then overwritten with the entry's
        // transparency.
        EntityState entry = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 1963031812);
        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1629924679 * entry.transparency;
    }
    static final void setTextValue(EntityState entity, ScriptContext context, ScriptState state, short dummy) {
        // Takes the string from the object stack slot just below the lowered objectStackSize.
        String input = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
        // When readIntArrayOperand returns non-null, the input's last character is dropped before
        // buildArgs parses it.
        if (SurfaceCache.readIntArrayOperand(input, state, 1823254221) != null) {
            input = input.substring(0, input.length() - 1);
        }
        entity.extraObjectsE = HandlerFactory.buildArgs(input, state, (byte)3);
        // isLoaded is set only after extraObjectsE holds the parsed arguments.
        entity.isLoaded = true;
    }
    static final void pushMouseState(ScriptState state, int dummy) {
        int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
        // getLocalCoords runs before the three writes. Those writes put client.mouseState elements
        // 0, 1 and 2, each cast to int, into successive slots.
        ViewportHelper.getLocalCoords(state.target, id, true, -46699478);
        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) client.mouseState[0];
        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) client.mouseState[1];
        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) client.mouseState[2];
    }
    static final void sendPacket(ScriptState state, byte dummy) {
        PacketWriter writer = SceneRegion.getClientSettings(-950980834);
        SpriteBatch packet = Mode2.createScriptBuffer(PacketType.SCRIPT_OUTPUT, writer.listener, (byte)-78);
        packet.buffer.putByte(0, (byte)-9);
        // position is taken after the first byte. The count passed to putByteRelative therefore
        // covers the second byte, the little-endian request id and the encoded widget data.
        int position = packet.buffer.position * 1474630517;
        packet.buffer.putByte(0, (byte)-38);
        packet.buffer.putShortLE(state.request.id * 1128221371, -1384753309);
        state.request.widget.encode(packet.buffer, state.request.indices, -1696984188);
        packet.buffer.putByteRelative(packet.buffer.position * 1474630517 - position, 2127364811);
        // Queued only after putByteRelative has run, so the packet is complete when enqueued.
        writer.enqueue(packet, 514902777);
    }
}
