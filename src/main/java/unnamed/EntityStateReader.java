/*
 * Applies a compact state update for a scene node from a ByteReader and then checks how many bytes
 * it used. Each update opens with a mask byte. Bit 0 sets the mode, bits 3 and 4 may swap the
 * model or mover kind, and bit 7 brings a 16-bit flag word. That word gates a fixed run of fields,
 * which are written straight into inherited SceneNode state. Bits 5 and 6 then let an existing
 * model and renderer read their own data. The four read methods share this layout, the two advance
 * methods share one counter, and the rest are thin aliases, with drawTo copying a rendered view
 * matrix into a Matrix4.
 */
package unnamed;

import java.util.Iterator;

/**
 * A scene node created with OwnerType.REMOTE whose fields are filled mainly from update streams.
 * Its slots hold TrackEffect entries that are keyed by a decoded channel.
 */
public class EntityStateReader extends SceneNode {
    // Stored in encoded form; the decoded value wraps back to zero at 126.
    int cycleCounter;

    /**
     * The context only reaches the SceneNode constructor. The counter starts at zero, so the first
     * advance returns the first decoded step.
     */
    public EntityStateReader(SceneConfig context) {
        super(OwnerType.REMOTE, context);
        cycleCounter = 0;
    }

    /**
     * The int argument is never read. Each call advances the same cycleCounter as advanceCycle, so
     * calls to either method draw from one shared sequence.
     */
    public int advanceCycleChecked(int unused) {
        try {
            // The counter is stepped in its stored form. It is decoded only by multiplying with
            // -1063401485, both for the wrap test and for the return value.
            cycleCounter += 456075579;
            // When the decoded value reaches 126, the stored counter is zeroed before returning.
            // The caller then gets 0, never 126.
            if (-1063401485 * cycleCounter == 126) {
                cycleCounter = 0;
            }

            return -1063401485 * cycleCounter;
        } catch (RuntimeException e) {
            // Any RuntimeException leaves wrapped by ExceptionWrapper with the tag "acv.fj()". The
            // counter keeps whatever step was already applied.
            throw ExceptionWrapper.wrapException(e, "acv.fj(" + ')');
        }
    }

    // Reads a masked state update and checks that exactly the expected number of bytes was consumed.
    public void readState(ByteReader buffer, int expectedLength) {
        // The position is decoded with 1474630517, here and in the final check. The difference of
        // the two decoded positions is the byte count of this update.
        int startPosition = 1474630517 * buffer.position;
        // Mask bits used: 0 is the mode, 3 (value 8) the model kind, 4 (16) the mover kind, 5 (32)
        // the model data, 6 (64) the renderer data and 7 (128) the flag word. Bits 1 and 2 are not
        // tested.
        int mask = buffer.readUnsignedByte((byte) 44);
        // Bit 0 is applied on every update, with no test. A mask of 0 still calls setMode with
        // ToggleState.fromId(0).
        setMode(ToggleState.fromId(mask & 1), 941733969);
        // The kind byte is always consumed when bit 3 is set, even if it names the current kind.
        // createModel runs only on a change.
        if (0 != (mask & 8)) {
            CacheMode newAppearance = CacheMode.forValue(buffer.readUnsignedByte((byte) 7));
            if (newAppearance != modelKind) {
                try {
                    createModel(newAppearance, true);
                } catch (SpriteDrawException e) {
                    // A SpriteDrawException is printed and swallowed, so reading goes on and the
                    // length check below still runs. The old model stays if creation failed before
                    // replacing it.
                    e.printStackTrace();
                }
            }
        }

        // Same pattern as bit 3, for the mover. The byte is consumed, and createMoveRenderer runs
        // only when the decoded CharUtil2 differs from moveKind.
        if ((mask & 16) != 0) {
            CharUtil2 newBehaviour = CharUtil2.forId(buffer.readUnsignedByte((byte) 32));
            if (moveKind != newBehaviour) {
                try {
                    createMoveRenderer(newBehaviour, true, 1218442772);
                } catch (SpriteDrawException e) {
                    e.printStackTrace();
                }
            }
        }

        // The flag word is read as a short, and each UpdateFlag bit number is decoded with
        // -815101177 before the shift. The blocks below are tested in a fixed order, and that
        // order is the byte layout. For example, with only OFFSET and DEPTH set, the stream holds
        // two range floats, then one nearClip float.
        if ((mask >> 7 & 1) == 1) {
            int updateFlags = buffer.readShort(684985749);
            // Each part flag makes the matching vector decode itself in place from the current
            // position. The four vectors follow the order body, center, base, pivot.
            if ((updateFlags >> -815101177 * UpdateFlag.FIRST_PART.bit & 1) == 1) {
                bodyVec.decode(buffer);
            }

            if (1 == (updateFlags >> UpdateFlag.SECOND_PART.bit * -815101177 & 1)) {
                this.centerVec.decode(buffer);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.THIRD_PART.bit & 1) == 1) {
                baseVec.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.FOURTH_PART.bit * -815101177 & 1) == 1) {
                pivotVec.decode(buffer);
            }

            // OFFSET carries two floats, minimum first and then maximum. Nothing here checks that
            // min is no greater than max.
            if ((updateFlags >> UpdateFlag.OFFSET.bit * -815101177 & 1) == 1) {
                minRange = buffer.readFloatChecked((byte) 1);
                maxRange = buffer.readFloatChecked((byte) 1);
            }

