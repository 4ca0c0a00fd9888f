package unnamed;

/**
 * The model override of an npc (its own model ids, vertex weights, bone links, recolours and
 * retextures), under the name the npc update code uses: the same thing as Shader. Its renderer
 * (inherited from Shader) is the loc-type store the client sets up at start.
 */
public class ModelData4 extends Shader {
   // The loc-type store set up at start is Shader.renderer (SpawnState reads it there).

   /** The override an npc starts from: a copy of its type's body (primary) or head models, recolours and retextures. */
   public ModelData4(SceneObjectDefinition2 definition, boolean primary) {
      super(definition, primary);
   }

   /**
    * Stores the given arrays as they are, so caller and override share them.
    */
   public ModelData4(long hash, int[] vertexIds, float[] weights, int[][] boneLinks, int[][] boneWeights, short[] faceColors, short[] faceTypes) {
      super(hash, vertexIds, weights, boneLinks, boneWeights, faceColors, faceTypes);
   }
}
