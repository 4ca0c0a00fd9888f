package unnamed;

/**
 * Base x of the dragged widget's list (see WidgetFrameCache); read as instanceCount * -1681468121.
 */
public class SceneStats {
	static int instanceCount;
}
