/*
 * Builds, draws, hit-tests and moves a scene actor whose look and behaviour come from a
 * SceneObjectDefinition2, or from the child variant that resolveChild picks out of
 * Defaults.slotTable when the definition has childIds. applyDefinition installs the definition and
 * copies its name and size. prepareModels, and its twin buildModels, builds models[0] with flags
 * taken from placement offsets, a spawn window and a fade timer. The render-state and hit-test
 * methods call it, use models, then null every slot. The step and teleport methods push tiles onto
 * the inherited pathX, pathY and pathDirs history. Most getters dereference definition without a
 * null check, so a definition must be applied before they run.
 */
package unnamed;

/**
 * Fills Actor2's render, pick, animation and identity hooks from the definition. Many methods here
 * come in groups with identical bodies, such as the four render-state builders, the four hit
 * tests, the stand-animation getters, the tint rollers and the offset setters, so a change to one
 * member of a group usually has to be made in its twins as well. Int fields are always read
 * through one fixed multiplier per field, as every use below shows; new code must use the same
 * multiplier for the same field.
 */
public class Npc extends Actor2 {
	/**
	 * Stores the values the npc update sends for the npc's own variables (the block NpcEntity.setOverrides
	 * reads for players, same layout): ids[i] gets values[i] in bulk; other ids keep theirs.
	 */
	public void setColors(int[] ids, int[] values, int guard) {
		// The loop runs to ids.length, so values must be at least as long as ids. A shorter values
		// array throws ArrayIndexOutOfBoundsException, which the catch below hands on.
		try {
			for (int i = 0; i < ids.length; i++)
				this.bulk.setInt(ids[i], values[i]);
		} catch (RuntimeException e) {
			// Every catch in this class has this shape: the RuntimeException goes to
			// ExceptionWrapper.wrapException with a short tag string, and whatever that returns is
			// thrown, so callers never see the raw exception type.
			throw ExceptionWrapper.wrapException(e, "Npc.setColors(" + ')');
		}
	}

	/**
	 * Sets one of the six value pairs the npc update sends per slot (the pair the script op of
	 * Applet3.applyStackOps reads back with getOffsetX/getOffsetY).
	 */
	public void addHitmark(int slot, int x, int y, byte guard) {
		// slot indexes the two six-entry offset arrays, so only 0 to 5 are valid; any other slot
		// throws inside setOffsetChecked and comes out wrapped.
		setOffsetChecked(slot, x, y, guard);
	}

	/** The update cycle that last listed this npc (ScriptCommand's npc list update); stored times -1782093521. */
	public int lastUpdateCycle;
	
	public static int idSalt = -535412247;
	/** Counter for the ids of model overrides set by npc updates, read as seedSalt * 799927603 (starts at 1). */
	public static int seedSalt = -1955604997;
	public int animFrame	;
	public int lightLevel	;
	/**
	 * Read through its multiplier; any value other than -1 wins over the definition's
	 * standAnimation in getStandAnimation, getTurnAnimation, getIdleAnimation, getReadyAnimation
	 * and getBaseStandAnimation.
	 */
	public int overrideAnim	;
	/**
	 * offsetsX and offsetsY hold six slots each, allocated by both constructors. setOffset,
	 * putOffset, storeOffset and setOffsetChecked write a slot, and getOffsetX and getOffsetY read
	 * it back.
	 */
	int[]   	offsetsX	;
	int[]   	offsetsY	;
	/**
	 * Null until applyDefinition runs; the animation, footprint, height and variant getters
	 * dereference it without checking.
	 */
	public SceneObjectDefinition2 	definition	;
	/**
	 * Copied from definition.name only when applyDefinition is called with its name flag set; a
	 * null definition leaves the old name.
	 */
	public String 	displayName	;
	/**
	 * Derived from definition.widthScale when applyDefinition's height flag is set.
	 */
	public int mapSize	;
	/**
	 * Passed unchanged to definition.buildModel by prepareModels and buildModels.
	 */
	public ModelData4 spriteSet	;
	/**
	 * tintA to tintD are rolled by randomizeOffsets and its twins and applied with setTints to
	 * every drawn model when definition.castsLight is true.
	 */
	int tintA	;
	int tintB	;
	int tintC	;
	int tintD	;
	/**
	 * Cleared to null by applyDefinition when its clear flag is set and the new definition is not
	 * null.
	 */
	public Classes activeSequence	;
	
	@Override
	public ScreenPoint getRenderCoordinates()
	{
		// Entity x and z are shifted by the player state's local base tile times a fixed factor,
		// and y is negated, before ServerMessage.obtainPoint turns them into a screen point on
		// plane. getRenderCoordinatesSized and getRenderCoordinatesAlt compute the same point.
		Coordinate2 base = client.playerState.getLocalCoords(1877690028);
		return ServerMessage.obtainPoint(plane, (int)getEntity().state.x + base.tileX * 1735481856, -(int)getEntity().state.y, (int)getEntity().state.z + base.tileY * 1535489536, 1569809334); 
	}
	
