package unnamed;

public class SceneObjectDefinition2 {
}
