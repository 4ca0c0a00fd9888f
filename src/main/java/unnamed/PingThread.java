/*
 * As a Runnable, PingThread loops while its volatile running flag stays true. Each pass calls
 * Ping.m with the first four bytes of the address resolved by setHost, stores the result, then
 * calls Base64Util.waitTicks(1000L). Other threads read the result through getPingResult or
 * getLastPingTime, and end the loop by clearing running through stop or its aliases. The class
 * also holds static state used elsewhere: the water pass's sun settings, a reflection report
 * written into a BitBuffer, and delegates to CameraSystem.
 */
package unnamed;

import jaclib.ping.Ping;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class PingThread implements Runnable {
   volatile boolean running;
   /**
    * Volatile, so each 64-bit write is atomic and visible to readers on other threads. The value
    * is stored multiplied by 5642000861639156453L and read back multiplied by
    * 1363008271662762733L. The constructor and setHost both store −5642000861639156453L before any
    * result arrives.
    */
   volatile long pingResult;
   public static EntityState display;
   /**
    * The sun the hardware back ends' water pass lights by (WaterRenderer): the direction it shines
    * in, its colour, the scale of what the pass draws, the cycle the waves run by and the
    * environment map the water reflects (none until one is made).
    */
   static float[] sunDirection = {0.0F, -1.0F, 0.0F};
   static float sunRed = 1.0F;
   static float sunGreen = 1.0F;
   static float sunBlue = 1.0F;
   static float renderScale = 1.0F;
   static int cycle;
   static SceneView environmentMap;

   static SceneView getEnvironmentMap() {
      return environmentMap;
   }

   /** Draws the bound buffers with the toolkit, which is a hardware back end whenever a shader pass runs. */
   static void drawElements(PrimitiveMode mode, int firstVertex, int vertexCount, int firstIndex, int primitiveCount) {
      ((AbstractRenderer) ArrayFormatter.toolkit).drawIndexed(mode, firstVertex, vertexCount, firstIndex, primitiveCount);
   }
   InetAddress address;
   String host;

   /**
    * Resolution runs synchronously on the caller's thread. An unknown host or a null name leaves
    * address null, which makes each pass skip Ping.m but still call waitTicks.
    */
   void setHost(String newHost, int dummy) {
      try {
         this.host = newHost;
         this.address = null;
         // Resetting the stored result here means a reading from the previous host is never
         // reported for the new one.
         this.pingResult = -5642000861639156453L;
         if(this.host != null) {
            try {
               this.address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ignored) {
               ;
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "m.m(" + ')');
      }
   }

   void stopPinging() {
      this.running = false;
   }

   void pingOnce(short dummy) {
      try {
         if(null != this.address) {
            try {
               // Only bytes 0 to 3 of the raw address are passed, with 10000L as the last
               // argument. Anything Ping.m throws is discarded, and the previous result stays.
               byte[] bytes = this.address.getAddress();
               this.pingResult = Ping.m(bytes[0], bytes[1], bytes[2], bytes[3], 10000L) * 5642000861639156453L;
            } catch (Throwable ignored) {
               ;
            }
         }

         // Reached whether or not an address is set and whether or not Ping.m failed.
         Base64Util.waitTicks(1000L);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "m.k(" + ')');
      }
   }

   @Override
   public void run() {
      try {
         // Because running is volatile, a stop call from another thread is seen at the next check.
         // The loop still exits only after the current pass, including its waitTicks call,
         // finishes.
         while(this.running) {
            this.pingOnce((short)17571);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "m.run(" + ')');
      }
   }

   long getPingResult(byte dummy) {
      try {
         return 1363008271662762733L * this.pingResult;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "m.f(" + ')');
      }
   }

   void pingNow() {
      if(null != this.address) {
         try {
            byte[] bytes = this.address.getAddress();
            this.pingResult = Ping.m(bytes[0], bytes[1], bytes[2], bytes[3], 10000L) * 5642000861639156453L;
         } catch (Throwable ignored) {
            ;
         }
      }

      Base64Util.waitTicks(1000L);
   }

   void stop(int dummy) {
      try {
         this.running = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "m.d(" + ')');
      }
   }

   long getLastPingTime() {
      return 1363008271662762733L * this.pingResult;
   }

   void setHostName(String newHost) {
      this.host = newHost;
      this.address = null;
      this.pingResult = -5642000861639156453L;
      if(this.host != null) {
         try {
            this.address = InetAddress.getByName(this.host);
         } catch (UnknownHostException ignored) {
            ;
         }
      }

   }

   /**
    * runLoop and runPingLoop repeat run's loop without its exception wrapping.
    */
   public void runLoop() {
      while(this.running) {
         this.pingOnce((short)30963);
      }

   }

   void haltPinging() {
      this.running = false;
   }

   void terminatePinging() {
      this.running = false;
   }

   public void runPingLoop() {
      while(this.running) {
         this.pingOnce((short)28739);
      }

   }

   /**
    * running starts true, so run loops at once even before setHost is called; with address null,
    * each pass only calls waitTicks.
    */
   PingThread() {
      try {
         this.pingResult = -5642000861639156453L;
         this.running = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "m.<init>(" + ')');
      }
   }

   /**
    * Reads the int at the adjusted top of the script stack and sets the option at weatherState to
    * 1 only when that value is 1; any other value gives 0. It then sends the request, refreshes
    * the flags, flushes input and clears client.pendingReset, in that order.
    */
   static final void resetClient(ScriptState state, int dummy) {
      try {
         ObjectDefinition.options.setFlag(ObjectDefinition.options.weatherState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1?1:0, (byte)-47);
         FlagSettings.sendRequest(-1204106379);
         FlagSettings.refreshFlags(1341889117);
         InputMode.flushQueue(-257637300);
         client.pendingReset = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "m.anq(" + ')');
      }
   }

   /**
    * Answers the cached reflection checks: writes the cache cursor, then one result per entry,
    * then calls restorePosition with the saved start offset and clears the cache. Does nothing
    * when no cache is loaded.
    */
   public static void writeStaticFields(BitBuffer buffer, int dummy) {
      try {
         ReflectionCache cache = (ReflectionCache)ReflectionTables.reflectionCache.isReflectionLoaded(1562712764);
         if(null == cache) {
            return;
         }

         int start = 1474630517 * buffer.position;
         buffer.writeInt(cache.cursor * 1890550745, -82239186);

         for(int index = 0; index < cache.count * -1681140921; ++index) {
            // An entry with a nonzero size writes just that value as its tag; only zero-size
            // entries run a reflective operation.
            if(cache.sizes[index] != 0) {
               buffer.writeTag(cache.sizes[index], (byte)-55);
            } else {
               try {
                  // Type 0 reads a static int field and writes tag 0 plus the value. Type 1 stores
                  // offsets[index] into the field and writes tag 0 alone. Type 2 writes the
                  // field's modifiers, type 3 calls a static method and type 4 writes the method's
                  // modifiers. Any other type writes nothing.
                  int type = cache.indices[index];
                  if(type == 0) {
                     int value = cache.fields[index].getInt(null);
                     buffer.writeTag(0, (byte)-111);
                     buffer.writeInt(value, 1107678139);
                  } else if(type == 1) {
                     cache.fields[index].setInt(null, cache.offsets[index]);
                     buffer.writeTag(0, (byte)-87);
                  } else if(type == 2) {
                     int modifiers = cache.fields[index].getModifiers();
                     buffer.writeTag(0, (byte)-3);
                     buffer.writeInt(modifiers, 1738056678);
                  }

                  if(3 == type) {
                     Method method = cache.methods[index];
                     // Each argument arrives as its own serialized stream and is read through
                     // openArgumentStream, so one disallowed class fails the whole entry with
                     // InvalidClassException.
                     byte[][] serializedArgs = cache.tables[index];
                     Object[] args = new Object[serializedArgs.length];

                     for(int arg = 0; arg < serializedArgs.length; ++arg) {
                        args[arg] = openArgumentStream(serializedArgs[arg]).readObject();
                     }

                     Object result = method.invoke(null, args);
                     // Tag 0 means null, tag 1 carries a long for any Number, tag 2 carries the
                     // text of a String, and tag 4 marks anything else without its value.
                     // longValue truncates a Double, so 2.9 gives 2.
                     if(null == result) {
                        buffer.writeTag(0, (byte)-68);
                     } else if(result instanceof Number) {
                        buffer.writeTag(1, (byte)-124);
                        buffer.putLong(((Number)result).longValue());
                     } else if(result instanceof String) {
                        buffer.writeTag(2, (byte)-127);
                        buffer.writeString((String)result, (byte)0);
                     } else {
                        buffer.writeTag(4, (byte)2);
                     }
                  } else if(type == 4) {
                     int modifiers = cache.methods[index].getModifiers();
                     buffer.writeTag(0, (byte)-19);
                     buffer.writeInt(modifiers, 1547172218);
                  }
               } catch (ClassNotFoundException e) {
                  buffer.writeTag(-10, (byte)-58);
               } catch (InvalidClassException e) {
                  buffer.writeTag(-11, (byte)-111);
               } catch (StreamCorruptedException e) {
                  buffer.writeTag(-12, (byte)-24);
               } catch (OptionalDataException e) {
                  buffer.writeTag(-13, (byte)-77);
               } catch (IllegalAccessException e) {
                  buffer.writeTag(-14, (byte)-20);
               } catch (IllegalArgumentException e) {
                  buffer.writeTag(-15, (byte)-100);
               } catch (InvocationTargetException e) {
                  buffer.writeTag(-16, (byte)-29);
               } catch (SecurityException e) {
                  buffer.writeTag(-17, (byte)-109);
               } catch (IOException e) {
                  buffer.writeTag(-18, (byte)-16);
               } catch (NullPointerException e) {
                  buffer.writeTag(-19, (byte)-116);
               } catch (Exception e) {
                  buffer.writeTag(-20, (byte)-72);
               } catch (Throwable e) {
                  buffer.writeTag(-21, (byte)-48);
               }
            }
         }

         buffer.restorePosition(start, -19777868);
         cache.clearEntries(65280);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "m.d(" + ')');
      }
   }

   /** Reads a reflection-check argument, accepting only strings, boxed primitives and primitive arrays. */
   static ObjectInputStream openArgumentStream(byte[] bytes) throws IOException {
      return new ObjectInputStream(new ByteArrayInputStream(bytes)) {
         @Override
         protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            // Runs for every class descriptor in the stream before any object of that class is
            // built. An array passes only when its component type is primitive, so int[] is read
            // but String[] is rejected.
            Class<?> type = super.resolveClass(desc);
            if(type == String.class || type == Number.class || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class || type == Float.class || type == Double.class || type == Boolean.class || type == Character.class || (type.isArray() && type.getComponentType().isPrimitive())) {
               return type;
            }
            throw new InvalidClassException(desc.getName(), "type not permitted");
         }
      };
   }

   // The names WidgetModel reaches the follow cameras' shared settings by (CameraSystem).

   /** The registry that finds a followed actor by kind and id (CameraSystem.getSceneRegistry). */
   public static CameraSystem getResolver(int guard) {
      return CameraSystem.getSceneRegistry(guard);
   }

   /** How a follow camera moves after its target (CameraSystem.getViewParams). */
   public static CameraSystem.ViewParams getSmoothing(int guard) {
      return CameraSystem.getViewParams(guard);
   }

   /**
    * The position the scripted camera (ScriptOps.sharedCache) has reached, which the look-at movers
    * aim from (only that node takes a look-at mover: the free camera's is always a RenderContext2);
    * null while its position mover is not ready (see SceneNode.getHeadVec).
    */
   public static Coordinate getCameraPosition(int guard) {
      return ScriptOps.sharedCache.getHeadVec(guard);
   }

   /** Moves position toward target as CameraSystem.computeView does. */
   public static void interpolate(boolean snap, float delta, Coordinate position, CameraSystem.ViewParams params, Coordinate target, Coordinate velocity, int guard) {
      CameraSystem.computeView(snap, delta, position, params, target, velocity, guard);
   }
}
