/*
 * Declares four ways to turn a byte array into an object given a TextMeasurer and a force flag;
 * one also takes an offset.
 */
package unnamed;

public interface ResourceDecoder {
	public Object decodeFast(byte[] data, TextMeasurer measurer, boolean force);
	public Object decodeSafe(byte[] data, TextMeasurer measurer, boolean force);
	public Object decodeDirect(byte[] data, TextMeasurer measurer, boolean force);
	public Object decodeWithOffset(byte[] data, TextMeasurer measurer, boolean force, int offset);
}
