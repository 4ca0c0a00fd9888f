/*
 * Exception type that also holds a static helper for drawing a LocType's map-scene sprite at a
 * screen point.
 */
package unnamed;

public class SpriteDrawException extends Exception {
	SpriteDrawException() {
	}

	static void drawSprite(GfxContext glslntexture, LocType entityConfig, int rotation, int x, int y, byte b) {
		try {
			ClientSettings spriteConfig = (ConfigDefinition2.spriteHelper
					.get(-256093079 * entityConfig.mapSceneId, (byte) 24));
			// Stored ids are scaled by a multiplier; an id of -1 after scaling means there is no
			// sprite, so nothing is drawn.
			if (spriteConfig.spriteId * -1263800339 != -1) {
				// Adds the call's rotation to the type's own rotation and masks the sum to 0..3,
				// so 3 + 2 gives 1; without rotateMapScene the orientation is 0.
				int orientation;
				if (entityConfig.rotateMapScene)
					orientation = rotation + entityConfig.mapSceneRotation * 1129947169 & 0x3;
				else
					orientation = 0;
				Sprite2 sprite = spriteConfig.getSprite(glslntexture, orientation, entityConfig.flipMapScene, -1985182006);
				if (null == sprite)
					return;
				int tileWidth = entityConfig.sizeX * 83282381;
				int tileHeight = entityConfig.sizeY * -1977136591;
				// odd orientations swap the footprint's width and height
				if ((orientation & 0x1) == 1) {
					tileWidth = entityConfig.sizeY * -1977136591;
					tileHeight = entityConfig.sizeX * 83282381;
				}
				int width = sprite.getWidth();
				int height = sprite.getHeight();
				// Stretch sets the size to 4 pixels per footprint tile, so a 2 by 3 footprint
				// draws at 8 by 12.
				if (spriteConfig.stretch) {
					width = 4 * tileWidth;
					height = tileHeight * 4;
				}
				// The top edge is raised 4 pixels for each tile of height beyond the first, for
				// example 8 pixels for a height of 3.
				if (0 != spriteConfig.tintColor * 1918058161)
					sprite.drawTinted(x, y - 4 * (tileHeight - 1), width, height, 0,
							-16777216 | spriteConfig.tintColor * 1918058161, 1);
				else
					sprite.draw(x, y - (tileHeight - 1) * 4, width, height);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajx.i(" + ')'));
		}
	}
}
