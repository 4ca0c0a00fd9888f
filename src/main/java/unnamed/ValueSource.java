/*
 * Declares four lookups, each mapping an int id to an Object.
 */
package unnamed;

public interface ValueSource {
    Object getObject(int id);

    Object getObjectWithFlag(int id, byte dummy);

    Object createObject(int id);

    Object fetchObject(int id);
}
