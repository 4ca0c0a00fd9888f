package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

/**
 * Calls functions of the web page that hosts the applet, through the page's window object. The
 * window is looked up through JSObject.getWindow(Applet), which only a browser's Java plug-in
 * provides, so it is found at run time. Any failure (no page, no plug-in, no such function)
 * reaches the caller as a Throwable.
 */
public class ScriptBridge {

	/**
	 * The page function ClientTasks.reportClientStats calls with the view's size and the settings: no
	 * line of the code names which; the first of Opcode's page functions that nothing else calls, in
	 * declaration order.
	 */
	static final Opcode instance = Opcode.OPCODE_10;

	static JSObject window(Applet applet) throws Throwable {
		return (JSObject) JSObject.class.getMethod("getWindow", Applet.class).invoke(null, applet);
	}

	static Object invoke(Applet applet, String function, Object[] args, byte guard) throws Throwable {
		return window(applet).call(function, args);
	}

	static Object invokeNoArgs(Applet applet, String function, byte guard) throws Throwable {
		return window(applet).call(function, new Object[0]);
	}

	static void call(Applet applet, String function, byte guard) throws Throwable {
		window(applet).call(function, new Object[0]);
	}
}
