/*
 * Reports the herbState option as a float by dividing its int value by 255. The class also carries
 * unrelated static helpers: one reads the start of a file, one clears camera state, one switches
 * world, one stores a script int and one cancels an interned entry. The instance and the static
 * parts share no state. sample and every static helper rethrow any RuntimeException through
 * ExceptionWrapper with a short tag.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class BrightnessSource implements FloatSource {
   final EffectManager effectManager;
   public static short[][] shortTables;

   BrightnessSource(EffectManager effectManager) {
      this.effectManager = effectManager;
   }

   /**
    * An int of 255 yields 1.0 and 128 yields about 0.502. getValue does the same read without the
    * exception wrapper.
    */
   @Override
   public float sample(int dummy) {
      try {
         return (float)ObjectDefinition.options.herbState.intValue((byte) -17) / 255.0F;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ei.m(" + ')');
      }
   }

   @Override
   public float getValue() {
      return (float)ObjectDefinition.options.herbState.intValue((byte) -89) / 255.0F;
   }

   static void clearState(int dummy) {
      try {
         CameraUtil.cameraHandle = null;
         CameraUtil.cameraReady = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ei.f(" + ')');
      }
   }

   /**
    * Fills buffer from index 0 with up to length bytes. A shorter file ends in an EOFException
    * that is swallowed, so the bytes already read stay and the rest of buffer keeps its old
    * contents. The stream is closed in every case.
    */
   static void readFileInto(File file, byte[] buffer, int length, byte dummy) throws IOException {
      try {
         DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

         try {
            stream.readFully(buffer, 0, length);
         } catch (EOFException e) {
            ;
         } finally {
            stream.close();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ei.m(" + ')');
      }
   }

   /**
    * Does nothing while login is not allowed. Otherwise a change of world resets the session token
    * before the new world is stored, and client state 4 is set whether or not the world changed.
    */
   public static void updateWorldIndex(int worldId, int dummy) {
      try {
         if(!CacheIndex.isLoginAllowed(1994678904)) {
            return;
         } else {
            if(worldId != LoginFlow.worldId * 426824509) {
               LoginFlow.sessionToken = -1217288701035833133L;
            }

            LoginFlow.worldId = worldId * -143385579;
            MapIndex.setClientState(4, (byte) -106);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ei.w(" + ')');
      }
   }

   /**
    * Reads an array index and a value from two neighbouring int-stack slots at the lowered size.
    * An out-of-range index throws, and the exception is wrapped.
    */
   static final void popIntToArray(ScriptState stack, int dummy) {
      try {
         stack.intStackSize -= -1458408678;
         int index = stack.intStack[stack.intStackSize * -1503809211];
         int value = stack.intStack[1 + stack.intStackSize * -1503809211];
         stack.script.intValues[index] = value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ei.afd(" + ')');
      }
   }

   /**
    * Looks up the interned entry for group 11 and this id, then cancels it.
    */
   public static void queueMessage(int id, int dummy) {
      try {
         ModelCache2.getInterned(11, (long)id).cancel(-1188795295);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ei.s(" + ')');
      }
   }
}
