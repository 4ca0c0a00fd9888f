/*
 * Declares reads that return int, char and long values, some of them by index, plus int constants
 * for modes 0 to 4 and two flags. The constants are its only state.
 */
package unnamed;

public interface Reader {
    int MODE_FOUR = 4;
    int MODE_THREE = 3;
    int MODE_TWO = 2;
    int MODE_ONE = 1;
    int FLAG_ONE = 1;
    int FLAG_TWO = 2;
    int MODE_NONE = 0;

    int readCount();

    char readCharAt(int index);

    int readIntAt(int index);

    int readInt(byte mode);

    int readUnsigned();

    char readChar();

    int readIndex();

    int readFlag();

    int readSize();

    char readCharValue();

    int readRecord();

    int readShort();

    int readIntMapped(int ordering);

    long readLongA();

    long readLongB();

    long readLongC();

    int readCode();

    char readCharW();

    long readLongD(byte b);

    int readTag();

    int readLength();
}
