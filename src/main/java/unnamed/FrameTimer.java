/*
 * Abstract clock that paces frames. create builds a SampleClock, or a FallbackClock if that fails,
 * and sleepUntil and adjustFor sleep for the delay readClock reports before passing the deadline
 * to waitFor. The class also holds unrelated static helpers: one reads an int list from a
 * ByteReader, one closes the right-click menu, and the rest run script operations on a
 * ScriptState's int stack. Each helper that catches a RuntimeException rethrows it through
 * ExceptionWrapper with a tag naming the method.
 */
package unnamed;

import java.util.Arrays;

public abstract class FrameTimer {

	abstract long readTicks();

	abstract int elapsedTicks(long since);

	abstract long readMillis();

	abstract int elapsedSince(long since);

	abstract long readNanos();

	abstract long readDrift();

	static World clockSource;

	/**
	 * Sleeps only when readClock reports a positive delay, then returns whatever waitFor yields
	 * for the argument.
	 */
	final int sleepUntil(long l) {
		try {
			long delay = readClock(1962368935);
			if (delay > 0L)
				Base64Util.sleep(delay);
			return waitFor(l);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pa.f(").append(')').toString());
		}
	}

	abstract long readClock(int i);

	abstract int waitFor(long l);

	/**
	 * Catching Throwable rather than Exception means errors raised while building SampleClock, not
	 * just exceptions, also fall back to FallbackClock.
	 */
	public static FrameTimer create() {
		try {
			return new SampleClock();
		} catch (Throwable throwable) {
			return new FallbackClock();
		}
	}

	abstract void setPeriod(int i);

	abstract void stopTimer();

	abstract long readMicros(int i);

	abstract long readOffset();

	FrameTimer() {
		try {
			/* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pa.<init>(").append(')').toString());
		}
	}

	/**
	 * Same steps as sleepUntil, but a runtime failure propagates unwrapped.
	 */
	final int adjustFor(long l) {
		long delay = readClock(1796160995);
		if (delay > 0L)
			Base64Util.sleep(delay);
		return waitFor(l);
	}

	/** Lets the clock catch up to its pending deadline, as after a long load. */
	final void clear(int guard) {
		setPeriod(guard);
	}

	abstract void tick();

	abstract void resetTimer();

	/**
	 * Reads a count, then that many ints, into a ConditionList. A count of zero gives an empty
	 * list; a negative count makes the array allocation throw, and that is rethrown wrapped.
	 */
	public static ConditionList readIntArray(ByteReader reader, int twicesize) {
		try {
			int count = reader.readIntSigned((byte) 14);
			int[] is = new int[count];
			for (int index = 0; index < count; index++)
				is[index] = reader.readIntSigned((byte) -7);
			return new ConditionList(is);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pa.x(").append(')').toString());
		}
	}

	public static void reset(byte byte0) {
		try {
			// Releases the interface, clears the sub-menu flag, passes the menu's x, y, width and
			// height to markOverlappingRects, then drops both default entries. processClick calls
			// this after handling a click inside the open menu.
			BinaryFlagState.releaseInterface((byte) 127);
			ClientState.subMenuOpen = false;
			Widget.markOverlappingRects(MenuState.menuX * -1325080681, -814605395 * ObjectRegistry2.pendingCount, -728050777 * EntryRegistry.counter, MenuSize.menuHeight * 757565797, -337857261);
			MessageHolder.primaryEntry = null;
			MenuShortcuts.secondaryEntry = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pa.i(").append(')').toString());
		}
	}

	static final void pushSnapshot(ScriptState state, int i) {
		try {
			// Pops an id, looks up its EntityState and pushes the state's scaled originX into the
			// slot just freed, so the stack depth ends unchanged.
			EntityState entitystate = ParamUtil.lookup(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 7786802);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -855465653 * entitystate.originX;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pa.sn(").append(')').toString());
		}
	}

	static final void popFrame(ScriptState state, int i) {
		try {
			// Only adjusts the stack size; no slot is read or written.
			state.intStackSize -= -1498538047;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pa.ue(").append(')').toString());
		}
	}

	static final void setCursorLimits(ScriptState state, int i) {
		try {
			// Pops four values, read at offsets 0 to 3 as min X, max X, min Y and max Y. Example:
			// 0, 100, 50, 20 gives min X 1 (a non-positive minimum becomes 1), max X 100, min Y 50
			// and max Y 50 (raised to the minimum). A non-positive maximum becomes 32767, and
			// values above that wrap in the short cast.
			state.intStackSize -= 1378149940;
			client.cursorMinX = (short) state.intStack[state.intStackSize * -1503809211];
			if (client.cursorMinX <= 0)
				client.cursorMinX = (short) 1;
			client.cursorMaxX = (short) state.intStack[state.intStackSize * -1503809211 + 1];
			if (client.cursorMaxX <= 0)
				client.cursorMaxX = (short) 32767;
			else if (client.cursorMaxX < client.cursorMinX)
				client.cursorMaxX = client.cursorMinX;
			client.cursorMinY = (short) state.intStack[state.intStackSize * -1503809211 + 2];
			if (client.cursorMinY <= 0)
				client.cursorMinY = (short) 1;
			client.cursorMaxY = (short) state.intStack[3 + -1503809211 * state.intStackSize];
			if (client.cursorMaxY <= 0)
				client.cursorMaxY = (short) 32767;
			else if (client.cursorMaxY < client.cursorMinY)
				client.cursorMaxY = client.cursorMinY;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pa.aps(").append(')').toString());
		}
	}

	public static void fillValues(Actor2 info, int value, int param, int i) {
		try {
			// All four slots get value, so 7 gives {7, 7, 7, 7}, before the array and param go to
			// updateTargetPath.
			int[] array = new int[4];
			Arrays.fill(array, 0, array.length, value);
			Transform.updateTargetPath(info, array, param, false, 371776442);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pa.hv(").append(')').toString());
		}
	}

	/** Frames drawn in the last second (client.fps, read as fps * -2121045417). */
	static int getFps(int guard) {
		return client.fps * -2121045417;
	}
}
