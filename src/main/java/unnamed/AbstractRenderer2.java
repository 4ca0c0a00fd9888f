/*
 * Declares the uniform-setting and draw operations a renderer must supply, in overloads keyed by a
 * UniformBase object and overloads keyed by an int location. It adds thin concrete wrappers that
 * forward to those operations under other names. Two static helpers sit alongside: one places the
 * camera at a zoomed, rotated distance from a target point and writes the result into shared
 * static fields; the other runs a remainder step on a script's int stack. Each body that can throw
 * rethrows through ExceptionWrapper with a tag naming its method.
 */
package unnamed;

public abstract class AbstractRenderer2 implements Lifecycle2 {

   /**
    * getLabel, getLabelAt, getSecondaryLabel and label(int) all return this field, and the
    * constructor sets it to null, so they return null until a subclass or same-package code
    * assigns it.
    */
   protected String label;
   protected String altLabel;
   protected String extraLabel;

   public abstract boolean isActive();

   public abstract boolean isVisible();

   public abstract boolean isReady();

   /**
    * The abstract members from here to drawIndexedAlt have no shared body; a concrete subclass
    * must implement every one before it can be instantiated.
    */
   abstract void setScale(UniformBase uniform, float value);

   abstract void bindMatrix(UniformBase uniform, Matrix4 matrix);

   abstract void applyMatrixUniform(UniformBase uniform, Matrix4 matrix);

   abstract void setColorRgba(UniformBase uniform, float x, float y, float z, float w);

   abstract void setColorAlt(UniformBase uniform, float x, float y, float z, float w);

   abstract void setAlpha(UniformBase uniform, float value);

   abstract void setWidth(UniformBase uniform, float value);

   abstract void setHeight(UniformBase uniform, float value);

   abstract void setOffset(UniformBase uniform, float x, float y);

   abstract void setVec3(UniformBase uniform, float x, float y, float z);

   abstract void uploadFloats(UniformBase uniform, float[] values, int count);

   abstract void uploadFloatArray(UniformBase uniform, float[] values, int count);

   abstract void setMatrixUniform(UniformBase uniform, Matrix4 matrix);

   abstract void applyMatrix(UniformBase uniform, Matrix4 matrix);

   abstract void setVec3Alt2(UniformBase uniform, float x, float y, float z);

   abstract void setVec3Alt(UniformBase uniform, float x, float y, float z);

   abstract void setRectE(UniformBase uniform, float x, float y, float z, float w);

   String getLabel() {
      return this.label;
   }

   /**
    * The index is never read; the result is the same label as getLabel.
    */
   String getLabelAt(int index) {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ff.m(").append(')').toString());
      }
   }

   String getSecondaryLabel() {
      return this.label;
   }

   /**
    * These are the int-location counterparts of the UniformBase setters above; the wrappers at the
    * end forward to both kinds.
    */
   abstract void setRect(int location, float x, float y, float z, float w);

   abstract void setRectInt(int location, float x, float y, float z, float w);

   abstract void setRectB(int location, float x, float y, float z, float w);

   abstract void setRectAlt(int location, float x, float y, float z, float w);

   abstract void setRectC(int location, float x, float y, float z, float w);

   abstract void setRectD(int location, float x, float y, float z, float w);

   abstract void setVec3Int(int location, float x, float y, float z);

   abstract void uploadIntArray(int location, float[] values, int count);

   abstract void uploadIntArrayAlt(int location, float[] values, int count);

   abstract void setMatrixB(int location, Matrix4 matrix);

   abstract void setMatrixC(int location, Matrix4 matrix);

   abstract void setMatrixD(int location, Matrix4 matrix);

   abstract void setMatrixE(int location, Matrix4 matrix);

   abstract void setPair(UniformBase uniform, float x, float y);

   abstract void scaleXY(UniformBase uniform, float x, float y);

   abstract void translateXY(UniformBase uniform, float x, float y);

   abstract void translateXYZ(UniformBase uniform, float x, float y, float z);

   abstract void setMatrixUniformAlt(UniformBase uniform, Matrix4 matrix);

   abstract void uploadIntArrayB(int location, float[] values, int count);

   abstract void applyTransform(int location, Matrix4 matrix);

   abstract void pushMatrix(int location, Matrix4 matrix);

   abstract void loadMatrix(int location, Matrix4 matrix);

   abstract void setMatrixAt(int location, Matrix4 matrix);

   abstract void readFloats(int location, float[] values, int count);

   abstract void fillVertices(UniformBase uniform, float[] values, int count);

   abstract void drawAt(UniformBase uniform, int unit, SceneView view);

   abstract void setPosition(int location, float x, float y, float z);

   /** Sets a two-float uniform; same as setOffset. */
   void setPosition(UniformBase uniform, float x, float y) {
      this.setOffset(uniform, x, y);
   }

   abstract void drawSprite(UniformBase uniform, int unit, SceneView view);

   abstract void drawBatch(int location, int unit, SceneView view);

   abstract void drawIndexed(UniformBase uniform, int unit, SceneView view);

   abstract void drawIndexedBatch(int location, int unit, SceneView view);

   abstract void drawRange(int location, int unit, SceneView view);

   abstract void drawWithMatrix(UniformBase uniform, Matrix4 matrix);

   abstract void drawIndexedAlt(int location, int unit, SceneView view);

