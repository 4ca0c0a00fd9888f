/*
 * Shows a start-up progress screen on the shared game canvas, laid out from the '|'-separated
 * config string in client.config. The first call to any of the four drawing entry points (display,
 * render, draw, update) parses that string once into an ordered list of image, rotating-image and
 * progress-label elements and waits for their images to load. Each call after that clears a shared
 * off-screen buffer to black, paints the elements into it and copies it to the canvas. A parse or
 * paint error sets a failure flag that stays set, and from then on calls draw only a marker
 * showing the worker's percent and status. The ProgressView queries report a fixed 100-by-100 box
 * at the origin, full progress and a finished state, and a few static helpers push or pop values
 * on a script's int stack.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance keeps its parsed elements, alignment flags and texts across frames; only the first
 * drawing call builds them, so the same instance is reused for every frame of the loading phase.
 */
public class LoadingScreen implements ProgressView {
   /** The thread-side driver of the start-up screens while loading runs. */
   static WidgetRegistry worker;
   /**
    * Once set, nothing in this class clears it, so every later drawing call goes to drawFailure
    * instead of the element list.
    */
   boolean failed;
   /**
    * Read from the "halign" entry; when true, the X offset helpers centre a width within the view
    * instead of returning 0.
    */
   boolean hAlign;
   /**
    * Read from the "valign" entry; when true, the Y offset helpers centre a height within the
    * view.
    */
   boolean vAlign;
   /**
    * Set before parsing begins, so the config is read at most once per instance, even when that
    * first parse throws.
    */
   boolean started;
   /**
    * Widget4 elements in config order, which is also their paint order.
    */
   List elements;
   String statusText;
   /**
    * Refreshed from the worker before every successful paint; a percent value of 42 becomes "42%".
    */
   String percentText;
   AffineTransform transform;
   static Sprite2[] layers;

   /**
    * The screen number the renderer switch (PacketWriter.applyLayout) shows again for the game state it
    * finds (8 for state 10, 3 for 14, 1 for 7, 15 for 19, 17 for 0); -1 before any. The screens the
    * states show are interfaces, which the switch opens again itself (InterfaceManager.root.load), and
    * no code of the client draws a screen by these numbers, so the number is only kept.
    */
   static int shownScreen = -1;

