/*
 * Groups coordinate rotation helpers with two client tasks: draining queued input events and
 * flushing an interned message. Each rotation method masks rotation to 0 to 3, so -1 becomes 3. It
 * then maps a coordinate within an 8-tile range of 0 to 7 or a range of 0 to 4095, and the sized
 * variants also account for an object's footprint. The class is never instantiated, since its
 * constructor always throws.
 */
package unnamed;

import java.awt.Point;

public class TileRotation {

	TileRotation() throws Throwable {
		try {
			// Error is not a RuntimeException, so it passes the catch unwrapped.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nu.<init>(" + ')');
		}
	}

	static void processHoverQueue(int unused) {
		try {
			// The queue stays locked while it is drained, and the screen origin is taken once,
			// before the first event.
			synchronized (EventQueue.queue) {
				Point screenOrigin;
				if (ActionTextResolver.canvas.isShowing()) {
					screenOrigin = ActionTextResolver.canvas.getLocationOnScreen();
				} else {
					screenOrigin = null;
				}

				while (true) {
					PooledInputEvent event = (PooledInputEvent) EventQueue.queue.poll();
					if (null == event) {
						return;
					}

					// When the canvas is hidden or PlayerInfo.visible is false, an event gets
					// setMode and is not forwarded, because the loop moves straight on to the next
					// event.
					if (null == screenOrigin || !ActionTextResolver.canvas.isShowing() || !PlayerInfo.visible) {
						event.setMode(1451598545);
					} else {
						event.offsetPosition(screenOrigin, -1531382942);
						// After the shift by the screen origin, an event is dropped when
						// isValidType is true or either position value falls outside 0 up to the
						// view width or height.
						if (event.isValidType((byte) 14) || event.getStatus(-1386556939) >= UiConstants.viewWidth * 1924549259
								|| event.getValueAt(426717285) >= 1638701253 * ClientState.viewHeight
								|| event.getStatus(637953108) < 0 || event.getValueAt(-2058704226) < 0) {
							continue;
						}

						int index = event.getIndex((byte) 37);
						// index comes from getIndex(37), but the -1 test uses getIndex(5). An
						// event that fails both tests is dropped.
						if (event.getIndex((byte) 5) == -1) {
							EventQueue.sink.push(event, 72949573);
						} else if (CharUtil.isValid(index, 19933800)) {
							EventQueue.sink.enqueue(event, (byte) -126);
						}
						continue;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nu.x(" + ')');
		}
	}

	public static int rotateAnchorX(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
		if ((objectRotation & 1) == 1) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}

		// The sizes are swapped first when objectRotation is odd. With rotation 1, x 2 and sizeX
		// 3, the result is 7 - 2 - 2 = 3. rotateFootprintX, rotateOriginX and rotateSpanX compute
		// the same result.
		rotation &= 3;
		return rotation == 0 ? y : (1 == rotation ? 7 - x - (sizeX - 1) : (2 == rotation ? 7 - y - (sizeY - 1) : x));
	}

	public static int rotateFootprintX(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
		if ((objectRotation & 1) == 1) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}

		rotation &= 3;
		return 0 == rotation ? y : (1 == rotation ? 7 - x - (sizeX - 1) : (2 == rotation ? 7 - y - (sizeY - 1) : x));
	}

	public static int rotateFootprintY(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
		if (1 == (objectRotation & 1)) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}

		rotation &= 3;
		// Unlike the X variants, rotation 0 returns x and rotation 1 returns y unchanged. With
		// rotation 3, y 1 and sizeY 2, the result is 7 - 1 - 1 = 5.
		return 0 == rotation ? x : (1 == rotation ? y : (2 == rotation ? 7 - x - (sizeX - 1) : 7 - y - (sizeY - 1)));
	}

	public static int rotateOriginX(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
		if ((objectRotation & 1) == 1) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}

		rotation &= 3;
		return rotation == 0 ? y : (1 == rotation ? 7 - x - (sizeX - 1) : (2 == rotation ? 7 - y - (sizeY - 1) : x));
	}

	public static int rotateSpanX(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
		if ((objectRotation & 1) == 1) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}

		rotation &= 3;
		return rotation == 0 ? y : (1 == rotation ? 7 - x - (sizeX - 1) : (2 == rotation ? 7 - y - (sizeY - 1) : x));
	}

	public static int rotateTileX(int x, int y, int rotation) {
		rotation &= 3;
		return 0 == rotation ? x : (1 == rotation ? y : (2 == rotation ? 7 - x : 7 - y));
	}

	public static int rotateTileY(int x, int y, int rotation) {
		rotation &= 3;
		return rotation == 0 ? y : (1 == rotation ? 7 - x : (2 == rotation ? 7 - y : x));
	}

	public static int rotateTileZ(int x, int y, int rotation) {
		rotation &= 3;
		return 0 == rotation ? y : (1 == rotation ? 7 - x : (2 == rotation ? 7 - y : x));
	}

	public static int rotateWorldX(int x, int y, int rotation) {
		rotation &= 3;
		return 0 == rotation ? x : (1 == rotation ? y : (2 == rotation ? 4095 - x : 4095 - y));
	}

	public static int rotateWorldY(int x, int y, int rotation) {
		rotation &= 3;
		// Uses the same mapping over 0 to 4095, so rotateWorldY(100, 200, 1) returns 4095 - 100 =
		// 3995. rotateWorldZ gives identical results.
		return 0 == rotation ? y : (1 == rotation ? 4095 - x : (2 == rotation ? 4095 - y : x));
	}

	public static int rotateWorldZ(int x, int y, int rotation) {
		rotation &= 3;
		return 0 == rotation ? y : (1 == rotation ? 4095 - x : (2 == rotation ? 4095 - y : x));
	}

	static void flushPendingRequests(int unused) {
		try {
			Message message = ModelCache2.getInterned(14, 0L);
			message.flush(-1503211254);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nu.ab(" + ')');
		}
	}
}
