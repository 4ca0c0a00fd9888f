package unnamed;

/**
 * Base of the settings slots a GameState holds. The slot's value is stored multiplied by
 * -2056330767 and read back multiplied by -1495011567.
 *
 * The subclasses name their hooks differently, so each hook stands here under all of its names:
 * the default value (initialState and the other names down to getDefault), storing a value
 * (setValue and the other names down to applyValue) and the checks and bounds below. A subclass
 * overrides one name of each hook; the names here pass the call on to the next name, so whichever
 * one was overridden is reached, and the last name does the plain work.
 */
public abstract class StateBase {

	/** The value, multiplied by -2056330767. */
	int value;
	/** The settings the slot belongs to. */
	GameState state;

	/** A slot at its default value. */
	StateBase(GameState state) {
		try {
			this.state = state;
			this.value = initialState((byte) 14) * -2056330767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "StateBase.<init>(" + ')');
		}
	}

	/** A slot holding the given value. */
	StateBase(int value, GameState state) {
		try {
			this.state = state;
			this.value = value * -2056330767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "StateBase.<init>(" + ')');
		}
	}

	// The default value.

	int initialState(byte guard) {
		return getDefaultValue(guard);
	}

	int getDefaultValue(byte guard) {
		return getDefaultState(guard);
	}

	int getDefaultState(byte guard) {
		return computeStep(guard);
	}

	int computeStep(byte guard) {
		return getLimit(guard);
	}

	int getLimit(byte guard) {
		return getMaxValue(guard);
	}

	int getMaxValue(byte guard) {
		return defaultValue();
	}

	int defaultValue() {
		return initialValue();
	}

	int initialValue() {
		return getDefault();
	}

	/** The last name of the default: 0. */
	int getDefault() {
		return 0;
	}

	// Storing a value; GameState.writeTo comes in through setValue.

	void setValue(int newValue, byte guard) {
		assignState(newValue, guard);
	}

	void assignState(int newValue, byte guard) {
		setStoredValue(newValue, guard);
	}

	void setStoredValue(int newValue, byte guard) {
		setValueAt(newValue, guard);
	}

	void setValueAt(int newValue, byte guard) {
		setStateValue(newValue, guard);
	}

	void setStateValue(int newValue, byte guard) {
		setState(newValue, guard);
	}

	void setState(int newValue, byte guard) {
		forceState(newValue);
	}

	void forceState(int newValue) {
		storeValue(newValue);
	}

	void storeValue(int newValue) {
		setRawValue(newValue);
	}

	void setRawValue(int newValue) {
		setPosition(newValue);
	}

	void setPosition(int newValue) {
		setValueRaw(newValue);
	}

	void setValueRaw(int newValue) {
		setValueFast(newValue);
	}

	void setValueFast(int newValue) {
		applyState(newValue);
	}

	void applyState(int newValue) {
		assignValue(newValue);
	}

	void assignValue(int newValue) {
		setRawIndex(newValue);
	}

	void setRawIndex(int newValue) {
		setLimit(newValue);
	}

	void setLimit(int newValue) {
		restoreState(newValue);
	}

	void restoreState(int newValue) {
		restoreValue(newValue);
	}

	void restoreValue(int newValue) {
		applyValue(newValue);
	}

	/** The last name of the store: keeps the value. */
	void applyValue(int newValue) {
		this.value = newValue * -2056330767;
	}

	/** Stores a new lower end; a plain slot has one value, so it is the value. */
	void setLow(int newValue) {
		applyValue(newValue);
	}

	/** Stores a new upper end; a plain slot has one value, so it is the value. */
	void setHigh(int newValue) {
		applyValue(newValue);
	}

	// Whether a requested value may be used: the subclasses answer 1 when it may and 3 when it may
	// not (FlagSetting gives 3 for ON exactly where its clamp forces OFF); some also answer 2.

	int resolveState(int requested, int guard) {
		return resolveMode(requested, guard);
	}

	int resolveMode(int requested, int guard) {
		return resolveCode(requested, guard);
	}

	int resolveCode(int requested, int guard) {
		return getAvailability(requested, guard);
	}

	int getAvailability(int requested, int guard) {
		return computeResult(requested, guard);
	}

	int computeResult(int requested, int guard) {
		return getModeForIndex(requested);
	}

	int getModeForIndex(int requested) {
		return getModeForCount(requested);
	}

	int getModeForCount(int requested) {
		return pickNext(requested);
	}

	int pickNext(int requested) {
		return pickPrevious(requested);
	}

	int pickPrevious(int requested) {
		return checkOption(requested);
	}

	int checkOption(int requested) {
		return checkAvailability(requested);
	}

	int checkAvailability(int requested) {
		return availabilityOf(requested);
	}

	int availabilityOf(int requested) {
		return checkLimit(requested);
	}

	int checkLimit(int requested) {
		return getAccess(requested);
	}

	int getAccess(int requested) {
		return evaluateOption(requested);
	}

	int evaluateOption(int requested) {
		return getRouteCost(requested);
	}

	int getRouteCost(int requested) {
		return getTurnCost(requested);
	}

	int getTurnCost(int requested) {
		return getStepCost(requested, 0);
	}

	/** The check under the names the script ops call it by (pop a value, push its answer). */
	int lookup(int requested, int guard) {
		return resolveState(requested, guard);
	}

	int format(int requested, int guard) {
		return resolveState(requested, guard);
	}

	int getValue(int requested, int guard) {
		return resolveState(requested, guard);
	}

	/** The last name of the check: 3 inside the bounds, 1 outside (the slots the script ops ask, MoveState and FlagSlot, answer before it). */
	int getStepCost(int requested, int guard) {
		return requested >= getMinValue() && requested <= getMaxValue() ? 3 : 1;
	}

	// The bounds of the value.

	int getMinValue() {
		return getLowerBound();
	}

	int getLowerBound() {
		return 0;
	}

	int getMinValue(int guard) {
		return getMinValue();
	}

	int getMaxValue() {
		return getUpperBound();
	}

	int getUpperBound() {
		return maxState();
	}

	int maxState() {
		return getMaxState();
	}

	int getMaxState() {
		return getLimit();
	}

	int getLimit() {
		return Integer.MAX_VALUE;
	}

	int getMaxValue(int guard) {
		return getMaxValue();
	}

	/** How many values the slot has: the values from the lower to the upper bound. */
	int getStateCount() {
		return getCapacity();
	}

	int getCapacity() {
		return getSlotCount();
	}

	int getSlotCount() {
		return getCount();
	}

	int getCount() {
		long count = (long) getMaxValue() - getMinValue() + 1;
		return count > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) count;
	}

	/** The code the slot is saved under. */
	int stateCode() {
		return getKind();
	}

	int getKind() {
		return value * -1495011567;
	}

	/** A value adjusted into the bounds. */
	int adjustLow(int current) {
		return Math.max(current, getMinValue());
	}

	int adjustHigh(int current) {
		return Math.min(current, getMaxValue());
	}

	/** Combines a stored and an incoming value: the incoming one wins. */
	int mergeValue(int current, int incoming) {
		return incoming;
	}

	/** The value for the given key; a plain slot has one value. */
	int getValueFor(int key, int guard) {
		return value * -1495011567;
	}

	// Reading the value, under the names GameState reads it by.

	int getValue(int guard) {
		return value * -1495011567;
	}

	int readFlag(byte guard) {
		return value * -1495011567;
	}

	int getIndex(byte guard) {
		return value * -1495011567;
	}

	int getStatus(int guard) {
		return value * -1495011567;
	}
}
