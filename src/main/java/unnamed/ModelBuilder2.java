/*
 * Builds and caches composite models for one appearance made of numbered slots. slotFlags holds a
 * tagged id per slot, slotModels holds optional per-slot model lists and colour data, slotValues
 * picks colours, and mirrored and seqId adjust the result. Every setter changes one of these and
 * then recomputes hash, which is the key the body builders use in largeCache and the head builders
 * use in smallCache. When animationId is set, the build methods hand off to an NpcProvider entry;
 * otherwise they reuse a fitting cached model, or check every part is loaded, then assemble,
 * recolour and cache a new one, and apply regions and angles to a duplicate. Static methods set
 * NodeList.count, whose value goes into each build, and reset, trim or count the two shared
 * caches; formatLong and renderComponent do not touch the model code.
 */
package unnamed;

/**
 * Instance fields are read and written without locking; only the two static caches are guarded,
 * and each access to one is done while holding the lock of that cache object, with the two locks
 * never nested.
 */
public class ModelBuilder2 {
    /**
     * Bit 30 tags a slot whose id is resolved through ObjectDefinitionLoader.getDefinition; the
     * build loops test this bit before FLAG_SPRITE, so a value carrying both tags is handled as a
     * model.
     */
    public static final int FLAG_MODEL = 1073741824;
    /**
     * Bit 31, the sign bit, tags a slot whose id is resolved through IndexCache.getOrLoad, so
     * every sprite-tagged slot value is negative as an int.
     */
    public static final int FLAG_SPRITE = -2147483648;
    /**
     * Keeps the low 30 bits and strips both tags; for example (12 | FLAG_SPRITE) & ID_MASK gives
     * back 12. An id needs to fit in 30 bits, or its top bits would be read as tags.
     */
    static final int ID_MASK = 1073741823;
    /**
     * Maps a position 0 to 7 to the slotFlags index the sprite setters write, e.g. position 2
     * writes slot 4 and position 7 writes slot 0. Slots 1, 2, 3 and 5 are not reachable through
     * it, and a position outside 0..7 throws before the slot or hash changes.
     */
    static final int[] SLOT_INDEX = {
            8, 11, 4, 6, 9, 7, 10, 0
    };
    // Each slot holds an id tagged with FLAG_MODEL or FLAG_SPRITE, or 0 when empty.
    int[] slotFlags;
    /**
     * Chooses the alternate body and head lists of each slotModels entry when hashing and is
     * passed to every worn and head model call; each of its setters rehashes, because the key
     * depends on it.
     */
    public boolean mirrored;
    /**
     * One colour choice per recolour group. Builders and the hash read indices 0 to 9, so the
     * array needs at least 10 entries, and each entry has to be 0 or more, since only the upper
     * end is compared against the SlotTable.regionData row before indexing.
     */
    public int[] slotValues;
    // Int and long fields are stored multiplied by an odd constant and decoded on every read.
    long lastKey;
    /**
     * When the decoded value is not -1, every body and head builder ignores the slots and returns
     * what modelSource.lookup builds for this id.
     */
    public int animationId = -1738588589;
    /**
     * Encoded cache key for the current appearance, written only by computeHash and updateHash.
     * Code that changes slotFlags, slotModels, slotValues, mirrored or seqId without going through
     * a setter must call computeHash afterwards, or builds keep hitting the model cached under the
     * old key.
     */
    long hash;
    /**
     * Encoded id handed to NpcCache.loadNpc, whose result supplies per-slot offsets and rotations
     * (modelTriplets) and the transform matrices; a decoded -1 means neither is loaded.
     */
    int seqId;
    /**
     * Optional per-slot data indexed like slotFlags; a null array or a null entry means null is
     * passed as the data argument of that slot's model calls, and the hash skips it.
     */
    ModelData5[] slotModels;
    /**
     * Body models keyed by the appearance hash, or by that hash with override ids xored in; every
     * read and write locks on this object.
     */
    static ObjectCache largeCache = new ObjectCache(260);
    /**
     * Head models keyed by the appearance hash and three-part models keyed by packed ids share
     * this one cache and its key space.
     */
    static ObjectCache smallCache = new ObjectCache(5);

    /**
     * Stores a new NodeList.count and empties both caches, because each cached model was built
     * with the old count and would otherwise keep it; the two resets happen under separate locks,
     * one after the other.
     */
    public static void updateClock(int extra) {
        // Stored encoded; the builders read it back as -653859495 * NodeList.count.
        NodeList.count = -1455353111 * extra;
        synchronized(smallCache) {
            smallCache.reset();
        }
        synchronized(largeCache) {
            largeCache.reset();
        }
    }

    /**
     * Replaces the whole appearance in one call. The arrays are kept by reference, so later
     * changes the caller makes inside flags, models or values show up in builds but not in hash
     * until computeHash runs again.
     */
    public void setModelData(int seq, int[] flags, ModelData5[] models, int[] values, boolean mirror, int animation, int ignored) {
        try {
            // seqId is rewritten only when the decoded value differs; computeHash below rehashes
            // in both cases.
            if(seq != -1139927433 * this.seqId) {
                this.seqId = -1358519481 * seq;
            }

            this.slotFlags = flags;
            this.slotModels = models;
            this.slotValues = values;
            this.mirrored = mirror;
            // Passing -1 keeps slot-based building; any other value makes every builder delegate
            // to modelSource.lookup.
            this.animationId = animation * 1738588589;
            // Runs after all fields are set because the hash reads every one of them; a null flags
            // array or a values array shorter than 10 throws here and is wrapped by the catch.
            this.computeHash(-1825946369);
        } catch (RuntimeException e) {
            // Failures leave through ExceptionWrapper.wrapException with a fixed tag for this
            // method, so all wrapped methods share one rethrow path.
            throw ExceptionWrapper.wrapException(e, "ts.m(" + ')');
        }
    }

