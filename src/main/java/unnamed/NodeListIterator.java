/*
 * Iterates the values stored in an IndexedPriorityQueue's heap array, from slot 0 up to
 * elementCount. It fails fast with ConcurrentModificationException if the queue's modCount has
 * changed since construction, and it does not support removal. The class also carries static
 * script handlers that pop operands from a ScriptState's int or object stack, consult client or
 * cache state, and push a result or write to an entity. adjustScrollSpeed eases two scene values
 * toward the free-camera targets and applies camera momentum, both scaled by elapsed time. Wrapped
 * methods rethrow any RuntimeException through ExceptionWrapper.wrapException, tagged with a short
 * method label.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class NodeListIterator implements Iterator
{
    /**
     * Position of the next heap slot to hand out; only next and nextValue advance it, so hasNext
     * never moves the cursor.
     */
    int index;
    IndexedPriorityQueue list;
    /**
     * Snapshot of the queue's modCount taken in the constructor; next compares against it before
     * every read, while hasNext never checks it.
     */
    int expectedModCount;

    @Override
    public boolean hasNext()
    {
        try {
            // Compares the cursor against the live elementCount, so a queue that shrinks under the
            // iterator makes this return false rather than throw.
            return this.index * -769754851 < -450709957 * this.list.elementCount;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.hasNext(").append(')').toString());
        }
    }

    NodeListIterator(IndexedPriorityQueue queue)
    {
        try {
            this.index = 0;
            // The modCount snapshot is taken here, so the queue must be fully built before the
            // iterator is created or the first next call throws.
            this.expectedModCount = -1313624413 * queue.modCount;
            this.list = queue;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.<init>(").append(')').toString());
        }
    }

    @Override
    public void remove()
    {
        try {
            // Because the throw sits inside the try, even this fixed exception leaves through
            // ExceptionWrapper.wrapException rather than as is.
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.remove(").append(')').toString());
        }
    }

    @Override
    public Object next()
    {
        try {
            // The modCount check runs before the bounds check, so a modified queue throws
            // ConcurrentModificationException even when the cursor is already at the end.
            if (-1252087235 * this.list.modCount != -1580715617 * this.expectedModCount) {
                throw new ConcurrentModificationException();
            } else if (-769754851 * this.index < this.list.elementCount * -450709957) {
                // Returns only the node's value, not the node itself; slots are visited in array
                // order.
                Object key = this.list.heap[-769754851 * this.index].value;
                this.index += 895357237;
                return key;
            } else {
                throw new NoSuchElementException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.next(").append(')').toString());
        }
    }

    static final void pushVisibilityFlag(ScriptState state, int guard)
    {
        try {
            // Reads the entry index. A 1 is pushed only in scene mode 2 for an index below
            // friendCount whose entry is visible; otherwise 0 is pushed.
            int entryIndex = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            // The bound is friendCount rather than the friends array length, so an index past the
            // live count pushes 0.
            if (-532278969 * client.listState == 2 && entryIndex < client.friendCount * -1988782395) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.friends[entryIndex].visible ? 1 : 0;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.yu(").append(')').toString());
        }
    }

    static final void pushMinusOne(ScriptState state, byte guard)
    {
        try {
            // Pushes a constant without popping anything, so the stack grows by one.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.afh(").append(')').toString());
        }
    }

    public static ObjectType decodeModelInstance(ByteReader reader, int guard)
    {
        try {
            // The spawn info must be read first; the two signed ints that follow it in the stream
            // become the last two constructor arguments.
            ObjectType spawnInfo = Layout.readSpawnInfo(reader, -1111369199);
            int firstValue = reader.readIntSigned((byte) 0);
            int secondValue = reader.readIntSigned((byte) 0);
            return new ModelDecoder(spawnInfo.shape, spawnInfo.anchor, 194591425 * spawnInfo.widthAnchor, spawnInfo.sizeX * -576711223, spawnInfo.depth * -1740993303, spawnInfo.sizeY * 1369872141, 237194085 * spawnInfo.padding, spawnInfo.height * 1473381401, -774441667 * spawnInfo.seed, firstValue, secondValue);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.c(").append(')').toString());
        }
    }

    static final void setComponentText(EntityState entity, ScriptContext context, ScriptState state, int guard)
    {
        try {
            // Pops one string from the object stack.
            String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            // When readIntArrayOperand returns an operand for the string, its last character is
            // dropped before the handler arguments are built, so "abc" is passed on as "ab".
            if (SurfaceCache.readIntArrayOperand(text, state, 992033954) != null) {
                text = text.substring(0, text.length() - 1);
            }

            // isLoaded is set only after onOp has been assigned, so a failure in buildArgs leaves
            // the entity unmarked.
            entity.onOp = HandlerFactory.buildArgs(text, state, (byte) 3);
            entity.isLoaded = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.mr(").append(')').toString());
        }
    }

    /**
     * Behaves like next but lets exceptions escape unwrapped; it shares the same cursor, so mixing
     * calls to both skips no entries.
     */
    public Object nextValue()
    {
        if (-1252087235 * this.list.modCount != -1580715617 * this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (-769754851 * this.index < this.list.elementCount * -450709957) {
            Object key = this.list.heap[-769754851 * this.index].value;
            this.index += 895357237;
            return key;
        } else {
            throw new NoSuchElementException();
        }
    }

    /**
     * This method and throwUnsupportedAlt throw on every call, like remove but without the
     * wrapping.
     */
    public void throwUnsupported()
    {
        throw new UnsupportedOperationException();
    }

    public void throwUnsupportedAlt()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Same test as hasNext, unwrapped, and likewise without the modCount check.
     */
    public boolean hasRemaining()
    {
        return -769754851 * this.index < this.list.elementCount * -450709957;
    }

    public boolean hasRemainingCheck()
    {
        return -769754851 * this.index < this.list.elementCount * -450709957;
    }

    static final void renderHeader(ScriptState state, int guard)
    {
        try {
            // Pops the param id.
            int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            EntityState definition = ParamUtil.lookupEntry(id, 714714078);
            // The high 16 bits of id pick the param type, so id 0x30005 uses groups[3].
            ScriptContext type = ParamTypes.groups[id >> 16];
            ObjectDefinition2.checkSelectedObject(definition, type, state, (byte) 24);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.iy(").append(')').toString());
        }
    }

    /**
     * Moves loadDepth toward freeCameraX and sequenceNumber toward freeCameraZ, then turns yaw and
     * pitch by their momentum, with every change proportional to elapsed.
     */
    static final void adjustScrollSpeed(long elapsed)
    {
        try {
            int targetX = -1392854669 * client.freeCameraX;
            int targetY = client.freeCameraZ * -1124492649;
            int delta;
            int step;
            // Each step is gap*elapsed/320 rounded toward zero, raised to at least one unit and
            // capped at the gap so it never overshoots. For example, gap 100 at elapsed 20 moves
            // 6; gap 5 at elapsed 20 rounds to 0 and moves 1; gap 100 at elapsed 400 gives 125,
            // which is capped at 100.
            if (targetX != -77995641 * SceneObjectDefinition.loadDepth) {
                delta = targetX - SceneObjectDefinition.loadDepth * -77995641;
                // The multiplication is done in long, so large elapsed times cannot overflow
                // before the division.
                step = (int) (elapsed * (long) delta / 320L);
                if (delta > 0) {
                    if (0 == step) {
                        step = 1;
                    } else if (step > delta) {
                        step = delta;
                    }
                } else if (0 == step) {
                    step = -1;
                } else if (step < delta) {
                    step = delta;
                }

                SceneObjectDefinition.loadDepth += 568202295 * step;
            }

            // The second value eases toward freeCameraZ by the same rules.
            if (1584908891 * ActionType2.sequenceNumber != targetY) {
                delta = targetY - ActionType2.sequenceNumber * 1584908891;
                step = (int) (delta * elapsed / 320L);
                if (delta > 0) {
                    if (0 == step) {
                        step = 1;
                    } else if (step > delta) {
                        step = delta;
                    }
                } else if (0 == step) {
                    step = -1;
                } else if (step < delta) {
                    step = delta;
                }

                ActionType2.sequenceNumber += step * 1534875091;
            }

            // Momentum is applied as momentum*elapsed/40*8, so a momentum of 1.5 at elapsed 20
            // adds 6 to yaw; pitch uses the same scale.
            client.cameraYaw += client.horizontalMomentum * elapsed / 40.0F * 8.0F;
            client.cameraPitch += 8.0F * (elapsed * client.verticalMomentum / 40.0F);
            MonotonicClock.updateCameraZoom((short) 15177);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kr.ga(").append(')').toString());
        }
    }
}
