package unnamed;

/**
 * One screen of a start-up zone set (ZoneLoader): the zone archive file that holds the screen, how
 * long the screen takes to fade out (offset) and how long it stays up (length), both in clock
 * milliseconds. The fields are stored multiplied; read as fileId * 1308941507, offset * 1158223855
 * and length * -1770171769.
 */
public class Zone {
	int fileId;
	int offset;
	int length;

	Zone(int fileId, int offset, int length) {
		try {
			this.fileId = fileId * 156218347;
			this.offset = offset * 1470166799;
			this.length = length * 755159863;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Zone.<init>(" + ')');
		}
	}
}
