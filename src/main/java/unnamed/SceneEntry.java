/*
 * Plain record of bounds, id, kind and offset. A new entry has id -1 and every other field zero.
 */
package unnamed;

public class SceneEntry {
    short minX;
    short minY;
    short maxX;
    short maxY;
    int id;
    byte kind;
    short offset;

    SceneEntry() {
        try {
            id = -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ac.<init>(" + ')');
        }
    }
}
