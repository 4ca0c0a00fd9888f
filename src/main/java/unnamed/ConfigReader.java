/*
 * Holds four integer settings and fills them from a ByteReader as a series of opcode-tagged
 * values. It also carries static helpers for script operations, outgoing packets and widget
 * layout. readRecords and readBlock each loop reading an unsigned-byte opcode and pass every
 * nonzero one to readField, which stores the value that follows into the field that opcode
 * selects; a zero opcode ends the loop. The static helpers touch none of the instance fields. In
 * each method with a try block, a RuntimeException is rethrown through
 * ExceptionWrapper.wrapException with a short tag naming the method.
 */
package unnamed;

public class ConfigReader {
    public int version;
    public int offset;
    public int length;
    public int type;

    /**
     * Reads until a zero opcode. An opcode outside 1 to 4 still goes to readField, which reads no
     * value bytes for it, so the next byte is taken as the following opcode.
     */
    void readRecords(ByteReader reader) {
        int opcode;
        do {
            opcode = reader.readUnsignedByte((byte)20);
            if (opcode == 0) {
                return;
            }

            readField(reader, opcode, (byte)50);
        } while(true);
    }

    /**
     * Runs the same opcode loop as readRecords, except that a RuntimeException from the reader or
     * from readField is wrapped before it propagates.
     */
    void readBlock(ByteReader reader, int dummy) {
        try {
            int opcode;
            do {
                opcode = reader.readUnsignedByte((byte)-35);
                if (opcode == 0) {
                    return;
                }

                readField(reader, opcode, (byte)26);
            } while(true);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zi.m(" + ')');
        }
    }

    /**
     * Each field keeps its starting value until an opcode for it is read: version and type start
     * at zero, while length and offset start at fixed nonzero values.
     */
    ConfigReader() {
        try {
            version = 0;

            type = 0;

            length = 1220360192;

            offset = 345679872;
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zi.<init>(" + ')');
        }
    }

    /**
     * Opcode 1 reads an unsigned byte into version, 2 and 3 read signed ints into offset and
     * length, and 4 reads a short into type. Each value is multiplied by a fixed constant before
     * it is stored, so the fields hold that product rather than the raw value. Any other opcode
     * changes nothing and consumes no bytes.
     */
    void readField(ByteReader reader, int opcode, byte dummy) {
        try {
            if (1 == opcode) {
                version = reader.readUnsignedByte((byte)65) * 1880867869;
            } else if (opcode == 2) {
                offset = reader.readIntSigned((byte) 0) * 31626069;
            } else if (3 == opcode) {
                length = reader.readIntSigned((byte) 0) * 2032736167;
            } else if (4 == opcode) {
                type = reader.readShort((byte)118) * -934903311;
            }
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zi.f(" + ')');
        }
    }

    /**
     * Uses the same opcode-to-field mapping and scaling as readField, but without the exception
     * wrapper.
     */
    void readFieldValue(ByteReader reader, int opcode) {
        if (1 == opcode) {
            version = reader.readUnsignedByte((byte)-68) * 1880867869;
        } else if (opcode == 2) {
            offset = reader.readIntSigned((byte) 0) * 31626069;
        } else if (3 == opcode) {
            length = reader.readIntSigned((byte) 0) * 2032736167;
        } else if (4 == opcode) {
            type = reader.readShort((byte)25) * -934903311;
        }

    }

    /**
     * Uses secondaryRef when stack.useSecondary is set, otherwise primaryRef. When visible is
     * true, its entity and context go to RequestState.moveToFront; when false, they go to
     * ModelFactory2.removeFromGroup.
     */
    static final void applyDraw(boolean visible, ScriptState stack, byte dummy) {
        try {
            WidgetRef  ref = stack.useSecondary? stack.secondaryRef: stack.primaryRef;
            EntityState entity = ref.entity;
            ScriptContext frame = ref.context;
            if(visible){
                RequestState.moveToFront(frame, entity, (byte)1);
            }
            else{
                ModelFactory2.removeFromGroup(frame, entity, (byte)-113);
            }

        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zi.bf(" + ')');
        }
    }

    /**
     * The whole array becomes one ByteReader, and the ScriptLoader constructor does all decoding
     * against ModelDefaults.instance.
     */
    static ScriptLoader decodeMeta(byte[] data, int dummy) {
        try {
            ByteReader reader = new ByteReader(data);
            ScriptLoader record = new ScriptLoader(reader, ModelDefaults.instance);
            return record;
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zi.k(" + ')');
        }
    }


    /**
     * Lowers intStackSize first, then reads the id at the resulting scaled position and the value
     * from the slot just after it.
     */
    static final void playSound(ScriptState stack, int dummy) throws ScriptException, SpriteDrawException {
        try {
            stack.intStackSize -= -1458408678;
            int id = stack.intStack[stack.intStackSize * -1503809211];
            // The stack value is in thousandths, so 2500 becomes 2.5F before it reaches
            // setParameter.
            float value = (float)stack.intStack[1 + -1503809211 * stack.intStackSize] / 1000.0F;
            ScriptOps.sharedCache.setParameter(id, value, (byte) 28);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zi.alm(" + ')');
        }
    }

    /**
     * Packs action, target and slot together with the current worldId, the menu handler's
     * failures, state, buttons and modifiers, and the keyboard flags into one PositionPacket for
     * UiController.submit.
     */
    public static void sendRequest(int action, int target, int slot, byte dummy) {
        try {
            UiController.submit(new PositionPacket(action, target, slot, client.worldId * -1711577041, CacheUpdater.menuHandler.failures * 1281744537, CacheUpdater.menuHandler.state * 1493712971, CacheUpdater.menuHandler.getButtons((byte)4), CacheUpdater.menuHandler.getModifiers(-894702005), KeyboardState.current.getFlags(1360415408)), 1245913873);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zi.k(" + ')');
        }
    }

    static void sendSwap(EntityState source, EntityState target, int dummy) {
        try {
            // The order of these writes and the variant used for each field set the message
            // layout: source id, source childIndex, target itemId, source itemId, target
            // childIndex, target id. Reordering lines or swapping write variants changes what the
            // receiver decodes.
            SpriteBatch packet = Mode2.createScriptBuffer(Opcode.SWAP_ENTITIES, client.connection.cipher, (byte) -16);
            packet.buffer.writeIntAlt(-1261100363 * source.id, 2006526312);
            packet.buffer.writeInt(-1110741519 * source.childIndex, 631905933);
            packet.buffer.writeShortLe(309417129 * target.itemId, (short) 622);
            packet.buffer.writeShortAdd(309417129 * source.itemId, -1898333871);
            packet.buffer.writeShortLe(-1110741519 * target.childIndex, (short) 622);
            packet.buffer.writeIntAlt(-1261100363 * target.id, 2118641182);
            client.connection.send(packet, 514902777);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zi.kc(" + ')');
        }
    }



    /**
     * Takes the size from the view when NamedModule.resolveChild finds no anchor, and from the
     * anchor when it finds one. That single size is then used for both layout and sprite offsets.
     */
    public static void refreshTile(ScriptContext frame, EntityState entity, int dummy) {
        try {
            int posY;
            int posX;
            EntityState anchor = NamedModule.resolveChild(frame, entity, -2112366530);

            // The defaults come from ClientState.viewHeight and UiConstants.viewWidth, each
            // multiplied by its own constant.
            posY = ClientState.viewHeight;
            posY *= 1638701253;
            posX = 1924549259 * UiConstants.viewWidth;
            if (anchor != null) {
                // The anchor's size: 175886675 and 1183602217 are the read constants of
                // EntityState.width and height (written through their inverses); originX and
                // originY are read through -855465653 and -353531621.
                posX = anchor.width * 175886675;
                posY = 1183602217 * anchor.height;
            }

            // layout runs before updateSpriteOffsets, and both receive the same posX and posY.
            ResourceModule.layout(entity, posX, posY, false, -478318165);
            CameraAngle.updateSpriteOffsets(entity, posX, posY, -158394881);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zi.kl(" + ')');
        }
    }


}
