package unnamed;

/**
 * The characters that the one-byte text encoding carries in its 128..159 range (the same table as
 * Shared.HIGH_CHARS), and the graphics context that LandscapeDecoder.releaseSceneResource closes.
 */
public class CharsetTable {
	static final char[] chars = Shared.HIGH_CHARS;
	static GfxContext instance;
}
