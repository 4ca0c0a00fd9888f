package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws the plain loading bar onto the canvas when the loading screen cannot draw its
 * layout (LoadingScreen.drawFailure): a 304 x 34 frame in the middle of the view, filled to the
 * percent, with the status text and the percent over it, in the colours of the client's colour
 * scheme (client.loadingFillColors, loadingBorderColors, loadingTextColors).
 */
public final class Hud {

	Hud() {
	}

	public static void drawMarker(int percent, String text, Color fill, Color border, Color textColor, int guard) {
		try {
			Graphics screen = GameShell.canvas == null ? null : GameShell.canvas.getGraphics();
			if (screen == null) {
				if (GameShell.canvas != null) {
					GameShell.canvas.repaint();
				}
				return;
			}
			try {
				int width = UiConstants.viewWidth * 1924549259;
				int height = ClientState.viewHeight * 1638701253;
				// Drawn into the loading screen's back buffer and shown in one blit, as its layout is (LoadingScreen):
				// drawn straight on the canvas, each 20 ms frame showed a cleared canvas or a bar without its text.
				if (ClipRegion.buffer == null)
					ClipRegion.buffer = GameShell.canvas.createImage(width, height);
				Graphics graphics = ClipRegion.buffer.getGraphics();
				int centerX = width / 2;
				int barY = height / 2 - 18;
				int filled = Math.max(0, Math.min(100, percent)) * 3;
				graphics.setColor(Color.BLACK);
				graphics.fillRect(0, 0, width, height);
				graphics.setColor(border);
				graphics.drawRect(centerX - 152, barY, 303, 33);
				graphics.setColor(fill);
				graphics.fillRect(centerX - 150, barY + 2, filled, 30);
				String label = (text == null ? "" : text + " - ") + percent + "%";
				FontMetrics metrics = graphics.getFontMetrics();
				graphics.setColor(textColor);
				graphics.drawString(label, centerX - metrics.stringWidth(label) / 2, barY + 22);
				graphics.dispose();
				screen.drawImage(ClipRegion.buffer, 0, 0, null);
			} finally {
				screen.dispose();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Hud.drawMarker(" + ')');
		}
	}
}
