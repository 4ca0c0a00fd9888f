/*
 * Keeps one decoder per archive, built from a signed index and optionally checked against an
 * update index fetched through a request queue. The main index comes from a container that the
 * file system opens at (255, 255), and is parsed with the RSA values; the entries array is then
 * sized from it, and each decoder is made lazily on first request with its header taken from the
 * matching index entry. A polling method ticks every decoder, reloads the index if it is missing,
 * and then issues and later consumes the update request. Reset drops the index and request but
 * keeps the decoders. Static script and scene-spawn helpers also live here.
 */
package unnamed;

import java.math.BigInteger;

public class ObjectCache2 {
    /**
     * Source of the main index bytes; null while the file system is unavailable, and cleared by
     * reset and clear.
     */
    ByteSource container;
    /**
     * Passed together with rsaModulus to every ResourceLoader built here, for both the main and
     * the update index.
     */
    BigInteger rsaExponent;
    /**
     * Optional; when null, no update index is ever requested and every decoder is built without a
     * store.
     */
    HttpRequestQueue store;
    AsyncLoader cache;
    MenuHandler3 fileSystem;
    BigInteger rsaModulus;
    /**
     * The outstanding update-index request; null when none is in flight, and set back to null once
     * its bytes have been handled.
     */
    ByteSource pendingRequest;
    /**
     * Main index. Non-null means loading has finished; the entry builders throw while it is null.
     */
    ResourceLoader index;
    /**
     * Index built from the request queue's response; null until the first successful parse, and
     * left in place by reset and clear.
     */
    ResourceLoader updateIndex;
    /**
     * Set once an update response has been handled, whether it parsed or not, so that no second
     * request is issued; only reset and clear set it back to false.
     */
    boolean indexStale;
    /**
     * One slot per index entry, filled lazily. It is allocated on the first index load and kept,
     * decoders included, across reset and later loads.
     */
    Base64Decoder[] entries;
    static int lastTick;

