package unnamed;

/**
 * The input condition of slot MID (InputMode.readSpan): an event like ItemMatchCondition's, some
 * reader reporting id start with value end, made while every listed key is held, as ConditionList
 * checks them (a click with modifier keys). All four Selection checks run this same test.
 */
public class SpanDefinition implements Selection {

	final int start;
	final int end;
	final int[] keyCodes;

	SpanDefinition(int start, int end, int[] keyCodes) {
		this.start = start;
		this.end = end;
		this.keyCodes = keyCodes;
	}

	boolean holds(Reader[] readers, int count, InputHandler input) {
		try {
			for (int index = 0; index < this.keyCodes.length; ++index) {
				if (!input.isPressed(this.keyCodes[index], 0)) {
					return false;
				}
			}
			for (int index = 0; index < count && index < readers.length; ++index) {
				Reader reader = readers[index];
				if (null != reader && reader.readIntAt(0) == this.start && reader.readInt((byte) 0) == this.end) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpanDefinition.holds(" + ')');
		}
	}

	@Override
	public boolean matchesFirst(Tile tile, Reader[] readers, int count, InputHandler input) {
		return this.holds(readers, count, input);
	}

	@Override
	public boolean matchesIndexed(Tile tile, Reader[] readers, int count, InputHandler input, int extra) {
		return this.holds(readers, count, input);
	}

	@Override
	public boolean matchesLast(Tile tile, Reader[] readers, int count, InputHandler input) {
		return this.holds(readers, count, input);
	}

	@Override
	public boolean matchesAny(Tile tile, Reader[] readers, int count, InputHandler input) {
		return this.holds(readers, count, input);
	}
}
