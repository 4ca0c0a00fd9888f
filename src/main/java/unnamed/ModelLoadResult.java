package unnamed;

/**
 * Two results of one load kept together: the decoded object (a model, font metrics or other
 * value) and what goes with it (the raw stream, an effect or the codec used as cache key).
 */
public class ModelLoadResult {
	public Object model;
	public Object codec;

	public ModelLoadResult(Object model, Object codec) {
		this.model = model;
		this.codec = codec;
	}
}
