/*
 * Holds the settings of one scene node and drives two attached parts: a movement part built by
 * createMoveRenderer into renderer, and a target part built by createModel into model, each
 * constructed with this node. Edits go through isEditable, which pairs the changeable mode with
 * the fixed ownerKind, and many setters also test phase.usesLimits, so the base, pivot, body,
 * center and frame fields change only under one value of that flag and the zoom and tail fields
 * only under the other. Each tick, update advances renderer, model and every TrackEffect in slots,
 * and render picks a motion routine by phase and hands it the primary or secondary field set.
 * renderScene, once both parts report ready, applies them, sets the projection from the range and
 * angle fields and draws every effect; the static methods at the end read and write a ScriptState
 * int stack and client option state.
 */
package unnamed;

import java.util.Iterator;

/**
 * Abstract, so instances come only from subclasses, and because the constructor is package-private
 * those subclasses must sit in this package; most methods exist in several copies, and the copies
 * with a try block rethrow any RuntimeException through ExceptionWrapper.wrapException with a
 * short tag string.
 */
public abstract class SceneNode {
   /**
    * Fixed at construction; reset reads it to choose the starting mode, and isEditable compares it
    * with mode on every guarded edit.
    */
   final OwnerType ownerKind;
   /**
    * Changed by reset and by the unguarded setMode copies; isEditable checks it against ownerKind,
    * and the create methods refuse to replace a part while it is LOCAL unless force is true.
    */
   ToggleState mode;
   /**
    * Chooses the projection in renderScene: PERSPECTIVE uses both angles, any other value takes
    * the orthographic branch with orthoSize.
    */
   RenderFlags lightMode;
   /**
    * Records the kind last passed to createMoveRenderer, even when that kind matched no branch and
    * renderer was left as it was.
    */
   CharUtil2 moveKind;
   /**
    * The movement part; null after reset, so isReady stays false until a create call assigns it
    * again.
    */
   BaseModel renderer;
   /**
    * Records the kind last passed to createModel, set before the branches run.
    */
   CacheMode modelKind;
   /**
    * Passed to every motion routine in render; starts at 5120 and is left alone by reset, so only
    * the resetLod and setLodParams copies change it.
    */
   float viewDistance;
   /**
    * Set with enabled by the setActive copies and returned to true by every reset copy.
    */
   boolean active;
   /**
    * Selects the motion routine in render (LINEAR, ORIENTED or SPRING) and, through usesLimits,
    * which field setters accept a call.
    */
   FlagMode phase;
   /**
    * Secondary first vector for the LINEAR and ORIENTED routines; reset fills it with positive
    * infinity on all three axes.
    */
   final Coordinate pivotVec;
   /**
    * Secondary vector for the SPRING routine, paired with tailFactor; reset sets it to 1 on each
    * axis.
    */
   final Coordinate tailVec;
   /**
    * Primary second vector for the LINEAR and ORIENTED routines; reset sets each axis to 100.
    */
   final Coordinate bodyVec;
   /**
    * Secondary second vector for the LINEAR and ORIENTED routines; reset sets each axis to 100.
    */
   final Coordinate centerVec;
   /**
    * Float division by zero does not throw in Java and yields positive infinity, the same value
    * reset writes into baseVec and pivotVec.
    */
   public static final float UNLIMITED = 1.0F / 0.0F;
   /**
    * Primary first vector for the LINEAR and ORIENTED routines; reset fills it with positive
    * infinity on all three axes.
    */
   final Coordinate baseVec;
   /**
    * Passed to the LINEAR and ORIENTED routines; starts at 10 and is restored only by the resetLod
    * copies.
    */
   float lodFactor;
   /**
    * These three defaults hold the same values that the constructor and the resetLod copies write,
    * but those methods write literals rather than reading these fields, so changing a field here
    * changes neither.
    */
   final float defaultViewDistance = 5120.0F;
   final float defaultLodFactor = 10.0F;
   final float defaultLodWeight = 1.0F;
   /**
    * Starts at 0.05 after reset and is changed by the setNearClip copies, which require
    * isEditable.
    */
   float nearClip;
   /**
    * The target part; renderScene passes model.getTarget into renderer.apply, so both must be
    * present before anything is drawn.
    */
   RenderBase model;
   /**
    * Passed to the SPRING routine in place of lodFactor; starts at 1.
    */
   float lodWeight;
   /**
    * Stored as a scaled integer: renderScene multiplies it by a constant before handing it to
    * setOrthographic.
    */
   int orthoSize;
   /**
    * Primary SPRING factor, paired with zoomVec; reset sets 1.1.
    */
   float zoomFactor;
   /**
    * Secondary SPRING factor, paired with tailVec; setZoom writes it together with zoomFactor.
    */
   float tailFactor;
   /**
    * Far end of the projection range; setRange keeps it strictly greater than minRange.
    */
   float maxRange;
   /**
    * Near end of the projection range, fed to both projection setters in renderScene.
    */
   float minRange;
   /**
    * Same values that setRange substitutes when min or max is below 1; setRange uses literals, not
    * these constants.
    */
   static final int DEFAULT_MIN_RANGE = 50;
   static final int DEFAULT_MAX_RANGE = 10000;
   /**
    * Passed with frame to the LINEAR and ORIENTED routines; set together with frame by setFrame
    * and setFrameSpeed.
    */
   float frameSpeed;
   /**
    * minAngle and maxAngle go to setPerspective; reset sets both to 1.5707964, the float value of
    * π/2, and setAngles does not check their order.
    */
   float minAngle;
   float maxAngle;
   /**
    * Supplied to the constructor and returned unchanged by the getContext copies.
    */
   final SceneConfig context;
   /**
    * Set together with active by the setActive copies and restored to true by reset.
    */
   boolean enabled;
   /**
    * Stored scaled: setFrame multiplies the given frame by one constant and render multiplies the
    * stored value by another before use, so a reset frame of 0 reaches the routines as 0.
    */
   int frame;
   /**
    * Primary SPRING vector, paired with zoomFactor; setZoom copies the same vector into tailVec as
    * well.
    */
   final Coordinate zoomVec;
   /**
    * Holds TrackEffect entries keyed by effect.channel times a constant; update and renderScene
    * walk it by iterator, and the reset copies empty it.
    */
   NodeHashTable slots;
   static SectorStore sectorStore;

   public float getMinRange() {
      return this.minRange;
   }

