// Stand-in for the maker's native Theora binding (package jagtheora.theora): the granule
// position of the last frame, set by DecoderContext.decodePacketIn. Only the members the
// project calls.
package jagtheora.theora;

public class GranulePos {
    long value = -1L;

    public void f() {
        this.value = -1L;
    }
}
