package unnamed;

/**
 * The native libraries (what is loaded and what is supported) and the sound loader.
 */
public class AudioSource {
    static NativeLibraries cache = new NativeLibraries();
    static NativeLibraries capabilities = cache;
    static SoundLoader loader;
}
