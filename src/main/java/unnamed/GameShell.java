package unnamed;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Map;

/**
 * The applet shell. It runs either inside a host applet or in its own window, owns the canvas the
 * game draws on, listens for focus and window events and runs the loop: logic ticks at a fixed 50
 * per second (20 ms each) with one draw tick after each batch of logic ticks. The game fills in
 * startup, logic and draw through the abstract methods.
 */
public abstract class GameShell extends Applet implements Runnable, FocusListener, WindowListener, AppletHost {

	/** The shell's own window; null while it runs inside a host applet. */
	public static java.awt.Frame frame;
	/** The surface the game draws on. */
	public static java.awt.Canvas canvas;
	/** The running shell. */
	public static GameShell instance;
	/** Parameters given on the command line when there is no host applet to ask. */
	static final Map<String, String> parameters = new HashMap<String, String>();
	/** Set when the canvas was repainted by AWT, so the next draw tick redraws everything. */
	public static volatile boolean repaintPending = true;
	static volatile boolean shuttingDown;
	static volatile boolean started;
	static Thread thread;
	/** The applet that hosts the shell, when one does. */
	Applet host;
	/** Nanoseconds per logic tick. */
	static final long TICK_NANOS = 20000000L;
	/** Frames drawn so far in the current second, and when that second began. */
	static int framesCounted;
	static long secondStart;

	/** Builds the game's own state once the canvas exists; runs on the shell's thread. */
	protected abstract void startup();

	/** One logic tick. */
	protected abstract void logicTick();

	/** One draw tick; full is set when the whole canvas must be redrawn. */
	protected abstract void drawTick(boolean full);

	/** Releases the game's resources on shutdown. */
	protected abstract void cleanUp();

