/*
 * Decodes each file the archive lists under index 0 into a LocDefinition table and serves lookups
 * by file id, and separately acts as a tile target whose poll asks the loaded world's scene for
 * the loc in one layer of one tile. The two constructors fill disjoint fields, so an instance
 * built for one role gives nothing useful from the other. Static helpers sit alongside: script
 * operations on the ScriptState integer stack or its widget reference, a base64 decoder that sizes
 * its output before delegating, and a selection test over the client's pending events. None of the
 * static helpers touch instance state.
 */
package unnamed;

public class DefinitionLoader {

    /**
     * One slot per archive file, indexed by file id; a slot is null when the file had no data or
     * failed to parse, so callers of the getters must handle null.
     */
    LocDefinition[] definitions;
    /**
     * Holds the file count multiplied by a constant; every use multiplies it again by 3234837, and
     * the array length and loop bound share that product, so the loop never indexes past the
     * array.
     */
    int count;

    /**
     * Static and shared by all instances; the constructors shown read from their parameter, not
     * this field.
     */
    public static Archive archive;

    /**
     * A loc as the target of a sub-interface (ProbeRequest): its plane, its layer kind (0 wall,
     * 1 wall decoration, 2 scenery, 3 ground decoration, as LandscapeDecoder.getLoc) and its tile.
     */
    int plane;
    int kind;
    int tileX;
    int tileZ;

    /**
     * Builds a target only: definitions stays null, so the getters would throw on an instance made
     * this way.
     */
    public DefinitionLoader(int plane, int kind, int tileX, int tileZ) {
        this.plane = plane;
        this.kind = kind;
        this.tileX = tileX;
        this.tileZ = tileZ;
    }

