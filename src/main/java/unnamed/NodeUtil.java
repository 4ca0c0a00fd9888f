package unnamed;

import java.net.URL;

/**
 * Calls a script function of the page hosting the applet.
 */
public final class NodeUtil {

	NodeUtil() {
	}

	/**
	 * Calls function(url, mode) in the hosting page. Without a hosting page the URL goes to the
	 * system's browser instead. Returns whether the call could be made.
	 */
	public static boolean callJs(String url, int mode, String function, int guard) {
		if (BrowserLauncher.applet == null) {
			ConfigTable.launch(url, BrowserLauncher.MODE_EXTERNAL, guard);
			return true;
		}
		try {
			String call = "javascript:" + function + "(\"" + url.replace("\\", "\\\\").replace("\"", "\\\"").replace("%", "%25") + "\"," + mode + ")";
			BrowserLauncher.applet.getAppletContext().showDocument(new URL(call));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
