package unnamed;

import java.net.URL;

/**
 * Opens a web page for BrowserLauncher. Mode 3 shows it in the page hosting the applet; the other
 * modes hand it to the system's browser.
 */
public class ConfigTable {

	/**
	 * The position report's ninth value under PacketQueue's name: the same object as
	 * KeyboardState.current.
	 */
	static final KeyboardState current = KeyboardState.current;

	ConfigTable() {
	}

	public static void launch(String url, int mode, int guard) {
		try {
			if (mode == BrowserLauncher.MODE_INLINE && BrowserLauncher.applet != null) {
				BrowserLauncher.applet.getAppletContext().showDocument(new URL(url), "_self");
				return;
			}
			String os = BrowserLauncher.osName == null ? System.getProperty("os.name", "").toLowerCase() : BrowserLauncher.osName;
			if (os.startsWith("win"))
				Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", url });
			else if (os.startsWith("mac"))
				Runtime.getRuntime().exec(new String[] { "open", url });
			else
				Runtime.getRuntime().exec(new String[] { "xdg-open", url });
		} catch (Exception e) {
			ErrorReporter.logError("launch " + url, e, guard);
		}
	}
}
