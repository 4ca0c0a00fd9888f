package unnamed;

/**
 * The client's variable store under the name ToggleSetting reads it by: a variable definition's
 * value comes from Defaults.slotTable (resolveVarpIndex, the same guard constant -607989040).
 */
public final class Defaultable {
	public static final Defaultable manager = new Defaultable();

	Defaultable() {
	}

	/** The current value of the variable the definition describes. */
	public int getValue(DefinitionParser definition, int guard) {
		try {
			return Defaults.slotTable.resolveVarpIndex(definition, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Defaultable.getValue(" + ')');
		}
	}
}
