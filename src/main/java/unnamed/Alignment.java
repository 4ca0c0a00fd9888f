/*
 * Four shared Alignment constants hold the final values 0 through 3. The constructor is
 * package-private, so outside code reuses these instances.
 */
package unnamed;

public class Alignment {
	public static final Alignment THREE = new Alignment(3);

	public static final Alignment ONE = new Alignment(1);

	public static final Alignment TWO = new Alignment(2);

	public final int value;

	public static final Alignment ZERO = new Alignment(0);

	Alignment(int value) {
		try {
			this.value = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jl.<init>(" + ')');
		}
	}
}
