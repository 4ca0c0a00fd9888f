package unnamed;

/**
 * The head icons an npc update sets over the npc's own: for each of the eight slots the sprite
 * group (seqIndices, -1 for none) and the frame in it (seqTextures). Also holds the model cache
 * the client sets up at start.
 */
public class Classes {
	static ModelCache modelCache;

	public int[] seqIndices;
	public short[] seqTextures;

	Classes(int[] seqIndices, short[] seqTextures) {
		this.seqIndices = seqIndices;
		this.seqTextures = seqTextures;
	}
}
