/*
 * Holds the state tied to one AudioSource: eight front and eight back VoiceState objects, float
 * buffers sized by VoiceState.parameterCount, several 64-element float buffers, and a RenderTarget
 * built from the source and this object. The reset, rebuild and create methods all replace the
 * RenderTarget with a new one built the same way. The callback setters only store a Runnable. The
 * class also carries static script ops that push a font name and send a widget state, plus
 * initializeHandlers, which clears a long list of shared caches.
 */
package unnamed;

public class SceneRenderer {
   static final float MAX_CHANNEL = 255.0F;

   public static Sprite2 sharedConfig;
   AudioSource audioSource;
   boolean enabled;
   boolean dirty;
   int drawOffset;
   boolean running;
   RenderTarget renderer;
   Matrix4 reverbPool;
   float scale;
   float brightness;
   float decay;
   float mix;
   int writeIndex;
   int readIndex;
   Matrix inputQueue;
   Matrix outputQueue;
   Matrix4 bufferPool;
   Matrix4 filterPool;
   int[] channelTypes;
   float[] panBuffer;
   float[] pitchBuffer;
   float[] gainBuffer;
   float[] volumeBuffer;
   int[] startOffsets;
   int[] sourceIds;
   int[] loopCounts;
   int[] sampleIndexes;
   int[] sampleCounts;
   float masterVolume;
   int frameCounter;
   float masterOffset;
   float peakLevel;
   float lowLevel;
   float highLevel;
   float[] coordinates;
   VoiceState[] voices;
   VoiceState[] backVoices;
   int activeCount;
   float[] spectrum;
   float[] envelopeBuffer;
   float[] phaseBuffer;
   float[] hueBuffer;
   float[] angleBuffer;
   int[] lastPlayed;
   Runnable callback;
   float[] tempVector;

   void resetRenderer() {
      // resetRenderer, createRenderer, rebuildRenderer, resetRendererAlt and reinitRenderer each
      // build a fresh RenderTarget from the current audioSource. The previous one is no longer
      // referenced from here, so any state it held is not carried over.
      this.renderer = new RenderTarget(this.audioSource, this);
   }

