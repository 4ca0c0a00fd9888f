/*
 * Serves files from a single Archive through the Streamable interface, with file id 0 standing for
 * the file whose id equals the constructor's count. Most interface members return fixed answers:
 * false, zero, null or LevelDraw.ONE. The state field goes from NONE to ACTIVE during
 * construction. The first call to setIndex, flush, reset or clearState then runs prepare, switches
 * the state to DEFAULT and reports onStart to the listener. Later calls to any of these do
 * nothing. The class also holds static helpers that pop script stack values to set the display
 * mode or run a component op, convert images to ARGB ints, and count free container slots.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class AssetLoader implements Streamable
{

	/**
	 * Every byte read (readChunk, readBytes, readBlock) is served by this archive.
	 */
	Archive store;

	/**
	 * May be null, in which case the one-time start notification is skipped.
	 */
	StateListener2 listener;

	/**
	 * Handed to each MoveController built by getBuffer, getCursor, getCache and getBucket.
	 */
	GraphicsBackend sceneContext;

	// stored scrambled by a multiplier and decoded on every read
	int count;

	/**
	 * NONE only while the constructor runs, ACTIVE until the first transition call, DEFAULT
	 * afterwards; every mode getter returns this one value.
	 */
	ExecutionMode state;

	public static int sharedValue;

	/**
	 * The int the text draws pass after their Object argument (BufferReader.drawHighlight, SoundEffects.drawHoverText,
	 * WidgetRenderer's rich text, where the first commit names it TextureKeys.icons): RenderPass's font does not read it.
	 */
	public static int totalUpdates;

	public AssetLoader(Archive _store, int _count, GraphicsBackend _sceneContext, StateListener2 _listener)
	{
		this.state = ExecutionMode.NONE;
		this.store = _store;
		// Readers multiply by -1597780367 to recover the value given here.
		this.count = _count * -299486575;
		this.sceneContext = _sceneContext;
		this.listener = _listener;
		this.state = ExecutionMode.ACTIVE;
	}

	@Override
	public boolean isLocked(int index)
	{
		return false;
	}

	@Override
	public boolean isEmpty()
	{
		return false;
	}

	@Override
	public byte[] readChunk(int fileId)
	{
		// Id 0 is redirected to the count; e.g. with a count of 5, readChunk(0) reads file 5,
		// while readChunk(3) reads file 3.
		if (0 == fileId)
		{
			fileId = this.count * -1597780367;
		}

		return this.store.getFileBytesSingle(fileId, 2106201583);
	}

	@Override
	public ExecutionMode modeAt(int index)
	{
		return this.state;
	}

	public boolean isValid(int index)
	{
		return false;
	}

	@Override
	public int getLength()
	{
		// getCount, readCount and readUnsigned return this same decoded count.
		return this.count * -1597780367;
	}

	@Override
	public int nextIndex(byte flag)
	{
		return 0;
	}

	@Override
	public ExecutionMode defaultMode()
	{
		return this.state;
	}

	@Override
	public ByteReader openStream(int index, int offset)
	{
		return null;
	}

	@Override
	public int getCount()
	{
		return this.count * -1597780367;
	}

	@Override
	public int getMark()
	{
		return 0;
	}

	@Override
	public void setFlag(boolean enabled, int flag)
	{
	}

	void onReset()
	{

	}

	@Override
	public void setEnabled(boolean enabled)
	{
	}

	@Override
	public void setVisible(boolean visible)
	{
	}

	@Override
	public ByteReader openBuffer(int index)
	{
		return null;
	}

	@Override
	public void writeTo(ByteReader reader)
	{
	}

	@Override
	public LevelDraw peekNext()
	{
		return LevelDraw.ONE;
	}

	@Override
	public ByteReader openChunk(int index)
	{
		return null;
	}

	@Override
	public boolean hasEntry(int index)
	{
		return true;
	}

	public boolean isClosed()
	{
		return false;
	}

	@Override
	public void setIndex(int value)
	{
		try
		{
			// Only the first transition does work, because the state has left ACTIVE after it.
			// flush, reset and clearState repeat this block without the exception wrapping.
			if (this.state == ExecutionMode.ACTIVE)
			{
				this.prepare(-2047950789);
				this.state = ExecutionMode.DEFAULT;

				if (this.listener != null)
				{
					// Reports the whole range, offset 0 through the decoded count, as complete.
					this.listener.onStart(this, 0, this.count * -1597780367, true, 1270611205);
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ti.m()");
		}
	}

	@Override
	public LevelDraw peekEntry()
	{
		return LevelDraw.ONE;
	}

	@Override
	public int getWidth()
	{
		return 0;
	}

	@Override
	public int getHeight()
	{
		return 0;
	}

	@Override
	public void flush()
	{
		if (this.state == ExecutionMode.ACTIVE)
		{
			this.prepare(-2108313608);
			this.state = ExecutionMode.DEFAULT;

			if (this.listener != null)
			{
				this.listener.onStart(this, 0, this.count * -1597780367, true, 909281208);
			}
		}

	}

	@Override
	public boolean isEnabled(int index)
	{
		return false;
	}

	@Override
	public boolean isBusy()
	{
		return false;
	}

	@Override
	public ByteReader openReader(int index)
	{
		return null;
	}

	@Override
	public byte[] readBytes(int fileId, short flag)
	{
		try
		{
			// Same id-0 redirect as readChunk; the flag argument is not read.
			if (0 == fileId)
			{
				fileId = this.count * -1597780367;
			}

			return this.store.getFileBytesSingle(fileId, 2105982715);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ti.c()");
		}
	}

	@Override
	public void readFrom(ByteReader reader)
	{
	}

	@Override
	public ExecutionMode currentMode()
	{
		return this.state;
	}

	@Override
	public boolean hasPending()
	{
		return false;
	}

	@Override
	public MoveController getBuffer()
	{
		// Each call builds a fresh controller aimed at this loader rather than reusing one.
		MoveController controller = new MoveController(this.sceneContext);
		controller.setTarget(this, 570522890);
		return controller;
	}

	@Override
	public MoveController getCursor()
	{
		MoveController controller = new MoveController(this.sceneContext);
		controller.setTarget(this, -95689418);
		return controller;
	}

	@Override
	public void reset()
	{
		if (this.state == ExecutionMode.ACTIVE)
		{
			this.prepare(-2111239486);
			this.state = ExecutionMode.DEFAULT;

			if (this.listener != null)
			{
				this.listener.onStart(this, 0, this.count * -1597780367, true, 1411379334);
			}
		}

	}

	@Override
	public ByteReader openSlot(int index)
	{
		return null;
	}

	@Override
	public void setActive(boolean active)
	{
	}

	void flush2()
	{

	}

	void prepare(int flag)
	{

	}

	@Override
	public boolean matches(int idx, int flags)
	{
		return false;
	}

	@Override
	public int readCount()
	{
		return this.count * -1597780367;
	}

	@Override
	public void loadFrom(ByteReader reader, byte flag)
	{
	}

	@Override
	public MoveController getCache()
	{
		MoveController controller = new MoveController(this.sceneContext);
		controller.setTarget(this, 755297212);
		return controller;
	}

	@Override
	public byte[] readBlock(int fileId)
	{
		if (fileId == 0)
		{
			fileId = this.count * -1597780367;
		}

		return this.store.getFileBytesSingle(fileId, 2082760202);
	}

	@Override
	public int readUnsigned(byte flag)
	{
		return this.count * -1597780367;
	}

	@Override
	public boolean isReady(byte flag)
	{
			return false;
	}

	@Override
	public int getOffset()
	{
		return 0;
	}

	@Override
	public void clearState()
	{
		if (this.state == ExecutionMode.ACTIVE)
		{
			this.prepare(-2062749476);
			this.state = ExecutionMode.DEFAULT;

			if (this.listener != null)
			{
				this.listener.onStart(this, 0, this.count * -1597780367, true, 669465514);
			}
		}

	}

	@Override
	public ExecutionMode previousMode()
	{
		return this.state;
	}

	public int getEntryCount()
	{
		return 0;
	}

	@Override
	public LevelDraw getEntry(int index)
	{
		return LevelDraw.ONE;
	}

	@Override
	public MoveController getBucket(int index)
	{
		try
		{
			MoveController controller = new MoveController(this.sceneContext);
			controller.setTarget(this, 1044473009);
			return controller;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ti.f()");
		}
	}

	@Override
	public ExecutionMode nextMode()
	{
		return this.state;
	}

	public boolean isFinished()
	{
		return false;
	}

	@Override
	public boolean isOpen()
	{
		return false;
	}

	@Override
	public int readSize(byte flag)
	{
		return 0;
	}

	@Override
	public boolean isDirty()
	{
		return true;
	}

	public boolean isLoaded(int index)
	{
		return false;
	}

	// pops a mode from the script stack and applies it when it is 1 or 2
	static final void applyModeScriptOp(ScriptState scriptState, int flag)
	{
		try
		{
			// The stack size is stored encoded, so it is lowered in encoded form and decoded to
			// index the popped slot.
			int mode = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
			// Other values are still popped but change nothing.
			if (mode >= 1 && mode <= 2)
			{
				Display.setMode(mode, -1, -1, false, 1077888581);
				return;
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ti.ahp()");
		}
	}

	// pops a component id; its upper 16 bits select the group
	static final void runComponentOp(ScriptState scriptState, short flag)
	{
		try
		{
			int componentId = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
			// The full id selects the entry and its upper half selects the group; e.g. id 327683
			// gives group 327683 >> 16 = 5.
			ComponentOps.apply(ParamUtil.lookupEntry(componentId, -9972467), ParamTypes.groups[componentId >> 16], scriptState, -1519031187);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ti.gp()");
		}
	}

	// gray (type 10) and custom gray+alpha (type 0) rasters are expanded to ARGB by hand
	public static int[] getArgbPixels(BufferedImage image, byte flag)
	{
		try
		{
			// Every other image type goes through getRGB, which converts through the image's own
			// color model.
			if (image.getType() != 10 && image.getType() != 0)
			{
				return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
			}

			// getPixels yields one int per band per pixel: one gray sample for type 10, and, as
			// the custom loop reads them, a gray then alpha pair for type 0.
			int[] raw = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
			int[] argb = new int[image.getWidth() * image.getHeight()];
			if (image.getType() == 10)
			{
				for (int i = 0; i < argb.length; i++)
				{
					// Gray g becomes opaque g,g,g: subtracting 0x01000000 sets the top byte to
					// 0xFF; e.g. g = 0x40 gives 0x00404040 - 0x01000000 = 0xFF404040.
					argb[i] = raw[i] + ((raw[i] << 16) + (raw[i] << 8)) - 16777216;
				}
			}
			else
			{
				for (int i = 0; i < argb.length; i++)
				{
					int offset = i * 2;
					// A (gray g, alpha a) pair packs as a<<24 | g<<16 | g<<8 | g; e.g. g = 0x80
					// and a = 0x7F give 0x7F808080.
					argb[i] = (raw[offset] << 8) + (raw[offset] << 16) + (raw[offset] + (raw[offset + 1] << 24));
				}
			}

			return argb;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ti.v()");
		}
	}

	/** The inventory free-space op's count: the same as countFreeSlots. */
	public static int countUnset(int containerId, boolean skip, int flag)
	{
		return countFreeSlots(containerId, skip, flag);
	}

	// empty slots (-1) plus the capacity beyond the stored ids
	public static int countFreeSlots(int containerId, boolean skip, int flag)
	{
		try
		{
			// With skip set, the result is 0 before any lookup happens.
			if (skip)
			{
				return 0;
			}

			Spans container = CollisionCache.lookupCachedEntry(containerId, skip, (byte) -121);
			if (container == null)
			{
				// With no stored container, the whole capacity (the decoded baseValue) counts as
				// free.
				return Inventories.provider.get(containerId, 1774488124).baseValue * -2032547975;
			}

			int empty = 0;
			// For example, a capacity of 28 with slotIds {4, -1, -1} gives 2 empty slots plus 28 -
			// 3 = 25 beyond the stored ids, 27 in total.
			for (int i = 0; i < container.slotIds.length; i++)
			{
				if (-1 == container.slotIds[i])
				{
					empty++;
				}
			}

			return empty + (Inventories.provider.get(containerId, 2035960097).baseValue * -2032547975 - container.slotIds.length);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ti.c()");
		}
	}

	/**
	 * The image's pixels as ARGB ints, row by row from the top left; null when there is no image.
	 * getArgbPixels copies grey samples as they are, where getRGB would brighten them.
	 */
	public static int[] toPixels(BufferedImage image, byte unused)
	{
		try
		{
			if (image == null)
			{
				return null;
			}
			return getArgbPixels(image, unused);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "AssetLoader.toPixels(" + ')');
		}
	}

	/** A single-archive source has no slot buffers, so no slot is active. */
	@Override
	public boolean isSlotActive(int index)
	{
		return false;
	}

	/** Same as getEntryCount. */
	@Override
	public int getLimit()
	{
		return this.getEntryCount();
	}

	/** Same as isValid. */
	@Override
	public boolean isMarked(int index)
	{
		return this.isValid(index);
	}

	/** Same as isClosed. */
	@Override
	public boolean isColumnCursor()
	{
		return this.isClosed();
	}

	/** Same as isFinished. */
	@Override
	public boolean isActive()
	{
		return this.isFinished();
	}
}
