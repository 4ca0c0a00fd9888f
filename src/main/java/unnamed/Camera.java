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
}
