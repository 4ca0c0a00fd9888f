// Stand-in for the maker's native Theora binding (package jagtheora.theora): the values of a
// Theora identification header. Only the members the project calls. This package reads the
// headers and keeps frame timing; the pictures are decoded by FFmpeg (see DecoderContext).
package jagtheora.theora;

public class TheoraInfo {
    public int frameWidth;
    public int frameHeight;
    public int fpsNumerator;
    public int fpsDenominator;
    int versionMajor;
    int versionMinor;
    int versionRevision;
    int keyframeGranuleShift;
    boolean released;

    /**
     * True once f() has released the header values.
     */
    public boolean m() {
        return this.released;
    }

    /**
     * 1 when the stream's granule positions count the first frame as 1 (bitstream 3.2.1 and later).
     */
    int granuleOffset() {
        int version = this.versionMajor << 16 | this.versionMinor << 8 | this.versionRevision;
        return version >= (3 << 16 | 2 << 8 | 1) ? 1 : 0;
    }

    public void f() {
        this.frameWidth = 0;
        this.frameHeight = 0;
        this.fpsNumerator = 0;
        this.fpsDenominator = 0;
        this.keyframeGranuleShift = 0;
        this.released = true;
    }
}
