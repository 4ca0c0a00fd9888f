package unnamed;

/**
 * A light colour from the light colour table (see LandscapeDecoder: a type 31 point light names
 * one by index). Channels are stored encoded and read as red * -2125914571, green * -576925187,
 * blue * -1105846249 and alpha * 1287147281. Without data the colour is opaque white.
 */
public class WidgetLayout {
	int red = 255 * 1880867869;
	int green = 255 * 31626069;
	int blue = 255 * 2032736167;
	int alpha = 255 * -934903311;

	/**
	 * Reads opcodes until 0 (own format): 1 the colour as red, green and blue bytes, 2 the alpha
	 * byte.
	 */
	void decode(ByteReader buffer, int guard) {
		try {
			for (int opcode = buffer.readUnsignedByte((byte) 0); opcode != 0; opcode = buffer.readUnsignedByte((byte) 0)) {
				if (opcode == 1) {
					this.red = buffer.readUnsignedByte((byte) 0) * 1880867869;
					this.green = buffer.readUnsignedByte((byte) 0) * 31626069;
					this.blue = buffer.readUnsignedByte((byte) 0) * 2032736167;
				} else if (opcode == 2) {
					this.alpha = buffer.readUnsignedByte((byte) 0) * -934903311;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WidgetLayout.decode(" + ')');
		}
	}
}
