package unnamed;

/**
 * A constant known by an int key; Dispatcher.findByKey and Dispatcher.lookup find one in an array
 * by that key. The implementing classes name the key's getter differently, so each name stands
 * here as a default that passes on to the next name: getKey reaches whichever name a class
 * overrides.
 */
public interface IntSource {

	default int getIdentifier() {
		return getId();
	}

	default int getKey(byte guard) {
		return getKey();
	}

	default int getKey() {
		return getCode();
	}

	default int getCode() {
		return getCode((byte) 0);
	}

	default int getCode(byte guard) {
		return getCodeAlt();
	}

	default int getCodeAlt() {
		return getCodeChecked((byte) 0);
	}

	default int getCodeChecked(byte guard) {
		return getCodeValue();
	}

	default int getCodeValue() {
		return getId();
	}

	default int getId() {
		return getId((byte) 0);
	}

	default int getId(byte guard) {
		return getIndex();
	}

	default int getIndex() {
		return getIndex((byte) 0);
	}

	default int getIndex(byte guard) {
		return getIntValue();
	}

	default int getIntValue() {
		return intValue((byte) 0);
	}

	default int intValue(byte guard) {
		return asInt();
	}

	default int asInt() {
		return getSerialId((byte) 0);
	}

	default int getSerialId(byte guard) {
		return serialId();
	}

	default int serialId() {
		return serialIdValue();
	}

	default int serialIdValue() {
		return getOrdinalCode((byte) 0);
	}

	default int getOrdinalCode(byte guard) {
		return getSlot((byte) 0);
	}

	default int getSlot(byte guard) {
		return getGroupId();
	}

	default int getGroupId() {
		return getRank();
	}

	default int getRank() {
		return getSortKey();
	}

	default int getSortKey() {
		return getSortKey((byte) 0);
	}

	default int getSortKey(byte guard) {
		return getWeight((byte) 0);
	}

	default int getWeight(byte guard) {
		return getFlag((byte) 0);
	}

	default int getFlag(byte guard) {
		return getValue();
	}

	default int getValue() {
		return getValue((byte) 0);
	}

	default int getValue(byte guard) {
		return getValueAlt();
	}

	/** The last name: a class that gives its key under none of the names above has none. */
	default int getValueAlt() {
		throw new IllegalStateException(getClass().getName() + " has no key");
	}
}
