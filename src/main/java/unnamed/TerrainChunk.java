/*
 * Builds a terrain mesh lit by one point light, the Bounds node, over the tiles the light's radius
 * reaches, and draws it later as one indexed call. The constructor first derives an inclusive tile
 * rectangle from the node's position and radius. It then computes per-corner normals from
 * neighbouring tile heights, counts the indices it needs, and walks the same tiles again, calling
 * addLitVertex for each triangle corner. Each new vertex is lit by distance falloff and by the
 * angle to the node, then written as three position floats plus four colour bytes. After upload
 * all staging data is dropped, so only the buffers, attributes, index count and tile bounds remain
 * for the drawMasked methods.
 */
package unnamed;

public class TerrainChunk extends LinkedNode {

	/**
	 * Receives the uploaded buffers and the draw calls; its littleEndian flag also picks the byte
	 * order of every float and short written while building.
	 */
	final RenderContext renderer;

	/**
	 * Supplies the light: position through getX, getXC and getZ, falloff through getRadius, RGB
	 * through getColor and draw alpha through getAlpha.
	 */
	final Bounds node;

	/**
	 * Source of heights, tile face lists, per-face vertex offsets and the grid dimensions.
	 */
	final SampledGrid world;

	/**
	 * Per-corner normals, sized one larger than the tile rectangle on each axis so that localX + 1
	 * and localY + 1 stay in range; set to null when construction ends.
	 */
	float[][] normalX;

	float[][] normalY;

	float[][] normalZ;

	int nextVertexId;

	/**
	 * Staging bytes for vertices, 16 bytes each; it only exists during construction.
	 */
	FloatByteWriter vertices;

	final BufferObject vertexBuffer;

	/**
	 * Staging bytes for 16-bit indices; it only exists during construction.
	 */
	ByteReader indices;

	/**
	 * Index buffer for the whole chunk; it is null when no triangle was produced, and every draw
	 * method checks that before drawing.
	 */
	final ReadWriteBuffer mesh;

	/**
	 * Number of indices counted in the first constructor pass, used both to size the staging
	 * buffers and as the draw count.
	 */
	int indexCount;

	final VertexAttribute positionAttr;

	final VertexAttribute colorAttr;

	/**
	 * The four tile bounds are inclusive and may extend past the world edge; construction skips
	 * tiles outside the world, but the draw methods test the full rectangle.
	 */
	int minTileX;

	int minTileY;

	int maxTileX;

	int maxTileY;

	/**
	 * Maps a packed world X/Z key to an already emitted vertex index so that tiles sharing an edge
	 * point reuse one vertex.
	 */
	NodeHashTable vertexCache;

	/**
	 * Draws the whole chunk once, in a constant colour whose alpha comes from the node and whose
	 * RGB is zero, if any tile inside the chunk is marked in the mask. The mask is a square
	 * centred on (centerX, centerY) and indexed [dx + radius][dy + radius]. Because the test is
	 * strict, only indices 1 to 2 * radius - 1 are read. For example, with centerX 10 and radius
	 * 3, tile 8 reads mask[1].
	 */
	void drawMaskedDecal(int centerX, int centerY, int radius, boolean[][] mask) {
		if (this.mesh == null) {
			return;
		}
		// These four tests reject the chunk when its tile rectangle and the square of half-width
		// radius around the centre do not overlap, so no tile scan is needed.
		if (this.minTileX > centerX + radius) {
			return;
		}
		if (this.maxTileX < centerX - radius) {
			return;
		}
		if (this.minTileY > centerY + radius) {
			return;
		}
		if (this.maxTileY < centerY - radius) {
			return;
		}
		for (int tileY = this.minTileY; tileY <= this.maxTileY; tileY++) {
			for (int tileX = this.minTileX; tileX <= this.maxTileX; tileX++) {
				int dx = tileX - centerX;
				int dy = tileY - centerY;
				if (dx > -radius && dx < radius && dy > -radius && dy < radius && mask[dx + radius][dy + radius]) {
					// getAlpha is scaled to 0..255 and moved into the top byte; an alpha of 1.0
					// gives 255 << 24, which is a negative int with the low 24 bits zero.
					int color = (int) (node.getAlpha((short) -2305) * 255.0F) << 24;
					renderer.setConstantColor(color);
					this.renderer.setVertexAttributes(this.positionAttr, null, this.colorAttr, null);
					// One hit is enough: the entire mesh is drawn, not just the matching tile, and
					// the method returns so the chunk is drawn at most once per call.
					this.renderer.drawIndexed(this.mesh, 4, 0, this.indexCount);
					return;
				}
			}
		}
	}

