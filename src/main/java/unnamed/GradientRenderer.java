/*
 * Holds one int field, seed. Three read hooks set it from a stream record, and three apply hooks
 * pass it to DefinitionTable.removeAt. Each read hook consumes a short, two unsigned bytes and,
 * unless the second byte is 255, a long, which it discards. drawGradient is a static helper that
 * shares no state with the instance. It paints 64 horizontal bands whose colours are looked up in
 * a shared palette.
 */
package unnamed;

public class GradientRenderer extends AbstractCollider {

    final ScriptNodeList owner;
    static int[] palette;
    int seed;

    @Override
    void handleCollision(ByteReader reader) {
        int raw = reader.readShort(1515609427);
        // seed keeps the short multiplied by a constant. Every reader of seed multiplies it by a
        // second constant before use.
        seed = raw * -2070702997;
        // This byte is read only to move past it. Its value is not kept.
        reader.readUnsignedByte((byte) 23);
        int v2 = reader.readUnsignedByte((byte) 34);
        // A second byte of 255 means no long follows. Otherwise the position is adjusted by a
        // constant and a long is read. The long is discarded, but reading it keeps the reader
        // aligned for the next record.
        if (v2 != 255) {
            reader.position -= -956111651;
            reader.readLongAlt(446137540);
        }
    }

    @Override
    void processStep(ByteReader reader, int unusedFlags) {
        try {
            int raw = reader.readShort(-367361497);
            seed = raw * -2070702997;
            reader.readUnsignedByte((byte) 50);
            int v = reader.readUnsignedByte((byte) -96);
            if (v != 255) {
                reader.position -= -956111651;
                reader.readLongAlt(1151140649);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alh.m(" + ')');
        }
    }

    @Override
    void applyTorque(DefinitionTable table, int unusedFlags) {
        try {
            // The trailing byte differs among the three apply hooks, but each removes the entry
            // that seed selects.
            table.removeAt(-487950269 * seed, (byte) 4);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alh.f(" + ')');
        }
    }

    @Override
    void applyForce(DefinitionTable table) {
        table.removeAt(-487950269 * seed, (byte) 28);
    }

    @Override
    void integrate(DefinitionTable table) {
        table.removeAt(-487950269 * seed, (byte) 121);
    }

    GradientRenderer(ScriptNodeList list) {
        try {
            this.owner = list;
            // This starting value is used only if an apply hook runs before any read hook.
            seed = 2070702997;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alh.<init>(" + ')');
        }
    }

    @Override
    void resolveContact(ByteReader reader) {
        int raw = reader.readShort(-487281511);
        seed = raw * -2070702997;
        reader.readUnsignedByte((byte) 47);
        int v = reader.readUnsignedByte((byte) 40);
        if (v != 255) {
            reader.position -= -956111651;
            reader.readLongAlt(1112298106);
        }
    }

    static void drawGradient(GfxContext gfx, int startX, int startY, EntityState state, byte unused) {
        try {
            int blue = 127;
            int red = 7;

            // step counts down from 63 to 0, so the first band drawn is at startY and the last is
            // 63/64 of the height below it.
            for (int step = 63; step >= 0; step--) {
                // Red and blue parts stay fixed, so only the top bits vary. Step 63 gives
                // 64512|896|127 = 65535, and step 0 gives 1023, so the index drops by 1024 per
                // band.
                int bucket = (step & 63) << 10 | (red & 7) << 7 | blue & 127;
                RenderState.update(false, true, -1217154446);
                int color = ColorUtil.argbPalette[bucket];
                SceneHelper2.clearSelectedStates(false, true, (byte) 0);
                // The band at position i starts at floor(H*i/64), where H is the scaled height.
                // Each band is floor(H/64)+1 tall, which covers the rounding gaps between starts.
                // OR-ing with -16777216 sets the top eight bits of the colour.
                gfx.drawPolygon(startX, startY + (1183602217 * state.height * (63 - step) >> 6), state.width * 175886675, (state.height * 1183602217 >> 6) + 1, -16777216 | color, 0);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alh.m(" + ')');
        }
    }
}
