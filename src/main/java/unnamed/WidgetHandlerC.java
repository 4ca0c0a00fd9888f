package unnamed;

/**
 * Loading-screen element of kind seven (HandlerFactory): the sprite of kind six (WidgetHandlerB),
 * placed the same way but turned about its centre. The definition's variant (SceneObjectDef) is
 * the turn per second, in 1/65536 of a full circle; a negative variant turns the other way.
 */
public class WidgetHandlerC extends WidgetHandlerB {

	WidgetHandlerC(Archive host, SceneObjectDef config) {
		super(host, config);
	}

	@Override
	void drawSprite() {
		try {
			SceneObjectDef def = (SceneObjectDef) this.config;
			int x = this.config.kind.computeOffset(this.sprite.getWidth(), client.canvasWidth * 2114981537, 1512183704) + this.config.sizeIndex * -184857999;
			int y = this.config.anchor.computeOffset(this.sprite.getHeight(), client.canvasHeight * 1024892161, 219267581) + this.config.flags * -518729135;
			long now = MonotonicClock.nextMonotonicTime((byte) -59);
			int angle = (int) (now * (def.variant * 1384324127) / 1000L) & 0xffff;
			// 4096 is the unscaled size.
			this.sprite.drawRotated(x + this.sprite.getWidth() / 2.0F, y + this.sprite.getHeight() / 2.0F, 4096, angle);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "WidgetHandlerC.drawSprite(" + ')');
		}
	}
}
