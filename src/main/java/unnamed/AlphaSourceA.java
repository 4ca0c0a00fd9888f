/*
 * Supplies a 0–1 float from the itemStore option and holds script and object-filter helpers.
 * sample and getValue scale the same stored value. pushSkillStat and pushSettingsValue write
 * results onto ScriptState's int stack. isVisible and isInteractable filter object definitions,
 * checking the definition, two CollisionCache caches and three hide flags in turn.
 */
package unnamed;

class AlphaSourceA implements FloatSource {

    final EffectManager effectManager;

    public static Archive fontCache;

    @Override
    public float sample(int index) {
        try {
            // The index is not used. Dividing by 255.0F maps a stored 255 to 1.0 and 128 to about
            // 0.502.
            return ObjectDefinition.options.itemStore.read((byte) 28) / 255.0F;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ec.m(" + ')');
        }
    }

    @Override
    public float getValue() {
        // Gives the same value as sample.
        return ObjectDefinition.options.itemStore.read((byte) 29) / 255.0F;
    }

    AlphaSourceA(EffectManager effectManager) {
        this.effectManager = effectManager;
    }

    static final void pushSkillStat(ScriptState state, int unused) {
        try {
            int x = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];

            // The argument x read above is looked up in weatherState, and the result is written to
            // the int stack.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.lookup(x, 1544594980);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ec.aui(" + ')');
        }
    }

    static final void pushSettingsValue(ScriptState state, byte unused) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = LoginFlow.responseShort * 1302377681;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ec.amv(" + ')');
        }
    }

    /** Same as isInteractable: the element is shown on the world map. */
    static boolean isVisible(ObjectDefinition definition, int unused) {
        return isInteractable(definition, unused);
    }

    /**
     * The checks run in order, and the first one that fails returns false: a null definition, no
     * clipping, not visible for the loaders, an entry for the id in spriteCache, or an entry for
     * ambientSoundRadius in modelCache.
     */
    static boolean isInteractable(ObjectDefinition definition, int unused) {
        try {
            if (null == definition) {
                return false;
            } else if (!definition.clipping) {
                return false;
            } else if (!definition.isVisible(CollisionCache.textureLoader, CollisionCache.seqLoader, -819566094)) {
                return false;
            } else if (CollisionCache.spriteCache.get(-1497124979 * definition.id) != null) {
                return false;
            } else if (CollisionCache.modelCache.get(-159649201 * definition.ambientSoundRadius) != null) {
                return false;
            } else if (null != definition.name) {
                if (-276041637 * definition.ambientLevel == 0 && CollisionCache.hideTypeZeroObjects) {
                    return false;
                } else if (1 == -276041637 * definition.ambientLevel && CollisionCache.hideTypeOneObjects) {
                    return false;
                } else if (-276041637 * definition.ambientLevel == 2 && CollisionCache.hideTypeTwoObjects) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ec.de(" + ')');
        }
    }
}
