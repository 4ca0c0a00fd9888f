/*
 * Walks a circular list whose sentinel marks both its start and its end: the cursor begins at
 * sentinel.next and stops on returning to the sentinel. nextNode is the node the next call hands
 * out, and lastReturned is the node removal will unlink; lastReturned is cleared after each
 * removal or rewind. Several methods repeat next, hasNext and remove without the exception
 * wrapping. Static helpers step the client state after a failure, post a request and read a long
 * from the reply, and push a cache-membership flag onto a script stack.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

public class LinkedListIterator implements Iterator {

	BaseResource nextNode;
	/**
	 * Null before any next call, after a removal, after a rewind, and after next reaches the
	 * sentinel.
	 */
	BaseResource lastReturned;
	CircularList list;
	static int counter = 0;

	public LinkedListIterator(CircularList list) {
		try {
			this.lastReturned = null;
			this.list = list;
			this.nextNode = ((BaseResource) this.list.sentinel).next;
			this.lastReturned = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.<init>(" + ')');
		}
	}

	/**
	 * Rewinds to the node after the sentinel and forgets lastReturned, so a removal cannot unlink
	 * a node from the earlier pass.
	 */
	void resetCursor(int guard) {
		try {
			this.nextNode = ((BaseResource) this.list.sentinel).next;
			this.lastReturned = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.c(" + ')');
		}
	}

	void resetCursorNoCheck() {
		this.nextNode = ((BaseResource) this.list.sentinel).next;
		this.lastReturned = null;
	}

	/**
	 * Returns null for an empty list, because there sentinel.next is the sentinel itself.
	 */
	public BaseResource firstNode() {
		this.resetCursor(-1673371540);
		return (BaseResource) this.next();
	}

	public BaseResource nextNodeTyped(byte guard) {
		try {
			this.resetCursor(-1753270683);
			return (BaseResource) this.next();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.n(" + ')');
		}
	}

	public BaseResource restartNext() {
		this.resetCursor(-1574565748);
		return (BaseResource) this.next();
	}

	@Override
	public boolean hasNext() {
		try {
			return this.list.sentinel != this.nextNode;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.hasNext(" + ')');
		}
	}

	@Override
	public Object next() {
		try {
			BaseResource node = this.nextNode;
			// Reaching the sentinel returns null instead of throwing NoSuchElementException, and
			// it also sets lastReturned to null.
			if (this.list.sentinel == node) {
				node = this.nextNode = null;
			} else {
				// The cursor moves past the node before returning it, so unlinking that node
				// through remove leaves nextNode valid.
				this.nextNode = node.next;
			}
			this.lastReturned = node;
			return node;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.next(" + ')');
		}
	}

	@Override
	public void remove() {
		try {
			// A removal needs a preceding next that returned a node, and clearing lastReturned
			// afterwards makes a second removal throw.
			if (this.lastReturned == null) {
				throw new IllegalStateException();
			} else {
				this.lastReturned.unlink(-1982190101);
				this.lastReturned = null;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.remove(" + ')');
		}
	}

	/**
	 * Runs the same steps as next, but without wrapping exceptions.
	 */
	public Object advanceRaw() {
		BaseResource node = this.nextNode;
		if (this.list.sentinel == node) {
			node = this.nextNode = null;
		} else {
			this.nextNode = node.next;
		}
		this.lastReturned = node;
		return node;
	}

	public boolean hasMoreNodes() {
		return this.list.sentinel != this.nextNode;
	}

	public boolean hasMoreNodesAlt() {
		return this.list.sentinel != this.nextNode;
	}

	public void removeCurrent() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			this.lastReturned.unlink(-1531098906);
			this.lastReturned = null;
		}
	}

	public void discardCurrent() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			this.lastReturned.unlink(-1474714592);
			this.lastReturned = null;
		}
	}

	/**
	 * Maps the current game state, read through a multiplier, to a new client state. If
	 * ShapeSolver.isSpecialType holds, the new state is 11 with no current target or 14 with one.
	 * States 11 and 4 become 10, state 12 also becomes 10, and any other state is left unchanged.
	 * For example, state 4 becomes 10.
	 */
	static void updateMenuState(int guard) {
		try {
			if (ShapeSolver.isSpecialType(462140083 * client.gameState, (byte) 0)) {
				if (client.session.getCurrentTarget(-782351100) == null) {
					MapIndex.setClientState(11, (byte) -14);
				} else {
					MapIndex.setClientState(14, (byte) -6);
				}
			} else if (462140083 * client.gameState != 11
					&& 4 != 462140083 * client.gameState) {
				if (12 == 462140083 * client.gameState) {
					MapIndex.setClientState(10, (byte) -6);
				}
			} else {
				MapIndex.setClientState(10, (byte) -50);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.y(" + ')');
		}
	}

	/**
	 * A failed login steps the client state back with updateMenuState. A failed reconnect (game state 15,
	 * ObjectNode2.scriptReconnect) has lost the session and logs out as the game tick's timeout does
	 * (updateMenuState has no step for 15).
	 */
	static void onLoginFailed(int guard) {
		if (15 == 462140083 * client.gameState) {
			Opcodes.logout(false, (byte) 0);
			return;
		}
		updateMenuState(guard);
	}

	/**
	 * POSTs "data1=req" with a 5000 ms connect timeout and reads the reply into a 1000-byte
	 * buffer. At end of stream it returns a long read from the start of the reply. Any exception,
	 * or a reply that fills all 1000 bytes, yields 0.
	 */
	public static long postLoginRequest(int guard) {
		try {
			try {
				URLConnection connection = new URL(
						UrlBuilder.buildUrl("services", false, (short) 11495)
								+ "m=accountappeal/login.ws").openConnection();
				connection.setRequestProperty("connection", "close");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setConnectTimeout(5000);
				try (OutputStreamWriter writer = new OutputStreamWriter(
						connection.getOutputStream())) {
					writer.write("data1=req");
					writer.flush();
				}
				try (InputStream input = connection.getInputStream()) {
					ByteReader reader = new ByteReader(new byte[1000]);
					// read until end of stream; a full buffer counts as failure
					do {
						int read = input.read(reader.data,
								1474630517 * reader.position, 1000
										- reader.position * 1474630517);
						if (read == -1) {
							// Resetting position lets readLongAlt read from the first received
							// byte.
							reader.position = 0;
							return reader.readLongAlt(-1130154783);
						}
						// position is stored in scaled form, as the multiplier in the read call
						// shows, so the byte count is added scaled too.
						reader.position += -956111651 * read;
					} while (reader.position * 1474630517 < 1000);
					return 0L;
				}
			} catch (Exception ex) {
				return 0L;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.m(" + ')');
		}
	}

	public static void sendEvent(int value, int guard) {
		try {
			// Looks up the interned entry for kind 21 and the given key, then cancels it.
			ModelCache2.getInterned(21, (long) value).cancel(-1367924939);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.ah(" + ')');
		}
	}

	/**
	 * Pops an id and pushes 1 if modelCache holds a node keyed by it, or 0 when there is no node
	 * or no cache. The net stack size is unchanged.
	 */
	static final void pushComponentExists(ScriptState state, int guard) {
		try {
			// The stack size is lowered before indexing, so the read hits the old top, and the
			// later push raises it again and writes at size minus 1.
			int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			if (null != CollisionCache.modelCache) {
				LinkedNode node = CollisionCache.modelCache.findKeyed(id);
				state.intStack[(state.intStackSize += 1418279309) * -1503809211
						- 1] = node != null ? 1 : 0;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211
						- 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wz.ahf(" + ')');
		}
	}
}
