/*
 * Keeps two int arrays per slot, values and savedValues, sized from
 * SceneObjectDefinition2.sharedCache, plus a NodeHashTable of LongNode timers keyed by slot. Local
 * writes (putInt, setInt and the bit-field writers) store into values and give the slot's node an
 * expiry 500 after now without the FLAG_PERMANENT bit. Pinned writes (setPinnedValue and its
 * copies) store into savedValues and mark the node with FLAG_PERMANENT. The find*Slot scans drop
 * expired nodes and, for a flagged one, copy savedValues into values and return that slot. So a
 * pinned value reaches values at the first scan after its timer passes, unless a later local write
 * cleared the flag first. Only int values are supported; the long and object accessors throw
 * UnsupportedOperationException.
 */
package unnamed;

public final class TimedValueTable implements ValueAccessor {
    /**
     * The delay the writers add to the current MonotonicClock.nextMonotonicTime value to form a
     * node's expiry.
     */
    static final long EXPIRY_MS = 500L;
    static final long STEP = 1L;
    /**
     * Bit 62 of a node's time value: when set, the slot holds a pinned value to copy from
     * savedValues once the node expires.
     */
    static final long FLAG_PERMANENT = 4611686018427387904L;
    /**
     * Masks off the flag so the low 62 bits compare against now as the expiry time.
     */
    static final long MASK_LOW62 = 4611686018427387903L;
    /**
     * Slot timers keyed by slot index; each reset method replaces it with a new 128-bucket table,
     * which discards every pending timer.
     */
    NodeHashTable cache;
    /**
     * Values written by the pinned writers; copied into values when a flagged node expires.
     */
    int[] savedValues;
    /**
     * The values every read method returns, indexed by the slot derived from parser.hash.
     */
    int[] values;
    public static DefinitionLoader sharedRegistry;

    @Override
    public long readLong(DefinitionParser parser) {
        throw new UnsupportedOperationException();
    }

