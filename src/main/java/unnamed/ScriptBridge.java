package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

/**
 * Calls functions of the web page that hosts the applet, through the page's window object. Any
 * failure (no page, no such function) reaches the caller as a Throwable.
 */
public class ScriptBridge {

	static Object invoke(Applet applet, String function, Object[] args, byte guard) throws Throwable {
		return JSObject.getWindow(applet).call(function, args);
	}

	static Object invokeNoArgs(Applet applet, String function, byte guard) throws Throwable {
		return JSObject.getWindow(applet).call(function, new Object[0]);
	}

	static void call(Applet applet, String function, byte guard) throws Throwable {
		JSObject.getWindow(applet).call(function, new Object[0]);
	}
}
