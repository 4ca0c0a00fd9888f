package unnamed;

/**
 * An entry ScriptCommand.findWidgetById looks up by id among Frame.getRuntimes. No line of the code
 * makes one, so the set is empty and the lookup finds none.
 */
public class ScriptRuntime {

	/** Read as id * 1621901033 (written through 1578269017). */
	int id;

	ScriptRuntime() {
	}
}
