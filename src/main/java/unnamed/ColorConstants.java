package unnamed;

/**
 * The texture shading modes a texture source builds pixels with (see ClipRegion): SHADE for the
 * usual locs, SHADE_ALT for those drawn in the ADVANCED render mode (SpriteGroup).
 */
public class ColorConstants {

	static final ClipRegion SHADE = new ClipRegion(0);
	static final ClipRegion SHADE_ALT = new ClipRegion(1);
}
