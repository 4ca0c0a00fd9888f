package unnamed;

/**
 * Who drives a scene camera node: this client (LOCAL) or the server (REMOTE).
 */
public class OwnerType {
	public static final OwnerType LOCAL = new OwnerType();
	public static final OwnerType REMOTE = new OwnerType();

	OwnerType() {
	}
}
