/*
 * Decodes a stream of typed commands into Actor subclasses and defines the lifecycle those
 * subclasses implement. decode reads a type byte, maps it through ConnectionConfig.forId to an
 * EffectHeader, and picks a subclass constructor from its code. Each subclass constructor runs the
 * Actor constructor first, so the uid short is read before any subclass data. Subclasses must
 * supply start, stop, reset, draw and advance, while the other hooks either do nothing or return
 * true. The file also holds script helpers that work on ScriptState's int stack.
 */
package unnamed;

public abstract class Actor
{

	public final int uid;

	void onTick(int unused)
	{
		try
		{
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ea.d(" + ')');
		}
	}

	/**
	 * Returns null for codes 7, 14 and 19 and for any code with no case, so callers must handle a
	 * null Actor. Codes 6, 21, 23 and 25 all build SceneObjectCommand and differ only in its two
	 * int arguments (0/0, 1/0, 0/1, 1/1). Codes 8 and 27 both build TimerCommand, with true and
	 * false.
	 */
	static Actor decode(ByteReader buffer)
	{
		int type = buffer.readUnsignedByte((byte) -28);
		EffectHeader kind = ConnectionConfig.forId(type, 1189589116);
		Actor actor = null;
		switch(kind.code * 96951771)
		{
			case 0:
				actor = new ClientStateAction(buffer);
				break;
			case 1:
				actor = new MessageAction(buffer);
				break;
			case 2:
				actor = new ClientStateCopyOp(buffer);
				break;
			case 3:
				actor = new EffectWidget(buffer);
				break;
			case 4:
				actor = new LoginWidget(buffer);
				break;
			case 5:
				actor = new TileEffect(buffer);
				break;
			case 6:
				actor = new SceneObjectCommand(buffer, 0, 0);
				break;
			case 7:
			case 14:
			case 19:
			default:
				break;
			case 8:
				actor = new TimerCommand(buffer, true);
				break;
			case 9:
				actor = new ScheduledTaskRef(buffer);
				break;
			case 10:
				actor = new CallbackWidget(buffer);
				break;
			case 11:
				actor = new LayerCommand(buffer);
				break;
			case 12:
				actor = new IndexedCommand(buffer);
				break;
			case 13:
				actor = new TextDrawOp(buffer);
				break;
			case 15:
				actor = new WidgetSlotAction(buffer);
				break;
			case 16:
				actor = new ClientResetAction(buffer);
				break;
			case 17:
				actor = new LocEntity(buffer);
				break;
			case 18:
				actor = new LabelCommand(buffer);
				break;
			case 20:
				actor = new ValueSetOp(buffer);
				break;
			case 21:
				actor = new SceneObjectCommand(buffer, 1, 0);
				break;
			case 22:
				actor = new AreaRefreshOp(buffer);
				break;
			case 23:
				actor = new SceneObjectCommand(buffer, 0, 1);
				break;
			case 24:
				actor = new SpotWidget(buffer);
				break;
			case 25:
				actor = new SceneObjectCommand(buffer, 1, 1);
				break;
			case 26:
				actor = new TileActionSender(buffer);
				break;
			case 27:
				actor = new TimerCommand(buffer, false);
				break;
			case 28:
				actor = new ReaderCommand(buffer);
				break;
			case 29:
				actor = new StreamCommand(buffer);
				break;
			case 30:
				// As the last case, it needs no break.
				actor = new DecodedCommand(buffer);
		}
		return actor;
	}

	void onInit()
	{
	}

	/**
	 * Java runs this before the subclass constructor body, so uid's short is the first thing read
	 * from the reader, ahead of the fields the subclass reads.
	 */
	Actor(ByteReader buffer)
	{
		try
		{
			this.uid = buffer.readShort(315557961) * -214380175;
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ea.<init>(" + ')');
		}
	}

	public abstract void start();

	public abstract void stop();

	public abstract void reset();

	public abstract void draw();

	/**
	 * This and canRun below return true unless a subclass overrides them.
	 */
	boolean isReady()
	{
		return true;
	}

	public abstract void advance(int value);

	void onReset()
	{
	}

	void onEnd()
	{
	}

	boolean canRun(byte unused)
	{
		try
		{
			return true;
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ea.k(" + ')');
		}
	}

	static final void setPosition(EntityState marker, ScriptContext context, ScriptState state, int unused)
	{
		try
		{
			state.intStackSize -= -1458408678;
			// The two arguments sit in consecutive slots from the lowered stack index: the first
			// goes to scrollWidth and the next to scrollHeight.
			marker.scrollWidth = 1909579201 * state.intStack[state.intStackSize * -1503809211];
			marker.scrollHeight = -109158679 * state.intStack[1 + state.intStackSize * -1503809211];
			ItemWarning.markRegionLoaded(marker, (byte) 48);
			// The scene object is updated only when the type check yields 0; other types just get
			// the region marked.
			if(marker.type * 1175734171 == 0)
			{
				NodeCache.updateSceneObject(context, marker, false, (byte) 80);
			}
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ea.fx(" + ')');
		}
	}

	public static String decodeText(byte[] bytes, int unused)
	{
		try
		{
			// Decodes the whole array. A null array throws on bytes.length and is rethrown through
			// ExceptionWrapper.
			return Shared.newString(bytes, 0, bytes.length, 1850802067);
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ea.n(" + ')');
		}
	}

	static final void multiplyDivide(ScriptState state, int unused)
	{
		try
		{
			state.intStackSize -= -40129369;
			// Three consecutive slots, from the lowered index up, hold multiplicand, divisor and
			// multiplier.
			long multiplicand = state.intStack[state.intStackSize * -1503809211];
			long divisor = state.intStack[state.intStackSize * -1503809211 + 1];
			long multiplier = state.intStack[2 + state.intStackSize * -1503809211];
			// The product is taken in long, so it cannot overflow before the division.
			// Multiplicand 100000, divisor 3 and multiplier 50000 give 5000000000 / 3 =
			// 1666666666, which then fits the int cast. A zero divisor throws ArithmeticException,
			// which is rethrown wrapped.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) (multiplier * multiplicand / divisor);
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ea.abp(" + ')');
		}
	}
}
