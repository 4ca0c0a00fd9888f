/*
 * Formats dates through per-language pools of reusable SimpleDateFormat objects and caches
 * TimeZone lookups by id, alongside a few static entry points for the script stack, archive
 * loading and login. The first formatting call builds the pool map, with one ConcurrentLinkedQueue
 * for each LoginState2 from LoginState2.all. Each formatting method then polls a formatter, sets
 * the requested pattern and zone on it, formats, and adds it back to the queue. Zone lookups go
 * through zoneCache under its own lock, and the London helpers all resolve the same cached
 * "Europe/London" entry.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DateFormats {

   public static final long millisPerSecond = 1000L;
   /**
    * Maps zone id strings to TimeZone objects; all three lookup methods read and write it only
    * while synchronized on the map itself, since HashMap has no locking of its own.
    */
   final static HashMap zoneCache = new HashMap();
   /**
    * Maps each LoginState2 to a queue of idle formatters and stays null until the first formatting
    * call. It is volatile so a map assigned by one thread is visible to the others.
    */
   static volatile Map formatPool;
   public static Sprite2 clockSource;

   static {
      // Resolves and caches the London zone as soon as the class loads, and has Calendar build an
      // instance in it; the Calendar is not kept.
      Calendar.getInstance(cachedTimeZone("Europe/London", -2092711626));
   }


   /**
    * Construction always ends in an Error, and because Error is not a RuntimeException, the catch
    * clause does not take it and it propagates unwrapped.
    */
   DateFormats() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fd.<init>(").append(')').toString());
      }
   }

   /**
    * The result depends only on date and pattern: the London zone and the default language's
    * locale and pool are used regardless of check.
    */
   public static String formatDate(Date date, String pattern, short check) {
      try {
         return formatWithZone(date, pattern, londonZone(-320918017), LoginState2.defaultState, (byte)19);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fd.m(").append(')').toString());
      }
   }

   static String formatWithZone(Date date, String pattern, TimeZone zone, LoginState2 language, byte check) {
      try {
         // one queue of reusable formatters per language
         if(formatPool == null) {
            // Built in a local variable and assigned once complete, so this path publishes only a
            // filled map.
            Map pools = new HashMap(7);
            LoginState2[] languages = LoginState2.all(985316785);

            for(int i = 0; i < languages.length; ++i) {
               LoginState2 entry = languages[i];
               pools.put(entry, new ConcurrentLinkedQueue());
            }
            formatPool = pools;
         }

         // A language missing from the map yields null here, and the poll on the next line then
         // throws NullPointerException, which the catch wraps.
         ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPool.get(language);
         // A polled formatter belongs to this call alone until it is added back, so two formats
         // never share one SimpleDateFormat at once. An empty queue gives null, and a new
         // formatter is made with this language's locale.
         SimpleDateFormat dateFormat = (SimpleDateFormat)pool.poll();
         if(dateFormat == null) {
            dateFormat = new SimpleDateFormat(pattern, language.getLocale(-378327776));
         } else {
            dateFormat.applyPattern(pattern);
         }

         // A reused formatter keeps its original locale and may still carry another caller's zone,
         // so the zone is set again on every call.
         dateFormat.setTimeZone(zone);
         String formatted = dateFormat.format(date);
         // The formatter is returned only after a successful format; if format throws, it is
         // dropped and the queue simply holds one fewer.
         pool.add(dateFormat);
         return formatted;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fd.f(").append(')').toString());
      }
   }

   /**
    * Same pooled formatting as formatWithZone, but a RuntimeException reaches the caller
    * unwrapped.
    */
   static String formatPooled(Date date, String format, TimeZone zone, LoginState2 loginState) {
      if(formatPool == null) {
         Map pools = new HashMap(7);
         LoginState2[] loginStates = LoginState2.all(-1684512860);

         for(int i = 0; i < loginStates.length; ++i) {
            LoginState2 loginState2 = loginStates[i];
            pools.put(loginState2, new ConcurrentLinkedQueue());
         }
         formatPool = pools;
      }

      ConcurrentLinkedQueue formats = (ConcurrentLinkedQueue)formatPool.get(loginState);
      SimpleDateFormat simpleDateFormat = (SimpleDateFormat)formats.poll();
      if(simpleDateFormat == null) {
         simpleDateFormat = new SimpleDateFormat(format, loginState.getLocale(-136606121));
      } else {
         simpleDateFormat.applyPattern(format);
      }

      simpleDateFormat.setTimeZone(zone);
      String formatted = simpleDateFormat.format(date);
      formats.add(simpleDateFormat);
      return formatted;
   }

   /**
    * On a miss, whatever TimeZone.getTimeZone returns is stored under id. For an unknown id that
    * is GMT, cached under the unknown id so later calls skip the lookup.
    */
   static TimeZone cachedTimeZone(String id, int check) {
      try {
         synchronized(zoneCache) {
            TimeZone zone = (TimeZone)zoneCache.get(id);
            if(null == zone) {
               zone = TimeZone.getTimeZone(id);
               zoneCache.put(id, zone);
            }

            return zone;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fd.k(").append(')').toString());
      }
   }

   /**
    * Same call as formatDate; formatLondonText below is identical.
    */
   public static String formatLondonDate(Date date, String pattern) {
      return formatWithZone(date, pattern, londonZone(-320918017), LoginState2.defaultState, (byte)-35);
   }

   public static String formatLondonText(Date date, String pattern) {
      return formatWithZone(date, pattern, londonZone(-320918017), LoginState2.defaultState, (byte)95);
   }

   /**
    * Same pooled formatting, but it fills formatPool in place rather than through a local map.
    */
   static String formatPooledCopy(Date date, String pattern, TimeZone zone, LoginState2 language) {
      if(formatPool == null) {
         formatPool = new HashMap(7);
         LoginState2[] languages = LoginState2.all(-995426436);

         for(int i = 0; i < languages.length; ++i) {
            LoginState2 entry = languages[i];
            formatPool.put(entry, new ConcurrentLinkedQueue());
         }
      }

      ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPool.get(language);
      SimpleDateFormat dateFormat = (SimpleDateFormat)pool.poll();
      if(dateFormat == null) {
         dateFormat = new SimpleDateFormat(pattern, language.getLocale(-339805728));
      } else {
         dateFormat.applyPattern(pattern);
      }

      dateFormat.setTimeZone(zone);
      String formatted = dateFormat.format(date);
      pool.add(dateFormat);
      return formatted;
   }

   /**
    * Returns the cached Europe/London zone; londonZoneW, V, R and J do the same, passing a number
    * that cachedTimeZone does not read.
    */
   static TimeZone londonZone(int check) {
      try {
         return cachedTimeZone("Europe/London", -1758963766);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fd.d(").append(')').toString());
      }
   }

   static TimeZone londonZoneW() {
      return cachedTimeZone("Europe/London", -1586314866);
   }

   static TimeZone londonZoneV() {
      return cachedTimeZone("Europe/London", -1809179223);
   }

   static TimeZone londonZoneR() {
      return cachedTimeZone("Europe/London", -1997622247);
   }

   static TimeZone londonZoneJ() {
      return cachedTimeZone("Europe/London", -1827408775);
   }

   /**
    * Same cache lookup as cachedTimeZone without the exception wrapping; lookupTimeZoneCopy below
    * is identical.
    */
   static TimeZone lookupTimeZone(String id) {
      synchronized(zoneCache) {
         TimeZone zone = (TimeZone)zoneCache.get(id);
         if(null == zone) {
            zone = TimeZone.getTimeZone(id);
            zoneCache.put(id, zone);
         }

         return zone;
      }
   }

   static TimeZone lookupTimeZoneCopy(String id) {
      synchronized(zoneCache) {
         TimeZone zone = (TimeZone)zoneCache.get(id);
         if(null == zone) {
            zone = TimeZone.getTimeZone(id);
            zoneCache.put(id, zone);
         }

         return zone;
      }
   }

   /**
    * The stack size is lowered before the index is computed, so the element read is the one just
    * popped; it goes to BrightnessSource.updateWorldIndex.
    */
   static final void popAndDiscard(ScriptState state, short check) {
      try {
         BrightnessSource.updateWorldIndex(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -2073771516);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fd.amr(").append(')').toString());
      }
   }

   /**
    * Pushes a value derived from ClientConstants.frameCounter by raising the size first and then
    * writing the new top slot, one below the new size.
    */
   static final void pushWorldId(ScriptState state, int check) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 429805375 * ClientConstants.frameCounter;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fd.asf(").append(')').toString());
      }
   }

   /**
    * Opens a SectorStore for this index only when a data file is open and skipDiskCache is off;
    * otherwise the store stays null. CacheHolder.cache then loads the entry with that store, the
    * shared SceneNode store and the index priority. The entry replaces any earlier one at
    * pendingEntries[indexId] and backs the returned Archive.
    */
   public static Archive createLoader(ArchiveId index, boolean releaseData, int mode, boolean secondaryFlag, boolean preload, short check) {
      try {
         // Sized once by UpdatePacket.computeMaxAp; an index id at or past that length throws
         // ArrayIndexOutOfBoundsException, which the catch wraps.
         if(null == ConfigCache.pendingEntries) {
            ConfigCache.pendingEntries = new Base64Decoder[UpdatePacket.computeMaxAp(-1193339182)];
         }

         SectorStore store = null;
         int indexId = index.getId((byte)-44);
         if(client.dataFile != null && !ObjectIdTable.skipDiskCache) {
            store = new SectorStore(indexId, client.dataFile, client.indexFiles[indexId], 2000000);
         }

         ConfigCache.pendingEntries[indexId] = CacheHolder.cache.loadEntry(indexId, store, SceneNode.sectorStore, index.getPriority(1699922036), 473469805);
         // With preload, enableWrites queues every group for fetching (the pendingRefresh step of Base64Decoder.sweep)
         // before the Archive is built; the groups arrive over later ticks, so the archive does not start loaded.
         if(preload) {
            ConfigCache.pendingEntries[indexId].enableWrites((byte)-11);
         }

         return new Archive(ConfigCache.pendingEntries[indexId], releaseData, mode);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fd.fj(").append(')').toString());
      }
   }

   /**
    * Returns without effect when the username exceeds 320 characters or login is not allowed.
    * Otherwise it resets the prompt, stores both credentials in LoginFlow and calls setClientState
    * with 4. A null username throws NullPointerException, which is wrapped.
    */
   public static void storeLogin(String username, String password, int check) {
      try {
         if(username.length() > 320) {
            return;
         }

         if(!CacheIndex.isLoginAllowed(1529412220)) {
            return;
         }

         LoginPrompt.reset(1124916444);
         LoginFlow.username = username;
         LoginFlow.password = password;
         MapIndex.setClientState(4, (byte)-108);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fd.o(").append(')').toString());
      }
   }
}