	/**
	 * Same overlap test, mask lookup and single whole-mesh draw as drawMaskedDecal; only the
	 * argument passed to getAlpha differs.
	 */
	void drawMaskedShadow(int centerX, int centerY, int radius, boolean[][] mask) {
		if (this.mesh == null) {
			return;
		}
		if (this.minTileX > centerX + radius) {
			return;
		}
		if (this.maxTileX < centerX - radius) {
			return;
		}
		if (this.minTileY > centerY + radius) {
			return;
		}
		if (this.maxTileY < centerY - radius) {
			return;
		}
		for (int tileY = this.minTileY; tileY <= this.maxTileY; tileY++) {
			for (int tileX = this.minTileX; tileX <= this.maxTileX; tileX++) {
				int dx = tileX - centerX;
				int dy = tileY - centerY;
				if (dx > -radius && dx < radius && dy > -radius && dy < radius && mask[dx + radius][dy + radius]) {
					int color = (int) (node.getAlpha((short) -26434) * 255.0F) << 24;
					renderer.setConstantColor(color);
					this.renderer.setVertexAttributes(this.positionAttr, null, this.colorAttr, null);
					this.renderer.drawIndexed(this.mesh, 4, 0, this.indexCount);
					return;
				}
			}
		}
	}

	/**
	 * Emits one triangle corner at a point inside tile (tileX, tileY), given by offsetX/offsetY
	 * from the tile origin. localX/localY are the tile's column and row within this chunk and
	 * select the normals. A corner met before at the same aligned point reuses its index;
	 * otherwise the method writes a new lit vertex and then its index. Call order matters, because
	 * the index is taken from nextVertexId, which must match the vertex's position in the vertices
	 * buffer.
	 */
	void addLitVertex(int localX, int localY, int tileX, int tileY, int offsetX, int offsetY) {
		long cacheKey = -1L;
		// Subtraction and addition bind tighter than shifts in Java, so the tile number is shifted
		// first and the offset is then added, giving the world coordinate of the corner.
		int worldX = offsetX + (tileX << this.world.tileShift * -175165009);
		int worldZ = offsetY + (tileY << this.world.tileShift * -175165009);
		int height = this.world.getHeight(worldX, worldZ, 715410794);
		// Vertices on tile edges are shared through the cache
		if ((offsetX & 127) == 0 || (offsetY & 127) == 0) {
			// Packs the low 16 bits of each coordinate into one key. For example, worldX 70000 and
			// worldZ 300 give 4464 | 300 << 16 = 19665264. Points 65536 apart on an axis get the
			// same key. A key of -1 means the point is not cached.
			cacheKey = (long) (worldX & 65535) | (long) (worldZ & 65535) << 16;
			// removeKeyed takes the entry out of the cache, so a stored index is reused by the
			// next matching corner only; a third corner at that point creates a new vertex.
			CachedIndex existing = (CachedIndex) this.vertexCache.removeKeyed(cacheKey);
			if (existing != null) {
				emitIndex(existing.index);
				return;
			}
		}
		// The id is cast to short for 16-bit indices; ids beyond that range would wrap.
		short index = (short) this.nextVertexId++;
		if (cacheKey != -1L) {
			this.vertexCache.put(new CachedIndex(index), cacheKey);
		}
		float nx;
		float ny;
		float nz;
		// Offsets exactly at a tile corner read that corner's normal directly; the else branch
		// covers every other point.
		if (offsetX == 0 && offsetY == 0) {
			nx = normalX[localX][localY];
			ny = normalY[localX][localY];
			nz = normalZ[localX][localY];
		}

		else if (offsetX == this.world.tileSize * 489558355 && offsetY == 0) {
			nx = normalX[localX + 1][localY];
			ny = normalY[localX + 1][localY];
			nz = normalZ[localX + 1][localY];
		}

		else if (offsetX == this.world.tileSize * 489558355 && offsetY == this.world.tileSize * 489558355) {
			nx = normalX[localX + 1][localY + 1];
			ny = normalY[localX + 1][localY + 1];
			nz = normalZ[localX + 1][localY + 1];
		}

		else if (offsetX == 0 && offsetY == this.world.tileSize * 489558355) {
			nx = normalX[localX][localY + 1];
			ny = normalY[localX][localY + 1];
			nz = normalZ[localX][localY + 1];
		}

		else {
			// Bilinear blend of the four corner normals. For fracU 0.5 and fracV 0.25, each side
			// is first mixed a quarter of the way along Y, and the two results are then averaged
			// along X. The blended vector is not renormalised.
			float fracU = offsetX / (float) (this.world.tileSize * 489558355);
			float fracV = offsetY / (float) (this.world.tileSize * 489558355);
			float nx00 = normalX[localX][localY];
			float ny00 = normalY[localX][localY];
			float nz00 = normalZ[localX][localY];
			float nx10 = normalX[localX + 1][localY];
			float ny10 = normalY[localX + 1][localY];
			float nz10 = normalZ[localX + 1][localY];
			float nx01 = normalX[localX][localY + 1];
			float ny01 = normalY[localX][localY + 1];
			float nz01 = normalZ[localX][localY + 1];
			float nx11 = normalX[localX + 1][localY + 1];
			float ny11 = normalY[localX + 1][localY + 1];
			float nz11 = normalZ[localX + 1][localY + 1];
			float v1a = nx00 + (nx01 - nx00) * fracV;
			float v1b = ny00 + (ny01 - ny00) * fracV;
			float v1c = nz00 + (nz01 - nz00) * fracV;
			float v2a = nx10 + (nx11 - nx10) * fracV;
			float v2b = ny10 + (ny11 - ny10) * fracV;
			float v2c = nz10 + (nz11 - nz10) * fracV;
			nx = v1a + (v2a - v1a) * fracU;
			ny = v1b + (v2b - v1b) * fracU;
			nz = v1c + (v2c - v1c) * fracU;
		}
		// Direction from the vertex to the light, normalised below. If the vertex sits exactly at
		// the light, dist is 0 and the components become NaN, which makes each colour channel 0
		// after the int conversion.
		float dx = node.getX((byte) -86) - worldX;
		float dy = node.getXC(1650073111) - height;
		float dz = node.getZ(693749928) - worldZ;
		float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		float invDist = 1.0F / dist;
		dx *= invDist;
		dy *= invDist;
		dz *= invDist;
		// Falloff is 1 - (dist / radius)^2, clamped at 0. For example, at half the radius it is
		// 0.75, and at or beyond the radius it is 0.
		float att = dist / node.getRadius(-704556569);
		float atten = 1.0F - att * att;
		if (atten < 0.0F) atten = 0.0F;
		// Lambert term, clamped so that surfaces facing away from the light get no light.
		float dot = dx * nx + dy * ny + dz * nz;
		if (dot < 0.0F) dot = 0.0F;

		// The product is doubled and capped at 1. For example, a falloff of 0.75 with a dot of 1
		// gives 1.5, which is capped to 1, so vertices near the light receive the full light
		// colour.
		float erc = atten * dot * 2.0f;
		if (erc > 1.0f) erc = 1.0f;

		int color = node.getColor(-1037624402);
		int colR = color >> 16 & 0xff;
		// The compound assignment truncates to int; a channel of 200 with erc 0.6 becomes 120.
		// Since erc is at most 1, the 255 caps cannot change the value.
		colR *= erc;
		if (colR > 255) colR = 255;
		int colG = color >> 8 & 0xff;
		colG *= erc;
		if (colG > 255) colG = 255;
		int colB = color & 0xff;
		colB *= erc;
		if (colB > 255) colB = 255;
		// The position floats follow the renderer's byte order so the buffer can be uploaded
		// unchanged.
		if (renderer.littleEndian) {
			this.vertices.putFloatLittleEndian(worldX);
			this.vertices.putFloatLittleEndian(height);
			this.vertices.putFloatLittleEndian(worldZ);
		} else {
			this.vertices.putFloatBigEndian(worldX);
			this.vertices.putFloatBigEndian(height);
			this.vertices.putFloatBigEndian(worldZ);
		}
		// Colour bytes follow at byte offset 12, and alpha is always 255, completing the 16-byte
		// vertex that colorAttr describes.
		this.vertices.putByte(colR, (byte) -41);
		this.vertices.putByte(colG, (byte) -88);
		this.vertices.putByte(colB, (byte) -29);
		this.vertices.putByte(255, (byte) -23);
		emitIndex(index);
	}

