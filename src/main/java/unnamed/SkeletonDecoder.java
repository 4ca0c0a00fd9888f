/*
 * Decodes a byte array into per-entry transform values for the entries in a wrapper's type table.
 * A mask section with one byte per entry selects which of three values follow in a separate value
 * section. Decoding fills shared static scratch arrays of 500 slots, then copies the used prefix
 * into per-instance arrays, so construction relies on one decoder being built at a time. Any
 * exception, including a value section whose end does not match the data length, leaves count at 0
 * with the label and sound flags cleared.
 */
package unnamed;

public class SkeletonDecoder {
    static byte[] groupFlags;
    ExceptionWrapper wrapper = null;
    static short[] offsetsA;
    static short[] offsetsC;
    static short[] parentIndices;
    static short[] offsetsB;
    /**
     * The scratch arrays hold up to 500 used entries. More would index past them and fall into the
     * catch, leaving count at 0.
     */
    static short[] vertexIds = new short[500];
    /**
     * Holds the number of decoded entries, and stays 0 after a failed decode.
     */
    int count = 0;
    short[] idsA;
    short[] xs;
    short[] ys;
    short[] zs;
    short[] parents;
    boolean hasTexture;
    boolean hasLabel = false;
    boolean hasSounds = false;
    static final int VERSION_ONE = 1;
    byte[] groups;
    static final int VERSION_TWO = 2;
    static final int FORMAT_TWO = 2;

    static {
        offsetsA = new short[500];
        offsetsB = new short[500];
        offsetsC = new short[500];
        parentIndices = new short[500];
        groupFlags = new byte[500];
    }

    SkeletonDecoder(byte[] data, ExceptionWrapper wrapper) {
        this.hasTexture = false;
        this.wrapper = wrapper;

        try {
            ByteReader header = new ByteReader(data);
            ByteReader values = new ByteReader(data);
            int version = header.readUnsignedByte((byte) -71);
            header.position -= 1912223302;
            int entryCount = header.readShort(1534483283);
            int used = 0;
            int lastBase = -1;
            int lastParent = -1;
            // the value section starts right after the one-byte-per-entry mask section
            values.position = (header.position * 1474630517 + entryCount) * -956111651;

            for (int index = 0; index < entryCount; ++index) {
                // Types come from the wrapper's table by entry index, so the table needs at least
                // entryCount types, or decoding throws and fails.
                int type = this.wrapper.types[index];
                // lastBase tracks the most recent type-0 entry, whether or not it has data.
                if (type == 0) {
                    lastBase = index;
                }

                int mask = header.readUnsignedByte((byte) -86);
                if (mask > 0) {
                    // A type-0 entry with data counts as already parented, so later entries of
                    // types 1 to 3 do not link to it.
                    if (type == 0) {
                        lastParent = index;
                    }

                    vertexIds[used] = (short) index;
                    short defaultValue = 0;
                    // Types 3 and 10 set absent values to 128, and all other types set them to 0.
                    if (type == 3 || type == 10) {
                        defaultValue = 128;
                    }

                    // From version 2 on, type 7 stores two values for each set bit. The second
                    // value of each pair is read and discarded so the value stream stays aligned.
                    if (version >= 2 && type == 7) {
                        if ((mask & 1) != 0) {
                            offsetsA[used] = (short) values.readSmartSigned(-1649822983);
                            values.readSmartSigned(1473441644);
                        } else {
                            offsetsA[used] = defaultValue;
                        }

                        if ((mask & 2) != 0) {
                            offsetsB[used] = (short) values.readSmartSigned(1180768572);
                            values.readSmartSigned(128742840);
                        } else {
                            offsetsB[used] = defaultValue;
                        }

                        if ((mask & 4) != 0) {
                            offsetsC[used] = (short) values.readSmartSigned(1580552402);
                            values.readSmartSigned(1508309956);
                        } else {
                            offsetsC[used] = defaultValue;
                        }
                    } else {
                        if ((mask & 1) != 0) {
                            offsetsA[used] = (short) values.readSmartSigned(-608905936);
                        } else {
                            offsetsA[used] = defaultValue;
                        }

                        if ((mask & 2) != 0) {
                            offsetsB[used] = (short) values.readSmartSigned(-939279921);
                        } else {
                            offsetsB[used] = defaultValue;
                        }

                        if ((mask & 4) != 0) {
                            offsetsC[used] = (short) values.readSmartSigned(780149203);
                        } else {
                            offsetsC[used] = defaultValue;
                        }
                    }

                    // Bits 0 to 2 of the mask select the three values, and bits 3 and 4 become a
                    // group value from 0 to 3. Example: mask 29 (binary 11101) reads A and C,
                    // gives B its default, and sets group 3.
                    groupFlags[used] = (byte) (mask >>> 3 & 3);
                    if (type == 2 || type == 9) {
                        // Types 2 and 9 multiply each value by four and keep its low 14 bits, so
                        // results lie in 0..16383. Example: -1 becomes 16380.
                        offsetsA[used] = (short) (offsetsA[used] << 2 & 16383);
                        offsetsB[used] = (short) (offsetsB[used] << 2 & 16383);
                        offsetsC[used] = (short) (offsetsC[used] << 2 & 16383);
                    }

                    parentIndices[used] = -1;
                    // Types 5, 7 and 8 to 10 set the label, sound and texture flags. An entry of
                    // type 1 to 3 gets the latest type-0 entry as parent only if no entry has
                    // claimed it yet. Example: types 0 (no data), 1, 2 give parents 0 and -1.
                    if (type != 1 && type != 2 && type != 3) {
                        if (type == 5) {
                            this.hasLabel = true;
                        } else if (type == 7) {
                            this.hasSounds = true;
                        } else if (type == 9 || type == 10 || type == 8) {
                            this.hasTexture = true;
                        }
                    } else if (lastBase > lastParent) {
                        parentIndices[used] = (short) lastBase;
                        lastParent = lastBase;
                    }

                    ++used;
                }
            }

            // The value reader must end exactly at the end of data. A short or overlong stream
            // throws into the catch.
            if (values.position * 1474630517 != data.length) {
                throw new RuntimeException();
            }

            // The instance arrays are only created here, sized to used, so a decode that fails
            // earlier leaves them null.
            this.count = used;
            this.idsA = new short[used];
            this.xs = new short[used];
            this.ys = new short[used];
            this.zs = new short[used];
            this.parents = new short[used];
            this.groups = new byte[used];

            for (int index = 0; index < used; ++index) {
                this.idsA[index] = vertexIds[index];
                this.xs[index] = offsetsA[index];
                this.ys[index] = offsetsB[index];
                this.zs[index] = offsetsC[index];
                this.parents[index] = parentIndices[index];
                this.groups[index] = groupFlags[index];
            }
        } catch (Exception e) {
            this.count = 0;
            this.hasLabel = false;
            this.hasSounds = false;
        }

    }
}
