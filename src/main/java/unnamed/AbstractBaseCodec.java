package unnamed;

/**
 * Abstract base of the key a toolkit's model builds for a loc's shadow and particles
 * (Model.buildCacheKey).
 */
public abstract class AbstractBaseCodec extends BaseResource {

	AbstractBaseCodec() {
	}

	/**
	 * The particle draw list of the model this key was built for (Model.buildCacheKey); the
	 * model widgets hand it to the toolkit after drawing (WidgetRenderer, renderOverlay).
	 */
	public abstract RenderListener getHandle();

}
