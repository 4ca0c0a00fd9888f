/*
 * Abstract base fixing a source Span and an index at construction; subclasses implement the state
 * queries and the peek, next, current and last value accessors.
 */
package unnamed;

public abstract class ChoiceBase extends BaseResource {
	final Span source;
	final int index;

	abstract boolean isEmpty();

	abstract boolean isClosed();

	abstract boolean isPending();

	abstract boolean isDone();

	abstract Object peekValue();

	abstract boolean hasNext();

	abstract Object nextValue();

	abstract Object currentValue();

	abstract Object lastValue();

	abstract boolean isReady();

	ChoiceBase(Span source, int index) {
		this.source = source;
		this.index = index;
	}
}
