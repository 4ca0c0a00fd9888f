package unnamed;

/**
 * Definition of the loading-screen element of kind ten (HandlerFactory, WidgetHandlerI): the
 * shared base layout of the progress elements (ObjectType) and nothing more.
 */
public class WidgetNodeI extends ObjectType {

	/** Reads the base layout (Layout.readSpawnInfo), as the other progress definitions do. */
	public static ObjectType decode(ByteReader buffer) {
		ObjectType base = Layout.readSpawnInfo(buffer, -1432629616);
		return new WidgetNodeI(base.shape, base.anchor, 194591425 * base.widthAnchor, -576711223 * base.sizeX, -1740993303 * base.depth, 1369872141 * base.sizeY, 237194085 * base.padding, base.height * 1473381401, -774441667 * base.seed);
	}

	WidgetNodeI(Alignment2 shape, Anchor anchor, int widthAnchor, int sizeX, int depth, int sizeY, int padding, int height, int seed) {
		super(shape, anchor, widthAnchor, sizeX, depth, sizeY, padding, height, seed);
	}

	@Override
	public ScriptOpcode getVariant(byte dummy) {
		return ScriptOpcode.KIND_TEN;
	}

	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_TEN;
	}
}
