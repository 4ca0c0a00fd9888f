package unnamed;

import java.util.Iterator;

/**
 * Applies masked state updates from a byte stream to this entity. Every read variant follows the
 * same field order, and each field is read only when its bit is set, so the order must match the
 * writer exactly.
 */
public class EntityStateReader extends StatefulEntity {
    // Stored in encoded form; the decoded value wraps back to zero at 126.
    int cycleCounter;

    public EntityStateReader(EntityContext context) {
        super(EntityKind.STATE_READER, context);
        cycleCounter = 0;
    }

    /**
     * Advances the cycle by one step and returns the decoded value, which runs from 1 up to 125
     * and then wraps to 0.
     */
    public int advanceCycleChecked(int unused) {
        try {
            // The field is kept in encoded form, so one decoded step is added as this encoded
            // constant rather than as 1.
            cycleCounter += 456075579;
            // Wraps once the decoded value reaches 126. For example, from decoded 125 one step
            // gives 126, the field resets to 0 and the method returns 0.
            if (-1063401485 * cycleCounter == 126) {
                cycleCounter = 0;
            }

            return -1063401485 * cycleCounter;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acv.fj(" + ')');
        }
    }

    // Reads a masked state update and checks that exactly the expected number of bytes was consumed.
    public void readState(ByteReader buffer, int expectedLength) {
        // The stored position is encoded, so it is multiplied back to a byte offset; the same
        // product is used for the length check at the end.
        int startPosition = 1474630517 * buffer.position;
        // The mask byte selects the optional blocks. Bit 0 is the mode, bit 3 the appearance, bit
        // 4 the behaviour, bit 5 the attachment, bit 6 the extension and bit 7 the extended update
        // flags.
        int mask = buffer.readUnsignedByte((byte) 44);
        setMode(ModeFlags.fromBit(mask & 1, -1745941023), 941733969);
        if (0 != (mask & 8)) {
            Appearance newAppearance = Appearances.forId(buffer.readUnsignedByte((byte) 7), -2092959876);
            // The setter is called only on a change. A rejected change is printed and skipped, and
            // the byte has already been consumed, so reading continues in step.
            if (newAppearance != appearance) {
                try {
                    setAppearance(newAppearance, true, -1940650751);
                } catch (StateChangeException e) {
                    e.printStackTrace();
                }
            }
        }

        if ((mask & 16) != 0) {
            Behaviour newBehaviour = Behaviours.forId(buffer.readUnsignedByte((byte) 32), 1888476374);
            if (behaviour != newBehaviour) {
                try {
                    setBehaviour(newBehaviour, true, 1218442772);
                } catch (StateChangeException e) {
                    e.printStackTrace();
                }
            }
        }

        // Bit 7 brings a 16-bit flag word; each sub-block below is read only when its own bit in
        // that word is set.
        if ((mask >> 7 & 1) == 1) {
            int updateFlags = buffer.readShort(684985749);
            // UpdateFlag bit positions are stored encoded and are multiplied back before shifting.
            if ((updateFlags >> -815101177 * UpdateFlag.FIRST_PART.bit & 1) == 1) {
                firstPart.decode(buffer);
            }

            if (1 == (updateFlags >> UpdateFlag.SECOND_PART.bit * -815101177 & 1)) {
                this.secondPart.decode(buffer);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.THIRD_PART.bit & 1) == 1) {
                thirdPart.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.FOURTH_PART.bit * -815101177 & 1) == 1) {
                fourthPart.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.OFFSET.bit * -815101177 & 1) == 1) {
                offsetX = buffer.readShort((byte) 1);
                offsetY = buffer.readShort((byte) 1);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.SCALE.bit & 1) == 1) {
                scaleX = buffer.readShort((byte) 1);
                scaleY = buffer.readShort((byte) 1);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.CATEGORY.bit & 1)) {
                category = Categories.forId(buffer.readUnsignedByte((byte) 12), 661761739);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.TINT.bit & 1)) {
                // The extra byte after the tint is read and discarded; it must still be consumed
                // to keep the stream aligned.
                tint = buffer.readIntSigned((byte) 0) * 975997337;
                buffer.readUnsignedByte((byte) 38);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.FLAGS.bit & 1)) {
                int toggles = buffer.readUnsignedByte((byte) 19);
                flipHorizontal = 1 == (toggles & 1);
                flipVertical = (toggles & 2) == 2;
            }

            if (1 == (updateFlags >> UpdateFlag.ENTRIES.bit * -815101177 & 1)) {
                int entryCount = buffer.readUnsignedByte((byte) 69);

                // Each entry starts with an action byte and an id byte. A zero action removes the
                // entry with that id and reads nothing more; any other action reads a type byte
                // and then the entry body.
                for (int index = 0; index < entryCount; ++index) {
                    int action = buffer.readUnsignedByte((byte) 71);
                    int entryId = buffer.readUnsignedByte((byte) 63);
                    if (0 != action) {
                        PacketType entryType = EntryTypes.forId(buffer.readUnsignedByte((byte) -8), 1938673554);
                        boolean isNew = true;
                        Iterator iterator = entries.iterator();

                        while (iterator.hasNext()) {
                            TrackEffect entry = (TrackEffect) iterator.next();
                            // An existing entry with the same id is updated in place, so an id
                            // occurs at most once. Only an id not found creates and adds a new
                            // entry.
                            if (entryId == entry.channel * -1718073249) {
                                entry.attach(buffer, -983844650);
                                isNew = false;
                                break;
                            }
                        }

                        if (isNew) {
                            addEntry(EffectDefinition.createEntry(entryId, entryType, buffer, 407775272), 1044971783);
                        }
                    } else {
                        removeEntry(entryId, (byte) 0);
                    }

                }
            }

            if ((updateFlags >> UpdateFlag.ROTATION.bit * -815101177 & 1) == 1) {
                // Rotation is read as an unsigned short and stored encoded; the speed that follows
                // is a signed short.
                this.rotation = buffer.readShort(1034180058) * -2011670269;
                rotationSpeed = buffer.readShort((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.SHAPE.bit * -815101177 & 1) == 1) {
                shape = Category2.fromId(buffer.readUnsignedByte((byte) -45), 2040974752);
            }

            if ((updateFlags >> UpdateFlag.PATH.bit * -815101177 & 1) == 1) {
                pathStart.decode(buffer);
                pathEnd.decode(buffer);
                pathStartValue = buffer.readShort((byte) 1);
                pathEndValue = buffer.readShort((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.LEGACY_VALUE.bit * -815101177 & 1) == 1) {
                // This value is read and dropped so the following fields stay aligned.
                buffer.readShort((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.DEPTH.bit * -815101177 & 1) == 1) {
                depth = buffer.readShort((byte) 1);
            }
        }

        // The attachment and extension bits are honoured only when the object exists; if it is
        // null, the bit is ignored and its payload is not consumed, and the length check below
        // then fails.
        if (null != attachment && (mask >> 5 & 1) == 1) {
            attachment.decodeUpdate(buffer, 2082485556);
        }

        if (extension != null && (mask >> 6 & 1) == 1) {
            extension.decodeExtension(buffer, -2409005);
        }

        // Compares the bytes consumed with the caller's length. A mismatch throws with
        // "consumed,expected", so a misread never passes silently.
        if (expectedLength != 1474630517 * buffer.position - startPosition) {
            throw new RuntimeException(1474630517 * buffer.position - startPosition + "," + expectedLength);
        }
    }

    /**
     * Same decoding as readState, but any RuntimeException is wrapped with a location tag before
     * it is rethrown.
     */
    public void readStateWithSlot(ByteReader buffer, int expectedLength, int unused) {
        try {
            int startPosition = 1474630517 * buffer.position;
            int mask = buffer.readUnsignedByte((byte) -38);
            setMode(ModeFlags.fromBit(mask & 1, -1632389331), 941733969);
            if (0 != (mask & 8)) {
                Appearance newAppearance = Appearances.forId(buffer.readUnsignedByte((byte) 15), -751993);
                if (newAppearance != appearance) {
                    try {
                        setAppearance(newAppearance, true, -1421743361);
                    } catch (StateChangeException e) {
                        e.printStackTrace();
                    }
                }
            }

            if ((mask & 16) != 0) {
                Behaviour newBehaviour = Behaviours.forId(buffer.readUnsignedByte((byte) -118), 1885266615);
                if (behaviour != newBehaviour) {
                    try {
                        setBehaviour(newBehaviour, true, 496993433);
                    } catch (StateChangeException e) {
                        e.printStackTrace();
                    }
                }
            }

            if ((mask >> 7 & 1) == 1) {
                int updateFlags = buffer.readShort(1991150474);
                if ((updateFlags >> -815101177 * UpdateFlag.FIRST_PART.bit & 1) == 1) {
                    firstPart.decode(buffer);
                }

                if (1 == (updateFlags >> UpdateFlag.SECOND_PART.bit * -815101177 & 1)) {
                    this.secondPart.decode(buffer);
                }

                if ((updateFlags >> -815101177 * UpdateFlag.THIRD_PART.bit & 1) == 1) {
                    thirdPart.decode(buffer);
                }

                if ((updateFlags >> UpdateFlag.FOURTH_PART.bit * -815101177 & 1) == 1) {
                    fourthPart.decode(buffer);
                }

                if ((updateFlags >> UpdateFlag.OFFSET.bit * -815101177 & 1) == 1) {
                    offsetX = buffer.readShort((byte) 1);
                    offsetY = buffer.readShort((byte) 1);
                }

                if ((updateFlags >> -815101177 * UpdateFlag.SCALE.bit & 1) == 1) {
                    scaleX = buffer.readShort((byte) 1);
                    scaleY = buffer.readShort((byte) 1);
                }

                if (1 == (updateFlags >> -815101177 * UpdateFlag.CATEGORY.bit & 1)) {
                    category = Categories.forId(buffer.readUnsignedByte((byte) 69), 1404280436);
                }

                if (1 == (updateFlags >> -815101177 * UpdateFlag.TINT.bit & 1)) {
                    tint = buffer.readIntSigned((byte) 0) * 975997337;
                    buffer.readUnsignedByte((byte) -20);
                }

                if (1 == (updateFlags >> -815101177 * UpdateFlag.FLAGS.bit & 1)) {
                    int toggles = buffer.readUnsignedByte((byte) -18);
                    flipHorizontal = 1 == (toggles & 1);
                    flipVertical = (toggles & 2) == 2;
                }

                if (1 == (updateFlags >> UpdateFlag.ENTRIES.bit * -815101177 & 1)) {
                    int entryCount = buffer.readUnsignedByte((byte) 15);

                    for (int index = 0; index < entryCount; ++index) {
                        int action = buffer.readUnsignedByte((byte) 56);
                        int entryId = buffer.readUnsignedByte((byte) 56);
                        if (0 != action) {
                            PacketType entryType = EntryTypes.forId(buffer.readUnsignedByte((byte) 0), 1925728898);
                            boolean isNew = true;
                            Iterator iterator = entries.iterator();

                            while (iterator.hasNext()) {
                                TrackEffect entry = (TrackEffect) iterator.next();
                                if (entryId == entry.channel * -1718073249) {
                                    entry.attach(buffer, -983844650);
                                    isNew = false;
                                    break;
                                }
                            }

                            if (isNew) {
                                addEntry(EffectDefinition.createEntry(entryId, entryType, buffer, 407775272), 479546987);
                            }
                        } else {
                            removeEntry(entryId, (byte) 0);
                        }

                    }
                }

                if ((updateFlags >> UpdateFlag.ROTATION.bit * -815101177 & 1) == 1) {
                    this.rotation = buffer.readShort(1462294174) * -2011670269;
                    rotationSpeed = buffer.readShort((byte) 1);
                }

                if ((updateFlags >> UpdateFlag.SHAPE.bit * -815101177 & 1) == 1) {
                    shape = Category2.fromId(buffer.readUnsignedByte((byte) -20), 2040974752);
                }

                if ((updateFlags >> UpdateFlag.PATH.bit * -815101177 & 1) == 1) {
                    pathStart.decode(buffer);
                    pathEnd.decode(buffer);
                    pathStartValue = buffer.readShort((byte) 1);
                    pathEndValue = buffer.readShort((byte) 1);
                }

                if ((updateFlags >> UpdateFlag.LEGACY_VALUE.bit * -815101177 & 1) == 1) {
                    buffer.readShort((byte) 1);
                }

                if ((updateFlags >> UpdateFlag.DEPTH.bit * -815101177 & 1) == 1) {
                    depth = buffer.readShort((byte) 1);
                }
            }

            if (null != attachment && (mask >> 5 & 1) == 1) {
                attachment.decodeUpdate(buffer, 1317917793);
            }

            if (extension != null && (mask >> 6 & 1) == 1) {
                extension.decodeExtension(buffer, -2007281142);
            }

            if (expectedLength != 1474630517 * buffer.position - startPosition) {
                throw new RuntimeException(1474630517 * buffer.position - startPosition + "," + expectedLength);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acv.fk(" + ')');
        }
    }

    /**
     * Same decoding and length check as readState.
     */
    public void readStateFast(ByteReader buffer, int expectedLength) {
        int startPosition = 1474630517 * buffer.position;
        int mask = buffer.readUnsignedByte((byte) -67);
        setMode(ModeFlags.fromBit(mask & 1, -1977137715), 941733969);
        if (0 != (mask & 8)) {
            Appearance newAppearance = Appearances.forId(buffer.readUnsignedByte((byte) -97), -402960145);
            if (newAppearance != appearance) {
                try {
                    setAppearance(newAppearance, true, -1968581089);
                } catch (StateChangeException e) {
                    e.printStackTrace();
                }
            }
        }

        if ((mask & 16) != 0) {
            Behaviour newBehaviour = Behaviours.forId(buffer.readUnsignedByte((byte) 75), 1997295426);
            if (behaviour != newBehaviour) {
                try {
                    setBehaviour(newBehaviour, true, -1363020604);
                } catch (StateChangeException e) {
                    e.printStackTrace();
                }
            }
        }

        if ((mask >> 7 & 1) == 1) {
            int updateFlags = buffer.readShort(2118344837);
            if ((updateFlags >> -815101177 * UpdateFlag.FIRST_PART.bit & 1) == 1) {
                firstPart.decode(buffer);
            }

            if (1 == (updateFlags >> UpdateFlag.SECOND_PART.bit * -815101177 & 1)) {
                this.secondPart.decode(buffer);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.THIRD_PART.bit & 1) == 1) {
                thirdPart.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.FOURTH_PART.bit * -815101177 & 1) == 1) {
                fourthPart.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.OFFSET.bit * -815101177 & 1) == 1) {
                offsetX = buffer.readShort((byte) 1);
                offsetY = buffer.readShort((byte) 1);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.SCALE.bit & 1) == 1) {
                scaleX = buffer.readShort((byte) 1);
                scaleY = buffer.readShort((byte) 1);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.CATEGORY.bit & 1)) {
                category = Categories.forId(buffer.readUnsignedByte((byte) 39), -1783044752);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.TINT.bit & 1)) {
                tint = buffer.readIntSigned((byte) 0) * 975997337;
                buffer.readUnsignedByte((byte) -75);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.FLAGS.bit & 1)) {
                int toggles = buffer.readUnsignedByte((byte) -83);
                flipHorizontal = 1 == (toggles & 1);
                flipVertical = (toggles & 2) == 2;
            }

            if (1 == (updateFlags >> UpdateFlag.ENTRIES.bit * -815101177 & 1)) {
                int entryCount = buffer.readUnsignedByte((byte) -65);

                for (int index = 0; index < entryCount; ++index) {
                    int action = buffer.readUnsignedByte((byte) 27);
                    int entryId = buffer.readUnsignedByte((byte) -10);
                    if (0 != action) {
                        PacketType entryType = EntryTypes.forId(buffer.readUnsignedByte((byte) 11), 2112680355);
                        boolean isNew = true;
                        Iterator iterator = entries.iterator();

                        while (iterator.hasNext()) {
                            TrackEffect entry = (TrackEffect) iterator.next();
                            if (entryId == entry.channel * -1718073249) {
                                entry.attach(buffer, -983844650);
                                isNew = false;
                                break;
                            }
                        }

                        if (isNew) {
                            addEntry(EffectDefinition.createEntry(entryId, entryType, buffer, 407775272), 1428903720);
                        }
                    } else {
                        removeEntry(entryId, (byte) 0);
                    }

                }
            }

            if ((updateFlags >> UpdateFlag.ROTATION.bit * -815101177 & 1) == 1) {
                this.rotation = buffer.readShort(-829428233) * -2011670269;
                rotationSpeed = buffer.readShort((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.SHAPE.bit * -815101177 & 1) == 1) {
                shape = Category2.fromId(buffer.readUnsignedByte((byte) -41), 2040974752);
            }

            if ((updateFlags >> UpdateFlag.PATH.bit * -815101177 & 1) == 1) {
                pathStart.decode(buffer);
                pathEnd.decode(buffer);
                pathStartValue = buffer.readShort((byte) 1);
                pathEndValue = buffer.readShort((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.LEGACY_VALUE.bit * -815101177 & 1) == 1) {
                buffer.readShort((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.DEPTH.bit * -815101177 & 1) == 1) {
                depth = buffer.readShort((byte) 1);
            }
        }

        if (null != attachment && (mask >> 5 & 1) == 1) {
            attachment.decodeUpdate(buffer, 1807957193);
        }

        if (extension != null && (mask >> 6 & 1) == 1) {
            extension.decodeExtension(buffer, 542341652);
        }

        if (expectedLength != 1474630517 * buffer.position - startPosition) {
            throw new RuntimeException(1474630517 * buffer.position - startPosition + "," + expectedLength);
        }
    }

    /**
     * Same as advanceCycleChecked, without the exception wrapping.
     */
    public int advanceCycle() {
        cycleCounter += 456075579;
        if (-1063401485 * cycleCounter == 126) {
            cycleCounter = 0;
        }

        return -1063401485 * cycleCounter;
    }

    /**
     * Same decoding and length check as readState.
     */
    public void readStateSlow(ByteReader buffer, int expectedLength) {
        int startPosition = 1474630517 * buffer.position;
        int mask = buffer.readUnsignedByte((byte) 22);
        setMode(ModeFlags.fromBit(mask & 1, -1597942834), 941733969);
        if (0 != (mask & 8)) {
            Appearance newAppearance = Appearances.forId(buffer.readUnsignedByte((byte) 68), -498481446);
            if (newAppearance != appearance) {
                try {
                    setAppearance(newAppearance, true, -1451636097);
                } catch (StateChangeException e) {
                    e.printStackTrace();
                }
            }
        }

        if ((mask & 16) != 0) {
            Behaviour newBehaviour = Behaviours.forId(buffer.readUnsignedByte((byte) 53), 1934194102);
            if (behaviour != newBehaviour) {
                try {
                    setBehaviour(newBehaviour, true, -2100969886);
                } catch (StateChangeException e) {
                    e.printStackTrace();
                }
            }
        }

        if ((mask >> 7 & 1) == 1) {
            int updateFlags = buffer.readShort(422316057);
            if ((updateFlags >> -815101177 * UpdateFlag.FIRST_PART.bit & 1) == 1) {
                firstPart.decode(buffer);
            }

            if (1 == (updateFlags >> UpdateFlag.SECOND_PART.bit * -815101177 & 1)) {
                this.secondPart.decode(buffer);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.THIRD_PART.bit & 1) == 1) {
                thirdPart.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.FOURTH_PART.bit * -815101177 & 1) == 1) {
                fourthPart.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.OFFSET.bit * -815101177 & 1) == 1) {
                offsetX = buffer.readShort((byte) 1);
                offsetY = buffer.readShort((byte) 1);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.SCALE.bit & 1) == 1) {
                scaleX = buffer.readShort((byte) 1);
                scaleY = buffer.readShort((byte) 1);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.CATEGORY.bit & 1)) {
                category = Categories.forId(buffer.readUnsignedByte((byte) 13), -155819516);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.TINT.bit & 1)) {
                tint = buffer.readIntSigned((byte) 0) * 975997337;
                buffer.readUnsignedByte((byte) 21);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.FLAGS.bit & 1)) {
                int toggles = buffer.readUnsignedByte((byte) -63);
                flipHorizontal = 1 == (toggles & 1);
                flipVertical = (toggles & 2) == 2;
            }

            if (1 == (updateFlags >> UpdateFlag.ENTRIES.bit * -815101177 & 1)) {
                int entryCount = buffer.readUnsignedByte((byte) -13);

                for (int index = 0; index < entryCount; ++index) {
                    int action = buffer.readUnsignedByte((byte) 36);
                    int entryId = buffer.readUnsignedByte((byte) -31);
                    if (0 != action) {
                        PacketType entryType = EntryTypes.forId(buffer.readUnsignedByte((byte) -28), 2117679239);
                        boolean isNew = true;
                        Iterator iterator = entries.iterator();

                        while (iterator.hasNext()) {
                            TrackEffect entry = (TrackEffect) iterator.next();
                            if (entryId == entry.channel * -1718073249) {
                                entry.attach(buffer, -983844650);
                                isNew = false;
                                break;
                            }
                        }

                        if (isNew) {
                            addEntry(EffectDefinition.createEntry(entryId, entryType, buffer, 407775272), 835255623);
                        }
                    } else {
                        removeEntry(entryId, (byte) 0);
                    }

                }
            }

            if ((updateFlags >> UpdateFlag.ROTATION.bit * -815101177 & 1) == 1) {
                this.rotation = buffer.readShort(-1097011020) * -2011670269;
                rotationSpeed = buffer.readShort((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.SHAPE.bit * -815101177 & 1) == 1) {
                shape = Category2.fromId(buffer.readUnsignedByte((byte) -2), 2040974752);
            }

            if ((updateFlags >> UpdateFlag.PATH.bit * -815101177 & 1) == 1) {
                pathStart.decode(buffer);
                pathEnd.decode(buffer);
                pathStartValue = buffer.readShort((byte) 1);
                pathEndValue = buffer.readShort((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.LEGACY_VALUE.bit * -815101177 & 1) == 1) {
                buffer.readShort((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.DEPTH.bit * -815101177 & 1) == 1) {
                depth = buffer.readShort((byte) 1);
            }
        }

        if (null != attachment && (mask >> 5 & 1) == 1) {
            attachment.decodeUpdate(buffer, 792975293);
        }

        if (extension != null && (mask >> 6 & 1) == 1) {
            extension.decodeExtension(buffer, -2050622015);
        }

        if (expectedLength != 1474630517 * buffer.position - startPosition) {
            throw new RuntimeException(1474630517 * buffer.position - startPosition + "," + expectedLength);
        }
    }
}
