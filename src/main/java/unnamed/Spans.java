/*
 * Keeps, per cache key and members flag, a pair of parallel arrays of slot ids and slot counts,
 * and builds composite models from the parts those ids name. Static setters fetch or create an
 * entry in configCache under a key whose bit 31 carries the members flag, grow both arrays
 * together and write one slot. Most readers go through CollisionCache.lookupCachedEntry and fall
 * back to -1 or 0 when nothing is found. The build methods remap slots through an optional layout
 * and look up modelCache by a CRC-64 key; on a miss they check part readiness, then load,
 * transform, merge and recolour the parts before caching the result. DefinitionCache.count feeds
 * every build but not the key, so the methods that change it also empty modelCache.
 */
package unnamed;

public class Spans extends LinkedNode {

    /**
     * Counts parallel to slotIds: slotCounts[s] belongs to the id in slotIds[s]. The constructor
     * and the slot setters keep both arrays the same length, and the summing loops depend on that
     * because they bound by one array and index the other.
     */
    int[] slotCounts;

    /**
     * Entries keyed by cacheKey with bit 31 set when members is true. The slot setters insert new
     * Spans here and change existing ones in place.
     */
    static final NodeHashTable configCache = new NodeHashTable(32);

    /**
     * Slot ids, with -1 marking an empty slot. The empty-slot counters test for exactly -1, and
     * the type counters skip any negative id.
     */
    int[] slotIds;

    /**
     * Built models keyed by the computeKeyCrc value. It is emptied through resetChecked by the
     * clear methods and whenever DefinitionCache.count is set.
     */
    static final ObjectCache modelCache = new ObjectCache(10);

