/*
 * Reads an optional long stamp followed by a nullable string, then passes both to
 * RecordStore.appendLongKey. The read hooks and write hooks each come in two forms with the same
 * logic. The forms that take an extra int wrap any RuntimeException with a method tag. Two static
 * helpers share no state with the instance. flushBatch hands a Matrix4 to a shared render queue.
 * resolveCollision moves a position toward a target one time step at a time, braking or speeding
 * up along each axis.
 */
package unnamed;

/**
 * A delta entry (ConfigDecoder tag 3) carrying an optional name and a long stamp, read from a ByteReader and written into a
 * RecordStore keyed by that stamp.
 */
public class NameTag extends AbstractSprite {

    final ConfigDecoder owner;
    String name;
    long stamp;

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            store.appendLongKey(stamp * -5735648923414758411L, name, 902379161);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alb.f(" + ')');
        }
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            // A first byte of 255 means the stamp is absent and stamp keeps its earlier value.
            // Otherwise the position is adjusted by a constant before the long is read.
            if (reader.readUnsignedByte((byte) -13) != 255) {
                reader.position -= -956111651;
                long rawStamp = reader.readLongAlt(-629371714);
                stamp = rawStamp * 1618029480057346141L;
            }
            // The name is read in either case, so a record with no stamp still carries a string.
            name = reader.readNullableString((byte) -35);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alb.m(" + ')');
        }
    }

    NameTag(ConfigDecoder decoder) {
        try {
            this.owner = decoder;
            // name starts null and stamp starts at a fixed value, so applyState before any read
            // passes these.
            stamp = -1618029480057346141L;
            name = null;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alb.<init>(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        if (reader.readUnsignedByte((byte) 14) != 255) {
            reader.position -= -956111651;
            long startStamp = reader.readLongAlt(794961640);
            stamp = startStamp * 1618029480057346141L;
        }
        name = reader.readNullableString((byte) 39);
    }

    @Override
    void applyState(RecordStore store) {
        store.appendLongKey(stamp * -5735648923414758411L, name, -1869502858);
    }

    static void flushBatch(Matrix4 batch, int unusedFlags) {
        try {
            ClientState.renderQueue.submit(batch);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alb.an(" + ')');
        }
    }

    /**
     * Mutates pos and velocity in place and returns nothing. clipMin is used as a per-axis speed
     * limit, halfExtent as a per-axis acceleration, baseScale as a snap distance and damping as a
     * settle threshold.
     */
    public static void resolveCollision(float timeStep, Coordinate pos, Coordinate target, Coordinate velocity, Coordinate halfExtent, Coordinate clipMin, float clipMax, float radius, float baseScale, float damping, int unusedFlags) {
        try {
            // Nothing changes when pos already equals target.
            if (target.isSame(pos)) {
                return;
            }
            Coordinate delta = Coordinate.subtract(target, pos);
            float dist = delta.length();
            // With clipMax above zero, the acceleration is scaled by radius*dist/clipMax. Example:
            // dist 4, clipMax 8 and radius 2 give factor 0.5 and scale 1.0.
            if (clipMax > 0.0F) {
                Coordinate scaled = Coordinate.copy(halfExtent);
                float factor = dist / clipMax;
                scaled.scale(radius * factor);
                halfExtent = scaled;
            }
            // An infinite x acceleration or a NaN position skips the step and snaps pos to target
            // with zero velocity, as the final else shows.
            if (Float.POSITIVE_INFINITY != halfExtent.x && !Float.isNaN(pos.x)) {
                // Farther than baseScale, the target is reached at once instead of being
                // approached.
                if (dist > baseScale) {
                    pos.set(target);
                    velocity.reset();
                    return;
                }
                Coordinate upper = Coordinate.copy(velocity);
                upper.abs();
                // On each axis, v*(v/a)*0.5 = v²/(2a) is the distance needed to stop at
                // acceleration a. Example: v 4 and a 2 give 4*2*0.5 = 4.
                Coordinate sweep = Coordinate.multiply(upper, Coordinate.divide(upper, halfExtent));
                sweep.scale(0.5F);
                Coordinate newVel = Coordinate.copy(velocity);
                Coordinate normalize = Coordinate.copy(delta);
                normalize.abs();
                // When stopping needs more room than remains, the speed is pushed toward zero by
                // a*timeStep and clamped at zero so it never flips sign.
                if (sweep.x > normalize.x) {
                    if (delta.x < 0.0F) {
                        newVel.x = newVel.x + halfExtent.x * timeStep;
                        if (newVel.x > 0.0F) {
                            newVel.x = 0.0F;
                        }
                    } else {
                        newVel.x = newVel.x - halfExtent.x * timeStep;
                        if (newVel.x < 0.0F) {
                            newVel.x = 0.0F;
                        }
                    }
                } else if (upper.x < clipMin.x) {
                    if (delta.x < 0.0F) {
                        newVel.x = newVel.x - timeStep * halfExtent.x;
                        if (newVel.x < -clipMin.x) {
                            newVel.x = -clipMin.x;
                        }
                    } else {
                        newVel.x = timeStep * halfExtent.x + newVel.x;
                        if (newVel.x > clipMin.x) {
                            newVel.x = clipMin.x;
                        }
                    }
                }
                if (sweep.y > normalize.y) {
                    if (delta.y < 0.0F) {
                        newVel.y = newVel.y + timeStep * halfExtent.y;
                        if (newVel.y > 0.0F) {
                            newVel.y = 0.0F;
                        }
                    } else {
                        newVel.y = newVel.y - halfExtent.y * timeStep;
                        if (newVel.y < 0.0F) {
                            newVel.y = 0.0F;
                        }
                    }
                } else if (upper.y < clipMin.y) {
                    if (delta.y < 0.0F) {
                        newVel.y = newVel.y - halfExtent.y * timeStep;
                        if (newVel.y < -clipMin.y) {
                            newVel.y = -clipMin.y;
                        }
                    } else {
                        newVel.y = timeStep * halfExtent.y + newVel.y;
                        if (newVel.y > clipMin.y) {
                            newVel.y = clipMin.y;
                        }
                    }
                }
                if (sweep.z > normalize.z) {
                    if (delta.z < 0.0F) {
                        newVel.z = newVel.z + timeStep * halfExtent.z;
                        if (newVel.z > 0.0F) {
                            newVel.z = 0.0F;
                        }
                    } else {
                        newVel.z = newVel.z - halfExtent.z * timeStep;
                        if (newVel.z < 0.0F) {
                            newVel.z = 0.0F;
                        }
                    }
                } else if (upper.z < clipMin.z) {
                    if (delta.z < 0.0F) {
                        newVel.z = newVel.z - timeStep * halfExtent.z;
                        if (newVel.z < -clipMin.z) {
                            newVel.z = -clipMin.z;
                        }
                    } else {
                        newVel.z = timeStep * halfExtent.z + newVel.z;
                        if (newVel.z > clipMin.z) {
                            newVel.z = clipMin.z;
                        }
                    }
                }
                // The new velocity is not applied directly. It is blended in through lerp with
                // factor 0.8.
                velocity.lerp(newVel, 0.8F);
                // Both distance and speed must be under damping to settle. Otherwise pos advances
                // by velocity*timeStep.
                if (dist < damping && velocity.length() < damping) {
                    pos.set(target);
                    velocity.reset();
                } else {
                    Coordinate motion = Coordinate.scaled(velocity, timeStep);
                    pos.add(motion);
                }
                upper.release();
                newVel.release();
                normalize.release();
            } else {
                pos.set(target);
                velocity.reset();
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alb.m(" + ')');
        }
    }
}
