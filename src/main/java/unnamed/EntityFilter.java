package unnamed;

/**
 * Chooses scene objects when the region searches a tile. The one-argument forms give the same
 * answer as accepts(object, 0).
 */
public interface EntityFilter {
	boolean accepts(Element object, int unused);

	default boolean accepts(Element object) {
		return this.accepts(object, 0);
	}

	default boolean isSame(Element object) {
		return this.accepts(object, 0);
	}

	default boolean acceptsAny(Element object) {
		return this.accepts(object, 0);
	}

	default boolean acceptsAll(Element object) {
		return this.accepts(object, 0);
	}
}
