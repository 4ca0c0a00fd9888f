/*
 * Keeps static stacks of spare byte arrays so callers can reuse them instead of allocating new
 * ones. Three fixed pools serve arrays of exactly 100, 5000 and 30000 bytes. An optional set of
 * extra pools, one per length in GradientRenderer.palette, serves other sizes. The take methods
 * pop from the first pool that fits and allocate only when none can; the release methods push an
 * array back onto the pool for its exact length, or drop it when that pool is full or none
 * matches. Every pool method is static synchronized, so they all share one lock on the class,
 * which also holds a few script and camera helpers that never touch the pools.
 */
package unnamed;

/**
 * Pools of reusable byte arrays, kept apart by array length.
 */
public class BufferPool2 {

    /**
     * The three counts are kept scaled: each is multiplied by a fixed factor before use, and that
     * product is both the number of arrays in the pool and the index of its next free slot. Change
     * them only through the step constants used in the methods below.
     */
    static int smallBufferCount;
    static int mediumBufferCount = 0;
    static int largeBufferCount;
    /**
     * Stack of spare 100-byte arrays; its length of 1000 must match the limit checked when arrays
     * are released.
     */
    static byte[][] mediumBuffers = new byte[1000][];
    /**
     * Stack of spare 5000-byte arrays, limited to 250.
     */
    static byte[][] smallBuffers = new byte[250][];
    /**
     * Stack of spare 30000-byte arrays, limited to 50.
     */
    static byte[][] largeBuffers = new byte[50][];
    /**
     * When non-null, row i is a stack for arrays of length GradientRenderer.palette[i], its row
     * length sets that pool's capacity, and sizedBufferCounts[i] is its fill level; both arrays
     * need at least palette.length rows.
     */
    static byte[][][] sizedBuffers = null;
    static int[] sizedBufferCounts;
    static String lineSeparator;

