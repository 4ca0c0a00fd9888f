package unnamed;

/**
 * The widget list that holds the widget being dragged. The drawing pass skips that widget and
 * leaves its list here, with its base offset in SceneStats.instanceCount and
 * SequenceCounter.sequence, so it is drawn last, above everything else.
 */
public class WidgetFrameCache {
	static EntityState[] cachedFrames;
}