            // SCALE carries the angle pair in the same min-then-max order.
            if ((updateFlags >> -815101177 * UpdateFlag.SCALE.bit & 1) == 1) {
                minAngle = buffer.readFloatChecked((byte) 1);
                maxAngle = buffer.readFloatChecked((byte) 1);
            }

            // CATEGORY is one unsigned byte, 0 to 255, turned into lightMode by Categories.forId.
            if (1 == (updateFlags >> -815101177 * UpdateFlag.CATEGORY.bit & 1)) {
                lightMode = Categories.forId(buffer.readUnsignedByte((byte) 12), 661761739);
            }

            // TINT sends a signed int, stored in encoded form in orthoSize, and then one extra
            // byte. The extra byte must still be read so that later fields start at the right
            // offset.
            if (1 == (updateFlags >> -815101177 * UpdateFlag.TINT.bit & 1)) {
                orthoSize = buffer.readIntSigned((byte) 0) * 975997337;
                buffer.readUnsignedByte((byte) 38);
            }

            // FLAGS is one byte: bit 0 sets enabled and bit 1 sets active, and higher bits are
            // ignored. For example, 2 gives enabled false and active true, while 3 sets both.
            if (1 == (updateFlags >> -815101177 * UpdateFlag.FLAGS.bit & 1)) {
                int toggles = buffer.readUnsignedByte((byte) 19);
                enabled = 1 == (toggles & 1);
                active = (toggles & 2) == 2;
            }

            // ENTRIES starts with a count byte, at most 255, and 0 means no entries follow. Each
            // entry is an action byte and an id byte. A non-zero action adds a type byte and the
            // effect's own data.
            if (1 == (updateFlags >> UpdateFlag.ENTRIES.bit * -815101177 & 1)) {
                int entryCount = buffer.readUnsignedByte((byte) 69);

                for (int index = 0; index < entryCount; ++index) {
                    int action = buffer.readUnsignedByte((byte) 71);
                    int entryId = buffer.readUnsignedByte((byte) 63);
                    if (0 != action) {
                        // The type byte is consumed for every non-zero action. It is passed on
                        // only when a new effect has to be created.
                        RequestState entryType = RequestState.forId(buffer.readUnsignedByte((byte) -8));
                        boolean isNew = true;
                        // The search is linear over slots, and the break makes the first effect
                        // whose channel matches take the data. Later duplicates with the same
                        // channel are not touched.
                        Iterator iterator = slots.iterator();

                        while (iterator.hasNext()) {
                            TrackEffect entry = (TrackEffect) iterator.next();
                            // The stored channel is decoded with -1718073249 before comparing it
                            // with the raw id byte.
                            if (entryId == entry.channel * -1718073249) {
                                entry.attach(buffer, -983844650);
                                isNew = false;
                                break;
                            }
                        }

                        if (isNew) {
                            // With no match, TrackEffect.create reads its data from the same
                            // buffer. That data is therefore consumed in either branch, which
                            // keeps the stream aligned.
                            addSlot(TrackEffect.create(entryId, entryType, buffer), 1044971783);
                        }
                    } else {
                        // Action 0 removes the slot for the id, and no further bytes belong to
                        // this entry.
                        clearSlot(entryId, (byte) 0);
                    }

                }
            }

            if ((updateFlags >> UpdateFlag.ROTATION.bit * -815101177 & 1) == 1) {
                // Rotation is read as an unsigned short and stored encoded; the speed that follows
                // is a float.
                this.frame = buffer.readShort(1034180058) * -2011670269;
                frameSpeed = buffer.readFloatChecked((byte) 1);
            }

            // SHAPE is a single byte mapped through Category2.fromId into phase.
            if ((updateFlags >> UpdateFlag.SHAPE.bit * -815101177 & 1) == 1) {
                phase = Category2.fromId(buffer.readUnsignedByte((byte) -45), 2040974752);
            }

            // PATH is read in the order zoom vector, tail vector, zoom factor, tail factor.
            // Swapping any two of these would misread every field after them.
            if ((updateFlags >> UpdateFlag.PATH.bit * -815101177 & 1) == 1) {
                zoomVec.decode(buffer);
                tailVec.decode(buffer);
                zoomFactor = buffer.readFloatChecked((byte) 1);
                tailFactor = buffer.readFloatChecked((byte) 1);
            }

            // The float is read and dropped. Skipping this read would shift DEPTH and everything
            // after it by four bytes, assuming readFloatChecked reads a 4-byte float.
            if ((updateFlags >> UpdateFlag.LEGACY_VALUE.bit * -815101177 & 1) == 1) {
                buffer.readFloatChecked((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.DEPTH.bit * -815101177 & 1) == 1) {
                nearClip = buffer.readFloatChecked((byte) 1);
            }
        }

        // This runs after bit 3, so a model created earlier in this same update already decodes
        // its data here. With no model, bit 5 is ignored and nothing is read for it.
        if (null != model && (mask >> 5 & 1) == 1) {
            model.decode(buffer, 2082485556);
        }

        // The renderer follows the model, so model data always comes before renderer data in the
        // stream. As with bit 5, a null renderer means bit 6 reads nothing.
        if (renderer != null && (mask >> 6 & 1) == 1) {
            renderer.decode(buffer, -2409005);
        }

