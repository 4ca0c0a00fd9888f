/*
 * An actor, read from a ByteReader, that holds one tile position and marks that tile in
 * WidgetRenderer.widgetTree on draw, start, stop, reset and advance. The class also carries static
 * routines. One updates players, NPCs and, in one cutscene state, cached models once per call.
 * Another starts the single prefetcher thread, and a third hands a script's item queue to
 * ObjectCache.pushBounds. cachedFrame is read by PacketWriter.dispatchInterfaceEvent.
 */
package unnamed;

public class TileEffect extends Actor
{
	final int					tileX;
	final int					tileY;
	/** The spot animation definitions, built by the loader. */
	public static IndexCache	cachedFrame;

	@Override
	public void draw()
	{
		// Every lifecycle call marks the same tile again; only the last argument differs.
		WidgetRenderer.widgetTree.markTile(-1017964637 * tileX, -1304826769 * tileY, (byte) -122);
	}

	TileEffect(ByteReader reader)
	{
		super(reader);
		try
		{
			// After the super constructor has read from the reader, tileX is read as a short and
			// tileY as an unsigned byte.
			tileX = reader.readShort(2085056943) * 510252043;
			tileY = reader.readUnsignedByte((byte) 26) * 1813836431;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("acz.<init>(")
					.append(')').toString());
		}
	}

	@Override
	public void start()
	{
		WidgetRenderer.widgetTree.markTile(-1017964637 * tileX, -1304826769 * tileY, (byte) -39);
	}

	@Override
	public void stop()
	{
		WidgetRenderer.widgetTree.markTile(-1017964637 * tileX, -1304826769 * tileY, (byte) -8);
	}

	@Override
	public void reset()
	{
		WidgetRenderer.widgetTree.markTile(-1017964637 * tileX, -1304826769 * tileY, (byte) -55);
	}

	@Override
	public void advance(int n)
	{
		try
		{
			WidgetRenderer.widgetTree.markTile(-1017964637 * tileX, -1304826769 * tileY, (byte) -8);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("acz.f(").append(')')
					.toString());
		}
	}

	static final void updateEntities(byte b)
	{
		try
		{
			// Players are visited through the active index list rather than the whole array, and
			// an index whose slot is null is skipped.
			int playerIndices[] = PlayerSync.activeIndices;
			for (int i = 0; i < -1715388939 * PlayerSync.activeCount; i++)
			{
				NpcEntity player = client.players[playerIndices[i]];
				if (null != player)
					player.update((byte) -28);
			}
			for (int i = 0; i < -54196387 * client.npcCount; i++)
			{
				// NPCs are looked up by key in npcTable, and keys with no entry are skipped.
				long l = client.npcIndices[i];
				ReferenceNode item = (ReferenceNode) client.npcTable.findKeyed(l);
				if (null != item)
					((Actor2) item.value).update((byte) 38);
			}
			// Cached models are updated only while cutscene state is 1, and only those already
			// initialized.
			if (1 == 1449471343 * client.cutsceneState)
			{
				for (int i = 0; i < SessionState.cacheEntries.length; i++)
				{
					ModelHolder2 npc = SessionState.cacheEntries[i];
					if (npc.initialized)
						npc.getModel(489558355).update((byte) -44);
				}
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("acz.gd(")
					.append(')').toString());
		}
	}

	/**
	 * Returns false when the prefetcher cannot be used, including when the availability check
	 * itself throws. A second successful start throws IllegalStateException, so only one
	 * prefetcher instance exists. The instance is held in ShutdownHolder.task and run on the daemon
	 * thread by ShutdownTask, which clears it when its run ends (so a later start is allowed again).
	 */
	public static boolean startPrefetch(int b)
	{
		try
		{
			try
			{
				if (!Prefetcher.available())
					return false;
			}
			catch (Throwable throwable)
			{
				return false;
			}
			if (ShutdownHolder.task != null)
				throw new IllegalStateException("");
			ShutdownHolder.task = new Prefetcher();
			Thread thread = new Thread(new ShutdownTask());
			thread.setDaemon(true);
			thread.start();
			return true;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("acz.w(").append(')')
					.toString());
		}
	}

	static final void dispatchEvent(ScriptState script, int i)
	{
		try
		{
			// The cast throws if the item queue holds another type, and the catch below wraps that
			// failure with this method's tag.
			SceneNodeBase base = (SceneNodeBase) script.itemQueue;
			ObjectCache.pushBounds(base, script, -2090630480);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("acz.avs(")
					.append(')').toString());
		}
	}
}
