// Stand-in for the maker's native Ogg binding (package jagtheora.ogg): finds pages in a byte
// stream. Only the members the project calls; the work is done by JOrbis's (com.jcraft.jogg)
// SyncState.
package jagtheora.ogg;

import com.jcraft.jogg.SyncState;

public class OggSyncState {
    final SyncState sync = new SyncState();

    public OggSyncState() {
        this.sync.init();
    }

    /**
     * Hands the first length bytes of data to the sync state; false when they could not be taken.
     */
    public boolean write(byte[] data, int length) {
        int offset = this.sync.buffer(length);
        if (offset < 0) {
            return false;
        }
        System.arraycopy(data, 0, this.sync.data, offset, length);
        return this.sync.wrote(length) == 0;
    }

    /**
     * 1 when a whole page was put in page, 0 when more bytes are needed, -1 after skipping bytes
     * that were no page.
     */
    public int pageOut(OggPage page) {
        return this.sync.pageout(page.page);
    }

    public void f() {
        this.sync.clear();
    }
}
