/*
 * Opens a URL connection with a 10000 ms connect timeout and a 60000 ms read timeout, then wraps
 * the result in a StreamBuffer2 along with the owning request queue, callback and URL. A failed
 * connect is not thrown. Instead it stores a value derived from MonotonicClock.nextMonotonicTime
 * in the queue's lastRequestTime and passes a null stream, so the buffer sees the failure. call
 * lets the opener run as a Callable; openStream and openStreamCopy repeat the same steps without
 * the exception wrapping. Static script handlers for a time step, an array lookup and keyframe
 * camera interpolation live here too.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class UrlOpener
implements Callable {

	/**
	 * Passed unchanged to each buffer built, so it receives the result whether or not the connect
	 * succeeded.
	 */
	ResourceHandle callback;

	final HttpRequestQueue requestQueue;
	URL url;

	@Override
	public Object call() throws Exception {
		try {
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(60000);
			// Only an IOException from connect() is caught; one thrown later by getInputStream
			// still propagates to the caller.
			boolean connected = true;
			try {
				connection.connect();
			} catch (IOException e) {
				// The time is recorded on the shared queue before the null stream is handed over,
				// so the queue can see when the last attempt failed.
				this.requestQueue.lastRequestTime = MonotonicClock.nextMonotonicTime((byte) -39) * -8835034722053503767L;
				connected = false;
			}
			return new StreamBuffer2(requestQueue, connected ? connection.getInputStream() : null, callback, url);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nf.call(" + ')');
		}
	}

	public Object openStream() throws Exception {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(60000);
		boolean connected = true;
		try {
			connection.connect();
		} catch (IOException e) {
			// Same failure handling as call: the queue's time is updated and a null stream is
			// passed instead of an exception.
			this.requestQueue.lastRequestTime = MonotonicClock.nextMonotonicTime((byte) -73) * -8835034722053503767L;
			connected = false;
		}
		return new StreamBuffer2(requestQueue, connected ? connection.getInputStream() : null, callback, url);
	}

	UrlOpener(HttpRequestQueue requestQueue, URL url, ResourceHandle callback) {
		try {
			this.requestQueue = requestQueue;
			this.url = url;
			this.callback = callback;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nf.<init>(" + ')');
		}
	}

	public Object openStreamCopy() throws Exception {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(60000);
		boolean connected = true;
		try {
			connection.connect();
		} catch (IOException e) {
			// Same failure handling as call and openStream.
			this.requestQueue.lastRequestTime = MonotonicClock.nextMonotonicTime((byte) -5) * -8835034722053503767L;
			connected = false;
		}
		return new StreamBuffer2(requestQueue, connected ? connection.getInputStream() : null, callback, url);
	}

	static final void applyTimeStep(ScriptState state, int dummy) throws SpriteDrawException {
		try {
			// Pops an int and passes it divided by 1000 as a float; for example, 250 becomes 0.25.
			ScriptOps.sharedCache.setTimeStep(state.intStack[(state.intStackSize -= 1418279309) * -1503809211] / 1000.0F, -1436578962);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nf.als(" + ')');
		}
	}

	static final void pushArrayElement(ScriptState state, int dummy) {
		try {
			// Pops an index and pushes the packedFlags entry at it, leaving the stack size
			// unchanged; an index outside the array throws and is wrapped.
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.activeScript.packedFlags[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nf.zz(" + ')');
		}
	}

	public static final void updateCamera(byte dummy) {
		try {
			// Runs only when neither keyframe set index is -1.
			if (-1 != client.camKeyA * -250680699 && client.camKeyB * -151565457 != -1) {
				// Blend speed is interpolated between cameraViewZ and cameraViewW by the current
				// blend over 65536; for example, Z 100 and W 300 at blend 32768 give 100 +
				// (200*32768 >> 16) = 200.
				int speed = -1640696879 * client.cameraViewZ + ((-1670271463 * client.cameraViewW - -1640696879 * client.cameraViewZ) * (client.camBlend * 767331999) >> 16);
				client.camBlend += speed * 748096863;
				// On reaching 65535 the blend is reset, and camFlag is raised only on the first
				// tick that reaches the end; later ticks at the end leave it false.
				if (767331999 * client.camBlend >= 65535) {
					client.camBlend = -523767135;
					if (!client.camWasAtEnd) {
						client.camFlag = true;
					} else {
						client.camFlag = false;
					}

					client.camWasAtEnd = true;
				} else {
					client.camFlag = false;
					client.camWasAtEnd = false;
				}

				float progress = 767331999 * client.camBlend / 65535.0F;
				float[] position = new float[3];
				int row = client.cameraViewX * 15715338;

				// Cubic interpolation along the position keyframes
				for (int axis = 0; axis < 3; ++axis) {
					// Uses four consecutive keyframe rows from row. At progress 0 the result
					// equals row's value and at progress 1 it equals row+2's value, while row+1
					// and row+3 shape the curve in between.
					int p0 = 3 * client.camKeyframes[-250680699 * client.camKeyA][row][axis];
					int p1 = client.camKeyframes[client.camKeyA * -250680699][1 + row][axis] * 3;
					int p2 = (client.camKeyframes[client.camKeyA * -250680699][2 + row][axis] - (client.camKeyframes[client.camKeyA * -250680699][3 + row][axis] - client.camKeyframes[client.camKeyA * -250680699][2 + row][axis])) * 3;
					int start = client.camKeyframes[client.camKeyA * -250680699][row][axis];
					position[axis] = (p1 - p0 + progress * (p0 - 2 * p1 + p2 + progress * (p1 + (client.camKeyframes[client.camKeyA * -250680699][2 + row][axis] - start) - p2))) * progress + start;
				}

				Coordinate2 base = client.worldMap.getBaseCoordinate(1877690028);
				// Position x and z are made relative to the world map base tile; y is used as is.
				Transition.cycleCounter = (1565832009 * ((int) position[0] - base.tileX * 1735481856));
				CameraPosY.cameraY = ((int) position[1] * -752945043);
				CameraPosZ.cameraZ = 1906820629 * (-base.tileY * 1535489536 + (int) position[2]);
				float[] lookAt = new float[3];
				int targetRow = client.cameraClipY * 679386954;

				// Cubic interpolation along the look-at keyframes
				for (int axis = 0; axis < 3; ++axis) {
					// Same curve as the position loop but over the look-at set, so at progress 0
					// and 1 it passes through targetRow and targetRow+2.
					int p0 = client.camKeyframes[client.camKeyB * -151565457][targetRow][axis] * 3;
					int p1 = client.camKeyframes[-151565457 * client.camKeyB][1 + targetRow][axis] * 3;
					int p2 = 3 * (client.camKeyframes[client.camKeyB * -151565457][2 + targetRow][axis] - (client.camKeyframes[client.camKeyB * -151565457][3 + targetRow][axis] - client.camKeyframes[client.camKeyB * -151565457][2 + targetRow][axis]));
					int start = client.camKeyframes[client.camKeyB * -151565457][targetRow][axis];
					lookAt[axis] = (p1 - p0 + progress * (p0 - 2 * p1 + p2 + progress * (client.camKeyframes[-151565457 * client.camKeyB][2 + targetRow][axis] - start + p1 - p2))) * progress + start;
				}

				float deltaX = lookAt[0] - position[0];
				float deltaY = -1.0F * (lookAt[1] - position[1]);
				float deltaZ = lookAt[2] - position[2];
				// Pitch comes from the vertical difference over horizontal distance and yaw from x
				// over z; both are converted from radians into the 0..16383 table range and
				// masked.
				LinkedNode.nodeCount = ((int) (Math.atan2(deltaY, Math.sqrt(deltaZ * deltaZ + deltaX * deltaX)) * 2607.5945876176133D) & 16383) * -1063411227;
				CameraYaw.cameraYaw = ((int) (-Math.atan2(deltaX, deltaZ) * 2607.5945876176133D) & 16383) * 323994097;
				// Column 3 of the position keyframes is blended linearly from row to row+2 by the
				// blend value, not along the cubic curve.
				PacketCodec.sessionCounter = -452952607 * (client.camKeyframes[-250680699 * client.camKeyA][row][3] + (client.camBlend * 767331999 * (client.camKeyframes[client.camKeyA * -250680699][2 + row][3] - client.camKeyframes[-250680699 * client.camKeyA][row][3]) >> 16));
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nf.gr(" + ')');
		}
	}
}
