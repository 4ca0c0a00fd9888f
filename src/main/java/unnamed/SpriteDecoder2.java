/*
 * Turns sprite files held in an archive into arrays of decoded frames. Each loader fetches one
 * file's bytes, either by a single id or by group and file id, returns null when the archive
 * yields no bytes, and otherwise passes them to decodeFrames; the single-frame loaders keep only
 * element 0 of the result. A decoder first reads a two-byte trailer at the end of the data. Its
 * top bit chooses between two layouts: a paletted one, whose per-frame geometry and palette sit
 * before the trailer and whose pixels start at offset 0, and a true-colour one, whose small header
 * starts at offset 0.
 */
package unnamed;

public class SpriteDecoder2 {
    /**
     * Compared with the trailer's top bit to select the paletted layout, and with the leading kind
     * byte of the true-colour layout to select the only kind that is decoded.
     */
    static final int KIND_PLAIN = 0;

    /**
     * Fetches a file by single id and decodes the whole set, but returns only frame 0. If the data
     * holds zero frames, result[0] throws ArrayIndexOutOfBoundsException instead of returning
     * null.
     */
    public static BitBuffer2 loadFrame(Archive archive, int id) {
        byte[] data = archive.getFileBytesSingle(id, 2107390458);
        if (data == null) {
            return null;
        } else {
            BitBuffer2[] result = decodeFrames(data);
            return result[0];
        }
    }

    /**
     * Always throws, so the class cannot be instantiated and is used only through its static
     * members.
     */
    SpriteDecoder2() throws Throwable {
        throw new Error();
    }

    static final int KIND_MASKED = 0;

