package unnamed;

/**
 * The sound back end in use: current is what sound resources are built on, instance what the
 * mixer tree (the volume nodes) is registered in and looked up from. AudioSystem.open sets both to
 * the one software mixer.
 */
public class WorldContext {
	static GraphicsBackend current;
	static GraphicsBackend instance;
}
