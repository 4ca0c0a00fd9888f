/*
 * Drives a camera that follows an actor: it keeps a base rotation and an eye offset, and each
 * render pass turns these into a smoothed view whose origin CameraSystem.computeView fills in. A
 * render pass first tilts the stored rotation by bisection so the look point stays above the
 * terrain height grid. It then builds a target rotation, which may be yawed toward the actor's
 * movement, and slerps smoothRotation toward it. The eye is origin plus offset rotated by
 * smoothRotation, and many accessors expose it as a Coordinate, ScreenPoint, double array or
 * Graphics2 offsets. Settings come from setup-style calls or a byte stream; two static helpers
 * rebuild a tile's ground-item pile and read a Placement record.
 */
package unnamed;

public class SceneCamera extends RenderBase {
   /**
    * Actor being followed; every render pass and rotation build reads its target frame, movement
    * and orientation, and does nothing while it is null.
    */
   Actor2 scene;
   /**
    * Eye offset in the camera's local frame; it is rotated by the current or smoothed rotation and
    * added to lookTarget or origin.
    */
   final Coordinate offset = new Coordinate();
   /**
    * Base rotation; adjustForCollision changes it in place, so terrain tilts add up across frames
    * rather than being recomputed.
    */
   public final Quaternion rotation = new Quaternion();
   /**
    * When true, buildRotation adds a yaw around the vertical axis that points the camera along the
    * actor's movement or facing.
    */
   boolean followTarget;
   // The int fields hold encoded values; they are decoded by multiplying with fixed constants.
   int maxDistance;
   /**
    * Encoded plane of the actor's target frame, refreshed on setup and on every collision pass;
    * decoded when building ScreenPoints and choosing height levels.
    */
   int plane;
   /**
    * Starts as NaN in every axis; isVisible and isLoaded test its x to tell whether a view has
    * been computed yet.
    */
   final Coordinate origin;
   /**
    * World point the camera looks at, copied from the actor's target frame on each render pass
    * before computeView.
    */
   final Coordinate lookTarget;
   /**
    * Passed to computeView with origin; starts as a default Coordinate.
    */
   final Coordinate upOffset;
   /**
    * Rotation eased toward buildRotation's result each pass; only the eye-position methods use it,
    * while terrain sampling uses the unsmoothed rotation.
    */
   final Quaternion smoothRotation = new Quaternion();

   /**
    * Assigns the actor first, because the plane lookup and the terrain pass both read it. The
    * terrain pass does nothing until origin holds a value, so on a fresh camera it has no effect
    * until a render pass has run.
    */
   public void setup(Actor2 targetScene, Coordinate eyeOffset, Quaternion baseRotation, boolean follow, int distance, int[][][] heights, CollisionMap collisionMap, int baseX, int baseY) {
      this.scene = targetScene;
      this.offset.set(eyeOffset);
      this.rotation.set(baseRotation);
      this.followTarget = follow;
      this.maxDistance = distance * 2116860149;
      this.plane = this.scene.getTargetFrame(-994680916).plane * 788458511;
      this.adjustForCollision(heights, collisionMap, baseX, baseY, (byte)75);
   }

   /**
    * Same steps as setup, in the same order.
    */
   public void setupAlt(Actor2 targetScene, Coordinate eyeOffset, Quaternion baseRotation, boolean follow, int distance, int[][][] heights, CollisionMap collisionMap, int baseX, int baseY) {
      this.scene = targetScene;
      this.offset.set(eyeOffset);
      this.rotation.set(baseRotation);
      this.followTarget = follow;
      this.maxDistance = distance * 2116860149;
      this.plane = this.scene.getTargetFrame(2047086488).plane * 788458511;
      this.adjustForCollision(heights, collisionMap, baseX, baseY, (byte)110);
   }

   /**
    * Same steps as setup, in the same order.
    */
   public void setupAlt2(Actor2 targetScene, Coordinate eyeOffset, Quaternion baseRotation, boolean follow, int distance, int[][][] heights, CollisionMap collisionMap, int baseX, int baseY) {
      this.scene = targetScene;
      this.offset.set(eyeOffset);
      this.rotation.set(baseRotation);
      this.followTarget = follow;
      this.maxDistance = distance * 2116860149;
      this.plane = this.scene.getTargetFrame(-501948303).plane * 788458511;
      this.adjustForCollision(heights, collisionMap, baseX, baseY, (byte)22);
   }

