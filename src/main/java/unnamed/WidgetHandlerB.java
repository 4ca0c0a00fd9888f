package unnamed;

/**
 * Loading-screen element of kind six (HandlerFactory): one sprite of the archive, placed on the
 * canvas by its definition's horizontal alignment (kind) and vertical alignment (anchor) plus
 * the x offset (sizeIndex) and y offset (flags).
 *
 * Also holds the variable store of the ATTACK domain that CodeKey.updateState (a loader stage no
 * path calls) builds in its tenth stage and hands to StateSync; the running stage,
 * GameLoader.tickLoadProgress, builds that store as GroundLayer.provider, and nothing reads this one.
 */
public class WidgetHandlerB implements PlayerController {

	static CacheStore primaryStore;

	/**
	 * Reads a typed parameter section (the format of LocDefinition2.decodeSection: groups of a
	 * value-type opcode and entries, ended by 255) and returns its values over loader's defaults.
	 */
	static IntValueStore decode(ByteReader reader, ModelFactory2 loader, int guard) {
		return LocDefinition2.decodeTypedSection(reader, loader);
	}

	Sprite2 sprite;

	final Archive host;

	final SpawnDefinition config;

	WidgetHandlerB(Archive host, SpawnDefinition config) {
		try {
			this.host = host;
			this.config = config;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "WidgetHandlerB.<init>(" + ')');
		}
	}

	@Override
	public void loadModel(int dummy) {
		try {
			// Every draw method reads sprite, so it must be loaded before any draw is asked for.
			this.sprite = BackgroundTask.loadModel(this.host, this.config.stride * 1425786543, 1643591179);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "WidgetHandlerB.loadModel(" + ')');
		}
	}

	@Override
	public void reloadModel() {
		this.sprite = BackgroundTask.loadModel(this.host, this.config.stride * 1425786543, 23770558);
	}

	@Override
	public boolean isSyncing() {
		// All the availability queries ask the archive the same question about the same group.
		return this.host.isFileLoadedInGroup(this.config.stride * 1425786543, 1588063526);
	}

	@Override
	public boolean isAvailableAt(int dummy) {
		return this.host.isFileLoadedInGroup(this.config.stride * 1425786543, 2115613616);
	}

	@Override
	public boolean isLoaded() {
		return this.host.isFileLoadedInGroup(this.config.stride * 1425786543, 739962164);
	}

	@Override
	public boolean isPending() {
		return this.host.isFileLoadedInGroup(this.config.stride * 1425786543, 1427056077);
	}

	@Override
	public boolean isAvailable() {
		return this.host.isFileLoadedInGroup(this.config.stride * 1425786543, -1203538907);
	}

	/** applyState and the three send methods draw the same way. */
	@Override
	public void applyState(boolean draw, int dummy) {
		try {
			if (draw) {
				this.drawSprite();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "WidgetHandlerB.applyState(" + ')');
		}
	}

	@Override
	public void sendPrimary(boolean draw) {
		if (draw) {
			this.drawSprite();
		}
	}

	@Override
	public void sendSecondary(boolean draw) {
		if (draw) {
			this.drawSprite();
		}
	}

	@Override
	public void sendTertiary(boolean draw) {
		if (draw) {
			this.drawSprite();
		}
	}

	void drawSprite() {
		int x = this.config.kind.computeOffset(this.sprite.getWidth(), client.canvasWidth * 2114981537, 1512183704) + this.config.sizeIndex * -184857999;
		int y = this.config.anchor.computeOffset(this.sprite.getHeight(), client.canvasHeight * 1024892161, 219267581) + this.config.flags * -518729135;
		this.sprite.draw(x, y);
	}
}
