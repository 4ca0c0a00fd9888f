package unnamed;

/**
 * The sound category of the sounds the interface scripts start (DrawMode.drawOverlay), as the
 * four-int interface sound ops pass it (Opcodes, RasterizerFactory): unpositioned.
 */
public final class WidgetState {
	static final SoundCategory activeWidget = SoundCategory.v;

	WidgetState() {
	}
}
