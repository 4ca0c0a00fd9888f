package unnamed;

/**
 * ObjectCache entry holding its value directly, so the value stays as long as the entry does.
 */
public class SizedCacheNode extends CountedChoice {

	Object value;

	SizedCacheNode(Object value, int size) {
		super(size);
		this.value = value;
	}

	/** Whether the value is only softly held: never for this entry. */
	@Override
	boolean testAt(int unused) {
		return false;
	}

	@Override
	Object valueAt(int unused) {
		return this.value;
	}

	@Override
	Object nextValue() {
		return this.value;
	}

	@Override
	boolean hasNext() {
		return false;
	}

	@Override
	boolean isDone() {
		return false;
	}
}
