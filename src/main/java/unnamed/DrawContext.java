package unnamed;

/**
 * The sound category of the four-int interface sound op (TaskHandle.drawSprite): the unpositioned
 * interface category the other four-int ops pass (EffectLayer.TOP, WidgetState.activeWidget).
 */
public final class DrawContext {
	static final SoundCategory current = SoundCategory.v;

	DrawContext() {
	}
}
