/*
 * Holds a definition decoded from getFileData(1, id) and the motion values derived from it, and
 * keeps decoded definitions in a shared cache keyed by id. A load first checks objectCache. On a
 * miss it fetches bytes from CacheStore.activeArchive, runs the opcode stream through
 * readDefinition and readOpcode, then computeDerived, and caches the result. Definitions whose
 * type is 2 are also registered in nodeTable and appended to instances. CacheStore.activeArchive
 * must be set through setArchiveLoader or setCacheLoader before any cache miss. The class also
 * carries static routines for settings, coordinate rotation, NPC scene objects, model detail and
 * friend lists.
 */
package unnamed;

public class ObjectDefinition3
{
    /**
     * Registry of type-2 definitions keyed by id; each node holds the slot number that definition
     * occupies in instances.
     */
    public static NodeHashTable nodeTable;
    public static final int KIND_ZERO;
    static final int KIND_ONE;
    /**
     * Next free slot in instances; it only grows, by one for each type-2 registration.
     */
    static int nextIndex;
    public int type;
    public int flag0;
    public int flag1;
    public int definitionId;
    public int offsetX;
    public int offsetY;
    public int offsetZ;
    public int magnitude;
    /**
     * Cache of decoded definitions, created with capacity 64; every flush method below resets it
     * through resetChecked.
     */
    static ObjectCache objectCache;
    /**
     * Derived in computeDerived from variant, magnitude and scale; it is never read from the
     * stream.
     */
    public long velocity;
    public int angle;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int STATE_ONE = 1;
    public static final int SLOT_ZERO = 0;
    static final int LAYER_ZERO = 0;
    static final int LAYER_ONE = 1;
    static final int LAYER_TWO = 2;
    /**
     * Room for 16 registered definitions, filled in registration order by the two loaders.
     */
    public static ObjectDefinition3[] instances = new ObjectDefinition3[16];
    /**
     * Set by opcode 10; when true, computeDerived negates magnitude after velocity has been
     * computed.
     */
    boolean mirrored;
    public int scale;
    /**
     * Read by opcode 1 and used, shifted left by 3, as the COS_TABLE index for angle.
     */
    int frameIndex;
    public int variant;

    static
    {
        KIND_ZERO = 0;
        KIND_ONE = 1;
        nodeTable = new NodeHashTable(16);
        nextIndex = 0;
        objectCache = new ObjectCache(64);
    }

