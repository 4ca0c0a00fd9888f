package unnamed;

/**
 * Value type of a definition read by DefinitionParser (opcode kind 4): the id the stream carries,
 * the base ValueType its values are held in, and the value a definition of this type starts from.
 * The ids are this project's own numbering: the named types take ids 0 to 4, and every other id a
 * byte can carry stands for a plain integer type, so each id the stream holds finds a type.
 */
public class RenderMode implements IntSource {

	/** Integer types the resolvers (CommandResolver, ScriptVarOps, SceneHelper) map to -1. */
	public static final RenderMode NONE = new RenderMode(0, ValueType.INTEGER, Integer.valueOf(0));
	/** Integer type DefinitionLookup and SceneHelper map to -1. */
	public static final RenderMode DISABLED = new RenderMode(1, ValueType.INTEGER, Integer.valueOf(0));
	/** Integer type WidgetRenderer maps to -1. */
	public static final RenderMode none = new RenderMode(2, ValueType.INTEGER, Integer.valueOf(0));
	/** The text type; VarValueReader reads values of any other type as numbers. */
	public static final RenderMode stringType = new RenderMode(3, ValueType.STRING, "");
	/** Long type. */
	public static final RenderMode longType = new RenderMode(4, ValueType.LONG, Long.valueOf(0L));

	/** Every type by id, built once. */
	static final RenderMode[] types;

	static {
		types = new RenderMode[256];
		types[0] = NONE;
		types[1] = DISABLED;
		types[2] = none;
		types[3] = stringType;
		types[4] = longType;
		for (int id = 5; id < types.length; ++id) {
			types[id] = new RenderMode(id, ValueType.INTEGER, Integer.valueOf(0));
		}
	}

	final int id;
	final ValueType valueType;
	final Object defaultValue;

	RenderMode(int id, ValueType valueType, Object defaultValue) {
		this.id = id;
		this.valueType = valueType;
		this.defaultValue = defaultValue;
	}

	/** A fresh array of every type, as Dispatcher.findByKey takes it. */
	public static RenderMode[] getValues(byte guard) {
		try {
			return types.clone();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "RenderMode.getValues(" + ')');
		}
	}

	@Override
	public int getId() {
		return this.id;
	}

	public ValueType getValueType(int guard) {
		try {
			return this.valueType;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "RenderMode.getValueType(" + ')');
		}
	}

	/** The value a definition of this type starts from. */
	public Object lookup(int guard) {
		try {
			return this.defaultValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "RenderMode.lookup(" + ')');
		}
	}

	/** The starting value as an int: numbers as they are (longs cut to int), text as 0. */
	public int getValue(int guard) {
		try {
			return this.defaultValue instanceof Number ? ((Number) this.defaultValue).intValue() : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "RenderMode.getValue(" + ')');
		}
	}

	/** Same as getValue. */
	public int getId(int guard) {
		return this.getValue(guard);
	}

	/** Same as getValue. */
	public int toValue(int guard) {
		return this.getValue(guard);
	}

	/** Same as getValue. */
	public int resolveMode(int guard) {
		return this.getValue(guard);
	}

	/** Same as UiState.computeFlag: the interaction flag an interactive loc's node is built with. */
	static byte fromParams(int type, int flags, int guard) {
		return UiState.computeFlag(type, flags, guard);
	}

	/** The share of the largest heap the program may use that is taken now, in percent. */
	static int getMemoryLevel(byte guard) {
		try {
			Runtime runtime = Runtime.getRuntime();
			long used = runtime.totalMemory() - runtime.freeMemory();
			return (int) (used * 100L / runtime.maxMemory());
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "RenderMode.getMemoryLevel(" + ')');
		}
	}

    static void combVarby(ScriptState state, int guard) {
        try {
            Archive.pushZero(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rendermode.c449(" + ')');
        }
    }

    static void runOpcode863(ScriptState state, int guard) {
        try {
            ToggleSlot.pushItemCount(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rendermode.c863(" + ')');
        }
    }
}