   void createRenderer(int dummy) {
      try {
         this.renderer = new RenderTarget(this.audioSource, this);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ai.m(" + ')');
      }
   }

   void storeCallback(Runnable callback, int dummy) {
      try {
         // storeCallback, assignCallback, replaceCallback and bindCallback all just store the
         // reference. None of them runs it, and a null argument is stored as is.
         this.callback = callback;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ai.f(" + ')');
      }
   }

   void rebuildRenderer() {
      this.renderer = new RenderTarget(this.audioSource, this);
   }

   void resetRendererAlt() {
      this.renderer = new RenderTarget(this.audioSource, this);
   }

   void reinitRenderer() {
      this.renderer = new RenderTarget(this.audioSource, this);
   }

   void assignCallback(Runnable callback) {
      this.callback = callback;
   }

   void replaceCallback(Runnable callback) {
      this.callback = callback;
   }

   void bindCallback(Runnable callback) {
      this.callback = callback;
   }

   SceneRenderer(AudioSource source) {
      try {
         this.decay = 0.85F;
         // mix is derived from decay, so with decay 0.85 it starts at about 0.15 and the two sum
         // to 1.
         this.mix = 1.0F - this.decay;
         this.writeIndex = 0;
         this.readIndex = 0;
         this.enabled = false;
         this.frameCounter = 0;
         this.activeCount = 0;
         this.running = true;
         this.reverbPool = new Matrix4();
         this.inputQueue = new Matrix();
         this.outputQueue = new Matrix();
         this.bufferPool = new Matrix4();
         this.filterPool = new Matrix4();
         this.channelTypes = new int[VoiceState.parameterCount];
         this.panBuffer = new float[VoiceState.parameterCount];
         this.pitchBuffer = new float[VoiceState.parameterCount];
         this.gainBuffer = new float[VoiceState.parameterCount];
         this.volumeBuffer = new float[VoiceState.parameterCount];
         // These three int arrays have 8 entries, the same length as the two voice arrays.
         this.startOffsets = new int[8];
         this.sourceIds = new int[8];
         this.loopCounts = new int[8];
         this.sampleIndexes = new int[10000];
         this.sampleCounts = new int[10000];
         this.masterVolume = 1.0F;
         this.masterOffset = 0.0F;
         this.brightness = 1.0F;
         this.coordinates = new float[2];
         this.voices = new VoiceState[8];
         this.backVoices = new VoiceState[8];
         this.spectrum = new float[64];
         this.envelopeBuffer = new float[64];
         this.phaseBuffer = new float[64];
         this.hueBuffer = new float[64];
         this.angleBuffer = new float[64];
         this.tempVector = new float[3];
         // audioSource must be set before the RenderTarget and the voices are built, since each of
         // them is given it.
         this.audioSource = source;
         // The RenderTarget is given this object while it is still being built; the voices and
         // lastPlayed are filled only after this line.
         this.renderer = new RenderTarget(this.audioSource, this);

         // Fills both voice arrays slot by slot, each slot with its own VoiceState on the same
         // source, so neither array holds null after construction.
         for(int i = 0; i < 8; ++i) {
            this.voices[i] = new VoiceState(this.audioSource);
            this.backVoices[i] = new VoiceState(this.audioSource);
         }

         this.lastPlayed = new int[VoiceState.slotCount];

         for(int i = 0; i < VoiceState.slotCount; ++i) {
            // Every slot starts at -1, not 0, so a stored 0 stays a distinct value.
            this.lastPlayed[i] = -1;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ai.<init>(" + ')');
      }
   }

   static final void pushLookupResult(ScriptState state, byte dummy) {
      try {
         // One popped int selects the lookup table, and that table's fontName is what goes to the
         // object stack.
         int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = ArrayHolder2.archiveLoader.lookupTable(index, (byte)46).fontName;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ai.aev(" + ')');
      }
   }

   static final void applyWidgetState(ScriptState state, int dummy) {
      try {
         int widgetState = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         // States below 0, above 5, or exactly 2 are replaced by 3. For example, 7 and 2 both send
         // 3, while 0, 1, 3, 4 and 5 pass through unchanged.
         if (widgetState < 0 || widgetState > 5 || 2 == widgetState) {
            widgetState = 3;
         }
         LetterboxRenderer.sendWidgetState(widgetState, false, -1044093288);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ai.and(" + ')');
      }
   }

   /**
    * Clears, purges, flushes and discards each shared cache in turn. An exception stops the
    * sequence and is wrapped, so caches after the failing one keep their contents. ServerTime's store
    * is the one its two other names (the varbit lookups) stand for, InventoryProvider.compositeProvider;
    * LocType's is LocType.mapElements, as its other names; ArrayHolder2's is its archive loader (the font
    * tables the ae.. script ops read). The loader creates each of the three and nothing else clears it.
    */
   static final void initializeHandlers(byte dummy) {
      try {
         Lighting.sharedLoader.clear(1500803858);
         Varbits.provider.clear(-1218114868);
         TileEffect.cachedFrame.clear(-1252187167);
         // The loader is fetched from client.loaderProvider at call time, so whichever loader the
         // provider returns then is the one purged.
         client.loaderProvider.getLoader(1509609849).purge((byte) -32);
         XpTable.xpService.purge((byte) -42);
         TileGrid.sharedSprite.release((byte) 79);
         ScriptOpcodes5.cacheHolder.reset((byte) 2);
         client.configCache.clearLoaded((byte) -98);
         InventoryProvider.compositeProvider.releaseCache(-264705676);
         SceneObjectDefinition2.sharedCache.flush(-96949230);
         ViewportSync.displayCanvas.flush(1545555745);
         ActorRenderable.sharedTextures.flush(747471838);
         ScheduledTaskRef.sharedSink.flush(-1349595334);
         SpriteCache.defaultRenderer.clear(2056397998);
         ConfigDefinition2.spriteHelper.resetAll((short) 22623);
         LocType.mapElements.clearCaches(354804475);
         Classes.modelCache.clear(1377092044);
         SampledGrid.sharedCache.resetCache(16711935);
         OpcodeTable.sharedResource.clear(-491604133);
         LocDefinition.sharedLoader.clearEntries((byte) 116);
         TimerCommand.cacheRef.clearAll((short) -3537);
         ShadowBuffer.spriteCache.clearAll((byte) 35);
         Items.provider.purge((byte) -54);
         // DataTable, PacketCodec, ToggleState2 and CollisionMap are reset through static methods
         // rather than through a shared instance. ToggleState2.resetStatics discards
         // Renderer.sharedHelper.
         DataTable.clearTables(-1578879052);
         PacketCodec.resetStatics((byte) -7);
         StorageAdapter.sharedCache.invalidate(-1207143620);
         ToggleState2.resetStatics((byte) -112);
         CollisionMap.flushRequests((byte) -79);
         // The last calls flush or discard the providers. ArrayHolder2.archiveLoader, discarded
         // here, is the same loader pushLookupResult reads font names from.
         Floors.provider.flushOther((short) -12358);
         GroundLayer.provider.discard((short) 2189);
         ObjectLayer.provider.discard((short) -13059);
         ArrayHolder2.archiveLoader.discard((short) -20283);
         AppletUtil.hostCache.discard((short) 14974);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ai.gu(" + ')');
      }
   }
}
