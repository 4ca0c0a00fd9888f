package unnamed;

/**
 * Base y of the dragged widget's list (see WidgetFrameCache); read as sequence * -1520456021.
 */
public class SequenceCounter {
	static int sequence;
}
