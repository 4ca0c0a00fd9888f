/*
 * Downloads a news feed over HTTP from the current server's host, splits the response into lines,
 * and turns each run of three lines into a NamedRef entry. ensureLoaded starts one background
 * thread that runs the download and returns the loaded flag, so callers poll it until it is true.
 * fetchNews and refreshNews do the same download on the caller's thread. The index accessors share
 * one bounds check. The class also holds unrelated static helpers for error reporting, the script
 * int stack and the current world.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class NewsLoader implements Runnable {

    /**
     * Stays null until a download finishes with a line count divisible by three; each element
     * comes from three consecutive response lines.
     */
    NamedRef[] entries;
    /**
     * Created once by ensureLoaded and never cleared, so each instance starts at most one
     * background download.
     */
    Thread loaderThread;
    /**
     * Volatile so a true written by the loader thread is seen by the thread polling ensureLoaded.
     */
    volatile boolean loaded;

    /**
     * Returns null when entries is unset or i is outside [0, length); with 2 entries, getEntry(2)
     * and getEntry(-1) both give null.
     */
    NamedRef getEntry(int i) {
        if (null != entries && i >= 0 && i < entries.length) {
            return entries[i];
        } else {
            return null;
        }
    }

    /**
     * Same bounds-checked lookup as getEntry, but runtime exceptions are wrapped with a tag; the
     * second argument is not read.
     */
    NamedRef getEntryAt(int i, int unused) {
        try {
            if (null != entries && i >= 0 && i < entries.length) {
                return entries[i];
            } else {
                return null;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hp.m(" + ')');
        }
    }

    /**
     * Does not block: the first call usually returns false while the thread runs, and callers
     * repeat the call until it returns true; b is not read.
     */
    boolean ensureLoaded(byte b) {
        try {
            if (loaded) {
                return true;
            } else {
                // Later polls find the thread already set, so they do not start a second download.
                if ((null == loaderThread)) {
                    loaderThread = new Thread(this);
                    loaderThread.start();
                }
                return loaded;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hp.f(" + ')');
        }
    }

    @Override
    public void run() {
        try {
            try {
                // The TYPE_0 server type uses port 80. Any other type uses 7000 plus a value
                // that is the start-up world's id (ModelCache.sharedInstance, startup's first
                // EntryPool.gameServer; a world hop does not replace it and nothing sets its id: 7000).
                int portOffset = ((Base64Util.TYPE_0 == ClientSettings.settings) ? 80 : ModelCache.sharedInstance.id * -1799374575 + 7000);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL(new StringBuilder().append("http://").append(ModelCache.sharedInstance.name).append(":").append(portOffset).append("/news.ws?game=").append(client.currentGame.id * 1132515805).toString()).openStream())))) {
                String line = reader.readLine();
                ArrayList<String> lines = new ArrayList();
                while ((null != line)) {
                    lines.add(line);
                    line = reader.readLine();
                }
                String[] arr = new String[lines.size()];
                lines.toArray(arr);
                // each entry spans three lines
                if ((0 != arr.length % 3)) {
                    // This return skips loaded = true below, so a line count that is not a
                    // multiple of three leaves loaded false and entries unchanged.
                    return;
                }
                this.entries = new NamedRef[arr.length / 3];
                for (int i = 0; i < arr.length; i += 3) {
                    this.entries[i / 3] = new NamedRef(arr[i], arr[i + 1], arr[2 + i]);
                }
                }
            } catch (IOException ioe) {
            }
            // Reached on success or after an IOException; after an IOException entries keeps its
            // old value, which is null on a first load.
            loaded = true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hp.run(" + ')');
        }
    }

    /**
     * Same download and parsing as run, but it blocks the calling thread and leaves loaderThread
     * untouched.
     */
    public void fetchNews() {
        try {
            int portOffset = ((Base64Util.TYPE_0 == ClientSettings.settings) ? 80 : ModelCache.sharedInstance.id * -1799374575 + 7000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL(new StringBuilder().append("http://").append(ModelCache.sharedInstance.name).append(":").append(portOffset).append("/news.ws?game=").append(client.currentGame.id * 1132515805).toString()).openStream())))) {
            String line = reader.readLine();
            ArrayList<String> lines = new ArrayList();
            while ((null != line)) {
                lines.add(line);
                line = reader.readLine();
            }
            String[] arr = new String[lines.size()];
            lines.toArray(arr);
            if ((0 != arr.length % 3)) {
                return;
            }
            this.entries = new NamedRef[arr.length / 3];
            for (int i = 0; i < arr.length; i += 3) {
                this.entries[i / 3] = new NamedRef(arr[i], arr[i + 1], arr[2 + i]);
            }
            }
        } catch (IOException ioe) {
        }
        loaded = true;
    }

    /**
     * Same bounds-checked lookup as getEntry.
     */
    NamedRef findEntry(final int i) {
        if (null != entries && i >= 0 && i < entries.length) {
            return entries[i];
        } else {
            return null;
        }
    }

    /**
     * Does nothing; loading begins only through ensureLoaded, fetchNews or refreshNews.
     */
    NewsLoader() {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hp.<init>(" + ')');
        }
    }

    /**
     * Same bounds-checked lookup as getEntry.
     */
    NamedRef peekEntry(int i) {
        if (null != entries && i >= 0 && i < entries.length) {
            return entries[i];
        } else {
            return null;
        }
    }

    /**
     * Same body as fetchNews; entries is replaced only when the new response parses, so a failed
     * refresh keeps the previous entries.
     */
    public void refreshNews() {
        try {
            int portOffset = ((Base64Util.TYPE_0 == ClientSettings.settings) ? 80 : ModelCache.sharedInstance.id * -1799374575 + 7000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL(new StringBuilder().append("http://").append(ModelCache.sharedInstance.name).append(":").append(portOffset).append("/news.ws?game=").append(client.currentGame.id * 1132515805).toString()).openStream())))) {
            String line = reader.readLine();
            ArrayList<String> lines = new ArrayList();
            while ((null != line)) {
                lines.add(line);
                line = reader.readLine();
            }
            String[] arr = new String[lines.size()];
            lines.toArray(arr);
            if ((0 != arr.length % 3)) {
                return;
            }
            this.entries = new NamedRef[arr.length / 3];
            for (int i = 0; i < arr.length; i += 3) {
                this.entries[i / 3] = new NamedRef(arr[i], arr[i + 1], arr[2 + i]);
            }
            }
        } catch (IOException ioe) {
        }
        loaded = true;
    }

    /**
     * Same bounds-checked lookup as getEntry.
     */
    NamedRef fetchEntry(int i) {
        if (null != entries && i >= 0 && i < entries.length) {
            return entries[i];
        } else {
            return null;
        }
    }

    /**
     * Packs the context, message, depth and throwable into an ErrorReportPacket and hands it to
     * UiController.post; flags is not read.
     */
    public static void reportError(ToggleState4 errorContext, String message, int depth, Throwable thrown, short flags) {
        try {
            UiController.post(new ErrorReportPacket(errorContext, message, depth, thrown), 1156527851);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hp.x(" + ')');
        }
    }

    /**
     * Grows the scaled int stack size first, then writes the scaled client.currentValue into the
     * new top slot at size minus one.
     */
    static final void pushClientValue(ScriptState stack, byte b) {
        try {
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 1915452401 * client.currentValue;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hp.wt(" + ')');
        }
    }

    /**
     * Replaces WorldHolder.current with the given world; the short argument is not read.
     */
    static void setCurrentView(WorldState gameWorld, short s) {
        try {
            WorldHolder.current = gameWorld;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hp.a(" + ')');
        }
    }
}
