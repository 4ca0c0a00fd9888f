/*
 * Abstract base storing a count once in its constructor; subclasses supply per-index tests and
 * values plus sequential nextValue, hasNext and isDone.
 */
package unnamed;

public abstract class CountedChoice extends BaseResource {
	final int count;

	abstract boolean testAt(int index);

	abstract Object valueAt(int index);

	CountedChoice(int count) {
		try {
			this.count = count * -2091862835;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amt.<init>(" + ')');
		}
	}

	abstract Object nextValue();

	abstract boolean hasNext();

	abstract boolean isDone();
}
