/*
 * Five shared CacheMode constants each pair a stored int with a cacheable flag. forValue and
 * forIndex map an int back to the constant whose stored value, multiplied by -889541501, equals
 * it, and the four flag getters all return the same cacheable field. The static methods are
 * script-op handlers: each takes its operands from a ScriptState stack and acts on an entity's
 * model data, the link handler or the map scroll offset. Each rewraps any RuntimeException through
 * ExceptionWrapper with a short tag.
 */
package unnamed;

public class CacheMode {
    public final int value;
    public static final CacheMode first;
    static final CacheMode second;
    final boolean cacheable;
    static final CacheMode fourth;
    static final CacheMode third;
    /**
     * Field initializers and static blocks run in text order, so none is built first and the block
     * below then creates first through fourth with ids 1 to 4.
     */
    public static final CacheMode none = new CacheMode(0, false);

    static {
        first = new CacheMode(1, false);
        second = new CacheMode(2, true);
        third = new CacheMode(3, true);
        fourth = new CacheMode(4, true);
    }

    /**
     * The model kinds of a SceneNode: none is the moving entity (CameraUtil casts the model it
     * creates with none to MovingEntity2), first the follow camera (the camera ops cast the model
     * to SceneCamera when the kind is first); the other three in id order.
     */
    static final CacheMode SCENE_CAMERA = first;
    /**
     * Like the alias above, these are assigned after the static block has run, so each copies a
     * built constant rather than an unassigned field.
     */
    static final CacheMode MOVING_ENTITY = none;
    static final CacheMode SPRITE_HOLDER = second;
    static final CacheMode SCALED_CURVE = third;
    static final CacheMode KEYFRAME_CURVE = fourth;

    public boolean isCacheable() {
        return cacheable;
    }

    /** Same as checkCacheable: the model kinds whose model is an AnimationTrack (the camera ops cast it so). */
    public boolean isActive(int unused) {
        return this.checkCacheable(unused);
    }

    /**
     * Returns the cacheable flag, true for second, third and fourth and false for none and first;
     * the int argument is not read.
     */
    public boolean checkCacheable(int unused) {
        try {
            return cacheable;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gm.f(" + ')');
        }
    }

    CacheMode(int value, boolean cacheable) {
        try {
            // The id is kept multiplied by -712768981, and every reader in this class multiplies
            // value by -889541501 before comparing, so new readers must do the same.
            this.value = -712768981 * value;
            this.cacheable = cacheable;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gm.<init>(" + ')');
        }
    }

    /**
     * Tests the five constants in creation order and returns the first match, or null when the
     * argument matches none; forIndex repeats the identical test.
     */
    public static CacheMode forValue(int value) {
        if (-889541501 * CacheMode.none.value == value) {
            return CacheMode.none;
        }

        if (-889541501 * CacheMode.first.value == value) {
            return CacheMode.first;
        }

        if (-889541501 * CacheMode.second.value == value) {
            return CacheMode.second;
        }

        if (-889541501 * CacheMode.third.value == value) {
            return CacheMode.third;
        }

        if (-889541501 * CacheMode.fourth.value == value) {
            return CacheMode.fourth;
        }

        return null;
    }

    /**
     * Reads the same cacheable flag, so it agrees with isCacheable, isActive and checkCacheable
     * for every constant.
     */
    public boolean isTransient() {
        return cacheable;
    }

    public static CacheMode forIndex(int value) {
        if (-889541501 * CacheMode.none.value == value) {
            return CacheMode.none;
        }

        if (-889541501 * CacheMode.first.value == value) {
            return CacheMode.first;
        }

        if (-889541501 * CacheMode.second.value == value) {
            return CacheMode.second;
        }

        if (-889541501 * CacheMode.third.value == value) {
            return CacheMode.third;
        }

        if (-889541501 * CacheMode.fourth.value == value) {
            return CacheMode.fourth;
        }

        return null;
    }

    /**
     * Sets one slot of the entity's ModelData4 from two script ints. The first read from the int
     * stack is the new value and the second a 1-based slot, so a script slot of 1 writes
     * vertexIds[0]. Only an entity whose modelType, read through its multiplier, is 6 is accepted;
     * any other type throws.
     */
    static final void setFrameSlot(EntityState entity, ScriptState state, int unused) {
        try {
            int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            int slot = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] - 1;
            if (6 != entity.modelType * -590067947) {
                throw new RuntimeException("");
            }
            else {
                SceneObjectDefinition2 definition = XpTable.xpService.lookup(-1723742819 * entity.animIndex, 1725520069);
                if (entity.shader == null) {
                    // The shader is built once from the looked-up definition and reused on later
                    // calls, so earlier slot writes persist.
                    entity.shader = new ModelData4(definition, true);
                }

                entity.shader.hash = -3844107680740549099L * ExecutionMode.nextSeed(-1799714972);
                // The slot range comes from the definition's modelIds; a script slot of 0 gives -1
                // and throws with the message "-1", which the catch rewraps.
                if (slot >= 0 && slot < definition.modelIds.length) {
                    entity.shader.vertexIds[slot] = value;
                    // markRegionLoaded runs only after a successful write.
                    ItemWarning.markRegionLoaded(entity, (byte) 93);
                }
                else {
                    throw new RuntimeException("" + slot);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gm.rs(" + ')');
        }
    }

    static final void openLink(ScriptState state, byte unused) {
        try {
            // Takes one string from the object stack and hands it unchanged to LinkHandler.open.
            String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            LinkHandler.open(text, (short) 31359);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gm.sw(" + ')');
        }
    }

    static final void setMapPosition(ScriptState state, int unused) {
        try {
            int packed = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            // The popped int holds two 14-bit fields, bits 14 to 27 for high and bits 0 to 13 for
            // low: 49157 (3 * 16384 + 5) gives high 3 and low 5, and bits above 27 are dropped.
            int high = packed >> 14 & 16383;
            int low = packed & 16383;
            ConfigDefinition.setScrollOffset(high, low, -907640510);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gm.agy(" + ')');
        }
    }
}