    /**
     * Pops a pooled array, trying the 100, 5000 and 30000 pools and then each palette pool in
     * order. With allowSmaller false only a pool of exactly length matches; with it true any pool
     * of longer arrays also matches, so the result can be bigger than asked. Example: length 80,
     * allowSmaller true, 100-byte pool empty, 5000-byte pool holding 3: returns a 5000-byte array
     * and leaves 2. The int parameter is not read, and runtime failures are rethrown wrapped with
     * a tag.
     */
    public static synchronized byte[] getBuffer(int length, boolean allowSmaller, int dummy) {
        try {
            if ((100 == length || length < 100 && allowSmaller) && 2015409487 * mediumBufferCount > 0) {
                byte[] buffer1 = mediumBuffers[(mediumBufferCount -= 1106592175) * 2015409487];
                // Clearing the vacated slot drops the pool's reference, so the array belongs only
                // to the caller until it is released again.
                mediumBuffers[mediumBufferCount * 2015409487] = null;
                return buffer1;
            }

            if ((5000 == length || length < 5000 && allowSmaller) && -155748673 * smallBufferCount > 0) {
                byte[] buffer2 = smallBuffers[(smallBufferCount -= 1244068159) * -155748673];
                smallBuffers[-155748673 * smallBufferCount] = null;
                return buffer2;
            }

            if ((30000 == length || length < 30000 && allowSmaller) && -565174271 * largeBufferCount > 0) {
                byte[] buffer3 = largeBuffers[(largeBufferCount -= 632283137) * -565174271];
                largeBuffers[-565174271 * largeBufferCount] = null;
                return buffer3;
            }

            if (null != sizedBuffers) {
                // The first palette index that fits wins, so the order of palette decides which
                // pool serves a request.
                for (int i = 0; i < GradientRenderer.palette.length; ++i) {
                    if ((GradientRenderer.palette[i] == length || length < GradientRenderer.palette[i] && allowSmaller) && sizedBufferCounts[i] > 0) {
                        byte[] buffer4 = sizedBuffers[i][--sizedBufferCounts[i]];
                        sizedBuffers[i][sizedBufferCounts[i]] = null;
                        return buffer4;
                    }
                }
            }

            // Nothing pooled fits, so allocate at the lowest-index palette size that is at least
            // length and whose pool still has room; the new array can later go back into that
            // pool. Example: length 700 with palette {512, 1024} gives a new 1024-byte array.
            if (allowSmaller && null != GradientRenderer.palette) {
                for (int i = 0; i < GradientRenderer.palette.length; ++i) {
                    if (length <= GradientRenderer.palette[i] && sizedBufferCounts[i] < sizedBuffers[i].length) {
                        return new byte[GradientRenderer.palette[i]];
                    }
                }
            }

            // Last resort is an array of exactly length, which is kept on release only if length
            // equals a pooled size.
            return new byte[length];
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wh.f(" + ')');
        }
    }

    /**
     * Same search and fallback as getBuffer, but failures propagate unwrapped.
     */
    public static synchronized byte[] takeBuffer(int length, boolean allowSmaller) {
        if ((100 == length || length < 100 && allowSmaller) && 2015409487 * mediumBufferCount > 0) {
            byte[] buffer1 = mediumBuffers[(mediumBufferCount -= 1106592175) * 2015409487];
            mediumBuffers[mediumBufferCount * 2015409487] = null;
            return buffer1;
        }

        if ((5000 == length || length < 5000 && allowSmaller) && -155748673 * smallBufferCount > 0) {
            byte[] buffer2 = smallBuffers[(smallBufferCount -= 1244068159) * -155748673];
            smallBuffers[-155748673 * smallBufferCount] = null;
            return buffer2;
        }

        if ((30000 == length || length < 30000 && allowSmaller) && -565174271 * largeBufferCount > 0) {
            byte[] buffer3 = largeBuffers[(largeBufferCount -= 632283137) * -565174271];
            largeBuffers[-565174271 * largeBufferCount] = null;
            return buffer3;
        }

        if (null != sizedBuffers) {
            for (int i = 0; i < GradientRenderer.palette.length; ++i) {
                if ((GradientRenderer.palette[i] == length || length < GradientRenderer.palette[i] && allowSmaller) && sizedBufferCounts[i] > 0) {
                    // Pre-decrement turns the fill level into the index of the top array; that
                    // slot is then nulled.
                    byte[] pooled = sizedBuffers[i][--sizedBufferCounts[i]];
                    sizedBuffers[i][sizedBufferCounts[i]] = null;
                    return pooled;
                }
            }
        }

        if (allowSmaller && null != GradientRenderer.palette) {
            for (int i = 0; i < GradientRenderer.palette.length; ++i) {
                if (length <= GradientRenderer.palette[i] && sizedBufferCounts[i] < sizedBuffers[i].length) {
                    byte[] buffer1b = new byte[GradientRenderer.palette[i]];
                    return buffer1b;
                }
            }
        }

        byte[] created = new byte[length];
        return created;
    }

    /**
     * Pushes buffer onto the pool for its exact length, checking the 100, 5000 and 30000 pools
     * first and then the palette pools. The array is dropped when its pool is full or no pool
     * matches, so callers must not count on it being kept. A null buffer fails on buffer.length.
     * The byte parameter is not read.
     */
    public static synchronized void releaseBuffer(byte[] buffer, byte dummy) {
        try {
            if (buffer.length == 100 && 2015409487 * mediumBufferCount < 1000) {
                // Increment first, then store at the new count minus one, so the array lands in
                // the slot the next take will pop.
                mediumBuffers[(mediumBufferCount += 1106592175) * 2015409487 - 1] = buffer;
            } else if (5000 == buffer.length && -155748673 * smallBufferCount < 250) {
                smallBuffers[(smallBufferCount += 1244068159) * -155748673 - 1] = buffer;
            } else if (30000 == buffer.length && -565174271 * largeBufferCount < 50) {
                largeBuffers[(largeBufferCount += 632283137) * -565174271 - 1] = buffer;
            } else {
                if (null != sizedBuffers) {
                    for (int i = 0; i < GradientRenderer.palette.length; ++i) {
                        // The break keeps one array from entering two pools when the palette lists
                        // the same length twice.
                        if (buffer.length == GradientRenderer.palette[i] && sizedBufferCounts[i] < sizedBuffers[i].length) {
                            sizedBuffers[i][sizedBufferCounts[i]++] = buffer;
                            break;
                        }
                    }

                }
            }
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wh.k(" + ')');
        }
    }

    /**
     * Same as releaseBuffer without the exception wrapping; returnBuffer below does the same.
     */
    public static synchronized void recycleBuffer(byte[] buffer) {
        if (buffer.length == 100 && 2015409487 * mediumBufferCount < 1000) {
            mediumBuffers[(mediumBufferCount += 1106592175) * 2015409487 - 1] = buffer;
        } else if (5000 == buffer.length && -155748673 * smallBufferCount < 250) {
            smallBuffers[(smallBufferCount += 1244068159) * -155748673 - 1] = buffer;
        } else if (30000 == buffer.length && -565174271 * largeBufferCount < 50) {
            largeBuffers[(largeBufferCount += 632283137) * -565174271 - 1] = buffer;
        } else {
            if (sizedBuffers != null) {
                for (int i = 0; i < GradientRenderer.palette.length; ++i) {
                    if (buffer.length == GradientRenderer.palette[i] && sizedBufferCounts[i] < sizedBuffers[i].length) {
                        sizedBuffers[i][sizedBufferCounts[i]++] = buffer;
                        break;
                    }
                }
            }

        }
    }

    public static synchronized void returnBuffer(byte[] buffer) {
        if (buffer.length == 100 && 2015409487 * mediumBufferCount < 1000) {
            mediumBuffers[(mediumBufferCount += 1106592175) * 2015409487 - 1] = buffer;
        } else if (5000 == buffer.length && -155748673 * smallBufferCount < 250) {
            smallBuffers[(smallBufferCount += 1244068159) * -155748673 - 1] = buffer;
        } else if (30000 == buffer.length && -565174271 * largeBufferCount < 50) {
            largeBuffers[(largeBufferCount += 632283137) * -565174271 - 1] = buffer;
        } else {
            if (sizedBuffers != null) {
                for (int i = 0; i < GradientRenderer.palette.length; ++i) {
                    if (buffer.length == GradientRenderer.palette[i] && sizedBufferCounts[i] < sizedBuffers[i].length) {
                        sizedBuffers[i][sizedBufferCounts[i]++] = buffer;
                        break;
                    }
                }
            }

        }
    }

    /**
     * Construction always fails: an Error is not a RuntimeException, so the catch does not apply
     * and the Error reaches the caller. The class is used only through its static members.
     */
    BufferPool2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wh.<init>(" + ')');
        }
    }

    /**
     * Exact-size request: allowSmaller is false, so the result has length size, either popped from
     * a matching pool or newly allocated.
     */
    public static synchronized byte[] allocateBuffer(int size, int dummy) {
        try {
            return getBuffer(size, false, -907501895);
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wh.d(" + ')');
        }
    }

    /**
     * Pushes 1 onto the script int stack when the arena mode is 1, else 0; the scaled stack size
     * is raised first and the value stored at the new size minus one.
     */
    static final void pushAppFlag(ScriptState state, int dummy) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.arenaState.getMode(-1964140971) == 1 ? 1 : 0;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wh.app(" + ')');
        }
    }

    /**
     * Pops one int, looks up the entry with that id and hands entry and state to opCallTv, so the
     * stack is already one shorter when that call runs.
     */
    static final void executeOp(ScriptState state, int dummy) {
        try {
            int varbitId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            EntityState entry = ParamUtil.lookupEntry(varbitId, -1936850022);
            DefinitionParser.opCallTv(entry, state, 1786968435);
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wh.kx(" + ')');
        }
    }

    /**
     * On each call, eases the camera position toward a target and turns it to face a look-at
     * point. The target is two scaled fields each plus 256, with height from collidesAt minus an
     * offset. When the speed setting is 100 or more the position snaps at once; otherwise each
     * axis moves by a base step plus rate/1000 of the remaining gap, clamped so it never passes
     * the target.
     */
    static final void updateCamera(int dummy) {
        try {
            int targetX = 256 + 1135138304 * Transition.tickCounter;
            int targetZ = 256 + 1673753088 * EntryTable.tickLimit;
            int targetY = SceneHelper.collidesAt(targetX, targetZ, RegionData.frameCounter * 741957629, -1618922388) - 146690403 * StateCounter.tickCount;
            if (Graphics2.speed * -1702651841 >= 100) {
                // Snap branch: the position comes straight from the scaled fields, and height is
                // sampled again with collidesAt at the new spot.
                Transition.cycleCounter = -1866004992 * Transition.tickCounter + 1421035776;
                CameraPosZ.cameraZ = -1480190720 + -1221305856 * EntryTable.tickLimit;
                CameraPosY.cameraY = 752945043 * (SceneHelper.collidesAt(246591225 * Transition.cycleCounter, CameraPosZ.cameraZ * 1495718205, RegionData.frameCounter * 741957629, -1110793544) - StateCounter.tickCount * 146690403);
            } else {
                int speed = 883146633 * PlayerSync.tickGroup;
                int rate = Graphics2.speed * -1702651841;
                if (246591225 * Transition.cycleCounter < targetX) {
                    // Example: gap 2000, rate 50, base step 10 gives 10 + 50*2000/1000 = 110 units
                    // this call. The clamp below stops overshoot, so the opposite-direction check
                    // that follows finds no gap.
                    Transition.cycleCounter += 1565832009 * (speed + rate * (targetX - Transition.cycleCounter * 246591225) / 1000);
                    if (246591225 * Transition.cycleCounter > targetX) {
                        Transition.cycleCounter = 1565832009 * targetX;
                    }
                }

                if (Transition.cycleCounter * 246591225 > targetX) {
                    Transition.cycleCounter -= 1565832009 * ((246591225 * Transition.cycleCounter - targetX) * rate / 1000 + speed);
                    if (246591225 * Transition.cycleCounter < targetX) {
                        Transition.cycleCounter = 1565832009 * targetX;
                    }
                }

                if (-1064554853 * CameraPosY.cameraY < targetY) {
                    CameraPosY.cameraY += 752945043 * (rate * (targetY - -1064554853 * CameraPosY.cameraY) / 1000 + speed);
                    if (CameraPosY.cameraY * -1064554853 > targetY) {
                        CameraPosY.cameraY = 752945043 * targetY;
                    }
                }

                if (-1064554853 * CameraPosY.cameraY > targetY) {
                    CameraPosY.cameraY -= (rate * (-1064554853 * CameraPosY.cameraY - targetY) / 1000 + speed) * 752945043;
                    if (-1064554853 * CameraPosY.cameraY < targetY) {
                        CameraPosY.cameraY = 752945043 * targetY;
                    }
                }

                if (1495718205 * CameraPosZ.cameraZ < targetZ) {
                    CameraPosZ.cameraZ += ((targetZ - 1495718205 * CameraPosZ.cameraZ) * rate / 1000 + speed) * 1906820629;
                    if (1495718205 * CameraPosZ.cameraZ > targetZ) {
                        CameraPosZ.cameraZ = 1906820629 * targetZ;
                    }
                }

                if (CameraPosZ.cameraZ * 1495718205 > targetZ) {
                    CameraPosZ.cameraZ -= 1906820629 * ((CameraPosZ.cameraZ * 1495718205 - targetZ) * rate / 1000 + speed);
                    if (CameraPosZ.cameraZ * 1495718205 < targetZ) {
                        CameraPosZ.cameraZ = targetZ * 1906820629;
                    }
                }
            }

            int lookX = 256 + -255171072 * ObjectType.counter;
            int lookZ = 256 + -473267712 * ScriptOpcodes.tickCounter;
            int lookY = SceneHelper.collidesAt(lookX, lookZ, RegionData.frameCounter * 741957629, -2131838051) - -1753450095 * ObjectCache2.lastTick;
            int deltaX = lookX - 246591225 * Transition.cycleCounter;
            int deltaY = lookY - -1064554853 * CameraPosY.cameraY;
            int deltaZ = lookZ - 1495718205 * CameraPosZ.cameraZ;
            // Horizontal ground distance to the look point, used as the adjacent side when
            // deriving pitch.
            int horizontalDistance = (int) Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
            // atan2 gives radians; the factor 2607.59... is 16384 / 2π, converting to 16384 units
            // per turn, and & 16383 wraps negatives into 0..16383. Yaw uses the negated factor, so
            // it turns the other way round.
            int pitch = (int) (Math.atan2(deltaY, horizontalDistance) * 2607.5945876176133) & 16383;
            int yaw = (int) (Math.atan2(deltaX, deltaZ) * -2607.5945876176133) & 16383;
            // Pitch is held between 1024 and 3072, one sixteenth to three sixteenths of a turn.
            if (pitch < 1024) {
                pitch = 1024;
            }

            if (pitch > 3072) {
                pitch = 3072;
            }

            // Pitch eases like position, but on the gap divided by 8 with the step multiplied back
            // by 8, so it moves in multiples of 8. Example: gap 800, rate 200, base 2 gives
            // (200*100/1000 + 2) << 3 = 176.
            if (LinkedNode.nodeCount * 1485222893 < pitch) {
                LinkedNode.nodeCount += (-1888406931 * ScriptOpHandler3.tickCount * (pitch - 1485222893 * LinkedNode.nodeCount >> 3) / 1000 + SpriteGroup.instanceCount * -1788811895 << 3) * -1063411227;
                if (LinkedNode.nodeCount * 1485222893 > pitch) {
                    LinkedNode.nodeCount = -1063411227 * pitch;
                }
            }

            if (1485222893 * LinkedNode.nodeCount > pitch) {
                LinkedNode.nodeCount -= (-1788811895 * SpriteGroup.instanceCount + -1888406931 * ScriptOpHandler3.tickCount * (LinkedNode.nodeCount * 1485222893 - pitch >> 3) / 1000 << 3) * -1063411227;
                if (LinkedNode.nodeCount * 1485222893 < pitch) {
                    LinkedNode.nodeCount = -1063411227 * pitch;
                }
            }

            // Yaw difference wrapped into -8192..8192 (16384 units per full turn)
            int yawDelta = yaw - CameraYaw.cameraYaw * -641265903;
            if (yawDelta > 8192) {
                yawDelta -= 16384;
            }

            if (yawDelta < -8192) {
                yawDelta += 16384;
            }

            // Divided by 8 to match the pitch step formula; a positive delta below 8 becomes 0 and
            // leaves yaw unchanged.
            yawDelta >>= 3;
            int step;
            if (yawDelta > 0) {
                step = -1888406931 * ScriptOpHandler3.tickCount;
                step *= yawDelta;
                step /= 1000;
                step = -1788811895 * SpriteGroup.instanceCount + step;
                step <<= 3;
                CameraYaw.cameraYaw += step * 323994097;
                // Masking after each step keeps the stored yaw in 0..16383 across the wrap point.
                CameraYaw.cameraYaw = (CameraYaw.cameraYaw * -641265903 & 16383) * 323994097;
            }

            if (yawDelta < 0) {
                step = -1788811895 * SpriteGroup.instanceCount + -1888406931 * ScriptOpHandler3.tickCount * (-yawDelta) / 1000;
                step <<= 3;
                CameraYaw.cameraYaw -= step * 323994097;
                CameraYaw.cameraYaw = 323994097 * (CameraYaw.cameraYaw * -641265903 & 16383);
            }

            // The gap is computed again after the step and wrapped the same way; a sign change
            // from before means the step passed the target.
            int remaining = yaw - CameraYaw.cameraYaw * -641265903;
            if (remaining > 8192) {
                remaining -= 16384;
            }

            if (remaining < -8192) {
                remaining += 16384;
            }

            // Snap to the target when the step overshot it
            if (remaining < 0 && yawDelta > 0 || remaining > 0 && yawDelta < 0) {
                CameraYaw.cameraYaw = yaw * 323994097;
            }

            PacketCodec.sessionCounter = 0;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wh.gc(" + ')');
        }
    }
}
