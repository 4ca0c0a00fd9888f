/*
 * Maps names to files under one base directory and remembers each successfully opened file in a
 * shared table. Three script operations read or push values on a ScriptState's stacks. initialize
 * or setBaseDirectory must run first, because every lookup throws until initialized is set. Each
 * lookup returns the remembered File, or checks that the parent exists and that the file opens for
 * read and write before caching it.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class ScriptOpHandler3 {
   /**
    * Shared by the three cache-file lookups, keyed by the requested name. A name enters only after
    * its file opened successfully.
    */
   static Hashtable cachedFiles;
   static boolean initialized = false;
   static int storedValue;
   static File baseDirectory;
   /**
    * Sprites for minimap markers; drawMinimap draws index 0 at each ground-item pile.
    */
   static Sprite2[] markerSprites;
   /** Camera acceleration, read through -1888406931 (SceneLayer.setCameraFocus). */
   static int tickCount;

   static {
      cachedFiles = new Hashtable(16);
   }

   public static File ensureCacheFile(String name) {
      if(!initialized) {
         throw new RuntimeException("");
      } else {
         // A cached entry is returned without touching the disk again.
         File cached = (File)cachedFiles.get(name);
         if(cached != null) {
            return cached;
         } else {
            File file = new File(baseDirectory, name);
            RandomAccessFile access = null;

            try {
               boolean parentExists = (new File(file.getParent())).exists();
               if(!parentExists) {
                  throw new RuntimeException("");
               }

               // Opening in "rw" mode creates the file if it is missing. Reading the first byte
               // and writing it back checks that the file is both readable and writable.
               access = new RandomAccessFile(file, "rw");
               int firstByte = access.read();
               access.seek(0L);
               access.write(firstByte);
               access.seek(0L);
               access.close();
               cachedFiles.put(name, file);
               return file;
            } catch (Exception e) {
               try {
                  if(access != null) {
                     access.close();
                     access = null;
                  }
               } catch (Exception closeError) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   /**
    * Always throws an Error, which the RuntimeException handler does not catch, so no instance is
    * ever built.
    */
   ScriptOpHandler3() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pk.<init>(" + ')');
      }
   }

   static void initialize(File directory) {
      // The directory is stored before the existence check, so a failing call still replaces
      // baseDirectory but leaves initialized as it was.
      baseDirectory = directory;
      if(!baseDirectory.exists()) {
         throw new RuntimeException("");
      } else {
         initialized = true;
      }
   }

   static void setBaseDirectory(File directory) {
      baseDirectory = directory;
      if(!baseDirectory.exists()) {
         throw new RuntimeException("");
      } else {
         initialized = true;
      }
   }

   /**
    * Same open-check-cache steps as ensureCacheFile, sharing cachedFiles and the initialized gate.
    */
   public static File claimCacheFile(String name) {
      if(!initialized) {
         throw new RuntimeException("");
      } else {
         File cached = (File)cachedFiles.get(name);
         if(cached != null) {
            return cached;
         } else {
            File file = new File(baseDirectory, name);
            RandomAccessFile access = null;

            try {
               boolean parentExists = (new File(file.getParent())).exists();
               if(!parentExists) {
                  throw new RuntimeException("");
               }

               access = new RandomAccessFile(file, "rw");
               int firstByte = access.read();
               access.seek(0L);
               access.write(firstByte);
               access.seek(0L);
               access.close();
               cachedFiles.put(name, file);
               return file;
            } catch (Exception e) {
               try {
                  if(access != null) {
                     access.close();
                     access = null;
                  }
               } catch (Exception closeError) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   /**
    * Same open-check-cache steps as ensureCacheFile.
    */
   public static File touchCacheFile(String name) {
      if(!initialized) {
         throw new RuntimeException("");
      } else {
         File cached = (File)cachedFiles.get(name);
         if(cached != null) {
            return cached;
         } else {
            File file = new File(baseDirectory, name);
            RandomAccessFile access = null;

            try {
               boolean parentExists = (new File(file.getParent())).exists();
               if(!parentExists) {
                  throw new RuntimeException("");
               }

               access = new RandomAccessFile(file, "rw");
               int firstByte = access.read();
               access.seek(0L);
               access.write(firstByte);
               access.seek(0L);
               access.close();
               cachedFiles.put(name, file);
               return file;
            } catch (Exception e) {
               try {
                  if(access != null) {
                     access.close();
                     access = null;
                  }
               } catch (Exception closeError) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   static void pushTableValue(ScriptState stack, int unused) {
      try {
         // The table id sits second from the top and the pair index on top. The result overwrites
         // the id's slot and the size then drops by one, so two ints are replaced by one.
         stack.intStack[stack.intStackSize * -1503809211 - 2] = WidgetRegistry.descriptorTable.get(stack.intStack[stack.intStackSize * -1503809211 - 2], -1032005025).pairRanges[stack.intStack[stack.intStackSize * -1503809211 - 1]][1];
         stack.intStackSize -= 1418279309;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pk.p(" + ')');
      }
   }

   static final void pushStringConst(ScriptState stack, int unused) {
      try {
         // Pops an index and pushes the active script's key at that index onto the object stack.
         int index = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = stack.activeScript.keys[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pk.zp(" + ')');
      }
   }

   static final void pushFilePath(ScriptState stack, byte unused) {
      try {
         byte selected = 0;
         String path = "";
         // Only a dialog that exists and is done is consumed. It then pushes 1 with its path, or
         // an empty string if no file was chosen, and clears the dialog so it is read once.
         // Otherwise it pushes 0 and an empty string.
         if(null != stack.pendingFileDialog && stack.pendingFileDialog.isDone((byte)-32)) {
            File file = stack.pendingFileDialog.getFileChecked((byte)-94);
            if(null != file) {
               path = file.getPath();
               if(null == path) {
                  path = "";
               }
            }

            selected = 1;
            stack.pendingFileDialog = null;
         }

         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = selected != 0?1:0;
         stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = path;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pk.aia(" + ')');
      }
   }

   static final void sendInterfaceMessage(ScriptState stack, int unused) {
      try {
         // Removes three ints at once and reads them from the freed slots in order. The first two
         // are joined as (a << 16) | b, so a = 12, b = 5 gives 786437.
         stack.intStackSize -= -40129369;
         SceneBuilder.handleObjectAction(4, stack.intStack[stack.intStackSize * -1503809211] << 16 | stack.intStack[-1503809211 * stack.intStackSize + 1], stack.intStack[stack.intStackSize * -1503809211 + 2], "", 1506416164);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pk.ard(" + ')');
      }
   }

   /**
    * Returns the subtitle text only while the owner's position lies within the subtitle's start
    * and end time, both inclusive. A missing reader or subtitle, or a position outside that
    * window, gives null.
    */
   public static String getAreaName(int id, byte unused) {
      try {
         ChecksumReader reader = (ChecksumReader)ObjectRegistry2.objects.findKeyed(id);
         if(null != reader) {
            SubtitleDecoder subtitle = reader.owner.getSubtitle(1056447865);
            if(subtitle != null) {
               double position = reader.owner.getPosition(831549916);
               if(subtitle.getStartTime(845358742) <= position && subtitle.getEndTime(-1776684860) >= position) {
                  return subtitle.getText(-223930190);
               }
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pk.x(" + ')');
      }
   }

   public static Direction[] getDefaultTypes(int unused) {
      try {
         // Builds a new nine-element array on each call, in this fixed order.
         return new Direction[]{Direction.NORTH, Direction.NONE, Direction.NORTH_EAST, Direction.SOUTH, Direction.NORTH_WEST, Direction.WEST, Direction.EAST, Direction.SOUTH_EAST, Direction.UNKNOWN};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pk.m(" + ')');
      }
   }

   static void pushHasFlag(ScriptState stack, int unused) {
      try {
         // Replaces the top id with 1 when its descriptor matches the slot table and 0 otherwise.
         // The stack size is unchanged.
         stack.intStack[stack.intStackSize * -1503809211 - 1] = WidgetRegistry.descriptorTable.get(stack.intStack[stack.intStackSize * -1503809211 - 1], -275826022).matches(Defaults.slotTable, -1922038261)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pk.l(" + ')');
      }
   }
}
