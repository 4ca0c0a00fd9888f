package unnamed;

/**
 * Opens the link a script hands over, the same way the server's open-url message does: an
 * external page, in the browser when client.useBrowser is set.
 */
public class LinkHandler {

	static void open(String url, short guard) {
		try {
			ScreenBuffer.openJsUrl(url, true, client.useBrowser, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LinkHandler.open(" + ')');
		}
	}
}
