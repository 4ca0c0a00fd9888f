/*
 * Holds one MovingEntity, set at construction, as a BaseResource that other code reads through
 * source.
 */
package unnamed;

public class ObjectHolder extends BaseResource {

	MovingEntity source;

	public ObjectHolder(MovingEntity source) {
		try {
			this.source = source;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amd.<init>(" + ')');
		}
	}

}
