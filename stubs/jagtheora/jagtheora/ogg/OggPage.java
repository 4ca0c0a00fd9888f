// Stand-in for the maker's native Ogg binding (package jagtheora.ogg): one Ogg page. Only the
// members the project calls; the page itself is a JOrbis (com.jcraft.jogg) Page.
package jagtheora.ogg;

import com.jcraft.jogg.Page;

public class OggPage {
    final Page page = new Page();

    public int getSerialNumber() {
        return this.page.serialno();
    }

    public boolean isBOS() {
        return this.page.bos() != 0;
    }

    public void f() {
        this.page.header_base = null;
        this.page.body_base = null;
    }
}
