/*
 * Defines five size instances (8, 8, 16, 16, 32) plus static helpers for noise setup, quitting,
 * load requests, minimap markers and a 1-to-3 mode code. requestLoad registers a loader under an
 * id only when no entry for that id exists. drawMinimapMarkers walks the active player indices,
 * filters them by selection and plane, and draws one marker sprite per remaining entry by a fixed
 * priority. getSpeedFlag derives its code from the fullscreen, frame and resize flags.
 */
package unnamed;

public class DimensionFlag {
    /**
     * SMALL and MEDIUM are built by field initializers, and TINY, MEDIUM_ALT and LARGE by the
     * static block. Instances that share a size are still distinct objects, so identity checks
     * tell them apart.
     */
    public static final DimensionFlag TINY;
    public static final DimensionFlag SMALL = new DimensionFlag(8);
    public static final DimensionFlag MEDIUM_ALT;
    public static final DimensionFlag MEDIUM = new DimensionFlag(16);
    static final DimensionFlag LARGE;
    public final int size;

    DimensionFlag(int size) {
        try {
            this.size = size * -1389850795;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "kn.<init>(" + ')');
        }
    }

    /**
     * Builds a smoothed array from fixed arguments and stores it in WaveTables.noise, replacing
     * any earlier one.
     */
    static void initRenderer(int dummy) {
        try {
            WaveTables.noise = ImageUtil.createSmoothedArray
                    (2048, 35, 8, 8, 4, 0.4F, true, 1554257975);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "kn.x(" + ')');
        }
    }

    static {
        TINY = new DimensionFlag(8);
        MEDIUM_ALT = new DimensionFlag(16);
        LARGE = new DimensionFlag(32);
    }

    /**
     * Ignores the script state and only calls RingBufferWriter.markQuit.
     */
    static final void opMarkQuit(ScriptState state, short i) {
        try {
            RingBufferWriter.markQuit(-1900830415);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "kn.arr(" + ')');
        }
    }

    /**
     * Does nothing when the id already has an entry, so a repeated request is ignored.
     */
    public static void requestLoad(int id, int sourceId, boolean loadNow, byte dummy) {
        try {
            if (ObjectRegistry2.objects.findKeyed(id) == null) {
                // Without async loading the request goes straight to sendSelection and nothing is
                // stored.
                if (!Alignment2.gameClient.asyncLoading) {
                    ObjectRegistry2.sendSelection(id, loadNow);
                } else {
                    // The loader gets a new SceneHost sized 4096 and is attached to the current
                    // language before being registered under id.
                    ChecksumReader checksumReader = new ChecksumReader(id, new SceneHost(4096, ResourceLoader.frame, id), sourceId, loadNow);
                    checksumReader.owner.attach(ScriptConstants.language.current
                            (-1197179222), -2044983432);
                    ObjectRegistry2.objects.put(checksumReader, id);
                }
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception,
                    "kn.m("
                            + ')');
        }
    }

    /**
     * Draws at most one marker per active player that passes the filters; x and y are the
     * reference point, in the same units as the entries' tile coordinates.
     */
    static void drawMinimapMarkers(int x, int y, EntityState entity, Bitmap bitmap, int customSize, int spriteIndex, int dummy) {
        try {
            int playerCount = -1715388939 * PlayerSync.activeCount;
            int[] indices = PlayerSync.activeIndices;
            for (int index = 0; index < playerCount; index++) {
                NpcEntity entry = client.players[indices[index]];
                if (null != entry && entry.hasModel(179189376)) {
                    // Skips selectable entries, the pool entry itself, and any entry on another
                    // plane.
                    if (!entry.isSelectable && entry != GameEngine.pool && entry.plane == ((NpcEntity) GameEngine.pool).plane) {
                        Coordinate tile = entry.getLocation().point;
                        // Convert fine coordinates (512 a tile) to minimap pixels (128 units a pixel, 4 a tile)
                        int deltaX = (int) tile.x / 128 - x / 128;
                        // Each coordinate is divided before subtracting: tile.z 6400 and y 6200
                        // give 50 - 48 = 2.
                        int deltaY = (int) tile.z / 128 - y / 128;

                        boolean pinged = false;
                        // pinged is set when a friend entry has this name and a non-zero world
                        // value.
                        for (int i = 0; i < client.friendCount * -1988782395; i++) {
                            Friend contact = client.friends[i];

                            if (entry.baseName.equals(contact.name) && 0 != contact.world * 998459181) {
                                pinged = true;
                                break;
                            }
                        }

                        boolean highlighted = false;
                        // highlighted is set when any of the first instanceCount sprites carries
                        // this name.
                        for (int i = 0; i < -1576949683 * SceneObject5.instanceCount; i++) {
                            if (entry.baseName.equals(ScriptOpHandler4.sprites[i].name)) {
                                highlighted = true;
                                break;
                            }
                        }
                        boolean isFriend = false;
                        // isFriend needs both interactionDelta values to be non-zero and equal;
                        // two zeros do not count.
                        if (0 != -513121143 * GameEngine.pool.interactionDelta
                                && 0 != -513121143 * entry.interactionDelta
                                && -513121143 * GameEngine.pool.interactionDelta == -513121143 * entry.interactionDelta) {
                            isFriend = true;
                        }
                        // A definition with markerFlag overrides every other state: sprite 1 is
                        // drawn and continue skips the priority chain.
                        if (entry.def.animationId * 1307068965 != -1) {
                            SceneObjectDefinition2 vis = XpTable.xpService.getDefinition
                                    (1307068965 * entry.def.animationId, 1587871414);
                            if (vis.markerFlag) {
                                PeriodicTaskRunner.drawWidget(entity, bitmap, customSize, spriteIndex, deltaX, deltaY, ScriptOpHandler3.markerSprites[1], 1237425114);
                                continue;
                            }
                        }
                        // Without markerFlag, the order is isTargeted 6, isFriend 4, skipUpdate 7,
                        // pinged 3, highlighted 5, otherwise 2.
                        if (entry.isTargeted) {
                            PeriodicTaskRunner.drawWidget(entity, bitmap, customSize, spriteIndex, deltaX, deltaY, ScriptOpHandler3.markerSprites[6], 676788327);
                        } else if (isFriend) {
                            PeriodicTaskRunner.drawWidget(entity, bitmap, customSize, spriteIndex, deltaX, deltaY, ScriptOpHandler3.markerSprites[4], -408412230);
                        } else if (entry.skipUpdate) {
                            PeriodicTaskRunner.drawWidget(entity, bitmap, customSize, spriteIndex, deltaX, deltaY, ScriptOpHandler3.markerSprites[7], -1903670405);
                        } else if (pinged) {
                            PeriodicTaskRunner.drawWidget(entity, bitmap, customSize, spriteIndex, deltaX, deltaY, ScriptOpHandler3.markerSprites[3], 748446466);
                        } else if (highlighted) {
                            PeriodicTaskRunner.drawWidget(entity, bitmap, customSize, spriteIndex, deltaX, deltaY, ScriptOpHandler3.markerSprites[5], 1351124357);
                        } else {
                            PeriodicTaskRunner.drawWidget(entity, bitmap, customSize, spriteIndex, deltaX, deltaY, ScriptOpHandler3.markerSprites[2], -101491064);
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "kn.a(" + ')');
        }
    }

    public static int getSpeedFlag(int dummy) {
        try {
            // The first matching condition wins, so 3 takes priority over 2, and 1 is the
            // fallback. 2 is the resizable view: the flag MonotonicClock.resizeGameView sets for
            // modes 2 and up.
            if (ArchiveHelper.fullscreenAvailable && null != ScriptOps6.gameFrame)
                return 3;
            if (client.resizeFlag)
                return 2;
            return 1;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "kn.fl(" + ')');
        }
    }
}
