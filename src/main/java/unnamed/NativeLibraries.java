package unnamed;

/**
 * Tells which of the maker's native libraries the client can use. Here the libraries are Java
 * stand-ins (under stubs/), so a library is there when one of its classes can be found.
 */
public class NativeLibraries {
    /** Library names, and a class each stand-in provides. */
    static final String[] NAMES = { "jaclib", "jaggl", "jagdx", "jagtheora" };
    static final String[] CLASSES = { "jaclib.memory.Buffer", "jaggl.OpenGL", "jagdx.IDirect3DDevice", "jagtheora.ogg.OggSyncState" };

    /** 100 once the library is ready; a library that cannot be had throws. */
    public int percentLoaded(String name, int guard) throws StatusException {
        if (!supports(name, guard)) {
            throw new StatusException(0, name);
        }
        return 100;
    }

    /** Makes sure the named library is there before a back end uses it; throws where it is not. */
    public void log(String name, byte guard) {
        if (!supports(name, guard)) {
            throw new UnsatisfiedLinkError(name);
        }
    }

    /** Whether the named library can be used (see supports). */
    public boolean isLoaded(String name, int guard) {
        return supports(name, guard);
    }

    public boolean supports(String name, int guard) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                try {
                    Class.forName(CLASSES[i]);
                    return true;
                } catch (ClassNotFoundException | LinkageError e) {
                    return false;
                }
            }
        }
        return false;
    }
}
