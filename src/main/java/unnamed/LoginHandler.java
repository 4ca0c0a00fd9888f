/*
 * LoginHandler is a DefinitionProvider that always reports KIND_NINE and holds one sessionId, read
 * as a nullable smart value by decode or decodeAlt. Its static helpers are separate.
 * drawChatOverlay paints a 350-pixel console panel: a scrollbar, history lines split into columns,
 * and a masked input line with a blinking cursor. createHandshake fills a packet with four
 * SecureRandom keys and random padding, RSA-encrypts it with LoginRsaKey, appends it to the batch
 * buffer and returns the keys.
 */
package unnamed;

import java.security.SecureRandom;

public class LoginHandler implements DefinitionProvider {
	public static int instanceCount;
	public final int sessionId;
	/**
	 * decode and decodeAlt differ only in the guard value passed to readSmartNullable.
	 */
	public static LoginHandler decode(ByteReader reader) {
		int value = reader.readSmartNullable(1384957339);
		return new LoginHandler(value);
	}
	static void drawChatOverlay(GfxContext gfx, int flags) {
		try {
			gfx.fillRect(0, 0, UiConstants.viewWidth * 1924549259, 350);
			// The idle-tick value is shifted into the top byte, above the 24-bit colour.
			gfx.drawPolygon(0, 0, UiConstants.viewWidth * 1924549259, 350, -1776244113 * ChatHistory.idleTicks << 24 | 3355511, 1); // purple
			// number of lines that fit in the overlay
			int visibleLines = 350 / (-973963481 * ChatHistory.lineHeight);
			// scrollbar handle
			int line;
			int trackHeight;
			int handleHeight;
			if (37409063 * ChatHistory.lineCount > 0) {
				trackHeight = 346 - ChatHistory.lineHeight * -973963481 - 4;
				// With a line height of 14, visibleLines is 25 and trackHeight is 328. One line
				// gives a full-height handle of 328; 51 lines give 328*25/75 = 109.
				handleHeight = trackHeight * visibleLines / (visibleLines + 37409063 * ChatHistory.lineCount - 1);
				// scroll position
				int scrollOffset = 4;
				// The guard avoids dividing by zero when only one line exists. When scrollOffset
				// is 0 the handle sits at the bottom (4 + 219 = 223 in the example above), and
				// when it is lineCount - 1 the handle sits at the top (4).
				if (37409063 * ChatHistory.lineCount > 1) {
					scrollOffset += (trackHeight - handleHeight) * (37409063 * ChatHistory.lineCount - 1 - ChatHistory.scrollOffset * 1848669485) / (37409063 * ChatHistory.lineCount - 1);
				}
				gfx.drawPolygon(UiConstants.viewWidth * 1924549259 - 16, scrollOffset, 12, handleHeight, ChatHistory.idleTicks * -1776244113 << 24 | 3355511, 2); // scrollbar handle
				// visible messages, each split into columns
				for (line = ChatHistory.scrollOffset * 1848669485; line < ChatHistory.scrollOffset * 1848669485 + visibleLines; line++) {
					// Slots past the last stored line are skipped, so a short history leaves the
					// upper rows empty.
					if (line <= ChatHistory.lineCount * 37409063 - 1) {
						String[] columns = AsyncLoader.splitString(ChatHistory.lines[line], '\b', (byte) 16);
						// Each line is split on backspace characters into equal columns across the
						// width, less 8 pixels of left margin and 16 for the scrollbar.
						int columnWidth = (1924549259 * UiConstants.viewWidth - 8 - 16) / columns.length;
						for (int splitLine = 0; splitLine < columns.length; splitLine++) {
							int xPos = splitLine * columnWidth + 8;
							gfx.fillRect(xPos, 0, xPos + columnWidth - 8, 350);
							// The line at scrollOffset is drawn lowest, and each later index is
							// drawn one lineHeight higher.
							Fonts.debugFont.drawString(ArchiveLoader2.maskPassword(columns[splitLine], -1418147089), xPos, 350 - ChatHistory.inputRows * 1797643767 - 2 - Fonts.metrics.descent * 1205895535 - ChatHistory.lineHeight * -973963481 * (line - ChatHistory.scrollOffset * 1848669485), -1, -16777216, -28449970);
						}
					}
				}
			}
			Fonts.debugFont.drawString("806 1", UiConstants.viewWidth * 1924549259 - 25, 330, -1, -16777216, -1422609209);
			gfx.fillRect(0, 0, UiConstants.viewWidth * 1924549259, 350);
			// message area border
			gfx.drawBox(0, 350 - ChatHistory.inputRows * 1797643767, 1924549259 * UiConstants.viewWidth, -1, 2094673314);
			// message input field
			Utf8Codec.helper.drawText("--> " + ArchiveLoader2.maskPassword(ChatHistory.input, -1418147089), 10, 350 - Fonts.metrics.descent * 1205895535 - 1, -1, -16777216, -619385534);
			if (PlayerInfo.chatInputOpen) {
				// blinking cursor
				int cursorColor = -1;
				// The cursor colour alternates each 30 cycles: 0xFFFFFF when cycle % 30 is 16 to
				// 29, and -1 otherwise.
				if (client.cycle % 30 > 15) {
					cursorColor = 16777215;
				}
				// cursor must not exceed the length of the masked text, or substring throws.
				gfx.drawVerticalLine(10 + Fonts.metrics.measureText("--> " + ArchiveLoader2.maskPassword(ChatHistory.input, -1418147089).substring(0, 936192739 * ChatHistory.cursor), -803288041), 350 - 1205895535 * Fonts.metrics.descent - 11, 12, cursorColor, -576372263);
			}
			gfx.reset();
			CommandHandlers.onStartup((byte) -86);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ks.i(" + ')');
		}
	}
	/**
	 * getVariant and getPrimary return the same KIND_NINE.
	 */
	@Override
	public ScriptOpcode getVariant(byte dummy) {
		try {
			return ScriptOpcode.KIND_NINE;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ks.f(" + ')');
		}
	}
	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_NINE;
	}

	LoginHandler(int sessionId) {
		try {
			this.sessionId = sessionId * 1669651785;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ks.<init>(" + ')');
		}
	}
	public static LoginHandler decodeAlt(ByteReader reader) {
		int value = reader.readSmartNullable(-202007482);
		return new LoginHandler(value);
	}
	/**
	 * Passes a fixed value of 200000 to buildScriptState along with the event.
	 */
	public static void applyDefaultLimit(ScriptEvent group, byte dummy) {
		try {
			Helpers.buildScriptState(group, 200000, -579101380);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ks.d(" + ')');
		}
	}
        static int[] createHandshake(SpriteBatch batch, int flags) {
                try {
                        ByteReader packet = new ByteReader(518);
                        SecureRandom random = new SecureRandom();
                        // session keys
                        int[] keys = new int[4];
                        // Each key is drawn from SecureRandom in the range 0 to 99999998. The
                        // padding that follows uses Math.random instead.
                        for (int i = 0; i < 4; i++) {
                                keys[i] = random.nextInt(99999999);
                        }
                        packet.putByte(10, (byte) -107);
                        packet.putIntBE(keys[0], 1195774869);
                        packet.putIntBE(keys[1], 521892542);
                        packet.putIntBE(keys[2], 1298772784);
                        packet.putIntBE(keys[3], -1592246160);
                        for (int i = 0; i < 10; i++) {
                                packet.putIntBE((int) (Math.random() * 9.9999999E7), 912369718);
                        }
                        packet.putShortLE((int) (Math.random() * 9.9999999E7), -1642785236);
                        // Encryption comes before the copy, so the packet.position read next is
                        // taken after rsaEncrypt.
                        packet.rsaEncrypt(LoginRsaKey.exponent, LoginRsaKey.modulus, (byte) -27);
                        batch.buffer.putBytes(packet.data, 0, packet.position * 1474630517, (byte) 64);
                        // The keys are returned so the caller holds the same values that were
                        // written into the encrypted block.
                        return keys;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrapException(e, "ks.b(" + ')');
                }
        }

        /** Runs the script of a component event (target mode enter, use on a component): as ScriptRunner.run. */
        static void flush(ScriptEvent event, byte guard) {
                ScriptRunner.run(event, guard);
        }
}
