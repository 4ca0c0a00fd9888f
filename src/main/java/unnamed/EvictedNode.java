package unnamed;

import java.lang.ref.SoftReference;

/**
 * ObjectCache entry that has aged out: it holds its value softly, so the collector may take the
 * value back when memory runs short, and a read then finds null.
 */
public class EvictedNode extends CountedChoice {

	SoftReference value;

	EvictedNode(Object value, int size) {
		super(size);
		this.value = new SoftReference(value);
	}

	/** Whether the value is only softly held: always for this entry. */
	@Override
	boolean testAt(int unused) {
		return true;
	}

	@Override
	Object valueAt(int unused) {
		return this.value.get();
	}

	@Override
	Object nextValue() {
		return this.value.get();
	}

	@Override
	boolean hasNext() {
		return true;
	}

	@Override
	boolean isDone() {
		return true;
	}
}
