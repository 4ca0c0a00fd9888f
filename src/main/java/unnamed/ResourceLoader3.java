/*
 * Loads OptionDecoder definitions by id from one archive group, keeping them in an ObjectCache
 * sized 64, and supplies static script operations that read and write a ScriptState's stacks. A
 * definition comes from the cache when present. Otherwise its bytes are read from the archive,
 * decoded into a new OptionDecoder and stored back in the cache.
 */
package unnamed;

public class ResourceLoader3
{
	final ObjectCache cache;
	final Archive archive;

	/**
	 * Leaves stack untouched; the only effect is cancelling the pending action.
	 */
	static final void pushResetState(ScriptState stack, int guard)
	{
		try
		{
			ClientTasks.cancelPendingAction((byte) -1);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rq.aru(" + ')');
		}
	}

	/** Same as loadDefinition. */
	OptionDecoder loadLocFlagged(int id, byte guard) {
		return loadDefinition(id, guard);
	}

	/**
	 * The cache lock is released while the archive is read, so two threads missing on one id can
	 * both decode it, and the later putSingle wins. Missing data still yields a default
	 * OptionDecoder, which is cached like a decoded one.
	 */
	OptionDecoder loadDefinition(int id, byte guard)
	{
		try
		{
			OptionDecoder cached;
			synchronized (cache)
			{
				cached = (OptionDecoder) cache.getAndRemoveByKey(id);
				if (cached != null)
				{
					return cached;
				}
			}

			byte[] data;
			synchronized (archive)
			{
				data = archive.getFileData(BitMask.MASK_77.bitWidth * -1909245869, id, 26432636);
			}

			OptionDecoder definition = new OptionDecoder();
			if (data != null)
			{
				definition.decodeAllChecked(new ByteReader(data), (byte) 0);
			}

			synchronized (cache)
			{
				cache.putSingle(definition, id);
				return definition;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rq.m(" + ')');
		}
	}

	static final void setTextFromStack(EntityState widget, ScriptContext context, ScriptState stack, int guard)
	{
		try
		{
			// Pops one string; if readIntArrayOperand finds an operand for it, the last character
			// is dropped before the arguments are built.
			String text = (String) stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
			if (SurfaceCache.readIntArrayOperand(text, stack, 65779423) != null)
			{
				text = text.substring(0, text.length() - 1);
			}

			widget.headParams = HandlerFactory.buildArgs(text, stack, (byte) 3);
			// isLoaded is set only after headParams has been assigned.
			widget.isLoaded = true;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rq.mz(" + ')');
		}
	}

	static final void pushItemName(ScriptState stack, int guard)
	{
		try
		{
			// Pops two ints: the interface id first, then the component index just above it.
			int tableIndex = stack.intStack[(stack.intStackSize -= -1458408678) * -1503809211];
			int entryIndex = stack.intStack[stack.intStackSize * -1503809211 + 1];
			// An interface not loaded or a component without text pushes an empty string, so exactly one string is pushed
			// on every path.
			if (null == ParamTypes.groups[tableIndex])
			{
				stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			} else
			{
				EntityState itemEnt = ParamTypes.groups[tableIndex].widgets[entryIndex];
				String name = itemEnt.text;
				if (null == name)
				{
					stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
				} else
				{
					stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = name;
				}
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rq.aqe(" + ')');
		}
	}

	/**
	 * Same steps as loadDefinition, but exceptions propagate without the wrapper.
	 */
	OptionDecoder fetchDefinition(int id)
	{
		synchronized (cache)
		{
			OptionDecoder cached = (OptionDecoder) cache.getAndRemoveByKey(id);
			if (cached != null)
			{
				return cached;
			}
		}

		byte[] data;
		synchronized (archive)
		{
			data = archive.getFileData(BitMask.MASK_77.bitWidth * -1909245869, id, 1622859263);
		}

		OptionDecoder definition = new OptionDecoder();
		if (data != null)
		{
			definition.decodeAllChecked(new ByteReader(data), (byte) 0);
		}

		synchronized (cache)
		{
			cache.putSingle(definition, id);
			return definition;
		}
	}

	public ResourceLoader3(ConnectionConfig config, LoginState2 options, Archive archive)
	{
		try
		{
			this.cache = new ObjectCache(64);
			this.archive = archive;
			if (null != this.archive)
			{
				// The file count is requested and its result discarded; a null archive skips the
				// call.
				this.archive.getFileCount(BitMask.MASK_77.bitWidth * -1909245869, -1709424974);
			}

		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rq.<init>(" + ')');
		}
	}
}
