/*
 * Holds a fixed set of code keys that each carry a text label, plus static helpers that a script
 * interpreter and the client's startup call. Two helpers act on a script state: one pushes a zero
 * onto its int stack and one passes the active widget reference on for input handling.
 * hasMatchingItem scans the open menu's entries for one aimed at a given interface component.
 * applyToPlacedObject writes the state of a placed scene object to a packet. updateState is a
 * staged loader keyed on Platform.fallbackHook: each call runs the block for the current stage and
 * returns a percentage, or falls through to ModeFlags.advanceNext. Every method rethrows a
 * RuntimeException through ExceptionWrapper, tagged with a short method name.
 */
package unnamed;

public class CodeKey {
   /**
    * Set once in the constructor from its second argument and final afterwards; for every constant
    * below it equals that constant's number written as text.
    */
   public final String label;
   /**
    * Only Code34 and Code8 are public; the other constants are visible within the package only.
    * The numbers run from 1 to 42 with no Code19, which gives 41 keys.
    */
   static final CodeKey Code1 = new CodeKey("1", "1");
   static final CodeKey Code42 = new CodeKey("42", "42");
   static final CodeKey Code35 = new CodeKey("35", "35");
   static final CodeKey Code25 = new CodeKey("25", "25");
   static final CodeKey Code38 = new CodeKey("38", "38");
   static final CodeKey Code2 = new CodeKey("2", "2");
   static final CodeKey Code12 = new CodeKey("12", "12");
   static final CodeKey Code26 = new CodeKey("26", "26");
   static final CodeKey Code27 = new CodeKey("27", "27");
   static final CodeKey Code10 = new CodeKey("10", "10");
   static final CodeKey Code30 = new CodeKey("30", "30");
   static final CodeKey Code4 = new CodeKey("4", "4");
   static final CodeKey Code15 = new CodeKey("15", "15");
   static final CodeKey Code14 = new CodeKey("14", "14");
   static final CodeKey Code40 = new CodeKey("40", "40");
   static final CodeKey Code20 = new CodeKey("20", "20");
   static final CodeKey Code28 = new CodeKey("28", "28");
   static final CodeKey Code24 = new CodeKey("24", "24");
   static final CodeKey Code41 = new CodeKey("41", "41");
   static final CodeKey Code7 = new CodeKey("7", "7");
   static final CodeKey Code33 = new CodeKey("33", "33");
   static final CodeKey Code17 = new CodeKey("17", "17");
   static final CodeKey Code37 = new CodeKey("37", "37");
   static final CodeKey Code39 = new CodeKey("39", "39");
   static final CodeKey Code3 = new CodeKey("3", "3");
   static final CodeKey Code16 = new CodeKey("16", "16");
   static final CodeKey Code29 = new CodeKey("29", "29");
   static final CodeKey Code5 = new CodeKey("5", "5");
   static final CodeKey Code21 = new CodeKey("21", "21");
   public static final CodeKey Code34 = new CodeKey("34", "34");
   static final CodeKey Code6 = new CodeKey("6", "6");
   static final CodeKey Code13 = new CodeKey("13", "13");
   public static final CodeKey Code8 = new CodeKey("8", "8");
   static final CodeKey Code36 = new CodeKey("36", "36");
   static final CodeKey Code22 = new CodeKey("22", "22");
   static final CodeKey Code32 = new CodeKey("32", "32");
   static final CodeKey Code9 = new CodeKey("9", "9");
   static final CodeKey Code18 = new CodeKey("18", "18");
   static final CodeKey Code23 = new CodeKey("23", "23");
   static final CodeKey Code11 = new CodeKey("11", "11");
   static final CodeKey Code31 = new CodeKey("31", "31");

   // All keys, in their fixed lookup order.
   public static CodeKey[] values() {
      // A new array is built on each call, so a caller can reorder or overwrite it without
      // changing what later calls return. It lists all 41 keys once each, and not in numeric
      // order, so an index into it does not match a key's label (index 0 holds Code8).
      return new CodeKey[]{Code8, Code10, Code22, Code32, Code42, Code36, Code28, Code38, Code24, Code4, Code27, Code11, Code29, Code13, Code21, Code31, Code20, Code25, Code34, Code18, Code30, Code5, Code39, Code33, Code26, Code6, Code17, Code37, Code3, Code15, Code2, Code7, Code40, Code14, Code35, Code1, Code16, Code12, Code23, Code9, Code41};
   }

