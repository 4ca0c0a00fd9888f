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
}
