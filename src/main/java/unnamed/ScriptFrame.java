/*
 * Holds a label and tooltip pair read from a BufferReader, along with static script-stack
 * handlers. These handlers move the shared camera to a popped coordinate, push placeholder values,
 * blend colours and set a widget's text arguments.
 */
package unnamed;

public class ScriptFrame {

	public String tooltip;
	public String label;

	/**
	 * The camera of mode 4 in CircularList.renderWorld (where modes 2 and 3 place the orbit camera
	 * through AbstractRenderer2.computeCameraOffset with the view height in the same slot): the
	 * eased move to the next mode, ScriptContext.updateCameraSmoothing, the one uncalled routine of
	 * this shape (an int passed on as that view size, and a byte).
	 */
	static final void drawLayer(int viewSize, byte guard) {
		ScriptContext.updateCameraSmoothing(viewSize, guard);
	}


	/**
	 * Reads label before tooltip, so the buffer must hold the strings in that order; loadStrings
	 * and loadStringsAlt read them the same way without the wrapping.
	 */
	void readFieldsWithIndex(BufferReader buffer, int check) {
		try {
			this.label = buffer.readString(10479713);
			this.tooltip = buffer.readString(1963411948);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fa.m(").append(')').toString());
		}
	}

	void loadStrings(BufferReader modeBuffer) {
		this.label = modeBuffer.readString(1788835846);
		this.tooltip = modeBuffer.readString(644136917);
	}

	ScriptFrame() {
	}

	void loadStringsAlt(BufferReader modeBuffer) {
		this.label = modeBuffer.readString(-58984633);
		this.tooltip = modeBuffer.readString(316141206);
	}

	public static void setCurrentSession(Archive session, byte check) {
		try {
			ModelData2.archive = session;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fa.m(").append(')').toString());
		}
	}

	/**
	 * After the stack size is lowered, the three ints starting at the new size are read in order
	 * as the coordinate's components. The Coordinate is released once moveTo returns.
	 */
	static final void runScriptAction(ScriptState state, byte check) throws ScriptExecutionException, SpriteDrawException {
		try {
			state.intStackSize -= -40129369;
			Coordinate position = Coordinate.create(state.intStack[-1503809211 * state.intStackSize], state.intStack[1 + state.intStackSize * -1503809211], state.intStack[2 + -1503809211 * state.intStackSize]);
			ScriptOps.sharedCache.moveTo(position, (byte)57);
			position.release();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fa.aky(").append(')').toString());
		}
	}

	/**
	 * The stack size is lowered first and then -1 is pushed twice, so the two top slots end as -1.
	 */
	static final void clearTwoSlots(ScriptState state, int check) {
		try {
			state.intStackSize -= -1458408678;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fa.afn(").append(')').toString());
		}
	}

	/**
	 * The foreground's top byte is the alpha. Red and blue are multiplied together under the
	 * 0xff00ff mask and green separately, so no channel carries into the next, and >>> 8 divides
	 * by 256. An opaque blue 0xFF0000FF over white gives 255 * 255 >> 8 = 254, so the result is
	 * 0x0000FE, with a zero top byte.
	 */
	public static int alphaBlend(int background, int foreground, byte check) {
		try {
			int alpha = foreground >>> 24;
			int inverseAlpha = 255 - alpha;
			foreground = (foreground & 16711935) * alpha & -16711936 | (foreground & '\uff00') * alpha & 16711680;
			background = (background & 16711935) * inverseAlpha & -16711936 | (background & '\uff00') * inverseAlpha & 16711680;
			return background + foreground >>> 8;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fa.n(").append(')').toString());
		}
	}

	/**
	 * Pops a string from the object stack. When readIntArrayOperand finds an int array for it, the
	 * last character is dropped before buildArgs turns the text into the widget's argument
	 * objects, and the widget is then marked loaded.
	 */
	static final void applyTextSetting(EntityState widget, ScriptContext context, ScriptState state, byte check) {
		try {
			String text = (String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			int[] operand = SurfaceCache.readIntArrayOperand(text, state, 1861747204);
			if(operand != null) {
				text = text.substring(0, text.length() - 1);
			}

			widget.extraObjectsG = HandlerFactory.buildArgs(text, state, (byte)3);
			widget.isLoaded = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fa.nq(").append(')').toString());
		}
	}

	/**
	 * Only lowers the int stack size; the popped value is never read.
	 */
	static final void popStackFrame(ScriptState state, int check) {
		try {
			state.intStackSize -= 1418279309;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fa.aw(").append(')').toString());
		}
	}
}
