/*
 * Loads item definitions by id from an archive, caches them, and renders and caches their icon
 * sprites. A definition lookup checks definitionCache first; on a miss it reads the id's file from
 * dataStore, decodes it over cloned default option arrays, merges up to four pairs of linked
 * definitions fetched recursively, trims the definition when membersEnabled is false and it is
 * interactive, and then caches it. The sprite builders pick a count-based variant definition,
 * render a 36 by 36 icon and store it in modelCache under a ChecksumKey made from the render
 * inputs. The members trim is applied at load time, so changing membersEnabled clears every cache.
 * Other methods reset, release or expire the three caches, each under that cache's own monitor,
 * and many public methods forward to or repeat these steps.
 */
package unnamed;

public class ObjectDefinitionLoader implements DefinitionSource {
    /**
     * Written as the given generation times a fixed constant by setGenerationWithFlag and its
     * copies, which also empty secondaryCache.
     */
    int generation;
    /**
     * One key object reused by every sprite lookup, so lookups allocate nothing; it is never
     * stored in modelCache, where each entry gets its own fresh key instead.
     */
    final ChecksumKey scratchKey;
    /**
     * When false, interactive definitions lose their options, flags and loaded-model params as
     * they are loaded, so this flag must not change without the caches being cleared.
     */
    boolean membersEnabled;
    /**
     * Archive holding the definition files; its group and file counts fix count, and it is locked
     * while a file is read.
     */
    final Archive dataStore;
    final Archive secondaryStore;
    /**
     * Passed to LocalizationTable when the constructor resolves the default option strings.
     */
    final LoginState2 configArchive;
    /**
     * Decoded definitions keyed by id; every access is made while holding this object's monitor.
     */
    final ObjectCache definitionCache;
    final ObjectCache secondaryCache;
    /**
     * Rendered icon sprites keyed by a ChecksumKey of the context slot, id, count, three render
     * values and whether a model builder was given.
     */
    public final NodeCache2 modelCache;
    /**
     * Scaled number of ids the archive spans, computed once in the constructor; it is 0 without an
     * archive.
     */
    public int count;
    /**
     * Asked whether each param's model is loaded when a non-members definition is trimmed.
     */
    final ModelCache registry;
    /**
     * Defaults for actionsAlt; only slot 4 holds a string.
     */
    final String[] fallbackOptions;
    /**
     * Defaults for actions; slot 2 always holds a resolved string, and slot 5 does too for the
     * MEMBERS config.
     */
    final String[] optionNames;
    /**
     * Chooses which option set the constructor builds.
     */
    final ConnectionConfig archiveType;

    public void setMembersEnabled(boolean flag) {
        // An unchanged flag returns early, so the caches are not thrown away for nothing.
        if (flag == this.membersEnabled) {
            return;
        }
        this.membersEnabled = flag;
        // Clearing is needed because cached definitions were trimmed, or left whole, under the old
        // flag value.
        this.clearAllCaches((byte) 13);
    }

