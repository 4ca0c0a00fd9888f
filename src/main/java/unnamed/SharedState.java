package unnamed;

/**
 * State shared by the loader and the interface code: the component holding the keyboard focus and
 * the sound archive.
 */
public class SharedState {
    public static EntityState focusedComponent;
    public static Archive soundArchive;
}
