/*
 * Draws one news entry as a boxed panel of three wrapped text blocks, and ties its readiness to
 * whether the NewsLoader source has loaded. The ComponentDef layout supplies the position, size,
 * colours and entry id. Each draw method fetches the entry by that id and draws nothing when it is
 * absent. Otherwise it stacks the name, a separator, the label and the description, advancing y by
 * the line count each text block reports. The file also holds static helpers that decode a
 * settings archive, push values onto the script int stack, and look up an entry's neighbour in the
 * spawn queue.
 */
package unnamed;

public class PanelRenderer implements PlayerController {

	/**
	 * id selects the entry, width and height bound the box, and flagEnabled adds both the border
	 * rectangle and the separator line.
	 */
	final ComponentDef layout;
	final NewsLoader source;

	@Override
	public boolean isPending() {
		// All five readiness methods return source.ensureLoaded and differ only in the byte they
		// pass.
		return this.source.ensureLoaded((byte) -99);
	}

	@Override
	public void sendPrimary(boolean flag) {
		// A null entry, for example for an id the source does not hold, leaves the frame
		// untouched.
		NamedRef entry = this.source.getEntryAt(this.layout.id * 147860619, 458046968);
		if(null != entry) {
			// x is the layout's own offset plus typeRef's resolution of the box width against the
			// canvas width; y does the same with kindRef and the box height.
			int x = 1595163083 * this.layout.flags + this.layout.typeRef.resolve(-437710795 * this.layout.width, 2114981537 * client.canvasWidth, -357101715);
			int y = -636905007 * this.layout.offsetY + this.layout.kindRef.resolve(-1123397227 * this.layout.height, client.canvasHeight * 1024892161, -512538518);
			if(this.layout.flagEnabled) {
				Category.chatLoader.drawRect(x, y, -437710795 * this.layout.width, this.layout.height * -1123397227, 274441981 * this.layout.borderColor, 0);
			}

			// The block's return value times 12 moves y down. Example: with y at 100, a two-line
			// name gives 124, and the gap gives 132, where the separator sits, then 133. A
			// one-line label reaches 145, and the gap brings the description's start to 150.
			y += this.drawCenteredText(Utf8Codec.helper, entry.name, x, y, 5, (byte) 16) * 12;
			y += 8;
			if(this.layout.flagEnabled) {
				// The separator runs from x to x + width - 1, so it stays inside the rectangle
				// drawn above.
				Category.chatLoader.drawLine(x, y, x + -437710795 * this.layout.width - 1, y, this.layout.borderColor * 274441981, 0);
			}

			++y;
			y += this.drawCenteredText(Utf8Codec.helper, entry.label, x, y, 5, (byte) 16) * 12;
			y += 5;
			y += this.drawCenteredText(Utf8Codec.helper, entry.description, x, y, 5, (byte) 16) * 12;
		}

	}

	@Override
	public boolean isAvailableAt(int token) {
		try {
			return this.source.ensureLoaded((byte) 3);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hf.d(").append(')').toString());
		}
	}

	/**
	 * Nothing is prepared here, and reloadModel is empty. The renderer relies on the source being
	 * loaded.
	 */
	@Override
	public void loadModel(int token) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hf.m(").append(')').toString());
		}
	}

