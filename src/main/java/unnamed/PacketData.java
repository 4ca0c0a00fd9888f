/*
 * Holds one packet's fields: type, height, kind and flagsByte are narrowed to their low eight
 * bits, while length, values and payload are stored unchanged.
 */
package unnamed;

public class PacketData {
   byte height;
   int[] values;
   byte flagsByte;
   byte kind;
   byte type;
   int length;
   byte[] payload;

   PacketData(int type, int height, int length, int kind, int flagsByte, int[] values, byte[] payload) {
      this.type = (byte)type;
      this.height = (byte)height;
      this.length = length;
      this.kind = (byte)kind;
      this.flagsByte = (byte)flagsByte;
      this.values = values;
      this.payload = payload;
   }
}
