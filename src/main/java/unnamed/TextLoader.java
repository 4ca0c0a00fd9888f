package unnamed;

/**
 * Loads the metrics of a font (TextMeasurer) from one file of an archive, for the script op that
 * measures a text in a font of its choice.
 */
public final class TextLoader {

	TextLoader() {
	}

	/** The metrics in file fileId of group groupId, or null while the file is missing. */
	static TextMeasurer load(Archive archive, int groupId, int fileId, int guard) {
		try {
			byte[] data = archive.getFileData(groupId, fileId, guard);
			return data == null ? null : new TextMeasurer(data);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextLoader.load(" + ')');
		}
	}
}