	/**
	 * Insets the text by padding on the left and top, and shrinks the area by twice padding on
	 * each axis; with width 200, height 60 and padding 5, the block is 190 by 50 at (x+5, y+5).
	 * Returns drawTextBlock's result, which the draw methods scale by 12.
	 */
	int drawCenteredText(RenderPass renderer, String text, int x, int y, int padding, byte token) {
		try {
			return renderer.drawTextBlock(text, x + padding, y + padding, -437710795 * this.layout.width - 2 * padding, -1123397227 * this.layout.height - padding * 2, this.layout.textColor * 433005841, this.layout.textShadow * 86739219, 0, 0, 0, null, null, null, 0, 0, 1316363666);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hf.j(").append(')').toString());
		}
	}

	/**
	 * Same drawing sequence as sendPrimary, applyState and sendSecondary. Keep all four in step.
	 */
	@Override
	public void sendTertiary(boolean flag) {
		NamedRef entry = this.source.getEntryAt(147860619 * this.layout.id, -1069609553);
		if(null != entry) {
			int x = 1595163083 * this.layout.flags + this.layout.typeRef.resolve(-437710795 * this.layout.width, client.canvasWidth * 2114981537, -175782377);
			int y = -636905007 * this.layout.offsetY + this.layout.kindRef.resolve(-1123397227 * this.layout.height, client.canvasHeight * 1024892161, 1526265410);
			if(this.layout.flagEnabled) {
				Category.chatLoader.drawRect(x, y, -437710795 * this.layout.width, this.layout.height * -1123397227, 274441981 * this.layout.borderColor, 0);
			}

			y += this.drawCenteredText(Utf8Codec.helper, entry.name, x, y, 5, (byte) 16) * 12;
			y += 8;
			if(this.layout.flagEnabled) {
				Category.chatLoader.drawLine(x, y, x + -437710795 * this.layout.width - 1, y, this.layout.borderColor * 274441981, 0);
			}

			++y;
			y += this.drawCenteredText(Utf8Codec.helper, entry.label, x, y, 5, (byte) 16) * 12;
			y += 5;
			y += this.drawCenteredText(Utf8Codec.helper, entry.description, x, y, 5, (byte) 16) * 12;
		}

	}

	PanelRenderer(NewsLoader source, ComponentDef layout) {
		try {
			this.layout = layout;
			this.source = source;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hf.<init>(").append(')').toString());
		}
	}

	@Override
	public void applyState(boolean flag, int token) {
		try {
			// Of the four copies of the drawing sequence, only this one wraps its failures through
			// ExceptionWrapper.
			NamedRef entry = this.source.getEntryAt(147860619 * this.layout.id, -795864763);
			if(null != entry) {
				int x = 1595163083 * this.layout.flags + this.layout.typeRef.resolve(-437710795 * this.layout.width, client.canvasWidth * 2114981537, 693255053);
				int y = -636905007 * this.layout.offsetY + this.layout.kindRef.resolve(-1123397227 * this.layout.height, client.canvasHeight * 1024892161, -167309256);
				if(this.layout.flagEnabled) {
					Category.chatLoader.drawRect(x, y, -437710795 * this.layout.width, this.layout.height * -1123397227, 274441981 * this.layout.borderColor, 0);
				}

				y += this.drawCenteredText(Utf8Codec.helper, entry.name, x, y, 5, (byte) 16) * 12;
				y += 8;
				if(this.layout.flagEnabled) {
					Category.chatLoader.drawLine(x, y, x + -437710795 * this.layout.width - 1, y, this.layout.borderColor * 274441981, 0);
				}

				++y;
				y += this.drawCenteredText(Utf8Codec.helper, entry.label, x, y, 5, (byte) 16) * 12;
				y += 5;
				y += this.drawCenteredText(Utf8Codec.helper, entry.description, x, y, 5, (byte) 16) * 12;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hf.f(").append(')').toString());
		}

	}

	@Override
	public void reloadModel() {
	}

	/**
	 * drawShadowText, drawOutlineText and drawPlainText pass the same geometry and colours as
	 * drawCenteredText, and differ from it only in the final int argument to drawTextBlock.
	 */
	int drawShadowText(RenderPass renderer, String text, int x, int y, int padding) {
		return renderer.drawTextBlock(text, x + padding, y + padding, this.layout.width * -437710795 - 2 * padding, this.layout.height * -1123397227 - 2 * padding, this.layout.textColor * 433005841, this.layout.textShadow * 86739219, 0, 0, 0, null, null, null, 0, 0, 2081485421);
	}

	int drawOutlineText(RenderPass renderer, String text, int x, int y, int padding) {
		return renderer.drawTextBlock(text, x + padding, y + padding, -437710795 * this.layout.width - 2 * padding, this.layout.height * -1123397227 - padding * 2, this.layout.textColor * 433005841, this.layout.textShadow * 86739219, 0, 0, 0, null, null, null, 0, 0, 957385878);
	}

	int drawPlainText(RenderPass renderer, String text, int x, int y, int padding) {
		return renderer.drawTextBlock(text, padding + x, y + padding, -437710795 * this.layout.width - 2 * padding, -1123397227 * this.layout.height - padding * 2, this.layout.textColor * 433005841, this.layout.textShadow * 86739219, 0, 0, 0, null, null, null, 0, 0, 1431408064);
	}

	@Override
	public boolean isSyncing() {
		return this.source.ensureLoaded((byte) 19);
	}

	@Override
	public boolean isAvailable() {
		return this.source.ensureLoaded((byte) -14);
	}

	@Override
	public boolean isLoaded() {
		return this.source.ensureLoaded((byte) 0);
	}

	@Override
	public void sendSecondary(boolean flag) {
		NamedRef entry = this.source.getEntryAt(147860619 * this.layout.id, -1930818949);
		if(null != entry) {
			int x = 1595163083 * this.layout.flags + this.layout.typeRef.resolve(-437710795 * this.layout.width, client.canvasWidth * 2114981537, -408517083);
			int y = -636905007 * this.layout.offsetY + this.layout.kindRef.resolve(-1123397227 * this.layout.height, client.canvasHeight * 1024892161, 50943540);
			if(this.layout.flagEnabled) {
				Category.chatLoader.drawRect(x, y, -437710795 * this.layout.width, this.layout.height * -1123397227, 274441981 * this.layout.borderColor, 0);
			}

			y += this.drawCenteredText(Utf8Codec.helper, entry.name, x, y, 5, (byte) 16) * 12;
			y += 8;
			if(this.layout.flagEnabled) {
				Category.chatLoader.drawLine(x, y, x + -437710795 * this.layout.width - 1, y, this.layout.borderColor * 274441981, 0);
			}

			++y;
			y += this.drawCenteredText(Utf8Codec.helper, entry.label, x, y, 5, (byte) 16) * 12;
			y += 5;
			y += this.drawCenteredText(Utf8Codec.helper, entry.description, x, y, 5, (byte) 16) * 12;
		}

	}

	public static boolean decodeArchive(byte[] buffer, byte version) {
		try {
			ByteReader buf = new ByteReader(buffer);
			// The first byte must be 2; any other value returns false with nothing further read or
			// applied.
			int format = buf.readUnsignedByte((byte) 20);
			if(2 != format) {
				return false;
			} else {
				// A second byte of 1 means tables follow, and any other value goes straight to the
				// widget settings; for example, a buffer starting 2, 0 reads no tables.
				boolean hasTables = 1 == buf.readUnsignedByte((byte) -41);
				if(hasTables) {
					GraphicsBackend.decodeTables(buf, -1491867250);
				}

				// Runs for every format-2 buffer after any tables, so in the stream the tables
				// always come before the widget settings.
				Layout.readWidgetSettings(buf, 272953176);
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hf.f(").append(')').toString());
		}
	}

	static final void pushObjectField(ScriptState state, byte token) {
		try {
			// Pops an id and pushes the component's parent (layer) id into the same slot, so stack depth
			// is unchanged.
			EntityState entity = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 811311328);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.parentId * -1865964795;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hf.ro(").append(')').toString());
		}
	}

	static final void pushFlagState(ScriptState state, int token) {
		try {
			// Pushes 1 when flag 81 of the shared queue is set and 0 otherwise, growing the stack
			// by one either way.
			if(GameConstants.sharedQueue.isFlagSet(81, 1754626239)) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hf.afx(").append(')').toString());
		}

	}

	public static int findParentIndex(int id, int token) {
		try {
			// Returns -1 when no entry has this key. Otherwise the result comes from the entry
			// just before it in the queue: -1 if that neighbour is the queue sentinel, so the
			// entry is first, or else the neighbour's timeout read through its constant.
			SpawnEntry entry = (SpawnEntry)SpawnTables.entries.findKeyed(id);
			if(null == entry) {
				return -1;
			} else {
				return SpawnTables.queue.sentinel == entry.previous ? -1 : ((SpawnEntry)entry.previous).timeout * -1096547349;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("hf.r(").append(')').toString());
		}
	}
}