	/**
	 * Same overlap test, mask lookup and single whole-mesh draw as drawMaskedDecal, with its own
	 * getAlpha argument.
	 */
	void drawMaskedGlow(int centerX, int centerY, int radius, boolean[][] mask) {
		if (this.mesh == null) {
			return;
		}
		if (this.minTileX > centerX + radius) {
			return;
		}
		if (this.maxTileX < centerX - radius) {
			return;
		}
		if (this.minTileY > centerY + radius) {
			return;
		}
		if (this.maxTileY < centerY - radius) {
			return;
		}
		for (int tileY = this.minTileY; tileY <= this.maxTileY; tileY++) {
			for (int tileX = this.minTileX; tileX <= this.maxTileX; tileX++) {
				int dx = tileX - centerX;
				int dy = tileY - centerY;
				if (dx > -radius && dx < radius && dy > -radius && dy < radius && mask[dx + radius][dy + radius]) {
					int color = (int) (node.getAlpha((short) -20467) * 255.0F) << 24;
					renderer.setConstantColor(color);
					this.renderer.setVertexAttributes(this.positionAttr, null, this.colorAttr, null);
					this.renderer.drawIndexed(this.mesh, 4, 0, this.indexCount);
					return;
				}
			}
		}
	}

	/**
	 * Builds the mesh in two passes over the same tile rectangle. tileTypes is read in row-major
	 * order, one entry per tile of the rectangle, including tiles outside the world, so it needs
	 * at least width * depth entries. Type 0 adds nothing. Type 1 uses the tile's face list. Types
	 * 2 to 5 each add one corner triangle.
	 */
	TerrainChunk(RenderContext renderer, SampledGrid world, Bounds node, int[] tileTypes) {
		this.renderer = renderer;
		this.node = node;
		this.world = world;
		// Half a tile is removed from the radius, and the light position plus or minus that amount
		// is shifted down to tile numbers, giving an inclusive range.
		int chunkOffset = this.node.getRadius(-780167614) - (world.tileSize * 489558355 >> 1);
		this.minTileX = this.node.getX((byte) -40) - chunkOffset >> world.tileShift * -175165009;
		this.maxTileX = this.node.getX((byte) -113) + chunkOffset >> world.tileShift * -175165009;
		this.minTileY = this.node.getZ(1551227729) - chunkOffset >> world.tileShift * -175165009;
		this.maxTileY = this.node.getZ(755786619) + chunkOffset >> world.tileShift * -175165009;
		int width = this.maxTileX - this.minTileX + 1;
		int depth = this.maxTileY - this.minTileY + 1;
		this.normalX = new float[width + 1][depth + 1];
		this.normalY = new float[width + 1][depth + 1];
		this.normalZ = new float[width + 1][depth + 1];
		// Corner normals from the height differences of the neighbouring tiles
		for (int gridY = 0; gridY <= depth; gridY++) {
			int worldY = gridY + this.minTileY;
			// Only corners with a neighbour on each side get a normal; corners on the world
			// border, or outside it, keep the default zero vector, so vertices there get a dot of
			// 0 and are unlit.
			if (worldY > 0 && worldY < world.height * -757039955 - 1) {
				for (int gridX = 0; gridX <= width; gridX++) {
					int worldX = gridX + this.minTileX;
					if (worldX > 0 && worldX < world.width * -1219608499 - 1) {
						// Central differences along X and along the other grid axis form the
						// vector (heightNeg, -256, heightPos), which is then normalised. On flat
						// ground both differences are 0, so len is 1/256 and the normal is (0, -1,
						// 0).
						int heightNeg = world.getTileHeight(worldX + 1, worldY, 1260303769) - world.getTileHeight(worldX - 1, worldY, -670327179);
						int heightPos = world.getTileHeight(worldX, worldY + 1, 376032245) - world.getTileHeight(worldX, worldY - 1, 943800414);
						int dy = 256 * 256;
						float len = (float) (1.0 / Math.sqrt((double) (heightNeg * heightNeg + dy + heightPos * heightPos)));
						this.normalX[gridX][gridY] = heightNeg * len;
						this.normalY[gridX][gridY] = -256 * len;
						this.normalZ[gridX][gridY] = heightPos * len;
					}
				}
			}
		}
		// First pass: counts indices only, so the staging buffers can be sized exactly. It applies
		// the same tile filters as the second pass.
		int index = 0;
		for (int worldY = this.minTileY; worldY <= this.maxTileY; worldY++) {
			if (worldY >= 0 && worldY < world.height * -757039955) {
				for (int worldX = this.minTileX; worldX <= this.maxTileX; worldX++) {
					if (worldX >= 0 && worldX < world.width * -1219608499) {
						int type = tileTypes[index];
						int[] faces = world.tileFaces[worldX][worldY];
						if (faces != null && type != 0) {
							if (type == 1) {
								for (int i = 0; i < faces.length; i += 3) {
									// A face with any corner at -1 is skipped here and in the
									// second pass alike, so the count and the emitted indices
									// agree.
									if (faces[i] != -1 && faces[i + 1] != -1 && faces[i + 2] != -1) {
										this.indexCount += 3;
									}
								}
							} else {
								this.indexCount += 3;
							}
						}
					}
					index++;
				}
			} else {
				// A row outside the world still consumes a full row of tileTypes entries, keeping
				// index aligned with the rectangle.
				index += this.maxTileX - this.minTileX + 1;
			}
		}
		// Buffers are created only when there is at least one index; otherwise the final fields
		// are set to null below.
		if (this.indexCount > 0) {
			this.indices = new ByteReader(this.indexCount * 2);
			// Each index adds at most one vertex of 16 bytes, so 16 bytes per index is enough even
			// when nothing is shared.
			this.vertices = new FloatByteWriter(16 * this.indexCount);
			this.vertexCache = new NodeHashTable(Flags.nextPowerOfTwo(this.indexCount, (byte) 0));
			// gridX and gridY count chunk-local columns and rows from the rectangle's origin,
			// matching the normal arrays. gridY advances for every row, including rows outside the
			// world.
			int gridY = 0;
			index = 0;
			for (int worldY = this.minTileY; worldY <= this.maxTileY; worldY++) {
				if (worldY >= 0 && worldY < world.height * -757039955) {
					int gridX = 0;
					for (int worldX = this.minTileX; worldX <= this.maxTileX; worldX++) {
						if (worldX >= 0 && worldX < world.width * -1219608499) {
							int type = tileTypes[index];
							int[] faces = world.tileFaces[worldX][worldY];
							if (faces != null && type != 0) {
								if (type == 1) {
									// The offset arrays run parallel to the face list, so position
									// i gives the offset of the corner at faces[i].
									int[] x = world.tileVertexX[worldX][worldY];
									int[] y = world.tileVertexZ[worldX][worldY];
									for (int i = 0; i < faces.length; i += 3) {
										if (faces[i] != -1 && faces[i + 1] != -1 && faces[i + 2] != -1) {
											addLitVertex(gridX, gridY, worldX, worldY, x[i], y[i]);
											addLitVertex(gridX, gridY, worldX, worldY, x[i + 1], y[i + 1]);
											addLitVertex(gridX, gridY, worldX, worldY, x[i + 2], y[i + 2]);
										}
									}
								} else if (type == 3) {
									addLitVertex(gridX, gridY, worldX, worldY, 0, 0);
									addLitVertex(gridX, gridY, worldX, worldY, 489558355 * world.tileSize, 0);
									addLitVertex(gridX, gridY, worldX, worldY, 0, 489558355 * world.tileSize);
								} else if (type == 2) {
									addLitVertex(gridX, gridY, worldX, worldY, 489558355 * world.tileSize, 0);
									addLitVertex(gridX, gridY, worldX, worldY, 489558355 * world.tileSize, 489558355 * world.tileSize);
									addLitVertex(gridX, gridY, worldX, worldY, 0, 0);
								} else if (type == 5) {
									addLitVertex(gridX, gridY, worldX, worldY, 489558355 * world.tileSize, 489558355 * world.tileSize);
									addLitVertex(gridX, gridY, worldX, worldY, 0, 489558355 * world.tileSize);
									addLitVertex(gridX, gridY, worldX, worldY, 489558355 * world.tileSize, 0);
								} else if (type == 4) {
									addLitVertex(gridX, gridY, worldX, worldY, 0, 489558355 * world.tileSize);
									addLitVertex(gridX, gridY, worldX, worldY, 0, 0);
									addLitVertex(gridX, gridY, worldX, worldY, 489558355 * world.tileSize, 489558355 * world.tileSize);
								}
							}
						}
						index++;
						gridX++;
					}
				} else {
					index += this.maxTileX - this.minTileX + 1;
				}
				gridY++;
			}
			// Uploads the staged indices and vertices; the vertex buffer uses a 16-byte stride to
			// match what addLitVertex writes.
			this.mesh = renderer.createIndexBuffer(5123, indices.data, indices.position * 1474630517, false);
			this.vertexBuffer = renderer.createVertexBuffer(16, vertices.data, vertices.position * 1474630517, false);
			// Position is three components at byte 0, and colour is four components at byte 12.
			this.positionAttr = new VertexAttribute(vertexBuffer, 5126, 3, 0);
			this.colorAttr = new VertexAttribute(vertexBuffer, 5121, 4, 12);
		} else {
			// All final fields are assigned on this path as well; a null mesh is what makes the
			// draw methods return immediately.
			this.mesh = null;
			this.vertexBuffer = null;
			this.positionAttr = null;
			this.colorAttr = null;
		}
		// Staging data is needed only while building. With these fields set to null, any
		// add*Vertex or index call made after construction would fail on a null field.
		this.vertices = null;
		this.indices = null;
		this.vertexCache = null;
		this.normalZ = null;
		this.normalY = null;
		this.normalX = null;
	}

