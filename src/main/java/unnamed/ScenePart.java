package unnamed;

/**
 * One part of a SceneDescriptor. No code reads a part's contents yet, so it has no members.
 */
class ScenePart {
}
