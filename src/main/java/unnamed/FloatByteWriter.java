/*
 * Writes one float into the inherited data array as four bytes, in big-endian or little-endian
 * order depending on the method. Each method takes the int from Stream.floatToRawIntBits. For
 * every byte it first updates the shared position counter, then uses that updated counter, times a
 * constant and minus one, as the index. One call therefore moves the counter four steps, and the
 * next call continues from the counter this one left. An index outside data throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import jaclib.memory.Stream;

public class FloatByteWriter extends ByteReader {
  /**
   * Most significant byte first: for rawBits 0x12345678 the bytes written are 0x12, 0x34, 0x56,
   * 0x78. Each (byte) cast keeps only the low eight bits of the shifted value.
   */
  void putFloatBigEndian(float value) {
    int rawBits = Stream.floatToRawIntBits(value);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 24);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 16);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 8);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)rawBits;
  }

  /**
   * Same byte order and same steps as putFloatBigEndian.
   */
  void putFloatBigEndianAlt(float value) {
    int rawBits = Stream.floatToRawIntBits(value);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 24);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 16);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 8);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)rawBits;
  }

  /**
   * Least significant byte first: rawBits 0x12345678 goes out as 0x78, 0x56, 0x34, 0x12.
   */
  void putFloatLittleEndian(float value) {
    int rawBits = Stream.floatToRawIntBits(value);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)rawBits;
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 8);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 16);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 24);
  }

  void putFloatBigEndianSecond(float value) {
    int rawBits = Stream.floatToRawIntBits(value);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 24);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 16);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 8);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)rawBits;
  }

  void putFloatLittleEndianSecond(float value) {
    int rawBits = Stream.floatToRawIntBits(value);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)rawBits;
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 8);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 16);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 24);
  }

  void putFloatLittleEndianThird(float value) {
    int rawBits = Stream.floatToRawIntBits(value);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)rawBits;
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 8);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 16);
    this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte)(rawBits >> 24);
  }

  FloatByteWriter(int capacity) {
    super(capacity);
  }
}
