package unnamed;

public class CommandHandlers
{

	static final CommandHandlers low = new CommandHandlers();
	static final CommandHandlers high = new CommandHandlers();
	static final CommandHandlers standard = new CommandHandlers();

	CommandHandlers()
	{
		try
		{
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "eb.<init>(" + ')');
		}
	}

	static final void processSlot(ScriptState state, int unused)
	{
		try
		{
			int key = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// The upper 16 bits of the key select the context; the whole key selects the entity.
			RenderSettings.applyLocation(ParamUtil.lookupEntry(key, 1884270144), ParamTypes.groups[key >> 16], true, 2, state, (short) 11446);
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "eb.hu(" + ')');
		}
	}

	public static final void smoothCameraZoom(int unused)
	{
		try
		{
			if(client.zoomAdjusted)
			{
				return;
			}
			// Each call closes half the remaining gap to 24, and the adjusted flag limits it to
			// one step until something clears it.
			client.zoom += (24.0F - client.zoom) / 2.0F;
			client.zoomChanged = true;
			client.zoomAdjusted = true;
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "eb.gq(" + ')');
		}
	}

	static void onStartup(byte unused)
	{
		try
		{
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "eb.s(" + ')');
		}
	}

	static final void handleSelect(ScriptState state, int unused)
	{
		try
		{
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			SelectHandler.handle(ParamUtil.lookupEntry(index, 884496682), ParamTypes.groups[index >> 16], state, 528737492);
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "eb.dd(" + ')');
		}
	}
}