   AbstractRenderer2() {
      try {
         this.label = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ff.<init>(").append(')').toString());
      }
   }

   /**
    * x, y and z are the target point, worldSize and pitch are the two rotation angles, yOffset
    * sets the zoom and yaw scales the distance.
    */
   static final void computeCameraOffset(int x, int y, int z, int worldSize, int pitch, int yaw, int yOffset, byte dummy) {
      try {
         // The zoom becomes a percentage between zoomHeight and zoomWidth. yOffset 384 gives 50,
         // halfway between them; 300 clamps to 0 (zoomHeight) and 500 clamps to 100 (zoomWidth).
         // The distance is then multiplied by yaw and shifted right 8, so a yaw of 256 leaves it
         // unchanged.
         int zoomPercent = yOffset - 334;
         if(zoomPercent < 0) {
            zoomPercent = 0;
         } else if(zoomPercent > 100) {
            zoomPercent = 100;
         }

         // Rotate the zoom distance by both angles to get the camera's offset
         int distance = (client.zoomHeight + (client.zoomWidth - client.zoomHeight) * zoomPercent / 100) * yaw >> 8;
         // Subtraction binds tighter than &, so this is (16384 - worldSize) masked into 0..16383:
         // the angle negated modulo 16384, always a valid table index. For example, worldSize 4096
         // gives 12288.
         int verticalAngle = 16384 - worldSize & 16383;
         int horizontalAngle = 16384 - pitch & 16383;
         int offsetX = 0;
         int offsetY = 0;
         int offsetZ = distance;
         int sine;
         int cosine;
         // A zero angle skips the step, leaving offsetY at 0 and offsetZ at the full distance. The
         // shift by 14 divides each product by 16384.
         if(0 != verticalAngle) {
            sine = TrigTable.SIN_TABLE[verticalAngle];
            cosine = TrigTable.COS_TABLE[verticalAngle];
            offsetY = sine * -distance >> 14;
            offsetZ = cosine * distance >> 14;
         }

         // The second rotation turns the already tilted offsetZ about the vertical axis, splitting
         // it into X and Z; offsetY stays as set above.
         if(horizontalAngle != 0) {
            sine = TrigTable.SIN_TABLE[horizontalAngle];
            cosine = TrigTable.COS_TABLE[horizontalAngle];
            offsetX = offsetZ * sine >> 14;
            offsetZ = offsetZ * cosine >> 14;
         }

         // The camera goes at the target minus the offset. Each stored value, the two angles
         // included, is multiplied by a fixed constant, the same stored form the rest of this code
         // uses. sessionCounter is reset to zero on every placement.
         Transition.cycleCounter = (x - offsetX) * 1565832009;
         CameraPosY.cameraY = (y - offsetY) * 752945043;
         CameraPosZ.cameraZ = (z - offsetZ) * 1906820629;
         LinkedNode.nodeCount = worldSize * -1063411227;
         CameraYaw.cameraYaw = pitch * 323994097;
         PacketCodec.sessionCounter = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ff.jd(").append(')').toString());
      }
   }

   // Pops two ints and pushes their remainder
   static final void opRemainder(ScriptState state, int dummy) {
      try {
         state.intStackSize -= -1458408678;
         // The dividend is the deeper of the two popped entries and the divisor the top one. The
         // result lands in the dividend's slot, so the stack ends one entry shorter. Java's %
         // keeps the dividend's sign (-7 % 3 is -1), and a zero divisor throws
         // ArithmeticException, which the catch wraps.
         int dividend = state.intStack[state.intStackSize * -1503809211];
         int divisor = state.intStack[state.intStackSize * -1503809211 + 1];
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = dividend % divisor;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ff.abx(").append(')').toString());
      }
   }

   // The names the program sets (WidgetLayer) use for the uniform setters above.

   String label(int guard) {
      // guard is never read; this returns the same field as getLabel.
      return this.label;
   }

   /**
    * Each wrapper from here on passes its arguments unchanged to one abstract method, so
    * overriding that method changes what both names do.
    */
   void setRotation(UniformBase uniform, float x, float y, float z) {
      this.setVec3(uniform, x, y, z);
   }

   void setColor(UniformBase uniform, float x, float y, float z, float w) {
      this.setColorRgba(uniform, x, y, z, w);
   }

   void drawVertices(UniformBase uniform, float[] values, int count) {
      this.uploadFloats(uniform, values, count);
   }

   void bindView(UniformBase uniform, int unit, SceneView view) {
      this.drawAt(uniform, unit, view);
   }

   void drawFrame(UniformBase uniform, Matrix4 matrix) {
      this.bindMatrix(uniform, matrix);
   }

   void setTransform(UniformBase uniform, Matrix4 matrix) {
      this.applyMatrixUniform(uniform, matrix);
   }

   void setPoint(int location, float x, float y, float z) {
      this.setVec3Int(location, x, y, z);
   }

   void setBox(int location, float x, float y, float z, float w) {
      this.setRect(location, x, y, z, w);
   }

   /**
    * Here and in bindView the wrapper name differs from what its target does: drawBatch and
    * drawAt. When changing either side, check which abstract method a wrapper actually reaches.
    */
   void setTexture(int location, int unit, SceneView view) {
      this.drawBatch(location, unit, view);
   }

   void setVertices(int location, float[] values, int count) {
      this.uploadIntArray(location, values, count);
   }

   void bindVertex(int location, Matrix4 matrix) {
      this.setMatrixB(location, matrix);
   }

   void setFrame(int location, Matrix4 matrix) {
      this.setMatrixC(location, matrix);
   }

   void setMesh(int location, Matrix4 matrix) {
      this.setMatrixD(location, matrix);
   }
}
