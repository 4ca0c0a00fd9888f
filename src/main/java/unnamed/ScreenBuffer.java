/*
 * Pairs an open-addressing int map, from a key to its position in the constructor's key array,
 * with static client helpers. The constructor fills slots once, and the three lookup methods read
 * it with the same linear probing, so nothing here changes the table after construction. The
 * static helpers decode image bytes into a sprite through the AWT toolkit, open a URL under the
 * "openjs" name, compute a bit length, fetch the platform hook, and fit the view size and offsets
 * to the frame for the current layout mode.
 */
package unnamed;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;

public class ScreenBuffer {
    /** The minimap drawn for the current region, rebuilt when the region or plane changes. */
    public static Sprite2 minimapSprite;

    // Open-addressing table of (key, index) pairs; an index of -1 marks an empty slot.
    int[] slots;
    static Sprite2 sharedSprite;

    /**
     * Probes from key & (size - 1), stepping one slot at a time and wrapping with the mask, until
     * it meets the key (returning its array index) or an empty slot (returning -1). The
     * constructor always leaves at least one empty slot, so the loop always ends. lookupChecked
     * and lookupAlt run the same probe.
     */
    public int lookup(int key) {
        int mask = (slots.length >> 1) - 1;
        int pos = key & mask;
        while (true) {
            int value = slots[1 + (pos + pos)];
            if (-1 == value) {
                return -1;
            }
            if (key == slots[pos + pos]) {
                return value;
            }
            pos = pos + 1 & mask;
        }
    }