	/**
	 * Starts the shell in its own window of the given inner size.
	 */
	public final void startApplication(int width, int height, String title) {
		try {
			instance = this;
			Applet3.applet = this;
			frame = new java.awt.Frame(title);
			frame.setLayout(null);
			frame.setBackground(Color.black);
			frame.addWindowListener(this);
			// createCanvas places the canvas by the insets of its moment, which may still be the toolkit's guess (below);
			// the window manager's own ones resize the frame, and the canvas goes to its inside again, at the offset the
			// resize code places it at (ResourceLoader.resizeClient).
			frame.addComponentListener(new java.awt.event.ComponentAdapter() {
				public void componentResized(java.awt.event.ComponentEvent e) {
					Insets now = frame.getInsets();
					if (canvas != null && canvas.getParent() == frame)
						canvas.setLocation(now.left + 2001717121 * client.offsetX, now.top + -395055281 * client.offsetY);
				}
			});
			// Never the focus owner itself: it is shown before createCanvas adds the canvas, and a focusable frame takes the
			// window's first focus, which can come after the canvas's requestFocus and leave the keys with the frame.
			frame.setFocusable(false);
			// Sized before it is shown: a frame shown at no size reports the window manager's first small
			// size for a moment after setSize, and createCanvas (on the shell's thread) may read that.
			frame.pack();
			Insets insets = frame.getInsets();
			// Packed at that size, not set to it: the insets are the toolkit's guess until the window manager has
			// framed the window, and the toolkit keeps the inside of a packed frame when the real ones differ.
			frame.setPreferredSize(new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom));
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
			frame.toFront();
			startThread();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "GameShell.startApplication(" + ')');
		}
	}

	/**
	 * Starts the shell as an applet inside a host page.
	 */
	public final void startApplet() {
		try {
			if (started)
				return;
			instance = this;
			if (Applet3.applet == null)
				Applet3.applet = host != null ? host : this;
			startThread();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "GameShell.startApplet(" + ')');
		}
	}

	final void startThread() {
		started = true;
		thread = new Thread(this, "client");
		thread.setPriority(Thread.NORM_PRIORITY + 1);
		thread.start();
	}

	/**
	 * The container the canvas sits in: the full-screen frame while there is one (window mode 3,
	 * MonotonicClock.resizeGameView moves the canvas into it and back), else the own window if
	 * there is one, else the host applet.
	 */
	public static Container getContainer(byte guard) {
		if (FullscreenHolder.fullscreen != null)
			return (Container) FullscreenHolder.fullscreen;
		if (frame != null)
			return frame;
		if (Applet3.applet != null)
			return Applet3.applet;
		return instance;
	}

	/**
	 * Makes the canvas, fills the container with it and listens to its focus.
	 */
	final void createCanvas() {
		Container container = getContainer((byte) 0);
		if (canvas != null) {
			canvas.removeFocusListener(this);
			container.remove(canvas);
		}
		canvas = new java.awt.Canvas() {
			private static final long serialVersionUID = 1L;

			// Key events on from the start: the canvas takes the window's first focus before client.startup adds its key
			// listener, and the toolkit activates the input method (the X input method, dead keys) only on a focus gain
			// while the component takes key events.
			{
				enableEvents(java.awt.AWTEvent.KEY_EVENT_MASK);
			}

			public void paint(Graphics g) {
				repaintPending = true;
			}

			public void update(Graphics g) {
				repaintPending = true;
			}
		};
		canvas.setBackground(Color.black);
		canvas.setIgnoreRepaint(true);
		container.setLayout(null);
		container.add(canvas);
		Dimension size = container.getSize();
		Insets insets = container == frame ? frame.getInsets() : new Insets(0, 0, 0, 0);
		canvas.setSize(Math.max(1, size.width - insets.left - insets.right), Math.max(1, size.height - insets.top - insets.bottom));
		canvas.setLocation(insets.left, insets.top);
		canvas.setVisible(true);
		canvas.addFocusListener(this);
		canvas.requestFocus();
		repaintPending = true;
	}

	/**
	 * The shell's loop: startup once, then logic and draw ticks until shutdown.
	 */
	public void run() {
		try {
			// The memory the VM may use, in megabytes, for the settings defaults.
			// Also read through -1314606577 as PlayerInfo.heapMegabytes (the heap debug line) and
			// PlayerInfo.qualityScore / availableMemory (96 MB thresholds).
			DisplaySettings.memoryLimit = PlayerInfo.heapMegabytes = PlayerInfo.qualityScore = PlayerInfo.availableMemory = (int) (Runtime.getRuntime().maxMemory() / 1048576L + 1L) * -1818624785;
			// The second machine figure, read through 1723875625 as DisplaySettings.displayHeight (WindowHost, whose
			// options need at least 2), PlayerInfo.monitorCount and PlayerInfo.displayMode (more than 1 picks the
			// higher tier): the processor count, the figure the host profile reports beside the memory.
			DisplaySettings.displayHeight = PlayerInfo.monitorCount = PlayerInfo.displayMode = Runtime.getRuntime().availableProcessors() * 1883368217;
			createCanvas();
			// The view the loading screen draws in: the fixed-mode size, as the resize code's mode 1 sets it
			// (ResourceLoader.resizeClient, first called once a stage view replaces the loading screen).
			UiConstants.viewWidth = client.canvasWidth * 244346115;
			ClientState.viewHeight = client.canvasHeight * 1018633997;
			startup();
			// The game's frame timer: the tenth load stage makes a new one and the world map's long load steps clear it (Flag.resetState).
			ClientOps.musicCache = FrameTimer.create();
			secondStart = MonotonicClock.getMonotonicTime();
			while (!shuttingDown) {
				int ticks = ClientOps.musicCache.sleepUntil(TICK_NANOS);
				for (int i = 0; i < ticks && !shuttingDown; i++)
					logicTick();
				if (shuttingDown)
					break;
				boolean full = repaintPending;
				repaintPending = false;
				drawTick(full);
				countFrame();
			}
		} catch (Throwable t) {
			// Written whatever the count of earlier reports (ErrorReporter.MAX_REPORTS): it says why the loop ended.
			System.err.println("Error: " + ErrorReporter.describe(t));
			// The loading screen's thread would paint over the message (it is stopped at the loader's end or a shutdown).
			GameLoader.joinWorkerThreads();
			showError("crash");
		} finally {
			if (shuttingDown)
				shutdown(true);
		}
	}

	static void countFrame() {
		framesCounted++;
		long now = MonotonicClock.getMonotonicTime();
		if (now - secondStart >= 1000L) {
			// The debug overlays, the client report and the fps script ops read the count through
			// -2121045417 (client.fps, PlayerInfo.size, PlayerInfo.reportedValue), the mean
			// frame time in ms through 1270136477 (client.frameTime).
			client.fps = PlayerInfo.size = PlayerInfo.reportedValue = framesCounted * 1140662631;
			client.frameTime = (int) ((now - secondStart) / Math.max(1, framesCounted)) * 1959770037;
			framesCounted = 0;
			secondStart = now;
		}
	}

	/**
	 * Stops the loop and releases everything; the window, if any, is closed.
	 */
	final synchronized void shutdown(boolean fromLoop) {
		shuttingDown = true;
		if (!fromLoop && thread != null && thread != Thread.currentThread()) {
			try {
				thread.join(5000L);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (thread == null || !fromLoop && thread.isAlive())
			return;
		thread = null;
		try {
			cleanUp();
		} catch (Throwable t) {
			ErrorReporter.logError(null, t, 0);
		}
		if (frame != null) {
			frame.setVisible(false);
			frame.dispose();
			System.exit(0);
		}
	}

	/**
	 * Paints a plain message over the canvas after a fatal error.
	 */
	final void showError(String message) {
		try {
			if (canvas == null)
				return;
			Graphics g = canvas.getGraphics();
			if (g == null)
				return;
			g.setColor(Color.black);
			g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
			g.setColor(Color.white);
			g.drawString("Error: " + message, 10, 20);
			g.dispose();
		} catch (Exception e) {
			/* nothing more can be shown */
		}
	}

	/**
	 * The program's parameters: the host applet's when there is one, else the command line's.
	 */
	public String getParameter(String name) {
		if (host != null)
			return host.getParameter(name);
		if (frame != null)
			return parameters.get(name);
		return super.getParameter(name);
	}

	public void focusGained(FocusEvent e) {
		DisplaySettings.hasFocus = true;
		repaintPending = true;
	}

	public void focusLost(FocusEvent e) {
		DisplaySettings.hasFocus = false;
	}

	public void windowClosing(WindowEvent e) {
		destroy();
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
		repaintPending = true;
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	// The applet lifecycle: a host calls these directly or through the AppletHost mirrors below.

	public void init() {
		startApplet();
	}

	public void start() {
		if (!started)
			startApplet();
	}

	public void stop() {
	}

	public void destroy() {
		if (shuttingDown)
			return;
		shuttingDown = true;
		// A loop that ended on an error is no longer there to shut down, so the window closes here.
		if (thread == null || thread == Thread.currentThread() || !thread.isAlive())
			shutdown(true);
	}

	public void paint(Graphics g) {
		repaintPending = true;
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void attachApplet(Applet applet) {
		host = applet;
		Applet3.applet = applet;
	}

	public void paintFrame(Graphics g) {
		paint(g);
	}

	public void bindApplet(Applet applet) {
		attachApplet(applet);
	}

	public void initialize() {
		init();
	}

	public void updateFrame(Graphics g) {
		update(g);
	}

	public void stopApplet() {
		stop();
	}

	public void destroyApplet() {
		destroy();
	}

	public void supplyApplet(Applet applet) {
		attachApplet(applet);
	}

	public void drawFrame(Graphics g) {
		paint(g);
	}

	public void resumeApplet() {
		start();
	}

	public void renderFrame(Graphics g) {
		paint(g);
	}

	public void shutdown() {
		destroy();
	}
}