	/**
	 * Writes one 16-bit index into the staging index bytes in the renderer's byte order; it makes
	 * the same write as emitIndex.
	 */
	void addIndex(short index) {
		if (renderer.littleEndian) {
			this.indices.putShortLE(index, 1868484819);
		} else {
			this.indices.putShort(index, -1497308462);
		}
	}

	/**
	 * Runs the same caching, normal lookup, lighting and vertex write as addLitVertex, so for the
	 * same arguments and state it produces the same bytes.
	 */
	void addTintedVertex(int localX, int localY, int tileX, int tileY, int offsetX, int offsetY) {
		long cacheKey = -1L;
		int worldX = offsetX + (tileX << this.world.tileShift * -175165009);
		int worldZ = offsetY + (tileY << this.world.tileShift * -175165009);
		int height = this.world.getHeight(worldX, worldZ, 1693083824);
		if ((offsetX & 127) == 0 || (offsetY & 127) == 0) {
			cacheKey = (long) (worldX & 65535) | (long) (worldZ & 65535) << 16;
			CachedIndex existing = (CachedIndex) this.vertexCache.removeKeyed(cacheKey);
			if (existing != null) {
				emitIndex(existing.index);
				return;
			}
		}
		short index = (short) this.nextVertexId++;
		if (cacheKey != -1L) {
			this.vertexCache.put(new CachedIndex(index), cacheKey);
		}
		float nx;
		float ny;
		float nz;
		if (offsetX == 0 && offsetY == 0) {
			nx = normalX[localX][localY];
			ny = normalY[localX][localY];
			nz = normalZ[localX][localY];
		}

		else if (offsetX == this.world.tileSize * 489558355 && offsetY == 0) {
			nx = normalX[localX + 1][localY];
			ny = normalY[localX + 1][localY];
			nz = normalZ[localX + 1][localY];
		}

		else if (offsetX == this.world.tileSize * 489558355 && offsetY == this.world.tileSize * 489558355) {
			nx = normalX[localX + 1][localY + 1];
			ny = normalY[localX + 1][localY + 1];
			nz = normalZ[localX + 1][localY + 1];
		}

		else if (offsetX == 0 && offsetY == this.world.tileSize * 489558355) {
			nx = normalX[localX][localY + 1];
			ny = normalY[localX][localY + 1];
			nz = normalZ[localX][localY + 1];
		}

		else {
			float fracU = offsetX / (float) (this.world.tileSize * 489558355);
			float fracV = offsetY / (float) (this.world.tileSize * 489558355);
			float nx00 = normalX[localX][localY];
			float ny00 = normalY[localX][localY];
			float nz00 = normalZ[localX][localY];
			float nx10 = normalX[localX + 1][localY];
			float ny10 = normalY[localX + 1][localY];
			float nz10 = normalZ[localX + 1][localY];
			float nx01 = normalX[localX][localY + 1];
			float ny01 = normalY[localX][localY + 1];
			float nz01 = normalZ[localX][localY + 1];
			float nx11 = normalX[localX + 1][localY + 1];
			float ny11 = normalY[localX + 1][localY + 1];
			float nz11 = normalZ[localX + 1][localY + 1];
			float v1a = nx00 + (nx01 - nx00) * fracV;
			float v1b = ny00 + (ny01 - ny00) * fracV;
			float v1c = nz00 + (nz01 - nz00) * fracV;
			float v2a = nx10 + (nx11 - nx10) * fracV;
			float v2b = ny10 + (ny11 - ny10) * fracV;
			float v2c = nz10 + (nz11 - nz10) * fracV;
			nx = v1a + (v2a - v1a) * fracU;
			ny = v1b + (v2b - v1b) * fracU;
			nz = v1c + (v2c - v1c) * fracU;
		}
		float dx = node.getX((byte) -37) - worldX;
		float dy = node.getXC(1939322943) - height;
		float dz = node.getZ(-1535782909) - worldZ;
		float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		float invDist = 1.0F / dist;
		dx *= invDist;
		dy *= invDist;
		dz *= invDist;
		float att = dist / node.getRadius(-989504813);
		float atten = 1.0F - att * att;
		if (atten < 0.0F) atten = 0.0F;
		float dot = dx * nx + dy * ny + dz * nz;
		if (dot < 0.0F) dot = 0.0F;

		float erc = atten * dot * 2.0f;
		if (erc > 1.0f) erc = 1.0f;

		int color = node.getColor(1954903573);
		int colR = color >> 16 & 0xff;
		colR *= erc;
		if (colR > 255) colR = 255;
		int colG = color >> 8 & 0xff;
		colG *= erc;
		if (colG > 255) colG = 255;
		int colB = color & 0xff;
		colB *= erc;
		if (colB > 255) colB = 255;
		if (renderer.littleEndian) {
			this.vertices.putFloatLittleEndian(worldX);
			this.vertices.putFloatLittleEndian(height);
			this.vertices.putFloatLittleEndian(worldZ);
		} else {
			this.vertices.putFloatBigEndian(worldX);
			this.vertices.putFloatBigEndian(height);
			this.vertices.putFloatBigEndian(worldZ);
		}
		this.vertices.putByte(colR, (byte) -125);
		this.vertices.putByte(colG, (byte) -46);
		this.vertices.putByte(colB, (byte) -1);
		this.vertices.putByte(255, (byte) -124);
		emitIndex(index);
	}