        // A mismatch throws with the message "consumed,expected", for example "14,12". Every field
        // read before the throw stays applied to the node.
        if (expectedLength != 1474630517 * buffer.position - startPosition) {
            throw new RuntimeException(1474630517 * buffer.position - startPosition + "," + expectedLength);
        }
    }

    /**
     * Applies the same reads in the same order as readState. The only difference is that any
     * RuntimeException, including the length mismatch, is rethrown through ExceptionWrapper. The
     * third argument is never read.
     */
    public void readStateWithSlot(ByteReader buffer, int expectedLength, int unused) {
        try {
            // Decoded start position. It must be taken before the mask byte so that the mask
            // counts toward expectedLength.
            int startPosition = 1474630517 * buffer.position;
            int mask = buffer.readUnsignedByte((byte) -38);
            // The mode from bit 0 is applied before any optional field, even if a later read
            // fails.
            setMode(ToggleState.fromId(mask & 1), 941733969);
            if (0 != (mask & 8)) {
                CacheMode newAppearance = CacheMode.forValue(buffer.readUnsignedByte((byte) 15));
                if (newAppearance != modelKind) {
                    try {
                        // A model made here receives the bit 5 data at the end of this same call.
                        createModel(newAppearance, true);
                    } catch (SpriteDrawException e) {
                        e.printStackTrace();
                    }
                }
            }

            if ((mask & 16) != 0) {
                CharUtil2 newBehaviour = CharUtil2.forId(buffer.readUnsignedByte((byte) -118));
                if (moveKind != newBehaviour) {
                    try {
                        createMoveRenderer(newBehaviour, true, 496993433);
                    } catch (SpriteDrawException e) {
                        e.printStackTrace();
                    }
                }
            }

            if ((mask >> 7 & 1) == 1) {
                // The flag word gates the fields below in the same fixed order as readState. A
                // writer that sends them in another order desynchronizes the reads.
                int updateFlags = buffer.readShort(1991150474);
                if ((updateFlags >> -815101177 * UpdateFlag.FIRST_PART.bit & 1) == 1) {
                    bodyVec.decode(buffer);
                }

                if (1 == (updateFlags >> UpdateFlag.SECOND_PART.bit * -815101177 & 1)) {
                    this.centerVec.decode(buffer);
                }

                if ((updateFlags >> -815101177 * UpdateFlag.THIRD_PART.bit & 1) == 1) {
                    baseVec.decode(buffer);
                }

                if ((updateFlags >> UpdateFlag.FOURTH_PART.bit * -815101177 & 1) == 1) {
                    pivotVec.decode(buffer);
                }

                if ((updateFlags >> UpdateFlag.OFFSET.bit * -815101177 & 1) == 1) {
                    minRange = buffer.readFloatChecked((byte) 1);
                    maxRange = buffer.readFloatChecked((byte) 1);
                }

                if ((updateFlags >> -815101177 * UpdateFlag.SCALE.bit & 1) == 1) {
                    minAngle = buffer.readFloatChecked((byte) 1);
                    maxAngle = buffer.readFloatChecked((byte) 1);
                }

                if (1 == (updateFlags >> -815101177 * UpdateFlag.CATEGORY.bit & 1)) {
                    lightMode = Categories.forId(buffer.readUnsignedByte((byte) 69), 1404280436);
                }

                if (1 == (updateFlags >> -815101177 * UpdateFlag.TINT.bit & 1)) {
                    // The trailing byte after the int is read and discarded, keeping the TINT
                    // block at five bytes if readIntSigned reads four.
                    orthoSize = buffer.readIntSigned((byte) 0) * 975997337;
                    buffer.readUnsignedByte((byte) -20);
                }

                if (1 == (updateFlags >> -815101177 * UpdateFlag.FLAGS.bit & 1)) {
                    int toggles = buffer.readUnsignedByte((byte) -18);
                    enabled = 1 == (toggles & 1);
                    active = (toggles & 2) == 2;
                }

                if (1 == (updateFlags >> UpdateFlag.ENTRIES.bit * -815101177 & 1)) {
                    // Entry processing matches readState: action 0 clears, any other action
                    // updates the first matching channel or creates a new effect.
                    int entryCount = buffer.readUnsignedByte((byte) 15);

                    for (int index = 0; index < entryCount; ++index) {
                        int action = buffer.readUnsignedByte((byte) 56);
                        int entryId = buffer.readUnsignedByte((byte) 56);
                        if (0 != action) {
                            RequestState entryType = RequestState.forId(buffer.readUnsignedByte((byte) 0));
                            boolean isNew = true;
                            Iterator iterator = slots.iterator();

                            while (iterator.hasNext()) {
                                TrackEffect entry = (TrackEffect) iterator.next();
                                if (entryId == entry.channel * -1718073249) {
                                    entry.attach(buffer, -983844650);
                                    isNew = false;
                                    break;
                                }
                            }

                            if (isNew) {
                                addSlot(TrackEffect.create(entryId, entryType, buffer), 479546987);
                            }
                        } else {
                            clearSlot(entryId, (byte) 0);
                        }

                    }
                }

                if ((updateFlags >> UpdateFlag.ROTATION.bit * -815101177 & 1) == 1) {
                    this.frame = buffer.readShort(1462294174) * -2011670269;
                    frameSpeed = buffer.readFloatChecked((byte) 1);
                }

                if ((updateFlags >> UpdateFlag.SHAPE.bit * -815101177 & 1) == 1) {
                    phase = Category2.fromId(buffer.readUnsignedByte((byte) -20), 2040974752);
                }

                if ((updateFlags >> UpdateFlag.PATH.bit * -815101177 & 1) == 1) {
                    zoomVec.decode(buffer);
                    tailVec.decode(buffer);
                    zoomFactor = buffer.readFloatChecked((byte) 1);
                    tailFactor = buffer.readFloatChecked((byte) 1);
                }

                if ((updateFlags >> UpdateFlag.LEGACY_VALUE.bit * -815101177 & 1) == 1) {
                    // The discarded float still counts toward the consumed length.
                    buffer.readFloatChecked((byte) 1);
                }

                if ((updateFlags >> UpdateFlag.DEPTH.bit * -815101177 & 1) == 1) {
                    nearClip = buffer.readFloatChecked((byte) 1);
                }
            }

            if (null != model && (mask >> 5 & 1) == 1) {
                model.decode(buffer, 1317917793);
            }

            if (renderer != null && (mask >> 6 & 1) == 1) {
                renderer.decode(buffer, -2007281142);
            }

            // The check covers the whole update, from the mask byte to the renderer data.
            if (expectedLength != 1474630517 * buffer.position - startPosition) {
                throw new RuntimeException(1474630517 * buffer.position - startPosition + "," + expectedLength);
            }
        } catch (RuntimeException e) {
            // The tag "acv.fk()" is attached to the wrapped exception. The length mismatch message
            // ends up wrapped as well.
            throw ExceptionWrapper.wrapException(e, "acv.fk(" + ')');
        }
    }

    /**
     * Same reads and length check as readState, with no exception wrapping. A mismatch surfaces as
     * a plain RuntimeException.
     */
    public void readStateFast(ByteReader buffer, int expectedLength) {
        int startPosition = 1474630517 * buffer.position;
        int mask = buffer.readUnsignedByte((byte) -67);
        // As in readState, setMode runs unconditionally from mask bit 0.
        setMode(ToggleState.fromId(mask & 1), 941733969);
        if (0 != (mask & 8)) {
            CacheMode newAppearance = CacheMode.forValue(buffer.readUnsignedByte((byte) -97));
            if (newAppearance != modelKind) {
                try {
                    createModel(newAppearance, true);
                } catch (SpriteDrawException e) {
                    e.printStackTrace();
                }
            }
        }

        if ((mask & 16) != 0) {
            CharUtil2 newBehaviour = CharUtil2.forId(buffer.readUnsignedByte((byte) 75));
            if (moveKind != newBehaviour) {
                try {
                    createMoveRenderer(newBehaviour, true, -1363020604);
                } catch (SpriteDrawException e) {
                    e.printStackTrace();
                }
            }
        }

        if ((mask >> 7 & 1) == 1) {
            // The flag word is read only when mask bit 7 is set. Without it, none of the part,
            // range or entry fields are touched.
            int updateFlags = buffer.readShort(2118344837);
            if ((updateFlags >> -815101177 * UpdateFlag.FIRST_PART.bit & 1) == 1) {
                bodyVec.decode(buffer);
            }

            if (1 == (updateFlags >> UpdateFlag.SECOND_PART.bit * -815101177 & 1)) {
                this.centerVec.decode(buffer);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.THIRD_PART.bit & 1) == 1) {
                baseVec.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.FOURTH_PART.bit * -815101177 & 1) == 1) {
                pivotVec.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.OFFSET.bit * -815101177 & 1) == 1) {
                minRange = buffer.readFloatChecked((byte) 1);
                maxRange = buffer.readFloatChecked((byte) 1);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.SCALE.bit & 1) == 1) {
                minAngle = buffer.readFloatChecked((byte) 1);
                maxAngle = buffer.readFloatChecked((byte) 1);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.CATEGORY.bit & 1)) {
                lightMode = Categories.forId(buffer.readUnsignedByte((byte) 39), -1783044752);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.TINT.bit & 1)) {
                orthoSize = buffer.readIntSigned((byte) 0) * 975997337;
                buffer.readUnsignedByte((byte) -75);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.FLAGS.bit & 1)) {
                int toggles = buffer.readUnsignedByte((byte) -83);
                enabled = 1 == (toggles & 1);
                active = (toggles & 2) == 2;
            }

            if (1 == (updateFlags >> UpdateFlag.ENTRIES.bit * -815101177 & 1)) {
                // For example, a count of 2 with entries (1, 5, type, data) and (0, 7) updates or
                // creates channel 5 and then clears slot 7.
                int entryCount = buffer.readUnsignedByte((byte) -65);

                for (int index = 0; index < entryCount; ++index) {
                    int action = buffer.readUnsignedByte((byte) 27);
                    int entryId = buffer.readUnsignedByte((byte) -10);
                    if (0 != action) {
                        RequestState entryType = RequestState.forId(buffer.readUnsignedByte((byte) 11));
                        boolean isNew = true;
                        Iterator iterator = slots.iterator();

                        while (iterator.hasNext()) {
                            TrackEffect entry = (TrackEffect) iterator.next();
                            if (entryId == entry.channel * -1718073249) {
                                entry.attach(buffer, -983844650);
                                isNew = false;
                                break;
                            }
                        }

                        if (isNew) {
                            addSlot(TrackEffect.create(entryId, entryType, buffer), 1428903720);
                        }
                    } else {
                        clearSlot(entryId, (byte) 0);
                    }

                }
            }

            if ((updateFlags >> UpdateFlag.ROTATION.bit * -815101177 & 1) == 1) {
                // The short is stored multiplied by -2011670269 and decoded wherever the frame is
                // read.
                this.frame = buffer.readShort(-829428233) * -2011670269;
                frameSpeed = buffer.readFloatChecked((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.SHAPE.bit * -815101177 & 1) == 1) {
                phase = Category2.fromId(buffer.readUnsignedByte((byte) -41), 2040974752);
            }

            if ((updateFlags >> UpdateFlag.PATH.bit * -815101177 & 1) == 1) {
                zoomVec.decode(buffer);
                tailVec.decode(buffer);
                zoomFactor = buffer.readFloatChecked((byte) 1);
                tailFactor = buffer.readFloatChecked((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.LEGACY_VALUE.bit * -815101177 & 1) == 1) {
                buffer.readFloatChecked((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.DEPTH.bit * -815101177 & 1) == 1) {
                nearClip = buffer.readFloatChecked((byte) 1);
            }
        }

        // Model and renderer data are read only when those objects exist and their mask bits are
        // set.
        if (null != model && (mask >> 5 & 1) == 1) {
            model.decode(buffer, 1807957193);
        }

        if (renderer != null && (mask >> 6 & 1) == 1) {
            renderer.decode(buffer, 542341652);
        }

        // The consumed count is decoded the same way as the start, so both sides of the
        // subtraction use one scale.
        if (expectedLength != 1474630517 * buffer.position - startPosition) {
            throw new RuntimeException(1474630517 * buffer.position - startPosition + "," + expectedLength);
        }
    }

    /**
     * Same stepping and wrap at 126 as advanceCycleChecked, without the exception wrapper. Both
     * mutate the one cycleCounter field.
     */
    public int advanceCycle() {
        cycleCounter += 456075579;
        if (-1063401485 * cycleCounter == 126) {
            cycleCounter = 0;
        }

        // The value is decoded after the possible reset, so the caller sees 0 right after the
        // wrap.
        return -1063401485 * cycleCounter;
    }

    /**
     * Another copy of readState's layout and checks, with no wrapper. A maintainer changing the
     * stream format has to change all four read methods alike.
     */
    public void readStateSlow(ByteReader buffer, int expectedLength) {
        int startPosition = 1474630517 * buffer.position;
        int mask = buffer.readUnsignedByte((byte) 22);
        // Mode first, then the kind bytes for bits 3 and 4, then the flag block, then the model
        // and renderer data.
        setMode(ToggleState.fromId(mask & 1), 941733969);
        if (0 != (mask & 8)) {
            CacheMode newAppearance = CacheMode.forValue(buffer.readUnsignedByte((byte) 68));
            if (newAppearance != modelKind) {
                try {
                    createModel(newAppearance, true);
                } catch (SpriteDrawException e) {
                    e.printStackTrace();
                }
            }
        }

        if ((mask & 16) != 0) {
            CharUtil2 newBehaviour = CharUtil2.forId(buffer.readUnsignedByte((byte) 53));
            if (moveKind != newBehaviour) {
                try {
                    createMoveRenderer(newBehaviour, true, -2100969886);
                } catch (SpriteDrawException e) {
                    e.printStackTrace();
                }
            }
        }

        if ((mask >> 7 & 1) == 1) {
            // Each flag bit found in the short opens the block whose UpdateFlag bit decodes to
            // that position.
            int updateFlags = buffer.readShort(422316057);
            if ((updateFlags >> -815101177 * UpdateFlag.FIRST_PART.bit & 1) == 1) {
                bodyVec.decode(buffer);
            }

            if (1 == (updateFlags >> UpdateFlag.SECOND_PART.bit * -815101177 & 1)) {
                this.centerVec.decode(buffer);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.THIRD_PART.bit & 1) == 1) {
                baseVec.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.FOURTH_PART.bit * -815101177 & 1) == 1) {
                pivotVec.decode(buffer);
            }

            if ((updateFlags >> UpdateFlag.OFFSET.bit * -815101177 & 1) == 1) {
                minRange = buffer.readFloatChecked((byte) 1);
                maxRange = buffer.readFloatChecked((byte) 1);
            }

            if ((updateFlags >> -815101177 * UpdateFlag.SCALE.bit & 1) == 1) {
                minAngle = buffer.readFloatChecked((byte) 1);
                maxAngle = buffer.readFloatChecked((byte) 1);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.CATEGORY.bit & 1)) {
                lightMode = Categories.forId(buffer.readUnsignedByte((byte) 13), -155819516);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.TINT.bit & 1)) {
                orthoSize = buffer.readIntSigned((byte) 0) * 975997337;
                buffer.readUnsignedByte((byte) 21);
            }

            if (1 == (updateFlags >> -815101177 * UpdateFlag.FLAGS.bit & 1)) {
                int toggles = buffer.readUnsignedByte((byte) -63);
                enabled = 1 == (toggles & 1);
                active = (toggles & 2) == 2;
            }

            if (1 == (updateFlags >> UpdateFlag.ENTRIES.bit * -815101177 & 1)) {
                // Entries are handled one by one, so a clear and a later re-create of the same id
                // within one update both take effect in stream order.
                int entryCount = buffer.readUnsignedByte((byte) -13);

                for (int index = 0; index < entryCount; ++index) {
                    int action = buffer.readUnsignedByte((byte) 36);
                    int entryId = buffer.readUnsignedByte((byte) -31);
                    if (0 != action) {
                        RequestState entryType = RequestState.forId(buffer.readUnsignedByte((byte) -28));
                        boolean isNew = true;
                        Iterator iterator = slots.iterator();

                        while (iterator.hasNext()) {
                            TrackEffect entry = (TrackEffect) iterator.next();
                            if (entryId == entry.channel * -1718073249) {
                                entry.attach(buffer, -983844650);
                                isNew = false;
                                break;
                            }
                        }

                        if (isNew) {
                            addSlot(TrackEffect.create(entryId, entryType, buffer), 835255623);
                        }
                    } else {
                        clearSlot(entryId, (byte) 0);
                    }

                }
            }

            if ((updateFlags >> UpdateFlag.ROTATION.bit * -815101177 & 1) == 1) {
                // The rotation short is stored encoded and the speed float follows it directly.
                this.frame = buffer.readShort(-1097011020) * -2011670269;
                frameSpeed = buffer.readFloatChecked((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.SHAPE.bit * -815101177 & 1) == 1) {
                phase = Category2.fromId(buffer.readUnsignedByte((byte) -2), 2040974752);
            }

            if ((updateFlags >> UpdateFlag.PATH.bit * -815101177 & 1) == 1) {
                zoomVec.decode(buffer);
                tailVec.decode(buffer);
                zoomFactor = buffer.readFloatChecked((byte) 1);
                tailFactor = buffer.readFloatChecked((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.LEGACY_VALUE.bit * -815101177 & 1) == 1) {
                buffer.readFloatChecked((byte) 1);
            }

            if ((updateFlags >> UpdateFlag.DEPTH.bit * -815101177 & 1) == 1) {
                nearClip = buffer.readFloatChecked((byte) 1);
            }
        }

        if (null != model && (mask >> 5 & 1) == 1) {
            model.decode(buffer, 792975293);
        }

        if (renderer != null && (mask >> 6 & 1) == 1) {
            renderer.decode(buffer, -2050622015);
        }

        // The error string puts the consumed count first and the expected count second.
        if (expectedLength != 1474630517 * buffer.position - startPosition) {
            throw new RuntimeException(1474630517 * buffer.position - startPosition + "," + expectedLength);
        }
    }
    /** Same as setMode. */
    public void setState(ToggleState state, int dummy) {
        // Passes the state and the int through unchanged.
        this.setMode(state, dummy);
    }

    /** Same as createModelC. */
    public RenderBase createEntity(CacheMode kind, boolean force, int dummy) throws SpriteDrawException {
        // Returns whatever createModelC returns, including any SpriteDrawException it throws.
        return this.createModelC(kind, force, dummy);
    }

    /**
     * Returns getModel's result for the same byte.
     */
    public RenderBase getEntity(byte dummy) {
        return this.getModel(dummy);
    }

    /** Same as getRenderer. */
    public BaseModel getRenderContext(byte dummy) {
        return this.getRenderer(dummy);
    }

    /** Same as createMoveRenderer. */
    public BaseModel createRenderContext(CharUtil2 kind, boolean force, int dummy) throws SpriteDrawException {
        return this.createMoveRenderer(kind, force, dummy);
    }

    /** Same as setAngles: the horizontal and vertical field of view, in radians (see BitFieldSet). */
    public void setFieldOfView(float horizontal, float vertical, byte dummy) throws SpriteDrawException {
        this.setAngles(horizontal, vertical, dummy);
    }

    /** Same as setAngles: the horizontal and vertical field of view, in radians. */
    public void setFov(float horizontal, float vertical, byte dummy) throws SpriteDrawException {
        this.setAngles(horizontal, vertical, dummy);
    }

    /** Same as setCenterVec: the finite secondary limit vector (default 100 on each axis). */
    public void setLowerBound(Coordinate vec, int dummy) throws SpriteDrawException {
        this.setCenterVec(vec, dummy);
    }

    /** Same as setBodyVec: the secondary limit vector that defaults to UNLIMITED. */
    public void setUpperBound(Coordinate vec, byte dummy) throws SpriteDrawException {
        this.setBodyVec(vec, dummy);
    }

    /** Same as setBodyVecB: the finite primary limit vector (default 100 on each axis). */
    public void setLowerClip(Coordinate vec, byte dummy) throws SpriteDrawException {
        this.setBodyVecB(vec, dummy);
    }

    /** Same as setBaseVecB: the primary limit vector that defaults to UNLIMITED. */
    public void setUpperClip(Coordinate vec, int dummy) throws SpriteDrawException {
        this.setBaseVecB(vec, dummy);
    }

    // Names the script ops use for this node when it is the mode-6 scripted camera (ScriptOps.sharedCache;
    // the free camera, CameraUtil.cameraHandle, is another node of this class); each is the method named beside it.
    /** Same as getModelKindAt. */
    public CacheMode getType(int dummy) { return this.getModelKindAt(dummy); }
    /** Same as getModelKindAt. */
    public CacheMode getKind(int dummy) { return this.getModelKindAt(dummy); }
    /** Same as getModelKindAt. */
    public CacheMode getPrimaryMode(int dummy) { return this.getModelKindAt(dummy); }
    /** Same as getModelKindAt. */
    public CacheMode getModeAt(int dummy) { return this.getModelKindAt(dummy); }
    /** Same as getModelKindAt. */
    public CacheMode currentState(int dummy) { return this.getModelKindAt(dummy); }
    /** Same as getModelKindAt (the caller reads the kind's value). */
    public CacheMode find(int dummy) { return this.getModelKindAt(dummy); }
    /** Same as getModelKindAt (the caller tests the kind with isActive). */
    public CacheMode getStatus(int dummy) { return this.getModelKindAt(dummy); }
    /** Same as getSlotAt: the effect filed under key (the handle the register op pushes). */
    public TrackEffect get(int key, int dummy) { return this.getSlotAt(key, dummy); }
    /** Same as getMoveKind. */
    public CharUtil2 getSecondaryMode(int dummy) { return this.getMoveKind(dummy); }
    /** Same as getMoveKind (the caller reads the kind's id). */
    public CharUtil2 get(int dummy) { return this.getMoveKind(dummy); }
    /** Same as getMoveKind (the caller tests the kind with isAvailable). */
    public CharUtil2 getFeatures(int dummy) { return this.getMoveKind(dummy); }
    /**
     * This and the next seven methods each return getModel's result for the given byte, unchanged.
     */
    public RenderBase getActive(byte dummy) { return this.getModel(dummy); }
    public RenderBase getCurrent(byte dummy) { return this.getModel(dummy); }
    public RenderBase getPrimary(byte dummy) { return this.getModel(dummy); }
    public RenderBase getPrimaryController(byte dummy) { return this.getModel(dummy); }
    public RenderBase readBlock(byte dummy) { return this.getModel(dummy); }
    public RenderBase activeStore(byte dummy) { return this.getModel(dummy); }
    public RenderBase getActor(byte dummy) { return this.getModel(dummy); }
    public RenderBase current(byte dummy) { return this.getModel(dummy); }
    /** Same as getModel (the caller reads the model's region, its ScreenPoint position). */
    public RenderBase getCamera(byte dummy) { return this.getModel(dummy); }
    /** Same as getModel: the camera's own end (see getPosition). */
    public RenderBase getAnchor(byte dummy) { return this.getModel(dummy); }
    /** Same as getModel, after the getStatus kind check. */
    public RenderBase getValue(byte dummy) { return this.getModel(dummy); }
    /** Same as getMode (the caller reads the ToggleState value through its read multiplier). */
    public ToggleState lookup(int dummy) { return this.getMode(dummy); }
    /** Same as getRenderer. */
    public BaseModel getSecondary(byte dummy) { return this.getRenderer(dummy); }
    /** Same as getRenderer. */
    public BaseModel getSecondaryController(byte dummy) { return this.getRenderer(dummy); }
    /** Same as getRenderer (OptionDecoder.submitPendingAction casts it to PointHandler). */
    public BaseModel getHandler(byte dummy) { return this.getRenderer(dummy); }
    /** Same as getRenderer: the look-at end (see getLookAt). */
    public BaseModel getFocus(byte dummy) { return this.getRenderer(dummy); }
    /** Same as getHeadVec: the camera position, from the model. */
    public Coordinate getPosition(int dummy) { return this.getHeadVec(dummy); }
    /** Same as getTailVec: the point looked at, from the renderer. */
    public Coordinate getLookAt(int dummy) { return this.getTailVec(dummy); }
    /** Same as getAngleA: the pitch in radians (the computation of getPitch()). */
    public float getPitch(int dummy) { return this.getAngleA(dummy); }
    /** Same as getAngleA: the pitch, used where the scene model takes the camera pitch. */
    public float getCenterX(int dummy) { return this.getAngleA(dummy); }
    /** Same as getAngleB: the yaw in radians. */
    public float getYaw(int dummy) { return this.getAngleB(dummy); }
    /** Same as getAngleB. */
    public float getYawRadians(int dummy) { return this.getAngleB(dummy); }
    /** Same as getAngleB, used where the scene model takes the camera yaw. */
    public float getCenterY(int dummy) { return this.getAngleB(dummy); }
    /** Same as getAngleB, the mode-6 map angle. */
    public float sampleAngle(int dummy) { return this.getAngleB(dummy); }
    /** Same as getAngleB, the mode-6 map angle. */
    public float currentAngle(int dummy) { return this.getAngleB(dummy); }
    /** Same as getAngleB, the mode-6 map angle. */
    public float getRotation(int dummy) { return this.getAngleB(dummy); }
    /** Same as getAngleB, the mode-6 compass angle. */
    public float getScale(int dummy) { return this.getAngleB(dummy); }
    /** Same as getMinAngle: the horizontal field of view set by setFieldOfView. */
    public float getFieldOfView(int dummy) { return this.getMinAngle(dummy); }
    /** Same as update. */
    public void advance(float delta, int[][][] heights, CollisionMap collision, int baseX, int baseY, short dummy) { this.update(delta, heights, collision, baseX, baseY, dummy); }
    /** Same as update. */
    public void drawScaled(float delta, int[][][] heights, CollisionMap collision, int baseX, int baseY, short dummy) { this.update(delta, heights, collision, baseX, baseY, dummy); }
    /**
     * renderSceneC for a caller that keeps its view as a Matrix4 (client.cameraMatrix): the
     * renderer writes the view into a Matrix, which is copied over in the layout MatrixUtil.apply
     * reads back (column-major, translation in elements 12 to 14). Nothing changes when not ready.
     */
    public void drawTo(Graphics2 graphics, Matrix4 view, Matrix4 projection, int viewX, int viewY, int dummy) {
        if (this.isReady((byte) 0)) {
            // A fresh Matrix is made on every call, so no view data carries over between frames.
            Matrix matrix = new Matrix();
            // The caller's view Matrix4 is not passed down. The renderer writes into the local
            // Matrix, which is then copied element by element.
            this.renderSceneC(graphics, matrix, projection, viewX, viewY, dummy);
            float[] e = view.elements;
            // Each row of the Matrix fills one group of four elements, with element 3 set to zero.
            // Elements 3, 7 and 11 are zeroed and 15 set to 1, so every prior value in view is
            // overwritten.
            e[0] = matrix.m00; e[1] = matrix.m01; e[2] = matrix.m02; e[3] = 0.0F;
            e[4] = matrix.m10; e[5] = matrix.m11; e[6] = matrix.m12; e[7] = 0.0F;
            e[8] = matrix.m20; e[9] = matrix.m21; e[10] = matrix.m22; e[11] = 0.0F;
            // The translation goes into elements 12 to 14. For example, tx 5, ty 0 and tz -3 give
            // e[12]=5, e[13]=0 and e[14]=-3.
            e[12] = matrix.tx; e[13] = matrix.ty; e[14] = matrix.tz; e[15] = 1.0F;
        }
    }
    /** Same as clearSlots. */
    public void flush(byte dummy) { this.clearSlots(dummy); }
    /** Same as advanceCycleChecked: the channel of a new track effect. */
    public int nextHandle(int dummy) { return this.advanceCycleChecked(dummy); }
    /** Same as addSlot. */
    public void register(TrackEffect effect, int dummy) { this.addSlot(effect, dummy); }
    /** Same as addSlot (AlignmentMode.sendFloatRequest: a track effect made with nextHandle, as LocCache.spawnProjectile's). */
    public void submit(TrackEffect effect, int dummy) { this.addSlot(effect, dummy); }
    /** Same as getRenderer, under the byte-guarded name BitFieldSet.updateCamera reads the mover through (CameraUtil.updateCamera: getRenderContext). */
    public BaseModel getContext(byte dummy) { return this.getRenderer(dummy); }
    /** Same as setActiveC. */
    public void setFlags(boolean enabled, boolean active, int dummy) throws SpriteDrawException { this.setActiveC(enabled, active, dummy); }
    /** Same as setPhaseC. */
    public void apply(FlagMode phase, int dummy) throws SpriteDrawException { this.setPhaseC(phase, dummy); }
    /** Same as createMoveRenderer. */
    public BaseModel setActiveState(CharUtil2 kind, boolean force, int dummy) throws SpriteDrawException { return this.createMoveRenderer(kind, force, dummy); }
    /** Same as setFrameSpeed. */
    public void setParameter(int frame, float speed, byte dummy) throws SpriteDrawException { this.setFrameSpeed(frame, speed, dummy); }
    /** Same as setRange: the near and far range, whole units as the state stream sends them. */
    public void execute(float min, float max, byte dummy) throws SpriteDrawException { this.setRange(min, max, dummy); }
    /** Same as setAngles, in radians. */
    public void setRotation(float horizontal, float vertical, byte dummy) throws SpriteDrawException { this.setAngles(horizontal, vertical, dummy); }
    /** Same as setTailVec. */
    public void moveTo(Coordinate vec, float factor, byte dummy) throws SpriteDrawException { this.setTailVec(vec, factor, dummy); }
    /** Same as setBodyVec: the secondary limit that defaults to UNLIMITED. */
    public void setTarget(Coordinate vec, byte dummy) throws SpriteDrawException { this.setBodyVec(vec, dummy); }
    /** Same as setBaseVecB: the primary limit that defaults to UNLIMITED. */
    public void setTarget(Coordinate vec, int dummy) throws SpriteDrawException { this.setBaseVecB(vec, dummy); }
    /** Same as setBaseVecB. */
    public void applyBounds(Coordinate vec, int dummy) throws SpriteDrawException { this.setBaseVecB(vec, dummy); }
    /** Same as setBodyVecB: the finite primary limit. */
    public void moveTo(Coordinate vec, byte dummy) throws SpriteDrawException { this.setBodyVecB(vec, dummy); }
    /** Same as setBodyVecB. */
    public void push(Coordinate vec, byte dummy) throws SpriteDrawException { this.setBodyVecB(vec, dummy); }
    /** Same as setCenterVec: the finite secondary limit. */
    public void enqueue(Coordinate vec, int dummy) throws SpriteDrawException { this.setCenterVec(vec, dummy); }
    /**
     * Same as checkRange (ConsoleCommands.setVolume, GraphicsMode): the two (float, int) setters nothing
     * called, taken by the calls of that shape in file order, as no line names the field.
     */
    public void setScale(float value, int dummy) throws SpriteDrawException { this.checkRange(value, dummy); }
    /** Same as setNearClipAt (UrlOpener.applyTimeStep), the second of those two setters. */
    public void setTimeStep(float value, int dummy) throws SpriteDrawException { this.setNearClipAt(value, dummy); }
    /** Same as setScale (checkRange): the move's duration in seconds that Shader and ScriptOps9 pass after the target. */
    public void setDuration(float seconds, int dummy) throws SpriteDrawException { this.checkRange(seconds, dummy); }
    /** Same as setDuration, under the name ParamUtil.setCameraTarget passes it after the target. */
    public void setTransitionTime(float seconds, int dummy) throws SpriteDrawException { this.setDuration(seconds, dummy); }
    /** Same as moveTo(Coordinate, float, byte) (setTailVec), under the int guard ShadedDrawHelper passes. */
    public void moveTo(Coordinate vec, float factor, int dummy) throws SpriteDrawException { this.setTailVec(vec, factor, (byte) dummy); }
    /**
     * Same as setZoom (SpriteDecoder.opSetTintFromStack): of the two (Coordinate, float, int) setters
     * nothing called, the first in declaration order.
     */
    public void setTint(Coordinate vec, float factor, int dummy) throws SpriteDrawException { this.setZoom(vec, factor, dummy); }
}
