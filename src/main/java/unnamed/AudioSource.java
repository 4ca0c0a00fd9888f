package unnamed;

/**
 * The native libraries (what is loaded and what is supported) and the sound loader; an instance is
 * the Java software back end (its drawing is in SoftwareRenderer).
 */
public class AudioSource extends SoftwareRenderer {
    static NativeLibraries cache = new NativeLibraries();
    static NativeLibraries capabilities = cache;
    static SoundLoader loader;

    /** Creates the software back end drawing on canvas (see SoftwareRenderer). */
    AudioSource(java.awt.Canvas canvas, DefinitionLoader loader, ModelSource source, int width, int height) {
        super(canvas, loader, source, width, height);
    }
}
