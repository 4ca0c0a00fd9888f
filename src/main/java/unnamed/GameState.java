/*
 * Holds a fixed set of setting slots, each a small state object built with a back-reference to
 * this holder, and moves them to and from a buffer of mostly one unsigned byte per slot. Every
 * read takes a leading version byte and dispatches on it. Values below 23 go to the legacy reader,
 * 23 through 34 go to an inline reader with per-version gates, and anything above 34, or a null
 * buffer, goes straight to defaults. Each read path then calls initDefaults to fill any slot still
 * null and ends with refreshAll, which visits every slot. The snapshot builders write the
 * version-34 layout back out, and the writeTo and applyFlag families change one slot and then run
 * refreshAll again.
 */
package unnamed;

public class GameState extends LinkedNode {

    static final int timeoutTicks = 23;
    /**
     * Read by the inline reader in every layout from 23 to 34, but by the legacy reader only from
     * version 9 on; older legacy buffers leave it for initDefaults.
     */
    public MoveState weatherState;
    public static final int maxPlayers = 245;
    /**
     * Read in every layout, but replaced by a default whenever initDefaults runs with forceRange
     * set, which happens for every layout older than 32.
     */
    public RangeState itemStore;
    /**
     * Assigned once by either constructor and returned unchanged by all of the getOwner accessors.
     */
    final ConnectionConfig owner;
    static final int spawnLimit = 44;
    /**
     * Read only from version 29 on; earlier layouts, including every legacy one, leave it to
     * initDefaults.
     */
    public FixedState mapState;
    public ClampedSlot npcState;
    /**
     * Has no byte in any layout; each reader seeds it from npcState's stored value right after
     * npcState is set.
     */
    public ClampedSlot npcStateCopy;
    public StateCounter questState;
    public TwoStateSlot inventoryState;
    public StateCounterDefault skillState;
    public FlagSlot bankState;
    public RangeSlot toolState;
    public TriStateSetting guildState;
    public HouseState houseState;
    public ToggleState2 emoteState;
    /**
     * Read only from version 27 on.
     */
    public RangedState questLog;
    public BinaryFlagState lootState;
    public ModeSetting achievementState;
    public ScriptIntOp partyState;
    static final int chatLimit = 34;
    /**
     * Read only from version 33 on; buildSnapshot writes it through getInvertedState rather than a
     * plain getter.
     */
    public LevelSetting tradeState;
    /**
     * Read only from version 24 on.
     */
    public TwoWayState statState;
    public CyclicState effectState;
    /**
     * Read only from version 30 on.
     */
    public ToggleSetting petState;
    /**
     * Has no byte of its own; each reader seeds it from bankStateCopy's value.
     */
    public ToggleSlot mailState;
    public ThreeStateSlot prayerState;
    /**
     * Read only from version 25 on.
     */
    public BooleanSetting arenaState;
    public MagicState magicState;
    /**
     * Package-private and read only from version 28 on; the snapshot writes it through
     * getLimitValue.
     */
    NegativeLimitState summonState;
    public ToggleState3 friendState;
    /**
     * Has no byte in the inline layouts; it is seeded from friendState, except on a successful
     * legacy read, which leaves it as it was.
     */
    public ToggleState3 friendStateCopy;
    public ChoiceState miningState;
    /**
     * Created once in each constructor and never replaced, so the three getWorldState accessors
     * always return this same instance.
     */
    final WindowHost worldState;
    /**
     * Has no byte of its own; it is seeded from toolState's value after toolState is read.
     */
    public RangeSlot worldStateCopy;
    public CycleState fishingState;
    public FourStateSwitch cookingState;
    public LevelState smithingState;
    public static final int valueLimit = 500;
    public MultiState woodcuttingState;
    /**
     * Read only from version 26 on.
     */
    public FlagSetting runecraftState;
    /**
     * Read only from version 31 on.
     */
    StepState clanState;
    public ToggleSlot bankStateCopy;
    /**
     * Together with itemStore, herbState, cookStateCopy, fletchState, textureQuality and pvpState,
     * this forms the group that initDefaults replaces whenever forceRange is true, regardless of
     * what was read.
     */
    public RangeState runeState;
    public RangeState herbState;
    public RangeState cookStateCopy;
    public RangeState fletchState;
    /**
     * textureQuality and the other setting names the joins gave itemStore (README); itemStore, the
     * settings file's first volume byte, stays the first sound volume (mixer group 1).
     */
    public RangeState textureQuality;
    public PvpState pvpState;
    public BasicState craftingState;

    /**
     * Builds a holder from settings alone: no buffer is read, so every slot starts at its default.
     */
    public GameState(ConnectionConfig owner, int initialValue) {
        try {
            this.owner = owner;
            // The window host takes the VM's memory limit in megabytes and the processor count (held
            // as displayHeight), plus two platform flags: whether the lowercased os.arch contains "arm",
            // and whether the OS name starts with "win".
            this.worldState = new WindowHost(-1314606577 * DisplaySettings.memoryLimit, DisplaySettings.displayHeight * 1723875625, SystemInfo.arch.toLowerCase().indexOf("arm") != -1, SystemInfo.osName.startsWith("win"));
            this.friendStateCopy = new ToggleState3(initialValue, this);
            // Because force is true, every slot is created fresh here, including the four derived
            // copies, each seeded from its source slot's new default.
            this.initDefaults(true, true, (byte) -21);
        } catch (RuntimeException ex) {
            // Any RuntimeException is rethrown through ExceptionWrapper.wrapException with a fixed
            // string; the same pattern recurs in most methods below.
            throw ExceptionWrapper.wrapException(ex, "ahf.<init>(" + ')');
        }
    }

