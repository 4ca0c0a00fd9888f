/*
 * Walks an array of XpTable items in order, and also holds several static script operations that
 * pop operands from a ScriptState stack, read or update client state, and sometimes push results
 * back. The iterator keeps one scaled position field: hasNext, hasRemaining and hasMoreItems
 * compare it with the array length, and next and nextItem advance it. Every wrapped method catches
 * a RuntimeException and rethrows it through ExceptionWrapper, tagged with a short label for that
 * method.
 */
package unnamed;

import java.util.Iterator;

public class ArrayIterator implements Iterator {

    XpTable[] items;

    // Stored scaled; the real position is 310632077 * index
    int index;

    /**
     * Keeps the caller's array reference without copying it; index starts at the int default of
     * zero, so iteration begins at element 0.
     */
    ArrayIterator(XpTable[] items) {
        try {
            this.items = items;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tp.<init>(").append(')').toString());
        }
    }

    @Override
    public Object next() {
        try {
            // Advances the position first and then reads one slot below it, so this returns the
            // element just stepped over; calling it past the end throws, and that failure is
            // wrapped.
            return this.items[(this.index += 903484485) * 310632077 - 1];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tp.next(").append(')').toString());
        }
    }

    @Override
    public boolean hasNext() {
        try {
            return 310632077 * this.index < this.items.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tp.hasNext(").append(')').toString());
        }
    }

    public boolean hasRemaining() {
        return 310632077 * this.index < this.items.length;
    }

    @Override
    public void remove() {
        try {
            // The UnsupportedOperationException is itself a RuntimeException, so the catch below
            // rethrows it in wrapped form.
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tp.remove(").append(')').toString());
        }
    }

    public void rejectRemove() {
        // Unlike remove(), this throws the plain exception with no wrapping.
        throw new UnsupportedOperationException();
    }

    public void rejectRemoval() {
        throw new UnsupportedOperationException();
    }

    public boolean hasMoreItems() {
        return 310632077 * this.index < this.items.length;
    }

    public Object nextItem() {
        // Same advance-then-read step as next(), but without the wrapping catch.
        return this.items[(this.index += 903484485) * 310632077 - 1];
    }

    // Pops two values; pushes 256 when either exceeds 700, then always pushes a random power of two
    static final void randomizeTone(ScriptState stack, short unused) {
        try {
            // milliA is the deeper of the two popped slots, so it was pushed first.
            stack.intStackSize -= -1458408678;
            int milliA = stack.intStack[stack.intStackSize * -1503809211];
            int milliB = stack.intStack[stack.intStackSize * -1503809211 + 1];
            if (milliA > 700 || milliB > 700) {
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 256;
            }
            // Example: milliA=100 and milliB=200 give (r*300 - 100 + 800)/100 for r in [0,1), so
            // the exponent lies in [7,10) and the result is 2^exponent rounded, between 128 and
            // about 1024; with both zero the exponent is exactly 8, giving 256.
            double exponent = (Math.random() * (milliA + milliB) - milliA + 800.0D) / 100.0D;
            int result = (int)(Math.pow(2.0D, exponent) + 0.5D);
            // When the 256 branch ran, this is a second push, so the caller gets two new values in
            // place of the two it popped.
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tp.abb(").append(')').toString());
        }
    }


    static final void applyValue(ScriptState stack, byte unused) {
        try {
            // Pops one int and hands it to SpawnState.setRemoteIndex unchanged.
            int value = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
            SpawnState.setRemoteIndex(value, -1291997511);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tp.aml(").append(')').toString());
        }
    }

    public static final int indexOfName(String name, byte unused) {
        try {
            // A null name returns -1 without scanning.
            if(null == name) {
                return -1;
            } else {
                for(int i = 0; i < -1988782395 * client.friendCount; ++i) {
                    // Compares without regard to case and returns the first match, so a later
                    // duplicate is never reached; -1 means no match.
                    if(name.equalsIgnoreCase(client.friends[i].name)) {
                        return i;
                    }
                }

                return -1;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tp.ls(").append(')').toString());
        }
    }

    static final void loadModelRef(EntityState scene_entity, ScriptFrame script_state, ScriptState script_runner,
                                   int unused) {
        try {
            String nameAndOptions = (String) script_runner.objectStack[(script_runner.objectStackSize -= -1990730347) * -1254652483];
            int[] models = SurfaceCache.readIntArrayOperand(nameAndOptions, script_runner, -23593617);
            if(models != null) {
                // The final character is cut off only when an int array was read from the string,
                // and the shortened string is what buildArgs then parses.
                nameAndOptions = nameAndOptions.substring(0, nameAndOptions.length() - 1);
            }

            Object[] extras = HandlerFactory.buildArgs(nameAndOptions, script_runner, (byte) 3);
            scene_entity.paramObjectsB = extras;
            scene_entity.fadeC = models;
            // Set even when models is null, so a loaded entity may carry no int array.
            scene_entity.isLoaded = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tp.md(").append(')').toString());
        }
    }
}
