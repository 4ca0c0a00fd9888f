/*
 * Pairs a Lighting object built from an actor with three int slots and an effect id, and hosts
 * static script operations. Two of them pass the primary or secondary widget reference to a
 * handler, one sends a parsed number to the server, one triggers a request, and one draws a
 * palette block as a grid.
 */
package unnamed;

public class PixelRenderer {
	public final Lighting renderer;
	public int primaryValue;
	public int secondaryValue = 0;
	public int tertiaryValue = 0;

	public int effectId = 1292355483;

	PixelRenderer(Actor2 actor) {
		try {
			this.renderer = new ComponentDecoder(actor, false);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.<init>(" + ')');
		}
	}

	static final void runInitInterfaceOp(ScriptState state, int dummy) {
		try {
			// useSecondary picks which widget reference the operation acts on.
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			DrawMode.initInterfaceState(ref.entity, ref.context, state, -1023296934);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.he(" + ')');
		}
	}

	static final void runFlushArchiveOp(ScriptState state, int dummy) {
		try {
			FlagSettings.sendRequest(-1466785895);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.ahe(" + ')');
		}
	}

	static final void sendStringIntPacket(ScriptState state, int dummy) {
		try {
			// Pops one string off the object stack; text that fails the chat check sends 0 instead
			// of a parsed value.
			String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			int value = 0;
			if (TileGrid.isValidChatText(text, (byte) -14)) {
				value = SwitchState.parseDecimal(text, (byte) 8);
			}
			SpriteBatch packet = Mode2.createScriptBuffer(PacketType.SEND_INT, client.serverConnection.cipher,
					(byte) -128);
			packet.buffer.putIntBE(value, -803111394);
			client.serverConnection.enqueue(packet, 514902777);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.tm(" + ')');
		}
	}

	static final void runApplyPositionOp(ScriptState state, byte dummy) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ComponentDef.applyPosition(ref.entity, ref.context, state, 1876530447);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.ds(" + ')');
		}
	}

	static void drawTileShading(GfxContext graphics, int x, int y, EntityState component, int paletteBlock,
			int dummy) {
		try {
			int row = 7;

			// Draws an 8 x 128 grid of palette colours scaled to the component's size
			while (true) {
				while (row >= 0) {
					for (int column = 127; column >= 0; --column) {
						// The index packs the column into bits 0 to 6, the row into bits 7 to 9,
						// and the low six bits of paletteBlock from bit 10, so each block covers
						// 1024 entries. Block 2, row 1, column 5 gives 2048 + 128 + 5 = 2181.
						int paletteIndex = column & 127 | (row & 7) << 7 | (paletteBlock & 0x3F) << 10;
						RenderState.update(false, true, -1990678980);
						int color = ColorUtil.argbPalette[paletteIndex];
						SceneHelper2.clearSelectedStates(false, true, (byte) 0);
						int drawX = x + (column * (175886675 * component.width) >> 7);
						// Rows are drawn bottom-up, with row 7 at offset 0, the top. Cells are one
						// pixel larger than their step, so neighbouring cells overlap and leave no
						// gaps.
						int drawY = y + ((7 - row) * (component.height * 1183602217) >> 3);
						int cellWidth = 1 + (component.width * 175886675 >> 7);
						int cellHeight = 1 + (component.height * 1183602217 >> 3);
						graphics.drawPolygon(drawX, drawY, cellWidth, cellHeight, -16777216 | color, 0);
					}
					--row;
				}
				return;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.f(" + ')');
		}
	}
}