    /**
     * Replaces the slots from a saved buffer and then normalizes them. The first unsigned byte
     * picks the path: for example 12 goes to readVersionedState, 30 to the inline reader below,
     * and 40 straight to defaults. Reads are strictly sequential, so every gate must match the
     * layout's byte order exactly; one missed or extra read would shift every later slot onto the
     * wrong byte.
     */
    void readState(ByteReader buffer) {
        // A null buffer, or one whose data array is null, is handled like a missing save: every
        // slot is reset to its default.
        if (null != buffer && null != buffer.data) {
            int version = buffer.readUnsignedByte((byte) 76);
            if (version < 23) {
                // Versions before 23 use the legacy layout
                try {
                    // The old-layout reader assigns only the slots that its version carries; every
                    // other slot keeps its current object until initDefaults below.
                    this.readVersionedState(buffer, version, -587467394);
                } catch (Exception ex) {
                    // If the old layout throws partway through, the partly read slots are
                    // discarded by resetting all of them.
                    this.initDefaults(true, true, (byte) -56);
                }

                // Runs whether or not the read threw. It fills the slots no legacy layout carries,
                // such as mapState, clanState, questLog and the derived copies. Because forceRange
                // is true, it also replaces the range slots and pvpState that the legacy reader
                // just set.
                this.initDefaults(false, true, (byte) -33);
            } else if (version > 34) {
                this.initDefaults(true, true, (byte) -63);
            } else {
                // From here, each optional slot is read only from the version that added it.
                // Example for version 27: questLog, statState, arenaState and runecraftState are
                // read; mapState, clanState, tradeState, summonState, petState and the version-34
                // byte are not; no position adjustment happens, since 27 is above 25; and the
                // range slots are reset at the end because 27 is below 32.
                if (version >= 29) {
                    this.mapState = new FixedState(buffer.readUnsignedByte((byte) -77), this);
                }

                // npcState has a byte in every inline layout and must be set before its copy
                // below.
                this.npcState = new ClampedSlot(buffer.readUnsignedByte((byte) -33), this);
                if (version >= 31) {
                    this.clanState = new StepState(buffer.readUnsignedByte((byte) -72), this);
                }

                // This copy must come after the npcState read, because it takes npcState's value
                // rather than a byte from the buffer.
                this.npcStateCopy = new ClampedSlot(this.npcState.getStoredValue(870595373), this);
                this.inventoryState = new TwoStateSlot(buffer.readUnsignedByte((byte) 2), this);
                this.skillState = new StateCounterDefault(buffer.readUnsignedByte((byte) 35), this);
                this.weatherState = new MoveState(buffer.readUnsignedByte((byte) 28), this);
                if (version >= 27) {
                    this.questLog = new RangedState(buffer.readUnsignedByte((byte) 81), this);
                }

                this.houseState = new HouseState(buffer.readUnsignedByte((byte) -23), this);
                this.emoteState = new ToggleState2(buffer.readUnsignedByte((byte) 35), this);
                this.bankState = new FlagSlot(buffer.readUnsignedByte((byte) -32), this);
                this.lootState = new BinaryFlagState(buffer.readUnsignedByte((byte) 62), this);
                this.guildState = new TriStateSetting(buffer.readUnsignedByte((byte) 6), this);
                this.partyState = new ScriptIntOp(buffer.readUnsignedByte((byte) 45), this);
                this.prayerState = new ThreeStateSlot(buffer.readUnsignedByte((byte) 16), this);
                if (version >= 33) {
                    this.tradeState = new LevelSetting(buffer.readUnsignedByte((byte) -73), this);
                }

                if (version >= 34) {
                    // Version 34 added one byte that this reader consumes and discards;
                    // buildSnapshot writes 0 in its place so that the later offsets line up.
                    buffer.readUnsignedByte((byte) -116);
                }

                if (version >= 24) {
                    this.statState = new TwoWayState(buffer.readUnsignedByte((byte) -38), this);
                }

                this.effectState = new CyclicState(buffer.readUnsignedByte((byte) -16), this);
                this.bankStateCopy = new ToggleSlot(buffer.readUnsignedByte((byte) 22), this);
                // mailState takes bankStateCopy's value instead of a buffer byte, so it must
                // follow the bankStateCopy read.
                this.mailState = new ToggleSlot(this.bankStateCopy.getValueFor(-1815663157), this);
                this.achievementState = new ModeSetting(buffer.readUnsignedByte((byte) 23), this);
                if (version >= 25) {
                    this.arenaState = new BooleanSetting(buffer.readUnsignedByte((byte) -39), this);
                }

                this.magicState = new MagicState(buffer.readUnsignedByte((byte) -18), this);
                // Layouts up to 25 shift buffer.position by a fixed amount before questState is
                // read; from 26 on the bytes run straight through, so this gate decides where
                // every later slot is read from.
                if (version <= 25) {
                    buffer.position -= 956111651;
                }

                this.questState = new StateCounter(buffer.readUnsignedByte((byte) -17), this);
                this.friendState = new ToggleState3(buffer.readUnsignedByte((byte) 52), this);
                // friendStateCopy is seeded from the friendState just read, not from the buffer.
                this.friendStateCopy = new ToggleState3(this.friendState.currentState(1810472208), this);
                // Consumed and discarded in every inline layout; buildSnapshot writes 0 here.
                buffer.readUnsignedByte((byte) 72);
                this.miningState = new ChoiceState(buffer.readUnsignedByte((byte) 113), this);
                this.toolState = new RangeSlot(buffer.readUnsignedByte((byte) 49), this);
                // worldStateCopy copies toolState's value, so it must come after the toolState
                // read.
                this.worldStateCopy = new RangeSlot(this.toolState.getValueFor(-1248814306), this);
                this.fishingState = new CycleState(buffer.readUnsignedByte((byte) -40), this);
                this.cookingState = new FourStateSwitch(buffer.readUnsignedByte((byte) -95), this);
                this.smithingState = new LevelState(buffer.readUnsignedByte((byte) 36), this);
                this.craftingState = new BasicState(buffer.readUnsignedByte((byte) 37), this);
                this.woodcuttingState = new MultiState(buffer.readUnsignedByte((byte) -108), this);
                if (version >= 26) {
                    this.runecraftState = new FlagSetting(buffer.readUnsignedByte((byte) -54), this);
                }

                if (version >= 28) {
                    this.summonState = new NegativeLimitState(buffer.readUnsignedByte((byte) 8), this);
                }

                if (version >= 30) {
                    this.petState = new ToggleSetting(buffer.readUnsignedByte((byte) -13), this);
                }

                // The five RangeState slots and pvpState are read in every inline layout, but for
                // versions 23 to 31 the initDefaults call below throws these values away.
                // textureQuality has no byte in any layout.
                this.itemStore = new RangeState(buffer.readUnsignedByte((byte) 11), this);
                this.runeState = new RangeState(buffer.readUnsignedByte((byte) 42), this);
                this.herbState = new RangeState(buffer.readUnsignedByte((byte) 22), this);
                this.cookStateCopy = new RangeState(buffer.readUnsignedByte((byte) 51), this);
                this.fletchState = new RangeState(buffer.readUnsignedByte((byte) 54), this);
                this.pvpState = new PvpState(buffer.readUnsignedByte((byte) 74), this);
                // Fills every slot the gates skipped that is still null, plus textureQuality.
                // forceRange is version < 32, so for example version 31 discards the five range
                // values and pvpState just read and uses defaults, while version 32 keeps them.
                this.initDefaults(false, version < 32, (byte) -1);
            }
        } else {
            this.initDefaults(true, true, (byte) -77);
        }

        // refreshAll dereferences every slot, so it is safe only because each branch above ends in
        // an initDefaults call that leaves no slot null.
        this.refreshAll(-998679468);
    }

