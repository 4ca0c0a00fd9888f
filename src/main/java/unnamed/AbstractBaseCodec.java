package unnamed;

/**
 * Abstract base that adds no members to BaseResource.
 */
public abstract class AbstractBaseCodec extends BaseResource {

	AbstractBaseCodec() {
	}

}
