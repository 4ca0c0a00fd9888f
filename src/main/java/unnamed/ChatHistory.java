package unnamed;

import java.io.FileOutputStream;
import java.net.Socket;

/**
 * State of the developer console: its output lines (newest first), the input line and its cursor,
 * scrolling, the fade-in of the panel, a script of lines run from a file with pauses between them
 * and the file the output is copied to. Int and long fields are kept multiplied by constants.
 */
public class ChatHistory {
    /**
     * The value list DefinitionParser looks its discarded kind-1 byte up in: ScriptOps'
     * (OverlayRenderer.defaultModes), the uncalled list of the same shape. The value is not kept.
     */
    static ScriptOps[] getValues(int guard) {
        return OverlayRenderer.defaultModes(guard);
    }

    /** Output lines, newest at index 0; entered commands carry a "--> " prefix. Null until initialize. */
    static String[] lines;
    /** How many entries of lines are in use. */
    static int lineCount;
    static int scrollOffset;
    /** Height of one console line in pixels. */
    static int lineHeight;
    /** Height of the input area at the bottom of the console. */
    static int inputRows;
    /** Counts up while the console fades in; also the alpha of its background. */
    static int idleTicks;
    /** The line being typed, and the cursor position in it. */
    static String input = "";
    static int cursor;
    /** 1-based index among the entered commands of the one recalled into the input, or 0. */
    static int historyIndex;
    static boolean needsRedraw;
    /** Lines of a script being run, the index of the next line (-1 when none) and when to go on. */
    static String[] scriptLines;
    static int scriptIndex = -1739828651;
    static long pauseUntil;
    /** Where console output is copied, if anywhere. */
    static FileOutputStream outputStream;
    static Socket socket;

    /** Creates the empty console the first time it is needed. */
    static void initialize(int guard) {
        try {
            lines = new String[100];
            for (int i = 0; i < lines.length; i++) {
                lines[i] = "";
            }
            lineCount = 0;
            // 12 pixels a line (LoginHandler.drawChatOverlay's example: a track of 330, 29 lines shown), and 24 for the input area.
            lineHeight = 12 * -1934557033;
            inputRows = 24 * -279317561;
            scrollOffset = 0;
            historyIndex = 0;
            // The input line is kept: submitConsoleInput logs it, which may create the console, before running it.
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ChatHistory.initialize(" + ')');
        }
    }

    /**
     * Writes the target of a component action: the component id (x, group << 16 | child, so four
     * bytes), then the item id (passed as componentId) and the slot (y).
     */
    static void writeTarget(SpriteBatch packet, int x, int y, int componentId, int guard) {
        try {
            packet.buffer.putInt(x, 1049366823);
            packet.buffer.putShort(componentId, -1138993427);
            packet.buffer.putShort(y, -1138993427);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ChatHistory.writeTarget(" + ')');
        }
    }
}