    public Base64Decoder loadEntry(int id, SectorStore key, SectorStore altKey, boolean withStore, int unused) {
        try {
            // All public entry methods pass true for the decoder flag; only the package-level
            // builders accept another value.
            return this.createEntry(id, key, altKey, true, withStore, -1653705080);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.d(" + ')');
        }
    }

    public boolean loadIndex(byte unused) {
        try {
            // Already loaded: returns at once, so repeated polling costs nothing.
            if (this.index != null) {
                return true;
            }
            // The container is missing if the file system was unavailable at construction or
            // reset; it is opened here once the file system reports it is available.
            if (this.container == null) {
                if (this.fileSystem.isUnavailable((byte)4)) {
                    return false;
                }
                this.container = this.fileSystem.open(255, 255, (byte)0, true, (byte)7);
            }
            // While the container's ready flag is set its bytes are not read; false tells the
            // caller to try again on a later tick.
            if (this.container.ready) {
                return false;
            }
            ByteReader reader = new ByteReader(this.container.readBytesAt((short)-1782));
            // If parsing throws, index stays null and the container is kept, so the next call
            // reads and parses again.
            this.index = new ResourceLoader(reader, this.rsaExponent, this.rsaModulus);
            // The first load sizes the array from the index. Later loads, after reset, keep the
            // old array and its decoders.
            if (this.entries == null) {
                this.entries = new Base64Decoder[this.index.entries.length];
            } else {
                // Re-heads every existing decoder from the freshly loaded index; slot i of entries
                // always pairs with index entry i.
                int i = 0;
                while (i < this.entries.length) {
                    if (null != this.entries[i]) {
                        IndexEntry layout = this.index.entries[i];
                        this.entries[i].setHeader(layout.x * -2134482255, layout.y, layout.width * -628548735, layout.height * -1150100257, 488662015);
                        // Store-backed decoders lose their persistent flag here. It is set again
                        // when a later update response is compared against them.
                        if (this.entries[i].hasStore(901511446)) {
                            this.entries[i].setPersistent(false, (byte)41);
                        }
                    }
                    ++i;
                }
            }
            // Clearing the flag lets the next poll issue a fresh update request against the new
            // index.
            this.indexStale = false;
            return true;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.m(" + ')');
        }
    }

    public ObjectCache2(MenuHandler3 fileSystem, HttpRequestQueue store, AsyncLoader cache, BigInteger rsaExponent, BigInteger rsaModulus) {
        try {
            this.indexStale = false;
            this.fileSystem = fileSystem;
            this.store = store;
            this.cache = cache;
            this.rsaExponent = rsaExponent;
            this.rsaModulus = rsaModulus;
            // Opens the container only if the file system is available now; otherwise loadIndex
            // opens it later.
            if (!this.fileSystem.isUnavailable((byte)4)) {
                this.container = this.fileSystem.open(255, 255, (byte)0, true, (byte)7);
            }
            // Issuing the update request up front lets it run while the main index loads; its
            // bytes are consumed only once the index exists.
            if (null != this.store) {
                this.pendingRequest = this.store.requestDefault((byte)0);
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.<init>(" + ')');
        }
    }

    /**
     * Returns the cached decoder for id or builds it, with the same steps as createEntry but no
     * exception wrapper.
     */
    Base64Decoder getOrCreateEntry(int id, SectorStore key, SectorStore altKey, boolean flag, boolean withStore) {
        if (this.index == null) {
            throw new RuntimeException();
        }
        if (id < 0 || id >= this.entries.length) {
            throw new RuntimeException();
        }
        if (null != this.entries[id]) {
            return this.entries[id];
        }
        IndexEntry layout = this.index.entries[id];
        Base64Decoder decoder = new Base64Decoder(id, key, altKey, this.fileSystem, withStore ? this.store : null, this.cache, layout.x * -2134482255, layout.y, -628548735 * layout.width, flag, layout.height * -1150100257);
        this.entries[id] = decoder;
        if (this.updateIndex != null && withStore) {
            IndexEntry overlay = this.updateIndex.entries[id];
            boolean changed = this.entries[id].headerMatches(-2134482255 * overlay.x, overlay.y, -628548735 * overlay.width, -1150100257 * overlay.height, (byte)24);
            this.entries[id].setPersistent(changed, (byte)52);
        }
        return decoder;
    }

    /**
     * Drops the index, container and pending request but leaves entries and updateIndex. The next
     * poll therefore reloads the index, re-heads the existing decoders and issues a new update
     * request.
     */
    public void reset(int unused) {
        try {
            this.index = null;
            this.container = null;
            this.pendingRequest = null;
            this.indexStale = false;
            // Reopens the container right away when possible; otherwise loadIndex opens it once
            // the file system is available.
            if (!this.fileSystem.isUnavailable((byte)4)) {
                this.container = this.fileSystem.open(255, 255, (byte)0, true, (byte)7);
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.f(" + ')');
        }
    }

    Base64Decoder createEntry(int id, SectorStore key, SectorStore altKey, boolean flag, boolean withStore, int unused) {
        try {
            // Entry creation needs the loaded index, so callers must first get true from loadIndex
            // or one of its twins.
            if (this.index == null) {
                throw new RuntimeException();
            }
            // Bounds check against the entries array: with 20 slots, ids 0 to 19 pass, while 20 or
            // -1 throw.
            if (id < 0 || id >= this.entries.length) {
                throw new RuntimeException();
            }
            // A repeat request for the same id returns the first decoder, and the key, altKey,
            // flag and withStore of that later call are ignored.
            if (null != this.entries[id]) {
                return this.entries[id];
            }
            IndexEntry layout = this.index.entries[id];
            // The decoder gets the store only when withStore is true; the file system and async
            // cache are always passed.
            Base64Decoder decoder = new Base64Decoder(id, key, altKey, this.fileSystem, withStore ? this.store : null, this.cache, layout.x * -2134482255, layout.y, -628548735 * layout.width, flag, layout.height * -1150100257);
            this.entries[id] = decoder;
            // If the update index has already arrived, a new store-backed decoder is compared with
            // it at once. The poller compares only the decoders that exist when the response is
            // consumed.
            if (this.updateIndex != null && withStore) {
                IndexEntry overlay = this.updateIndex.entries[id];
                boolean changed = this.entries[id].headerMatches(-2134482255 * overlay.x, overlay.y, -628548735 * overlay.width, -1150100257 * overlay.height, (byte)111);
                this.entries[id].setPersistent(changed, (byte)-61);
            }
            return decoder;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.k(" + ')');
        }
    }

    /**
     * Same steps as loadIndex without the exception wrapper; the calls differ only in the ints
     * passed to readBytesAt, hasStore and setHeader.
     */
    public boolean tryLoadIndex() {
        if (this.index != null) {
            return true;
        }
        if (this.container == null) {
            if (this.fileSystem.isUnavailable((byte)4)) {
                return false;
            }
            this.container = this.fileSystem.open(255, 255, (byte)0, true, (byte)7);
        }
        if (this.container.ready) {
            return false;
        }
        ByteReader reader = new ByteReader(this.container.readBytesAt((short)-15127));
        this.index = new ResourceLoader(reader, this.rsaExponent, this.rsaModulus);
        if (this.entries == null) {
            this.entries = new Base64Decoder[this.index.entries.length];
        } else {
            int i = 0;
            while (i < this.entries.length) {
                if (null != this.entries[i]) {
                    IndexEntry layout = this.index.entries[i];
                    this.entries[i].setHeader(layout.x * -2134482255, layout.y, layout.width * -628548735, layout.height * -1150100257, -646245544);
                    if (this.entries[i].hasStore(62098170)) {
                        this.entries[i].setPersistent(false, (byte)-86);
                    }
                }
                ++i;
            }
        }
        this.indexStale = false;
        return true;
    }

    /**
     * Same steps as loadIndex and tryLoadIndex, again unwrapped and differing only in the argument
     * values.
     */
    public boolean initIndex() {
        if (this.index != null) {
            return true;
        }
        if (this.container == null) {
            if (this.fileSystem.isUnavailable((byte)4)) {
                return false;
            }
            this.container = this.fileSystem.open(255, 255, (byte)0, true, (byte)7);
        }
        if (this.container.ready) {
            return false;
        }
        ByteReader reader = new ByteReader(this.container.readBytesAt((short)7019));
        this.index = new ResourceLoader(reader, this.rsaExponent, this.rsaModulus);
        if (this.entries == null) {
            this.entries = new Base64Decoder[this.index.entries.length];
        } else {
            int i = 0;
            while (i < this.entries.length) {
                if (null != this.entries[i]) {
                    IndexEntry layout = this.index.entries[i];
                    this.entries[i].setHeader(layout.x * -2134482255, layout.y, layout.width * -628548735, layout.height * -1150100257, -1167542182);
                    if (this.entries[i].hasStore(335638368)) {
                        this.entries[i].setPersistent(false, (byte)8);
                    }
                }
                ++i;
            }
        }
        this.indexStale = false;
        return true;
    }

    /**
     * Same effect as reset, without the exception wrapper.
     */
    public void clear() {
        this.index = null;
        this.container = null;
        this.pendingRequest = null;
        this.indexStale = false;
        if (!this.fileSystem.isUnavailable((byte)4)) {
            this.container = this.fileSystem.open(255, 255, (byte)0, true, (byte)7);
        }
    }

    /**
     * Builds or returns the decoder through createEntry with the flag set to true, like loadEntry.
     */
    public Base64Decoder fetchEntry(int id, SectorStore key, SectorStore altKey, boolean withStore) {
        return this.createEntry(id, key, altKey, true, withStore, -993824987);
    }

    /**
     * Same as fetchEntry; the only difference is the int passed through.
     */
    public Base64Decoder lookupEntry(int id, SectorStore key, SectorStore altKey, boolean withStore) {
        return this.createEntry(id, key, altKey, true, withStore, -1733089201);
    }

    /**
     * Same as fetchEntry; the only difference is the int passed through.
     */
    public Base64Decoder findEntry(int id, SectorStore key, SectorStore altKey, boolean withStore) {
        return this.createEntry(id, key, altKey, true, withStore, -1012748356);
    }

    /**
     * Called repeatedly: every call first serves each decoder's idle requests (refreshIdle), then takes
     * one step of each decoder's disk check or full fetch (sweep), all of the first before any of the
     * second. Then it advances one step of index loading or of the update request.
     */
    public void refreshEntries(byte unused) {
        try {
            // Before the first successful index load entries is null and this returns at once. The
            // very first load must therefore come from a direct loadIndex call, not from polling.
            if (null == this.entries) {
                return;
            }
            int i = 0;
            while (i < this.entries.length) {
                if (null != this.entries[i]) {
                    this.entries[i].refreshIdle(-538026679);
                }
                ++i;
            }
            i = 0;
            while (i < this.entries.length) {
                if (null != this.entries[i]) {
                    this.entries[i].sweep(-1246299728);
                }
                ++i;
            }
            // After reset the index is null but entries exists, so polling reloads the index by
            // itself; the update step waits until that load succeeds.
            if (null == this.index) {
                this.loadIndex((byte)3);
            } else if (null != this.store && !this.indexStale) {
                // One step per call: issue the request, or consume it once its ready flag is
                // clear. With no store, or with indexStale set, nothing happens.
                if (null == this.pendingRequest) {
                    this.pendingRequest = this.store.requestDefault((byte)0);
                } else if (!this.pendingRequest.ready) {
                    byte[] bytes = this.pendingRequest.readBytesAt((short)-3619);
                    try {
                        // Only store-backed decoders are compared with the update index, and
                        // headerMatches' result becomes their persistent flag.
                        this.updateIndex = new ResourceLoader(new ByteReader(bytes), this.rsaExponent, this.rsaModulus);
                        i = 0;
                        while (i < this.entries.length) {
                            if (null != this.entries[i] && this.entries[i].hasStore(1428814454)) {
                                IndexEntry layout = this.updateIndex.entries[i];
                                boolean changed = this.entries[i].headerMatches(-2134482255 * layout.x, layout.y, -628548735 * layout.width, -1150100257 * layout.height, (byte)-60);
                                this.entries[i].setPersistent(changed, (byte)26);
                            }
                            ++i;
                        }
                    }
                    catch (Exception e) {
                        i = 0;
                        while (i < this.entries.length) {
                            if (null != this.entries[i] && this.entries[i].hasStore(-439842578)) {
                                this.entries[i].setPersistent(false, (byte)12);
                            }
                            ++i;
                        }
                    }
                    // Either way the request is spent and indexStale is set, so no further update
                    // request is made until reset or clear.
                    this.pendingRequest = null;
                    this.indexStale = true;
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.x(" + ')');
        }
    }

    /**
     * Same as fetchEntry; the only difference is the int passed through.
     */
    public Base64Decoder requestEntry(int id, SectorStore key, SectorStore altKey, boolean withStore) {
        return this.createEntry(id, key, altKey, true, withStore, -1332479089);
    }

    /**
     * Same as fetchEntry; the only difference is the int passed through.
     */
    public Base64Decoder obtainEntry(int id, SectorStore key, SectorStore altKey, boolean withStore) {
        return this.createEntry(id, key, altKey, true, withStore, -1912489202);
    }

    /**
     * Same checks and construction as createEntry, without the exception wrapper.
     */
    Base64Decoder createEntryChecked(int id, SectorStore key, SectorStore altKey, boolean flag, boolean withStore) {
        if (this.index == null) {
            throw new RuntimeException();
        }
        if (id < 0 || id >= this.entries.length) {
            throw new RuntimeException();
        }
        if (null != this.entries[id]) {
            return this.entries[id];
        }
        IndexEntry layout = this.index.entries[id];
        Base64Decoder decoder = new Base64Decoder(id, key, altKey, this.fileSystem, withStore ? this.store : null, this.cache, layout.x * -2134482255, layout.y, -628548735 * layout.width, flag, layout.height * -1150100257);
        this.entries[id] = decoder;
        if (this.updateIndex != null && withStore) {
            IndexEntry overlay = this.updateIndex.entries[id];
            boolean changed = this.entries[id].headerMatches(-2134482255 * overlay.x, overlay.y, -628548735 * overlay.width, -1150100257 * overlay.height, (byte)-28);
            this.entries[id].setPersistent(changed, (byte)-41);
        }
        return decoder;
    }

    /**
     * Same polling pass as refreshEntries without the exception wrapper; only the int and byte
     * arguments to the decoder and request calls differ.
     */
    public void syncEntries() {
        if (null == this.entries) {
            return;
        }
        int i = 0;
        while (i < this.entries.length) {
            if (null != this.entries[i]) {
                this.entries[i].refreshIdle(-538026679);
            }
            ++i;
        }
        i = 0;
        while (i < this.entries.length) {
            if (null != this.entries[i]) {
                this.entries[i].sweep(-940500326);
            }
            ++i;
        }
        if (null == this.index) {
            this.loadIndex((byte)3);
        } else if (null != this.store && !this.indexStale) {
            if (null == this.pendingRequest) {
                this.pendingRequest = this.store.requestDefault((byte)0);
            } else if (!this.pendingRequest.ready) {
                byte[] bytes = this.pendingRequest.readBytesAt((short)11164);
                try {
                    this.updateIndex = new ResourceLoader(new ByteReader(bytes), this.rsaExponent, this.rsaModulus);
                    i = 0;
                    while (i < this.entries.length) {
                        if (null != this.entries[i] && this.entries[i].hasStore(-834661868)) {
                            IndexEntry layout = this.updateIndex.entries[i];
                            boolean changed = this.entries[i].headerMatches(-2134482255 * layout.x, layout.y, -628548735 * layout.width, -1150100257 * layout.height, (byte)-117);
                            this.entries[i].setPersistent(changed, (byte)53);
                        }
                        ++i;
                    }
                }
                catch (Exception e) {
                    i = 0;
                    while (i < this.entries.length) {
                        if (null != this.entries[i] && this.entries[i].hasStore(384899684)) {
                            this.entries[i].setPersistent(false, (byte)74);
                        }
                        ++i;
                    }
                }
                this.pendingRequest = null;
                this.indexStale = true;
            }
        }
    }

    /**
     * A third unwrapped copy of the refreshEntries pass, again differing only in argument values.
     */
    public void reloadEntries() {
        if (null == this.entries) {
            return;
        }
        int i = 0;
        while (i < this.entries.length) {
            if (null != this.entries[i]) {
                this.entries[i].refreshIdle(-538026679);
            }
            ++i;
        }
        i = 0;
        while (i < this.entries.length) {
            if (null != this.entries[i]) {
                this.entries[i].sweep(-1313200172);
            }
            ++i;
        }
        if (null == this.index) {
            this.loadIndex((byte)3);
        } else if (null != this.store && !this.indexStale) {
            if (null == this.pendingRequest) {
                this.pendingRequest = this.store.requestDefault((byte)0);
            } else if (!this.pendingRequest.ready) {
                byte[] bytes = this.pendingRequest.readBytesAt((short)16990);
                try {
                    this.updateIndex = new ResourceLoader(new ByteReader(bytes), this.rsaExponent, this.rsaModulus);
                    i = 0;
                    while (i < this.entries.length) {
                        if (null != this.entries[i] && this.entries[i].hasStore(1330893479)) {
                            IndexEntry layout = this.updateIndex.entries[i];
                            boolean changed = this.entries[i].headerMatches(-2134482255 * layout.x, layout.y, -628548735 * layout.width, -1150100257 * layout.height, (byte)-69);
                            this.entries[i].setPersistent(changed, (byte)-111);
                        }
                        ++i;
                    }
                }
                catch (Exception e) {
                    i = 0;
                    while (i < this.entries.length) {
                        if (null != this.entries[i] && this.entries[i].hasStore(1462771784)) {
                            this.entries[i].setPersistent(false, (byte)42);
                        }
                        ++i;
                    }
                }
                this.pendingRequest = null;
                this.indexStale = true;
            }
        }
    }

    static final void runInstruction(ScriptState state, byte unused) {
        try {
            // useSecondary chooses which widget reference the operation acts on; that reference's
            // entity goes to storeArrayElement along with the script state.
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            ScriptOpHandler.storeArrayElement(ref.entity, state, -1988091189);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.rj(" + ')');
        }
    }

    static final void opCompare(ScriptState state, int unused) {
        try {
            // Pops two ints in one step: the scaled size is lowered, the lower slot gives left,
            // and the slot above it gives right.
            state.intStackSize -= -1458408678;
            int left = state.intStack[state.intStackSize * -1503809211];
            int right = state.intStack[state.intStackSize * -1503809211 + 1];
            // The sumWeights result for the pair is pushed in place of the two operands.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = SpatialIndex.sumWeights(left, right, true, false, (byte)-3);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.wg(" + ')');
        }
    }

    static final void opNoop(ScriptState state, int unused) {
        try {
            // Takes nothing from the stacks and pushes nothing; its only effect is
            // FrameSync.flush.
            FrameSync.flush(1432858718);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.ajj(" + ')');
        }
    }

    /**
     * Builds one scene object at a tile for the first non-null of loc, npc and player, checked in
     * that order, and files it in that kind's list. When all three are null, the object is built
     * and then dropped.
     */
    public static void addSpawn(int plane, int tileX, int tileY, int rotation, LocType loc, Npc npc, NpcEntity player, byte unused) {
        try {
            SceneObject2 obj = new SceneObject2();
            obj.plane = 70312171 * plane;
            // Tile coordinates are shifted left by 9 into fine units, so tile 3 starts at 1536;
            // the multiplication after the shift is the field's stored scale.
            obj.xFine = (tileX << 9) * 757380485;
            obj.yFine = (tileY << 9) * -515041269;
            if (null != loc) {
                obj.locDef = loc;
                int footX = loc.sizeX * 83282381;
                int footY = loc.sizeY * -1977136591;
                // For rotations 1 and 3 the footprint's two sizes swap; 0 and 2 keep them as they
                // are.
                if (rotation == 1 || rotation == 3) {
                    footX = loc.sizeY * -1977136591;
                    footY = loc.sizeX * 83282381;
                }
                // Addition binds tighter than the shift, so the end corner is (footX + tileX) <<
                // 9; for example, footX 2 at tileX 3 gives 2560.
                obj.endX = (footX + tileX << 9) * 1960975985;
                obj.endY = (footY + tileY << 9) * 1845335801;
                obj.modelId = loc.modelId * 27836075;
                obj.boundX = (loc.bound * -1273330001 << 9) * -520433607;
                obj.delay = loc.delay * 1091011909;
                obj.rangeMin = loc.rangeMin * -860793389;
                obj.rangeMax = loc.rangeMax * -1629737551;
                obj.frames = loc.frames;
                obj.tint = loc.tint * 1966401867;
                obj.rotation = loc.rotation * -1937061947;
                obj.heightFine = (-1773955105 * loc.heightFine << 9) * 641481245;
                // Locs with transforms are marked dynamic and have their state reloaded
                // immediately.
                if (null != loc.transforms) {
                    obj.dynamic = true;
                    obj.reloadState(1488275389);
                }
                if (obj.frames != null) {
                    // A loc with frames gets a random start offset: its minimum range plus a
                    // random fraction of the span up to its maximum.
                    obj.randomOffset = (232242661 * obj.rangeMin + (int)(Math.random() * (double)(600357775 * obj.rangeMax - 232242661 * obj.rangeMin))) * -1914437827;
                }
                // The loc is linked into objLocs first, and then its model id and frames are
                // registered on widgetTree.
                SceneObject2.objLocs.linkLast(obj, (byte)3);
                WidgetRenderer.widgetTree.bind(obj.modelId * 1089438027, 1380672873);
                WidgetRenderer.widgetTree.attach(obj.frames, (byte)13);
            } else if (null != npc) {
                obj.npc = npc;
                SceneObjectDefinition2 def = npc.definition;
                // An npc with child ids is marked dynamic, and its definition is resolved to a
                // child through the slot tables; the result may be null.
                if (null != def.childIds) {
                    obj.dynamic = true;
                    def = def.resolveChild(Defaults.slotTable, Defaults.slotTable, -1539165140);
                }
                // Without a resolved definition, the object keeps only its start tile and npc
                // reference but is still linked into npcLocs.
                if (def != null) {
                    // The same size is added on both axes, so the npc's footprint is square.
                    obj.endX = (tileX + 378896463 * def.size << 9) * 1960975985;
                    obj.endY = (tileY + 378896463 * def.size << 9) * 1845335801;
                    obj.modelId = -293404573 * UrlUtil.resolveSlot(npc, -756456631);
                    obj.boundX = -520433607 * (213147277 * def.bound << 9);
                    obj.delay = -555846807 * def.delay;
                    obj.tint = 1169995155 * def.tint;
                    obj.rotation = -1362647409 * def.rotation;
                    obj.heightFine = (789238785 * def.height << 9) * 641481245;
                    WidgetRenderer.widgetTree.bind(-2047415399 * def.idleId, -1560169318);
                    WidgetRenderer.widgetTree.bind(def.runId * -1642976233, -1290197380);
                    WidgetRenderer.widgetTree.bind(1611532691 * def.baseId, 1862084190);
                    WidgetRenderer.widgetTree.bind(1723246555 * def.walkId, -1335970614);
                }
                SceneObject2.npcLocs.linkLast(obj, (byte)3);
            } else if (null != player) {
                obj.player = player;
                // The player's size is likewise used on both axes. Tint, rotation and height are
                // fixed values, not read from a definition.
                obj.endX = (tileX + player.getSize((byte)-12) << 9) * 1960975985;
                obj.endY = (tileY + player.getSize((byte)24) << 9) * 1845335801;
                obj.modelId = -293404573 * SceneObject2.pickPlayerAnim(player);
                obj.boundX = -520433607 * (691948441 * player.flagsWord << 9);
                obj.delay = 1123154659 * player.delay;
                obj.tint = -368136960;
                obj.rotation = 270399232;
                obj.heightFine = 0;
                // Player objects are added with the player's index, not appended with linkLast
                // like the other two kinds.
                SceneObject2.playerLocs.add(obj, 1539038021 * player.index);
                WidgetRenderer.widgetTree.bind(-1777812283 * player.stat1, 127598649);
                WidgetRenderer.widgetTree.bind(-1793770143 * player.stat2, -864568645);
                WidgetRenderer.widgetTree.bind(player.stat3 * 703799893, -1444271497);
                WidgetRenderer.widgetTree.bind(947320327 * player.stat4, -1206751150);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "mq.k(" + ')');
        }
    }

    /**
     * Records the wanted loc for a tile (the TileObject of the same plane, tile and layer, or a new
     * one, whose present loc is read from the scene when the tile lies in the map view), as
     * TileObject.addOrUpdate; the entry is marked dirty and kept.
     */
    public static void addRegion(int plane, int regionX, int regionY, int level, int tier, int group, int slot, int unused) {
        try {
            TileObject match = null;
            // Linear scan of primaryList for a node with the same plane, x, y and type; the first
            // match wins.
            TileObject bucket = (TileObject)TileObject.primaryList.nextNodeO(1562712764);
            while (bucket != null) {
                if (plane == bucket.plane * 343170921 && bucket.x * -1521281391 == regionX && regionY == -1859108339 * bucket.y && level == bucket.type * 1780788253) {
                    match = bucket;
                    break;
                }
                bucket = (TileObject)TileObject.primaryList.pollCursorJ((byte)24);
            }
            if (null == match) {
                match = new TileObject();
                match.plane = -1304551207 * plane;
                match.type = 820999733 * level;
                match.x = 449538673 * regionX;
                match.y = 755162309 * regionY;
                // The bounds are inclusive at 0 and exclusive at the view's width and height, so a
                // tile whose regionX equals the width is linked without calling
                // resolveTargetPosition.
                if (regionX >= 0 && regionY >= 0 && regionX < client.mapView.getWidth(483948819) && regionY < client.mapView.getHeight(530304519)) {
                    Archive.resolveTargetPosition(match, 954986090);
                }
                TileObject.primaryList.linkLast(match, (byte)3);
            }
            // The target fields are overwritten on a matched node too, so a second call for the
            // same tile replaces the first request instead of adding a node.
            match.targetId = -321765173 * tier;
            match.targetVariant = -1544340231 * group;
            match.targetCount = -2129349237 * slot;
            match.dirty = true;
            // Clearing removed undoes any earlier removal mark on a reused node.
            match.removed = false;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.m(" + ')');
        }
    }

    static final void opSetFlags(ScriptState state, int unused) throws ScriptAbortException, SpriteDrawException {
        try {
            state.intStackSize -= -1458408678;
            // Each flag is true only for exactly 1; 0, 2 and -1 all give false.
            boolean first = 1 == state.intStack[-1503809211 * state.intStackSize];
            boolean second = 1 == state.intStack[-1503809211 * state.intStackSize + 1];
            ScriptOps.sharedCache.setFlags(first, second, 1506076544);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.aki(" + ')');
        }
    }

    static final void runScript(ScriptState state, byte unused) {
        try {
            // Picks the widget reference the same way runInstruction does, but passes both the
            // entity and the context to setWidgetSlot.
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            ScriptOps7.setWidgetSlot(ref.entity, ref.context, state, (byte)-2);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mq.gd(" + ')');
        }
    }
}
