package unnamed;

/**
 * What the scene keeps of a drawn model: where it was placed, its bounds there and the sizes of
 * the model it was made from.
 */
public class Model2 {
	public int x;
	public int y;
	public int z;
	public int minX;
	public int maxX;
	public int minY;
	public int maxY;
	public int minZ;
	public int maxZ;
	public int radius;
	public final int vertexCount;
	public final int faceCount;
	public final int textureCount;
	public final int boneCount;
	public final int alphaCount;
	public final int colorCount;
	public final int labelCount;

	public Model2(int x, int y, int z, int vertexCount, int faceCount, int textureCount, int boneCount, int alphaCount, int colorCount, int labelCount) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.vertexCount = vertexCount;
		this.faceCount = faceCount;
		this.textureCount = textureCount;
		this.boneCount = boneCount;
		this.alphaCount = alphaCount;
		this.colorCount = colorCount;
		this.labelCount = labelCount;
	}

	/** Places the record at (x, y, z) with the given model bounds and radius. */
	public void place(int x, int y, int z, int minX, int maxX, int minY, int maxY, int minZ, int maxZ, int radius) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
		this.minZ = minZ;
		this.maxZ = maxZ;
		this.radius = radius;
	}
}
