/*
 * Collects unrelated helpers: a text encoder, a byte wrapper, a parent-chain link test, a loc-flag
 * check, a session reset, and script operations that push one value onto the ScriptState int
 * stack. The instance fields hold three strings and a visibility flag for one entry, and the
 * static pendingWorldId is shared state. None of the static helpers call each other, so each can
 * be changed on its own.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ScriptUtil {

    /** As an ignore-list entry (client.ignores): label is the name, source the name it had before. */
    public String label;

    public String source;

    public String hint;

    public boolean visible;

    public static int pendingWorldId;

    /**
     * Leaves every field at its default: label, source and hint null, visible false.
     */
    ScriptUtil() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "t.<init>(" + ')');
        }
    }

    // Follows the circular chain from each entry to see whether it reaches the other.
    public static boolean areLinked(int firstId, int secondId, short dummy) {
        try {
            // Without a WorldContext instance or registry the answer is false, even for equal ids;
            // otherwise equal ids return true before any lookup.
            if(null != WorldContext.instance && WorldContext.instance.getRegistry(462894799) != null) {
                if(secondId == firstId) {
                    return true;
                } else {
                    Transition first = WorldContext.instance.getRegistry(-1476601709).find(firstId, 322819759);
                    Transition second = WorldContext.instance.getRegistry(1075818007).find(secondId, 1036295282);
                    Transition current = first;

                    // Walks parents from first. Reaching second means linked, coming back to first
                    // means the loop closed without it, and a null parent ends the walk. Example:
                    // with A→B→C→A, first A and second C returns true on the second step.
                    while(null != current) {
                        current = current.getParent(64092215);
                        if(current == second) {
                            return true;
                        }

                        if(first == current) {
                            return false;
                        }
                    }

                    // The reverse walk covers chains where second leads to first but not the other
                    // way, e.g. first A and second C where C's parent is A and A has no parent.
                    current = second;

                    while(null != current) {
                        current = current.getParent(2117661491);
                        if(first == current) {
                            return true;
                        }

                        if(second == current) {
                            return false;
                        }
                    }

                    return false;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "t.n(" + ')');
        }
    }

    // Writes the characters as Windows-1252 bytes; characters without a mapping become '?'.
    public static int encodeCp1252(CharSequence text, int start, int end, byte[] out, int offset, int dummy) {
        try {
            // Returns end - start, the number of bytes written from out[offset] onward, so out
            // needs that many slots past offset; end below start writes nothing and returns a
            // negative count.
            int length = end - start;

            for(int index = 0; index < length; ++index) {
                char ch = text.charAt(index + start);
                // Chars 1-127 and 160-255 are copied as their low byte, e.g. 233 is stored as byte
                // -23. Char 0 falls into the mapping branch and, having no entry, becomes 63.
                if((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
                    if(8364 == ch) {
                        out[offset + index] = -128;
                    } else if(8218 == ch) {
                        out[offset + index] = -126;
                    } else if(ch == 402) {
                        out[index + offset] = -125;
                    } else if(ch == 8222) {
                        out[offset + index] = -124;
                    } else if(ch == 8230) {
                        out[index + offset] = -123;
                    } else if(8224 == ch) {
                        out[offset + index] = -122;
                    } else if(8225 == ch) {
                        out[index + offset] = -121;
                    } else if(ch == 710) {
                        out[offset + index] = -120;
                    } else if(ch == 8240) {
                        out[index + offset] = -119;
                    } else if(352 == ch) {
                        out[offset + index] = -118;
                    } else if(8249 == ch) {
                        out[index + offset] = -117;
                    } else if(ch == 338) {
                        out[index + offset] = -116;
                    } else if(ch == 381) {
                        out[offset + index] = -114;
                    } else if(ch == 8216) {
                        out[index + offset] = -111;
                    } else if(ch == 8217) {
                        out[offset + index] = -110;
                    } else if(ch == 8220) {
                        out[offset + index] = -109;
                    } else if(ch == 8221) {
                        out[index + offset] = -108;
                    } else if(8226 == ch) {
                        out[offset + index] = -107;
                    } else if(ch == 8211) {
                        out[offset + index] = -106;
                    } else if(8212 == ch) {
                        out[index + offset] = -105;
                    } else if(ch == 732) {
                        out[index + offset] = -104;
                    } else if(8482 == ch) {
                        out[offset + index] = -103;
                    } else if(353 == ch) {
                        out[index + offset] = -102;
                    } else if(ch == 8250) {
                        out[index + offset] = -101;
                    } else if(ch == 339) {
                        out[index + offset] = -100;
                    } else if(ch == 382) {
                        out[index + offset] = -98;
                    } else if(376 == ch) {
                        out[index + offset] = -97;
                    } else {
                        out[offset + index] = 63;
                    }
                } else {
                    out[offset + index] = (byte)ch;
                }
            }

            return length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "t.c(" + ')');
        }
    }

    static final void pushNextX(ScriptState state, int dummy) {
        try {
            // Pushes client.localPlayerIndex through its multiplier without popping anything.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.localPlayerIndex * 740005913;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "t.wd(" + ')');
        }
    }

    static final boolean isLocFlagSet(TextureStore store, int id, int type, byte dummy) {
        try {
            // The loc type is fetched with the caller's type value; only the flag check uses the
            // normalised one.
            LocType locType = store.getLocType(id, (byte) 120);
            // Type 11 is checked as 10 and types 5 through 8 all as 4, e.g. type 7 asks
            // isFlagSet(4). Every other type is passed unchanged.
            if(11 == type) {
                type = 10;
            }

            if(type >= 5 && type <= 8) {
                type = 4;
            }

            return locType.isFlagSet(type, -472761032);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "t.bj(" + ')');
        }
    }

    public static final void resetSessionState(short dummy) {
        try {
            // The camera reset: the five shake channels off and both spline keyframe tables -1 (camKeyA and
            // camKeyB, read through -250680699 and -151565457).
            for(int i = 0; i < 5; ++i) {
                client.cameraShakeEnabled[i] = false;
            }

            client.camKeyA = 1784775091;
            client.camKeyB = -631665551;
            SpriteGroup.instanceCount = 0;
            ScriptOpHandler3.tickCount = 0;
            WorldConfig.cameraMode = 322577452;
            // The scaled draw runs only when getLayoutMode returns 6; the resets above happen in
            // every case.
            if(6 == PropertyDefinition.getLayoutMode((byte) 0)) {
                Coordinate2 bounds = client.renderState.getWorldBounds(1877690028);
                // Shifting left by 9 multiplies the scaled tile coordinate by 512, e.g. tile 3
                // gives 1536.
                int x = bounds.tileX * -474761043 << 9;
                int y = -1616002341 * bounds.tileY << 9;
                // Integer division: if TimerCommand.nanosPerTick returns 20, rate is 50 and scale
                // 0.05. Any result above 1000 gives scale 0, and a result of 0 throws
                // ArithmeticException, which is rethrown through ExceptionWrapper.
                int rate = 1000 / TimerCommand.nanosPerTick(-1118299839);
                float scale = (float)rate / 1000.0F;
                ScriptOps.sharedCache.drawScaled(scale, client.renderState.getMapData(-188233907).tileHeights, client.renderState.getTileFlags(1603421366), x, y, (short) 9045);
            }

            SliderLayout.sharedTypeId = 552533587;
            BackgroundTask.counter = -491430933;
            // These assignments copy current values, namely client.cycle, Transition.cycleCounter,
            // the camera Y and Z, LinkedNode.nodeCount, the yaw and the viewport zoom, into other
            // statics, each through its own multiplier, so they hold the values as of the reset.
            client.cameraTransitionStart = 497837043 * client.cycle;
            IndexedCommand.accumulator = -1228098623 * Transition.cycleCounter;
            ScriptOpcodes4.tickCounter = CameraPosY.cameraY * 469890775;
            TextLabel.fontTag = CameraPosZ.cameraZ * -1198387061;
            ValueType.typeCounter = 1015628667 * LinkedNode.nodeCount;
            SoundMixer.tickCount = 1044421503 * CameraYaw.cameraYaw;
            ObjectRegistry.nextSeq = -2048997661 * client.viewportZoom;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "t.hs(" + ')');
        }
    }

    // Arrays longer than 136 bytes go into a direct buffer; shorter ones are copied or returned as they are.
    public static Object wrapBytes(byte[] bytes, boolean copy, int dummy) {
        try {
            // A null array returns null before the copy flag is looked at.
            if(bytes == null) {
                return null;
            } else if(bytes.length > 136) {
                // After put the buffer position equals bytes.length, so a reader must flip or
                // rewind it first. Because the return type is Object, callers have to test for
                // ByteBuffer or byte[].
                ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
                buffer.position(0);
                buffer.put(bytes);
                return buffer;
            } else {
                // With copy false the caller's own array is returned, so later writes are shared.
                // Example: a 136-byte array stays an array, while 137 bytes become a direct
                // buffer.
                return copy ? Arrays.copyOf(bytes, bytes.length) : bytes;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "t.m(" + ')');
        }
    }

    static final void pushSetting(ScriptState state, int dummy) {
        try {
            // Pushes the current value of ObjectDefinition.options.toolState without popping
            // anything.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.toolState.getValue(-157663016);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "t.ahi(" + ')');
        }
    }
}
