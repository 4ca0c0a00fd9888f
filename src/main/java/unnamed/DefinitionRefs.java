package unnamed;

/**
 * Holds the player kit definitions (which kit slots are worn and their default head parts),
 * loaded once at start.
 */
public class DefinitionRefs {
    static EntityDefinition2 entityDefinitions;
}
