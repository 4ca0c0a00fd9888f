package unnamed;

/**
 * NodeCache2 entry holding its value directly, so the value stays as long as the entry does.
 */
public class ValueNode extends ChoiceBase {

	Object value;

	ValueNode(Span source, Object value, int weight) {
		super(source, weight);
		this.value = value;
	}

	/** Whether the value is only softly held. The other flag queries answer the same. */
	@Override
	boolean isEmpty() {
		return false;
	}

	@Override
	boolean isClosed() {
		return false;
	}

	@Override
	boolean isPending() {
		return false;
	}

	@Override
	boolean isDone() {
		return false;
	}

	@Override
	boolean hasNext() {
		return false;
	}

	@Override
	boolean isReady() {
		return false;
	}

	@Override
	Object peekValue() {
		return this.value;
	}

	@Override
	Object nextValue() {
		return this.value;
	}

	@Override
	Object currentValue() {
		return this.value;
	}

	@Override
	Object lastValue() {
		return this.value;
	}
}