	/**
	 * Runs the same caching, normal lookup, lighting and vertex write as addLitVertex; only the
	 * extra arguments to the helper calls differ.
	 */
	void addShadedVertex(int localX, int localY, int tileX, int tileY, int offsetX, int offsetY) {
		long cacheKey = -1L;
		int worldX = offsetX + (tileX << this.world.tileShift * -175165009);
		int worldZ = offsetY + (tileY << this.world.tileShift * -175165009);
		int height = this.world.getHeight(worldX, worldZ, -1787682082);
		if ((offsetX & 127) == 0 || (offsetY & 127) == 0) {
			cacheKey = (long) (worldX & 65535) | (long) (worldZ & 65535) << 16;
			CachedIndex existing = (CachedIndex) this.vertexCache.removeKeyed(cacheKey);
			if (existing != null) {
				emitIndex(existing.index);
				return;
			}
		}
		short index = (short) this.nextVertexId++;
		if (cacheKey != -1L) {
			this.vertexCache.put(new CachedIndex(index), cacheKey);
		}
		float nx;
		float ny;
		float nz;
		if (offsetX == 0 && offsetY == 0) {
			nx = normalX[localX][localY];
			ny = normalY[localX][localY];
			nz = normalZ[localX][localY];
		}

		else if (offsetX == this.world.tileSize * 489558355 && offsetY == 0) {
			nx = normalX[localX + 1][localY];
			ny = normalY[localX + 1][localY];
			nz = normalZ[localX + 1][localY];
		}

		else if (offsetX == this.world.tileSize * 489558355 && offsetY == this.world.tileSize * 489558355) {
			nx = normalX[localX + 1][localY + 1];
			ny = normalY[localX + 1][localY + 1];
			nz = normalZ[localX + 1][localY + 1];
		}

		else if (offsetX == 0 && offsetY == this.world.tileSize * 489558355) {
			nx = normalX[localX][localY + 1];
			ny = normalY[localX][localY + 1];
			nz = normalZ[localX][localY + 1];
		}

		else {
			float fracU = offsetX / (float) (this.world.tileSize * 489558355);
			float fracV = offsetY / (float) (this.world.tileSize * 489558355);
			float nx00 = normalX[localX][localY];
			float ny00 = normalY[localX][localY];
			float nz00 = normalZ[localX][localY];
			float nx10 = normalX[localX + 1][localY];
			float ny10 = normalY[localX + 1][localY];
			float nz10 = normalZ[localX + 1][localY];
			float nx01 = normalX[localX][localY + 1];
			float ny01 = normalY[localX][localY + 1];
			float nz01 = normalZ[localX][localY + 1];
			float nx11 = normalX[localX + 1][localY + 1];
			float ny11 = normalY[localX + 1][localY + 1];
			float nz11 = normalZ[localX + 1][localY + 1];
			float v1a = nx00 + (nx01 - nx00) * fracV;
			float v1b = ny00 + (ny01 - ny00) * fracV;
			float v1c = nz00 + (nz01 - nz00) * fracV;
			float v2a = nx10 + (nx11 - nx10) * fracV;
			float v2b = ny10 + (ny11 - ny10) * fracV;
			float v2c = nz10 + (nz11 - nz10) * fracV;
			nx = v1a + (v2a - v1a) * fracU;
			ny = v1b + (v2b - v1b) * fracU;
			nz = v1c + (v2c - v1c) * fracU;
		}
		float dx = node.getX((byte) -64) - worldX;
		float dy = node.getXC(27860046) - height;
		float dz = node.getZ(1226029793) - worldZ;
		float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		float invDist = 1.0F / dist;
		dx *= invDist;
		dy *= invDist;
		dz *= invDist;
		float att = dist / node.getRadius(740193290);
		float atten = 1.0F - att * att;
		if (atten < 0.0F) atten = 0.0F;
		float dot = dx * nx + dy * ny + dz * nz;
		if (dot < 0.0F) dot = 0.0F;

		float erc = atten * dot * 2.0f;
		if (erc > 1.0f) erc = 1.0f;

		int color = node.getColor(-1593332151);
		int colR = color >> 16 & 0xff;
		colR *= erc;
		if (colR > 255) colR = 255;
		int colG = color >> 8 & 0xff;
		colG *= erc;
		if (colG > 255) colG = 255;
		int colB = color & 0xff;
		colB *= erc;
		if (colB > 255) colB = 255;
		if (renderer.littleEndian) {
			this.vertices.putFloatLittleEndian(worldX);
			this.vertices.putFloatLittleEndian(height);
			this.vertices.putFloatLittleEndian(worldZ);
		} else {
			this.vertices.putFloatBigEndian(worldX);
			this.vertices.putFloatBigEndian(height);
			this.vertices.putFloatBigEndian(worldZ);
		}
		this.vertices.putByte(colR, (byte) -53);
		this.vertices.putByte(colG, (byte) -10);
		this.vertices.putByte(colB, (byte) -69);
		this.vertices.putByte(255, (byte) -111);
		emitIndex(index);
	}

