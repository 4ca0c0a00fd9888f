/*
 * Holds one interface component decoded from a file of an interface group: its layout, its display
 * data, its options, cursors and key bindings, its params and its script handler lists. Static
 * helpers load, look up and release whole groups. decodeGroup fills each empty slot of a group
 * whose file data is available, and it stamps the component id (group in the high 16 bits, file
 * index in the low 16) before decode reads the stream. ensureLoaded and getComponentById load a
 * group on first use and mark it in Flags.loaded until a releaseSlot variant clears the mark. The
 * sprite, mask, footprint and model getters build their resources from the archives and keep them
 * in four static ObjectCaches shared by all components; they set the static loadFailed when a
 * needed resource is absent. Static script-op helpers at the end pop and push values on a
 * ScriptState's stacks.
 */
package unnamed;

public class EntityState
{
   /** Model override of the component's npc model (head models for model type 2, body models for 6), set by the script ops that change one of its models, colours or textures; the npc model build reads it. */
   public ModelData4 shader;
   /** Origin of the component's model, read as originX * -855465653 and originY * -353531621. */
   public int originX;
   public int originY;
   /** Set with the item shown by the component, read as timeSinceUse * -2112952813. */
   public int timeSinceUse;
   /** Whether an item or model widget is coloured with the local player's appearance (set by the set-object and model script ops, read by the widget draw and drawItemSlot). */
   public boolean isRotated;
   /** Name of the list entry the component shows, or null. */
   public String parentName;
   /** The records of the struct archive. */
   public static EntryArray registry;
   public int layerIndex;
   public static int dragModeAlt;
   public static int dragHeld;
   public static int dragAnchored;
   public boolean redrawPending;
   public static int contentWorld;
   public int dragTargetId;
   public static int contentContainer;
   /** Written through -1092203881, read through 979227943 (product 1 mod 2^32), also by RenderSettings.applyLocation's zoom scaling. */
   public int modelWidth;
   public static int contentParticles;
   public static int contentMinimap;
   public static int contentMarkers;
   public Object[] onInvTransmit;
   public static int contentViewport;
   public int footprintShade;
   public int textOffset;
   /**
    * The bound that the recolour and retexture setters keep through their own literal 5: each
    * setter ignores an index of 5 or more and allocates its pair of arrays at length 5. The
    * setters do not read this constant, so changing it alone changes no behaviour.
    */
   public static final int MAX_RECOLORS = 5;
   public static final int FLAG_BIT_2 = 2;
   /**
    * Tinted sprites keyed by the packed key of the getSprite methods. Each entry is charged width
    * * height * 4 when it is stored, so a large sprite weighs more in this cache than a small one.
    */
   public static ObjectCache spriteCache;
   public int selectedIndex;
   /**
    * Footprint sprite groups keyed by size, angle, shade and footprint id, packed into four 16-bit
    * fields of one long.
    */
   static ObjectCache footprintCache;
   /**
    * Built type-1 models keyed by toolkit slot, model type, model id and recolour hash. The detail
    * level shapes each build but is not part of the key, so setModelDetail must reset this cache.
    */
   public static ObjectCache modelDataCache;
   /**
    * Shared by every component. The last sprite, mask-less resource, font, stream or model getter
    * that ran overwrites it, so read it right after the call whose result it should describe. It
    * becomes true only when a needed archive resource was absent, not when there is simply nothing
    * to draw.
    */
   public static boolean loadFailed;
   public String name;
   public int clickMode;
   /** Written through -1922942051, read through -1261100363 (product 1 mod 2^32), also by ConfigReader.sendSwap, whose first-commit lines
    * named it parentId (parentId itself is read through -1865964795). */
   public int id = 1922942051;
   /**
    * The low 32 bits of a sprite mask's cache key, placed below id in the high 32. Two components
    * with the same id but different values here keep separate masks.
    */
   public int childIndex = -370270993;
   /** Written through 2063320723, read through 1175734171 (product 1 mod 2^32), also as MapRenderer's sprite-mask test (type 5). */
   public int type;
   public int contentType = 0;
   /**
    * Layout modes that decode reads as signed bytes. A model widget's data carries modelWidth only
    * when widthMode is non-zero and modelHeight only when heightMode is non-zero, so these modes
    * must be read before the model block.
    */
   public byte xPositionMode = 0;
   public byte yPositionMode = 0;
   public int baseHeight;
   public byte heightMode;
   public Object[] onVarcTransmit;
   public int baseY;
   public int baseWidth;
   public static int contentItem;
   /**
    * Built from the 3-byte click mask and the over cursor at the end of decode's cursor block. It
    * holds ModeFlags.EMPTY until a component is decoded.
    */
   public ModeFlags settings;
   public int x;
   public int y;
   public int width;
   public int maxLines;
   public Object[] onHold;
   public Object[] onKey;
   /**
    * Bit 0 of the flags byte that decode reads right after parentId.
    */
   public boolean hidden;
   public int hoverCursor;
   public int targetCursor;
   public int dragOffset;
   /**
    * In the current format this is bit 1 of the flags byte. In the old format (version byte 255) a
    * container (type 0) reads it from a byte of its own after the scroll size instead.
    */
   public boolean noClickThrough;
   public int scrollX;
   public boolean lineMirrored;
   public int height;
   public int scrollHeight;
   public int color;
   public boolean filled;
   public Object[] onResize;
   public int animSpeed;
   public int lineSpacing;
   public int baseColor;
   public int spriteAngle;
   public boolean spriteTiling;
   public int tintRed;
   public int tintGreen;
   public boolean useSpriteTint;
   public int orthoZoom;
   public boolean isFixed;
   static ObjectCache maskCache;
   public int modelType;
   public static final int TYPE_TEXT = 4;
   public int animOffset;
   public boolean orthographic;
   public int scrollY;
   public int modelFrame;
   public int modelAngleX;
   public int modelAngleY;
   public int modelAngleZ;
   public int modelOffsetX;
   public int scrollWidth;
   public int modelOffsetZ;
   public int altSoundId;
   public int leaveCursor;
   public int modelHeight;
   public boolean modelHasDepth;
   public int animFrame;
   public String targetVerb;
   /**
    * Recolour pairs: the source id sits here and its replacement sits in sourceTextureIds at the
    * same index. setRecolorSrc allocates both arrays together at length 5, and getModel hashes all
    * five slots, set or not, into the model cache key and applies them to each new build.
    */
   short[] sourceColorIds;
   public int animIndex;
   public int footprintSize;
   /**
    * Second half of each retexture pair; recolorDst holds the first half at the same index. Both
    * arrays are created together by the retexture setters.
    */
   short[] recolorDstB;
   public int animCycle;
   public int hoverIndex;
   public int dragIndex;
   public Object[] onLoad;
   public boolean modelDirty;
   public int itemId;
   public int itemQuantity;
   public int itemMode;
   public Object[] onVarcstrTransmit;
   public static int menuCycle;
   public int selectionStart;
   public boolean modelHasOverlay;
   public int textVerticalAlign;
   public Object[] onMouseRepeat;
   public boolean hasHook;
   public String text;
   public int lineWidth;
   public int textHorizontalAlign;
   public int parentId;
   public boolean textShadow;
   public static int hashKeyX;
   public boolean textWrapped;
   public int baseX;
   public boolean hasKeyModifiers;
   /**
    * Per key-binding slot (11 slots), filled by decode's key loop. Each modifier and each delay is
    * stored as a one-element array.
    */
   public byte[][] keyModifiers;
   public boolean fontMonochrome;
   /**
    * Key code per binding slot. A slot whose 12-bit code read as 4095 holds -1.
    */
   public int[] keyCodes;
   public int[] keyResults;
   public int[] keyTimers;
   public static final int FLAG_BIT_1 = 1;
   public Object[] onTimer;
   public int lastTransmitCycle;
   public static final int FLAG_BIT_8 = 8;
   /**
    * Set by readObjectArray whenever it returns a non-empty list, and by setCustomHandler. A
    * decoded component without any handler list keeps the constructor's false.
    */
   public boolean isLoaded;
   /**
    * Option texts. decode sizes the array to the count in its action byte; setAction grows it to
    * index + 1 and leaves the new slots in between null.
    */
   public String[] actions;
   /** Set by a script op (a shadow flag); nothing in this code reads it yet. */
   public boolean castsShadow;
   /** One more flag a script op sets (ConfigCache.setBooleanFromStack); nothing in this code reads it yet. */
   public boolean hasShadow;
   public String targetName;
   /**
    * Cursor per option slot, with -1 meaning no cursor. decode fills the slots it does not set
    * with -1, and setActionCursor grows the array when needed.
    */
   public int[] actionCursors;
   /** client.chatUpdateCycle, as stored, when the interface walk last looked at this component (its chat hook). */
   public int updateCycle;
   public EntityState dragParent;
   public int dragDeadZone;
   public int dragDeadTime;
   public int dragRenderMode;
   public Object[] onSubChange;
   public static int contentWorldAlt;
   public static int contentModel;
   public static final int TYPE_GRAPHIC = 5;
   public Object[] onRelease;
   public int caretPosition;
   public Object[] onDrag;
   public Object[] onMouseOver;
   public Object[] onClick;
   public Object[] onMouseLeave;
   public Object[] onDragComplete;
   public Object[] onScrollWheel;
   public Object[] onTargetEnter;
   public Object[] onTargetLeave;
   public int imageId;
   /** The draw cycle the widget was last drawn in; written through -1483440275, read through -789945755. */
   public int lastDrawCycle;
   /** The texture's scroll offsets in a texture widget; set by a script op (EntityList.setPosition). */
   public int textureOffsetX;
   public int textureOffsetY;
   /** Whether a model widget is drawn with its own light (TaskQueue.setSpriteState) rather than the scene's. */
   public boolean customLighting;
   /** The light a model widget with customLighting is drawn with: direction, ambient colour (0xRRGGBB), light colour and intensities. */
   public int lightX;
   public int lightY;
   public int lightZ;
   public int ambientColor;
   public int lightColor;
   public int ambientIntensity;
   public int lightIntensity;
   public int shadowIntensity;
   /** The HSL tint of a model widget, applied when tintAmount (read through -1255482181) is not 0. */
   public int tintHue;
   public int tintSaturation;
   public int tintLightness;
   public int tintAmount;
   /** Whether a text widget's text is drawn with markup (drawRich) rather than plain. */
   public boolean richText;
   /** The index of the bounds slot the widget was last drawn into; written through 1193534683. */
   public int boundsIndex;
   public int transparency;
   public Object[] onClickRepeat;
   public boolean isLit;
   public Object[] onStatTransmit;
   public int[] statTransmitTriggers;
   /**
    * Second half of each recolour pair, created with sourceColorIds and always of the same length.
    */
   short[] sourceTextureIds;
   public int[] varcTransmitTriggers;
   public String targetAction;
   public byte[][] keyDelays;
   public Object[] onStockTransmit;
   public int[] stockTransmitTriggers;
   public int stateIndex;
   public Object[] onOp;
   /** The particle key of the model a model widget drew last (Model.buildCacheKey), handed to the toolkit after the draw. */
   public AbstractBaseCodec postEffect;
   public static int contentName;
   public Object[] onChatTransmit;
   public Object[] onMiscTransmit;
   public Object[] onDialogAbort;
   public int footprintAngle;
   public Object[] customHandler;
   /**
    * Handler lists that script ops set on a component; nothing in the component data pairs them
    * with the decoded on-X lists, so each keeps its own field. A list with trigger ids keeps
    * them beside it (fadeA, fadeB, fadeC, handlerTriggers).
    */
   public Object[] extraParamsA;
   public Object[] extraParamsB;
   public Object[] extraParamsC;
   public Object[] extraParamsD;
   public Object[] extraParamsG;
   public Object[] extraParamsH;
   public Object[] extraParamsI;
   public Object[] extraParamsJ;
   public Object[] extraParamsK;
   public Object[] extraObjects;
   public Object[] extraObjectsB;
   public Object[] extraObjectsC;
   public Object[] extraObjectsD;
   public Object[] extraObjectsE;
   public Object[] extraObjectsF;
   public Object[] extraObjectsG;
   public Object[] headParams;
   public Object[] paramObjects;
   public Object[] paramObjectsB;
   public Object[] animationObjects;
   public Object[] handlerArgs;
   public Object[] target;
   /** Fired on this component when the selected component's target is used on it. */
   public Object[] ambientParams;
   public int[] fadeA;
   public int[] fadeB;
   public int[] fadeC;
   public int[] handlerTriggers;
   /** Text of the continue option; null shows the default text. */
   public String nameValue;
   public Object[] onClanTransmit;
   public Object[] onClanSettingsTransmit;
   public Object[] onFriendTransmit;
   public int resourceId;
   public Object[] onCameraUpdate;
   public Object[] onMove;
   public byte widthMode = 0;
   public Object[] onSubClose;
   /**
    * Params keyed by int. Int values are held in ObjectNode entries and strings in ReferenceNode
    * entries, all in this one table. It stays null until a param is first decoded or set, and
    * every getter returns its caller's default while it is null.
    */
   NodeHashTable widgetStore;
   public int defaultCursor;
   public int cursorFrame;
   public String tooltip;
   public Object[] onVarTransmit;
   public int footprintId;
   public int[] varTransmitTriggers;
   public int[] varcstrTransmitTriggers;
   public int modelZoom;
   public Lighting animator;
   public int[] invTransmitTriggers;
   public static int defaultDragMode = 0;
   /**
    * First half of each retexture pair. getModel hashes it with recolorDstB into the cache key and
    * applies each pair through Model.retexture on a new build.
    */
   short[] recolorDst;
   public int modelAnimation;
   public int modelOffsetY;
   /**
    * Child components that getComponent indexes by childSlot. A slot outside the array yields
    * null.
    */
   public EntityState[] children;
   public EntityState[] siblings;
   public boolean spriteClickable;
   public boolean renderedLastFrame;
   public int drawIndex;
   /**
    * How many transmit entries each list has had recorded; clearHandlers resets every one of them
    * to 0 together with its list.
    */
   public int varTransmitCount;
   public int invTransmitCount;
   public int statTransmitCount;
   public int varcTransmitCount;
   public int varcstrTransmitCount;
   public int stockTransmitCount;
   public int drawnWidth;
   public int drawnHeight;
   public int[] drawBounds;
   /**
    * Animation state that the updateRender methods create and advance. It is replaced when it is
    * null or closing and the model has animations or state nodes.
    */
   public TimedCache timedCache;
   public Packet modelOverrides;
   public static HandlerFactory activeHandler;

   static {
      // Seeds the static counters with fixed values and creates the four caches used by the
      // sprite, mask, footprint and model getters. Every component instance reads and writes these
      // same caches.
      dragModeAlt = -1572638655;
      dragHeld = 27317394;
      dragAnchored = 1935349367;
      hashKeyX = 2142880392;
      contentWorld = 171703095;
      contentWorldAlt = -1873098543;
      contentContainer = -1368073986;
      contentModel = -813948753;
      contentParticles = 1123216888;
      contentMinimap = -1395465521;
      contentMarkers = -1968085513;
      menuCycle = 600351438;
      contentViewport = -1566234683;
      contentName = -4542336;
      contentItem = 1460064121;
      spriteCache = new ObjectCache(6000000, 200);
      maskCache = new ObjectCache(8);
      footprintCache = new ObjectCache(4);
      modelDataCache = new ObjectCache(50);
      loadFailed = false;
   }

   /** The first and second of the component caches in declaration order (spriteCache, footprintCache), the same objects; the debug command 25 prints their counts. Declared after the static block that makes them. */
   static final ObjectCache primary = spriteCache;
   static final ObjectCache secondary = footprintCache;

   /**
    * Adds an int param, creating the table on first use, or rewrites in place the value of the
    * node already stored under key. A first call makes a 16-bucket table that holds just this one
    * entry.
    */
   public void setIntAttr(int key, int value, short dummy) {
      try {
         if(widgetStore == null) {
            widgetStore = new NodeHashTable(16);
            widgetStore.put(new ObjectNode(value), key);
            return;
         }

         ObjectNode node = (ObjectNode)widgetStore.removeKeyed(key);
         if(null == node) {
            widgetStore.put(new ObjectNode(value), key);
         } else {
            node.value = -1982192281 * value;
         }
      } catch (RuntimeException e) {
         // The try-wrapped methods rethrow any RuntimeException through ExceptionWrapper with a
         // short tag string for the method, so the tag travels with the error.
         throw ExceptionWrapper.wrapException(e, "fc.aa(" + ')');
      }
   }

   /**
    * Clears the group's loaded mark first, because releaseWidgetGroup keeps any group that is
    * still marked. It then drops the group's archive data, its component array and its mouse-over
    * entries.
    */
   public static void releaseSlot(int groupId) {
      Flags.loaded[groupId] = false;
      releaseWidgetGroup(groupId);
   }