    /**
     * Walks the timer nodes, starting with getFirstNode when fromStart is true and with
     * nextFromBuckets otherwise, and stops at the first expired flagged node. Expired unflagged
     * nodes are unlinked on the way; unexpired nodes stay. Returns the restored slot, or -1 when
     * the walk ends without one. Example: a flagged node with time 1200 scanned at now 1300 copies
     * savedValues into values for its slot and returns it, while an unflagged node with the same
     * time is only removed.
     */
    public int findExpiredSlot(boolean fromStart, int guard) {
        try {
            long now = MonotonicClock.nextMonotonicTime((byte)-31);

            for(LongNode node = (LongNode)(fromStart?this.cache.getFirstNode((byte)-109):this.cache.nextFromBuckets(-1666230514)); node != null; node = (LongNode)this.cache.nextFromBuckets(-944941924)) {
                // Strict less-than: a node whose time equals now is kept until a later scan.
                if((node.value * -4769786498357769275L & 4611686018427387903L) < now) {
                    if(0L != (node.value * -4769786498357769275L & 4611686018427387904L)) {
                        // The slot comes from the key the writers put the node under.
                        int slot = (int)(node.key * 4901443210606152943L);
                        this.values[slot] = this.savedValues[slot];
                        // Unlinked after the copy, so the same node never restores twice.
                        node.unlinkGuarded(65280);
                        return slot;
                    }

                    node.unlinkGuarded(65280);
                }
            }

            return -1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.b(" + ')');
        }
    }

    @Override
    public void setLong(DefinitionParser parser, long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int readInt(DefinitionParser parser, int guard) {
        try {
            return this.values[parser.hash * -763804767];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.o(" + ')');
        }
    }

    @Override
    public void putInt(DefinitionParser parser, int value, int guard) {
        try {
            this.values[parser.hash * -763804767] = value;
            // If a node already exists under this slot, its expiry becomes now + 500 without
            // FLAG_PERMANENT, so a pending pinned value for the slot is dropped at expiry rather
            // than restored.
            LongNode node = (LongNode)this.cache.removeKeyed(parser.hash * -763804767);
            if(node != null) {
                node.value = (MonotonicClock.nextMonotonicTime((byte)-54) + 500L) * 2298629928677866253L;
            } else {
                // A new node starts with the same expiry and no flag.
                node = new LongNode(MonotonicClock.nextMonotonicTime((byte)-93) + 500L);
                this.cache.put(node, parser.hash * -763804767);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.m(" + ')');
        }
    }

    /**
     * Same steps as setPinnedValue, without the exception wrapping.
     */
    public void setPinnedDefault(DefinitionParser parser, int value) {
        this.savedValues[parser.hash * -763804767] = value;
        LongNode node = (LongNode)this.cache.removeKeyed(-763804767 * parser.hash);
        if(null != node) {
            // A node still holding FLAG_PERMANENT + 1, the value a fresh pinned node is built
            // with, is left alone so it still expires at the next scan; any other node gets now +
            // 500 with the flag set, which delays the restore.
            if(4611686018427387905L != -4769786498357769275L * node.value) {
                node.value = (MonotonicClock.nextMonotonicTime((byte)-122) + 500L | 4611686018427387904L) * 2298629928677866253L;
            }
        } else {
            // Its time part of 1 is already past for any now above 1, so the first scan after this
            // copies the saved value into values straight away.
            node = new LongNode(4611686018427387905L);
            this.cache.put(node, parser.hash * -763804767);
        }

    }

    @Override
    public int readValue(BitFieldSet field, short guard) {
        try {
            // Extracts the field's bits from the target's current entry in values, not in
            // savedValues.
            return field.getBits(this.values[field.target.hash * -763804767], -1538436832);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.w(" + ')');
        }
    }

    @Override
    public void fillBuffer(BitFieldSet field, int value, int guard) {
        try {
            try {
                // Merges value into the target's current value and stores it through putInt,
                // restarting the timer; a ProtocolException from setBits is ignored and leaves the
                // slot as it was.
                int combined = field.setBits(this.values[-763804767 * field.target.hash], value, 139472727);
                this.putInt(field.target, combined, -1631235931);
            } catch (ProtocolException ignored) {
                ;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.c(" + ')');
        }
    }

    public void applyPinnedValue(BitFieldSet field, int value, byte guard) {
        try {
            try {
                // Builds on savedValues, not values, so successive pinned bit-field writes merge
                // with each other rather than with local edits.
                int combined = field.setBits(this.savedValues[field.target.hash * -763804767], value, 1279602469);
                this.setPinnedValue(field.target, combined, 1796390836);
            } catch (ProtocolException ignored) {
                ;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.ah(" + ')');
        }
    }

    /**
     * Same scan as findExpiredSlot, without the exception wrapping.
     */
    public int findStaleSlot(boolean fromStart) {
        long now = MonotonicClock.nextMonotonicTime((byte)2);

        for(LongNode node = (LongNode)(fromStart?this.cache.getFirstNode((byte)-50):this.cache.nextFromBuckets(-1081709090)); node != null; node = (LongNode)this.cache.nextFromBuckets(-1841628147)) {
            if((node.value * -4769786498357769275L & 4611686018427387903L) < now) {
                if(0L != (node.value * -4769786498357769275L & 4611686018427387904L)) {
                    int slot = (int)(node.key * 4901443210606152943L);
                    this.values[slot] = this.savedValues[slot];
                    node.unlinkGuarded(65280);
                    return slot;
                }

                node.unlinkGuarded(65280);
            }
        }

        return -1;
    }

    @Override
    public void writeLong(DefinitionParser parser, long value) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.d(" + ')');
        }
    }

    @Override
    public Object getObject(DefinitionParser parser, byte guard) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.k(" + ')');
        }
    }

    @Override
    public void putObject(DefinitionParser parser, Object value, int guard) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.x(" + ')');
        }
    }

    /**
     * Zeroes both arrays for each slot that has a SceneObjectDefinition2.sharedCache entry, leaves
     * slots without one untouched, then drops every timer; unlike resetAll it reports no changes.
     */
    public void resetValues() {
        for(int index = 0; index < SceneObjectDefinition2.sharedCache.size((byte)93); ++index) {
            if(SceneObjectDefinition2.sharedCache.get(index, -1868390312) != null) {
                this.savedValues[index] = 0;
                this.values[index] = 0;
            }
        }

        this.cache = new NodeHashTable(128);
    }

    /**
     * Same scan as findStaleSlot.
     */
    public int findOldSlot(boolean fromStart) {
        long now = MonotonicClock.nextMonotonicTime((byte)-110);

        for(LongNode node = (LongNode)(fromStart?this.cache.getFirstNode((byte)-98):this.cache.nextFromBuckets(-1058051031)); node != null; node = (LongNode)this.cache.nextFromBuckets(-1122650136)) {
            if((node.value * -4769786498357769275L & 4611686018427387903L) < now) {
                if(0L != (node.value * -4769786498357769275L & 4611686018427387904L)) {
                    int slot = (int)(node.key * 4901443210606152943L);
                    this.values[slot] = this.savedValues[slot];
                    node.unlinkGuarded(65280);
                    return slot;
                }

                node.unlinkGuarded(65280);
            }
        }

        return -1;
    }

    /**
     * Plain read of values; readIntAlt, readIntField and readIntValue do the same, and none
     * consults savedValues or the timers.
     */
    public int readInt(DefinitionParser parser) {
        return this.values[parser.hash * -763804767];
    }

    @Override
    public int readIntAlt(DefinitionParser parser) {
        return this.values[parser.hash * -763804767];
    }

        /**
         * readKeyedIntA and readKeyedIntB both match readValue without the exception wrapping.
         */
        public int readKeyedIntA(BitFieldSet field) {
        return field.getBits(this.values[field.target.hash * -763804767], -479605942);
    }

        public int readKeyedIntB(BitFieldSet field) {
        return field.getBits(this.values[field.target.hash * -763804767], -934571474);
    }

    /**
     * Same as putInt, without the exception wrapping.
     */
    @Override
    public void setInt(DefinitionParser parser, int value) {
        this.values[parser.hash * -763804767] = value;
        LongNode node = (LongNode)this.cache.removeKeyed(parser.hash * -763804767);
        if(node != null) {
            node.value = (MonotonicClock.nextMonotonicTime((byte)-2) + 500L) * 2298629928677866253L;
        } else {
            node = new LongNode(MonotonicClock.nextMonotonicTime((byte)-60) + 500L);
            this.cache.put(node, parser.hash * -763804767);
        }

    }

    @Override
    public void setObject(DefinitionParser parser, Object value) {
        throw new UnsupportedOperationException();
    }

        public int readIntField(DefinitionParser parser) {
        return this.values[parser.hash * -763804767];
    }

    @Override
    public long readLongField(DefinitionParser parser) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both arrays take sharedCache's size at construction, so every slot index derived from
     * parser.hash must be below it.
     */
    public TimedValueTable() {
        try {
            this.cache = new NodeHashTable(128);
            this.savedValues = new int[SceneObjectDefinition2.sharedCache.size((byte)-15)];
            this.values = new int[SceneObjectDefinition2.sharedCache.size((byte)5)];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.<init>(" + ')');
        }
    }

    @Override
    public void setLongValue(DefinitionParser parser, long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getObjectValue(DefinitionParser parser) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getPrimary(DefinitionParser parser) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getSecondary(DefinitionParser parser) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getLongField(DefinitionParser parser) {
        throw new UnsupportedOperationException();
    }

    /**
     * skipBytes and skipRecords perform the same merge as fillBuffer; a ProtocolException leaves
     * the slot unchanged.
     */
    @Override
    public void skipBytes(BitFieldSet field, int value) {
        try {
            int combined = field.setBits(this.values[-763804767 * field.target.hash], value, 8526149);
            this.putInt(field.target, combined, -431820662);
        } catch (ProtocolException ignored) {
            ;
        }

    }

    @Override
    public void skipRecords(BitFieldSet field, int value) {
        try {
            int combined = field.setBits(this.values[-763804767 * field.target.hash], value, 1261601127);
            this.putInt(field.target, combined, 114376241);
        } catch (ProtocolException ignored) {
            ;
        }

    }

    /**
     * Like clearValues, but each slot with a non-zero value in either array also gets
     * ToggleSetting.applyConfigValues and an entry in client.changedVarps. Example: values[7] = 3
     * and savedValues[7] = 0 gives wasSet true, so slot 7 is zeroed, applied and recorded, while a
     * slot already 0 in both arrays is zeroed silently.
     */
    public void resetAll(int guard) {
        try {
            for(int index = 0; index < SceneObjectDefinition2.sharedCache.size((byte)75); ++index) {
                if(SceneObjectDefinition2.sharedCache.get(index, -1868390312) != null) {
                    boolean wasSet = this.values[index] != 0 || this.savedValues[index] != 0;
                    this.savedValues[index] = 0;
                    this.values[index] = 0;
                    // One that was not 0 changes as a server's 0 (OP_21) changes it at the tick's scan
                    // (PacketQueue.runScriptCommands): its client code runs and the change is recorded.
                    if(wasSet) {
                        ToggleSetting.applyConfigValues(index, guard);
                        // The position is masked with 31, so entries wrap in a 32-entry ring and a
                        // change 32 places later overwrites this one.
                        client.changedVarps[(client.changedVarpCount -= 530764513) * 1071779551 - 1 & 31] = index;
                    }
                }
            }

            // The fresh table discards every timer, so no later scan restores or drops anything
            // from before the reset.
            this.cache = new NodeHashTable(128);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.l(" + ')');
        }
    }

    /**
     * Stores into savedValues only; values keeps the local value until a scan finds this slot's
     * flagged node expired.
     */
    public void setPinnedValue(DefinitionParser parser, int value, int guard) {
        try {
            this.savedValues[parser.hash * -763804767] = value;
            LongNode node = (LongNode)this.cache.removeKeyed(-763804767 * parser.hash);
            if(null != node) {
                if(4611686018427387905L != -4769786498357769275L * node.value) {
                    node.value = (MonotonicClock.nextMonotonicTime((byte)-86) + 500L | 4611686018427387904L) * 2298629928677866253L;
                }
            } else {
                node = new LongNode(4611686018427387905L);
                this.cache.put(node, parser.hash * -763804767);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.g(" + ')');
        }
    }

    /**
     * Same as resetValues.
     */
    public void clearValues() {
        for(int index = 0; index < SceneObjectDefinition2.sharedCache.size((byte)-65); ++index) {
            if(SceneObjectDefinition2.sharedCache.get(index, -1868390312) != null) {
                this.savedValues[index] = 0;
                this.values[index] = 0;
            }
        }

        this.cache = new NodeHashTable(128);
    }

    @Override
    public long getLong(DefinitionParser parser, int guard) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.f(" + ')');
        }
    }

        public int readIntValue(DefinitionParser parser) {
        return this.values[parser.hash * -763804767];
    }

    /**
     * pinDefault and pinDefaultAlt repeat setPinnedValue's steps without the exception wrapping.
     */
    public void pinDefault(DefinitionParser parser, int value) {
        this.savedValues[parser.hash * -763804767] = value;
        LongNode node = (LongNode)this.cache.removeKeyed(-763804767 * parser.hash);
        if(null != node) {
            if(4611686018427387905L != -4769786498357769275L * node.value) {
                node.value = (MonotonicClock.nextMonotonicTime((byte)-40) + 500L | 4611686018427387904L) * 2298629928677866253L;
            }
        } else {
            node = new LongNode(4611686018427387905L);
            this.cache.put(node, parser.hash * -763804767);
        }

    }

    public void pinDefaultAlt(DefinitionParser parser, int value) {
        this.savedValues[parser.hash * -763804767] = value;
        LongNode node = (LongNode)this.cache.removeKeyed(-763804767 * parser.hash);
        if(null != node) {
            if(4611686018427387905L != -4769786498357769275L * node.value) {
                node.value = (MonotonicClock.nextMonotonicTime((byte)1) + 500L | 4611686018427387904L) * 2298629928677866253L;
            }
        } else {
            node = new LongNode(4611686018427387905L);
            this.cache.put(node, parser.hash * -763804767);
        }

    }

    /**
     * Same as applyPinnedValue, without the outer wrapping.
     */
    public void applyFromKey(BitFieldSet field, int value) {
        try {
            int combined = field.setBits(this.savedValues[field.target.hash * -763804767], value, 1817900378);
            this.setPinnedValue(field.target, combined, 308682925);
        } catch (ProtocolException ignored) {
            ;
        }

    }

    static final void setWidgetTarget(EntityState widget, ScriptContext context, ScriptState stack, int guard) {
        try {
            widget.modelType = 1401081917;
            // Pops one int from the int stack into animIndex after modelType is set.
            widget.animIndex = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211] * -818026315;
            ItemWarning.markRegionLoaded(widget, (byte)102);
            // A model change (kind 4) still queued for it is dropped only when childIndex is -1 and
            // the context is not dirty.
            if(-1 == -1110741519 * widget.childIndex && !context.isDirty) {
                SettingsSync.queuePacket(-1261100363 * widget.id, -1523120485);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.da(" + ')');
        }
    }

    static final void pushLookupFields(ScriptState stack, byte guard) {
        try {
            // Pops the id; a null region still pushes seven values, so the stack has the same
            // shape either way.
            LabeledSpriteEntry region = ArchiveLoader2.getRegion(stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211], 477021075);
            if(null != region) {
                // Push order is int, string, int, string, int, int, string, so the script side
                // pops them in reverse.
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = region.flags * 735779693;
                stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = region.displayName;
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = region.getResolvedId((byte)57);
                stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = region.getDisplayText(776179945);
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = region.settingId * 1024551429;
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = -276520713 * region.sortIndex;
                stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = region.description;
            } else {
                // Defaults are -1 for the first int, 0 for the other two, and empty strings for
                // all three texts.
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = -1;
                stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 0;
                stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 0;
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 0;
                stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.aqp(" + ')');
        }
    }

    static boolean isAreaClear(int x, int y, int z, int guard) {
        try {
            SceneRegion scene = client.sceneManager.getRegion(-1892289862);
            // Starts true and ANDs in one result per entity found, so an empty tile is clear and
            // any found entity that is not slot-empty makes it not clear.
            boolean clear = true;
            ItemQueue item = (ItemQueue)scene.peekFloorItem(x, y, z, (byte)-84);
            if(item != null) {
                clear &= SurfaceCache.isSlotEmpty(item, (byte)-2);
            }

            // The object check passes client.objectLayer as the layer; the floor-item and overlay
            // checks take none.
            item = (ItemQueue)scene.findObject(x, y, z, client.objectLayer, 1914549815);
            if(item != null) {
                clear &= SurfaceCache.isSlotEmpty(item, (byte)-62);
            }

            item = (ItemQueue)scene.peekOverlay(x, y, z, (byte)-90);
            if(null != item) {
                clear &= SurfaceCache.isSlotEmpty(item, (byte)-19);
            }

            return clear;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sy.v(" + ')');
        }
    }
}