    /**
     * Puts a sprite-tagged id into the slot that SLOT_INDEX maps the position to, but only when
     * modelKey returns an entry for the id; on null the slot keeps its old value and hash is left
     * as it was.
     */
    public void setSlotSprite(int slot, int spriteId, IndexCache modelKey, int ignored) {
        try {
            // Mapping first means a bad position throws before modelKey is asked for anything.
            int index = SLOT_INDEX[slot];
            if(modelKey.getOrLoad(spriteId, (byte) -27) == null) {
                return;
            }

            // Replaces whatever tag the slot had; for example position 0 with spriteId 12 stores
            // 12 | FLAG_SPRITE into slotFlags[8].
            this.slotFlags[index] = spriteId | FLAG_SPRITE;
            this.computeHash(-2028635962);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ts.f(" + ')');
        }
    }

    /**
     * slot indexes slotValues directly, without SLOT_INDEX, and value is not range checked here; a
     * value past the end of a SlotTable.regionData row simply leaves that colour unchanged in
     * later builds.
     */
    public void setSlotValue(int slot, int value, byte ignored) {
        try {
            this.slotValues[slot] = value;
            // Rehashing makes the next build miss any model cached under the old colour choice.
            this.computeHash(-2069932750);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ts.d(" + ')');
        }
    }

    /**
     * Empties both caches without touching NodeList.count.
     */
    public static void clearCaches() {
        // Resets largeCache first and smallCache second, the reverse of the clock setters; since
        // each lock is released before the next is taken, the order does not matter for locking.
        synchronized(largeCache) {
            largeCache.reset();
        }

        synchronized(smallCache) {
            smallCache.reset();
        }

    }

    /**
     * Same effect as updateClock: new NodeList.count, then both caches emptied.
     */
    public static void syncClock(int extra) {
        NodeList.count = -1455353111 * extra;
        synchronized(smallCache) {
            smallCache.reset();
        }

        synchronized(largeCache) {
            largeCache.reset();
        }

    }

    /**
     * Returns what ObjectCache.countUnflagged reports for largeCache, read under its lock;
     * getLargeCacheTotal, getLargeCacheSize and getLargeCacheFree return the same value.
     */
    public static int getLargeCacheCount() {
        synchronized(largeCache) {
            return largeCache.countUnflagged();
        }
    }

    /** Same as buildCachedModel: the name the model widgets use for it. */
    public Model getModel(GfxContext scene, int flags, NpcCache animSource, IndexCache modelKey, NpcProvider modelSource, ObjectDefinitionLoader modelFactory, StoreLookup recolor, EventHandler retexture, RegionData primaryRegion, RegionData secondaryRegion, RegionData[] regions, int[] angles, int baseAngle, boolean cacheResult, EntityDefinition2 entity, int ignored) {
        // All arguments, including ignored, pass through unchanged, so both names share one result
        // and one failure path.
        return this.buildCachedModel(scene, flags, animSource, modelKey, modelSource, modelFactory, recolor, retexture, primaryRegion, secondaryRegion, regions, angles, baseAngle, cacheResult, entity, ignored);
    }

    /**
     * Builds the full body model for the current appearance, or returns null when a needed part is
     * not loaded and no fitting earlier model is cached. Apart from the animationId hand-off, the
     * returned model is produced by model.duplicate, and regions and angles are applied to that
     * duplicate, not to the model held in largeCache.
     */
    public Model buildCachedModel(GfxContext scene, int flags, NpcCache animSource, IndexCache modelKey, NpcProvider modelSource, ObjectDefinitionLoader modelFactory, StoreLookup recolor, EventHandler retexture, RegionData primaryRegion, RegionData secondaryRegion, RegionData[] regions, int[] angles, int baseAngle, boolean cacheResult, EntityDefinition2 entity, int ignored) {
        try {
            // A set animationId skips slots, overrides, caches and lastKey entirely; the
            // NpcProvider entry is given the same regions, angles and base angle.
            if(1307068965 * this.animationId != -1) {
                return modelSource.lookup(this.animationId * 1307068965, 1676415968).buildModel(scene, flags, animSource, recolor, retexture, primaryRegion, secondaryRegion, regions, angles, baseAngle, null, (byte) -122);
            }
            int modelFlags = flags;
            // Starts from the appearance hash; the overrides below xor their changes into it, so
            // an overridden look is cached under its own key.
            long key = this.hash * 4566657034906212007L;
            // slots refers to slotFlags itself until an override needs to change it; then it
            // becomes a private copy, so the stored appearance is never altered by an override.
            int[] slots = this.slotFlags;
            boolean overrideFirst = false;
            boolean overrideSecond = false;
            // Only primaryRegion can carry an override; its sequence may hold two ids, read from
            // ambientSoundId and ambientVolume, and a decoded value of 0 or more turns that
            // override on.
            if(primaryRegion != null) {
                ConfigDefinition3 override = primaryRegion.getSequence(857831248);
                if(null != override && (override.ambientSoundId * -1247699749 >= 0 || -1707571085 * override.ambientVolume >= 0)) {
                    // Copied element by element so the writes below land in the copy, not in
                    // slotFlags.
                    slots = new int[this.slotFlags.length];
                    for(int i = 0; i < slots.length; ++i) {
                        slots[i] = this.slotFlags[i];
                    }

                    // The first override applies only when entity.width decodes to a slot index
                    // other than -1; that slot is the target, and every slot listed in
                    // entity.animationIds is emptied along with it.
                    if(override.ambientSoundId * -1247699749 >= 0 && -1 != -549009533 * entity.width) {
                        overrideFirst = true;
                        // The value 65535 means remove: the target and its linked slots are all
                        // emptied and the high 32 bits of key are inverted.
                        if(65535 == -1247699749 * override.ambientSoundId) {
                            slots[entity.width * -549009533] = 0;
                            for(int i = 0; i < entity.animationIds.length; ++i) {
                                slots[entity.animationIds[i]] = 0;
                            }

                            // For example a key of 0x0000000500000007 becomes 0xFFFFFFFA00000007.
                            key ^= 0xffffffff00000000L;
                        } else {
                            // Otherwise the target slot gets the id tagged as a model, e.g. 1200
                            // becomes 1200 | FLAG_MODEL, and the linked slots are emptied after
                            // it.
                            slots[entity.width * -549009533] = override.ambientSoundId * -1247699749 | FLAG_MODEL;
                            for(int i = 0; i < entity.animationIds.length; ++i) {
                                slots[entity.animationIds[i]] = 0;
                            }

                            // The tagged value goes into the high half of key. Its bit 31 is
                            // clear, so widening adds no sign bits; e.g. 1200 | FLAG_MODEL is
                            // 0x400004B0 and shifts to 0x400004B000000000.
                            key ^= (long) slots[entity.width * -549009533] << 32;
                        }
                    }

                    // The second override works like the first, with entity.height as target slot,
                    // entity.modelIds as linked slots and the low half of key.
                    if(-1707571085 * override.ambientVolume >= 0 && -1 != entity.height * -1417962037) {
                        overrideSecond = true;
                        if(-1707571085 * override.ambientVolume == 65535) {
                            slots[-1417962037 * entity.height] = 0;
                            for(int i = 0; i < entity.modelIds.length; ++i) {
                                slots[entity.modelIds[i]] = 0;
                            }

                            // Inverts only the low 32 bits, so removing via the first override and
                            // removing via the second give different keys.
                            key ^= 0xffffffffL;
                        } else {
                            slots[-1417962037 * entity.height] = -1707571085 * override.ambientVolume | FLAG_MODEL;
                            for(int i = 0; i < entity.modelIds.length; ++i) {
                                slots[entity.modelIds[i]] = 0;
                            }

                            // The tagged value is positive, because the id decoded as 0 or more
                            // and only bit 30 is added, so sign extension leaves the high half of
                            // key alone.
                            key ^= (long) slots[entity.height * -1417962037];
                        }
                    }
                }
            }

            boolean hasRegions = false;
            // regions may be null; regionCount is then 0 and every later region loop is skipped.
            int regionCount = null != regions ? regions.length : 0;
            for(int i = 0; i < regionCount; ++i) {
                if(null != regions[i]) {
                    // Each non-null region adds the flags it needs on the model and marks that the
                    // result must be transformed.
                    modelFlags |= regions[i].getRequiredFlags((byte) 18);
                    hasRegions = true;
                }
            }

            if(null != primaryRegion) {
                modelFlags |= primaryRegion.getRequiredFlags((byte) 107);
                hasRegions = true;
            }

            if(null != secondaryRegion) {
                modelFlags |= secondaryRegion.getRequiredFlags((byte) 119);
                hasRegions = true;
            }

            // Only entries other than -1 count; an array holding nothing but -1 behaves like a
            // null one.
            boolean hasAngles = false;
            if(angles != null) {
                for(int i = 0; i < angles.length; ++i) {
                    if(angles[i] != -1) {
                        // Flag 32 is added for the angle pass, and ORing it again for more entries
                        // changes nothing.
                        modelFlags |= 32;
                        hasAngles = true;
                    }
                }
            }

            Model model;
            // The looked-up model may still be rejected below when its flags do not fit
            // modelFlags.
            synchronized(largeCache) {
                model = (Model) largeCache.get(key);
            }

            ObjectDefinition4 config = null;
            // The config is loaded on cache hits too, because the transform pass at the end needs
            // its matrices.
            if(this.seqId * -1139927433 != -1) {
                config = animSource.loadNpc(this.seqId * -1139927433, -2050744525);
            }

            // A non-zero getCellWidth result for the cached model's flags against modelFlags
            // forces a rebuild, just as a miss does.
            if(model == null || scene.getCellWidth(model.getModelFlags(), modelFlags) != 0) {
                if(model != null) {
                    // When an unfit cached model is replaced, modelFlags becomes
                    // scene.getCellHeight of the requested and old flags, and that value is used
                    // for building, locking and duplicating from here on.
                    modelFlags = scene.getCellHeight(modelFlags, model.getModelFlags());
                }

                int buildFlags = modelFlags;
                boolean missing = false;
                // The first pass only checks readiness, so nothing is assembled unless every slot
                // can be; one slot that is not ready is enough to set missing, yet the loop still
                // visits every slot.
                for(int slot = 0; slot < slots.length; ++slot) {
                    int value = slots[slot];
                    ModelData5 data = null;
                    boolean overridden = false;
                    // A slot counts as overridden when it is an override's target or one of its
                    // linked slots; its slotModels entry is then not passed on, so the override id
                    // is checked with null data.
                    if(overrideFirst) {
                        if(slot != -549009533 * entity.width) {
                            for(int i = 0; i < entity.animationIds.length; ++i) {
                                if(entity.animationIds[i] == slot) {
                                    overridden = true;
                                    break;
                                }
                            }
                        } else {
                            overridden = true;
                        }
                    }

                    if(overrideSecond) {
                        if(slot != entity.height * -1417962037) {
                            for(int i = 0; i < entity.modelIds.length; ++i) {
                                if(slot == entity.modelIds[i]) {
                                    overridden = true;
                                    break;
                                }
                            }
                        } else {
                            overridden = true;
                        }
                    }

                    // Model-tagged slots are checked through their definition and sprite-tagged
                    // slots through the IndexCache entry; an empty slot, value 0, matches neither
                    // and needs nothing.
                    if(0 != (value & FLAG_MODEL)) {
                        if(!overridden && this.slotModels != null && null != this.slotModels[slot]) {
                            data = this.slotModels[slot];
                        }

                        if(!modelFactory.getDefinition(value & ID_MASK, -1370474397).isWornModelReady(this.mirrored, data, 1675688704)) {
                            missing = true;
                        }
                    } else if(0 != (value & FLAG_SPRITE) && !modelKey.getOrLoad(value & ID_MASK, (byte) 45).isReady(-1244723311)) {
                        missing = true;
                    }
                }

                // While a part is missing, the model stored under lastKey is tried instead, and it
                // is returned as stored, without new recolouring or locking.
                if(missing) {
                    if(this.lastKey * 8675243063858770637L != -1L) {
                        synchronized(largeCache) {
                            model = (Model) largeCache.get(8675243063858770637L * this.lastKey);
                        }
                    }

                    // The fallback must exist and have fitting flags; otherwise the caller gets
                    // null and has to ask again later.
                    if(model == null || scene.getCellWidth(model.getModelFlags(), modelFlags) != 0) {
                        return null;
                    }
                } else {
                    // parts keeps slot positions, leaving null for empty slots and for slots whose
                    // part came back null, and its full length is passed to ModelBuilder.
                    ModelBuilder[] parts = new ModelBuilder[slots.length];
                    for(int slot = 0; slot < slots.length; ++slot) {
                        int value = slots[slot];
                        ModelData5 data = null;
                        boolean overridden = slot == 5 && overrideFirst || slot == 3 && overrideSecond;
                        if((value & FLAG_MODEL) != 0) {
                            if(!overridden && null != this.slotModels && null != this.slotModels[slot]) {
                                data = this.slotModels[slot];
                            }

                            // A null worn model leaves that slot out of the build, and the
                            // remaining parts are still assembled.
                            ModelBuilder part = modelFactory.getDefinition(value & ID_MASK, -1617441237).getWornModel(this.mirrored, data, 1994825250);
                            if(part != null) {
                                parts[slot] = part;
                            }
                        } else if(0 != (value & FLAG_SPRITE)) {
                            ModelBuilder part = modelKey.getOrLoad(value & ID_MASK, (byte) -36).getModel(-1614063768);
                            if(null != part) {
                                parts[slot] = part;
                            }
                        }
                    }

                    // modelTriplets is read by slot position, so it must not be longer than slots.
                    // Each row holds offset x, y, z, then rotations x, y, z in 2048ths of a turn, as
                    // in config.buildTransforms, the matrices the angle pass below takes off and puts back.
                    if(config != null && null != config.modelTriplets) {
                        for(int slot = 0; slot < config.modelTriplets.length; ++slot) {
                            // Slots with no built part skip their row.
                            if(parts[slot] != null) {
                                int rotX = 0;
                                int rotY = 0;
                                int rotZ = 0;
                                int offsetX = 0;
                                int offsetY = 0;
                                int offsetZ = 0;
                                // A null row leaves all six values at 0, so neither rotate nor
                                // translate runs for that part.
                                if(null != config.modelTriplets[slot]) {
                                    // Rotations are scaled by 8 into the 16384ths rotate takes.
                                    rotX = config.modelTriplets[slot][3] << 3;
                                    // For example a row value of 512, a quarter of 2048, becomes
                                    // 4096, a quarter of 16384.
                                    rotY = config.modelTriplets[slot][4] << 3;
                                    rotZ = config.modelTriplets[slot][5] << 3;
                                    offsetX = config.modelTriplets[slot][0];
                                    offsetY = config.modelTriplets[slot][1];
                                    offsetZ = config.modelTriplets[slot][2];
                                }

                                // Rotation runs before translation, so the offset itself is not turned.
                                if(0 != rotX || 0 != rotY || rotZ != 0) {
                                    parts[slot].rotate(rotX, rotY, rotZ);
                                }

                                // Zero offsets skip translate, as zero rotations skip rotate.
                                if(0 != offsetX || 0 != offsetY || 0 != offsetZ) {
                                    parts[slot].translate(offsetX, offsetY, offsetZ);
                                }
                            }
                        }
                    }

                    // The decoded NodeList.count is passed into every build. That is why the
                    // methods that change it also clear both caches.
                    model = scene.openCursor(new ModelBuilder(parts, parts.length), buildFlags | 16384, -653859495 * NodeList.count, 64, 850);
                    // For each of 10 groups, every colour in BrightnessSource.shortTables[i] is
                    // swapped for the entry slotValues[i] picks in SlotTable.regionData[i][j];
                    // e.g. slotValues[2] = 3 replaces shortTables[2][j] with regionData[2][j][3].
                    for(int i = 0; i < 10; ++i) {
                        for(int j = 0; j < BrightnessSource.shortTables[i].length; ++j) {
                            // A choice at or past the end of this row leaves the colour as built,
                            // so rows of different lengths within a group are handled one by one.
                            if(this.slotValues[i] < SlotTable.regionData[i][j].length) {
                                model.replaceColour(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][this.slotValues[i]]);
                            }
                        }
                    }

                    // Runs on every fresh build, before the model is locked or stored, and not on
                    // cache hits or the fallback.
                    model.prepare();
                    // With cacheResult false the model is built for this call only, nothing is
                    // stored and lastKey still names the earlier entry.
                    if(cacheResult) {
                        // Locked with modelFlags, possibly the getCellHeight merge, so later
                        // lookups compare against that set.
                        model.lockFlags(modelFlags);
                        synchronized(largeCache) {
                            largeCache.putSingle(model, key);
                        }

                        // Stored encoded; this is the key after overrides, so a later fallback can
                        // return an overridden look.
                        this.lastKey = 7196136016371911173L * key;
                    }
                }
            }

            // Cache hits, fallbacks and fresh builds all meet here, and the transforms below are
            // applied to this duplicate rather than to model.
            Model copy = model.duplicate((byte) 4, modelFlags, true);
            // Without regions or angles the plain duplicate is the result, and the config's
            // matrices are never built.
            if(!hasRegions && !hasAngles) {
                return copy;
            }

            // transforms is indexed by angle group, so when angles are given it has to be at least
            // as long as angles.
            Matrix[] transforms = null;
            if(null != config) {
                transforms = config.buildTransforms((short) -19401);
            }

            if(hasAngles && transforms != null) {
                for(int i = 0; i < angles.length; ++i) {
                    if(transforms[i] != null) {
                        // Group i is picked by the bit mask 1 << i, e.g. group 3 uses mask 8, so
                        // 32 groups at most can be addressed this way.
                        copy.transform(transforms[i], 1 << i, true);
                    }
                }
            }

            // Region i acts only on vertices of group mask 1 << i; mask doubles each step, so the
            // third region uses 4.
            int index = 0;
            int mask = 1;
            while(index < regionCount) {
                if(regions[index] != null) {
                    // A null entry is skipped but still uses up its mask bit, so region i always
                    // pairs with group i.
                    regions[index].applyMasked(copy, 0, mask, 1804834101);
                }

                ++index;
                mask <<= 1;
            }

            if(hasAngles) {
                for(int i = 0; i < angles.length; ++i) {
                    if(-1 != angles[i]) {
                        // The angle is made relative to baseAngle and wrapped into 0..16383; e.g.
                        // angle 100 with baseAngle 16000 gives (100 - 16000) & 16383 = 484.
                        int angle = angles[i] - baseAngle & 16383;
                        Matrix rotation = new Matrix();
                        // Builds a rotation about the Y axis (0, 1, 0) by that angle in radians
                        // and applies it only to group i.
                        rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.angleToRadiansExact(angle));
                        copy.transform(rotation, 1 << i, false);
                    }
                }
            }

            if(hasAngles && null != transforms) {
                for(int i = 0; i < angles.length; ++i) {
                    if(transforms[i] != null) {
                        copy.transform(transforms[i], 1 << i, false);
                    }
                }
            }

            // With both regions present RegionMerger applies them together; otherwise whichever
            // one exists is applied alone.
            if(null != primaryRegion && null != secondaryRegion) {
                RegionMerger.applyBoth(copy, primaryRegion, secondaryRegion, 2136906524);
            } else if(null != primaryRegion) {
                primaryRegion.applyTo(copy, 0, 480743702);
            } else if(secondaryRegion != null) {
                secondaryRegion.applyTo(copy, 0, 727899608);
            }

            return copy;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ts.n(" + ')');
        }
    }

    /**
     * Passes size to expireEntriesChecked on both caches, large first, each under its own lock;
     * the same size goes to both even though they were created with 260 and 5.
     */
    public static void setCacheSize(int size) {
        synchronized(largeCache) {
            largeCache.expireEntriesChecked(size, (short) 160);
        }

        synchronized(smallCache) {
            smallCache.expireEntriesChecked(size, (short) 160);
        }

    }

    /**
     * Builds a model from three IndexCache entries' head models, cached in smallCache under a key
     * packed from the three ids; colours still come from this instance's slotValues.
     */
    public Model buildComposite(GfxContext scene, int flags, IndexCache modelKey, LocCache modelSet, RegionData region, int first, int second, int third, byte ignored) {
        try {
            // The region's required flags join only when a region is given.
            int headFlags = region != null ? flags | region.getRequiredFlags((byte) 3) : flags;
            // third fills bits 32 and up, second bits 16 to 31, first the low 16; e.g. ids 7, 9
            // and 2 give 0x0000000200090007. first is ORed in unmasked, so it must fit in 16 bits
            // and be 0 or more to keep the fields apart.
            long key = (long) third << 32 | (long) second << 16 | first;
            Model model;
            synchronized(smallCache) {
                model = (Model) smallCache.get(key);
            }

            // Same fit test as the body builders: rebuild on a miss or on a non-zero getCellWidth
            // result.
            if(model == null || scene.getCellWidth(model.getModelFlags(), headFlags) != 0) {
                if(model != null) {
                    headFlags = scene.getCellHeight(headFlags, model.getModelFlags());
                }

                int buildFlags = headFlags;
                ModelBuilder[] parts = new ModelBuilder[3];
                int count = 0;
                // All three must be ready before any is built; if one is not, null is returned and
                // nothing is cached, so the caller has to try again.
                if(!modelKey.getOrLoad(first, (byte) -11).isHeadReady((short) -1919) || !modelKey.getOrLoad(second, (byte) 89).isHeadReady((short) -2120)
                        || !modelKey.getOrLoad(third, (byte) -19).isHeadReady((short) -30273)) {
                    return null;
                }

                // Parts are packed: a null head model is skipped and count stays lower, so
                // ModelBuilder gets only the filled entries.
                ModelBuilder firstPart = modelKey.getOrLoad(first, (byte) 58).getHeadModel(-1553692734);
                if(firstPart != null) {
                    parts[count++] = firstPart;
                }

                ModelBuilder secondPart = modelKey.getOrLoad(second, (byte) -25).getHeadModel(-1522085150);
                if(secondPart != null) {
                    parts[count++] = secondPart;
                }

                ModelBuilder thirdPart = modelKey.getOrLoad(third, (byte) -1).getHeadModel(-1324058403);
                if(thirdPart != null) {
                    parts[count++] = thirdPart;
                }

                // Built with 768 as the last argument where the body builders pass 850.
                model = scene.openCursor(new ModelBuilder(parts, count), buildFlags | 16384, NodeList.count * -653859495, 64, 768);
                for(int i = 0; i < 10; ++i) {
                    for(int j = 0; j < BrightnessSource.shortTables[i].length; ++j) {
                        if(this.slotValues[i] < SlotTable.regionData[i][j].length) {
                            model.replaceColour(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][this.slotValues[i]]);
                        }
                    }
                }

                // Locked with headFlags, possibly the getCellHeight merge, before being stored.
                model.lockFlags(headFlags);
                synchronized(smallCache) {
                    smallCache.putSingle(model, key);
                }
            }

            // Without a region the cached instance itself is returned, so any change the caller
            // makes to it also changes the model in smallCache.
            if(region == null) {
                return model;
            }

            // With a region, the region is applied to a duplicate and the cached model stays as
            // built.
            Model copy = model.duplicate((byte) 4, headFlags, true);
            region.applyTo(copy, 0, 394159149);
            return copy;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ts.w(" + ')');
        }
    }

    /**
     * slot indexes slotFlags directly, without SLOT_INDEX. -1 empties the slot; any other id is
     * stored model-tagged, e.g. 300 becomes 300 | FLAG_MODEL, only when factory.getDefinition
     * returns a definition, and a rejected id returns with slot and hash unchanged.
     */
    public void setSlotModel(int slot, int modelId, ObjectDefinitionLoader factory) {
        if(modelId == -1) {
            this.slotFlags[slot] = 0;
            this.computeHash(-2052546141);
        } else {
            if(factory.getDefinition(modelId, -685834516) == null) {
                return;
            }

            this.slotFlags[slot] = modelId | FLAG_MODEL;
            this.computeHash(-2052546141);
        }

    }

    /**
     * Same value as getLargeCacheCount.
     */
    public static int getLargeCacheTotal() {
        synchronized(largeCache) {
            return largeCache.countUnflagged();
        }
    }

    /** setSlotSprite under the name the body-kit script op (PacketWriter.dispatchInterfaceEvent) calls. */
    public void setSlot(int slot, int kitId, IndexCache kits, int guard) {
        // The guard argument goes through as setSlotSprite's ignored parameter.
        this.setSlotSprite(slot, kitId, kits, guard);
    }

    /**
     * Same as setSlotSprite but without the exception wrapper, so failures reach the caller
     * unwrapped.
     */
    public void assignSlotSprite(int slot, int spriteId, IndexCache key) {
        int index = SLOT_INDEX[slot];
        if(key.getOrLoad(spriteId, (byte) 12) == null) {
            return;
        }

        this.slotFlags[index] = spriteId | FLAG_SPRITE;
        this.computeHash(-1490723723);
    }

    /**
     * Same as setSlotSprite without the exception wrapper.
     */
    public void putSlotSprite(int slot, int spriteId, IndexCache key) {
        int index = SLOT_INDEX[slot];
        if(key.getOrLoad(spriteId, (byte) -105) == null) {
            return;
        }

        this.slotFlags[index] = spriteId | FLAG_SPRITE;
        this.computeHash(-1208403002);
    }

    /**
     * Same as setSlotSprite without the exception wrapper.
     */
    public void storeSlotSprite(int slot, int spriteId, IndexCache key) {
        int index = SLOT_INDEX[slot];
        if(key.getOrLoad(spriteId, (byte) 50) == null) {
            return;
        }

        this.slotFlags[index] = spriteId | FLAG_SPRITE;
        this.computeHash(487161593);
    }

    /**
     * Same as setSlotValue without the exception wrapper.
     */
    public void updateSlotValue(int slot, int value) {
        this.slotValues[slot] = value;
        this.computeHash(-2146588324);
    }

    /**
     * Rehashing matters here because the hash reads the alternate model lists when mirrored is
     * true.
     */
    public void setMirrored(boolean mirror) {
        this.mirrored = mirror;
        this.computeHash(-507592732);
    }

    /**
     * Same as setMirrored.
     */
    public void updateMirrored(boolean mirror) {
        this.mirrored = mirror;
        this.computeHash(-2018696745);
    }

    /**
     * Same as setMirrored.
     */
    public void applyMirrored(boolean mirror) {
        this.mirrored = mirror;
        this.computeHash(-1999425703);
    }

    /**
     * Same as setModelData without the exception wrapper; the arrays are likewise kept by
     * reference.
     */
    public void initModelData(int seq, int[] flags, ModelData5[] models, int[] values, boolean mirror, int animation) {
        if(seq != -1139927433 * this.seqId) {
            this.seqId = -1358519481 * seq;
        }

        this.slotFlags = flags;
        this.slotModels = models;
        this.slotValues = values;
        this.mirrored = mirror;
        this.animationId = animation * 1738588589;
        this.computeHash(-155586351);
    }

    /**
     * Same as setMirrored with failures wrapped.
     */
    public void setMirroredChecked(boolean mirror, byte ignored) {
        try {
            this.mirrored = mirror;
            this.computeHash(172658376);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ts.k(" + ')');
        }
    }

    /**
     * Same steps as buildCachedModel but without the try/catch, so a failure reaches the caller as
     * the original RuntimeException rather than a wrapped one.
     */
    public Model constructModel(GfxContext scene, int flags, NpcCache animSource, IndexCache modelKey, NpcProvider modelSource, ObjectDefinitionLoader modelFactory, StoreLookup recolor, EventHandler retexture, RegionData primaryRegion, RegionData secondaryRegion, RegionData[] regions, int[] angles, int baseAngle, boolean cacheResult, EntityDefinition2 entity) {
        if(1307068965 * this.animationId != -1) {
            return modelSource.lookup(this.animationId * 1307068965, 1951174561).buildModel(scene, flags, animSource, recolor, retexture, primaryRegion, secondaryRegion, regions, angles, baseAngle, null, (byte) -21);
        }
        int modelFlags = flags;
        long key = this.hash * 4566657034906212007L;
        int[] slots = this.slotFlags;
        boolean overrideFirst = false;
        boolean overrideSecond = false;
        if(primaryRegion != null) {
            // The override is read only from primaryRegion, so a call with only secondaryRegion or
            // regions never swaps slots.
            ConfigDefinition3 override = primaryRegion.getSequence(-1796584306);
            if(null != override && (override.ambientSoundId * -1247699749 >= 0 || -1707571085 * override.ambientVolume >= 0)) {
                slots = new int[this.slotFlags.length];
                for(int i = 0; i < slots.length; ++i) {
                    slots[i] = this.slotFlags[i];
                }

                if(override.ambientSoundId * -1247699749 >= 0 && -1 != -549009533 * entity.width) {
                    overrideFirst = true;
                    if(65535 == -1247699749 * override.ambientSoundId) {
                        slots[entity.width * -549009533] = 0;
                        for(int i = 0; i < entity.animationIds.length; ++i) {
                            slots[entity.animationIds[i]] = 0;
                        }

                        key ^= 0xffffffff00000000L;
                    } else {
                        slots[entity.width * -549009533] = override.ambientSoundId * -1247699749 | FLAG_MODEL;
                        for(int i = 0; i < entity.animationIds.length; ++i) {
                            slots[entity.animationIds[i]] = 0;
                        }

                        // Removal and replacement never give the same high half for one base hash:
                        // removal xors 0xFFFFFFFF, while a tagged id has bit 31 clear and so can
                        // never equal it.
                        key ^= (long) slots[entity.width * -549009533] << 32;
                    }
                }

                if(-1707571085 * override.ambientVolume >= 0 && -1 != entity.height * -1417962037) {
                    overrideSecond = true;
                    if(-1707571085 * override.ambientVolume == 65535) {
                        slots[-1417962037 * entity.height] = 0;
                        for(int i = 0; i < entity.modelIds.length; ++i) {
                            slots[entity.modelIds[i]] = 0;
                        }

                        key ^= 0xffffffffL;
                    } else {
                        slots[-1417962037 * entity.height] = -1707571085 * override.ambientVolume | FLAG_MODEL;
                        for(int i = 0; i < entity.modelIds.length; ++i) {
                            slots[entity.modelIds[i]] = 0;
                        }

                        key ^= (long) slots[entity.height * -1417962037];
                    }
                }
            }
        }

        boolean hasRegions = false;
        // regionCount is fixed here and reused by the masked region loop near the end.
        int regionCount = null != regions ? regions.length : 0;
        for(int i = 0; i < regionCount; ++i) {
            if(null != regions[i]) {
                modelFlags |= regions[i].getRequiredFlags((byte) 92);
                hasRegions = true;
            }
        }

        if(null != primaryRegion) {
            modelFlags |= primaryRegion.getRequiredFlags((byte) 21);
            hasRegions = true;
        }

        if(null != secondaryRegion) {
            modelFlags |= secondaryRegion.getRequiredFlags((byte) 17);
            hasRegions = true;
        }

        // hasAngles decides both the flag 32 request and whether the angle and matrix passes run.
        boolean hasAngles = false;
        if(angles != null) {
            for(int i = 0; i < angles.length; ++i) {
                if(angles[i] != -1) {
                    modelFlags |= 32;
                    hasAngles = true;
                }
            }
        }

        Model model;
        synchronized(largeCache) {
            model = (Model) largeCache.get(key);
        }

        ObjectDefinition4 config = null;
        if(this.seqId * -1139927433 != -1) {
            // loadNpc is asked on every call while seqId is set, whether or not the cache hits.
            config = animSource.loadNpc(this.seqId * -1139927433, -385175891);
        }

        // A fitting cached model skips both passes, recolouring and caching, and goes straight to
        // the duplicate.
        if(model == null || scene.getCellWidth(model.getModelFlags(), modelFlags) != 0) {
            if(model != null) {
                modelFlags = scene.getCellHeight(modelFlags, model.getModelFlags());
            }

            int buildFlags = modelFlags;
            boolean missing = false;
            for(int slot = 0; slot < slots.length; ++slot) {
                int value = slots[slot];
                ModelData5 data = null;
                boolean overridden = false;
                if(overrideFirst) {
                    if(slot != -549009533 * entity.width) {
                        for(int i = 0; i < entity.animationIds.length; ++i) {
                            if(entity.animationIds[i] == slot) {
                                overridden = true;
                                break;
                            }
                        }
                    } else {
                        overridden = true;
                    }
                }

                if(overrideSecond) {
                    if(slot != entity.height * -1417962037) {
                        for(int i = 0; i < entity.modelIds.length; ++i) {
                            if(slot == entity.modelIds[i]) {
                                overridden = true;
                                break;
                            }
                        }
                    } else {
                        overridden = true;
                    }
                }

                // An empty slot, value 0, passes both tests and never sets missing.
                if(0 != (value & FLAG_MODEL)) {
                    if(!overridden && this.slotModels != null && null != this.slotModels[slot]) {
                        data = this.slotModels[slot];
                    }

                    if(!modelFactory.getDefinition(value & ID_MASK, -1669437991).isWornModelReady(this.mirrored, data, 1959856546)) {
                        missing = true;
                    }
                } else if(0 != (value & FLAG_SPRITE) && !modelKey.getOrLoad(value & ID_MASK, (byte) -3).isReady(-115043017)) {
                    missing = true;
                }
            }

            // A missing part never throws here; it ends either in the lastKey fallback or in a
            // null result.
            if(missing) {
                if(this.lastKey * 8675243063858770637L != -1L) {
                    synchronized(largeCache) {
                        model = (Model) largeCache.get(8675243063858770637L * this.lastKey);
                    }
                }

                if(model == null || scene.getCellWidth(model.getModelFlags(), modelFlags) != 0) {
                    return null;
                }
            } else {
                ModelBuilder[] parts = new ModelBuilder[slots.length];
                for(int slot = 0; slot < slots.length; ++slot) {
                    int value = slots[slot];
                    ModelData5 data = null;
                    // In this pass only slot 5 for the first override and slot 3 for the second
                    // have their slotModels entry withheld.
                    boolean overridden = slot == 5 && overrideFirst || slot == 3 && overrideSecond;
                    if((value & FLAG_MODEL) != 0) {
                        if(!overridden && null != this.slotModels && null != this.slotModels[slot]) {
                            data = this.slotModels[slot];
                        }

                        // The readiness pass above already checked this definition, so
                        // getWornModel is reached only once every slot was reported ready.
                        ModelBuilder part = modelFactory.getDefinition(value & ID_MASK, -890804815).getWornModel(this.mirrored, data, 1994825250);
                        if(part != null) {
                            parts[slot] = part;
                        }
                    } else if(0 != (value & FLAG_SPRITE)) {
                        ModelBuilder part = modelKey.getOrLoad(value & ID_MASK, (byte) -89).getModel(-473806992);
                        if(null != part) {
                            parts[slot] = part;
                        }
                    }
                }

                // modelTriplets rows are matched to parts by slot index, so row order must follow
                // slotFlags order.
                if(config != null && null != config.modelTriplets) {
                    for(int slot = 0; slot < config.modelTriplets.length; ++slot) {
                        if(parts[slot] != null) {
                            int rotX = 0;
                            int rotY = 0;
                            int rotZ = 0;
                            int offsetX = 0;
                            int offsetY = 0;
                            int offsetZ = 0;
                            if(null != config.modelTriplets[slot]) {
                                // Rotations are scaled by 8.
                                rotX = config.modelTriplets[slot][3] << 3;
                                rotY = config.modelTriplets[slot][4] << 3;
                                rotZ = config.modelTriplets[slot][5] << 3;
                                offsetX = config.modelTriplets[slot][0];
                                offsetY = config.modelTriplets[slot][1];
                                offsetZ = config.modelTriplets[slot][2];
                            }

                            if(0 != rotX || 0 != rotY || rotZ != 0) {
                                parts[slot].rotate(rotX, rotY, rotZ);
                            }

                            if(0 != offsetX || 0 != offsetY || 0 != offsetZ) {
                                parts[slot].translate(offsetX, offsetY, offsetZ);
                            }
                        }
                    }
                }

                // NodeList.count is read at build time, so a cached model keeps the count it was
                // built with until a clock setter resets the caches.
                model = scene.openCursor(new ModelBuilder(parts, parts.length), buildFlags | 16384, -653859495 * NodeList.count, 64, 850);
                for(int i = 0; i < 10; ++i) {
                    for(int j = 0; j < BrightnessSource.shortTables[i].length; ++j) {
                        if(this.slotValues[i] < SlotTable.regionData[i][j].length) {
                            model.replaceColour(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][this.slotValues[i]]);
                        }
                    }
                }

                model.prepare();
                if(cacheResult) {
                    model.lockFlags(modelFlags);
                    synchronized(largeCache) {
                        largeCache.putSingle(model, key);
                    }

                    // The encoded key is kept even when a later call asks with cacheResult false.
                    this.lastKey = 7196136016371911173L * key;
                }
            }
        }

        // The duplicate is asked for modelFlags, the requested set or its getCellHeight merge.
        Model copy = model.duplicate((byte) 4, modelFlags, true);
        if(!hasRegions && !hasAngles) {
            return copy;
        }

        Matrix[] transforms = null;
        if(null != config) {
            transforms = config.buildTransforms((short) -9103);
        }

        if(hasAngles && transforms != null) {
            for(int i = 0; i < angles.length; ++i) {
                if(transforms[i] != null) {
                    copy.transform(transforms[i], 1 << i, true);
                }
            }
        }

        int index = 0;
        int mask = 1;
        while(index < regionCount) {
            if(regions[index] != null) {
                regions[index].applyMasked(copy, 0, mask, 1804834101);
            }

            ++index;
            mask <<= 1;
        }

        if(hasAngles) {
            for(int i = 0; i < angles.length; ++i) {
                if(-1 != angles[i]) {
                    // For example angle 0 with baseAngle 4096 gives (0 - 4096) & 16383 = 12288,
                    // three quarters of a turn.
                    int angle = angles[i] - baseAngle & 16383;
                    Matrix rotation = new Matrix();
                    rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.angleToRadiansExact(angle));
                    copy.transform(rotation, 1 << i, false);
                }
            }
        }

        if(hasAngles && null != transforms) {
            for(int i = 0; i < angles.length; ++i) {
                if(transforms[i] != null) {
                    copy.transform(transforms[i], 1 << i, false);
                }
            }
        }

        // Only these final region calls see primaryRegion and secondaryRegion; the regions array
        // was applied group by group above.
        if(null != primaryRegion && null != secondaryRegion) {
            RegionMerger.applyBoth(copy, primaryRegion, secondaryRegion, 2136906524);
        } else if(null != primaryRegion) {
            primaryRegion.applyTo(copy, 0, -230200343);
        } else if(secondaryRegion != null) {
            secondaryRegion.applyTo(copy, 0, 349714571);
        }

        return copy;
    }