    /**
     * Takes the same steps as decodeFrames and reads the same layout. It returns FrameHeader[] for
     * the paletted layout and FrameImage[] for the true-colour one, both typed as BitBuffer2[].
     */
    public static BitBuffer2[] decodeFramesAlt(byte[] data) {
        ByteReader reader = new ByteReader(data);
        reader.position = (data.length - 2) * -956111651;

        // The last two bytes hold the format bit and the frame count.
        int posLow = reader.readShort(-1669714674);
        // The top bit is split from the low 15 bits. For example, a value of 32771 gives posHigh 1
        // and frameCount 3, while 5 gives posHigh 0 and frameCount 5.
        int posHigh = posLow >> 15;
        int frameCount = posLow & 32767;

        if (KIND_PLAIN == posHigh) {
            FrameHeader[] frameHeaders = new FrameHeader[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i] = new FrameHeader();
            }

            // Steps back over the block read next: two shorts and a byte (7 bytes when the 2
            // trailer bytes are counted), then four shorts per frame (8 bytes each). With 3
            // frames, the block starts 31 bytes before the end of the data.
            reader.position = (data.length - 7 - frameCount * 8) * -956111651;

            int canvasWidth = reader.readShort(1310795727);
            int canvasHeight = reader.readShort(1697777674);

            // The stored byte counts the palette entries after slot 0, so paletteSize runs from 1
            // to 256. Slot 0 is never read from the data.
            int paletteSize = 1 + (reader.readUnsignedByte((byte) 14) & 255);

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].offsetX = reader.readShort(898985255);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].offsetY = reader.readShort(-1488344557);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].width = reader.readShort(-1063996295);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].height = reader.readShort(1510460219);
            }

            for (int i = 0; i < frameCount; i++) {
                FrameHeader header = frameHeaders[i];
                // Records the margin between the frame and the canvas edge on the right and at the
                // bottom. For example, canvasWidth 32, width 20 and offsetX 5 give offsetRight 7.
                header.offsetRight = canvasWidth - header.width - header.offsetX;
                header.offsetBottom = canvasHeight - header.height - header.offsetY;
            }

            // The palette sits just before the geometry block, at three bytes per colour. For
            // example, paletteSize 4 puts it 9 bytes earlier.
            reader.position = (data.length - 7 - frameCount * 8 - (paletteSize - 1) * 3) * -956111651;

            int[] palette = new int[paletteSize];

            // A colour read as 0 is stored as 1, so the value 0 appears only in slot 0. Index 0
            // can then stay distinct from any real black entry.
            for (int i = 1; i < paletteSize; i++) {
                palette[i] = reader.readMediumBE(68130002);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }

            for (int i = 0; i < frameCount; i++) {
                // All frames share one palette array, so a change to one frame's palette shows in
                // every frame of the set.
                frameHeaders[i].palette = palette;
            }

            // Pixel data starts at offset 0 and runs frame after frame in order. Each frame reads
            // as many bytes as width times height, once for indices and a second time when alpha
            // follows.
            reader.position = 0;

            for (int i = 0; i < frameCount; i++) {
                FrameHeader header = frameHeaders[i];

                int pixelCount = header.width * header.height;

                header.indices = new byte[pixelCount];
                // Only the flag bits 1 and 2 are tested. Any other bits in this byte are ignored.
                int flags = reader.readUnsignedByte((byte) 3);

                // Bit 1: alpha data follows; bit 0: pixels are stored column by column.
                if ((flags & 2) == 0) {
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            header.indices[p] = reader.readSignedByte(-1975863082);
                        }
                    } else {
                        // Bytes come in column order, but they are stored row-major. With width 3,
                        // the second byte read lands at x 0, y 1, that is index 3.
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                header.indices[x + y * header.width] =
                                        reader.readSignedByte(-106765284);
                            }
                        }
                    }
                } else {
                    // Tracks whether any alpha byte differs from -1, meaning 0xFF.
                    boolean hasNonOpaque = false;
                    header.alpha = new byte[pixelCount];

                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            header.indices[p] = reader.readSignedByte(305760671);
                        }
                        for (int p = 0; p < pixelCount; p++) {
                            // Alpha is read after all of the frame's indices, not interleaved with
                            // them.
                            hasNonOpaque |= ((header.alpha[p] = reader.readSignedByte(1399837355)) != -1);
                        }
                    } else {
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                header.indices[x + y * header.width] =
                                        reader.readSignedByte(1391354694);
                            }
                        }
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                hasNonOpaque |= ((header.alpha[x + y * header.width] =
                                        reader.readSignedByte(555777949)) != -1);
                            }
                        }
                    }
                    // An alpha plane whose bytes are all 0xFF is dropped, so a non-null alpha
                    // means at least one pixel has a different value. A frame with zero pixels
                    // also ends with null alpha.
                    if (!hasNonOpaque) {
                        header.alpha = null;
                    }
                }
            }
            return frameHeaders;
        }
        else {
            // The true-colour layout ignores the geometry block. It reads its own header from
            // offset 0: a kind byte, an alpha flag byte, then one width and height that every
            // frame shares.
            FrameImage[] frameImages = new FrameImage[frameCount];
            reader.position = 0;

            int kind = reader.readUnsignedByte((byte) -17);
            if (kind == KIND_PLAIN) {
                // Only the exact value 1 turns on the per-pixel alpha pass. Any other value means
                // all pixels stay opaque, except those cleared for magenta.
                boolean hasAlpha = reader.readUnsignedByte((byte) -83) == 1;

                int imgWidth = reader.readShort(1848592698);
                int imgHeight = reader.readShort(-1407455601);

                for (int i = 0; i < frameCount; i++) {
                    int[] pixels = new int[imgWidth * imgHeight];
                    for (int p = 0; p < imgWidth * imgHeight; p++) {
                        // Each pixel is three bytes of RGB, with alpha forced to 0xFF by ORing
                        // -16777216 (0xFF000000). The -65281 test matches 0xFFFF00FF.
                        pixels[p] = -16777216 | reader.readMediumBE(-1911552627);
                        // Opaque magenta marks a transparent pixel.
                        if (pixels[p] == -65281) {
                            pixels[p] = 0;
                        }
                    }

                    if (hasAlpha) {
                        for (int p = 0; p < imgWidth * imgHeight; p++) {
                            // The alpha pass runs after the frame's colour bytes. It replaces the
                            // forced 0xFF with the stored byte, so a magenta pixel zeroed earlier
                            // keeps RGB 0 but takes the stored alpha.
                            pixels[p] &= 16777215;
                            pixels[p] |= reader.readUnsignedByte((byte) -59) << 24;
                        }
                    }
                    // Frames are stored one after another, each as colour bytes followed by
                    // optional alpha bytes, before the next frame begins.
                    frameImages[i] = new FrameImage(imgWidth, imgHeight, pixels);
                }
                return frameImages;
            } else if (KIND_INDEXED == kind) {
                // Kind 1 is recognised but not decoded. Any other kind throws a plain
                // RuntimeException.
                throw new UnsupportedOperationException();
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Leading kind value in the true-colour layout that makes the decoder throw
     * UnsupportedOperationException.
     */
    static final int KIND_INDEXED = 1;

    /**
     * Returns every decoded frame of one file in a group, or null when the archive returns no
     * bytes for that group and file.
     */
    public static BitBuffer2[] loadFrames(Archive archive, int groupId, int fileId) {
        byte[] data = archive.getFileData(groupId, fileId, 131581580);
        if (data == null) {
            return null;
        } else {
            return decodeFrames(data);
        }
    }

    /**
     * Same as loadFrames, but fetches the file by a single id.
     */
    public static BitBuffer2[] loadFrameSet(Archive archive, int id) {
        byte[] data = archive.getFileBytesSingle(id, 2136881812);
        if (data == null) {
            return null;
        } else {
            return decodeFrames(data);
        }
    }

    /**
     * The decoder every loader calls. It reads the trailer, then either the geometry block and
     * palette followed by pixels from offset 0, or the true-colour header at offset 0. The data
     * must hold at least the two trailer bytes, otherwise positioning and reading fail.
     */
    public static BitBuffer2[] decodeFrames(byte[] data) {
        ByteReader reader = new ByteReader(data);
        reader.position = (data.length - 2) * -956111651;

        // The last two bytes hold the format bit and the frame count.
        int posLow = reader.readShort(758592426);
        // Same split as elsewhere: the top bit picks the layout, and the low 15 bits give the
        // frame count, so at most 32767 frames.
        int posHigh = posLow >> 15;
        int frameCount = posLow & 32767;

        if (KIND_PLAIN == posHigh) {
            FrameHeader[] frameHeaders = new FrameHeader[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i] = new FrameHeader();
            }

            // The geometry block is 7 bytes plus 8 per frame, ending at the trailer. It is read
            // before any pixel data, because each frame's width and height fix its pixel count.
            reader.position = (data.length - 7 - frameCount * 8) * -956111651;

            int canvasWidth = reader.readShort(1240434694);
            int canvasHeight = reader.readShort(1744398523);

            // The & 255 keeps the byte in 0–255, so the palette holds 1 to 256 entries.
            int paletteSize = 1 + (reader.readUnsignedByte((byte) -16) & 255);

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].offsetX = reader.readShort(197352806);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].offsetY = reader.readShort(-655634079);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].width = reader.readShort(1657346004);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].height = reader.readShort(1393267153);
            }

            for (int i = 0; i < frameCount; i++) {
                FrameHeader header = frameHeaders[i];
                // These margins can be negative when a frame extends past the canvas given by the
                // block's first two shorts.
                header.offsetRight = canvasWidth - header.width - header.offsetX;
                header.offsetBottom = canvasHeight - header.height - header.offsetY;
            }

            // This offset depends on paletteSize, so the palette can only be located after the
            // geometry block has been read.
            reader.position = (data.length - 7 - frameCount * 8 - (paletteSize - 1) * 3) * -956111651;

            int[] palette = new int[paletteSize];

            for (int i = 1; i < paletteSize; i++) {
                palette[i] = reader.readMediumBE(-1962218113);
                // Keeps 0 exclusive to slot 0, which pixel index 0 selects.
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].palette = palette;
            }

            // Seeking back to 0 is needed because the palette read left the position near the end
            // of the data.
            reader.position = 0;

            for (int i = 0; i < frameCount; i++) {
                FrameHeader header = frameHeaders[i];

                int pixelCount = header.width * header.height;

                header.indices = new byte[pixelCount];
                // Each frame opens with its own flags byte, so row or column order and the
                // presence of alpha can differ from frame to frame.
                int flags = reader.readUnsignedByte((byte) -57);

                // Bit 1: alpha data follows; bit 0: pixels are stored column by column.
                if ((flags & 2) == 0) {
                    // Row-order case: bytes fill the index array directly in sequence.
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            header.indices[p] = reader.readSignedByte(305172847);
                        }
                    } else {
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                header.indices[x + y * header.width] =
                                        reader.readSignedByte(-1504277535);
                            }
                        }
                    }
                } else {
                    boolean hasNonOpaque = false;
                    header.alpha = new byte[pixelCount];

                    // Row-order indices followed by row-order alpha, each pixelCount bytes long.
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            header.indices[p] = reader.readSignedByte(1673339078);
                        }
                        for (int p = 0; p < pixelCount; p++) {
                            hasNonOpaque |= ((header.alpha[p] = reader.readSignedByte(-828893019)) != -1);
                        }
                    } else {
                        // Column order applies to both planes: all the indices in columns first,
                        // then all the alpha bytes in columns.
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                header.indices[x + y * header.width] =
                                        reader.readSignedByte(-1140340008);
                            }
                        }
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                hasNonOpaque |= ((header.alpha[x + y * header.width] =
                                        reader.readSignedByte(-287490697)) != -1);
                            }
                        }
                    }
                    // Discards an alpha plane whose bytes are all 0xFF.
                    if (!hasNonOpaque) {
                        header.alpha = null;
                    }
                }
            }
            // The array holds paletted frames with their shared palette, per-frame indices, and
            // optional alpha.
            return frameHeaders;
        }
        else {
            FrameImage[] frameImages = new FrameImage[frameCount];
            reader.position = 0;

            // The kind byte sits at offset 0, ahead of the alpha flag and the shared size.
            int kind = reader.readUnsignedByte((byte) -32);
            if (kind == KIND_PLAIN) {
                boolean hasAlpha = reader.readUnsignedByte((byte) -33) == 1;

                int imgWidth = reader.readShort(-1108568400);
                int imgHeight = reader.readShort(137300909);

                for (int i = 0; i < frameCount; i++) {
                    int[] pixels = new int[imgWidth * imgHeight];
                    for (int p = 0; p < imgWidth * imgHeight; p++) {
                        // Width times height is recomputed on each loop test. A zero width or
                        // height yields empty pixel arrays.
                        pixels[p] = -16777216 | reader.readMediumBE(-132662086);
                        // Opaque magenta marks a transparent pixel.
                        if (pixels[p] == -65281) {
                            pixels[p] = 0;
                        }
                    }

                    if (hasAlpha) {
                        for (int p = 0; p < imgWidth * imgHeight; p++) {
                            pixels[p] &= 16777215;
                            // The alpha byte read here is shifted into the top 8 bits, after the
                            // low 24 bits were kept by the & 16777215 mask (0x00FFFFFF).
                            pixels[p] |= reader.readUnsignedByte((byte) -100) << 24;
                        }
                    }
                    // Every frame gets its own pixel array, though all share the size read from
                    // the header.
                    frameImages[i] = new FrameImage(imgWidth, imgHeight, pixels);
                }
                return frameImages;
            } else if (KIND_INDEXED == kind) {
                throw new UnsupportedOperationException();
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Group and file lookup, then only frame 0 is returned. Empty data gives null, and a file with
     * zero frames throws on result[0].
     */
    public static BitBuffer2 loadFrameAt(Archive archive, int groupId, int fileId) {
        byte[] data = archive.getFileData(groupId, fileId, 1892238201);
        if (data == null) {
            return null;
        } else {
            BitBuffer2[] result = decodeFrames(data);
            return result[0];
        }
    }

    /**
     * Same steps as loadFrameAt: fetch by group and file, decode all frames, and return the first.
     */
    public static BitBuffer2 loadSingleFrame(Archive archive, int groupId, int fileId) {
        byte[] data = archive.getFileData(groupId, fileId, 175238918);
        if (data == null) {
            return null;
        } else {
            BitBuffer2[] result = decodeFrames(data);
            return result[0];
        }
    }

    /**
     * Single-id lookup, then only frame 0 is returned. It throws if the decoded set is empty.
     */
    public static BitBuffer2 loadFirstFrame(Archive archive, int id) {
        byte[] data = archive.getFileBytesSingle(id, 2141005230);
        if (data == null) {
            return null;
        } else {
            BitBuffer2[] result = decodeFrames(data);
            return result[0];
        }
    }

    /**
     * Group and file lookup that returns decodeFrames' first element. The other frames are decoded
     * and then discarded.
     */
    public static BitBuffer2 loadFrameFromGroup(Archive archive, int groupId, int fileId) {
        byte[] data = archive.getFileData(groupId, fileId, 820154400);
        if (data == null) {
            return null;
        } else {
            BitBuffer2[] result = decodeFrames(data);
            return result[0];
        }
    }

    /**
     * Returns the full decoded set for a group and file, or null when no bytes come back.
     */
    public static BitBuffer2[] loadFrameArray(Archive archive, int groupId, int fileId) {
        byte[] data = archive.getFileData(groupId, fileId, 448465104);
        if (data == null) {
            return null;
        } else {
            return decodeFrames(data);
        }
    }

    /**
     * Same as loadFrameArray: the whole array from decodeFrames, or null.
     */
    public static BitBuffer2[] loadFrameList(Archive archive, int groupId, int fileId) {
        byte[] data = archive.getFileData(groupId, fileId, 2142068707);
        if (data == null) {
            return null;
        } else {
            return decodeFrames(data);
        }
    }

    /**
     * Single-id variant that returns the whole decoded array, or null.
     */
    public static BitBuffer2[] loadFrameGroup(Archive archive, int id) {
        byte[] data = archive.getFileBytesSingle(id, 2113253230);
        if (data == null) {
            return null;
        } else {
            return decodeFrames(data);
        }
    }

    /**
     * Single-id lookup that returns all frames. The array's element type follows the layout bit in
     * the trailer.
     */
    public static BitBuffer2[] loadFrameBundle(Archive archive, int id) {
        byte[] data = archive.getFileBytesSingle(id, 2102761293);
        if (data == null) {
            return null;
        } else {
            return decodeFrames(data);
        }
    }

    /**
     * Reads the same layout as decodeFrames with identical steps. A file whose trailer's top bit
     * is set must begin with kind 0 to decode.
     */
    public static BitBuffer2[] decodeFramesB(byte[] data) {
        ByteReader reader = new ByteReader(data);
        reader.position = (data.length - 2) * -956111651;

        // The last two bytes hold the format bit and the frame count.
        int posLow = reader.readShort(820199501);
        int posHigh = posLow >> 15;
        int frameCount = posLow & 32767;

        if (KIND_PLAIN == posHigh) {
            FrameHeader[] frameHeaders = new FrameHeader[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i] = new FrameHeader();
            }

            // The same 7-byte plus 8-per-frame geometry block, located from the end of the data.
            reader.position = (data.length - 7 - frameCount * 8) * -956111651;

            int canvasWidth = reader.readShort(-1477929625);
            int canvasHeight = reader.readShort(-411721895);

            int paletteSize = 1 + (reader.readUnsignedByte((byte) -59) & 255);

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].offsetX = reader.readShort(1698204259);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].offsetY = reader.readShort(671260893);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].width = reader.readShort(74951754);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].height = reader.readShort(-1208543542);
            }

            for (int i = 0; i < frameCount; i++) {
                FrameHeader header = frameHeaders[i];
                header.offsetRight = canvasWidth - header.width - header.offsetX;
                header.offsetBottom = canvasHeight - header.height - header.offsetY;
            }

            // Palette location as in decodeFrames: three bytes per entry after slot 0, placed
            // before the geometry block.
            reader.position = (data.length - 7 - frameCount * 8 - (paletteSize - 1) * 3) * -956111651;

            int[] palette = new int[paletteSize];

            for (int i = 1; i < paletteSize; i++) {
                palette[i] = reader.readMediumBE(-1288727130);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].palette = palette;
            }

            reader.position = 0;

            for (int i = 0; i < frameCount; i++) {
                FrameHeader header = frameHeaders[i];

                int pixelCount = header.width * header.height;

                header.indices = new byte[pixelCount];
                // Per-frame flags byte: bit 1 means alpha follows, bit 0 means column order.
                int flags = reader.readUnsignedByte((byte) -47);

                // Bit 1: alpha data follows; bit 0: pixels are stored column by column.
                if ((flags & 2) == 0) {
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            header.indices[p] = reader.readSignedByte(-236215140);
                        }
                    } else {
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                header.indices[x + y * header.width] =
                                        reader.readSignedByte(-1958823579);
                            }
                        }
                    }
                } else {
                    boolean hasNonOpaque = false;
                    header.alpha = new byte[pixelCount];

                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            header.indices[p] = reader.readSignedByte(786882064);
                        }
                        for (int p = 0; p < pixelCount; p++) {
                            hasNonOpaque |= ((header.alpha[p] = reader.readSignedByte(1780188911)) != -1);
                        }
                    } else {
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                header.indices[x + y * header.width] =
                                        reader.readSignedByte(-63946222);
                            }
                        }
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                hasNonOpaque |= ((header.alpha[x + y * header.width] =
                                        reader.readSignedByte(1484174115)) != -1);
                            }
                        }
                    }
                    // Null alpha when every alpha byte read is 0xFF.
                    if (!hasNonOpaque) {
                        header.alpha = null;
                    }
                }
            }
            return frameHeaders;
        }
        else {
            FrameImage[] frameImages = new FrameImage[frameCount];
            reader.position = 0;

            // The true-colour header is read from offset 0, after the trailer has chosen this
            // layout.
            int kind = reader.readUnsignedByte((byte) -9);
            if (kind == KIND_PLAIN) {
                boolean hasAlpha = reader.readUnsignedByte((byte) -50) == 1;

                int imgWidth = reader.readShort(641303604);
                int imgHeight = reader.readShort(-954253611);

                for (int i = 0; i < frameCount; i++) {
                    int[] pixels = new int[imgWidth * imgHeight];
                    for (int p = 0; p < imgWidth * imgHeight; p++) {
                        pixels[p] = -16777216 | reader.readMediumBE(-415128098);
                        // Opaque magenta marks a transparent pixel.
                        if (pixels[p] == -65281) {
                            pixels[p] = 0;
                        }
                    }

                    if (hasAlpha) {
                        for (int p = 0; p < imgWidth * imgHeight; p++) {
                            pixels[p] &= 16777215;
                            pixels[p] |= reader.readUnsignedByte((byte) -58) << 24;
                        }
                    }
                    frameImages[i] = new FrameImage(imgWidth, imgHeight, pixels);
                }
                return frameImages;
            } else if (KIND_INDEXED == kind) {
                throw new UnsupportedOperationException();
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Another decoder that reads the same layout as decodeFrames with identical steps. Its result
     * also depends only on the bytes passed in.
     */
    public static BitBuffer2[] decodeFramesC(byte[] data) {
        ByteReader reader = new ByteReader(data);
        reader.position = (data.length - 2) * -956111651;

        // The last two bytes hold the format bit and the frame count.
        int posLow = reader.readShort(-281131170);
        int posHigh = posLow >> 15;
        int frameCount = posLow & 32767;

        if (KIND_PLAIN == posHigh) {
            FrameHeader[] frameHeaders = new FrameHeader[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i] = new FrameHeader();
            }

            // Geometry block offset: the trailer's 2 bytes, 5 bytes of canvas size and palette
            // count, and 8 bytes per frame.
            reader.position = (data.length - 7 - frameCount * 8) * -956111651;

            int canvasWidth = reader.readShort(580385883);
            int canvasHeight = reader.readShort(-1194654175);

            int paletteSize = 1 + (reader.readUnsignedByte((byte) -59) & 255);

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].offsetX = reader.readShort(-41471614);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].offsetY = reader.readShort(693133283);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].width = reader.readShort(981644239);
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].height = reader.readShort(1131849448);
            }

            for (int i = 0; i < frameCount; i++) {
                FrameHeader header = frameHeaders[i];
                header.offsetRight = canvasWidth - header.width - header.offsetX;
                header.offsetBottom = canvasHeight - header.height - header.offsetY;
            }

            reader.position = (data.length - 7 - frameCount * 8 - (paletteSize - 1) * 3) * -956111651;

            int[] palette = new int[paletteSize];

            // Palette slots 1 to paletteSize minus 1 are filled, and slot 0 is left at the array
            // default of 0.
            for (int i = 1; i < paletteSize; i++) {
                palette[i] = reader.readMediumBE(-288294337);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }

            for (int i = 0; i < frameCount; i++) {
                frameHeaders[i].palette = palette;
            }

            reader.position = 0;

            for (int i = 0; i < frameCount; i++) {
                FrameHeader header = frameHeaders[i];

                int pixelCount = header.width * header.height;

                header.indices = new byte[pixelCount];
                // Flags are read fresh for each frame, at the position the previous frame's pixels
                // left off.
                int flags = reader.readUnsignedByte((byte) 96);

                // Bit 1: alpha data follows; bit 0: pixels are stored column by column.
                if ((flags & 2) == 0) {
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            header.indices[p] = reader.readSignedByte(-542339667);
                        }
                    } else {
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                header.indices[x + y * header.width] =
                                        reader.readSignedByte(-2124278053);
                            }
                        }
                    }
                } else {
                    boolean hasNonOpaque = false;
                    header.alpha = new byte[pixelCount];

                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            header.indices[p] = reader.readSignedByte(1742218761);
                        }
                        for (int p = 0; p < pixelCount; p++) {
                            hasNonOpaque |= ((header.alpha[p] = reader.readSignedByte(1400815566)) != -1);
                        }
                    } else {
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                header.indices[x + y * header.width] =
                                        reader.readSignedByte(-1049920646);
                            }
                        }
                        for (int x = 0; x < header.width; x++) {
                            for (int y = 0; y < header.height; y++) {
                                hasNonOpaque |= ((header.alpha[x + y * header.width] =
                                        reader.readSignedByte(-1280428941)) != -1);
                            }
                        }
                    }
                    // A fully opaque alpha plane becomes null.
                    if (!hasNonOpaque) {
                        header.alpha = null;
                    }
                }
            }
            return frameHeaders;
        }
        else {
            FrameImage[] frameImages = new FrameImage[frameCount];
            reader.position = 0;

            int kind = reader.readUnsignedByte((byte) -23);
            // Kind 0 decodes. Kind 1 and unknown kinds throw below.
            if (kind == KIND_PLAIN) {
                boolean hasAlpha = reader.readUnsignedByte((byte) -63) == 1;

                int imgWidth = reader.readShort(-1856431300);
                int imgHeight = reader.readShort(-1742203079);

                for (int i = 0; i < frameCount; i++) {
                    int[] pixels = new int[imgWidth * imgHeight];
                    for (int p = 0; p < imgWidth * imgHeight; p++) {
                        pixels[p] = -16777216 | reader.readMediumBE(-692269089);
                        // Opaque magenta marks a transparent pixel.
                        if (pixels[p] == -65281) {
                            pixels[p] = 0;
                        }
                    }

                    if (hasAlpha) {
                        for (int p = 0; p < imgWidth * imgHeight; p++) {
                            pixels[p] &= 16777215;
                            pixels[p] |= reader.readUnsignedByte((byte) -6) << 24;
                        }
                    }
                    frameImages[i] = new FrameImage(imgWidth, imgHeight, pixels);
                }
                return frameImages;
            } else if (KIND_INDEXED == kind) {
                throw new UnsupportedOperationException();
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Fetches by group and file and returns the whole decoded set, or null when the archive
     * returns no data.
     */
    public static BitBuffer2[] loadFramesFromGroup(Archive archive, int groupId, int fileId) {
        byte[] data = archive.getFileData(groupId, fileId, -344897628);
        if (data == null) {
            return null;
        } else {
            return decodeFrames(data);
        }
    }
}
