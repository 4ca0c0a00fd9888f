package unnamed;

/**
 * Turns the bytes of a sprite file into its frames, for the font decoder (see ArchiveDecoder).
 */
public final class Bytes {

    /** The frames of the sprite file in bytes; same as SpriteDecoder2.decodeFrames. */
    public static BitBuffer2[] toBuffer(byte[] bytes) {
        try {
            return SpriteDecoder2.decodeFrames(bytes);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "Bytes.toBuffer(" + ')');
        }
    }
}
