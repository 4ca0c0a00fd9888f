package unnamed;

/**
 * One sprite (particle) queued for a sprite batch, kept in its emitter's list. Positions and size
 * are fixed point with 12 fraction bits.
 */
public class RenderProperties extends BaseResource {
    /** Position: x in offset, y in width, z in flags. */
    public int offset;
    public int width;
    public int flags;
    /** Half the side of the sprite's square. */
    public int radius;
    /** Colour as ARGB. */
    public int count;
    /** Rotation of the sprite about the view axis; 0 draws it upright. */
    public int level;
    /** Texture the sprite is drawn with. */
    public int jitter;
    /** Whether the sprite is blended additively. */
    public boolean enabled;

    public RenderProperties() {
    }
}
