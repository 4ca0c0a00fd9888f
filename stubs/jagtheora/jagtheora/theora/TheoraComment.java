// Stand-in for the maker's native Theora binding (package jagtheora.theora): the comment header.
// Only the members the project calls; the comments themselves are not kept.
package jagtheora.theora;

public class TheoraComment {
    public void f() {
    }
}
