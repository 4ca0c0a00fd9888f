package unnamed;

/**
 * Sizes of the tables the cache update keeps per archive.
 */
public final class UpdatePacket {

	/** How many archive slots there are: one more than the highest archive id. */
	public static int computeMaxAp(int guard) {
		try {
			return ArchiveId.count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "UpdatePacket.computeMaxAp(" + ')');
		}
	}
}
