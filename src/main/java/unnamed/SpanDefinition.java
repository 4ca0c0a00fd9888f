package unnamed;

/**
 * The input condition of slot MID (InputMode.readSpan): the click the checks are given (a
 * PooledTimedEvent of MouseInputHandler from client.clickQueue, which holds presses only) whose
 * button (getIndex, the press type: 0 left, 1 middle, 2 right) lies in the span start to end, made
 * while every listed key is held, as ConditionList checks them (a click with modifier keys); without
 * a click it does not hold. All four Selection checks run this same test.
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

	boolean holds(Tile tile, InputHandler input) {
		try {
			if (null == tile || tile.getIndex((byte) 0) < this.start || tile.getIndex((byte) 0) > this.end) {
				return false;
			}
			for (int index = 0; index < this.keyCodes.length; ++index) {
				if (!input.isPressed(this.keyCodes[index], 0)) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpanDefinition.holds(" + ')');
		}
	}

	@Override
	public boolean matchesFirst(Tile tile, Reader[] readers, int count, InputHandler input) {
		return this.holds(tile, input);
	}

	@Override
	public boolean matchesIndexed(Tile tile, Reader[] readers, int count, InputHandler input, int extra) {
		return this.holds(tile, input);
	}

	@Override
	public boolean matchesLast(Tile tile, Reader[] readers, int count, InputHandler input) {
		return this.holds(tile, input);
	}

	@Override
	public boolean matchesAny(Tile tile, Reader[] readers, int count, InputHandler input) {
		return this.holds(tile, input);
	}
}
