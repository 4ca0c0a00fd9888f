package unnamed;

public abstract class Decal extends SceneNodeBase {
}
