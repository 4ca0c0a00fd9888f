/*
 * Writes a seeded noise PNG beside the test classes, swaps in a fresh applet and checks that
 * LoadingScreen.loadImage returns bytes that decode to the whole 120 by 80 picture, then puts the
 * old applet back and deletes the file.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.applet.Applet;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/** The loading screen's layout images (config entries image= and rotatingimage=), read from the program's class path. */
class LoadingScreenTest {
	@Test
	void anImageOfMoreThan12000BytesIsLoaded() throws Exception {
		// The Applet constructor throws HeadlessException without a display, so on a headless
		// machine the test is skipped rather than failed.
		assumeFalse(GraphicsEnvironment.isHeadless());
		BufferedImage noise = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
		// The fixed seed gives the same file each run, and random pixels keep PNG compression from
		// bringing it under 12000 bytes.
		Random random = new Random(1);
		for (int y = 0; y < 80; y++)
			for (int x = 0; x < 120; x++)
				noise.setRGB(x, y, random.nextInt());
		// The file goes into the test classes' code-source directory so that a lookup by name on
		// the class path finds it.
		Path file = Path.of(LoadingScreenTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("loading-noise.png");
		ImageIO.write(noise, "png", file.toFile());
		Applet host = Applet3.applet;
		try {
			assertTrue(Files.size(file) > 12000);
			Applet3.applet = new Applet() {
			};
			ImageIcon image = new ImageIcon(new LoadingScreen().loadImage("loading-noise.png", 0));
			assertEquals(120, image.getIconWidth());
			assertEquals(80, image.getIconHeight());
		} finally {
			Applet3.applet = host;
			Files.delete(file);
		}
	}
}
