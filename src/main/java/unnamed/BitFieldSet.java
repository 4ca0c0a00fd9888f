/*
 * Describes one bit field packed inside an int word, and reads that description from an opcode
 * stream. readAll, readUntilEnd and readLoop read opcodes until a zero byte and hand each one to
 * readOp. For one opcode kind, readOp resolves target through the registry's factory for an
 * ActionType; for another, it reads the two bounds kept in bitLen and bitPos. setBits,
 * setBitsChecked and getBits then combine those bounds with the shared masks table to write or
 * read the field, so the bounds must be read before they are used. The static helpers serve
 * script, camera and render state and, being static, touch no instance field.
 */
package unnamed;

public class BitFieldSet implements BitOp {
    /**
     * Set only by readOp's type-and-id opcode; it keeps its earlier value when the ActionType has
     * no registered factory and mitm is true.
     */
    public DefinitionParser target;
    /**
     * Maps each ActionType to the factory that readOp asks for a definition; it must be set before
     * any stream holding that opcode is read.
     */
    CacheBackedStore registry;

    public int flags;

    /**
     * Written by readOp from the second byte of its bounds opcode and read back in setBits,
     * setBitsChecked and getBits only through the constant used there, so code that sets it
     * elsewhere must use the same scaling as readOp.
     */
    int bitPos;

    /**
     * Read first in the bounds opcode; its read-back value is the shift that places the field in
     * the word and is subtracted from bitPos to pick the mask.
     */
    int bitLen;

    static ModelSource sink;

    /**
     * Reported in the ProtocolException when a value does not fit the field.
     */
    String name;

    static int[] masks = new int[32];

    // masks[i] has the lowest i + 1 bits set
    static {
        // Doubling overflows at the top: after 2^30, value wraps to Integer.MIN_VALUE, giving
        // masks[30] = 0x7FFFFFFF, then wraps to 0, giving masks[31] = -1, with all 32 bits set.
        int value = 2;

        for (int i = 0; i < 32; ++i) {
            masks[i] = value - 1;
            value += value;
        }

    }

    /**
     * Reads the operands of one opcode, which is mapped to a RegionType through
     * Dispatcher.findById; that type's index selects the case, and any other kind reads nothing
     * more from the stream. An opcode that maps to no RegionType fails on the .index access, and
     * every RuntimeException, including the IllegalStateExceptions thrown here, is rethrown
     * through ExceptionWrapper with this method's tag.
     */
    void readOp(ByteReader reader, int opcode, boolean mitm, int dummy) {
        try {
            switch (((RegionType) Dispatcher.findById(PacketCodec.defaultKindList((byte) 76), opcode, 1685125603)).index * -452792979) {
                case 4: {
                    // The type byte (0..255) selects the ActionType; an unknown value is an error
                    // whatever mitm says.
                    int typeId = reader.readUnsignedByte((byte) -67);
                    ActionType actionType = (ActionType) Dispatcher.findById(ActionType.valuesFor(-1719753058), typeId, 120717128);
                    if (null == actionType) {
                        throw new IllegalStateException("");
                    }

                    // Read before the factory lookup, so the stream stays aligned even when no
                    // factory exists and mitm lets parsing go on.
                    int definitionId = reader.readSmartNullable(3227912);
                    ModelFactory2 factory = (ModelFactory2) this.registry.keyMap.get(actionType);
                    if (factory != null) {
                        this.target = factory.getDefinition(definitionId, -1868390312);
                    } else if (!mitm) {
                        throw new IllegalStateException("");
                    }
                    break;
                }
                case 6:
                    // Bounds opcode: the first unsigned byte feeds bitLen and the second feeds
                    // bitPos, each stored scaled.
                    this.bitLen = reader.readUnsignedByte((byte) -62) * -508017543;
                    this.bitPos = reader.readUnsignedByte((byte) -15) * -537402197;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "kz.f()");
        }
    }

