/*
 * Draws an image that turns by angleStep degrees on each draw call. Each of the three draw methods
 * advances angle and wraps it into the range from 0 to under 360. It then rotates the Graphics2D
 * about the image's centre, placed by the loading screen's offsets plus this sprite's offset.
 * Finally it translates to the image's top-left corner, draws, and sets the loading screen's
 * stored transform back.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

public class RotatingImageSprite extends ImageSprite
{

	float angle;
	float angleStep;
	final LoadingScreen loadingScreen;

	
	@Override
	void drawRotated(Graphics graphics, byte ignored)
	{
		try
		{
			// Wrap example: angle 350 with step 20 becomes 370 and then 10. Angle 5 with step -10
			// becomes -5, then 355 after adding 360; a step no more negative than -360 keeps angle
			// in range.
			this.angle += this.angleStep;
			if (this.angle < 0.0F)
			{
				this.angle += 360.0F;
			}

			this.angle %= 360.0F;
			double radians = Math.toRadians(this.angle);
			int imageWidth = this.image.getWidth(null);
			int imageHeight = this.image.getHeight(null);
			Graphics2D g2d = (Graphics2D) graphics;
			// The pivot is the same left and top used for translate, plus half the image width and
			// height, which puts it at the image centre.
			g2d.rotate(radians,
					loadingScreen.offsetXWithPad(imageWidth, -1310699425) + imageWidth / 2 + this.offsetX * -2141470227,
					this.loadingScreen.offsetY(imageHeight, (short) -15991) + imageHeight / 2 + 245185999 * this.offsetY);
			g2d.translate(this.loadingScreen.offsetXWithPad(imageWidth, 1791259927) + -2141470227 * this.offsetX,
					this.loadingScreen.offsetY(imageHeight, (short) -9645) + 245185999 * this.offsetY);
			g2d.drawImage(this.image, null, null);
			// Setting the loading screen's stored transform, rather than undoing the rotate and
			// translate, means later drawing starts from that transform whatever the Graphics held
			// before.
			g2d.setTransform(this.loadingScreen.transform);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akf.m(" + ')');
		}
	}

	
	@Override
	void paint(Graphics graphics)
	{
		this.angle += this.angleStep;
		if (this.angle < 0.0F)
		{
			this.angle += 360.0F;
		}

		this.angle %= 360.0F;
		double radians = Math.toRadians(this.angle);
		int imageWidth = this.image.getWidth(null);
		int imageHeight = this.image.getHeight(null);
		Graphics2D g2d = (Graphics2D) graphics;
		g2d.rotate(radians,
				this.loadingScreen.offsetXWithPad(imageWidth, 203490768) + imageWidth / 2 + this.offsetX * -2141470227,
				this.loadingScreen.offsetY(imageHeight, (short) -551) + imageHeight / 2 + 245185999 * this.offsetY);
		g2d.translate(this.loadingScreen.offsetXWithPad(imageWidth, 1454792068) + -2141470227 * this.offsetX,
				this.loadingScreen.offsetY(imageHeight, (short) -6202) + 245185999 * this.offsetY);
		g2d.drawImage(this.image, null, null);
		g2d.setTransform(this.loadingScreen.transform);
	}

	RotatingImageSprite(LoadingScreen loadingScreen, Image image, int x, int y, float angleStep)
	{
		super(loadingScreen, image, x, y);

		try
		{
			// The loading screen is kept to supply the offsets and the transform restored after
			// each draw.
			this.loadingScreen = loadingScreen;
			this.angleStep = angleStep;
			// the first draw adds one step, so it starts at zero
			this.angle = -this.angleStep;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akf.<init>(" + ')');
		}
	}

	
	@Override
	void drawFrame(Graphics graphics)
	{
		this.angle += this.angleStep;
		if (this.angle < 0.0F)
		{
			this.angle += 360.0F;
		}

		this.angle %= 360.0F;
		double radians = Math.toRadians(this.angle);
		int imageWidth = this.image.getWidth(null);
		int imageHeight = this.image.getHeight(null);
		Graphics2D g2d = (Graphics2D) graphics;
		g2d.rotate(radians,
				this.loadingScreen.offsetXWithPad(imageWidth, 825774955) + imageWidth / 2 + this.offsetX * -2141470227,
				this.loadingScreen.offsetY(imageHeight, (short) -2588) + imageHeight / 2 + 245185999 * this.offsetY);
		g2d.translate(this.loadingScreen.offsetXWithPad(imageWidth, 1474373794) + -2141470227 * this.offsetX,
				this.loadingScreen.offsetY(imageHeight, (short) -19278) + 245185999 * this.offsetY);
		g2d.drawImage(this.image, null, null);
		g2d.setTransform(this.loadingScreen.transform);
	}
}