   /**
    * Same steps as setup; any runtime exception is rethrown through ExceptionWrapper with a tag
    * for this method.
    */
   public void init(Actor2 targetScene, Coordinate eyeOffset, Quaternion baseRotation, boolean follow, int distance, int[][][] heights, CollisionMap collisionMap, int baseX, int baseY, int opaque) {
      try {
         this.scene = targetScene;
         this.offset.set(eyeOffset);
         this.rotation.set(baseRotation);
         this.followTarget = follow;
         this.maxDistance = distance * 2116860149;
         this.plane = this.scene.getTargetFrame(1673200961).plane * 788458511;
         this.adjustForCollision(heights, collisionMap, baseX, baseY, (byte)108);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.z(" + ')');
      }
   }

   /** Same as clearScene: finds the followed actor again after the actors were rebuilt. */
   public void reset(byte opaque) {
      // Passes straight through to clearScene.
      this.clearScene(opaque);
   }

   public void clearScene(byte opaque) {
      try {
         if (this.scene != null) {
            // Looks the actor up again in the registry by its definition and id, so the camera
            // follows the registry's current object for that key. The result may differ from the
            // old reference and, depending on the registry, may be null, which stops later render
            // passes.
            this.scene = CameraSystem.getSceneRegistry(-572608098).resolve(this.scene.getDefinition(-1960959361), this.scene.getId(436845298), 2098833434);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.u(" + ')');
      }
   }

   @Override
   public void renderChunk(float delta, int[][][] heights, CollisionMap collisionMap, int baseX, int baseY, int opaque) {
      try {
         if (this.scene != null) {
            this.adjustForCollision(heights, collisionMap, baseX, baseY, (byte)89);
            Quaternion current = this.buildRotation(-1771953815);
            // Eases the stored smoothed rotation part way toward the new target by the system
            // smoothing factor instead of snapping to it.
            this.smoothRotation.slerp(current, CameraSystem.getSmoothing(-498620962));
            // A NaN component, for example from slerping an unset quaternion, would spread into
            // every eye position, so the target rotation is copied in directly.
            if (Float.isNaN(this.smoothRotation.x)) {
               this.smoothRotation.set(current);
            }

            // buildRotation hands back a new quaternion that the caller owns, so it is released
            // once smoothRotation has taken its value.
            current.release();
            // Refreshes the look target before computeView so the view is built around the actor's
            // current frame.
            this.lookTarget.set(this.scene.getTargetFrame(2111668765).toCoordinate(-1946006843));
            // computeView writes into origin and upOffset. Until this has run, origin stays NaN
            // and isVisible is false.
            CameraSystem.computeView(true, delta, this.origin, CameraSystem.getViewParams(385124188), this.lookTarget, this.upOffset, 1734333582);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.m(" + ')');
      }
   }

   @Override
   public void renderOverlay(float delta, int[][][] heights, CollisionMap collisionMap, int baseX, int baseY) {
      if (this.scene != null) {
         this.adjustForCollision(heights, collisionMap, baseX, baseY, (byte)126);
         Quaternion current = this.buildRotation(-1795027166);
         this.smoothRotation.slerp(current, CameraSystem.getSmoothing(905768280));
         if (Float.isNaN(this.smoothRotation.x)) {
            this.smoothRotation.set(current);
         }

         current.release();
         this.lookTarget.set(this.scene.getTargetFrame(-1107735312).toCoordinate(-2018010456));
         CameraSystem.computeView(true, delta, this.origin, CameraSystem.getViewParams(394727345), this.lookTarget, this.upOffset, 1300439565);
      }
   }

   @Override
   public void drawLayer(Graphics2 out, int baseX, int baseY) {
      Coordinate eye = this.getEyePosition(-2079163592);
      out.offsetX = ((int) eye.x - baseX) * -1631877855;
      // Only y has its sign flipped and no base subtracted; x and z are made relative to baseX and
      // baseY.
      out.offsetY = 775571129 * (int) -eye.y;
      out.offsetZ = ((int) eye.z - baseY) * 1059568405;
      eye.release();
   }

   @Override
   public ScreenPoint getBoundsRect() {
      Coordinate eye = this.getEyePosition(1444458871);
      ScreenPoint frame = new ScreenPoint(this.plane * 655888863, (int) eye.x, (int) eye.y, (int) eye.z);
      eye.release();
      return frame;
   }

   /**
    * Returns the origin field itself, not a copy, so a caller that changes it moves the camera.
    */
   public Coordinate getOriginAlt2() {
      return this.origin;
   }

   /**
    * Returns the offset field itself despite the name, so a caller that changes it changes the eye
    * offset.
    */
   public Coordinate getOffsetCopy() {
      return this.offset;
   }

   /**
    * Returns the live origin field, the same as getOriginAlt2.
    */
   public Coordinate getOriginAlt() {
      return this.origin;
   }

   /**
    * Same computation as sampleHeight, without the exception wrapping.
    */
   float sampleHeightA(int[][][] heights, CollisionMap collisionMap, int baseX, int baseY, int level, boolean checkFlag) {
      Quaternion current = this.buildRotation(-1565234565);
      Coordinate target = this.getLookTarget(current, 623738015);
      current.release();
      int tileX = (int) target.x - baseX >> 9;
      int tileY = (int) target.z - baseY >> 9;
      if (tileX >= 0 && tileY >= 0 && tileX + 1 < heights[0].length && tileY + 1 < heights[0][0].length) {
         int heightLevel = level;
         if (checkFlag && collisionMap.isFlagged(tileX, tileY, (short)827)) {
            heightLevel = level + 1;
         }

         long fracX = (long) target.x % 512L;
         long fracY = (long) target.z % 512L;
         float height = (float) (
            -(
               (
                        (long) heights[heightLevel][tileX][tileY] * (512L - fracX) * (512L - fracY)
                           + (long) heights[heightLevel][tileX + 1][tileY] * fracX * (512L - fracY)
                           + (long) heights[heightLevel][tileX][tileY + 1] * (512L - fracX) * fracY
                           + (long) heights[heightLevel][tileX + 1][tileY + 1] * fracX * fracY
                     )
                     / 262144L
                  - 1024L
            )
            - target.y
         );
         target.release();
         return height;
      } else {
         target.release();
         return Float.NaN;
      }
   }

   @Override
   public double[] getMatrix() {
      double[] position = new double[] { 0.0, 0.0, 0.0 };
      Coordinate eye = this.getEyePosition(1358152416);
      position[0] = (double)eye.x;
      position[1] = (double)eye.y;
      position[2] = (double)eye.z;
      return position;
   }

   /**
    * Same computation as sampleHeight, without the exception wrapping.
    */
   float sampleHeightB(int[][][] heights, CollisionMap collisionMap, int baseX, int baseY, int level, boolean checkFlag) {
      Quaternion current = this.buildRotation(-1269842588);
      Coordinate target = this.getLookTarget(current, -1172846397);
      current.release();
      int tileX = (int) target.x - baseX >> 9;
      int tileY = (int) target.z - baseY >> 9;
      if (tileX >= 0 && tileY >= 0 && tileX + 1 < heights[0].length && tileY + 1 < heights[0][0].length) {
         int heightLevel = level;
         if (checkFlag && collisionMap.isFlagged(tileX, tileY, (short)827)) {
            heightLevel = level + 1;
         }

         long fracX = (long) target.x % 512L;
         long fracY = (long) target.z % 512L;
         float height = (float) (
            -(
               (
                        (long) heights[heightLevel][tileX][tileY] * (512L - fracX) * (512L - fracY)
                           + (long) heights[heightLevel][tileX + 1][tileY] * fracX * (512L - fracY)
                           + (long) heights[heightLevel][tileX][tileY + 1] * (512L - fracX) * fracY
                           + (long) heights[heightLevel][tileX + 1][tileY + 1] * fracX * fracY
                     )
                     / 262144L
                  - 1024L
            )
            - target.y
         );
         target.release();
         return height;
      } else {
         target.release();
         return Float.NaN;
      }
   }

   @Override
   public void drawTile(Graphics2 out, int baseX, int baseY) {
      Coordinate eye = this.getEyePosition(866915122);
      out.offsetX = ((int) eye.x - baseX) * -1631877855;
      out.offsetY = 775571129 * (int) -eye.y;
      out.offsetZ = ((int) eye.z - baseY) * 1059568405;
      eye.release();
   }

   @Override
   public Coordinate getCurrentFrame() {
      Coordinate rotated = Coordinate.copy(this.offset);
      rotated.transform(this.smoothRotation);
      Coordinate eye = Coordinate.add(this.origin, rotated);
      rotated.release();
      return eye;
   }

   /**
    * Same computation as sampleHeight, without the exception wrapping.
    */
   float sampleHeightC(int[][][] heights, CollisionMap collisionMap, int baseX, int baseY, int level, boolean checkFlag) {
      Quaternion current = this.buildRotation(-1738015260);
      Coordinate target = this.getLookTarget(current, -1631540242);
      current.release();
      int tileX = (int) target.x - baseX >> 9;
      int tileY = (int) target.z - baseY >> 9;
      if (tileX >= 0 && tileY >= 0 && tileX + 1 < heights[0].length && tileY + 1 < heights[0][0].length) {
         int heightLevel = level;
         if (checkFlag && collisionMap.isFlagged(tileX, tileY, (short)827)) {
            heightLevel = level + 1;
         }

         long fracX = (long) target.x % 512L;
         long fracY = (long) target.z % 512L;
         float height = (float) (
            -(
               (
                        (long) heights[heightLevel][tileX][tileY] * (512L - fracX) * (512L - fracY)
                           + (long) heights[heightLevel][tileX + 1][tileY] * fracX * (512L - fracY)
                           + (long) heights[heightLevel][tileX][tileY + 1] * (512L - fracX) * fracY
                           + (long) heights[heightLevel][tileX + 1][tileY + 1] * fracX * fracY
                     )
                     / 262144L
                  - 1024L
            )
            - target.y
         );
         target.release();
         return height;
      } else {
         target.release();
         return Float.NaN;
      }
   }

   @Override
   public void drawEdges(Graphics2 out, int baseX, int baseY) {
      Coordinate eye = this.getEyePosition(-1419833528);
      out.offsetX = ((int) eye.x - baseX) * -1631877855;
      out.offsetY = 775571129 * (int) -eye.y;
      out.offsetZ = ((int) eye.z - baseY) * 1059568405;
      eye.release();
   }

   @Override
   public boolean isVisible(byte opaque) {
      try {
         return !Float.isNaN(this.origin.x);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.f(" + ')');
      }
   }

   /**
    * Same terrain-tilt bisection as adjustForCollision, without the exception wrapping.
    */
   void adjustZoom(int[][][] heights, CollisionMap collisionMap, int baseX, int baseY) {
      if (this.isVisible((byte)-104) && (CameraSystem.isClipForced((byte)9) || CameraSystem.isTerrainClipEnabled(1934326046))) {
         ScreenPoint targetFrame = this.scene.getTargetFrame(-1712266051);
         this.plane = targetFrame.plane * 788458511;
         int level = this.plane * 655888863;
         boolean checkFlag = true;
         if (this.plane * 655888863 == 3) {
            checkFlag = false;
         } else if (null != collisionMap
            && collisionMap.isFlagged(targetFrame.x * 1375873019 - baseX >> 9, targetFrame.z * 20693755 - baseY >> 9, (short)827)) {
            level = 1 + 655888863 * this.plane;
            checkFlag = false;
         }

         if (CameraSystem.isTerrainClipEnabled(92820545) && null != heights) {
            float clearance = this.sampleHeight(heights, collisionMap, baseX, baseY, level, checkFlag, (byte)65);
            if (Float.isNaN(clearance)) {
               return;
            }

            if (clearance > 0.0F) {
               float upper = (float) Math.PI;
               Coordinate forward = Coordinate.create(0.0F, 0.0F, 1.0F);
               forward.transform(this.rotation);
               Coordinate flat = Coordinate.create(forward.x, 0.0F, forward.z);
               flat.normalize();
               float lower = Coordinate.angleBetween(forward, flat);

               for (int step = 0; step < 10; step++) {
                  float half = (upper + lower) / 2.0F - lower;
                  float angle = half;
                  if (clearance > 0.0F) {
                     angle = -half;
                  }

                  Coordinate axis = Coordinate.create(1.0F, 0.0F, 0.0F);
                  axis.transform(this.rotation);
                  Quaternion turn = Quaternion.create();
                  turn.setAxisAngle(axis, angle);
                  this.rotation.multiply(turn);
                  this.rotation.normalize();
                  axis.release();
                  turn.release();
                  clearance = this.sampleHeight(heights, collisionMap, baseX, baseY, level, checkFlag, (byte)10);
                  if (Float.isNaN(clearance)) {
                     return;
                  }

                  if (clearance > 0.0F) {
                     lower += half;
                  } else {
                     upper -= half;
                  }
               }
            }
         }
      }
   }

   // Bisects the pitch so the look target ends up above the terrain.
   void adjustForCollision(int[][][] heights, CollisionMap collisionMap, int baseX, int baseY, byte opaque) {
      try {
         // Runs only once a view exists and clipping is either forced or terrain clipping is on;
         // the height sampling further down also requires terrain clipping.
         if (this.isVisible((byte)-72) && (CameraSystem.isClipForced((byte)9) || CameraSystem.isTerrainClipEnabled(1142574933))) {
            ScreenPoint targetFrame = this.scene.getTargetFrame(1133615307);
            // Refreshes the stored plane from the actor's current target frame before choosing
            // which height level to sample.
            this.plane = targetFrame.plane * 788458511;
            int level = this.plane * 655888863;
            boolean checkFlag = true;
            // On the decoded plane 3 no level bump is applied. Otherwise, if the tile under the
            // actor is flagged, sampling moves one level up and the per-tile flag check in
            // sampleHeight is turned off. With neither case, sampleHeight checks the flag at the
            // sampled tile itself.
            if (this.plane * 655888863 == 3) {
               checkFlag = false;
            } else if (null != collisionMap
               && collisionMap.isFlagged(targetFrame.x * 1375873019 - baseX >> 9, targetFrame.z * 20693755 - baseY >> 9, (short)827)) {
               // Example: plane 1 with the actor's tile flagged gives level 2 and checkFlag false.
               level = 1 + 655888863 * this.plane;
               checkFlag = false;
            }

            // Needs a height array; with none, the rotation is left alone.
            if (CameraSystem.isTerrainClipEnabled(-1299768942) && null != heights) {
               float clearance = this.sampleHeight(heights, collisionMap, baseX, baseY, level, checkFlag, (byte)58);
               // NaN means the look point lies off the height grid, so no adjustment can be
               // measured and the rotation stays as it is.
               if (Float.isNaN(clearance)) {
                  return;
               }

               // Positive clearance means the formula in sampleHeight puts the look point below
               // the terrain, so the search starts; zero or below leaves the rotation unchanged.
               if (clearance > 0.0F) {
                  // The bounds are angles in radians. upper starts at pi and lower at the current
                  // angle between the forward vector and its horizontal projection.
                  float upper = (float) Math.PI;
                  Coordinate forward = Coordinate.create(0.0F, 0.0F, 1.0F);
                  forward.transform(this.rotation);
                  Coordinate flat = Coordinate.create(forward.x, 0.0F, forward.z);
                  flat.normalize();
                  // Example: forward (0, 0.6, 0.8) flattens to (0, 0, 1), giving about 0.64 rad as
                  // the starting lower bound.
                  float lower = Coordinate.angleBetween(forward, flat);

                  // Ten halvings; the remaining interval shrinks by about 2 to the power of 10
                  // from where it started.
                  for (int step = 0; step < 10; step++) {
                     // Works out to (upper - lower) / 2. Example: lower 0.64 and upper 3.14 give a
                     // step of 1.25.
                     float half = (upper + lower) / 2.0F - lower;
                     float angle = half;
                     // While the target is still below the terrain the turn is negative about the
                     // local x axis, otherwise positive, so each step moves back toward the
                     // boundary.
                     if (clearance > 0.0F) {
                        angle = -half;
                     }

                     // The turn axis is the camera's own x axis, found by rotating the unit x
                     // vector with the current rotation.
                     Coordinate axis = Coordinate.create(1.0F, 0.0F, 0.0F);
                     axis.transform(this.rotation);
                     Quaternion turn = Quaternion.create();
                     turn.setAxisAngle(axis, angle);
                     // The turn is applied to the stored rotation and normalized each step, so
                     // rounding errors do not build up over the ten steps.
                     this.rotation.multiply(turn);
                     this.rotation.normalize();
                     axis.release();
                     turn.release();
                     // Samples again with the new rotation; if the look point has moved off the
                     // grid, the search stops and keeps the rotation reached so far.
                     clearance = this.sampleHeight(heights, collisionMap, baseX, baseY, level, checkFlag, (byte)56);
                     if (Float.isNaN(clearance)) {
                        return;
                     }

                     // Still below the terrain raises the lower bound, clear of it lowers the
                     // upper bound, so the next step is half as large.
                     if (clearance > 0.0F) {
                        lower += half;
                     } else {
                        upper -= half;
                     }
                  }
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.ay(" + ')');
      }
   }

   // Bilinear terrain height under the look target, relative to the target's height.
   float sampleHeight(int[][][] heights, CollisionMap collisionMap, int baseX, int baseY, int level, boolean checkFlag, byte opaque) {
      try {
         Quaternion current = this.buildRotation(-1870327467);
         Coordinate target = this.getLookTarget(current, 1264051655);
         current.release();
         // Tiles are 512 units wide, so shifting by 9 gives the tile index. Example: target.x -
         // baseX = 1300 gives tile 2.
         int tileX = (int) target.x - baseX >> 9;
         int tileY = (int) target.z - baseY >> 9;
         // Needs the tile and its +1 neighbours inside the grid, because the bilinear sample reads
         // four corners; otherwise NaN is returned.
         if (tileX >= 0 && tileY >= 0 && tileX + 1 < heights[0].length && tileY + 1 < heights[0][0].length) {
            int heightLevel = level;
            // A flagged tile samples the level above, unless the caller turned the check off after
            // bumping the level itself.
            if (checkFlag && collisionMap.isFlagged(tileX, tileY, (short)827)) {
               heightLevel = level + 1;
            }

            // Position inside the tile, 0 to 511, taken from the absolute coordinate rather than
            // the base-relative one. Example: x 1300 gives 276.
            long fracX = (long) target.x % 512L;
            long fracY = (long) target.z % 512L;
            // The four corner weights always add up to 512 times 512 = 262144, so dividing gives
            // the interpolated height. The result is 1024 minus that height minus target.y.
            // Example: fractions of 0 put the whole weight on the first corner.
            float height = (float) (
               -(
                  (
                           (long) heights[heightLevel][tileX][tileY] * (512L - fracX) * (512L - fracY)
                              + (long) heights[heightLevel][tileX + 1][tileY] * fracX * (512L - fracY)
                              + (long) heights[heightLevel][tileX][tileY + 1] * (512L - fracX) * fracY
                              + (long) heights[heightLevel][tileX + 1][tileY + 1] * fracX * fracY
                        )
                        / 262144L
                     - 1024L
               )
               - target.y
            );
            target.release();
            return height;
         } else {
            target.release();
            return Float.NaN;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.af(" + ')');
      }
   }

   /**
    * Returns a new quaternion the caller must release: a copy of the base rotation, yawed toward
    * the actor when following is on.
    */
   Quaternion buildRotation(int opaque) {
      try {
         Quaternion result = Quaternion.copy(this.rotation);
         if (this.followTarget) {
            Coordinate direction = this.scene.getMovement(-2014383883);
            // Movement shorter than the decoded limit, for example a standing actor, is replaced
            // by the unit forward vector turned by the actor's orientation, so the yaw follows
            // where the actor faces.
            if (direction.length() < -867683491 * this.maxDistance) {
               direction = Coordinate.create(0.0F, 0.0F, 1.0F);
               direction.rotate(this.scene.getOrientation(283004681));
            }

            // Drops the vertical part so only the horizontal heading sets the yaw.
            direction.y = 0.0F;
            // atan2(x, z) measures the yaw from the +z axis. Example: direction (1, 0, 0) gives
            // pi/2.
            float yaw = (float)Math.atan2(direction.x, direction.z);
            direction.release();
            Quaternion turn = new Quaternion();
            turn.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
            // The yaw turn is multiplied onto the base rotation, after any terrain tilt that has
            // already been stored in it.
            result.multiply(turn);
         }

         return result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.y(" + ')');
      }
   }

   /**
    * Offset rotated by the given rotation and added to lookTarget, returned as a new Coordinate
    * the caller releases; sampleHeight measures clearance at this point.
    */
   Coordinate getLookTarget(Quaternion current, int opaque) {
      try {
         Coordinate rotated = Coordinate.copy(this.offset);
         rotated.transform(current);
         Coordinate target = Coordinate.add(this.lookTarget, rotated);
         rotated.release();
         return target;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.aa(" + ')');
      }
   }

   /**
    * Derives an angle from the base rotation through RenderUtil.angleOf, without smoothing or the
    * follow yaw.
    */
   public float getHeading(int opaque) {
      try {
         return RenderUtil.angleOf(this.rotation, -2100404977);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.ab(" + ')');
      }
   }

   /**
    * Passes LocDefinition's yaw of the base rotation through TrigTable.angleToRadians.
    */
   public float getYawDegrees(int opaque) {
      try {
         return TrigTable.angleToRadians(LocDefinition.computeYawAngle(this.rotation, -2061412183));
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.as(" + ')');
      }
   }

   /**
    * Returns the live offset field, not a copy.
    */
   public Coordinate getOffsetAlt() {
      return this.offset;
   }

   @Override
   public float getOpacity() {
      return 0.0F;
   }

   /**
    * Same computation as buildRotation, without the exception wrapping; the caller owns the
    * returned quaternion.
    */
   Quaternion getRotationCopy() {
      Quaternion result = Quaternion.copy(this.rotation);
      if (this.followTarget) {
         Coordinate direction = this.scene.getMovement(94160488);
         if (direction.length() < -867683491 * this.maxDistance) {
            direction = Coordinate.create(0.0F, 0.0F, 1.0F);
            direction.rotate(this.scene.getOrientation(-1339822184));
         }

         direction.y = 0.0F;
         float yaw = (float)Math.atan2(direction.x, direction.z);
         direction.release();
         Quaternion turn = new Quaternion();
         turn.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
         result.multiply(turn);
      }

      return result;
   }

   /**
    * Same computation as buildRotation, without the exception wrapping.
    */
   Quaternion getRotationBase() {
      Quaternion result = Quaternion.copy(this.rotation);
      if (this.followTarget) {
         Coordinate direction = this.scene.getMovement(-1837925079);
         if (direction.length() < -867683491 * this.maxDistance) {
            direction = Coordinate.create(0.0F, 0.0F, 1.0F);
            direction.rotate(this.scene.getOrientation(-1680591235));
         }

         direction.y = 0.0F;
         float yaw = (float)Math.atan2(direction.x, direction.z);
         direction.release();
         Quaternion turn = new Quaternion();
         turn.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
         result.multiply(turn);
      }

      return result;
   }

   @Override
   public ScreenPoint getRegion(int opaque) {
      try {
         Coordinate eye = this.getEyePosition(921578199);
         ScreenPoint frame = new ScreenPoint(this.plane * 655888863, (int) eye.x, (int) eye.y, (int) eye.z);
         eye.release();
         return frame;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.x(" + ')');
      }
   }

   @Override
   public void readHeader(ByteReader reader) {
      ToggleType definition = ToggleType.get(reader.readUnsignedByte((byte)-81), (short)3349);
      int id = reader.readIntSigned((byte) 0);
      this.offset.decode(reader);
      this.rotation.read(reader);
      // Only a byte equal to 1 turns following on; any other value turns it off.
      if (reader.readUnsignedByte((byte)16) == 1) {
         this.followTarget = true;
      } else {
         this.followTarget = false;
      }

      this.maxDistance = reader.readIntSigned((byte) 0) * 2116860149;
      // The actor is resolved last, once the definition and id have both been read.
      this.scene = CameraSystem.getSceneRegistry(-572608098).resolve(definition, id, 2098833434);
   }

   @Override
   public void decode(ByteReader reader, int opaque) {
      try {
         ToggleType definition = ToggleType.get(reader.readUnsignedByte((byte)-64), (short)3349);
         int id = reader.readIntSigned((byte) 0);
         this.offset.decode(reader);
         this.rotation.read(reader);
         if (reader.readUnsignedByte((byte)-2) == 1) {
            this.followTarget = true;
         } else {
            this.followTarget = false;
         }

         this.maxDistance = reader.readIntSigned((byte) 0) * 2116860149;
         this.scene = CameraSystem.getSceneRegistry(-572608098).resolve(definition, id, 2098833434);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.o(" + ')');
      }
   }

   @Override
   public Coordinate getFrame(int opaque) {
      return this.getEyePosition(opaque);
   }

   /**
    * Uses the smoothed rotation and the computed origin. Before a view has been computed, origin
    * is NaN, so every component of the result is NaN too.
    */
   public Coordinate getEyePosition(int opaque) {
      try {
         Coordinate rotated = Coordinate.copy(this.offset);
         rotated.transform(this.smoothRotation);
         Coordinate eye = Coordinate.add(this.origin, rotated);
         rotated.release();
         return eye;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.d(" + ')');
      }
   }

   @Override
   public ScreenPoint getExtent() {
      Coordinate eye = this.getEyePosition(-547094549);
      ScreenPoint frame = new ScreenPoint(this.plane * 655888863, (int) eye.x, (int) eye.y, (int) eye.z);
      eye.release();
      return frame;
   }

   /**
    * origin and lookTarget start as NaN, so isVisible stays false and terrain adjustment is
    * skipped until computeView has run.
    */
   public SceneCamera(SceneNode context) {
      super(context);
      // Stored already in encoded form, like the other int fields.
      this.maxDistance = -1829732504;
      this.origin = new Coordinate(Float.NaN, Float.NaN, Float.NaN);
      this.lookTarget = new Coordinate(Float.NaN, Float.NaN, Float.NaN);
      this.upOffset = new Coordinate();
   }

   @Override
   public float getDepth() {
      return 0.0F;
   }

   @Override
   public void applyTransform(Graphics2 out, int baseX, int baseY, int opaque) {
      try {
         Coordinate eye = this.getEyePosition(-1002654232);
         out.offsetX = ((int) eye.x - baseX) * -1631877855;
         out.offsetY = 775571129 * (int) -eye.y;
         out.offsetZ = ((int) eye.z - baseY) * 1059568405;
         eye.release();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.n(" + ')');
      }
   }

   @Override
   public void renderShadow(float delta, int[][][] heights, CollisionMap collisionMap, int baseX, int baseY) {
      if (this.scene != null) {
         this.adjustForCollision(heights, collisionMap, baseX, baseY, (byte)43);
         Quaternion current = this.buildRotation(-1641680277);
         this.smoothRotation.slerp(current, CameraSystem.getSmoothing(-2088377577));
         if (Float.isNaN(this.smoothRotation.x)) {
            this.smoothRotation.set(current);
         }

         current.release();
         this.lookTarget.set(this.scene.getTargetFrame(1846527596).toCoordinate(-702489720));
         CameraSystem.computeView(true, delta, this.origin, CameraSystem.getViewParams(679341624), this.lookTarget, this.upOffset, 836712232);
      }
   }

   /**
    * Returns the live origin field.
    */
   public Coordinate getOriginSelf(int opaque) {
      try {
         return this.origin;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.ah(" + ')');
      }
   }

   /**
    * Returns the live offset field.
    */
   public Coordinate getOffsetSelf(int opaque) {
      try {
         return this.offset;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.aj(" + ')');
      }
   }

   /**
    * Passes the base rotation to RenderUtil.angleOf with a different selector argument than
    * getHeading.
    */
   public float getPitchAngle() {
      return RenderUtil.angleOf(this.rotation, 194215408);
   }

   /**
    * Passes the base rotation to RenderUtil.angleOf with its own selector argument.
    */
   public float getRollAngle() {
      return RenderUtil.angleOf(this.rotation, -1850571259);
   }

   /**
    * Raw yaw from LocDefinition, without the conversion that getYawDegrees applies.
    */
   public float getYaw() {
      return LocDefinition.computeYawAngle(this.rotation, -958818427);
   }

   @Override
   public float getScale(int opaque) {
      try {
         return 0.0F;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.c(" + ')');
      }
   }

   @Override
   public double[] getCoefficients(byte opaque) {
      try {
         double[] position = new double[] { 0.0, 0.0, 0.0 };
         Coordinate eye = this.getEyePosition(1277423516);
         position[0] = (double)eye.x;
         position[1] = (double)eye.y;
         position[2] = (double)eye.z;
         return position;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.k(" + ')');
      }
   }

   @Override
   public boolean isLoaded() {
      return !Float.isNaN(this.origin.x);
   }

   @Override
   public ScreenPoint getOrigin() {
      Coordinate eye = this.getEyePosition(-108436471);
      ScreenPoint frame = new ScreenPoint(this.plane * 655888863, (int) eye.x, (int) eye.y, (int) eye.z);
      eye.release();
      return frame;
   }

   @Override
   public Coordinate getSpriteState() {
      Coordinate rotated = Coordinate.copy(this.offset);
      rotated.transform(this.smoothRotation);
      Coordinate eye = Coordinate.add(this.origin, rotated);
      rotated.release();
      return eye;
   }

   /**
    * Works out the use-option label for an entity. It returns null when the entity's target info
    * has no bits set; otherwise it returns the entity's own non-blank verb.
    */
   static String getUseLabel(EntityState entity, int opaque) {
      try {
         if (client.getTargetInfo(entity).getBitCount(1227429400) == 0) {
            return null;
         } else if (null != entity.targetVerb && entity.targetVerb.trim().length() != 0) {
            return entity.targetVerb;
         } else {
            // With no verb of its own, the label only shows when the client shows hidden options.
            return client.showHiddenOptions ? "Hidden-use" : null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.ms(" + ')');
      }
   }

   /**
    * Rebuilds the ground-item pile drawn on one tile from the client's item list for that tile,
    * reusing old transforms where the same model stays.
    */
   public static void updateSceneTile(int plane, int tileX, int tileY, int opaque) {
      try {
         // tileX and tileY are relative to the scene base; adding the decoded base gives absolute
         // tiles for the item lookup.
         Coordinate2 base = client.worldView.getBase(1877690028);
         int absoluteX = base.tileX * -474761043 + tileX;
         int absoluteY = base.tileY * -1616002341 + tileY;
         // Does nothing without a renderer, in an inactive scene, or for a tile outside the scene
         // size.
         if (client.worldView.getRenderer(-1892289862) != null && client.worldView.getState((short)-11738) != SceneState.INACTIVE && tileX >= 0 && tileY >= 0 && tileX < client.worldView.getSizeX(1567797463) && tileY < client.worldView.getSizeY(530304519)) {
            // Key packs plane above bit 28, y from bit 14 and x in the low bits. Example: plane 1,
            // x 3200, y 3200 gives 268435456 + 52428800 + 3200 = 320867456.
            StateHolder node = (StateHolder) client.groundItems.findKeyed(plane << 28 | absoluteY << 14 | absoluteX);
            // No entry, or an entry with no items, clears the tile's pile.
            if (null == node) {
               client.worldView.getRenderer(-1892289862).removePile(plane, tileX, tileY, 1524354580);
            } else {
               // The first item in the list becomes the primary model.
               FriendSync first = (FriendSync)node.state.nextNodeO(1562712764);
               if (null == first) {
                  client.worldView.getRenderer(-1892289862).removePile(plane, tileX, tileY, 314359258);
               } else {
                  int oldFirst = -1;
                  int oldSecond = -1;
                  int oldThird = -1;
                  Matrix oldFirstMatrix = null;
                  Matrix oldSecondMatrix = null;
                  Matrix oldThirdMatrix = null;
                  // Removing the pile both clears the tile and returns the old pile, so its model
                  // slots and transforms can be reused.
                  WorldObject layer = (WorldObject)client.worldView.getRenderer(-1892289862).removePile(plane, tileX, tileY, 946355741);
                  // Shift distances are taken mod 32, so << 265 shifts by 9.
                  if (null == layer) {
                     // Creates a pile at the tile's world position, tile index shifted by 9, with
                     // the tile's height from the height map.
                     layer = new WorldObject(
                        client.worldView.getRenderer(-1892289862), tileX << 265, client.worldView.getRenderer(-1892289862).heightMaps[plane].getHeight(tileX, tileY, -1114794160), tileY << 265, plane, plane
                     );
                  } else {
                     // Keeps the previous three model ids and transforms so that items still
                     // present can keep their orientation.
                     oldFirst = layer.primaryModelId * 1334590769;
                     oldSecond = layer.secondaryModelId * 1587466123;
                     oldThird = layer.tertiaryModelId * 1170115329;
                     oldFirstMatrix = layer.primaryTransform;
                     oldSecondMatrix = layer.secondaryTransform;
                     oldThirdMatrix = layer.tertiaryTransform;
                     // Resets the secondary and tertiary slots before they are filled again, so
                     // items that are gone do not remain.
                     layer.tertiaryModelId = 1497729791;
                     layer.secondaryModelId = 1508843485;
                     layer.sceneData = client.worldView.getRenderer(-1892289862);
                  }

                  // The primary slot always takes the first item.
                  layer.primaryModelId = first.worldX * 510615375;
                  layer.primaryModelParam = 1450113719 * first.worldY;

                  // Scans for the first later item whose id differs from the primary; it goes in
                  // the secondary slot.
                  while (true) {
                     FriendSync next = (FriendSync)node.state.pollCursorJ((byte)24);
                     if (null == next) {
                        break;
                     }

                     // Items with the same id as the primary are skipped and not shown again.
                     if (layer.primaryModelId * 1334590769 != next.worldX * -583331553) {
                        layer.secondaryModelId = next.worldX * 436107069;
                        layer.secondaryModelParam = next.worldY * -1598274047;

                        // The rest of the list fills the tertiary slot with an id that differs
                        // from both others; a later match overwrites an earlier one, so the last
                        // one found stays.
                        while (true) {
                           FriendSync other = (FriendSync)node.state.pollCursorJ((byte)24);
                           if (other == null) {
                              break;
                           }

                           if (-583331553 * other.worldX != 1334590769 * layer.primaryModelId && other.worldX * -583331553 != 1587466123 * layer.secondaryModelId) {
                              layer.tertiaryModelId = 1720990751 * other.worldX;
                              layer.tertiaryModelParam = -552720731 * other.worldY;
                           }
                        }
                        // The outer scan ends once the secondary slot has been found and the rest
                        // of the list used up.
                        break;
                     }
                  }

                  // Height is sampled at the tile centre, 256 units into a 512-unit tile.
                  int height = SceneHelper.getTileHeight((tileX << 9) + 256, 256 + (tileY << 9), plane, -736836427);
                  layer.setPosition(tileX << 265, height, tileY << 265);
                  // A changed primary id takes over the transform of the old slot that held the
                  // same id. Otherwise a hollow definition gets a random rotation, and anything
                  // else gets no transform.
                  if (layer.primaryModelId * 1334590769 != oldFirst) {
                     // Example: if the old secondary item now comes first, its matrix moves to the
                     // primary slot and it keeps its orientation.
                     if (oldSecond == layer.primaryModelId * 1334590769) {
                        layer.primaryTransform = oldSecondMatrix;
                     } else if (layer.primaryModelId * 1334590769 == oldThird) {
                        layer.primaryTransform = oldThirdMatrix;
                     } else if (FontRegistry.definitions.get(1334590769 * layer.primaryModelId, -2081168721).isHollow) {
                        layer.primaryTransform = ModelSpawn.randomRotation((byte)8);
                     } else {
                        layer.primaryTransform = null;
                     }
                  }

                  // A slot that decodes to -1 is empty and gets no transform; otherwise it follows
                  // the same reuse order as the primary slot.
                  if (-1 == 1587466123 * layer.secondaryModelId) {
                     layer.secondaryTransform = null;
                  } else if (layer.secondaryModelId * 1587466123 != oldSecond) {
                     if (oldFirst == layer.secondaryModelId * 1587466123) {
                        layer.secondaryTransform = oldFirstMatrix;
                     } else if (layer.secondaryModelId * 1587466123 == oldThird) {
                        layer.secondaryTransform = oldThirdMatrix;
                     } else if (FontRegistry.definitions.get(1587466123 * layer.secondaryModelId, -1358301867).isHollow) {
                        layer.secondaryTransform = ModelSpawn.randomRotation((byte)8);
                     } else {
                        layer.secondaryTransform = null;
                     }
                  }

                  // Same rule for the tertiary slot: empty means no transform, a changed id reuses
                  // a matching old matrix first.
                  if (-1 == 1170115329 * layer.tertiaryModelId) {
                     layer.tertiaryTransform = null;
                  } else if (1170115329 * layer.tertiaryModelId != oldThird) {
                     if (oldFirst == 1170115329 * layer.tertiaryModelId) {
                        layer.tertiaryTransform = oldFirstMatrix;
                     } else if (oldSecond == layer.tertiaryModelId * 1170115329) {
                        layer.tertiaryTransform = oldSecondMatrix;
                     } else if (FontRegistry.definitions.get(1170115329 * layer.tertiaryModelId, -1110229651).isHollow) {
                        layer.tertiaryTransform = ModelSpawn.randomRotation((byte)8);
                     } else {
                        layer.tertiaryTransform = null;
                     }
                  }

                  // Ground offset is cleared, and plane and sub-level both start at the given
                  // plane.
                  layer.groundOffset = 0;
                  layer.plane = (byte)plane;
                  layer.subLevel = (byte)plane;
                  // A flagged tile raises the drawing sub-level by one, matching the level bump
                  // used in camera terrain sampling.
                  if (client.worldView.getCollisionMap(-947240109).isFlagged(tileX, tileY, (short)827)) {
                     layer.subLevel++;
                  }

                  // Puts the rebuilt pile back on the tile at the centre height worked out above.
                  client.worldView.getRenderer(-1892289862).addPile(plane, tileX, tileY, height, layer, 152195807);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.jj(" + ')');
      }
   }

   /**
    * Reads a Placement record in a fixed field order and width. It starts with two one-byte
    * indexes into the kind tables; an index past a table's end throws and is wrapped.
    */
   public static Placement readKey(ByteReader reader, int opaque) {
      try {
         Alignment2 type = EntityResolver.getKinds(1904804220)[reader.readUnsignedByte((byte)-24)];
         Anchor mode = ArrayHolder.getKinds((byte)3)[reader.readUnsignedByte((byte)103)];
         int first = reader.readShortOffset((byte)5);
         int second = reader.readShortOffset((byte)103);
         int third = reader.readMediumBE(-720908558);
         int fourth = reader.readShort((byte)0);
         int fifth = reader.readUnsignedByte((byte)-16);
         // The five numeric fields go to the constructor in the order they were read.
         return new Placement(type, mode, first, second, third, fourth, fifth);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.m(" + ')');
      }
   }
}
