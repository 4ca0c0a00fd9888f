/*
 * Tracks a buffer alongside a voice channel, a ready flag, a state and a mode. Its three reset
 * methods do the same thing: they release the buffer only when it is set and not ready, then
 * restore state and mode to the values the constructor gives. Static helpers sit alongside: script
 * ops, a string hash, a sprite draw, a type test and a batch factory.
 */
package unnamed;

public class TaskHandle {

	final VoiceChannel voiceChannel;
	boolean ready;
	int state;
	ByteReader buffer;
	int mode;

	TaskHandle(VoiceChannel voiceChannel, ByteReader buffer, boolean ready) {
		try {
			this.voiceChannel = voiceChannel;
			this.buffer = buffer;
			this.ready = ready;
			this.state = 370707291;
			this.mode = -1873248447;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "od.<init>(" + ')');
		}
	}

	void reset(int check) {
		try {
			// A ready buffer is left unreleased, and the buffer field itself is kept in both
			// cases.
			if (this.buffer != null && !this.ready) {
				this.buffer.release(1865366800);
			}

			// Afterward, state and mode match a freshly built handle.
			this.state = 370707291;
			this.mode = -1873248447;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "od.m(" + ')');
		}
	}

	void releaseBuffer() {
		if (this.buffer != null && !this.ready) {
			this.buffer.release(1610528865);
		}

		this.state = 370707291;
		this.mode = -1873248447;
	}

	void flushBuffer() {
		if (this.buffer != null && !this.ready) {
			this.buffer.release(1738610906);
		}

		this.state = 370707291;
		this.mode = -1873248447;
	}

	static final void handleScriptOp(ScriptState script, int check) {
		try {
			// For example, id 327683 is 0x50003, so it uses group 5.
			int componentId = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			// the upper 16 bits select the group, the full id the entry
			NpcSpawnInfo.runComponentOp(ParamUtil.lookupEntry(componentId, -4530809), ParamTypes.groups[componentId >> 16], script, (byte) -14);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "od.jn(" + ')');
		}
	}

	static final void pushEntityValue(ScriptState script, byte check) {
		try {
			int index = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			// Same guard as the friend-name op: the world is given only when the list check passes
			// and the index is below the friend count, otherwise 0.
			if (client.listState * -532278969 == 2 && index < -1988782395 * client.friendCount) {
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = client.friends[index].world * 998459181;
			} else {
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "od.xn(" + ')');
		}
	}

	public static int hashString(CharSequence sequence, int check) {
		try {
			int length = sequence.length();
			int hash = 0;

			for (int index = 0; index < length; ++index) {
				// (hash << 5) - hash is hash times 31, so each step is hash * 31 + code, wrapping
				// on overflow. "ab" gives 97 * 31 + 98 = 3105, and an empty sequence gives 0.
				hash = (hash << 5) - hash + SortOrder.charToCp1252(sequence.charAt(index), 2095928216);
			}

			return hash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "od.v(" + ')');
		}
	}

	static final void drawSprite(ScriptState script, byte check) {
		try {
			// Reads four ints. The third is passed near the end of the draw call rather than with
			// the first, second and fourth, so argument order matters when changing this.
			script.intStackSize -= 1378149940;
			int first = script.intStack[script.intStackSize * -1503809211];
			int second = script.intStack[script.intStackSize * -1503809211 + 1];
			int third = script.intStack[2 + -1503809211 * script.intStackSize];
			int fourth = script.intStack[3 + script.intStackSize * -1503809211];
			WidgetRenderer.widgetTree.draw(DrawContext.current, first, second, fourth, SceneLayer.typeOne.withFlag(531047761), MarkerType.KIND_FOURTH, 0.0F, 0.0F, null, 0, 256, third, -948889625);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "od.tj(" + ')');
		}
	}

	static boolean isSpecialType(int type, byte check) {
		try {
			// True for exactly 7, 10, 14 and 19.
			return 10 == type || 14 == type || 7 == type || 19 == type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "od.ex(" + ')');
		}
	}

	public static SpriteBatch createBuffer(int check) {
		try {
			// Clears location and size and sets a new BitBuffer, so nothing left in the batch's
			// old fields carries over.
			SpriteBatch batch = CameraUtil.obtainBatch(-1694562477);
			batch.location = null;
			batch.size = 0;
			batch.buffer = new BitBuffer(5000);
			return batch;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "od.d(" + ')');
		}
	}
}
