package unnamed;

/**
 * Loading-screen element of kind ten (HandlerFactory): the status line of the progress elements
 * (Widget2: stage text, and the stage id once loading stalls) without a bar, so the bar and fill
 * parts draw nothing.
 */
public class WidgetHandlerI extends Widget2 {

	WidgetHandlerI(Archive indexArchive, Archive dataArchive, WidgetNodeI type) {
		super(indexArchive, dataArchive, type);
	}

	@Override
	void drawBar(boolean isPrimary, int left, int top, byte dummy) {
	}

	@Override
	void drawFill(boolean isPrimary, int left, int top) {
	}

	/**
	 * Draws nothing; keeps the stall timer the status line's stage id waits on (computeProgress).
	 */
	@Override
	void drawFrame(boolean isPrimary, int left, int top, int dummy) {
		this.computeProgress(dummy);
	}

	@Override
	void drawMarker(boolean isPrimary, int left, int top) {
	}

	@Override
	void drawPointer(boolean isPrimary, int left, int top) {
	}

	@Override
	void drawShadow(boolean isPrimary, int left, int top) {
	}

	@Override
	void drawGlow(boolean isPrimary, int left, int top) {
	}
}