   /** Keeps the screen number the renderer switch shows again (see shownScreen). */
   static void show(int screen, byte guard) {
      try {
         shownScreen = screen;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "LoadingScreen.show(" + ')');
      }
   }

   /**
    * Builds the element list on its first call, then repaints every call; render, draw and update
    * repeat these same steps.
    */
   public void display(boolean shouldDraw) {
      // Parses the '|'-separated layout config once: alignment flags, images, rotating images and progress labels.
      if(!this.failed && !this.started) {
         // Marked before the parse so an exception inside it cannot cause a retry on the next
         // frame.
         this.started = true;

         try {
            String[] entries = AsyncLoader.splitString(client.config, '|', (byte)16);
            // The layout needs at least three '|' entries; "halign=true|valign=false" gives two
            // and marks the screen failed.
            if(entries.length < 3) {
               this.failed = true;
            } else {
               MediaTracker tracker = new MediaTracker(GameShell.canvas);
               int imageId = 0;

               for(int index = 0; index < entries.length; ++index) {
                  // Entries are trimmed before splitting, so spaces around '|' are ignored; keys
                  // are compared exactly, and an unknown key is skipped without error.
                  String[] pair = AsyncLoader.splitString(entries[index].trim(), '=', (byte)16);
                  if(pair[0].equals("halign")) {
                     // Boolean.parseBoolean yields true only for "true" in any letter case; any
                     // other value, including "yes" or "1", gives false.
                     this.hAlign = Boolean.parseBoolean(pair[1]);
                  } else if(pair[0].equals("valign")) {
                     this.vAlign = Boolean.parseBoolean(pair[1]);
                  } else if(pair[0].equals("image")) {
                     // The value is "path,x,y"; x and y go through GenericResources.parseDecimal.
                     String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);

                     Image image;
                     try {
                        // A resource that cannot be read drops only this element; the rest of the
                        // layout still loads.
                        image = this.loadImage(params[0], -1245485219);
                     } catch (Exception e) {
                        image = null;
                     }

                     if(image != null) {
                        // Each loaded image gets the next tracker id (0, 1, 2, ...) so that
                        // waitForAll below covers every one of them.
                        tracker.addImage(image, imageId++);
                        this.elements.add(new ImageSprite(this, image, GenericResources.parseDecimal(params[1], (byte)8), GenericResources.parseDecimal(params[2], (byte)8)));
                     }
                  } else if(pair[0].equals("rotatingimage")) {
                     String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);

                     Image image;
                     try {
                        image = this.loadImage(params[0], -1245485219);
                     } catch (Exception e) {
                        image = null;
                     }

                     if(null != image) {
                        tracker.addImage(image, imageId++);
                        // The fourth value is read with Float.parseFloat, for example "1.5"; a
                        // malformed number throws and fails the whole screen, not just this
                        // element.
                        this.elements.add(new RotatingImageSprite(this, image, GenericResources.parseDecimal(params[1], (byte)8), GenericResources.parseDecimal(params[2], (byte)8), Float.parseFloat(params[3])));
                     }
                  } else if(pair[0].equals("progress")) {
                     String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);
                     // The value needs six comma-separated parts: a boolean, a text, a decimal, a
                     // number read with Integer.decode (which accepts "0x10" or "#10" as 16 and
                     // "010" as octal 8), and two more decimals. Fewer parts throw and fail the
                     // screen.
                     TextLabel label = new TextLabel(this, Boolean.parseBoolean(params[0]), params[1], GenericResources.parseDecimal(params[2], (byte)8), Integer.decode(params[3]).intValue(), GenericResources.parseDecimal(params[4], (byte)8), GenericResources.parseDecimal(params[5], (byte)8));
                     this.elements.add(label);
                  }
               }

               // Blocks the calling thread until every tracked image has finished or errored; an
               // interrupt throws InterruptedException, which the catch below turns into failure.
               tracker.waitForAll();
            }
         } catch (Exception e) {
            // Elements already added before the exception stay in the list but are never painted,
            // because the failure path takes over.
            this.failed = true;
         }
      }

      if(this.failed) {
         // The failure path draws the status marker directly and never touches the canvas
         // graphics.
         this.drawFailure((byte)-125);
      } else {
         // getGraphics can return null, for example before the canvas is displayable; the else
         // branch then only asks AWT for a repaint and the next call tries again.
         Graphics graphics = GameShell.canvas.getGraphics();
         if(null != graphics) {
            try {
               this.percentText = "" + LoadingScreen.worker.getPercentValue(1915099229) + "%";
               // Status and percent are fetched here, before painting, so every element painted in
               // this frame sees the same values.
               this.statusText = LoadingScreen.worker.getStatusText(-2128623881);
               if(ClipRegion.buffer == null) {
                  // Created once and shared through ClipRegion.buffer; its size comes from the
                  // view dimensions at that moment and is not checked again on later frames.
                  ClipRegion.buffer = GameShell.canvas.createImage(UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253);
               }

               Graphics bufferGraphics = ClipRegion.buffer.getGraphics();
               bufferGraphics.setColor(Color.BLACK);
               // Clearing the whole buffer to black keeps pixels from the previous frame from
               // showing behind moving or rotating images.
               bufferGraphics.fillRect(0, 0, UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253);
               // Painted in list order, so an element from a later config entry covers any earlier
               // one it overlaps.
               for(Widget4 element : (List<Widget4>)this.elements) {
                  element.paintOverlay(bufferGraphics, (byte)-7);
               }
               bufferGraphics.dispose();

               // The frame is composed off-screen first and reaches the canvas in a single draw.
               graphics.drawImage(ClipRegion.buffer, 0, 0, null);
            } catch (Exception e) {
               // A paint error switches this instance to the marker-only path from the next call
               // on.
               this.failed = true;
            } finally {
               // Runs on every path, so the canvas graphics is released even when painting throws.
               graphics.dispose();
            }
         } else {
            GameShell.canvas.repaint();
         }

      }
   }

   /**
    * Same steps as display: a one-time parse of client.config, then a repaint through the shared
    * buffer or a fallback to the failure marker.
    */
   public void render(boolean shouldDraw) {
      if(!this.failed && !this.started) {
         this.started = true;

         try {
            String[] entries = AsyncLoader.splitString(client.config, '|', (byte)16);
            if(entries.length < 3) {
               this.failed = true;
            } else {
               MediaTracker tracker = new MediaTracker(GameShell.canvas);
               int imageId = 0;

               for(int index = 0; index < entries.length; ++index) {
                  String[] pair = AsyncLoader.splitString(entries[index].trim(), '=', (byte)16);
                  if(pair[0].equals("halign")) {
                     this.hAlign = Boolean.parseBoolean(pair[1]);
                  } else if(pair[0].equals("valign")) {
                     this.vAlign = Boolean.parseBoolean(pair[1]);
                  } else if(pair[0].equals("image")) {
                     String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);

                     Image image;
                     try {
                        image = this.loadImage(params[0], -1245485219);
                     } catch (Exception e) {
                        image = null;
                     }

                     if(image != null) {
                        tracker.addImage(image, imageId++);
                        this.elements.add(new ImageSprite(this, image, GenericResources.parseDecimal(params[1], (byte)8), GenericResources.parseDecimal(params[2], (byte)8)));
                     }
                  } else if(pair[0].equals("rotatingimage")) {
                     String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);

                     Image image;
                     try {
                        image = this.loadImage(params[0], -1245485219);
                     } catch (Exception e) {
                        image = null;
                     }

                     if(null != image) {
                        tracker.addImage(image, imageId++);
                        this.elements.add(new RotatingImageSprite(this, image, GenericResources.parseDecimal(params[1], (byte)8), GenericResources.parseDecimal(params[2], (byte)8), Float.parseFloat(params[3])));
                     }
                  } else if(pair[0].equals("progress")) {
                     String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);
                     TextLabel label = new TextLabel(this, Boolean.parseBoolean(params[0]), params[1], GenericResources.parseDecimal(params[2], (byte)8), Integer.decode(params[3]).intValue(), GenericResources.parseDecimal(params[4], (byte)8), GenericResources.parseDecimal(params[5], (byte)8));
                     this.elements.add(label);
                  }
               }

               tracker.waitForAll();
            }
         } catch (Exception e) {
            this.failed = true;
         }
      }

      if(this.failed) {
         // A parse that fails on the first call sends this very call, and every later one, to the
         // marker.
         this.drawFailure((byte)-112);
      } else {
         Graphics graphics = GameShell.canvas.getGraphics();
         if(null != graphics) {
            try {
               this.percentText = "" + LoadingScreen.worker.getPercentValue(-1700474397) + "%";
               this.statusText = LoadingScreen.worker.getStatusText(-1952288061);
               if(ClipRegion.buffer == null) {
                  ClipRegion.buffer = GameShell.canvas.createImage(UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253);
               }

               Graphics bufferGraphics = ClipRegion.buffer.getGraphics();
               bufferGraphics.setColor(Color.BLACK);
               bufferGraphics.fillRect(0, 0, UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253);
               for(Widget4 element : (List<Widget4>)this.elements) {
                  element.paintOverlay(bufferGraphics, (byte)-44);
               }
               bufferGraphics.dispose();

               graphics.drawImage(ClipRegion.buffer, 0, 0, null);
            } catch (Exception e) {
               this.failed = true;
            } finally {
               graphics.dispose();
            }
         } else {
            GameShell.canvas.repaint();
         }

      }
   }

   /**
    * Starts with an empty element list; the first drawing call fills it from the config.
    */
   LoadingScreen() {
      try {
         this.elements = new ArrayList();
         this.transform = new AffineTransform();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.<init>(" + ')');
      }
   }

   /**
    * Same parse-once-then-repaint sequence as display and render.
    */
   public void draw(boolean shouldDraw) {
      if(!this.failed && !this.started) {
         this.started = true;

         try {
            String[] entries = AsyncLoader.splitString(client.config, '|', (byte)16);
            if(entries.length < 3) {
               this.failed = true;
            } else {
               MediaTracker tracker = new MediaTracker(GameShell.canvas);
               int imageId = 0;

               for(int index = 0; index < entries.length; ++index) {
                  String[] pair = AsyncLoader.splitString(entries[index].trim(), '=', (byte)16);
                  if(pair[0].equals("halign")) {
                     this.hAlign = Boolean.parseBoolean(pair[1]);
                  } else if(pair[0].equals("valign")) {
                     this.vAlign = Boolean.parseBoolean(pair[1]);
                  } else if(pair[0].equals("image")) {
                     String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);

                     Image image;
                     try {
                        image = this.loadImage(params[0], -1245485219);
                     } catch (Exception e) {
                        image = null;
                     }

                     if(image != null) {
                        tracker.addImage(image, imageId++);
                        this.elements.add(new ImageSprite(this, image, GenericResources.parseDecimal(params[1], (byte)8), GenericResources.parseDecimal(params[2], (byte)8)));
                     }
                  } else if(pair[0].equals("rotatingimage")) {
                     String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);

                     Image image;
                     try {
                        image = this.loadImage(params[0], -1245485219);
                     } catch (Exception e) {
                        image = null;
                     }

                     if(null != image) {
                        tracker.addImage(image, imageId++);
                        this.elements.add(new RotatingImageSprite(this, image, GenericResources.parseDecimal(params[1], (byte)8), GenericResources.parseDecimal(params[2], (byte)8), Float.parseFloat(params[3])));
                     }
                  } else if(pair[0].equals("progress")) {
                     String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);
                     TextLabel label = new TextLabel(this, Boolean.parseBoolean(params[0]), params[1], GenericResources.parseDecimal(params[2], (byte)8), Integer.decode(params[3]).intValue(), GenericResources.parseDecimal(params[4], (byte)8), GenericResources.parseDecimal(params[5], (byte)8));
                     this.elements.add(label);
                  }
               }

               tracker.waitForAll();
            }
         } catch (Exception e) {
            this.failed = true;
         }
      }

      if(this.failed) {
         this.drawFailure((byte)-52);
      } else {
         Graphics graphics = GameShell.canvas.getGraphics();
         if(null != graphics) {
            try {
               this.percentText = "" + LoadingScreen.worker.getPercentValue(11741789) + "%";
               this.statusText = LoadingScreen.worker.getStatusText(-2130543604);
               if(ClipRegion.buffer == null) {
                  ClipRegion.buffer = GameShell.canvas.createImage(UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253);
               }

               Graphics bufferGraphics = ClipRegion.buffer.getGraphics();
               bufferGraphics.setColor(Color.BLACK);
               bufferGraphics.fillRect(0, 0, UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253);
               for(Widget4 element : (List<Widget4>)this.elements) {
                  element.paintOverlay(bufferGraphics, (byte)-44);
               }
               bufferGraphics.dispose();

               graphics.drawImage(ClipRegion.buffer, 0, 0, null);
            } catch (Exception e) {
               this.failed = true;
            } finally {
               graphics.dispose();
            }
         } else {
            GameShell.canvas.repaint();
         }

      }
   }

   /**
    * Centres a width horizontally when hAlign is set: with a view width of 765 and width 200, (765
    * - 200) / 2 = 282. A width wider than the view gives a negative offset, for example 800 gives
    * -35 / 2 = -17.
    */
   final int offsetX(int width) {
      if(this.hAlign) {
         return (UiConstants.viewWidth * 1924549259 - width) / 2;
      } else {
         return 0;
      }
   }

   /**
    * The reported bounds are fixed: origin (0, 0) and size 100 by 100, whatever the config
    * contains.
    */
   public int getX() {
      return 0;
   }

   public int getWidth() {
      return 100;
   }

   /**
    * Does nothing per tick; all work happens in the drawing calls.
    */
   public void onTick(byte check) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.n(" + ')');
      }
   }

   /**
    * Reports ready at any time, so a caller polling it never waits on this view.
    */
   public boolean isReady(long time) {
      return true;
   }

   public int getHeight() {
      return 100;
   }

   /**
    * Same cache clear that hide performs, differing only in the check value passed along.
    */
   public void flush() {
      ScriptOpHandler2.clearCaches((byte)-52);
   }

   /**
    * Hiding draws nothing; it only clears the ScriptOpHandler2 caches.
    */
   public void hide(int check) {
      try {
         ScriptOpHandler2.clearCaches((byte)-1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.c(" + ')');
      }
   }

   void drawStatus() {
      // The marker's x, y and size come from three parallel client arrays, all read at the same
      // index derived from client.colorScheme.
      Hud.drawMarker(LoadingScreen.worker.getPercentValue(2069680515), LoadingScreen.worker.getStatusText(-2011277693), client.markerX[client.colorScheme * 1124177613], client.markerY[client.colorScheme * 1124177613], client.markerSize[client.colorScheme * 1124177613], 16711935);
   }

   /**
    * Always reports itself animating, for any time value.
    */
   public boolean isAnimating(long time) {
      return true;
   }

   /**
    * The same steps as display, with one more outer wrapper, so a runtime error from the failure
    * path or the canvas calls leaves wrapped and labelled.
    */
   public void update(boolean shouldDraw, int doubleClickTimeout) {
      try {
         // Only the first call parses; started and failed together decide whether parsing runs,
         // the failure marker shows, or the elements repaint.
         if(!this.failed && !this.started) {
            this.started = true;

            try {
               String[] entries = AsyncLoader.splitString(client.config, '|', (byte)16);
               if(entries.length < 3) {
                  this.failed = true;
               } else {
                  MediaTracker tracker = new MediaTracker(GameShell.canvas);
                  int imageId = 0;

                  for(int index = 0; index < entries.length; ++index) {
                     String[] pair = AsyncLoader.splitString(entries[index].trim(), '=', (byte)16);
                     if(pair[0].equals("halign")) {
                        this.hAlign = Boolean.parseBoolean(pair[1]);
                     } else if(pair[0].equals("valign")) {
                        this.vAlign = Boolean.parseBoolean(pair[1]);
                     } else if(pair[0].equals("image")) {
                        String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);

                        Image image;
                        try {
                           image = this.loadImage(params[0], -1245485219);
                        } catch (Exception e) {
                           image = null;
                        }

                        if(image != null) {
                           tracker.addImage(image, imageId++);
                           this.elements.add(new ImageSprite(this, image, GenericResources.parseDecimal(params[1], (byte)8), GenericResources.parseDecimal(params[2], (byte)8)));
                        }
                     } else if(pair[0].equals("rotatingimage")) {
                        String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);

                        Image image;
                        try {
                           image = this.loadImage(params[0], -1245485219);
                        } catch (Exception e) {
                           image = null;
                        }

                        if(null != image) {
                           tracker.addImage(image, imageId++);
                           this.elements.add(new RotatingImageSprite(this, image, GenericResources.parseDecimal(params[1], (byte)8), GenericResources.parseDecimal(params[2], (byte)8), Float.parseFloat(params[3])));
                        }
                     } else if(pair[0].equals("progress")) {
                        String[] params = AsyncLoader.splitString(pair[1], ',', (byte)16);
                        TextLabel label = new TextLabel(this, Boolean.parseBoolean(params[0]), params[1], GenericResources.parseDecimal(params[2], (byte)8), Integer.decode(params[3]).intValue(), GenericResources.parseDecimal(params[4], (byte)8), GenericResources.parseDecimal(params[5], (byte)8));
                        this.elements.add(label);
                     }
                  }

                  tracker.waitForAll();
               }
            } catch (Exception e) {
               this.failed = true;
            }
         }

         if(this.failed) {
            this.drawFailure((byte)-76);
         } else {
            Graphics g = GameShell.canvas.getGraphics();
            if(null != g) {
               try {
                  this.percentText = "" + LoadingScreen.worker.getPercentValue(895390881) + "%";
                  this.statusText = LoadingScreen.worker.getStatusText(-2089191370);
                  // The buffer is shared with the other drawing entry points, so whichever runs
                  // first creates it.
                  if(ClipRegion.buffer == null) {
                     ClipRegion.buffer = GameShell.canvas.createImage(UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253);
                  }

                  Graphics bufferGraphics = ClipRegion.buffer.getGraphics();
                  bufferGraphics.setColor(Color.BLACK);
                  bufferGraphics.fillRect(0, 0, UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253);
                  for(Widget4 element : (List<Widget4>)this.elements) {
                     element.paintOverlay(bufferGraphics, (byte)-46);
                  }
                  bufferGraphics.dispose();

                  g.drawImage(ClipRegion.buffer, 0, 0, null);
               } catch (Exception e) {
                  this.failed = true;
               } finally {
                  g.dispose();
               }
            } else {
               GameShell.canvas.repaint();
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.d(" + ')');
      }
   }

   /**
    * No set-up is needed here; the first drawing call does all of it lazily.
    */
   public void init() {
   }

   /**
    * Reports no offset.
    */
   public int getOffset(int check) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.v(" + ')');
      }
   }

   /**
    * Draws the status marker straight from the worker instead of through the element list; the
    * inputs are the same as in drawStatus.
    */
   void drawFailure(byte check) {
      try {
         Hud.drawMarker(LoadingScreen.worker.getPercentValue(1697662152), LoadingScreen.worker.getStatusText(-2103385839), client.markerX[1124177613 * client.colorScheme], client.markerY[1124177613 * client.colorScheme], client.markerSize[client.colorScheme * 1124177613], 16711935);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.x(" + ')');
      }
   }

   /**
    * The bar width is a fixed 100, matching getWidth and getPercent.
    */
   public int getBarWidth(int check) {
      try {
         return 100;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.o(" + ')');
      }
   }

   /**
    * Gives the same centred or zero result as offsetX, for example 282 for width 200 in a 765-wide
    * view.
    */
   final int offsetXWithPad(int width, int xpad) {
      try {
         if(this.hAlign) {
            return (UiConstants.viewWidth * 1924549259 - width) / 2;
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.m(" + ')');
      }
   }

   /**
    * Always reports finished, so together with getPercent returning 100 a caller sees this view as
    * complete.
    */
   public boolean isFinished(long time) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.w(" + ')');
      }
   }

   /**
    * Centres a height vertically when vAlign is set: with a view height of 503 and height 100,
    * (503 - 100) / 2 = 201; integer division drops the half pixel.
    */
   final int offsetY(int height, short check) {
      try {
         if(this.vAlign) {
            return (1638701253 * ClientState.viewHeight - height) / 2;
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.f(" + ')');
      }
   }

   public int getY() {
      return 0;
   }

   /**
    * Reports 100 at all times; getProgress in ProgressView returns this same value.
    */
   public int getPercent() {
      return 100;
   }

   /**
    * Loads the image bytes from the class path of the applet's class loader and hands them to the
    * default Toolkit.
    */
   Image loadImage(String path, int check) throws IOException {
      try {
         try {
            // try-with-resources closes the stream once its bytes are read; Toolkit.createImage
            // only starts decoding, and MediaTracker does the waiting.
            try(InputStream stream = Applet3.applet.getClass().getClassLoader().getResourceAsStream(path)) {
               // The whole resource, whatever its size; a missing one (null stream) surfaces as IOException below.
               return Toolkit.getDefaultToolkit().createImage(stream.readAllBytes());
            }
         } catch (Exception e) {
            // Every failure becomes a plain IOException without its cause, which the layout parser
            // catches to skip the element.
            throw new IOException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.k(" + ')');
      }
   }

   /**
    * Same loading as loadImage without the outer runtime wrapper; because the catch takes every
    * Exception, any failure surfaces as IOException.
    */
   Image loadResourceImage(String path) throws IOException {
      try {
         try(InputStream stream = Applet3.applet.getClass().getClassLoader().getResourceAsStream(path)) {
            return Toolkit.getDefaultToolkit().createImage(stream.readAllBytes());
         }
      } catch (Exception e) {
         throw new IOException();
      }
   }

   /**
    * Same centring rule as offsetX: half of the view width left over after the given width, or 0
    * when hAlign is off.
    */
   final int offsetXBounds(int width) {
      if(this.hAlign) {
         return (UiConstants.viewWidth * 1924549259 - width) / 2;
      } else {
         return 0;
      }
   }

   /**
    * Same vertical centring as offsetY: half of the view height left over after the given height,
    * or 0 when vAlign is off.
    */
   final int offsetYBounds(int height) {
      if(this.vAlign) {
         return (ClientState.viewHeight * 1638701253 - height) / 2;
      } else {
         return 0;
      }
   }

   /**
    * Same result as offsetYBounds for the same height.
    */
   final int offsetYScaled(int height) {
      if(this.vAlign) {
         return (1638701253 * ClientState.viewHeight - height) / 2;
      } else {
         return 0;
      }
   }

   // The stack pointer is stored scaled; each 1418279309 step moves it by one slot.
   static final void pushShiftedValue(ScriptState stack, int check) {
      try {
         // Pushes one value: the background pool's raw value shifted right by 3. An arithmetic
         // shift rounds toward negative infinity, so 200 gives 25 and -1 stays -1.
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = GameEngine.pool.background.getRaw((byte)20) >> 3;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.wz(" + ')');
      }
   }

   /**
    * When no sink is open this does nothing; otherwise it closes the current one.
    */
   public static void clearCache(int check) {
      try {
         if(null != Sink2.sink) {
            Sink2.sink.close(-1619034629);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.d(" + ')');
      }
   }

   /**
    * Pops four ints from the script stack (position, size, color, style, pushed in that order) and
    * passes them to TextPainter.drawText.
    */
   static final void drawSpriteFromStack(ScriptState stack, byte check) {
      try {
         // Moves the size back by four slots at once, four times the one-slot step wrapped to 32
         // bits, so the four reads below use offsets 0 to 3 from the new top.
         stack.intStackSize -= 1378149940;
         int position = stack.intStack[stack.intStackSize * -1503809211];
         int size = stack.intStack[1 + stack.intStackSize * -1503809211];
         int color = stack.intStack[stack.intStackSize * -1503809211 + 2];
         int style = stack.intStack[stack.intStackSize * -1503809211 + 3];
         // The world map's base tile turns the absolute position fields into map-relative
         // coordinates.
         Coordinate2 base = client.worldMap.getBaseCoordinate(1877690028);
         // position packs two 14-bit fields, bits 14-27 and bits 0-13. For example, (3200 << 14) |
         // 3300 unpacks to 3200 and 3300, each then made relative to the map base tile.
         // size is multiplied by 4.
         TextPainter.drawText((position >> 14 & 16383) - base.tileX * -474761043, (position & 16383) - base.tileY * -1616002341, size << 2, color, style, false, -733813436);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.aij(" + ')');
      }
   }

   /**
    * The item's entry comes from TileGrid.sharedSprite.getEntry, keyed by the popped id.
    */
   static final void pushItemCount(ScriptState stack, int check) {
      try {
         // Pops the item id, then pushes its equip slot back into the same slot, so stack depth is
         // unchanged.
         int itemId = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = TileGrid.sharedSprite.getEntry(itemId, -1422324531).equipSlot * 719622239;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.adp(" + ')');
      }
   }

   /**
    * Grows the stack by one slot and places the constant 1 at the new top.
    */
   static final void pushOne(ScriptState stack, int check) {
      try {
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hm.aju(" + ')');
      }
   }

   /**
    * The first step of the game tick while no cutscene runs (ConfigDefinition.processGameTick, cutscene
    * state 4, which the comment there takes for the loading screen). No line of the code says what it
    * draws, so it does nothing.
    */
   static void draw(int guard) {
   }
}
