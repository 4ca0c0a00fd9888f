/*
 * Declares the callbacks an applet host must supply: painting and updating methods that each take
 * a Graphics, methods that take an Applet, and lifecycle methods with no arguments. Nothing here
 * fixes the order in which they are called.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

public interface AppletHost {

	public abstract void paint(Graphics g);

	public abstract void init();

	public abstract void update(Graphics g);

	public abstract void stop();

	public abstract void destroy();

	public abstract void attachApplet(Applet applet);

	public abstract void start();

	public abstract void paintFrame(Graphics g);

	public abstract void bindApplet(Applet applet);

	public abstract void initialize();

	public abstract void startApplet();

	public abstract void updateFrame(Graphics g);

	public abstract void stopApplet();

	public abstract void destroyApplet();

	public abstract void supplyApplet(Applet applet);

	public abstract void drawFrame(Graphics g);

	public abstract void resumeApplet();

	public abstract void renderFrame(Graphics g);

	public abstract void shutdown();
}
