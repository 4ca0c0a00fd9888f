/*
 * Two-state setting whose valid values are 0 and 1 (MODE_IDLE, MODE_ACTIVE). Each write stores the
 * value multiplied by -2056330767. Each read multiplies by -1495011567 to recover it, so a new
 * writer or reader must use the matching factor. normalize and clampValue replace any recovered
 * value outside 0 and 1 with the default, which is 1. The count, limit, min, max and per-index
 * value overrides all return the constant 1.
 */
package unnamed;

public class CycleState extends StateBase {

	public static final int MODE_IDLE = 0;
	public static final int MODE_ACTIVE = 1;

	@Override
	int getCount() {
		return 1;
	}

	@Override
	int getLimit() {
		return 1;
	}

	@Override
	int getMinValue(int unused) {
		return 1;
	}

	@Override
	int getMaxValue(int unused) {
		return 1;
	}

	// the stored value is kept encoded by a multiplier
	@Override
	void setValueFast(int value) {
		// setValueFast, setValueRaw and setValueAt encode in exactly the same way and do no range
		// check, so an out-of-range value stays stored until normalize or clampValue runs.
		this.value = value * -2056330767;
	}

	@Override
	void setValueRaw(int value) {
		this.value = value * -2056330767;
	}

	@Override
	void setValueAt(int value, byte unused) {
		try {
			this.value = value * -2056330767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajk.k(").append(')').toString());
		}
	}

	public void normalize(byte unused) {
		try {
			// Worked case: if the recovered value is 5, it is neither 1 nor 0, so the field is
			// rewritten as the encoded default 1. A stored 0 or 1 is left as it is.
			if (1 != this.value * -1495011567 && 0 != this.value * -1495011567) {
				this.value = this.getDefaultValue((byte) 14) * -2056330767;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajk.j(").append(')').toString());
		}

	}

	@Override
	int getDefaultValue(byte unused) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajk.m(").append(')').toString());
		}
	}

	@Override
	int getValueFor(int unused1, int unused2) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajk.f(").append(')').toString());
		}
	}

	public int getValue(int unused) {
		try {
			// Every getter recovers the value this way; reading the field directly gives the
			// encoded form.
			return -1495011567 * this.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajk.i(").append(')').toString());
		}
	}

	public void clampValue() {
		// Same check and reset as normalize, without the exception wrapping.
		if (1 != -1495011567 * this.value && 0 != this.value * -1495011567) {
			this.value = this.getDefaultValue((byte) 14) * -2056330767;
		}

	}

	public int getValueCopy() {
		return -1495011567 * this.value;
	}

	public int getCurrentValue() {
		return -1495011567 * this.value;
	}

	public CycleState(GameState state) {
		super(state);
	}

	/**
	 * The int argument is ignored, so both constructors build identical objects.
	 */
	public CycleState(int unused, GameState state) {
		super(state);
	}
}
