package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public class ReadUtils {

   /**
    * One store shared by all three buffer-string readers. The three setters below all overwrite
    * this same field, so whichever was called last decides the source.
    */
   static Huffman fileStore;

   public static String readLongString(ByteReader reader) {
      return SoundTone.readString(reader, 32767, 670530366);
   }

   public static void setStore(Huffman store) {
      fileStore = store;
   }

   public static void setStoreCache(Huffman store) {
      fileStore = store;
   }

   public static void setStoreSource(Huffman store) {
      fileStore = store;
   }

   // Falls back to a placeholder text when the data cannot be decoded.
   static String readBufferString(ByteReader reader, int maxLength) {
      try {
         // The declared length comes from the stream. A longer value is cut down to maxLength, and
         // the array is sized after the cut, so at most maxLength bytes are copied.
         int length = reader.readSmartUnsigned(-351331511);
         if(length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         // The position moves by the count the store reports, which may differ from the requested
         // length.
         reader.position += fileStore.read(reader.data, reader.position * 1474630517, bytes, 0, length, 648902247) * -956111651;
         return Shared.newString(bytes, 0, length, 1986136024);
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   public static String readPrefixedString(ByteReader reader) {
      return SoundTone.readString(reader, 32767, -362337764);
   }

   public static String readTerminatedString(ByteReader reader) {
      return SoundTone.readString(reader, 32767, -1360486700);
   }

   /**
    * This method runs the same steps as readBufferString and differs only in the last argument
    * passed to newString.
    */
   static String readBufferStringAlt(ByteReader reader, int maxLength) {
      try {
         int length = reader.readSmartUnsigned(-351331511);
         if(length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         reader.position += fileStore.read(reader.data, reader.position * 1474630517, bytes, 0, length, 648902247) * -956111651;
         return Shared.newString(bytes, 0, length, -257314916);
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   static String readBufferStringB(ByteReader reader, int maxLength) {
      try {
         int length = reader.readSmartUnsigned(-351331511);
         if(length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         reader.position += fileStore.read(reader.data, reader.position * 1474630517, bytes, 0, length, 648902247) * -956111651;
         return Shared.newString(bytes, 0, length, 239568611);
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * The constructor always throws Error. Error is not a RuntimeException, so it passes through
    * unwrapped, and the class can never be instantiated.
    */
   ReadUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gn.<init>(" + ')');
      }
   }

   static boolean checkLoginState(int unused) {
      try {
         // The login mode is set to 139, the lobby's, and the session mode is copied before any
         // token handling.
         ResourceModule.instanceCount = -1144627453;
         SessionFlags.mode = client.sessionMode;
         if(null != client.sessionToken) {
            // The token is read as two longs, in the order session token then account id. Without a
            // token, the previously stored session token is checked instead.
            ByteReader reader = new ByteReader(client.sessionToken);
            LoginFlow.sessionToken = reader.readLongAlt(-1637826025) * 1217288701035833133L;
            LoginFlow.accountId = reader.readLongAlt(-1922504925) * 8641552319763846803L;
         }

         // A negative session token is rejected with error 35 and false, and no login is started.
         if(LoginFlow.sessionToken * -5229256490350706523L < 0L) {
            EntityState.applyStateValue(35, 1309116326);
            return false;
         } else {
            return LocShape.initLogin(false, true, "", "", LoginFlow.sessionToken * -5229256490350706523L);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gn.s(" + ')');
      }
   }

   // Checks that the file can be opened for writing before caching it.
   public static File getCacheFile(String name, int unused) {
      try {
         // The directory must be marked ready first. Otherwise the thrown exception is wrapped by
         // the outer handler.
         if(!CacheDirectory.ready) {
            throw new RuntimeException("");
         } else {
            // Names that were already checked are served from the map without touching the disk
            // again.
            File cached = (File)CacheDirectory.files.get(name);
            if(cached != null) {
               return cached;
            } else {
               File file = new File(CacheDirectory.root, name);
               RandomAccessFile access = null;

               try {
                  // Only the parent directory is required to exist. Opening in "rw" mode creates
                  // the file itself if it is absent.
                  if(!(new File(file.getParent())).exists()) {
                     throw new RuntimeException("");
                  } else {
                     access = new RandomAccessFile(file, "rw");
                     // Reading the first byte and writing it back proves the file can be written.
                     // On an empty file, read returns -1 and write stores its low eight bits, so
                     // the file gains one byte.
                     int value = access.read();
                     access.seek(0L);
                     access.write(value);
                     access.seek(0L);
                     access.close();
                     CacheDirectory.files.put(name, file);
                     return file;
                  }
               } catch (Exception e) {
                  try {
                     if(access != null) {
                        access.close();
                        access = null;
                     }
                  } catch (Exception e1) {
                     ;
                  }

                  throw new RuntimeException();
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gn.f(" + ')');
      }
   }

   static final void runScriptOp(ScriptState stack, int unused) {
      try {
         // The secondary reference is used only while useSecondary is set.
         WidgetRef ref = stack.useSecondary?stack.secondaryRef:stack.primaryRef;
         ScriptOpsPrimary.execute(ref.entity, ref.context, stack, (byte)82);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gn.ow(" + ')');
      }
   }

   static final void pushCameraAngles(ScriptState stack, byte unused) {
      try {
         // One int is popped as the argument and three angles are pushed back, a net growth of two
         // entries.
         CameraUtil.computeAngles((SceneNodeBase)stack.itemQueue, stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211], true, -120298069);
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = (int)client.cameraAngles[0];
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = (int)client.cameraAngles[1];
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = (int)client.cameraAngles[2];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gn.avh(" + ')');
      }
   }

   static final void runScriptOpAlt(ScriptState stack, int unused) {
      try {
         WidgetRef ref = stack.useSecondary?stack.secondaryRef:stack.primaryRef;
         // The hide setter (tb.eo): in the e block of tag codes the one worker with no active-component op.
         ModelDefinition.setFromCache(ref.entity, ref.context, stack, 1619207787);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gn.ep(" + ')');
      }
   }

   static final void updateViewport(int unused) {
      try {
         // Nothing is drawn when no root interface is set.
         if(-1 == client.rootInterface * -2038649781) {
            return;
         }

         int mouseX = ScreenMetrics.mouse.getX(2030528227);
         int mouseY = ScreenMetrics.mouse.getY((byte)73);
         // A queued pointer event's position takes precedence over the live mouse position.
         Tile event = (Tile)client.clickQueue.nextFromHead(1562712764);
         if(event != null) {
            mouseX = event.getX(1876663231);
            mouseY = event.getY(-1084870097);
         }

         // When the current target is the layout target, the drag area is reset to cover the
         // whole canvas at origin 0,0.
         if(null != client.layoutComponent && ScriptState.currentTarget == client.layoutTarget) {
            client.layoutDirty = true;
            client.dragBoundsX = 0;
            client.dragBoundsY = 0;
            client.dragAreaWidth = UiConstants.viewWidth * 1375224419;
            client.dragAreaHeight = ClientState.viewHeight * 1543051747;
         }

         // What the walk finds again each tick: the drag's container and component, and the drop target.
         client.dragInProgress = client.dragSourceActive = false;
         client.dragTarget = null;
         ClientOps2.processRegion(null, client.rootInterface * -2038649781, 0, 0, 1924549259 * UiConstants.viewWidth, ClientState.viewHeight * 1638701253, 0, 0, mouseX, mouseY, 1474630517);
         client.componentOptionsDue = false;
         // The world map's step (zoom easing, scroll, marker timers) runs while it has an area.
         if(null != SceneRenderer2.currentLoc) {
            WidgetHeader.updateCameraAndMarkers(mouseX, mouseY, (byte)-13);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gn.kz(" + ')');
      }
   }

}
