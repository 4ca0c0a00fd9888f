package unnamed;

/**
 * Shared state of the map decoders: the scene being filled, its size in tiles and planes, and the
 * per-plane tile heights, tile flags and shading that the decoders read and write.
 */
public abstract class MapLoader {
	SceneRegion sceneData;
	/** Read as tileCountX * -1158005075. */
	int tileCountX;
	/** Read as tileCountZ * 2075331567. */
	int tileCountZ;
	/** Number of planes, read as levelCount * -1211540401. */
	int levelCount;
	/** Set for the high memory mode: shared lighting, roofs and shadows are built. */
	boolean highDetail;
	/** A frozen loader keeps its tiles as they are: nothing decoded is written. */
	boolean frozen;
	/** Ground height at each tile corner, per plane. */
	int[][][] tileHeights;
	/** Per-tile flags, per plane (bit 2: bridge, bit 4: roof). */
	byte[][][] tileFlags;
	/** Per-tile shading, per plane, allocated by the decoders when a square carries it. */
	byte[][][] tileShading;

	MapLoader(SceneRegion sceneData, int tileCountX, int tileCountZ, int levelCount, boolean highDetail, Object textureProvider, ResourceCache loader, CollisionMap collisionMap) {
		try {
			this.sceneData = sceneData;
			this.tileCountX = tileCountX * -481569499;
			this.tileCountZ = tileCountZ * -1442217201;
			this.levelCount = levelCount * -1903150417;
			this.highDetail = highDetail;
			this.tileHeights = new int[levelCount][tileCountX + 1][tileCountZ + 1];
			this.tileFlags = new byte[levelCount][tileCountX + 1][tileCountZ + 1];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MapLoader.<init>(" + ')');
		}
	}
}