    /**
     * Same steps as buildCachedModel, also without the exception wrapper.
     */
    public Model composeModel(GfxContext scene, int flags, NpcCache animSource, IndexCache modelKey, NpcProvider modelSource, ObjectDefinitionLoader modelFactory, StoreLookup recolor, EventHandler retexture, RegionData primaryRegion, RegionData secondaryRegion, RegionData[] regions, int[] angles, int baseAngle, boolean cacheResult, EntityDefinition2 entity) {
        if(1307068965 * this.animationId != -1) {
            return modelSource.lookup(this.animationId * 1307068965, 1611526383).buildModel(scene, flags, animSource, recolor, retexture, primaryRegion, secondaryRegion, regions, angles, baseAngle, null, (byte) -29);
        }
        int modelFlags = flags;
        // key is rebuilt from hash on each call; nothing in this method writes hash.
        long key = this.hash * 4566657034906212007L;
        int[] slots = this.slotFlags;
        boolean overrideFirst = false;
        boolean overrideSecond = false;
        if(primaryRegion != null) {
            ConfigDefinition3 override = primaryRegion.getSequence(866913259);
            if(null != override && (override.ambientSoundId * -1247699749 >= 0 || -1707571085 * override.ambientVolume >= 0)) {
                slots = new int[this.slotFlags.length];
                for(int i = 0; i < slots.length; ++i) {
                    slots[i] = this.slotFlags[i];
                }

                if(override.ambientSoundId * -1247699749 >= 0 && -1 != -549009533 * entity.width) {
                    overrideFirst = true;
                    if(65535 == -1247699749 * override.ambientSoundId) {
                        slots[entity.width * -549009533] = 0;
                        for(int i = 0; i < entity.animationIds.length; ++i) {
                            slots[entity.animationIds[i]] = 0;
                        }

                        key ^= 0xffffffff00000000L;
                    } else {
                        slots[entity.width * -549009533] = override.ambientSoundId * -1247699749 | FLAG_MODEL;
                        for(int i = 0; i < entity.animationIds.length; ++i) {
                            slots[entity.animationIds[i]] = 0;
                        }

                        key ^= (long) slots[entity.width * -549009533] << 32;
                    }
                }

                if(-1707571085 * override.ambientVolume >= 0 && -1 != entity.height * -1417962037) {
                    overrideSecond = true;
                    if(-1707571085 * override.ambientVolume == 65535) {
                        slots[-1417962037 * entity.height] = 0;
                        for(int i = 0; i < entity.modelIds.length; ++i) {
                            slots[entity.modelIds[i]] = 0;
                        }

                        key ^= 0xffffffffL;
                    } else {
                        slots[-1417962037 * entity.height] = -1707571085 * override.ambientVolume | FLAG_MODEL;
                        for(int i = 0; i < entity.modelIds.length; ++i) {
                            slots[entity.modelIds[i]] = 0;
                        }

                        key ^= (long) slots[entity.height * -1417962037];
                    }
                }
            }
        }

        boolean hasRegions = false;
        int regionCount = null != regions ? regions.length : 0;
        // Region flags are gathered before the cache lookup, so a cached model built without them
        // is caught by the fit test below.
        for(int i = 0; i < regionCount; ++i) {
            if(null != regions[i]) {
                modelFlags |= regions[i].getRequiredFlags((byte) 73);
                hasRegions = true;
            }
        }

        if(null != primaryRegion) {
            modelFlags |= primaryRegion.getRequiredFlags((byte) 93);
            hasRegions = true;
        }

        if(null != secondaryRegion) {
            modelFlags |= secondaryRegion.getRequiredFlags((byte) 112);
            hasRegions = true;
        }

        boolean hasAngles = false;
        if(angles != null) {
            for(int i = 0; i < angles.length; ++i) {
                if(angles[i] != -1) {
                    modelFlags |= 32;
                    hasAngles = true;
                }
            }
        }

        Model model;
        synchronized(largeCache) {
            model = (Model) largeCache.get(key);
        }

        ObjectDefinition4 config = null;
        if(this.seqId * -1139927433 != -1) {
            config = animSource.loadNpc(this.seqId * -1139927433, -1995473922);
        }

        // A model found in largeCache but built for other flags is replaced, and the new one is
        // stored under the same key.
        if(model == null || scene.getCellWidth(model.getModelFlags(), modelFlags) != 0) {
            if(model != null) {
                modelFlags = scene.getCellHeight(modelFlags, model.getModelFlags());
            }

            int buildFlags = modelFlags;
            boolean missing = false;
            for(int slot = 0; slot < slots.length; ++slot) {
                int value = slots[slot];
                ModelData5 data = null;
                boolean overridden = false;
                if(overrideFirst) {
                    if(slot != -549009533 * entity.width) {
                        for(int i = 0; i < entity.animationIds.length; ++i) {
                            if(entity.animationIds[i] == slot) {
                                overridden = true;
                                break;
                            }
                        }
                    } else {
                        overridden = true;
                    }
                }

                if(overrideSecond) {
                    if(slot != entity.height * -1417962037) {
                        for(int i = 0; i < entity.modelIds.length; ++i) {
                            if(slot == entity.modelIds[i]) {
                                overridden = true;
                                break;
                            }
                        }
                    } else {
                        overridden = true;
                    }
                }

                // slotModels data reaches the readiness check only for model-tagged slots that are
                // not overridden.
                if(0 != (value & FLAG_MODEL)) {
                    if(!overridden && this.slotModels != null && null != this.slotModels[slot]) {
                        data = this.slotModels[slot];
                    }

                    if(!modelFactory.getDefinition(value & ID_MASK, -1908394388).isWornModelReady(this.mirrored, data, 1336899722)) {
                        missing = true;
                    }
                } else if(0 != (value & FLAG_SPRITE) && !modelKey.getOrLoad(value & ID_MASK, (byte) 4).isReady(1737421769)) {
                    missing = true;
                }
            }

            // missing stays false when every slot is empty, and the build then goes ahead with an
            // all-null parts array.
            if(missing) {
                if(this.lastKey * 8675243063858770637L != -1L) {
                    synchronized(largeCache) {
                        model = (Model) largeCache.get(8675243063858770637L * this.lastKey);
                    }
                }

                if(model == null || scene.getCellWidth(model.getModelFlags(), modelFlags) != 0) {
                    return null;
                }
            } else {
                ModelBuilder[] parts = new ModelBuilder[slots.length];
                for(int slot = 0; slot < slots.length; ++slot) {
                    int value = slots[slot];
                    ModelData5 data = null;
                    boolean overridden = slot == 5 && overrideFirst || slot == 3 && overrideSecond;
                    if((value & FLAG_MODEL) != 0) {
                        if(!overridden && null != this.slotModels && null != this.slotModels[slot]) {
                            data = this.slotModels[slot];
                        }

                        ModelBuilder part = modelFactory.getDefinition(value & ID_MASK, -794659076).getWornModel(this.mirrored, data, 1994825250);
                        if(part != null) {
                            parts[slot] = part;
                        }
                    } else if(0 != (value & FLAG_SPRITE)) {
                        // Sprite-tagged slots take the IndexCache entry's model and ignore
                        // slotModels.
                        ModelBuilder part = modelKey.getOrLoad(value & ID_MASK, (byte) 107).getModel(-1624472772);
                        if(null != part) {
                            parts[slot] = part;
                        }
                    }
                }

                if(config != null && null != config.modelTriplets) {
                    for(int slot = 0; slot < config.modelTriplets.length; ++slot) {
                        if(parts[slot] != null) {
                            int rotX = 0;
                            int rotY = 0;
                            int rotZ = 0;
                            int offsetX = 0;
                            int offsetY = 0;
                            int offsetZ = 0;
                            if(null != config.modelTriplets[slot]) {
                                rotX = config.modelTriplets[slot][3] << 3;
                                rotY = config.modelTriplets[slot][4] << 3;
                                rotZ = config.modelTriplets[slot][5] << 3;
                                offsetX = config.modelTriplets[slot][0];
                                offsetY = config.modelTriplets[slot][1];
                                offsetZ = config.modelTriplets[slot][2];
                            }

                            if(0 != rotX || 0 != rotY || rotZ != 0) {
                                parts[slot].rotate(rotX, rotY, rotZ);
                            }

                            if(0 != offsetX || 0 != offsetY || 0 != offsetZ) {
                                parts[slot].translate(offsetX, offsetY, offsetZ);
                            }
                        }
                    }
                }

                // 16384 is always added to the build flags on top of what the caller and regions
                // asked for.
                model = scene.openCursor(new ModelBuilder(parts, parts.length), buildFlags | 16384, -653859495 * NodeList.count, 64, 850);
                for(int i = 0; i < 10; ++i) {
                    for(int j = 0; j < BrightnessSource.shortTables[i].length; ++j) {
                        if(this.slotValues[i] < SlotTable.regionData[i][j].length) {
                            model.replaceColour(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][this.slotValues[i]]);
                        }
                    }
                }

                model.prepare();
                // The model is stored only after recolouring and prepare, so a later cache hit
                // gets it fully finished.
                if(cacheResult) {
                    model.lockFlags(modelFlags);
                    synchronized(largeCache) {
                        largeCache.putSingle(model, key);
                    }

                    this.lastKey = 7196136016371911173L * key;
                }
            }
        }

