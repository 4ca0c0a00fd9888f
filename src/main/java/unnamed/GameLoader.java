/*
 * Runs the client's staged start-up as a state machine held in shared static fields. A step method
 * is called each tick. It builds the stage list on first use, starts the loading-screen worker if
 * none exists, and runs one stage block through tickLoadProgress. It then turns the block's 0–100
 * result into the title, message and percent the worker shows, and hands finished prefetch tasks
 * to the worker. advanceStage moves StageState.current along the stage list, and resetLoader
 * clears that list so the next step starts over. Small helpers around it control the worker, read
 * record streams into shared pools, and read the stage file into ClientGlobals.stateSync.
 */
package unnamed;

/**
 * Drives the staged client start-up. Each progress method runs the block for the current load stage (StageState.current)
 * and returns a 0–100 figure for that stage. A return that skips the final advanceStage call
 * keeps the stage where it is, so the same block runs again on the next tick.
 */
public class GameLoader {
    /**
     * Set by resetLoader and cleared when a step method reaches COMPLETE. While it is set, the
     * saved login is handed to DateFormats.storeLogin exactly once.
     */
    static boolean savePending;
    /**
     * Ordered stage list from ScriptOpcodes2.listValues, built on the first step call.
     * advanceStage indexes it by the current stage's id, and setting it to null makes the next
     * step start again from its first entry.
     */
    static ScriptOpcodes2[] stages;
    /**
     * Revision of the loading-screen archive captured in FIRST. It is stored as the revision times
     * -1753674141, and getLoadStepValue and getLoadStepCopy read it back times 2085479243.
     */
    static int loadStep;

    // Percentage weight of each archive in the overall archive progress (sums to 100)
    static final int[] stepWeights = new int[]{
        6, 4, 1, 2, 0, 4, 0, 50, 2, 2,
        2, 0, 2, 1, 5, 0, 2, 1, 1, 1,
        1, 1, 0, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 0, 0, 0, 0, 1, 0, 0, 0,
        2
    };

    /**
     * Boot sprite archive chosen in NONE, either the alternate or the normal one. The first boot
     * surface cache and the prefetch handler factory read from it until SIXTEENTH drops it.
     */
    static Archive indexArchive;
    /**
     * Built in FIRST over the loading-screen archive. It supplies the zones that size
     * PrefetchTasks.tasks, and its isLooping answer decides how FOURTH and the prefetch loop treat
     * the second task and the end of the list.
     */
    static ZoneLoader zoneLoader;
    /**
     * Start time handed to the worker on every update. It is set when the stage list is built, and
     * again whenever a stage change involves a stage with flagB.
     */
    static long startTick;

    static final String progressSeparator = " - ";
    /**
     * Position in PrefetchTasks.tasks of the last task handed to the worker. It is read through
     * -1251875185, and the step methods only consider the task right after it.
     */
    static int prefetchIndex;
    /**
     * Login name kept by resetLoader. The matching password is kept in CacheLocation.subdir, and
     * both are passed to DateFormats.storeLogin at COMPLETE.
     */
    static String savePath;
    /**
     * Archive sum SIXTH saw on its first partial call, written times 327945185 and read times
     * -108955615. A negative reading means nothing has been recorded yet.
     */
    static int lastPercent;

    static {
        // When ClientHelpers.ready is on, the weights of slots 14 and 40 move into slot 0, which
        // ends at 6 + 5 + 2 = 13. The total stays 100, and those two entries add nothing to
        // SIXTH's sum.
        if (ClientHelpers.ready)
        {
            stepWeights[0] += stepWeights[14];
            stepWeights[14] = 0;

            stepWeights[0] += stepWeights[40];
            stepWeights[40] = 0;
        }

        // Initial prefetch position and initial lastPercent. The step methods store this same
        // prefetchIndex value again when a list that doesn't loop reaches its end.
        prefetchIndex = 1897498513;
        savePending = false;
        lastPercent = -327945185;
    }

