package unnamed;

/**
 * The sound category of the five-int interface sound op (SettingsMap), the one that also takes a
 * volume: the same unpositioned interface category as the four-int ops pass (EffectLayer.TOP,
 * WidgetState.activeWidget), on the same mixer and marker.
 */
public final class WidgetSource {
	static final SoundCategory source = SoundCategory.v;

	WidgetSource() {
	}
}
