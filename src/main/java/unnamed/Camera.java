package unnamed;

public interface Camera extends PackedGrid, Lifecycle2 {
	void reallocate(int size);

	BrushStyle getFirst();

	@Override
	void onPause();

	@Override
	void onCreate();

	@Override
	void onResume();

	BrushStyle getSecond();

	BrushStyle getThird();

	BrushStyle getFourth();

	void reallocateBuffer(int size);

	/** Sizes the buffer for count indices (MinimapTile): reallocate under this name. */
	default void allocate(int count) {
		this.reallocate(count);
	}

	/** Uploads length bytes from data at byte offset (MinimapTile): setValue under this name. */
	default boolean upload(int offset, int length, long data) {
		return this.setValue(offset, length, data);
	}

	/**
	 * Runs the script of the given kind that stands for no id (the kind-wide one: DefinitionCache.loadModel
	 * reaches it for id and fallback -1), as ConsoleCommands.drawSprite runs a kind's script; the loader's
	 * last stage starts the game with the default kind's (CodeKey's copy of the stage: LoaderRegistry.start).
	 */
	static void setMode(GraphicsMode mode, int guard) {
		try {
			ConsoleCommands.drawSprite(mode, -1, -1, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Camera.setMode(" + ')');
		}
	}
}
