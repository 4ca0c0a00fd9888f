package unnamed;

/**
 * Finds the entity a camera or script follows from a lookup mode (ToggleType) and an id; see
 * EntityResolver. The three methods are the same lookup under the names its callers use.
 */
public interface EntityLookup {

	EntrySource lookupEntity(ToggleType mode, int id);

	EntrySource resolveEntity(ToggleType mode, int id, int guard);

	EntrySource findEntity(ToggleType mode, int id);
}