	/**
	 * Appends one 16-bit index in the renderer's byte order; every add*Vertex method ends here,
	 * whether it reused a cached index or created a new one.
	 */
	void emitIndex(short index) {
		if (renderer.littleEndian) {
			this.indices.putShortLE(index, -1865345727);
		} else {
			this.indices.putShort(index, -1331416043);
		}
	}

	/**
	 * Runs the same caching, normal lookup, lighting and vertex write as addLitVertex; only the
	 * extra arguments to the helper calls differ.
	 */
	void addSmoothVertex(int localX, int localY, int tileX, int tileY, int offsetX, int offsetY) {
		long cacheKey = -1L;
		int worldX = offsetX + (tileX << this.world.tileShift * -175165009);
		int worldZ = offsetY + (tileY << this.world.tileShift * -175165009);
		int height = this.world.getHeight(worldX, worldZ, -1154166145);
		if ((offsetX & 127) == 0 || (offsetY & 127) == 0) {
			cacheKey = (long) (worldX & 65535) | (long) (worldZ & 65535) << 16;
			CachedIndex existing = (CachedIndex) this.vertexCache.removeKeyed(cacheKey);
			if (existing != null) {
				emitIndex(existing.index);
				return;
			}
		}
		short index = (short) this.nextVertexId++;
		if (cacheKey != -1L) {
			this.vertexCache.put(new CachedIndex(index), cacheKey);
		}
		float nx;
		float ny;
		float nz;
		if (offsetX == 0 && offsetY == 0) {
			nx = normalX[localX][localY];
			ny = normalY[localX][localY];
			nz = normalZ[localX][localY];
		}

		else if (offsetX == this.world.tileSize * 489558355 && offsetY == 0) {
			nx = normalX[localX + 1][localY];
			ny = normalY[localX + 1][localY];
			nz = normalZ[localX + 1][localY];
		}

		else if (offsetX == this.world.tileSize * 489558355 && offsetY == this.world.tileSize * 489558355) {
			nx = normalX[localX + 1][localY + 1];
			ny = normalY[localX + 1][localY + 1];
			nz = normalZ[localX + 1][localY + 1];
		}

		else if (offsetX == 0 && offsetY == this.world.tileSize * 489558355) {
			nx = normalX[localX][localY + 1];
			ny = normalY[localX][localY + 1];
			nz = normalZ[localX][localY + 1];
		}

		else {
			float fracU = offsetX / (float) (this.world.tileSize * 489558355);
			float fracV = offsetY / (float) (this.world.tileSize * 489558355);
			float nx00 = normalX[localX][localY];
			float ny00 = normalY[localX][localY];
			float nz00 = normalZ[localX][localY];
			float nx10 = normalX[localX + 1][localY];
			float ny10 = normalY[localX + 1][localY];
			float nz10 = normalZ[localX + 1][localY];
			float nx01 = normalX[localX][localY + 1];
			float ny01 = normalY[localX][localY + 1];
			float nz01 = normalZ[localX][localY + 1];
			float nx11 = normalX[localX + 1][localY + 1];
			float ny11 = normalY[localX + 1][localY + 1];
			float nz11 = normalZ[localX + 1][localY + 1];
			float v1a = nx00 + (nx01 - nx00) * fracV;
			float v1b = ny00 + (ny01 - ny00) * fracV;
			float v1c = nz00 + (nz01 - nz00) * fracV;
			float v2a = nx10 + (nx11 - nx10) * fracV;
			float v2b = ny10 + (ny11 - ny10) * fracV;
			float v2c = nz10 + (nz11 - nz10) * fracV;
			nx = v1a + (v2a - v1a) * fracU;
			ny = v1b + (v2b - v1b) * fracU;
			nz = v1c + (v2c - v1c) * fracU;
		}
		float dx = node.getX((byte) -5) - worldX;
		float dy = node.getXC(282878176) - height;
		float dz = node.getZ(-1695783200) - worldZ;
		float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		float invDist = 1.0F / dist;
		dx *= invDist;
		dy *= invDist;
		dz *= invDist;
		float att = dist / node.getRadius(846890125);
		float atten = 1.0F - att * att;
		if (atten < 0.0F) atten = 0.0F;
		float dot = dx * nx + dy * ny + dz * nz;
		if (dot < 0.0F) dot = 0.0F;

		float erc = atten * dot * 2.0f;
		if (erc > 1.0f) erc = 1.0f;

		int color = node.getColor(1898849143);
		int colR = color >> 16 & 0xff;
		colR *= erc;
		if (colR > 255) colR = 255;
		int colG = color >> 8 & 0xff;
		colG *= erc;
		if (colG > 255) colG = 255;
		int colB = color & 0xff;
		colB *= erc;
		if (colB > 255) colB = 255;
		if (renderer.littleEndian) {
			this.vertices.putFloatLittleEndian(worldX);
			this.vertices.putFloatLittleEndian(height);
			this.vertices.putFloatLittleEndian(worldZ);
		} else {
			this.vertices.putFloatBigEndian(worldX);
			this.vertices.putFloatBigEndian(height);
			this.vertices.putFloatBigEndian(worldZ);
		}
		this.vertices.putByte(colR, (byte) -52);
		this.vertices.putByte(colG, (byte) -2);
		this.vertices.putByte(colB, (byte) -85);
		this.vertices.putByte(255, (byte) -124);
		emitIndex(index);
	}

