package unnamed;

/**
 * Turns the day numbers scripts count dates in into clock time.
 */
public class DateConversion {

	/** The start of the given day in milliseconds since the epoch (see PacketQueue.dayToMillis). */
	static long convert(int day, byte guard) {
		try {
			return PacketQueue.dayToMillis(day, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DateConversion.convert(" + ')');
		}
	}
}