    BitFieldSet() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "kz.<init>()");
        }
    }

    /**
     * Same decoding as readOp, but exceptions propagate unwrapped.
     */
    void readRecord(ByteReader reader, int opcode, boolean mitm) {
        switch (((RegionType) Dispatcher.findById(PacketCodec.defaultKindList((byte) 8), opcode, -1229371321)).index * -452792979) {
            case 4: {
                int typeId = reader.readUnsignedByte((byte) -86);
                ActionType actionType = (ActionType) Dispatcher.findById(ActionType.valuesFor(-1971120563), typeId, 761596717);
                if (null == actionType) {
                    throw new IllegalStateException("");
                }

                int definitionId = reader.readSmartNullable(14031539);
                ModelFactory2 factory = (ModelFactory2) this.registry.keyMap.get(actionType);
                if (factory != null) {
                    this.target = factory.getDefinition(definitionId, -1868390312);
                } else if (!mitm) {
                    throw new IllegalStateException("");
                }
                break;
            }
            case 6:
                this.bitLen = reader.readUnsignedByte((byte) -61) * -508017543;
                this.bitPos = reader.readUnsignedByte((byte) -15) * -537402197;
        }
    }

    /**
     * Opcode 0 ends the record and every other byte goes to readOp, so a stream with no zero byte
     * leaves this loop only by an exception.
     */
    void readAll(ByteReader reader, boolean mitm) {
        while (true) {
            int opcode = reader.readUnsignedByte((byte) 92);
            if (opcode == 0) {
                return;
            }

            this.readOp(reader, opcode, mitm, -1506287548);
        }
    }

    /**
     * Writes newValue into the field and returns the new word, leaving all other bits of word as
     * they were. maxValue is the mask at the width index, and clearMask is that mask shifted into
     * the field's place. Example: with shift 4 and mask index 2, maxValue is 7 and clearMask is
     * 0x70, so writing 5 into 0xFF gives 0x8F | 0x50 = 0xDF.
     */
    public int setBits(int word, int newValue, int fixed) throws ProtocolException {
        try {
            // A bitPos below bitLen gives a negative index and an ArrayIndexOutOfBoundsException,
            // which the catch below wraps.
            int maxValue = masks[bitPos * -418056701 - bitLen * 1629677001];
            // Negative values and values wider than the field are rejected rather than truncated.
            if (newValue >= 0 && newValue <= maxValue) {
                int clearMask = maxValue << bitLen * 1629677001;
                // Precedence groups this as (word & ~clearMask) | ((newValue << shift) &
                // clearMask); the trailing & keeps the shifted value inside the field.
                return word & ~clearMask | newValue << this.bitLen * 1629677001 & clearMask;
            } else {
                throw new ProtocolException(this.name, newValue, maxValue);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "kz.k()");
        }
    }

    /**
     * Same loop as readAll, but runtime failures are wrapped again with this method's tag on top
     * of readOp's.
     */
    void readUntilEnd(ByteReader reader, boolean mitm, byte fixed) {
        try {
            while (true) {
                int opcode = reader.readUnsignedByte((byte) -32);
                if (opcode == 0) {
                    return;
                }

                this.readOp(reader, opcode, mitm, -1506287548);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "kz.m()");
        }
    }

    /**
     * Identical to readAll; opcode 0 ends it.
     */
    void readLoop(ByteReader reader, boolean mitm) {
        while (true) {
            int opcode = reader.readUnsignedByte((byte) 49);
            if (opcode == 0) {
                return;
            }

            this.readOp(reader, opcode, mitm, -1506287548);
        }
    }

    /**
     * A third copy of readOp's opcode decoding, also without wrapping, so a change to the opcode
     * layout must be made in readOp, readRecord and readSlot alike.
     */
    void readSlot(ByteReader reader, int opcode, boolean mitm) {
        switch (((RegionType) Dispatcher.findById(PacketCodec.defaultKindList((byte) 61), opcode, -1907310222)).index * -452792979) {
            case 4: {
                int typeId = reader.readUnsignedByte((byte) 51);
                ActionType actionType = (ActionType) Dispatcher.findById(ActionType.valuesFor(-1378026705), typeId, -1233107713);
                if (null == actionType) {
                    throw new IllegalStateException("");
                }

                int definitionId = reader.readSmartNullable(1075529575);
                ModelFactory2 factory = (ModelFactory2) this.registry.keyMap.get(actionType);
                if (factory != null) {
                    this.target = factory.getDefinition(definitionId, -1868390312);
                } else if (!mitm) {
                    throw new IllegalStateException("");
                }
                break;
            }
            case 6:
                this.bitLen = reader.readUnsignedByte((byte) 16) * -508017543;
                this.bitPos = reader.readUnsignedByte((byte) -44) * -537402197;
        }
    }

    /**
     * Same computation as setBits, but a bad mask index escapes as a plain
     * ArrayIndexOutOfBoundsException instead of being wrapped.
     */
    public int setBitsChecked(int word, int newValue) throws ProtocolException {
        int maxValue = masks[bitPos * -418056701 - bitLen * 1629677001];
        if (newValue >= 0 && newValue <= maxValue) {
            int clearMask = maxValue << bitLen * 1629677001;
            return word & ~clearMask | newValue << this.bitLen * 1629677001 & clearMask;
        } else {
            throw new ProtocolException(this.name, newValue, maxValue);
        }
    }

    /**
     * Reads the field back by shifting word right by the field's offset and masking it to the
     * field's width. Example: with shift 4 and maxValue 7, word 0xDF gives 0xD & 7 = 5, the value
     * setBits wrote above.
     */
    public int getBits(int word, int firstOrSecond) {
        try {
            int maxValue = masks[bitPos * -418056701 - bitLen * 1629677001];
            return maxValue & word >> this.bitLen * 1629677001;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "kz.d()");
        }
    }

    /**
     * Releases SpawnQueueRenderer's render target and clears both it and its texture, so a later
     * user must create them again; with no target set, the call does nothing.
     */
    static void clearStatic(int undefined) {
        try {
            if (null != SpawnQueueRenderer.renderTarget) {
                SpawnQueueRenderer.renderTarget.release(267064201);
                SpawnQueueRenderer.renderTarget = null;
                SpawnQueueRenderer.renderTexture = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "kz.d()");
        }
    }

    /**
     * Pushes one entry of ScriptOps4.shortTable onto the int stack, or -1 when the table is absent
     * or SystemInfo.counter is not below SurfaceCache.sharedCounter. SystemInfo.counter is moved
     * before it indexes the table, so each successful call consumes one entry, and the mask with
     * 0xFFFF makes the pushed value 0..65535, never negative.
     */
    static final void pushShortFromTable(ScriptState state, byte undefined) {
        try {
            if (ScriptOps4.shortTable != null && -2013028999 * SystemInfo.counter < SurfaceCache.sharedCounter * -587605173) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ScriptOps4.shortTable[(SystemInfo.counter -= 1425457975) * -2013028999 - 1] & '\uffff';
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "kz.add()");
        }
    }

    /**
     * Per-frame free camera: fits the field of view to the viewport, turns the view while the
     * pointer is pressed, moves it with four keys, then passes the result to the camera handle
     * along with the current map's heights and tile flags.
     */
    static void updateCamera(int undefined) {
        try {
            MovingEntity2 entity = (MovingEntity2) CameraUtil.cameraHandle.getEntity((byte) 0);
            RenderContext2 context = (RenderContext2) CameraUtil.cameraHandle.getContext((byte) 124);
            Coordinate position = entity.getFrame(-1128288854);
            Quaternion matrix = context.getMatrix((byte) -24);

            if (client.viewport != null) {
                int width = client.viewport.width * 175886675;
                int height = 1183602217 * client.viewport.height;
                float distance = 1000.0F;
                // Field of view for a screen 1000 units away: a width of 1000 gives 2·atan(0.5),
                // about 0.927 rad.
                float fovX = (float) (2.0 * Math.atan((float) (width / 2.0F) / distance));
                float fovY = (float) (2.0 * Math.atan((float) (height / 2.0F) / distance));

                try {
                    // A SpriteDrawException here leaves the earlier field of view in place, and
                    // the frame carries on.
                    CameraUtil.cameraHandle.setFieldOfView(fovX, fovY, (byte) 57);
                } catch (SpriteDrawException ignored) {
                }
            }

            // rotate by the pointer movement since the last call
            if (FlagSettings.extra.isPressed(-681572888)) {
                Quaternion pitch = Quaternion.create();
                // Pitch about the X axis by the vertical pointer change divided by 200, so 200
                // units of movement turn one radian.
                pitch.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (FlagSettings.extra.getY((byte) -19) - TimeoutInputStream.readCount * 1713712385) / 200.0F);
                matrix.multiply(pitch);
                // Yaw turns about the up axis as transformed by the already pitched matrix, with
                // the horizontal change taken in reverse sign.
                Coordinate axis = Coordinate.create(0.0F, 1.0F, 0.0F);
                axis.transform(matrix);
                Quaternion yaw = Quaternion.create();
                yaw.setAxisAngle(axis, (float) (-11797281 * CameraUtil.cameraTimer - FlagSettings.extra.getX(2030528227)) / 200.0F);
                matrix.multiply(yaw);
                context.setMatrix(matrix, -887660035);
            }

            // The pointer position is stored on every call, pressed or not, so a drag is measured
            // from the latest position rather than from where the last drag ended.
            CameraUtil.cameraTimer = FlagSettings.extra.getX(2030528227) * 2115944223;
            TimeoutInputStream.readCount = FlagSettings.extra.getY((byte) -90) * -1362898175;
            // Inverted so the view-space key offsets below become world directions; each offset's
            // y is then negated before it is added.
            matrix.invert();
            // Each of the four keys moves 25 units per call along one view axis, and keys held
            // together add up.
            if (GameConstants.sharedQueue.isKeyDown(98, -1684354775)) {
                Coordinate offset = Coordinate.create(0.0F, 0.0F, 25.0F);
                offset.transform(matrix);
                offset.y *= -1.0F;
                position.add(offset);
            }

            if (GameConstants.sharedQueue.isKeyDown(99, -1207299934)) {
                Coordinate offset = Coordinate.create(0.0F, 0.0F, -25.0F);
                offset.transform(matrix);
                offset.y *= -1.0F;
                position.add(offset);
            }

            if (GameConstants.sharedQueue.isKeyDown(96, 1912741126)) {
                Coordinate offset = Coordinate.create(-25.0F, 0.0F, 0.0F);
                offset.transform(matrix);
                offset.y *= -1.0F;
                position.add(offset);
            }

            if (GameConstants.sharedQueue.isKeyDown(97, 708316464)) {
                Coordinate offset = Coordinate.create(25.0F, 0.0F, 0.0F);
                offset.transform(matrix);
                offset.y *= -1.0F;
                position.add(offset);
            }

            // The position is truncated to ints when it is written back to the entity.
            entity.restoreState(new ScreenPoint(0, (int) position.x, (int) position.y, (int) position.z), -1866470320);
            Coordinate2 base = client.world.getMapBase(1877690028);
            // Tile coordinates shifted left by 9, that is multiplied by 512: tile 3 gives 1536.
            int originX = base.tileX * -474761043 << 9;
            int originY = base.tileY * -1616002341 << 9;
            CameraUtil.cameraHandle.update(0.02F, client.world.getMapData(-162809661).tileHeights, client.world.getTileFlags(-1468958897), originX, originY, (short) 23311);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "kz.k()");
        }
    }

    /**
     * Pops a definition handle and a string, then pushes 1 if the definition's hasIndices accepts
     * the string, else 0. A handle of -1, or a definition whose valueChar is not 's', throws
     * through ExceptionWrapper after both values have already been popped.
     */
    static final void compareStringOp(ScriptState state, byte undefined) {
        try {
            int handle = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            String value = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];

            if (-1 == handle) {
                throw new RuntimeException();
            } else {
                Definition config = Renderer.sharedHelper.getEntry(handle, (byte) 57);
                if (config.valueChar != 's') {
                    throw new RuntimeException();
                } else {
                    state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = config.hasIndices(value, -1582021628) ? 1 : 0;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "kz.xr()");
        }
    }
}
