/*
 * Holds one record of per-object render fields, such as offsets, rotation, light and shadow
 * levels, texture, priority and flags, that start from fixed defaults, next to a block of integer
 * constants and some static helpers. The five isOrdinary helpers run the same test, returning
 * false only for 1 and 7. computeYawAngle rotates a unit vector by a Quaternion and turns the
 * result into a 14-bit angle. Several constants share a value, for example FLAG_SKY,
 * FLAG_HAS_SOUND and FLAG_DRAWABLE are all 1, so a constant only means something next to the field
 * it is tested against.
 */
package unnamed;

public class LocDefinition {
    public static final int SHAPE_STRAIGHT = 0;

    public static final int SHAPE_CORNER = 1;

    public static final int SHAPE_INNER_CORNER = 2;

    public static final int SHAPE_SLOPE = 3;

    public static final int SHAPE_SLOPE_OUTER = 4;

    public static final int SHAPE_PLAIN = 5;

    public static final int SHAPE_ROOF_EDGE = 6;

    public static final int SHAPE_FLOOR = 7;

    public static final int SHAPE_PILLAR = 8;

    public static final int SHAPE_WALL_SIDE = 9;

    public static final int SHAPE_ROOF_CORNER = 11;

    /**
     * No constant here names shape 10 or 12, though both lie below this count.
     */
    public static final int SHAPE_COUNT = 13;

    static final int FLAG_RESERVED_7 = 128;

    static final int FLAG_RESERVED_1 = 2;

    static final int FLAG_EMISSIVE = 8;

    static final int FLAG_SKY = 1;

    static final int FLAG_WATER = 2;

    static final int FLAG_ANIMATED = 4;

    static final int FLAG_TEXTURED = 8;

    static final int FLAG_REFLECTIVE = 32;

    static final int FLAG_GLOSS = 64;

    static final int FLAG_BUMP = 512;

    static final int FLAG_FOG = 256;

    static final int FLAG_TRANSPARENT = 2048;

    static final int FLAG_HAS_SOUND = 1;

    static final int FLAG_DOUBLE_SIDED = 2;

    /**
     * Unlike its neighbours this value has two bits set, 1 and 2, so as a mask it matches
     * FLAG_HAS_SOUND and FLAG_DOUBLE_SIDED together.
     */
    static final int FLAG_SOLID = 3;

    static final int FLAG_INTERACTIVE = 4;

    static final int FLAG_BLOCKS_WALK = 16;

    static final int FLAG_FLAT_SHADING = 512;

    static final int FLAG_NO_CULL = 1024;

    static final int FLAG_SHADOW_ONLY = 4096;

    static final int FLAG_CASTS_SHADOW = 256;

    static final int FLAG_DRAWABLE = 1;

    static final int FLAG_MOVEABLE = 4;

    static final int FLAG_ROTATED = 16;

    static final int FLAG_LOCKED = 32;

    static final int FLAG_SCALED = 64;

    static final int FLAG_MIRRORED = 128;

    public static final int TYPE_WALL = 0;

    public static final int FLAG_CLIP_B = 2;

    public static final int TYPE_GROUND_OBJECT = 1;

    public static final int TYPE_DIAGONAL_WALL = 4;

    public static final int TYPE_ROOF = 3;

    public static final int TYPE_WALL_DECOR = 5;

    public static final byte TYPE_FLOOR_DECOR = 1;

    public static final byte TYPE_EMPTY = 0;

    static final int LAYER_GROUND = 0;

    public static final int FLAG_WIDE = 16;

    public static ParamUtil sharedLoader;

    public int packedFlags;

    public int[] vertexIndices;

    byte[] rawData;

    public byte offsetZ;

    public byte rotation;

    public boolean isHidden;

    public LocShape renderMode;

    public byte lightLevel;

    public byte shadowLevel;

    public byte ambientLevel;

    public byte minimapColor;

    public byte scaleSteps;

    public int textureId;

    public byte priority;

    public boolean isTransparent;

    public boolean isCastingShadow;

    public byte offsetX;

    public byte offsetY;

    public byte animationFrame;

    public short heightOffset;

    public int sizeMode;

    /**
     * packedFlags (read through 1721014679: the id SpriteGroup and SpritePart hand the texture source), lightLevel and offsetY start at -1. All other numeric fields start at zero.
     */
    LocDefinition() {
        try {
            this.packedFlags = -202864167;
            this.vertexIndices = null;
            this.rawData = null;
            this.offsetZ = 0;
            this.rotation = 0;
            this.isHidden = false;
            // Starts as LocShape.NORMAL rather than null, so a fresh definition always has a shape
            // to read.
            this.renderMode = LocShape.NORMAL;
            this.lightLevel = -1;
            this.shadowLevel = 0;
            this.ambientLevel = 0;
            this.minimapColor = 0;
            this.scaleSteps = 0;
            this.textureId = 0;
            this.priority = 0;
            this.isTransparent = false;
            this.isCastingShadow = false;
            this.offsetX = 0;
            this.offsetY = -1;
            this.animationFrame = 0;
            this.heightOffset = 0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dl.<init>(" + ')');
        }
    }

    /**
     * Example: 0, 2 and -1 give true; only 1 and 7 give false.
     */
    public static boolean isOrdinaryType(int layer) {
        return layer != 1 && layer != 7;
    }

    /**
     * Same test as isOrdinaryType, under a different parameter name.
     */
    public static boolean isOrdinaryShape(int faceIndex) {
        return faceIndex != 1 && faceIndex != 7;
    }

    public static boolean isOrdinaryKind(int color) {
        return color != 1 && color != 7;
    }

    public static boolean isOrdinaryClass(int scale) {
        return scale != 1 && scale != 7;
    }

    public static boolean isOrdinaryLayer(int tick) {
        return tick != 1 && tick != 7;
    }

    /**
     * Rotates the unit Z vector by the quaternion and uses asin of its new x, computed as pi/2
     * minus acos, giving an angle between -pi/2 and pi/2. Examples: x = 0 gives pi/2 and yaw 4096;
     * x = 1 gives 0 and yaw 0. If rounding puts x just outside -1..1, acos returns NaN and the int
     * cast turns it into 0. The trailing int is not read.
     */
    public static int computeYawAngle(Quaternion matrix, int i) {
        try {
            Coordinate coordinate = Coordinate.create(0.0F, 0.0F, 1.0F);
            coordinate.transform(matrix);
            double angle = 1.5707963267948966D - Math.acos(coordinate.x);
            // Released right after x is read; nothing later touches the coordinate.
            coordinate.release();
            // A negative angle is moved up by a full turn, so x = -1 gives -pi/2, then 3pi/2, and
            // yaw 12288.
            if (angle < 0.0D)
                angle = 3.141592653589793D + (angle + 3.141592653589793D);
            // Maps the full circle onto 0..16383
            int yaw = (int)(16384.0D * (angle / 6.283185307179586D)) & 0x3FFF;
            return yaw;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dl.f(" + ')');
        }
    }
}
