package unnamed;

/**
 * Abstract base of the key a toolkit's model builds for a loc's shadow and particles
 * (Model.buildCacheKey).
 */
public abstract class AbstractBaseCodec extends BaseResource {

	AbstractBaseCodec() {
	}

	/**
	 * The particle draw list of the loc model this key was built for (Model.buildCacheKey); the
	 * scene objects hand it to the toolkit after drawing (GfxContext.registerEffect).
	 */
	public abstract RenderListener getHandle();

}
