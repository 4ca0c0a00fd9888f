/*
 * Queues pages of 16-bit sound samples and plays them through a mixer's stream; it also carries
 * static console-command and client-script handlers that share none of that state. A page comes
 * from obtainGrid, which reuses a grid from a static cache or makes a new one. The caller fills
 * the page and adds it to the queue through offer or one of its twins. handleEvent opens the
 * stream once and adds the sink to playing; the mixer's thread then calls feedAll, which runs feed
 * to move samples from the oldest pages into the stream, and stop takes the sink out again and
 * empties its queue. The mutable instance state is read and changed under the instance lock, and
 * the console handler matches a typed line against built-in names, runs the local ones itself and
 * can forward the line to the server.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ConsoleCommands {

    /**
     * Shared by every sink. obtainGrid looks up spare grids here by a key built from row count and
     * length, and takes a grid out of the cache when it hands it back.
     */
    static SpriteCache2 accessExtensionCache = new SpriteCache2(64, Flag.defaultMode);

    /**
     * Pages waiting to play, oldest at the head. feed reads from the head and drops finished pages
     * there; offer and its twins append at the tail.
     */
    final NodeList queue;
    /**
     * Kept multiplied by -773453691. obtainGrid reads it through 342143053 as the row count of
     * each new grid; feed plays row 0 as left and the last row as right, so a single row serves
     * both.
     */
    final int capacity;
    static final int MAX_PENDING = 100;

    /**
     * The number of queued pages, read as 1857450787 * pending. Each change is a step of
     * 323464053, lowered on append and raised by the same amount on removal, so the two cancel.
     */
    int pending;

    synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Returns the same page count as size; the argument is ignored.
     */
    synchronized int count(int unused) {
        try {
            return 1857450787 * this.pending;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.f(").append(')').toString());
        }
    }

    /**
     * Grids are cached by shape. The key puts the row count in the high 32 bits and the length in
     * the low ones, so only grids of the same shape match.
     */
    ScaledShortGrid obtainGrid(int length, double scale) {
        try {
            // reuse a cached grid of the same shape when there is one
            long lengthKey = (long)(342143053 * this.capacity) << 32 | (long)length;
            ScaledShortGrid grid = (ScaledShortGrid)accessExtensionCache.get(lengthKey, 2014882478);
            if(null != grid) {
                grid.scale = scale;
                // Taking the grid out of the cache keeps a second caller from being handed the
                // same array while this one fills it.
                accessExtensionCache.remove(lengthKey, -1767046377);
            } else {
                // A miss allocates rows × length shorts, all zero until the caller writes samples
                // in.
                grid = new ScaledShortGrid(new short[342143053 * this.capacity][length], scale);
            }

            return grid;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.d(").append(')').toString());
        }
    }

    public void handleEvent(int first, int second) {
        try {
            // first is the video's volume (0 to 255): the sink's pages go into a stream of the client's mixer, as a
            // song's channel's do (VoiceChannel.loadSound), stereo 16-bit at the rate they were resampled to.
            synchronized (this) {
                // The stream is opened once per sink. With no current WorldContext yet, only the
                // volume below is stored, and a later call can still open the stream.
                if (null == this.stream && null != WorldContext.current) {
                    this.mixer = WorldContext.current;
                    this.stream = this.mixer.createSizedTexture(2, ConstantsHolder.sharedValue, DimensionFlag.MEDIUM_ALT, PacketSender.INSTANCE_A, 8192, 1.0F, second);
                    // Joining playing is what lets feedAll reach this sink; stop removes it.
                    playing.add(this);
                }
                // Set on every call, whether or not a stream exists; feed reads it back through
                // 1210356953 as the gain.
                this.volume = first * -488461463;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.m(").append(')').toString());
        }
    }

    /** The names the media registries use for handleEvent. */
    public void onEvent(int first, int second) {
        this.handleEvent(first, second);
    }

    /**
     * Forwards to handleEvent, so first is taken as the volume and second goes to the stream's
     * creation.
     */
    public void resize(int first, int second) {
        this.handleEvent(first, second);
    }

    ConsoleCommands(int capacity) {
        try {
            this.queue = new NodeList();
            this.pending = 0;

            // Stored multiplied; only obtainGrid reads it, as a row count.
            this.capacity = -773453691 * capacity;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.<init>(").append(')').toString());
        }
    }

    synchronized void stop(byte unused) {
        try {
            // Out of the mixer; the pages that will not play now are dropped, so the video's end is not held by them.
            playing.remove(this);
            if (null != this.stream) {
                // Releasing before clearing the field lets the mixer free the stream. With the
                // field null, feed returns at once, and a later handleEvent opens a fresh stream.
                this.mixer.release(this.stream);
                this.stream = null;
            }
            this.queue.clear();
            this.pending = 0;
            // The next page then starts from its first sample.
            this.played = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.c(").append(')').toString());
        }
    }

    synchronized void setEnabled(boolean enabled, int unused) {
        try {
            // Its callers pass true as they pause the video's decoding (OggMediaDecoder.setAudioPaused): the sound holds.
            this.paused = enabled;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.n(").append(')').toString());
        }
    }

    synchronized void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** The sinks handleEvent put into a mixer; the mixer's output thread feeds them (feedAll) before each flush. */
    static final java.util.List playing = new java.util.concurrent.CopyOnWriteArrayList();

    /** The mixer and its stream the pages play through (a RingBuffer); null until handleEvent. */
    GraphicsBackend mixer;
    Object stream;

    /** The volume handleEvent was given, read as volume * 1210356953; the head page's samples already handed on, as played * -1429195011. */
    int volume;
    int played;

    boolean paused;
    boolean muted;

    /** Feeds every sink playing through this mixer (CacheUpdater, after the channels' mixSamples). */
    static void feedAll(GraphicsBackend mixer, int guard) {
        try {
            // playing is a CopyOnWriteArrayList, so this pass walks a snapshot that sinks added or
            // stopped meanwhile do not disturb. Only sinks bound to this very mixer object
            // (compared with ==) are fed.
            for (Object sink : playing) {
                if (((ConsoleCommands) sink).mixer == mixer) {
                    ((ConsoleCommands) sink).feed(guard);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "amy.feedAll(" + ')');
        }
    }

    /**
     * Hands the pages, oldest first, to the stream while it has room, at the volume (silent while muted; nothing
     * while paused); a page handed on whole leaves the queue, so getProgress moves with what was played. A mono
     * page goes to both channels.
     */
    synchronized void feed(int guard) {
        try {
            // Nothing is written while no stream is open or the sink is paused; the pages stay
            // queued.
            if (null == this.stream || this.paused) {
                return;
            }

            // Each frame written below is four bytes (a 16-bit left and a 16-bit right sample), so
            // the slot's byte count divided by 4 is the number of frames that fit.
            int room = this.mixer.readSlot(this.stream, guard) / 4;
            // gain runs from 0 to 255, as the volume does. Muting only zeroes the gain, so pages
            // are still consumed at the normal pace.
            int gain = this.muted ? 0 : this.volume * 1210356953;
            ScaledShortGrid page;
            // The head is read without being removed; it leaves the queue only once all its
            // samples are written.
            while (room > 0 && null != (page = (ScaledShortGrid) this.queue.nextNodeO(1562712764))) {
                short[] left = page.grid[0];
                short[] right = page.grid[page.grid.length - 1];
                // from is where the previous call stopped in this page, or 0 for a fresh page.
                int from = this.played * -1429195011;
                // Example: room 300 and a page of 1024 samples with from 900 give count 124. That
                // page ends, room drops to 176, and the next page writes 176 samples and keeps
                // from = 176.
                int count = Math.min(room, left.length - from);
                byte[] bytes = new byte[4 * count];
                for (int k = 0; k < count; k++) {
                    // Scales each sample by gain/255 in int arithmetic: a sample of 1000 at gain
                    // 128 gives 128000 / 255 = 501.
                    int l = left[from + k] * gain / 255;
                    int r = right[from + k] * gain / 255;
                    // Little-endian 16-bit samples: low byte then high byte, left before right.
                    // 501 becomes 0xF5, 0x01.
                    bytes[4 * k] = (byte) l;
                    bytes[4 * k + 1] = (byte) (l >> 8);
                    bytes[4 * k + 2] = (byte) r;
                    bytes[4 * k + 3] = (byte) (r >> 8);
                }

                this.mixer.writeBytes(this.stream, bytes, 0, bytes.length);
                room -= count;
                // A page is cut short only when count equalled room, so room is now 0 and the loop
                // ends; the offset is kept for the next feed.
                if (from + count < left.length) {
                    this.played = (from + count) * 1475614293;
                } else {
                    // The page is done: drop it, lower the count and restart at sample 0 of the
                    // next page.
                    this.queue.pollHead(1344981339);
                    this.pending -= -323464053;
                    this.played = 0;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "amy.feed(" + ')');
        }
    }

    /**
     * The number of queued pages, read through 1857450787.
     */
    synchronized int size() {
        return 1857450787 * this.pending;
    }

    /**
     * Appends a filled page. When the queue already holds 100 or more pages, the oldest are
     * dropped first, so the earliest sound is lost rather than the queue growing.
     */
    synchronized void offer(ScaledShortGrid grid, int unused) {
        try {
            while(1857450787 * this.pending >= 100) {
                this.queue.pollHead(1344981339);
                this.pending -= -323464053;
            }

            this.queue.linkLast(grid, (byte) 3);
            this.pending -= 323464053;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.k(").append(')').toString());
        }
    }

    /**
     * Returns the head page's scale less the page's length in seconds at the sample rate
     * ConstantsHolder.sharedValue, or -1 when nothing is queued. For example, scale 12.5 with
     * 22050 samples at a rate of 22050 gives 11.5.
     */
    synchronized double getProgress(int unused) {
        try {
            if(1857450787 * this.pending < 1) {
                return -1.0D;
            } else {
                ScaledShortGrid task = (ScaledShortGrid)this.queue.nextNodeO(1562712764);
                return null == task?-1.0D:task.scale - (double)((float)task.grid[0].length / ConstantsHolder.sharedValue);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.x(").append(')').toString());
        }
    }

    public void handleTick(int unused) {
    }

    /**
     * Same computation as getProgress, without the exception wrapping.
     */
    synchronized double getLoadProgress() {
        if(1857450787 * this.pending < 1) {
            return -1.0D;
        } else {
            ScaledShortGrid task = (ScaledShortGrid)queue.nextNodeO(1562712764);
            return null == task?-1.0D:task.scale - (double)((float)task.grid[0].length / ConstantsHolder.sharedValue);
        }
    }

    /**
     * Runs a console line in three stages. First come the basic commands anyone can use. Then,
     * unless the settings are TYPE_0 and the rights value is below 2, come the extended ones,
     * where a line that no branch returns from is sent to the server while the game state is 19 or
     * 14. Last, in any other state, the unknown-command message is printed. A failure inside
     * either of the first two stages prints the localized command-failed text and ends the call,
     * and the two flags only travel in the server packet.
     */
    public static void addTrivialCommands(String command, boolean firstFlag, boolean secondFlag, byte unused) {
        try {
            try {
                // The help text lists only the basic commands, not the extended ones below.
                if(command.equalsIgnoreCase("commands") || command.equalsIgnoreCase("help")) {
                    TimedSync.logMessage("commands - This command", 2137732942);
                    TimedSync.logMessage("cls - Clear console", 1829215199);
                    TimedSync.logMessage("displayfps - Toggle FPS and other information", 2031766908);
                    TimedSync.logMessage("renderer - Print graphics renderer information", 1930254986);
                    TimedSync.logMessage("heap - Print java memory information", 1941725671);
                    TimedSync.logMessage("getcamerapos - Print location and direction of camera for use in bug reports", 2031649346);
                    return;
                }

                // Clearing is done by zeroing the line count and scroll offset.
                if(command.equalsIgnoreCase("cls")) {
                    ChatHistory.lineCount = 0;
                    ChatHistory.scrollOffset = 0;
                    return;
                }

                if(command.equalsIgnoreCase("displayfps")) {
                    client.displayFps = !client.displayFps;
                    // The overlays that draw the fps and memory lines read the flag under these names.
                    client.showDebugOverlay = client.showDebugInfo = client.displayFps;
                    if(client.displayFps) {
                        TimedSync.logMessage("FPS on", 1828054599);
                    } else {
                        TimedSync.logMessage("FPS off", 1917421381);
                    }

                    return;
                }

                // renderer and heap are matched case-sensitively, unlike the others, so only the
                // lowercase spelling runs them.
                if(command.equals("renderer")) {
                    CacheRequest info = Category.chatLoader.getRendererInfo();
                    TimedSync.logMessage("Toolkit ID: " + ObjectDefinition.options.friendStateCopy.getValue(1780157056), 2057564929);
                    TimedSync.logMessage("Vendor: " + 1460498397 * info.key, 2019749873);
                    TimedSync.logMessage("Name: " + info.name, 2121311992);
                    TimedSync.logMessage("Version: " + 1876025029 * info.sizeBytes, 2126679484);
                    TimedSync.logMessage("Device: " + info.label, 2023715055);
                    TimedSync.logMessage("Driver Version: " + 4435461387549923473L * info.timestamp, 2046211650);
                    String extra = Category.chatLoader.getExtraInfo();
                    if(extra.length() > 0) {
                        TimedSync.logMessage(extra, 2055513407);
                    }

                    return;
                }

                if(command.equals("heap")) {
                    TimedSync.logMessage("Heap: " + -1314606577 * PlayerInfo.heapMegabytes + "MB", 1978539777);
                    return;
                }

                if(command.equalsIgnoreCase("getcamerapos")) {
                    Coordinate2 origin = client.sceneBase.getOrigin(1877690028);
                    // In camera mode 6 the position and look-at point come from
                    // ScriptOps.sharedCache in fine units. Shifting right by 9 turns them into
                    // tiles (512 units a tile), and subtracting the origin tile << 9 makes them
                    // scene-relative for the height lookup.
                    if(1782512291 * WorldConfig.cameraMode == 6) {
                        Coordinate position = ScriptOps.sharedCache.getPosition(1962542134);
                        Coordinate dir = ScriptOps.sharedCache.getLookAt(1225021475);
                        TimedSync.logMessage("Pos: " + new Coordinate2(GameEngine.pool.plane, (int) position.x >> 9, (int) position.z >> 9).toString() + " Height: " + (SceneHelper.collidesAt((int) position.x - (-474761043 * origin.tileX << 9), (int) position.z - (-1616002341 * origin.tileY << 9), GameEngine.pool.plane, -1860357743) + (int) position.y), 1856625510);
                        TimedSync.logMessage("Look: " + new Coordinate2(GameEngine.pool.plane, (int) dir.x >> 9, (int) dir.z >> 9).toString() + " Height: " + (SceneHelper.collidesAt((int) dir.x - (-474761043 * origin.tileX << 9), (int) dir.z - (-1616002341 * origin.tileY << 9), GameEngine.pool.plane, 63625902) + (int) dir.y), 2146446581);
                    } else {
                        // Other modes print the plane, then the absolute tile split as tile >> 6
                        // and tile & 63. A tile of 3222 becomes 50 and 22, since 50 × 64 + 22 =
                        // 3222. The height is the value from collidesAt minus the camera's own
                        // height value.
                        TimedSync.logMessage("Pos: " + GameEngine.pool.plane + "," + ((Transition.cycleCounter * 246591225 >> 9) + -474761043 * origin.tileX >> 6) + "," + ((1495718205 * CameraPosZ.cameraZ >> 9) + origin.tileY * -1616002341 >> 6) + "," + (((Transition.cycleCounter * 246591225 >> 9) + origin.tileX * -474761043) & 63) + "," + (((1495718205 * CameraPosZ.cameraZ >> 9) + origin.tileY * -1616002341) & 63) + " Height: " + (SceneHelper.collidesAt(246591225 * Transition.cycleCounter, 1495718205 * CameraPosZ.cameraZ, GameEngine.pool.plane, -1757945231) - -1064554853 * CameraPosY.cameraY), 2087037869);
                        TimedSync.logMessage("Look: " + GameEngine.pool.plane + "," + ((origin.tileX * -474761043 + -1552390861 * ObjectType.counter) >> 6) + "," + ((502392129 * ScriptOpcodes.tickCounter + origin.tileY * -1616002341) >> 6) + "," + (((-1552390861 * ObjectType.counter + origin.tileX * -474761043) & 63)) + "," + (((502392129 * ScriptOpcodes.tickCounter + origin.tileY * -1616002341) & 63)) + " Height: " + (SceneHelper.collidesAt(256 + -255171072 * ObjectType.counter, 256 + -473267712 * ScriptOpcodes.tickCounter, GameEngine.pool.plane, 1140675386) - -1753450095 * ObjectCache2.lastTick), 1903218241);
                    }

                    return;
                }
            } catch (Exception e) {
                // An exception from any basic command lands here, so the extended stage and the
                // unknown-command check are both skipped.
                TimedSync.logMessage(ValueKind.commandFailed.forLanguage(ScriptConstants.language, -981989953), 2012952933);
                return;
            }

            // extended commands, gated by build type and access level
            if(Base64Util.TYPE_0 != WorldConfig.settings || 617399681 * client.rights >= 2) {
                // Parse errors from Integer.parseInt and IO errors from closing the output stream
                // fall to the catch at the end of this stage.
                try {

                    // wm1 to wm3 ask Display for a window mode, then read the mode back through
                    // getSpeedFlag to report whether it took.
                    if(command.equalsIgnoreCase("wm1")) {
                        Display.setMode(1, -1, -1, false, 1131626558);
                        if(DimensionFlag.getSpeedFlag(2125026497) == 1) {
                            TimedSync.logMessage("Success", 1928323865);
                        } else {
                            TimedSync.logMessage("Failure", 2104235078);
                        }
                        return;
                    }
                    if(command.equalsIgnoreCase("wm2")) {
                        Display.setMode(2, -1, -1, false, 1132352282);
                        if(DimensionFlag.getSpeedFlag(1716465207) == 2) {
                            TimedSync.logMessage("Success", 1877949083);
                        } else {
                            TimedSync.logMessage("Failure", 2142887257);
                        }

                        return;
                    }
                    // The third mode is offered only when fullscreen is available, and it asks for
                    // 1024 × 768.
                    if(ArchiveHelper.fullscreenAvailable && command.equalsIgnoreCase("wm3")) {
                        Display.setMode(3, 1024, 768, false, 1872537653);
                        if(DimensionFlag.getSpeedFlag(1957912344) == 3) {
                            TimedSync.logMessage("Success", 2111052420);
                        } else {
                            TimedSync.logMessage("Failure", 1881697314);
                        }

                        return;
                    }
                    // Accepted only in game state 10. "setlobby 5 abc" takes 5 as the world and
                    // passes "abc.game.example" on as the host.
                    if(command.startsWith("setlobby ")) {
                        if(462140083 * client.gameState != 10) {
                            TimedSync.logMessage("Failure", 2005777714);
                            return;
                        }

                        int worldId = -1;
                        Object host = null;
                        String args = command.substring(9);
                        int space = args.indexOf(32);
                        if(space == -1) {
                            TimedSync.logMessage("Failure", 2086484447);
                            return;
                        }

                        // A bad number leaves worldId at -1, which the next test turns into
                        // Failure; a typed -1 fails the same way.
                        try {
                            worldId = Integer.parseInt(args.substring(0, space));
                        } catch (NumberFormatException e) {
                            ;
                        }

                        if(worldId == -1) {
                            TimedSync.logMessage("Failure", 2004105234);
                            return;
                        }

                        SpriteOps.setPendingMessage(args.substring(space + 1).trim() + ".game.example", worldId, (byte) -101);
                        TimedSync.logMessage("Success", 2139935956);
                        return;
                    }

                    // Same parsing as setlobby, from offset 15. Afterwards the node cache is
                    // pointed at sharedCache's name and port, and CacheHolder's cache is reset.
                    if(command.startsWith("setmediastream ")) {
                        if(462140083 * client.gameState != 10) {
                            TimedSync.logMessage("Failure", 1941071325);
                            return;
                        }

                        int worldId = -1;
                        Object host = null;
                        String stream = command.substring(15);
                        int pos = stream.indexOf(32);
                        if(-1 == pos) {
                            TimedSync.logMessage("Failure", 1873102822);
                            return;
                        }

                        try {
                            worldId = Integer.parseInt(stream.substring(0, pos));
                        } catch (NumberFormatException numberFormatException) {
                            ;
                        }

                        if(worldId == -1) {
                            TimedSync.logMessage("Failure", 1960030895);
                            return;
                        }

                        EntryRegistry.setPendingRequest(stream.substring(1 + pos).trim() + ".game.example", worldId);
                        ToggleState.nodeCache.setEndpoint(ArchiveDecoder.sharedCache.name, ArchiveDecoder.sharedCache.getPort(2043371337), (byte) '\u0019');
                        CacheHolder.cache.reset(1867449578);
                        TimedSync.logMessage("Success", 1993009790);
                        return;
                    }

                    // tk0, tk1, tk3 and tk5 ask for that mode number (the value renderer prints as
                    // Toolkit ID). Only if friendStateCopy then reports it do they store it in
                    // friendState, send the settings request and clear fullRedraw; otherwise they
                    // print Failure.
                    if(command.equalsIgnoreCase("tk0")) {
                        LetterboxRenderer.sendWidgetState(0, false, -1122065236);
                        if(ObjectDefinition.options.friendStateCopy.getValue(2061991828) == 0) {
                            TimedSync.logMessage("Success", 1800520745);
                            ObjectDefinition.options.applySetting(ObjectDefinition.options.friendState, 0, (byte) -109);
                            FlagSettings.sendRequest(1196859479);
                            client.fullRedraw = false;
                        } else {
                            TimedSync.logMessage("Failure", 2116137862);
                        }

                        return;
                    }

                    if(command.equalsIgnoreCase("tk1")) {
                        LetterboxRenderer.sendWidgetState(1, false, -2084608878);
                        if(ObjectDefinition.options.friendStateCopy.getValue(1952438847) == 1) {
                            TimedSync.logMessage("Success", 1899383240);
                            ObjectDefinition.options.applySetting(ObjectDefinition.options.friendState, 1, (byte) -96);
                            FlagSettings.sendRequest(-1210337046);
                            client.fullRedraw = false;
                        } else {
                            TimedSync.logMessage("Failure", 1821488730);
                        }

                        return;
                    }

                    if(command.equalsIgnoreCase("tk3")) {
                        LetterboxRenderer.sendWidgetState(3, false, 1085502769);
                        if(ObjectDefinition.options.friendStateCopy.getValue(1686217273) == 3) {
                            TimedSync.logMessage("Success", 1995280695);
                            ObjectDefinition.options.applySetting(ObjectDefinition.options.friendState, 3, (byte) -30);
                            FlagSettings.sendRequest(1766120477);
                            client.fullRedraw = false;
                        } else {
                            TimedSync.logMessage("Failure", 2000227598);
                        }

                        return;
                    }

                    if(command.equalsIgnoreCase("tk5")) {
                        LetterboxRenderer.sendWidgetState(5, false, -1361121956);
                        if(ObjectDefinition.options.friendStateCopy.getValue(1960788852) == 5) {
                            TimedSync.logMessage("Success", 2047804588);
                            ObjectDefinition.options.applySetting(ObjectDefinition.options.friendState, 5, (byte) -88);
                            FlagSettings.sendRequest(224417572);
                            client.fullRedraw = false;
                        } else {
                            TimedSync.logMessage("Failure", 1879849673);
                        }

                        return;
                    }

                    // Reconnects via script in state 19, flags the connection for disconnect in
                    // state 15, and does nothing in any other state.
                    if(command.equalsIgnoreCase("clientdrop")) {
                        if(462140083 * client.gameState == 19) {
                            ObjectNode2.scriptReconnect(-249487491);
                        } else if(462140083 * client.gameState == 15) {
                            client.connection.pendingDisconnect = true;
                        }

                        return;
                    }

                    if(command.equalsIgnoreCase("breakcon")) {
                        PacketWriter[] connections = client.connections;

                        for(int i = 0; i < connections.length; ++i) {
                            PacketWriter writer = connections[i];
                            // Writers with no current target are skipped. Each open target is
                            // broken before the menu handler breaks its connection.
                            if(writer.getCurrentTarget(-229484202) != null) {
                                writer.getCurrentTarget(-1335647778).close(-482854273);
                            }
                        }

                        CacheUpdater.menuHandler.flushWrite(-410264772);
                        return;
                    }

                    // Must be tested before getclientvarp, which is a prefix of it. Otherwise
                    // "getclientvarpbit 5" would be parsed from offset 14 as "it 5" and fail.
                    if(command.startsWith("getclientvarpbit")) {
                        // The offset 17 skips "getclientvarpbit " together with its space.
                        int varpbit = Integer.parseInt(command.substring(17));
                        TimedSync.logMessage("varpbit=" + Defaults.slotTable.resolveIndex(Defaults.slotTable.getPart(varpbit, (byte) 127), (short) -7046), 1917023779);
                        return;
                    }

                    if(command.startsWith("getclientvarp")) {
                        int varp = Integer.parseInt(command.substring(14));
                        TimedSync.logMessage("varp=" + Defaults.slotTable.resolveVarpIndex(Defaults.slotTable.findRecordOrDefault(ActionType.USE, varp, (byte) 37), -607989040), 2015195318);
                        return;
                    }

                    // The rest of the line is split on spaces. Exactly two parts are stored as the
                    // two login values; any other count is ignored.
                    if(command.startsWith("directlogin")) {
                        String[] login = AsyncLoader.splitString(command.substring(12), ' ', (byte) 16);
                        if(login.length == 2) {
                            DateFormats.storeLogin(login[0], login[1], 104857600);
                        }

                        return;
                    }

                    if(command.startsWith("snlogin ")) {
                        // Only the first space-separated token is used, as a world number.
                        int world = Integer.parseInt(AsyncLoader.splitString(command.substring(8), ' ', (byte) 16)[0]);
                        BrightnessSource.updateWorldIndex(world, -1459693464);
                        return;
                    }

                    // An existing file is not overwritten. A second name adds "." plus a monotonic
                    // time plus ".log", and if that file exists too the command stops.
                    if(command.startsWith("setoutput ")) {
                        File file = new File(command.substring(10));
                        if(file.exists()) {
                            file = new File(command.substring(10) + "." + MonotonicClock.nextMonotonicTime((byte) -108) + ".log");
                            if(file.exists()) {
                                TimedSync.logMessage("file already exists!", 2066131119);
                                return;
                            }
                        }

                        // The old stream is closed before the new one opens. If opening then
                        // fails, output stays off with the field null.
                        if(null != ChatHistory.outputStream) {
                            ChatHistory.outputStream.close();
                            ChatHistory.outputStream = null;
                        }

                        try {
                            ChatHistory.outputStream = new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            TimedSync.logMessage("Could not create " + file.getName(), 1991967061);
                        } catch (SecurityException e) {
                            TimedSync.logMessage("Cannot write to " + file.getName(), 1951637567);
                        }

                        return;
                    }

                    // Closes any open output and leaves the field null either way.
                    if(command.equals("closeoutput")) {
                        if(ChatHistory.outputStream != null) {
                            ChatHistory.outputStream.close();
                        }

                        ChatHistory.outputStream = null;
                        return;
                    }

                    // The script file's lines, with carriage returns removed, go to parseArgs.
                    // This branch has no return, so the line itself then reaches the server-send
                    // step below.
                    if(command.startsWith("runscript ")) {
                        File file = new File(command.substring(10));
                        if(!file.exists()) {
                            TimedSync.logMessage("No such file", 2044632358);
                            return;
                        }

                        byte[] scriptData = DefinitionTable2.readFile(file, (byte) -61);
                        if(scriptData == null) {
                            TimedSync.logMessage("Failed to read file", 1863936859);
                            return;
                        }

                        String text = Actor.decodeText(scriptData, 462140083);
                        text = Coordinate2.replaceCharWith(text, '\r', "", -2043997558);
                        String[] lines = AsyncLoader.splitString(text, '\n', (byte) 16);
                        ReferenceNode.parseArgs(lines, (short) -664);
                    }

                    // Any extended line that no branch returned from is sent to the server in
                    // states 19 and 14.
                    if(19 == 462140083 * client.gameState || 462140083 * client.gameState == 14) {
                        PacketWriter sessionWriter = SceneRegion.getClientSettings(-1522558421);
                        SpriteBatch packet = Mode2.createScriptBuffer(PacketType.consoleCommand, sessionWriter.listener, (byte) -20);
                        // The size byte counts the two flag bytes, the command's characters and
                        // one more byte: a 6-character line gives 9.
                        packet.buffer.putByte(command.length() + 3, (byte) -27);
                        packet.buffer.putByte(firstFlag ? 1 : 0, (byte) -78);
                        packet.buffer.putByte(secondFlag ? 1 : 0, (byte) -28);
                        packet.buffer.putCString(command, (byte) 0);
                        sessionWriter.enqueue(packet, 514902777);
                    }

                } catch (Exception e) {
                    TimedSync.logMessage(ValueKind.commandFailed.forLanguage(ScriptConstants.language, -1333729733), 2062659057);
                    return;
                }
            }

            // Outside states 19 and 14, every line that reaches here is reported unknown,
            // including one run by runscript.
            if(19 != 462140083 * client.gameState && 14 != 462140083 * client.gameState) {
                TimedSync.logMessage(ValueKind.unknownCommand.forLanguage(ScriptConstants.language, 192844983) + command, 1849211100);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.a(").append(')').toString());
        }
    }

    /**
     * Same as offer: drops the oldest pages while 100 or more are queued, then appends.
     */
    synchronized void enqueue(ScaledShortGrid grid) {
        while(1857450787 * this.pending >= 100) {
            this.queue.pollHead(1344981339);
            this.pending -= -323464053;
        }

        this.queue.linkLast(grid, (byte) 3);
        this.pending -= 323464053;
    }

    /**
     * Identical to enqueue; it runs on the caller's thread under the same lock.
     */
    synchronized void enqueueAsync(ScaledShortGrid grid) {
        while(1857450787 * this.pending >= 100) {
            this.queue.pollHead(1344981339);
            this.pending -= -323464053;
        }

        this.queue.linkLast(grid, (byte) 3);
        this.pending -= 323464053;
    }

    /**
     * Same value as getProgress.
     */
    synchronized double getRemainingProgress() {
        if(1857450787 * this.pending < 1) {
            return -1.0D;
        } else {
            ScaledShortGrid task = (ScaledShortGrid)this.queue.nextNodeO(1562712764);
            return null == task?-1.0D:task.scale - (double)((float)task.grid[0].length / ConstantsHolder.sharedValue);
        }
    }

    /**
     * Same value as getProgress.
     */
    synchronized double getCurrentProgress() {
        if(1857450787 * this.pending < 1) {
            return -1.0D;
        } else {
            ScaledShortGrid task = (ScaledShortGrid)this.queue.nextNodeO(1562712764);
            return null == task?-1.0D:task.scale - (double)((float)task.grid[0].length / ConstantsHolder.sharedValue);
        }
    }

    synchronized void reset() {
    }


    /**
     * Pushes weatherState's value onto the int stack. The size grows by one step first, and the
     * value goes into the slot just below the new size.
     */
    static final void pushRuntimeValue(ScriptState state, short unused) {
        try {
            state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = ObjectDefinition.options.weatherState.readValue((byte) 44);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.apz(").append(')').toString());
        }
    }

    static final void pushMemberValue(ScriptState state, byte unused) {
        try {
            EntityState entity = (state.useSecondary ? state.secondaryRef : state.primaryRef).entity;
            // Pops the member id; loadModel then gives its parameter type, which picks the stack
            // and supplies the default passed along.
            int fieldId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            ParamType field = Classes.modelCache.loadModel(fieldId, -845555034);
            // string members go to the object stack, all others to the int stack
            if(field.isString((byte) 105)) {
                // The entity is the secondary reference when useSecondary is set, otherwise the
                // primary one.
                state.objectStack[((state.objectStackSize -= 1990730347) * -1254652483) - 1] = entity.getString(fieldId, field.defaultString, -2029829692);
            } else {
                state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = entity.getInt(fieldId, -1977650893 * field.defaultInt, (byte) -19);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.qn(").append(')').toString());
        }
    }

    /**
     * Renders at (x, y) in the given mode, using a stack frame from ScriptOps7.obtainStackFrame.
     */
    public static void drawSprite(GraphicsMode mode, int x, int y, int unused) {
        try {
            MenuHandler3.render(mode, x, y, ScriptOps7.obtainStackFrame((byte) -71), -1473832730);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.v(").append(')').toString());
        }
    }

    /**
     * Builds a FriendUpdate from the arguments and applies it, but only while RequestGate is open
     * and the entry count read through -508810389 is below 521; otherwise nothing happens.
     */
    static void sendRequest(String text, String target, int type, int arg0, int arg1, long key, int x, int y, boolean firstFlag, boolean secondFlag, long extraKey, boolean thirdFlag, int unused) {
        try {
            // only accepted while the gate is open and below its limit
            if(!RequestGate.closed && -508810389 * ClientState.entryCount < 521) {
                // A type of -1 means client.defaultType is used instead.
                int resolvedType = -1 != type ? type : 1606509295 * client.defaultType;
                FriendSync.applyFriendUpdate(new FriendUpdate(text, target, resolvedType, arg0, arg1, key, x, y, firstFlag, secondFlag, extraKey, thirdFlag), (byte) 67);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.s(").append(')').toString());
        }
    }

    /**
     * Pushes 1 when miningState is available, else 0.
     */
    static final void pushReadyFlag(ScriptState state, int unused) {
        try {
            state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = ObjectDefinition.options.miningState.isAvailable((short) 7032)?1:0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.atf(").append(')').toString());
        }
    }

    /**
     * Pops an int in thousandths and hands it to setScale as a float: 1500 becomes 1.5.
     */
    static final void setVolume(ScriptState state, int unused) throws SpriteDrawException {
        try {
            ScriptOps.sharedCache.setScale((float)state.intStack[(state.intStackSize -= 1418279309) * -1503809211] / 1000.0F, -328659521);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amy.alq(").append(')').toString());
        }
    }

    static Thread thread = null;

}