    /**
     * Must run after decoding, because it reads offsets, frameIndex, variant, scale and mirrored.
     * Rerunning it recomputes magnitude from the offsets, so a mirrored definition's sign does not
     * flip twice.
     */
    void computeDerived(int guard)
    {
        try {
            // Shifting frameIndex left by 3 spaces samples eight table entries apart, so
            // frameIndex 4 reads COS_TABLE[32].
            this.angle = TrigTable.COS_TABLE[913724409 * this.frameIndex << 3] * -824011401;
            long dx = (long) (1652837391 * this.offsetX);
            long dy = (long) (this.offsetY * -1239261193);
            long dz = (long) (this.offsetZ * -801102761);
            // Euclidean length of the offset vector, truncated toward zero: offsets (3, 4, 0) give
            // 5. The squares are summed in long so large offsets do not overflow.
            this.magnitude = (int) Math.sqrt((double) (dx * dx + dy * dy + dz * dz)) * 722558211;
            // A zero scale is replaced with a fixed default so the divisions by scale below never
            // divide by zero.
            if (0 == -1614981591 * this.scale) {
                this.scale = 134522393;
            }

            // variant picks the velocity rule: 0 stores a constant; 1 derives a value from
            // magnitude over scale and multiplies it by itself with a constant factor; 2 keeps the
            // plain derived value. Any other variant leaves velocity untouched.
            if (0 == 246039639 * this.variant) {
                this.velocity = -5375321801996150039L;
            } else if (1 == 246039639 * this.variant) {
                this.velocity = this.magnitude * 17804632 / (-1614981591 * this.scale) * -8409542948330101481L;
                this.velocity *= this.velocity * -1058882973875117401L;
            } else if (2 == 246039639 * this.variant) {
                this.velocity = this.magnitude * 17804632 / (-1614981591 * this.scale) * -8409542948330101481L;
            }

            // Negation happens after velocity is set, so velocity is always based on the unsigned
            // length.
            if (this.mirrored) {
                this.magnitude *= -1;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kq.x(").append(')').toString());
        }
    }

    /**
     * Reads one-byte opcodes until a 0 terminator, handing each to readOpcode, which consumes that
     * opcode's payload before the next opcode byte is read.
     */
    void readDefinition(ByteReader reader, byte guard)
    {
        try {
            while (true) {
                int opcode = reader.readUnsignedByte((byte) -6);
                if (opcode == 0) {
                    return;
                }

                this.readOpcode(reader, opcode, 732413629);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kq.d(").append(')').toString());
        }
    }

    /**
     * Opcodes 1, 3, 4 and 6 store payload values; opcode 2's byte is read and discarded; 8, 9 and
     * 10 set flags without reading anything; any other opcode consumes no bytes.
     */
    void readOpcode(ByteReader reader, int opcode, int guard)
    {
        try {
            if (1 == opcode) {
                this.frameIndex = -222691767 * reader.readShort(612015999);
            } else if (opcode == 2) {
                reader.readUnsignedByte((byte) 88);
            } else if (opcode == 3) {
                this.offsetX = -831708433 * reader.readIntSigned((byte) 0);
                this.offsetY = -1973939769 * reader.readIntSigned((byte) 0);
                this.offsetZ = -1937438873 * reader.readIntSigned((byte) 0);
            } else if (opcode == 4) {
                // Opcode 4 reads variant and scale together, so a definition without it keeps
                // scale 0 and gets the default in computeDerived.
                this.variant = -1270028441 * reader.readUnsignedByte((byte) -20);
                this.scale = 134522393 * reader.readIntSigned((byte) 0);
            } else if (6 == opcode) {
                this.type = 957476535 * reader.readUnsignedByte((byte) 24);
            } else if (opcode == 8) {
                this.flag0 = -2027233095;
            } else if (9 == opcode) {
                this.flag1 = -1495722601;
            } else if (10 == opcode) {
                this.mirrored = true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kq.k(").append(')').toString());
        }
    }

    /**
     * All five of these methods make the same resetChecked call on objectCache.
     */
    public static void flushObjectCache()
    {
        objectCache.resetChecked(1275949640);
    }

    public static void clearDefinitions()
    {
        objectCache.resetChecked(1275949640);
    }

    public static void releaseCache()
    {
        objectCache.resetChecked(1275949640);
    }

    public static void resetCache()
    {
        objectCache.resetChecked(1275949640);
    }

    public static void flushAllCaches()
    {
        objectCache.resetChecked(1275949640);
    }

    /**
     * Same decoding as readOpcode without the exception wrapping; a format change made to one has
     * to be made to the other to keep them in step.
     */
    void readOpcodeLite(ByteReader reader, int opcode)
    {
        if (1 == opcode) {
            this.frameIndex = -222691767 * reader.readShort(-695765369);
        } else if (opcode == 2) {
            reader.readUnsignedByte((byte) 89);
        } else if (opcode == 3) {
            this.offsetX = -831708433 * reader.readIntSigned((byte) 0);
            this.offsetY = -1973939769 * reader.readIntSigned((byte) 0);
            this.offsetZ = -1937438873 * reader.readIntSigned((byte) 0);
        } else if (opcode == 4) {
            this.variant = -1270028441 * reader.readUnsignedByte((byte) -65);
            this.scale = 134522393 * reader.readIntSigned((byte) 0);
        } else if (6 == opcode) {
            this.type = 957476535 * reader.readUnsignedByte((byte) -1);
        } else if (opcode == 8) {
            this.flag0 = -2027233095;
        } else if (9 == opcode) {
            this.flag1 = -1495722601;
        } else if (10 == opcode) {
            this.mirrored = true;
        }
    }

    /**
     * On a miss, a definition is built even when getFileData returns null, so an absent file
     * yields a defaults-only definition that still goes through computeDerived and is cached.
     */
    public static ObjectDefinition3 loadDefinitionFromDisk(int id)
    {
        // A hit stays cached (getAndRemoveByKey only finds it); putSingle below stores a miss.
        ObjectDefinition3 definition = (ObjectDefinition3) objectCache.getAndRemoveByKey(id);
        if (null != definition) {
            return definition;
        } else {
            byte[] data = CacheStore.activeArchive.getFileData(1, id, 824008827);
            definition = new ObjectDefinition3();
            definition.definitionId = -1246361563 * id;
            if (null != data) {
                definition.readDefinition(new ByteReader(data), (byte) 88);
            }

            definition.computeDerived(-1185931963);
            // A type-2 definition is registered only when nodeTable.removeKeyed(id) returns null.
            // The ObjectNode records the slot number before nextIndex is incremented, and the
            // definition is stored at that same slot, so the first registration uses slot 0.
            if (2 == -18329849 * definition.type) {
                if (nodeTable.removeKeyed(id) == null) {
                    nodeTable.put(new ObjectNode(nextIndex * 208457293), id);
                    instances[(nextIndex += 1025055365) * 208457293 - 1] = definition;
                }

            }
            // Caching comes after registration, under the same id.
            objectCache.putSingle(definition, id);
            return definition;
        }
    }

    /**
     * Follows exactly the same path as loadDefinitionFromDisk.
     */
    public static ObjectDefinition3 loadDefinition(int id)
    {
        ObjectDefinition3 definition = (ObjectDefinition3) objectCache.getAndRemoveByKey(id);
        if (null != definition) {
            return definition;
        } else {
            byte[] data = CacheStore.activeArchive.getFileData(1, id, 1326903739);
            definition = new ObjectDefinition3();
            definition.definitionId = -1246361563 * id;
            if (null != data) {
                definition.readDefinition(new ByteReader(data), (byte) -41);
            }

            definition.computeDerived(-1599188908);
            if (2 == -18329849 * definition.type) {
                if (nodeTable.removeKeyed(id) == null) {
                    nodeTable.put(new ObjectNode(nextIndex * 208457293), id);
                    instances[(nextIndex += 1025055365) * 208457293 - 1] = definition;
                }

            }
            objectCache.putSingle(definition, id);
            return definition;
        }
    }

    /**
     * Both setters replace the shared archive used by every later cache miss; they leave
     * objectCache untouched, so definitions already cached stay as they are.
     */
    public static void setArchiveLoader(Archive archive)
    {
        CacheStore.activeArchive = archive;
    }

    public static void setCacheLoader(Archive archive)
    {
        CacheStore.activeArchive = archive;
    }

    /**
     * This method and updateDerived repeat computeDerived's arithmetic without the exception
     * wrapping.
     */
    void updateDerivedAgain()
    {
        this.angle = TrigTable.COS_TABLE[913724409 * this.frameIndex << 3] * -824011401;
        long dx = (long) (1652837391 * this.offsetX);
        long dy = (long) (this.offsetY * -1239261193);
        long dz = (long) (this.offsetZ * -801102761);
        this.magnitude = (int) Math.sqrt((double) (dx * dx + dy * dy + dz * dz)) * 722558211;
        if (0 == -1614981591 * this.scale) {
            this.scale = 134522393;
        }

        if (0 == 246039639 * this.variant) {
            this.velocity = -5375321801996150039L;
        } else if (1 == 246039639 * this.variant) {
            this.velocity = this.magnitude * 17804632 / (-1614981591 * this.scale) * -8409542948330101481L;
            this.velocity *= this.velocity * -1058882973875117401L;
        } else if (2 == 246039639 * this.variant) {
            this.velocity = this.magnitude * 17804632 / (-1614981591 * this.scale) * -8409542948330101481L;
        }

        if (this.mirrored) {
            this.magnitude *= -1;
        }

    }

    void updateDerived()
    {
        this.angle = TrigTable.COS_TABLE[913724409 * this.frameIndex << 3] * -824011401;
        long dx = (long) (1652837391 * this.offsetX);
        long dy = (long) (this.offsetY * -1239261193);
        long dz = (long) (this.offsetZ * -801102761);
        this.magnitude = (int) Math.sqrt((double) (dx * dx + dy * dy + dz * dz)) * 722558211;
        if (0 == -1614981591 * this.scale) {
            this.scale = 134522393;
        }

        if (0 == 246039639 * this.variant) {
            this.velocity = -5375321801996150039L;
        } else if (1 == 246039639 * this.variant) {
            this.velocity = this.magnitude * 17804632 / (-1614981591 * this.scale) * -8409542948330101481L;
            this.velocity *= this.velocity * -1058882973875117401L;
        } else if (2 == 246039639 * this.variant) {
            this.velocity = this.magnitude * 17804632 / (-1614981591 * this.scale) * -8409542948330101481L;
        }

        if (this.mirrored) {
            this.magnitude *= -1;
        }

    }

    /**
     * Flags start cleared and mirrored starts false until opcodes 8, 9 and 10 set them.
     */
    ObjectDefinition3()
    {
        try {
            this.flag0 = 0;
            this.flag1 = 0;
            this.mirrored = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kq.<init>(").append(')').toString());
        }
    }

    /**
     * Pops a setting and a value. A setting of -1 is ignored; otherwise value is clamped to 0..255
     * (300 becomes 255, -5 becomes 0) before requestLoad is called with false.
     */
    static final void setSettingValue(ScriptState state, int guard)
    {
        try {
            // One subtraction pops both slots: setting is the lower one and value the one above
            // it.
            state.intStackSize -= -1458408678;
            int setting = state.intStack[state.intStackSize * -1503809211];
            int value = state.intStack[1 + state.intStackSize * -1503809211];
            if (-1 != setting) {
                if (value > 255) {
                    value = 255;
                } else if (value < 0) {
                    value = 0;
                }

                DimensionFlag.requestLoad(setting, value, false, (byte) 5);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kq.asl(").append(')').toString());
        }
    }

    // Rotates a coordinate inside a 4096-unit square by the given number of quarter turns.
    public static int selectChannel(int x, int y, int rotation, int guard)
    {
        try {
            // Masking keeps only turns 0 to 3, so rotation 6 acts as 2 and -1 acts as 3; for
            // example, x 100 at rotation 2 gives 3995.
            rotation &= 3;
            if (0 == rotation) {
                return x;
            } else if (rotation == 1) {
                return y;
            } else {
                return rotation == 2 ? 4095 - x : 4095 - y;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kq.d(").append(')').toString());
        }
    }

    /**
     * Walks SceneObject2.npcLocs and handles only the first scene object attached to npc,
     * returning right after unlinking it so the walk never continues from an unlinked node.
     */
    public static void releaseWidget(Npc npc, byte guard)
    {
        try {
            for (SceneObject2 loc = (SceneObject2) SceneObject2.npcLocs.nextNodeO(1562712764); loc != null; loc = (SceneObject2) SceneObject2.npcLocs.pollCursorJ((byte) 24)) {
                if (loc.npc == npc) {
                    // The renderable is disposed and handed back to widgetTree (remove is EffectManager.addEntity,
                    // whose tick pass reclaims it once it has stopped) before the reference is dropped.
                    if (null != loc.renderable) {
                        loc.renderable.dispose(100, (byte) 25);
                        WidgetRenderer.widgetTree.remove(loc.renderable, 1076403427);
                        loc.renderable = null;
                    }

                    loc.unlinkGuarded(65280);
                    return;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kq.c(").append(')').toString());
        }
    }

    /**
     * Stores the new model detail first, then resets EntityState.modelDataCache, so anything built
     * after the reset sees the new setting.
     */
    public static void setActiveIndex(int index, int guard)
    {
        try {
            RenderSettings.modelDetail = index * -267615651;
            EntityState.modelDataCache.resetChecked(1275949640);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kq.q(").append(')').toString());
        }
    }

    /**
     * The requeue pass must run before friendList.drain, because the drain empties the list being
     * walked. After it, both counters are zeroed, the block, ignore and friend lists are emptied,
     * and pendingUpdate is applied last.
     */
    static void resetState(byte guard)
    {
        try {
            for (Friend friend = (Friend) ClientState.friendList.first((short) 12375); null != friend; friend = (Friend) ClientState.friendList.next(-1176405147)) {
                // Friends with more than one pending update are requeued under their first
                // entry's hash, their entries emptied, before the lists below are cleared.
                if (friend.size * 623671231 > 1) {
                    friend.size = 0;
                    FriendUpdate update = (FriendUpdate) friend.entries.sentinel.next;
                    // The key is the hash of the friend's first entry, read before drain empties
                    // the entries.
                    ClientState.friendQueue.put(friend, -6750960701538814411L * update.hash);
                    friend.entries.drain((byte) 2);
                }
            }

            ClientState.groupCount = 0;
            ClientState.entryCount = 0;
            ClientState.blockList.drainNodes((byte) 102);
            ClientState.ignoreList.clearAll(-1540033062);
            ClientState.friendList.drain((byte) 2);
            FriendSync.applyFriendUpdate(ClientState.pendingUpdate, (byte) 32);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kq.af(").append(')').toString());
        }
    }
}