    /**
     * Follows the same version dispatch, gates and derived copies as readState. The difference is
     * that any RuntimeException, including one from refreshAll, is rethrown through
     * ExceptionWrapper; the buffer constructor uses this version.
     */
    void readStateChecked(ByteReader buffer, short checksum) {
        try {
            if (null != buffer && null != buffer.data) {
                int version = buffer.readUnsignedByte((byte) -6);
                if (version < 23) {
                    try {
                        this.readVersionedState(buffer, version, -1688261863);
                    } catch (Exception ex) {
                        this.initDefaults(true, true, (byte) -105);
                    }

                    // As in readState, this runs after both outcomes of the legacy read and resets
                    // the range slots and pvpState regardless of what was read.
                    this.initDefaults(false, true, (byte) 35);
                } else if (version > 34) {
                    // Newer-than-known layouts are ignored past the version byte and every slot is
                    // reset.
                    this.initDefaults(true, true, (byte) -63);
                } else {
                    if (version >= 29) {
                        this.mapState = new FixedState(buffer.readUnsignedByte((byte) 57), this);
                    }

                    this.npcState = new ClampedSlot(buffer.readUnsignedByte((byte) 79), this);
                    if (version >= 31) {
                        this.clanState = new StepState(buffer.readUnsignedByte((byte) 34), this);
                    }

                    // The copy is taken from npcState's value, so it depends on the npcState read
                    // that precedes it.
                    this.npcStateCopy = new ClampedSlot(this.npcState.getStoredValue(268961813), this);
                    this.inventoryState = new TwoStateSlot(buffer.readUnsignedByte((byte) -104), this);
                    this.skillState = new StateCounterDefault(buffer.readUnsignedByte((byte) 62), this);
                    this.weatherState = new MoveState(buffer.readUnsignedByte((byte) 73), this);
                    if (version >= 27) {
                        this.questLog = new RangedState(buffer.readUnsignedByte((byte) -7), this);
                    }

                    this.houseState = new HouseState(buffer.readUnsignedByte((byte) 43), this);
                    this.emoteState = new ToggleState2(buffer.readUnsignedByte((byte) -89), this);
                    this.bankState = new FlagSlot(buffer.readUnsignedByte((byte) 26), this);
                    this.lootState = new BinaryFlagState(buffer.readUnsignedByte((byte) -28), this);
                    this.guildState = new TriStateSetting(buffer.readUnsignedByte((byte) 78), this);
                    this.partyState = new ScriptIntOp(buffer.readUnsignedByte((byte) -64), this);
                    this.prayerState = new ThreeStateSlot(buffer.readUnsignedByte((byte) -4), this);
                    if (version >= 33) {
                        this.tradeState = new LevelSetting(buffer.readUnsignedByte((byte) -27), this);
                    }

                    if (version >= 34) {
                        // The version-34 byte is skipped and never stored.
                        buffer.readUnsignedByte((byte) 82);
                    }

                    if (version >= 24) {
                        this.statState = new TwoWayState(buffer.readUnsignedByte((byte) 18), this);
                    }

                    this.effectState = new CyclicState(buffer.readUnsignedByte((byte) 13), this);
                    this.bankStateCopy = new ToggleSlot(buffer.readUnsignedByte((byte) -48), this);
                    this.mailState = new ToggleSlot(this.bankStateCopy.getValueFor(-1878661439), this);
                    this.achievementState = new ModeSetting(buffer.readUnsignedByte((byte) -52), this);
                    if (version >= 25) {
                        this.arenaState = new BooleanSetting(buffer.readUnsignedByte((byte) -28), this);
                    }

                    this.magicState = new MagicState(buffer.readUnsignedByte((byte) 57), this);
                    if (version <= 25) {
                        // Up to version 25 the position shifts here; changing this gate would
                        // misread questState and every slot after it.
                        buffer.position -= 956111651;
                    }

                    this.questState = new StateCounter(buffer.readUnsignedByte((byte) 83), this);
                    this.friendState = new ToggleState3(buffer.readUnsignedByte((byte) -13), this);
                    this.friendStateCopy = new ToggleState3(this.friendState.currentState(1994900828), this);
                    // Always-discarded byte of the inline layouts, matched by the second 0 in the
                    // snapshots.
                    buffer.readUnsignedByte((byte) -75);
                    this.miningState = new ChoiceState(buffer.readUnsignedByte((byte) -52), this);
                    this.toolState = new RangeSlot(buffer.readUnsignedByte((byte) 16), this);
                    this.worldStateCopy = new RangeSlot(this.toolState.getValueFor(-329383783), this);
                    this.fishingState = new CycleState(buffer.readUnsignedByte((byte) 104), this);
                    this.cookingState = new FourStateSwitch(buffer.readUnsignedByte((byte) -8), this);
                    this.smithingState = new LevelState(buffer.readUnsignedByte((byte) 23), this);
                    this.craftingState = new BasicState(buffer.readUnsignedByte((byte) -42), this);
                    this.woodcuttingState = new MultiState(buffer.readUnsignedByte((byte) 28), this);
                    if (version >= 26) {
                        this.runecraftState = new FlagSetting(buffer.readUnsignedByte((byte) 43), this);
                    }

                    if (version >= 28) {
                        this.summonState = new NegativeLimitState(buffer.readUnsignedByte((byte) 5), this);
                    }

                    if (version >= 30) {
                        this.petState = new ToggleSetting(buffer.readUnsignedByte((byte) -109), this);
                    }

                    this.itemStore = new RangeState(buffer.readUnsignedByte((byte) 65), this);
                    this.runeState = new RangeState(buffer.readUnsignedByte((byte) -90), this);
                    this.herbState = new RangeState(buffer.readUnsignedByte((byte) -27), this);
                    this.cookStateCopy = new RangeState(buffer.readUnsignedByte((byte) 11), this);
                    this.fletchState = new RangeState(buffer.readUnsignedByte((byte) -56), this);
                    this.pvpState = new PvpState(buffer.readUnsignedByte((byte) 13), this);
                    // version < 32 again decides whether the range slots and pvpState just read
                    // survive.
                    this.initDefaults(false, version < 32, (byte) -75);
                }
            } else {
                this.initDefaults(true, true, (byte) 43);
            }

            this.refreshAll(-1254877502);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.m(" + ')');
        }
    }

    /**
     * Reads a pre-23 layout with the same field order, gates and derived values as
     * readVersionedState, but with no exception handling, so any failure reaches the caller as
     * thrown. Example for version 5: prayerState comes from one byte; partyState is forced to 1;
     * herbState and fletchState are copied from itemStore and cookStateCopy; two shorts, one byte
     * (version 3 to 5) and one int are skipped; effectState is read; and nothing from toolState
     * onward is read.
     */
    void readLegacyState(ByteReader buffer, int version) {
        this.skillState = new StateCounterDefault(buffer.readUnsignedByte((byte) -9), this);
        // Each of the two position adjustments in this method belongs to the old layout; the reads
        // that follow depend on them landing where this layout expects.
        buffer.position -= 956111651;
        // The stored byte is one less than the slot value: a stored 0 becomes 1, and a stored 4
        // becomes 5.
        this.bankStateCopy = new ToggleSlot(buffer.readUnsignedByte((byte) 29) + 1, this);
        this.lootState = new BinaryFlagState(buffer.readUnsignedByte((byte) 97), this);
        buffer.position -= 956111651;
        // guildState is set here for every version, but from version 12 on a later byte replaces
        // it.
        this.guildState = new TriStateSetting(buffer.readUnsignedByte((byte) -12), this);
        this.houseState = new HouseState(buffer.readUnsignedByte((byte) -64), this);
        // One byte is consumed and discarded between houseState and magicState.
        buffer.readUnsignedByte((byte) -51);
        this.magicState = new MagicState(buffer.readUnsignedByte((byte) 39), this);
        int firstValue = buffer.readUnsignedByte((byte) -37);
        int secondValue = 0;
        if (version >= 17) {
            secondValue = buffer.readUnsignedByte((byte) 71);
        }

        // prayerState takes the larger of two bytes, so first 2 and second 3 give 3. Before
        // version 17 the second byte is absent and stays 0, so the first byte is used alone.
        this.prayerState = new ThreeStateSlot(firstValue > secondValue ? firstValue : secondValue, this);
        boolean primaryFlag;
        // secondaryFlag defaults to true, so before version 17 partyState ends up 1 whatever the
        // primary byte holds.
        boolean secondaryFlag = true;
        if (version >= 2) {
            primaryFlag = buffer.readUnsignedByte((byte) 43) == 1;
            if (version >= 17) {
                secondaryFlag = buffer.readUnsignedByte((byte) -77) == 1;
            }
        } else {
            // Version 0 and 1 layouts hold the primary flag byte followed by one byte that is read
            // and dropped.
            primaryFlag = buffer.readUnsignedByte((byte) -77) == 1;
            buffer.readUnsignedByte((byte) 23);
        }

        // partyState is 1 if either flag is set: for version 17 and later, bytes 0 and 1 give 1,
        // while bytes 0 and 0 give 0. Only a byte of exactly 1 counts as set.
        this.partyState = new ScriptIntOp(primaryFlag | secondaryFlag ? 1 : 0, this);
        this.miningState = new ChoiceState(buffer.readUnsignedByte((byte) -49), this);
        this.emoteState = new ToggleState2(buffer.readUnsignedByte((byte) 21), this);
        this.npcState = new ClampedSlot(buffer.readUnsignedByte((byte) -95), this);
        this.pvpState = new PvpState(buffer.readUnsignedByte((byte) -7), this);
        this.itemStore = new RangeState(buffer.readUnsignedByte((byte) 80), this);
        if (version >= 20) {
            this.herbState = new RangeState(buffer.readUnsignedByte((byte) -70), this);
        } else {
            // Before version 20 there is no herb byte, so herbState copies the position just read
            // into itemStore; itemStore must therefore be read first.
            this.herbState = new RangeState(this.itemStore.getPosition((byte) 50), this);
        }

        this.cookStateCopy = new RangeState(buffer.readUnsignedByte((byte) -36), this);
        this.runeState = new RangeState(buffer.readUnsignedByte((byte) 32), this);
        if (version >= 21) {
            this.fletchState = new RangeState(buffer.readUnsignedByte((byte) 47), this);
        } else {
            // Before version 21, fletchState copies cookStateCopy's position, which is why
            // cookStateCopy is read before runeState and fletchState.
            this.fletchState = new RangeState(this.cookStateCopy.getPosition((byte) 63), this);
        }

        if (version >= 1) {
            // Two shorts are consumed and dropped from version 1 on.
            buffer.readShort(-1458882077);
            buffer.readShort(21524465);
        }

        if (version >= 3 && version < 6) {
            // This byte exists only in versions 3, 4 and 5; a later version removed it, so reading
            // it outside that range would shift every later slot.
            buffer.readUnsignedByte((byte) -43);
        }

        if (version >= 4) {
            this.effectState = new CyclicState(buffer.readUnsignedByte((byte) -64), this);
        }

        // One signed int is consumed and dropped in every legacy layout.
        buffer.readIntSigned((byte) 0);
        if (version >= 6) {
            this.toolState = new RangeSlot(buffer.readUnsignedByte((byte) -17), this);
        }

        if (version >= 7) {
            this.woodcuttingState = new MultiState(buffer.readUnsignedByte((byte) -22), this);
        }

        if (version >= 8) {
            // From version 8 on, one byte sits between woodcuttingState and weatherState and is
            // dropped.
            buffer.readUnsignedByte((byte) -66);
        }

        if (version >= 9) {
            this.weatherState = new MoveState(buffer.readUnsignedByte((byte) -63), this);
        }

        if (version >= 10) {
            this.inventoryState = new TwoStateSlot(buffer.readUnsignedByte((byte) -78), this);
        }

        if (version >= 11) {
            this.fishingState = new CycleState(buffer.readUnsignedByte((byte) 27), this);
        }

        if (version >= 12) {
            // The second guildState read replaces the value set near the top of the method.
            this.guildState = new TriStateSetting(buffer.readUnsignedByte((byte) 7), this);
        }

        if (version >= 13) {
            this.bankState = new FlagSlot(buffer.readUnsignedByte((byte) -35), this);
        }

        if (version >= 14) {
            this.friendState = new ToggleState3(buffer.readUnsignedByte((byte) -22), this);
        }

        if (version >= 15) {
            this.smithingState = new LevelState(buffer.readUnsignedByte((byte) 46), this);
        }

        if (version >= 16) {
            // questState arrives only from version 16; older layouts leave it for initDefaults.
            this.questState = new StateCounter(buffer.readUnsignedByte((byte) 30), this);
        }

        if (version >= 18) {
            this.cookingState = new FourStateSwitch(buffer.readUnsignedByte((byte) 74), this);
        }

        if (version >= 19) {
            this.achievementState = new ModeSetting(buffer.readUnsignedByte((byte) 40), this);
        }

        if (version >= 22) {
            // craftingState is the last slot in the newest legacy layout, version 22.
            this.craftingState = new BasicState(buffer.readUnsignedByte((byte) 28), this);
        }

    }

    /**
     * The pre-23 reader that all three read methods call. Its field order, gates and derived
     * values match readLegacyState, but any RuntimeException is rethrown through ExceptionWrapper,
     * and the callers wrap the call in a catch that resets every slot. The third parameter is
     * never read in this body.
     */
    void readVersionedState(ByteReader buffer, int version, int extra) {
        try {
            this.skillState = new StateCounterDefault(buffer.readUnsignedByte((byte) 69), this);
            buffer.position -= 956111651;
            // As in readLegacyState, bankStateCopy holds the stored byte plus 1.
            this.bankStateCopy = new ToggleSlot(buffer.readUnsignedByte((byte) 68) + 1, this);
            this.lootState = new BinaryFlagState(buffer.readUnsignedByte((byte) 11), this);
            buffer.position -= 956111651;
            this.guildState = new TriStateSetting(buffer.readUnsignedByte((byte) 39), this);
            this.houseState = new HouseState(buffer.readUnsignedByte((byte) -106), this);
            buffer.readUnsignedByte((byte) -124);
            this.magicState = new MagicState(buffer.readUnsignedByte((byte) 14), this);
            int firstValue = buffer.readUnsignedByte((byte) 62);
            int secondValue = 0;
            if (version >= 17) {
                secondValue = buffer.readUnsignedByte((byte) -28);
            }

            // The larger of the two prayer bytes wins; a version below 17 supplies only the first.
            this.prayerState = new ThreeStateSlot(firstValue > secondValue ? firstValue : secondValue, this);
            boolean primaryFlag;
            boolean secondaryFlag = true;
            if (version >= 2) {
                primaryFlag = buffer.readUnsignedByte((byte) -34) == 1;
                if (version >= 17) {
                    secondaryFlag = buffer.readUnsignedByte((byte) 46) == 1;
                }
            } else {
                primaryFlag = buffer.readUnsignedByte((byte) 20) == 1;
                buffer.readUnsignedByte((byte) -73);
            }

            // Before version 17, secondaryFlag stays true, so partyState is 1 there.
            this.partyState = new ScriptIntOp(primaryFlag | secondaryFlag ? 1 : 0, this);
            this.miningState = new ChoiceState(buffer.readUnsignedByte((byte) -85), this);
            this.emoteState = new ToggleState2(buffer.readUnsignedByte((byte) -43), this);
            this.npcState = new ClampedSlot(buffer.readUnsignedByte((byte) 83), this);
            this.pvpState = new PvpState(buffer.readUnsignedByte((byte) 22), this);
            this.itemStore = new RangeState(buffer.readUnsignedByte((byte) 43), this);
            if (version >= 20) {
                this.herbState = new RangeState(buffer.readUnsignedByte((byte) 20), this);
            } else {
                // Without a herb byte (before version 20), herbState copies itemStore's position.
                this.herbState = new RangeState(this.itemStore.getPosition((byte) -68), this);
            }

            this.cookStateCopy = new RangeState(buffer.readUnsignedByte((byte) 15), this);
            this.runeState = new RangeState(buffer.readUnsignedByte((byte) 66), this);
            if (version >= 21) {
                this.fletchState = new RangeState(buffer.readUnsignedByte((byte) -7), this);
            } else {
                // Without a fletch byte (before version 21), fletchState copies cookStateCopy's
                // position.
                this.fletchState = new RangeState(this.cookStateCopy.getPosition((byte) -7), this);
            }

            if (version >= 1) {
                buffer.readShort(-909921305);
                buffer.readShort(454780336);
            }

            if (version >= 3 && version < 6) {
                buffer.readUnsignedByte((byte) 36);
            }

            if (version >= 4) {
                this.effectState = new CyclicState(buffer.readUnsignedByte((byte) 41), this);
            }

            // The signed int is read and dropped for every version.
            buffer.readIntSigned((byte) 0);
            if (version >= 6) {
                this.toolState = new RangeSlot(buffer.readUnsignedByte((byte) 103), this);
            }

            if (version >= 7) {
                this.woodcuttingState = new MultiState(buffer.readUnsignedByte((byte) 90), this);
            }

            if (version >= 8) {
                buffer.readUnsignedByte((byte) -77);
            }

            if (version >= 9) {
                this.weatherState = new MoveState(buffer.readUnsignedByte((byte) 34), this);
            }

            if (version >= 10) {
                this.inventoryState = new TwoStateSlot(buffer.readUnsignedByte((byte) -13), this);
            }

            if (version >= 11) {
                this.fishingState = new CycleState(buffer.readUnsignedByte((byte) 48), this);
            }

            if (version >= 12) {
                this.guildState = new TriStateSetting(buffer.readUnsignedByte((byte) -48), this);
            }

            if (version >= 13) {
                this.bankState = new FlagSlot(buffer.readUnsignedByte((byte) 9), this);
            }

            if (version >= 14) {
                this.friendState = new ToggleState3(buffer.readUnsignedByte((byte) 38), this);
            }

            if (version >= 15) {
                this.smithingState = new LevelState(buffer.readUnsignedByte((byte) 59), this);
            }

            if (version >= 16) {
                this.questState = new StateCounter(buffer.readUnsignedByte((byte) -14), this);
            }

            if (version >= 18) {
                this.cookingState = new FourStateSwitch(buffer.readUnsignedByte((byte) 57), this);
            }

            if (version >= 19) {
                this.achievementState = new ModeSetting(buffer.readUnsignedByte((byte) 11), this);
            }

            if (version >= 22) {
                this.craftingState = new BasicState(buffer.readUnsignedByte((byte) -88), this);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.d(" + ')');
        }
    }

    /** Same as buildSnapshot. */
    public ByteReader encode(short variant) {
        return buildSnapshot(variant);
    }

    /**
     * Writes every stored slot in exactly the order readState reads a version-34 buffer, so this
     * output read back takes the inline path with every gate open and no position shift.
     * npcStateCopy, mailState, friendStateCopy, worldStateCopy and textureQuality are not written;
     * a reader rebuilds the first four from their source slots and textureQuality from defaults.
     */
    public ByteReader buildSnapshot(short variant) {
        try {
            // Every slot is dereferenced, so initDefaults must already have run; a null slot
            // throws NullPointerException, which the catch rethrows through ExceptionWrapper.
            ByteReader snapshot = new ByteReader(44);
            // The version byte 34 tells readState to use the newest inline layout.
            snapshot.putByte(34, (byte) -2);
            snapshot.putByte(this.mapState.currentState(-562252679), (byte) -74);
            snapshot.putByte(this.npcState.getStoredValue(1068526041), (byte) -85);
            snapshot.putByte(this.clanState.getOffset(656443931), (byte) -34);
            snapshot.putByte(this.inventoryState.getStoredValue((byte) 9), (byte) -119);
            snapshot.putByte(this.skillState.getState((byte) 127), (byte) -71);
            snapshot.putByte(this.weatherState.getPosition(-156811923), (byte) -95);
            snapshot.putByte(this.questLog.getRangeValue(-591359936), (byte) -35);
            snapshot.putByte(this.houseState.getValue(390458155), (byte) -38);
            snapshot.putByte(this.emoteState.getValue(-1561732512), (byte) -60);
            snapshot.putByte(this.bankState.readFlag((byte) 18), (byte) -29);
            snapshot.putByte(this.lootState.readFlag(249312), (byte) -3);
            snapshot.putByte(this.guildState.getIndex((byte) 44), (byte) -39);
            snapshot.putByte(this.partyState.getValueAt(-1142147075), (byte) -72);
            snapshot.putByte(this.prayerState.getStoredValue(2105706498), (byte) -75);
            snapshot.putByte(this.tradeState.getInvertedState((short) 28170), (byte) -104);
            // This placeholder fills the version-34 byte that readState discards, keeping
            // statState and the slots after it at their expected offsets.
            snapshot.putByte(0, (byte) -108);
            snapshot.putByte(this.statState.currentState((short) 8192), (byte) -53);
            snapshot.putByte(this.effectState.currentState(1344645145), (byte) -39);
            snapshot.putByte(this.bankStateCopy.getValueFor(-1893599898), (byte) -33);
            snapshot.putByte(this.achievementState.readState(-1431036729), (byte) -66);
            snapshot.putByte(this.arenaState.readState((byte) 105), (byte) -68);
            snapshot.putByte(this.magicState.getValue(678543804), (byte) -114);
            snapshot.putByte(this.questState.getStateCopy(-2115276994), (byte) -31);
            snapshot.putByte(this.friendState.currentState(2004502198), (byte) -82);
            // This placeholder fills the byte that every inline layout discards between
            // friendState and miningState.
            snapshot.putByte(0, (byte) -106);
            snapshot.putByte(this.miningState.currentState(188559039), (byte) -127);
            snapshot.putByte(this.toolState.getValueFor(1243384742), (byte) -28);
            snapshot.putByte(this.fishingState.getValue(1394674723), (byte) -102);
            snapshot.putByte(this.cookingState.readMode((byte) -75), (byte) -20);
            snapshot.putByte(this.smithingState.getOffset((short) 10238), (byte) -7);
            snapshot.putByte(this.craftingState.currentState(1733268935), (byte) -88);
            snapshot.putByte(this.woodcuttingState.currentState(824827370), (byte) -97);
            snapshot.putByte(this.runecraftState.getValue(-803624137), (byte) -50);
            snapshot.putByte(this.summonState.getLimitValue(-1722997359), (byte) -53);
            snapshot.putByte(this.petState.readState(-1944748117), (byte) -60);
            // Since the written version is 34, which is not below 32, the five range values and
            // pvpState written from here on are kept when read back.
            snapshot.putByte(this.itemStore.getPosition((byte) -97), (byte) -39);
            snapshot.putByte(this.runeState.getPosition((byte) 88), (byte) -18);
            snapshot.putByte(this.herbState.getPosition((byte) -72), (byte) -94);
            snapshot.putByte(this.cookStateCopy.getPosition((byte) 43), (byte) -15);
            snapshot.putByte(this.fletchState.getPosition((byte) -27), (byte) -50);
            snapshot.putByte(this.pvpState.getValue((short) 17637), (byte) -65);
            return snapshot;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.k(" + ')');
        }
    }

    /**
     * Writes the second argument into the given slot through setValue, then runs refreshAll, so
     * that slot and every other slot go through their normalize or clamp call again. Although the
     * parameter is named index, the alias methods below pass their value through it.
     */
    public void writeTo(StateBase writer, int index, byte flags) {
        try {
            writer.setValue(index, (byte) -12);
            this.refreshAll(-1552442614);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.x(" + ')');
        }
    }

    // The callers store a slot's value under these names too; each is writeTo.

    public void setOption(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void setValue(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void setField(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void setSlot(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void setSetting(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void set(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void select(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void setLayer(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void updateSetting(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void applySetting(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void setIntOption(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void setMode(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void apply(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void load(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void loadFrom(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void setAction(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void setTab(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    public void update(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    /**
     * This overload takes an int value; the setFlag(ToggleState3, boolean, int) overload below
     * routes to applyFlag instead, and the argument types decide which one a call reaches.
     */
    public void setFlag(StateBase slot, int value, byte flags) {
        writeTo(slot, value, flags);
    }

    /** Same as applyFlag. */
    public void setBoolOption(ToggleState3 state, boolean enabled, int mode) {
        applyFlag(state, enabled, mode);
    }

    /** Same as applyFlag. */
    public void commit(ToggleState3 state, boolean enabled, int mode) {
        applyFlag(state, enabled, mode);
    }

    /** Same as applyFlag. */
    public void setFlag(ToggleState3 state, boolean enabled, int mode) {
        applyFlag(state, enabled, mode);
    }

    /**
     * Sets the toggle's enabled flag and then runs refreshAll over all slots. The state passed
     * need not be friendState or friendStateCopy; any ToggleState3 is accepted. A null state
     * throws NullPointerException, which is rethrown through ExceptionWrapper.
     */
    public void applyFlag(ToggleState3 state, boolean enabled, int mode) {
        try {
            state.setEnabledFlag(enabled, (byte) -32);
            this.refreshAll(-1581353626);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.c(" + ')');
        }
    }

    /**
     * Returns the instance built in the constructor; the other two getWorldState accessors return
     * the same object.
     */
    public WindowHost getWorldStateView() {
        return this.worldState;
    }

    /**
     * Returns the constructor's owner; getOwnerAlt, getOwnerDirect and getOwnerAt return the same
     * reference.
     */
    public ConnectionConfig getOwnerView() {
        return this.owner;
    }

    /**
     * The argument plays no part in the result; the same worldState is returned for every value.
     */
    public WindowHost getWorldStateAt(int index) {
        try {
            return this.worldState;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.w(" + ')');
        }
    }

    /**
     * Creates default slots. force replaces every slot; forceRange replaces only the five
     * RangeState slots, textureQuality and pvpState; otherwise only null slots are filled.
     * Example: after a full version-32 read, calling this with (false, false) changes nothing,
     * while (false, true) keeps every other slot and resets those seven.
     */
    void initDefaults(boolean force, boolean forceRange, byte pad) {
        try {
            if (force || this.mapState == null) {
                this.mapState = new FixedState(this);
            }

            if (force || this.npcState == null) {
                this.npcState = new ClampedSlot(this);
            }

            if (force || null == this.clanState) {
                this.clanState = new StepState(this);
            }

            if (force || null == this.npcStateCopy) {
                // The copy is seeded from npcState's current value, which is why npcState is
                // handled above it; with force set, that value is the fresh default.
                this.npcStateCopy = new ClampedSlot(this.npcState.getStoredValue(574794624), this);
            }

            if (force || this.inventoryState == null) {
                this.inventoryState = new TwoStateSlot(this);
            }

            if (force || null == this.skillState) {
                this.skillState = new StateCounterDefault(this);
            }

            if (force || null == this.weatherState) {
                this.weatherState = new MoveState(this);
            }

            if (force || this.questLog == null) {
                this.questLog = new RangedState(this);
            }

            if (force || this.houseState == null) {
                this.houseState = new HouseState(this);
            }

            if (force || this.emoteState == null) {
                this.emoteState = new ToggleState2(this);
            }

            if (force || null == this.bankState) {
                this.bankState = new FlagSlot(this);
            }

            if (force || null == this.lootState) {
                this.lootState = new BinaryFlagState(this);
            }

            if (force || this.guildState == null) {
                this.guildState = new TriStateSetting(this);
            }

            if (force || null == this.partyState) {
                this.partyState = new ScriptIntOp(this);
            }

            if (force || this.prayerState == null) {
                this.prayerState = new ThreeStateSlot(this);
            }

            if (force || null == this.tradeState) {
                this.tradeState = new LevelSetting(this);
            }

            if (force || null == this.statState) {
                this.statState = new TwoWayState(this);
            }

            if (force || this.effectState == null) {
                this.effectState = new CyclicState(this);
            }

            if (force || null == this.bankStateCopy) {
                this.bankStateCopy = new ToggleSlot(this);
            }

            if (force || this.mailState == null) {
                // mailState follows bankStateCopy for the same reason: its seed is bankStateCopy's
                // value.
                this.mailState = new ToggleSlot(this.bankStateCopy.getValueFor(-1838961683), this);
            }

            if (force || this.achievementState == null) {
                this.achievementState = new ModeSetting(this);
            }

            if (force || null == this.arenaState) {
                this.arenaState = new BooleanSetting(this);
            }

            if (force || this.magicState == null) {
                this.magicState = new MagicState(this);
            }

            if (force || this.questState == null) {
                this.questState = new StateCounter(this);
            }

            if (force || this.friendState == null) {
                this.friendState = new ToggleState3(this);
            }

            if (force || null == this.friendStateCopy) {
                // friendStateCopy takes friendState's value, so friendState must be settled first.
                this.friendStateCopy = new ToggleState3(this.friendState.currentState(1545882198), this);
            }

            if (force || this.miningState == null) {
                this.miningState = new ChoiceState(this);
            }

            if (force || null == this.toolState) {
                this.toolState = new RangeSlot(this);
            }

            if (force || this.worldStateCopy == null) {
                // worldStateCopy is seeded from toolState, handled just above.
                this.worldStateCopy = new RangeSlot(this.toolState.getValueFor(677282101), this);
            }

            if (force || null == this.fishingState) {
                this.fishingState = new CycleState(this);
            }

            if (force || null == this.cookingState) {
                this.cookingState = new FourStateSwitch(this);
            }

            if (force || this.smithingState == null) {
                this.smithingState = new LevelState(this);
            }

            if (force || this.craftingState == null) {
                this.craftingState = new BasicState(this);
            }

            if (force || null == this.woodcuttingState) {
                this.woodcuttingState = new MultiState(this);
            }

            if (force || this.runecraftState == null) {
                this.runecraftState = new FlagSetting(this);
            }

            if (force || null == this.summonState) {
                this.summonState = new NegativeLimitState(this);
            }

            if (force || null == this.petState) {
                this.petState = new ToggleSetting(this);
            }

            // From here on, forceRange also triggers replacement; these are the seven slots the
            // readers reset for layouts older than 32.
            if (force || forceRange || this.itemStore == null) {
                this.itemStore = new RangeState(this);
            }

            if (force || forceRange || this.runeState == null) {
                this.runeState = new RangeState(this);
            }

            if (force || forceRange || null == this.herbState) {
                this.herbState = new RangeState(this);
            }

            if (force || forceRange || null == this.cookStateCopy) {
                this.cookStateCopy = new RangeState(this);
            }

            if (force || forceRange || this.fletchState == null) {
                this.fletchState = new RangeState(this);
            }

            if (force || forceRange || this.textureQuality == null) {
                // textureQuality is never read from a buffer, so this is the only place it is ever
                // created; refreshAll depends on it.
                this.textureQuality = new RangeState(this);
            }

            if (force || forceRange || null == this.pvpState) {
                this.pvpState = new PvpState(this);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.f(" + ')');
        }
    }

    /**
     * Calls each slot's normalize, clamp or update method once, in field order, sources before
     * their copies. Because every slot is dereferenced, a single null slot throws
     * NullPointerException, rethrown through ExceptionWrapper. For that reason each reader runs
     * initDefaults before calling this. The argument is not used in this body.
     */
    void refreshAll(int flags) {
        try {
            this.mapState.normalizeState((byte) 4);
            this.npcState.updateState(1894619392);
            this.clanState.clampPosition(-1984512170);
            this.npcStateCopy.updateState(1617966016);
            this.inventoryState.updateState(-1170169125);
            this.skillState.update((byte) 46);
            this.weatherState.clampPosition((byte) 3);
            this.questLog.clampToBounds(-640514758);
            this.houseState.normalizeValue(854725403);
            this.emoteState.clampState((byte) -11);
            this.bankState.updateState(1726505084);
            this.lootState.clampFlag(-1060698995);
            this.guildState.normalizeState(-1420949870);
            this.partyState.normalizeValueChecked(-97987306);
            this.prayerState.updateState(-1216029445);
            this.tradeState.normalizeState(839913147);
            this.statState.normalizeStateInt(-780509433);
            this.effectState.normalizeState(-590939833);
            this.bankStateCopy.updateState(-280738380);
            // mailState and bankStateCopy are updated one after the other with the same argument,
            // just as toolState and worldStateCopy are.
            this.mailState.updateState(-280738380);
            this.achievementState.clampState((byte) 69);
            this.arenaState.clampState((byte) 72);
            this.magicState.normalizeValue(-590067947);
            this.questState.updateState((byte) 12);
            this.friendState.normalizeState(-1638350178);
            this.friendStateCopy.normalizeState(-124081621);
            this.miningState.normalizeStateByte((byte) 21);
            this.toolState.updateState(1186789471);
            this.worldStateCopy.updateState(1186789471);
            this.fishingState.normalize((byte) 18);
            this.cookingState.clampMode(506933066);
            this.smithingState.clampPosition(-947596165);
            this.craftingState.doNothing(-631825017);
            this.woodcuttingState.normalizeState(-2133106782);
            this.runecraftState.clampState(-1830452721);
            this.summonState.clampLimit(672724445);
            this.petState.normalizeState(2121575478);
            this.itemStore.clampPosition(16777472);
            this.runeState.clampPosition(16777472);
            this.herbState.clampPosition(16777472);
            this.cookStateCopy.clampPosition(16777472);
            this.fletchState.clampPosition(16777472);
            // textureQuality takes part here even though no buffer carries it, so this call needs
            // initDefaults to have created it.
            this.textureQuality.clampPosition(16777472);
            this.pvpState.normalizeValue(489558355);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.n(" + ')');
        }
    }

    /**
     * Applies the same force and forceRange rules in the same order as initDefaults, including
     * creating copies after their sources. Exceptions propagate without going through
     * ExceptionWrapper.
     */
    void initDefaultsQuiet(boolean force, boolean forceRange) {
        if (force || this.mapState == null) {
            this.mapState = new FixedState(this);
        }

        if (force || this.npcState == null) {
            this.npcState = new ClampedSlot(this);
        }

        if (force || null == this.clanState) {
            this.clanState = new StepState(this);
        }

        if (force || null == this.npcStateCopy) {
            this.npcStateCopy = new ClampedSlot(this.npcState.getStoredValue(672648173), this);
        }

        if (force || this.inventoryState == null) {
            this.inventoryState = new TwoStateSlot(this);
        }

        if (force || null == this.skillState) {
            this.skillState = new StateCounterDefault(this);
        }

        if (force || null == this.weatherState) {
            this.weatherState = new MoveState(this);
        }

        if (force || this.questLog == null) {
            this.questLog = new RangedState(this);
        }

        if (force || this.houseState == null) {
            this.houseState = new HouseState(this);
        }

        if (force || this.emoteState == null) {
            this.emoteState = new ToggleState2(this);
        }

        if (force || null == this.bankState) {
            this.bankState = new FlagSlot(this);
        }

        if (force || null == this.lootState) {
            this.lootState = new BinaryFlagState(this);
        }

        if (force || this.guildState == null) {
            this.guildState = new TriStateSetting(this);
        }

        if (force || null == this.partyState) {
            this.partyState = new ScriptIntOp(this);
        }

        if (force || this.prayerState == null) {
            this.prayerState = new ThreeStateSlot(this);
        }

        if (force || null == this.tradeState) {
            this.tradeState = new LevelSetting(this);
        }

        if (force || null == this.statState) {
            this.statState = new TwoWayState(this);
        }

        if (force || this.effectState == null) {
            this.effectState = new CyclicState(this);
        }

        if (force || null == this.bankStateCopy) {
            this.bankStateCopy = new ToggleSlot(this);
        }

        if (force || this.mailState == null) {
            this.mailState = new ToggleSlot(this.bankStateCopy.getValueFor(-1961660559), this);
        }

        if (force || this.achievementState == null) {
            this.achievementState = new ModeSetting(this);
        }

        if (force || null == this.arenaState) {
            this.arenaState = new BooleanSetting(this);
        }

        if (force || this.magicState == null) {
            this.magicState = new MagicState(this);
        }

        if (force || this.questState == null) {
            this.questState = new StateCounter(this);
        }

        if (force || this.friendState == null) {
            this.friendState = new ToggleState3(this);
        }

        if (force || null == this.friendStateCopy) {
            this.friendStateCopy = new ToggleState3(this.friendState.currentState(1833226616), this);
        }

        if (force || this.miningState == null) {
            this.miningState = new ChoiceState(this);
        }

        if (force || null == this.toolState) {
            this.toolState = new RangeSlot(this);
        }

        if (force || this.worldStateCopy == null) {
            this.worldStateCopy = new RangeSlot(this.toolState.getValueFor(135844652), this);
        }

        if (force || null == this.fishingState) {
            this.fishingState = new CycleState(this);
        }

        if (force || null == this.cookingState) {
            this.cookingState = new FourStateSwitch(this);
        }

        if (force || this.smithingState == null) {
            this.smithingState = new LevelState(this);
        }

        if (force || this.craftingState == null) {
            this.craftingState = new BasicState(this);
        }

        if (force || null == this.woodcuttingState) {
            this.woodcuttingState = new MultiState(this);
        }

        if (force || this.runecraftState == null) {
            this.runecraftState = new FlagSetting(this);
        }

        if (force || null == this.summonState) {
            this.summonState = new NegativeLimitState(this);
        }

        if (force || null == this.petState) {
            this.petState = new ToggleSetting(this);
        }

        if (force || forceRange || this.itemStore == null) {
            this.itemStore = new RangeState(this);
        }

        if (force || forceRange || this.runeState == null) {
            this.runeState = new RangeState(this);
        }

        if (force || forceRange || null == this.herbState) {
            this.herbState = new RangeState(this);
        }

        if (force || forceRange || null == this.cookStateCopy) {
            this.cookStateCopy = new RangeState(this);
        }

        if (force || forceRange || this.fletchState == null) {
            this.fletchState = new RangeState(this);
        }

        if (force || forceRange || this.textureQuality == null) {
            this.textureQuality = new RangeState(this);
        }

        if (force || forceRange || null == this.pvpState) {
            this.pvpState = new PvpState(this);
        }

    }

    /**
     * Builds the holder and then loads its slots from buffer through readStateChecked. A null
     * buffer, or one with null data, yields all defaults, and in every case refreshAll has run on
     * a complete set of slots before the constructor returns.
     */
    public GameState(ByteReader buffer, ConnectionConfig owner, int initialValue) {
        try {
            this.owner = owner;
            // Same host setup as the other constructor, except that os.arch is matched against
            // "arm" without lowercasing first.
            this.worldState = new WindowHost(DisplaySettings.memoryLimit * -1314606577, DisplaySettings.displayHeight * 1723875625, SystemInfo.arch.indexOf("arm") != -1, SystemInfo.osName.startsWith("win"));
            // This is set before the read because the legacy path never assigns friendStateCopy
            // and its closing initDefaults(false, …) keeps non-null slots; so after a successful
            // pre-23 read this value remains, while every other path replaces it from friendState.
            this.friendStateCopy = new ToggleState3(initialValue, this);
            this.readStateChecked(buffer, (short) 22888);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.<init>(" + ')');
        }
    }

    /**
     * Issues the same 42 putByte calls, with the same getters in the same order, as buildSnapshot,
     * but without the ExceptionWrapper catch; a null slot throws NullPointerException straight to
     * the caller.
     */
    public ByteReader buildSnapshotBase() {
        ByteReader snapshot = new ByteReader(44);
        snapshot.putByte(34, (byte) -107);
        snapshot.putByte(this.mapState.currentState(1488200201), (byte) -82);
        snapshot.putByte(this.npcState.getStoredValue(-523244), (byte) -95);
        snapshot.putByte(this.clanState.getOffset(522537816), (byte) -126);
        snapshot.putByte(this.inventoryState.getStoredValue((byte) 9), (byte) -69);
        snapshot.putByte(this.skillState.getState((byte) 79), (byte) -27);
        snapshot.putByte(this.weatherState.getPosition(-156811923), (byte) -55);
        snapshot.putByte(this.questLog.getRangeValue(1503405158), (byte) -2);
        snapshot.putByte(this.houseState.getValue(390458155), (byte) -101);
        snapshot.putByte(this.emoteState.getValue(-1561732512), (byte) -2);
        snapshot.putByte(this.bankState.readFlag((byte) 44), (byte) -118);
        snapshot.putByte(this.lootState.readFlag(249312), (byte) -127);
        snapshot.putByte(this.guildState.getIndex((byte) 116), (byte) -100);
        snapshot.putByte(this.partyState.getValueAt(-1134716665), (byte) -103);
        snapshot.putByte(this.prayerState.getStoredValue(2122276785), (byte) -79);
        snapshot.putByte(this.tradeState.getInvertedState((short) 28349), (byte) -64);
        snapshot.putByte(0, (byte) -72);
        snapshot.putByte(this.statState.currentState((short) 8192), (byte) -80);
        snapshot.putByte(this.effectState.currentState(1344645145), (byte) 0);
        snapshot.putByte(this.bankStateCopy.getValueFor(-2066816598), (byte) -57);
        snapshot.putByte(this.achievementState.readState(-2065184818), (byte) -74);
        snapshot.putByte(this.arenaState.readState((byte) 36), (byte) -12);
        snapshot.putByte(this.magicState.getValue(1085398281), (byte) -2);
        snapshot.putByte(this.questState.getStateCopy(-1976265068), (byte) -66);
        snapshot.putByte(this.friendState.currentState(2066011475), (byte) -76);
        snapshot.putByte(0, (byte) -43);
        snapshot.putByte(this.miningState.currentState(188559039), (byte) -71);
        snapshot.putByte(this.toolState.getValueFor(-669056665), (byte) -27);
        snapshot.putByte(this.fishingState.getValue(299523873), (byte) -46);
        snapshot.putByte(this.cookingState.readMode((byte) -74), (byte) -11);
        snapshot.putByte(this.smithingState.getOffset((short) 26164), (byte) -101);
        snapshot.putByte(this.craftingState.currentState(-70610656), (byte) -63);
        snapshot.putByte(this.woodcuttingState.currentState(824827370), (byte) -38);
        snapshot.putByte(this.runecraftState.getValue(-1603005954), (byte) -95);
        snapshot.putByte(this.summonState.getLimitValue(948585845), (byte) 2);
        snapshot.putByte(this.petState.readState(-1930602368), (byte) -37);
        snapshot.putByte(this.itemStore.getPosition((byte) -74), (byte) -128);
        snapshot.putByte(this.runeState.getPosition((byte) -53), (byte) -21);
        snapshot.putByte(this.herbState.getPosition((byte) 55), (byte) -111);
        snapshot.putByte(this.cookStateCopy.getPosition((byte) -61), (byte) -32);
        snapshot.putByte(this.fletchState.getPosition((byte) -61), (byte) -101);
        snapshot.putByte(this.pvpState.getValue((short) 19321), (byte) -60);
        return snapshot;
    }

    /**
     * Another copy of the buildSnapshot sequence without the exception wrapper: version byte 34,
     * the stored slots in version-34 read order, and the two zero placeholders.
     */
    public ByteReader buildSnapshotAlt() {
        ByteReader snapshot = new ByteReader(44);
        snapshot.putByte(34, (byte) -117);
        snapshot.putByte(this.mapState.currentState(1381054338), (byte) -43);
        snapshot.putByte(this.npcState.getStoredValue(-399322127), (byte) -85);
        snapshot.putByte(this.clanState.getOffset(1777550253), (byte) -27);
        snapshot.putByte(this.inventoryState.getStoredValue((byte) 9), (byte) -69);
        snapshot.putByte(this.skillState.getState((byte) 81), (byte) -28);
        snapshot.putByte(this.weatherState.getPosition(-156811923), (byte) -35);
        snapshot.putByte(this.questLog.getRangeValue(-1358433989), (byte) -17);
        snapshot.putByte(this.houseState.getValue(390458155), (byte) -113);
        snapshot.putByte(this.emoteState.getValue(-1561732512), (byte) -122);
        snapshot.putByte(this.bankState.readFlag((byte) 76), (byte) -84);
        snapshot.putByte(this.lootState.readFlag(249312), (byte) -100);
        snapshot.putByte(this.guildState.getIndex((byte) 100), (byte) 2);
        snapshot.putByte(this.partyState.getValueAt(-1553491439), (byte) -115);
        snapshot.putByte(this.prayerState.getStoredValue(2141683975), (byte) -23);
        snapshot.putByte(this.tradeState.getInvertedState((short) -29031), (byte) -55);
        snapshot.putByte(0, (byte) -85);
        snapshot.putByte(this.statState.currentState((short) 8192), (byte) -28);
        snapshot.putByte(this.effectState.currentState(1344645145), (byte) -40);
        snapshot.putByte(this.bankStateCopy.getValueFor(-2025381350), (byte) -114);
        snapshot.putByte(this.achievementState.readState(-459556157), (byte) -121);
        snapshot.putByte(this.arenaState.readState((byte) 91), (byte) -12);
        snapshot.putByte(this.magicState.getValue(2029753093), (byte) -29);
        snapshot.putByte(this.questState.getStateCopy(-2054138793), (byte) -82);
        snapshot.putByte(this.friendState.currentState(1576390115), (byte) -46);
        snapshot.putByte(0, (byte) -7);
        snapshot.putByte(this.miningState.currentState(188559039), (byte) -115);
        snapshot.putByte(this.toolState.getValueFor(-1139991019), (byte) -85);
        snapshot.putByte(this.fishingState.getValue(-1868352385), (byte) -22);
        snapshot.putByte(this.cookingState.readMode((byte) 21), (byte) -32);
        snapshot.putByte(this.smithingState.getOffset((short) -7267), (byte) 1);
        snapshot.putByte(this.craftingState.currentState(1315278495), (byte) -115);
        snapshot.putByte(this.woodcuttingState.currentState(824827370), (byte) -45);
        snapshot.putByte(this.runecraftState.getValue(-1866535373), (byte) 1);
        snapshot.putByte(this.summonState.getLimitValue(168834629), (byte) -37);
        snapshot.putByte(this.petState.readState(-2037117918), (byte) -109);
        snapshot.putByte(this.itemStore.getPosition((byte) -16), (byte) -116);
        snapshot.putByte(this.runeState.getPosition((byte) 15), (byte) -52);
        snapshot.putByte(this.herbState.getPosition((byte) -63), (byte) -112);
        snapshot.putByte(this.cookStateCopy.getPosition((byte) -2), (byte) -115);
        snapshot.putByte(this.fletchState.getPosition((byte) 5), (byte) -66);
        snapshot.putByte(this.pvpState.getValue((short) 6008), (byte) -88);
        return snapshot;
    }

    /**
     * Same write order as buildSnapshot, again without wrapping exceptions; the output is laid out
     * for readState's version-34 path.
     */
    public ByteReader buildSnapshotAltTwo() {
        ByteReader snapshot = new ByteReader(44);
        snapshot.putByte(34, (byte) -86);
        snapshot.putByte(this.mapState.currentState(646478503), (byte) -113);
        snapshot.putByte(this.npcState.getStoredValue(29271428), (byte) -79);
        snapshot.putByte(this.clanState.getOffset(-1129767153), (byte) -111);
        snapshot.putByte(this.inventoryState.getStoredValue((byte) 9), (byte) -13);
        snapshot.putByte(this.skillState.getState((byte) 86), (byte) -96);
        snapshot.putByte(this.weatherState.getPosition(-156811923), (byte) -118);
        snapshot.putByte(this.questLog.getRangeValue(119248025), (byte) -38);
        snapshot.putByte(this.houseState.getValue(390458155), (byte) -56);
        snapshot.putByte(this.emoteState.getValue(-1561732512), (byte) -10);
        snapshot.putByte(this.bankState.readFlag((byte) 75), (byte) -34);
        snapshot.putByte(this.lootState.readFlag(249312), (byte) -107);
        snapshot.putByte(this.guildState.getIndex((byte) 11), (byte) -104);
        snapshot.putByte(this.partyState.getValueAt(-586020523), (byte) -38);
        snapshot.putByte(this.prayerState.getStoredValue(2133251842), (byte) -119);
        snapshot.putByte(this.tradeState.getInvertedState((short) 28431), (byte) -57);
        snapshot.putByte(0, (byte) -36);
        snapshot.putByte(this.statState.currentState((short) 8192), (byte) -30);
        snapshot.putByte(this.effectState.currentState(1344645145), (byte) -15);
        snapshot.putByte(this.bankStateCopy.getValueFor(-1808144727), (byte) -31);
        snapshot.putByte(this.achievementState.readState(-998049313), (byte) -79);
        snapshot.putByte(this.arenaState.readState((byte) 61), (byte) -15);
        snapshot.putByte(this.magicState.getValue(486896873), (byte) -60);
        snapshot.putByte(this.questState.getStateCopy(-2084351841), (byte) -43);
        snapshot.putByte(this.friendState.currentState(2028418671), (byte) -15);
        snapshot.putByte(0, (byte) -48);
        snapshot.putByte(this.miningState.currentState(188559039), (byte) -126);
        snapshot.putByte(this.toolState.getValueFor(-224820973), (byte) -86);
        snapshot.putByte(this.fishingState.getValue(1858658296), (byte) -87);
        snapshot.putByte(this.cookingState.readMode((byte) 30), (byte) -125);
        snapshot.putByte(this.smithingState.getOffset((short) -20595), (byte) -125);
        snapshot.putByte(this.craftingState.currentState(1148850684), (byte) -46);
        snapshot.putByte(this.woodcuttingState.currentState(824827370), (byte) -2);
        snapshot.putByte(this.runecraftState.getValue(-378468989), (byte) -102);
        snapshot.putByte(this.summonState.getLimitValue(1249122206), (byte) -29);
        snapshot.putByte(this.petState.readState(-1512838325), (byte) -123);
        snapshot.putByte(this.itemStore.getPosition((byte) -75), (byte) -32);
        snapshot.putByte(this.runeState.getPosition((byte) -91), (byte) -38);
        snapshot.putByte(this.herbState.getPosition((byte) 46), (byte) -121);
        snapshot.putByte(this.cookStateCopy.getPosition((byte) -24), (byte) -39);
        snapshot.putByte(this.fletchState.getPosition((byte) 42), (byte) -94);
        snapshot.putByte(this.pvpState.getValue((short) 20322), (byte) -68);
        return snapshot;
    }

    /**
     * Sets the flag and runs refreshAll before returning, the same two steps as applyFlag but
     * without the exception wrapper.
     */
    public void applyFlagNow(ToggleState3 state, boolean value) {
        state.setEnabledFlag(value, (byte) 90);
        this.refreshAll(-1450868772);
    }

    /**
     * Despite the name, nothing is postponed: the flag is set and refreshAll runs immediately,
     * just as in applyFlagNow.
     */
    public void applyFlagLater(ToggleState3 state, boolean value) {
        state.setEnabledFlag(value, (byte) -30);
        this.refreshAll(-1627270633);
    }

    /**
     * Also immediate: the flag is set and then every slot is refreshed before the method returns.
     */
    public void applyFlagDeferred(ToggleState3 state, boolean value) {
        state.setEnabledFlag(value, (byte) 31);
        this.refreshAll(-1392704650);
    }

    /**
     * Returns the same final owner as getOwnerView.
     */
    public ConnectionConfig getOwnerAlt() {
        return this.owner;
    }

    public ConnectionConfig getOwnerDirect() {
        return this.owner;
    }

    /**
     * The argument is not used; the constructor's owner is returned for every value.
     */
    public ConnectionConfig getOwnerAt(short index) {
        try {
            return this.owner;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ahf.o(" + ')');
        }
    }

    /**
     * Same version dispatch, per-version gates, derived copies and closing initDefaults and
     * refreshAll as readState, with no exception wrapper around the whole read. Only the legacy
     * call is guarded, and a failure there resets every slot.
     */
    void readStateCompat(ByteReader buffer) {
        if (null != buffer && null != buffer.data) {
            int version = buffer.readUnsignedByte((byte) -108);
            if (version < 23) {
                try {
                    this.readVersionedState(buffer, version, -1226441503);
                } catch (Exception ex) {
                    this.initDefaults(true, true, (byte) 24);
                }

                this.initDefaults(false, true, (byte) 8);
            } else if (version > 34) {
                this.initDefaults(true, true, (byte) 76);
            } else {
                if (version >= 29) {
                    this.mapState = new FixedState(buffer.readUnsignedByte((byte) 22), this);
                }

                this.npcState = new ClampedSlot(buffer.readUnsignedByte((byte) -71), this);
                if (version >= 31) {
                    this.clanState = new StepState(buffer.readUnsignedByte((byte) -36), this);
                }

                this.npcStateCopy = new ClampedSlot(this.npcState.getStoredValue(425579353), this);
                this.inventoryState = new TwoStateSlot(buffer.readUnsignedByte((byte) -16), this);
                this.skillState = new StateCounterDefault(buffer.readUnsignedByte((byte) 116), this);
                this.weatherState = new MoveState(buffer.readUnsignedByte((byte) 73), this);
                if (version >= 27) {
                    this.questLog = new RangedState(buffer.readUnsignedByte((byte) 16), this);
                }

                this.houseState = new HouseState(buffer.readUnsignedByte((byte) -59), this);
                this.emoteState = new ToggleState2(buffer.readUnsignedByte((byte) 41), this);
                this.bankState = new FlagSlot(buffer.readUnsignedByte((byte) 99), this);
                this.lootState = new BinaryFlagState(buffer.readUnsignedByte((byte) -21), this);
                this.guildState = new TriStateSetting(buffer.readUnsignedByte((byte) 60), this);
                this.partyState = new ScriptIntOp(buffer.readUnsignedByte((byte) -28), this);
                this.prayerState = new ThreeStateSlot(buffer.readUnsignedByte((byte) -22), this);
                if (version >= 33) {
                    this.tradeState = new LevelSetting(buffer.readUnsignedByte((byte) -11), this);
                }

                if (version >= 34) {
                    buffer.readUnsignedByte((byte) 96);
                }

                if (version >= 24) {
                    this.statState = new TwoWayState(buffer.readUnsignedByte((byte) -66), this);
                }

                this.effectState = new CyclicState(buffer.readUnsignedByte((byte) -16), this);
                this.bankStateCopy = new ToggleSlot(buffer.readUnsignedByte((byte) -56), this);
                this.mailState = new ToggleSlot(this.bankStateCopy.getValueFor(-2000650517), this);
                this.achievementState = new ModeSetting(buffer.readUnsignedByte((byte) 4), this);
                if (version >= 25) {
                    this.arenaState = new BooleanSetting(buffer.readUnsignedByte((byte) 71), this);
                }

                this.magicState = new MagicState(buffer.readUnsignedByte((byte) -6), this);
                // The position shift applies to layouts 25 and earlier, exactly as in readState;
                // the gate must stay in step with the other readers.
                if (version <= 25) {
                    buffer.position -= 956111651;
                }

                this.questState = new StateCounter(buffer.readUnsignedByte((byte) -85), this);
                this.friendState = new ToggleState3(buffer.readUnsignedByte((byte) 27), this);
                this.friendStateCopy = new ToggleState3(this.friendState.currentState(2121474013), this);
                buffer.readUnsignedByte((byte) -94);
                this.miningState = new ChoiceState(buffer.readUnsignedByte((byte) 46), this);
                this.toolState = new RangeSlot(buffer.readUnsignedByte((byte) -56), this);
                this.worldStateCopy = new RangeSlot(this.toolState.getValueFor(711316894), this);
                this.fishingState = new CycleState(buffer.readUnsignedByte((byte) 25), this);
                this.cookingState = new FourStateSwitch(buffer.readUnsignedByte((byte) 32), this);
                this.smithingState = new LevelState(buffer.readUnsignedByte((byte) 3), this);
                this.craftingState = new BasicState(buffer.readUnsignedByte((byte) 2), this);
                this.woodcuttingState = new MultiState(buffer.readUnsignedByte((byte) 40), this);
                if (version >= 26) {
                    this.runecraftState = new FlagSetting(buffer.readUnsignedByte((byte) -3), this);
                }

                if (version >= 28) {
                    this.summonState = new NegativeLimitState(buffer.readUnsignedByte((byte) -24), this);
                }

                if (version >= 30) {
                    this.petState = new ToggleSetting(buffer.readUnsignedByte((byte) 41), this);
                }

                this.itemStore = new RangeState(buffer.readUnsignedByte((byte) 46), this);
                this.runeState = new RangeState(buffer.readUnsignedByte((byte) 66), this);
                this.herbState = new RangeState(buffer.readUnsignedByte((byte) 59), this);
                this.cookStateCopy = new RangeState(buffer.readUnsignedByte((byte) -26), this);
                this.fletchState = new RangeState(buffer.readUnsignedByte((byte) 50), this);
                this.pvpState = new PvpState(buffer.readUnsignedByte((byte) -9), this);
                // For versions 23 to 31, the range values and pvpState read just above are
                // replaced by defaults here.
                this.initDefaults(false, version < 32, (byte) 23);
            }
        } else {
            this.initDefaults(true, true, (byte) 79);
        }

        this.refreshAll(-1441165510);
    }

    /**
     * Same instance as the other two world-state accessors; it never changes after construction.
     */
    public WindowHost getWorldStateDirect() {
        return this.worldState;
    }
}