   /**
    * The first argument is not kept; only label is stored.
    */
   CodeKey(String name, String label) {
      try {
         this.label = label;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "lq.<init>(" + ')');
      }
   }

   // Pushes 0 onto the script's int stack.
   static final void clearSlot(ScriptState state, int dummy) {
      try {
         // The size field is changed and read back through paired constants. The zero lands in the
         // slot one below the size that results from the increment, which is the new top of the
         // stack.
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "lq.afu(" + ')');
      }
   }

   // Checks whether the open menu holds an entry aimed at the given component (or one of its children).
   public static boolean hasMatchingItem(int componentHash, int childIndex, int dummy) {
      try {
         // With no submenu open the method answers false at once, without touching the menu list.
         if(!ClientState.subMenuOpen) {
            return false;
         } else {
            // The hash packs the group in its high 16 bits and the child slot in its low 16 bits.
            // For example, 0x00030005 gives group 3 and child 5. The shift is signed, so a hash
            // with the top bit set gives a negative group index, and the array access then throws.
            int group = componentHash >> 16;
            int child = componentHash & '\uffff';
            // Both the group and the widget must already be loaded; if either is missing the
            // answer is false, and the menu is not scanned.
            if(ParamTypes.groups[group] != null && ParamTypes.groups[group].widgets[child] != null) {
               EntityState component = ParamTypes.groups[group].widgets[child];
               // A childIndex of -1 on a type-0 component starts a search that also accepts
               // entries aimed at elements reached from an entry's target. Any other case needs an
               // exact match on child index and target.
               if(childIndex == -1 && component.type * 1175734171 == 0) {
                  // The list is walked through its own cursor: nextNodeO starts it and pollCursorJ
                  // steps it. The inner walk below does not touch menuEntries, so the cursor stays
                  // valid across it.
                  for(FriendUpdate entry = (FriendUpdate)ClientState.menuEntries.nextNodeO(1562712764); entry != null; entry = (FriendUpdate)ClientState.menuEntries.pollCursorJ((byte)24)) {
                     // Only entries with one of five opcodes (58, 1007, 25, 57 or 30) are
                     // considered. Entries with any other opcode are passed over.
                     if(58 == -1269690691 * entry.opcode || -1269690691 * entry.opcode == 1007 || 25 == entry.opcode * -1269690691 || 57 == -1269690691 * entry.opcode || -1269690691 * entry.opcode == 30) {
                        // The walk starts at the entry's target and keeps taking resolveChild's
                        // result, looked up in the group named by that element's high 16 bits,
                        // until it yields null. The first element whose id equals the
                        // component's id gives a match.
                        for(EntityState other = ParamUtil.lookupEntry(-1969095045 * entry.targetId, 958851277); null != other; other = NamedModule.resolveChild(ParamTypes.groups[other.id * -1261100363 >> 16], other, -2086287525)) {
                           if(component.id * -1261100363 == -1261100363 * other.id) {
                              return true;
                           }
                        }
                     }
                  }
               } else {
                  // The exact-match branch uses the same five opcodes as the search branch above,
                  // so a change to that set must be made in both places.
                  for(FriendUpdate entry = (FriendUpdate)ClientState.menuEntries.nextNodeO(1562712764); null != entry; entry = (FriendUpdate)ClientState.menuEntries.pollCursorJ((byte)24)) {
                     // For an exact match, the entry's child index must equal childIndex and its
                     // target must equal the component's id.
                     if(1971388257 * entry.childIndex == childIndex && -1261100363 * component.id == -1969095045 * entry.targetId && (-1269690691 * entry.opcode == 58 || 1007 == -1269690691 * entry.opcode || -1269690691 * entry.opcode == 25 || entry.opcode * -1269690691 == 57 || entry.opcode * -1269690691 == 30)) {
                        return true;
                     }
                  }
               }

               // The group and widget exist, but no entry qualified.
               return false;
            } else {
               return false;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "lq.ak(" + ')');
      }
   }

   /**
    * When useSecondary is set the secondary reference is used, otherwise the primary. Its entity
    * and context are handed to RequestState.popIntoComponent together with the state.
    */
   static final void dispatchInput(ScriptState state, int dummy) {
      try {
         WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         RequestState.popIntoComponent(ref.entity, ref.context, state, -2100554754);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "lq.cx(" + ')');
      }
   }

   static final void applyToPlacedObject(int plane, int type, int x, int y, Packet packet, int dummy) {
      try {
         // Tiles on the low edge and the two outermost rows on the high edge are refused. With a
         // width of 104, for example, x is accepted only from 1 to 102, and the same rule applies
         // to y against the height.
         if(x >= 1 && y >= 1 && x <= client.world.getWidth(2078998922) - 2 && y <= client.world.getHeight(530304519) - 2) {
            // Without a loaded region there is nothing to look up, so the call ends quietly.
            if(client.world.getRegion(-1892289862) == null) {
               return;
            }

            ItemQueue object = client.world.getSceneLink(-1201744623).getLoc(plane, type, x, y, 1429274665);
            if(null != object) {
               // The type checks run in this order and only the first one that matches writes to
               // the packet. An object of none of the four types writes nothing.
               if(object instanceof SceneObject3) {
                  ((SceneObject3)object).writeStateWithFlag(packet, -151735945);
               } else if(object instanceof ActorRenderable) {
                  ((ActorRenderable)object).writeState(packet, 2071173669);
               } else if(object instanceof DirectionTable) {
                  ((DirectionTable)object).writeState(packet, 1925871717);
               } else if(object instanceof SceneObject) {
                  ((SceneObject)object).sendPacket(packet, -1350858413);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "lq.o(" + ')');
      }
   }

   // Runs the current loading stage; returns how far it got, in percent.
   static int updateState(int dummy) {
      // Each call runs at most the blocks whose stage constant equals Platform.fallbackHook. A
      // block that is not finished returns its percentage early, so the same stage runs again on
      // the next call. Stages use fields filled by earlier ones; for example, stage ten reads
      // archives created in stage five and settings built in stage nine.
      try {
         // While this option is still 0, the key events are scanned. 115 and 83 are the ASCII
         // codes for 's' and 'S'.
         if(ObjectDefinition.options.woodcuttingState.getValue(824827370) == 0) {
            for(int i = 0; i < client.argCount * -2096219113; ++i) {
               if(client.keyEvents[i].readCharAt(1343827936) == 115 || client.keyEvents[i].readCharAt(1343827936) == 83) {
                  // The first such key sets the option to 1 and records that the key was held;
                  // stage sixteen reads both values. The break keeps the action from being queued
                  // twice.
                  ObjectDefinition.options.setOption(ObjectDefinition.options.woodcuttingState, 1, (byte)-31);
                  client.safeModeKeyHeld = true;
                  Level.queueAction(ActionType2.TYPE_8, (short)5890);
                  break;
               }
            }
         }

         if(Platform.fallbackHook == ScriptOpcodes2.NONE) {
            // CacheHolder.cache is created once and kept across calls, so later polls reuse the same
            // instance.
            if(null == CacheHolder.cache) {
               // It is built from five shared stores, which must already be set by the time this
               // stage runs.
               CacheHolder.cache = new ObjectCache2(CacheUpdater.menuHandler, ToggleState.nodeCache, StoreConfig.sharedStore, StoreDefaults.indexStore, StoreDefaults.dataStore);
            }

            // Until the index is loaded the stage reports 0 and is retried on a later call.
            if(false == CacheHolder.cache.loadIndex((byte)3)) {
               return 0;
            }

            ToggleState4.reconnectSession(0, null, true, 2069439764);
            // initialised is true when trySendRequest returns false. It decides which of the two
            // index archives is opened here and which pending entry stage one reads.
            LoadState.initialised = !ExecutionMode.trySendRequest(-1193169509);
            GameLoader.indexArchive = DateFormats.createLoader(true == LoadState.initialised?CacheIndex.INDEX_ARCHIVE:CacheIndex.INDEX_ARCHIVE_ALT, false, 1, true, true, (short)-22785);
            CameraUtil.cameraNodeB = DateFormats.createLoader(CacheIndex.CAMERA_NODES, false, 1, true, true, (short)-13309);
            KeyedEntry.sharedStore = DateFormats.createLoader(CacheIndex.SHARED_STORE, false, 1, true, true, (short)65);
         }

         if(Platform.fallbackHook == ScriptOpcodes2.FIRST) {
            boolean loaded = CameraUtil.cameraNodeB.allGroupsLoaded((byte)-105);
            // Four parts of 0 to 100 each are summed, so the total runs up to 400; the camera
            // archive counts as a full 100 once all its groups are in. For example, 100 + 100 + 50
            // + 100 = 350, which is reported as 87.
            int loadTotal = ConfigCache.pendingEntries[CacheIndex.CAMERA_NODES.getId((byte)-108)].getProgress(960558208) + ConfigCache.pendingEntries[LoadState.initialised?CacheIndex.INDEX_ARCHIVE.getId((byte)-61):CacheIndex.INDEX_ARCHIVE_ALT.getId((byte)-49)].getProgress(-698940212) + ConfigCache.pendingEntries[CacheIndex.SHARED_STORE.getId((byte)-32)].getProgress(-251758313) + (loaded?100:CameraUtil.cameraNodeB.getProgress(671154923));
            // The stage goes on only when all four parts are complete.
            if(400 != loadTotal) {
               return loadTotal / 4;
            }

            // Both revisions come from the archives opened in the first stage, so this block
            // depends on that stage having run.
            ArchiveRevisions.bootRevision = GameLoader.indexArchive.getRevisionOf(-1984234349) * 1545874989;
            GameLoader.loadStep = CameraUtil.cameraNodeB.getRevisionOf(-1984234349) * -1753674141;
            CharUtil.setIndexArchive(GameLoader.indexArchive, 698395079);
            int option = ObjectDefinition.options.summonState.getValue(-1875850986);
            GameLoader.zoneLoader = new ZoneLoader(client.gameType, ScriptConstants.language, CameraUtil.cameraNodeB);
            // The entries are chosen by the summonState option; if that yields none, option 0 is
            // tried. If both are empty, LoadingScreens.views is not replaced.
            Zone[] entries = GameLoader.zoneLoader.getEntries(option, 853582476);
            if(entries.length == 0) {
               entries = GameLoader.zoneLoader.getEntries(0, -1592818076);
            }

            // One factory is shared by every view built below.
            HandlerFactory factory = new HandlerFactory(GameLoader.indexArchive, KeyedEntry.sharedStore);
            if(entries.length > 0) {
               LoadingScreens.views = new ProgressView[entries.length];

               for(int i = 0; i < LoadingScreens.views.length; ++i) {
                  // Each view gets its file through the zone loader, and its offset and length
                  // from the same entry.
                  LoadingScreens.views[i] = new TaskImpl(GameLoader.zoneLoader.lookup(entries[i].fileId * 1308941507, -818813681), entries[i].offset * 1158223855, entries[i].length * -1770171769, factory);
               }
            }
         }

         if(Platform.fallbackHook == ScriptOpcodes2.SECOND) {
            // This cache is built over the index archive; stage six later replaces it with one
            // built over WidgetMenu.sharedCache.
            StorageAdapter.sharedCache = new SurfaceCache(GameLoader.indexArchive, KeyedEntry.sharedStore, Dispatcher.getDefaultSizes((byte)15));
            FontKeys.setCache(StorageAdapter.sharedCache);
         }

         if(ScriptOpcodes2.THIRD == Platform.fallbackHook) {
            int loaded = StorageAdapter.sharedCache.getEntryCount(-684186886);
            int total = StorageAdapter.sharedCache.slotCapacity(1091824431);
            // A total of 0 never passes this test, so there is no division by zero. For example,
            // 30 loaded out of 120 reports 25.
            if(loaded < total) {
               return loaded * 100 / total;
            }
         }

         if(ScriptOpcodes2.FOURTH == Platform.fallbackHook) {
            // With no views there is nothing to wait for. The second view is waited on only when
            // the zone loader reports a secondary.
            if(null != LoadingScreens.views && LoadingScreens.views.length > 0) {
               if(LoadingScreens.views[0].getProgress(1440494038) < 100) {
                  return 0;
               }

               if(LoadingScreens.views.length > 1 && true == GameLoader.zoneLoader.hasSecondary(-1454967126) && LoadingScreens.views[1].getProgress(1440494038) < 100) {
                  return 0;
               }
            }

            StorageAdapter.sharedCache.bind(client.fontArchive, 2111784063);
            ScriptOpcodes.loadMedia(Category.chatLoader, -1607419734);
            // This moves the client to state 5 once the loading views are complete.
            MapIndex.setClientState(5, (byte)-47);
         }

         if(Platform.fallbackHook == ScriptOpcodes2.FIFTH) {
            // Each loader is opened for its own cache index; the boolean and count arguments vary
            // from one archive to the next, so each call must keep its own values.
            WidgetMenu.sharedCache = DateFormats.createLoader(CacheIndex.WIDGET_MENU, false, 1, false, true, (short)-5759);
            BackgroundTask.activeTask = DateFormats.createLoader(CacheIndex.BACKGROUND_TASKS, false, 1, false, true, (short)-4300);
            Packet.configStore = DateFormats.createLoader(CacheIndex.PACKET_CONFIG, false, 1, false, true, (short)-5269);
            AlphaSourceA.fontCache = DateFormats.createLoader(CacheIndex.FONTS, false, 1, true, true, (short)-32304);
            WidgetType.archive = DateFormats.createLoader(CacheIndex.WIDGET_TYPES, false, 1, true, true, (short)-4874);
            WorldEntry.dataArchive = DateFormats.createLoader(CacheIndex.WORLD_ENTRIES, true, 1, false, true, (short)1048);
            DefinitionLoader.archive = DateFormats.createLoader(CacheIndex.DEFINITIONS, false, 1, false, true, (short)1439);
            ItemMatchCondition.configStore = DateFormats.createLoader(CacheIndex.MATCH_CONFIG, true, 1, false, true, (short)3744);
            EntryRegistry.store = DateFormats.createLoader(CacheIndex.ENTRY_REGISTRY, true, 1, false, true, (short)-19187);
            BinaryArchive.archive = DateFormats.createLoader(CacheIndex.BINARY, false, 1, false, true, (short)-23762);
            PacketCodec.sharedSession = DateFormats.createLoader(CacheIndex.SESSION, false, 1, true, true, (short)-18051);
            // These two loaders are created only while ClientHelpers.ready is false; otherwise the
            // fields keep whatever they already held.
            if(false == ClientHelpers.ready) {
               TextureSettings.fallbackCache = DateFormats.createLoader(CacheIndex.FALLBACK, true, 1, false, false, (short)-23621);
               EventFactory.eventArchive = DateFormats.createLoader(CacheIndex.EVENTS, true, 1, false, false, (short)-17668);
            }

            LevelDraw.fontStore = DateFormats.createLoader(CacheIndex.FONT_STORE, false, 1, true, true, (short)-23123);
            Renderer.sharedConfig = DateFormats.createLoader(CacheIndex.RENDERER_CONFIG, false, 1, true, true, (short)5368);
            RenderPass.passArchive = DateFormats.createLoader(CacheIndex.RENDER_PASS, false, 1, true, true, (short)-14231);
            ModeKind.handlers = DateFormats.createLoader(CacheIndex.MODE_HANDLERS, false, 1, true, true, (short)4587);
            EntityDefinition3.fileStore = DateFormats.createLoader(CacheIndex.FILE_STORE, false, 1, true, true, (short)-6846);
            MessageAction.pendingRequest = DateFormats.createLoader(CacheIndex.MESSAGES, false, 1, true, true, (short)-27127);
            WidgetLookup.sourceArchive = DateFormats.createLoader(CacheIndex.WIDGET_LOOKUP, false, 1, true, true, (short)-836);
            SliderLayout.sharedStyle = DateFormats.createLoader(CacheIndex.SLIDER_STYLE, true, 1, false, true, (short)-31411);
            ItemWarning.textureStore = DateFormats.createLoader(CacheIndex.TEXTURES, false, 1, true, true, (short)-25576);
            SceneRegion.fontRegistry = DateFormats.createLoader(CacheIndex.FONT_REGISTRY, false, 1, true, true, (short)8481);
            GlyphTable.sharedTable = DateFormats.createLoader(CacheIndex.GLYPHS, true, 1, true, true, (short)-5337);
            RenderUtil.sharedArchive = DateFormats.createLoader(CacheIndex.RENDER_ARCHIVE, false, 1, true, true, (short)-1249);
            Scene.sharedSpriteStore = DateFormats.createLoader(CacheIndex.SPRITES, true, 1, true, true, (short)-4822);
            ClientGlobals.extraArchive = DateFormats.createLoader(CacheIndex.EXTRA, false, 1, true, true, (short)-27689);
            ModelCache2.sharedStore = DateFormats.createLoader(CacheIndex.MODEL_STORE, true, 1, false, true, (short)-22342);
            WidgetBase.sharedCache = DateFormats.createLoader(CacheIndex.WIDGET_BASE, true, 1, false, true, (short)-7860);
            ScriptOps11.sharedRef = DateFormats.createLoader(CacheIndex.SCRIPT_REFS, true, 1, true, true, (short)-12215);
            ResourceLoader.frame = DateFormats.createLoader(CacheIndex.FRAMES, true, 2, false, true, (short)-15026);
         }

         int progress;
         if(Platform.fallbackHook == ScriptOpcodes2.SIXTH) {
            progress = 0;

            // Each pending entry adds its percentage scaled by its step weight. A null slot adds
            // nothing. Integer division truncates each term, so progress of 50 with a weight of 15
            // adds 7.
            for(int i = 0; i < ConfigCache.pendingEntries.length; ++i) {
               if(null != ConfigCache.pendingEntries[i]) {
                  progress += ConfigCache.pendingEntries[i].getProgress(-194530172) * GameLoader.stepWeights[i] / 100;
               }
            }

            if(progress != 100) {
               // A negative stored value means no baseline has been recorded yet, so the first
               // unfinished reading becomes the baseline.
               if(GameLoader.lastPercent * -108955615 < 0) {
                  GameLoader.lastPercent = progress * 327945185;
               }

               // Progress is reported relative to that baseline. For example, with a baseline of
               // 40 and a current sum of 70, this gives 30 * 100 / 60 = 50.
               return (progress - -108955615 * GameLoader.lastPercent) * 100 / (100 - -108955615 * GameLoader.lastPercent);
            }

            // Once the weighted sum reaches exactly 100, the display settings are loaded and the
            // surface cache is rebuilt over the widget menu archive.
            DisplayMode.loadDisplaySettings(WidgetMenu.sharedCache, 1617984432);
            StorageAdapter.sharedCache = new SurfaceCache(WidgetMenu.sharedCache, KeyedEntry.sharedStore, Dispatcher.getDefaultSizes((byte)46));
            FontKeys.setCache(StorageAdapter.sharedCache);
         }

         if(Platform.fallbackHook == ScriptOpcodes2.SEVENTH) {
            // A missing file yields 0, and the stage is retried on a later call.
            byte[] data = Scene.sharedSpriteStore.getFile(229144657 * EntityUpdateMode.MODE_4.typeCode, 2070369968);
            if(data == null) {
               return 0;
            }

            WidgetRenderer.widgetTree = new EffectManager();
            // The new manager is always created, but init runs only while ClientHelpers.ready is
            // false.
            if(!ClientHelpers.ready) {
               WidgetRenderer.widgetTree.init(50, 7340032, 1785722216);
            }

            Interfaces.readConfig(data, -726912227);
            // This moves the client to state 6 once the config has been read.
            MapIndex.setClientState(6, (byte)-110);
         }

         // The null check makes the sound loader a one-time creation even if this stage runs
         // again.
         if(Platform.fallbackHook == ScriptOpcodes2.EIGHTH && null == AudioSource.loader) {
            AudioSource.loader = new SoundLoader(WidgetBase.sharedCache);
            Flag.setHandler(AudioSource.loader, -1486585802);
         }

         if(Platform.fallbackHook == ScriptOpcodes2.NINTH) {
            // Until the graphics progress reaches 100 it is passed straight back as this stage's
            // percentage.
            progress = GraphicsMode.getLoadProgress(1459738873);
            if(progress < 100) {
               return progress;
            }

            LoadingImage.decode(Scene.sharedSpriteStore.getFile(229144657 * EntityUpdateMode.MODE_1.typeCode, 2138104992), (short)-2880);
            World.settings = new ObjectDefinition5(Scene.sharedSpriteStore);
            // These two fields take the arrays that the new settings object holds, not separate
            // copies made here.
            BrightnessSource.shortTables = World.settings.frameIds;
            SlotTable.regionData = World.settings.animFrames;
            // The canvas size is overridden only when both offsets are set; -1 in either leaves
            // the current size.
            if(-56997085 * World.settings.offsetX != -1 && -1 != -1906363863 * World.settings.offsetY) {
               client.canvasWidth = World.settings.offsetX * -1017768125;
               client.canvasHeight = World.settings.offsetY * -1798894295;
            }

            DefinitionRefs.entityDefinitions = new EntityDefinition2(Scene.sharedSpriteStore);
            ScriptOpHandler.defaultProfile = new DefinitionTable2(Scene.sharedSpriteStore);
            SpriteCache.rootLoader = new ConfigDefinition4(Scene.sharedSpriteStore);
            LoaderRegistry.modelDefinitions = new ModelDefinition(Scene.sharedSpriteStore);
            SceneRenderer2.settings = new SpriteDefinition(Scene.sharedSpriteStore);
         }

         if(ScriptOpcodes2.TENTH == Platform.fallbackHook) {
            // The stage reports 99 while the required file is still missing. A scale (the file id) of
            // -1 skips the wait.
            if(2047822927 * World.settings.scale != -1 && !DefinitionLoader.archive.isFileReady(2047822927 * World.settings.scale, 0, 1299109881)) {
               return 99;
            }

            // This stage builds every definition and config cache from the archives opened in
            // stage five. It also reads stage nine's results, such as the entity definitions and
            // the default profile.
            TimedValueTable.sharedRegistry = new DefinitionLoader(GlyphTable.sharedTable);
            ScriptOps3.cachedState = new SpriteDecoder(ItemMatchCondition.configStore, EntryRegistry.store);
            Classes.modelCache = new ModelCache(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache);
            SpriteCache.defaultRenderer = new NpcCache(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache, DefinitionRefs.entityDefinitions);
            TimerCommand.cacheRef = new TwoLevelCache(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache, WidgetMenu.sharedCache);
            Renderer.sharedHelper = new DefinitionLoader3(client.gameType, ScriptConstants.language, Renderer.sharedConfig);
            DefinitionHolder.cache = new DefinitionCache(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache);
            Lighting.sharedLoader = new ResourceCache(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache);
            Caches.lightColours = new Caches(AlphaSourceA.fontCache);
            CacheEntry.entityDefs = new HeadbarProvider(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache, WidgetMenu.sharedCache);
            ShadowBuffer.spriteCache = new SpriteCache(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache, WidgetMenu.sharedCache);
            TileEffect.cachedFrame = new IndexCache(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache, DefinitionLoader.archive);
            Inventories.provider = new InventoryProvider(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache);
            LocDefinition.sharedLoader = new ParamUtil(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache);
            ModelData4.renderer = new TextureStore(client.gameType, ScriptConstants.language, true, LevelDraw.fontStore, DefinitionLoader.archive);
            // The world's texture store must be set after ModelData4.renderer is built just above.
            client.world.setTextureStore(ModelData4.renderer, -258154747);
            ItemPreviews.providers.add(new ItemProvider(client.gameType, ScriptConstants.language, true, LevelDraw.fontStore, DefinitionLoader.archive), (byte)-51);
            LocType.mapElements = new CacheManager(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache, WidgetMenu.sharedCache);
            ConfigDefinition2.spriteHelper = new ModelCache2(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache, WidgetMenu.sharedCache);
            XpTable.xpService = new NpcProvider(client.gameType, ScriptConstants.language, true, RenderPass.passArchive, DefinitionLoader.archive);
            TileGrid.sharedSprite = new ObjectDefinitionLoader(client.gameType, ScriptConstants.language, true, Classes.modelCache, ModeKind.handlers, DefinitionLoader.archive);
            // Both fields then hold the same object, so a change made through one is seen through
            // the other.
            FontRegistry.definitions = TileGrid.sharedSprite;
            WidgetRegistry.descriptorTable = new EntryTable(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache, true);
            Base64Util.sharedRequest = new ResourceLoader3(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache);
            ScriptOpcodes5.cacheHolder = new LocCache(client.gameType, ScriptConstants.language, EntityDefinition3.fileStore, BackgroundTask.activeTask, Packet.configStore, Base64Util.sharedRequest);
            SampledGrid.sharedCache = new LocTypeLoader(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache);
            OpcodeTable.sharedResource = new MessageHolder(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache);
            client.configCache = new ConfigCache(client.gameType, ScriptConstants.language, MessageAction.pendingRequest, DefinitionLoader.archive);
            EntityState.registry = new EntryArray(client.gameType, ScriptConstants.language, WidgetLookup.sourceArchive, true);
            // The five stores combined below differ only in their action type.
            WidgetHandlerB.primaryStore = new CacheStore(client.gameType, ActionType.ATTACK, ScriptConstants.language, AlphaSourceA.fontCache);
            SceneObjectDefinition2.sharedCache = new ObjectLayerProvider(client.gameType, ActionType.USE, ScriptConstants.language, AlphaSourceA.fontCache);
            ViewportSync.displayCanvas = new CacheStore(client.gameType, ActionType.SELECT, ScriptConstants.language, AlphaSourceA.fontCache);
            ActorRenderable.sharedTextures = new CacheStore(client.gameType, ActionType.EXAMINE, ScriptConstants.language, AlphaSourceA.fontCache);
            ScheduledTaskRef.sharedSink = new CacheStore(client.gameType, ActionType.CAST, ScriptConstants.language, AlphaSourceA.fontCache);
            // All five stores must exist before they are combined. compositeProvider and slotTable below
            // are built from the combined handles and from SceneObjectDefinition2.sharedCache, so
            // they must come after this line.
            CacheFile.handles = ModelFactory2.buildKeyMap(new ModelFactory2[]{WidgetHandlerB.primaryStore, SceneObjectDefinition2.sharedCache, ViewportSync.displayCanvas, ActorRenderable.sharedTextures, ScheduledTaskRef.sharedSink});
            InventoryProvider.compositeProvider = new CacheBackedStore(client.gameType, ScriptConstants.language, AlphaSourceA.fontCache, CacheFile.handles);
            ModelDefaults.instance = new ScriptOps5();
            Interfaces.init(WidgetType.archive, DefinitionLoader.archive, WidgetMenu.sharedCache, KeyedEntry.sharedStore, -577741977);
            SoundEffects.init(ClientGlobals.extraArchive, 524790545);
            ArrayHolder2.archiveLoader = new ArchiveLoader2(ScriptConstants.language, ItemWarning.textureStore, SceneRegion.fontRegistry);
            AppletUtil.hostCache = new ModelLoader(ScriptConstants.language, ItemWarning.textureStore, SceneRegion.fontRegistry, new ActionTextResolver());
            // This step uses the default profile's entry from stage nine and the composite
            // provider built just above.
            Defaults.slotTable = new SlotTable2(SceneObjectDefinition2.sharedCache, InventoryProvider.compositeProvider, ScriptOpHandler.defaultProfile.getDefaultEntry(688802622));
            FlagSettings.refreshFlags(1341889117);
            RenderPass.init(ScriptOpcodes5.cacheHolder, (byte)119);
            ScaledViewport.initState(RenderUtil.sharedArchive, -502909094);
            StateSync.setGlobals(DefinitionLoader.archive, TimedValueTable.sharedRegistry, ScriptOps3.cachedState, -1903711563);
            // The Huffman table is read by name from the binary archive opened in stage five.
            ReadUtils.setStore(new Huffman(BinaryArchive.archive.getFileByName("huffman", "", -203518044)));
            ClientOps.musicCache = RecordDefinition.createPlatform(1691142051);
            ParamTypes.hostProfile = new HostProfile(true);
         }

         if(ScriptOpcodes2.ELEVENTH == Platform.fallbackHook) {
            // Flags and cache entries are counted together against the combined total. For
            // example, 40 out of 160 reports 25.
            progress = ConfigDefinition3.countAvailableFlags(WidgetMenu.sharedCache, -1525296905) + StorageAdapter.sharedCache.countEntries(true, (byte)0);
            int total = ObjectDefinition2.getDefaultPriority(2103301898) + StorageAdapter.sharedCache.slotCapacity(1091824431);
            if(progress < total) {
               return 100 * progress / total;
            }
         }

         if(Platform.fallbackHook == ScriptOpcodes2.TWELFTH) {
            // Defaults.slotTable is passed for both of the last two parameters.
            SceneRenderer2.initLoadersB(SliderLayout.sharedStyle, DefinitionHolder.cache, Lighting.sharedLoader, client.world.getResources(1509609849), LocType.mapElements, ConfigDefinition2.spriteHelper, Defaults.slotTable, Defaults.slotTable);
         }

         if(Platform.fallbackHook == ScriptOpcodes2.THIRTEENTH) {
            ClientGlobals.stateSync = new StateSync(WidgetHandlerB.primaryStore);
            WorldData.active = new StorageAdapter(ActorRenderable.sharedTextures);
            SlotTable.requestInitialLoad((byte)13);
            // Each archive's cache policy is set here. assetsReady is set only at the end of the
            // stage.
            WorldEntry.dataArchive.clearCaches(false, true, -1497014415);
            WidgetMenu.sharedCache.clearCaches(true, true, -1831425191);
            KeyedEntry.sharedStore.clearCaches(true, true, -1620940680);
            BinaryArchive.archive.setCachePolicy(true, true, -1547080742);
            client.assetsReady = true;
         }

         // The stage runs only when the settings name a group, meaning modelWidth is not -1. The
         // same value is used both as the group to load and as the index into ParamTypes.groups.
         if(Platform.fallbackHook == ScriptOpcodes2.FOURTEENTH && World.settings.modelWidth * 1924407895 != -1) {
            if(!Flags.loadArchiveIndex(1924407895 * World.settings.modelWidth, null, -1890725199)) {
               return 0;
            }

            boolean allLoaded = true;

            int index;
            // The loop checks every component rather than stopping at the first missing file; the
            // result is the same either way. Only type-5 components with a baseColor other than -1
            // are checked.
            for(index = 0; index < ParamTypes.groups[1924407895 * World.settings.modelWidth].widgets.length; ++index) {
               EntityState component = ParamTypes.groups[1924407895 * World.settings.modelWidth].widgets[index];
               if(1175734171 * component.type == 5 && 376140493 * component.baseColor != -1 && !WidgetMenu.sharedCache.isFileReady(component.baseColor * 376140493, 0, 1158088162)) {
                  allLoaded = false;
               }
            }

            if(!allLoaded) {
               return 0;
            }
         }

         if(Platform.fallbackHook == ScriptOpcodes2.FIFTEENTH) {
            ObjectDefinition.resetWorldState(true, 1149331703);
         }

         if(ScriptOpcodes2.SIXTEENTH == Platform.fallbackHook) {
            // The worker is stopped before its thread is joined. An interrupted join returns 0
            // before any field is cleared, so the whole stage repeats on a later call.
            LoadingScreen.worker.stop(1326430457);

            try {
               ConsoleCommands.thread.join();
            } catch (InterruptedException interrupted) {
               return 0;
            }

            // These fields are cleared so that the loader objects are no longer referenced from
            // them once loading is done.
            LoadingScreen.worker = null;
            ConsoleCommands.thread = null;
            GameLoader.indexArchive = null;
            CameraUtil.cameraNodeB = null;
            GameLoader.zoneLoader = null;
            LoadingScreens.views = null;
            RequestState.flushPending(246048351);
            // Safe mode follows the option as it stands before it is set to 1 on the next line;
            // the 's' key check above is one place where it becomes 1.
            client.safeMode = 1 == ObjectDefinition.options.woodcuttingState.getValue(824827370);
            ObjectDefinition.options.setOption(ObjectDefinition.options.woodcuttingState, 1, (byte)-92);
            if(client.safeMode) {
               ObjectDefinition.options.setOption(ObjectDefinition.options.friendStateCopy, 0, (byte)-96);
            } else if(ObjectDefinition.options.friendStateCopy.enabled && -1373579517 * ParamTypes.hostProfile.maxMemory < 512 && 0 != ParamTypes.hostProfile.maxMemory * -1373579517) {
               ObjectDefinition.options.setOption(ObjectDefinition.options.friendStateCopy, 0, (byte)-63);
            }

            FlagSettings.sendRequest(-100459807);
            if(client.safeMode) {
               // In safe mode the widget state is sent with level 0, and TYPE_9 is queued only if
               // the 's' key did not set the option during this run.
               LetterboxRenderer.sendWidgetState(0, false, -970993825);
               if(!client.safeModeKeyHeld) {
                  Level.queueAction(ActionType2.TYPE_9, (short)5890);
               }
            } else {
               LetterboxRenderer.sendWidgetState(ObjectDefinition.options.friendStateCopy.getLevel(1686212503), false, 450703747);
               // Outside safe mode, TYPE_10 is queued when the option's level is 0.
               if(ObjectDefinition.options.friendStateCopy.getLevel(1913445222) == 0) {
                  Level.queueAction(ActionType2.TYPE_10, (short)5890);
               }
            }

            CharUtil.setWindowMode(ObjectDefinition.options.toolState.getValue(1102901599), -1, -1, false, 1256689296);
            // Fonts are bound again, this time to the cache that stage six rebuilt.
            StorageAdapter.sharedCache.bind(client.fontArchive, 1923060575);
            ScriptOpcodes.loadMedia(Category.chatLoader, -1566902970);
            WorldLoader.loadModels(Category.chatLoader, WidgetMenu.sharedCache, -2008612375);
            LoaderRegistry.start(StartupArgs.target, -582773736);
         }

         // When no stage returned early, the result of ModeFlags.advanceNext becomes the return
         // value.
         return ModeFlags.advanceNext(-1972416903);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "lq.w(" + ')');
      }
   }
}
