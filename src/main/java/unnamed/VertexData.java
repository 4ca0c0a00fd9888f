/*
 * Groups a model with its vertex, texture and colour index arrays and per-bone pose matrices. The
 * constructor stores the given array references, so the caller and this object share the same
 * arrays.
 */
package unnamed;

public class VertexData {
    public int[] colorIndices;
    public int[] textureIndices;
    final Model model;
    public int[] vertexIndices;
    public float[][] bonePoses;

    VertexData(Model model, int[] vertexIndices, int[] textureIndices, int[] colorIndices, float[][] bonePoses) {
        this.model = model;
        this.vertexIndices = vertexIndices;
        this.textureIndices = textureIndices;
        this.colorIndices = colorIndices;
        this.bonePoses = bonePoses;
    }
}