    /**
     * Adds getFrameValue(cacheKey, slot, members) for every slot whose part's animationId product
     * equals type. It returns 0 both when no entry exists for the key and when no slot matches.
     */
    public static int countOfType(int cacheKey, int type, boolean members) {
        int count = 0;
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -28);
        if (spans == null) {
            return 0;
        }
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            // Negative ids, including the -1 empty marker, fail the first test before getPart
            // runs, so empty slots cost no part lookup.
            if (spans.slotIds[slot] >= 0
                    && (TileGrid.sharedSprite.getPart(spans.slotIds[slot], -2144996242).animationId * 1561239301) == type) {
                count += (AbstractSprite.getFrameValue(cacheKey, slot, members, -785838880));
            }
        }
        return count;
    }

    /** Same as buildModel, with the trailing guard of the widget drawing's call. */
    final Model buildModel(GfxContext gfxContext, int flags, Lighting lighting, int layoutId, boolean members,
            ModelBuilder2 colours, int guard) {
        // The guard is dropped, so cache use, readiness and shading behave exactly as in the
        // six-argument overload.
        return buildModel(gfxContext, flags, lighting, layoutId, members, colours);
    }

    /**
     * Returns the model for this entry's parts, or null while any needed part is not ready. It
     * remaps ids through the layout, adds lighting flags, keys the cache, then reuses or rebuilds
     * the model and, when lit, returns a lit object instead of the cached one. buildModelFlagged,
     * buildModelPlain, buildModelMasked and buildModelTinted repeat these steps, differing only in
     * constant arguments and, for buildModelFlagged, exception wrapping, so a change here usually
     * has to be made in each.
     */
    final Model buildModel(GfxContext gfxContext, int flags, Lighting lighting, int layoutId, boolean members,
            ModelBuilder2 colours) {
        Model model = null;
        int cacheFlags = flags;
        ObjectDefinition4 definition = null;
        // A layoutId of -1 means no layout, so ids stays the live slotIds array and every slot is
        // used in order.
        if (layoutId != -1) {
            definition = SpriteCache.defaultRenderer.getLayout(layoutId, -1084840418);
        }
        int[] ids = slotIds;
        // With a layout that has groupIds, output slot s takes slotIds[groupIds[s]], and an index
        // outside slotIds gives -1. Example: slotIds {10, 20, 30} with groupIds {2, 0, 5} gives
        // ids {30, 10, -1}. A layout without groupIds leaves slotIds unchanged.
        if (null != definition && null != definition.groupIds) {
            ids = new int[definition.groupIds.length];
            for (int slot = 0; slot < definition.groupIds.length; slot++) {
                int mapped = (definition.groupIds[slot]);
                if (mapped >= 0 && mapped < slotIds.length) {
                    ids[slot] = slotIds[mapped];
                } else {
                    ids[slot] = -1;
                }
            }
        }
        // Lighting flags are merged into cacheFlags, which the cached model is tagged with and the
        // lit copy is made with. They are not part of the key.
        if (lighting != null) {
            cacheFlags |= lighting.getFlags((byte) 53);
        }
        // The key covers the remapped ids, layoutId, the colour choices and members. Flags are
        // checked separately against the stored model below, so calls that differ only in flags
        // share one entry.
        long key = computeKeyCrc(ids, layoutId, null != colours ? (colours.slotValues) : null, members,
                (short) 240);
        // A hit is tested against cacheFlags next, while a miss leaves model null and forces a
        // build.
        if (null != modelCache) {
            model = ((Model) modelCache.getAndRemoveByKey(key));
        }
        // A build happens when nothing was found, or when getCellWidth gives a non-zero result for
        // the stored flags against the requested ones. A zero result returns the found model as it
        // is.
        if (model == null || gfxContext.getCellWidth(model.getFlags(), cacheFlags) != 0) {
            if (model != null) {
                // When rebuilding over a found model, cacheFlags becomes getCellHeight of the
                // requested and stored flags, and the new model is stored with that value.
                cacheFlags = gfxContext.getCellHeight(cacheFlags, model.getFlags());
            }
            int buildFlags = cacheFlags;
            // Every part is checked before any is loaded. One unready part makes the call return
            // null with nothing built or cached, so a model only comes back on a later call.
            boolean notReady = false;
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1 && !TileGrid.sharedSprite
                        .getPart(ids[index], -1606690731)
                        .isReady(members, null, 1962192144)) {
                    notReady = true;
                }
            }
            if (notReady) {
                return null;
            }
            // Slots with id -1 leave a null entry, and those null entries go to the combining
            // ModelBuilder along with the array's full length.
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1) {
                    parts[index] = TileGrid.sharedSprite.getPart(ids[index], -1126937906).loadModel(members, null,
                            (1994825250));
                }
            }
            // modelTriplets is indexed in step with parts, so a layout's modelTriplets must be no
            // longer than ids or parts[index] throws. Each row holds offsets x, y, z at 0 to 2 and
            // rotations x, y, z at 3 to 5, and needs all six. Null rows and empty slots are
            // skipped.
            if (null != definition && null != definition.modelTriplets) {
                for (int index = 0; index < definition.modelTriplets.length; index++) {
                    if (definition.modelTriplets[index] != null
                            && parts[index] != null) {
                        int offsetX = definition.modelTriplets[index][0];
                        int offsetY = definition.modelTriplets[index][1];
                        int offsetZ = definition.modelTriplets[index][2];
                        int rotationX = definition.modelTriplets[index][3];
                        int rotationY = definition.modelTriplets[index][4];
                        int rotationZ = definition.modelTriplets[index][5];
                        if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
                            // Rotations are shifted left by 3, so a stored 4 becomes 32. Each part
                            // is rotated before it is translated, and each step is skipped when
                            // all three of its values are zero.
                            parts[index].rotate(rotationX << 3, rotationY << 3, rotationZ << 3);
                        }
                        if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
                            parts[index].translate(offsetX, offsetY, offsetZ);
                        }
                    }
                }
            }
            ModelBuilder combined = new ModelBuilder(parts, parts.length);
            if (null != colours) {
                // Bit 0x4000 goes into buildFlags only, so the flags stored on the cached model do
                // not carry it.
                buildFlags |= 0x4000;
            }
            // The current DefinitionCache.count feeds the build but not the key, which is why
            // setVersionAndClear and setVersionAndFlush empty modelCache after changing it.
            model = gfxContext.openCursor(combined, buildFlags, DefinitionCache.count * 680008929, 64,
                    855);
            if (null != colours) {
                // For table t and entry e, colour shortTables[t][e] is replaced by
                // regionData[t][e][slotValues[t]]. A choice beyond that row's length skips the
                // entry, while a negative choice passes the test and throws on indexing. Example:
                // slotValues[2] = 3 recolours from regionData[2][e][3] when the row has 5 values,
                // and skips a row of 3.
                for (int table = 0; table < 10; table++) {
                    for (int entry = 0; entry < (BrightnessSource.shortTables[table]).length; entry++) {
                        if ((colours.slotValues[table]
                                < ((SlotTable.regionData[table])[entry]).length)) {
                            model.recolour((BrightnessSource.shortTables[table])[entry],
                                    (SlotTable.regionData[table][entry][(colours.slotValues[table])]));
                        }
                    }
                }
            }
            // The model is tagged with cacheFlags before it is stored, and the getCellWidth test
            // reads that tag on the next lookup.
            if (modelCache != null) {
                model.setFlags(cacheFlags);
                modelCache.putSingle(model, key);
            }
        }
        // Without lighting, the caller receives the very object held in modelCache.
        if (lighting == null) {
            return model;
        }
        // Lighting is drawn on the result of model.copy made with cacheFlags, and that result is
        // returned. drawAt is not called on the model that was put into modelCache.
        Model shaded = model.copy((byte) 1, cacheFlags, true);
        lighting.drawAt(shaded, 0, -1299683502);
        return shaded;
    }

    // Cache key for a model built from these parts, layout, colours and flag.
    long computeKeyCrc(int[] keys, int id, int[] extra, boolean flag, short unused) {
        // Feeds bytes into a table-driven CRC-64 that starts at all ones and has no final
        // inversion. The order is two bytes of id, four bytes of each key from high to low, the
        // low byte of ten extra values when extra is given, then 1 or 0 for flag.
        try {
            long[] table = ByteReader.crc64Table;
            long crc = -1L;
            // Only bits 8 to 15 and then 0 to 7 of id are fed, so layout ids that agree in their
            // low 16 bits share a key. An id of -1 feeds 0xff twice.
            long crc1 = crc >>> 8 ^ table[(int) ((crc ^ (id >> 8)) & 0xff)];
            crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ id) & 0xff)];
            for (int k = 0; k < keys.length; k++) {
                // The arithmetic shifts keep the sign, but each value is masked to 8 bits, so only
                // the byte at that position counts. Example: key 0x01020304 feeds 0x01, 0x02, 0x03
                // and 0x04 in that order.
                long crc2 = crc1 >>> 8 ^ table[(int) ((crc1 ^ (keys[k] >> 24)) & 0xff)];
                long crc3 = crc2 >>> 8 ^ table[(int) ((crc2 ^ (keys[k] >> 16)) & 0xff)];
                long crc4 = crc3 >>> 8 ^ table[(int) ((crc3 ^ (keys[k] >> 8)) & 0xff)];
                crc1 = crc4 >>> 8 ^ table[(int) ((crc4 ^ keys[k]) & 0xff)];
            }
            if (extra != null) {
                // extra[0] to extra[9] are hashed, the ten colours the build recolours with, and
                // only the low byte of each, so extra must hold at least ten elements. Colour
                // values that differ only above bit 7 give the same key.
                for (int k = 0; k < 10; k++) {
                    crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ extra[k]) & 0xff)];
                }
            }
            // flag is the last byte, so the same parts give different keys for members true and
            // false.
            return crc1 >>> 8 ^ table[(int) ((crc1 ^ (flag ? 1 : 0)) & 0xff)];
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException in the hashing, such as from a null keys array or an extra
            // array shorter than ten, is rethrown through ExceptionWrapper with a context label
            // attached.
            throw ExceptionWrapper.wrapException(runtimeexception,
                    new StringBuilder().append("afx.j(")
                            .append(')')
                            .toString());
        }
    }

    /**
     * Returns the id in slot, or -1 when no entry exists or slot is outside the array, so -1
     * covers a missing entry, a bad index and an empty slot alike. getSlotType and getSlotIndex
     * have the same body.
     */
    public static int getSlotId(int cacheKey, int slot, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -102);
        if (spans == null) {
            return -1;
        }
        if (slot < 0 || slot >= spans.slotIds.length) {
            return -1;
        }
        return spans.slotIds[slot];
    }

    /**
     * Same lookup and bounds as getSlotId, returning the raw slot id or -1.
     */
    public static int getSlotType(int cacheKey, int slot, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -68);
        if (spans == null) {
            return -1;
        }
        if (slot < 0 || slot >= spans.slotIds.length) {
            return -1;
        }
        return spans.slotIds[slot];
    }

    /**
     * Same as getSlotId. The stored id is returned, not the slot index.
     */
    public static int getSlotIndex(int cacheKey, int slot, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -54);
        if (spans == null) {
            return -1;
        }
        if (slot < 0 || slot >= spans.slotIds.length) {
            return -1;
        }
        return spans.slotIds[slot];
    }

    /**
     * Returns the count in slot, or 0 when there is no entry or slot is out of range, so a missing
     * entry and an empty slot look alike. getSlotWeight gives the same results.
     */
    public static int getSlotCount(int cacheKey, int slot, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -43);
        if (spans == null) {
            return 0;
        }
        if (slot < 0 || slot >= spans.slotCounts.length) {
            return 0;
        }
        return spans.slotCounts[slot];
    }

    /**
     * Identical to getSlotCount, bounded by slotCounts.length.
     */
    public static int getSlotWeight(int cacheKey, int slot, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -88);
        if (spans == null) {
            return 0;
        }
        if (slot < 0 || slot >= spans.slotCounts.length) {
            return 0;
        }
        return spans.slotCounts[slot];
    }

    /**
     * Sums the counts of every slot holding id, so duplicates add up. Example: ids {5, -1, 5} with
     * counts {2, 0, 3} give 5 for id 5. An id of -1 returns 0 at once rather than summing empty
     * slots.
     */
    public static int sumCountsById(int cacheKey, int id, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -99);
        if (spans == null) {
            return 0;
        }
        if (-1 == id) {
            return 0;
        }
        int count = 0;
        // The loop is bounded by slotCounts but reads slotIds, which relies on the setters keeping
        // both arrays the same length.
        for (int slot = 0; slot < spans.slotCounts.length; slot++) {
            if (id == spans.slotIds[slot]) {
                count += spans.slotCounts[slot];
            }
        }
        return count;
    }

    /**
     * Empties modelCache, so the next build for each key starts again from its parts.
     */
    static void clearModelCache() {
        modelCache.resetChecked(1275949640);
    }

    /**
     * Stores count times a constant in DefinitionCache.count, which builds read back through their
     * own multiplier. It then empties modelCache, because models cached earlier were built with
     * the old value and the key would still find them.
     */
    static void setVersionAndClear(int count) {
        DefinitionCache.count = 1842226977 * count;
        modelCache.resetChecked(1275949640);
    }

    /**
     * Same rule as countOfType: sums getFrameValue over slots whose non-negative id names a part
     * with the matching animationId product.
     */
    public static int countByType(int cacheKey, int type, boolean members) {
        int count = 0;
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -31);
        if (spans == null) {
            return 0;
        }
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            if (spans.slotIds[slot] >= 0
                    && (TileGrid.sharedSprite.getPart(spans.slotIds[slot], -1108109106).animationId * 1561239301) == type) {
                count += (AbstractSprite.getFrameValue(cacheKey, slot, members, 21313253));
            }
        }
        return count;
    }

    /**
     * Same steps as buildModel, but the whole body runs inside a try. Any RuntimeException, for
     * example from a layout whose modelTriplets row is shorter than six, leaves wrapped by
     * ExceptionWrapper. The last argument is ignored.
     */
    final Model buildModelFlagged(GfxContext gfxContext, int flags, Lighting lighting, int layoutId,
            boolean members, ModelBuilder2 colours, int unused) {
        try {
            Model model = null;
            int cacheFlags = flags;
            ObjectDefinition4 definition = null;
            if (layoutId != -1) {
                definition = SpriteCache.defaultRenderer.getLayout(layoutId, -1314902384);
            }
            int[] ids = slotIds;
            if (null != definition && null != definition.groupIds) {
                ids = new int[definition.groupIds.length];
                for (int slot = 0; slot < definition.groupIds.length; slot++) {
                    int mapped = (definition.groupIds[slot]);
                    if (mapped >= 0 && mapped < slotIds.length) {
                        ids[slot] = slotIds[mapped];
                    } else {
                        ids[slot] = -1;
                    }
                }
            }
            if (lighting != null) {
                cacheFlags |= lighting.getFlags((byte) 54);
            }
            long key = computeKeyCrc(ids, layoutId, null != colours ? (colours.slotValues) : null,
                    members, (short) 240);
            if (null != modelCache) {
                model = ((Model) modelCache.getAndRemoveByKey(key));
            }
            // Same reuse test as buildModel: a zero from getCellWidth hands back the found model
            // without rebuilding.
            if (model == null || gfxContext.getCellWidth(model.getFlags(), cacheFlags) != 0) {
                if (model != null) {
                    cacheFlags = gfxContext.getCellHeight(cacheFlags, model.getFlags());
                }
                int buildFlags = cacheFlags;
                boolean notReady = false;
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] != -1 && !TileGrid.sharedSprite
                            .getPart(ids[index], -1890353015)
                            .isReady(members, null, 1610457078)) {
                        notReady = true;
                    }
                }
                // Returning here leaves no new model under this key, so the caller has to try
                // again later.
                if (notReady) {
                    return null;
                }
                ModelBuilder[] parts = new ModelBuilder[ids.length];
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] != -1) {
                        parts[index] = TileGrid.sharedSprite.getPart(ids[index], -1582488692).loadModel(members, null,
                                (1994825250));
                    }
                }
                if (null != definition && null != definition.modelTriplets) {
                    for (int index = 0; index < definition.modelTriplets.length; index++) {
                        if (definition.modelTriplets[index] != null
                                && parts[index] != null) {
                            int offsetX = definition.modelTriplets[index][0];
                            int offsetY = definition.modelTriplets[index][1];
                            int offsetZ = definition.modelTriplets[index][2];
                            int rotationX = definition.modelTriplets[index][3];
                            int rotationY = definition.modelTriplets[index][4];
                            int rotationZ = definition.modelTriplets[index][5];
                            if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
                                parts[index].rotate(rotationX << 3, rotationY << 3, rotationZ << 3);
                            }
                            if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
                                parts[index].translate(offsetX, offsetY, offsetZ);
                            }
                        }
                    }
                }
                ModelBuilder combined = new ModelBuilder(parts, parts.length);
                if (null != colours) {
                    buildFlags |= 0x4000;
                }
                // The build reads DefinitionCache.count as it is now, which the key does not
                // reflect.
                model = gfxContext.openCursor(combined, buildFlags, DefinitionCache.count * 680008929, 64,
                        855);
                if (null != colours) {
                    for (int table = 0; table < 10; table++) {
                        for (int entry = 0;
                                entry < (BrightnessSource.shortTables[table]).length; entry++) {
                            if ((colours.slotValues[table]
                                    < ((SlotTable.regionData[table])[entry]).length)) {
                                model.recolour((BrightnessSource.shortTables[table])[entry],
                                        (SlotTable.regionData[table][entry][(colours
                                                .slotValues[table])]));
                            }
                        }
                    }
                }
                if (modelCache != null) {
                    model.setFlags(cacheFlags);
                    modelCache.putSingle(model, key);
                }
            }
            // Unlit calls return the cached object itself, and lit calls return the drawn-on copy
            // result.
            if (lighting == null) {
                return model;
            }
            Model shaded = model.copy((byte) 1, cacheFlags, true);
            lighting.drawAt(shaded, 0, 1212638107);
            return shaded;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    new StringBuilder().append("afx.i(")
                            .append(')')
                            .toString());
        }
    }

    /**
     * A third copy of countOfType's rule, giving the same result for the same arguments.
     */
    public static int countBySlotType(int cacheKey, int type, boolean members) {
        int count = 0;
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -10);
        if (spans == null) {
            return 0;
        }
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            if (spans.slotIds[slot] >= 0
                    && (TileGrid.sharedSprite.getPart(spans.slotIds[slot], -1915717557).animationId * 1561239301) == type) {
                count += (AbstractSprite.getFrameValue(cacheKey, slot, members, -1094633739));
            }
        }
        return count;
    }

    /**
     * Calls clearAll on configCache, the table the slot setters write to and getConfig,
     * lookupConfig and fetchConfig read from.
     */
    static void clearConfigCache() {
        configCache.clearAll(-1178343187);
    }

    /**
     * Sums parameter paramId across slots. The default passed to getParam is the scaled defaultInt
     * of Classes.modelCache.loadModel(paramId), and when weighted is set each value is multiplied
     * by its slot count. Example: ids {3, 7}, counts {2, 5} and values 10 and 4 give 40 weighted
     * and 14 unweighted. Sums wrap on int overflow.
     */
    public static int sumWeightedValues(int cacheKey, int paramId, boolean weighted, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -43);
        if (null == spans) {
            return 0;
        }
        int total = 0;
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            // Ids must run from 0 up to, but not including, the scaled part count. Others are
            // skipped without any lookup.
            if (spans.slotIds[slot] >= 0
                    && spans.slotIds[slot] < (TileGrid.sharedSprite.count * 1326696245)) {
                // The default is looked up again for every counted slot, though it depends only on
                // paramId.
                int value = ((TileGrid.sharedSprite.getPart(spans.slotIds[slot], -644399361))
                        .getParam(paramId,
                                (Classes.modelCache.loadModel(paramId, -354221761).defaultInt) * -1977650893,
                                (short) -20947));
                if (weighted) {
                    total += (spans.slotCounts[slot] * value);
                } else {
                    total += value;
                }
            }
        }
        return total;
    }

    /**
     * Same as sumWeightedValues, except for the trailing constant passed to getParam.
     */
    public static int sumValues(int cacheKey, int paramId, boolean weighted, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -128);
        if (null == spans) {
            return 0;
        }
        int total = 0;
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            if (spans.slotIds[slot] >= 0
                    && spans.slotIds[slot] < (TileGrid.sharedSprite.count * 1326696245)) {
                int value = ((TileGrid.sharedSprite.getPart(spans.slotIds[slot], -1925573793))
                        .getParam(paramId,
                                (Classes.modelCache.loadModel(paramId, 1695833011).defaultInt) * -1977650893,
                                (short) -20061));
                // The weighted product uses the count stored at the same slot index as the id.
                if (weighted) {
                    total += (spans.slotCounts[slot] * value);
                } else {
                    total += value;
                }
            }
        }
        return total;
    }

    /**
     * Same as sumWeightedValues, except for the trailing constant passed to getParam.
     */
    public static int sumScaledValues(int cacheKey, int paramId, boolean weighted, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -11);
        if (null == spans) {
            return 0;
        }
        int total = 0;
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            if (spans.slotIds[slot] >= 0
                    && spans.slotIds[slot] < (TileGrid.sharedSprite.count * 1326696245)) {
                int value = ((TileGrid.sharedSprite.getPart(spans.slotIds[slot], -739182724))
                        .getParam(paramId,
                                (Classes.modelCache.loadModel(paramId, -159481698).defaultInt) * -1977650893,
                                (short) -24637));
                if (weighted) {
                    total += (spans.slotCounts[slot] * value);
                } else {
                    total += value;
                }
            }
        }
        return total;
    }

    /**
     * With members true it returns 0 without any lookup. With no entry, the container's whole
     * scaled baseValue counts as free. Otherwise the -1 slots are added to the capacity beyond the
     * array. Example: a scaled baseValue of 28 and five slots, two empty, give 2 + 28 - 5 = 25.
     */
    public static int countFreeSlots(int cacheKey, boolean members) {
        if (members) {
            return 0;
        }
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -58);
        if (spans == null) {
            return ((Inventories.provider.getContainer(cacheKey, 1984366351).baseValue) * -2032547975);
        }
        int empty = 0;
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            if (-1 == spans.slotIds[slot]) {
                empty++;
            }
        }
        // An array longer than the scaled baseValue lowers the result and can make it negative.
        return (empty
                + (((Inventories.provider.getContainer(cacheKey, 1098466283).baseValue) * -2032547975)
                        - spans.slotIds.length));
    }

    /**
     * Same as sumWeightedValues, except for the trailing constant passed to getParam.
     */
    public static int sumStatValues(int cacheKey, int paramId, boolean weighted, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -22);
        if (null == spans) {
            return 0;
        }
        int total = 0;
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            if (spans.slotIds[slot] >= 0
                    && spans.slotIds[slot] < (TileGrid.sharedSprite.count * 1326696245)) {
                int value = ((TileGrid.sharedSprite.getPart(spans.slotIds[slot], -646611016))
                        .getParam(paramId,
                                (Classes.modelCache.loadModel(paramId, 701093112).defaultInt) * -1977650893,
                                (short) -3955));
                if (weighted) {
                    total += (spans.slotCounts[slot] * value);
                } else {
                    total += value;
                }
            }
        }
        return total;
    }

    /**
     * Does nothing when no entry exists. Otherwise it calls LinkedNode's unlinkGuarded on the
     * entry with the same argument that invalidateSlots, markSlotsStale and refreshSlotFlags use.
     */
    static void resetSlotFlags(int cacheKey, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -5);
        if (spans == null) {
            return;
        }
        spans.unlinkGuarded(65280);
    }

    // The high bit of the key separates the two tables selected by members.
    static Spans getConfig(int cacheKey, boolean members) {
        // Bit 31 is ORed in as an int before widening, so with members the long key is
        // sign-extended: cacheKey 93 becomes 0xFFFFFFFF8000005D. A negative cacheKey already has
        // bit 31 set, so both members values map to one key. The slot setters build the key the
        // same way, so reads and writes agree.
        return ((Spans) configCache.removeKeyed(cacheKey | (members ? -2147483648 : 0)));
    }

    static Spans lookupConfig(int cacheKey, boolean members) {
        // Same key and lookup as getConfig.
        return ((Spans) configCache.removeKeyed(cacheKey | (members ? -2147483648 : 0)));
    }

    static Spans fetchConfig(int cacheKey, boolean members) {
        // Same key and lookup as getConfig and lookupConfig.
        return ((Spans) configCache.removeKeyed(cacheKey | (members ? -2147483648 : 0)));
    }

    /**
     * Writes id and count into slot, first creating an entry with one empty slot when the key has
     * none. Growing copies the old values and marks the gap -1 and 0. Example: two slots and slot
     * 4 give five slots, with 2 and 3 empty and 4 holding id and count. A negative slot throws,
     * and writing id -1 empties the slot but keeps the length.
     */
    static void setSlotValue(int cacheKey, int slot, int id, int count, boolean members) {
        long key = cacheKey | (members ? -2147483648 : 0);
        Spans spans = (Spans) configCache.removeKeyed(key);
        if (null == spans) {
            spans = new Spans();
            // A new entry is inserted before it is filled, while an existing entry is changed in
            // place and not inserted again.
            configCache.put(spans, key);
        }
        if (spans.slotIds.length <= slot) {
            int[] ids = new int[slot + 1];
            int[] counts = new int[slot + 1];
            for (int index = 0; index < spans.slotIds.length; index++) {
                ids[index] = spans.slotIds[index];
                counts[index] = spans.slotCounts[index];
            }
            // The gap fill stops before slot, since slot itself is written just below.
            for (int index = spans.slotIds.length; index < slot; index++) {
                ids[index] = -1;
                counts[index] = 0;
            }
            spans.slotIds = ids;
            spans.slotCounts = counts;
        }
        spans.slotIds[slot] = id;
        spans.slotCounts[slot] = count;
    }

    /**
     * Same behaviour as setSlotValue, including growth and the -1 gap marking.
     */
    static void putSlot(int cacheKey, int slot, int id, int count, boolean members) {
        long key = cacheKey | (members ? -2147483648 : 0);
        Spans spans = (Spans) configCache.removeKeyed(key);
        if (null == spans) {
            spans = new Spans();
            configCache.put(spans, key);
        }
        if (spans.slotIds.length <= slot) {
            int[] ids = new int[slot + 1];
            int[] counts = new int[slot + 1];
            for (int index = 0; index < spans.slotIds.length; index++) {
                ids[index] = spans.slotIds[index];
                counts[index] = spans.slotCounts[index];
            }
            for (int index = spans.slotIds.length; index < slot; index++) {
                ids[index] = -1;
                counts[index] = 0;
            }
            spans.slotIds = ids;
            spans.slotCounts = counts;
        }
        spans.slotIds[slot] = id;
        spans.slotCounts[slot] = count;
    }

    /**
     * Same behaviour as setSlotValue, including growth and the -1 gap marking.
     */
    static void storeSlot(int cacheKey, int slot, int id, int count, boolean members) {
        long key = cacheKey | (members ? -2147483648 : 0);
        Spans spans = (Spans) configCache.removeKeyed(key);
        if (null == spans) {
            spans = new Spans();
            configCache.put(spans, key);
        }
        if (spans.slotIds.length <= slot) {
            int[] ids = new int[slot + 1];
            int[] counts = new int[slot + 1];
            for (int index = 0; index < spans.slotIds.length; index++) {
                ids[index] = spans.slotIds[index];
                counts[index] = spans.slotCounts[index];
            }
            for (int index = spans.slotIds.length; index < slot; index++) {
                ids[index] = -1;
                counts[index] = 0;
            }
            spans.slotIds = ids;
            spans.slotCounts = counts;
        }
        spans.slotIds[slot] = id;
        spans.slotCounts[slot] = count;
    }

    /**
     * Empties every slot but keeps the array length, so countFreeSlots afterwards counts each of
     * them. It does nothing when no entry exists.
     */
    static void resetSlots(int cacheKey, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -85);
        if (spans == null) {
            return;
        }
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            spans.slotIds[slot] = -1;
            spans.slotCounts[slot] = 0;
        }
    }

    /**
     * Same as resetSlots, using a different lookup constant.
     */
    static void clearSlots(int cacheKey, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -28);
        if (spans == null) {
            return;
        }
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            spans.slotIds[slot] = -1;
            spans.slotCounts[slot] = 0;
        }
    }

    /**
     * Same as resetSlotFlags: unlinkGuarded on the entry, or nothing when there is none.
     */
    static void invalidateSlots(int cacheKey, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -36);
        if (spans == null) {
            return;
        }
        spans.unlinkGuarded(65280);
    }

    /**
     * Same as resetSlotFlags.
     */
    static void markSlotsStale(int cacheKey, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -85);
        if (spans == null) {
            return;
        }
        spans.unlinkGuarded(65280);
    }

    /**
     * Same rules and result as countFreeSlots: 0 for members, the scaled baseValue for a missing
     * entry, and otherwise the empty slots plus the room past the array.
     */
    public static int countUnusedSlots(int cacheKey, boolean members) {
        if (members) {
            return 0;
        }
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -36);
        if (spans == null) {
            return ((Inventories.provider.getContainer(cacheKey, 1604242227).baseValue) * -2032547975);
        }
        int empty = 0;
        for (int slot = 0; slot < spans.slotIds.length; slot++) {
            if (-1 == spans.slotIds[slot]) {
                empty++;
            }
        }
        // Example: a scaled baseValue of 10 and twelve slots with one empty give 1 + 10 - 12 = -1.
        return (empty
                + (((Inventories.provider.getContainer(cacheKey, 1240497446).baseValue) * -2032547975)
                        - spans.slotIds.length));
    }

    /**
     * Same as resetSlotFlags.
     */
    static void refreshSlotFlags(int cacheKey, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -34);
        if (spans == null) {
            return;
        }
        spans.unlinkGuarded(65280);
    }

    /**
     * Same build as buildModel, with only constant arguments changed: remap, key, reuse or
     * rebuild, then an optional lit copy.
     */
    final Model buildModelPlain(GfxContext gfxContext, int flags, Lighting lighting, int layoutId,
            boolean members, ModelBuilder2 colours) {
        Model model = null;
        int cacheFlags = flags;
        ObjectDefinition4 definition = null;
        if (layoutId != -1) {
            definition = SpriteCache.defaultRenderer.getLayout(layoutId, -896182926);
        }
        int[] ids = slotIds;
        if (null != definition && null != definition.groupIds) {
            ids = new int[definition.groupIds.length];
            for (int slot = 0; slot < definition.groupIds.length; slot++) {
                int mapped = (definition.groupIds[slot]);
                if (mapped >= 0 && mapped < slotIds.length) {
                    ids[slot] = slotIds[mapped];
                } else {
                    ids[slot] = -1;
                }
            }
        }
        if (lighting != null) {
            cacheFlags |= lighting.getFlags((byte) 17);
        }
        long key = computeKeyCrc(ids, layoutId, null != colours ? (colours.slotValues) : null, members,
                (short) 240);
        if (null != modelCache) {
            model = ((Model) modelCache.getAndRemoveByKey(key));
        }
        if (model == null || gfxContext.getCellWidth(model.getFlags(), cacheFlags) != 0) {
            if (model != null) {
                cacheFlags = gfxContext.getCellHeight(cacheFlags, model.getFlags());
            }
            int buildFlags = cacheFlags;
            boolean notReady = false;
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1 && !TileGrid.sharedSprite
                        .getPart(ids[index], -1926901102)
                        .isReady(members, null, 1414187685)) {
                    notReady = true;
                }
            }
            // As in buildModel, a null here means some part was not ready and nothing was cached.
            if (notReady) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1) {
                    parts[index] = TileGrid.sharedSprite.getPart(ids[index], -1393740852).loadModel(members, null,
                            (1994825250));
                }
            }
            if (null != definition && null != definition.modelTriplets) {
                for (int index = 0; index < definition.modelTriplets.length; index++) {
                    if (definition.modelTriplets[index] != null
                            && parts[index] != null) {
                        int offsetX = definition.modelTriplets[index][0];
                        int offsetY = definition.modelTriplets[index][1];
                        int offsetZ = definition.modelTriplets[index][2];
                        int rotationX = definition.modelTriplets[index][3];
                        int rotationY = definition.modelTriplets[index][4];
                        int rotationZ = definition.modelTriplets[index][5];
                        if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
                            parts[index].rotate(rotationX << 3, rotationY << 3, rotationZ << 3);
                        }
                        if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
                            parts[index].translate(offsetX, offsetY, offsetZ);
                        }
                    }
                }
            }
            ModelBuilder combined = new ModelBuilder(parts, parts.length);
            if (null != colours) {
                buildFlags |= 0x4000;
            }
            model = gfxContext.openCursor(combined, buildFlags, DefinitionCache.count * 680008929, 64,
                    855);
            if (null != colours) {
                for (int table = 0; table < 10; table++) {
                    for (int entry = 0; entry < (BrightnessSource.shortTables[table]).length; entry++) {
                        if ((colours.slotValues[table]
                                < ((SlotTable.regionData[table])[entry]).length)) {
                            model.recolour((BrightnessSource.shortTables[table])[entry],
                                    (SlotTable.regionData[table][entry][(colours.slotValues[table])]));
                        }
                    }
                }
            }
            // Storing the rebuilt model replaces what this key held before.
            if (modelCache != null) {
                model.setFlags(cacheFlags);
                modelCache.putSingle(model, key);
            }
        }
        if (lighting == null) {
            return model;
        }
        Model shaded = model.copy((byte) 1, cacheFlags, true);
        lighting.drawAt(shaded, 0, -248655599);
        return shaded;
    }

    /**
     * Empties modelCache, the same call that clearModelCache and resetModelCache make.
     */
    static void flushModelCache() {
        modelCache.resetChecked(1275949640);
    }

    /**
     * Same byte sequence and table as computeKeyCrc, less extra[5] to extra[9]. A
     * RuntimeException propagates without wrapping.
     */
    long keyCrc(int[] keys, int id, int[] extra, boolean flag) {
        long[] table = ByteReader.crc64Table;
        long crc = -1L;
        long crc1 = crc >>> 8 ^ table[(int) ((crc ^ (id >> 8)) & 0xff)];
        crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ id) & 0xff)];
        for (int k = 0; k < keys.length; k++) {
            long crc2 = crc1 >>> 8 ^ table[(int) ((crc1 ^ (keys[k] >> 24)) & 0xff)];
            long crc3 = crc2 >>> 8 ^ table[(int) ((crc2 ^ (keys[k] >> 16)) & 0xff)];
            long crc4 = crc3 >>> 8 ^ table[(int) ((crc3 ^ (keys[k] >> 8)) & 0xff)];
            crc1 = crc4 >>> 8 ^ table[(int) ((crc4 ^ keys[k]) & 0xff)];
        }
        // The result equals computeKeyCrc's for the same inputs only when extra is null, and extra
        // must hold at least five elements.
        if (extra != null) {
            for (int k = 0; k < 5; k++) {
                crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ extra[k]) & 0xff)];
            }
        }
        return crc1 >>> 8 ^ table[(int) ((crc1 ^ (flag ? 1 : 0)) & 0xff)];
    }

    /**
     * Same byte sequence as keyCrc, hashing five extra values and letting exceptions propagate
     * unwrapped.
     */
    long keyChecksum(int[] keys, int id, int[] extra, boolean flag) {
        long[] table = ByteReader.crc64Table;
        long crc = -1L;
        long crc1 = crc >>> 8 ^ table[(int) ((crc ^ (id >> 8)) & 0xff)];
        crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ id) & 0xff)];
        for (int k = 0; k < keys.length; k++) {
            long crc2 = crc1 >>> 8 ^ table[(int) ((crc1 ^ (keys[k] >> 24)) & 0xff)];
            long crc3 = crc2 >>> 8 ^ table[(int) ((crc2 ^ (keys[k] >> 16)) & 0xff)];
            long crc4 = crc3 >>> 8 ^ table[(int) ((crc3 ^ (keys[k] >> 8)) & 0xff)];
            crc1 = crc4 >>> 8 ^ table[(int) ((crc4 ^ keys[k]) & 0xff)];
        }
        if (extra != null) {
            for (int k = 0; k < 5; k++) {
                crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ extra[k]) & 0xff)];
            }
        }
        return crc1 >>> 8 ^ table[(int) ((crc1 ^ (flag ? 1 : 0)) & 0xff)];
    }

    /**
     * Same byte sequence as keyCrc, hashing five extra values and letting exceptions propagate
     * unwrapped.
     */
    long hashKeys(int[] keys, int id, int[] extra, boolean flag) {
        long[] table = ByteReader.crc64Table;
        long crc = -1L;
        long crc1 = crc >>> 8 ^ table[(int) ((crc ^ (id >> 8)) & 0xff)];
        crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ id) & 0xff)];
        for (int k = 0; k < keys.length; k++) {
            long crc2 = crc1 >>> 8 ^ table[(int) ((crc1 ^ (keys[k] >> 24)) & 0xff)];
            long crc3 = crc2 >>> 8 ^ table[(int) ((crc2 ^ (keys[k] >> 16)) & 0xff)];
            long crc4 = crc3 >>> 8 ^ table[(int) ((crc3 ^ (keys[k] >> 8)) & 0xff)];
            crc1 = crc4 >>> 8 ^ table[(int) ((crc4 ^ keys[k]) & 0xff)];
        }
        if (extra != null) {
            for (int k = 0; k < 5; k++) {
                crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ extra[k]) & 0xff)];
            }
        }
        return crc1 >>> 8 ^ table[(int) ((crc1 ^ (flag ? 1 : 0)) & 0xff)];
    }

    /**
     * The slot argument is matched against slot ids, not used as an index. It sums counts exactly
     * as sumCountsById does, with -1 returning 0.
     */
    public static int sumCountsBySlot(int cacheKey, int slot, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -40);
        if (spans == null) {
            return 0;
        }
        if (-1 == slot) {
            return 0;
        }
        int count = 0;
        for (int s = 0; s < spans.slotCounts.length; s++) {
            if (slot == spans.slotIds[s]) {
                count += spans.slotCounts[s];
            }
        }
        return count;
    }

    /**
     * Same build as buildModel, with only constant arguments changed.
     */
    final Model buildModelMasked(GfxContext gfxContext, int flags, Lighting lighting, int layoutId,
            boolean members, ModelBuilder2 colours) {
        Model model = null;
        int cacheFlags = flags;
        ObjectDefinition4 definition = null;
        if (layoutId != -1) {
            definition = SpriteCache.defaultRenderer.getLayout(layoutId, -351933913);
        }
        int[] ids = slotIds;
        if (null != definition && null != definition.groupIds) {
            ids = new int[definition.groupIds.length];
            for (int slot = 0; slot < definition.groupIds.length; slot++) {
                int mapped = (definition.groupIds[slot]);
                if (mapped >= 0 && mapped < slotIds.length) {
                    ids[slot] = slotIds[mapped];
                } else {
                    ids[slot] = -1;
                }
            }
        }
        // These lighting flags become part of the stored tag and of the lit copy, but not of the
        // key.
        if (lighting != null) {
            cacheFlags |= lighting.getFlags((byte) 5);
        }
        long key = computeKeyCrc(ids, layoutId, null != colours ? (colours.slotValues) : null, members,
                (short) 240);
        if (null != modelCache) {
            model = ((Model) modelCache.getAndRemoveByKey(key));
        }
        if (model == null || gfxContext.getCellWidth(model.getFlags(), cacheFlags) != 0) {
            if (model != null) {
                cacheFlags = gfxContext.getCellHeight(cacheFlags, model.getFlags());
            }
            int buildFlags = cacheFlags;
            boolean notReady = false;
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1 && !TileGrid.sharedSprite
                        .getPart(ids[index], -1754432278)
                        .isReady(members, null, 1088458775)) {
                    notReady = true;
                }
            }
            // Returning null here leaves modelCache without a model for this key.
            if (notReady) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1) {
                    parts[index] = TileGrid.sharedSprite.getPart(ids[index], -1659575716).loadModel(members, null,
                            (1994825250));
                }
            }
            if (null != definition && null != definition.modelTriplets) {
                for (int index = 0; index < definition.modelTriplets.length; index++) {
                    if (definition.modelTriplets[index] != null
                            && parts[index] != null) {
                        int offsetX = definition.modelTriplets[index][0];
                        int offsetY = definition.modelTriplets[index][1];
                        int offsetZ = definition.modelTriplets[index][2];
                        int rotationX = definition.modelTriplets[index][3];
                        int rotationY = definition.modelTriplets[index][4];
                        int rotationZ = definition.modelTriplets[index][5];
                        if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
                            parts[index].rotate(rotationX << 3, rotationY << 3, rotationZ << 3);
                        }
                        if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
                            parts[index].translate(offsetX, offsetY, offsetZ);
                        }
                    }
                }
            }
            ModelBuilder combined = new ModelBuilder(parts, parts.length);
            if (null != colours) {
                buildFlags |= 0x4000;
            }
            model = gfxContext.openCursor(combined, buildFlags, DefinitionCache.count * 680008929, 64,
                    855);
            if (null != colours) {
                for (int table = 0; table < 10; table++) {
                    for (int entry = 0; entry < (BrightnessSource.shortTables[table]).length; entry++) {
                        if ((colours.slotValues[table]
                                < ((SlotTable.regionData[table])[entry]).length)) {
                            model.recolour((BrightnessSource.shortTables[table])[entry],
                                    (SlotTable.regionData[table][entry][(colours.slotValues[table])]));
                        }
                    }
                }
            }
            // The stored tag is cacheFlags, without the 0x4000 bit added for colours.
            if (modelCache != null) {
                model.setFlags(cacheFlags);
                modelCache.putSingle(model, key);
            }
        }
        if (lighting == null) {
            return model;
        }
        Model shaded = model.copy((byte) 1, cacheFlags, true);
        lighting.drawAt(shaded, 0, -388327496);
        return shaded;
    }

    /**
     * Starts with one empty slot, so the setters always have arrays to copy and grow them only
     * when slot is 1 or more.
     */
    Spans() {
        slotIds = new int[] { -1 };
        slotCounts = new int[] { 0 };
    }

    /**
     * Same byte sequence as keyCrc, hashing five extra values and letting exceptions propagate
     * unwrapped.
     */
    long crcHash(int[] keys, int id, int[] extra, boolean flag) {
        long[] table = ByteReader.crc64Table;
        long crc = -1L;
        long crc1 = crc >>> 8 ^ table[(int) ((crc ^ (id >> 8)) & 0xff)];
        crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ id) & 0xff)];
        for (int k = 0; k < keys.length; k++) {
            long crc2 = crc1 >>> 8 ^ table[(int) ((crc1 ^ (keys[k] >> 24)) & 0xff)];
            long crc3 = crc2 >>> 8 ^ table[(int) ((crc2 ^ (keys[k] >> 16)) & 0xff)];
            long crc4 = crc3 >>> 8 ^ table[(int) ((crc3 ^ (keys[k] >> 8)) & 0xff)];
            crc1 = crc4 >>> 8 ^ table[(int) ((crc4 ^ keys[k]) & 0xff)];
        }
        if (extra != null) {
            for (int k = 0; k < 5; k++) {
                crc1 = crc1 >>> 8 ^ table[(int) ((crc1 ^ extra[k]) & 0xff)];
            }
        }
        return crc1 >>> 8 ^ table[(int) ((crc1 ^ (flag ? 1 : 0)) & 0xff)];
    }

    /**
     * Same as setVersionAndClear: stores the scaled count, then empties modelCache, because the
     * key does not include it.
     */
    static void setVersionAndFlush(int count) {
        DefinitionCache.count = 1842226977 * count;
        modelCache.resetChecked(1275949640);
    }

    /**
     * Same rules and result as countFreeSlots.
     */
    public static int countEmptySlots(int cacheKey, boolean members) {
        if (members) {
            return 0;
        }
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -7);
        if (spans == null) {
            return ((Inventories.provider.getContainer(cacheKey, 1510670373).baseValue) * -2032547975);
        }
        int empty = 0;
        for (int s = 0; s < spans.slotIds.length; s++) {
            if (-1 == spans.slotIds[s]) {
                empty++;
            }
        }
        return (empty
                + (((Inventories.provider.getContainer(cacheKey, 1043512195).baseValue) * -2032547975)
                        - spans.slotIds.length));
    }

    /**
     * Empties modelCache, like clearModelCache and flushModelCache.
     */
    static void resetModelCache() {
        modelCache.resetChecked(1275949640);
    }

    /**
     * Same as sumCountsById: slot is compared against the stored ids, and -1 returns 0.
     */
    public static int sumCountsByKey(int cacheKey, int slot, boolean members) {
        Spans spans = CollisionCache.lookupCachedEntry(cacheKey, members, (byte) -80);
        if (spans == null) {
            return 0;
        }
        if (-1 == slot) {
            return 0;
        }
        int count = 0;
        // The bound comes from slotCounts while slotIds is read, so both arrays must stay the same
        // length.
        for (int s = 0; s < spans.slotCounts.length; s++) {
            if (slot == spans.slotIds[s]) {
                count += spans.slotCounts[s];
            }
        }
        return count;
    }

    /**
     * Same build as buildModel, with only constant arguments changed.
     */
    final Model buildModelTinted(GfxContext gfxContext, int flags, Lighting lighting, int layoutId,
            boolean members, ModelBuilder2 colours) {
        Model model = null;
        int cacheFlags = flags;
        ObjectDefinition4 definition = null;
        if (layoutId != -1) {
            definition = SpriteCache.defaultRenderer.getLayout(layoutId, -2038029756);
        }
        int[] ids = slotIds;
        if (null != definition && null != definition.groupIds) {
            ids = new int[definition.groupIds.length];
            for (int slot = 0; slot < definition.groupIds.length; slot++) {
                int mapped = (definition.groupIds[slot]);
                if (mapped >= 0 && mapped < slotIds.length) {
                    ids[slot] = slotIds[mapped];
                } else {
                    ids[slot] = -1;
                }
            }
        }
        // The lighting flags are merged before the key is computed, but the key does not include
        // them.
        if (lighting != null) {
            cacheFlags |= lighting.getFlags((byte) 76);
        }
        long key = computeKeyCrc(ids, layoutId, null != colours ? (colours.slotValues) : null, members,
                (short) 240);
        if (null != modelCache) {
            model = ((Model) modelCache.getAndRemoveByKey(key));
        }
        if (model == null || gfxContext.getCellWidth(model.getFlags(), cacheFlags) != 0) {
            if (model != null) {
                cacheFlags = gfxContext.getCellHeight(cacheFlags, model.getFlags());
            }
            int buildFlags = cacheFlags;
            boolean notReady = false;
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1 && !TileGrid.sharedSprite
                        .getPart(ids[index], -1401015168)
                        .isReady(members, null, 1279243427)) {
                    notReady = true;
                }
            }
            // Returning null here caches nothing, so the next call checks readiness again.
            if (notReady) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1) {
                    parts[index] = TileGrid.sharedSprite.getPart(ids[index], -1328630487).loadModel(members, null,
                            (1994825250));
                }
            }
            if (null != definition && null != definition.modelTriplets) {
                for (int index = 0; index < definition.modelTriplets.length; index++) {
                    if (definition.modelTriplets[index] != null
                            && parts[index] != null) {
                        int offsetX = definition.modelTriplets[index][0];
                        int offsetY = definition.modelTriplets[index][1];
                        int offsetZ = definition.modelTriplets[index][2];
                        int rotationX = definition.modelTriplets[index][3];
                        int rotationY = definition.modelTriplets[index][4];
                        int rotationZ = definition.modelTriplets[index][5];
                        if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
                            parts[index].rotate(rotationX << 3, rotationY << 3, rotationZ << 3);
                        }
                        if (0 != offsetX || offsetY != 0 || offsetZ != 0) {
                            parts[index].translate(offsetX, offsetY, offsetZ);
                        }
                    }
                }
            }
            ModelBuilder combined = new ModelBuilder(parts, parts.length);
            if (null != colours) {
                buildFlags |= 0x4000;
            }
            model = gfxContext.openCursor(combined, buildFlags, DefinitionCache.count * 680008929, 64,
                    855);
            if (null != colours) {
                for (int table = 0; table < 10; table++) {
                    for (int entry = 0; entry < (BrightnessSource.shortTables[table]).length;
                            entry++) {
                        if ((colours.slotValues[table]
                                < ((SlotTable.regionData[table])[entry]).length)) {
                            model.recolour((BrightnessSource.shortTables[table])[entry],
                                    (SlotTable.regionData[table][entry][(colours.slotValues[table])]));
                        }
                    }
                }
            }
            if (modelCache != null) {
                model.setFlags(cacheFlags);
                modelCache.putSingle(model, key);
            }
        }
        // Without lighting, the object held in modelCache is returned directly.
        if (lighting == null) {
            return model;
        }
        Model shaded = model.copy((byte) 1, cacheFlags, true);
        lighting.drawAt(shaded, 0, -897082404);
        return shaded;
    }

    /**
     * Computes a table-driven CRC over data from index from up to to, exclusive, starting at all
     * ones and inverting at the end, so an empty range (from >= to) returns 0. Only the low byte
     * of crc ^ data[k] indexes the table, so the sign of a data byte does not matter. A bad index
     * or a null array leaves as a wrapped RuntimeException.
     */
    static int computeCrc32(byte[] data, int from, int to, byte unused) {
        try {
            int crc = -1;
            for (int k = from; k < to; k++) {
                crc = crc >>> 8 ^ ByteReader.crc32Table[(crc ^ data[k]) & 0xff];
            }
            // The final inversion sets this result apart from the CRC-64 key methods, which return
            // their register as it is.
            return ~crc;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    new StringBuilder().append("afx.m(")
                            .append(')')
                            .toString());
        }
    }
}
