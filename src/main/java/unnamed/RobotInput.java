/*
 * Wraps java.awt.Robot to move the pointer to screen coordinates, and builds custom cursors for a
 * component from raw pixel arrays.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;

public class RobotInput {

	Robot robot;

	public RobotInput() throws Exception {
		try {
			// Robot's constructor throws AWTException when the platform denies low-level input
			// control, and this constructor passes it on.
			robot = new Robot();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ph.<init>(").append(')').toString());
		}
	}

	public void movemouse(int x, int y) {
		try {
			robot.mouseMove(x, y);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ph.movemouse(").append(')').toString());
		}
	}

	public void setcustomcursor(Component component, int[] pixels, int width, int height, Point point) {
		try {
			// A null pixel array sets the cursor to null, so the component inherits its parent's
			// cursor.
			if (pixels != null) {
				// Type 2 is TYPE_INT_ARGB. Pixels are read row by row with a stride of width, so
				// the array needs width * height entries.
				BufferedImage bufferedimage = new BufferedImage(width, height, 2);
				bufferedimage.setRGB(0, 0, width, height, pixels, 0, width);
				component
						.setCursor((component.getToolkit().createCustomCursor(bufferedimage, point, null)));
			} else
				component.setCursor(null);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ph.setcustomcursor(").append(')')
					.toString());
		}
	}
}
