package unnamed;

/**
 * The fixed-function state of the graphics device: whether the current texture stage is enabled,
 * the texture bound to it and the stage in use, as the materials set them; and the palette from
 * 16-bit colour to blue-green-red that the colour tables build.
 */
public class GraphicsDevice {
	/** A frame image kept by the world map; its reset (CollisionCache.resetWorldState) drops it. */
	public static Sprite2 cachedFrame;

	/** 65536 entries, each holding blue in its high byte and red in its low byte. */
	public static int[] bgrPalette;

	static boolean enabled;
	static Texture texture;
	static int textureSlot;

	GraphicsDevice() {
	}

	/** Enables or disables the current texture stage. */
	static void setEnabled(boolean on) {
		enabled = on;
	}

	/** Binds a texture to the current texture stage. */
	static void setTexture(Texture item) {
		texture = item;
	}

	/** Selects the texture stage the following calls apply to. */
	static void setTextureSlot(int slot) {
		textureSlot = slot;
	}

	/** The markup tag that starts text of the given colour. */
	static String colorTag(int color, byte guard) {
		return MarkupTags.hexColorTag(color);
	}
}
