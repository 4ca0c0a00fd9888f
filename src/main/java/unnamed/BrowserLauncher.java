/*
 * Opens URLs for the client and draws bounded random ints. Callers first store an applet and an OS
 * name through any of the three identical setters. The open-page wrappers pass the URL to
 * ClientLoader.openUrl with the function name "openjs". openUrlInDesktop and openUrlWithTarget
 * pick the route themselves: the platform Desktop browser for an external link that is not forced
 * to the current page, otherwise a ConfigTable.launch mode or a JavaScript call chosen by OS name
 * prefix. The two script handlers pop an id from a ScriptState int stack and act on the entry
 * ParamUtil returns for it.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Desktop;
import java.net.URI;
import java.util.Random;

public class BrowserLauncher {
   /**
    * Launch mode values. The literals 0, 1, 2 and 3 passed to ConfigTable.launch and
    * NodeUtil.callJs below equal MODE_SELF, MODE_JS, MODE_EXTERNAL and MODE_INLINE.
    */
   static final int MODE_SELF = 0;
   /**
    * Tested only by prefix ("win", "mac"). It must be set before an external open falls past the
    * Desktop route, because startsWith on null throws NullPointerException.
    */
   static String osName = null;
   public static final int MODE_JS = 1;
   static final int MODE_EXTERNAL = 2;
   static Applet applet = null;
   static final int MODE_INLINE = 3;

   /**
    * Always throws Error, which the RuntimeException handler does not catch, so no instance is
    * ever built.
    */
   BrowserLauncher() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pu.<init>(" + ')');
      }
   }

   /**
    * Overwrites shared static state, so the latest call wins. initAppletContext and bindApplet do
    * exactly the same.
    */
   public static void setAppletContext(Applet newApplet, String newOsName) {
      applet = newApplet;
      osName = newOsName;
   }

   public static void initAppletContext(Applet newApplet, String newOsName) {
      applet = newApplet;
      osName = newOsName;
   }

   public static void bindApplet(Applet newApplet, String newOsName) {
      applet = newApplet;
      osName = newOsName;
   }

   public static void openWebPageNewTab(String url, boolean external, boolean forceSelf) {
      ClientLoader.openUrl(url, external, "openjs", forceSelf, -431724492);
   }

   public static void openWebPageSameTab(String url, boolean external, boolean forceSelf) {
      ClientLoader.openUrl(url, external, "openjs", forceSelf, -88382954);
   }

   static boolean callJsOpen(String url, int mode) {
      return NodeUtil.callJs(url, mode, "openjs", 379643262);
   }

   public static void openWebPageInApplet(String url, boolean external, boolean forceSelf) {
      ClientLoader.openUrl(url, external, "openjs", forceSelf, 777238947);
   }

   /**
    * External links try Desktop.browse first unless forceSelf is set; a bad URI or a failed browse
    * is swallowed and the OS fallback runs. Non-external links always use mode 3.
    */
   public static void openUrlInDesktop(String url, boolean external, String function, boolean forceSelf) {
      if(external) {
         if(!forceSelf && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            try {
               Desktop.getDesktop().browse(new URI(url));
               return;
            } catch (Exception e) { ; }
         }

         // forceSelf blocks only the Windows branch. A "mac" prefix gets the JavaScript call
         // either way, so "windows" with forceSelf true skips both Desktop and mode 0 and lands on
         // mode 2, like any other OS.
         if(osName.startsWith("win") && !forceSelf) {
            ConfigTable.launch(url, 0, 1456178313);
         } else if(osName.startsWith("mac")) {
            NodeUtil.callJs(url, 1, function, -1360869429);
         } else {
            ConfigTable.launch(url, 2, 1456178313);
         }
      } else {
         ConfigTable.launch(url, 3, 1456178313);
      }

   }

   static boolean callJsOpenDefault(String url, int mode) {
      return NodeUtil.callJs(url, mode, "openjs", 1567228015);
   }

   /**
    * Same routing as openUrlInDesktop; only the last argument to NodeUtil.callJs differs.
    */
   public static void openUrlWithTarget(String url, boolean external, String function, boolean forceSelf) {
      if(external) {
         if(!forceSelf && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            try {
               Desktop.getDesktop().browse(new URI(url));
               return;
            } catch (Exception e) { ; }
         }

         if(osName.startsWith("win") && !forceSelf) {
            ConfigTable.launch(url, 0, 1456178313);
         } else if(osName.startsWith("mac")) {
            NodeUtil.callJs(url, 1, function, 561022246);
         } else {
            ConfigTable.launch(url, 2, 1456178313);
         }
      } else {
         ConfigTable.launch(url, 3, 1456178313);
      }

   }

   public static void openWebPageInJs(String url, boolean external, boolean forceSelf) {
      ClientLoader.openUrl(url, external, "openjs", forceSelf, -1457414689);
   }

   /**
    * Returns a value from the given Random, or from a shared one created lazily when random is
    * null. A bound of zero or below throws IllegalArgumentException, which the handler below
    * rewraps through ExceptionWrapper.
    */
   public static int nextBoundedInt(Random random, int bound, int unused) {
      try {
         Random rng;
         if(random == null) {
            rng = IntMath.sharedRandom;
            if(rng == null) {
               // The field is checked again inside the lock, so a thread arriving after another
               // has created the Random reuses it instead of replacing it.
               synchronized (IntMath.randomLock) {
                  if(IntMath.sharedRandom == null) {
                     IntMath.sharedRandom = new Random();
                  }

                  rng = IntMath.sharedRandom;
               }
            }
         } else {
            rng = random;
         }

         if(bound <= 0) {
            throw new IllegalArgumentException();
         } else if(CacheUpdater.isPowerOfTwo(bound, (byte) -18)) {
            // Scales the unsigned 32-bit draw by bound and keeps the high 32 bits: bound 8 with
            // draw 4294967295 gives 8 * 4294967295 >> 32 = 7, the largest result.
            return (int)((long)bound * ((long)rng.nextInt() & 4294967295L) >> 32);
         } else {
            // reject values from the incomplete top range so the result stays uniform
            int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)bound);

            int value;
            // Example with bound 3: 4294967296 % 3 is 1, so limit wraps to Integer.MAX_VALUE and
            // only that one draw is rejected. That leaves 4294967295 values, a multiple of 3.
            do {
               value = rng.nextInt();
            } while(limit <= value);

            // The accepted draw goes to EntityDefinition3.wrapIndex together with bound to produce
            // the result.
            return EntityDefinition3.wrapIndex(value, bound, 1303453774);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pu.o(" + ')');
      }
   }

   /**
    * Pops one id. Its upper 16 bits (id >> 16) index ParamTypes.groups, and the looked-up entry,
    * that group and the script state all go to ShuffleTables.resetActor.
    */
   static final void dispatchGameOp(ScriptState state, byte unused) {
      try {
         int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         ShuffleTables.resetActor(ParamUtil.lookupEntry(id, -488760933), ParamTypes.groups[id >> 16], state, 2039186304);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pu.go(" + ')');
      }
   }

   static final void pushItemValue(ScriptState state, byte unused) {
      try {
         // The pop and the push change intStackSize by the same amount in opposite directions, so
         // the stack size ends where it started, holding a value derived from the entry's
         // altSoundId.
         EntityState entry = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -2075609613);
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entry.altSoundId * -1428089601;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pu.su(" + ')');
      }
   }
}
