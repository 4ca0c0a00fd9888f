// Stand-in for the maker's native Vorbis binding (package jagtheora.vorbis): the comment header.
// Only the members the project calls; it is JOrbis's (com.jcraft.jorbis) Comment.
package jagtheora.vorbis;

import com.jcraft.jorbis.Comment;

public class VorbisComment {
    Comment comment = new Comment();

    public VorbisComment() {
        this.comment.init();
    }

    public void f() {
        this.comment = new Comment();
        this.comment.init();
    }
}
