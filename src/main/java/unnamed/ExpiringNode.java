package unnamed;

import java.lang.ref.SoftReference;

/**
 * NodeCache2 entry that has aged out: it holds its value softly, so the collector may take the
 * value back when memory runs short, and a read then finds null.
 */
public class ExpiringNode extends ChoiceBase {

	SoftReference value;

	ExpiringNode(Span source, Object value, int weight) {
		super(source, weight);
		this.value = new SoftReference(value);
	}

	/** Whether the value is only softly held. The other flag queries answer the same. */
	@Override
	boolean isEmpty() {
		return true;
	}

	@Override
	boolean isClosed() {
		return true;
	}

	@Override
	boolean isPending() {
		return true;
	}

	@Override
	boolean isDone() {
		return true;
	}

	@Override
	boolean hasNext() {
		return true;
	}

	@Override
	boolean isReady() {
		return true;
	}

	@Override
	Object peekValue() {
		return this.value.get();
	}

	@Override
	Object nextValue() {
		return this.value.get();
	}

	@Override
	Object currentValue() {
		return this.value.get();
	}

	@Override
	Object lastValue() {
		return this.value.get();
	}
}
