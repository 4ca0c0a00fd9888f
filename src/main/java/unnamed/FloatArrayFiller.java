/*
 * Declares fills of float arrays with vertices, normals or colours from a source.
 */
package unnamed;

public interface FloatArrayFiller {

    void fillVertices(Object vertexSource, float[] target, Object[] options);

    void fillNormals(Object vertexSource, float[] target, Object[] options);

    void fillColors(Object vertexSource, float[] target, Object[] options, int hsl16);
}
