package unnamed;

/**
 * The custom pulse of a type 31 point light, looked up by index in Caches.lightColours
 * (LandscapeDecoder). Not a colour, whatever the names: the four values, stored encoded and read
 * as red * -2125914571, green * -576925187, blue * -1105846249 and alpha * 1287147281, are the
 * shape, phase step, level and bias SoundTone.configure takes: how the light's intensity moves
 * over time (the defaults give a steady 1.0); its colour is the one in the light's own record.
 * The record is the one ConfigReader decodes: its
 * version, offset, length and type are written through 1880867869, 31626069, 2032736167 and
 * -934903311, the inverses of these four read constants (product 1 mod 2^32 each), and nothing
 * else reads them; its defaults (0, 2048, 2048, 0) are the defaults here.
 */
public class WidgetLayout {
	int red = 0;
	int green = 345679872;
	int blue = 1220360192;
	int alpha = 0;

	/**
	 * Reads the record in ConfigReader's format (opcodes until 0: 1 a byte, 2 and 3 an int each,
	 * 4 a short) and takes its four stored values as they are, under the same constants.
	 */
	void decode(ByteReader buffer, int guard) {
		try {
			ConfigReader record = new ConfigReader();
			record.readRecords(buffer);
			this.red = record.version;
			this.green = record.offset;
			this.blue = record.length;
			this.alpha = record.type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WidgetLayout.decode(" + ')');
		}
	}
}
