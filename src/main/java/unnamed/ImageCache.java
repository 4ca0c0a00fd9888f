package unnamed;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;

/**
 * Fetches the remote images of image components (WidgetRenderer: image_<id>.png under the code
 * base) in the background. request starts a fetch and gives its pending result, which the renderer
 * keeps in client.pendingImages under the image id; poll turns each finished fetch into a sprite of
 * the toolkit in client.remoteImages. A fetch that fails leaves a marker in pendingImages, so the
 * image is not asked for again.
 */
public class ImageCache {

	static ImageCache loader = new ImageCache();

	/** Marks a failed fetch in client.pendingImages. */
	static final Object FAILED = new Object();

	final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "image loader");
		thread.setDaemon(true);
		return thread;
	});

	ImageCache() {
	}

	/** Starts reading the image at url; the result is the decoded image, or null when it is no image. */
	Future<BufferedImage> request(URL url, int guard) {
		try {
			return this.worker.submit(() -> ImageIO.read(url));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ImageCache.request(" + ')');
		}
	}

	/** Moves every finished fetch of client.pendingImages into client.remoteImages as a sprite of gfx. */
	static void poll(GfxContext gfx) {
		try {
			for (Iterator iterator = client.pendingImages.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				if (!(entry.getValue() instanceof Future)) {
					continue;
				}
				Future pending = (Future) entry.getValue();
				if (!pending.isDone()) {
					continue;
				}
				BufferedImage image = null;
				try {
					image = (BufferedImage) pending.get();
				} catch (Exception e) {
					image = null;
				}
				if (image == null) {
					entry.setValue(FAILED);
					continue;
				}
				int width = image.getWidth();
				int height = image.getHeight();
				int[] pixels = AssetLoader.toPixels(image, (byte) 0);
				client.remoteImages.put(gfx.getPixelBuffer(pixels, 0, width, width, height, 0), ((Integer) entry.getKey()).longValue());
				iterator.remove();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ImageCache.poll(" + ')');
		}
	}
}