    /**
     * No block changes StageState.current, so at most one block acts per call; FOURTEENTH
     * additionally needs a model width other than -1. When the matching block finishes without
     * returning, control falls through to advanceStage, which yields 100. The step methods use the
     * returned figure only while the stage stays the same.
     */
    static int tickLoadProgress() {
        // Only runs while safe mode is off. A key typed as 's' or 'S' this tick (client.keyEvents) turns it
        // on. The loop stops at the first match, so the client event is queued at most once
        // per call.
        if (SceneSession.options.woodcuttingState.currentState(824827370) == 0) {
            for (int i = 0; i < client.argCount * -2096219113; ++i) {
                if (client.keyEvents[i].readCharAt(1343827936) == 's' || client.keyEvents[i].readCharAt(1343827936) == 'S') {
                    // Only the option is set here. client.safeMode itself is taken from this
                    // option later, in SIXTEENTH.
                    SceneSession.options.set(SceneSession.options.woodcuttingState, 1, (byte) -80);
                    // Records that safe mode came from a key press, so SIXTEENTH does not queue
                    // TYPE_9 for it.
                    client.safeModeArg = true;
                    Level.queueAction(ActionType2.TYPE_8, (short) 5890);
                    break;
                }
            }
        }

        // NONE has no partial percent: it returns 0 until the cache index has loaded, then falls
        // through and advances.
        if (StageState.current == ScriptOpcodes2.NONE) {
            // The cache is built once and reused. Each later call only polls loadIndex, and the
            // stage returns 0 until the cache is ready.
            if (CacheHolder.cache == null) {
                CacheHolder.cache = new ObjectCache2(CacheUpdater.menuHandler, ToggleState.nodeCache, StoreConfig.sharedStore, StoreDefaults.indexStore, StoreDefaults.dataStore);
            }

            if (!CacheHolder.cache.loadIndex((byte) 3)) {
                return 0;
            }

            // Reached only once the cache index has loaded; the session reconnect and everything
            // below depend on it.
            ToggleState4.reconnectSession(0, null, true, -897897610);
            // The alternate boot sprites are used when trySendRequest returns false.
            BootFlags.useAlternateSprites = ExecutionMode.trySendRequest(-1882930690) == false;
            // The sprite loader (BackgroundTask.loadModel) reads the same flag as LoadState.initialised.
            LoadState.initialised = BootFlags.useAlternateSprites;
            // This choice has to match the sprite entry that FIRST reads progress from, and FIRST
            // tests the same flag to pick it.
            indexArchive = DateFormats.createLoader(BootFlags.useAlternateSprites ? ArchiveId.BOOT_SPRITES_ALT : ArchiveId.BOOT_SPRITES, false, 1, true, true, (short) -21108);
            // The loading-screen and boot-font loaders are created here with the same flags as the
            // sprite loader. FIRST waits on all three of them.
            UiController.zoneArchive = DateFormats.createLoader(ArchiveId.LOADING_SCREENS, false, 1, true, true, (short) -6955);
            BootArchives.fonts = DateFormats.createLoader(ArchiveId.BOOT_FONTS, false, 1, true, true, (short) 9016);
            // The rest of the client reads these archives under these names.
            CameraUtil.cameraNodeB = UiController.zoneArchive;
            KeyedEntry.sharedStore = BootArchives.fonts;
        }

        if (StageState.current == ScriptOpcodes2.FIRST) {
            // Each of the four boot archives counts for 100
            boolean hasOverride = UiController.zoneArchive.allGroupsLoaded((byte) -31);
            // Example: loading screens at 100, sprites at 100, fonts at 50 and the zone archive at
            // 30 give 280, so the stage reports 280 / 4 = 70. When every group of the zone archive
            // is loaded, that term counts as a full 100 whatever its load percent says.
            int i =
                ConfigCache.pendingEntries[ArchiveId.LOADING_SCREENS.id((byte) -95)].getProgress(-690962761) +
                ConfigCache.pendingEntries[BootFlags.useAlternateSprites ? ArchiveId.BOOT_SPRITES_ALT.id((byte) -94) : ArchiveId.BOOT_SPRITES.id((byte) -49)].getProgress(1412765057) +
                ConfigCache.pendingEntries[ArchiveId.BOOT_FONTS.id((byte) -33)].getProgress(1480146794) +
                (hasOverride ? 100 : UiController.zoneArchive.getLoadPercent(-464411433));

            // Only a full 400 lets the block go on; any smaller sum keeps FIRST and reports the
            // average.
            if (i != 400) {
                return i / 4;
            }
            // Both revisions are stored scaled. getLoadCounter reads bootRevision back, and
            // getLoadStepValue reads loadStep back.
            ArchiveRevisions.bootRevision = indexArchive.getRevisionOf(-1984234349) * 1545874989;
            loadStep = UiController.zoneArchive.getRevisionOf(-1984234349) * -1753674141;
            Display.useArchive(indexArchive, 1172065606);
            // Zone set chosen in the options. If that set has no zones, set 0 is tried next.
            int zoneSet = SceneSession.options.summonState.getLimitValue(973094609);
            GameLoader.zoneLoader = new ZoneLoader(client.gameType, ScriptConstants.language, UiController.zoneArchive);
            Zone[] zones = GameLoader.zoneLoader.zonesFor(zoneSet, -761509544);
            if (zones.length == 0) {
                zones = GameLoader.zoneLoader.zonesFor(0, 1597837010);
            }

            HandlerFactory ctx = new HandlerFactory(indexArchive, BootArchives.fonts);
            // When neither lookup returns zones, PrefetchTasks.tasks keeps whatever it already
            // held. FOURTH doesn't wait on tasks when that is null or empty.
            if (zones.length > 0) {
                PrefetchTasks.tasks = new Task[zones.length];
                for (int index = 0; index < PrefetchTasks.tasks.length; ++index) {
                    // One task per zone, in zone order. Each task gets the zone's file, its offset
                    // and length (each read through its own multiplier), and the shared handler
                    // factory over the boot sprites and fonts.
                    PrefetchTasks.tasks[index] = new TaskImpl(GameLoader.zoneLoader.fileFor(1308941507 * zones[index].fileId, -402803986), zones[index].offset * 1158223855, zones[index].length * -1770171769, ctx);
                }
            }
        }

        // SECOND never waits, so it always advances on its first call.
        if (StageState.current == ScriptOpcodes2.SECOND) {
            // First boot surface cache, built over the boot sprites and fonts. SIXTH replaces it
            // with one built over the full sprite archive.
            BootScreen.assets = new SurfaceCache(indexArchive, BootArchives.fonts, Dispatcher.getDefaultSizes((byte) -65));
            FontKeys.setCache(BootScreen.assets);
            // The font readers and the cache reset use this loader as StorageAdapter.sharedCache.
            StorageAdapter.sharedCache = BootScreen.assets;
        }

        if (ScriptOpcodes2.THIRD == StageState.current) {
            // THIRD waits until the boot surface cache has filled every slot.
            int loaded = BootScreen.assets.getEntryCount(1034598145);
            int total = BootScreen.assets.slotCapacity(1091824431);
            if (loaded < total) {
                // total is greater than loaded here, so it is never zero. For example, 12 of 48
                // gives 25.
                return loaded * 100 / total;
            }
        }

        if (ScriptOpcodes2.FOURTH == StageState.current) {
            // With no tasks, the stage goes straight on to binding the fonts.
            if (null != PrefetchTasks.tasks && PrefetchTasks.tasks.length > 0) {
                // The first zone task has to be finished before the boot assets are bound.
                if (PrefetchTasks.tasks[0].progress(1440494038) < 100) {
                    return 0;
                }

                // A looping zone list also needs the second task finished, because the prefetch
                // loop may wrap back to it.
                if (PrefetchTasks.tasks.length > 1 && GameLoader.zoneLoader.isLooping(-1361626374) && PrefetchTasks.tasks[1].progress(1440494038) < 100) {
                    return 0;
                }
            }

            // Binds the boot surface cache to client.fontArchive, loads the chat media, and moves
            // the client to state 5.
            BootScreen.assets.bind(client.fontArchive, 1364271044);
            ScriptOpcodes.loadMedia(Category.chatLoader, -1948519038);
            MapIndex.setClientState(5, (byte) -83);
        }

        if (StageState.current == ScriptOpcodes2.FIFTH) {
            // Creates a loader for each main archive. The block never waits and advances at once;
            // the downloads themselves are measured by SIXTH.
            SpriteArchive.archive = DateFormats.createLoader(ArchiveId.SPRITES, false, 1, false, true, (short) -1004);
            AnimationArchive.archive = DateFormats.createLoader(ArchiveId.ANIMATIONS, false, 1, false, true, (short) -4031);
            BaseArchive.archive = DateFormats.createLoader(ArchiveId.BASES, false, 1, false, true, (short) -870);
            ConfigArchive.archive = DateFormats.createLoader(ArchiveId.CONFIG, false, 1, true, true, (short) -7121);
            InterfaceArchive.archive = DateFormats.createLoader(ArchiveId.INTERFACES, false, 1, true, true, (short) -28139);
            MapArchive.archive = DateFormats.createLoader(ArchiveId.MAPS, true, 1, false, true, (short) -6926);
            ModelLoader.models = DateFormats.createLoader(ArchiveId.MODELS, false, 1, false, true, (short) -14099);
            TextureArchive.archive = DateFormats.createLoader(ArchiveId.TEXTURES, true, 1, false, true, (short) 9094);
            TextureDataArchive.archive = DateFormats.createLoader(ArchiveId.TEXTURE_DATA, true, 1, false, true, (short) 8431);
            BinaryArchive.archive = DateFormats.createLoader(ArchiveId.BINARY, false, 1, false, true, (short) 5909);
            SoundEffectArchive.archive = DateFormats.createLoader(ArchiveId.SOUND_EFFECTS, false, 1, true, true, (short) -18505);

            // The music and jingle loaders are created only when ClientHelpers.ready is off, which
            // matches the static block taking slots 14 and 40 out of the weights.
            if (!ClientHelpers.ready) {
                MusicArchive.archive = DateFormats.createLoader(ArchiveId.MUSIC, true, 1, false, false, (short) -24123);
                JingleArchive.archive = DateFormats.createLoader(ArchiveId.JINGLES, true, 1, false, false, (short) -31153);
            }

            ItemArchive.archive = DateFormats.createLoader(ArchiveId.ITEMS, false, 1, true, true, (short) -23529);
            Enums.archive = DateFormats.createLoader(ArchiveId.ENUMS, false, 1, true, true, (short) -14064);
            RenderPass.passArchive = DateFormats.createLoader(ArchiveId.NPCS, false, 1, true, true, (short) -7227);
            LocationArchive.archive = DateFormats.createLoader(ArchiveId.LOCATIONS, false, 1, true, true, (short) -12040);
            SequenceArchive.archive = DateFormats.createLoader(ArchiveId.SEQUENCES, false, 1, true, true, (short) -3412);
            EffectArchive.archive = DateFormats.createLoader(ArchiveId.EFFECTS, false, 1, true, true, (short) -18559);
            ParamArchive.archive = DateFormats.createLoader(ArchiveId.PARAMS, false, 1, true, true, (short) -424);
            ScriptArchive.archive = DateFormats.createLoader(ArchiveId.SCRIPTS, true, 1, false, true, (short) 7438);
            FontMetricArchive.archive = DateFormats.createLoader(ArchiveId.FONT_METRICS, false, 1, true, true, (short) -3113);
            GlyphArchive.archive = DateFormats.createLoader(ArchiveId.GLYPHS, false, 1, true, true, (short) 5566);
            ModelExtraArchive.archive = DateFormats.createLoader(ArchiveId.MODEL_EXTRAS, true, 1, true, true, (short) -25449);
            LightingArchive.archive = DateFormats.createLoader(ArchiveId.LIGHTING, false, 1, true, true, (short) -2176);
            ClientConfigArchive.archive = DateFormats.createLoader(ArchiveId.CLIENT_CONFIG, true, 1, true, true, (short) -18992);
            SharedState.soundArchive = DateFormats.createLoader(ArchiveId.SOUNDS, false, 1, true, true, (short) -9424);
            ModelCache2.sharedStore = DateFormats.createLoader(ArchiveId.RESOURCES, true, 1, false, true, (short) -9233);
            ExtraArchive.archive = DateFormats.createLoader(ArchiveId.EXTRAS, true, 1, false, true, (short) -14290);
            MiscArchive.archive = DateFormats.createLoader(ArchiveId.MISC, true, 1, true, true, (short) 1147);
            StreamArchive.archive = DateFormats.createLoader(ArchiveId.STREAMS, true, 2, false, true, (short) -31252);
            BillboardArchive.archive = DateFormats.createLoader(ArchiveId.BILLBOARDS, false, 1, true, true, (short) 0);
            // The rest of the client reads the archives under these names.
            WidgetMenu.sharedCache = SpriteArchive.archive;
            BackgroundTask.activeTask = AnimationArchive.archive;
            Packet.configStore = BaseArchive.archive;
            AlphaSourceA.fontCache = ConfigArchive.archive;
            WidgetType.archive = InterfaceArchive.archive;
            WorldEntry.dataArchive = MapArchive.archive;
            DefinitionLoader.archive = ModelLoader.models;
            ItemMatchCondition.configStore = TextureArchive.archive;
            EntryRegistry.store = TextureDataArchive.archive;
            PacketCodec.sharedSession = SoundEffectArchive.archive;
            // When ClientHelpers.ready is on, this alias and the jingle alias below copy whatever
            // MusicArchive.archive and JingleArchive.archive already hold.
            TextureSettings.fallbackCache = MusicArchive.archive;
            EventFactory.eventArchive = JingleArchive.archive;
            LevelDraw.fontStore = ItemArchive.archive;
            Renderer.sharedConfig = Enums.archive;
            ModeKind.handlers = LocationArchive.archive;
            EntityDefinition3.fileStore = SequenceArchive.archive;
            MessageAction.pendingRequest = EffectArchive.archive;
            WidgetLookup.sourceArchive = ParamArchive.archive;
            SliderLayout.sharedStyle = ScriptArchive.archive;
            ItemWarning.textureStore = FontMetricArchive.archive;
            SceneRegion.fontRegistry = GlyphArchive.archive;
            GlyphTable.sharedTable = ModelExtraArchive.archive;
            RenderUtil.sharedArchive = LightingArchive.archive;
            Scene.sharedSpriteStore = ClientConfigArchive.archive;
            ClientGlobals.extraArchive = SharedState.soundArchive;
            WidgetBase.sharedCache = ExtraArchive.archive;
            ScriptOps11.sharedRef = MiscArchive.archive;
            ResourceLoader.frame = StreamArchive.archive;
            // The module step that waits for the "huffman" file (GraphicsMode.getLoadProgress) looks in the
            // archive the Huffman table is read from (ReadUtils.setStore below).
            HuffmanArchiveHolder.archive = BinaryArchive.archive;
            // The step that waits for the group named "details" looks in the same archive of named files.
            DetailsArchiveHolder.archive = BinaryArchive.archive;
        }

        if (StageState.current == ScriptOpcodes2.SIXTH) {
            int sum = 0;
            // Weighted sum over the pending archive entries: each present entry adds its percent
            // times its stepWeights slot, divided by 100 and truncated. Every entry at 100 adds
            // its full weight, and the weights total 100.
            for (int i = 0; i < ConfigCache.pendingEntries.length; ++i) {
                if (null != ConfigCache.pendingEntries[i]) {
                    sum += ConfigCache.pendingEntries[i].getProgress(552793432) * GameLoader.stepWeights[i] / 100;
                }
            }

            final int percent = sum;
            if (percent != 100) {
                // Remember where this stage started so its progress begins at zero
                if (lastPercent * -108955615 < 0) {
                    lastPercent = percent * 327945185;
                }
                // Rescales the sum to this stage. With 40 recorded and a current sum of 70, it
                // shows (70 - 40) * 100 / (100 - 40) = 50.
                return (percent - -108955615 * lastPercent) * 100 / (100 - lastPercent * -108955615);
            }

            // Runs only after the weighted sum reaches 100. It loads the display settings from the
            // sprite archive.
            DisplayMode.loadDisplaySettings(SpriteArchive.archive, -920764962);

            // Replaces the boot surface cache from SECOND with one over the full sprite archive.
            // ELEVENTH counts its entries against its capacity.
            BootScreen.assets = new SurfaceCache(SpriteArchive.archive, BootArchives.fonts, Dispatcher.getDefaultSizes((byte) -46));
            FontKeys.setCache(BootScreen.assets);
            // The font readers and the cache reset use this loader as StorageAdapter.sharedCache.
            StorageAdapter.sharedCache = BootScreen.assets;
        }

        if (StageState.current == ScriptOpcodes2.SEVENTH) {
            // Waits for the client-config file for MODE_4. While it is missing, the null result
            // keeps the stage at 0.
            final byte[] jsonCmData = ClientConfigArchive.archive.getFileBytesSingle(229144657 * EntityUpdateMode.MODE_4.typeCode, 2134075607);
            if (jsonCmData == null) {
                return 0;
            }

            WidgetRenderer.widgetTree = new EffectManager();
            // The widget tree gets its init call only when ClientHelpers.ready is off.
            if (!ClientHelpers.ready) {
                WidgetRenderer.widgetTree.init(50, 0x700000, 1971343024);
            }

            // Reads the config bytes into Interfaces and then moves the client to state 6.
            Interfaces.readConfig(jsonCmData, 469555725);
            MapIndex.setClientState(6, (byte) -40);
        }

        // The sound loader is created only once. If AudioSource.loader already exists, the block
        // does nothing and the stage advances.
        if (StageState.current == ScriptOpcodes2.EIGHTH && null == AudioSource.loader) {
            AudioSource.loader = new SoundLoader(ExtraArchive.archive);
            Flag.setHandler(AudioSource.loader, 1136400808);
        }

        if (StageState.current == ScriptOpcodes2.NINTH) {
            // Passes the module-load progress through unchanged until it reaches 100.
            final int cmProgress = GraphicsMode.getLoadProgress(1530616672);
            if (cmProgress < 100) {
                return cmProgress;
            }

            // The wallpaper bytes come from the same client-config archive and go straight to
            // LoadingImage.decode.
            final byte[] wallpaperData = ClientConfigArchive.archive.getFileBytesSingle(229144657 * EntityUpdateMode.MODE_1.typeCode, 2137684238);

            LoadingImage.decode(wallpaperData, (short) -16635);
            // World.settings has to be read first, because the frame tables, the canvas size and
            // the checks in TENTH and FOURTEENTH all take their values from it.
            World.settings = new ObjectDefinition5(ClientConfigArchive.archive);
            // The default WorldState is built from the new settings and then reset.
            WorldState.defaultState = new WorldState(World.settings);
            WorldState.reset((byte) 2);

            BrightnessSource.shortTables = World.settings.frameIds;
            SlotTable.regionData = World.settings.animFrames;

            // The canvas size is overridden only when both offsets read back as something other
            // than -1.
            if (-56997085 * World.settings.offsetX != -1 && -1 != -1906363863 * World.settings.offsetY) {
                client.canvasWidth = World.settings.offsetX * -1017768125;
                client.canvasHeight = World.settings.offsetY * -1798894295;
            }

            // LOAD_DEFINITIONS must run before CREATE_PROVIDERS. NpcCache reads DefinitionRefs.entityDefinitions,
            // and SlotTable2 reads ScriptOpHandler.defaultProfile.
            DefinitionRefs.entityDefinitions = new EntityDefinition2(ClientConfigArchive.archive);
            ScriptOpHandler.defaultProfile = new DefinitionTable2(ClientConfigArchive.archive);
            SpriteCache.rootLoader = new ConfigDefinition4(ClientConfigArchive.archive);
            LoaderRegistry.modelDefinitions = new ModelDefinition(ClientConfigArchive.archive);
            SceneRenderer2.settings = new SpriteDefinition(ClientConfigArchive.archive);
        }

        if (ScriptOpcodes2.TENTH == StageState.current) {
            // While the settings name a model (scale other than -1) that the model archive doesn't
            // hold yet, the stage stays at 99.
            if (2047822927 * World.settings.scale != -1 && !ModelLoader.models.hasFile(2047822927 * World.settings.scale, 0, 1265557317)) {
                return 99;
            }

            // Builds every definition provider for the client and publishes several of them under
            // a second name, all in one call with no partial percent.
            TimedValueTable.sharedRegistry = new DefinitionLoader(ModelExtraArchive.archive);
            ScriptOps3.cachedState = new SpriteDecoder(TextureArchive.archive, TextureDataArchive.archive);

            // The var provider is built before ObjectDefinitionLoader below, which takes it as an
            // argument.
            Varbits.provider = new ModelCache(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Classes.modelCache = Varbits.provider;
            SpriteCache.defaultRenderer = new NpcCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, DefinitionRefs.entityDefinitions);
            Hitsplats.provider = new TwoLevelCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            TimerCommand.cacheRef = Hitsplats.provider;
            Renderer.sharedHelper = new DefinitionLoader3(client.gameType, ScriptConstants.language, Enums.archive);
            Floors.provider = new DefinitionCache(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Lighting.sharedLoader = new ResourceCache(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Caches.lightColours = new Caches(ConfigArchive.archive);
            Headbars.provider = new HeadbarProvider(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            // RecordStore draws the actors' hit marks through CacheEntry.entityDefs.
            CacheEntry.entityDefs = Headbars.provider;
            ShadowBuffer.spriteCache = new SpriteCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);

            TileEffect.cachedFrame = new IndexCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, ModelLoader.models);
            Inventories.provider = new InventoryProvider(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            LocDefinition.sharedLoader = new ParamUtil(client.gameType, ScriptConstants.language, ConfigArchive.archive);

            // Two separate stores are built: one goes to the world, whose landscape decoder
            // reads through it, and the other (in an ItemProvider node) to ItemPreviews.
            Items.provider = new TextureStore(client.gameType, ScriptConstants.language, true, ItemArchive.archive, ModelLoader.models);
            client.world.setTextureStore(Items.provider, 557649483);
            // The same store under the name SpawnState reads (CodeKey's copy of this step assigns ModelData4.renderer, i.e. Shader.renderer, here).
            Shader.renderer = Items.provider;
            ItemPreviews.providers.add(new ItemProvider(client.gameType, ScriptConstants.language, true, ItemArchive.archive, ModelLoader.models), (byte) -64);

            // The map element cache is published both as LocType.mapElements and as
            // client.cacheUtil, and TWELFTH passes it on.
            LocType.mapElements = new CacheManager(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            client.cacheUtil = LocType.mapElements;
            ConfigDefinition2.spriteHelper = new ModelCache2(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            // NPC definitions are read from the NPC archive, with their models taken from the
            // model archive.
            XpTable.xpService = new NpcProvider(client.gameType, ScriptConstants.language, true, RenderPass.passArchive, ModelLoader.models);
            TileGrid.sharedSprite = new ObjectDefinitionLoader(client.gameType, ScriptConstants.language, true, Varbits.provider, LocationArchive.archive, ModelLoader.models);
            FontRegistry.definitions = TileGrid.sharedSprite;
            WidgetRegistry.descriptorTable = new EntryTable(client.gameType, ScriptConstants.language, ConfigArchive.archive, true);
            SelectionChecker.table = WidgetRegistry.descriptorTable;
            // Base64Util.sharedRequest must be built before LocCache, which takes it.
            Base64Util.sharedRequest = new ResourceLoader3(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            ScriptOpcodes5.cacheHolder = new LocCache(client.gameType, ScriptConstants.language, SequenceArchive.archive, AnimationArchive.archive, BaseArchive.archive, Base64Util.sharedRequest);
            SampledGrid.sharedCache = new LocTypeLoader(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Lights.provider = new MessageHolder(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            // The scene builds its loc groups with this provider (OpcodeTable.sharedResource).
            OpcodeTable.sharedResource = Lights.provider;
            client.configCache = new ConfigCache(client.gameType, ScriptConstants.language, EffectArchive.archive, ModelLoader.models);
            EntityState.registry = new EntryArray(client.gameType, ScriptConstants.language, ParamArchive.archive, true);

            // Five layer stores, each built for one ActionType; USE gets its own provider type,
            // while the other four share CacheStore.
            GroundLayer.provider = new CacheStore(client.gameType, ActionType.ATTACK, ScriptConstants.language, ConfigArchive.archive);
            ObjectLayer.provider = new ObjectLayerProvider(client.gameType, ActionType.USE, ScriptConstants.language, ConfigArchive.archive);
            // The same variable definitions under the name the variable table and the var readers use (as CodeKey sets it).
            SceneObjectDefinition2.sharedCache = ObjectLayer.provider;
            ViewportSync.displayCanvas = new CacheStore(client.gameType, ActionType.SELECT, ScriptConstants.language, ConfigArchive.archive);
            DecorLayer.provider = new CacheStore(client.gameType, ActionType.EXAMINE, ScriptConstants.language, ConfigArchive.archive);
            RoofLayer.provider = new CacheStore(client.gameType, ActionType.CAST, ScriptConstants.language, ConfigArchive.archive);
            // The cache reset (SceneRenderer.initializeHandlers) flushes these two stores under these names.
            ActorRenderable.sharedTextures = DecorLayer.provider;
            ScheduledTaskRef.sharedSink = RoofLayer.provider;
            // The five stores are combined into one key map, and the composite provider reads
            // through that map.
            CacheFile.handles = ModelFactory2.buildKeyMap(new ModelFactory2[]{GroundLayer.provider, ObjectLayer.provider, ViewportSync.displayCanvas, DecorLayer.provider, RoofLayer.provider});
            InventoryProvider.compositeProvider = new CacheBackedStore(client.gameType, ScriptConstants.language, ConfigArchive.archive, CacheFile.handles);
            ModelDefaults.instance = new ScriptOps5();

            Interfaces.init(InterfaceArchive.archive, ModelLoader.models, SpriteArchive.archive, BootArchives.fonts, 1330892595);
            SoundEffects.init(SharedState.soundArchive, -1130571327);
            ArrayHolder2.archiveLoader = new ArchiveLoader2(ScriptConstants.language, FontMetricArchive.archive, GlyphArchive.archive);
            AppletUtil.hostCache = new ModelLoader(ScriptConstants.language, FontMetricArchive.archive, GlyphArchive.archive, new ActionTextResolver());

            // SlotTable2 combines the USE layer provider, the composite provider and the default
            // profile entry from NINTH. This ordering is why NINTH has to finish first.
            Defaults.slotTable = new SlotTable2(ObjectLayer.provider, InventoryProvider.compositeProvider, ScriptOpHandler.defaultProfile.getDefaultEntry(688802622));
            FlagSettings.refreshFlags(1341889117);
            RenderPass.init(ScriptOpcodes5.cacheHolder, (byte) 78);
            ScaledViewport.initState(LightingArchive.archive, -502909094);
            StateSync.setGlobals(ModelLoader.models, TimedValueTable.sharedRegistry, ScriptOps3.cachedState, -2087072866);
            // The Huffman table is read from the file named "huffman" in the binary archive and
            // installed through ReadUtils.setStore.
            ReadUtils.setStore(new Huffman(BinaryArchive.archive.getFileByName("huffman", "", -37083081)));
            ClientOps.musicCache = RecordDefinition.createPlatform(2075886355);
            // The host profile built here supplies the maxMemory that SIXTEENTH checks.
            ParamTypes.hostProfile = new HostProfile(true);
        }

        if (ScriptOpcodes2.ELEVENTH == StageState.current) {
            // Compares sprite flags available plus surface cache entries against the default
            // priority plus slot capacity. For example, 30 of 120 shows 25.
            int cur = ConfigDefinition3.countAvailableFlags(SpriteArchive.archive, -1359115551) + BootScreen.assets.countEntries(true, (byte) 0);
            int max = ObjectDefinition2.getDefaultPriority(2103301898) + BootScreen.assets.slotCapacity(1091824431);
            if (cur < max) {
                return 100 * cur / max;
            }
        }

        if (StageState.current == ScriptOpcodes2.TWELFTH) {
            // Hands the script archive and the providers built in TENTH to SceneRenderer2; the
            // slot table fills two of its parameters.
            SceneRenderer2.initLoadersB(ScriptArchive.archive, Floors.provider, Lighting.sharedLoader, client.world.getResources(1509609849), LocType.mapElements, ConfigDefinition2.spriteHelper, Defaults.slotTable, Defaults.slotTable);
        }

        if (StageState.current == ScriptOpcodes2.THIRTEENTH) {
            // stateSync is built here. The stage-file readers, such as sendPacketTwo, later read
            // into it.
            ClientGlobals.stateSync = new StateSync(GroundLayer.provider);
            WorldData.active = new StorageAdapter(DecorLayer.provider);
            SlotTable.requestInitialLoad((byte) -62);
            // Each archive clears its caches as its two flags say. The map archive passes false as
            // the first flag, while the binary archive passes true.
            MapArchive.archive.clearCaches(false, true, -1261805147);
            // The world map finds its label fonts in game by group name in these two archives, and their metrics by file
            // name (CollisionCache.updateLoadingStage): the sprite archive keeps its group names, the font archive all of them.
            SpriteArchive.archive.clearCaches(false, true, -1776053630);
            BinaryArchive.archive.clearCaches(true, true, -1176537226);
            // Set once every main archive has its loader and its caches trimmed.
            client.archivesReady = true;
        }

        // When the settings give -1, this block is skipped and the stage advances at once.
        if (StageState.current == ScriptOpcodes2.FOURTEENTH && World.settings.modelWidth * 1924407895 != -1) {
            // Waits until the index of that interface group has loaded.
            if (!Flags.loadArchiveIndex(1924407895 * World.settings.modelWidth, null, -2127067281)) {
                return 0;
            }

            int ready = 1;
            // Scans every component instead of stopping at the first miss. Any type-5 component
            // whose sprite id is not -1 and whose sprite file is missing holds the stage at 0,
            // with no partial percent.
            for (int i = 0; i < ParamTypes.groups[World.settings.modelWidth * 1924407895].widgets.length; ++i) {
                EntityState component = ParamTypes.groups[World.settings.modelWidth * 1924407895].widgets[i];
                if (component.type * 1175734171 == 5 && component.baseColor * 376140493 != -1 && !SpriteArchive.archive.hasFile(component.baseColor * 376140493, 0, 1864928023)) {
                    ready = 0;
                }
            }

            if (ready == 0) {
                return 0;
            }
        }

        if (StageState.current == ScriptOpcodes2.FIFTEENTH) {
            // There is no wait here, so FIFTEENTH advances on the same call.
            ObjectDefinition.resetWorldState(true, -582167324);
        }

        if (ScriptOpcodes2.SIXTEENTH == StageState.current) {
            // Stops the loading-screen worker and waits for its thread before dropping both
            // references.
            LoadingScreen.worker.stop(150562044);

            try {
                LoaderThread.thread.join();
            } catch (InterruptedException e) {
                // An interrupted join returns 0, so the next call stops the worker and joins
                // again.
                return 0;
            }

            LoadingScreen.worker = null;
            LoaderThread.thread = null;
            // Drops the boot-only references. A reset that runs NONE and FIRST again rebuilds
            // them.
            indexArchive = null;
            UiController.zoneArchive = null;
            zoneLoader = null;
            PrefetchTasks.tasks = null;
            RequestState.flushPending(522072166);
            // Safe mode has to be read before the next line sets the option to 1.
            client.safeMode = SceneSession.options.woodcuttingState.currentState(824827370) == 1;
            SceneSession.options.set(SceneSession.options.woodcuttingState, 1, (byte) -98);
            if (client.safeMode) {
                // In safe mode, friendStateCopy is forced to 0.
                SceneSession.options.set(SceneSession.options.friendStateCopy, 0, (byte) -94);
            } else if (SceneSession.options.friendStateCopy.enabled && -1373579517 * ParamTypes.hostProfile.maxMemory < 512 && ParamTypes.hostProfile.maxMemory * -1373579517 != 0) {
                SceneSession.options.set(SceneSession.options.friendStateCopy, 0, (byte) -19);
            }

            // The options as this stage left them are saved before the toolkit starts.
            FlagSettings.sendRequest(1869003199);
            // Safe mode sends widget state 0 and queues TYPE_9 only if safe mode did not come from
            // the key press.
            if (client.safeMode) {
                LetterboxRenderer.sendWidgetState(0, false, 680284759);
                if (!client.safeModeArg) {
                    Level.queueAction(ActionType2.TYPE_9, (short) 5890);
                }
            } else {
                // Otherwise the option's level is sent, and TYPE_10 is queued when that level is
                // 0.
                LetterboxRenderer.sendWidgetState(SceneSession.options.friendStateCopy.level(2140316191), false, 967217818);
                if (SceneSession.options.friendStateCopy.level(1926540535) == 0) {
                    Level.queueAction(ActionType2.TYPE_10, (short) 5890);
                }
            }

            // Sets the display mode from the tool option, then binds the fonts, loads media and
            // models, and sets the camera mode.
            Display.setMode(SceneSession.options.toolState.getValueFor(-141242228), -1, -1, false, 1749024732);
            BootScreen.assets.bind(client.fontArchive, 1647048955);
            ScriptOpcodes.loadMedia(Category.chatLoader, -1677283588);
            WorldLoader.loadModels(Category.chatLoader, SpriteArchive.archive, -927248898);
            Camera.setMode(Modes.defaultMode, 1388332995);
        }

        return advanceStage();
    }

    /**
     * Reads one-byte opcodes until it meets 0. Opcode 1 is followed by a signed int that is added
     * to Caches.pool; any other opcode is consumed on its own with no payload. For example, a 1
     * with its int followed by a 0 adds one value and stops.
     */
    static void replayRecords(final byte[] buf) {
        final ByteReader buffer = new ByteReader(buf);

        do {
            final int opcode = buffer.readUnsignedByte((byte) 0);

            if (opcode == 0x0) {
                break;
            } else if (opcode == 0x1) {
                final int value = buffer.readIntSigned((byte) 0);

                Caches.pool.add(value, -461207512);
            }
        } while (true);
    }

    /**
     * Sets up a full reload. Clearing stages makes the next step restart from the first stage, and
     * clearing the cache makes CONNECT build a new one. savePending puts the login name and password
     * saved here back and asks for a login (DateFormats.storeLogin) once loading reaches COMPLETE.
     */
    public static void resetLoader() {
        // The flag and the credentials have to be kept before logout, because COMPLETE hands them
        // back to DateFormats.storeLogin.
        savePending = true;
        savePath = LoginFlow.username;
        CacheLocation.subdir = LoginFlow.password;
        // Logs out and closes audio output before the stage list and the cache are dropped.
        Opcodes.logout(false, (byte) 48);
        AudioOutput.close((byte) 86);
        stages = null;
        CacheHolder.cache = null;
        // Client state 13. The prefetch loop in the step methods holds off while client.gameState
        // reads 13.
        MapIndex.setClientState(13, (byte) -71);
    }

    /**
     * Per-tick driver: builds the stage list on first use, makes sure a worker runs, runs one
     * tickLoadProgress call, and turns its result into the title, message and percent the worker
     * shows. Afterwards it offers finished prefetch tasks to the worker.
     */
    public static void stepLoadStage() {
        if (stages == null) {
            // The stage list is built only when stages is null, which is the case at first start
            // and after resetLoader.
            stages = ScriptOpcodes2.listValues(-1815919565);
            StageState.current = stages[0];
            startTick = MonotonicClock.nextMonotonicTime((byte) -85) * -3001234184917318321L;
        }

        // Any call that finds no worker starts one, including after SIXTEENTH or COMPLETE has
        // dropped it.
        if (LoadingScreen.worker == null) {
            startLoaderThread();
        }
        // The stage is captured before the tick, so a move made by advanceStage can be told apart
        // from a partial result.
        final ScriptOpcodes2 oldStage = StageState.current;
        final int progress = tickLoadProgress();

        if (oldStage == StageState.current) {
            SceneBuilder.stageTitle = StageState.current.kindA.forLanguage(ScriptConstants.language, -881017428);
            LoadingText.message = SceneBuilder.stageTitle;
            if (StageState.current.flagB) {
                // Maps the stage's 0–100 result onto its span. With a start of 20, an end of 40
                // and progress of 50, the shown percent is 50 * (40 - 20) / 100 + 20 = 30.
                LoadingProgress.percent = 1224351977 * (progress * (-553365973 * StageState.current.indexB - StageState.current.indexA * -987972517) / 100 + StageState.current.indexA * -987972517);
            }
            if (StageState.current.flagA) {
                // The message becomes the title followed by " - 30%" in that example.
                LoadingText.message += " - " + -454772903 * LoadingProgress.percent + "%";
            }
        } else if (ScriptOpcodes2.SEVENTEENTH == StageState.current) {
            // Reaching COMPLETE drops the worker and leaves the loading state. The pending login
            // runs once, because the flag is cleared first.
            LoadingScreen.worker = null;
            MapIndex.setClientState(10, (byte) -34);
            if (savePending) {
                savePending = false;
                DateFormats.storeLogin(savePath, CacheLocation.subdir, 104857600);
            }
        } else {
            // A finished stage shows its kindB text, and the percent jumps to its end value.
            SceneBuilder.stageTitle = oldStage.kindB.forLanguage(ScriptConstants.language, 1449282562);
            LoadingText.message = SceneBuilder.stageTitle;
            if (StageState.current.flagA) {
                LoadingText.message += " - " + -553365973 * oldStage.indexB + "%";
            }

            LoadingProgress.percent = oldStage.indexB * -223443677;
            // The timer restarts whenever the finished stage or the new stage uses spans.
            if (StageState.current.flagB || oldStage.flagB) {
                startTick = MonotonicClock.nextMonotonicTime((byte) -90) * -3001234184917318321L;
            }
        }

        if (null != LoadingScreen.worker) {
            // The worker receives the latest start time, title, message, percent and stage on
            // every call.
            LoadingScreen.worker.update(startTick * 8259310120801235375L, SceneBuilder.stageTitle, LoadingText.message, -454772903 * LoadingProgress.percent, StageState.current, -2131327304);

            if (PrefetchTasks.tasks != null) {
                // Only the task right after prefetchIndex can be handed on. It must be finished,
                // the game state must not read 13, and the worker must be idle.
                for (int index = 1 + prefetchIndex * -1251875185; index < PrefetchTasks.tasks.length; ++index) {
                    if (PrefetchTasks.tasks[index].progress(1440494038) >= 100 && index - 1 == prefetchIndex * -1251875185 && 13 != client.gameState * 462140083 && LoadingScreen.worker.isIdle((byte) 48)) {
                        try {
                            // A failure in complete abandons every remaining prefetch task and
                            // ends this call.
                            PrefetchTasks.tasks[index].complete((byte) 113);
                        } catch (Exception e) {
                            PrefetchTasks.tasks = null;
                            return;
                        }

                        LoadingScreen.worker.submit(PrefetchTasks.tasks[index], (byte) 1);
                        prefetchIndex -= 1897498513;
                        // At the end of a list with more than one task, a looping zone list stores
                        // 0, so the search restarts at index 1. Otherwise the static initial value
                        // is stored.
                        if (prefetchIndex * -1251875185 >= PrefetchTasks.tasks.length - 1 && PrefetchTasks.tasks.length > 1) {
                            prefetchIndex = (zoneLoader.isLooping(-1207068274) ? 0 : -1) * -1897498513;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as stepLoadStage.
     * Its stage-change text still puts no " - " between the title and the end percent.
     */
    public static void stepLoadStageRetry() {
        // Builds the stage list and records the start time only on the first call, or after
        // resetLoader has cleared stages.
        if (stages == null) {
            stages = ScriptOpcodes2.listValues(-1912991095);
            StageState.current = stages[0];
            startTick = MonotonicClock.nextMonotonicTime((byte) -59) * -3001234184917318321L;
        }

        // Starts a worker whenever none is set; startLoaderThread primes it with the current
        // stage.
        if (LoadingScreen.worker == null) {
            startLoaderThread();
        }
        final ScriptOpcodes2 oldStage = StageState.current;
        // The tick's result matters only if the stage stays the same; an advance returns 100,
        // which is not used here.
        final int progress = tickLoadProgress();

        if (oldStage == StageState.current) {
            SceneBuilder.stageTitle = StageState.current.kindA.forLanguage(ScriptConstants.language, 2082614513);
            LoadingText.message = SceneBuilder.stageTitle;
            // Same span mapping as in stepLoadStage: a start of 0, an end of 10 and progress of 40
            // give 4.
            if (StageState.current.flagB) {
                LoadingProgress.percent = 1224351977 * (progress * (-553365973 * StageState.current.indexB - StageState.current.indexA * -987972517) / 100 + StageState.current.indexA * -987972517);
            }
            if (StageState.current.flagA) {
                LoadingText.message += " - " + -454772903 * LoadingProgress.percent + "%";
            }
        } else if (ScriptOpcodes2.SEVENTEENTH == StageState.current) {
            // COMPLETE drops the worker reference, moves the client to state 10, and runs the
            // saved login once by clearing savePending before storeLogin.
            LoadingScreen.worker = null;
            MapIndex.setClientState(10, (byte) -6);
            if (savePending) {
                savePending = false;
                DateFormats.storeLogin(savePath, CacheLocation.subdir, 104857600);
            }
        } else {
            SceneBuilder.stageTitle = oldStage.kindB.forLanguage(ScriptConstants.language, -1684897253);
            LoadingText.message = SceneBuilder.stageTitle;
            if (StageState.current.flagA) {
                LoadingText.message += "" + -553365973 * oldStage.indexB + "%";
            }

            // The percent jumps to the finished stage's end value, whether or not the new stage
            // uses spans.
            LoadingProgress.percent = oldStage.indexB * -223443677;
            if (StageState.current.flagB || oldStage.flagB) {
                startTick = MonotonicClock.nextMonotonicTime((byte) -90) * -3001234184917318321L;
            }
        }

        if (null != LoadingScreen.worker) {
            // Each call pushes the current title, message, percent and stage to the worker.
            LoadingScreen.worker.update(startTick * 8259310120801235375L, SceneBuilder.stageTitle, LoadingText.message, -454772903 * LoadingProgress.percent, StageState.current, -1976417796);

            if (PrefetchTasks.tasks != null) {
                for (int index = 1 + prefetchIndex * -1251875185; index < PrefetchTasks.tasks.length; ++index) {
                    // Waits for the task right after prefetchIndex to finish. It is handed on only
                    // outside game state 13 and while the worker is idle.
                    if (PrefetchTasks.tasks[index].progress(1440494038) >= 100 && index - 1 == prefetchIndex * -1251875185 && 13 != client.gameState * 462140083 && LoadingScreen.worker.isIdle((byte) 47)) {
                        try {
                            PrefetchTasks.tasks[index].complete((byte) 126);
                        } catch (Exception e) {
                            // If complete throws, the whole prefetch list is dropped and the call
                            // ends before the worker is updated again.
                            PrefetchTasks.tasks = null;
                            return;
                        }

                        LoadingScreen.worker.submit(PrefetchTasks.tasks[index], (byte) 1);
                        prefetchIndex -= 1897498513;
                        if (prefetchIndex * -1251875185 >= PrefetchTasks.tasks.length - 1 && PrefetchTasks.tasks.length > 1) {
                            // With a looping list this wraps to 0, so index 1 is next; otherwise
                            // it stores the static initial value.
                            prefetchIndex = (zoneLoader.isLooping(-2105343208) ? 0 : -1) * -1897498513;
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the worker and primes it with the current stage's kindA text, used as both title and
     * message, and with the stage's start value. It then runs the worker on a new thread. With no
     * current stage it does nothing, and the worker stays null.
     */
    static void startLoaderThread() {
        if (null == StageState.current) {
            return;
        }
        LoadingScreen.worker = new WidgetRegistry();
        LoadingScreen.worker.update(startTick * 8259310120801235375L, StageState.current.kindA.forLanguage(ScriptConstants.language, 823468773), StageState.current.kindA.forLanguage(ScriptConstants.language, -150399097), StageState.current.indexA * -987972517, StageState.current, -1982911968);
        LoaderThread.thread = new Thread(LoadingScreen.worker, "");
        LoaderThread.thread.start();
    }

    /**
     * Same start-up as startLoaderThread: a fresh worker primed with the current stage, run on its
     * own thread.
     */
    static void startPrefetchThread() {
        if (null == StageState.current) {
            return;
        }

        LoadingScreen.worker = new WidgetRegistry();
        LoadingScreen.worker.update(startTick * 8259310120801235375L, StageState.current.kindA.forLanguage(ScriptConstants.language, -871052116), StageState.current.kindA.forLanguage(ScriptConstants.language, 940121377), StageState.current.indexA * -987972517, StageState.current, -1995751393);
        LoaderThread.thread = new Thread(LoadingScreen.worker, "");
        LoaderThread.thread.start();
    }

    /**
     * Same start-up as startLoaderThread; it does nothing while StageState.current is null.
     */
    static void startBackgroundThread() {
        if (null == StageState.current) {
            return;
        }

        LoadingScreen.worker = new WidgetRegistry();
        LoadingScreen.worker.update(startTick * 8259310120801235375L, StageState.current.kindA.forLanguage(ScriptConstants.language, -1823369127), StageState.current.kindA.forLanguage(ScriptConstants.language, -130917039), StageState.current.indexA * -987972517, StageState.current, -2094663956);
        LoaderThread.thread = new Thread(LoadingScreen.worker, "");
        LoaderThread.thread.start();
    }

    /**
     * Same stage steps as tickLoadProgress, except its settings stage's WorldState step.
     */
    static int computeLoadProgress() {
        // The same safe-mode key check as tickLoadProgress: the first 's' or 'S' among this tick's
        // key events turns the option on.
        if (SceneSession.options.woodcuttingState.currentState(824827370) == 0) {
            for (int i = 0; i < client.argCount * -2096219113; ++i) {
                if (client.keyEvents[i].readCharAt(1343827936) == 's' || client.keyEvents[i].readCharAt(1343827936) == 'S') {
                    SceneSession.options.set(SceneSession.options.woodcuttingState, 1, (byte) -78);
                    client.safeModeArg = true;
                    Level.queueAction(ActionType2.TYPE_8, (short) 5890);
                    break;
                }
            }
        }

        // Unlike tickLoadProgress, this NONE block doesn't publish the new archives under
        // CameraUtil.cameraNodeB and KeyedEntry.sharedStore.
        if (StageState.current == ScriptOpcodes2.NONE) {
            if (CacheHolder.cache == null) {
                CacheHolder.cache = new ObjectCache2(CacheUpdater.menuHandler, ToggleState.nodeCache, StoreConfig.sharedStore, StoreDefaults.indexStore, StoreDefaults.dataStore);
            }

            // Until the cache index has loaded, this stage reports 0 and the cache is reused on
            // the next call.
            if (!CacheHolder.cache.loadIndex((byte) 3)) {
                return 0;
            }

            ToggleState4.reconnectSession(0, null, true, 1075684864);
            BootFlags.useAlternateSprites = ExecutionMode.trySendRequest(-1103039905) == false;
            // The sprite loader (BackgroundTask.loadModel) reads the same flag as LoadState.initialised.
            LoadState.initialised = BootFlags.useAlternateSprites;
            // The boot sprites chosen here must match the entry FIRST reads, and FIRST picks it
            // with the same flag.
            indexArchive = DateFormats.createLoader(BootFlags.useAlternateSprites ? ArchiveId.BOOT_SPRITES_ALT : ArchiveId.BOOT_SPRITES, false, 1, true, true, (short) -19608);
            UiController.zoneArchive = DateFormats.createLoader(ArchiveId.LOADING_SCREENS, false, 1, true, true, (short) -6755);
            BootArchives.fonts = DateFormats.createLoader(ArchiveId.BOOT_FONTS, false, 1, true, true, (short) -22457);
        }

        if (StageState.current == ScriptOpcodes2.FIRST) {
            // Each of the four boot archives counts for 100
            boolean hasOverride = UiController.zoneArchive.allGroupsLoaded((byte) -114);
            int i =
                ConfigCache.pendingEntries[ArchiveId.LOADING_SCREENS.id((byte) -64)].getProgress(1763085966) +
                    ConfigCache.pendingEntries[BootFlags.useAlternateSprites ? ArchiveId.BOOT_SPRITES_ALT.id((byte) -117) : ArchiveId.BOOT_SPRITES.id((byte) -45)].getProgress(-223782800) +
                    ConfigCache.pendingEntries[ArchiveId.BOOT_FONTS.id((byte) -122)].getProgress(1217809873) +
                    (hasOverride ? 100 : UiController.zoneArchive.getLoadPercent(-1564566117));

            // Example: three entries at 100 and one at 60 give 360, so the stage shows 90 and
            // stays put.
            if (i != 400) {
                return i / 4;
            }
            ArchiveRevisions.bootRevision = indexArchive.getRevisionOf(-1984234349) * 1545874989;
            loadStep = UiController.zoneArchive.getRevisionOf(-1984234349) * -1753674141;
            Display.useArchive(indexArchive, 1796137782);
            int zoneSet = SceneSession.options.summonState.getLimitValue(96118179);
            GameLoader.zoneLoader = new ZoneLoader(client.gameType, ScriptConstants.language, UiController.zoneArchive);
            Zone[] zones = GameLoader.zoneLoader.zonesFor(zoneSet, -1675312903);
            // Falls back to zone set 0 when the chosen set is empty.
            if (zones.length == 0) {
                zones = GameLoader.zoneLoader.zonesFor(0, -60945409);
            }

            HandlerFactory ctx = new HandlerFactory(indexArchive, BootArchives.fonts);
            if (zones.length > 0) {
                PrefetchTasks.tasks = new Task[zones.length];
                for (int index = 0; index < PrefetchTasks.tasks.length; ++index) {
                    // Each task covers one zone's file span and shares a single handler factory.
                    PrefetchTasks.tasks[index] = new TaskImpl(zoneLoader.fileFor(1308941507 * zones[index].fileId, -944773815), zones[index].offset * 1158223855, zones[index].length * -1770171769, ctx);
                }
            }
        }

        if (StageState.current == ScriptOpcodes2.SECOND) {
            // Boot surface cache over the boot sprites; SIXTH rebuilds it over the full sprite
            // archive.
            BootScreen.assets = new SurfaceCache(indexArchive, BootArchives.fonts, Dispatcher.getDefaultSizes((byte) -33));
            FontKeys.setCache(BootScreen.assets);
            // The font readers and the cache reset use this loader as StorageAdapter.sharedCache.
            StorageAdapter.sharedCache = BootScreen.assets;
        }

        if (ScriptOpcodes2.THIRD == StageState.current) {
            int loaded = BootScreen.assets.getEntryCount(605324031);
            int total = BootScreen.assets.slotCapacity(1091824431);
            if (loaded < total) {
                // Example: 30 loaded of 40 slots shows 75.
                return loaded * 100 / total;
            }
        }

        if (ScriptOpcodes2.FOURTH == StageState.current) {
            // Waits on the first task, and on the second as well when the zone list loops, before
            // binding fonts and moving to client state 5.
            if (null != PrefetchTasks.tasks && PrefetchTasks.tasks.length > 0) {
                if (PrefetchTasks.tasks[0].progress(1440494038) < 100) {
                    return 0;
                }

                if (PrefetchTasks.tasks.length > 1 && zoneLoader.isLooping(-958237678) && PrefetchTasks.tasks[1].progress(1440494038) < 100) {
                    return 0;
                }
            }

            BootScreen.assets.bind(client.fontArchive, 1120031232);
            ScriptOpcodes.loadMedia(Category.chatLoader, -1759766056);
            MapIndex.setClientState(5, (byte) -66);
        }

        // Unlike tickLoadProgress, this block publishes none of these loaders under second names,
        // and it sets neither HuffmanArchiveHolder nor DetailsArchiveHolder.
        if (StageState.current == ScriptOpcodes2.FIFTH) {
            SpriteArchive.archive = DateFormats.createLoader(ArchiveId.SPRITES, false, 1, false, true, (short) -23856);
            AnimationArchive.archive = DateFormats.createLoader(ArchiveId.ANIMATIONS, false, 1, false, true, (short) -30760);
            BaseArchive.archive = DateFormats.createLoader(ArchiveId.BASES, false, 1, false, true, (short) -12703);
            ConfigArchive.archive = DateFormats.createLoader(ArchiveId.CONFIG, false, 1, true, true, (short) -28842);
            InterfaceArchive.archive = DateFormats.createLoader(ArchiveId.INTERFACES, false, 1, true, true, (short) -8039);
            MapArchive.archive = DateFormats.createLoader(ArchiveId.MAPS, true, 1, false, true, (short) 7817);
            ModelLoader.models = DateFormats.createLoader(ArchiveId.MODELS, false, 1, false, true, (short) -20118);
            TextureArchive.archive = DateFormats.createLoader(ArchiveId.TEXTURES, true, 1, false, true, (short) -21987);
            TextureDataArchive.archive = DateFormats.createLoader(ArchiveId.TEXTURE_DATA, true, 1, false, true, (short) -21307);
            BinaryArchive.archive = DateFormats.createLoader(ArchiveId.BINARY, false, 1, false, true, (short) -17572);
            SoundEffectArchive.archive = DateFormats.createLoader(ArchiveId.SOUND_EFFECTS, false, 1, true, true, (short) -29268);

            // The music and jingle loaders exist only when ClientHelpers.ready is off.
            if (!ClientHelpers.ready) {
                MusicArchive.archive = DateFormats.createLoader(ArchiveId.MUSIC, true, 1, false, false, (short) 5651);
                JingleArchive.archive = DateFormats.createLoader(ArchiveId.JINGLES, true, 1, false, false, (short) -23829);
            }

            ItemArchive.archive = DateFormats.createLoader(ArchiveId.ITEMS, false, 1, true, true, (short) -16011);
            Enums.archive = DateFormats.createLoader(ArchiveId.ENUMS, false, 1, true, true, (short) -2252);
            RenderPass.passArchive = DateFormats.createLoader(ArchiveId.NPCS, false, 1, true, true, (short) -8005);
            LocationArchive.archive = DateFormats.createLoader(ArchiveId.LOCATIONS, false, 1, true, true, (short) -3331);
            SequenceArchive.archive = DateFormats.createLoader(ArchiveId.SEQUENCES, false, 1, true, true, (short) -136);
            EffectArchive.archive = DateFormats.createLoader(ArchiveId.EFFECTS, false, 1, true, true, (short) 7417);
            ParamArchive.archive = DateFormats.createLoader(ArchiveId.PARAMS, false, 1, true, true, (short) -23344);
            ScriptArchive.archive = DateFormats.createLoader(ArchiveId.SCRIPTS, true, 1, false, true, (short) -28775);
            FontMetricArchive.archive = DateFormats.createLoader(ArchiveId.FONT_METRICS, false, 1, true, true, (short) 7085);
            GlyphArchive.archive = DateFormats.createLoader(ArchiveId.GLYPHS, false, 1, true, true, (short) -17361);
            ModelExtraArchive.archive = DateFormats.createLoader(ArchiveId.MODEL_EXTRAS, true, 1, true, true, (short) -9309);
            LightingArchive.archive = DateFormats.createLoader(ArchiveId.LIGHTING, false, 1, true, true, (short) -15818);
            ClientConfigArchive.archive = DateFormats.createLoader(ArchiveId.CLIENT_CONFIG, true, 1, true, true, (short) -26488);
            SharedState.soundArchive = DateFormats.createLoader(ArchiveId.SOUNDS, false, 1, true, true, (short) -17976);
            ModelCache2.sharedStore = DateFormats.createLoader(ArchiveId.RESOURCES, true, 1, false, true, (short) -16794);
            ExtraArchive.archive = DateFormats.createLoader(ArchiveId.EXTRAS, true, 1, false, true, (short) -3234);
            MiscArchive.archive = DateFormats.createLoader(ArchiveId.MISC, true, 1, true, true, (short) -15915);
            StreamArchive.archive = DateFormats.createLoader(ArchiveId.STREAMS, true, 2, false, true, (short) -12998);
        }

        if (StageState.current == ScriptOpcodes2.SIXTH) {
            int sum = 0;
            // Entries below 100 add their weight scaled down. For example, slot 7 (weight 50) at
            // 40 adds 40 * 50 / 100 = 20.
            for (int i = 0; i < ConfigCache.pendingEntries.length; ++i) {
                if (null != ConfigCache.pendingEntries[i]) {
                    sum += ConfigCache.pendingEntries[i].getProgress(-440246435) * GameLoader.stepWeights[i] / 100;
                }
            }

            final int percent = sum;
            if (percent != 100) {
                // Remember where this stage started so its progress begins at zero
                if (lastPercent * -108955615 < 0) {
                    lastPercent = percent * 327945185;
                }
                return (percent - -108955615 * lastPercent) * 100 / (100 - lastPercent * -108955615);
            }

            DisplayMode.loadDisplaySettings(SpriteArchive.archive, -1081851351);

            // Replaces the boot surface cache with one over the full sprite archive.
            BootScreen.assets = new SurfaceCache(SpriteArchive.archive, BootArchives.fonts, Dispatcher.getDefaultSizes((byte) -41));
            FontKeys.setCache(BootScreen.assets);
            // The font readers and the cache reset use this loader as StorageAdapter.sharedCache.
            StorageAdapter.sharedCache = BootScreen.assets;
        }

        if (StageState.current == ScriptOpcodes2.SEVENTH) {
            // Returns 0 until the client-config file for MODE_4 is available.
            final byte[] jsonCmData = ClientConfigArchive.archive.getFileBytesSingle(229144657 * EntityUpdateMode.MODE_4.typeCode, 2093712788);
            if (jsonCmData == null) {
                return 0;
            }

            WidgetRenderer.widgetTree = new EffectManager();
            if (!ClientHelpers.ready) {
                WidgetRenderer.widgetTree.init(50, 0x700000, 2114588060);
            }

            Interfaces.readConfig(jsonCmData, -1262988793);
            MapIndex.setClientState(6, (byte) -83);
        }

        // Creates the sound loader only once; an existing loader lets the stage pass.
        if (StageState.current == ScriptOpcodes2.EIGHTH && null == AudioSource.loader) {
            AudioSource.loader = new SoundLoader(ExtraArchive.archive);
            Flag.setHandler(AudioSource.loader, -2025775173);
        }

        if (StageState.current == ScriptOpcodes2.NINTH) {
            // Module-load progress is reported as it is until it reaches 100.
            final int cmProgress = GraphicsMode.getLoadProgress(932046606);
            if (cmProgress < 100) {
                return cmProgress;
            }

            final byte[] wallpaperData = ClientConfigArchive.archive.getFileBytesSingle(229144657 * EntityUpdateMode.MODE_1.typeCode, 2137682555);

            LoadingImage.decode(wallpaperData, (short) -10300);
            World.settings = new ObjectDefinition5(ClientConfigArchive.archive);

            BrightnessSource.shortTables = World.settings.frameIds;
            SlotTable.regionData = World.settings.animFrames;

            // Canvas width and height change only when both offsets read back as something other
            // than -1.
            if (-56997085 * World.settings.offsetX != -1 && -1 != -1906363863 * World.settings.offsetY) {
                client.canvasWidth = World.settings.offsetX * -1017768125;
                client.canvasHeight = World.settings.offsetY * -1798894295;
            }

            DefinitionRefs.entityDefinitions = new EntityDefinition2(ClientConfigArchive.archive);
            ScriptOpHandler.defaultProfile = new DefinitionTable2(ClientConfigArchive.archive);
            SpriteCache.rootLoader = new ConfigDefinition4(ClientConfigArchive.archive);
            LoaderRegistry.modelDefinitions = new ModelDefinition(ClientConfigArchive.archive);
            SceneRenderer2.settings = new SpriteDefinition(ClientConfigArchive.archive);
        }

        if (ScriptOpcodes2.TENTH == StageState.current) {
            // Stays at 99 while the named model is missing from the model archive.
            if (2047822927 * World.settings.scale != -1 && !ModelLoader.models.hasFile(2047822927 * World.settings.scale, 0, 1927311642)) {
                return 99;
            }

            TimedValueTable.sharedRegistry = new DefinitionLoader(ModelExtraArchive.archive);
            ScriptOps3.cachedState = new SpriteDecoder(TextureArchive.archive, TextureDataArchive.archive);

            Varbits.provider = new ModelCache(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Classes.modelCache = Varbits.provider;
            SpriteCache.defaultRenderer = new NpcCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, DefinitionRefs.entityDefinitions);
            Hitsplats.provider = new TwoLevelCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            TimerCommand.cacheRef = Hitsplats.provider;
            Renderer.sharedHelper = new DefinitionLoader3(client.gameType, ScriptConstants.language, Enums.archive);
            Floors.provider = new DefinitionCache(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Lighting.sharedLoader = new ResourceCache(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Caches.lightColours = new Caches(ConfigArchive.archive);
            Headbars.provider = new HeadbarProvider(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            // RecordStore draws the actors' hit marks through CacheEntry.entityDefs.
            CacheEntry.entityDefs = Headbars.provider;
            ShadowBuffer.spriteCache = new SpriteCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);

            TileEffect.cachedFrame = new IndexCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, ModelLoader.models);
            Inventories.provider = new InventoryProvider(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            LocDefinition.sharedLoader = new ParamUtil(client.gameType, ScriptConstants.language, ConfigArchive.archive);

            // Here the store goes to the world and to ItemPreviews, but is not also published as
            // Shader.renderer.
            Items.provider = new TextureStore(client.gameType, ScriptConstants.language, true, ItemArchive.archive, ModelLoader.models);
            client.world.setTextureStore(Items.provider, -1197046550);
            ItemPreviews.providers.add(new ItemProvider(client.gameType, ScriptConstants.language, true, ItemArchive.archive, ModelLoader.models), (byte) -53);

            LocType.mapElements = new CacheManager(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            client.cacheUtil = LocType.mapElements;
            ConfigDefinition2.spriteHelper = new ModelCache2(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            XpTable.xpService = new NpcProvider(client.gameType, ScriptConstants.language, true, RenderPass.passArchive, ModelLoader.models);
            TileGrid.sharedSprite = new ObjectDefinitionLoader(client.gameType, ScriptConstants.language, true, Varbits.provider, LocationArchive.archive, ModelLoader.models);
            FontRegistry.definitions = TileGrid.sharedSprite;
            WidgetRegistry.descriptorTable = new EntryTable(client.gameType, ScriptConstants.language, ConfigArchive.archive, true);
            SelectionChecker.table = WidgetRegistry.descriptorTable;
            Base64Util.sharedRequest = new ResourceLoader3(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            ScriptOpcodes5.cacheHolder = new LocCache(client.gameType, ScriptConstants.language, SequenceArchive.archive, AnimationArchive.archive, BaseArchive.archive, Base64Util.sharedRequest);
            SampledGrid.sharedCache = new LocTypeLoader(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Lights.provider = new MessageHolder(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            // The scene builds its loc groups with this provider (OpcodeTable.sharedResource).
            OpcodeTable.sharedResource = Lights.provider;
            client.configCache = new ConfigCache(client.gameType, ScriptConstants.language, EffectArchive.archive, ModelLoader.models);
            EntityState.registry = new EntryArray(client.gameType, ScriptConstants.language, ParamArchive.archive, true);

            GroundLayer.provider = new CacheStore(client.gameType, ActionType.ATTACK, ScriptConstants.language, ConfigArchive.archive);
            ObjectLayer.provider = new ObjectLayerProvider(client.gameType, ActionType.USE, ScriptConstants.language, ConfigArchive.archive);
            // The same variable definitions under the name the variable table and the var readers use (as CodeKey sets it).
            SceneObjectDefinition2.sharedCache = ObjectLayer.provider;
            ViewportSync.displayCanvas = new CacheStore(client.gameType, ActionType.SELECT, ScriptConstants.language, ConfigArchive.archive);
            DecorLayer.provider = new CacheStore(client.gameType, ActionType.EXAMINE, ScriptConstants.language, ConfigArchive.archive);
            RoofLayer.provider = new CacheStore(client.gameType, ActionType.CAST, ScriptConstants.language, ConfigArchive.archive);
            // The cache reset (SceneRenderer.initializeHandlers) flushes these two stores under these names.
            ActorRenderable.sharedTextures = DecorLayer.provider;
            ScheduledTaskRef.sharedSink = RoofLayer.provider;
            CacheFile.handles = ModelFactory2.buildKeyMap(new ModelFactory2[]{GroundLayer.provider, ObjectLayer.provider, ViewportSync.displayCanvas, DecorLayer.provider, RoofLayer.provider});
            InventoryProvider.compositeProvider = new CacheBackedStore(client.gameType, ScriptConstants.language, ConfigArchive.archive, CacheFile.handles);
            ModelDefaults.instance = new ScriptOps5();

            Interfaces.init(InterfaceArchive.archive, ModelLoader.models, SpriteArchive.archive, BootArchives.fonts, 661029205);
            SoundEffects.init(SharedState.soundArchive, 422667021);
            ArrayHolder2.archiveLoader = new ArchiveLoader2(ScriptConstants.language, FontMetricArchive.archive, GlyphArchive.archive);
            AppletUtil.hostCache = new ModelLoader(ScriptConstants.language, FontMetricArchive.archive, GlyphArchive.archive, new ActionTextResolver());

            // Builds the slot table from the USE provider, the composite provider and the
            // profile's default entry, all made earlier in this block or in NINTH.
            Defaults.slotTable = new SlotTable2(ObjectLayer.provider, InventoryProvider.compositeProvider, ScriptOpHandler.defaultProfile.getDefaultEntry(688802622));
            FlagSettings.refreshFlags(1341889117);
            RenderPass.init(ScriptOpcodes5.cacheHolder, (byte) 103);
            ScaledViewport.initState(LightingArchive.archive, -502909094);
            StateSync.setGlobals(ModelLoader.models, TimedValueTable.sharedRegistry, ScriptOps3.cachedState, -2122345950);
            ReadUtils.setStore(new Huffman(BinaryArchive.archive.getFileByName("huffman", "", 1726333217)));
            ClientOps.musicCache = RecordDefinition.createPlatform(879605668);
            ParamTypes.hostProfile = new HostProfile(true);
        }

        if (ScriptOpcodes2.ELEVENTH == StageState.current) {
            int cur = ConfigDefinition3.countAvailableFlags(SpriteArchive.archive, 1005716463) + BootScreen.assets.countEntries(true, (byte) 0);
            int max = ObjectDefinition2.getDefaultPriority(2103301898) + BootScreen.assets.slotCapacity(1091824431);
            if (cur < max) {
                // Example: 45 of 60 gives 75.
                return 100 * cur / max;
            }
        }

        if (StageState.current == ScriptOpcodes2.TWELFTH) {
            SceneRenderer2.initLoadersB(ScriptArchive.archive, Floors.provider, Lighting.sharedLoader, client.world.getResources(1509609849), LocType.mapElements, ConfigDefinition2.spriteHelper, Defaults.slotTable, Defaults.slotTable);
        }

        if (StageState.current == ScriptOpcodes2.THIRTEENTH) {
            ClientGlobals.stateSync = new StateSync(GroundLayer.provider);
            WorldData.active = new StorageAdapter(DecorLayer.provider);
            SlotTable.requestInitialLoad((byte) -38);
            MapArchive.archive.clearCaches(false, true, -1758355808);
            // Here the sprite archive's first clear flag is true, and the boot fonts are cleared
            // as well; tickLoadProgress clears neither of these.
            SpriteArchive.archive.clearCaches(true, true, -1189642428);
            BootArchives.fonts.clearCaches(true, true, -1899595609);
            BinaryArchive.archive.clearCaches(true, true, -1741571449);
            client.archivesReady = true;
        }

        if (StageState.current == ScriptOpcodes2.FOURTEENTH && World.settings.modelWidth * 1924407895 != -1) {
            // Returns 0 until the index of the interface group named by the settings has loaded.
            if (!Flags.loadArchiveIndex(1924407895 * World.settings.modelWidth, null, -1982337230)) {
                return 0;
            }

            int ready = 1;
            for (int i = 0; i < ParamTypes.groups[World.settings.modelWidth * 1924407895].widgets.length; ++i) {
                EntityState component = ParamTypes.groups[World.settings.modelWidth * 1924407895].widgets[i];
                // Every component is checked; one type-5 component whose sprite is missing is
                // enough to hold the stage.
                if (component.type * 1175734171 == 5 && component.baseColor * 376140493 != -1 && !SpriteArchive.archive.hasFile(component.baseColor * 376140493, 0, 957194707)) {
                    ready = 0;
                }
            }

            if (ready == 0) {
                return 0;
            }
        }

        if (StageState.current == ScriptOpcodes2.FIFTEENTH) {
            ObjectDefinition.resetWorldState(true, -851072883);
        }

        if (ScriptOpcodes2.SIXTEENTH == StageState.current) {
            // Stops the worker, then joins its thread; an interrupt returns 0 and the next call
            // repeats both steps.
            LoadingScreen.worker.stop(-1465773953);

            try {
                LoaderThread.thread.join();
            } catch (InterruptedException e) {
                return 0;
            }

            LoadingScreen.worker = null;
            LoaderThread.thread = null;
            indexArchive = null;
            UiController.zoneArchive = null;
            zoneLoader = null;
            PrefetchTasks.tasks = null;
            RequestState.flushPending(-521326720);
            // Safe mode is read from the option before the option is set to 1.
            client.safeMode = SceneSession.options.woodcuttingState.currentState(824827370) == 1;
            SceneSession.options.set(SceneSession.options.woodcuttingState, 1, (byte) -24);
            if (client.safeMode) {
                SceneSession.options.set(SceneSession.options.friendStateCopy, 0, (byte) -25);
            } else if (SceneSession.options.friendStateCopy.enabled && -1373579517 * ParamTypes.hostProfile.maxMemory < 512 && ParamTypes.hostProfile.maxMemory * -1373579517 != 0) {
                SceneSession.options.set(SceneSession.options.friendStateCopy, 0, (byte) -41);
            }

            // Starts the audio system at the point where tickLoadProgress saves the options
            // instead.
            AudioSystem.start(-171240667);
            if (client.safeMode) {
                LetterboxRenderer.sendWidgetState(0, false, 412767358);
                if (!client.safeModeArg) {
                    Level.queueAction(ActionType2.TYPE_9, (short) 5890);
                }
            } else {
                LetterboxRenderer.sendWidgetState(SceneSession.options.friendStateCopy.level(1850589576), false, -83254644);
                if (SceneSession.options.friendStateCopy.level(2012249565) == 0) {
                    Level.queueAction(ActionType2.TYPE_10, (short) 5890);
                }
            }

            // The remaining steps set the display mode, bind the fonts, load media and models, and
            // set the camera mode, in that order.
            Display.setMode(SceneSession.options.toolState.getValueFor(-1041863687), -1, -1, false, 2051891297);
            BootScreen.assets.bind(client.fontArchive, 1288011395);
            ScriptOpcodes.loadMedia(Category.chatLoader, -2137656707);
            WorldLoader.loadModels(Category.chatLoader, SpriteArchive.archive, 175545330);
            Camera.setMode(Modes.defaultMode, 392546088);
        }

        return advanceStage();
    }

    /**
     * Makes sure a worker exists, then refreshes it when enabled is true; false does nothing more.
     * A worker is created only while StageState.current is set.
     */
    public static void setSuspended(boolean enabled) {
        if (null == LoadingScreen.worker) {
            startLoaderThread();
        }

        if (enabled) {
            LoadingScreen.worker.refresh((byte) 85);
        }
    }

    /**
     * Starts the worker if needed, then refreshes it only when enabled is true.
     */
    public static void setMuted(boolean enabled) {
        if (null == LoadingScreen.worker) {
            startLoaderThread();
        }

        if (enabled) {
            LoadingScreen.worker.refresh((byte) 124);
        }
    }

    /**
     * Same as setSuspended: it starts a missing worker, and only true triggers a refresh.
     */
    public static void setCulled(boolean enabled) {
        if (null == LoadingScreen.worker) {
            startLoaderThread();
        }

        if (enabled) {
            LoadingScreen.worker.refresh((byte) 111);
        }
    }

    /**
     * Starts a missing worker, then refreshes it when enabled is true.
     */
    public static void setLowDetail(boolean enabled) {
        if (null == LoadingScreen.worker) {
            startLoaderThread();
        }

        if (enabled) {
            LoadingScreen.worker.refresh((byte) 104);
        }
    }

    /**
     * Opens cache file "2" at the client's cache location and has ClientGlobals.stateSync read its
     * full state. stateSync is first set in THIRTEENTH.
     */
    static void sendPacketTwo() {
        CacheFile state = CacheFileOpener.open("2", client.cacheInfo.location, false, (short) 441);
        ClientGlobals.stateSync.readFullState(state, -1322608722);
    }

    /**
     * Reads the worker's counter, which needs LoadingScreen.worker to be set.
     */
    public static int getHudValue() {
        return LoadingScreen.worker.counter(1121395856);
    }

    /**
     * Construction always fails: the Error thrown is not a RuntimeException, so the catch never
     * runs and the Error escapes.
     */
    GameLoader() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hy.<init>(").append(')').toString());
        }
    }

    /**
     * Completes every prefetch task in order. Unlike the step methods, it lets an exception from
     * complete escape and leaves the array in place.
     */
    public static void completeAllTasks() {
        if (PrefetchTasks.tasks != null) {
            Task[] tasks = PrefetchTasks.tasks;
            for (int i = 0; i < tasks.length; i++) {
                tasks[i].complete((byte) 78);
            }
        }
    }

    /**
     * Moves to the entry after the current stage's id in stages and always returns 100; on the
     * last stage it stays put. It relies on each stage's id matching its index in stages.
     */
    static int advanceStage() {
        int i = -1228652955 * StageState.current.id;
        if (i < stages.length - 1) {
            StageState.current = stages[i + 1];
        }
        return 100;
    }

    /**
     * Same stage steps as tickLoadProgress, except its settings stage's WorldState step.
     */
    static int updateLoadProgress() {
        // Safe-mode key check: the option must still read 0, and the loop stops at the first
        // matching key.
        if (SceneSession.options.woodcuttingState.currentState(824827370) == 0) {
            for (int i = 0; i < client.argCount * -2096219113; ++i) {
                if (client.keyEvents[i].readCharAt(1343827936) == 's' || client.keyEvents[i].readCharAt(1343827936) == 'S') {
                    SceneSession.options.set(SceneSession.options.woodcuttingState, 1, (byte) -94);
                    client.safeModeArg = true;
                    Level.queueAction(ActionType2.TYPE_8, (short) 5890);
                    break;
                }
            }
        }

        // Unlike tickLoadProgress, this NONE block doesn't publish the loaders under
        // CameraUtil.cameraNodeB and KeyedEntry.sharedStore.
        if (StageState.current == ScriptOpcodes2.NONE) {
            if (CacheHolder.cache == null) {
                CacheHolder.cache = new ObjectCache2(CacheUpdater.menuHandler, ToggleState.nodeCache, StoreConfig.sharedStore, StoreDefaults.indexStore, StoreDefaults.dataStore);
            }

            if (!CacheHolder.cache.loadIndex((byte) 3)) {
                return 0;
            }

            ToggleState4.reconnectSession(0, null, true, -1390011561);
            BootFlags.useAlternateSprites = ExecutionMode.trySendRequest(-1479349415) == false;
            // The sprite loader (BackgroundTask.loadModel) reads the same flag as LoadState.initialised.
            LoadState.initialised = BootFlags.useAlternateSprites;
            indexArchive = DateFormats.createLoader(BootFlags.useAlternateSprites ? ArchiveId.BOOT_SPRITES_ALT : ArchiveId.BOOT_SPRITES, false, 1, true, true, (short) -4041);
            UiController.zoneArchive = DateFormats.createLoader(ArchiveId.LOADING_SCREENS, false, 1, true, true, (short) -29196);
            BootArchives.fonts = DateFormats.createLoader(ArchiveId.BOOT_FONTS, false, 1, true, true, (short) 6230);
        }

        if (StageState.current == ScriptOpcodes2.FIRST) {
            // Each of the four boot archives counts for 100
            boolean hasOverride = UiController.zoneArchive.allGroupsLoaded((byte) -58);
            int i =
                ConfigCache.pendingEntries[ArchiveId.LOADING_SCREENS.id((byte) -26)].getProgress(-41417163) +
                ConfigCache.pendingEntries[BootFlags.useAlternateSprites ? ArchiveId.BOOT_SPRITES_ALT.id((byte) -9) : ArchiveId.BOOT_SPRITES.id((byte) -48)].getProgress(-591186507) +
                ConfigCache.pendingEntries[ArchiveId.BOOT_FONTS.id((byte) -61)].getProgress(1998818608) +
                (hasOverride ? 100 : UiController.zoneArchive.getLoadPercent(1009500402));

            // All four boot entries have to reach 100 before the zone tasks are built. Until then
            // the stage reports the four-way average.
            if (i != 400) {
                return i / 4;
            }
            ArchiveRevisions.bootRevision = indexArchive.getRevisionOf(-1984234349) * 1545874989;
            loadStep = UiController.zoneArchive.getRevisionOf(-1984234349) * -1753674141;
            Display.useArchive(indexArchive, 1642008186);
            int zoneSet = SceneSession.options.summonState.getLimitValue(1201644864);
            GameLoader.zoneLoader = new ZoneLoader(client.gameType, ScriptConstants.language, UiController.zoneArchive);
            Zone[] zones = GameLoader.zoneLoader.zonesFor(zoneSet, 676818888);
            if (zones.length == 0) {
                zones = GameLoader.zoneLoader.zonesFor(0, -1999441917);
            }

            HandlerFactory ctx = new HandlerFactory(indexArchive, BootArchives.fonts);
            if (zones.length > 0) {
                // One task per zone, each over the zone's file span, using the handler factory
                // built over the boot sprites and fonts.
                PrefetchTasks.tasks = new Task[zones.length];
                for (int index = 0; index < PrefetchTasks.tasks.length; ++index) {
                    PrefetchTasks.tasks[index] = new TaskImpl(GameLoader.zoneLoader.fileFor(1308941507 * zones[index].fileId, 920678115), zones[index].offset * 1158223855, zones[index].length * -1770171769, ctx);
                }
            }
        }

        if (StageState.current == ScriptOpcodes2.SECOND) {
            // Boot surface cache built over the boot sprites.
            BootScreen.assets = new SurfaceCache(indexArchive, BootArchives.fonts, Dispatcher.getDefaultSizes((byte) -2));
            FontKeys.setCache(BootScreen.assets);
            // The font readers and the cache reset use this loader as StorageAdapter.sharedCache.
            StorageAdapter.sharedCache = BootScreen.assets;
        }

        if (ScriptOpcodes2.THIRD == StageState.current) {
            int loaded = BootScreen.assets.getEntryCount(1488446397);
            int total = BootScreen.assets.slotCapacity(1091824431);
            // Holds the stage until every slot has an entry. For example, 20 of 80 shows 25.
            if (loaded < total) {
                return loaded * 100 / total;
            }
        }

        if (ScriptOpcodes2.FOURTH == StageState.current) {
            // No tasks means no wait. Otherwise the first task must be finished, and also the
            // second when the zone list loops.
            if (null != PrefetchTasks.tasks && PrefetchTasks.tasks.length > 0) {
                if (PrefetchTasks.tasks[0].progress(1440494038) < 100) {
                    return 0;
                }

                if (PrefetchTasks.tasks.length > 1 && GameLoader.zoneLoader.isLooping(-2138018500) && PrefetchTasks.tasks[1].progress(1440494038) < 100) {
                    return 0;
                }
            }

            BootScreen.assets.bind(client.fontArchive, 1390642735);
            ScriptOpcodes.loadMedia(Category.chatLoader, -2132376909);
            MapIndex.setClientState(5, (byte) -112);
        }

        // Creates the main archive loaders with no wait. As in computeLoadProgress, no second
        // names are published here.
        if (StageState.current == ScriptOpcodes2.FIFTH) {
            SpriteArchive.archive = DateFormats.createLoader(ArchiveId.SPRITES, false, 1, false, true, (short) -3945);
            AnimationArchive.archive = DateFormats.createLoader(ArchiveId.ANIMATIONS, false, 1, false, true, (short) -13073);
            BaseArchive.archive = DateFormats.createLoader(ArchiveId.BASES, false, 1, false, true, (short) -27994);
            ConfigArchive.archive = DateFormats.createLoader(ArchiveId.CONFIG, false, 1, true, true, (short) -1830);
            InterfaceArchive.archive = DateFormats.createLoader(ArchiveId.INTERFACES, false, 1, true, true, (short) -1033);
            MapArchive.archive = DateFormats.createLoader(ArchiveId.MAPS, true, 1, false, true, (short) -29891);
            ModelLoader.models = DateFormats.createLoader(ArchiveId.MODELS, false, 1, false, true, (short) -25654);
            TextureArchive.archive = DateFormats.createLoader(ArchiveId.TEXTURES, true, 1, false, true, (short) -15712);
            TextureDataArchive.archive = DateFormats.createLoader(ArchiveId.TEXTURE_DATA, true, 1, false, true, (short) -27997);
            BinaryArchive.archive = DateFormats.createLoader(ArchiveId.BINARY, false, 1, false, true, (short) 6308);
            SoundEffectArchive.archive = DateFormats.createLoader(ArchiveId.SOUND_EFFECTS, false, 1, true, true, (short) 691);

            if (!ClientHelpers.ready) {
                MusicArchive.archive = DateFormats.createLoader(ArchiveId.MUSIC, true, 1, false, false, (short) -17961);
                JingleArchive.archive = DateFormats.createLoader(ArchiveId.JINGLES, true, 1, false, false, (short) -20274);
            }

            ItemArchive.archive = DateFormats.createLoader(ArchiveId.ITEMS, false, 1, true, true, (short) -15449);
            Enums.archive = DateFormats.createLoader(ArchiveId.ENUMS, false, 1, true, true, (short) -17456);
            RenderPass.passArchive = DateFormats.createLoader(ArchiveId.NPCS, false, 1, true, true, (short) 5906);
            LocationArchive.archive = DateFormats.createLoader(ArchiveId.LOCATIONS, false, 1, true, true, (short) -24712);
            SequenceArchive.archive = DateFormats.createLoader(ArchiveId.SEQUENCES, false, 1, true, true, (short) -17418);
            EffectArchive.archive = DateFormats.createLoader(ArchiveId.EFFECTS, false, 1, true, true, (short) -11151);
            ParamArchive.archive = DateFormats.createLoader(ArchiveId.PARAMS, false, 1, true, true, (short) -26940);
            ScriptArchive.archive = DateFormats.createLoader(ArchiveId.SCRIPTS, true, 1, false, true, (short) -31080);
            FontMetricArchive.archive = DateFormats.createLoader(ArchiveId.FONT_METRICS, false, 1, true, true, (short) -29172);
            GlyphArchive.archive = DateFormats.createLoader(ArchiveId.GLYPHS, false, 1, true, true, (short) 2659);
            ModelExtraArchive.archive = DateFormats.createLoader(ArchiveId.MODEL_EXTRAS, true, 1, true, true, (short) 3026);
            LightingArchive.archive = DateFormats.createLoader(ArchiveId.LIGHTING, false, 1, true, true, (short) -22156);
            ClientConfigArchive.archive = DateFormats.createLoader(ArchiveId.CLIENT_CONFIG, true, 1, true, true, (short) 6148);
            SharedState.soundArchive = DateFormats.createLoader(ArchiveId.SOUNDS, false, 1, true, true, (short) -21877);
            ModelCache2.sharedStore = DateFormats.createLoader(ArchiveId.RESOURCES, true, 1, false, true, (short) 1161);
            ExtraArchive.archive = DateFormats.createLoader(ArchiveId.EXTRAS, true, 1, false, true, (short) -16615);
            MiscArchive.archive = DateFormats.createLoader(ArchiveId.MISC, true, 1, true, true, (short) 4187);
            StreamArchive.archive = DateFormats.createLoader(ArchiveId.STREAMS, true, 2, false, true, (short) -20957);
        }

        if (StageState.current == ScriptOpcodes2.SIXTH) {
            int sum = 0;
            for (int i = 0; i < ConfigCache.pendingEntries.length; ++i) {
                if (null != ConfigCache.pendingEntries[i]) {
                    // Each present entry adds its progress times its weight over 100; null slots
                    // add nothing.
                    sum += ConfigCache.pendingEntries[i].getProgress(462220800) * GameLoader.stepWeights[i] / 100;
                }
            }

            final int percent = sum;
            if (percent != 100) {
                // Remember where this stage started so its progress begins at zero
                if (lastPercent * -108955615 < 0) {
                    lastPercent = percent * 327945185;
                }
                // Example: with 20 recorded and a sum of 60, it shows (60 - 20) * 100 / (100 - 20)
                // = 50.
                return (percent - -108955615 * lastPercent) * 100 / (100 - lastPercent * -108955615);
            }

            DisplayMode.loadDisplaySettings(SpriteArchive.archive, -1410993955);

            // Replaces the boot surface cache with one over the full sprite archive once the
            // weighted sum is 100.
            BootScreen.assets = new SurfaceCache(SpriteArchive.archive, BootArchives.fonts, Dispatcher.getDefaultSizes((byte) -57));
            FontKeys.setCache(BootScreen.assets);
            // The font readers and the cache reset use this loader as StorageAdapter.sharedCache.
            StorageAdapter.sharedCache = BootScreen.assets;
        }

        if (StageState.current == ScriptOpcodes2.SEVENTH) {
            // A missing MODE_4 config file keeps the stage at 0 until it arrives.
            final byte[] jsonCmData = ClientConfigArchive.archive.getFileBytesSingle(229144657 * EntityUpdateMode.MODE_4.typeCode, 2038728844);
            if (jsonCmData == null) {
                return 0;
            }

            WidgetRenderer.widgetTree = new EffectManager();
            if (!ClientHelpers.ready) {
                WidgetRenderer.widgetTree.init(50, 0x700000, 1762128589);
            }

            Interfaces.readConfig(jsonCmData, 692842102);
            MapIndex.setClientState(6, (byte) -40);
        }

        if (StageState.current == ScriptOpcodes2.EIGHTH && null == AudioSource.loader) {
            AudioSource.loader = new SoundLoader(ExtraArchive.archive);
            Flag.setHandler(AudioSource.loader, -1703129667);
        }

        if (StageState.current == ScriptOpcodes2.NINTH) {
            // Passes the module-load progress through until it reaches 100.
            final int cmProgress = GraphicsMode.getLoadProgress(563192513);
            if (cmProgress < 100) {
                return cmProgress;
            }

            final byte[] wallpaperData = ClientConfigArchive.archive.getFileBytesSingle(229144657 * EntityUpdateMode.MODE_1.typeCode, 2039436181);

            LoadingImage.decode(wallpaperData, (short) -988);
            // No default WorldState is built here; the settings feed the tables and the canvas
            // size directly.
            World.settings = new ObjectDefinition5(ClientConfigArchive.archive);

            BrightnessSource.shortTables = World.settings.frameIds;
            SlotTable.regionData = World.settings.animFrames;

            if (-56997085 * World.settings.offsetX != -1 && -1 != -1906363863 * World.settings.offsetY) {
                client.canvasWidth = World.settings.offsetX * -1017768125;
                client.canvasHeight = World.settings.offsetY * -1798894295;
            }

            DefinitionRefs.entityDefinitions = new EntityDefinition2(ClientConfigArchive.archive);
            ScriptOpHandler.defaultProfile = new DefinitionTable2(ClientConfigArchive.archive);
            SpriteCache.rootLoader = new ConfigDefinition4(ClientConfigArchive.archive);
            LoaderRegistry.modelDefinitions = new ModelDefinition(ClientConfigArchive.archive);
            SceneRenderer2.settings = new SpriteDefinition(ClientConfigArchive.archive);
        }

        if (ScriptOpcodes2.TENTH == StageState.current) {
            // A scale other than -1 whose model file is missing holds the stage at 99.
            if (2047822927 * World.settings.scale != -1 && !ModelLoader.models.hasFile(2047822927 * World.settings.scale, 0, 1669648841)) {
                return 99;
            }

            TimedValueTable.sharedRegistry = new DefinitionLoader(ModelExtraArchive.archive);
            ScriptOps3.cachedState = new SpriteDecoder(TextureArchive.archive, TextureDataArchive.archive);

            Varbits.provider = new ModelCache(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Classes.modelCache = Varbits.provider;
            SpriteCache.defaultRenderer = new NpcCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, DefinitionRefs.entityDefinitions);
            Hitsplats.provider = new TwoLevelCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            TimerCommand.cacheRef = Hitsplats.provider;
            Renderer.sharedHelper = new DefinitionLoader3(client.gameType, ScriptConstants.language, Enums.archive);
            Floors.provider = new DefinitionCache(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Lighting.sharedLoader = new ResourceCache(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Caches.lightColours = new Caches(ConfigArchive.archive);
            Headbars.provider = new HeadbarProvider(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            // RecordStore draws the actors' hit marks through CacheEntry.entityDefs.
            CacheEntry.entityDefs = Headbars.provider;
            ShadowBuffer.spriteCache = new SpriteCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);

            TileEffect.cachedFrame = new IndexCache(client.gameType, ScriptConstants.language, ConfigArchive.archive, ModelLoader.models);
            Inventories.provider = new InventoryProvider(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            LocDefinition.sharedLoader = new ParamUtil(client.gameType, ScriptConstants.language, ConfigArchive.archive);

            // The store goes to the world and to the ItemPreviews list, but not to
            // Shader.renderer.
            Items.provider = new TextureStore(client.gameType, ScriptConstants.language, true, ItemArchive.archive, ModelLoader.models);
            client.world.setTextureStore(Items.provider, -1791098783);
            ItemPreviews.providers.add(new ItemProvider(client.gameType, ScriptConstants.language, true, ItemArchive.archive, ModelLoader.models), (byte) -62);

            LocType.mapElements = new CacheManager(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            client.cacheUtil = LocType.mapElements;
            ConfigDefinition2.spriteHelper = new ModelCache2(client.gameType, ScriptConstants.language, ConfigArchive.archive, SpriteArchive.archive);
            XpTable.xpService = new NpcProvider(client.gameType, ScriptConstants.language, true, RenderPass.passArchive, ModelLoader.models);
            TileGrid.sharedSprite = new ObjectDefinitionLoader(client.gameType, ScriptConstants.language, true, Varbits.provider, LocationArchive.archive, ModelLoader.models);
            FontRegistry.definitions = TileGrid.sharedSprite;
            WidgetRegistry.descriptorTable = new EntryTable(client.gameType, ScriptConstants.language, ConfigArchive.archive, true);
            SelectionChecker.table = WidgetRegistry.descriptorTable;
            Base64Util.sharedRequest = new ResourceLoader3(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            ScriptOpcodes5.cacheHolder = new LocCache(client.gameType, ScriptConstants.language, SequenceArchive.archive, AnimationArchive.archive, BaseArchive.archive, Base64Util.sharedRequest);
            SampledGrid.sharedCache = new LocTypeLoader(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            Lights.provider = new MessageHolder(client.gameType, ScriptConstants.language, ConfigArchive.archive);
            // The scene builds its loc groups with this provider (OpcodeTable.sharedResource).
            OpcodeTable.sharedResource = Lights.provider;
            client.configCache = new ConfigCache(client.gameType, ScriptConstants.language, EffectArchive.archive, ModelLoader.models);
            EntityState.registry = new EntryArray(client.gameType, ScriptConstants.language, ParamArchive.archive, true);

            GroundLayer.provider = new CacheStore(client.gameType, ActionType.ATTACK, ScriptConstants.language, ConfigArchive.archive);
            ObjectLayer.provider = new ObjectLayerProvider(client.gameType, ActionType.USE, ScriptConstants.language, ConfigArchive.archive);
            // The same variable definitions under the name the variable table and the var readers use (as CodeKey sets it).
            SceneObjectDefinition2.sharedCache = ObjectLayer.provider;
            ViewportSync.displayCanvas = new CacheStore(client.gameType, ActionType.SELECT, ScriptConstants.language, ConfigArchive.archive);
            DecorLayer.provider = new CacheStore(client.gameType, ActionType.EXAMINE, ScriptConstants.language, ConfigArchive.archive);
            RoofLayer.provider = new CacheStore(client.gameType, ActionType.CAST, ScriptConstants.language, ConfigArchive.archive);
            // The cache reset (SceneRenderer.initializeHandlers) flushes these two stores under these names.
            ActorRenderable.sharedTextures = DecorLayer.provider;
            ScheduledTaskRef.sharedSink = RoofLayer.provider;
            CacheFile.handles = ModelFactory2.buildKeyMap(new ModelFactory2[]{GroundLayer.provider, ObjectLayer.provider, ViewportSync.displayCanvas, DecorLayer.provider, RoofLayer.provider});
            InventoryProvider.compositeProvider = new CacheBackedStore(client.gameType, ScriptConstants.language, ConfigArchive.archive, CacheFile.handles);
            ModelDefaults.instance = new ScriptOps5();

            Interfaces.init(InterfaceArchive.archive, ModelLoader.models, SpriteArchive.archive, BootArchives.fonts, 1952660893);
            SoundEffects.init(SharedState.soundArchive, 356886312);
            ArrayHolder2.archiveLoader = new ArchiveLoader2(ScriptConstants.language, FontMetricArchive.archive, GlyphArchive.archive);
            AppletUtil.hostCache = new ModelLoader(ScriptConstants.language, FontMetricArchive.archive, GlyphArchive.archive, new ActionTextResolver());

            // Needs the USE provider, the composite provider and NINTH's default profile, all set
            // before this line.
            Defaults.slotTable = new SlotTable2(ObjectLayer.provider, InventoryProvider.compositeProvider, ScriptOpHandler.defaultProfile.getDefaultEntry(688802622));
            FlagSettings.refreshFlags(1341889117);
            RenderPass.init(ScriptOpcodes5.cacheHolder, (byte) 89);
            ScaledViewport.initState(LightingArchive.archive, -502909094);
            StateSync.setGlobals(ModelLoader.models, TimedValueTable.sharedRegistry, ScriptOps3.cachedState, -1944686204);
            ReadUtils.setStore(new Huffman(BinaryArchive.archive.getFileByName("huffman", "", 101638062)));
            ClientOps.musicCache = RecordDefinition.createPlatform(1173227283);
            ParamTypes.hostProfile = new HostProfile(true);
        }

        if (ScriptOpcodes2.ELEVENTH == StageState.current) {
            int cur = ConfigDefinition3.countAvailableFlags(SpriteArchive.archive, -1057527052) + BootScreen.assets.countEntries(true, (byte) 0);
            int max = ObjectDefinition2.getDefaultPriority(2103301898) + BootScreen.assets.slotCapacity(1091824431);
            // Example: 10 of 50 gives 20.
            if (cur < max) {
                return 100 * cur / max;
            }
        }

        if (StageState.current == ScriptOpcodes2.TWELFTH) {
            SceneRenderer2.initLoadersB(ScriptArchive.archive, Floors.provider, Lighting.sharedLoader, client.world.getResources(1509609849), LocType.mapElements, ConfigDefinition2.spriteHelper, Defaults.slotTable, Defaults.slotTable);
        }

        if (StageState.current == ScriptOpcodes2.THIRTEENTH) {
            ClientGlobals.stateSync = new StateSync(GroundLayer.provider);
            WorldData.active = new StorageAdapter(DecorLayer.provider);
            SlotTable.requestInitialLoad((byte) 24);
            MapArchive.archive.clearCaches(false, true, -1948482650);
            // The sprite archive and the boot fonts are cleared with true as the first flag here,
            // as in computeLoadProgress.
            SpriteArchive.archive.clearCaches(true, true, -1412960157);
            BootArchives.fonts.clearCaches(true, true, -1251927508);
            BinaryArchive.archive.clearCaches(true, true, -2132861549);
            client.archivesReady = true;
        }

        if (StageState.current == ScriptOpcodes2.FOURTEENTH && World.settings.modelWidth * 1924407895 != -1) {
            if (!Flags.loadArchiveIndex(1924407895 * World.settings.modelWidth, null, -1895057640)) {
                return 0;
            }

            int ready = 1;
            for (int i = 0; i < ParamTypes.groups[World.settings.modelWidth * 1924407895].widgets.length; ++i) {
                EntityState component = ParamTypes.groups[World.settings.modelWidth * 1924407895].widgets[i];
                // Any type-5 component whose sprite is missing keeps the stage at 0; every
                // component is checked.
                if (component.type * 1175734171 == 5 && component.baseColor * 376140493 != -1 && !SpriteArchive.archive.hasFile(component.baseColor * 376140493, 0, 276428695)) {
                    ready = 0;
                }
            }

            if (ready == 0) {
                return 0;
            }
        }

        if (StageState.current == ScriptOpcodes2.FIFTEENTH) {
            ObjectDefinition.resetWorldState(true, 969409740);
        }

        if (ScriptOpcodes2.SIXTEENTH == StageState.current) {
            LoadingScreen.worker.stop(-1761984666);

            try {
                // An interrupt during the join returns 0, so SIXTEENTH runs again on the next
                // call.
                LoaderThread.thread.join();
            } catch (InterruptedException e) {
                return 0;
            }

            LoadingScreen.worker = null;
            LoaderThread.thread = null;
            indexArchive = null;
            UiController.zoneArchive = null;
            zoneLoader = null;
            PrefetchTasks.tasks = null;
            RequestState.flushPending(-1707802420);
            // safeMode comes from the option as it stands before the next line sets it to 1.
            client.safeMode = SceneSession.options.woodcuttingState.currentState(824827370) == 1;
            SceneSession.options.set(SceneSession.options.woodcuttingState, 1, (byte) -90);
            if (client.safeMode) {
                SceneSession.options.set(SceneSession.options.friendStateCopy, 0, (byte) -122);
            } else if (SceneSession.options.friendStateCopy.enabled && -1373579517 * ParamTypes.hostProfile.maxMemory < 512 && ParamTypes.hostProfile.maxMemory * -1373579517 != 0) {
                SceneSession.options.set(SceneSession.options.friendStateCopy, 0, (byte) -107);
            }

            // Starts the audio system where tickLoadProgress saves the options instead.
            AudioSystem.start(-818035164);
            if (client.safeMode) {
                LetterboxRenderer.sendWidgetState(0, false, -1265055776);
                if (!client.safeModeArg) {
                    Level.queueAction(ActionType2.TYPE_9, (short) 5890);
                }
            } else {
                LetterboxRenderer.sendWidgetState(SceneSession.options.friendStateCopy.level(2119021800), false, -2123843067);
                if (SceneSession.options.friendStateCopy.level(2139511697) == 0) {
                    Level.queueAction(ActionType2.TYPE_10, (short) 5890);
                }
            }

            Display.setMode(SceneSession.options.toolState.getValueFor(1105367867), -1, -1, false, 1176033080);
            BootScreen.assets.bind(client.fontArchive, 1439995109);
            ScriptOpcodes.loadMedia(Category.chatLoader, -1617242038);
            WorldLoader.loadModels(Category.chatLoader, SpriteArchive.archive, -636236617);
            Camera.setMode(Modes.defaultMode, 898054593);
        }

        return advanceStage();
    }

    /**
     * Same value as getLoadStepValue: the loading-screen revision recorded in FIRST.
     */
    public static int getLoadStepCopy() {
        return loadStep * 2085479243;
    }

    /**
     * Reads records until opcode 0. Each opcode 1 overwrites Scene.fallbackModelId (read through -524748863), so
     * the last one wins.
     */
    static void replayValueRecords(final byte[] buf) {
        final ByteReader buffer = new ByteReader(buf);

        do {
            // Any opcode other than 0 and 1 is consumed on its own, with no value read.
            final int opcode = buffer.readUnsignedByte((byte) 60);

            if (opcode == 0x0) {
                break;
            } else if (opcode == 0x1) {
                Scene.fallbackModelId = buffer.readIntSigned((byte) 0) * 1972312129;
            }
        } while (true);
    }

    /**
     * Same record format as replayRecords: 0 ends the stream, 1 adds a signed int to Caches.pool,
     * and other opcodes carry no payload.
     */
    static void replayRecordsA(final byte[] buf) {
        final ByteReader buffer = new ByteReader(buf);

        do {
            final int opcode = buffer.readUnsignedByte((byte) -52);

            if (opcode == 0x0) {
                break;
            } else if (opcode == 0x1) {
                final int value = buffer.readIntSigned((byte) 0);

                Caches.pool.add(value, 1555708419);
            }
        } while (true);
    }

    /**
     * Same reading as replayRecords; each opcode 1 adds one int to Caches.pool.
     */
    static void replayRecordsB(final byte[] buf) {
        final ByteReader buffer = new ByteReader(buf);

        do {
            final int opcode = buffer.readUnsignedByte((byte) -2);

            if (opcode == 0x0) {
                break;
            } else if (opcode == 0x1) {
                final int value = buffer.readIntSigned((byte) 0);

                Caches.pool.add(value, 547139410);
            }
        } while (true);
    }

    /**
     * Reads the worker's counter, so LoadingScreen.worker must be set.
     */
    public static int getMeterValue() {
        return LoadingScreen.worker.counter(954721445);
    }

    /**
     * Creates a worker when none exists, then refreshes it only for true.
     */
    public static void setPaused(boolean enabled) {
        if (null == LoadingScreen.worker) {
            startLoaderThread();
        }

        if (enabled) {
            LoadingScreen.worker.refresh((byte) 101);
        }
    }

    /**
     * Reads records until opcode 0 and adds the int after each opcode 1 to Caches.pool.
     */
    static void replayRecordsC(final byte[] buf) {
        final ByteReader buffer = new ByteReader(buf);

        do {
            final int opcode = buffer.readUnsignedByte((byte) 105);

            if (opcode == 0x0) {
                break;
            } else if (opcode == 0x1) {
                final int value = buffer.readIntSigned((byte) 0);

                Caches.pool.add(value, -411227362);
            }
        } while (true);
    }

    /**
     * Reads back the loading-screen revision recorded in FIRST.
     */
    public static int getLoadStepValue() {
        return 2085479243 * loadStep;
    }

    /**
     * Same format as replayRecords: a zero opcode ends the stream, and opcode 1 brings one int
     * into Caches.pool.
     */
    static void replayRecordsD(final byte[] buf) {
        final ByteReader buffer = new ByteReader(buf);

        do {
            final int opcode = buffer.readUnsignedByte((byte) 58);

            if (opcode == 0x0) {
                break;
            } else if (opcode == 0x1) {
                final int value = buffer.readIntSigned((byte) 0);

                Caches.pool.add(value, -1557574927);
            }
        } while (true);
    }

    /**
     * Reads cache file "2" into ClientGlobals.stateSync, which must already have been built in
     * THIRTEENTH.
     */
    static void sendPacketThree() {
        CacheFile state = CacheFileOpener.open("2", client.cacheInfo.location, false, (short) 441);
        ClientGlobals.stateSync.readFullState(state, -1594466576);
    }

    /**
     * Same as sendPacketTwo: opens cache file "2" and reads its full state into stateSync.
     */
    static void sendPacketFour() {
        CacheFile state = CacheFileOpener.open("2", client.cacheInfo.location, false, (short) 441);
        ClientGlobals.stateSync.readFullState(state, -1795589429);
    }

    /**
     * Reads the worker's counter; a worker must exist.
     */
    public static int getStatusValue() {
        return LoadingScreen.worker.counter(1726742787);
    }

    /**
     * Opens cache file "2" at the client's cache location and reads its full state into stateSync.
     */
    static void sendPacketFive() {
        CacheFile state = CacheFileOpener.open("2", client.cacheInfo.location, false, (short) 441);
        ClientGlobals.stateSync.readFullState(state, -1169665714);
    }

    /**
     * Reads back the boot sprite revision recorded in FIRST.
     */
    public static int getLoadCounter() {
        return -811970139 * ArchiveRevisions.bootRevision;
    }

    /**
     * Asks any worker to stop, then waits for the loader thread, retrying the join after each
     * interrupt until the thread ends. Neither field is cleared afterwards.
     */
    public static void joinWorkerThreads() {
        if (LoadingScreen.worker != null) {
            LoadingScreen.worker.stop(-758465302);
        }

        if (LoaderThread.thread != null) {
            while (true) {
                try {
                    LoaderThread.thread.join();
                    break;
                } catch (InterruptedException e) {
                }
            }
        }

    }

    /**
     * Same as joinWorkerThreads: it stops the worker if present, then joins the loader thread
     * until the join completes without interruption.
     */
    public static void awaitWorkerThreads() {
        if (LoadingScreen.worker != null) {
            LoadingScreen.worker.stop(672416147);
        }

        if (LoaderThread.thread != null) {
            while (true) {
                try {
                    LoaderThread.thread.join();
                    break;
                } catch (InterruptedException e) {
                }
            }
        }

    }

    /**
     * Pops three ints from the script stack and passes them to the camera's moveTo: the value at
     * the new stack size first, then the two after it. A runtime failure is rethrown, wrapped with
     * the hy.alt tag.
     */
    static final void executeScriptCommand(ScriptState stack, short s) throws ContextException {
        try {
            stack.intStackSize -= -40129369;
            CameraControl.camera.moveTo(stack.intStack[-1503809211 * stack.intStackSize], stack.intStack[stack.intStackSize * -1503809211 + 1], stack.intStack[2 + -1503809211 * stack.intStackSize], 1330323379);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hy.alt(").append(')').toString());
        }
    }

    /**
     * Builds request 15 keyed by value through ModelCache2 and cancels it at once. Runtime
     * failures are wrapped with the hy.aa tag.
     */
    public static void queueIntValue(int value, byte callingPackage) {
        try {
            ModelCache2.request(15, (long) value).cancel(1612763285);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hy.aa(").append(')').toString());
        }
    }
}