        // The duplicate is taken before any transform, so the cached model is left untransformed.
        Model copy = model.duplicate((byte) 4, modelFlags, true);
        if(!hasRegions && !hasAngles) {
            return copy;
        }

        Matrix[] transforms = null;
        if(null != config) {
            transforms = config.buildTransforms((short) -10778);
        }

        if(hasAngles && transforms != null) {
            for(int i = 0; i < angles.length; ++i) {
                if(transforms[i] != null) {
                    copy.transform(transforms[i], 1 << i, true);
                }
            }
        }

        int index = 0;
        int mask = 1;
        // The loop stops at regionCount, so no mask beyond 1 << (regionCount - 1) is used.
        while(index < regionCount) {
            if(regions[index] != null) {
                regions[index].applyMasked(copy, 0, mask, 1804834101);
            }

            ++index;
            mask <<= 1;
        }

        if(hasAngles) {
            for(int i = 0; i < angles.length; ++i) {
                if(-1 != angles[i]) {
                    int angle = angles[i] - baseAngle & 16383;
                    Matrix rotation = new Matrix();
                    rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.angleToRadiansExact(angle));
                    copy.transform(rotation, 1 << i, false);
                }
            }
        }

        if(hasAngles && null != transforms) {
            for(int i = 0; i < angles.length; ++i) {
                if(transforms[i] != null) {
                    copy.transform(transforms[i], 1 << i, false);
                }
            }
        }

        // These regions are applied last, after the angle rotations and after the matrices are put
        // back.
        if(null != primaryRegion && null != secondaryRegion) {
            RegionMerger.applyBoth(copy, primaryRegion, secondaryRegion, 2136906524);
        } else if(null != primaryRegion) {
            primaryRegion.applyTo(copy, 0, 661111108);
        } else if(secondaryRegion != null) {
            secondaryRegion.applyTo(copy, 0, -447381878);
        }

        return copy;
    }

    /**
     * Same steps as buildCachedModel, also without the exception wrapper.
     */
    public Model assembleModel(GfxContext scene, int flags, NpcCache animSource, IndexCache modelKey, NpcProvider modelSource, ObjectDefinitionLoader modelFactory, StoreLookup recolor, EventHandler retexture, RegionData primaryRegion, RegionData secondaryRegion, RegionData[] regions, int[] angles, int baseAngle, boolean cacheResult, EntityDefinition2 entity) {
        if(1307068965 * this.animationId != -1) {
            return modelSource.lookup(this.animationId * 1307068965, 1338375856).buildModel(scene, flags, animSource, recolor, retexture, primaryRegion, secondaryRegion, regions, angles, baseAngle, null, (byte) -120);
        }
        int modelFlags = flags;
        long key = this.hash * 4566657034906212007L;
        int[] slots = this.slotFlags;
        boolean overrideFirst = false;
        boolean overrideSecond = false;
        // Without primaryRegion, slots stays the shared slotFlags array and is only read.
        if(primaryRegion != null) {
            ConfigDefinition3 override = primaryRegion.getSequence(900749592);
            if(null != override && (override.ambientSoundId * -1247699749 >= 0 || -1707571085 * override.ambientVolume >= 0)) {
                slots = new int[this.slotFlags.length];
                for(int i = 0; i < slots.length; ++i) {
                    slots[i] = this.slotFlags[i];
                }

                if(override.ambientSoundId * -1247699749 >= 0 && -1 != -549009533 * entity.width) {
                    overrideFirst = true;
                    if(65535 == -1247699749 * override.ambientSoundId) {
                        slots[entity.width * -549009533] = 0;
                        for(int i = 0; i < entity.animationIds.length; ++i) {
                            slots[entity.animationIds[i]] = 0;
                        }

                        key ^= 0xffffffff00000000L;
                    } else {
                        slots[entity.width * -549009533] = override.ambientSoundId * -1247699749 | FLAG_MODEL;
                        for(int i = 0; i < entity.animationIds.length; ++i) {
                            slots[entity.animationIds[i]] = 0;
                        }

                        // If entity.animationIds lists an index outside slots, the emptying loop
                        // throws ArrayIndexOutOfBoundsException.
                        key ^= (long) slots[entity.width * -549009533] << 32;
                    }
                }

                if(-1707571085 * override.ambientVolume >= 0 && -1 != entity.height * -1417962037) {
                    overrideSecond = true;
                    if(-1707571085 * override.ambientVolume == 65535) {
                        slots[-1417962037 * entity.height] = 0;
                        for(int i = 0; i < entity.modelIds.length; ++i) {
                            slots[entity.modelIds[i]] = 0;
                        }

                        key ^= 0xffffffffL;
                    } else {
                        slots[-1417962037 * entity.height] = -1707571085 * override.ambientVolume | FLAG_MODEL;
                        for(int i = 0; i < entity.modelIds.length; ++i) {
                            slots[entity.modelIds[i]] = 0;
                        }

                        key ^= (long) slots[entity.height * -1417962037];
                    }
                }
            }
        }

        boolean hasRegions = false;
        int regionCount = null != regions ? regions.length : 0;
        for(int i = 0; i < regionCount; ++i) {
            if(null != regions[i]) {
                modelFlags |= regions[i].getRequiredFlags((byte) 72);
                hasRegions = true;
            }
        }

        if(null != primaryRegion) {
            modelFlags |= primaryRegion.getRequiredFlags((byte) 47);
            hasRegions = true;
        }

        if(null != secondaryRegion) {
            modelFlags |= secondaryRegion.getRequiredFlags((byte) 10);
            hasRegions = true;
        }

        boolean hasAngles = false;
        if(angles != null) {
            for(int i = 0; i < angles.length; ++i) {
                if(angles[i] != -1) {
                    modelFlags |= 32;
                    hasAngles = true;
                }
            }
        }

        // The lookup uses key after overrides, so the plain appearance and each overridden look
        // occupy separate entries.
        Model model;
        synchronized(largeCache) {
            model = (Model) largeCache.get(key);
        }

        ObjectDefinition4 config = null;
        if(this.seqId * -1139927433 != -1) {
            config = animSource.loadNpc(this.seqId * -1139927433, -1837533031);
        }

        if(model == null || scene.getCellWidth(model.getModelFlags(), modelFlags) != 0) {
            if(model != null) {
                modelFlags = scene.getCellHeight(modelFlags, model.getModelFlags());
            }

            int buildFlags = modelFlags;
            boolean missing = false;
            for(int slot = 0; slot < slots.length; ++slot) {
                int value = slots[slot];
                ModelData5 data = null;
                boolean overridden = false;
                if(overrideFirst) {
                    if(slot != -549009533 * entity.width) {
                        for(int i = 0; i < entity.animationIds.length; ++i) {
                            if(entity.animationIds[i] == slot) {
                                overridden = true;
                                break;
                            }
                        }
                    } else {
                        overridden = true;
                    }
                }

                if(overrideSecond) {
                    if(slot != entity.height * -1417962037) {
                        for(int i = 0; i < entity.modelIds.length; ++i) {
                            if(slot == entity.modelIds[i]) {
                                overridden = true;
                                break;
                            }
                        }
                    } else {
                        overridden = true;
                    }
                }

                if(0 != (value & FLAG_MODEL)) {
                    if(!overridden && this.slotModels != null && null != this.slotModels[slot]) {
                        data = this.slotModels[slot];
                    }

                    if(!modelFactory.getDefinition(value & ID_MASK, -1819940274).isWornModelReady(this.mirrored, data, 1749475486)) {
                        missing = true;
                    }
                } else if(0 != (value & FLAG_SPRITE) && !modelKey.getOrLoad(value & ID_MASK, (byte) 27).isReady(-276842915)) {
                    missing = true;
                }
            }

            // lastKey is consulted only in this branch, never when the first lookup simply hits.
            if(missing) {
                if(this.lastKey * 8675243063858770637L != -1L) {
                    synchronized(largeCache) {
                        model = (Model) largeCache.get(8675243063858770637L * this.lastKey);
                    }
                }

                if(model == null || scene.getCellWidth(model.getModelFlags(), modelFlags) != 0) {
                    return null;
                }
            } else {
                // parts has one entry per slot, including nulls, so the assembled model's part
                // order follows slot order.
                ModelBuilder[] parts = new ModelBuilder[slots.length];
                for(int slot = 0; slot < slots.length; ++slot) {
                    int value = slots[slot];
                    ModelData5 data = null;
                    boolean overridden = slot == 5 && overrideFirst || slot == 3 && overrideSecond;
                    if((value & FLAG_MODEL) != 0) {
                        if(!overridden && null != this.slotModels && null != this.slotModels[slot]) {
                            data = this.slotModels[slot];
                        }

                        ModelBuilder part = modelFactory.getDefinition(value & ID_MASK, -1712282091).getWornModel(this.mirrored, data, 1994825250);
                        if(part != null) {
                            parts[slot] = part;
                        }
                    } else if(0 != (value & FLAG_SPRITE)) {
                        ModelBuilder part = modelKey.getOrLoad(value & ID_MASK, (byte) 15).getModel(-1939242605);
                        if(null != part) {
                            parts[slot] = part;
                        }
                    }
                }

                if(config != null && null != config.modelTriplets) {
                    for(int slot = 0; slot < config.modelTriplets.length; ++slot) {
                        if(parts[slot] != null) {
                            int rotX = 0;
                            int rotY = 0;
                            int rotZ = 0;
                            int offsetX = 0;
                            int offsetY = 0;
                            int offsetZ = 0;
                            if(null != config.modelTriplets[slot]) {
                                rotX = config.modelTriplets[slot][3] << 3;
                                rotY = config.modelTriplets[slot][4] << 3;
                                rotZ = config.modelTriplets[slot][5] << 3;
                                offsetX = config.modelTriplets[slot][0];
                                offsetY = config.modelTriplets[slot][1];
                                offsetZ = config.modelTriplets[slot][2];
                            }

                            if(0 != rotX || 0 != rotY || rotZ != 0) {
                                parts[slot].rotate(rotX, rotY, rotZ);
                            }

                            if(0 != offsetX || 0 != offsetY || 0 != offsetZ) {
                                parts[slot].translate(offsetX, offsetY, offsetZ);
                            }
                        }
                    }
                }

                // -653859495 * NodeList.count decodes the value the clock setters stored.
                model = scene.openCursor(new ModelBuilder(parts, parts.length), buildFlags | 16384, -653859495 * NodeList.count, 64, 850);
                for(int i = 0; i < 10; ++i) {
                    for(int j = 0; j < BrightnessSource.shortTables[i].length; ++j) {
                        if(this.slotValues[i] < SlotTable.regionData[i][j].length) {
                            model.replaceColour(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][this.slotValues[i]]);
                        }
                    }
                }

                model.prepare();
                if(cacheResult) {
                    model.lockFlags(modelFlags);
                    synchronized(largeCache) {
                        largeCache.putSingle(model, key);
                    }

                    this.lastKey = 7196136016371911173L * key;
                }
            }
        }

        // On the fallback path the duplicate comes from the model stored under lastKey.
        Model copy = model.duplicate((byte) 4, modelFlags, true);
        if(!hasRegions && !hasAngles) {
            return copy;
        }

        Matrix[] transforms = null;
        if(null != config) {
            transforms = config.buildTransforms((short) -17030);
        }

        if(hasAngles && transforms != null) {
            for(int i = 0; i < angles.length; ++i) {
                if(transforms[i] != null) {
                    copy.transform(transforms[i], 1 << i, true);
                }
            }
        }

        int index = 0;
        int mask = 1;
        while(index < regionCount) {
            if(regions[index] != null) {
                regions[index].applyMasked(copy, 0, mask, 1804834101);
            }

            ++index;
            mask <<= 1;
        }

        if(hasAngles) {
            for(int i = 0; i < angles.length; ++i) {
                if(-1 != angles[i]) {
                    // When an angle equals baseAngle the wrapped value is 0, and the rotation is
                    // still built and applied.
                    int angle = angles[i] - baseAngle & 16383;
                    Matrix rotation = new Matrix();
                    rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.angleToRadiansExact(angle));
                    copy.transform(rotation, 1 << i, false);
                }
            }
        }

        if(hasAngles && null != transforms) {
            for(int i = 0; i < angles.length; ++i) {
                if(transforms[i] != null) {
                    copy.transform(transforms[i], 1 << i, false);
                }
            }
        }

        // A region given as both primary and secondary is passed to RegionMerger twice.
        if(null != primaryRegion && null != secondaryRegion) {
            RegionMerger.applyBoth(copy, primaryRegion, secondaryRegion, 2136906524);
        } else if(null != primaryRegion) {
            primaryRegion.applyTo(copy, 0, -1227970687);
        } else if(secondaryRegion != null) {
            secondaryRegion.applyTo(copy, 0, -187870609);
        }

        return copy;
    }

    /**
     * Head-only build of the current appearance, cached in smallCache under the appearance hash;
     * it ignores overrides, the regions array, angles, seqId offsets and the lastKey fallback, and
     * only the single region is applied.
     */
    public Model createHead(GfxContext scene, int flags, IndexCache modelKey, NpcProvider modelSource, ObjectDefinitionLoader modelFactory, StoreLookup recolor, EventHandler retexture, RegionData region) {
        if(-1 != 1307068965 * this.animationId) {
            return modelSource.lookup(this.animationId * 1307068965, 1384344757).buildHeadModel(scene, flags, recolor, retexture, region, null, (short) 937);
        }
        // Only the one region's required flags join the requested ones.
        int headFlags = region != null ? flags | region.getRequiredFlags((byte) 42) : flags;
        Model model;
        synchronized(smallCache) {
            // Uses the same hash as the body builders but looks in smallCache, so a head entry and
            // a body entry for one appearance do not collide.
            model = (Model) smallCache.get(this.hash * 4566657034906212007L);
        }

        // The fit test and the getCellHeight merge work as in the body builders.
        if(null == model || scene.getCellWidth(model.getModelFlags(), headFlags) != 0) {
            if(model != null) {
                headFlags = scene.getCellHeight(headFlags, model.getModelFlags());
            }

            int buildFlags = headFlags;
            boolean missing = false;
            // Every slot goes through head-model readiness checks, with its slotModels entry
            // passed whenever one exists.
            for(int slot = 0; slot < this.slotFlags.length; ++slot) {
                int value = this.slotFlags[slot];
                ModelData5 data = null;
                if((value & FLAG_MODEL) != 0) {
                    if(null != this.slotModels && this.slotModels[slot] != null) {
                        data = this.slotModels[slot];
                    }

                    if(!modelFactory.getDefinition(value & ID_MASK, -758065906).isHeadModelReady(this.mirrored, data, -211487522)) {
                        missing = true;
                    }
                } else if((value & FLAG_SPRITE) != 0 && !modelKey.getOrLoad(value & ID_MASK, (byte) -29).isHeadReady((short) -3634)) {
                    missing = true;
                }
            }

            // There is no fallback here: a part that is not ready makes the head build return
            // null.
            if(missing) {
                return null;
            }

            // Parts are packed with nulls dropped, and count tells the ModelBuilder how many are
            // filled.
            ModelBuilder[] parts = new ModelBuilder[this.slotFlags.length];
            int count = 0;
            for(int slot = 0; slot < this.slotFlags.length; ++slot) {
                int value = this.slotFlags[slot];
                ModelData5 data = null;
                if(0 != (value & FLAG_MODEL)) {
                    if(this.slotModels != null && this.slotModels[slot] != null) {
                        data = this.slotModels[slot];
                    }

                    // getHeadWornModel may return null, and that slot is then left out of the
                    // packed array.
                    ModelBuilder part = modelFactory.getDefinition(value & ID_MASK, -841298928).getHeadWornModel(this.mirrored, data, (byte) 67);
                    if(part != null) {
                        parts[count++] = part;
                    }
                } else if((value & FLAG_SPRITE) != 0) {
                    ModelBuilder part = modelKey.getOrLoad(value & ID_MASK, (byte) -11).getHeadModel(-1540691889);
                    if(part != null) {
                        parts[count++] = part;
                    }
                }
            }

            // count, not parts.length, tells ModelBuilder how many entries to use.
            model = scene.openCursor(new ModelBuilder(parts, count), buildFlags | 16384, -653859495 * NodeList.count, 64, 768);
            for(int i = 0; i < 10; ++i) {
                for(int j = 0; j < BrightnessSource.shortTables[i].length; ++j) {
                    if(this.slotValues[i] < SlotTable.regionData[i][j].length) {
                        model.replaceColour(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][this.slotValues[i]]);
                    }
                }
            }

            // Head models are stored without a prepare call, after recolouring with the same
            // slotValues tables as body models.
            model.lockFlags(headFlags);
            synchronized(smallCache) {
                smallCache.putSingle(model, 4566657034906212007L * this.hash);
            }
        }

        // Without a region the cached instance itself is returned.
        if(null == region) {
            return model;
        }

        // With a region only the duplicate is changed.
        Model copy = model.duplicate((byte) 4, headFlags, true);
        region.applyTo(copy, 0, 1867448788);
        return copy;
    }

    /**
     * Same as buildComposite without the exception wrapper.
     */
    public Model createComposite(GfxContext scene, int flags, IndexCache modelKey, LocCache modelSet, RegionData region, int first, int second, int third) {
        int headFlags = region != null ? flags | region.getRequiredFlags((byte) 103) : flags;
        // The key is packed as in buildComposite. For example, ids 1, 2 and 3 give
        // 0x0000000300020001.
        // As in buildComposite, second is widened to long before the shift, so a second id of
        // 32768 or more does not sign-extend over third.
        long key = (long) third << 32 | (long) second << 16 | first;
        Model model;
        synchronized(smallCache) {
            model = (Model) smallCache.get(key);
        }

        if(model == null || scene.getCellWidth(model.getModelFlags(), headFlags) != 0) {
            if(model != null) {
                headFlags = scene.getCellHeight(headFlags, model.getModelFlags());
            }

            int buildFlags = headFlags;
            ModelBuilder[] parts = new ModelBuilder[3];
            int count = 0;
            // The three readiness checks stop at the first entry that is not ready.
            if(!modelKey.getOrLoad(first, (byte) -30).isHeadReady((short) -1579) || !modelKey.getOrLoad(second, (byte) 45).isHeadReady((short) -18587)
                    || !modelKey.getOrLoad(third, (byte) 62).isHeadReady((short) -8174)) {
                return null;
            }

            ModelBuilder firstPart = modelKey.getOrLoad(first, (byte) -3).getHeadModel(-657553586);
            if(firstPart != null) {
                parts[count++] = firstPart;
            }

            ModelBuilder secondPart = modelKey.getOrLoad(second, (byte) 6).getHeadModel(-1235546489);
            if(secondPart != null) {
                parts[count++] = secondPart;
            }

            ModelBuilder thirdPart = modelKey.getOrLoad(third, (byte) -83).getHeadModel(-1176165870);
            if(thirdPart != null) {
                parts[count++] = thirdPart;
            }

            // The three-part model takes its colours from this instance's slotValues, in the same
            // 10 groups.
            model = scene.openCursor(new ModelBuilder(parts, count), buildFlags | 16384, NodeList.count * -653859495, 64, 768);
            for(int i = 0; i < 10; ++i) {
                for(int j = 0; j < BrightnessSource.shortTables[i].length; ++j) {
                    if(this.slotValues[i] < SlotTable.regionData[i][j].length) {
                        model.replaceColour(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][this.slotValues[i]]);
                    }
                }
            }

            model.lockFlags(headFlags);
            synchronized(smallCache) {
                smallCache.putSingle(model, key);
            }
        }

        // As in buildComposite, the cached instance is returned when no region is given.
        if(region == null) {
            return model;
        }

        Model copy = model.duplicate((byte) 4, headFlags, true);
        region.applyTo(copy, 0, -205262819);
        return copy;
    }

    /**
     * Same as buildComposite without the exception wrapper.
     */
    public Model assembleComposite(GfxContext scene, int flags, IndexCache modelKey, LocCache modelSet, RegionData region, int first, int second, int third) {
        // Flags are widened only by the single region, since composites take no regions array or
        // angles.
        int headFlags = region != null ? flags | region.getRequiredFlags((byte) 35) : flags;
        // The key is packed as in buildComposite.
        // As in buildComposite, second is widened to long before the shift, so a second id of
        // 32768 or more does not sign-extend over third.
        long key = (long) third << 32 | (long) second << 16 | first;
        Model model;
        synchronized(smallCache) {
            model = (Model) smallCache.get(key);
        }

        if(model == null || scene.getCellWidth(model.getModelFlags(), headFlags) != 0) {
            if(model != null) {
                headFlags = scene.getCellHeight(headFlags, model.getModelFlags());
            }

            int buildFlags = headFlags;
            ModelBuilder[] parts = new ModelBuilder[3];
            int count = 0;
            // All three ids are checked before any head model is fetched, so a partial model is
            // never built or cached.
            if(!modelKey.getOrLoad(first, (byte) -5).isHeadReady((short) -27228) || !modelKey.getOrLoad(second, (byte) -32).isHeadReady((short) -11007)
                    || !modelKey.getOrLoad(third, (byte) 11).isHeadReady((short) -15339)) {
                return null;
            }

            ModelBuilder firstPart = modelKey.getOrLoad(first, (byte) 40).getHeadModel(-1907243551);
            if(firstPart != null) {
                parts[count++] = firstPart;
            }

            ModelBuilder secondPart = modelKey.getOrLoad(second, (byte) 52).getHeadModel(-1199225661);
            if(secondPart != null) {
                parts[count++] = secondPart;
            }

            ModelBuilder thirdPart = modelKey.getOrLoad(third, (byte) -73).getHeadModel(-1389459182);
            if(thirdPart != null) {
                parts[count++] = thirdPart;
            }

            // count can be below 3 when a head model comes back null.
            model = scene.openCursor(new ModelBuilder(parts, count), buildFlags | 16384, NodeList.count * -653859495, 64, 768);
            for(int i = 0; i < 10; ++i) {
                for(int j = 0; j < BrightnessSource.shortTables[i].length; ++j) {
                    if(this.slotValues[i] < SlotTable.regionData[i][j].length) {
                        model.replaceColour(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][this.slotValues[i]]);
                    }
                }
            }

            model.lockFlags(headFlags);
            synchronized(smallCache) {
                smallCache.putSingle(model, key);
            }
        }

        // Otherwise the region is applied to a duplicate so the stored model stays as built.
        if(region == null) {
            return model;
        }

        Model copy = model.duplicate((byte) 4, headFlags, true);
        region.applyTo(copy, 0, 1826545720);
        return copy;
    }

    /**
     * Same value as getLargeCacheCount.
     */
    public static int getLargeCacheSize() {
        synchronized(largeCache) {
            return largeCache.countUnflagged();
        }
    }

    /**
     * Same value as getLargeCacheCount.
     */
    public static int getLargeCacheFree() {
        synchronized(largeCache) {
            return largeCache.countUnflagged();
        }
    }

    // CRC-style hash over the appearance, used as the model cache key.
    void updateHash() {
        // The table is shared with ByteReader and must have 256 entries, since every index is
        // masked to 0xff.
        long[] table = ByteReader.crc64Table;
        // Starts from a fixed seed, stored encoded like every write to hash. Each step reads hash
        // decoded, shifts it right by 8 and xors in the table entry chosen by the low byte of hash
        // xor the next input byte, then stores the result encoded.
        this.hash = -4692842045843222807L;
        // seqId feeds two bytes, bits 8 to 15 then 0 to 7, so bits above 15 of seqId do not affect
        // the key.
        this.hash = (4566657034906212007L * this.hash >>> 8
                ^ table[(int) ((this.hash * 4566657034906212007L ^ -1139927433 * this.seqId >> 8) & 0xffL)]) * 4692842045843222807L;
        this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                ^ table[(int) ((this.hash * 4566657034906212007L ^ this.seqId * -1139927433) & 0xffL)]);

        // Each slot feeds all four of its bytes, most significant first, so the tag bits count;
        // e.g. 12 | FLAG_SPRITE, 0x8000000C, feeds 0x80, 0x00, 0x00 and 0x0C.
        for(int i = 0; i < this.slotFlags.length; ++i) {
            this.hash = 4692842045843222807L * (this.hash * 4566657034906212007L >>> 8
                    ^ table[(int) ((4566657034906212007L * this.hash ^ this.slotFlags[i] >> 24) & 0xffL)]);
            this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                    ^ table[(int) ((4566657034906212007L * this.hash ^ this.slotFlags[i] >> 16) & 0xffL)]);
            this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                    ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotFlags[i] >> 8) & 0xffL)]);
            this.hash = 4692842045843222807L * (this.hash * 4566657034906212007L >>> 8
                    ^ table[(int) ((4566657034906212007L * this.hash ^ this.slotFlags[i]) & 0xffL)]);
        }

        if(this.slotModels != null) {
            for(int i = 0; i < this.slotModels.length; ++i) {
                if(this.slotModels[i] != null) {
                    int[] offsets;
                    int[] indices;
                    // mirrored selects altBodyModels and altHeadModels instead of bodyModels and
                    // headModels, so flipping it changes which ids are hashed.
                    if(this.mirrored) {
                        offsets = this.slotModels[i].altBodyModels;
                        indices = this.slotModels[i].altHeadModels;
                    } else {
                        offsets = this.slotModels[i].bodyModels;
                        indices = this.slotModels[i].headModels;
                    }

                    // Model ids, recolours and retextures feed two bytes each, so only their low
                    // 16 bits reach the key.
                    if(null != offsets) {
                        for(int j = 0; j < offsets.length; ++j) {
                            this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                                    ^ table[(int) ((this.hash * 4566657034906212007L ^ offsets[j] >> 8) & 0xffL)]);
                            this.hash = (4566657034906212007L * this.hash >>> 8
                                    ^ table[(int) ((this.hash * 4566657034906212007L ^ offsets[j]) & 0xffL)]) * 4692842045843222807L;
                        }
                    }

                    if(null != indices) {
                        for(int j = 0; j < indices.length; ++j) {
                            this.hash = (4566657034906212007L * this.hash >>> 8
                                    ^ table[(int) ((this.hash * 4566657034906212007L ^ indices[j] >> 8) & 0xffL)]) * 4692842045843222807L;
                            this.hash = 4692842045843222807L * (this.hash * 4566657034906212007L >>> 8
                                    ^ table[(int) ((this.hash * 4566657034906212007L ^ indices[j]) & 0xffL)]);
                        }
                    }

                    if(null != this.slotModels[i].recolors) {
                        for(int j = 0; j < this.slotModels[i].recolors.length; ++j) {
                            this.hash = 4692842045843222807L * (this.hash * 4566657034906212007L >>> 8
                                    ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotModels[i].recolors[j] >> 8) & 0xffL)]);
                            this.hash = (this.hash * 4566657034906212007L >>> 8
                                    ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotModels[i].recolors[j]) & 0xffL)]) * 4692842045843222807L;
                        }
                    }

                    if(null != this.slotModels[i].retextures) {
                        for(int j = 0; j < this.slotModels[i].retextures.length; ++j) {
                            this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                                    ^ table[(int) ((4566657034906212007L * this.hash ^ this.slotModels[i].retextures[j] >> 8) & 0xffL)]);
                            this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                                    ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotModels[i].retextures[j]) & 0xffL)]);
                        }
                    }
                }
            }
        }

        // slotValues feed one byte each, so values that differ only above bit 7, such as 1 and
        // 257, give the same key.
        for(int i = 0; i < 10; ++i) {
            this.hash = (this.hash * 4566657034906212007L >>> 8
                    ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotValues[i]) & 0xffL)]) * 4692842045843222807L;
        }

        // mirrored is also fed directly as 0 or 1, so it changes the key even when slotModels is
        // null.
        this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                ^ table[(int) ((4566657034906212007L * this.hash ^ (this.mirrored ? 1 : 0)) & 0xffL)]);
    }

    /**
     * Same as setSlotModel with failures wrapped; both branches rehash with the same argument.
     */
    public void setSlotModelChecked(int slot, int modelId, ObjectDefinitionLoader factory, int ignored) {
        try {
            if(modelId == -1) {
                this.slotFlags[slot] = 0;
                this.computeHash(-243446482);
            } else {
                // A rejected id returns before the slot or hash changes, as in setSlotModel.
                if(factory.getDefinition(modelId, -1963207625) == null) {
                    return;
                }

                this.slotFlags[slot] = modelId | FLAG_MODEL;
                this.computeHash(-243446482);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ts.x(" + ')');
        }
    }

    /**
     * Same as setCacheSize.
     */
    public static void setCacheLimit(int limit) {
        synchronized(largeCache) {
            largeCache.expireEntriesChecked(limit, (short) 160);
        }

        synchronized(smallCache) {
            smallCache.expireEntriesChecked(limit, (short) 160);
        }

    }

    /**
     * Same effect as updateClock.
     */
    public static void setClockValue(int extra) {
        NodeList.count = -1455353111 * extra;
        synchronized(smallCache) {
            smallCache.reset();
        }

        synchronized(largeCache) {
            largeCache.reset();
        }

    }

    /**
     * Same steps as updateHash with failures wrapped; it is the method every setter calls. It
     * reads slotFlags, slotModels, slotValues[0..9], mirrored and seqId, so a null slotFlags or a
     * slotValues shorter than 10 throws here.
     */
    void computeHash(int ignored) {
        try {
            long[] table = ByteReader.crc64Table;
            this.hash = -4692842045843222807L;
            this.hash = (4566657034906212007L * this.hash >>> 8
                    ^ table[(int) ((this.hash * 4566657034906212007L ^ -1139927433 * this.seqId >> 8) & 0xffL)]) * 4692842045843222807L;
            this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                    ^ table[(int) ((this.hash * 4566657034906212007L ^ this.seqId * -1139927433) & 0xffL)]);

            // Every step depends on the running hash, so swapping the contents of two slots
            // changes the key even though the same bytes are fed.
            for(int i = 0; i < this.slotFlags.length; ++i) {
                this.hash = 4692842045843222807L * (this.hash * 4566657034906212007L >>> 8
                        ^ table[(int) ((4566657034906212007L * this.hash ^ this.slotFlags[i] >> 24) & 0xffL)]);
                this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                        ^ table[(int) ((4566657034906212007L * this.hash ^ this.slotFlags[i] >> 16) & 0xffL)]);
                this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                        ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotFlags[i] >> 8) & 0xffL)]);
                this.hash = 4692842045843222807L * (this.hash * 4566657034906212007L >>> 8
                        ^ table[(int) ((4566657034906212007L * this.hash ^ this.slotFlags[i]) & 0xffL)]);
            }

            // A null slotModels array or a null entry adds nothing, so it hashes like an entry
            // whose lists are all null.
            if(this.slotModels != null) {
                for(int i = 0; i < this.slotModels.length; ++i) {
                    if(this.slotModels[i] != null) {
                        int[] offsets;
                        int[] indices;
                        if(this.mirrored) {
                            offsets = this.slotModels[i].altBodyModels;
                            indices = this.slotModels[i].altHeadModels;
                        } else {
                            offsets = this.slotModels[i].bodyModels;
                            indices = this.slotModels[i].headModels;
                        }

                        if(null != offsets) {
                            for(int j = 0; j < offsets.length; ++j) {
                                this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                                        ^ table[(int) ((this.hash * 4566657034906212007L ^ offsets[j] >> 8) & 0xffL)]);
                                this.hash = (4566657034906212007L * this.hash >>> 8
                                        ^ table[(int) ((this.hash * 4566657034906212007L ^ offsets[j]) & 0xffL)]) * 4692842045843222807L;
                            }
                        }

                        if(null != indices) {
                            for(int j = 0; j < indices.length; ++j) {
                                this.hash = (4566657034906212007L * this.hash >>> 8
                                        ^ table[(int) ((this.hash * 4566657034906212007L ^ indices[j] >> 8) & 0xffL)]) * 4692842045843222807L;
                                this.hash = 4692842045843222807L * (this.hash * 4566657034906212007L >>> 8
                                        ^ table[(int) ((this.hash * 4566657034906212007L ^ indices[j]) & 0xffL)]);
                            }
                        }

                        if(null != this.slotModels[i].recolors) {
                            for(int j = 0; j < this.slotModels[i].recolors.length; ++j) {
                                this.hash = 4692842045843222807L * (this.hash * 4566657034906212007L >>> 8
                                        ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotModels[i].recolors[j] >> 8) & 0xffL)]);
                                this.hash = (this.hash * 4566657034906212007L >>> 8
                                        ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotModels[i].recolors[j]) & 0xffL)]) * 4692842045843222807L;
                            }
                        }

                        if(null != this.slotModels[i].retextures) {
                            for(int j = 0; j < this.slotModels[i].retextures.length; ++j) {
                                this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                                        ^ table[(int) ((4566657034906212007L * this.hash ^ this.slotModels[i].retextures[j] >> 8) & 0xffL)]);
                                this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                                        ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotModels[i].retextures[j]) & 0xffL)]);
                            }
                        }
                    }
                }
            }

            // The count of 10 is fixed, matching the recolour loops in the builders.
            for(int i = 0; i < 10; ++i) {
                this.hash = (this.hash * 4566657034906212007L >>> 8
                        ^ table[(int) ((this.hash * 4566657034906212007L ^ this.slotValues[i]) & 0xffL)]) * 4692842045843222807L;
            }

            // This last step finishes the key the builders read back with 4566657034906212007L.
            this.hash = 4692842045843222807L * (4566657034906212007L * this.hash >>> 8
                    ^ table[(int) ((4566657034906212007L * this.hash ^ (this.mirrored ? 1 : 0)) & 0xffL)]);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ts.c(" + ')');
        }
    }

    /**
     * Same effect as updateClock.
     */
    public static void advanceClock(int extra) {
        NodeList.count = -1455353111 * extra;
        synchronized(smallCache) {
            smallCache.reset();
        }

        synchronized(largeCache) {
            largeCache.reset();
        }

    }

    /**
     * Same effect as updateClock.
     */
    public static void setClockTime(int extra) {
        NodeList.count = -1455353111 * extra;
        synchronized(smallCache) {
            smallCache.reset();
        }

        synchronized(largeCache) {
            largeCache.reset();
        }

    }

    /** Same as buildHead: the player's head model, as model widgets of type 3 show it. */
    public Model buildSimpleModelCached(GfxContext scene, int flags, IndexCache modelKey, NpcProvider modelSource, ObjectDefinitionLoader modelFactory, StoreLookup recolor, EventHandler retexture, RegionData region, int ignored) {
        // The ignored argument passes through unchanged.
        return this.buildHead(scene, flags, modelKey, modelSource, modelFactory, recolor, retexture, region, ignored);
    }

    /**
     * Same steps as createHead, with failures wrapped.
     */
    public Model buildHead(GfxContext scene, int flags, IndexCache modelKey, NpcProvider modelSource, ObjectDefinitionLoader modelFactory, StoreLookup recolor, EventHandler retexture, RegionData region, int ignored) {
        try {
            if(-1 != 1307068965 * this.animationId) {
                // A set animationId hands the single region to buildHeadModel and skips
                // smallCache.
                return modelSource.lookup(this.animationId * 1307068965, 1842512044).buildHeadModel(scene, flags, recolor, retexture, region, null, (short) 28610);
            }
            int headFlags = region != null ? flags | region.getRequiredFlags((byte) 75) : flags;
            Model model;
            synchronized(smallCache) {
                model = (Model) smallCache.get(this.hash * 4566657034906212007L);
            }

            // A fitting head model in smallCache is reused without checking slot readiness again.
            if(null == model || scene.getCellWidth(model.getModelFlags(), headFlags) != 0) {
                if(model != null) {
                    headFlags = scene.getCellHeight(headFlags, model.getModelFlags());
                }

                int buildFlags = headFlags;
                boolean missing = false;
                for(int slot = 0; slot < this.slotFlags.length; ++slot) {
                    int value = this.slotFlags[slot];
                    ModelData5 data = null;
                    if((value & FLAG_MODEL) != 0) {
                        if(null != this.slotModels && this.slotModels[slot] != null) {
                            data = this.slotModels[slot];
                        }

                        if(!modelFactory.getDefinition(value & ID_MASK, -945653288).isHeadModelReady(this.mirrored, data, -211487522)) {
                            missing = true;
                        }
                    } else if((value & FLAG_SPRITE) != 0 && !modelKey.getOrLoad(value & ID_MASK, (byte) -13).isHeadReady((short) -18905)) {
                        missing = true;
                    }
                }

                // Returns null without storing anything, so the next call repeats the readiness
                // checks.
                if(missing) {
                    return null;
                }

                ModelBuilder[] parts = new ModelBuilder[this.slotFlags.length];
                int count = 0;
                for(int slot = 0; slot < this.slotFlags.length; ++slot) {
                    int value = this.slotFlags[slot];
                    ModelData5 data = null;
                    if(0 != (value & FLAG_MODEL)) {
                        if(this.slotModels != null && this.slotModels[slot] != null) {
                            data = this.slotModels[slot];
                        }

                        // The readiness pass has already accepted every definition reached here.
                        ModelBuilder part = modelFactory.getDefinition(value & ID_MASK, -1684486726).getHeadWornModel(this.mirrored, data, (byte) 77);
                        if(part != null) {
                            parts[count++] = part;
                        }
                    } else if((value & FLAG_SPRITE) != 0) {
                        ModelBuilder part = modelKey.getOrLoad(value & ID_MASK, (byte) 78).getHeadModel(-1307287169);
                        if(part != null) {
                            parts[count++] = part;
                        }
                    }
                }

                // 768 is passed as the last argument, as in the other head and composite builds.
                model = scene.openCursor(new ModelBuilder(parts, count), buildFlags | 16384, -653859495 * NodeList.count, 64, 768);
                for(int i = 0; i < 10; ++i) {
                    for(int j = 0; j < BrightnessSource.shortTables[i].length; ++j) {
                        if(this.slotValues[i] < SlotTable.regionData[i][j].length) {
                            model.replaceColour(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][this.slotValues[i]]);
                        }
                    }
                }

                model.lockFlags(headFlags);
                synchronized(smallCache) {
                    smallCache.putSingle(model, 4566657034906212007L * this.hash);
                }
            }

            // With no region, callers receive the cached instance, not a duplicate.
            if(null == region) {
                return model;
            }

            Model copy = model.duplicate((byte) 4, headFlags, true);
            region.applyTo(copy, 0, -435910774);
            return copy;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ts.o(" + ')');
        }
    }

    /**
     * Calls releaseFlaggedChecked on both caches, large first, each under its own lock;
     * pruneCaches and compactCaches do the same and differ only in the short argument.
     */
    public static void clearCachesSecondary() {
        synchronized(largeCache) {
            largeCache.releaseFlaggedChecked((short) -6700);
        }

        synchronized(smallCache) {
            smallCache.releaseFlaggedChecked((short) -4760);
        }

    }

    /**
     * Same as clearCachesSecondary.
     */
    public static void pruneCaches() {
        synchronized(largeCache) {
            largeCache.releaseFlaggedChecked((short) -15257);
        }

        synchronized(smallCache) {
            smallCache.releaseFlaggedChecked((short) -16876);
        }

    }

    /**
     * Same as clearCachesSecondary.
     */
    public static void compactCaches() {
        synchronized(largeCache) {
            largeCache.releaseFlaggedChecked((short) -4058);
        }

        synchronized(smallCache) {
            smallCache.releaseFlaggedChecked((short) 1793);
        }

    }

    /**
     * Formats a long with a fixed number of fractional digits and optional groups of three. By
     * default the decimal mark is ',' and the group mark is '.'. English swaps them, and
     * French groups with a no-break space.
     */
    public static String formatLong(long value, int decimals, boolean grouping, LoginState2 style, int ignored) {
        try {
            // Default marks as character codes: 44 is ',' and 46 is '.'.
            int decimalChar = 44;
            int groupChar = 46;
            if(LoginState2.ENGLISH == style) {
                decimalChar = 46;
                groupChar = 44;
            }

            if(style == LoginState2.FRENCH) {
                // 160 is U+00A0, the no-break space; FRENCH keeps ',' as its decimal mark.
                groupChar = 160;
            }

            boolean negative = false;
            if(value < 0L) {
                negative = true;
                value = -value;
            }

            // Digits are appended least significant first and reversed at the end.
            StringBuilder builder = new StringBuilder(26);
            // The lowest decimals digits of the magnitude become the fraction; e.g. 123456 with
            // decimals 2 appends '6' then '5', then the mark, which read as ',56' after the
            // reverse.
            if(decimals > 0) {
                for(int i = 0; i < decimals; ++i) {
                    // The casts drop high bits, but the subtraction is done modulo 2^32 and the
                    // true digit is 0 to 9, so the digit comes out right even for values past the
                    // int range.
                    int previous = (int) value;
                    value /= 10L;
                    builder.append((char) (48 + previous - (int) value * 10));
                }

                builder.append((char) decimalChar);
            }

            int digits = 0;

            // At least one integer digit is always written, so 0 formats as '0' and 5 with
            // decimals 2 as '0,05'.
            while(true) {
                int previous = (int) value;
                value /= 10L;
                builder.append((char) (48 + previous - (int) value * 10));
                if(0L == value) {
                    break;
                }

                // A group mark follows every third digit only when more digits remain, so none
                // appears at the front; e.g. 1234567 with grouping in ENGLISH style gives
                // '1,234,567'.
                if(grouping) {
                    ++digits;
                    if(digits % 3 == 0) {
                        builder.append((char) groupChar);
                    }
                }
            }

            if(negative) {
                // The sign is appended last so it ends up first after the reverse.
                builder.append('-');
            }

            return builder.reverse().toString();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ts.x(" + ')');
        }
    }

    /**
     * Takes the secondary widget reference when useSecondary is set, else the primary one, and
     * passes its entity and context with the script state to ModelHolder.clampMovement.
     */
    static final void renderComponent(ScriptState stack, byte ignored) {
        try {
            WidgetRef component = stack.useSecondary ? stack.secondaryRef : stack.primaryRef;
            ModelHolder.clampMovement(component.entity, component.context, stack, 462140083);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, (new StringBuilder()).append("ts.ct(").append(')').toString());
        }
    }
}
