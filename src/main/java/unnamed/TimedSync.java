/*
 * Mirrors a StateNode. The sync methods copy its depth, left and count fields, each scaled, into
 * localX, localY and localZ. When the source has a handle, they ask it for an orientation at the
 * view's offsets. All four sync methods run the same steps. A static logMessage adds timestamped
 * lines to ChatHistory.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;

public class TimedSync extends LinkedNode {

	int localX;
	int localY;
	int localZ;
	final ObjectDefinition3 view;
	final StateNode source;
	/**
	 * Shared by every instance as the orientation output, zeros at first. When a source has no
	 * handle, yaw and pitch take whatever the last call by any instance left here.
	 */
	static float[] tmpOffsets = new float[3];
	float pitch;
	float yaw;
	static int tickCount = 0;

	void syncFromSourceChecked(int arg) {
		try {
			this.localX = 455042355 * this.source.depth;
			this.localY = this.source.left * 1925683801;
			this.localZ = this.source.count * -1187655867;
			if(null != this.source.handle) {
				this.source.handle.computeOrientation(1652837391 * this.view.offsetX, this.view.offsetY * -1239261193, -801102761 * this.view.offsetZ, tmpOffsets);
			}

			// Element 0 becomes yaw and element 2 becomes pitch; element 1 is not read.
			this.yaw = tmpOffsets[0];
			this.pitch = tmpOffsets[2];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agz.m(" + ')');
		}
	}

	void syncFromSource() {
		this.localX = 455042355 * this.source.depth;
		this.localY = this.source.left * 1925683801;
		this.localZ = this.source.count * -1187655867;
		if(null != this.source.handle) {
			this.source.handle.computeOrientation(1652837391 * this.view.offsetX, this.view.offsetY * -1239261193, -801102761 * this.view.offsetZ, tmpOffsets);
		}

		this.yaw = tmpOffsets[0];
		this.pitch = tmpOffsets[2];
	}

	void syncNow() {
		this.localX = 455042355 * this.source.depth;
		this.localY = this.source.left * 1925683801;
		this.localZ = this.source.count * -1187655867;
		if(null != this.source.handle) {
			this.source.handle.computeOrientation(1652837391 * this.view.offsetX, this.view.offsetY * -1239261193, -801102761 * this.view.offsetZ, tmpOffsets);
		}

		this.yaw = tmpOffsets[0];
		this.pitch = tmpOffsets[2];
	}

	void refreshFromSource() {
		this.localX = 455042355 * this.source.depth;
		this.localY = this.source.left * 1925683801;
		this.localZ = this.source.count * -1187655867;
		if(null != this.source.handle) {
			this.source.handle.computeOrientation(1652837391 * this.view.offsetX, this.view.offsetY * -1239261193, -801102761 * this.view.offsetZ, tmpOffsets);
		}

		this.yaw = tmpOffsets[0];
		this.pitch = tmpOffsets[2];
	}

	/**
	 * view has to be resolved before the first sync, because the sync reads its offsets.
	 */
	TimedSync(StateNode source, TimedCache cache) {
		try {
			this.source = source;
			this.view = this.source.lookupKey(-1248467251);
			this.syncFromSourceChecked(-428014094);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agz.<init>(" + ')');
		}
	}

	/**
	 * Splits message on newlines and adds each part at lines[0] with an hh:mm:ss stamp taken from
	 * MonotonicClock.nextMonotonicTime. Later parts therefore land above earlier ones: "a\nb"
	 * leaves "ts: b" in lines[0] and "ts: a" in lines[1]. When outputStream is set, each line is
	 * also written to it in CP-1252, and write errors are ignored.
	 */
	public static void logMessage(String message, int arg) {
		try {
			if(ChatHistory.lines == null) {
				ChatHistory.initialize(-1657435124);
			}

			client.calendar.setTime(new Date(MonotonicClock.nextMonotonicTime((byte) -121)));
			// In java.util.Calendar, fields 11, 12 and 13 are hour of day, minute and second. Each
			// is printed as two digits, so 9:05:07 becomes "09:05:07".
			int hour = client.calendar.get(11);
			int minute = client.calendar.get(12);
			int second = client.calendar.get(13);
			String timestamp = Integer.toString(hour / 10) + hour % 10 + ":" + minute / 10 + minute % 10 + ":" + second / 10 + second % 10;
			String[] parts = AsyncLoader.splitString(message, '\n', (byte) 16);

			for(int i = 0; i < parts.length; ++i) {
				// shift older lines down to make room at the top
				for(int line = ChatHistory.lineCount * 37409063; line > 0; --line) {
					ChatHistory.lines[line] = ChatHistory.lines[line - 1];
				}

				ChatHistory.lines[0] = timestamp + ": " + parts[i];
				if(ChatHistory.outputStream != null) {
					try {
						ChatHistory.outputStream.write(CacheManager.encodeCp1252(ChatHistory.lines[0] + "\n", (byte) -37));
					} catch (IOException ignored) {
					}
				}

				// lineCount grows only while it is below lines.length - 1, which keeps the shift
				// loop's write to lines[lineCount] in bounds. A positive scrollOffset is updated
				// in the same step.
				if(ChatHistory.lineCount * 37409063 < ChatHistory.lines.length - 1) {
					ChatHistory.lineCount -= 1623355753;
					if(ChatHistory.scrollOffset * 1848669485 > 0) {
						ChatHistory.scrollOffset -= 237591899;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agz.j(" + ')');
		}
	}
}
