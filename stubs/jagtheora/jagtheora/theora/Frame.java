// Stand-in for the maker's native Theora binding (package jagtheora.theora): the picture buffer
// frames are decoded into, one ARGB int per pixel. Only the members the project calls; the
// width m and height f are kept multiplied as the project reads them.
package jagtheora.theora;

public class Frame {
    public int[] pixels;
    public int m;
    public int f;

    public Frame(int width, int height) {
        this.pixels = new int[width * height];
        this.m = width * 2037173971;
        this.f = height * 2006781021;
    }

    /**
     * Nothing native to release: the pixel array is left to the garbage collector.
     */
    public void f() {
    }
}
