/*
 * Scene-wide helpers that work on static flags and client globals. loadInterfaces and
 * reloadInterfaces perform the same one-time release of the active scene loader's tile arrays
 * through AnimationTrack, guarded by initialized. clearSelectedStates counts down two ColorUtil
 * counters and drops a palette when its counter reads zero. Four tile walkers visit every non-null
 * tile on every level and call encodeByte on each ItemQueue found in the tile's five slots and its
 * clipShape chain. decrementCounter lowers ArrayHolder2.poolIndex.
 */
package unnamed;

public class SceneHelper2 {

    static String pendingName;

    /**
     * This flag is shared by loadInterfaces and reloadInterfaces. Once it is true, later calls of
     * either method return at once.
     */
    static boolean initialized = false;

    public static int sessionCounter;

    public static void loadInterfaces() {
        if (initialized) {
            return;
        }
        // getActive is called anew for each access, so both arrays come from whichever scene is
        // active at that moment.
        AnimationTrack.releaseNodes(client.sceneLoader.getActive(-1892289862).baseTiles, -1747737721);
        // alternatePlanes may be null and is then skipped; baseTiles is passed without a check.
        if (client.sceneLoader.getActive(-1892289862).alternatePlanes != null) {
            AnimationTrack.releaseNodes(client.sceneLoader.getActive(-1892289862).alternatePlanes, -1747737721);
        }

        // The flag is set only after both releases. If releaseNodes throws, the flag stays false
        // and the next call tries again.
        initialized = true;
    }

    /**
     * Whichever of this method and loadInterfaces runs first does the release, and the other then
     * does nothing.
     */
    public static void reloadInterfaces() {
        if (initialized) {
            return;
        }
        AnimationTrack.releaseNodes(client.sceneLoader.getActive(-1892289862).baseTiles, -1747737721);
        if (client.sceneLoader.getActive(-1892289862).alternatePlanes != null) {
            AnimationTrack.releaseNodes(client.sceneLoader.getActive(-1892289862).alternatePlanes, -1747737721);
        }

        initialized = true;
    }

