package unnamed;

/**
 * A keyed constant as Applet3's lookups see it. GameMode and ModeKind give their key under their
 * own names (getTag, tagValue, tagCode; getWeight, getWeightByte, getWeightAlt), which lead to
 * the key here.
 */
public interface EnumKey extends IntSource {

	default int getKey(byte guard) {
		return getTag(guard);
	}

	default int getTag(byte guard) {
		return tagValue();
	}

	default int tagValue() {
		return tagCode();
	}

	default int tagCode() {
		return getWeightByte((byte) 0);
	}

	default int getWeightByte(byte guard) {
		return getWeightAlt();
	}

	default int getWeightAlt() {
		return getWeight();
	}

	default int getWeight() {
		return IntSource.super.getKey((byte) 0);
	}
}