    public int lookupChecked(int key, int dummy) {
        try {
            int mask = (slots.length >> 1) - 1;
            int pos = key & mask;
            while (true) {
                int value = slots[1 + (pos + pos)];
                if (-1 == value) {
                    return -1;
                }
                if (key == slots[pos + pos]) {
                    return value;
                }
                pos = pos + 1 & mask;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gd.m(" + ')'));
        }
    }

    public int lookupAlt(int key) {
        int mask = (slots.length >> 1) - 1;
        int pos = key & mask;
        while (true) {
            int value = slots[1 + (pos + pos)];
            if (-1 == value) {
                return -1;
            }
            if (key == slots[pos + pos]) {
                return value;
            }
            pos = pos + 1 & mask;
        }
    }

    public ScreenBuffer(int[] keys) {
        try {
            int size;
            // size becomes the smallest power of two above length + length / 2, so the table keeps
            // at least one empty slot and the mask works as a modulo. For example, 5 keys give a
            // threshold of 7, size 8 and 16 ints; an empty key array gives size 1 with its one
            // slot empty.
            for (size = 1; size <= (keys.length >> 1) + keys.length; size <<= 1) {
                ;
            }
            slots = new int[size + size];
            for (int i = 0; i < size + size; ++i) {
                slots[i] = -1;
            }
            for (int i = 0; i < keys.length; ++i) {
                // Negative keys mask to a valid slot like any other. A duplicate key is placed
                // further along the same probe chain, so lookups return the index of the copy
                // inserted first.
                int pos = keys[i] & size - 1;
                while (slots[pos + pos + 1] != -1) {
                    pos = pos + 1 & size - 1;
                }
                slots[pos + pos] = keys[i];
                slots[1 + (pos + pos)] = i;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gd.<init>(" + ')'));
        }
    }

    /** Same as decodeImage (ExecutionMode.trySendRequest: whether the toolkit decodes images). */
    static Sprite2 submit(byte[] imageData, int dummy) {
        return decodeImage(imageData, dummy);
    }

    static Sprite2 decodeImage(byte[] imageData, int dummy) {
        try {
            if (imageData == null) {
                throw new RuntimeException("");
            } else {
                // A null array fails before the loop. An InterruptedException from waitForAll or
                // grabPixels restarts the whole decode from createImage, so the method ends only
                // with a sprite or an exception. A tracker error or a negative width or height
                // throws.
                while (true) {
                    try {
                        Image image = Toolkit.getDefaultToolkit().createImage(imageData);
                        MediaTracker tracker = new MediaTracker(Applet3.applet);
                        tracker.addImage(image, 0);
                        tracker.waitForAll();
                        int i = image.getWidth(Applet3.applet);
                        int j = image.getHeight(Applet3.applet);
                        if (tracker.isErrorAny() || i < 0 || j < 0) {
                            throw new RuntimeException("");
                        }
                        int[] pixels = new int[i * j];
                        // Pixels are grabbed row by row with scan width i into one i*j array,
                        // which goes to chatLoader.getBufferBatch along with the width and height.
                        PixelGrabber grabber = new PixelGrabber(image, 0, 0, i, j, pixels, 0, i);
                        grabber.grabPixels();
                        return (Category.chatLoader.getBufferBatch(pixels, 0, i, i, j, 1118554076));
                    } catch (InterruptedException interruptedexception) {
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gd.x(" + ')'));
        }
    }

    static final void pushTableValue(ScriptState state, int dummy) {
        try {
            // Pops an int key and pushes that table entry's label on the object stack. A key out
            // of range throws.
            int key = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = state.sharedStore.crc[key].label;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gd.aab(" + ')'));
        }
    }

    /**
     * The text of login reply 238 is handed on as openJsUrl does (same class, same arguments
     * true and client.useBrowser, as LinkHandler.open passes them).
     */
    public static void showMessage(String text, boolean replace, boolean newWindow, int dummy) {
        openJsUrl(text, replace, newWindow, dummy);
    }

    public static void openJsUrl(String url, boolean replace, boolean newWindow, int dummy) {
        try {
            // Hands the url and both flags to ClientLoader.openUrl under the fixed name "openjs".
            ClientLoader.openUrl(url, replace, "openjs", newWindow, -1489262875);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gd.f(" + ')'));
        }
    }

    /** The native library loader the back ends ask for their library. */
    static NativeLibraries getLogger(int dummy) {
        return AudioSource.cache;
    }

    /** The bit length of value, as floorLog2 gives it (ToolType sizes its hash with it). */
    static int computeBits(int value, int dummy) {
        return floorLog2(value, dummy);
    }

    public static int floorLog2(int value, int dummy) {
        try {
            int e = 0;
            // Finds the bit length by halving the search: each test shifts the value right and
            // adds the shift to e, and the last remaining bit adds itself. For example, 1000
            // shifts to 3 with e 8, then to 1 with e 9, returning 10. An input of 1 returns 1, 0
            // returns 0, and any negative value returns 32 through the first test.
            if (value < 0 || value >= 65536) {
                value >>>= 16;
                e += 16;
            }
            if (value >= 256) {
                value >>>= 8;
                e += 8;
            }
            if (value >= 16) {
                value >>>= 4;
                e += 4;
            }
            if (value >= 4) {
                value >>>= 2;
                e += 2;
            }
            if (value >= 1) {
                value >>>= 1;
                ++e;
            }
            return value + e;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gd.c(" + ')'));
        }
    }

    /** The platform hook that loads native libraries; fails like requirePlatformHook when none is set. */
    static PlatformHook getPlatform(int dummy) {
        return requirePlatformHook(dummy);
    }

    public static PlatformHook requirePlatformHook(int dummy) {
        try {
            // A null Platform.platform raises IllegalStateException, which the catch wraps, so
            // callers get a wrapped exception instead of a null hook.
            if (Platform.platform == null) {
                throw new IllegalStateException("");
            } else {
                return (Platform.platform);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gd.f(" + ')'));
        }
    }

    /** Fits the view to the frame for the window's layout mode (the resize of a resizable window). */
    static void resize(byte dummy) {
        updateViewport(dummy);
    }

    static void fitToContainer(byte dummy) {
        updateViewport(dummy);
    }

    static void updateViewport(byte dummy) {
        try {
            // With no options object the mode stays 0, and the view takes the whole frame.
            int mode = 0;
            if (null != ObjectDefinition.options) {
                mode = ObjectDefinition.options.skillState.getLayoutMode(882022811);
            }
            // Mode 2 caps the view at 800 x 600 and mode 1 at 1024 x 768, centring it horizontally
            // with offsetX = (frame width - view width) / 2 and pinning it to the top. A frame
            // read as 1000 wide in mode 2 gives width 800 and offset 100. Each stored value goes
            // through its field's multiplier.
            if (mode == 2) {
                int w = 798273183 * WindowBounds.frameWidth > 800 ? 800 : (798273183 * WindowBounds.frameWidth);
                int h = WindowBounds.frameHeight * -1791644063 > 600 ? 600 : (WindowBounds.frameHeight * -1791644063);
                UiConstants.viewWidth = (-1829221085 * w);
                client.offsetX = (((WindowBounds.frameWidth * 798273183 - w) / 2 * -548898687));
                ClientState.viewHeight = (-1337776627 * h);
                client.offsetY = 0;
            } else if (mode == 1) {
                int w = 798273183 * WindowBounds.frameWidth > 1024 ? 1024 : (WindowBounds.frameWidth * 798273183);
                int h = WindowBounds.frameHeight * -1791644063 > 768 ? 768 : (WindowBounds.frameHeight * -1791644063);
                UiConstants.viewWidth = (w * -1829221085);
                client.offsetX = (((WindowBounds.frameWidth * 798273183 - w) / 2 * -548898687));
                ClientState.viewHeight = (-1337776627 * h);
                client.offsetY = 0;
            } else {
                UiConstants.viewWidth = (WindowBounds.frameWidth * 300004029);
                client.offsetX = 0;
                ClientState.viewHeight = (WindowBounds.frameHeight * -553697043);
                client.offsetY = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gd.fw(" + ')'));
        }
    }

    /**
     * Opens the screen of a label in the window (SceneBuilder.openMainInterface, which the exit op
     * Mode2.handleExitCheck calls when the client does not exit). The code holds no body for it, so
     * it throws as an opcode without a body does.
     */
    static void open(String label, boolean replace, java.awt.Frame frame, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ScreenBuffer.open(" + ')');
        }
    }
}
