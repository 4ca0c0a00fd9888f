package unnamed;

/**
 * Loading-screen element of kind three (HandlerFactory): a progress bar like kind two
 * (BarRenderer), whose done part is the sprite of the definition (ModelSpawn.sizeY2, a file of
 * indexArchive, -1 for none) repeated across it, and whose outline and, without a sprite, done
 * part are drawn in the colour ModelSpawn.sizeX2.
 */
public class WidgetHandlerE extends Widget2 {

	Sprite2 fillSprite;

	WidgetHandlerE(Archive indexArchive, Archive dataArchive, ModelSpawn barStyle) {
		super(indexArchive, dataArchive, barStyle);
	}

	int colour() {
		return ((ModelSpawn) type).sizeX2 * -1061298345;
	}

	int spriteId() {
		return ((ModelSpawn) type).sizeY2 * -183726005;
	}

	@Override
	public void loadModel(int dummy) {
		try {
			super.loadModel(dummy);
			if (this.spriteId() != -1) {
				this.fillSprite = BackgroundTask.loadModel(this.indexArchive, this.spriteId(), 2081000728);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WidgetHandlerE.loadModel(" + ')');
		}
	}

	@Override
	public boolean isAvailableAt(int dummy) {
		if (!super.isAvailableAt(dummy)) {
			return false;
		}
		return this.spriteId() == -1 || this.indexArchive.isFileLoadedInGroup(this.spriteId(), -530212545);
	}

	@Override
	public boolean isAvailable() {
		return this.isAvailableAt(0);
	}

	@Override
	public boolean isPending() {
		return this.isAvailableAt(0);
	}

	@Override
	public boolean isLoaded() {
		return this.isAvailableAt(0);
	}

	@Override
	public boolean isSyncing() {
		return this.isAvailableAt(0);
	}

	/** The done part: progress is in hundredths as in BarRenderer, scaled to the bar's width. */
	@Override
	void drawFrame(boolean isPrimary, int left, int top, int dummy) {
		try {
			int width = type.depth * -1740993303;
			int height = type.sizeY * 1369872141 - 2;
			int done = this.computeProgress(-1840560043) * width / 10000;
			if (this.fillSprite != null) {
				this.fillSprite.drawTiled(left, top + 2, done, height);
			} else {
				ArrayFormatter.toolkit.fillRectangle(left, top + 2, done, height, this.colour(), 0);
			}
			ArrayFormatter.toolkit.fillRectangle(left + done, top + 2, width - done, height, 0, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WidgetHandlerE.drawFrame(" + ')');
		}
	}

	/** The outline, two pixels wide, as in BarRenderer. */
	@Override
	void drawBar(boolean isPrimary, int left, int top, byte dummy) {
		ArrayFormatter.toolkit.drawRectangle(left - 2, top, type.depth * -1740993303 + 4, 2 + type.sizeY * 1369872141, this.colour(), 0);
		ArrayFormatter.toolkit.drawRectangle(left - 1, top + 1, type.depth * -1740993303 + 2, type.sizeY * 1369872141, 0, 0);
	}

	@Override
	void drawFill(boolean isPrimary, int left, int top) {
		this.drawFrame(isPrimary, left, top, 0);
	}

	@Override
	void drawMarker(boolean isPrimary, int left, int top) {
		this.drawBar(isPrimary, left, top, (byte) 0);
	}

	@Override
	void drawPointer(boolean isPrimary, int left, int top) {
		this.drawBar(isPrimary, left, top, (byte) 0);
	}

	@Override
	void drawShadow(boolean isPrimary, int left, int top) {
		this.drawBar(isPrimary, left, top, (byte) 0);
	}

	@Override
	void drawGlow(boolean isPrimary, int left, int top) {
		this.drawBar(isPrimary, left, top, (byte) 0);
	}
}
