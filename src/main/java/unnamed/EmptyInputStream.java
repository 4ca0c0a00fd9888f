package unnamed;

import java.io.InputStream;

/**
 * A stream with nothing in it: every read reports the end. PipeBuffer puts one in place of its
 * source to cut it off, so the filler thread stops at its next read.
 */
public class EmptyInputStream extends InputStream {

    @Override
    public int read() {
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        return length == 0 ? 0 : -1;
    }
}