	/**
	 * Makes the same index write as emitIndex and addIndex, and is valid only while the staging
	 * indices exist during construction.
	 */
	void pushIndex(short index) {
		if (renderer.littleEndian) {
			this.indices.putShortLE(index, -1464410300);
		} else {
			this.indices.putShort(index, -1172143079);
		}
	}

	/**
	 * Same overlap test, mask lookup and single whole-mesh draw as drawMaskedDecal, with its own
	 * getAlpha argument.
	 */
	void drawMaskedStain(int centerX, int centerY, int radius, boolean[][] mask) {
		if (this.mesh == null) {
			return;
		}
		if (this.minTileX > centerX + radius) {
			return;
		}
		if (this.maxTileX < centerX - radius) {
			return;
		}
		if (this.minTileY > centerY + radius) {
			return;
		}
		if (this.maxTileY < centerY - radius) {
			return;
		}
		for (int tileY = this.minTileY; tileY <= this.maxTileY; tileY++) {
			for (int tileX = this.minTileX; tileX <= this.maxTileX; tileX++) {
				int dx = tileX - centerX;
				int dy = tileY - centerY;
				// The strict bounds keep dx + radius and dy + radius between 1 and 2 * radius - 1,
				// so the mask needs at least 2 * radius entries per axis.
				if (dx > -radius && dx < radius && dy > -radius && dy < radius && mask[dx + radius][dy + radius]) {
					int color = (int) (node.getAlpha((short) -13436) * 255.0F) << 24;
					renderer.setConstantColor(color);
					this.renderer.setVertexAttributes(this.positionAttr, null, this.colorAttr, null);
					this.renderer.drawIndexed(this.mesh, 4, 0, this.indexCount);
					return;
				}
			}
		}
	}
}
