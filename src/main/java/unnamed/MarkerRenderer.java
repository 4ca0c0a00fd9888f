package unnamed;

/**
 * The sounds an animation marks on its frames, as EffectManager plays them: per frame slot a list
 * of packed sounds (w), the rate range (b to l), the volume (e) and a volume percentage for other
 * actors (z). A view over the arrays a sequence (ConfigDefinition3) decodes: modelIds, textureFrom,
 * textureTo, recolourMask and lastVersion.
 */
public class MarkerRenderer {
	/** Per slot, the sounds: the first packed (id in bits 8 and up, a 3-bit value in bits 5 to 7, a 5-bit radius in bits 0 to 4), the others plain ids, one of which may be picked in place of the first's id. */
	int[][] w;
	/** Per slot, the lowest rate. */
	int[] b;
	/** Per slot, the rate bound above b. */
	int[] l;
	/** Per slot, the volume 0..255. */
	int[] e;
	/** Volume percentage for actors other than the local player, -1 for none; read through -1597930019. */
	int z;

	MarkerRenderer(ConfigDefinition3 sequence) {
		this.w = sequence.modelIds;
		this.b = sequence.textureFrom;
		this.l = sequence.textureTo;
		this.e = sequence.recolourMask;
		this.z = sequence.lastVersion;
	}

    static void trySetLocalTargetIndicator(ScriptState state, byte guard) {
        try {
            ProtocolException.pushArrayLength(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "markerrenderer.c31(" + ')');
        }
    }

    static void lean512Comment(ScriptState state, short guard) {
        try {
            DimensionFlag.opMarkQuit(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "markerrenderer.c446(" + ')');
        }
    }

    static void playCs2Sound(ScriptState state, byte guard) {
        try {
            CodedEnum.pushPlayerFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "markerrenderer.c497(" + ')');
        }
    }
}