    /**
     * The loc now standing on the target tile in the target layer, or null when there is none,
     * no region is loaded or the tile lies in the one-tile border of the map.
     */
    ItemQueue poll(int guard) {
        try {
            // Keeps a one-tile border on every side; with a width of 104, tileX must lie from 1 to
            // 102.
            if (this.tileX < 1 || this.tileZ < 1 || this.tileX > client.world.getWidth(2078998922) - 2 || this.tileZ > client.world.getHeight(530304519) - 2) {
                return null;
            }
            // The bounds test runs first, so an out-of-map tile returns null even when no region
            // exists.
            if (client.world.getRegion(-1892289862) == null) {
                return null;
            }
            // guard is handed to getLoc unchanged.
            return client.world.getSceneLink(-1201744623).getLoc(this.plane, this.kind, this.tileX, this.tileZ, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dr.poll(" + ')');
        }
    }

    public DefinitionLoader(Archive archive) {
        try {
            this.count = archive.getFileCount(0, -2133074220) * -1456893123;
            this.definitions = new LocDefinition[3234837 * this.count];

            for (int index = 0; index < count * 3234837; ++index) {
                // A null data array marks a missing file; its slot stays null and the loop moves
                // to the next id.
                ByteReader reader = new ByteReader(archive.getFileData(0, index, 957009281));
                if (null == reader.data) {
                    definitions[index] = null;
                } else {
                    // Any exception thrown while parsing nulls only this slot, so one bad file
                    // does not stop the others from loading.
                    try {
                        LocDefinition definition = new LocDefinition();
                        // Every read below advances one shared position in the file, so the reads
                        // must keep this exact order and count, discarded ones included; dropping
                        // one would shift every later field.
                        int clipType = reader.readUnsignedByte((byte) -9);
                        // A clip type outside 0 to 4 leaves sizeMode at its default.
                        if (clipType == 0) {
                            definition.sizeMode = -2029746240;
                        } else if (1 == clipType) {
                            definition.sizeMode = 235474816;
                        } else if (clipType == 2) {
                            definition.sizeMode = 470949632;
                        } else if (clipType == 3) {
                            definition.sizeMode = 941899264;
                        } else if (4 == clipType) {
                            definition.sizeMode = 1883798528;
                        }
                        // Each set bit announces an optional entry, read in this order: bit 1,
                        // then bit 4096, then bits 2 up to 2048.
                        int flags = reader.readShort((byte) 0);
                        if ((flags & 1) != 0) {
                            // Only the integer is kept; the byte after it is consumed.
                            definition.packedFlags = reader.readIntSigned((byte) 0) * 202864167;
                            reader.readUnsignedByte((byte) 53);
                        }

                        if ((flags & 4096) != 0) {
                            // Six pairs of an int and a byte, stored in parallel arrays at the
                            // same index; the byte cast turns an unsigned 200 into -56.
                            definition.vertexIndices = new int[6];
                            definition.rawData = new byte[6];

                            for (int i = 0; i < definition.vertexIndices.length; ++i) {
                                definition.vertexIndices[i] = reader.readIntSigned((byte) 0);
                                definition.rawData[i] = (byte) reader.readUnsignedByte((byte) 43);
                            }
                        }

                        // the remaining flagged entries are read and discarded
                        if (0 != (flags & 2)) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) -5);
                        }

                        if ((flags & 4) != 0) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) 24);
                        }

                        // Unlike its neighbours, bit 8 carries an int with no trailing byte.
                        if (0 != (flags & 8)) {
                            reader.readIntSigned((byte) 0);
                        }

                        if (0 != (flags & 16)) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) 77);
                        }

                        if ((flags & 32) != 0) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) -48);
                        }

                        if ((flags & 64) != 0) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) -20);
                        }

                        if (0 != (flags & 128)) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) 60);
                        }

                        if ((flags & 256) != 0) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) 95);
                        }

                        if ((flags & 512) != 0) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) -77);
                        }

                        if ((flags & 1024) != 0) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) 14);
                        }

                        if (0 != (flags & 2048)) {
                            reader.readIntSigned((byte) 0);
                            reader.readUnsignedByte((byte) -18);
                        }

                        // both sizes are packed into one byte, low nibble first
                        int size = reader.readUnsignedByte((byte) 40);
                        definition.offsetZ = (byte) (size & 15);
                        definition.rotation = (byte) (size >> 4 & 15);
                        // A second flag word: bit 16 brings two floats and bits 32 to 512 one
                        // short each; none are stored.
                        int extraFlags = reader.readShort((byte) 0);
                        if (0 != (extraFlags & 16)) {
                            reader.readFloatChecked((byte) 1);
                            reader.readFloatChecked((byte) 1);
                        }

                        if ((extraFlags & 32) != 0) {
                            reader.readShort((byte) 0);
                        }

                        if (0 != (extraFlags & 64)) {
                            reader.readShort((byte) 0);
                        }

                        if (0 != (extraFlags & 128)) {
                            reader.readShort((byte) 0);
                        }

                        if ((extraFlags & 256) != 0) {
                            reader.readShort((byte) 0);
                        }

                        if (0 != (extraFlags & 512)) {
                            reader.readShort((byte) 0);
                        }

                        // Only a byte equal to 1 gives true; 0 or any other value gives false.
                        definition.isHidden = (1 == reader.readUnsignedByte((byte) -8));
                        // Each of these three bytes is resolved through Dispatcher.lookup against
                        // its own table; only the third result is stored.
                        Dispatcher.lookup(ConfigDefinition.getDefaultModes(1146926975), reader.readUnsignedByte((byte) 11), 2080342978);
                        Dispatcher.lookup(ValueTable.getValues(1901436332), reader.readUnsignedByte((byte) -79), -415912216);
                        definition.renderMode = (LocShape) (Dispatcher.lookup(Archive.getShapes((byte) 71), reader.readUnsignedByte((byte) -11), 2074191443));
                        // The rotation byte is present only for the ALTERNATE shape, so this read
                        // must stay conditional.
                        if (LocShape.ALTERNATE == definition.renderMode) {
                            definition.lightLevel = (byte) reader.readUnsignedByte((byte) -80);
                        }

                        // Bits 1 and 2 store a byte each, bits 4 and 8 consume one each, in that
                        // order.
                        int mapFlags = reader.readUnsignedByte((byte) -5);
                        if (0 != (mapFlags & 1)) {
                            definition.shadowLevel = (byte) reader.readUnsignedByte((byte) -79);
                        }

                        if (0 != (mapFlags & 2)) {
                            definition.ambientLevel = (byte) reader.readUnsignedByte((byte) 2);
                        }

                        if (0 != (mapFlags & 4)) {
                            reader.readUnsignedByte((byte) 27);
                        }

                        if ((mapFlags & 8) != 0) {
                            reader.readUnsignedByte((byte) 44);
                        }

                        // A byte equal to 1 gates this whole block; any other value leaves all of
                        // these fields at their defaults.
                        if (reader.readUnsignedByte((byte) -16) == 1) {
                            definition.minimapColor = (byte) reader.readUnsignedByte((byte) -14);
                            definition.scaleSteps = (byte) reader.readUnsignedByte((byte) 12);
                            definition.textureId = reader.readShort((byte) 0) * 978163425;
                            definition.priority = (byte) reader.readUnsignedByte((byte) -1);
                            reader.readUnsignedByte((byte) 55);
                            definition.offsetX = (byte) reader.readUnsignedByte((byte) -28);
                            definition.isTransparent = reader.readUnsignedByte((byte) -22) == 1;
                            definition.isCastingShadow = reader.readUnsignedByte((byte) 10) == 1;
                            definition.offsetY = (byte) reader.readUnsignedByte((byte) 2);
                            definition.animationFrame = (byte) reader.readUnsignedByte((byte) -51);
                            // Narrowing to short wraps values outside -32768 to 32767; 40000
                            // becomes -25536.
                            definition.heightOffset = (short) reader.readIntSigned((byte) 0);
                        }
                        definitions[index] = definition;
                    } catch (Exception e) {
                        definitions[index] = null;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dr.<init>(" + ')');
        }
    }

    /**
     * No bounds or null check: an id outside the table throws ArrayIndexOutOfBoundsException, and
     * a file that failed yields null.
     */
    public LocDefinition getDefinition(int id) {
        return definitions[id];
    }

    /**
     * Same lookup as getDefinition, with the same out-of-range and null behaviour.
     */
    public LocDefinition getDefinitionAt(int id) {
        return (definitions[id]);
    }

    /**
     * Same lookup, but any RuntimeException, an out-of-range id included, is rethrown through
     * ExceptionWrapper with this class's trace tag.
     */
    public LocDefinition getDefinitionSafe(int id, short dummy) {
        try {
            return definitions[id];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dr.m(" + ')');
        }
    }

    static final void updateWidgetLayer(ScriptState state, byte dummy) {
        try {
            // useSecondary chooses between the two references; the chosen one's entity and context
            // go to Renderer.readStringOperand with the state.
            WidgetRef widget = state.useSecondary ? state.secondaryRef : state.primaryRef;
            Renderer.readStringOperand(widget.entity, widget.context, state, 424491269);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dr.pf(" + ')');
        }
    }

    static final void opCharToUpper(ScriptState state, short dummy) {
        try {
            // Reads the top integer and writes its uppercase character code back; intStackSize
            // ends where it began, so the stack depth is unchanged. The char cast keeps only the
            // low 16 bits before conversion; 97 becomes 65.
            int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = Character.toUpperCase((char) value);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dr.acr(" + ')');
        }
    }

    public static byte[] decodeBase64(String text, int dummy) {
        try {
            int length = text.length();
            // An empty string returns an empty array without calling the decoder.
            if (length == 0) {
                return new byte[0];
            } else {
                // Rounds the length up to a multiple of four, three bytes per group: length 6
                // gives 8 and 6 bytes before the trim below.
                int paddedLength = 3 + length & -4;
                int outputLength = 3 * (paddedLength / 4);
                // trailing padding characters shorten the output by one or two bytes
                if (paddedLength - 2 < length && Base64Util.charToIndex(text.charAt(paddedLength - 2), 981310175) != -1) {
                    if (paddedLength - 1 >= length || Base64Util.charToIndex(text.charAt(paddedLength - 1), 981310175) == -1) {
                        --outputLength;
                    }
                } else {
                    outputLength -= 2;
                }

                byte[] bytes = new byte[outputLength];
                // The decoder fills the presized array from offset 0, so the size computed above
                // must fit what it writes.
                Base64Decoder.decodeBase64(text, bytes, 0, -1603195670);
                return bytes;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dr.x(" + ')');
        }
    }

    static void opArrayLength(ScriptState state, int dummy) {
        try {
            // Pops a config id and looks it up; a missing config makes the next line throw, which
            // is rethrown wrapped.
            ConfigDefinition config = WidgetRegistry.descriptorTable.get(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 203746742);
            // Pushes the number of pairRanges entries, or 0 when the array is null; the stack
            // depth ends as it began.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = config.pairRanges == null ? 0 : config.pairRanges.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dr.j(" + ')');
        }
    }

    static boolean canInteract(Selection selection, Tile tile, int dummy) {
        try {
            // A null selection returns false without calling matchesIndexed; otherwise the tile,
            // the client's event array, its scaled event count and the keyboard decide.
            return null != selection && selection.matchesIndexed(tile, client.events, 1450987735 * client.eventCount, GameConstants.keyboard, -2129810924);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dr.x(" + ')');
        }
    }

}