    /**
     * Each flag lowers only its own counter. A palette is set to null only on the call whose
     * decrement makes that counter read zero; earlier calls leave the palette in place.
     */
    public static void clearSelectedStates(boolean releaseArgb, boolean releaseRgb, byte dummy) {
        try {
            if (releaseArgb) {
                ColorUtil.pendingA -= 2124985173;
                // pendingA is tested in its read form, multiplied by 874885629. pendingB below is
                // read with -1038091451 in the same way.
                if (0 == 874885629 * ColorUtil.pendingA) {
                    ColorUtil.argbPalette = null;
                }
            }
            if (releaseRgb) {
                ColorUtil.pendingB -= 768892813;
                if (-1038091451 * ColorUtil.pendingB == 0) {
                    ColorUtil.rgbPalette = null;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aj.f(" + ')');
        }
    }

    /**
     * The loops run over levels, then x, then y. Each bound is read from its own sub-array, so
     * jagged arrays are walked correctly, and null tiles are skipped.
     */
    static void updateTileMarkers(ScriptFrame2[][][] tiles) {
        for (int level = 0; level < tiles.length; ++level) {
            for (int x = 0; x < tiles[level].length; ++x) {
                for (int y = 0; y < tiles[level][x].length; ++y) {
                    ScriptFrame2 tile = tiles[level][x][y];
                    if (tile != null) {
                        // Only slots that hold an ItemQueue are touched. Null and any other
                        // Element type fail instanceof and are left as they are.
                        if (tile.textureSet instanceof ItemQueue) {
                            ((ItemQueue) tile.textureSet).encodeByte((byte) -6);
                        }

                        if (tile.colourTable instanceof ItemQueue) {
                            ((ItemQueue) tile.colourTable).encodeByte((byte) -119);
                        }

                        if (tile.paletteTable instanceof ItemQueue) {
                            ((ItemQueue) tile.paletteTable).encodeByte((byte) 1);
                        }

                        if (tile.spriteCache instanceof ItemQueue) {
                            ((ItemQueue) tile.spriteCache).encodeByte((byte) -32);
                        }

                        if (tile.spriteSheet instanceof ItemQueue) {
                            ((ItemQueue) tile.spriteSheet).encodeByte((byte) -117);
                        }

                        // clipShape is a linked chain followed through nextFree until it reaches
                        // null. Each node's payload gets the same ItemQueue check as the fixed
                        // slots.
                        for (ObjectNode2 node = tile.clipShape; node != null; node = node.nextFree) {

                            Element object = node.payload;
                            if (object instanceof ItemQueue) {
                                ((ItemQueue) object).encodeByte((byte) -68);
                            }
                        }
                    }
                }
            }
        }
    }

    SceneHelper2() throws Throwable {
        try {
            // Error is not a RuntimeException, so it skips the handler, and every attempt to
            // construct this class fails with that Error.
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aj.<init>(" + ')');
        }
    }

    /**
     * This is the same traversal as updateTileMarkers; only the byte arguments passed to
     * encodeByte differ.
     */
    static void refreshTileMarkers(ScriptFrame2[][][] tiles) {
        for (int level = 0; level < tiles.length; ++level) {
            for (int x = 0; x < tiles[level].length; ++x) {
                for (int y = 0; y < tiles[level][x].length; ++y) {
                    ScriptFrame2 tile = tiles[level][x][y];
                    if (tile != null) {
                        if (tile.textureSet instanceof ItemQueue) {
                            ((ItemQueue) tile.textureSet).encodeByte((byte) -41);
                        }

                        if (tile.colourTable instanceof ItemQueue) {
                            ((ItemQueue) tile.colourTable).encodeByte((byte) -90);
                        }

                        if (tile.paletteTable instanceof ItemQueue) {
                            ((ItemQueue) tile.paletteTable).encodeByte((byte) -66);
                        }

                        if (tile.spriteCache instanceof ItemQueue) {
                            ((ItemQueue) tile.spriteCache).encodeByte((byte) -9);
                        }

                        if (tile.spriteSheet instanceof ItemQueue) {
                            ((ItemQueue) tile.spriteSheet).encodeByte((byte) -117);
                        }

                        // As with the five fixed slots, chain nodes whose payload is not an
                        // ItemQueue are skipped without stopping the walk.
                        for (ObjectNode2 node = tile.clipShape; node != null; node = node.nextFree) {
                            Element object = node.payload;
                            if (object instanceof ItemQueue) {
                                ((ItemQueue) object).encodeByte((byte) -43);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This is the same traversal as updateTileMarkers, with its own set of byte arguments for each
     * slot and for the chain.
     */
    static void resetTileMarkers(ScriptFrame2[][][] tiles) {
        for (int level = 0; level < tiles.length; ++level) {
            for (int x = 0; x < tiles[level].length; ++x) {
                for (int y = 0; y < tiles[level][x].length; ++y) {
                    ScriptFrame2 tile = tiles[level][x][y];
                    if (tile != null) {
                        if (tile.textureSet instanceof ItemQueue) {
                            ((ItemQueue) tile.textureSet).encodeByte((byte) -79);
                        }

                        if (tile.colourTable instanceof ItemQueue) {
                            ((ItemQueue) tile.colourTable).encodeByte((byte) -42);
                        }

                        if (tile.paletteTable instanceof ItemQueue) {
                            ((ItemQueue) tile.paletteTable).encodeByte((byte) -96);
                        }

                        if (tile.spriteCache instanceof ItemQueue) {
                            ((ItemQueue) tile.spriteCache).encodeByte((byte) -53);
                        }

                        if (tile.spriteSheet instanceof ItemQueue) {
                            ((ItemQueue) tile.spriteSheet).encodeByte((byte) -108);
                        }

                        for (ObjectNode2 node = tile.clipShape; node != null; node = node.nextFree) {

                            Element object = node.payload;
                            if (object instanceof ItemQueue) {
                                ((ItemQueue) object).encodeByte((byte) -94);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This is again the shared traversal; only the bytes handed to encodeByte set it apart from
     * the other three walkers.
     */
    static void clearTileMarkers(ScriptFrame2[][][] tiles) {
        for (int level = 0; level < tiles.length; ++level) {
            for (int x = 0; x < tiles[level].length; ++x) {
                for (int y = 0; y < tiles[level][x].length; ++y) {
                    ScriptFrame2 tile = tiles[level][x][y];
                    if (tile != null) {
                        if (tile.textureSet instanceof ItemQueue) {
                            ((ItemQueue) tile.textureSet).encodeByte((byte) -35);
                        }

                        if (tile.colourTable instanceof ItemQueue) {
                            ((ItemQueue) tile.colourTable).encodeByte((byte) -89);
                        }

                        if (tile.paletteTable instanceof ItemQueue) {
                            ((ItemQueue) tile.paletteTable).encodeByte((byte) -11);
                        }

                        if (tile.spriteCache instanceof ItemQueue) {
                            ((ItemQueue) tile.spriteCache).encodeByte((byte) -110);
                        }

                        if (tile.spriteSheet instanceof ItemQueue) {
                            ((ItemQueue) tile.spriteSheet).encodeByte((byte) 1);
                        }

                        for (ObjectNode2 node = tile.clipShape; node != null; node = node.nextFree) {

                            Element object = node.payload;
                            if (object instanceof ItemQueue) {
                                ((ItemQueue) object).encodeByte((byte) -85);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives the most recently obtained script state back to the pool (ScriptOps7.obtainStackFrame).
     */
    static final void decrementCounter(byte dummy) {
        try {
            // Only the shared counter moves here; the pooled object itself is not touched.
            ArrayHolder2.poolIndex -= -1641229521;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aj.f(" + ')');
        }
    }

}
