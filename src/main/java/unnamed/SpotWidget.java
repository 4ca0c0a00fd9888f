/*
 * Actor that reads a target index and optional pairs of shorts from the stream. On draw, start,
 * stop, reset and advance it calls addHitsplat on that cache entry's model with four values and
 * client.cycle. Two static helpers sit beside it. readDefinition parses a fixed-layout
 * ComponentDef record. opcodeSendMessage takes three stack ints for
 * SceneBuilder.handleObjectAction.
 */
package unnamed;

/**
 * Every hook puts a hit mark on the target entry (type, value, secondary type and value, -1 when
 * absent) at the loop cycle, as the player and npc updates do.
 */
public class SpotWidget extends Actor {
    final int sizeX;
    final int offsetX;
    final int targetIndex;
    final int offsetY;
    final int sizeY;
    public static ObjectCache2 pendingSprite;

    @Override
    public void reset() {
        SessionState.cacheEntries[targetIndex * -1930252437].getModel(489558355).addHitsplat(-1932031391 * offsetX, 323891379 * offsetY, -2000809135 * sizeX, 503358503 * sizeY, client.cycle, 0, 1124522797);
    }

    @Override
    public void advance(int guard) {
        try {
            SessionState.cacheEntries[targetIndex * -1930252437].getModel(489558355).addHitsplat(-1932031391 * offsetX, 323891379 * offsetY, -2000809135 * sizeX, 503358503 * sizeY, client.cycle, 0, 1124522797);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aca.f(" + ')');
        }
    }

    @Override
    public void start() {
        SessionState.cacheEntries[targetIndex * -1930252437].getModel(489558355).addHitsplat(-1932031391 * offsetX, 323891379 * offsetY, -2000809135 * sizeX, 503358503 * sizeY, client.cycle, 0, 1124522797);
    }

    @Override
    public void stop() {
        SessionState.cacheEntries[targetIndex * -1930252437].getModel(489558355).addHitsplat(-1932031391 * offsetX, 323891379 * offsetY, -2000809135 * sizeX, 503358503 * sizeY, client.cycle, 0, 1124522797);
    }

    SpotWidget(ByteReader reader) {
        super(reader);

        try {
            targetIndex = reader.readShort(803317195) * 736953667;
            // Mask value 1 means the offset pair follows, 2 means the size pair follows, and 4
            // means an amount pair follows. Each pair is read only when its bit is set, so the
            // stream length varies per actor.
            int mask = reader.readUnsignedByte((byte) 44);
            if ((mask & 1) != 0) {
                offsetX = -545351263 * reader.readShort(-1017116363);
                offsetY = -1695547781 * reader.readShort(-1125083717);
            } else {
                // When the bit is clear, the fields take these fixed constants, which pass through
                // the same multiplication at use as values read from the stream.
                offsetX = 545351263;
                offsetY = 1695547781;
            }

            if ((mask & 2) != 0) {
                sizeX = -1219553871 * reader.readShort(1026819711);
                sizeY = -1605203049 * reader.readShort(1511731667);
            } else {
                sizeX = 1219553871;
                sizeY = 1605203049;
            }

            if ((mask & 4) != 0) {
                int amount = reader.readShort(560990107);
                // A second short of 0 throws ArithmeticException, which the catch wraps like any
                // other failure.
                int alpha = amount * 255 / reader.readShort(1772454456);
                if (amount > 0 && alpha < 1) {
                    int minAlpha = 1;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aca.<init>(" + ')');
        }
    }

    @Override
    public void draw() {
        SessionState.cacheEntries[targetIndex * -1930252437].getModel(489558355).addHitsplat(-1932031391 * offsetX, 323891379 * offsetY, -2000809135 * sizeX, 503358503 * sizeY, client.cycle, 0, 1124522797);
    }

    public static ComponentDef readDefinition(ByteReader reader, byte guard) {
        try {
            int type = reader.readUnsignedByte((byte) -97);
            // The alignment and anchor bytes index into the kind arrays. A byte past an array's
            // end throws ArrayIndexOutOfBoundsException, which the catch wraps.
            Alignment2 alignment = EntityResolver.getKinds(1904804220)[reader.readUnsignedByte((byte) -29)];
            Anchor anchor = ArrayHolder.getKinds((byte) -85)[reader.readUnsignedByte((byte) -15)];
            // The layout is fixed: a type byte, two index bytes, two offset shorts, width, height,
            // three signed ints, then an enabled byte where only 1 means true.
            int x = reader.readShortOffset((byte) 34);
            int y = reader.readShortOffset((byte) 57);
            int width = reader.readShort(-903625243);
            int height = reader.readShort(506495403);
            int first = reader.readIntSigned((byte) 0);
            int second = reader.readIntSigned((byte) 0);
            int third = reader.readIntSigned((byte) 0);
            boolean enabled = reader.readUnsignedByte((byte) -52) == 1;
            return new ComponentDef(type, alignment, anchor, x, y, width, height, first, second, third, enabled);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aca.m(" + ')');
        }
    }

    static final void opcodeSendMessage(ScriptState script, int guard) {
        try {
            script.intStackSize -= -40129369;
            // Three consecutive stack ints are used. The first is shifted left 16 and OR'd with
            // the second, so 3 and 5 give 0x30005. The third is passed as is, along with an empty
            // string.
            SceneBuilder.handleObjectAction(9, script.intStack[script.intStackSize * -1503809211] << 16 | script.intStack[script.intStackSize * -1503809211 + 1], script.intStack[-1503809211 * script.intStackSize + 2],
                    "", -863639591);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aca.arb(" + ')');
        }
    }
}