	@Override
	public boolean isEnabled(int flags)
	{
		try
		{
			// The flags argument is ignored; the answer is the global worldConfig.enabled, the
			// same for every npc and for the other is...Enabled overrides.
			return WorldState.worldConfig.enabled;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.bo(").append(')').toString());
		}
	}
	
	public void resetTimer(int flags)
	{
		try
		{
			// Restarts the fade: fadeTimer gets its nonzero start value and fadeStart records the
			// current client.cycle. prepareModels then counts the fade down over the variant's
			// fadeDuration. resetHitTimer, restartFade and restartFadeTimer do exactly this.
			fadeTimer = -1942537215;
			fadeStart = client.cycle * -1090749541;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hj(").append(')').toString());
		}
	}
	
	public Npc(SceneRegion region, int entityId)
	{
		// Both constructors hand ViewportSync.displayCanvas to Actor2, so it must be set before
		// any Npc is created.
		super(region, entityId, ViewportSync.displayCanvas);
		try
		{
			// Both constructors set these same starting values and allocate the six offset slots;
			// keep the two in step when changing either.
			this.animFrame = -1768255561;
			this.lightLevel = 249454797;
			this.overrideAnim = -1995303755;
			this.offsetsX = new int[6];
			this.offsetsY = new int[6];
			// Only the four tints are rolled here, not the offsets. The roll reads
			// ObjectDefinition.options.weatherState, so the options must exist before
			// construction.
			randomizeOffsetsChecked((byte)-64);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.<init>(").append(')').toString());
		}
	}
	
	public void setDefinition(SceneObjectDefinition2 def, int flags)
	{
		try
		{
			// Applies the definition with name, height and clear all true; the flags argument is
			// ignored. setDefinition(def) and assignDefinition do the same.
			applyDefinition(def, true, true, true, (byte)-84);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hs(").append(')').toString());
		}
	}
	
	public void applyDefinition(SceneObjectDefinition2 def, boolean name, boolean height, boolean clear, byte b)
	{
		try
		{
			// The debug FrameTimer.reset fires only when the definition actually changes, debug
			// mode is on, and PropertyDefinition lists this npc's id.
			if(this.definition != def)
			{
				if(Preferences.debugMode && PropertyDefinition.containsEntry(1539038021 * entityId, (byte)0))
				{
					FrameTimer.reset((byte)-107);
				}
			}
			
			// def may be null; then displayName, mapSize and activeSequence keep their old values,
			// but the movement handler below is still reset.
			this.definition = def;
			if(null != this.definition)
			{
				if(name)
				{
					displayName = this.definition.name;
				}
				if(height)
				{
					mapSize = this.definition.widthScale * -822592109;
				}
				if(clear)
				{
					activeSequence = null;
				}
			}
			
			// Runs on every call, even when the same definition is reapplied, so any movement in
			// progress is restarted.
			if(movementHandler != null)
			{
				movementHandler.reset();
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hm(").append(')').toString());
		}
	}
	
	@Override
	public Model2 createModel(GfxContext gfx, int drawFlags)
	{
		try
		{
			// Returns null; the models drawn for this actor come from prepareModels.
			// buildModelStub and createModelAlt also return null.
			return null;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.fn(").append(')').toString());
		}
	}
	
	public void showSpeech(String text, int x, int y)
	{
		// The chat duration is TimerCommand.nanosPerTick times the world's speechDuration read
		// through its multiplier. say, showOverheadText, addOverheadText and showSpeechTimed
		// compute it the same way and pass text, x and y unchanged.
		addChatMessage(text, x, y, TimerCommand.nanosPerTick(-1750999477) * (-1618650325 * WorldState.worldConfig.speechDuration), (byte)-91);
	}
	
	boolean prepareModels(GfxContext gfx, int flags, byte b)
	{
		try
		{
			// Keeps the caller's flags before the bits below are ORed in; drawSubModels receives
			// these original flags, not the widened ones.
			int baseFlags = flags;
			
			ObjectDefinition4 rec = getDefinitionRecord((short)719);
			
			// Lighting is passed to buildModel only while it is running and not paused; otherwise
			// null.
			Lighting activeLighting = lighting.isRunning(-452734664) && !lighting.isPaused(-1740091230) ? lighting : null;
			// The widget renderer is used when active, unless it has requireCondition set while
			// lighting is in use. For example, requireCondition true with running, unpaused
			// lighting gives null here.
			WidgetRenderer2 activeWidget = this.widgetRenderer.isActive(-994580064) && (!this.widgetRenderer.requireCondition || null == activeLighting) ? this.widgetRenderer : null;
			
			int offsetX = -1503004809 * rec.sizeX;
			int offsetZ = rec.sizeY * 161578605;
			// A nonzero placement offset on either axis, or a nonzero widthOffset or
			// animationSpeed in the record, adds the low three flag bits (7) for the model build.
			if(0 != offsetX || 0 != offsetZ || 62431613 * rec.widthOffset != 0 || 189308915 * rec.animationSpeed != 0)
			{
				flags |= 7;
			}
			
			// The spawn window is half-open: with start 100 and end 110, cycles 100 to 109 count
			// as spawning and cycle 110 does not. A zero spawnFlags turns it off regardless of the
			// window.
			int spawning =  0 != spawnFlags && client.cycle >= 66419767 * spawnWindowStart && client.cycle < 1997616161 * spawnWindowEnd ? 1 : 0;
			if(spawning != 0)
			{
				flags |= 0x80000;
			}
			
			int fading = 0;
			// A nonzero fadeTimer means a fade is running. The variant's fadeDuration decides
			// whether it is still inside its time.
			if(0 != 1324039423 * fadeTimer)
			{
				SceneObjectDefinition2 variant = definition.childIds != null ? definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -1737781672) : definition;
				if(variant != null && client.cycle < fadeStart * 1653502611 + variant.fadeDuration * 1694279493)
				{
					// Alpha falls linearly from 255 using integer math. With fadeDuration 50 and
					// 10 cycles elapsed: 255 - 255*10/50 = 255 - 51 = 204. The result is stored
					// back through fadeTimer's multiplier.
					fadeTimer = (255 - 255 * (client.cycle - fadeStart * 1653502611) / (variant.fadeDuration * 1694279493)) * -7617793;
					fading = 1;
				}
				else
				{
					// Once the duration has passed, or no variant resolves, the timer is zeroed so
					// later calls skip the fade. A zero fadeDuration ends the fade at once because
					// cycle is no longer below fadeStart.
					fadeTimer = 0;
				}
			}
			if(fading != 0)
			{
				flags |= 0x100;
			}
			
			// One random rotation is shared by buildModel, applyPlacement and drawSubModels, so
			// all parts of the npc face the same way.
			int rotation = random.nextInt((byte)66);
			// The built model is stored in models[0]; the callers of prepareModels read models and
			// then null every slot.
			Model model = models[0] = definition.buildModel(gfx, flags, SpriteCache.defaultRenderer, Defaults.slotTable, Defaults.slotTable, activeLighting, activeWidget, filters, slotDirections, rotation,
					spriteSet,
					getStandAnimation(-839933155), false, 266409327);
			// On false, drawEntity and the hit tests return without drawing or hitting, and the
			// render-state builders return null.
			if(model == null)
			{
				return false;
			}
			
			// Model width and height are cached before finishBuild, so they reflect the model as
			// buildModel produced it.
			boundsW = model.getModelWidth() * -1027212315;
			boundsH = model.getModelHeight() * -908130583;
			
			model.finishBuild();
			attachModel(model, -1342526356);
			
			// With no record offset, the model is placed at the npc's tile coordinates shifted
			// left by 9. For example, tile 10 becomes 10 << 9 = 5120.
			if(0 == offsetX && offsetZ == 0)
			{
				applyPlacement(rotation, getTileCoord((byte)40) << 9, getTileCoord((byte)48) << 9, 0, 0, (short)13644);
			}
			else
			{
				// Otherwise the record's offsets position the model, and then each nonzero tilt or
				// lift in rotateX, rotateY and rotateZ is applied to models[0].
				applyPlacement(rotation, offsetX, offsetZ, rec.offsetX * -1183377265, -1973804025 * rec.offsetY, (short)2381);
				if(rotateX * 412357233 != 0)
				{
					models[0].applyTiltX(rotateX * 412357233);
				}
				if(0 != rotateY * -1088372327)
				{
					models[0].applyTiltZ(rotateY * -1088372327);
				}
				if(0 != rotateZ * 1215126257)
				{
					models[0].translate(0, rotateZ * 1215126257, 0);
				}
			}
			if(spawning != 0)
			{
				// Only the low byte of spawnFlags goes to setTints as the fourth tint value.
				model.setTints(tintOffsetA, tintOffsetB, tintOffsetC, spawnFlags & 0xff);
			}
			if(fading != 0)
			{
				// The fade alpha is narrowed to a byte, so 204 is passed as the bit pattern -52.
				model.setAlpha((byte)(1324039423 * fadeTimer), null);
			}
			
			drawSubModels(gfx, rec, baseFlags, offsetX, offsetZ, rotation, 419838925);
			
			return true;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hu(").append(')').toString());
		}
	}
	
	@Override
	void drawEntity(GfxContext gfx, int flags)
	{
		try
		{
			// An npc without a definition draws nothing.
			if(definition == null)
			{
				return;
			}
			// Models are built here only when modelsBuilt is false; otherwise the existing models
			// array is drawn as is.
			if(!modelsBuilt)
			{
				if(!prepareModels(gfx, 0, (byte)-110))
				{
					return;
				}
			}
			
			Matrix matrix = gfx.getGeometry();
			matrix.copyFrom(getMatrix());
			// The copied world matrix is raised 5 units along y before drawing.
			matrix.translate(0.0F, -5.0F, 0.0F);
			drawModels(gfx, models, matrix, modelsBuilt, -1503809211);
			// Every slot is nulled after drawing, as in all users of models here.
			for(int i = 0; i < models.length; i++)
			{
				models[i] = null;
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.fj(").append(')').toString());
		}
	}

	/**
	 * Same as the other constructor, but without an entity id passed to Actor2.
	 */
	public Npc(SceneRegion region)
	{
		super(region, ViewportSync.displayCanvas);
		try
		{
			this.animFrame = -1768255561;
			this.lightLevel = 249454797;
			this.overrideAnim = -1995303755;
			this.offsetsX = new int[6];
			this.offsetsY = new int[6];
			randomizeOffsetsChecked((byte)1);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.<init>(").append(')').toString());
		}
	}


	void randomizeOffsets()
	{
		// Math.random is in [0, 1), so tintA lands in 32 to 35, tintB in 3 to 4 and tintC in 16 to
		// 18, each stored through its multiplier.
		tintA = (32 + (int)(Math.random() * 4.0D)) * 679216143;
		tintB = (3 + (int)(Math.random() * 2.0D)) * 1324331627;
		tintC = (16 + (int)(Math.random() * 3.0D)) * -1628523119;
		// tintD lies in 0 to 5 when the weather option reports 1, and in 0 to 11 otherwise.
		// randomizeOffsetsChecked, randomizeTints, rerollTints and pickTints roll the same ranges.
		if(ObjectDefinition.options.weatherState.isEnabled(-2061758477) == 1)
		{
			tintD = (int)(Math.random() * 6.0D) * -390699069;
		}
		else
		{
			tintD = (int)(Math.random() * 12.0D) * -390699069;
		}
	}
	
	public void resetHitTimer()
	{
		fadeTimer = -1942537215;
		fadeStart = client.cycle * -1090749541;
	}
	
	public final boolean hasDefinition(int flags)
	{
		try
		{
			// A null definition gives false; any non-null definition gives true.
			if(null == definition)
			{
				return false;
			}
			return true;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hy(").append(')').toString());
		}
	}

	@Override
	int getMovePriorityAlt()
	{
		// No definition gives priority 0; otherwise the definition's animationPriority.
		// getAnimationPriority and getPickPriority return the same.
		if(null == definition)
		{
			return 0;
		}
		return 155754255 * definition.animationPriority;
	}

	@Override
	int getStandAnimation(int flags)
	{
		try
		{
			// Lookup order: a non-(-1) overrideAnim, then the resolved child variant's
			// standAnimation if not -1, then the base definition's. If overrideAnim is -1,
			// definition must not be null.
			if(-960051613 * overrideAnim != -1)
			{
				return -960051613 * overrideAnim;
			}
			if(null != definition.childIds)
			{
				SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 1800145422);
				if(variant != null && variant.standAnimation * -626817977 != -1)
				{
					return variant.standAnimation * -626817977;
				}
			}
			return definition.standAnimation * -626817977;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.bk(").append(')').toString());
		}
	}

	@Override
	public int getFootprintSize(short flags)
	{
		try
		{
			// The child variant's footprintSize wins unless it is -1 or no variant resolves; then
			// the base definition's value is returned, even if that is -1. getFootprint is
			// identical.
			if(definition.childIds != null)
			{
				SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -2101130286);
				if(variant != null && -1 != variant.footprintSize * 1425081919)
				{
					return 1425081919 * variant.footprintSize;
				}
			}
			return definition.footprintSize * 1425081919;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.bv(").append(')').toString());
		}
	}

	@Override
	public int getRenderHeight(int flags)
	{
		try
		{
			if(null != definition.childIds)
			{
				SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 873866484);
				// The child variant's renderHeight wins unless it is -1 or missing.
				if(variant != null && -1 != 274457257 * variant.renderHeight)
				{
					return variant.renderHeight * 274457257;
				}
			}
			// When the base renderHeight is also -1, Actor2's getRenderHeight supplies the value.
			// getOverheadHeight and getDisplayHeight follow the same chain.
			return 274457257 * definition.renderHeight != -1 ? 274457257 * definition.renderHeight : super.getRenderHeight(169948013);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.be(").append(')').toString());
		}
	}

	public void setOffset(int index, int x, int y)
	{
		// index must be 0 to 5; anything else throws ArrayIndexOutOfBoundsException, which is not
		// caught here.
		offsetsX[index] = x;
		offsetsY[index] = y;
	}

	@Override
	int getAnimationPriority(int flags)
	{
		try
		{
			if(null == definition)
			{
				return 0;
			}
			return 155754255 * definition.animationPriority;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.fo(").append(')').toString());
		}
	}

	@Override
	boolean hitTestModel(GfxContext gfx, int x, int y, byte b)
	{
		try
		{
			if(definition == null)
			{
				return false;
			}
			// With an animation set, the hit is decided by gfx.tryRender on the world matrix, and
			// no models are built.
			if(null != definition.animationSet)
			{
				return gfx.tryRender(x, y, getMatrix(), definition.animationSet, -1236777724);
			}
			// Flag 131072 is added to the build flags only for hit testing; a failed build counts
			// as a miss.
			if(!prepareModels(gfx, 131072, (byte)-22))
			{
				return false;
			}
			Matrix matrix = getMatrix();
			boolean hit = false;
			for(int i = 0; i < models.length; i++)
			{
				if(models[i] != null)
				{
					// The model is pickable if animationPriority is above 0. Otherwise, when
					// pickMode is -1 the size decides (1 means pickable); any other pickMode
					// is pickable only when it equals 1.
					boolean pickable = 155754255 * definition.animationPriority > 0 || (-1963828381 * definition.pickMode == -1 ? 378896463 * definition.size == 1 : -1963828381 * definition.pickMode == 1);
					// Stops at the first model hit; the remaining models are not tested.
					if(models[i].hitTest(x, y, matrix, pickable, 155754255 * definition.animationPriority))
					{
						hit = true;
						break;
					}
				}
			}
			// Models are nulled whether or not anything was hit. intersects, containsPoint, isHit
			// and testHit are copies of this method.
			for(int i = 0; i < models.length; i++)
			{
				models[i] = null;
			}
			return hit;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.fk(").append(')').toString());
		}
	}

	@Override
	final void clearHitSplats(byte b)
	{
		try
		{
			// Always throws: this actor does not take this call. addHitSplat, addHitBlock,
			// addHitFlash, addHitMarker and clearRenderState throw IllegalStateException too.
			throw new IllegalStateException();
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.fz(").append(')').toString());
		}
	}

	@Override
	public Model2 buildModelStub(GfxContext gfx)
	{
		return null;
	}

	public int getOffsetY(int index, int flags)
	{
		try
		{
			// Returns the value stored for the slot, 0 if never set; slots outside 0 to 5 throw
			// and are wrapped.
			return offsetsY[index];
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hd(").append(')').toString());
		}
	}

	@Override
	public boolean hasValidVariant()
	{
		// Gives false only when the definition has children and none resolves for the current slot
		// table. hasValidVariantAlt, isVariantResolved and hasResolvedVariant are identical, and
		// all need a non-null definition.
		if(null != definition.childIds && definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -1661971319) == null)
		{
			return false;
		}
		return true;
	}

	boolean isMultiPart(int flags)
	{
		try
		{
			// Reads definition.multiPart with no null check. hasMultipleParts, isMultiPartModel
			// and isComposite return the same field.
			return definition.multiPart;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.ho(").append(')').toString());
		}
	}

	@Override
	final boolean isFlying(int flags)
	{
		try
		{
			// Never reports flying.
			return false;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.fu(").append(')').toString());
		}
	}

	@Override
	final void addHitSplat(GfxContext gfx, SceneNodeBase position, int offX, int offY, int hitType, boolean big, byte b)
	{
		try
		{
			throw new IllegalStateException();
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.fe(").append(')').toString());
		}
	}

	public int getOffsetX(int index, int flags)
	{
		try
		{
			return offsetsX[index];
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hz(").append(')').toString());
		}
	}

	void randomizeOffsetsChecked(byte b)
	{
		try
		{
			tintA = (32 + (int)(Math.random() * 4.0D)) * 679216143;
			tintB = (3 + (int)(Math.random() * 2.0D)) * 1324331627;
			tintC = (16 + (int)(Math.random() * 3.0D)) * -1628523119;
			if(ObjectDefinition.options.weatherState.isEnabled(-1914981976) == 1)
			{
				tintD = (int)(Math.random() * 6.0D) * -390699069;
			}
			else
			{
				tintD = (int)(Math.random() * 12.0D) * -390699069;
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hn(").append(')').toString());
		}
	}

	@Override
	final void addHitBlock(GfxContext gfx, SceneNodeBase position, int width, int srcDmg, int dstDmg, boolean big)
	{
		throw new IllegalStateException();
	}

	@Override
	final void addHitFlash(GfxContext gfx, SceneNodeBase position, int width, int srcDmg, int dstDmg, boolean big)
	{
		throw new IllegalStateException();
	}

	@Override
	final void addHitMarker(GfxContext gfx, SceneNodeBase position, int width, int srcDmg, int dstDmg, boolean big)
	{
		throw new IllegalStateException();
	}

	@Override
	Sprite buildRenderStateAlt(GfxContext gfx)
	{
		if(definition == null)
		{
			return null;
		}
		// Builds the models first; if that fails, the method returns null at the end without
		// drawing.
		if(prepareModels(gfx, 526336, (byte)-108))
		{
			Matrix baseMatrix = getMatrix();
			
			Entity entity = getEntity();
			Matrix drawMatrix = gfx.getGeometry();
			
			int rotation = random.nextInt((byte)112);
			
			// Entity x and z are divided by 512 through >> 9 to pick the tile on the current
			// plane; for example x 5300 gives column 10.
			ScriptFrame2 tile = ShadedDrawHelper.tiles[plane][(int)entity.state.x >> 9][(int)entity.state.z >> 9];
			if(null != tile && tile.textureSet != null)
			{
				// Elevation moves a tenth of the way toward the tile's sizeClass on each call.
				// With elevation 100 and sizeClass 50: diff 50, new value (int)(100 - 5.0) = 95.
				int heightDiff = elevation * 1454146499 - ((MultiModelEntity)tile.textureSet).sizeClass;
				elevation = 1457259755 * (int)(1454146499 * elevation - heightDiff / 10.0F);
			}
			else
			{
				// With no tile data, elevation decays toward 0 by a tenth on each call, for
				// example 100 to 90.
				elevation = 1457259755 * (int)(elevation * 1454146499 - 1454146499 * elevation / 10.0F);
			}
			
			drawMatrix.copyFrom(baseMatrix);
			// The draw matrix is raised by 20 plus the current elevation along y.
			drawMatrix.translate(0.0F, -20 - 1454146499 * elevation, 0.0F);
			
			ObjectDefinition4 rec = getDefinitionRecord((short)719);
			SceneObjectDefinition2 variant = null != definition.childIds ? definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 306627765) : definition;
			int hasAnimationSet = null != variant.animationSet ? 1 : 0;
			
			animated = false;
			Sprite sprite = null;
			
			// A shadow is drawn only when the texture-quality option reports 1, the variant has
			// hasShadow and the record is visible.
			if(ObjectDefinition.options.textureQuality.isEnabled(511168495) == 1 && variant.hasShadow && rec.visible)
			{
				Lighting activeLighting = lighting.isRunning(157133981) && lighting.isPaused(-2042349423) ? lighting : null;
				WidgetRenderer2 activeWidget = widgetRenderer.isActive(-1646322520) && (!widgetRenderer.requireCondition || null == activeLighting) ? widgetRenderer : null;
				
				// The world's shadow model and scale are the defaults; a definition with its own
				// shadowModelId above -1 replaces both together.
				short shadowModel = WorldState.worldConfig.shadowModelId;
				byte shadowScale = WorldState.worldConfig.shadowScale;
				
				if(definition.shadowModelId > -1)
				{
					shadowModel = definition.shadowModelId;
					shadowScale = definition.shadowScale;
				}
				
				Model shadow;
				// A shadow model id with the weather option at 1 uses Transform.createModel.
				// Otherwise CharUtil.buildModel shapes the shadow from size and the shadow
				// dimensions, masked to unsigned 16- or 8-bit values.
				if(shadowModel > -1 && ObjectDefinition.options.weatherState.isEnabled(-1856998389) == 1)
				{
					shadow = Transform.createModel(gfx, rotation, 412357233 * rotateX, -1088372327 * rotateY, rotateZ * 1215126257, models[0], shadowModel, shadowScale, null != activeWidget ? activeWidget : activeLighting, (byte)0);
				}
				else
				{
					shadow = CharUtil.buildModel(gfx, rotation, 412357233 * rotateX, rotateY * -1088372327, rotateZ * 1215126257, definition.size * 378896463, models[0], definition.shadowWidth & 0xffff, definition.shadowLength & 0xffff, definition.shadowInner & 0xff, definition.shadowOuter & 0xff, activeWidget != null ? activeWidget : activeLighting, -2011705479);
				}
				
				if(shadow != null)
				{
					// Creating the sprite here marks the render as animated; the sprite step
					// further down then skips creating a second one.
					sprite = LocType.createSprite(isMultiPart(-1813518962), (byte)-116);
					
					animated = true;
					// Antialiasing is off only while the shadow renders and is switched back on
					// straight after.
					gfx.setAntialias(false);
					
					if(hasAnimationSet != 0)
					{
						shadow.render(drawMatrix, null, 0);
					}
					else
					{
						// Without an animation set, the shadow uses the transform slot just past
						// the last model, so transforms must hold models.length + 1 entries.
						if(transforms == null || transforms.length < 1 + models.length)
						{
							allocateTiles(models.length + 1, (byte)-103);
						}
						shadow.render(drawMatrix, transforms[models.length], 0);
					}
					
					gfx.setAntialias(true);
				}
			}
			
			// With an animation set, transforms is reallocated to one entry, slot 0 is clipped to
			// the set, and models render with no transform. Otherwise there must be at least one
			// slot per model.
			if(hasAnimationSet != 0)
			{
				if(transforms == null || transforms.length > 1)
				{
					allocateTiles(1, (byte)-104);
				}
				gfx.clipTo(drawMatrix, transforms[0], variant.animationSet);
			}
			else if(null == transforms || transforms.length < models.length)
			{
				allocateTiles(models.length, (byte)-19);
			}
			
			if(null == sprite)
			{
				sprite = LocType.createSprite(isMultiPart(-1813518962), (byte)-74);
			}
			
			drawModels(gfx, models, drawMatrix, false, -1503809211);
			
			for(int i = 0; i < models.length; i++)
			{
				if(null != models[i])
				{
					if(definition.castsLight)
					{
						// When the definition casts light, each model gets the four tints read
						// through their multipliers.
						models[i].setTints(tintA * 718695151, tintB * -2027132349, -625300623 * tintC, tintD * -754302741);
					}
					if(hasAnimationSet != 0)
					{
						models[i].render(drawMatrix, null, 0);
					}
					else
					{
						models[i].render(drawMatrix, transforms[i], 0);
					}
				}
				else if(hasAnimationSet == 0)
				{
					// A missing model leaves its transform slot marked inactive.
					transforms[i].active = false;
				}
			}
			
			// The movement handler's listener is removed from gfx after each render.
			if(null != movementHandler)
			{
				gfx.removeListener(movementHandler.getListener());
			}
			
			// animated ends up true if a shadow was drawn or if any model reports hasAnimation;
			// every slot is nulled in the same pass.
			for(int i = 0; i < models.length; i++)
			{
				if(models[i] != null)
				{
					animated |= models[i].hasAnimation();
				}
				models[i] = null;
			}
			
			// Stamps the tick of this render in lastRenderTime.
			this.lastRenderTime = client.tick * 2027799501;
			
			return sprite;
		}
		return null;
	}

	@Override
	Sprite buildRenderState(GfxContext gfx)
	{
		if(definition == null)
		{
			return null;
		}
		// Same steps as buildRenderStateAlt: build models, ease elevation, draw an optional
		// shadow, tint and render each model, then clear models and stamp lastRenderTime.
		if(prepareModels(gfx, 526336, (byte)-19))
		{
			Matrix baseMatrix = getMatrix();
			
			Entity entity = getEntity();
			Matrix drawMatrix = gfx.getGeometry();
			
			int rotation = random.nextInt((byte)37);
			
			ScriptFrame2 tile = ShadedDrawHelper.tiles[plane][(int)entity.state.x >> 9][(int)entity.state.z >> 9];
			if(null != tile && tile.textureSet != null)
			{
				int heightDiff = elevation * 1454146499 - ((MultiModelEntity)tile.textureSet).sizeClass;
				elevation = 1457259755 * (int)(1454146499 * elevation - heightDiff / 10.0F);
			}
			else
			{
				elevation = 1457259755 * (int)(elevation * 1454146499 - 1454146499 * elevation / 10.0F);
			}
							
			drawMatrix.copyFrom(baseMatrix);
			drawMatrix.translate(0.0F, -20 - 1454146499 * elevation, 0.0F);
			
			ObjectDefinition4 rec = getDefinitionRecord((short)719);
			SceneObjectDefinition2 variant = null != definition.childIds ? definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -47118461) : definition;
			int hasAnimationSet = null != variant.animationSet ? 1 : 0;

			animated = false;
			Sprite sprite = null;
			
			if(ObjectDefinition.options.textureQuality.isEnabled(-1743460479) == 1 && variant.hasShadow && rec.visible)
			{
				Lighting activeLighting = lighting.isRunning(12506420) && lighting.isPaused(-1425968824) ? lighting : null;
				WidgetRenderer2 activeWidget = widgetRenderer.isActive(-1232701167) && (!widgetRenderer.requireCondition || null == activeLighting) ? widgetRenderer : null;
				
				short shadowModel = WorldState.worldConfig.shadowModelId;
				byte shadowScale = WorldState.worldConfig.shadowScale;
				
				if(definition.shadowModelId > -1)
				{
					shadowModel = definition.shadowModelId;
					shadowScale = definition.shadowScale;
				}
								
				Model shadow;
				if(shadowModel > -1 && ObjectDefinition.options.weatherState.isEnabled(-2021914473) == 1)
				{
					shadow = Transform.createModel(gfx, rotation, 412357233 * rotateX, -1088372327 * rotateY, rotateZ * 1215126257, models[0], shadowModel, shadowScale, null != activeWidget ? activeWidget : activeLighting, (byte)0);
				}
				else
				{
					shadow = CharUtil.buildModel(gfx, rotation, 412357233 * rotateX, rotateY * -1088372327, rotateZ * 1215126257, definition.size * 378896463, models[0], definition.shadowWidth & 0xffff, definition.shadowLength & 0xffff, definition.shadowInner & 0xff, definition.shadowOuter & 0xff, activeWidget != null ? activeWidget : activeLighting, -786570824);
				}
				
				if(shadow != null)
				{
					sprite = LocType.createSprite(isMultiPart(-1813518962), (byte)-83);
					
					animated = true;
					gfx.setAntialias(false);
					
					if(hasAnimationSet != 0)
					{
						shadow.render(drawMatrix, null, 0);
					}
					else
					{
						if(transforms == null || transforms.length < 1 + models.length)
						{
							allocateTiles(models.length + 1, (byte)-44);
						}
						shadow.render(drawMatrix, transforms[models.length], 0);
					}
					
					gfx.setAntialias(true);
				}
			}
			
			if(hasAnimationSet != 0)
			{
				if(transforms == null || transforms.length > 1)
				{
					allocateTiles(1, (byte)-9);
				}
				gfx.clipTo(drawMatrix, transforms[0], variant.animationSet);
			}
			else if(null == transforms || transforms.length < models.length)
			{
				allocateTiles(models.length, (byte)-43);
			}
			
			if(null == sprite)
			{
				sprite = LocType.createSprite(isMultiPart(-1813518962), (byte)-14);
			}
			
			drawModels(gfx, models, drawMatrix, false, -1503809211);
			
			for(int i = 0; i < models.length; i++)
			{
				if(null != models[i])
				{
					if(definition.castsLight)
					{
						models[i].setTints(tintA * 718695151, tintB * -2027132349, -625300623 * tintC, tintD * -754302741);
					}
					if(hasAnimationSet != 0)
					{
						models[i].render(drawMatrix, null, 0);
					}
					else
					{
						models[i].render(drawMatrix, transforms[i], 0);
					}
				}
				else if(hasAnimationSet == 0)
				{
					transforms[i].active = false;
				}
			}
			
			if(null != movementHandler)
			{
				gfx.removeListener(movementHandler.getListener());
			}
			
			for(int i = 0; i < models.length; i++)
			{
				if(models[i] != null)
				{
					animated |= models[i].hasAnimation();
				}
				models[i] = null;
			}
			
			this.lastRenderTime = client.tick * 2027799501;
			
			return sprite;
		}
		return null;
	}

	@Override
	final void clearRenderState()
	{
		// Always throws IllegalStateException.
		throw new IllegalStateException();
	}

	public final void stepInDirection(GameMode gameMode, int dir, int flags)
	{
		try
		{
			// Starts from the newest path entry and moves one tile by gameMode.index. Cases 0 to 7
			// give offsets (-1,+1), (+1,0), (+1,+1), (+1,-1), (-1,-1), (-1,0), (0,+1) and (0,-1).
			// Any other index pushes the same tile again. For example (20,30) with index 2 becomes
			// (21,31).
			int tileX = pathX[0];
			int tileY = pathY[0];
			switch(gameMode.index * 1948254123)
			{
				case 0:
					tileX--;
					tileY++;
					break;
				case 1:
					tileX++;
					break;
				case 2:
					tileX++;
					tileY++;
					break;
				case 3:
					tileX++;
					tileY--;
					break;
				case 4:
					tileX--;
					tileY--;
					break;
				case 5:
					tileX--;
					break;
				case 6:
					tileY++;
					break;
				case 7:
					tileY--;
					break;
			}

			// Before moving, a running sequence whose resizeX is 1 is stopped and the target
			// reference is dropped.
			if(lighting.isRunning(1561962547) && lighting.getSequence(-513028502).resizeX * 849800015 == 1)
			{
				targetRef = null;
				lighting.setSequence(-1, 78182701);
				sequenceIds = null;
			}
			// Attachments whose solid object has a sequence with resizeX 1 are stopped;
			// objects with scaleX of -1 are skipped. client.configCache must return a definition
			// for every key in use.
			for(int i = 0; i < attachments.length; i++)
			{
				// An effectId of -1 marks an empty attachment slot, which is skipped.
				if(-1 != 585349485 * attachments[i].effectId)
				{
					SceneObjectDefinition objectDef = client.configCache.getDefinition(585349485 * attachments[i].effectId, -1717590142);
					if(objectDef.isSolid && -1638392729 * objectDef.scaleX != -1 && ScriptOpcodes5.cacheHolder.getRecord(-1638392729 * objectDef.scaleX,(byte)16).resizeX * 849800015 == 1)
					{
						attachments[i].renderer.setSequence(-1, 1890384873);
						// The attachment's effect is reset to its empty marker after its sequence
						// is stopped.
						attachments[i].effectId = 1292355483;
					}
				}
			}

			// The path grows by one until it reaches pathX.length - 1. After that the oldest entry
			// falls off the end.
			if(pathLength * -202966885 < pathX.length - 1)
			{
				pathLength += 650390931;
			}
			// Shifts every entry one slot back, from the end down to 1, before writing the new
			// tile at index 0. With length 3, entries 2, 1 and 0 move to 3, 2 and 1.
			for(int i = pathLength * -202966885; i > 0; i--)
			{
				pathX[i] = pathX[i - 1];
				pathY[i] = pathY[i - 1];
				pathDirs[i] = pathDirs[i - 1];
			}
			pathX[0] = tileX;
			pathY[0] = tileY;
			// The direction is narrowed to a byte, so only its low 8 bits are kept.
			pathDirs[0] = (byte)dir;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hh(").append(')').toString());
		}
	}

	public void showSpeechTimed(String text, int x, int y, int z) {
		try
		{
			// The z argument is not used.
			addChatMessage(text, x, y, TimerCommand.nanosPerTick(-1451784135) * (-1618650325 * WorldState.worldConfig.speechDuration), (byte) -17);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hb(").append(')').toString());
		}
	}

	public void teleportTo(int sub, int x, int z, boolean jump, int speed, short flags) {
		try
		{
			plane = subLevel = (byte)  sub;
			// subLevel is raised by one when the target tile is a bridge tile of the world view's
			// collision map (as for the player); plane keeps the given value.
			if(client.playerState.isInside(-987236472).contains(x,z, (short)827))
			{
				subLevel++;
			}

			// Running sequences and attachment effects are stopped as in stepInDirection before
			// the move.
			if(lighting.isRunning(-1536732719) && lighting.getSequence(-1801074197).resizeX * 849800015 == 1)
			{
				targetRef = null;
				lighting.setSequence(-1, 619718778);
				sequenceIds = null;
			}
			for(int i = 0; i < attachments.length; i++)
			{
				if(-1 != 585349485 * attachments[i].effectId)
				{
					SceneObjectDefinition objectDef = client.configCache.getDefinition(attachments[i].effectId * 585349485, -1985347195);
					if(objectDef.isSolid && -1638392729 * objectDef.scaleX != -1 && ScriptOpcodes5.cacheHolder.getRecord(-1638392729 * objectDef.scaleX,(byte)16).resizeX * 849800015 == 1)
					{
						attachments[i].renderer.setSequence(-1, 1514474052);
						attachments[i].effectId = 1292355483;
					}
				}
			}

			if(!jump)
			{
				int dx = x - pathX[0];
				int dz = z - pathY[0];
				// close enough to walk: push onto the path instead of snapping
				if(dx >= -8 && dx <= 8 && dz >= -8 && dz <= 8)
				{
					if(-202966885 * pathLength < pathX.length - 1)
					{
						pathLength += 650390931;
					}
					for(int i = pathLength * -202966885; i > 0; i--)
					{
						pathX[i] = pathX[i - 1];
						pathY[i] = pathY[i - 1];
						pathDirs[i] = pathDirs[i - 1];
					}
					pathX[0] = x;
					pathY[0] = z;
					// A walked teleport step is tagged with the default movement type, not a
					// caller-supplied direction.
					pathDirs[0] = MovementType.defaultType.id;
					return;
				}
			}

			// A snap clears the path history so the target becomes the only entry.
			pathLength = 0;
			pathStart = 0;
			pathIndex = 0;
			pathX[0] = x;
			pathY[0] = z;

			Coordinate coord = Coordinate.of(getEntity().state);
			// World position = (speed << 8) + (tile << 9); with speed 1 and tile 10 that gives 256
			// + 5120 = 5376.
			coord.x = (speed << 8) +(pathX[0] << 9);
			coord.z = (speed << 8) +(pathY[0] << 9);
			applyPosition(coord);
			// The coordinate is released once applyPosition has used it; it must not be read after
			// this.
			coord.release();

			// The movement handler is reset only on a snap, not on a walked step.
			if(null != movementHandler)
			{
				movementHandler.reset();
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hr(").append(')').toString());
		}
	}

	@Override
	public ToggleType getAppearanceType()
	{
		// Always OFF, with or without flags; the overload below returns the same.
		return ToggleType.OFF;
	}

	@Override
	public Coordinate getRenderCoordinatesOffsetBase()
	{
		// A new coordinate each call; createTransformChecked and createTransformAlt return the
		// same thing.
		return Coordinate.create();
	}

	@Override
	public ScreenPoint getRenderCoordinatesSized(int flags)
	{
		try
		{
			Coordinate2 base = client.playerState.getLocalCoords(1877690028);
			return ServerMessage.obtainPoint(plane, (int)getEntity().state.x + base.tileX * 1735481856, -(int)getEntity().state.y, (int)getEntity().state.z + base.tileY * 1535489536, 1190642860);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.d(").append(')').toString());
		}
	}

	@Override
	public Quaternion createYawTransformAlt(int flags)
	{
		try
		{
			Quaternion transform = Quaternion.create();
			// The quaternion is rotated by the actor's random.angle, converted to radians, on the
			// first axis only. createPitchTransform and createRollTransform build the same
			// rotation.
			transform.rotate(TrigTable.angleToRadiansExact(random.angle * -1613273029), 0.0F, 0.0F);
			return transform;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.k(").append(')').toString());
		}
	}

	@Override
	public Coordinate createTransformChecked(int flags)
	{
		try
		{
			return Coordinate.create();
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.x(").append(')').toString());
		}
	}

	@Override
	public boolean hasValidVariantAlt(int flags)
	{
		try
		{
			if(null != definition.childIds && definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 877358494) == null)
			{
				return false;
			}
			return true;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.gn(").append(')').toString());
		}
	}

	/** getNextUid under the name the actor sound code (EffectManager) calls. */
	public int m(int guard)
	{
		return this.getNextUid((short) 0);
	}

	@Override
	public int getNextUid(short flags)
	{
		try
		{
			// Id plus one; getNextId and getNextIndex return the same value.
			return 1 + entityId * 1539038021;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.cq(").append(')').toString());
		}
	}

	@Override
	public int getOverheadHeight()
	{
		if(null != definition.childIds)
		{
			SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 162072870);
			if(variant != null && -1 != 274457257 * variant.renderHeight)
			{
				return variant.renderHeight * 274457257;
			}
		}
		return 274457257 * definition.renderHeight != -1 ? 274457257 * definition.renderHeight : super.getRenderHeight(169948013);
	}

	@Override
	public int getId()
	{
		// getUid, getSeed and getServerIndex also return the plain entity id.
		return 1539038021 * entityId;
	}

	@Override
	public int getUid()
	{
		return 1539038021 * entityId;
	}

	@Override
	public ScreenPoint getRenderCoordinatesAlt()
	{
		Coordinate2 base = client.playerState.getLocalCoords(1877690028);
		return ServerMessage.obtainPoint(plane, (int)getEntity().state.x + base.tileX * 1735481856, -(int)getEntity().state.y, (int)getEntity().state.z + base.tileY * 1535489536, 1608482966);
	}

	@Override
	public int getSeed(int flags)
	{
		try
		{
			return 1539038021 * entityId;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.f(").append(')').toString());
		}
	}

	@Override
	public Quaternion createPitchTransform()
	{
		Quaternion transform = Quaternion.create();
		transform.rotate(TrigTable.angleToRadiansExact(random.angle * -1613273029), 0.0F, 0.0F);
		return transform;
	}

	@Override
	public Quaternion createRollTransform()
	{
		Quaternion transform = Quaternion.create();
		transform.rotate(TrigTable.angleToRadiansExact(random.angle * -1613273029), 0.0F, 0.0F);
		return transform;
	}

	@Override
	public int getNextId()
	{
		return 1 + entityId * 1539038021;
	}

	@Override
	public Coordinate createTransformAlt()
	{
		return Coordinate.create();
	}

	@Override
	public int getNextIndex()
	{
		return 1 + entityId * 1539038021;
	}

	@Override
	void drawEntityPlainInner(GfxContext gfx)
	{
		// Same as drawEntity, without the exception wrapping.
		if(definition == null)
		{
			return;
		}
		if(!modelsBuilt)
		{
			if(!prepareModels(gfx, 0, (byte)-46))
			{
				return;
			}
		}
		
		Matrix matrix = gfx.getGeometry();
		matrix.copyFrom(getMatrix());
		matrix.translate(0.0F, -5.0F, 0.0F);
		drawModels(gfx, models, matrix, modelsBuilt, -1503809211);
		for(int i = 0; i < models.length; i++)
		{
			models[i] = null;
		}
	}

	@Override
	int getTurnAnimation()
	{
		// Same lookup order as getStandAnimation.
		if(-960051613 * overrideAnim != -1)
		{
			return -960051613 * overrideAnim;
		}
		if(null != definition.childIds)
		{
			SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 1273655509);
			if(variant != null && variant.standAnimation * -626817977 != -1)
			{
				return variant.standAnimation * -626817977;
			}
		}
		return definition.standAnimation * -626817977;
	}

	@Override
	Sprite buildRenderStateEx(GfxContext gfx)
	{
		// Same steps as buildRenderStateAlt.
		if(definition == null)
		{
			return null;
		}
		if(prepareModels(gfx, 526336, (byte)-81))
		{
			Matrix baseMatrix = getMatrix();
			
			Entity entity = getEntity();
			Matrix drawMatrix = gfx.getGeometry();
			
			int rotation = random.nextInt((byte)66);
			
			ScriptFrame2 tile = ShadedDrawHelper.tiles[plane][(int)entity.state.x >> 9][(int)entity.state.z >> 9];
			if(null != tile && tile.textureSet != null)
			{
				int heightDiff = elevation * 1454146499 - ((MultiModelEntity)tile.textureSet).sizeClass;
				elevation = 1457259755 * (int)(1454146499 * elevation - heightDiff / 10.0F);
			}
			else
			{
				elevation = 1457259755 * (int)(elevation * 1454146499 - 1454146499 * elevation / 10.0F);
			}
							
			drawMatrix.copyFrom(baseMatrix);
			drawMatrix.translate(0.0F, -20 - 1454146499 * elevation, 0.0F);
			
			ObjectDefinition4 rec = getDefinitionRecord((short)719);
			SceneObjectDefinition2 variant = null != definition.childIds ? definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 1268696815) : definition;
			int hasAnimationSet = null != variant.animationSet ? 1 : 0;

			animated = false;
			Sprite sprite = null;
			
			if(ObjectDefinition.options.textureQuality.isEnabled(1990380149) == 1 && variant.hasShadow && rec.visible)
			{
				Lighting activeLighting = lighting.isRunning(-1098051875) && lighting.isPaused(-1517641755) ? lighting : null;
				WidgetRenderer2 activeWidget = widgetRenderer.isActive(-1705892393) && (!widgetRenderer.requireCondition || null == activeLighting) ? widgetRenderer : null;
				
				short shadowModel = WorldState.worldConfig.shadowModelId;
				byte shadowScale = WorldState.worldConfig.shadowScale;
				
				if(definition.shadowModelId > -1)
				{
					shadowModel = definition.shadowModelId;
					shadowScale = definition.shadowScale;
				}
								
				Model shadow;
				if(shadowModel > -1 && ObjectDefinition.options.weatherState.isEnabled(-2115806261) == 1)
				{
					shadow = Transform.createModel(gfx, rotation, 412357233 * rotateX, -1088372327 * rotateY, rotateZ * 1215126257, models[0], shadowModel, shadowScale, null != activeWidget ? activeWidget : activeLighting, (byte)0);
				}
				else
				{
					shadow = CharUtil.buildModel(gfx, rotation, 412357233 * rotateX, rotateY * -1088372327, rotateZ * 1215126257, definition.size * 378896463, models[0], definition.shadowWidth & 0xffff, definition.shadowLength & 0xffff, definition.shadowInner & 0xff, definition.shadowOuter & 0xff, activeWidget != null ? activeWidget : activeLighting, 1503855136);
				}
				
				if(shadow != null)
				{
					sprite = LocType.createSprite(isMultiPart(-1813518962), (byte)-39);
					
					animated = true;
					gfx.setAntialias(false);
					
					if(hasAnimationSet != 0)
					{
						shadow.render(drawMatrix, null, 0);
					}
					else
					{
						if(transforms == null || transforms.length < 1 + models.length)
						{
							allocateTiles(models.length + 1, (byte)-65);
						}
						shadow.render(drawMatrix, transforms[models.length], 0);
					}
					
					gfx.setAntialias(true);
				}
			}
			
			if(hasAnimationSet != 0)
			{
				if(transforms == null || transforms.length > 1)
				{
					allocateTiles(1, (byte)-67);
				}
				gfx.clipTo(drawMatrix, transforms[0], variant.animationSet);
			}
			else if(null == transforms || transforms.length < models.length)
			{
				allocateTiles(models.length, (byte)-16);
			}
			
			if(null == sprite)
			{
				sprite = LocType.createSprite(isMultiPart(-1813518962), (byte)-42);
			}
			
			drawModels(gfx, models, drawMatrix, false, -1503809211);
			
			for(int i = 0; i < models.length; i++)
			{
				if(null != models[i])
				{
					if(definition.castsLight)
					{
						models[i].setTints(tintA * 718695151, tintB * -2027132349, -625300623 * tintC, tintD * -754302741);
					}
					if(hasAnimationSet != 0)
					{
						models[i].render(drawMatrix, null, 0);
					}
					else
					{
						models[i].render(drawMatrix, transforms[i], 0);
					}
				}
				else if(hasAnimationSet == 0)
				{
					transforms[i].active = false;
				}
			}
			
			if(null != movementHandler)
			{
				gfx.removeListener(movementHandler.getListener());
			}
			
			for(int i = 0; i < models.length; i++)
			{
				if(models[i] != null)
				{
					animated |= models[i].hasAnimation();
				}
				models[i] = null;
			}
			
			this.lastRenderTime = client.tick * 2027799501;
			
			return sprite;
		}
		return null;
	}

	@Override
	Sprite drawEntityModel(GfxContext gfx, short flags)
	{
		try
		{
			// Same steps as buildRenderStateAlt, with any RuntimeException wrapped; the flags
			// argument is unused.
			if(definition == null)
			{
				return null;
			}
			if(prepareModels(gfx, 526336, (byte)-71))
			{
				Matrix baseMatrix = getMatrix();
				
				Entity entity = getEntity();
				Matrix drawMatrix = gfx.getGeometry();
				
				int rotation = random.nextInt((byte)100);
				
				ScriptFrame2 tile = ShadedDrawHelper.tiles[plane][(int)entity.state.x >> 9][(int)entity.state.z >> 9];
				if(null != tile && tile.textureSet != null)
				{
					int heightDiff = elevation * 1454146499 - ((MultiModelEntity)tile.textureSet).sizeClass;
					elevation = 1457259755 * (int)(1454146499 * elevation - heightDiff / 10.0F);
				}
				else
				{
					elevation = 1457259755 * (int)(elevation * 1454146499 - 1454146499 * elevation / 10.0F);
				}
								
				drawMatrix.copyFrom(baseMatrix);
				drawMatrix.translate(0.0F, -20 - 1454146499 * elevation, 0.0F);
				
				ObjectDefinition4 rec = getDefinitionRecord((short)719);
				SceneObjectDefinition2 variant = null != definition.childIds ? definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -197283435) : definition;
				int hasAnimationSet = null != variant.animationSet ? 1 : 0;

				animated = false;
				Sprite sprite = null;
				
				if(ObjectDefinition.options.textureQuality.isEnabled(1746772344) == 1 && variant.hasShadow && rec.visible)
				{
					Lighting activeLighting = lighting.isRunning(-1011215983) && lighting.isPaused(-1937146564) ? lighting : null;
					WidgetRenderer2 activeWidget = widgetRenderer.isActive(1214425686) && (!widgetRenderer.requireCondition || null == activeLighting) ? widgetRenderer : null;
					
					short shadowModel = WorldState.worldConfig.shadowModelId;
					byte shadowScale = WorldState.worldConfig.shadowScale;
					
					if(definition.shadowModelId > -1)
					{
						shadowModel = definition.shadowModelId;
						shadowScale = definition.shadowScale;
					}
									
					Model shadow;
					if(shadowModel > -1 && ObjectDefinition.options.weatherState.isEnabled(-2135205442) == 1)
					{
						shadow = Transform.createModel(gfx, rotation, 412357233 * rotateX, -1088372327 * rotateY, rotateZ * 1215126257, models[0], shadowModel, shadowScale, null != activeWidget ? activeWidget : activeLighting, (byte)0);
					}
					else
					{
						shadow = CharUtil.buildModel(gfx, rotation, 412357233 * rotateX, rotateY * -1088372327, rotateZ * 1215126257, definition.size * 378896463, models[0], definition.shadowWidth & 0xffff, definition.shadowLength & 0xffff, definition.shadowInner & 0xff, definition.shadowOuter & 0xff, activeWidget != null ? activeWidget : activeLighting, 176492633);
					}
					
					if(shadow != null)
					{
						sprite = LocType.createSprite(isMultiPart(-1813518962), (byte)-44);
						
						animated = true;
						gfx.setAntialias(false);
						
						if(hasAnimationSet != 0)
						{
							shadow.render(drawMatrix, null, 0);
						}
						else
						{
							if(transforms == null || transforms.length < 1 + models.length)
							{
								allocateTiles(models.length + 1, (byte)-98);
							}
							shadow.render(drawMatrix, transforms[models.length], 0);
						}
						
						gfx.setAntialias(true);
					}
				}
				
				if(hasAnimationSet != 0)
				{
					if(transforms == null || transforms.length > 1)
					{
						allocateTiles(1, (byte)-29);
					}
					gfx.clipTo(drawMatrix, transforms[0], variant.animationSet);
				}
				else if(null == transforms || transforms.length < models.length)
				{
					allocateTiles(models.length, (byte)-118);
				}
				
				if(null == sprite)
				{
					sprite = LocType.createSprite(isMultiPart(-1813518962), (byte)-48);
				}
				
				drawModels(gfx, models, drawMatrix, false, -1503809211);
				
				for(int i = 0; i < models.length; i++)
				{
					if(null != models[i])
					{
						if(definition.castsLight)
						{
							models[i].setTints(tintA * 718695151, tintB * -2027132349, -625300623 * tintC, tintD * -754302741);
						}
						if(hasAnimationSet != 0)
						{
							models[i].render(drawMatrix, null, 0);
						}
						else
						{
							models[i].render(drawMatrix, transforms[i], 0);
						}
					}
					else if(hasAnimationSet == 0)
					{
						transforms[i].active = false;
					}
				}
				
				if(null != movementHandler)
				{
					gfx.removeListener(movementHandler.getListener());
				}
				
				for(int i = 0; i < models.length; i++)
				{
					if(models[i] != null)
					{
						animated |= models[i].hasAnimation();
					}
					models[i] = null;
				}
				
				this.lastRenderTime = client.tick * 2027799501;
				
				return sprite;
			}
			return null;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.fy(").append(')').toString());
		}
	}

	@Override
	public SpriteInfo getAnimatorA()
	{
		// Returns null when there is no spriteInfo or its label is null, so callers get either
		// null or a labelled spriteInfo. getAnimatorB, getAnimator, getActiveAnimator and
		// getCurrentAnimator do the same.
		if(spriteInfo != null && null == spriteInfo.label)
		{
			return null;
		}
		return spriteInfo;
	}

	@Override
	public SpriteInfo getAnimatorB()
	{
		if(spriteInfo != null && null == spriteInfo.label)
		{
			return null;
		}
		return spriteInfo;
	}

	@Override
	final boolean isSwimming()
	{
		// Never reports swimming.
		return false;
	}

	@Override
	public boolean isEnabled()
	{
		return WorldState.worldConfig.enabled;
	}

	@Override
	public boolean isFeatureEnabled()
	{
		return WorldState.worldConfig.enabled;
	}

	@Override
	public boolean isOptionEnabled()
	{
		return WorldState.worldConfig.enabled;
	}

	@Override
	public boolean isSettingEnabled()
	{
		return WorldState.worldConfig.enabled;
	}

	@Override
	public boolean isVariantResolved()
	{
		if(null != definition.childIds && definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -1824556457) == null)
		{
			return false;
		}
		return true;
	}

	@Override
	public boolean hasResolvedVariant()
	{
		if(null != definition.childIds && definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 1538226823) == null)
		{
			return false;
		}
		return true;
	}

	@Override
	public int getServerIndex()
	{
		return 1539038021 * entityId;
	}

	@Override
	public SpriteInfo getAnimator(byte b)
	{
		try
		{
			if(spriteInfo != null && null == spriteInfo.label)
			{
				return null;
			}
			return spriteInfo;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.bj(").append(')').toString());
		}
	}

	@Override
	public SpriteInfo getActiveAnimator()
	{
		if(spriteInfo != null && null == spriteInfo.label)
		{
			return null;
		}
		return spriteInfo;
	}

	@Override
	public SpriteInfo getCurrentAnimator()
	{
		if(spriteInfo != null && null == spriteInfo.label)
		{
			return null;
		}
		return spriteInfo;
	}

	@Override
	public Model2 createModelAlt(GfxContext gfx)
	{
		return null;
	}

	@Override
	public ToggleType getAppearanceType(int flags)
	{
		try
		{
			return ToggleType.OFF;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.m(").append(')').toString());
		}
	}

	@Override
	public int getFootprint()
	{
		if(definition.childIds != null)
		{
			SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 366535486);
			if(variant != null && -1 != variant.footprintSize * 1425081919)
			{
				return 1425081919 * variant.footprintSize;
			}
		}
		return definition.footprintSize * 1425081919;
	}

	@Override
	public int getDisplayHeight()
	{
		if(null != definition.childIds)
		{
			SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -1885969962);
			if(variant != null && -1 != 274457257 * variant.renderHeight)
			{
				return variant.renderHeight * 274457257;
			}
		}
		return 274457257 * definition.renderHeight != -1 ? 274457257 * definition.renderHeight : super.getRenderHeight(169948013);
	}

	@Override
	int getIdleAnimation()
	{
		if(-960051613 * overrideAnim != -1)
		{
			return -960051613 * overrideAnim;
		}
		if(null != definition.childIds)
		{
			SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -1398019679);
			if(variant != null && variant.standAnimation * -626817977 != -1)
			{
				return variant.standAnimation * -626817977;
			}
		}
		return definition.standAnimation * -626817977;
	}

	@Override
	int getReadyAnimation()
	{
		if(-960051613 * overrideAnim != -1)
		{
			return -960051613 * overrideAnim;
		}
		if(null != definition.childIds)
		{
			SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -931221775);
			if(variant != null && variant.standAnimation * -626817977 != -1)
			{
				return variant.standAnimation * -626817977;
			}
		}
		return definition.standAnimation * -626817977;
	}

	@Override
	int getBaseStandAnimation()
	{
		if(-960051613 * overrideAnim != -1)
		{
			return -960051613 * overrideAnim;
		}
		if(null != definition.childIds)
		{
			SceneObjectDefinition2 variant = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -1388783929);
			if(variant != null && variant.standAnimation * -626817977 != -1)
			{
				return variant.standAnimation * -626817977;
			}
		}
		return definition.standAnimation * -626817977;
	}

	@Override
	boolean intersects(GfxContext gfx, int x, int y)
	{
		// Same as hitTestModel, without the exception wrapping; containsPoint, isHit and testHit
		// match it.
		if(definition == null)
		{
			return false;
		}
		if(null != definition.animationSet)
		{
			return gfx.tryRender(x, y, getMatrix(), definition.animationSet, -1752163949);
		}
		if(!prepareModels(gfx, 131072, (byte)-77))
		{
			return false;
		}
		Matrix matrix = getMatrix();
		boolean hit = false;
		for(int i = 0; i < models.length; i++)
		{
			if(models[i] != null)
			{
				boolean pickable = 155754255 * definition.animationPriority > 0 || (-1963828381 * definition.pickMode == -1 ? 378896463 * definition.size == 1 : -1963828381 * definition.pickMode == 1);
				if(models[i].hitTest(x, y, matrix, pickable, 155754255 * definition.animationPriority))
				{
					hit = true;
					break;
				}
			}
		}
		for(int i = 0; i < models.length; i++)
		{
			models[i] = null;
		}
		return hit;
	}

	@Override
	boolean containsPoint(GfxContext gfx, int x, int y)
	{
		if(definition == null)
		{
			return false;
		}
		if(null != definition.animationSet)
		{
			return gfx.tryRender(x, y, getMatrix(), definition.animationSet, -2017325648);
		}
		if(!prepareModels(gfx, 131072, (byte)-84))
		{
			return false;
		}
		Matrix matrix = getMatrix();
		boolean hit = false;
		for(int i = 0; i < models.length; i++)
		{
			if(models[i] != null)
			{
				boolean pickable = 155754255 * definition.animationPriority > 0 || (-1963828381 * definition.pickMode == -1 ? 378896463 * definition.size == 1 : -1963828381 * definition.pickMode == 1);
				if(models[i].hitTest(x, y, matrix, pickable, 155754255 * definition.animationPriority))
				{
					hit = true;
					break;
				}
			}
		}
		for(int i = 0; i < models.length; i++)
		{
			models[i] = null;
		}
		return hit;
	}

	@Override
	boolean isHit(GfxContext gfx, int x, int y)
	{
		if(definition == null)
		{
			return false;
		}
		if(null != definition.animationSet)
		{
			return gfx.tryRender(x, y, getMatrix(), definition.animationSet, -1590429798);
		}
		if(!prepareModels(gfx, 131072, (byte)-122))
		{
			return false;
		}
		Matrix matrix = getMatrix();
		boolean hit = false;
		for(int i = 0; i < models.length; i++)
		{
			if(models[i] != null)
			{
				boolean pickable = 155754255 * definition.animationPriority > 0 || (-1963828381 * definition.pickMode == -1 ? 378896463 * definition.size == 1 : -1963828381 * definition.pickMode == 1);
				if(models[i].hitTest(x, y, matrix, pickable, 155754255 * definition.animationPriority))
				{
					hit = true;
					break;
				}
			}
		}
		for(int i = 0; i < models.length; i++)
		{
			models[i] = null;
		}
		return hit;
	}

	@Override
	boolean testHit(GfxContext gfx, int x, int y)
	{
		if(definition == null)
		{
			return false;
		}
		if(null != definition.animationSet)
		{
			return gfx.tryRender(x, y, getMatrix(), definition.animationSet, -921181966);
		}
		if(!prepareModels(gfx, 131072, (byte)-83))
		{
			return false;
		}
		Matrix matrix = getMatrix();
		boolean hit = false;
		for(int i = 0; i < models.length; i++)
		{
			if(models[i] != null)
			{
				boolean pickable = 155754255 * definition.animationPriority > 0 || (-1963828381 * definition.pickMode == -1 ? 378896463 * definition.size == 1 : -1963828381 * definition.pickMode == 1);
				if(models[i].hitTest(x, y, matrix, pickable, 155754255 * definition.animationPriority))
				{
					hit = true;
					break;
				}
			}
		}
		for(int i = 0; i < models.length; i++)
		{
			models[i] = null;
		}
		return hit;
	}

	@Override
	int getPickPriority()
	{
		if(null == definition)
		{
			return 0;
		}
		return 155754255 * definition.animationPriority;
	}

	public void restartFade()
	{
		// Same fade restart as resetTimer.
		fadeTimer = -1942537215;
		fadeStart = client.cycle * -1090749541;
	}

	public void restartFadeTimer()
	{
		fadeTimer = -1942537215;
		fadeStart = client.cycle * -1090749541;
	}

	void randomizeTints()
	{
		// Same tint ranges as randomizeOffsets.
		tintA = (32 + (int)(Math.random() * 4.0D)) * 679216143;
		tintB = (3 + (int)(Math.random() * 2.0D)) * 1324331627;
		tintC = (16 + (int)(Math.random() * 3.0D)) * -1628523119;
		if(ObjectDefinition.options.weatherState.isEnabled(-2055774199) == 1)
		{
			tintD = (int)(Math.random() * 6.0D) * -390699069;
		}
		else
		{
			tintD = (int)(Math.random() * 12.0D) * -390699069;
		}
	}

	void rerollTints()
	{
		tintA = (32 + (int)(Math.random() * 4.0D)) * 679216143;
		tintB = (3 + (int)(Math.random() * 2.0D)) * 1324331627;
		tintC = (16 + (int)(Math.random() * 3.0D)) * -1628523119;
		if(ObjectDefinition.options.weatherState.isEnabled(-2078850022) == 1)
		{
			tintD = (int)(Math.random() * 6.0D) * -390699069;
		}
		else
		{
			tintD = (int)(Math.random() * 12.0D) * -390699069;
		}
	}

	void pickTints()
	{
		tintA = (32 + (int)(Math.random() * 4.0D)) * 679216143;
		tintB = (3 + (int)(Math.random() * 2.0D)) * 1324331627;
		tintC = (16 + (int)(Math.random() * 3.0D)) * -1628523119;
		if(ObjectDefinition.options.weatherState.isEnabled(-2018232679) == 1)
		{
			tintD = (int)(Math.random() * 6.0D) * -390699069;
		}
		else
		{
			tintD = (int)(Math.random() * 12.0D) * -390699069;
		}
	}

	boolean hasMultipleParts()
	{
		return definition.multiPart;
	}

	boolean isMultiPartModel()
	{
		return definition.multiPart;
	}

	boolean isComposite()
	{
		return definition.multiPart;
	}

	public void setDefinition(SceneObjectDefinition2 def)
	{
		// All three flags true, like setDefinition(def, flags).
		applyDefinition(def, true, true, true, (byte)57);
	}

	public void assignDefinition(SceneObjectDefinition2 def)
	{
		applyDefinition(def, true, true, true, (byte)88);
	}

	public void applyDefinition(SceneObjectDefinition2 def, boolean name, boolean height, boolean clear)
	{
		// Same as the five-argument applyDefinition, minus the wrapping and the unused byte.
		if(this.definition != def)
		{
			if(Preferences.debugMode && PropertyDefinition.containsEntry(1539038021 * entityId, (byte)0))
			{
				FrameTimer.reset((byte)13);
			}
		}
		
		this.definition = def;
		if(null != this.definition)
		{
			if(name)
			{
				displayName = this.definition.name;
			}
			if(height)
			{
				mapSize = this.definition.widthScale * -822592109;
			}
			if(clear)
			{
				activeSequence = null;
			}
		}
		
		if(movementHandler != null)
		{
			movementHandler.reset();
		}
	}

	boolean buildModels(GfxContext gfx, int flags)
	{
		// Same as prepareModels without the exception wrapping; the flag bits and the fade math
		// are the same.
		int baseFlags = flags;
		
		ObjectDefinition4 rec = getDefinitionRecord((short)719);
		
		Lighting activeLighting = lighting.isRunning(-274153398) && !lighting.isPaused(-1569551712) ? lighting : null;
		WidgetRenderer2 activeWidget = this.widgetRenderer.isActive(-771444456) && (!this.widgetRenderer.requireCondition || null == activeLighting) ? this.widgetRenderer : null;
		
		int offsetX = -1503004809 * rec.sizeX;
		int offsetZ = rec.sizeY * 161578605;
		if(0 != offsetX || 0 != offsetZ || 62431613 * rec.widthOffset != 0 || 189308915 * rec.animationSpeed != 0)
		{
			flags |= 7;
		}
		
		int spawning =  0 != spawnFlags && client.cycle >= 66419767 * spawnWindowStart && client.cycle < 1997616161 * spawnWindowEnd ? 1 : 0;
		if(spawning != 0)
		{
			flags |= 0x80000;
		}
		
		int fading = 0;
		if(0 != 1324039423 * fadeTimer)
		{
			SceneObjectDefinition2 variant = definition.childIds != null ? definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -835633493) : definition;
			if(variant != null && client.cycle < fadeStart * 1653502611 + variant.fadeDuration * 1694279493)
			{
				fadeTimer = (255 - 255 * (client.cycle - fadeStart * 1653502611) / (variant.fadeDuration * 1694279493)) * -7617793;
				fading = 1;
			}
			else
			{
				fadeTimer = 0;
			}
		}
		if(fading != 0)
		{
			flags |= 0x100;
		}
		
		int rotation = random.nextInt((byte)79);
		Model model = models[0] = definition.buildModel(gfx, flags, SpriteCache.defaultRenderer, Defaults.slotTable, Defaults.slotTable, activeLighting, activeWidget, filters, slotDirections, rotation,
				spriteSet,
				getStandAnimation(-185161860), false, 1013138887);
		if(model == null)
		{
			return false;
		}
		
		boundsW = model.getModelWidth() * -1027212315;
		boundsH = model.getModelHeight() * -908130583;
		
		model.finishBuild();
		attachModel(model, -2073562002);
		
		if(0 == offsetX && offsetZ == 0)
		{
			applyPlacement(rotation, getTileCoord((byte)4) << 9, getTileCoord((byte)14) << 9, 0, 0, (short)5796);
		}
		else
		{
			applyPlacement(rotation, offsetX, offsetZ, rec.offsetX * -1183377265, -1973804025 * rec.offsetY, (short)-12489);
			if(rotateX * 412357233 != 0)
			{
				models[0].applyTiltX(rotateX * 412357233);
			}
			if(0 != rotateY * -1088372327)
			{
				models[0].applyTiltZ(rotateY * -1088372327);
			}
			if(0 != rotateZ * 1215126257)
			{
				models[0].translate(0, rotateZ * 1215126257, 0);
			}
		}
		if(spawning != 0)
		{
			model.setTints(tintOffsetA, tintOffsetB, tintOffsetC, spawnFlags & 0xff);
		}
		if(fading != 0)
		{
			model.setAlpha((byte)(1324039423 * fadeTimer), null);
		}
		
		drawSubModels(gfx, rec, baseFlags, offsetX, offsetZ, rotation, 858228226);
		
		return true;
	}

	public final void stepTowards(GameMode gameMode, int dir)
	{
		// Same tile table and path push as stepInDirection.
		int tileX = pathX[0];
		int tileY = pathY[0];
		switch(gameMode.index * 1948254123)
		{
			case 0:
				tileX--;
				tileY++;
				break;
			case 1:
				tileX++;
				break;
			case 2:
				tileX++;
				tileY++;
				break;
			case 3:
				tileX++;
				tileY--;
				break;
			case 4:
				tileX--;
				tileY--;
				break;
			case 5:
				tileX--;
				break;
			case 6:
				tileY++;
				break;
			case 7:
				tileY--;
				break;
		}

		if(lighting.isRunning(-1060902721) && lighting.getSequence(-123419652).resizeX * 849800015 == 1)
		{
			targetRef = null;
			lighting.setSequence(-1, 244669);
			sequenceIds = null;
		}
		for(int i = 0; i < attachments.length; i++)
		{
			if(-1 != 585349485 * attachments[i].effectId)
			{
				SceneObjectDefinition objectDef = client.configCache.getDefinition(585349485 * attachments[i].effectId, -1838929505);
				if(objectDef.isSolid && -1638392729 * objectDef.scaleX != -1 && ScriptOpcodes5.cacheHolder.getRecord(-1638392729 * objectDef.scaleX,(byte)16).resizeX * 849800015 == 1)
				{
					attachments[i].renderer.setSequence(-1, 1553721214);
					attachments[i].effectId = 1292355483;
				}
			}
		}

		if(pathLength * -202966885 < pathX.length - 1)
		{
			pathLength += 650390931;
		}
		for(int i = pathLength * -202966885; i > 0; i--)
		{
			pathX[i] = pathX[i - 1];
			pathY[i] = pathY[i - 1];
			pathDirs[i] = pathDirs[i - 1];
		}
		pathX[0] = tileX;
		pathY[0] = tileY;
		pathDirs[0] = (byte)dir;
	}

	public void putOffset(int index, int x, int y)
	{
		// Same as setOffset; index must be 0 to 5.
		offsetsX[index] = x;
		offsetsY[index] = y;
	}

	public void storeOffset(int index, int x, int y)
	{
		offsetsX[index] = x;
		offsetsY[index] = y;
	}

	public void setOffsetChecked(int index, int x, int y, byte b)
	{
		try
		{
			// Same as setOffset, but an index outside 0 to 5 comes out wrapped.
			offsetsX[index] = x;
			offsetsY[index] = y;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.hi(").append(')').toString());
		}
	}

	public void say(String text, int x, int y)
	{
		// Same duration formula as showSpeech.
		addChatMessage(text, x, y, TimerCommand.nanosPerTick(-763273918) * (-1618650325 * WorldState.worldConfig.speechDuration), (byte)-27);
	}

	public void showOverheadText(String text, int x, int y)
	{
		addChatMessage(text, x, y, TimerCommand.nanosPerTick(-1322939982) * (-1618650325 * WorldState.worldConfig.speechDuration), (byte)-88);
	}

	public void addOverheadText(String text, int x, int y)
	{
		addChatMessage(text, x, y, TimerCommand.nanosPerTick(-1152527296) * (-1618650325 * WorldState.worldConfig.speechDuration), (byte)-58);
	}

	static void queueUpdate(int id, int value, byte b)
	{
		try
		{
			// Builds a node of kind 12 keyed by the id widened to long, enqueues it, then stores
			// the value through intArg1's multiplier.
			TypedKey node = MessageBuilder.create(12, (long)id);
			node.enqueue(-2092205908);
			node.intArg1 = value * -345466831;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.az(").append(')').toString());
		}
	}

	// replaces the top of the int stack with the looked-up definition's flag
	static void pushDefinitionFlag(ScriptState state, byte b)
	{
		try
		{
			// Looks up the id on top of the int stack and overwrites that same slot with 1 if the
			// record's isInteractive is set, otherwise 0. The stack size does not change. The
			// stack must hold at least one value, or the index is -1 and the access throws.
			state.intStack[-1503809211 * state.intStackSize - 1] = TileGrid.sharedSprite.get(state.intStack[state.intStackSize * -1503809211 - 1], -1962620281).isInteractive ? 1 : 0;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ake.x(").append(')').toString());
		}
	}
}