   /**
    * Returns every view field to its starting value; the caller picks the mode through remote, and
    * viewDistance, lodFactor and lodWeight are left as they are, since only the resetLod copies
    * restore those.
    */
   public void reset(boolean remote, byte dummy) {
      try {
      // Dropping both parts and their kinds makes isReady false, so renderScene draws nothing
      // until new parts are created.
      this.lightMode = RenderFlags.PERSPECTIVE;
      this.moveKind = null;
      this.renderer = null;
      this.modelKind = null;
      this.model = null;
      // An owner other than LOCAL gets REMOTE only when remote is true; a LOCAL owner always gets
      // LOCAL. In both constructor cases (remote true) mode matches the owner, so isEditable
      // starts out true.
      if (OwnerType.LOCAL != this.ownerKind && remote) {
         this.mode = ToggleState.REMOTE;
      } else {
         this.mode = ToggleState.LOCAL;
      }

      this.phase = FlagMode.ORIENTED;
      // Primary and secondary second vectors both start at 100 on each axis, so render passes the
      // same values whether secondary is set or not.
      this.bodyVec.set(100.0F, 100.0F, 100.0F);
      this.centerVec.set(100.0F, 100.0F, 100.0F);
      this.nearClip = 0.05F;
      this.baseVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.pivotVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      // SPRING inputs start at 1 on each axis with factors of 1.1 for both the primary and
      // secondary sides.
      this.zoomVec.set(1.0F, 1.0F, 1.0F);
      this.tailVec.set(1.0F, 1.0F, 1.0F);
      this.zoomFactor = 1.1F;
      this.tailFactor = 1.1F;
      this.minRange = 50.0F;
      this.maxRange = 10000.0F;
      this.maxAngle = 1.5707964F;
      this.minAngle = 1.5707964F;
      // A raw stored value; renderScene scales it before use, so it should be changed only through
      // that same scaling.
      this.orthoSize = 585019389;
      this.enabled = true;
      this.active = true;
      this.frame = 0;
      this.frameSpeed = 1.0F;
      // Entries are dropped straight from the table without the unlinkGuarded call that clearSlot
      // makes on a single effect.
      this.slots.clear();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.m(" + ')');
      }
   }

   /**
    * Restores the three LOD values the constructor sets (5120, 10 and 1), and throws
    * SpriteDrawException, changing nothing, when isEditable is false.
    */
   public void resetLod() throws SpriteDrawException {
      if(!this.isEditable(878019000)) {
         throw new SpriteDrawException();
      } else {
         this.viewDistance = 5120.0F;
         this.lodFactor = 10.0F;
         this.lodWeight = 1.0F;
      }
   }

   /** Same as render, under the name the moving camera targets (MovingEntity2) use. */
   public void interpolatePosition(boolean secondary, float delta, Coordinate position, Quaternion rotation, Coordinate origin, Coordinate destination, int dummy) {
      // Forwards every argument unchanged, so both names behave the same for every phase.
      this.render(secondary, delta, position, rotation, origin, destination, dummy);
   }

   /**
    * Advances the motion for one step by the routine chosen by phase; secondary swaps in pivotVec,
    * centerVec, tailVec and tailFactor for baseVec, bodyVec, zoomVec and zoomFactor. For any phase
    * other than the three tested, no routine is called and the arguments are not touched.
    */
   public void render(boolean secondary, float delta, Coordinate position, Quaternion rotation, Coordinate origin, Coordinate destination, int dummy) {
      try {
      if(this.phase == FlagMode.LINEAR) {
         // The LINEAR routine gets no rotation, only positions, the two selected vectors, the
         // unscaled frame, frameSpeed, viewDistance and lodFactor.
         NameTag.resolveCollision(delta, position, origin, destination, secondary?this.pivotVec:this.baseVec, secondary?this.centerVec:this.bodyVec, -1916544597 * this.frame, this.frameSpeed, this.viewDistance, this.lodFactor, 1555179637);
      } else if(FlagMode.ORIENTED == this.phase) {
         // ORIENTED takes the same inputs as LINEAR plus the rotation quaternion.
         ObjectNode2.updateOriented(delta, position, rotation, origin, destination, secondary?this.pivotVec:this.baseVec, secondary?this.centerVec:this.bodyVec, -1916544597 * this.frame, this.frameSpeed, this.viewDistance, this.lodFactor, 842717225);
      } else if(this.phase == FlagMode.SPRING) {
         // SPRING ignores the base, pivot, body and center vectors and the frame; it uses the zoom
         // or tail vector and factor and lodWeight instead of lodFactor.
         AbstractCollider.updateSpring(delta, position, rotation, origin, destination, secondary?this.tailVec:this.zoomVec, secondary?this.tailFactor:this.zoomFactor, this.viewDistance, this.lodWeight, (byte)31);
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.d(" + ')');
      }
   }

   /**
    * Unguarded: any caller may flip the mode, which changes isEditable at once; setting REMOTE on
    * a LOCAL owner, for example, makes every guarded setter throw.
    */
   public void setMode(ToggleState mode, int dummy) {
      try {
      this.mode = mode;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.k(" + ')');
      }
   }

   /**
    * Builds a new movement part of the requested kind, passing this node, and stores it in
    * renderer. While mode is LOCAL the call throws SpriteDrawException unless force is true.
    */
   public BaseModel createMoveRenderer(CharUtil2 kind, boolean force, int dummy) throws SpriteDrawException {
      try {
      if(this.mode == ToggleState.LOCAL && !force) {
         throw new SpriteDrawException();
      } else {
         // moveKind is written before the branches, so a kind matching none of them still replaces
         // moveKind while the earlier renderer is kept and returned.
         this.moveKind = kind;
         if(kind == CharUtil2.WIDGET_MODEL) {
            this.renderer = new WidgetModel(this);
         } else if(CharUtil2.RENDER_CONTEXT == kind) {
            this.renderer = new RenderContext2(this);
         } else if(CharUtil2.MODEL_RENDERER == kind) {
            this.renderer = new SegmentSpeedCurve(this);
         } else if(CharUtil2.SPRING_CURVE == kind) {
            this.renderer = new SpringCurve(this);
         } else if(CharUtil2.KEYFRAME_CURVE == kind) {
            this.renderer = new KeyframeCurve2(this);
         } else if(kind == CharUtil2.MODEL_LINK) {
            this.renderer = new ModelLink(this);
         } else if(CharUtil2.FLOAT_TRACK == kind) {
            this.renderer = new FloatTrackAnimator(this);
         }

         return this.renderer;
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.x(" + ')');
      }
   }

   public float getMaxRange(int dummy) {
      try {
      return this.maxRange;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.az(" + ')');
      }
   }

   // Editable only while the mode matches the owner kind.
   boolean isEditable(int dummy) {
      try {
      if(OwnerType.LOCAL == this.ownerKind && this.mode == ToggleState.LOCAL) {
         return true;
      } else {
         // Every other pairing, such as a REMOTE owner whose mode was made LOCAL by reset(false),
         // gives false, and every guarded setter then throws SpriteDrawException.
         return this.ownerKind == OwnerType.REMOTE && ToggleState.REMOTE == this.mode;
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.n(" + ')');
      }
   }

   /**
    * Only runs the editability test: it throws SpriteDrawException when isEditable is false and
    * otherwise returns without changing any field.
    */
   public void checkRange(float value, int dummy) throws SpriteDrawException {
      try {
      if(!this.isEditable(994322209)) {
         throw new SpriteDrawException();
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.o(" + ')');
      }
   }

   /**
    * Copies vec into the primary first vector used by LINEAR and ORIENTED; it needs both
    * isEditable and phase.usesLimits, or it throws SpriteDrawException and baseVec stays as it
    * was.
    */
   public void setBaseVecA(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(-1262903580) && this.phase.usesLimits) {
         this.baseVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Angle of the line from the model position to the renderer position, measured from the
    * horizontal. With head (0,0,0) and tail (3,-4,0), delta is (3,-4,0), horizontal is 3 and the
    * result is atan2(4,3), about 0.927 radians; when either position is null the result is 0.
    */
   public float getPitch() {
      Coordinate head = this.getHeadVec(1957911199);
      Coordinate tail = this.getTailVec(1268416323);
      float pitch = 0.0F;
      if(head != null && tail != null) {
         Coordinate delta = Coordinate.subtract(tail, head);
         float horizontal = (float)Math.sqrt(delta.x * delta.x + delta.z * delta.z);
         pitch = (float)Math.atan2(-delta.y, horizontal);
         // Both positions come from getHeadVec and getTailVec and are released only on this path,
         // where both are non-null.
         head.release();
         tail.release();
      }

      return pitch;
   }

   /**
    * Same as setBaseVecA, with RuntimeException wrapped by tag.
    */
   public void setBaseVecB(Coordinate vec, int dummy) throws SpriteDrawException {
      try {
      if(this.isEditable(315320868) && this.phase.usesLimits) {
         this.baseVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.r(" + ')');
      }
   }

   /**
    * Despite its name this writes pivotVec, the secondary first vector; it requires isEditable and
    * phase.usesLimits, or it throws SpriteDrawException.
    */
   public void setBodyVec(Coordinate vec, byte dummy) throws SpriteDrawException {
      try {
      if(this.isEditable(1873754029) && this.phase.usesLimits) {
         this.pivotVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.j(" + ')');
      }
   }

   /**
    * Sets all three LOD inputs at once with no range checks; it throws SpriteDrawException,
    * changing nothing, when isEditable is false.
    */
   public void setLodParams(float distance, float factor, float weight, int dummy) throws SpriteDrawException {
      try {
      if(!this.isEditable(513236945)) {
         throw new SpriteDrawException();
      } else {
         this.viewDistance = distance;
         this.lodFactor = factor;
         this.lodWeight = weight;
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.i(" + ')');
      }
   }

   /**
    * Returns the field itself, so calling set on the result changes the node's secondary second
    * vector directly, with no editability check.
    */
   public Coordinate getCenterVec() {
      return this.centerVec;
   }

   /**
    * Stores the frame scaled by a constant, which render undoes with its own multiplier, and sets
    * frameSpeed; both need isEditable and phase.usesLimits.
    */
   public void setFrame(int frame, float speed) throws SpriteDrawException {
      if(this.isEditable(306533396) && this.phase.usesLimits) {
         this.frame = frame * -2011670269;
         this.frameSpeed = speed;
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Copies vec into centerVec, the secondary second vector; it needs isEditable and
    * phase.usesLimits, or it throws SpriteDrawException.
    */
   public void setCenterVec(Coordinate vec, int dummy) throws SpriteDrawException {
      try {
      if(this.isEditable(2089112671) && this.phase.usesLimits) {
         this.centerVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.a(" + ')');
      }
   }

   /**
    * Passes key straight to slots.removeKeyed and casts the result, so key must be the same
    * product addSlot used (channel times the constant), not the raw channel.
    */
   public TrackEffect getSlot(int key) {
      return (TrackEffect)this.slots.removeKeyed(key);
   }

   public RenderBase getModel(byte dummy) {
      try {
      return this.model;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.aj(" + ')');
      }
   }

   /**
    * Accepted only when phase.usesLimits is false, the opposite of the base and center setters; it
    * sets only the secondary SPRING inputs and leaves zoomVec and zoomFactor alone.
    */
   public void setTailVec(Coordinate vec, float factor, byte dummy) throws SpriteDrawException {
      try {
      if(this.isEditable(1517093043) && !this.phase.usesLimits) {
         this.tailVec.set(vec);
         this.tailFactor = factor;
      } else {
         throw new SpriteDrawException();
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.h(" + ')');
      }
   }

   /**
    * Zero or negative inputs fall back to defaults before the order check. For example setRange(0,
    * 0) stores 50 and 10000, while setRange(0, 30) becomes 50 and 30 and throws
    * SpriteDrawException, leaving both fields unchanged.
    */
   public void setRange(float min, float max, byte dummy) throws SpriteDrawException {
      try {
      if(!this.isEditable(-207582106)) {
         throw new SpriteDrawException();
      } else {
         // Any min below 1 is replaced, so 0.5 becomes 50; a NaN min fails both comparisons here
         // and below and is stored as given.
         if(min < 1.0F) {
            min = 50.0F;
         }

         if(max < 1.0F) {
            max = 10000.0F;
         }

         // Equal values are refused too, so after the substitutions min must be strictly less than
         // max.
         if(min >= max) {
            throw new SpriteDrawException();
         } else {
            this.minRange = min;
            this.maxRange = max;
         }
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.e(" + ')');
      }
   }

   public CacheMode getModelKind() {
      return this.modelKind;
   }

   /**
    * Writes one vector and factor into both the primary and secondary SPRING inputs, so render
    * gives the same result whatever secondary is; it needs isEditable and a phase whose usesLimits
    * is false.
    */
   public void setZoom(Coordinate vec, float factor, int dummy) throws SpriteDrawException {
      try {
      if(this.isEditable(-894225014) && !this.phase.usesLimits) {
         this.zoomVec.set(vec);
         this.tailVec.set(vec);
         this.zoomFactor = factor;
         this.tailFactor = factor;
      } else {
         throw new SpriteDrawException();
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.t(" + ')');
      }
   }

   /**
    * Same steps and defaults as reset, without the exception wrapping.
    */
   public void resetState(boolean remote) {
      this.lightMode = RenderFlags.PERSPECTIVE;
      this.moveKind = null;
      this.renderer = null;
      this.modelKind = null;
      this.model = null;
      if(OwnerType.LOCAL != this.ownerKind && remote) {
         this.mode = ToggleState.REMOTE;
      } else {
         this.mode = ToggleState.LOCAL;
      }

      this.phase = FlagMode.ORIENTED;
      this.bodyVec.set(100.0F, 100.0F, 100.0F);
      this.centerVec.set(100.0F, 100.0F, 100.0F);
      this.nearClip = 0.05F;
      this.baseVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.pivotVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.zoomVec.set(1.0F, 1.0F, 1.0F);
      this.tailVec.set(1.0F, 1.0F, 1.0F);
      this.zoomFactor = 1.1F;
      this.tailFactor = 1.1F;
      this.minRange = 50.0F;
      this.maxRange = 10000.0F;
      this.maxAngle = 1.5707964F;
      this.minAngle = 1.5707964F;
      this.orthoSize = 585019389;
      this.enabled = true;
      this.active = true;
      this.frame = 0;
      this.frameSpeed = 1.0F;
      this.slots.clear();
   }

   public void addSlot(TrackEffect effect, int dummy) {
      try {
      // Effects are filed under effect.channel times -1718073249, not under the raw id. getSlot,
      // getSlotAt and clearSlot pass their key straight to the table, so callers must supply the
      // same product to find an effect added here.
      this.slots.put(effect, -1718073249 * effect.channel);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.z(" + ')');
      }
   }

   /**
    * Same as setFrame, with RuntimeException wrapped by tag.
    */
   public void setFrameSpeed(int frame, float speed, byte dummy) throws SpriteDrawException {
      try {
      if(this.isEditable(-1773309994) && this.phase.usesLimits) {
         this.frame = frame * -2011670269;
         this.frameSpeed = speed;
      } else {
         throw new SpriteDrawException();
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.g(" + ')');
      }
   }

   /**
    * Same lookup as getSlot: key goes to removeKeyed unchanged and must be the scaled channel.
    */
   public TrackEffect getSlotAt(int key, int dummy) {
      try {
      return (TrackEffect)this.slots.removeKeyed(key);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.y(" + ')');
      }
   }

   /**
    * Empties the table without calling unlinkGuarded on the entries, unlike clearSlot.
    */
   public void clearSlots(byte dummy) {
      try {
      this.slots.clear();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ay(" + ')');
      }
   }

   /**
    * True only when both parts exist and both report ready; renderer is asked first, so
    * model.isReady is not called when renderer is not ready.
    */
   public boolean isReady(byte dummy) {
      try {
      return null != this.renderer && this.model != null?(!this.renderer.isReady(-26911353)?false:(!this.model.isReady((byte)-54)?false:true)):false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.af(" + ')');
      }
   }

   /**
    * Stores both angles with no order or range check, unlike setRange; it throws
    * SpriteDrawException, changing nothing, when isEditable is false.
    */
   public void setAngles(float min, float max, byte dummy) throws SpriteDrawException {
      try {
      if(!this.isEditable(-134213955)) {
         throw new SpriteDrawException();
      } else {
         this.minAngle = min;
         this.maxAngle = max;
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.b(" + ')');
      }
   }

   public float getMinRangeCopy() {
      return this.minRange;
   }

   /**
    * Sets nearClip with no range check once isEditable passes.
    */
   public void setNearClipAt(float clip, int dummy) throws SpriteDrawException {
      try {
      if(!this.isEditable(959742590)) {
         throw new SpriteDrawException();
      } else {
         this.nearClip = clip;
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.w(" + ')');
      }
   }

   public BaseModel getRenderer(byte dummy) {
      try {
      return this.renderer;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.as(" + ')');
      }
   }

   public CharUtil2 getMoveKind(int dummy) {
      try {
      return this.moveKind;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ax(" + ')');
      }
   }

   /**
    * Returns the pivotVec field itself, not a copy.
    */
   public Coordinate getPivotVec() {
      return this.pivotVec;
   }

   public CacheMode getModelKindAt(int dummy) {
      try {
      return this.modelKind;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ar(" + ')');
      }
   }

   /**
    * The model's current position, or null when model is missing or not ready; getPitch and the
    * angle methods treat null as no position.
    */
   public Coordinate getHeadVec(int dummy) {
      try {
      return null != this.model && this.model.isReady((byte)-14)?this.model.getPosition(-1126717515):null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ak(" + ')');
      }
   }

   /**
    * The model's value array, under the same null and readiness rule as getHeadVec.
    */
   public double[] getNodeValues(int dummy) {
      try {
      return null != this.model && this.model.isReady((byte)-41)?this.model.getValues((byte)-93):null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ad(" + ')');
      }
   }

   /**
    * The renderer's current position, or null when renderer is missing or not ready.
    */
   public Coordinate getTailVec(int dummy) {
      try {
      return null != this.renderer && this.renderer.isReady(478953809)?this.renderer.getPosition((byte)-88):null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.au(" + ')');
      }
   }

   /**
    * Same calculation as getPitch, with RuntimeException wrapped by tag.
    */
   public float getAngleA(int dummy) {
      try {
      Coordinate head = this.getHeadVec(2115074031);
      Coordinate tail = this.getTailVec(1019271602);
      float pitch = 0.0F;
      if(head != null && tail != null) {
         Coordinate delta = Coordinate.subtract(tail, head);
         float horizontal = (float)Math.sqrt(delta.x * delta.x + delta.z * delta.z);
         pitch = (float)Math.atan2(-delta.y, horizontal);
         head.release();
         tail.release();
      }

      return pitch;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.aw(" + ')');
      }
   }

   /**
    * Heading from the renderer position toward the model position, returned as π minus atan2(dz,
    * dx). With head (0,0,5) and tail (0,0,0), yaw is π/2 and the result is π/2; with either
    * position missing, yaw stays 0 and the result is π.
    */
   public float getAngleB(int dummy) {
      try {
      Coordinate head = this.getHeadVec(1944014772);
      Coordinate tail = this.getTailVec(893568298);
      float yaw = 0.0F;
      if(head != null && tail != null) {
         // Heading in the horizontal plane.
         Coordinate delta = Coordinate.subtract(head, tail);
         delta.y = 0.0F;
         yaw = (float)Math.atan2(delta.z, delta.x);
         head.release();
         tail.release();
      }

      return (float)(3.141592653589793 - yaw);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ap(" + ')');
      }
   }

   /**
    * Constant 0, supplied as the third rotation angle by getTransform.
    */
   float getZeroAngle(short dummy) {
      try {
      return 0.0F;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.av(" + ')');
      }
   }

   public Quaternion getTransform(int dummy) {
      try {
      Quaternion transform = Quaternion.create();
      // The angles go in as the heading from getAngleB, the pitch from getAngleA and a fixed 0.
      // Each angle call fetches and releases its own head and tail positions. The matrix comes
      // from Quaternion.create and is handed to the caller.
      transform.setRotation(this.getAngleB(-1510228650), this.getAngleA(-2061531779), this.getZeroAngle((short)175));
      return transform;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.at(" + ')');
      }
   }

   public Coordinate getBaseVecB(short dummy) {
      try {
      return this.baseVec;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ai(" + ')');
      }
   }

   public Coordinate getPivotVecB(int dummy) {
      try {
      return this.pivotVec;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.an(" + ')');
      }
   }

   public float getNearClip(int dummy) {
      try {
      return this.nearClip;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ag(" + ')');
      }
   }

   public Coordinate getBodyVecA(int dummy) {
      try {
      return this.bodyVec;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.am(" + ')');
      }
   }

   public Coordinate getCenterVecB(int dummy) {
      try {
      return this.centerVec;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.al(" + ')');
      }
   }

   public float getMaxRangeB(byte dummy) {
      try {
      return this.minRange;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ae(" + ')');
      }
   }

   /**
    * Same as clearSlots: no unlinkGuarded call on the removed effects.
    */
   public void unloadSlots() {
      this.slots.clear();
   }

   public float getMinAngle(int dummy) {
      try {
      return this.minAngle;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.aq(" + ')');
      }
   }

   public boolean isEnabled(byte dummy) {
      try {
      return this.enabled;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ao(" + ')');
      }
   }

   public Coordinate getBaseVecC() {
      return this.baseVec;
   }

   /**
    * Same readiness test as isReady, without the wrapping.
    */
   public boolean hasModels() {
      return null != this.renderer && this.model != null?(!this.renderer.isReady(743126200)?false:(!this.model.isReady((byte)-99)?false:true)):false;
   }

   /**
    * Advances one tick in a fixed order: renderer first, then model with the height grid,
    * collision map and base coordinates, then every TrackEffect in slots. A missing part is
    * skipped and the rest still update.
    */
   public void update(float delta, int[][][] heights, CollisionMap collision, int baseX, int baseY, short dummy) {
      try {
      if(null != this.renderer) {
         this.renderer.update(delta, 162660112);
      }

      if(null != this.model) {
         this.model.update(delta, heights, collision, baseX, baseY, -1323717052);
      }

      // Effects are walked in the table's iteration order, each receiving the same delta.
      Iterator iterator = this.slots.iterator();

      while(iterator.hasNext()) {
         TrackEffect effect = (TrackEffect)iterator.next();
         effect.update(delta, -153301962);
      }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.f(" + ')');
      }
   }

   /**
    * Same steps and defaults as reset, without the exception wrapping.
    */
   public void resetStateB(boolean remote) {
      this.lightMode = RenderFlags.PERSPECTIVE;
      this.moveKind = null;
      this.renderer = null;
      this.modelKind = null;
      this.model = null;
      if(OwnerType.LOCAL != this.ownerKind && remote) {
         this.mode = ToggleState.REMOTE;
      } else {
         this.mode = ToggleState.LOCAL;
      }

      this.phase = FlagMode.ORIENTED;
      this.bodyVec.set(100.0F, 100.0F, 100.0F);
      this.centerVec.set(100.0F, 100.0F, 100.0F);
      this.nearClip = 0.05F;
      this.baseVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.pivotVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.zoomVec.set(1.0F, 1.0F, 1.0F);
      this.tailVec.set(1.0F, 1.0F, 1.0F);
      this.zoomFactor = 1.1F;
      this.tailFactor = 1.1F;
      this.minRange = 50.0F;
      this.maxRange = 10000.0F;
      this.maxAngle = 1.5707964F;
      this.minAngle = 1.5707964F;
      this.orthoSize = 585019389;
      this.enabled = true;
      this.active = true;
      this.frame = 0;
      this.frameSpeed = 1.0F;
      this.slots.clear();
   }

   /**
    * Same steps and defaults as reset, without the exception wrapping.
    */
   public void resetStateC(boolean remote) {
      this.lightMode = RenderFlags.PERSPECTIVE;
      this.moveKind = null;
      this.renderer = null;
      this.modelKind = null;
      this.model = null;
      if(OwnerType.LOCAL != this.ownerKind && remote) {
         this.mode = ToggleState.REMOTE;
      } else {
         this.mode = ToggleState.LOCAL;
      }

      this.phase = FlagMode.ORIENTED;
      this.bodyVec.set(100.0F, 100.0F, 100.0F);
      this.centerVec.set(100.0F, 100.0F, 100.0F);
      this.nearClip = 0.05F;
      this.baseVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.pivotVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.zoomVec.set(1.0F, 1.0F, 1.0F);
      this.tailVec.set(1.0F, 1.0F, 1.0F);
      this.zoomFactor = 1.1F;
      this.tailFactor = 1.1F;
      this.minRange = 50.0F;
      this.maxRange = 10000.0F;
      this.maxAngle = 1.5707964F;
      this.minAngle = 1.5707964F;
      this.orthoSize = 585019389;
      this.enabled = true;
      this.active = true;
      this.frame = 0;
      this.frameSpeed = 1.0F;
      this.slots.clear();
   }

   /**
    * Same steps and defaults as reset, without the exception wrapping.
    */
   public void resetStateD(boolean remote) {
      this.lightMode = RenderFlags.PERSPECTIVE;
      this.moveKind = null;
      this.renderer = null;
      this.modelKind = null;
      this.model = null;
      if(OwnerType.LOCAL != this.ownerKind && remote) {
         this.mode = ToggleState.REMOTE;
      } else {
         this.mode = ToggleState.LOCAL;
      }

      this.phase = FlagMode.ORIENTED;
      this.bodyVec.set(100.0F, 100.0F, 100.0F);
      this.centerVec.set(100.0F, 100.0F, 100.0F);
      this.nearClip = 0.05F;
      this.baseVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.pivotVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.zoomVec.set(1.0F, 1.0F, 1.0F);
      this.tailVec.set(1.0F, 1.0F, 1.0F);
      this.zoomFactor = 1.1F;
      this.tailFactor = 1.1F;
      this.minRange = 50.0F;
      this.maxRange = 10000.0F;
      this.maxAngle = 1.5707964F;
      this.minAngle = 1.5707964F;
      this.orthoSize = 585019389;
      this.enabled = true;
      this.active = true;
      this.frame = 0;
      this.frameSpeed = 1.0F;
      this.slots.clear();
   }

   /**
    * Same order as update (renderer, model, then each effect) without the wrapping.
    */
   public void updateAll(float delta, int[][][] heights, CollisionMap collision, int baseX, int baseY) {
      if(null != this.renderer) {
         this.renderer.update(delta, -1269269466);
      }

      if(null != this.model) {
         this.model.update(delta, heights, collision, baseX, baseY, 855493901);
      }

      Iterator iterator = this.slots.iterator();

      while(iterator.hasNext()) {
         TrackEffect effect = (TrackEffect)iterator.next();
         effect.update(delta, -1487326187);
      }

   }

   /**
    * Same phase dispatch and field selection as render, without the wrapping.
    */
   public void renderFixed(boolean secondary, float delta, Coordinate position, Quaternion rotation, Coordinate origin, Coordinate destination) {
      if(this.phase == FlagMode.LINEAR) {
         NameTag.resolveCollision(delta, position, origin, destination, secondary?this.pivotVec:this.baseVec, secondary?this.centerVec:this.bodyVec, -1916544597 * this.frame, this.frameSpeed, this.viewDistance, this.lodFactor, -332486651);
      } else if(FlagMode.ORIENTED == this.phase) {
         ObjectNode2.updateOriented(delta, position, rotation, origin, destination, secondary?this.pivotVec:this.baseVec, secondary?this.centerVec:this.bodyVec, -1916544597 * this.frame, this.frameSpeed, this.viewDistance, this.lodFactor, -2002290209);
      } else if(this.phase == FlagMode.SPRING) {
         AbstractCollider.updateSpring(delta, position, rotation, origin, destination, secondary?this.tailVec:this.zoomVec, secondary?this.tailFactor:this.zoomFactor, this.viewDistance, this.lodWeight, (byte)124);
      }

   }

   /**
    * Same phase dispatch and field selection as render, without the wrapping.
    */
   public void renderFixedB(boolean secondary, float delta, Coordinate position, Quaternion rotation, Coordinate origin, Coordinate destination) {
      if(this.phase == FlagMode.LINEAR) {
         NameTag.resolveCollision(delta, position, origin, destination, secondary?this.pivotVec:this.baseVec, secondary?this.centerVec:this.bodyVec, -1916544597 * this.frame, this.frameSpeed, this.viewDistance, this.lodFactor, 13134631);
      } else if(FlagMode.ORIENTED == this.phase) {
         ObjectNode2.updateOriented(delta, position, rotation, origin, destination, secondary?this.pivotVec:this.baseVec, secondary?this.centerVec:this.bodyVec, -1916544597 * this.frame, this.frameSpeed, this.viewDistance, this.lodFactor, -2061744533);
      } else if(this.phase == FlagMode.SPRING) {
         AbstractCollider.updateSpring(delta, position, rotation, origin, destination, secondary?this.tailVec:this.zoomVec, secondary?this.tailFactor:this.zoomFactor, this.viewDistance, this.lodWeight, (byte)110);
      }

   }

   /**
    * Same phase dispatch and field selection as render, without the wrapping.
    */
   public void renderFixedC(boolean secondary, float delta, Coordinate position, Quaternion rotation, Coordinate origin, Coordinate destination) {
      if(this.phase == FlagMode.LINEAR) {
         NameTag.resolveCollision(delta, position, origin, destination, secondary?this.pivotVec:this.baseVec, secondary?this.centerVec:this.bodyVec, -1916544597 * this.frame, this.frameSpeed, this.viewDistance, this.lodFactor, 2128761206);
      } else if(FlagMode.ORIENTED == this.phase) {
         ObjectNode2.updateOriented(delta, position, rotation, origin, destination, secondary?this.pivotVec:this.baseVec, secondary?this.centerVec:this.bodyVec, -1916544597 * this.frame, this.frameSpeed, this.viewDistance, this.lodFactor, -1759164624);
      } else if(this.phase == FlagMode.SPRING) {
         AbstractCollider.updateSpring(delta, position, rotation, origin, destination, secondary?this.tailVec:this.zoomVec, secondary?this.tailFactor:this.zoomFactor, this.viewDistance, this.lodWeight, (byte)119);
      }

   }

   /**
    * Unguarded mode change like setMode; it takes effect on the next isEditable test.
    */
   public void setModeB(ToggleState mode) {
      this.mode = mode;
   }

   /**
    * Unguarded mode change like setMode.
    */
   public void setModeC(ToggleState mode) {
      this.mode = mode;
   }

   /**
    * Looks up the effect with the raw key, as getSlot does, and when one is found calls
    * unlinkGuarded on it; a key that finds nothing is ignored.
    */
   public void clearSlot(int key, byte dummy) {
      try {
      TrackEffect effect = (TrackEffect)this.slots.removeKeyed(key);
      if(effect != null) {
         effect.unlinkGuarded(65280);
      }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.u(" + ')');
      }
   }

   /**
    * Unguarded mode change like setMode.
    */
   public void setModeD(ToggleState mode) {
      this.mode = mode;
   }

   /**
    * Sets only the primary SPRING inputs, so after setZoomIn(v, 2) the secondary path still uses
    * the earlier tailVec and tailFactor; it needs isEditable and usesLimits false.
    */
   public void setZoomIn(Coordinate vec, float factor, int dummy) throws SpriteDrawException {
      try {
      if(this.isEditable(-482012294) && !this.phase.usesLimits) {
         this.zoomVec.set(vec);
         this.zoomFactor = factor;
      } else {
         throw new SpriteDrawException();
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.q(" + ')');
      }
   }

   /**
    * Unguarded mode change like setMode.
    */
   public void setModeE(ToggleState mode) {
      this.mode = mode;
   }

   /**
    * Same kinds, guard and return as createMoveRenderer, without the wrapping.
    */
   public BaseModel createMoveRendererB(CharUtil2 kind, boolean force) throws SpriteDrawException {
      if(this.mode == ToggleState.LOCAL && !force) {
         throw new SpriteDrawException();
      } else {
         this.moveKind = kind;
         if(kind == CharUtil2.WIDGET_MODEL) {
            this.renderer = new WidgetModel(this);
         } else if(CharUtil2.RENDER_CONTEXT == kind) {
            this.renderer = new RenderContext2(this);
         } else if(CharUtil2.MODEL_RENDERER == kind) {
            this.renderer = new SegmentSpeedCurve(this);
         } else if(CharUtil2.SPRING_CURVE == kind) {
            this.renderer = new SpringCurve(this);
         } else if(CharUtil2.KEYFRAME_CURVE == kind) {
            this.renderer = new KeyframeCurve2(this);
         } else if(kind == CharUtil2.MODEL_LINK) {
            this.renderer = new ModelLink(this);
         } else if(CharUtil2.FLOAT_TRACK == kind) {
            this.renderer = new FloatTrackAnimator(this);
         }

         return this.renderer;
      }
   }

   /**
    * Builds a new target part of the requested kind, passing this node, and stores it in model. It
    * throws SpriteDrawException while mode is LOCAL unless force is true; a kind matching no
    * branch updates modelKind but keeps and returns the earlier model.
    */
   public RenderBase createModel(CacheMode kind, boolean force) throws SpriteDrawException {
      if(this.mode == ToggleState.LOCAL && !force) {
         throw new SpriteDrawException();
      } else {
         this.modelKind = kind;
         if(CacheMode.SCENE_CAMERA == kind) {
            this.model = new SceneCamera(this);
         } else if(kind == CacheMode.MOVING_ENTITY) {
            this.model = new MovingEntity2(this);
         } else if(CacheMode.SPRITE_HOLDER == kind) {
            this.model = new SpriteHolder(this);
         } else if(kind == CacheMode.SCALED_CURVE) {
            this.model = new ScaledCurve(this);
         } else if(kind == CacheMode.KEYFRAME_CURVE) {
            this.model = new KeyframeCurve(this);
         }

         return this.model;
      }
   }

   /**
    * Same kinds, guard and return as createModel.
    */
   public RenderBase createModelB(CacheMode kind, boolean force) throws SpriteDrawException {
      if(this.mode == ToggleState.LOCAL && !force) {
         throw new SpriteDrawException();
      } else {
         this.modelKind = kind;
         if(CacheMode.SCENE_CAMERA == kind) {
            this.model = new SceneCamera(this);
         } else if(kind == CacheMode.MOVING_ENTITY) {
            this.model = new MovingEntity2(this);
         } else if(CacheMode.SPRITE_HOLDER == kind) {
            this.model = new SpriteHolder(this);
         } else if(kind == CacheMode.SCALED_CURVE) {
            this.model = new ScaledCurve(this);
         } else if(kind == CacheMode.KEYFRAME_CURVE) {
            this.model = new KeyframeCurve(this);
         }

         return this.model;
      }
   }

   /**
    * Same test as isEditable.
    */
   boolean isEditableB() {
      if(OwnerType.LOCAL == this.ownerKind && this.mode == ToggleState.LOCAL) {
         return true;
      } else {
         return this.ownerKind == OwnerType.REMOTE && ToggleState.REMOTE == this.mode;
      }
   }

   /**
    * Same test as isEditable.
    */
   boolean isEditableC() {
      if(OwnerType.LOCAL == this.ownerKind && this.mode == ToggleState.LOCAL) {
         return true;
      } else {
         return this.ownerKind == OwnerType.REMOTE && ToggleState.REMOTE == this.mode;
      }
   }

   /**
    * Every Coordinate field and the slots table are created before reset runs, because reset calls
    * set on the vectors and clear on slots and would fail on a null field. LOD and frame values
    * are set here since reset does not cover the LOD ones.
    */
   SceneNode(OwnerType ownerKind, SceneConfig context) {
      try {
      this.pivotVec = new Coordinate();
      this.centerVec = new Coordinate();
      this.baseVec = new Coordinate();
      this.bodyVec = new Coordinate();
      this.viewDistance = 5120.0F;
      this.lodFactor = 10.0F;
      this.lodWeight = 1.0F;
      this.zoomVec = new Coordinate();
      this.tailVec = new Coordinate();
      this.frame = 0;
      this.frameSpeed = 1.0F;
      // The table must exist before reset, which ends by clearing it.
      this.slots = new NodeHashTable(8);
      this.ownerKind = ownerKind;
      this.context = context;
      // remote is true here, so mode starts equal to ownerKind and the new node is editable.
      this.reset(true, (byte)115);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.<init>(" + ')');
      }
   }

   /**
    * Same editability-only check as checkRange.
    */
   public void checkRangeB(float value) throws SpriteDrawException {
      if(!this.isEditable(616773184)) {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same as setNearClipAt, without the wrapping.
    */
   public void setNearClipB(float clip) throws SpriteDrawException {
      if(!this.isEditable(1443124810)) {
         throw new SpriteDrawException();
      } else {
         this.nearClip = clip;
      }
   }

   /**
    * Same as setNearClipAt, without the wrapping.
    */
   public void setNearClipC(float clip) throws SpriteDrawException {
      if(!this.isEditable(348812730)) {
         throw new SpriteDrawException();
      } else {
         this.nearClip = clip;
      }
   }

   /**
    * Changes phase after only the isEditable test; a new phase with a different usesLimits value
    * reverses which vector setters are accepted and which render routine runs next.
    */
   public void setPhaseA(FlagMode phase) throws SpriteDrawException {
      if(!this.isEditable(958987091)) {
         throw new SpriteDrawException();
      } else {
         this.phase = phase;
      }
   }

   /**
    * Same as setPhaseA.
    */
   public void setPhaseB(FlagMode phase) throws SpriteDrawException {
      if(!this.isEditable(494635451)) {
         throw new SpriteDrawException();
      } else {
         this.phase = phase;
      }
   }

   public boolean isActive(int dummy) {
      try {
      return this.active;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ac(" + ')');
      }
   }

   /**
    * Same rules as setBaseVecA.
    */
   public void setBaseVecC(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(740915768) && this.phase.usesLimits) {
         this.baseVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same rules as setBaseVecA.
    */
   public void setBaseVecD(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(1974404) && this.phase.usesLimits) {
         this.baseVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   public void setModeF(ToggleState mode) {
      this.mode = mode;
   }

   /**
    * Same rules as setBaseVecA.
    */
   public void setBaseVecE(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(1470428944) && this.phase.usesLimits) {
         this.baseVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same as setLodParams, without the wrapping.
    */
   public void setLodParamsB(float distance, float factor, float weight) throws SpriteDrawException {
      if(!this.isEditable(676708127)) {
         throw new SpriteDrawException();
      } else {
         this.viewDistance = distance;
         this.lodFactor = factor;
         this.lodWeight = weight;
      }
   }

   public ToggleState getMode(int dummy) {
      try {
      return this.mode;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ah(" + ')');
      }
   }

   /**
    * Same rules as setCenterVec.
    */
   public void setCenterVecA(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(-540029087) && this.phase.usesLimits) {
         this.centerVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   public Coordinate getBodyVecB() {
      return this.bodyVec;
   }

   public Coordinate getCenterVecC() {
      return this.centerVec;
   }

   public float getMinAngleB() {
      return this.minAngle;
   }

   /**
    * Same as resetLod.
    */
   public void resetLodB() throws SpriteDrawException {
      if(!this.isEditable(-984337260)) {
         throw new SpriteDrawException();
      } else {
         this.viewDistance = 5120.0F;
         this.lodFactor = 10.0F;
         this.lodWeight = 1.0F;
      }
   }

   public Coordinate getPivotVecC() {
      return this.pivotVec;
   }

   /**
    * Same as resetLod.
    */
   public void resetLodC() throws SpriteDrawException {
      if(!this.isEditable(864773938)) {
         throw new SpriteDrawException();
      } else {
         this.viewDistance = 5120.0F;
         this.lodFactor = 10.0F;
         this.lodWeight = 1.0F;
      }
   }

   /**
    * Copies vec into bodyVec, the primary second vector; it needs isEditable and usesLimits.
    */
   public void setBodyVecA(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(833773677) && this.phase.usesLimits) {
         this.bodyVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same rules as setCenterVec.
    */
   public void setCenterVecB(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(-840674806) && this.phase.usesLimits) {
         this.centerVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same as setZoom: primary and secondary SPRING inputs receive the same vector and factor.
    */
   public void setZoomB(Coordinate vec, float factor) throws SpriteDrawException {
      if(this.isEditable(-1928220867) && !this.phase.usesLimits) {
         this.zoomVec.set(vec);
         this.tailVec.set(vec);
         this.zoomFactor = factor;
         this.tailFactor = factor;
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same rules as setTailVec: only the secondary SPRING inputs change.
    */
   public void setTailVecA(Coordinate vec, float factor) throws SpriteDrawException {
      if(this.isEditable(-1965730328) && !this.phase.usesLimits) {
         this.tailVec.set(vec);
         this.tailFactor = factor;
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same rules as setTailVec.
    */
   public void setTailVecB(Coordinate vec, float factor) throws SpriteDrawException {
      if(this.isEditable(1164480480) && !this.phase.usesLimits) {
         this.tailVec.set(vec);
         this.tailFactor = factor;
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same substitutions and order check as setRange, so setRangeB(0, 30) throws as well.
    */
   public void setRangeB(float min, float max) throws SpriteDrawException {
      if(!this.isEditable(763864247)) {
         throw new SpriteDrawException();
      } else {
         if(min < 1.0F) {
            min = 50.0F;
         }

         if(max < 1.0F) {
            max = 10000.0F;
         }

         if(min >= max) {
            throw new SpriteDrawException();
         } else {
            this.minRange = min;
            this.maxRange = max;
         }
      }
   }

   /**
    * Same as setAngles, with no order check.
    */
   public void setAnglesB(float min, float max) throws SpriteDrawException {
      if(!this.isEditable(-1443859710)) {
         throw new SpriteDrawException();
      } else {
         this.minAngle = min;
         this.maxAngle = max;
      }
   }

   /**
    * Same as setAngles.
    */
   public void setAnglesC(float min, float max) throws SpriteDrawException {
      if(!this.isEditable(1249628363)) {
         throw new SpriteDrawException();
      } else {
         this.minAngle = min;
         this.maxAngle = max;
      }
   }

   /**
    * Sets both flags together once isEditable passes; there is no way here to set one without the
    * other.
    */
   public void setActive(boolean enabled, boolean active) throws SpriteDrawException {
      if(!this.isEditable(-788879272)) {
         throw new SpriteDrawException();
      } else {
         this.enabled = enabled;
         this.active = active;
      }
   }

   /**
    * Same steps and defaults as reset, without the exception wrapping.
    */
   public void resetStateE(boolean remote) {
      this.lightMode = RenderFlags.PERSPECTIVE;
      this.moveKind = null;
      this.renderer = null;
      this.modelKind = null;
      this.model = null;
      if(OwnerType.LOCAL != this.ownerKind && remote) {
         this.mode = ToggleState.REMOTE;
      } else {
         this.mode = ToggleState.LOCAL;
      }

      this.phase = FlagMode.ORIENTED;
      this.bodyVec.set(100.0F, 100.0F, 100.0F);
      this.centerVec.set(100.0F, 100.0F, 100.0F);
      this.nearClip = 0.05F;
      this.baseVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.pivotVec.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.zoomVec.set(1.0F, 1.0F, 1.0F);
      this.tailVec.set(1.0F, 1.0F, 1.0F);
      this.zoomFactor = 1.1F;
      this.tailFactor = 1.1F;
      this.minRange = 50.0F;
      this.maxRange = 10000.0F;
      this.maxAngle = 1.5707964F;
      this.minAngle = 1.5707964F;
      this.orthoSize = 585019389;
      this.enabled = true;
      this.active = true;
      this.frame = 0;
      this.frameSpeed = 1.0F;
      this.slots.clear();
   }

   /**
    * Same as setActive.
    */
   public void setActiveB(boolean enabled, boolean active) throws SpriteDrawException {
      if(!this.isEditable(1010211692)) {
         throw new SpriteDrawException();
      } else {
         this.enabled = enabled;
         this.active = active;
      }
   }

   /**
    * Uses the same scaled key as addSlot, so lookups need that product.
    */
   public void addSlotB(TrackEffect effect) {
      this.slots.put(effect, -1718073249 * effect.channel);
   }

   public float getMinAngleC() {
      return this.minAngle;
   }

   /**
    * Same as clearSlot, without the wrapping.
    */
   public void clearSlotB(int key) {
      TrackEffect effect = (TrackEffect)this.slots.removeKeyed(key);
      if(effect != null) {
         effect.unlinkGuarded(65280);
      }

   }

   /**
    * Same as resetLod.
    */
   public void resetLodD() throws SpriteDrawException {
      if(!this.isEditable(-433497214)) {
         throw new SpriteDrawException();
      } else {
         this.viewDistance = 5120.0F;
         this.lodFactor = 10.0F;
         this.lodWeight = 1.0F;
      }
   }

   /**
    * Same as setPhaseA, with RuntimeException wrapped by tag.
    */
   public void setPhaseC(FlagMode phase, int dummy) throws SpriteDrawException {
      try {
      if(!this.isEditable(1051044787)) {
         throw new SpriteDrawException();
      } else {
         this.phase = phase;
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.v(" + ')');
      }
   }

   /**
    * Same as clearSlots.
    */
   public void unloadSlotsB() {
      this.slots.clear();
   }

   /**
    * Same calculation as getPitch.
    */
   public float getPitchB() {
      Coordinate head = this.getHeadVec(1971193631);
      Coordinate tail = this.getTailVec(1202332638);
      float pitch = 0.0F;
      if(head != null && tail != null) {
         Coordinate delta = Coordinate.subtract(tail, head);
         float horizontal = (float)Math.sqrt(delta.x * delta.x + delta.z * delta.z);
         pitch = (float)Math.atan2(-delta.y, horizontal);
         head.release();
         tail.release();
      }

      return pitch;
   }

   public SceneConfig getContext(int dummy) {
      try {
      return this.context;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.ab(" + ')');
      }
   }

   /**
    * Draws nothing unless isReady holds. The order matters: the renderer is applied with the
    * model's target, then the model, then the projection is set, and only then does each effect
    * draw with the projection that was just configured.
    */
   public void renderScene(Graphics2 graphics, Matrix view, Matrix4 projection, int viewX, int viewY) {
      if(this.isReady((byte)1)) {
         this.renderer.apply(graphics, view, viewX, viewY, this.model.getTarget(-1926291657), -1047066085);
         this.model.apply(graphics, viewX, viewY, -1509389140);
         // Perspective uses the range and both angles; otherwise the orthographic call gets the
         // range and the scaled orthoSize.
         if(this.lightMode == RenderFlags.PERSPECTIVE) {
            projection.setPerspective(this.minRange, this.maxRange, this.minAngle, this.maxAngle);
         } else {
            projection.setOrthographic(this.minRange, this.maxRange, 1168161449 * this.orthoSize);
         }

         // Effects draw in table iteration order, after both parts have been applied.
         Iterator iterator = this.slots.iterator();

         while(iterator.hasNext()) {
            TrackEffect effect = (TrackEffect)iterator.next();
            effect.draw(graphics, view, projection, -894280194);
         }
      }

   }

   /**
    * Same steps and order as renderScene.
    */
   public void renderSceneB(Graphics2 graphics, Matrix view, Matrix4 projection, int viewX, int viewY) {
      if(this.isReady((byte)-121)) {
         this.renderer.apply(graphics, view, viewX, viewY, this.model.getTarget(-1926291657), 585970975);
         this.model.apply(graphics, viewX, viewY, -1720583224);
         if(this.lightMode == RenderFlags.PERSPECTIVE) {
            projection.setPerspective(this.minRange, this.maxRange, this.minAngle, this.maxAngle);
         } else {
            projection.setOrthographic(this.minRange, this.maxRange, 1168161449 * this.orthoSize);
         }

         Iterator iterator = this.slots.iterator();

         while(iterator.hasNext()) {
            TrackEffect effect = (TrackEffect)iterator.next();
            effect.draw(graphics, view, projection, 1839038976);
         }
      }

   }

   public ToggleState getModeB() {
      return this.mode;
   }

   public RenderBase getModelB() {
      return this.model;
   }

   public RenderBase getModelC() {
      return this.model;
   }

   public RenderBase getModelD() {
      return this.model;
   }

   public BaseModel getRendererB() {
      return this.renderer;
   }

   public SceneConfig getContextB() {
      return this.context;
   }

   public SceneConfig getContextC() {
      return this.context;
   }

   public SceneConfig getContextD() {
      return this.context;
   }

   /**
    * Same readiness test as isReady.
    */
   public boolean hasModelsB() {
      return null != this.renderer && this.model != null?(!this.renderer.isReady(428031814)?false:(!this.model.isReady((byte)-27)?false:true)):false;
   }

   public CharUtil2 getMoveKindB() {
      return this.moveKind;
   }

   /**
    * Same rules as setCenterVec.
    */
   public void setCenterVecC(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(382580753) && this.phase.usesLimits) {
         this.centerVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same rules as setBaseVecA.
    */
   public void setBaseVecF(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(1142979063) && this.phase.usesLimits) {
         this.baseVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same as getHeadVec: model position or null.
    */
   public Coordinate getNodeVec() {
      return null != this.model && this.model.isReady((byte)-1)?this.model.getPosition(-1357402187):null;
   }

   /**
    * Copies vec into pivotVec under the same isEditable and usesLimits rules as setBodyVec.
    */
   public void setPivotVecB(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(-1886732906) && this.phase.usesLimits) {
         this.pivotVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   /**
    * Same as getTailVec: renderer position or null.
    */
   public Coordinate getTransformVec() {
      return null != this.renderer && this.renderer.isReady(455717828)?this.renderer.getPosition((byte)-26):null;
   }

   /**
    * Same as resetLod, with RuntimeException wrapped by tag.
    */
   public void resetLodE(int dummy) throws SpriteDrawException {
      try {
      if(!this.isEditable(1908060061)) {
         throw new SpriteDrawException();
      } else {
         this.viewDistance = 5120.0F;
         this.lodFactor = 10.0F;
         this.lodWeight = 1.0F;
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.p(" + ')');
      }
   }

   /**
    * Same as getTransform: heading, pitch and 0 go into a new quaternion returned to the caller.
    */
   public Quaternion getTransformB() {
      Quaternion transform = Quaternion.create();
      transform.setRotation(this.getAngleB(-442470714), this.getAngleA(130331851), this.getZeroAngle((short)175));
      return transform;
   }

   /**
    * Same as getNodeValues.
    */
   public double[] getNodeValuesB() {
      return null != this.model && this.model.isReady((byte)-108)?this.model.getValues((byte)-18):null;
   }

   /**
    * Same calculation as getAngleB, returning π when either position is missing.
    */
   public float getAngleC() {
      Coordinate head = this.getHeadVec(2067061578);
      Coordinate tail = this.getTailVec(976913730);
      float yaw = 0.0F;
      if(head != null && tail != null) {
         Coordinate delta = Coordinate.subtract(head, tail);
         delta.y = 0.0F;
         yaw = (float)Math.atan2(delta.z, delta.x);
         head.release();
         tail.release();
      }

      return (float)(3.141592653589793 - yaw);
   }

   /**
    * Same calculation as getAngleB.
    */
   public float getAngleD() {
      Coordinate head = this.getHeadVec(1929599610);
      Coordinate tail = this.getTailVec(706593360);
      float yaw = 0.0F;
      if(head != null && tail != null) {
         Coordinate delta = Coordinate.subtract(head, tail);
         delta.y = 0.0F;
         yaw = (float)Math.atan2(delta.z, delta.x);
         head.release();
         tail.release();
      }

      return (float)(3.141592653589793 - yaw);
   }

   /**
    * Constant 0, like getZeroAngle.
    */
   float getZeroAngleB() {
      return 0.0F;
   }

   /**
    * Same as getTailVec.
    */
   public Coordinate getTransformVecB() {
      return null != this.renderer && this.renderer.isReady(369955849)?this.renderer.getPosition((byte)-109):null;
   }

   /**
    * Same kinds, guard and return as createModel, with RuntimeException wrapped by tag.
    */
   public RenderBase createModelC(CacheMode kind, boolean force, int dummy) throws SpriteDrawException {
      try {
      if(this.mode == ToggleState.LOCAL && !force) {
         throw new SpriteDrawException();
      } else {
         this.modelKind = kind;
         if(CacheMode.SCENE_CAMERA == kind) {
            this.model = new SceneCamera(this);
         } else if(kind == CacheMode.MOVING_ENTITY) {
            this.model = new MovingEntity2(this);
         } else if(CacheMode.SPRITE_HOLDER == kind) {
            this.model = new SpriteHolder(this);
         } else if(kind == CacheMode.SCALED_CURVE) {
            this.model = new ScaledCurve(this);
         } else if(kind == CacheMode.KEYFRAME_CURVE) {
            this.model = new KeyframeCurve(this);
         }

         return this.model;
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.c(" + ')');
      }
   }

   public Coordinate getPivotVecD() {
      return this.pivotVec;
   }

   /**
    * Same test as isEditable.
    */
   boolean isEditableD() {
      if(OwnerType.LOCAL == this.ownerKind && this.mode == ToggleState.LOCAL) {
         return true;
      } else {
         return this.ownerKind == OwnerType.REMOTE && ToggleState.REMOTE == this.mode;
      }
   }

   /**
    * Same rules as setBaseVecA.
    */
   public void setBaseVecG(Coordinate vec) throws SpriteDrawException {
      if(this.isEditable(565379301) && this.phase.usesLimits) {
         this.baseVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
   }

   public float getNearClipB() {
      return this.nearClip;
   }

   public float getNearClipC() {
      return this.nearClip;
   }

   public float getNearClipD() {
      return this.nearClip;
   }

   public boolean isActiveB() {
      return this.active;
   }

   public Coordinate getCenterVecD() {
      return this.centerVec;
   }

   /**
    * Same steps and order as renderScene, with RuntimeException wrapped by tag.
    */
   public void renderSceneC(Graphics2 graphics, Matrix view, Matrix4 projection, int viewX, int viewY, int dummy) {
      try {
      if(this.isReady((byte)20)) {
         this.renderer.apply(graphics, view, viewX, viewY, this.model.getTarget(-1926291657), -1678554043);
         this.model.apply(graphics, viewX, viewY, -1659345210);
         if(this.lightMode == RenderFlags.PERSPECTIVE) {
            projection.setPerspective(this.minRange, this.maxRange, this.minAngle, this.maxAngle);
         } else {
            projection.setOrthographic(this.minRange, this.maxRange, 1168161449 * this.orthoSize);
         }

         Iterator iterator = this.slots.iterator();

         while(iterator.hasNext()) {
            TrackEffect effect = (TrackEffect)iterator.next();
            effect.draw(graphics, view, projection, -1651821575);
         }
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.aa(" + ')');
      }

   }

   /**
    * Same as setActive, with RuntimeException wrapped by tag.
    */
   public void setActiveC(boolean enabled, boolean active, int dummy) throws SpriteDrawException {
      try {
      if(!this.isEditable(-404743454)) {
         throw new SpriteDrawException();
      } else {
         this.enabled = enabled;
         this.active = active;
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.l(" + ')');
      }
   }

   /**
    * Same rules as setBodyVecA, with RuntimeException wrapped by tag.
    */
   public void setBodyVecB(Coordinate vec, byte dummy) throws SpriteDrawException {
      try {
      if(this.isEditable(-746420383) && this.phase.usesLimits) {
         this.bodyVec.set(vec);
      } else {
         throw new SpriteDrawException();
      }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.s(" + ')');
      }
   }

   public CacheMode getModelKindB() {
      return this.modelKind;
   }

   public float getMaxRangeC() {
      return this.maxRange;
   }

   public float getMaxRangeD() {
      return this.maxRange;
   }

   public float getMaxRangeE() {
      return this.maxRange;
   }

   public CharUtil2 getMoveKindC() {
      return this.moveKind;
   }

   public float getMinAngleD() {
      return this.minAngle;
   }

   public float getMinAngleE() {
      return this.minAngle;
   }

   public float getMinAngleF() {
      return this.minAngle;
   }

   /**
    * Same scaled key as addSlot.
    */
   public void addSlotC(TrackEffect effect) {
      this.slots.put(effect, -1718073249 * effect.channel);
   }

   public boolean isEnabledB() {
      return this.enabled;
   }

   public boolean isEnabledC() {
      return this.enabled;
   }

   public boolean isEnabledD() {
      return this.enabled;
   }

   public boolean isActiveD() {
      return this.active;
   }

   /**
    * Same kinds, guard and return as createMoveRenderer.
    */
   public BaseModel createMoveRendererC(CharUtil2 kind, boolean force) throws SpriteDrawException {
      if(this.mode == ToggleState.LOCAL && !force) {
         throw new SpriteDrawException();
      } else {
         this.moveKind = kind;
         if(kind == CharUtil2.WIDGET_MODEL) {
            this.renderer = new WidgetModel(this);
         } else if(CharUtil2.RENDER_CONTEXT == kind) {
            this.renderer = new RenderContext2(this);
         } else if(CharUtil2.MODEL_RENDERER == kind) {
            this.renderer = new SegmentSpeedCurve(this);
         } else if(CharUtil2.SPRING_CURVE == kind) {
            this.renderer = new SpringCurve(this);
         } else if(CharUtil2.KEYFRAME_CURVE == kind) {
            this.renderer = new KeyframeCurve2(this);
         } else if(kind == CharUtil2.MODEL_LINK) {
            this.renderer = new ModelLink(this);
         } else if(CharUtil2.FLOAT_TRACK == kind) {
            this.renderer = new FloatTrackAnimator(this);
         }

         return this.renderer;
      }
   }

   static final void resetClientState(ScriptState state, byte dummy) {
      try {
      // Pops one int: 1 sets the toggle option to 2, and any other value sets it to 0. The stack
      // counter is kept scaled, and the increment and index factors form a pair shared by every
      // push and pop on ScriptState. The option is written before preferences.save runs, and
      // settingsDirty is cleared only after save and sendRequest return.
      ObjectDefinition.options.setOption(ObjectDefinition.options.miningState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1?2:0, (byte)-59);
      client.preferences.save(30376274);
      FlagSettings.sendRequest(-360207503);
      client.settingsDirty = false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.anz(" + ')');
      }
   }

   /**
    * Pushes one int using the same scaled counter scheme as resetClientState: 1 when the option's
    * value is 2, otherwise 0, so after resetClientState pops 1 and stores 2 this pushes 1.
    */
   static final void pushToggleOption(ScriptState state, int dummy) {
      try {
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.miningState.getValue(188559039) == 2?1:0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.aom(" + ')');
      }
   }

   /**
    * Pushes three LoginFlow values in order (code, subcode, value), each multiplied by its own
    * constant, then overwrites all three fields with fixed stored values, so a second call pushes
    * those rather than the first results.
    */
   static final void pushStats(ScriptState state, byte dummy) {
      try {
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = LoginFlow.resultCode * 454322529;
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1981186003 * LoginFlow.resultSubcode;
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1447420957 * LoginFlow.resultValue;
      // The reset happens after all three pushes, so the pushed values are the ones held before
      // this call.
      LoginFlow.resultCode = 1748765374;
      LoginFlow.resultSubcode = -315412389;
      LoginFlow.resultValue = 1416626635;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.amz(" + ')');
      }
   }

   /**
    * Every call ends in an exception: the RuntimeException thrown here is caught at once by the
    * surrounding handler and rethrown wrapped with this method's tag.
    */
   static final void throwError(ScriptState state, int dummy) {
      try {
      throw new RuntimeException("");
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "hn.afw(" + ')');
      }
   }
}
