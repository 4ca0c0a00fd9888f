package unnamed;

/**
 * The animation walker of a scene loc (see SceneBuilder.pathWalker and movement): a
 * ComponentDecoder that applies each frame's config entries through the loc's scene node.
 */
public class SceneComponentDecoder extends ComponentDecoder {

	SceneComponentDecoder(SceneNodeBase node, boolean enabled) {
		super(node, enabled);
	}
}
