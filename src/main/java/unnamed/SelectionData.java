package unnamed;

/**
 * The int side of a software frame: one int per pixel, row after row. A BindableWidget binds it
 * as its owner and copies from it; key is the width and variant the height.
 */
public class SelectionData implements Brush {
	/** The width, read as key * -790255361. */
	int key;
	/** The height, read as variant * 1350803377. */
	int variant;
	int[] intData;

	SelectionData(int width, int height) {
		try {
			key = width * -1400285441;
			variant = height * -400471727;
			intData = new int[width * height];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SelectionData.<init>(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return key * -790255361;
	}

	@Override
	public int getHeight() {
		return variant * 1350803377;
	}

	/** A plain array holds no device state, so there is nothing to update. */
	@Override
	public void tick() {
	}

	@Override
	public void render() {
	}

	@Override
	public void dispose() {
	}
}
