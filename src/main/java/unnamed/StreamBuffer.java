/*
 * Holds one archive entry's bytes, fetched lazily from an Archive, and a growing list of
 * ByteReader blocks kept in a shared ObjectCache under the entry id. The state starts ACTIVE
 * (pending). flush, clearState, reset and setIndex poll the loader until bytes arrive, then switch
 * to DEFAULT and notify the listener through onStart. The block methods all lock on the store and
 * reach the list through getBlockList, which creates it on first use. Appends add the block's
 * length to a running total that storeBlocks checks against the cache capacity. Going over that
 * capacity turns off the block list for good. The complete flag blocks further appends, and most
 * accessors call the listener's onAttach first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StreamBuffer implements Streamable {

	/**
	 * The shared cache is also the lock for every block-list access. When it is null, all block
	 * methods return empty results.
	 */
	ObjectCache	store;
	/**
	 * Stays null while the entry is pending, so the length getters report 0 until a load succeeds.
	 */
	byte[] data;
	int	id;
	Archive	      loader;
	StateListener2 listener;
	ExecutionMode state;
	/**
	 * When set, appending another block throws.
	 */
	boolean complete;
	/**
	 * The running total of appended blocks, checked against the store capacity; it is reset to 0
	 * when the total overflows.
	 */
	int totalBytes;
	GraphicsBackend context;
	/**
	 * Starts true only when a store exists. storeBlocks sets it false on overflow, and nothing
	 * here sets it back.
	 */
	boolean	available;

	@Override
	public MoveController getCache() {
		// Each call builds a new MoveController over the graphics context, targeted at this entry.
		MoveController request = new MoveController(this.context);
		request.setTarget(this, 1630823156);
		return request;
	}

	@Override
	public int getCount() {
		// Returns the entry id given to the constructor; readUnsigned, readCount and getLength do
		// the same.
		return -776645125 * this.id;
	}

	@Override
	public MoveController getBucket(int unused) {
		try {
			MoveController req = new MoveController(context);
			req.setTarget(this, -1064862406);
			return req;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.f(" + ')');
		}
	}

	@Override
	public ExecutionMode modeAt(int unused) {
		try {
			return state;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.d(" + ')');
		}
	}

	@Override
	public boolean hasEntry(int unused) {
		try {
			// Always false for this type of entry.
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.k(" + ')');
		}
	}

	/**
	 * Does nothing; the load paths call it between storing data and marking it loaded (DEFAULT), so the order
	 * of those steps does not depend on it.
	 */
	void resetState(int unused) {
		try {

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.x(" + ')');
		}
	}

	@Override
	public void flush() {

		// Only a pending (ACTIVE) entry polls the loader, and a null result leaves it pending so the
		// next call retries. Once loaded (DEFAULT) it never polls again.
		if (ExecutionMode.ACTIVE == this.state) {
			// A pending entry polls the loader with its id; a null result leaves it pending for
			// the next call.
			byte[] loaded = this.loader.getFileBytesSingle(this.id * -776645125, 2138849997);
			if (null != loaded) {
				this.data = loaded;
				this.resetState(329565047);
				this.state = ExecutionMode.DEFAULT;
				if (null != this.listener) {
					this.listener.onStart(this, loaded.length, -776645125 * this.id, false, 1111447453);
				}

			}
		}
	}

	@Override
	public int nextIndex(byte unused) {
		try {
			// Returns the loaded byte length, or 0 while the entry is pending.
			return null != this.data ? this.data.length : 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.n(" + ')');
		}
	}

	@Override
	public boolean isLocked(int index) {
		// True only when the block list exists and holds a non-null element at index; no store, an
		// overflowed cache, or a short list all give false.
		if (this.store == null) {
			return false;
		} else {
			boolean present = false;
			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) 2);
				if (list != null && list.size() > index) {
					present = list.get(index) != null;
				}
			}
			return present;
		}
	}

	@Override
	public byte[] readBytes(int unused, short unusedShort) {
		try {
			if (null != this.listener) {
				// The listener is told of each read before the data is returned, even when the
				// data is still null.
				this.listener.onAttach(this, -667695900);
			}
			return this.data;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.c(" + ')');
		}
	}


	@Override
	public void loadFrom(ByteReader block, byte unused) {
		try {
			// Without a store the block is dropped silently, before the listener is notified or
			// the complete flag is checked.
			if (null == this.store) {
				return;
			}
			if (null != this.listener) {
				this.listener.onAttach(this, -444675620);
			}
			if (this.complete) {
				throw new RuntimeException("");
			} else {
				synchronized (this.store) {
					List<ByteReader> list = getBlockList((byte) 2);
					// A null list means the cache has already overflowed, so the block is dropped
					// without error.
					if (null != list) {
						list.add(block);
						// The new total is passed to storeBlocks, which re-stores the whole list
						// under that size or turns the cache off if it no longer fits.
						this.totalBytes += block.data.length * -1432455841;
						storeBlocks(list, -310958433 * this.totalBytes, -1881998978);
					}

				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.v(" + ')');
		}
	}

	@Override
	public void clearState() {

		// Same pending load as flush.
		if (ExecutionMode.ACTIVE == this.state) {
			byte[] loaded = this.loader.getFileBytesSingle(this.id * -776645125, 2034407176);
			if (null != loaded) {
				this.data = loaded;
				this.resetState(-246894358);
				this.state = ExecutionMode.DEFAULT;
				if (null != this.listener) {
					this.listener.onStart(this, loaded.length, -776645125 * this.id, false, 1146665581);
				}

			}
		}
	}

	@Override
	public boolean matches(int index, int unused) {
		try {
			if (this.store == null) {
				return false;
			} else {
				boolean present = false;
				synchronized (this.store) {
					List<ByteReader> list = getBlockList((byte) -75);
					if (list != null && list.size() > index) {
						present = list.get(index) != null;
					}
				}
				return present;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.j(" + ')');
		}
	}

	@Override
	public boolean isReady(byte unused) {
		try {
			// True while a store exists and the cache has not overflowed; isActive, hasPending,
			// isBusy and isColumnCursor return the same value.
			return null != this.store && this.available;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.i(" + ')');
		}
	}

	@Override
	public int readSize(byte unused) {
		try {
			if (this.store == null) {
				return 0;
			} else {
				// The number of stored blocks, or 0 without a store or after an overflow.
				int count = 0;
				synchronized (this.store) {
					List<ByteReader> list = getBlockList((byte) 6);
					if (list != null) {
						count = list.size();
					}
				}
				return count;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.p(" + ')');
		}
	}

	@Override
	public void setFlag(boolean complete, int unused) {
		try {
			if (this.listener != null) {
				this.listener.onAttach(this, -2011174743);
			}
			// Marks the list finished so later appends throw; setEnabled, setActive and setVisible
			// do the same.
			this.complete = complete;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.s(" + ')');
		}
	}

	@Override
	public boolean isEnabled(int unused) {
		try {
			if (this.store == null) {
				return false;
			} else {
				List<ByteReader> list = getBlockList((byte) -44);
				// An empty or missing list clears the flag, so a completion set before any block
				// arrived does not last.
				if (null == list || list.size() <= 0) {
					this.complete = false;
				}

				return this.complete;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.a(" + ')');
		}
	}

	void storeBlocks(List list, int offset, int unused) {
		try {
			if (this.store != null && list != null && offset >= 0) {
				synchronized (this.store) {
					// The old entry is removed before the size check, so on overflow the cached
					// list is gone, not just left unresized.
					this.store.removeByKey(this.id * -776645125);

					// a total beyond the cache capacity drops the cached blocks
					if (offset <= this.store.getCapacity(146257788)) {
						this.store.putWithSize(list, this.id * -776645125, offset, -596485014);
					} else {
						// Turning off availability makes getBlockList return null from then on, so
						// every later append and lookup acts as if no blocks exist.
						this.available = false;
						this.complete = false;
						this.totalBytes = 0;
					}
				}

			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.t(" + ')');
		}
	}

	@Override
	public int readUnsigned(byte unused) {
		try {
			return this.id * -776645125;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.w(" + ')');
		}
	}

	@Override
	public MoveController getBuffer() {
		MoveController request = new MoveController(this.context);
		request.setTarget(this, -793391208);
		return request;
	}

	@Override
	public MoveController getCursor() {
		MoveController request = new MoveController(this.context);
		request.setTarget(this, 92386245);
		return request;
	}

	@Override
	public LevelDraw getEntry(int unused) {
		try {
			// Always ONE; peekEntry and peekNext return the same value.
			return LevelDraw.ONE;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.o(" + ')');
		}
	}

	@Override
	public ExecutionMode previousMode() {
		return state;
	}

	@Override
	public ExecutionMode nextMode() {
		return state;
	}

	@Override
	public ExecutionMode currentMode() {
		return state;
	}

	@Override
	public ExecutionMode defaultMode() {
		return state;
	}

	@Override
	public void setEnabled(boolean complete) {
		if (this.listener != null) {
			this.listener.onAttach(this, 1313329408);
		}
		this.complete = complete;
	}


	void resetA() {

	}

	void resetB() {

	}

	void resetC() {

	}

	@Override
	public void writeTo(ByteReader block) {
		if (null == this.store) {
			return;
		}
		if (null != this.listener) {
			this.listener.onAttach(this, -564609955);
		}
		if (this.complete) {
			throw new RuntimeException("");
		} else {
			synchronized (this.store) {
				// Same append path as loadFrom, without the exception wrapping; readFrom is
				// identical.
				List<ByteReader> list = getBlockList((byte) -44);
				if (null != list) {
					list.add(block);
					this.totalBytes += block.data.length * -1432455841;
					storeBlocks(list, -310958433 * this.totalBytes, -475179140);
				}

			}
		}
	}

	@Override
	public byte[] readChunk(int unused) {
		if (null != this.listener) {
			this.listener.onAttach(this, 141625341);
		}
		return this.data;
	}

	@Override
	public LevelDraw peekEntry() {
		return LevelDraw.ONE;
	}

	@Override
	public ByteReader openStream(int index, int unused) {
		try {
			if (null == this.store) {
				return null;
			} else {
				ByteReader block = null;
				if (null != this.listener) {
					this.listener.onAttach(this, 1000940704);
				}

				synchronized (this.store) {
					List<ByteReader> list = getBlockList((byte) -60);
					// As in isLocked, a null list (entry unavailable) yields no block.
					if (list != null && list.size() > index) {
						block = list.get(index);
					}
				}

				return block;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.r(" + ')');
		}
	}

	@Override
	public int readCount() {
		return -776645125 * this.id;
	}

	@Override
	public int getLength() {
		return -776645125 * this.id;
	}

	@Override
	public void reset() {

		if (ExecutionMode.ACTIVE == this.state) {
			byte[] loaded = this.loader.getFileBytesSingle(this.id * -776645125, 2114893635);
			if (null != loaded) {
				this.data = loaded;
				this.resetState(744958020);
				this.state = ExecutionMode.DEFAULT;
				if (null != this.listener) {
					this.listener.onStart(this, loaded.length, -776645125 * this.id, false, 1421967370);
				}

			}
		}
	}

	@Override
	public void readFrom(ByteReader block) {
		if (null == this.store) {
			return;
		}
		if (null != this.listener) {
			this.listener.onAttach(this, -2040779224);
		}
		if (this.complete) {
			throw new RuntimeException("");
		} else {
			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) -4);
				if (null != list) {
					list.add(block);
					this.totalBytes += block.data.length * -1432455841;
					storeBlocks(list, -310958433 * this.totalBytes, -1364929101);
				}

			}
		}
	}

	List getBlockList(byte unused) {
		try {
			if (null != this.store && this.available) {
				List<ByteReader> list = null;

				// creates and caches an empty list on first use
				synchronized (this.store) {
					// The second availability check, made under the lock, stops a list from being
					// created after an overflow turns the cache off.
					list = (List) this.store.get(this.id * -776645125);
					if (list == null && this.available) {
						list = new ArrayList<>();
						// The new list is stored with size 0, and appends later re-store it with
						// the running total.
						this.store.putWithSize(list, -776645125 * this.id, 0, 74800755);
					}
				}

				return list;
			}
			return null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.q(" + ')');
		}
	}

	@Override
	public byte[] readBlock(int unused) {
		if (null != this.listener) {
			this.listener.onAttach(this, -311856977);
		}
		return this.data;
	}

	@Override
	public ByteReader openReader(int index) {
		if (null == this.store) {
			return null;
		} else {
			ByteReader block = null;
			if (null != this.listener) {
				this.listener.onAttach(this, 1598213783);
			}

			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) -8);
				// Returns the block at index when the list is long enough, otherwise null;
				// openSlot, openBuffer and openChunk follow the same steps.
				if (list.size() > index) {
					block = list.get(index);
				}
			}

			return block;
		}
	}

	/**
	 * The state passes through NONE to ACTIVE (pending), so a fully built entry always starts
	 * pending and the first flush (or clearState, reset, setIndex) fetches its data.
	 */
	public StreamBuffer(Archive loader, int entryId, GraphicsBackend context, StateListener2 listener, ObjectCache store) {
		try {
			this.state = ExecutionMode.NONE;
			this.loader = loader;
			id = -1702073037 * entryId;
			this.context = context;
			this.listener = listener;
			this.store = store;
			this.available = null != this.store;
			this.state = ExecutionMode.ACTIVE;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.<init>(" + ')');
		}
	}

	@Override
	public ByteReader openSlot(int index) {
		if (null == this.store) {
			return null;
		} else {
			ByteReader block = null;
			if (null != this.listener) {
				this.listener.onAttach(this, -854060138);
			}

			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) -27);
				if (list.size() > index) {
					block = list.get(index);
				}
			}

			return block;
		}
	}

	@Override
	public void setActive(boolean complete) {
		if (this.listener != null) {
			this.listener.onAttach(this, 361361715);
		}
		this.complete = complete;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}


	@Override
	public void setIndex(int unused) {
		try {
			if (this.state == ExecutionMode.ACTIVE) {
				byte[] loaded = this.loader.getFileBytesSingle(this.id * -776645125, 2039593376);
				if (null != loaded) {
					this.data = loaded;
					this.resetState(-484488721);
					this.state = ExecutionMode.DEFAULT;
					if (null != this.listener) {
						this.listener.onStart(this, loaded.length, -776645125 * this.id, false, 596479751);
					}

				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.m(" + ')');
		}
	}

	@Override
	public boolean isActive() {
		return null != this.store && this.available;
	}

	@Override
	public boolean hasPending() {
		return null != this.store && this.available;
	}

	@Override
	public boolean isBusy() {
		return null != this.store && this.available;
	}

	@Override
	public boolean isMarked(int index) {
		if (this.store == null) {
			return false;
		} else {
			boolean present = false;
			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) 4);
				if (list != null && list.size() > index) {
					present = list.get(index) != null;
				}
			}

			return present;
		}
	}

	@Override
	public int getMark() {
		if (this.store == null) {
			return 0;
		} else {
			int count = 0;
			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) -68);
				if (list != null) {
					count = list.size();
				}
			}

			return count;
		}
	}

	@Override
	public ByteReader openBuffer(int index) {
		if (null == this.store) {
			return null;
		} else {
			ByteReader block = null;
			if (null != this.listener) {
				this.listener.onAttach(this, 751786091);
			}

			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) -27);
				if (list.size() > index) {
					block = list.get(index);
				}
			}

			return block;
		}
	}

	@Override
	public int getOffset() {
		if (this.store == null) {
			return 0;
		} else {
			int count = 0;
			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) -23);
				if (list != null) {
					count = list.size();
				}
			}

			return count;
		}
	}

	@Override
	public boolean isOpen() {
		if (this.store == null) {
			return false;
		} else {
			List<ByteReader> list = getBlockList((byte) -25);
			if (null == list || list.size() <= 0) {
				this.complete = false;
			}

			return this.complete;
		}
	}

	@Override
	public ByteReader openChunk(int index) {
		if (null == this.store) {
			return null;
		} else {
			ByteReader block = null;
			if (null != this.listener) {
				this.listener.onAttach(this, -677486485);
			}

			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) -23);
				if (list.size() > index) {
					block = list.get(index);
				}
			}

			return block;
		}
	}

	@Override
	public void setVisible(boolean complete) {
		if (this.listener != null) {
			this.listener.onAttach(this, -1609111496);
		}
		this.complete = complete;
	}

	@Override
	public LevelDraw peekNext() {
		return LevelDraw.ONE;
	}

	@Override
	public boolean isDirty() {
		if (this.store == null) {
			return false;
		} else {
			List<ByteReader> list = getBlockList((byte) -108);
			if (null == list || list.size() <= 0) {
				this.complete = false;
			}

			return this.complete;
		}
	}


	/**
	 * Same store-or-overflow logic as storeBlocks, without the exception wrapping.
	 */
	void storeBlocksA(List list, int size) {
		if (this.store != null && list != null && size >= 0) {
			synchronized (this.store) {
				this.store.removeByKey(this.id * -776645125);

				if (size <= this.store.getCapacity(146257788)) {
					this.store.putWithSize(list, this.id * -776645125, size, 649300870);
				} else {
					this.available = false;
					this.complete = false;
					this.totalBytes = 0;
				}
			}

		}
	}

	void storeBlocksB(List list, int size) {
		if (this.store != null && list != null && size >= 0) {
			synchronized (this.store) {
				this.store.removeByKey(this.id * -776645125);

				if (size <= this.store.getCapacity(146257788)) {
					this.store.putWithSize(list, this.id * -776645125, size, 389484355);
				} else {
					this.available = false;
					this.complete = false;
					this.totalBytes = 0;
				}
			}

		}
	}


	@Override
	public int getLimit() {
		if (this.store == null) {
			return 0;
		} else {
			int count = 0;
			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) -127);
				if (list != null) {
					count = list.size();
				}
			}

			return count;
		}
	}

	@Override
	public boolean isSlotActive(int index) {
		if (this.store == null) {
			return false;
		} else {
			boolean present = false;
			synchronized (this.store) {
				List<ByteReader> list = getBlockList((byte) -115);
				if (list != null && list.size() > index) {
					present = list.get(index) != null;
				}
			}

			return present;
		}
	}

	@Override
	public boolean isColumnCursor() {
		return null != this.store && this.available;
	}

	@Override
	public int getWidth() {
		return null != this.data ? this.data.length : 0;
	}

	@Override
	public int getHeight() {
		return null != this.data ? this.data.length : 0;
	}





	/**
	 * useSecondary is set by executeScript for each instruction, so this picks the secondary or
	 * primary reference that the current instruction asked for.
	 */
	static final void runCallback(ScriptState state, int unused) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ScriptEvents.invoke(ref.entity, ref.context, state, -1396270217);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.jj(" + ')');
		}
	}

	static final void pushModelOption(ScriptState state, int unused) {
		try {
			EntityState entity = (state.useSecondary ? state.secondaryRef : state.primaryRef).entity;
			// Pushes the entity's item quantity when its scaled item id is not -1, and 0
			// otherwise, so exactly one value is always pushed.
			if (entity.itemId * 309417129 != -1) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 929991353 * entity.itemQuantity;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "tm.qp(" + ')');
		}
	}

}