   /**
    * Returns the int param stored under key, or defaultValue when there is no table or no node
    * under key. A stored value of 0 is returned as 0, not as the default.
    */
   public int getIntAttr(int key, int defaultValue) {
      if(null == widgetStore) {
         return defaultValue;
      } else {
         ObjectNode node = (ObjectNode)widgetStore.removeKeyed(key);
         return null == node?defaultValue:-298834345 * node.value;
      }
   }

   /**
    * Reads an unsigned count byte followed by that many 4-byte signed ints. A count of 0 yields
    * null rather than an empty array, so callers test the trigger lists for null. Example: a count
    * byte of 2 followed by two ints gives a 2-element array and consumes 9 bytes.
    */
   int[] readIntArray(ByteReader buffer, byte dummy) {
      try {
         int count = buffer.readUnsignedByte((byte)-3);
         if(0 == count) {
            return null;
         } else {
            int[] values = new int[count];

            for(int i = 0; i < count; ++i) {
               values[i] = buffer.readIntSigned((byte)0);
            }

            return values;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.r(" + ')');
      }
   }

   /**
    * Applies matrix to model, then advances this component's TimedCache to tick with the model's
    * animations and state nodes.
    */
   public void updateRender(GfxContext gfx, Model model, Matrix matrix, int tick) {
      model.applyTransform(matrix);
      Animation[] animations = model.getAnimations();
      StateNode[] stateNodes = model.getStateNodes();
      // A new TimedCache is made only when the model has animations or state nodes to drive. A
      // closing cache is swapped for a fresh one instead of being updated.
      if((timedCache == null || timedCache.closing) && (null != animations || stateNodes != null)) {
         timedCache = TimedCache.create(tick, false);
      }

      // An existing, non-closing cache is updated even when the model has neither animations nor
      // state nodes, in which case it receives two nulls.
      if(null != timedCache) {
         timedCache.update(gfx, tick, animations, stateNodes, false);
      }
   }

   /**
    * Sets retexture pair number index. An index of 5 or more is ignored. Both arrays are made
    * together on first use, so slots never set stay 0 in both.
    */
   public void setRecolorDst(int index, short source, short target) {
      if(index >= 5) {
         return;
      }

      if(null == recolorDst) {
         recolorDst = new short[5];
         recolorDstB = new short[5];
      }

      recolorDst[index] = source;
      recolorDstB[index] = target;
   }

   /**
    * Fetches file altSoundId from cache through decoder, and records in the static loadFailed
    * whether that file was absent.
    */
   public TextMeasurer loadDataStream(SurfaceCache cache, ResourceDecoder decoder, int dummy) {
      try {
         TextMeasurer stream = cache.getFile(decoder, altSoundId * -1428089601, (byte)-119);
         loadFailed = stream == null;
         return stream;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.p(" + ')');
      }
   }

   /**
    * Builds the component's sprite: frame 0 of sprite group baseColor, altered by the tint and
    * flag fields. The result is cached under a key packing every field that alters it, so two
    * components with the same settings share one Sprite2.
    */
   public Sprite2 getSpriteA(GfxContext gfx) {
      loadFailed = false;
      // Key layout: baseColor in the low bits plus isFixed at bit 35, tintRed from bit 36,
      // useSpriteTint at bit 38, isLit at bit 39 and tintGreen from bit 40. Example: baseColor
      // 1234 with isFixed true, tintRed 1 and everything else off gives 1234 + 2^35 + 2^36.
      long key = ((long)(-1831222463 * tintRed) << 36) + (baseColor * 376140493 + ((isFixed?1L:0L) << 35)) + ((useSpriteTint?1L:0L) << 38) + ((isLit?1L:0L) << 39) + ((long)(tintGreen * 574387313) << 40);
      // A hit returns the cached sprite object itself and leaves loadFailed false.
      Sprite2 cached = (Sprite2)spriteCache.getAndRemoveByKey(key);
      if(null != cached) {
         return cached;
      }

      // A missing frame sets loadFailed and returns null without caching, so the next call tries
      // the archive again.
      BitBuffer2 image = SpriteDecoder2.loadFrameFromGroup(SpriteArchive.archive, baseColor * 376140493, 0);
      if(null == image) {
         loadFailed = true;
         return null;
      }

      // The edits run on the decoded frame in a fixed order: reset, flipBuffer, writeTail, up to
      // two writeShort calls, then setLimit. Each step runs only when its field asks for it,
      // before the frame goes to the toolkit.
      if(useSpriteTint) {
         image.reset();
      }

      if(isLit) {
         image.flipBuffer();
      }

      // A positive tintRed is passed as writeTail's argument. When tintRed is 0 but tintGreen is
      // set, 1 is passed instead, so tintGreen alone still triggers this step.
      if(tintRed * -1831222463 > 0) {
         image.writeTail(tintRed * -1831222463);
      } else if(0 != 574387313 * tintGreen) {
         image.writeTail(1);
      }

      // tintRed of 1 adds writeShort(1); tintRed of 2 or more adds writeShort(16777215) after it
      // as well.
      if(-1831222463 * tintRed >= 1) {
         image.writeShort(1);
      }

      if(tintRed * -1831222463 >= 2) {
         image.writeShort(16777215);
      }

      if(tintGreen * 574387313 != 0) {
         // tintGreen is passed with the top byte forced to 0xff. Example: tintGreen 0x123456 is
         // passed as 0xff123456.
         image.setLimit(0xff000000 | 574387313 * tintGreen);
      }

      // The toolkit turns the frame into a Sprite2, which is cached at 4 bytes per pixel. Example:
      // a 32 x 32 sprite is charged 4096.
      Sprite2 sprite = gfx.getLightBuffer(image, true);
      spriteCache.putWithSize(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, 519304626);
      return sprite;
   }

   /**
    * Same steps as updateRender, wrapped so that a failure carries this method's tag.
    */
   public void updateRenderC(GfxContext gfx, Model model, Matrix matrix, int tick, int dummy) {
      try {
         model.applyTransform(matrix);
         Animation[] animations = model.getAnimations();
         StateNode[] stateNodes = model.getStateNodes();
         if((timedCache == null || timedCache.closing) && (null != animations || stateNodes != null)) {
            timedCache = TimedCache.create(tick, false);
         }

         if(null != timedCache) {
            timedCache.update(gfx, tick, animations, stateNodes, false);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.a(" + ')');
      }
   }

   /**
    * Returns the footprint sprite group for footprintId at footprintSize, footprintAngle and
    * footprintShade, or null when footprintId reads as -1. A miss builds it through the loader and
    * caches it under the packed key.
    */
   public SpriteGroup getFootprint(LocTypeLoader loader, MessageHolder holder, int dummy) {
      try {
         if(-463463243 * footprintId == -1) {
            return null;
         }

         // Each value is cut to 16 bits: size at bit 48, angle at 32, shade at 16 and id at 0.
         // Example: size 2, angle 1, shade 0 and id 500 give 0x00020001000001F4.
         long key = (footprintSize * -1705137747 & 0xffffL) << 48 | (1438521285 * footprintAngle & 0xffffL) << 32 | (-790887217 * footprintShade & 0xffffL) << 16 | footprintId * -463463243 & 0xffffL;
         SpriteGroup footprint = (SpriteGroup)footprintCache.getAndRemoveByKey(key);
         if(footprint == null) {
            footprint = loader.createEntity(footprintId * -463463243, -1705137747 * footprintSize, footprintAngle * 1438521285, footprintShade * -790887217, holder, (byte)-34);
            footprintCache.putSingle(footprint, key);
         }

         return footprint;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.t(" + ')');
      }
   }

   /**
    * Stores cursor for option index, growing actionCursors to index + 1 entries when it is missing
    * or too short.
    */
   public void setActionCursor(int index, int cursor) {
      if(actionCursors == null || actionCursors.length <= index) {
         int[] resized = new int[index + 1];
         if(null != actionCursors) {
            for(int i = 0; i < actionCursors.length; ++i) {
               resized[i] = actionCursors[i];
            }

            // Slots between the old end and index are filled with -1 so that they read as no
            // cursor. Example: length 2 and index 5 give length 6, with slots 2 to 4 set to -1 and
            // slot 5 set to cursor.
            for(int i = actionCursors.length; i < index; ++i) {
               resized[i] = -1;
            }
         }

         actionCursors = resized;
      }

      actionCursors[index] = cursor;
   }

   /**
    * Returns the string param stored under key, or defaultValue when there is no table or no node
    * under key. A stored null string is returned as null.
    */
   public String getStringValue(int key, String defaultValue) {
      if(widgetStore == null) {
         return defaultValue;
      } else {
         ReferenceNode node = (ReferenceNode)widgetStore.removeKeyed(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   /**
    * Same steps as the two-argument setActionCursor, wrapped so that a failure carries this
    * method's tag.
    */
   public void setActionCursor(int index, int cursor, int dummy) {
      try {
         if(actionCursors == null || actionCursors.length <= index) {
            int[] resized = new int[index + 1];
            if(null != actionCursors) {
               for(int i = 0; i < actionCursors.length; ++i) {
                  resized[i] = actionCursors[i];
               }

               for(int i = actionCursors.length; i < index; ++i) {
                  resized[i] = -1;
               }
            }

            actionCursors = resized;
         }

         actionCursors[index] = cursor;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.u(" + ')');
      }
   }

   /** The mask of the widget's sprite that clipped content (minimap, compass) is drawn through: getSpriteMask. */
   public ModelHolder loadResource(GfxContext gfx, byte dummy) {
      return this.getSpriteMask(gfx, dummy);
   }

   /** The widget's sprite, tinted and cached: getSpriteD. */
   public Sprite2 getSprite(GfxContext gfx, byte dummy) {
      return this.getSpriteD(gfx, dummy);
   }

   /** Moves the model's animations and state nodes on to tick under the matrix: updateRenderC. */
   public void animateModel(GfxContext gfx, Model model, Matrix matrix, int tick, int dummy) {
      this.updateRenderC(gfx, model, matrix, tick, dummy);
   }

   /** Same as getSpriteMask (the minimap widget's mask, Container2.drawMinimap). */
   public ModelHolder getModelHolder(GfxContext gfx, byte dummy) {
      return this.getSpriteMask(gfx, dummy);
   }

   /** Same as getSpriteMask (the compass widget's mask, SpriteCache.renderSprite). */
   public ModelHolder getFootprintHolder(GfxContext gfx, byte dummy) {
      return this.getSpriteMask(gfx, dummy);
   }

   /** Same as getSpriteMask (the map widget's clip for filled map areas, ModelDrawer). */
   public ModelHolder getClipMask(GfxContext gfx, byte dummy) {
      return this.getSpriteMask(gfx, dummy);
   }

   /**
    * Builds a clip shape from the outline of sprite baseColor's frame 0, recording for each row
    * where the opaque pixels start and how wide they span. It is cached per component under id and
    * childIndex, and it is rebuilt when the component's sprite changes.
    */
   public ModelHolder getSpriteMask(GfxContext gfx, byte dummy) {
      try {
         // id fills the high 32 bits and childIndex the low 32. Example: id 0x50003 with
         // childIndex 7 gives 0x0005000300000007.
         long key = (long)(-1261100363 * id) << 32 | childIndex * -1110741519 & 0xffffffffL;
         ModelHolder cached = (ModelHolder)maskCache.getAndRemoveByKey(key);
         if(null != cached) {
            // The cached mask remembers the sprite id it was built from, so a component whose
            // baseColor changed drops the stale entry and builds again.
            if(376140493 * baseColor != cached.layer * 1525693401) {
               maskCache.removeByKey(key);
               cached = null;
            }

            if(cached != null) {
               return cached;
            }
         }

         // A missing frame returns null without touching loadFailed or the cache.
         BitBuffer2 image = SpriteDecoder2.loadFrameFromGroup(SpriteArchive.archive, baseColor * 376140493, 0);
         if(image == null) {
            return null;
         }

         // The arrays span the frame's full height. Rows outside the trimmed image keep start 0
         // and width 0.
         int maxWidth = image.getMaxWidth();
         int maxHeight = image.getMaxHeight();
         int[] rowStarts = new int[maxHeight];
         int[] rowWidths = new int[maxHeight];

         // per row, the span between the first and last non-transparent pixel
         for(int row = 0; row < image.getHeight(); ++row) {
            // A row with no non-zero pixel keeps start 0 and end at the image width, so it is
            // recorded as the full row.
            int start = 0;
            int end = image.getWidth();

            for(int column = 0; column < image.getWidth(); ++column) {
               if(image.getPixel(column, row) != 0) {
                  start = column;
                  break;
               }
            }

            // The backward scan stops at start, so end is never left of start and the width is
            // never negative.
            for(int column = image.getWidth() - 1; column >= start; --column) {
               if(image.getPixel(column, row) != 0) {
                  end = column + 1;
                  break;
               }
            }

            // The image offsets move the span into frame coordinates. Example: offsetX 3 and
            // offsetY 2, with row 0's first set pixel at 4 and last at 9, give rowStarts[2] = 7
            // and rowWidths[2] = 6.
            rowStarts[row + image.getOffsetY()] = start + image.getOffsetX();
            rowWidths[row + image.getOffsetY()] = end - start;
         }

         // When the toolkit gives no shape, null is returned and nothing is cached, so the next
         // call rebuilds.
         Bitmap shape = gfx.getColorRef(maxWidth, maxHeight, rowStarts, rowWidths);
         if(shape == null) {
            return null;
         }

         // The mask stores baseColor as its layer, which the staleness test above compares on
         // later calls.
         ModelHolder mask = new ModelHolder(maxWidth, maxHeight, rowWidths, rowStarts, shape, 376140493 * baseColor);
         maskCache.putSingle(mask, key);
         return mask;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.y(" + ')');
      }
   }

   /** A param of the component (the script op's spelling of getStringValue). */
   public String getString(int key, String defaultValue, int dummy) {
      return getStringValue(key, defaultValue);
   }

   /** A param of the component (the script op's spelling of getIntAttrD). */
   public int getInt(int key, int defaultValue, byte dummy) {
      return getIntAttrD(key, defaultValue, dummy);
   }

   /**
    * Returns the int param under key, or defaultValue when there is none; same lookup as
    * getIntAttr, wrapped so that a failure carries this method's tag.
    */
   public int getIntAttrD(int key, int defaultValue, byte dummy) {
      try {
         if(null == widgetStore) {
            return defaultValue;
         } else {
            ObjectNode node = (ObjectNode)widgetStore.removeKeyed(key);
            return null == node?defaultValue:-298834345 * node.value;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.ay(" + ')');
      }
   }

   /**
    * Same steps as updateRender.
    */
   public void updateRenderB(GfxContext gfx, Model model, Matrix matrix, int tick) {
      model.applyTransform(matrix);
      Animation[] animations = model.getAnimations();
      StateNode[] stateNodes = model.getStateNodes();
      if((timedCache == null || timedCache.closing) && (null != animations || stateNodes != null)) {
         timedCache = TimedCache.create(tick, false);
      }

      if(null != timedCache) {
         timedCache.update(gfx, tick, animations, stateNodes, false);
      }
   }

   /**
    * Reads a byte count, then for each entry a type tag: 0 for a 4-byte int, 1 for a string. Any
    * other tag leaves the slot null and reads no payload. A count of 0 returns null and leaves
    * isLoaded unchanged.
    */
   Object[] readObjectArray(ByteReader buffer, int dummy) {
      try {
         int count = buffer.readUnsignedByte((byte)-71);
         if(0 == count) {
            return null;
         } else {
            Object[] values = new Object[count];

            for(int i = 0; i < count; ++i) {
               int valueType = buffer.readUnsignedByte((byte)-43);
               if(0 == valueType) {
                  values[i] = new Integer(buffer.readIntSigned((byte)0));
               } else if(1 == valueType) {
                  values[i] = buffer.readString(-26601221);
               }
            }

            // isLoaded is set for any non-empty list.
            isLoaded = true;
            return values;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.v(" + ')');
      }
   }

   /**
    * Loads interface group groupId into a ScriptContext, reusing group when one is passed. It
    * returns null while the archive has not loaded the group, and the caller then stays unloaded.
    */
   public static ScriptContext decodeGroup(int groupId, int[] keys, ScriptContext group, boolean enabled) {
      if(!FileArchive.archive.isGroupLoaded(groupId, -406207040)) {
         return null;
      }

      // A group with no files gets an empty array, even when group already holds one.
      int count = FileArchive.archive.getFileCount(groupId, -1636982212);
      EntityState[] components;
      if(count == 0) {
         components = new EntityState[0];
      } else if(null == group) {
         components = new EntityState[count];
      } else {
         // A passed group keeps its own component array so that slots decoded earlier survive.
         // This relies on that array having room for count entries.
         components = group.widgets;
      }

      // enabled goes into the context's isDirty flag whether the context is new or reused.
      if(group == null) {
         group = new ScriptContext(enabled, components);
      } else {
         group.widgets = components;
         group.isDirty = enabled;
      }

      // Only empty slots are read, so a second call completes a partly loaded group without
      // decoding any component twice. A slot whose data is null stays empty for the next call.
      for(int i = 0; i < count; ++i) {
         if(null == group.widgets[i]) {
            byte[] data = FileArchive.archive.readFileWithIds(groupId, i, keys, 1718408755);
            if(null != data) {
               EntityState component = group.widgets[i] = new EntityState();
               // id must be set before decode, because decode takes the group bits of id to build
               // parentId. Example: group 548, file 3 gives 548 * 65536 + 3 = 35913731.
               component.id = (i + (groupId << 16)) * -1922942051;
               component.decode(new ByteReader(data), (byte)0);
            }
         }
      }

      return group;
   }

   /**
    * Removes the param under key, unlinking its node; it does nothing when there is no table or no
    * such key.
    */
   public void removeAttr(int key, byte dummy) {
      try {
         if(null != widgetStore) {
            LinkedNode node = widgetStore.removeKeyed(key);
            if(node != null) {
               node.unlinkGuarded(65280);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.aj(" + ')');
      }
   }

   /** Recolour set by a script command: same as setRecolorSrc. */
   public void recolor(int index, short source, short target, int dummy) {
      setRecolorSrc(index, source, target);
   }

   /** Retexture set by a script command: same as setRecolorDst. */
   public void retexture(int index, short source, short target, byte dummy) {
      setRecolorDst(index, source, target);
   }

   /**
    * Sets recolour pair number index. An index of 5 or more is ignored, and both arrays are
    * allocated together at length 5 on first use.
    */
   public void setRecolorSrc(int index, short source, short target) {
      if(index >= 5) {
         return;
      }

      if(sourceColorIds == null) {
         sourceColorIds = new short[5];
         sourceTextureIds = new short[5];
      }

      sourceColorIds[index] = source;
      sourceTextureIds[index] = target;
   }

   /**
    * Same steps as setRecolorDst, wrapped so that a failure carries this method's tag.
    */
   public void setRecolorDstChecked(int index, short source, short target, byte dummy) {
      try {
         if(index >= 5) {
            return;
         }

         if(null == recolorDst) {
            recolorDst = new short[5];
            recolorDstB = new short[5];
         }

         recolorDst[index] = source;
         recolorDstB[index] = target;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.ab(" + ')');
      }
   }

   /**
    * Returns component componentId when childSlot is -1. Otherwise it returns that component's
    * child at childSlot, or null when the component, its children or the slot is missing.
    */
   public static EntityState getComponent(int componentId, int childSlot) {
      EntityState component = EntityState.getComponentById(componentId);
      if(-1 == childSlot) {
         return component;
      }

      return null != component && null != component.children && childSlot < component.children.length?component.children[childSlot]:null;
   }

   /**
    * Returns a component by its full id, loading the group first when needed. The group is the
    * id's high 16 bits.
    */
   public static EntityState getComponentById(int componentId) {
      int groupId = componentId >> 16;
      // ensureLoaded runs only when the group or this widget is absent. If the group is already
      // marked loaded, the second lookup can still return null.
      if(null != ParamTypes.groups[groupId] && ParamTypes.groups[groupId].getWidgetChecked(componentId, 86096250) != null || EntityState.ensureLoaded(groupId, null)) {
         return ParamTypes.groups[groupId].getWidgetChecked(componentId, 578123446);
      }

      return null;
   }

   /**
    * Same lookup as getComponentById.
    */
   public static EntityState getComponentByIdB(int componentId) {
      int groupId = componentId >> 16;
      if(null != ParamTypes.groups[groupId] && ParamTypes.groups[groupId].getWidgetChecked(componentId, -626204806) != null || EntityState.ensureLoaded(groupId, null)) {
         return ParamTypes.groups[groupId].getWidgetChecked(componentId, 285999429);
      }

      return null;
   }

   /**
    * Same steps as setRecolorDst.
    */
   public void putRecolorDst(int index, short source, short target) {
      if(index >= 5) {
         return;
      }

      if(null == recolorDst) {
         recolorDst = new short[5];
         recolorDstB = new short[5];
      }

      recolorDst[index] = source;
      recolorDstB[index] = target;
   }

   /**
    * Builds or fetches the component's model by modelType. Type 1 is a plain model from ModelStore
    * with this component's recolours, cached in modelDataCache. Types 2 and 6 are npc body and
    * head models, 3 and 7 are built by playerBuilder, and 4 is an item model. Any other type
    * returns null.
    */
   public Model getModel(GfxContext gfx, int flags, NpcCache alphaPass, IndexCache sequences, NpcProvider npcSource, ObjectDefinitionLoader items, LocCache locCache, StoreLookup storeLookup, EventHandler events, Lighting lightingState, ModelBuilder2 playerBuilder) {
      loadFailed = false;
      // Type 0, and type 1 with no model id (animIndex -1), return null with loadFailed left
      // false, meaning there is nothing to draw.
      if(-590067947 * modelType == 0) {
         return null;
      }

      if(modelType * -590067947 == 1 && -1723742819 * animIndex == -1) {
         return null;
      }

      if(1 == -590067947 * modelType) {
         // The caller's flags are kept so the returned model can be reset to them at the end. The
         // lighting and recolour bits added below affect only the build and the lookup.
         int originalFlags = flags;
         if(null != lightingState) {
            flags |= lightingState.getFlags((byte)48);
         }

         // CRC-64 over the recolor tables becomes part of the cache key
         long hash = -1L;
         long[] table = ByteReader.crc64Table;
         if(sourceColorIds != null) {
            for(int i = 0; i < sourceColorIds.length; ++i) {
               long step1 = hash >>> 8 ^ table[(int)((hash ^ sourceColorIds[i] >> 8) & 0xffL)];
               long step2 = step1 >>> 8 ^ table[(int)((step1 ^ sourceColorIds[i]) & 0xffL)];
               long step3 = step2 >>> 8 ^ table[(int)((step2 ^ sourceTextureIds[i] >> 8) & 0xffL)];
               hash = step3 >>> 8 ^ table[(int)((step3 ^ sourceTextureIds[i]) & 0xffL)];
            }

            // 0x4000 marks a build that carries recolours and 0x8000 one that carries retextures,
            // so those bits reach the toolkit's build and the rebuild test.
            flags |= 0x4000;
         }

         if(null != recolorDst) {
            for(int i = 0; i < recolorDst.length; ++i) {
               long step1 = hash >>> 8 ^ table[(int)((hash ^ recolorDst[i] >> 8) & 0xffL)];
               long step2 = step1 >>> 8 ^ table[(int)((step1 ^ recolorDst[i]) & 0xffL)];
               long step3 = step2 >>> 8 ^ table[(int)((step2 ^ recolorDstB[i] >> 8) & 0xffL)];
               hash = step3 >>> 8 ^ table[(int)((step3 ^ recolorDstB[i]) & 0xffL)];
            }

            flags |= 0x8000;
         }

         // Packing: toolkit slot at bit 59, model type at 55, model id at 38, and the hash's low
         // 38 bits below. Example: slot 0, type 1 and model id 100 give (1 << 55) | (100 << 38) |
         // (hash & 0x3fffffffff).
         long key = (long)(1436236157 * gfx.slotIndex) << 59 | (long)(modelType * -590067947) << 55 | (long)(-1723742819 * animIndex) << 38 | hash & 0x3fffffffffL;
         Model model = (Model)modelDataCache.getAndRemoveByKey(key);
         // A cached model is rebuilt when gfx.getCellWidth reports a non-zero result for its flags
         // against the wanted ones. getCellHeight then merges the two flag sets so that the
         // rebuilt model covers both.
         if(model == null || gfx.getCellWidth(model.getFlags(), flags) != 0) {
            if(null != model) {
               flags = gfx.getCellHeight(flags, model.getFlags());
            }

            // A missing model file sets loadFailed and returns null, leaving the cache unchanged.
            ModelBuilder builder = ModelBuilder.load(ModelStore.archive, animIndex * -1723742819, 0);
            if(builder == null) {
               loadFailed = true;
               return null;
            }

            // Builders older than version 13 go through convertLegacy(2) before the toolkit sees
            // them.
            if(builder.version < 13) {
               builder.convertLegacy(2);
            }

            // The build takes the current RenderSettings.modelDetail along with the fixed 64 and
            // 768.
            model = gfx.openCursor(builder, flags, RenderSettings.modelDetail * 990536181, 64, 768);
            // Recolours and retextures are applied only to a new build; a cache hit already
            // carries them, because the hash in the key tells the variants apart.
            if(sourceColorIds != null) {
               for(int i = 0; i < sourceColorIds.length; ++i) {
                  model.recolor(sourceColorIds[i], sourceTextureIds[i]);
               }
            }

            if(null != recolorDst) {
               for(int i = 0; i < recolorDst.length; ++i) {
                  model.retexture(recolorDst[i], recolorDstB[i]);
               }
            }

            modelDataCache.putSingle(model, key);
         }

         // With lighting, a copy is lit and returned, so the cached model stays unlit for other
         // callers.
         if(lightingState != null) {
            model = model.copy((byte)1, flags, true);
            lightingState.drawAt(model, 0, -1479779180);
         }

         // Without lighting, the cached instance itself is returned, and this reset changes that
         // shared entry's flags.
         model.setFlags(originalFlags);
         return model;
      }

      // Type 2 builds npc animIndex's model with shader as the per-component override. A null
      // result means data is still missing.
      if(modelType * -590067947 == 2) {
         Model model = npcSource.getDefinition(-1723742819 * animIndex, 1460689560).getModel(gfx, flags, storeLookup, events, lightingState, shader, (short)12277);
         if(null == model) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      // Types 3 and 7 need playerBuilder. Without it they return null with loadFailed left false.
      if(3 == modelType * -590067947) {
         if(playerBuilder == null) {
            return null;
         }

         Model model = playerBuilder.buildSimpleModelCached(gfx, flags, sequences, npcSource, items, storeLookup, events, lightingState, 843416211);
         if(model == null) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      // Type 4 builds item animIndex's model with the fixed 10 and zero extras.
      if(modelType * -590067947 == 4) {
         Model model = items.getDefinition(-1723742819 * animIndex, -654110538).buildModel(gfx, flags, 10, playerBuilder, lightingState, 0, 0, 0, 0, -420461882);
         if(model == null) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      // Type 6 builds npc animIndex's head model with shader as the override.
      if(6 == -590067947 * modelType) {
         Model model = npcSource.getDefinition(-1723742819 * animIndex, 901528712).getHeadModel(gfx, flags, alphaPass, storeLookup, events, lightingState, null, null, null, 0, shader, (byte)-98);
         if(model == null) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      // Type 7 splits animIndex into two 16-bit halves and passes animOffset as well. Example:
      // 0x00030007 gives 3 and 7.
      if(7 == modelType * -590067947) {
         if(playerBuilder == null) {
            return null;
         }

         Model model = playerBuilder.buildComposite(gfx, flags, sequences, locCache, lightingState, animIndex * -1723742819 >>> 16, -1723742819 * animIndex & 0xffff, animOffset * -723901981, (byte)7);
         if(null == model) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      // Types 5 and 8 or more fall through to null.
      return null;
   }

   /**
    * Same lookup as getComponent.
    */
   public static EntityState getComponentB(int componentId, int childSlot) {
      EntityState component = EntityState.getComponentById(componentId);
      if(-1 == childSlot) {
         return component;
      }

      return null != component && null != component.children && childSlot < component.children.length?component.children[childSlot]:null;
   }

   /**
    * Same lookup as the two-argument getStringValue, wrapped so that a failure carries this
    * method's tag.
    */
   public String getStringValue(int key, String defaultValue, int dummy) {
      try {
         if(widgetStore == null) {
            return defaultValue;
         } else {
            ReferenceNode node = (ReferenceNode)widgetStore.removeKeyed(key);
            return node == null?defaultValue:(String)node.value;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.af(" + ')');
      }
   }

   /**
    * Same lookup as getComponent.
    */
   public static EntityState getComponentC(int componentId, int childSlot) {
      EntityState component = EntityState.getComponentById(componentId);
      if(-1 == childSlot) {
         return component;
      }

      return null != component && null != component.children && childSlot < component.children.length?component.children[childSlot]:null;
   }

   /**
    * Same lookup as getComponent.
    */
   public static EntityState getComponentD(int componentId, int childSlot) {
      EntityState component = EntityState.getComponentById(componentId);
      if(-1 == childSlot) {
         return component;
      }

      return null != component && null != component.children && childSlot < component.children.length?component.children[childSlot]:null;
   }

   /**
    * Returns true when group groupId is ready, decoding it on first use. The loaded mark is set
    * only after decodeGroup returns a context, so a group the archive has not fetched yet is
    * retried on the next call.
    */
   public static boolean ensureLoaded(int groupId, int[] keys) {
      if(Flags.loaded[groupId]) {
         return true;
      } else {
         // The existing context is passed in so that a partial group is completed. A null result
         // overwrites the slot with null.
         ParamTypes.groups[groupId] = decodeGroup(groupId, keys, ParamTypes.groups[groupId], false);
         if(ParamTypes.groups[groupId] == null) {
            return false;
         } else {
            Flags.loaded[groupId] = true;
            return true;
         }
      }
   }

   /**
    * Same steps as ensureLoaded.
    */
   public static boolean ensureLoadedB(int groupId, int[] keys) {
      if(Flags.loaded[groupId]) {
         return true;
      } else {
         ParamTypes.groups[groupId] = decodeGroup(groupId, keys, ParamTypes.groups[groupId], false);
         if(ParamTypes.groups[groupId] == null) {
            return false;
         } else {
            Flags.loaded[groupId] = true;
            return true;
         }
      }
   }

   /**
    * Replaces the string param under key. Unlike setIntAttr it unlinks any old node and puts a new
    * one, wrapped so that a failure carries this method's tag.
    */
   public void setStringAttr(int key, String value, int dummy) {
      try {
         if(widgetStore == null) {
            widgetStore = new NodeHashTable(16);
            widgetStore.put(new ReferenceNode(value), key);
            return;
         }

         ReferenceNode node = (ReferenceNode)widgetStore.removeKeyed(key);
         if(null != node) {
            node.unlink(65280);
         }

         widgetStore.put(new ReferenceNode(value), key);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.ah(" + ')');
      }
   }

   /**
    * Returns the group context of componentId's high 16 bits without loading it, so it is null for
    * a group not yet loaded or already released.
    */
   public static ScriptContext getGroup(int componentId) {
      return ParamTypes.groups[componentId >> 16];
   }

   /**
    * Drops a group that is no longer marked loaded. Id -1 and groups still marked are left as they
    * are.
    */
   public static void releaseWidgetGroup(int groupId) {
      if(-1 == groupId) {
         return;
      }

      if(Flags.loaded[groupId]) {
         return;
      }

      // The archive's data for the group goes first, then the context, so a later ensureLoaded
      // must fetch and decode it all again.
      FileArchive.archive.clearGroupData(groupId);
      ParamTypes.groups[groupId] = null;
      // Its components leave the interface walk's mouse-over set too (client.processRegionUpdate).
      client.mouseOverComponents.removeIf(c -> ((EntityState) c).id * -1261100363 >>> 16 == groupId);
   }

   /**
    * Same steps as releaseSlot.
    */
   public static void releaseSlotB(int groupId) {
      Flags.loaded[groupId] = false;
      releaseWidgetGroup(groupId);
   }

   /**
    * The painter of this widget's font (file altSoundId, monochrome per fontMonochrome), null while
    * it is missing; loadFailed records that.
    */
   public RenderPass getTextPainter(SurfaceCache cache, ResourceDecoder decoder, int dummy) {
      try {
         RenderPass painter = (RenderPass)cache.loadFont(decoder, -1428089601 * altSoundId, true, fontMonochrome, dummy);
         loadFailed = painter == null;
         return painter;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "EntityState.getTextPainter(" + ')');
      }
   }

   /** Same as getTextPainter. */
   public RenderPass resolveRenderer(SurfaceCache cache, ResourceDecoder decoder, int dummy) {
      return getTextPainter(cache, decoder, dummy);
   }

   /**
    * Same as getTextPainter but through getFontMetrics with false in place of true; loadFailed
    * records whether the result was null.
    */
   public RenderPass loadFontMetrics(SurfaceCache cache, ResourceDecoder decoder, int dummy) {
      try {
         RenderPass metrics = (RenderPass)cache.getFontMetrics(decoder, -1428089601 * altSoundId, false, fontMonochrome, -2091079830);
         loadFailed = metrics == null;
         return metrics;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.i(" + ')');
      }
   }

   /**
    * Same steps as releaseSlot.
    */
   public static void releaseSlotC(int groupId) {
      Flags.loaded[groupId] = false;
      releaseWidgetGroup(groupId);
   }

   /**
    * Same steps as releaseSlot.
    */
   public static void releaseSlotD(int groupId) {
      Flags.loaded[groupId] = false;
      releaseWidgetGroup(groupId);
   }

   /**
    * Same as the wrapped readIntArray: count byte, then ints, with 0 giving null.
    */
   int[] readIntArray(ByteReader buffer) {
      int count = buffer.readUnsignedByte((byte)-31);
      if(0 == count) {
         return null;
      } else {
         int[] values = new int[count];

         for(int i = 0; i < count; ++i) {
            values[i] = buffer.readIntSigned((byte)0);
         }

         return values;
      }
   }

   /**
    * Reads one component from its file. The order of fields is fixed by the stream, so every read
    * below must stay in place: header, layout, type block, key bindings, options and cursors, drag
    * and target data, params, handler lists and trigger lists.
    */
   void decode(ByteReader buffer) {
      // A version byte of 255 marks the old format and becomes -1. Later tests read version >= 0,
      // >= 2 and >= 3 as newer layouts.
      int version = buffer.readUnsignedByte((byte)67);
      if(version == 255) {
         version = -1;
      }

      // A type byte with bit 0x80 set is followed by a name string, and the type is its low 7
      // bits. Example: 0x85 gives type 5 plus a name.
      type = buffer.readUnsignedByte((byte)9) * 2063320723;
      if(0 != (1175734171 * type & 0x80)) {
         type = 2063320723 * (1175734171 * type & 0x7f);
         name = buffer.readString(-26601221);
      }

      contentType = buffer.readShort(714584312) * -1452258897;
      baseX = buffer.readShortOffset((byte)83) * -1388982577;
      baseY = buffer.readShortOffset((byte)68) * 426806981;
      baseWidth = buffer.readShort(-1913045078) * -1970196065;
      baseHeight = buffer.readShort(-1150032480) * -210369173;
      widthMode = buffer.readSignedByte(-1998635041);
      heightMode = buffer.readSignedByte(1708872123);
      xPositionMode = buffer.readSignedByte(301363906);
      yPositionMode = buffer.readSignedByte(1056842545);
      // 65535 means no parent and restores the constructor's value. Any other value is a file
      // index within this component's own group. Example: id 35913731 (group 548) and a parent
      // index of 0 give 35913728.
      parentId = buffer.readShort(-1098829986) * 1786556877;
      if(parentId * -1865964795 == 65535) {
         parentId = -1786556877;
      } else {
         parentId = ((id * -1261100363 & ~0xffff) + -1865964795 * parentId) * 1786556877;
      }

      // Bit 0 is hidden, and bit 1 is noClickThrough from version 0 on.
      int flags = buffer.readUnsignedByte((byte)6);
      hidden = (flags & 1) != 0;
      if(version >= 0) {
         noClickThrough = (flags & 2) != 0;
      }

      // Containers (type 0) carry their scroll size.
      if(type * 1175734171 == 0) {
         scrollWidth = buffer.readShort(-588138820) * 1909579201;
         scrollHeight = buffer.readShort(-2124565548) * -109158679;
         if(version < 0) {
            noClickThrough = buffer.readUnsignedByte((byte)-73) == 1;
         }
      }

      // Sprite widgets (type 5): sprite id, angle, a flags byte (bit 0 tiling, bit 1 isFixed),
      // transparency, the two tint values, two flag bytes and a colour. spriteClickable follows
      // only from version 3.
      if(type * 1175734171 == 5) {
         baseColor = buffer.readIntSigned((byte)0) * -829044219;
         spriteAngle = buffer.readShort(246021712) * -2069298199;
         int spriteFlags = buffer.readUnsignedByte((byte)5);
         spriteTiling = (spriteFlags & 1) != 0;
         isFixed = 0 != (spriteFlags & 2);
         transparency = buffer.readUnsignedByte((byte)-48) * 1517874295;
         tintRed = buffer.readUnsignedByte((byte)-69) * 1060949185;
         tintGreen = buffer.readIntSigned((byte)0) * 2054737041;
         useSpriteTint = buffer.readUnsignedByte((byte)-14) == 1;
         isLit = buffer.readUnsignedByte((byte)96) == 1;
         color = buffer.readIntSigned((byte)0) * -1540120825;
         if(version >= 3) {
            spriteClickable = buffer.readUnsignedByte((byte)-75) == 1;
         }
      }

      // Model widgets (type 6) are given the same modelType the constructor sets, then model id, a
      // flags byte and the transform block.
      if(type * 1175734171 == 6) {
         modelType = 1401081917;
         animIndex = buffer.readSmartNullable(-641574297) * -818026315;
         // Bit 0 selects the rotation layout, bit 1 orthographic, bit 2 modelHasDepth and bit 3
         // modelHasOverlay.
         int modelFlags = buffer.readUnsignedByte((byte)-58);
         int hasRotation = (modelFlags & 1) == 1 ? 1 : 0;
         orthographic = (modelFlags & 2) == 2;
         modelHasDepth = (modelFlags & 4) == 4;
         modelHasOverlay = 8 == (modelFlags & 8);
         // Bit 0 wins over bit 1. That layout reads two offsets, three angles and a zoom, while
         // the orthographic one adds modelOffsetZ and reads zoom with readShortOffset. With
         // neither bit set, no transform bytes are read.
         if(hasRotation != 0) {
            modelOffsetX = buffer.readShortOffset((byte)118) * 1999477537;
            modelOffsetY = buffer.readShortOffset((byte)106) * -826138245;
            modelAngleX = buffer.readShort(1221749028) * -1929950341;
            modelAngleY = buffer.readShort(674152415) * -447885351;
            modelAngleZ = buffer.readShort(-892087891) * 2109158305;
            modelZoom = buffer.readShort(-1954602184) * -884651751;
         } else if(orthographic) {
            modelOffsetX = buffer.readShortOffset((byte)114) * 1999477537;
            modelOffsetY = buffer.readShortOffset((byte)5) * -826138245;
            modelOffsetZ = buffer.readShortOffset((byte)43) * 500231035;
            modelAngleX = buffer.readShort(-2006624924) * -1929950341;
            modelAngleY = buffer.readShort(1418611781) * -447885351;
            modelAngleZ = buffer.readShort(-1101666784) * 2109158305;
            modelZoom = buffer.readShortOffset((byte)88) * -884651751;
         }

         modelAnimation = buffer.readSmartNullable(-625668859) * -1347635577;
         // Size overrides are present only for non-zero width and height modes, so the modes read
         // earlier decide the byte count.
         if(0 != widthMode) {
            modelWidth = buffer.readShort(1393418209) * -1092203881;
         }

         if(0 != heightMode) {
            modelHeight = buffer.readShort(-796878609) * -1015051859;
         }
      }

      // Text widgets (type 4): font id into altSoundId, then fontMonochrome from version 2, text,
      // spacing, alignments, shadow, colour, transparency, and maxLines from version 0.
      if(4 == type * 1175734171) {
         altSoundId = buffer.readSmartNullable(573144004) * 1013312255;
         if(version >= 2) {
            fontMonochrome = buffer.readUnsignedByte((byte)72) == 1;
         }

         text = buffer.readString(-26601221);
         lineSpacing = buffer.readUnsignedByte((byte)-2) * -684099267;
         textHorizontalAlign = buffer.readUnsignedByte((byte)12) * -897954991;
         textVerticalAlign = buffer.readUnsignedByte((byte)112) * -1578495089;
         textShadow = buffer.readUnsignedByte((byte)-18) == 1;
         color = buffer.readIntSigned((byte)0) * -1540120825;
         transparency = buffer.readUnsignedByte((byte)-18) * 1517874295;
         if(version >= 0) {
            maxLines = buffer.readUnsignedByte((byte)-25) * -1974426007;
         }
      }

      // Rectangles (type 3): colour, filled and transparency.
      if(type * 1175734171 == 3) {
         color = buffer.readIntSigned((byte)0) * -1540120825;
         filled = buffer.readUnsignedByte((byte)-88) == 1;
         transparency = buffer.readUnsignedByte((byte)3) * 1517874295;
      }

      // Lines (type 9): width, colour and mirroring.
      if(9 == type * 1175734171) {
         lineWidth = buffer.readUnsignedByte((byte)-47) * -340448303;
         color = buffer.readIntSigned((byte)0) * -1540120825;
         lineMirrored = buffer.readUnsignedByte((byte)60) == 1;
      }

      int clickMask = buffer.readMediumBE(-728070075);
      // Key bindings run until a zero entry byte; the arrays are made only when there is at least
      // one binding.
      int keyEntry = buffer.readUnsignedByte((byte)21);
      if(keyEntry != 0) {
         keyModifiers = new byte[11][];
         keyDelays = new byte[11][];
         keyCodes = new int[11];
         keyTimers = new int[11];

         for(; keyEntry != 0; keyEntry = buffer.readUnsignedByte((byte)112)) {
            // The high nibble of the entry byte is slot + 1, and its low nibble with the next byte
            // forms a 12-bit code. Example: entry 0x21 followed by 0x0A gives slot 1 and code
            // 0x10A (266).
            int slot = (keyEntry >> 4) - 1;
            int keyCode = (keyEntry << 8 | buffer.readUnsignedByte((byte)-22)) & 0xfff;
            if(keyCode == 4095) {
               keyCode = -1;
            }

            // Any non-zero modifier sets hasKeyModifiers; the delay byte follows the modifier.
            byte modifier = buffer.readSignedByte(-87818606);
            if(0 != modifier) {
               hasKeyModifiers = true;
            }

            byte delay = buffer.readSignedByte(-776993660);
            keyCodes[slot] = keyCode;
            keyModifiers[slot] = new byte[]{modifier};
            keyDelays[slot] = new byte[]{delay};
         }
      }

      targetVerb = buffer.readString(-26601221);
      // The low nibble is the option count and the high nibble the cursor count. Example: 0x23
      // gives 3 option strings and 2 cursor entries.
      int actionInfo = buffer.readUnsignedByte((byte)-44);
      int actionCount = actionInfo & 0xf;
      int cursorCount = actionInfo >> 4;
      if(actionCount > 0) {
         actions = new String[actionCount];

         for(int i = 0; i < actionCount; ++i) {
            actions[i] = buffer.readString(-26601221);
         }
      }

      // The first cursor entry sizes the array to its index + 1 with all slots at -1, then stores
      // its value. A second entry reuses that array.
      if(cursorCount > 0) {
         int index = buffer.readUnsignedByte((byte)98);
         actionCursors = new int[index + 1];

         for(int i = 0; i < actionCursors.length; ++i) {
            actionCursors[i] = -1;
         }

         actionCursors[index] = buffer.readShort(1273628065);
      }

      if(cursorCount > 1) {
         int index = buffer.readUnsignedByte((byte)-19);
         actionCursors[index] = buffer.readShort(-340032414);
      }

      // An empty target name is kept as null.
      targetName = buffer.readString(-26601221);
      if(targetName.equals("")) {
         targetName = null;
      }

      dragDeadZone = buffer.readUnsignedByte((byte)-13) * 1220886925;
      dragDeadTime = buffer.readUnsignedByte((byte)-48) * 1138886703;
      dragRenderMode = buffer.readUnsignedByte((byte)-8) * 1351407709;
      targetAction = buffer.readString(-26601221);
      int overCursor = -1;
      // The three cursor shorts are present only when extractTypeBits finds bits set in the click
      // mask. A value of 65535 means none and restores each field's constructor default.
      if(ObjectDefinition2.extractTypeBits(clickMask, 1523363639) != 0) {
         overCursor = buffer.readShort(1458681513);
         if(65535 == overCursor) {
            overCursor = -1;
         }

         leaveCursor = buffer.readShort(-789302302) * -1455909423;
         if(leaveCursor * -404495567 == 65535) {
            leaveCursor = 1455909423;
         }

         targetCursor = buffer.readShort(-939316874) * 169948013;
         if(65535 == targetCursor * 125423205) {
            targetCursor = -169948013;
         }
      }

      // hoverCursor is present from version 0 on; 65535 again means none.
      if(version >= 0) {
         hoverCursor = buffer.readShort(-492961798) * 661546997;
         if(179948637 * hoverCursor == 65535) {
            hoverCursor = -661546997;
         }
      }

      settings = new ModeFlags(clickMask, overCursor);
      // From version 0 on, the int params come first (3-byte key, 4-byte value), then the string
      // params. Each is put straight into the table, creating it on the first one.
      if(version >= 0) {
         int intParamCount = buffer.readUnsignedByte((byte)8);

         for(int i = 0; i < intParamCount; ++i) {
            int paramKey = buffer.readMediumBE(-1525885079);
            int paramValue = buffer.readIntSigned((byte)0);
            if(widgetStore == null) {
               widgetStore = new NodeHashTable(16);
            }

            widgetStore.put(new ObjectNode(paramValue), paramKey);
         }

         int stringParamCount = buffer.readUnsignedByte((byte)31);

         for(int i = 0; i < stringParamCount; ++i) {
            int paramKey = buffer.readMediumBE(-1587116891);
            String paramValue = buffer.readCStringChecked(-1350468790);
            if(widgetStore == null) {
               widgetStore = new NodeHashTable(16);
            }

            widgetStore.put(new ReferenceNode(paramValue), paramKey);
         }
      }

      // The handler lists follow in a fixed order, each read by readObjectArray. The old format
      // has no onMouseRepeat between onOp and onClick.
      onLoad = readObjectArray(buffer, -1095239553);
      onMouseOver = readObjectArray(buffer, -1826132372);
      onMouseLeave = readObjectArray(buffer, -1451625644);
      onTargetLeave = readObjectArray(buffer, -746634259);
      onTargetEnter = readObjectArray(buffer, 696951288);
      onVarTransmit = readObjectArray(buffer, 2121879391);
      onInvTransmit = readObjectArray(buffer, -728088903);
      onStatTransmit = readObjectArray(buffer, 1351258576);
      onTimer = readObjectArray(buffer, 1996931017);
      onOp = readObjectArray(buffer, -450828905);
      if(version >= 0) {
         onMouseRepeat = readObjectArray(buffer, -652471224);
      }

      onClick = readObjectArray(buffer, 1180608994);
      onClickRepeat = readObjectArray(buffer, -1648287144);
      onRelease = readObjectArray(buffer, -1980000436);
      onHold = readObjectArray(buffer, 1492948524);
      onDrag = readObjectArray(buffer, 601116004);
      onDragComplete = readObjectArray(buffer, 1583190554);
      onScrollWheel = readObjectArray(buffer, -340055738);
      onChatTransmit = readObjectArray(buffer, 33902500);
      onVarcTransmit = readObjectArray(buffer, -793381594);
      onVarcstrTransmit = readObjectArray(buffer, -1680883310);
      // Five trigger id lists close the component, in the same order as their transmit lists
      // above.
      varTransmitTriggers = readIntArray(buffer, (byte)6);
      invTransmitTriggers = readIntArray(buffer, (byte)6);
      statTransmitTriggers = readIntArray(buffer, (byte)6);
      varcTransmitTriggers = readIntArray(buffer, (byte)6);
      varcstrTransmitTriggers = readIntArray(buffer, (byte)6);
   }

   /**
    * Same as readIntArray(ByteReader).
    */
   int[] readIntArrayB(ByteReader buffer) {
      int count = buffer.readUnsignedByte((byte)-37);
      if(0 == count) {
         return null;
      } else {
         int[] values = new int[count];

         for(int i = 0; i < count; ++i) {
            values[i] = buffer.readIntSigned((byte)0);
         }

         return values;
      }
   }

   /**
    * Same as readIntArray(ByteReader).
    */
   int[] readIntArrayC(ByteReader buffer) {
      int count = buffer.readUnsignedByte((byte)-63);
      if(0 == count) {
         return null;
      } else {
         int[] values = new int[count];

         for(int i = 0; i < count; ++i) {
            values[i] = buffer.readIntSigned((byte)0);
         }

         return values;
      }
   }

   /**
    * Same as readIntArray(ByteReader).
    */
   int[] readIntArrayD(ByteReader buffer) {
      int count = buffer.readUnsignedByte((byte)36);
      if(0 == count) {
         return null;
      } else {
         int[] values = new int[count];

         for(int i = 0; i < count; ++i) {
            values[i] = buffer.readIntSigned((byte)0);
         }

         return values;
      }
   }

   /**
    * Sets each default that decode may leave untouched, so a field that is absent from the
    * component's type or format version keeps the value set here.
    */
   public EntityState() {
      this.heightMode = 0;
      this.baseX = 0;
      this.baseY = 0;
      this.baseWidth = 0;
      this.baseHeight = 0;
      this.height = 0;
      this.x = 0;
      this.y = 0;
      this.width = 0;
      this.animSpeed = 2049148125;
      this.stateIndex = -1103224757;
      this.parentId = -1786556877;
      this.hidden = false;
      this.leaveCursor = 1455909423;
      this.targetCursor = -169948013;
      this.hoverCursor = -661546997;
      this.noClickThrough = false;
      this.scrollX = 0;
      this.scrollY = 0;
      this.scrollWidth = 0;
      this.scrollHeight = 0;
      this.color = 0;
      this.filled = false;
      this.transparency = 0;
      this.lineWidth = -340448303;
      this.lineMirrored = false;
      this.baseColor = 829044219;
      this.spriteAngle = 0;
      this.spriteTiling = false;
      this.tintRed = 0;
      this.tintGreen = 0;
      this.isFixed = false;
      this.spriteClickable = true;
      this.modelType = 1401081917;
      this.animOffset = -1194470347;
      this.layerIndex = 0;
      this.modelFrame = 0;
      this.modelAngleX = 0;
      this.modelAngleY = 0;
      this.modelAngleZ = 0;
      this.modelOffsetX = 0;
      this.modelOffsetY = 0;
      this.modelOffsetZ = 0;
      this.modelZoom = 1729138116;
      this.modelWidth = 0;
      this.modelHeight = 0;
      this.modelHasDepth = false;
      this.modelHasOverlay = false;
      this.timeSinceUse = -159012810;
      this.modelDirty = false;
      this.altSoundId = -1013312255;
      this.fontMonochrome = true;
      this.text = "";
      this.lineSpacing = 0;
      this.textHorizontalAlign = 0;
      this.textVerticalAlign = 0;
      this.textShadow = false;
      this.maxLines = 0;
      this.textWrapped = false;
      this.settings = ModeFlags.EMPTY;
      this.hasKeyModifiers = false;
      this.targetVerb = "";
      this.dragTargetId = -1970412701;
      this.dragParent = null;
      this.dragDeadZone = 0;
      this.dragDeadTime = 0;
      // The drag mode starts from the static defaultDragMode, which is 0 unless changed elsewhere.
      this.dragRenderMode = -1474291129 * defaultDragMode;
      this.targetAction = "";
      this.isLoaded = false;
      this.itemId = -1852477337;
      this.cursorFrame = 0;
      this.tooltip = null;
      this.hasHook = false;
      this.footprintId = 353832547;
      this.resourceId = -693836515;
      this.imageId = 757195783;
      this.modelAnimation = 1347635577;
      this.redrawPending = false;
      this.renderedLastFrame = false;
      this.lastTransmitCycle = 391053345;
      this.varTransmitCount = 0;
      this.invTransmitCount = 0;
      this.statTransmitCount = 0;
      this.varcTransmitCount = 0;
      this.varcstrTransmitCount = 0;
      this.stockTransmitCount = 0;
      // -1 until WidgetRenderer first reaches the entry.
      this.boundsIndex = -1193534683;
      this.lastDrawCycle = 1483440275;
   }

   /**
    * Same as readIntArray(ByteReader).
    */
   int[] readIntArrayE(ByteReader buffer) {
      int count = buffer.readUnsignedByte((byte)-48);
      if(0 == count) {
         return null;
      } else {
         int[] values = new int[count];

         for(int i = 0; i < count; ++i) {
            values[i] = buffer.readIntSigned((byte)0);
         }

         return values;
      }
   }

   /**
    * Same steps and key as getSpriteA.
    */
   public Sprite2 getSpriteB(GfxContext gfx) {
      loadFailed = false;
      long key = ((long)(-1831222463 * tintRed) << 36) + (baseColor * 376140493 + ((isFixed?1L:0L) << 35)) + ((useSpriteTint?1L:0L) << 38) + ((isLit?1L:0L) << 39) + ((long)(tintGreen * 574387313) << 40);
      Sprite2 cached = (Sprite2)spriteCache.getAndRemoveByKey(key);
      if(null != cached) {
         return cached;
      }

      BitBuffer2 image = SpriteDecoder2.loadFrameFromGroup(SpriteArchive.archive, baseColor * 376140493, 0);
      if(null == image) {
         loadFailed = true;
         return null;
      }

      if(useSpriteTint) {
         image.reset();
      }

      if(isLit) {
         image.flipBuffer();
      }

      if(tintRed * -1831222463 > 0) {
         image.writeTail(tintRed * -1831222463);
      } else if(0 != 574387313 * tintGreen) {
         image.writeTail(1);
      }

      if(-1831222463 * tintRed >= 1) {
         image.writeShort(1);
      }

      if(tintRed * -1831222463 >= 2) {
         image.writeShort(16777215);
      }

      if(tintGreen * 574387313 != 0) {
         image.setLimit(0xff000000 | 574387313 * tintGreen);
      }

      Sprite2 sprite = gfx.getLightBuffer(image, true);
      spriteCache.putWithSize(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, 2103485066);
      return sprite;
   }

   /**
    * Same lookup as getIntAttr.
    */
   public int getIntAttrB(int key, int defaultValue) {
      if(null == widgetStore) {
         return defaultValue;
      } else {
         ObjectNode node = (ObjectNode)widgetStore.removeKeyed(key);
         return null == node?defaultValue:-298834345 * node.value;
      }
   }

   /**
    * Same steps as decodeGroup.
    */
   public static ScriptContext decodeGroupB(int groupId, int[] keys, ScriptContext group, boolean enabled) {
      if(!FileArchive.archive.isGroupLoaded(groupId, -406207040)) {
         return null;
      }

      int count = FileArchive.archive.getFileCount(groupId, -568538560);
      EntityState[] components;
      if(count == 0) {
         components = new EntityState[0];
      } else if(null == group) {
         components = new EntityState[count];
      } else {
         components = group.widgets;
      }

      if(group == null) {
         group = new ScriptContext(enabled, components);
      } else {
         group.widgets = components;
         group.isDirty = enabled;
      }

      for(int i = 0; i < count; ++i) {
         if(null == group.widgets[i]) {
            byte[] data = FileArchive.archive.readFileWithIds(groupId, i, keys, -2123469446);
            if(null != data) {
               EntityState component = group.widgets[i] = new EntityState();
               component.id = (i + (groupId << 16)) * -1922942051;
               component.decode(new ByteReader(data), (byte)0);
            }
         }
      }

      return group;
   }

   /**
    * Same as the three-argument loadDataStream without the wrapper.
    */
   public TextMeasurer loadDataStream(SurfaceCache cache, ResourceDecoder decoder) {
      TextMeasurer stream = cache.getFile(decoder, altSoundId * -1428089601, (byte)3);
      loadFailed = stream == null;
      return stream;
   }

   /**
    * Same steps as the eleven-argument getModel, wrapped so that a failure carries this method's
    * tag.
    */
   public Model getModel(GfxContext gfx, int flags, NpcCache alphaPass, IndexCache sequences, NpcProvider npcSource, ObjectDefinitionLoader items, LocCache locCache, StoreLookup storeLookup, EventHandler events, Lighting lightingState, ModelBuilder2 playerBuilder, byte dummy) {
      try {
         loadFailed = false;
         if(-590067947 * modelType == 0) {
            return null;
         }

         if(modelType * -590067947 == 1 && -1723742819 * animIndex == -1) {
            return null;
         }

         if(1 == -590067947 * modelType) {
            int originalFlags = flags;
            if(null != lightingState) {
               flags |= lightingState.getFlags((byte)11);
            }

            long hash = -1L;
            long[] table = ByteReader.crc64Table;
            if(sourceColorIds != null) {
               for(int i = 0; i < sourceColorIds.length; ++i) {
                  long step1 = hash >>> 8 ^ table[(int)((hash ^ sourceColorIds[i] >> 8) & 0xffL)];
                  long step2 = step1 >>> 8 ^ table[(int)((step1 ^ sourceColorIds[i]) & 0xffL)];
                  long step3 = step2 >>> 8 ^ table[(int)((step2 ^ sourceTextureIds[i] >> 8) & 0xffL)];
                  hash = step3 >>> 8 ^ table[(int)((step3 ^ sourceTextureIds[i]) & 0xffL)];
               }

               flags |= 0x4000;
            }

            if(null != recolorDst) {
               for(int i = 0; i < recolorDst.length; ++i) {
                  long step1 = hash >>> 8 ^ table[(int)((hash ^ recolorDst[i] >> 8) & 0xffL)];
                  long step2 = step1 >>> 8 ^ table[(int)((step1 ^ recolorDst[i]) & 0xffL)];
                  long step3 = step2 >>> 8 ^ table[(int)((step2 ^ recolorDstB[i] >> 8) & 0xffL)];
                  hash = step3 >>> 8 ^ table[(int)((step3 ^ recolorDstB[i]) & 0xffL)];
               }

               flags |= 0x8000;
            }

            long key = (long)(1436236157 * gfx.slotIndex) << 59 | (long)(modelType * -590067947) << 55 | (long)(-1723742819 * animIndex) << 38 | hash & 0x3fffffffffL;
            Model model = (Model)modelDataCache.getAndRemoveByKey(key);
            if(model == null || gfx.getCellWidth(model.getFlags(), flags) != 0) {
               if(null != model) {
                  flags = gfx.getCellHeight(flags, model.getFlags());
               }

               ModelBuilder builder = ModelBuilder.load(ModelStore.archive, animIndex * -1723742819, 0);
               if(builder == null) {
                  loadFailed = true;
                  return null;
               }

               if(builder.version < 13) {
                  builder.convertLegacy(2);
               }

               model = gfx.openCursor(builder, flags, RenderSettings.modelDetail * 990536181, 64, 768);
               if(sourceColorIds != null) {
                  for(int i = 0; i < sourceColorIds.length; ++i) {
                     model.recolor(sourceColorIds[i], sourceTextureIds[i]);
                  }
               }

               if(null != recolorDst) {
                  for(int i = 0; i < recolorDst.length; ++i) {
                     model.retexture(recolorDst[i], recolorDstB[i]);
                  }
               }

               modelDataCache.putSingle(model, key);
            }

            if(lightingState != null) {
               model = model.copy((byte)1, flags, true);
               lightingState.drawAt(model, 0, 1574171364);
            }

            model.setFlags(originalFlags);
            return model;
         }

         if(modelType * -590067947 == 2) {
            Model model = npcSource.getDefinition(-1723742819 * animIndex, 885199696).getModel(gfx, flags, storeLookup, events, lightingState, shader, (short)24548);
            if(null == model) {
               loadFailed = true;
               return null;
            }

            return model;
         }

         if(3 == modelType * -590067947) {
            if(playerBuilder == null) {
               return null;
            }

            Model model = playerBuilder.buildSimpleModelCached(gfx, flags, sequences, npcSource, items, storeLookup, events, lightingState, 134775846);
            if(model == null) {
               loadFailed = true;
               return null;
            }

            return model;
         }

         if(modelType * -590067947 == 4) {
            Model model = items.getDefinition(-1723742819 * animIndex, -830663968).buildModel(gfx, flags, 10, playerBuilder, lightingState, 0, 0, 0, 0, -420461882);
            if(model == null) {
               loadFailed = true;
               return null;
            }

            return model;
         }

         if(6 == -590067947 * modelType) {
            Model model = npcSource.getDefinition(-1723742819 * animIndex, 1718986976).getHeadModel(gfx, flags, alphaPass, storeLookup, events, lightingState, null, null, null, 0, shader, (byte)6);
            if(model == null) {
               loadFailed = true;
               return null;
            }

            return model;
         }

         if(7 == modelType * -590067947) {
            if(playerBuilder == null) {
               return null;
            }

            Model model = playerBuilder.buildComposite(gfx, flags, sequences, locCache, lightingState, animIndex * -1723742819 >>> 16, -1723742819 * animIndex & 0xffff, animOffset * -723901981, (byte)19);
            if(null == model) {
               loadFailed = true;
               return null;
            }

            return model;
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.s(" + ')');
      }
   }

   /**
    * Same steps as getModel.
    */
   public Model getModelB(GfxContext gfx, int flags, NpcCache alphaPass, IndexCache sequences, NpcProvider npcSource, ObjectDefinitionLoader items, LocCache locCache, StoreLookup storeLookup, EventHandler events, Lighting lightingState, ModelBuilder2 playerBuilder) {
      loadFailed = false;
      if(-590067947 * modelType == 0) {
         return null;
      }

      if(modelType * -590067947 == 1 && -1723742819 * animIndex == -1) {
         return null;
      }

      if(1 == -590067947 * modelType) {
         int originalFlags = flags;
         if(null != lightingState) {
            flags |= lightingState.getFlags((byte)124);
         }

         long hash = -1L;
         long[] table = ByteReader.crc64Table;
         if(sourceColorIds != null) {
            for(int i = 0; i < sourceColorIds.length; ++i) {
               long step1 = hash >>> 8 ^ table[(int)((hash ^ sourceColorIds[i] >> 8) & 0xffL)];
               long step2 = step1 >>> 8 ^ table[(int)((step1 ^ sourceColorIds[i]) & 0xffL)];
               long step3 = step2 >>> 8 ^ table[(int)((step2 ^ sourceTextureIds[i] >> 8) & 0xffL)];
               hash = step3 >>> 8 ^ table[(int)((step3 ^ sourceTextureIds[i]) & 0xffL)];
            }

            flags |= 0x4000;
         }

         if(null != recolorDst) {
            for(int i = 0; i < recolorDst.length; ++i) {
               long step1 = hash >>> 8 ^ table[(int)((hash ^ recolorDst[i] >> 8) & 0xffL)];
               long step2 = step1 >>> 8 ^ table[(int)((step1 ^ recolorDst[i]) & 0xffL)];
               long step3 = step2 >>> 8 ^ table[(int)((step2 ^ recolorDstB[i] >> 8) & 0xffL)];
               hash = step3 >>> 8 ^ table[(int)((step3 ^ recolorDstB[i]) & 0xffL)];
            }

            flags |= 0x8000;
         }

         long key = (long)(1436236157 * gfx.slotIndex) << 59 | (long)(modelType * -590067947) << 55 | (long)(-1723742819 * animIndex) << 38 | hash & 0x3fffffffffL;
         Model model = (Model)modelDataCache.getAndRemoveByKey(key);
         if(model == null || gfx.getCellWidth(model.getFlags(), flags) != 0) {
            if(null != model) {
               flags = gfx.getCellHeight(flags, model.getFlags());
            }

            ModelBuilder builder = ModelBuilder.load(ModelStore.archive, animIndex * -1723742819, 0);
            if(builder == null) {
               loadFailed = true;
               return null;
            }

            if(builder.version < 13) {
               builder.convertLegacy(2);
            }

            model = gfx.openCursor(builder, flags, RenderSettings.modelDetail * 990536181, 64, 768);
            if(sourceColorIds != null) {
               for(int i = 0; i < sourceColorIds.length; ++i) {
                  model.recolor(sourceColorIds[i], sourceTextureIds[i]);
               }
            }

            if(null != recolorDst) {
               for(int i = 0; i < recolorDst.length; ++i) {
                  model.retexture(recolorDst[i], recolorDstB[i]);
               }
            }

            modelDataCache.putSingle(model, key);
         }

         if(lightingState != null) {
            model = model.copy((byte)1, flags, true);
            lightingState.drawAt(model, 0, 1972516731);
         }

         model.setFlags(originalFlags);
         return model;
      }

      if(modelType * -590067947 == 2) {
         Model model = npcSource.getDefinition(-1723742819 * animIndex, 1339970096).getModel(gfx, flags, storeLookup, events, lightingState, shader, (short)1332);
         if(null == model) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      if(3 == modelType * -590067947) {
         if(playerBuilder == null) {
            return null;
         }

         Model model = playerBuilder.buildSimpleModelCached(gfx, flags, sequences, npcSource, items, storeLookup, events, lightingState, -1674792753);
         if(model == null) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      if(modelType * -590067947 == 4) {
         Model model = items.getDefinition(-1723742819 * animIndex, -1397668039).buildModel(gfx, flags, 10, playerBuilder, lightingState, 0, 0, 0, 0, -420461882);
         if(model == null) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      if(6 == -590067947 * modelType) {
         Model model = npcSource.getDefinition(-1723742819 * animIndex, 1995980038).getHeadModel(gfx, flags, alphaPass, storeLookup, events, lightingState, null, null, null, 0, shader, (byte)-105);
         if(model == null) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      if(7 == modelType * -590067947) {
         if(playerBuilder == null) {
            return null;
         }

         Model model = playerBuilder.buildComposite(gfx, flags, sequences, locCache, lightingState, animIndex * -1723742819 >>> 16, -1723742819 * animIndex & 0xffff, animOffset * -723901981, (byte)116);
         if(null == model) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      return null;
   }

   /**
    * Same steps as getModel.
    */
   public Model getModelC(GfxContext gfx, int flags, NpcCache alphaPass, IndexCache sequences, NpcProvider npcSource, ObjectDefinitionLoader items, LocCache locCache, StoreLookup storeLookup, EventHandler events, Lighting lightingState, ModelBuilder2 playerBuilder) {
      loadFailed = false;
      if(-590067947 * modelType == 0) {
         return null;
      }

      if(modelType * -590067947 == 1 && -1723742819 * animIndex == -1) {
         return null;
      }

      if(1 == -590067947 * modelType) {
         int originalFlags = flags;
         if(null != lightingState) {
            flags |= lightingState.getFlags((byte)108);
         }

         long hash = -1L;
         long[] table = ByteReader.crc64Table;
         if(sourceColorIds != null) {
            for(int i = 0; i < sourceColorIds.length; ++i) {
               long step1 = hash >>> 8 ^ table[(int)((hash ^ sourceColorIds[i] >> 8) & 0xffL)];
               long step2 = step1 >>> 8 ^ table[(int)((step1 ^ sourceColorIds[i]) & 0xffL)];
               long step3 = step2 >>> 8 ^ table[(int)((step2 ^ sourceTextureIds[i] >> 8) & 0xffL)];
               hash = step3 >>> 8 ^ table[(int)((step3 ^ sourceTextureIds[i]) & 0xffL)];
            }

            flags |= 0x4000;
         }

         if(null != recolorDst) {
            for(int i = 0; i < recolorDst.length; ++i) {
               long step1 = hash >>> 8 ^ table[(int)((hash ^ recolorDst[i] >> 8) & 0xffL)];
               long step2 = step1 >>> 8 ^ table[(int)((step1 ^ recolorDst[i]) & 0xffL)];
               long step3 = step2 >>> 8 ^ table[(int)((step2 ^ recolorDstB[i] >> 8) & 0xffL)];
               hash = step3 >>> 8 ^ table[(int)((step3 ^ recolorDstB[i]) & 0xffL)];
            }

            flags |= 0x8000;
         }

         long key = (long)(1436236157 * gfx.slotIndex) << 59 | (long)(modelType * -590067947) << 55 | (long)(-1723742819 * animIndex) << 38 | hash & 0x3fffffffffL;
         Model model = (Model)modelDataCache.getAndRemoveByKey(key);
         if(model == null || gfx.getCellWidth(model.getFlags(), flags) != 0) {
            if(null != model) {
               flags = gfx.getCellHeight(flags, model.getFlags());
            }

            ModelBuilder builder = ModelBuilder.load(ModelStore.archive, animIndex * -1723742819, 0);
            if(builder == null) {
               loadFailed = true;
               return null;
            }

            if(builder.version < 13) {
               builder.convertLegacy(2);
            }

            model = gfx.openCursor(builder, flags, RenderSettings.modelDetail * 990536181, 64, 768);
            if(sourceColorIds != null) {
               for(int i = 0; i < sourceColorIds.length; ++i) {
                  model.recolor(sourceColorIds[i], sourceTextureIds[i]);
               }
            }

            if(null != recolorDst) {
               for(int i = 0; i < recolorDst.length; ++i) {
                  model.retexture(recolorDst[i], recolorDstB[i]);
               }
            }

            modelDataCache.putSingle(model, key);
         }

         if(lightingState != null) {
            model = model.copy((byte)1, flags, true);
            lightingState.drawAt(model, 0, -206400912);
         }

         model.setFlags(originalFlags);
         return model;
      }

      if(modelType * -590067947 == 2) {
         Model model = npcSource.getDefinition(-1723742819 * animIndex, 1957492476).getModel(gfx, flags, storeLookup, events, lightingState, shader, (short)22073);
         if(null == model) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      if(3 == modelType * -590067947) {
         if(playerBuilder == null) {
            return null;
         }

         Model model = playerBuilder.buildSimpleModelCached(gfx, flags, sequences, npcSource, items, storeLookup, events, lightingState, 1061899209);
         if(model == null) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      if(modelType * -590067947 == 4) {
         Model model = items.getDefinition(-1723742819 * animIndex, -1383381781).buildModel(gfx, flags, 10, playerBuilder, lightingState, 0, 0, 0, 0, -420461882);
         if(model == null) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      if(6 == -590067947 * modelType) {
         Model model = npcSource.getDefinition(-1723742819 * animIndex, 1060963076).getHeadModel(gfx, flags, alphaPass, storeLookup, events, lightingState, null, null, null, 0, shader, (byte)14);
         if(model == null) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      if(7 == modelType * -590067947) {
         if(playerBuilder == null) {
            return null;
         }

         Model model = playerBuilder.buildComposite(gfx, flags, sequences, locCache, lightingState, animIndex * -1723742819 >>> 16, -1723742819 * animIndex & 0xffff, animOffset * -723901981, (byte)5);
         if(null == model) {
            loadFailed = true;
            return null;
         }

         return model;
      }

      return null;
   }

   /**
    * Sets the three archives, then sizes the group table and the loaded marks from the interface
    * archive's group count. Component lookups need this call first.
    */
   public static void init(Archive interfaceArchive, Archive modelArchive, Archive spriteArchive, Archive extraArchive) {
      FileArchive.archive = interfaceArchive;
      ModelStore.archive = modelArchive;
      SpriteArchive.archive = spriteArchive;
      ParamTypes.groups = new ScriptContext[FileArchive.archive.getGroupCount((byte)100)];
      Flags.loaded = new boolean[FileArchive.archive.getGroupCount((byte)84)];
   }

   /**
    * Same steps as the wrapped getSpriteMask.
    */
   public ModelHolder getSpriteMask(GfxContext gfx) {
      long key = (long)(-1261100363 * id) << 32 | childIndex * -1110741519 & 0xffffffffL;
      ModelHolder cached = (ModelHolder)maskCache.getAndRemoveByKey(key);
      if(null != cached) {
         if(376140493 * baseColor != cached.layer * 1525693401) {
            maskCache.removeByKey(key);
            cached = null;
         }

         if(cached != null) {
            return cached;
         }
      }

      BitBuffer2 image = SpriteDecoder2.loadFrameFromGroup(SpriteArchive.archive, baseColor * 376140493, 0);
      if(image == null) {
         return null;
      }

      int maxWidth = image.getMaxWidth();
      int maxHeight = image.getMaxHeight();
      int[] rowStarts = new int[maxHeight];
      int[] rowWidths = new int[maxHeight];

      for(int row = 0; row < image.getHeight(); ++row) {
         int start = 0;
         int end = image.getWidth();

         for(int column = 0; column < image.getWidth(); ++column) {
            if(image.getPixel(column, row) != 0) {
               start = column;
               break;
            }
         }

         for(int column = image.getWidth() - 1; column >= start; --column) {
            if(image.getPixel(column, row) != 0) {
               end = column + 1;
               break;
            }
         }

         rowStarts[row + image.getOffsetY()] = start + image.getOffsetX();
         rowWidths[row + image.getOffsetY()] = end - start;
      }

      Bitmap shape = gfx.getColorRef(maxWidth, maxHeight, rowStarts, rowWidths);
      if(shape == null) {
         return null;
      }

      ModelHolder mask = new ModelHolder(maxWidth, maxHeight, rowWidths, rowStarts, shape, 376140493 * baseColor);
      maskCache.putSingle(mask, key);
      return mask;
   }

   /**
    * Same steps as the wrapped getFootprint.
    */
   public SpriteGroup getFootprint(LocTypeLoader loader, MessageHolder holder) {
      if(-463463243 * footprintId == -1) {
         return null;
      }

      long key = (footprintSize * -1705137747 & 0xffffL) << 48 | (1438521285 * footprintAngle & 0xffffL) << 32 | (-790887217 * footprintShade & 0xffffL) << 16 | footprintId * -463463243 & 0xffffL;
      SpriteGroup footprint = (SpriteGroup)footprintCache.getAndRemoveByKey(key);
      if(footprint == null) {
         footprint = loader.createEntity(footprintId * -463463243, -1705137747 * footprintSize, footprintAngle * 1438521285, footprintShade * -790887217, holder, (byte)-92);
         footprintCache.putSingle(footprint, key);
      }

      return footprint;
   }

   /**
    * Same steps as getFootprint.
    */
   public SpriteGroup getFootprintB(LocTypeLoader loader, MessageHolder holder) {
      if(-463463243 * footprintId == -1) {
         return null;
      }

      long key = (footprintSize * -1705137747 & 0xffffL) << 48 | (1438521285 * footprintAngle & 0xffffL) << 32 | (-790887217 * footprintShade & 0xffffL) << 16 | footprintId * -463463243 & 0xffffL;
      SpriteGroup footprint = (SpriteGroup)footprintCache.getAndRemoveByKey(key);
      if(footprint == null) {
         footprint = loader.createEntity(footprintId * -463463243, -1705137747 * footprintSize, footprintAngle * 1438521285, footprintShade * -790887217, holder, (byte)-98);
         footprintCache.putSingle(footprint, key);
      }

      return footprint;
   }

   /**
    * Stores the new detail level, then empties the model cache, because built models depend on the
    * level but their keys do not.
    */
   public static void setModelDetail(int detail) {
      RenderSettings.modelDetail = -267615651 * detail;
      modelDataCache.resetChecked(1275949640);
   }

   /**
    * Same steps as setRecolorSrc, wrapped so that a failure carries this method's tag.
    */
   public void setRecolorSrcB(int index, short source, short target, int dummy) {
      try {
         if(index >= 5) {
            return;
         }

         if(sourceColorIds == null) {
            sourceColorIds = new short[5];
            sourceTextureIds = new short[5];
         }

         sourceColorIds[index] = source;
         sourceTextureIds[index] = target;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.as(" + ')');
      }
   }

   /**
    * Empties all four shared caches, so every component's next draw rebuilds its resources.
    */
   public static void clearCaches() {
      spriteCache.resetChecked(1275949640);
      modelDataCache.resetChecked(1275949640);
      maskCache.resetChecked(1275949640);
      footprintCache.resetChecked(1275949640);
   }

   /**
    * Drops every handler list, trigger list and transmit count, so the component runs no script
    * until new lists are set.
    */
   public void clearHandlers() {
      onLoad = null;
      onClickRepeat = null;
      onRelease = null;
      onHold = null;
      onDrag = null;
      onMouseOver = null;
      onClick = null;
      onMouseLeave = null;
      onDragComplete = null;
      onScrollWheel = null;
      onTargetEnter = null;
      onTargetLeave = null;
      onVarTransmit = null;
      varTransmitTriggers = null;
      varTransmitCount = 0;
      onInvTransmit = null;
      invTransmitTriggers = null;
      invTransmitCount = 0;
      onStatTransmit = null;
      statTransmitTriggers = null;
      statTransmitCount = 0;
      onVarcTransmit = null;
      varcTransmitTriggers = null;
      varcTransmitCount = 0;
      onVarcstrTransmit = null;
      varcstrTransmitTriggers = null;
      varcstrTransmitCount = 0;
      onStockTransmit = null;
      stockTransmitTriggers = null;
      stockTransmitCount = 0;
      onTimer = null;
      onOp = null;
      onMouseRepeat = null;
      onChatTransmit = null;
      onMiscTransmit = null;
      onDialogAbort = null;
      onSubChange = null;
      customHandler = null;
      extraParamsA = extraParamsB = extraParamsC = extraParamsD = extraParamsG = null;
      extraParamsH = extraParamsI = extraParamsJ = extraParamsK = null;
      extraObjects = extraObjectsB = extraObjectsC = extraObjectsD = extraObjectsE = extraObjectsF = extraObjectsG = null;
      headParams = paramObjects = paramObjectsB = animationObjects = handlerArgs = target = ambientParams = null;
      fadeA = fadeB = fadeC = handlerTriggers = null;
      onClanTransmit = null;
      onClanSettingsTransmit = null;
      onFriendTransmit = null;
      onKey = null;
      onCameraUpdate = null;
      onMove = null;
      onResize = null;
      onSubClose = null;
      // Restores the value the constructor gives.
      lastTransmitCycle = 391053345;
   }

   /**
    * Passes age to each of the four caches' expiry, in the order sprite, model, mask, footprint.
    */
   public static void expireCaches(int age) {
      spriteCache.expireEntriesChecked(age, (short)160);
      modelDataCache.expireEntriesChecked(age, (short)160);
      maskCache.expireEntriesChecked(age, (short)160);
      footprintCache.expireEntriesChecked(age, (short)160);
   }

   /**
    * Has each of the four caches release the entries it has flagged.
    */
   public static void trimCaches() {
      spriteCache.releaseFlaggedChecked((short)-24454);
      modelDataCache.releaseFlaggedChecked((short)7645);
      maskCache.releaseFlaggedChecked((short)-5696);
      footprintCache.releaseFlaggedChecked((short)-13611);
   }

   /**
    * Makes a fresh group table and loaded marks sized to the archive's group count. The archive
    * data of earlier groups is not cleared here.
    */
   public static void resetGroups() {
      ParamTypes.groups = new ScriptContext[FileArchive.archive.getGroupCount((byte)99)];
      Flags.loaded = new boolean[FileArchive.archive.getGroupCount((byte)97)];
   }

   /**
    * Same steps and key as getSpriteA.
    */
   public Sprite2 getSpriteC(GfxContext gfx) {
      loadFailed = false;
      long key = ((long)(-1831222463 * tintRed) << 36) + (baseColor * 376140493 + ((isFixed?1L:0L) << 35)) + ((useSpriteTint?1L:0L) << 38) + ((isLit?1L:0L) << 39) + ((long)(tintGreen * 574387313) << 40);
      Sprite2 cached = (Sprite2)spriteCache.getAndRemoveByKey(key);
      if(null != cached) {
         return cached;
      }

      BitBuffer2 image = SpriteDecoder2.loadFrameFromGroup(SpriteArchive.archive, baseColor * 376140493, 0);
      if(null == image) {
         loadFailed = true;
         return null;
      }

      if(useSpriteTint) {
         image.reset();
      }

      if(isLit) {
         image.flipBuffer();
      }

      if(tintRed * -1831222463 > 0) {
         image.writeTail(tintRed * -1831222463);
      } else if(0 != 574387313 * tintGreen) {
         image.writeTail(1);
      }

      if(-1831222463 * tintRed >= 1) {
         image.writeShort(1);
      }

      if(tintRed * -1831222463 >= 2) {
         image.writeShort(16777215);
      }

      if(tintGreen * 574387313 != 0) {
         image.setLimit(0xff000000 | 574387313 * tintGreen);
      }

      Sprite2 sprite = gfx.getLightBuffer(image, true);
      spriteCache.putWithSize(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, -1794985161);
      return sprite;
   }

   /**
    * Same steps as resetGroups.
    */
   public static void resetGroupsB() {
      ParamTypes.groups = new ScriptContext[FileArchive.archive.getGroupCount((byte)125)];
      Flags.loaded = new boolean[FileArchive.archive.getGroupCount((byte)122)];
   }

   /**
    * Same steps as releaseSlot.
    */
   public static void releaseSlotE(int groupId) {
      Flags.loaded[groupId] = false;
      releaseWidgetGroup(groupId);
   }

   /**
    * Same steps as setRecolorSrc.
    */
   public void putRecolorSrc(int index, short source, short target) {
      if(index >= 5) {
         return;
      }

      if(sourceColorIds == null) {
         sourceColorIds = new short[5];
         sourceTextureIds = new short[5];
      }

      sourceColorIds[index] = source;
      sourceTextureIds[index] = target;
   }

   /**
    * Stores action as option index, first growing the array to index + 1 when it is missing or too
    * short.
    */
   public void setAction(int index, String action) {
      if(null == actions || actions.length <= index) {
         // Copied slots keep their texts and new slots stay null. Example: length 2 and index 4
         // give length 5, with slots 2 and 3 null.
         String[] resized = new String[1 + index];
         if(null != actions) {
            for(int i = 0; i < actions.length; ++i) {
               resized[i] = actions[i];
            }
         }

         actions = resized;
      }

      actions[index] = action;
   }

   /** setAction under the name the script op for the component's option texts calls (slots 0..9). */
   public void setTextAt(int index, String action, int guard) {
      this.setAction(index, action);
   }

   /**
    * Same steps as setAction.
    */
   public void setActionB(int index, String action) {
      if(null == actions || actions.length <= index) {
         String[] resized = new String[1 + index];
         if(null != actions) {
            for(int i = 0; i < actions.length; ++i) {
               resized[i] = actions[i];
            }
         }

         actions = resized;
      }

      actions[index] = action;
   }

   /**
    * Same steps as setAction.
    */
   public void setActionC(int index, String action) {
      if(null == actions || actions.length <= index) {
         String[] resized = new String[1 + index];
         if(null != actions) {
            for(int i = 0; i < actions.length; ++i) {
               resized[i] = actions[i];
            }
         }

         actions = resized;
      }

      actions[index] = action;
   }

   /**
    * Same steps and key as getSpriteA, wrapped so that a failure carries this method's tag.
    */
   public Sprite2 getSpriteD(GfxContext gfx, byte dummy) {
      try {
         loadFailed = false;
         long key = ((long)(-1831222463 * tintRed) << 36) + (baseColor * 376140493 + ((isFixed?1L:0L) << 35)) + ((useSpriteTint?1L:0L) << 38) + ((isLit?1L:0L) << 39) + ((long)(tintGreen * 574387313) << 40);
         Sprite2 cached = (Sprite2)spriteCache.getAndRemoveByKey(key);
         if(null != cached) {
            return cached;
         }

         BitBuffer2 image = SpriteDecoder2.loadFrameFromGroup(SpriteArchive.archive, baseColor * 376140493, 0);
         if(null == image) {
            loadFailed = true;
            return null;
         }

         if(useSpriteTint) {
            image.reset();
         }

         if(isLit) {
            image.flipBuffer();
         }

         if(tintRed * -1831222463 > 0) {
            image.writeTail(tintRed * -1831222463);
         } else if(0 != 574387313 * tintGreen) {
            image.writeTail(1);
         }

         if(-1831222463 * tintRed >= 1) {
            image.writeShort(1);
         }

         if(tintRed * -1831222463 >= 2) {
            image.writeShort(16777215);
         }

         if(tintGreen * 574387313 != 0) {
            image.setLimit(0xff000000 | 574387313 * tintGreen);
         }

         Sprite2 sprite = gfx.getLightBuffer(image, true);
         spriteCache.putWithSize(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, 469100275);
         return sprite;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.j(" + ')');
      }
   }

   /**
    * Same steps as setActionCursor.
    */
   public void setActionCursorB(int index, int cursor) {
      if(actionCursors == null || actionCursors.length <= index) {
         int[] resized = new int[index + 1];
         if(null != actionCursors) {
            for(int i = 0; i < actionCursors.length; ++i) {
               resized[i] = actionCursors[i];
            }

            for(int i = actionCursors.length; i < index; ++i) {
               resized[i] = -1;
            }
         }

         actionCursors = resized;
      }

      actionCursors[index] = cursor;
   }

   /**
    * Same steps as resetGroups.
    */
   public static void resetGroupsC() {
      ParamTypes.groups = new ScriptContext[FileArchive.archive.getGroupCount((byte)124)];
      Flags.loaded = new boolean[FileArchive.archive.getGroupCount((byte)87)];
   }

   /**
    * Same steps as setActionCursor.
    */
   public void setActionCursorC(int index, int cursor) {
      if(actionCursors == null || actionCursors.length <= index) {
         int[] resized = new int[index + 1];
         if(null != actionCursors) {
            for(int i = 0; i < actionCursors.length; ++i) {
               resized[i] = actionCursors[i];
            }

            for(int i = actionCursors.length; i < index; ++i) {
               resized[i] = -1;
            }
         }

         actionCursors = resized;
      }

      actionCursors[index] = cursor;
   }

   /**
    * Same steps as getSpriteMask.
    */
   public ModelHolder getSpriteMaskB(GfxContext gfx) {
      long key = (long)(-1261100363 * id) << 32 | childIndex * -1110741519 & 0xffffffffL;
      ModelHolder cached = (ModelHolder)maskCache.getAndRemoveByKey(key);
      if(null != cached) {
         if(376140493 * baseColor != cached.layer * 1525693401) {
            maskCache.removeByKey(key);
            cached = null;
         }

         if(cached != null) {
            return cached;
         }
      }

      BitBuffer2 image = SpriteDecoder2.loadFrameFromGroup(SpriteArchive.archive, baseColor * 376140493, 0);
      if(image == null) {
         return null;
      }

      int maxWidth = image.getMaxWidth();
      int maxHeight = image.getMaxHeight();
      int[] rowStarts = new int[maxHeight];
      int[] rowWidths = new int[maxHeight];

      for(int row = 0; row < image.getHeight(); ++row) {
         int start = 0;
         int end = image.getWidth();

         for(int column = 0; column < image.getWidth(); ++column) {
            if(image.getPixel(column, row) != 0) {
               start = column;
               break;
            }
         }

         for(int column = image.getWidth() - 1; column >= start; --column) {
            if(image.getPixel(column, row) != 0) {
               end = column + 1;
               break;
            }
         }

         rowStarts[row + image.getOffsetY()] = start + image.getOffsetX();
         rowWidths[row + image.getOffsetY()] = end - start;
      }

      Bitmap shape = gfx.getColorRef(maxWidth, maxHeight, rowStarts, rowWidths);
      if(shape == null) {
         return null;
      }

      ModelHolder mask = new ModelHolder(maxWidth, maxHeight, rowWidths, rowStarts, shape, 376140493 * baseColor);
      maskCache.putSingle(mask, key);
      return mask;
   }

   /**
    * Same steps as expireCaches.
    */
   public static void expireCachesB(int age) {
      spriteCache.expireEntriesChecked(age, (short)160);
      modelDataCache.expireEntriesChecked(age, (short)160);
      maskCache.expireEntriesChecked(age, (short)160);
      footprintCache.expireEntriesChecked(age, (short)160);
   }

   /**
    * Same steps as getSpriteMask.
    */
   public ModelHolder getSpriteMaskC(GfxContext gfx) {
      long key = (long)(-1261100363 * id) << 32 | childIndex * -1110741519 & 0xffffffffL;
      ModelHolder cached = (ModelHolder)maskCache.getAndRemoveByKey(key);
      if(null != cached) {
         if(376140493 * baseColor != cached.layer * 1525693401) {
            maskCache.removeByKey(key);
            cached = null;
         }

         if(cached != null) {
            return cached;
         }
      }

      BitBuffer2 image = SpriteDecoder2.loadFrameFromGroup(SpriteArchive.archive, baseColor * 376140493, 0);
      if(image == null) {
         return null;
      }

      int maxWidth = image.getMaxWidth();
      int maxHeight = image.getMaxHeight();
      int[] rowStarts = new int[maxHeight];
      int[] rowWidths = new int[maxHeight];

      for(int row = 0; row < image.getHeight(); ++row) {
         int start = 0;
         int end = image.getWidth();

         for(int column = 0; column < image.getWidth(); ++column) {
            if(image.getPixel(column, row) != 0) {
               start = column;
               break;
            }
         }

         for(int column = image.getWidth() - 1; column >= start; --column) {
            if(image.getPixel(column, row) != 0) {
               end = column + 1;
               break;
            }
         }

         rowStarts[row + image.getOffsetY()] = start + image.getOffsetX();
         rowWidths[row + image.getOffsetY()] = end - start;
      }

      Bitmap shape = gfx.getColorRef(maxWidth, maxHeight, rowStarts, rowWidths);
      if(shape == null) {
         return null;
      }

      ModelHolder mask = new ModelHolder(maxWidth, maxHeight, rowWidths, rowStarts, shape, 376140493 * baseColor);
      maskCache.putSingle(mask, key);
      return mask;
   }

   /**
    * Same steps as getSpriteMask.
    */
   public ModelHolder getSpriteMaskD(GfxContext gfx) {
      long key = (long)(-1261100363 * id) << 32 | childIndex * -1110741519 & 0xffffffffL;
      ModelHolder cached = (ModelHolder)maskCache.getAndRemoveByKey(key);
      if(null != cached) {
         if(376140493 * baseColor != cached.layer * 1525693401) {
            maskCache.removeByKey(key);
            cached = null;
         }

         if(cached != null) {
            return cached;
         }
      }

      BitBuffer2 image = SpriteDecoder2.loadFrameFromGroup(SpriteArchive.archive, baseColor * 376140493, 0);
      if(image == null) {
         return null;
      }

      int maxWidth = image.getMaxWidth();
      int maxHeight = image.getMaxHeight();
      int[] rowStarts = new int[maxHeight];
      int[] rowWidths = new int[maxHeight];

      for(int row = 0; row < image.getHeight(); ++row) {
         int start = 0;
         int end = image.getWidth();

         for(int column = 0; column < image.getWidth(); ++column) {
            if(image.getPixel(column, row) != 0) {
               start = column;
               break;
            }
         }

         for(int column = image.getWidth() - 1; column >= start; --column) {
            if(image.getPixel(column, row) != 0) {
               end = column + 1;
               break;
            }
         }

         rowStarts[row + image.getOffsetY()] = start + image.getOffsetX();
         rowWidths[row + image.getOffsetY()] = end - start;
      }

      Bitmap shape = gfx.getColorRef(maxWidth, maxHeight, rowStarts, rowWidths);
      if(shape == null) {
         return null;
      }

      ModelHolder mask = new ModelHolder(maxWidth, maxHeight, rowWidths, rowStarts, shape, 376140493 * baseColor);
      maskCache.putSingle(mask, key);
      return mask;
   }

   /**
    * Same stream layout as decode(ByteReader), wrapped so that a failure carries this method's
    * tag. decodeGroup calls this form.
    */
   void decode(ByteReader buffer, byte dummy) {
      try {
         int version = buffer.readUnsignedByte((byte)-41);
         if(version == 255) {
            version = -1;
         }

         type = buffer.readUnsignedByte((byte)-89) * 2063320723;
         if(0 != (1175734171 * type & 0x80)) {
            type = 2063320723 * (1175734171 * type & 0x7f);
            name = buffer.readString(-26601221);
         }

         contentType = buffer.readShort(-1472598484) * -1452258897;
         baseX = buffer.readShortOffset((byte)112) * -1388982577;
         baseY = buffer.readShortOffset((byte)37) * 426806981;
         baseWidth = buffer.readShort(1308902663) * -1970196065;
         baseHeight = buffer.readShort(43781566) * -210369173;
         widthMode = buffer.readSignedByte(-1125361506);
         heightMode = buffer.readSignedByte(-1286347550);
         xPositionMode = buffer.readSignedByte(-1995994988);
         yPositionMode = buffer.readSignedByte(-2007095335);
         // Needs id already set, because the parent gets this component's group bits.
         parentId = buffer.readShort(1707021991) * 1786556877;
         if(parentId * -1865964795 == 65535) {
            parentId = -1786556877;
         } else {
            parentId = ((id * -1261100363 & ~0xffff) + -1865964795 * parentId) * 1786556877;
         }

         int flags = buffer.readUnsignedByte((byte)-23);
         hidden = (flags & 1) != 0;
         if(version >= 0) {
            noClickThrough = (flags & 2) != 0;
         }

         if(type * 1175734171 == 0) {
            scrollWidth = buffer.readShort(-1769267607) * 1909579201;
            scrollHeight = buffer.readShort(1455990619) * -109158679;
            if(version < 0) {
               noClickThrough = buffer.readUnsignedByte((byte)78) == 1;
            }
         }

         if(type * 1175734171 == 5) {
            baseColor = buffer.readIntSigned((byte)0) * -829044219;
            spriteAngle = buffer.readShort(-1114815118) * -2069298199;
            int spriteFlags = buffer.readUnsignedByte((byte)-61);
            spriteTiling = (spriteFlags & 1) != 0;
            isFixed = 0 != (spriteFlags & 2);
            transparency = buffer.readUnsignedByte((byte)7) * 1517874295;
            tintRed = buffer.readUnsignedByte((byte)63) * 1060949185;
            tintGreen = buffer.readIntSigned((byte)0) * 2054737041;
            useSpriteTint = buffer.readUnsignedByte((byte)-66) == 1;
            isLit = buffer.readUnsignedByte((byte)-37) == 1;
            color = buffer.readIntSigned((byte)0) * -1540120825;
            if(version >= 3) {
               spriteClickable = buffer.readUnsignedByte((byte)-65) == 1;
            }
         }

         if(type * 1175734171 == 6) {
            modelType = 1401081917;
            animIndex = buffer.readSmartNullable(960781328) * -818026315;
            int modelFlags = buffer.readUnsignedByte((byte)-46);
            int hasRotation = (modelFlags & 1) == 1 ? 1 : 0;
            orthographic = (modelFlags & 2) == 2;
            modelHasDepth = (modelFlags & 4) == 4;
            modelHasOverlay = 8 == (modelFlags & 8);
            if(hasRotation != 0) {
               modelOffsetX = buffer.readShortOffset((byte)119) * 1999477537;
               modelOffsetY = buffer.readShortOffset((byte)20) * -826138245;
               modelAngleX = buffer.readShort(654899943) * -1929950341;
               modelAngleY = buffer.readShort(-49306450) * -447885351;
               modelAngleZ = buffer.readShort(-1125962525) * 2109158305;
               modelZoom = buffer.readShort(1875539532) * -884651751;
            } else if(orthographic) {
               modelOffsetX = buffer.readShortOffset((byte)23) * 1999477537;
               modelOffsetY = buffer.readShortOffset((byte)126) * -826138245;
               modelOffsetZ = buffer.readShortOffset((byte)3) * 500231035;
               modelAngleX = buffer.readShort(-1336215286) * -1929950341;
               modelAngleY = buffer.readShort(1668879784) * -447885351;
               modelAngleZ = buffer.readShort(-1175947123) * 2109158305;
               modelZoom = buffer.readShortOffset((byte)38) * -884651751;
            }

            modelAnimation = buffer.readSmartNullable(784878269) * -1347635577;
            if(0 != widthMode) {
               modelWidth = buffer.readShort(1360512283) * -1092203881;
            }

            if(0 != heightMode) {
               modelHeight = buffer.readShort(1535665252) * -1015051859;
            }
         }

         if(4 == type * 1175734171) {
            altSoundId = buffer.readSmartNullable(-52311628) * 1013312255;
            if(version >= 2) {
               fontMonochrome = buffer.readUnsignedByte((byte)15) == 1;
            }

            text = buffer.readString(-26601221);
            lineSpacing = buffer.readUnsignedByte((byte)15) * -684099267;
            textHorizontalAlign = buffer.readUnsignedByte((byte)48) * -897954991;
            textVerticalAlign = buffer.readUnsignedByte((byte)94) * -1578495089;
            textShadow = buffer.readUnsignedByte((byte)-110) == 1;
            color = buffer.readIntSigned((byte)0) * -1540120825;
            transparency = buffer.readUnsignedByte((byte)-63) * 1517874295;
            if(version >= 0) {
               maxLines = buffer.readUnsignedByte((byte)-28) * -1974426007;
            }
         }

         if(type * 1175734171 == 3) {
            color = buffer.readIntSigned((byte)0) * -1540120825;
            filled = buffer.readUnsignedByte((byte)-5) == 1;
            transparency = buffer.readUnsignedByte((byte)63) * 1517874295;
         }

         if(9 == type * 1175734171) {
            lineWidth = buffer.readUnsignedByte((byte)12) * -340448303;
            color = buffer.readIntSigned((byte)0) * -1540120825;
            lineMirrored = buffer.readUnsignedByte((byte)-9) == 1;
         }

         // Same key-binding, option and cursor layout as in decode(ByteReader).
         int clickMask = buffer.readMediumBE(-1576267549);
         int keyEntry = buffer.readUnsignedByte((byte)-27);
         if(keyEntry != 0) {
            keyModifiers = new byte[11][];
            keyDelays = new byte[11][];
            keyCodes = new int[11];
            keyTimers = new int[11];

            for(; keyEntry != 0; keyEntry = buffer.readUnsignedByte((byte)-58)) {
               int slot = (keyEntry >> 4) - 1;
               int keyCode = (keyEntry << 8 | buffer.readUnsignedByte((byte)-29)) & 0xfff;
               if(keyCode == 4095) {
                  keyCode = -1;
               }

               byte modifier = buffer.readSignedByte(2014742764);
               if(0 != modifier) {
                  hasKeyModifiers = true;
               }

               byte delay = buffer.readSignedByte(-636088598);
               keyCodes[slot] = keyCode;
               keyModifiers[slot] = new byte[]{modifier};
               keyDelays[slot] = new byte[]{delay};
            }
         }

         targetVerb = buffer.readString(-26601221);
         int actionInfo = buffer.readUnsignedByte((byte)56);
         int actionCount = actionInfo & 0xf;
         int cursorCount = actionInfo >> 4;
         if(actionCount > 0) {
            actions = new String[actionCount];

            for(int i = 0; i < actionCount; ++i) {
               actions[i] = buffer.readString(-26601221);
            }
         }

         if(cursorCount > 0) {
            int index = buffer.readUnsignedByte((byte)41);
            actionCursors = new int[index + 1];

            for(int i = 0; i < actionCursors.length; ++i) {
               actionCursors[i] = -1;
            }

            actionCursors[index] = buffer.readShort(-182058802);
         }

         if(cursorCount > 1) {
            int index = buffer.readUnsignedByte((byte)-77);
            actionCursors[index] = buffer.readShort(-1188287335);
         }

         targetName = buffer.readString(-26601221);
         if(targetName.equals("")) {
            targetName = null;
         }

         dragDeadZone = buffer.readUnsignedByte((byte)-95) * 1220886925;
         dragDeadTime = buffer.readUnsignedByte((byte)-67) * 1138886703;
         dragRenderMode = buffer.readUnsignedByte((byte)14) * 1351407709;
         targetAction = buffer.readString(-26601221);
         int overCursor = -1;
         if(ObjectDefinition2.extractTypeBits(clickMask, 104276179) != 0) {
            overCursor = buffer.readShort(1955147395);
            if(65535 == overCursor) {
               overCursor = -1;
            }

            leaveCursor = buffer.readShort(-1030605667) * -1455909423;
            if(leaveCursor * -404495567 == 65535) {
               leaveCursor = 1455909423;
            }

            targetCursor = buffer.readShort(-694650258) * 169948013;
            if(65535 == targetCursor * 125423205) {
               targetCursor = -169948013;
            }
         }

         if(version >= 0) {
            hoverCursor = buffer.readShort(-960265068) * 661546997;
            if(179948637 * hoverCursor == 65535) {
               hoverCursor = -661546997;
            }
         }

         // Built only after the cursor block, because the over cursor comes from it.
         settings = new ModeFlags(clickMask, overCursor);
         if(version >= 0) {
            int intParamCount = buffer.readUnsignedByte((byte)-7);

            for(int i = 0; i < intParamCount; ++i) {
               int paramKey = buffer.readMediumBE(-620655045);
               int paramValue = buffer.readIntSigned((byte)0);
               if(widgetStore == null) {
                  widgetStore = new NodeHashTable(16);
               }

               widgetStore.put(new ObjectNode(paramValue), paramKey);
            }

            int stringParamCount = buffer.readUnsignedByte((byte)20);

            for(int i = 0; i < stringParamCount; ++i) {
               int paramKey = buffer.readMediumBE(35125595);
               String paramValue = buffer.readCStringChecked(-1350468790);
               if(widgetStore == null) {
                  widgetStore = new NodeHashTable(16);
               }

               widgetStore.put(new ReferenceNode(paramValue), paramKey);
            }
         }

         onLoad = readObjectArray(buffer, 449126715);
         onMouseOver = readObjectArray(buffer, 1263351044);
         onMouseLeave = readObjectArray(buffer, 1568575070);
         onTargetLeave = readObjectArray(buffer, -1269807854);
         onTargetEnter = readObjectArray(buffer, -1225088817);
         onVarTransmit = readObjectArray(buffer, 721916017);
         onInvTransmit = readObjectArray(buffer, -408125288);
         onStatTransmit = readObjectArray(buffer, -1888162540);
         onTimer = readObjectArray(buffer, 1842774494);
         onOp = readObjectArray(buffer, -794017487);
         if(version >= 0) {
            onMouseRepeat = readObjectArray(buffer, 1998990700);
         }

         onClick = readObjectArray(buffer, -1809275312);
         onClickRepeat = readObjectArray(buffer, 1006518857);
         onRelease = readObjectArray(buffer, 1630973273);
         onHold = readObjectArray(buffer, -1162526653);
         onDrag = readObjectArray(buffer, 352637860);
         onDragComplete = readObjectArray(buffer, 484969346);
         onScrollWheel = readObjectArray(buffer, 1106000140);
         onChatTransmit = readObjectArray(buffer, 694761749);
         onVarcTransmit = readObjectArray(buffer, 966043388);
         onVarcstrTransmit = readObjectArray(buffer, -1152478072);
         varTransmitTriggers = readIntArray(buffer, (byte)6);
         invTransmitTriggers = readIntArray(buffer, (byte)6);
         statTransmitTriggers = readIntArray(buffer, (byte)6);
         varcTransmitTriggers = readIntArray(buffer, (byte)6);
         varcstrTransmitTriggers = readIntArray(buffer, (byte)6);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.w(" + ')');
      }
   }

   /**
    * Same lookup as getIntAttr.
    */
   public int getIntAttrC(int key, int defaultValue) {
      if(null == widgetStore) {
         return defaultValue;
      } else {
         ObjectNode node = (ObjectNode)widgetStore.removeKeyed(key);
         return null == node?defaultValue:-298834345 * node.value;
      }
   }

   /**
    * Same steps as setAction.
    */
   public void setActionD(int index, String action) {
      if(null == actions || actions.length <= index) {
         String[] resized = new String[1 + index];
         if(null != actions) {
            for(int i = 0; i < actions.length; ++i) {
               resized[i] = actions[i];
            }
         }

         actions = resized;
      }

      actions[index] = action;
   }

   /**
    * Same steps as clearHandlers.
    */
   public void clearHandlersB() {
      onLoad = null;
      onClickRepeat = null;
      onRelease = null;
      onHold = null;
      onDrag = null;
      onMouseOver = null;
      onClick = null;
      onMouseLeave = null;
      onDragComplete = null;
      onScrollWheel = null;
      onTargetEnter = null;
      onTargetLeave = null;
      onVarTransmit = null;
      varTransmitTriggers = null;
      varTransmitCount = 0;
      onInvTransmit = null;
      invTransmitTriggers = null;
      invTransmitCount = 0;
      onStatTransmit = null;
      statTransmitTriggers = null;
      statTransmitCount = 0;
      onVarcTransmit = null;
      varcTransmitTriggers = null;
      varcTransmitCount = 0;
      onVarcstrTransmit = null;
      varcstrTransmitTriggers = null;
      varcstrTransmitCount = 0;
      onStockTransmit = null;
      stockTransmitTriggers = null;
      stockTransmitCount = 0;
      onTimer = null;
      onOp = null;
      onMouseRepeat = null;
      onChatTransmit = null;
      onMiscTransmit = null;
      onDialogAbort = null;
      onSubChange = null;
      customHandler = null;
      extraParamsA = extraParamsB = extraParamsC = extraParamsD = extraParamsG = null;
      extraParamsH = extraParamsI = extraParamsJ = extraParamsK = null;
      extraObjects = extraObjectsB = extraObjectsC = extraObjectsD = extraObjectsE = extraObjectsF = extraObjectsG = null;
      headParams = paramObjects = paramObjectsB = animationObjects = handlerArgs = target = ambientParams = null;
      fadeA = fadeB = fadeC = handlerTriggers = null;
      onClanTransmit = null;
      onClanSettingsTransmit = null;
      onFriendTransmit = null;
      onKey = null;
      onCameraUpdate = null;
      onMove = null;
      onResize = null;
      onSubClose = null;
      lastTransmitCycle = 391053345;
   }

   /**
    * Same steps as the wrapped setIntAttr: a new node when the key is absent, an in-place update
    * when it is present.
    */
   public void setIntAttr(int key, int value) {
      if(widgetStore == null) {
         widgetStore = new NodeHashTable(16);
         widgetStore.put(new ObjectNode(value), key);
         return;
      }

      ObjectNode node = (ObjectNode)widgetStore.removeKeyed(key);
      if(null == node) {
         widgetStore.put(new ObjectNode(value), key);
      } else {
         node.value = -1982192281 * value;
      }
   }

   /**
    * Same steps as the wrapped setStringAttr: the old node is unlinked and a new one is put.
    */
   public void setStringAttr(int key, String value) {
      if(widgetStore == null) {
         widgetStore = new NodeHashTable(16);
         widgetStore.put(new ReferenceNode(value), key);
         return;
      }

      ReferenceNode node = (ReferenceNode)widgetStore.removeKeyed(key);
      if(null != node) {
         node.unlink(65280);
      }

      widgetStore.put(new ReferenceNode(value), key);
   }

   /**
    * Same steps as setStringAttr.
    */
   public void setStringAttrB(int key, String value) {
      if(widgetStore == null) {
         widgetStore = new NodeHashTable(16);
         widgetStore.put(new ReferenceNode(value), key);
         return;
      }

      ReferenceNode node = (ReferenceNode)widgetStore.removeKeyed(key);
      if(null != node) {
         node.unlink(65280);
      }

      widgetStore.put(new ReferenceNode(value), key);
   }

   /**
    * Same steps as setStringAttr.
    */
   public void setStringAttrC(int key, String value) {
      if(widgetStore == null) {
         widgetStore = new NodeHashTable(16);
         widgetStore.put(new ReferenceNode(value), key);
         return;
      }

      ReferenceNode node = (ReferenceNode)widgetStore.removeKeyed(key);
      if(null != node) {
         node.unlink(65280);
      }

      widgetStore.put(new ReferenceNode(value), key);
   }

   /**
    * Same steps as setStringAttr.
    */
   public void setStringAttrD(int key, String value) {
      if(widgetStore == null) {
         widgetStore = new NodeHashTable(16);
         widgetStore.put(new ReferenceNode(value), key);
         return;
      }

      ReferenceNode node = (ReferenceNode)widgetStore.removeKeyed(key);
      if(null != node) {
         node.unlink(65280);
      }

      widgetStore.put(new ReferenceNode(value), key);
   }

   /**
    * Same steps as the wrapped removeAttr.
    */
   public void removeAttr(int key) {
      if(null != widgetStore) {
         LinkedNode node = widgetStore.removeKeyed(key);
         if(node != null) {
            node.unlinkGuarded(65280);
         }
      }
   }

   /**
    * Same steps as removeAttr.
    */
   public void removeAttrB(int key) {
      if(null != widgetStore) {
         LinkedNode node = widgetStore.removeKeyed(key);
         if(node != null) {
            node.unlinkGuarded(65280);
         }
      }
   }

   /**
    * Same steps as clearHandlers, wrapped so that a failure carries this method's tag.
    */
   public void clearHandlers(byte dummy) {
      try {
         onLoad = null;
         onClickRepeat = null;
         onRelease = null;
         onHold = null;
         onDrag = null;
         onMouseOver = null;
         onClick = null;
         onMouseLeave = null;
         onDragComplete = null;
         onScrollWheel = null;
         onTargetEnter = null;
         onTargetLeave = null;
         onVarTransmit = null;
         varTransmitTriggers = null;
         varTransmitCount = 0;
         onInvTransmit = null;
         invTransmitTriggers = null;
         invTransmitCount = 0;
         onStatTransmit = null;
         statTransmitTriggers = null;
         statTransmitCount = 0;
         onVarcTransmit = null;
         varcTransmitTriggers = null;
         varcTransmitCount = 0;
         onVarcstrTransmit = null;
         varcstrTransmitTriggers = null;
         varcstrTransmitCount = 0;
         onStockTransmit = null;
         stockTransmitTriggers = null;
         stockTransmitCount = 0;
         onTimer = null;
         onOp = null;
         onMouseRepeat = null;
         onChatTransmit = null;
         onMiscTransmit = null;
         onDialogAbort = null;
         onSubChange = null;
         customHandler = null;
         extraParamsA = extraParamsB = extraParamsC = extraParamsD = extraParamsG = null;
         extraParamsH = extraParamsI = extraParamsJ = extraParamsK = null;
         extraObjects = extraObjectsB = extraObjectsC = extraObjectsD = extraObjectsE = extraObjectsF = extraObjectsG = null;
         headParams = paramObjects = paramObjectsB = animationObjects = handlerArgs = target = ambientParams = null;
         fadeA = fadeB = fadeC = handlerTriggers = null;
         onClanTransmit = null;
         onClanSettingsTransmit = null;
         onFriendTransmit = null;
         onKey = null;
         onCameraUpdate = null;
         onMove = null;
         onResize = null;
         onSubClose = null;
         lastTransmitCycle = 391053345;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.g(" + ')');
      }
   }

   /**
    * Same steps as setAction, wrapped so that a failure carries this method's tag.
    */
   public void setAction(int index, String action, int dummy) {
      try {
         if(null == actions || actions.length <= index) {
            String[] resized = new String[1 + index];
            if(null != actions) {
               for(int i = 0; i < actions.length; ++i) {
                  resized[i] = actions[i];
               }
            }

            actions = resized;
         }

         actions[index] = action;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.z(" + ')');
      }
   }

   /**
    * Same steps as clearCaches.
    */
   public static void clearCachesB() {
      spriteCache.resetChecked(1275949640);
      modelDataCache.resetChecked(1275949640);
      maskCache.resetChecked(1275949640);
      footprintCache.resetChecked(1275949640);
   }

   /**
    * Same steps as removeAttr.
    */
   public void removeAttrC(int key) {
      if(null != widgetStore) {
         LinkedNode node = widgetStore.removeKeyed(key);
         if(node != null) {
            node.unlinkGuarded(65280);
         }
      }
   }

   /**
    * Same as getGroup: no load is attempted.
    */
   public static ScriptContext getGroupB(int componentId) {
      return ParamTypes.groups[componentId >> 16];
   }

   /**
    * Same steps as setRecolorDst.
    */
   public void storeRecolorDst(int index, short source, short target) {
      if(index >= 5) {
         return;
      }

      if(null == recolorDst) {
         recolorDst = new short[5];
         recolorDstB = new short[5];
      }

      recolorDst[index] = source;
      recolorDstB[index] = target;
   }

   /**
    * Same steps as setRecolorDst.
    */
   public void assignRecolorDst(int index, short source, short target) {
      if(index >= 5) {
         return;
      }

      if(null == recolorDst) {
         recolorDst = new short[5];
         recolorDstB = new short[5];
      }

      recolorDst[index] = source;
      recolorDstB[index] = target;
   }

   /**
    * Pushes client.cycleValue onto the script's int stack.
    */
   static final void pushClientValue(ScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.cycleValue;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.uf(" + ')');
      }
   }

   /**
    * Pops an index and pushes the value of client.friends at that index. It pushes 0 unless
    * listState reads as 2 and the index lies within friendCount, so a script always gets one value
    * back.
    */
   static final void pushListEntryValue(ScriptState state, int dummy) {
      try {
         int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         if(2 == -532278969 * client.listState && index >= 0 && index < -1988782395 * client.friendCount) {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1074848907 * client.friends[index].value;
         } else {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.yc(" + ')');
      }
   }

   /**
    * Runs ScriptActions.reset; the script state is not read.
    */
   static final void resetScript(ScriptState state, int dummy) {
      try {
         ScriptActions.reset(-163703475);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.alc(" + ')');
      }
   }

   /**
    * Routes value by ResourceModule.instanceCount: a count of 139 stores it in
    * LoginFlow.lobbyResponse and 287 in LoginFlow.lastResponse. Any other count drops it.
    */
   static void applyStateValue(int value, int dummy) {
      try {
         if(-718832167 * ResourceModule.instanceCount == 139) {
            LoginFlow.lobbyResponse = -1154820649 * value;
         } else if(-718832167 * ResourceModule.instanceCount == 287) {
            LoginFlow.lastResponse = value * -364688033;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.u(" + ')');
      }
   }

   /** The component op that sets the custom handler list (setCustomHandler), as the active-component op calls it. */
   static final void runWidgetOp(EntityState component, ScriptContext group, ScriptState state, byte dummy) {
      setCustomHandler(component, group, state, dummy);
   }

   /**
    * Pops a string from the object stack and builds the component's custom handler list from it.
    */
   static final void setCustomHandler(EntityState component, ScriptContext group, ScriptState state, byte dummy) {
      try {
         String script = (String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
         // When getTrailingMarker finds a marker, the last character is removed before the list is
         // built.
         if(SurfaceCache.getTrailingMarker(script, state, 1581607398) != null) {
            script = script.substring(0, script.length() - 1);
         }

         component.customHandler = HandlerFactory.buildArgs(script, state, (byte)3);
         // Marks the component as having a handler list, as readObjectArray does for decoded
         // lists.
         component.isLoaded = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.nv(" + ')');
      }
   }

   /**
    * Pushes 1 when the scene object's loc type resolves, and 0 only when a type with transforms
    * resolves to no variant.
    */
   static final void pushHasTransform(ScriptState state, byte dummy) {
      try {
         LocType objectType = ((SceneObject)state.itemQueue).builder.getDefinition(1316270005);
         if(objectType.transforms != null) {
            objectType = objectType.resolveVariant(Defaults.slotTable, Defaults.slotTable, (byte) 88);
         }

         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = null != objectType ? 1 : 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.avo(" + ')');
      }
   }

   /**
    * Turns a base-37 number into a capitalised name. Values that are not positive or not below the
    * limit return null, and so does a value divisible by 37, whose last digit would be 0.
    */
   static String decodeBase37(long value) {
      try {
         if(value > 0L && value < 6582952005840035281L) {
            if(value % 37L == 0L) {
               return null;
            }

            int length = 0;

            // Counts the digits first so the builder is sized once.
            for(long remaining = value; 0L != remaining; remaining /= 37L) {
               ++length;
            }

            StringBuilder builder = new StringBuilder(length);

            // Digits come out least significant first, so the name is built backwards and reversed
            // at the end. Each digit d is taken from Base37.table[d].
            while(0L != value) {
               long previous = value;
               value /= 37L;
               char character = Base37.table[(int)(previous - value * 37L)];
               // Because the builder is still reversed here, the character before this one in the
               // builder is the one after it in the name. That following character is uppercased,
               // and this character becomes a non-breaking space.
               if('_' == character) {
                  int last = builder.length() - 1;
                  builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
                  character = '\u00a0';
               }

               builder.append(character);
            }

            builder.reverse();
            // After the reversal, the name's first character is uppercased.
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fc.f(" + ')');
      }
   }

    /**
     * Runs Container2.pushSceneContext on the script state, wrapped so that a failure carries this
     * op's tag.
     */
    static void runOpcode530(ScriptState state, int guard) {
        try {
            Container2.pushSceneContext(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "entitystate.c530(" + ')');
        }
    }

    /**
     * Runs UpdateLoop.writeClientPosition on the script state, wrapped so that a failure carries
     * this op's tag.
     */
    static void runOpcode611(ScriptState state, int guard) {
        try {
            UpdateLoop.writeClientPosition(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "entitystate.c611(" + ')');
        }
    }

    static void runOpcode1059(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "entitystate.c1059(" + ')');
        }
    }
}