    /**
     * Returns the definition for nodeId, loading and caching it on a miss; n2 is not read. Linked
     * templates are resolved by calling this method again for each pair, so loading one id can
     * load and cache several other ids first.
     */
    public TextDefinition getDefinition(int nodeId, int n2) {
        try {
            TextDefinition textdefinition;
            synchronized (this.definitionCache) {
                // A hit is returned straight away, with none of the decoding, merging or trimming
                // below repeated.
                textdefinition = (TextDefinition) this.definitionCache.getAndRemoveByKey(nodeId);
            }
            if (null != textdefinition) {
                return textdefinition;
            }
            byte[] is;
            synchronized (this.dataStore) {
                is = this.dataStore.getFileData(BitMask.MASK_10.shiftRightWithOffset(nodeId, 444560510), BitMask.MASK_10.maskLow(nodeId, 1421414053), 2093235749);
            }
            TextDefinition definition = new TextDefinition();
            definition.context = this;
            definition.id = 1792436343 * nodeId;
            // Cloned so that decoding can overwrite entries without altering the default arrays
            // that every definition starts from.
            definition.actions = (String[]) this.optionNames.clone();
            definition.actionsAlt = (String[]) fallbackOptions.clone();
            if (null != is) {
                // Only data that is present is decoded; without it the definition keeps its
                // default options and field values.
                definition.decodeAll(new ByteReader(is), 1334861535);
            }
            // Runs on every definition, decoded or not, before any template is merged in.
            definition.resetState((byte) 32);
            // Each of the four checks reads a scaled field back and, unless it is -1, fetches two
            // more definitions through getDefinition and merges them into this one; the checks run
            // in this fixed order.
            if (4693379 * definition.mapIconStyle != -1) {
                definition.copyTransformA(this.getDefinition(definition.mapIconStyle * 4693379, -1000085508), this.getDefinition(1716125981 * definition.zoomLevel, -913160301), 797693436);
            }
            if (-1 != definition.minimapIconTemplate * 48487133) {
                definition.copyTransformB(this.getDefinition(definition.minimapIconTemplate * 48487133, -1652448897), this.getDefinition(922049131 * definition.minimapIconId, -1761889579), -425233129);
            }
            if (-1 != -1766006323 * definition.varpAltIndex) {
                definition.copyFromSub(this.getDefinition(-1766006323 * definition.varpAltIndex, -1054457075), this.getDefinition(-96982497 * definition.countIndex, -1857529525), (byte) -92);
            }
            if (definition.morphVarp * -1726147555 != -1) {
                definition.copyFromDefaultB(this.getDefinition(-1726147555 * definition.morphVarp, -1414039371), this.getDefinition(-1160979831 * definition.morphVarbit, -1547894333), -472187008);
            }
            // Non-members view of an interactive definition: its options are reset to the default
            // arrays themselves, not copies, and its icon style, solid flag and extra models are
            // cleared.
            if (!membersEnabled && definition.isInteractive) {
                definition.mapIconStyle = 0;
                definition.actions = this.optionNames;
                definition.actionsAlt = fallbackOptions;
                definition.isSolid = false;
                definition.extraModelIds = null;
                if (null != definition.paramMap) {
                    boolean bl = false;
                    // Params whose model the registry reports as loaded are unlinked; any other
                    // param is kept and sets bl.
                    for (LinkedNode linkednode = definition.paramMap.getFirstNode((byte) -97); null != linkednode; linkednode = definition.paramMap.nextNode(-2126822571)) {
                        if (this.registry.loadModel((int) (4901443210606152943L * linkednode.key), -1201081728).loaded) {
                            linkednode.unlinkGuarded(65280);
                        } else {
                            bl = true;
                        }
                    }
                    // With no param kept, which includes an empty map, the map is dropped.
                    // Example: three params whose models are all loaded leave bl false and
                    // paramMap null; one unloaded model sets bl and keeps the map.
                    if (!bl) {
                        definition.paramMap = null;
                    }
                }
            }
            synchronized (this.definitionCache) {
                // Cached only after all merging and trimming, so later hits return the finished
                // definition.
                this.definitionCache.putSingle(definition, nodeId);
            }
            return definition;
        } catch (RuntimeException runtimeexception) {
            // A runtime failure is rethrown as what ExceptionWrapper.wrapException builds, tagged
            // with this method's label; the other wrapped methods do the same with their own
            // labels.
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.m(" + ')');
        }
    }

    /**
     * Finds a cached sprite for these render inputs without building one and returns null on a
     * miss; c is not read.
     */
    public Sprite2 getCachedModel(GfxContext gfxcontext, int i, int count, int keyC, int keyD, int keyE, ModelBuilder2 modelbuilder, byte c) {
        try {
            // Each value goes to the field whose read constant undoes its write: slot 1137645081 x
            // 1436236157^-1 (GfxContext.slotIndex's read) x 174686981 (keyA's read) = 1; i -100283219 x
            // -1967556827 (keyB) = 1; likewise count/keyC, keyC/keyD, keyD/keyE, keyE -1938387897 x 119102839 (keyF).
            this.scratchKey.keyA = gfxcontext.slotIndex * 1137645081;
            this.scratchKey.keyB = -100283219 * i;
            this.scratchKey.keyC = count * -200160257;
            this.scratchKey.keyD = -1329755223 * keyC;
            this.scratchKey.keyE = -483049913 * keyD;
            this.scratchKey.keyF = keyE * -1938387897;
            // Sprites built with and without a model builder are cached apart, so the same id and
            // values can have two entries.
            this.scratchKey.flag = null != modelbuilder;
            return (Sprite2) this.modelCache.lookup(this.scratchKey);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.f(" + ')');
        }
    }

    /** Same as buildModelCached: the icon sprite of item i (a linked item's icon drawn beneath). */
    public Sprite2 getIconSprite(GfxContext gfxcontext, GfxContext targetContext, int i, int count, int keyC, int keyD, boolean bl, boolean uncached, int keyE, RenderPass renderpass, ModelBuilder2 modelbuilder, ObjectDefinition5 objectdefinition, byte c) {
        return this.buildModelCached(gfxcontext, targetContext, i, count, keyC, keyD, bl, uncached, keyE, renderpass, modelbuilder, objectdefinition, c);
    }

    /**
     * Returns the icon sprite for item i at the given count, taken from modelCache unless uncached
     * is true; c is not read.
     */
    public Sprite2 buildModelCached(GfxContext gfxcontext, GfxContext targetContext, int i, int count, int keyC, int keyD, boolean bl, boolean uncached, int keyE, RenderPass renderpass, ModelBuilder2 modelbuilder, ObjectDefinition5 objectdefinition, byte c) {
        try {
            // With uncached set, the cache is neither read nor filled, and the sprite is made by
            // gfxcontext instead of targetContext.
            if (!uncached) {
                Sprite2 sprite = this.getCachedModel(targetContext, i, count, keyC, keyD, keyE, modelbuilder, (byte) -44);
                if (null != sprite) {
                    return sprite;
                }
            }
            TextDefinition textdefinition = this.getDefinition(i, -1033885369);
            // switch to the last variant whose count threshold is reached
            if (count > 1 && null != textdefinition.paramKeysAlt) {
                int altId = -1;
                // All 10 slots are tested, so the last qualifying slot wins, and a threshold of 0
                // never qualifies. Example: thresholds 10, 100 and 1000 with count 150 match slots
                // 0 and 1, giving paramKeysAlt[1].
                for (int slot = 0; slot < 10; slot++) {
                    if (count >= textdefinition.paramKeys[slot] && textdefinition.paramKeys[slot] != 0) {
                        altId = textdefinition.paramKeysAlt[slot];
                    }
                }
                // With no qualifying slot, altId stays -1 and the base definition is used. The
                // cache key still uses the original i, so a variant's sprite is stored under the
                // base id and count.
                if (-1 != altId) {
                    textdefinition = this.getDefinition(altId, -1734379359);
                }
            }
            // A null pixel array means no icon was rendered; nothing is cached in that case and
            // null is returned.
            int[] is = textdefinition.renderIcon(gfxcontext, targetContext, count, keyC, keyD, bl, keyE, renderpass, modelbuilder, objectdefinition, (byte) -69);
            if (is == null) {
                return null;
            }
            Sprite2 sprite;
            if (uncached) {
                // The pixels become a 36 by 36 sprite read from offset 0, made by the context the
                // sprite is meant for.
                sprite = gfxcontext.getPixelBuffer(is, 0, 36, 36, 32, 1606468166);
            } else {
                sprite = targetContext.getPixelBuffer(is, 0, 36, 36, 32, 2034144723);
            }
            if (!uncached) {
                // A fresh key is built because scratchKey is overwritten by the next lookup, and
                // storing it would change this entry's key later. Its fields match
                // getCachedModel's, so a later lookup with the same inputs finds this sprite.
                ChecksumKey checksumkey = new ChecksumKey();
                checksumkey.keyA = targetContext.slotIndex * 1137645081;
                checksumkey.keyB = -100283219 * i;
                checksumkey.keyC = -200160257 * count;
                checksumkey.keyD = keyC * -1329755223;
                checksumkey.keyE = keyD * -483049913;
                checksumkey.keyF = keyE * -1938387897;
                checksumkey.flag = modelbuilder != null;
                this.modelCache.put(sprite, checksumkey);
            }
            return sprite;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.d(" + ')');
        }
    }

    /**
     * Same steps as setMembersEnabled, with failures wrapped; n2 is not read.
     */
    public void setMembersEnabledChecked(boolean flag, int n2) {
        try {
            if (flag == this.membersEnabled) {
                return;
            }
            this.membersEnabled = flag;
            this.clearAllCaches((byte) 88);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.k(" + ')');
        }
    }

    /**
     * Stores the scaled generation and empties secondaryCache under its monitor; flag is not read.
     */
    public void setGenerationWithFlag(int gen, byte flag) {
        try {
            this.generation = 1385028443 * gen;
            synchronized (this.secondaryCache) {
                this.secondaryCache.resetChecked(1275949640);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.x(" + ')');
        }
    }

    /**
     * Same loading steps as getDefinition without the exception wrapping; template pairs are still
     * fetched through getDefinition.
     */
    public TextDefinition fetchDefinition(int i) {
        TextDefinition textdefinition;
        synchronized (this.definitionCache) {
            textdefinition = (TextDefinition) this.definitionCache.getAndRemoveByKey(i);
        }
        if (null != textdefinition) {
            return textdefinition;
        }
        byte[] is;
        synchronized (this.dataStore) {
            is = this.dataStore.getFileData(BitMask.MASK_10.shiftRightWithOffset(i, -214882100), BitMask.MASK_10.maskLow(i, 1618804214), 1589828637);
        }
        TextDefinition definition = new TextDefinition();
        definition.context = this;
        definition.id = 1792436343 * i;
        definition.actions = (String[]) this.optionNames.clone();
        definition.actionsAlt = (String[]) fallbackOptions.clone();
        if (null != is) {
            definition.decodeAll(new ByteReader(is), -98921469);
        }
        definition.resetState((byte) 79);
        if (4693379 * definition.mapIconStyle != -1) {
            definition.copyTransformA(this.getDefinition(definition.mapIconStyle * 4693379, -2036061986), this.getDefinition(1716125981 * definition.zoomLevel, -2008243798), 1512391634);
        }
        if (-1 != definition.minimapIconTemplate * 48487133) {
            definition.copyTransformB(this.getDefinition(definition.minimapIconTemplate * 48487133, -1476119168), this.getDefinition(922049131 * definition.minimapIconId, -568805230), 143832093);
        }
        if (-1 != -1766006323 * definition.varpAltIndex) {
            definition.copyFromSub(this.getDefinition(-1766006323 * definition.varpAltIndex, -1024417868), this.getDefinition(-96982497 * definition.countIndex, -626442026), (byte) 52);
        }
        if (definition.morphVarp * -1726147555 != -1) {
            definition.copyFromDefaultB(this.getDefinition(-1726147555 * definition.morphVarp, -1805375473), this.getDefinition(-1160979831 * definition.morphVarbit, -1170769304), -52130051);
        }
        if (!membersEnabled && definition.isInteractive) {
            definition.mapIconStyle = 0;
            definition.actions = this.optionNames;
            definition.actionsAlt = fallbackOptions;
            definition.isSolid = false;
            definition.extraModelIds = null;
            if (null != definition.paramMap) {
                boolean bl = false;
                for (LinkedNode linkednode = definition.paramMap.getFirstNode((byte) -61); null != linkednode; linkednode = definition.paramMap.nextNode(-1594571889)) {
                    if (this.registry.loadModel((int) (4901443210606152943L * linkednode.key), -387025801).loaded) {
                        linkednode.unlinkGuarded(65280);
                    } else {
                        bl = true;
                    }
                }
                if (!bl) {
                    definition.paramMap = null;
                }
            }
        }
        synchronized (this.definitionCache) {
            this.definitionCache.putSingle(definition, i);
        }
        return definition;
    }

    /**
     * Empties modelCache so that every icon sprite is rendered again on its next request; c is not
     * read.
     */
    public void clearModelCache(byte c) {
        try {
            synchronized (this.modelCache) {
                this.modelCache.reset();
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.n(" + ')');
        }
    }

    /** Same as clearModelCache. */
    public void clearCache(byte c) {
        this.clearModelCache(c);
    }

    /**
     * Empties secondaryCache only; definitions and sprites stay cached. n is not read.
     */
    public void resetSecondaryCache(int n) {
        try {
            synchronized (this.secondaryCache) {
                this.secondaryCache.resetChecked(1275949640);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.o(" + ')');
        }
    }

    /**
     * Passes nodeId to the expiry call of all three caches, each under its own monitor; n2 is not
     * read.
     */
    public void evictDefinition(int nodeId, int n2) {
        try {
            synchronized (this.definitionCache) {
                this.definitionCache.expireEntriesChecked(nodeId, (short) 160);
            }
            synchronized (this.secondaryCache) {
                this.secondaryCache.expireEntriesChecked(nodeId, (short) 160);
            }
            synchronized (this.modelCache) {
                this.modelCache.expireIdle(nodeId);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.w(" + ')');
        }
    }

    /**
     * Calls releaseFlaggedChecked on the two object caches and releaseAll on modelCache, whereas
     * clearAllCaches resets all three.
     */
    public void resetAllCaches(byte c) {
        try {
            synchronized (this.definitionCache) {
                this.definitionCache.releaseFlaggedChecked((short) -9829);
            }
            synchronized (this.secondaryCache) {
                this.secondaryCache.releaseFlaggedChecked((short) 3085);
            }
            synchronized (this.modelCache) {
                this.modelCache.releaseAll();
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.v(" + ')');
        }
    }

    /**
     * Same as clearModelCache without the exception wrapping.
     */
    public void clearModelCacheQuiet() {
        synchronized (this.modelCache) {
            this.modelCache.reset();
        }
    }

    /**
     * Same steps as buildModelCached without the exception wrapping.
     */
    public Sprite2 buildModel(GfxContext gfxcontext, GfxContext targetContext, int i, int count, int keyC, int keyD, boolean bl, boolean uncached, int keyE, RenderPass renderpass, ModelBuilder2 modelbuilder, ObjectDefinition5 objectdefinition) {
        if (!uncached) {
            Sprite2 sprite = this.getCachedModel(targetContext, i, count, keyC, keyD, keyE, modelbuilder, (byte) -27);
            if (null != sprite) {
                return sprite;
            }
        }
        TextDefinition textdefinition = this.getDefinition(i, -1951510073);
        // switch to the last variant whose count threshold is reached
        if (count > 1 && null != textdefinition.paramKeysAlt) {
            int altId = -1;
            for (int slot = 0; slot < 10; slot++) {
                if (count >= textdefinition.paramKeys[slot] && textdefinition.paramKeys[slot] != 0) {
                    altId = textdefinition.paramKeysAlt[slot];
                }
            }
            if (-1 != altId) {
                textdefinition = this.getDefinition(altId, -1612981188);
            }
        }
        int[] is = textdefinition.renderIcon(gfxcontext, targetContext, count, keyC, keyD, bl, keyE, renderpass, modelbuilder, objectdefinition, (byte) -103);
        if (is == null) {
            return null;
        }
        Sprite2 sprite;
        if (uncached) {
            sprite = gfxcontext.getPixelBuffer(is, 0, 36, 36, 32, 1406460715);
        } else {
            sprite = targetContext.getPixelBuffer(is, 0, 36, 36, 32, 1743295532);
        }
        if (!uncached) {
            ChecksumKey checksumkey = new ChecksumKey();
            checksumkey.keyA = targetContext.slotIndex * 1137645081;
            checksumkey.keyB = -100283219 * i;
            checksumkey.keyC = -200160257 * count;
            checksumkey.keyD = keyC * -1329755223;
            checksumkey.keyE = keyD * -483049913;
            checksumkey.keyF = keyE * -1938387897;
            checksumkey.flag = modelbuilder != null;
            this.modelCache.put(sprite, checksumkey);
        }
        return sprite;
    }

    /**
     * Same as getCachedModel without the wrapping, including writing the shared scratchKey before
     * the lookup.
     */
    public Sprite2 lookupModel(GfxContext gfxcontext, int i, int count, int keyC, int keyD, int keyE, ModelBuilder2 modelbuilder) {
        this.scratchKey.keyA = gfxcontext.slotIndex * 1137645081;
        this.scratchKey.keyB = -100283219 * i;
        this.scratchKey.keyC = count * -200160257;
        this.scratchKey.keyD = -1329755223 * keyC;
        this.scratchKey.keyE = -483049913 * keyD;
        this.scratchKey.keyF = keyE * -1938387897;
        this.scratchKey.flag = null != modelbuilder;
        return (Sprite2) this.modelCache.lookup(this.scratchKey);
    }

    /**
     * Same as evictDefinition without the wrapping.
     */
    public void evictById(int nodeId) {
        synchronized (this.definitionCache) {
            this.definitionCache.expireEntriesChecked(nodeId, (short) 160);
        }
        synchronized (this.secondaryCache) {
            this.secondaryCache.expireEntriesChecked(nodeId, (short) 160);
        }
        synchronized (this.modelCache) {
            this.modelCache.expireIdle(nodeId);
        }
    }

    /**
     * Caches as buildModelCached does: it reads and fills modelCache unless uncached is true.
     */
    public Sprite2 buildModelUncached(GfxContext gfxcontext, GfxContext targetContext, int i, int count, int keyC, int keyD, boolean bl, boolean uncached, int keyE, RenderPass renderpass, ModelBuilder2 modelbuilder, ObjectDefinition5 objectdefinition) {
        if (!uncached) {
            Sprite2 sprite = this.getCachedModel(targetContext, i, count, keyC, keyD, keyE, modelbuilder, (byte) -14);
            if (null != sprite) {
                return sprite;
            }
        }
        TextDefinition textdefinition = this.getDefinition(i, -687224801);
        // switch to the last variant whose count threshold is reached
        if (count > 1 && null != textdefinition.paramKeysAlt) {
            int altId = -1;
            for (int slot = 0; slot < 10; slot++) {
                if (count >= textdefinition.paramKeys[slot] && textdefinition.paramKeys[slot] != 0) {
                    altId = textdefinition.paramKeysAlt[slot];
                }
            }
            if (-1 != altId) {
                textdefinition = this.getDefinition(altId, -1644984473);
            }
        }
        int[] is = textdefinition.renderIcon(gfxcontext, targetContext, count, keyC, keyD, bl, keyE, renderpass, modelbuilder, objectdefinition, (byte) -67);
        if (is == null) {
            return null;
        }
        Sprite2 sprite;
        if (uncached) {
            sprite = gfxcontext.getPixelBuffer(is, 0, 36, 36, 32, 2053453278);
        } else {
            sprite = targetContext.getPixelBuffer(is, 0, 36, 36, 32, 1308198261);
        }
        if (!uncached) {
            ChecksumKey checksumkey = new ChecksumKey();
            checksumkey.keyA = targetContext.slotIndex * 1137645081;
            checksumkey.keyB = -100283219 * i;
            checksumkey.keyC = -200160257 * count;
            checksumkey.keyD = keyC * -1329755223;
            checksumkey.keyE = keyD * -483049913;
            checksumkey.keyF = keyE * -1938387897;
            checksumkey.flag = modelbuilder != null;
            this.modelCache.put(sprite, checksumkey);
        }
        return sprite;
    }

    /**
     * Same as lookupModel.
     */
    public Sprite2 lookupModelAlt(GfxContext gfxcontext, int i, int count, int keyC, int keyD, int keyE, ModelBuilder2 modelbuilder) {
        this.scratchKey.keyA = gfxcontext.slotIndex * 1137645081;
        this.scratchKey.keyB = -100283219 * i;
        this.scratchKey.keyC = count * -200160257;
        this.scratchKey.keyD = -1329755223 * keyC;
        this.scratchKey.keyE = -483049913 * keyD;
        this.scratchKey.keyF = keyE * -1938387897;
        this.scratchKey.flag = null != modelbuilder;
        return (Sprite2) this.modelCache.lookup(this.scratchKey);
    }

    /**
     * Same as clearModelCacheQuiet.
     */
    public void clearModelCacheSync() {
        synchronized (this.modelCache) {
            this.modelCache.reset();
        }
    }

    /**
     * Same as setMembersEnabled.
     */
    public void updateMembersEnabled(boolean flag) {
        if (flag == this.membersEnabled) {
            return;
        }
        this.membersEnabled = flag;
        this.clearAllCaches((byte) -59);
    }

    /**
     * Stores gen times a fixed constant and empties secondaryCache; setGenerationAlt,
     * setGenerationBase and setGenerationLast do exactly the same.
     */
    public void setGeneration(int gen) {
        this.generation = 1385028443 * gen;
        synchronized (this.secondaryCache) {
            this.secondaryCache.resetChecked(1275949640);
        }
    }

    public void setGenerationAlt(int gen) {
        this.generation = 1385028443 * gen;
        synchronized (this.secondaryCache) {
            this.secondaryCache.resetChecked(1275949640);
        }
    }

    public void setGenerationBase(int gen) {
        this.generation = 1385028443 * gen;
        synchronized (this.secondaryCache) {
            this.secondaryCache.resetChecked(1275949640);
        }
    }

    public void setGenerationLast(int gen) {
        this.generation = 1385028443 * gen;
        synchronized (this.secondaryCache) {
            this.secondaryCache.resetChecked(1275949640);
        }
    }

    /**
     * Resets the three caches in the order definitions, secondary, sprites, taking each monitor in
     * turn, so no two are held at once; c is not read.
     */
    public void clearAllCaches(byte c) {
        try {
            synchronized (this.definitionCache) {
                this.definitionCache.resetChecked(1275949640);
            }
            synchronized (this.secondaryCache) {
                this.secondaryCache.resetChecked(1275949640);
            }
            synchronized (this.modelCache) {
                this.modelCache.reset();
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.c(" + ')');
        }
    }

    /**
     * Constructs the caches with 64, 50 and 250, keeps the given collaborators and resolves the
     * default option strings once; bl sets the initial membersEnabled.
     */
    public ObjectDefinitionLoader(ConnectionConfig config, LoginState2 loginState, boolean bl, ModelCache modelcache, Archive archive, Archive secondaryArchive) {
        try {
            this.definitionCache = new ObjectCache(64);
            this.secondaryCache = new ObjectCache(50);
            this.modelCache = new NodeCache2(250);
            this.scratchKey = new ChecksumKey();
            this.archiveType = config;
            this.configArchive = loginState;
            this.membersEnabled = bl;
            this.registry = modelcache;
            this.dataStore = archive;
            this.secondaryStore = secondaryArchive;
            if (null != this.dataStore) {
                // Index of the last group; count adds that index times the MASK_10 bit value to
                // the file count of the last group. Example: with 3 groups, 40 files in the last
                // one and bit value b, count is 2*b+40 before scaling.
                int i = this.dataStore.getGroupCount((byte) 107) - 1;
                this.count = (i * BitMask.MASK_10.bitValue((byte) 43) + this.dataStore.getFileCount(i, -1967001056)) * 1791202077;
            } else {
                // Without an archive the count is 0 and no definition can be loaded.
                this.count = 0;
            }
            // The MEMBERS config adds a resolved description string in slot 5; any other config
            // leaves that slot null.
            if (ConnectionConfig.MEMBERS == this.archiveType) {
                this.optionNames = new String[]{null, null, LocalizationTable.nameKey.resolve(this.configArchive, 1910739272), null, null, LocalizationTable.descKey.resolve(this.configArchive, -735326173)};
            } else {
                this.optionNames = new String[]{null, null, LocalizationTable.nameKey.resolve(this.configArchive, -831712564), null, null, null};
            }
            this.fallbackOptions = new String[]{null, null, null, null, LocalizationTable.titleKey.resolve(this.configArchive, -160778377)};
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.<init>(" + ')');
        }
    }

    /**
     * Same as clearAllCaches without the wrapping.
     */
    public void clearAllCachesNow() {
        synchronized (this.definitionCache) {
            this.definitionCache.resetChecked(1275949640);
        }
        synchronized (this.secondaryCache) {
            this.secondaryCache.resetChecked(1275949640);
        }
        synchronized (this.modelCache) {
            this.modelCache.reset();
        }
    }

    /**
     * Same as clearModelCacheQuiet.
     */
    public void clearModelCacheOnly() {
        synchronized (this.modelCache) {
            this.modelCache.reset();
        }
    }

    /**
     * Same as resetSecondaryCache without the wrapping.
     */
    public void clearSecondaryCache() {
        synchronized (this.secondaryCache) {
            this.secondaryCache.resetChecked(1275949640);
        }
    }

    /**
     * Same as clearSecondaryCache.
     */
    public void clearSecondaryCacheNow() {
        synchronized (this.secondaryCache) {
            this.secondaryCache.resetChecked(1275949640);
        }
    }

    /**
     * Same loading steps as getDefinition without the wrapping.
     */
    public TextDefinition readDefinition(int i) {
        TextDefinition textdefinition;
        synchronized (this.definitionCache) {
            textdefinition = (TextDefinition) this.definitionCache.getAndRemoveByKey(i);
        }
        if (null != textdefinition) {
            return textdefinition;
        }
        byte[] is;
        synchronized (this.dataStore) {
            is = this.dataStore.getFileData(BitMask.MASK_10.shiftRightWithOffset(i, -1793059476), BitMask.MASK_10.maskLow(i, 1961921185), 778203892);
        }
        TextDefinition definition = new TextDefinition();
        definition.context = this;
        definition.id = 1792436343 * i;
        definition.actions = (String[]) this.optionNames.clone();
        definition.actionsAlt = (String[]) fallbackOptions.clone();
        if (null != is) {
            definition.decodeAll(new ByteReader(is), 694188793);
        }
        definition.resetState((byte) 22);
        if (4693379 * definition.mapIconStyle != -1) {
            definition.copyTransformA(this.getDefinition(definition.mapIconStyle * 4693379, -896882965), this.getDefinition(1716125981 * definition.zoomLevel, -1966142921), 208886057);
        }
        if (-1 != definition.minimapIconTemplate * 48487133) {
            definition.copyTransformB(this.getDefinition(definition.minimapIconTemplate * 48487133, -700308392), this.getDefinition(922049131 * definition.minimapIconId, -862411936), -428211969);
        }
        if (-1 != -1766006323 * definition.varpAltIndex) {
            definition.copyFromSub(this.getDefinition(-1766006323 * definition.varpAltIndex, -1412920144), this.getDefinition(-96982497 * definition.countIndex, -1244343520), (byte) -42);
        }
        if (definition.morphVarp * -1726147555 != -1) {
            definition.copyFromDefaultB(this.getDefinition(-1726147555 * definition.morphVarp, -903046457), this.getDefinition(-1160979831 * definition.morphVarbit, -2111659635), -1407467533);
        }
        if (!membersEnabled && definition.isInteractive) {
            definition.mapIconStyle = 0;
            definition.actions = this.optionNames;
            definition.actionsAlt = fallbackOptions;
            definition.isSolid = false;
            definition.extraModelIds = null;
            if (null != definition.paramMap) {
                boolean bl = false;
                for (LinkedNode linkednode = definition.paramMap.getFirstNode((byte) -53); null != linkednode; linkednode = definition.paramMap.nextNode(-1409661321)) {
                    if (this.registry.loadModel((int) (4901443210606152943L * linkednode.key), 1383494830).loaded) {
                        linkednode.unlinkGuarded(65280);
                    } else {
                        bl = true;
                    }
                }
                if (!bl) {
                    definition.paramMap = null;
                }
            }
        }
        synchronized (this.definitionCache) {
            this.definitionCache.putSingle(definition, i);
        }
        return definition;
    }

    /**
     * Same as resetAllCaches without the wrapping.
     */
    public void resetAllCachesSync() {
        synchronized (this.definitionCache) {
            this.definitionCache.releaseFlaggedChecked((short) 26054);
        }
        synchronized (this.secondaryCache) {
            this.secondaryCache.releaseFlaggedChecked((short) 4074);
        }
        synchronized (this.modelCache) {
            this.modelCache.releaseAll();
        }
    }

    /**
     * Script handler that pops one int and sets it as the entity's resource, marking the region
     * loaded only when the value changed; config feeds only the dirty check, and i is not read.
     */
    static final void updateWidgetLayout(EntityState entitystate, ScriptContext config, ScriptState scriptstate, int i) {
        try {
            // Shrinks the scaled stack size first and then reads at the new size, so the popped
            // value is the last one pushed.
            int value = scriptstate.intStack[(scriptstate.intStackSize -= 1418279309) * -1503809211];
            // itemId is overwritten with a fixed scaled value on every call, whether or not the
            // value changed.
            entitystate.itemId = -1852477337;
            // An equal value skips both the store and markRegionLoaded.
            if (value != entitystate.resourceId * -108987701) {
                entitystate.resourceId = value * 693836515;
                ItemWarning.markRegionLoaded(entitystate, (byte) 24);
            }
            // A kind-16 change (resourceId) still queued for it is dropped only while childIndex is
            // -1 and the script context is not dirty.
            if (-1 == -1110741519 * entitystate.childIndex && !config.isDirty) {
                PacketUtil.sendPingPacket(entitystate.id * -1261100363, -2032548670);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "yb.gn(" + ')');
        }
    }

    /** Same as getDefinition. */
    public TextDefinition get(int id, int guard) {
        return this.getDefinition(id, guard);
    }

    /** Same as getDefinition. */
    public TextDefinition lookup(int id, int guard) {
        return this.getDefinition(id, guard);
    }

    /** Same as getDefinition. */
    public TextDefinition lookupDefinition(int id, int guard) {
        return this.getDefinition(id, guard);
    }

    /** Same as getDefinition; the worn item of an appearance slot. */
    public TextDefinition getPart(int id, int guard) {
        return this.getDefinition(id, guard);
    }

    /** Same as getDefinition. */
    public TextDefinition getEntry(int id, int guard) {
        return this.getDefinition(id, guard);
    }

    /** Same as resetAllCaches. */
    public void release(byte guard) {
        this.resetAllCaches(guard);
    }

    /** Same as clearModelCache: the item sprites are drawn again. */
    public void refresh(byte guard) {
        this.clearModelCache(guard);
    }

    /** Same as resetSecondaryCache. */
    public void clearSprite(int guard) {
        this.resetSecondaryCache(guard);
    }

    /**
     * Forwards to setGenerationWithFlag, so flags becomes the new generation and secondaryCache is
     * emptied.
     */
    public void applyFlags(int flags, byte guard) {
        this.setGenerationWithFlag(flags, guard);
    }

    /**
     * Same as getCachedModel, as the widget drawing asks for an item widget's sprite: the sprite
     * HostNameResolver.handleCloseRequest had queued for rendering (WidgetDefinition.drawItemSlot)
     * once it is cached, else null.
     */
    public Sprite2 getSprite(GfxContext gfxcontext, int i, int count, int keyC, int keyD, int keyE, ModelBuilder2 modelbuilder, byte c) {
        return this.getCachedModel(gfxcontext, i, count, keyC, keyD, keyE, modelbuilder, c);
    }

    /** Same as getCachedModel: the rendered item sprite if one is cached, without building one. */
    public Sprite2 findAt(GfxContext gfxcontext, int i, int count, int keyC, int keyD, int keyE, ModelBuilder2 modelbuilder, byte c) {
        return this.getCachedModel(gfxcontext, i, count, keyC, keyD, keyE, modelbuilder, c);
    }
}
