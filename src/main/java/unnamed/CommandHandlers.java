/*
 * Holds three shared handler instances and some script opcode handlers. Two of the handlers turn
 * an int stack argument into a table entry and a group, and one eases the camera's yaw speed.
 */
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
			// The key's high 16 bits pick the group, while the whole key goes to lookupEntry. For
			// example, key 0x00050003 uses ParamTypes.groups[5].
			int key = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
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
			// While the flag is set, repeated calls return at once. From a speed of 8, one call
			// gives 16 and the next accepted call gives 20.
			if(client.keepHorizontalMomentum)
			{
				return;
			}
			// The camera's yaw speed (CodedEnum.updateCameraSmooth turns by it each frame) closes half
			// its gap to 24; the flag keeps the game tick from halving it and limits this to one step a tick.
			client.horizontalMomentum += (24.0F - client.horizontalMomentum) / 2.0F;
			client.zoomChanged = true;
			client.keepHorizontalMomentum = true;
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
			// This uses the same split as processSlot: the high 16 bits index ParamTypes.groups.
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			SelectHandler.handle(ParamUtil.lookupEntry(index, 884496682), ParamTypes.groups[index >> 16], state, 528737492);
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "eb.dd(" + ')');
		}
	}
}
