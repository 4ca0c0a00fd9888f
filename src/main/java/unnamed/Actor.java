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

	static Actor decode(ByteReader buffer)
	{
		int type = buffer.readUnsignedByte((byte) -28);
		ActorKind kind = ActorKindTable.get(type, 1189589116);
		Actor actor = null;
		// Kinds 7, 14, 19 and any code not listed produce no actor, and decode returns null for
		// them.
		switch(kind.code * 96951771)
		{
			case 0:
				actor = new ActorType0(buffer);
				break;
			case 1:
				actor = new ActorType1(buffer);
				break;
			case 2:
				actor = new ActorType2(buffer);
				break;
			case 3:
				actor = new ActorType3(buffer);
				break;
			case 4:
				actor = new ActorType4(buffer);
				break;
			case 5:
				actor = new ActorType5(buffer);
				break;
			case 6:
				actor = new FlaggedActor(buffer, 0, 0);
				break;
			case 7:
			case 14:
			case 19:
			default:
				break;
			case 8:
				actor = new ToggleActor(buffer, true);
				break;
			case 9:
				actor = new ActorType9(buffer);
				break;
			case 10:
				actor = new ActorType10(buffer);
				break;
			case 11:
				actor = new ActorType11(buffer);
				break;
			case 12:
				actor = new ActorType12(buffer);
				break;
			case 13:
				actor = new ActorType13(buffer);
				break;
			case 15:
				actor = new ActorType15(buffer);
				break;
			case 16:
				actor = new ActorType16(buffer);
				break;
			case 17:
				actor = new ActorType17(buffer);
				break;
			case 18:
				actor = new ActorType18(buffer);
				break;
			case 20:
				actor = new ActorType20(buffer);
				break;
			case 21:
				actor = new FlaggedActor(buffer, 1, 0);
				break;
			case 22:
				actor = new ActorType22(buffer);
				break;
			case 23:
				actor = new FlaggedActor(buffer, 0, 1);
				break;
			case 24:
				actor = new ActorType24(buffer);
				break;
			case 25:
				actor = new FlaggedActor(buffer, 1, 1);
				break;
			case 26:
				actor = new ActorType26(buffer);
				break;
			case 27:
				actor = new ToggleActor(buffer, false);
				break;
			case 28:
				actor = new ActorType28(buffer);
				break;
			case 29:
				actor = new ActorType29(buffer);
				break;
			case 30:
				actor = new ActorType30(buffer);
		}
		return actor;
	}

	void onInit()
	{
	}

	Actor(ByteReader buffer)
	{
		try
		{
			// Every subclass reads this uid first, so the field order in the buffer starts with
			// it.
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
			marker.scrollWidth = 1909579201 * state.intStack[state.intStackSize * -1503809211];
			marker.scrollHeight = -109158679 * state.intStack[1 + state.intStackSize * -1503809211];
			EntityUpdater.invalidate(marker, (byte) 48);
			if(marker.type * 1175734171 == 0)
			{
				ContextRefresher.refresh(context, marker, false, (byte) 80);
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
			return TextCodec.decode(bytes, 0, bytes.length, 1850802067);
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
			long multiplicand = state.intStack[state.intStackSize * -1503809211];
			// The second popped value is the divisor; the product is taken in long, so it does not
			// overflow before the division, and only the quotient is cut back to int. A zero
			// divisor throws ArithmeticException, which is wrapped.
			long divisor = state.intStack[state.intStackSize * -1503809211 + 1];
			long multiplier = state.intStack[2 + state.intStackSize * -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) (multiplier * multiplicand / divisor);
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ea.abp(" + ')');
		}
	}
}
