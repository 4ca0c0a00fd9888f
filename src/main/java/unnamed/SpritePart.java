package unnamed;

/**
 * One textured sprite of a sky box (SpriteGroup), as LocTypeLoader.createEntity builds it from a
 * RecordDefinition: a texture id, a position (x, y, z) seen from the group's origin, an angular
 * size (in 1/16384 of a turn), a tint colour and a hidden flag. The group's update asks each part
 * whether it is visible for the view size (its key), sorts the visible parts by sortKey (distance
 * from the origin), lets each build its sprite (drawPart) and draws them farthest first (drawAt).
 */
public class SpritePart {
    final int textureId;
    final int x;
    final int y;
    final int z;
    final int angularSize;
    final int colour;
    final boolean hidden;
    /** Distance from the group origin, set by isVisibleAt; the group sorts on it. */
    int sortKey;
    /** Pixel size of the sprite for the last view size (isVisibleAt), 1 to 512. */
    int pixelSize;
    Sprite2 sprite;
    int spriteSize;

    /**
     * Arguments in the order LocTypeLoader passes a RecordDefinition's fields: count, length
     * (angular size), x, y, z, model id (the texture), flags (tint colour), hidden and the three
     * rotations. count and the rotations are not used by the sky drawing.
     */
    public SpritePart(int count, int length, int x, int y, int z, int textureId, int colour, boolean hidden, int rotX, int rotY, int rotZ) {
        this.angularSize = length;
        this.x = x;
        this.y = y;
        this.z = z;
        this.textureId = textureId;
        this.colour = colour;
        this.hidden = hidden;
    }

    /**
     * Sprites built for a texture id and size, shared by every part; they belong to the graphics
     * context that made them, so SpriteGroup.initStatics/resetStatics empty the table (init).
     */
    static java.util.HashMap sprites = new java.util.HashMap();

    static void init() {
        sprites = new java.util.HashMap();
    }

    /**
     * Sets sortKey and the pixel size for a view of key pixels (the group's view height) and tells
     * whether the part is drawn at all: not hidden, with a texture and at least one pixel large.
     */
    boolean isVisibleAt(int originX, int originY, int originZ, int key) {
        int dx = x - originX;
        int dy = y - originY;
        int dz = z - originZ;
        sortKey = (int) Math.sqrt((double) dx * dx + (double) dy * dy + (double) dz * dz);
        // The view height spans 4096 units of turn (see SpriteGroup.drawInternal).
        int size = (int) ((long) angularSize * key / 4096L);
        if (size > 512) {
            size = 512;
        }
        pixelSize = size;
        return !hidden && textureId >= 0 && size > 0;
    }

    /**
     * Builds the sprite from the texture source, asked for at the size EntityResolver.highestOneBit
     * gives for the pixel size; true once the sprite is there, false while the texture is still
     * loading.
     */
    boolean drawPart(GfxContext gfx, SpritePart anchor) {
        int size = EntityResolver.highestOneBit(pixelSize, (byte) 0);
        if (size <= 0) {
            size = 1;
        }
        if (sprite != null && spriteSize == size) {
            return true;
        }
        Long key = Long.valueOf((long) textureId << 16 | size);
        Sprite2 shared = (Sprite2) sprites.get(key);
        if (shared != null) {
            sprite = shared;
            spriteSize = size;
            return true;
        }
        LocDefinition definition = Widget2.cachedTable.getDefinitionSafe(textureId, (short) -10465);
        int texture = definition.packedFlags * 1721014679;
        boolean advanced = definition.renderMode == LocShape.ADVANCED;
        ClipRegion shading = advanced ? ColorConstants.SHADE_ALT : ColorConstants.SHADE;
        if (!BitFieldSet.sink.isLoadedChecked(texture, shading, 0.7F, size, size, false, -1815865557)) {
            return false;
        }
        int[] pixels = advanced ? BitFieldSet.sink.getPixelsDefault(texture, 0.7F, size, size, false, -1958388283) : BitFieldSet.sink.getIntPixels(texture, 0.7F, size, size, false, (short) -9364);
        // The source hands the texture at its own size (SpriteDecoder ignores the size asked for),
        // as SpriteGroup.drawInternal builds its strip; drawAt scales it to the part's size.
        int own = -986519073 * definition.sizeMode;
        sprite = gfx.getBufferBatch(pixels, 0, own, own, own, 1394592661);
        sprites.put(key, sprite);
        spriteSize = size;
        return true;
    }

    /**
     * Draws the sprite where the part's direction falls in the view rectangle: yaw and pitch (in
     * 1/16384 of a turn) move it as they move the group's tile strip, height pixels per 4096
     * units. invAlpha is the alpha byte of the tint.
     */
    void drawAt(GfxContext gfx, int viewX, int viewY, int width, int height, int pitch, int yaw, int originX, int originY, int originZ, int invAlpha) {
        if (sprite == null) {
            return;
        }
        double dx = x - originX;
        double dy = y - originY;
        double dz = z - originZ;
        int heading = (int) (Math.atan2(dx, dz) * 8192.0 / Math.PI);
        int elevation = (int) (Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 8192.0 / Math.PI);
        // The heading relative to the view, wrapped to -8192..8191. Yaw moves the parts as it moves
        // the group's strip (+height / 4096 pixels per unit); heading -yaw is straight ahead.
        int relative = (heading + yaw) & 16383;
        if (relative >= 8192) {
            relative -= 16384;
        }
        int centreX = viewX + width / 2 + relative * height / 4096;
        int centreY = viewY + height / 2 - (elevation + pitch) * height / 4096;
        int size = pixelSize;
        if (centreX + size / 2 < viewX || centreX - size / 2 > viewX + width || centreY + size / 2 < viewY || centreY - size / 2 > viewY + height) {
            return;
        }
        sprite.drawTinted(centreX - size / 2, centreY - size / 2, size, size, 0, invAlpha << 24 | colour & 0xFFFFFF, 1);
    }
}
