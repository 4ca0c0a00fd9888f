/*
 * Abstract base for nodes bound to a RenderContext, whose subclasses supply their own read, write,
 * mix and state checks. Besides context, the only state kept here is active, which isActive,
 * isEnabled and isSet all return; the other non-abstract methods are defaults of false, 1 or
 * BrushStyle.DEFAULT for subclasses to override.
 */
package unnamed;

public abstract class ChannelBase extends LinkedNode
{

	boolean active;
	/**
	 * Final and set once in the constructor, so a channel keeps the same context for its life.
	 */
	final RenderContext context;

	boolean isActive()
	{
		return active;
	}

	abstract void reset();

	abstract void seek(int start, int end);

	abstract void skip(int amount);

	abstract void flush();

	abstract boolean isEmpty();

	abstract boolean isFull();

	abstract boolean isReady();

	abstract boolean isLooping();

	abstract int getLength();

	abstract int getPosition();

	abstract boolean isClosed();

	abstract boolean hasMore();

	abstract boolean isStopped();

	abstract boolean isPaused();

	abstract boolean canWrite();

	abstract void setMode(int mode);

	abstract boolean hasData();

	abstract void mix(int offset, ChannelBuffer source, ChannelBuffer buffer);

	abstract void writeTo(int offset, ChannelBuffer source, ChannelBuffer buffer);

	abstract void readFrom(int offset, ChannelBuffer buffer, ChannelBuffer output);

	abstract void configure(int first, int second);

	abstract void transfer(int options, ChannelBuffer source, ChannelBuffer buffer);

	abstract int getCount();

	ChannelBase(RenderContext context)
	{
		this.context = context;
	}

	BrushStyle getStyle()
	{
		return BrushStyle.DEFAULT;
	}

	BrushStyle getStyleAlt()
	{
		return BrushStyle.DEFAULT;
	}

	boolean isEnabled()
	{
		return active;
	}

	boolean hasPending()
	{
		return false;
	}

	boolean isReadable()
	{
		return false;
	}

	boolean isBuffered()
	{
		return false;
	}

	boolean isLocked()
	{
		return false;
	}

	boolean isSet()
	{
		return active;
	}

	int getSize()
	{
		return 1;
	}

	int getChannels()
	{
		return 1;
	}

}
