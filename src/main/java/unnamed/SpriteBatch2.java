/*
 * Draws sprite quads from a RenderListener's linked list in rough view-depth order, using a fixed
 * bucket table instead of a full sort. drawBatch stores each sprite's depth in depthKeys, scales
 * the depth range to fit 1600 buckets of 64 slots plus 64 shared overflow lists, and splits the
 * list into runs that share one jitter value and one enabled flag. For each run it sets the
 * texture and alpha reference, then drawBucketsReverse writes four 24-byte vertices per sprite
 * into vertexWriter, uploads them to vertexBuffer and draws once. setupRenderState and
 * restoreRenderState bracket the pass through the static savedAlphaRef, and vertexBuffer must be
 * created beforehand.
 */
package unnamed;

import jaggl.OpenGL;

/**
 * Holds the depth-bucket tables and one reusable vertex stream. Each draw pass clears only the
 * part of the tables it is about to use and does not reallocate them. The constructor allocates
 * everything except the GL buffer objects. The tables are sized for at most 8191 sprites per list,
 * the length of depthKeys.
 */
public class SpriteBatch2 {
	/**
	 * Fill count for each bucket in the current run. A value from 0 to 64 counts the entries held
	 * in buckets. Once a bucket spills, the value becomes 65 plus the index of the overflow list
	 * the bucket was given, so 65 means list 0 and 70 means list 5. Code that reads it must clamp
	 * it to 64 before indexing the direct slots.
	 */
	int[] bucketCounts;
	/**
	 * Scratch byte stream that every drawBuckets method refills from position 0. Its contents are
	 * uploaded to vertexBuffer at the end of each call and overwritten by the next run.
	 */
	FloatByteWriter vertexWriter;
	/**
	 * Array buffer shared by the three attributes below. It stays null until one of the
	 * buffer-creation methods has run. Until then, the upload inside a draw throws, and
	 * drawBatch's catch swallows the exception.
	 */
	BufferObject vertexBuffer;
	/**
	 * Three 5126 components (the OpenGL value for float) at byte offset 8 of each 24-byte vertex.
	 * The draw methods write the corner coordinates there, and this attribute is passed first to
	 * setVertexAttributes.
	 */
	VertexAttribute normalAttrib;
	/**
	 * Four 5121 components (the OpenGL value for unsigned byte) at offset 20. The draw methods
	 * fill them from the four bytes of each sprite's count field.
	 */
	VertexAttribute colorAttrib;
	/**
	 * Alpha reference captured by setupRenderState and put back by the restore methods. It is
	 * static, so every instance shares it: a setup call on any batch overwrites the value that
	 * another batch's restore will use. Before the first setup it holds 0.0f.
	 */
	static float savedAlphaRef;
	/**
	 * Two floats at offset 0. Every sprite gets the corner values (0,0), (0,1), (1,1), (1,0) in
	 * that order, whichever path builds its corners.
	 */
	VertexAttribute texCoordAttrib;
	/**
	 * Slots in each overflow list; matches the second dimension of overflowBuckets.
	 */
	final int overflowCapacity;
	/**
	 * Number of depth buckets. A scaled depth key must be below this value to be stored. drawBatch
	 * also compares the depth range plus two against it to decide whether the range must be
	 * shifted down.
	 */
	final int bucketCount;
	/**
	 * IntHashMap.bitLength applied to the bucket count. drawBatch subtracts it when it computes
	 * how far to shift a depth range that is too wide for the table.
	 */
	final int bucketBits;
	/**
	 * Number of overflow lists; matches overflowCounts and the first dimension of overflowBuckets.
	 */
	final int overflowBucketLimit;
	/**
	 * Depth of each sprite in list order. drawBatch writes it in its first walk and reads it back
	 * by a running index in its second walk, so both walks must visit the list in the same order.
	 * It has 8191 entries, so a longer list throws inside drawBatch's try and that call draws
	 * nothing.
	 */
	int[] depthKeys;
	/**
	 * Direct slots in each bucket; matches the second dimension of buckets.
	 */
	final int perBucketCapacity;
	/**
	 * Number of sprites stored in each overflow list, indexed by a bucket's count minus 65. It is
	 * cleared in full at the start of every run.
	 */
	int[] overflowCounts;
	/**
	 * Direct storage: 1600 buckets of 64 sprites each, filled in list order within each bucket.
	 */
	RenderProperties[][] buckets;
	/**
	 * Receives the 16 floats of the current model-view matrix in each drawBuckets call. Only
	 * entries 0, 1, 4, 5, 8 and 9 are read afterwards.
	 */
	float[] matrixBuf;
	/**
	 * 64 shared spill lists of 768 sprites each. A bucket takes a list only when its 64 direct
	 * slots are full, and keeps that list for the rest of the run.
	 */
	RenderProperties[][] overflowBuckets;
	/**
	 * Number of overflow lists already handed out in the current run; reset to 0 when a run
	 * starts. Once it reaches 64, a bucket that fills up gets no list and its extra sprites are
	 * dropped.
	 */
	int overflowUsed;

	/**
	 * Allocates all scratch storage up front. The GL buffer is created separately because that
	 * needs a RenderContext.
	 */
	SpriteBatch2() {
		// All tables are created here, once, so per-frame drawing allocates none of them. The two
		// reference tables alone hold 1600 × 64 + 64 × 768 = 151552 slots.
		try {
			matrixBuf = new float[16];
			// 786336 is 96 × 8191, which is four 24-byte vertices for each of the 8191 sprites
			// that depthKeys can key.
			vertexWriter = new FloatByteWriter(786336);
			perBucketCapacity = 64;
			overflowCapacity = 768;
			bucketCount = 1600;
			// Derived from the literal 1600. If the bucket count changes, this argument must
			// change with it, and so must the 1600 used to size bucketCounts and buckets below.
			bucketBits = IntHashMap.bitLength(1600, -880429191);
			overflowBucketLimit = 64;
			// 8191 entries bound how many sprites one drawBatch call can place. The vertex buffer
			// capacity of 196584 bytes is 24 × 8191, which matches the same count.
			depthKeys = new int[8191];
			bucketCounts = new int[1600];
			overflowCounts = new int[64];
			buckets = new RenderProperties[1600][64];
			overflowBuckets = new RenderProperties[64][768];
			overflowUsed = 0;
		} catch (RuntimeException var2) {
			// A RuntimeException during construction is rethrown through
			// ExceptionWrapper.wrapException with a tag string, so the caller receives the wrapped
			// form.
			throw ExceptionWrapper.wrapException(var2,
					"bm.<init>(" + ')');
		}
	}

	/**
	 * Creates the GL array buffer and its three attribute views. It needs a live RenderContext and
	 * must run before any draw. 196584 is the 24-byte stride times 8191 sprites. A second call
	 * replaces all four fields with newly created objects.
	 */
	void createVertexBuffers(RenderContext var1) {
		this.vertexBuffer = var1.createArrayBuffer(24, (byte[]) null, 196584, true);
		// One vertex is laid out as two floats in bytes 0-7, three floats in bytes 8-19 and four
		// unsigned bytes in bytes 20-23. These offsets must match the write order in the
		// drawBuckets methods.
		this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
	}

	/**
	 * Draws every sprite in the listener's list in depth-bucket order and switches texture and
	 * alpha reference between runs. A null viewMatrix skips everything, including setup and
	 * restore. After setup, any exception ends the drawing silently, but restoreRenderState still
	 * runs, so the GL state is put back even when a run fails part-way.
	 */
	void drawBatch(RenderContext var1, RenderListener var2) {
		if (var1.viewMatrix == null) {
			return;
		} else {
			// Must come before any setAlphaRef in this method. It stores the caller's alpha
			// reference in savedAlphaRef, which enabled runs use later in this method and which
			// restoreRenderState puts back.
			this.setupRenderState(var1);
			// Entries 2, 6, 10 and 14 give depth = a*x + b*y + c*z + d for a sprite at (x, y, z).
			// With a, b, c, d = 0, 0, 1, 5 and a sprite at (3, 4, 10), the depth is 15.
			float var16 = var1.viewMatrix.values[2];
			float var17 = var1.viewMatrix.values[6];
			float var18 = var1.viewMatrix.values[10];
			float var19 = var1.viewMatrix.values[14];
			try {
				int var13 = 0;
				// The minimum starts at Integer.MAX_VALUE so the first sprite replaces it. The
				// maximum starts at 0 instead of the lowest int, so when every depth is negative
				// the range runs from the minimum up to 0.
				int var8 = Integer.MAX_VALUE;
				int var9 = 0;
				// The list is a ring around a sentinel node. Walks start at sentinel.next and stop
				// on returning to the sentinel, so for an empty list sentinel.next is the sentinel
				// itself.
				BaseResource var20 = var2.list.sentinel;

				// view depth of every sprite, tracking the range
				BaseResource var21;
				for (var21 = var20.next; var21 != var20; var21 = var21.next) {
					RenderProperties var22 = (RenderProperties) var21;
					// offset, width and flags are fixed-point with 12 fraction bits. The
					// arithmetic shift floors, so 40960 becomes 10 and -1 stays -1. The int cast
					// then truncates the float sum toward zero: 15.9 gives 15 and -0.5 gives 0.
					int var23 = (int) (var16 * (float) (var22.offset >> 12)
							+ var17 * (float) (var22.width >> 12) + var18
							* (float) (var22.flags >> 12) + var19);
					if (var23 > var9) {
						var9 = var23;
					}

					if (var23 < var8) {
						var8 = var23;
					}

					// var13 follows list order. The 8192nd sprite throws here, and the catch below
					// abandons the whole call without drawing anything.
					this.depthKeys[var13++] = var23;
				}

				// shift the depth range down so it fits the bucket table
				int var11 = var9 - var8;
				int var35;
				// Two spare buckets are added so that every key from 0 to the range lies below
				// var11. If range + 2 exceeds 1600, the shift is one more than the range's
				// bitLength minus bucketBits. If bitLength counts significant bits, a range of
				// 5000 (13 bits) against 1600 (11 bits) gives a shift of 3 and 5000 >> 3 + 2 = 627
				// buckets.
				if (var11 + 2 > this.bucketCount) {
					var35 = 1 + IntHashMap.bitLength(var11, 372282247) - this.bucketBits;
					var11 = (var11 >> var35) + 2;
				} else {
					// With an empty list the range is 0 - Integer.MAX_VALUE. That takes this
					// branch and gives a negative var11, but the loop below never runs, so the
					// value goes unused.
					var35 = 0;
					var11 += 2;
				}

				// Second walk over the same list. var14 indexes depthKeys and is not reset between
				// runs, so it stays lined up with the sprite being placed.
				var21 = var20.next;
				int var14 = 0;
				// var12 and var5 hold the current run's jitter value and enabled flag. The initial
				// -2 and true are placeholders: var36 starts at 1, so the first sprite overwrites
				// them before they are compared.
				int var12 = -2;
				boolean var5 = true;
				int var36 = 1;

				// Each pass of this loop is one run: the longest stretch of consecutive sprites
				// sharing jitter and enabled. It is drawn with one texture, one alpha reference
				// and at most one draw call. The loop ends once the inner walk reaches the
				// sentinel.
				while (var21 != var20) {
					// Only the first var11 counters are cleared because no key reaches higher. All
					// 64 overflow counters are cleared because the previous run may have used any
					// of them.
					this.overflowUsed = 0;

					int var25;
					for (var25 = 0; var25 < var11; ++var25) {
						this.bucketCounts[var25] = 0;
					}

					for (var25 = 0; var25 < 64; ++var25) {
						this.overflowCounts[var25] = 0;
					}

					// fill buckets until the texture or flag changes
					for (; var21 != var20; var21 = var21.next) {
						RenderProperties var26 = (RenderProperties) var21;
						// var36 is set whenever a run starts. The sprite that ended the previous
						// run therefore becomes the first sprite of this run and sets its key.
						if (var36 != 0) {
							var12 = var26.jitter;
							var5 = var26.enabled;
							var36 = 0;
						}

						// The sprite that breaks a run is not consumed: break skips both the list
						// advance and the var14 increment, so the next run starts with that same
						// sprite and its own depth.
						if (var14 > 0
								&& (var12 != var26.jitter || var5 != var26.enabled)) {
							var36 = 1;
							break;
						}

						// Key = (depth - min) >> shift. With min 100 and shift 3, a depth of 140
						// goes to bucket 5. A key at or above bucketCount is skipped and that
						// sprite is not drawn.
						var25 = this.depthKeys[var14++] - var8 >> var35;
						if (var25 < this.bucketCount) {
							if (this.bucketCounts[var25] < 64) {
								this.buckets[var25][this.bucketCounts[var25]++] = var26;
							} else {
								// A bucket that already holds 64 gets the next free overflow list,
								// and its count becomes 65 plus that list's index. If two lists
								// are taken, the count becomes 67 and later sprites for this
								// bucket go to list 2. If all 64 lists are taken, continue skips
								// the sprite; the list still advances and var14 has already moved
								// on.
								if (this.bucketCounts[var25] == 64) {
									if (this.overflowUsed == 64) {
										continue;
									}

									this.bucketCounts[var25] += 1 + this.overflowUsed++;
								}

								// Count minus 65 recovers the list index. If a list already holds
								// 768 sprites, the next store throws and the catch abandons the
								// rest of this call.
								this.overflowBuckets[this.bucketCounts[var25] - 64
										- 1][this.overflowCounts[this.bucketCounts[var25]
										- 64 - 1]++] = var26;
							}
						}
					}

					// Every negative jitter value selects texture -1; a value of 0 or more is
					// passed through as the texture id.
					if (var12 >= 0) {
						var1.setTexture(var12);
					} else {
						var1.setTexture(-1);
					}

					// Enabled runs use the alpha reference saved at setup; other runs use 1.0.
					// setAlphaRef is called only when the context's current value differs from the
					// one wanted.
					if (var5) {
						if (var1.alphaRef != savedAlphaRef) {
							var1.setAlphaRef(savedAlphaRef);
						}
					} else if (var1.alphaRef != 1.0F) {
						var1.setAlphaRef(1.0F);
					}

					// var11 is passed so that only the counters cleared for this run are scanned,
					// highest key first.
					this.drawBucketsReverse(var1, var11);
				}
			} catch (Exception var31) {
			}

			// Runs both after normal completion and after a caught exception. It turns lighting
			// back on, re-enables both lights and puts back savedAlphaRef.
			this.restoreRenderState(var1);
		}
	}

	/**
	 * Builds four vertices for each sprite stored in the current run and draws them in one call.
	 * Buckets are visited from var2 - 1 down to 0. Within a bucket, the direct slots go
	 * last-stored first, then its overflow list, also last-stored first. var2 must not exceed the
	 * number of counters the caller cleared, or counts left from an earlier run are drawn again.
	 */
	void drawBucketsReverse(RenderContext var1, int var2) {
		// 2982 is GL_MODELVIEW_MATRIX. OpenGL returns it column-major, so entries 0, 4, 8 form its
		// first row and entries 1, 5, 9 its second. For a rotation-only matrix these rows are the
		// view's right and up directions expressed in the sprites' space.
		OpenGL.glGetFloatv(2982, this.matrixBuf, 0);
		float var3 = this.matrixBuf[0];
		float var4 = this.matrixBuf[4];
		float var5 = this.matrixBuf[8];
		float var6 = this.matrixBuf[1];
		float var7 = this.matrixBuf[5];
		float var8 = this.matrixBuf[9];
		// Corner directions computed once per call: right+up, right-up and up-right. With right
		// (1,0,0), up (0,1,0), centre (10,5,0) and radius 2, the corners come out as (8,3,0),
		// (8,7,0), (12,7,0), (12,3,0).
		float var9 = var3 + var6;
		float var10 = var4 + var7;
		float var11 = var5 + var8;
		float var12 = var3 - var6;
		float var13 = var4 - var7;
		float var14 = var5 - var8;
		float var15 = var6 - var3;
		float var16 = var7 - var4;
		float var17 = var8 - var5;
		// Scratch vectors for rotated sprites. They are allocated once per call and overwritten
		// for each rotated sprite.
		float[] var18 = new float[3];
		float[] var19 = new float[3];
		// Refreshed from cameraMatrix once per call, so every rotated sprite in the run is
		// oriented against the same camera.
		var1.billboardMatrix.copyFrom(var1.cameraMatrix);
		// Rewinding to 0 discards the previous run's vertices, so only what this call writes is
		// uploaded.
		this.vertexWriter.position = 0;
		RenderProperties var21;
		int var22;
		byte var23;
		byte var24;
		byte var25;
		byte var26;
		float var27;
		float var28;
		float var29;
		int var30;
		int var31;
		int var34;
		// one quad per sprite, last bucket first, then its overflow list
		if (var1.bigEndian) {
			for (int var36 = var2 - 1; var36 >= 0; --var36) {
				// A count above 64 encodes an overflow list, so at most 64 sprites are read from
				// the direct slots.
				var22 = this.bucketCounts[var36] > 64 ? 64
						: this.bucketCounts[var36];
				if (var22 > 0) {
					for (int var37 = var22 - 1; var37 >= 0; --var37) {
						var21 = this.buckets[var36][var37];
						// The four colour bytes come from count in the order bits 16-23, 8-15,
						// 0-7, 24-31. For count 0x80FF4020 that gives FF, 40, 20, 80.
						var23 = (byte) (var21.count >> 16);
						var24 = (byte) (var21.count >> 8);
						var25 = (byte) var21.count;
						var26 = (byte) (var21.count >>> 24);
						// Centre and radius are fixed-point with 12 fraction bits, so a radius of
						// 8192 becomes 2. The radius stays an int, which means its fraction is
						// dropped before it scales the corners.
						var27 = (float) (var21.offset >> 12);
						var28 = (float) (var21.width >> 12);
						var29 = (float) (var21.flags >> 12);
						var30 = var21.radius >> 12;
						// A level of 0 takes the path that uses the model-view axes. Any other
						// value orients the quad instead: spriteMatrix.setTransform(level, radius,
						// radius, 0, 0, 0) is multiplied by billboardMatrix, and the images of
						// unit x and unit y become edge vectors a and b.
						if (var21.level != 0) {
							var1.spriteMatrix.setTransform(var21.level, var30, var30, 0.0F, 0.0F, 0.0F);
							var1.spriteMatrix.multiply(var1.billboardMatrix);
							var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
							var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
							// Corners are written as centre-a-b, centre-a+b, centre+a+b,
							// centre+a-b, each with texture coordinates then three coordinates
							// then four colour bytes. This is the same winding and texture order
							// as the unrotated path.
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
									- var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
									- var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -92);
							this.vertexWriter.putByte(var24, (byte) -81);
							this.vertexWriter.putByte(var25, (byte) -31);
							this.vertexWriter.putByte(var26, (byte) -110);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -47);
							this.vertexWriter.putByte(var24, (byte) -85);
							this.vertexWriter.putByte(var25, (byte) -111);
							this.vertexWriter.putByte(var26, (byte) -19);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) 2);
							this.vertexWriter.putByte(var24, (byte) -51);
							this.vertexWriter.putByte(var25, (byte) -86);
							this.vertexWriter.putByte(var26, (byte) -111);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
									- var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
									- var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -14);
							this.vertexWriter.putByte(var24, (byte) -10);
							this.vertexWriter.putByte(var25, (byte) -28);
							this.vertexWriter.putByte(var26, (byte) -87);
						} else {
							// Unrotated corners: centre - (right+up)·r, centre + (up-right)·r,
							// centre + (right+up)·r, centre + (right-up)·r, with texture
							// coordinates (0,0), (0,1), (1,1), (1,0).
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var9
									* (float) (-var30));
							this.vertexWriter.putFloatBigEndianAlt(var28 + var10
									* (float) (-var30));
							this.vertexWriter.putFloatBigEndianAlt(var29 + var11
									* (float) (-var30));
							this.vertexWriter.putByte(var23, (byte) -24);
							this.vertexWriter.putByte(var24, (byte) -81);
							this.vertexWriter.putByte(var25, (byte) -5);
							this.vertexWriter.putByte(var26, (byte) -6);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var15
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var16
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var17
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -18);
							this.vertexWriter.putByte(var24, (byte) -22);
							this.vertexWriter.putByte(var25, (byte) -35);
							this.vertexWriter.putByte(var26, (byte) -28);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var9
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var10
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var11
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -14);
							this.vertexWriter.putByte(var24, (byte) 2);
							this.vertexWriter.putByte(var25, (byte) -59);
							this.vertexWriter.putByte(var26, (byte) -49);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var12
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var13
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var14
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -47);
							this.vertexWriter.putByte(var24, (byte) -118);
							this.vertexWriter.putByte(var25, (byte) -74);
							this.vertexWriter.putByte(var26, (byte) -76);
						}
					}

					// A count above 64 means this bucket spilled. Count minus 65 selects its
					// overflow list, which is drawn after the bucket's direct slots.
					if (this.bucketCounts[var36] > 64) {
						var34 = this.bucketCounts[var36] - 64 - 1;
						var22 = this.overflowCounts[var34] - 1;

						// Walks the overflow list from its last entry back to its first and builds
						// each quad the same way as for the direct slots.
						while (var22 >= 0) {
							var21 = this.overflowBuckets[var34][var22];
							var23 = (byte) (var21.count >> 16);
							var24 = (byte) (var21.count >> 8);
							var25 = (byte) var21.count;
							var26 = (byte) (var21.count >>> 24);
							var27 = (float) (var21.offset >> 12);
							var28 = (float) (var21.width >> 12);
							var29 = (float) (var21.flags >> 12);
							var31 = var21.radius >> 12;
							// Same level test as for the direct slots: 0 uses the model-view axes,
							// any other value goes through spriteMatrix.
							if (var21.level != 0) {
								var1.spriteMatrix.setTransform(var21.level, var31, var31, 0.0F, 0.0F, 0.0F);
								var1.spriteMatrix.multiply(var1.billboardMatrix);
								var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
								var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
										- var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
										- var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -6);
								this.vertexWriter.putByte(var24, (byte) -127);
								this.vertexWriter.putByte(var25, (byte) -60);
								this.vertexWriter.putByte(var26, (byte) -15);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -82);
								this.vertexWriter.putByte(var24, (byte) -55);
								this.vertexWriter.putByte(var25, (byte) -74);
								this.vertexWriter.putByte(var26, (byte) -67);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -120);
								this.vertexWriter.putByte(var24, (byte) -68);
								this.vertexWriter.putByte(var25, (byte) -62);
								this.vertexWriter.putByte(var26, (byte) -86);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
										- var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
										- var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -55);
								this.vertexWriter.putByte(var24, (byte) -33);
								this.vertexWriter.putByte(var25, (byte) -122);
								this.vertexWriter.putByte(var26, (byte) -98);
							} else {
								// Same four view-aligned corners as for direct slots, scaled by
								// this sprite's integer radius.
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var9
										* (float) (-var31));
								this.vertexWriter.putFloatBigEndianAlt(var28 + var10
										* (float) (-var31));
								this.vertexWriter.putFloatBigEndianAlt(var29 + var11
										* (float) (-var31));
								this.vertexWriter.putByte(var23, (byte) -13);
								this.vertexWriter.putByte(var24, (byte) -23);
								this.vertexWriter.putByte(var25, (byte) -4);
								this.vertexWriter.putByte(var26, (byte) -121);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var15
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var16
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var17
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -126);
								this.vertexWriter.putByte(var24, (byte) -6);
								this.vertexWriter.putByte(var25, (byte) -108);
								this.vertexWriter.putByte(var26, (byte) -103);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var9
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var10
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var11
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -74);
								this.vertexWriter.putByte(var24, (byte) -36);
								this.vertexWriter.putByte(var25, (byte) -16);
								this.vertexWriter.putByte(var26, (byte) -7);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var12
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var13
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var14
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -60);
								this.vertexWriter.putByte(var24, (byte) -40);
								this.vertexWriter.putByte(var25, (byte) -34);
								this.vertexWriter.putByte(var26, (byte) -96);
							}

							--var22;
						}
					}
				}
			}
		} else {
			// Little-endian half. It uses the same bucket order, clamping, overflow lookup and
			// corner formulas as the branch above, and writes floats with the other writer method.
			for (int var38 = var2 - 1; var38 >= 0; --var38) {
				var22 = this.bucketCounts[var38] > 64 ? 64
						: this.bucketCounts[var38];
				if (var22 > 0) {
					for (int var39 = var22 - 1; var39 >= 0; --var39) {
						var21 = this.buckets[var38][var39];
						var23 = (byte) (var21.count >> 16);
						var24 = (byte) (var21.count >> 8);
						var25 = (byte) var21.count;
						var26 = (byte) (var21.count >>> 24);
						var27 = (float) (var21.offset >> 12);
						var28 = (float) (var21.width >> 12);
						var29 = (float) (var21.flags >> 12);
						var30 = var21.radius >> 12;
						// A non-zero level orients the quad through spriteMatrix and
						// billboardMatrix; a level of 0 uses the model-view rows read at the top
						// of the call.
						if (var21.level != 0) {
							var1.spriteMatrix.setTransform(var21.level, var30, var30, 0.0F, 0.0F, 0.0F);
							var1.spriteMatrix.multiply(var1.billboardMatrix);
							var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
							var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
									- var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
									- var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -89);
							this.vertexWriter.putByte(var24, (byte) -66);
							this.vertexWriter.putByte(var25, (byte) -63);
							this.vertexWriter.putByte(var26, (byte) -59);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -75);
							this.vertexWriter.putByte(var24, (byte) -24);
							this.vertexWriter.putByte(var25, (byte) -21);
							this.vertexWriter.putByte(var26, (byte) -41);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -126);
							this.vertexWriter.putByte(var24, (byte) -83);
							this.vertexWriter.putByte(var25, (byte) -37);
							this.vertexWriter.putByte(var26, (byte) -22);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
									- var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
									- var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -43);
							this.vertexWriter.putByte(var24, (byte) -25);
							this.vertexWriter.putByte(var25, (byte) -80);
							this.vertexWriter.putByte(var26, (byte) -95);
						} else {
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
									* (float) (-var30));
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
									* (float) (-var30));
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
									* (float) (-var30));
							this.vertexWriter.putByte(var23, (byte) -72);
							this.vertexWriter.putByte(var24, (byte) -52);
							this.vertexWriter.putByte(var25, (byte) -96);
							this.vertexWriter.putByte(var26, (byte) -29);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var15
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var16
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var17
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -16);
							this.vertexWriter.putByte(var24, (byte) -71);
							this.vertexWriter.putByte(var25, (byte) -66);
							this.vertexWriter.putByte(var26, (byte) -15);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -8);
							this.vertexWriter.putByte(var24, (byte) -106);
							this.vertexWriter.putByte(var25, (byte) -76);
							this.vertexWriter.putByte(var26, (byte) -52);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var12
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var13
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var14
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -41);
							this.vertexWriter.putByte(var24, (byte) -43);
							this.vertexWriter.putByte(var25, (byte) -80);
							this.vertexWriter.putByte(var26, (byte) -94);
						}
					}

					// Spilled bucket: its overflow list index is count minus 65, and the list is
					// drawn after the 64 direct entries.
					if (this.bucketCounts[var38] > 64) {
						var34 = this.bucketCounts[var38] - 64 - 1;
						var22 = this.overflowCounts[var34] - 1;

						while (var22 >= 0) {
							var21 = this.overflowBuckets[var34][var22];
							var23 = (byte) (var21.count >> 16);
							var24 = (byte) (var21.count >> 8);
							var25 = (byte) var21.count;
							var26 = (byte) (var21.count >>> 24);
							var27 = (float) (var21.offset >> 12);
							var28 = (float) (var21.width >> 12);
							var29 = (float) (var21.flags >> 12);
							var31 = var21.radius >> 12;
							if (var21.level != 0) {
								var1.spriteMatrix.setTransform(var21.level, var31, var31, 0.0F, 0.0F, 0.0F);
								var1.spriteMatrix.multiply(var1.billboardMatrix);
								var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
								var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
										- var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
										- var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -47);
								this.vertexWriter.putByte(var24, (byte) -45);
								this.vertexWriter.putByte(var25, (byte) -40);
								this.vertexWriter.putByte(var26, (byte) -85);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -113);
								this.vertexWriter.putByte(var24, (byte) -113);
								this.vertexWriter.putByte(var25, (byte) -84);
								this.vertexWriter.putByte(var26, (byte) 2);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -31);
								this.vertexWriter.putByte(var24, (byte) -107);
								this.vertexWriter.putByte(var25, (byte) -105);
								this.vertexWriter.putByte(var26, (byte) -4);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
										- var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
										- var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -111);
								this.vertexWriter.putByte(var24, (byte) -115);
								this.vertexWriter.putByte(var25, (byte) -125);
								this.vertexWriter.putByte(var26, (byte) -37);
							} else {
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
										* (float) (-var31));
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
										* (float) (-var31));
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
										* (float) (-var31));
								this.vertexWriter.putByte(var23, (byte) -127);
								this.vertexWriter.putByte(var24, (byte) -110);
								this.vertexWriter.putByte(var25, (byte) -75);
								this.vertexWriter.putByte(var26, (byte) -117);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var15
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var16
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var17
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -96);
								this.vertexWriter.putByte(var24, (byte) -40);
								this.vertexWriter.putByte(var25, (byte) -127);
								this.vertexWriter.putByte(var26, (byte) -115);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -58);
								this.vertexWriter.putByte(var24, (byte) -34);
								this.vertexWriter.putByte(var25, (byte) -116);
								this.vertexWriter.putByte(var26, (byte) -91);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var12
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var13
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var14
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -119);
								this.vertexWriter.putByte(var24, (byte) -122);
								this.vertexWriter.putByte(var25, (byte) -44);
								this.vertexWriter.putByte(var26, (byte) -58);
							}

							--var22;
						}
					}
				}
			}
		}

		// The writer position times this constant is used as the upload length, and that length
		// divided by the 24-byte stride is used as the vertex count. At four vertices per sprite,
		// 10 sprites give 40 vertices, which is a length of 960. A run with no stored sprite skips
		// the upload and the draw.
		if (this.vertexWriter.position * 1474630517 != 0) {
			this.vertexBuffer.upload(24, this.vertexWriter.data,
					this.vertexWriter.position * 1474630517);
			// Bound on every call, after the upload: normalAttrib first, no attribute second, then
			// colorAttrib and texCoordAttrib.
			var1.setVertexAttributes(this.normalAttrib, (VertexAttribute) null,
					this.colorAttrib, this.texCoordAttrib);
			// 7 is the OpenGL value of GL_QUADS, which fits the four consecutive vertices written
			// for each sprite.
			var1.drawArrays(7, 0, this.vertexWriter.position * 1474630517 / 24);
		}

	}

	/**
	 * Carries out the same steps as drawBucketsReverse: same bucket order, corner geometry,
	 * texture coordinates, upload and single draw. Only the constant second arguments passed to
	 * putByte differ. The caller must have filled bucketCounts, buckets and overflowBuckets for
	 * indices below var2.
	 */
	void drawBucketsFlat(RenderContext var1, int var2) {
		// The matrix is read when this method is called, so the corner axes follow the model-view
		// matrix current at that moment, not the one current when the bucketing ran.
		OpenGL.glGetFloatv(2982, this.matrixBuf, 0);
		float var3 = this.matrixBuf[0];
		float var4 = this.matrixBuf[4];
		float var5 = this.matrixBuf[8];
		float var6 = this.matrixBuf[1];
		float var7 = this.matrixBuf[5];
		float var8 = this.matrixBuf[9];
		// Sums and differences of the first two rows give the corner directions. With right
		// (0,0,1) and up (0,1,0), for example, right+up is (0,1,1) and up-right is (0,1,-1).
		float var9 = var3 + var6;
		float var10 = var4 + var7;
		float var11 = var5 + var8;
		float var12 = var3 - var6;
		float var13 = var4 - var7;
		float var14 = var5 - var8;
		float var15 = var6 - var3;
		float var16 = var7 - var4;
		float var17 = var8 - var5;
		float[] var18 = new float[3];
		float[] var19 = new float[3];
		// Every rotated sprite in this call uses this copy of the camera matrix.
		var1.billboardMatrix.copyFrom(var1.cameraMatrix);
		// Starting at 0 makes the upload below cover only this call's quads.
		this.vertexWriter.position = 0;
		RenderProperties var21;
		int var22;
		byte var23;
		byte var24;
		byte var25;
		byte var26;
		float var27;
		float var28;
		float var29;
		int var30;
		int var31;
		int var34;
		// One flag check per call selects the float writer for every vertex.
		if (var1.bigEndian) {
			for (int var36 = var2 - 1; var36 >= 0; --var36) {
				// Clamped to 64 because larger counts encode an overflow list index, not a number
				// of entries.
				var22 = this.bucketCounts[var36] > 64 ? 64
						: this.bucketCounts[var36];
				if (var22 > 0) {
					for (int var37 = var22 - 1; var37 >= 0; --var37) {
						var21 = this.buckets[var36][var37];
						// Colour bytes taken from count in the order bits 16-23, 8-15, 0-7, then
						// the top byte through an unsigned shift.
						var23 = (byte) (var21.count >> 16);
						var24 = (byte) (var21.count >> 8);
						var25 = (byte) var21.count;
						var26 = (byte) (var21.count >>> 24);
						var27 = (float) (var21.offset >> 12);
						var28 = (float) (var21.width >> 12);
						var29 = (float) (var21.flags >> 12);
						var30 = var21.radius >> 12;
						// Non-zero level: edge vectors come from spriteMatrix, and the corners are
						// centre ± a ± b.
						if (var21.level != 0) {
							var1.spriteMatrix.setTransform(var21.level, var30, var30, 0.0F, 0.0F, 0.0F);
							var1.spriteMatrix.multiply(var1.billboardMatrix);
							var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
							var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
									- var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
									- var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -116);
							this.vertexWriter.putByte(var24, (byte) -49);
							this.vertexWriter.putByte(var25, (byte) -49);
							this.vertexWriter.putByte(var26, (byte) -79);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -23);
							this.vertexWriter.putByte(var24, (byte) -122);
							this.vertexWriter.putByte(var25, (byte) -57);
							this.vertexWriter.putByte(var26, (byte) -75);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -123);
							this.vertexWriter.putByte(var24, (byte) -23);
							this.vertexWriter.putByte(var25, (byte) -95);
							this.vertexWriter.putByte(var26, (byte) -3);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
									- var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
									- var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -27);
							this.vertexWriter.putByte(var24, (byte) -68);
							this.vertexWriter.putByte(var25, (byte) -17);
							this.vertexWriter.putByte(var26, (byte) -48);
						} else {
							// Level 0: corners are offset along the model-view right and up rows,
							// scaled by the integer radius.
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var9
									* (float) (-var30));
							this.vertexWriter.putFloatBigEndianAlt(var28 + var10
									* (float) (-var30));
							this.vertexWriter.putFloatBigEndianAlt(var29 + var11
									* (float) (-var30));
							this.vertexWriter.putByte(var23, (byte) -46);
							this.vertexWriter.putByte(var24, (byte) -82);
							this.vertexWriter.putByte(var25, (byte) -113);
							this.vertexWriter.putByte(var26, (byte) -47);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var15
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var16
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var17
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -119);
							this.vertexWriter.putByte(var24, (byte) -83);
							this.vertexWriter.putByte(var25, (byte) -18);
							this.vertexWriter.putByte(var26, (byte) -105);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var9
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var10
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var11
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -6);
							this.vertexWriter.putByte(var24, (byte) -22);
							this.vertexWriter.putByte(var25, (byte) -37);
							this.vertexWriter.putByte(var26, (byte) -65);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var12
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var13
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var14
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -117);
							this.vertexWriter.putByte(var24, (byte) -119);
							this.vertexWriter.putByte(var25, (byte) -45);
							this.vertexWriter.putByte(var26, (byte) -17);
						}
					}

					// Overflow entries for this bucket are drawn after its direct ones,
					// last-stored first.
					if (this.bucketCounts[var36] > 64) {
						var34 = this.bucketCounts[var36] - 64 - 1;
						var22 = this.overflowCounts[var34] - 1;

						while (var22 >= 0) {
							var21 = this.overflowBuckets[var34][var22];
							var23 = (byte) (var21.count >> 16);
							var24 = (byte) (var21.count >> 8);
							var25 = (byte) var21.count;
							var26 = (byte) (var21.count >>> 24);
							var27 = (float) (var21.offset >> 12);
							var28 = (float) (var21.width >> 12);
							var29 = (float) (var21.flags >> 12);
							var31 = var21.radius >> 12;
							if (var21.level != 0) {
								var1.spriteMatrix.setTransform(var21.level, var31, var31, 0.0F, 0.0F, 0.0F);
								var1.spriteMatrix.multiply(var1.billboardMatrix);
								var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
								var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
										- var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
										- var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -2);
								this.vertexWriter.putByte(var24, (byte) -89);
								this.vertexWriter.putByte(var25, (byte) -28);
								this.vertexWriter.putByte(var26, (byte) -86);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -5);
								this.vertexWriter.putByte(var24, (byte) -88);
								this.vertexWriter.putByte(var25, (byte) -32);
								this.vertexWriter.putByte(var26, (byte) -65);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -20);
								this.vertexWriter.putByte(var24, (byte) -109);
								this.vertexWriter.putByte(var25, (byte) -80);
								this.vertexWriter.putByte(var26, (byte) -76);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
										- var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
										- var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -31);
								this.vertexWriter.putByte(var24, (byte) -96);
								this.vertexWriter.putByte(var25, (byte) -36);
								this.vertexWriter.putByte(var26, (byte) -51);
							} else {
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var9
										* (float) (-var31));
								this.vertexWriter.putFloatBigEndianAlt(var28 + var10
										* (float) (-var31));
								this.vertexWriter.putFloatBigEndianAlt(var29 + var11
										* (float) (-var31));
								this.vertexWriter.putByte(var23, (byte) -76);
								this.vertexWriter.putByte(var24, (byte) -102);
								this.vertexWriter.putByte(var25, (byte) -117);
								this.vertexWriter.putByte(var26, (byte) -34);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var15
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var16
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var17
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -68);
								this.vertexWriter.putByte(var24, (byte) -90);
								this.vertexWriter.putByte(var25, (byte) -12);
								this.vertexWriter.putByte(var26, (byte) -81);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var9
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var10
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var11
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -24);
								this.vertexWriter.putByte(var24, (byte) -111);
								this.vertexWriter.putByte(var25, (byte) -91);
								this.vertexWriter.putByte(var26, (byte) -103);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var12
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var13
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var14
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -12);
								this.vertexWriter.putByte(var24, (byte) -1);
								this.vertexWriter.putByte(var25, (byte) -88);
								this.vertexWriter.putByte(var26, (byte) -36);
							}

							--var22;
						}
					}
				}
			}
		} else {
			// Little-endian half, identical in traversal and geometry to the big-endian half.
			for (int var38 = var2 - 1; var38 >= 0; --var38) {
				var22 = this.bucketCounts[var38] > 64 ? 64
						: this.bucketCounts[var38];
				if (var22 > 0) {
					for (int var39 = var22 - 1; var39 >= 0; --var39) {
						var21 = this.buckets[var38][var39];
						var23 = (byte) (var21.count >> 16);
						var24 = (byte) (var21.count >> 8);
						var25 = (byte) var21.count;
						var26 = (byte) (var21.count >>> 24);
						var27 = (float) (var21.offset >> 12);
						var28 = (float) (var21.width >> 12);
						var29 = (float) (var21.flags >> 12);
						var30 = var21.radius >> 12;
						// A rotated sprite recomputes spriteMatrix from its own level and radius,
						// so no orientation carries over from the previous sprite.
						if (var21.level != 0) {
							var1.spriteMatrix.setTransform(var21.level, var30, var30, 0.0F, 0.0F, 0.0F);
							var1.spriteMatrix.multiply(var1.billboardMatrix);
							var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
							var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
									- var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
									- var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -98);
							this.vertexWriter.putByte(var24, (byte) -49);
							this.vertexWriter.putByte(var25, (byte) -47);
							this.vertexWriter.putByte(var26, (byte) -60);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -74);
							this.vertexWriter.putByte(var24, (byte) -14);
							this.vertexWriter.putByte(var25, (byte) -14);
							this.vertexWriter.putByte(var26, (byte) -92);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -106);
							this.vertexWriter.putByte(var24, (byte) -87);
							this.vertexWriter.putByte(var25, (byte) -103);
							this.vertexWriter.putByte(var26, (byte) -4);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
									- var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
									- var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -58);
							this.vertexWriter.putByte(var24, (byte) -28);
							this.vertexWriter.putByte(var25, (byte) -51);
							this.vertexWriter.putByte(var26, (byte) -35);
						} else {
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
									* (float) (-var30));
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
									* (float) (-var30));
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
									* (float) (-var30));
							this.vertexWriter.putByte(var23, (byte) -21);
							this.vertexWriter.putByte(var24, (byte) -123);
							this.vertexWriter.putByte(var25, (byte) -3);
							this.vertexWriter.putByte(var26, (byte) -119);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var15
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var16
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var17
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -75);
							this.vertexWriter.putByte(var24, (byte) -86);
							this.vertexWriter.putByte(var25, (byte) -69);
							this.vertexWriter.putByte(var26, (byte) -65);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -85);
							this.vertexWriter.putByte(var24, (byte) -81);
							this.vertexWriter.putByte(var25, (byte) -80);
							this.vertexWriter.putByte(var26, (byte) -74);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var12
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var13
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var14
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -17);
							this.vertexWriter.putByte(var24, (byte) -6);
							this.vertexWriter.putByte(var25, (byte) -111);
							this.vertexWriter.putByte(var26, (byte) -114);
						}
					}

					// Count minus 65 is the overflow list index, valid only for counts above 64.
					if (this.bucketCounts[var38] > 64) {
						var34 = this.bucketCounts[var38] - 64 - 1;
						var22 = this.overflowCounts[var34] - 1;

						while (var22 >= 0) {
							var21 = this.overflowBuckets[var34][var22];
							var23 = (byte) (var21.count >> 16);
							var24 = (byte) (var21.count >> 8);
							var25 = (byte) var21.count;
							var26 = (byte) (var21.count >>> 24);
							var27 = (float) (var21.offset >> 12);
							var28 = (float) (var21.width >> 12);
							var29 = (float) (var21.flags >> 12);
							var31 = var21.radius >> 12;
							if (var21.level != 0) {
								var1.spriteMatrix.setTransform(var21.level, var31, var31, 0.0F, 0.0F, 0.0F);
								var1.spriteMatrix.multiply(var1.billboardMatrix);
								var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
								var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
										- var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
										- var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -90);
								this.vertexWriter.putByte(var24, (byte) -41);
								this.vertexWriter.putByte(var25, (byte) -78);
								this.vertexWriter.putByte(var26, (byte) -65);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -53);
								this.vertexWriter.putByte(var24, (byte) -34);
								this.vertexWriter.putByte(var25, (byte) -45);
								this.vertexWriter.putByte(var26, (byte) -54);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -79);
								this.vertexWriter.putByte(var24, (byte) -53);
								this.vertexWriter.putByte(var25, (byte) -94);
								this.vertexWriter.putByte(var26, (byte) -77);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
										- var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
										- var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -63);
								this.vertexWriter.putByte(var24, (byte) -48);
								this.vertexWriter.putByte(var25, (byte) -49);
								this.vertexWriter.putByte(var26, (byte) -100);
							} else {
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
										* (float) (-var31));
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
										* (float) (-var31));
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
										* (float) (-var31));
								this.vertexWriter.putByte(var23, (byte) -97);
								this.vertexWriter.putByte(var24, (byte) -11);
								this.vertexWriter.putByte(var25, (byte) -33);
								this.vertexWriter.putByte(var26, (byte) -75);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var15
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var16
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var17
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -53);
								this.vertexWriter.putByte(var24, (byte) -111);
								this.vertexWriter.putByte(var25, (byte) -6);
								this.vertexWriter.putByte(var26, (byte) -50);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -125);
								this.vertexWriter.putByte(var24, (byte) -31);
								this.vertexWriter.putByte(var25, (byte) -52);
								this.vertexWriter.putByte(var26, (byte) -7);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var12
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var13
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var14
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -82);
								this.vertexWriter.putByte(var24, (byte) -96);
								this.vertexWriter.putByte(var25, (byte) -22);
								this.vertexWriter.putByte(var26, (byte) -22);
							}

							--var22;
						}
					}
				}
			}
		}

		// The upload length and vertex count come from the writer position as in
		// drawBucketsReverse. An empty run draws nothing.
		if (this.vertexWriter.position * 1474630517 != 0) {
			this.vertexBuffer.upload(24, this.vertexWriter.data,
					this.vertexWriter.position * 1474630517);
			var1.setVertexAttributes(this.normalAttrib, (VertexAttribute) null,
					this.colorAttrib, this.texCoordAttrib);
			var1.drawArrays(7, 0, this.vertexWriter.position * 1474630517 / 24);
		}

	}

	/**
	 * Undoes setupRenderState. It turns lighting on, enables lights 16384 and 16385 (GL_LIGHT0 and
	 * GL_LIGHT1) and puts back savedAlphaRef when the context's value differs. Lighting is
	 * switched on regardless of its state before setup, so a caller that had it off finds it on
	 * afterwards.
	 */
	void restoreRenderState(RenderContext var1) {
		var1.setLighting(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		// Compares against the static value, so a setup run by another instance in between decides
		// which alpha reference comes back.
		if (var1.alphaRef != savedAlphaRef) {
			var1.setAlphaRef(savedAlphaRef);
		}

	}

	/**
	 * Creates buffers the same way as createVertexBuffers: a new 24-byte-stride array buffer with
	 * 196584 bytes of room, and three attribute views over it that replace the current fields.
	 */
	void recreateVertexBuffers(RenderContext var1) {
		this.vertexBuffer = var1.createArrayBuffer(24, (byte[]) null, 196584, true);
		// Texture coordinates: two floats at offset 0 of each vertex.
		this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				2, 0);
		// Corner coordinates: three floats at offset 8.
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				3, 8);
		// Colour: four unsigned bytes at offset 20, which completes the 24-byte stride.
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4,
				20);
	}

	/**
	 * Same restore as restoreRenderState: lighting on, GL_LIGHT0 and GL_LIGHT1 enabled, and the
	 * alpha reference returned to savedAlphaRef if it differs. It is meaningful only after a setup
	 * call has stored that value.
	 */
	void restoreRenderStateAlt(RenderContext var1) {
		var1.setLighting(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		if (var1.alphaRef != savedAlphaRef) {
			var1.setAlphaRef(savedAlphaRef);
		}

	}

	/**
	 * Builds a fresh array buffer and attribute set, with the same sizes and offsets as
	 * createVertexBuffers. It must run with a live context before any draw.
	 */
	void initVertexBuffers(RenderContext var1) {
		this.vertexBuffer = var1.createArrayBuffer(24, (byte[]) null, 196584, true);
		// These offsets and counts must match the order the drawBuckets methods write each vertex:
		// 2 floats, 3 floats, 4 bytes.
		this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				2, 0);
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				3, 8);
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4,
				20);
	}

	/**
	 * Creates the vertex buffer and its attribute views exactly as createVertexBuffers does; all
	 * four fields are replaced.
	 */
	void setupVertexBuffers(RenderContext var1) {
		this.vertexBuffer = var1.createArrayBuffer(24, (byte[]) null, 196584, true);
		// 5126 and 5121 are the OpenGL enum values for float and unsigned byte.
		this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				2, 0);
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				3, 8);
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4,
				20);
	}

	/**
	 * Performs the same depth-ordered quad build and single draw as drawBucketsReverse. Its only
	 * difference is the constant second arguments to putByte. It reads bucketCounts only below
	 * var2, which must lie within the counters the caller cleared.
	 */
	void drawBucketsBillboard(RenderContext var1, int var2) {
		// Entries 0, 4, 8 and 1, 5, 9 of the column-major model-view matrix supply the right and
		// up directions used for level-0 sprites.
		OpenGL.glGetFloatv(2982, this.matrixBuf, 0);
		float var3 = this.matrixBuf[0];
		float var4 = this.matrixBuf[4];
		float var5 = this.matrixBuf[8];
		float var6 = this.matrixBuf[1];
		float var7 = this.matrixBuf[5];
		float var8 = this.matrixBuf[9];
		// With right (2,0,0) and up (0,2,0) the directions are (2,2,0), (2,-2,0) and (-2,2,0). Any
		// scale in the matrix therefore enlarges the quads along with the radius.
		float var9 = var3 + var6;
		float var10 = var4 + var7;
		float var11 = var5 + var8;
		float var12 = var3 - var6;
		float var13 = var4 - var7;
		float var14 = var5 - var8;
		float var15 = var6 - var3;
		float var16 = var7 - var4;
		float var17 = var8 - var5;
		float[] var18 = new float[3];
		float[] var19 = new float[3];
		// billboardMatrix is overwritten here, so any value left in it by other code is lost for
		// the rest of this call.
		var1.billboardMatrix.copyFrom(var1.cameraMatrix);
		this.vertexWriter.position = 0;
		RenderProperties var21;
		int var22;
		byte var23;
		byte var24;
		byte var25;
		byte var26;
		float var27;
		float var28;
		float var29;
		int var30;
		int var31;
		int var34;
		// The bigEndian flag selects which vertexWriter float method both halves rely on. Geometry
		// and order are identical in both.
		if (var1.bigEndian) {
			for (int var36 = var2 - 1; var36 >= 0; --var36) {
				// Direct slots are read up to 64; the rest, if any, are in the overflow list.
				var22 = this.bucketCounts[var36] > 64 ? 64
						: this.bucketCounts[var36];
				if (var22 > 0) {
					for (int var37 = var22 - 1; var37 >= 0; --var37) {
						var21 = this.buckets[var36][var37];
						// Split of count into four colour bytes; the low byte goes third and the
						// top byte last.
						var23 = (byte) (var21.count >> 16);
						var24 = (byte) (var21.count >> 8);
						var25 = (byte) var21.count;
						var26 = (byte) (var21.count >>> 24);
						var27 = (float) (var21.offset >> 12);
						var28 = (float) (var21.width >> 12);
						var29 = (float) (var21.flags >> 12);
						var30 = var21.radius >> 12;
						// level other than 0 selects the oriented quad built from spriteMatrix.
						if (var21.level != 0) {
							var1.spriteMatrix.setTransform(var21.level, var30, var30, 0.0F, 0.0F, 0.0F);
							var1.spriteMatrix.multiply(var1.billboardMatrix);
							var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
							var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
									- var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
									- var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -24);
							this.vertexWriter.putByte(var24, (byte) -114);
							this.vertexWriter.putByte(var25, (byte) -51);
							this.vertexWriter.putByte(var26, (byte) -91);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -101);
							this.vertexWriter.putByte(var24, (byte) -24);
							this.vertexWriter.putByte(var25, (byte) -70);
							this.vertexWriter.putByte(var26, (byte) -19);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -64);
							this.vertexWriter.putByte(var24, (byte) -48);
							this.vertexWriter.putByte(var25, (byte) -7);
							this.vertexWriter.putByte(var26, (byte) -55);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
									- var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
									- var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -48);
							this.vertexWriter.putByte(var24, (byte) -96);
							this.vertexWriter.putByte(var25, (byte) -52);
							this.vertexWriter.putByte(var26, (byte) -20);
						} else {
							// View-aligned quad, corners at centre ± right ± up times the integer
							// radius.
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var9
									* (float) (-var30));
							this.vertexWriter.putFloatBigEndianAlt(var28 + var10
									* (float) (-var30));
							this.vertexWriter.putFloatBigEndianAlt(var29 + var11
									* (float) (-var30));
							this.vertexWriter.putByte(var23, (byte) -67);
							this.vertexWriter.putByte(var24, (byte) -47);
							this.vertexWriter.putByte(var25, (byte) -77);
							this.vertexWriter.putByte(var26, (byte) -79);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var15
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var16
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var17
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -48);
							this.vertexWriter.putByte(var24, (byte) -90);
							this.vertexWriter.putByte(var25, (byte) -101);
							this.vertexWriter.putByte(var26, (byte) -11);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var9
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var10
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var11
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -3);
							this.vertexWriter.putByte(var24, (byte) -104);
							this.vertexWriter.putByte(var25, (byte) -72);
							this.vertexWriter.putByte(var26, (byte) 1);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var12
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var13
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var14
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -124);
							this.vertexWriter.putByte(var24, (byte) -86);
							this.vertexWriter.putByte(var25, (byte) -28);
							this.vertexWriter.putByte(var26, (byte) -101);
						}
					}

					// Spilled buckets keep their extra sprites in overflow list count - 65.
					if (this.bucketCounts[var36] > 64) {
						var34 = this.bucketCounts[var36] - 64 - 1;
						var22 = this.overflowCounts[var34] - 1;

						while (var22 >= 0) {
							var21 = this.overflowBuckets[var34][var22];
							var23 = (byte) (var21.count >> 16);
							var24 = (byte) (var21.count >> 8);
							var25 = (byte) var21.count;
							var26 = (byte) (var21.count >>> 24);
							var27 = (float) (var21.offset >> 12);
							var28 = (float) (var21.width >> 12);
							var29 = (float) (var21.flags >> 12);
							var31 = var21.radius >> 12;
							if (var21.level != 0) {
								var1.spriteMatrix.setTransform(var21.level, var31, var31, 0.0F, 0.0F, 0.0F);
								var1.spriteMatrix.multiply(var1.billboardMatrix);
								var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
								var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
										- var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
										- var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -30);
								this.vertexWriter.putByte(var24, (byte) -30);
								this.vertexWriter.putByte(var25, (byte) -115);
								this.vertexWriter.putByte(var26, (byte) -34);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -102);
								this.vertexWriter.putByte(var24, (byte) -117);
								this.vertexWriter.putByte(var25, (byte) -73);
								this.vertexWriter.putByte(var26, (byte) -42);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -93);
								this.vertexWriter.putByte(var24, (byte) -99);
								this.vertexWriter.putByte(var25, (byte) -70);
								this.vertexWriter.putByte(var26, (byte) -125);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
										- var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
										- var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -31);
								this.vertexWriter.putByte(var24, (byte) -34);
								this.vertexWriter.putByte(var25, (byte) -93);
								this.vertexWriter.putByte(var26, (byte) -37);
							} else {
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var9
										* (float) (-var31));
								this.vertexWriter.putFloatBigEndianAlt(var28 + var10
										* (float) (-var31));
								this.vertexWriter.putFloatBigEndianAlt(var29 + var11
										* (float) (-var31));
								this.vertexWriter.putByte(var23, (byte) -69);
								this.vertexWriter.putByte(var24, (byte) -59);
								this.vertexWriter.putByte(var25, (byte) -73);
								this.vertexWriter.putByte(var26, (byte) -10);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var15
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var16
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var17
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -66);
								this.vertexWriter.putByte(var24, (byte) -104);
								this.vertexWriter.putByte(var25, (byte) -124);
								this.vertexWriter.putByte(var26, (byte) -78);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var9
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var10
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var11
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -7);
								this.vertexWriter.putByte(var24, (byte) -111);
								this.vertexWriter.putByte(var25, (byte) -73);
								this.vertexWriter.putByte(var26, (byte) -115);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var12
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var13
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var14
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -32);
								this.vertexWriter.putByte(var24, (byte) -9);
								this.vertexWriter.putByte(var25, (byte) -83);
								this.vertexWriter.putByte(var26, (byte) -60);
							}

							--var22;
						}
					}
				}
			}
		} else {
			// Little-endian half of the same walk.
			for (int var38 = var2 - 1; var38 >= 0; --var38) {
				var22 = this.bucketCounts[var38] > 64 ? 64
						: this.bucketCounts[var38];
				if (var22 > 0) {
					for (int var39 = var22 - 1; var39 >= 0; --var39) {
						var21 = this.buckets[var38][var39];
						var23 = (byte) (var21.count >> 16);
						var24 = (byte) (var21.count >> 8);
						var25 = (byte) var21.count;
						var26 = (byte) (var21.count >>> 24);
						var27 = (float) (var21.offset >> 12);
						var28 = (float) (var21.width >> 12);
						var29 = (float) (var21.flags >> 12);
						var30 = var21.radius >> 12;
						// An oriented quad uses edge vectors a and b from transformDirection of
						// unit x and unit y.
						if (var21.level != 0) {
							var1.spriteMatrix.setTransform(var21.level, var30, var30, 0.0F, 0.0F, 0.0F);
							var1.spriteMatrix.multiply(var1.billboardMatrix);
							var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
							var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
									- var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
									- var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -125);
							this.vertexWriter.putByte(var24, (byte) -75);
							this.vertexWriter.putByte(var25, (byte) -85);
							this.vertexWriter.putByte(var26, (byte) -119);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -122);
							this.vertexWriter.putByte(var24, (byte) -87);
							this.vertexWriter.putByte(var25, (byte) -21);
							this.vertexWriter.putByte(var26, (byte) -42);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -61);
							this.vertexWriter.putByte(var24, (byte) -34);
							this.vertexWriter.putByte(var25, (byte) -24);
							this.vertexWriter.putByte(var26, (byte) -43);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
									- var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
									- var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -5);
							this.vertexWriter.putByte(var24, (byte) -57);
							this.vertexWriter.putByte(var25, (byte) -61);
							this.vertexWriter.putByte(var26, (byte) -92);
						} else {
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
									* (float) (-var30));
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
									* (float) (-var30));
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
									* (float) (-var30));
							this.vertexWriter.putByte(var23, (byte) -116);
							this.vertexWriter.putByte(var24, (byte) -51);
							this.vertexWriter.putByte(var25, (byte) -115);
							this.vertexWriter.putByte(var26, (byte) -24);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var15
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var16
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var17
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -104);
							this.vertexWriter.putByte(var24, (byte) -43);
							this.vertexWriter.putByte(var25, (byte) -50);
							this.vertexWriter.putByte(var26, (byte) -65);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -122);
							this.vertexWriter.putByte(var24, (byte) -86);
							this.vertexWriter.putByte(var25, (byte) -27);
							this.vertexWriter.putByte(var26, (byte) -2);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var12
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var13
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var14
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -122);
							this.vertexWriter.putByte(var24, (byte) -10);
							this.vertexWriter.putByte(var25, (byte) -114);
							this.vertexWriter.putByte(var26, (byte) -124);
						}
					}

					// Overflow entries follow the direct entries, walked from last to first.
					if (this.bucketCounts[var38] > 64) {
						var34 = this.bucketCounts[var38] - 64 - 1;
						var22 = this.overflowCounts[var34] - 1;

						while (var22 >= 0) {
							var21 = this.overflowBuckets[var34][var22];
							var23 = (byte) (var21.count >> 16);
							var24 = (byte) (var21.count >> 8);
							var25 = (byte) var21.count;
							var26 = (byte) (var21.count >>> 24);
							var27 = (float) (var21.offset >> 12);
							var28 = (float) (var21.width >> 12);
							var29 = (float) (var21.flags >> 12);
							var31 = var21.radius >> 12;
							if (var21.level != 0) {
								var1.spriteMatrix.setTransform(var21.level, var31, var31, 0.0F, 0.0F, 0.0F);
								var1.spriteMatrix.multiply(var1.billboardMatrix);
								var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
								var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
										- var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
										- var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -48);
								this.vertexWriter.putByte(var24, (byte) -2);
								this.vertexWriter.putByte(var25, (byte) -5);
								this.vertexWriter.putByte(var26, (byte) -4);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -126);
								this.vertexWriter.putByte(var24, (byte) -112);
								this.vertexWriter.putByte(var25, (byte) -92);
								this.vertexWriter.putByte(var26, (byte) -63);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -127);
								this.vertexWriter.putByte(var24, (byte) -55);
								this.vertexWriter.putByte(var25, (byte) -5);
								this.vertexWriter.putByte(var26, (byte) -96);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
										- var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
										- var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -91);
								this.vertexWriter.putByte(var24, (byte) -108);
								this.vertexWriter.putByte(var25, (byte) -20);
								this.vertexWriter.putByte(var26, (byte) -17);
							} else {
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
										* (float) (-var31));
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
										* (float) (-var31));
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
										* (float) (-var31));
								this.vertexWriter.putByte(var23, (byte) -123);
								this.vertexWriter.putByte(var24, (byte) -9);
								this.vertexWriter.putByte(var25, (byte) -28);
								this.vertexWriter.putByte(var26, (byte) -104);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var15
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var16
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var17
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -3);
								this.vertexWriter.putByte(var24, (byte) -20);
								this.vertexWriter.putByte(var25, (byte) -118);
								this.vertexWriter.putByte(var26, (byte) -13);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -21);
								this.vertexWriter.putByte(var24, (byte) -77);
								this.vertexWriter.putByte(var25, (byte) -86);
								this.vertexWriter.putByte(var26, (byte) -55);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var12
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var13
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var14
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -51);
								this.vertexWriter.putByte(var24, (byte) -120);
								this.vertexWriter.putByte(var25, (byte) -17);
								this.vertexWriter.putByte(var26, (byte) -108);
							}

							--var22;
						}
					}
				}
			}
		}

		// A zero-length stream skips the upload, the attribute binding and the draw.
		if (this.vertexWriter.position * 1474630517 != 0) {
			this.vertexBuffer.upload(24, this.vertexWriter.data,
					this.vertexWriter.position * 1474630517);
			var1.setVertexAttributes(this.normalAttrib, (VertexAttribute) null,
					this.colorAttrib, this.texCoordAttrib);
			var1.drawArrays(7, 0, this.vertexWriter.position * 1474630517 / 24);
		}

	}

	/**
	 * Follows the same sequence as drawBatch: depth pass, range scaling, runs split by jitter and
	 * enabled, drawBucketsReverse once per run, then restore. A null viewMatrix returns before
	 * setup; any exception after setup is swallowed and the restore still runs.
	 */
	void drawBatchRebucket(RenderContext var1, RenderListener var2) {
		if (var1.viewMatrix == null) {
			return;
		} else {
			// Saves the alpha reference before this method changes it for runs whose enabled flag
			// is false.
			this.setupRenderState(var1);
			// Depth for each sprite is entry2*x + entry6*y + entry10*z + entry14 over its
			// fixed-point position.
			float var16 = var1.viewMatrix.values[2];
			float var17 = var1.viewMatrix.values[6];
			float var18 = var1.viewMatrix.values[10];
			float var19 = var1.viewMatrix.values[14];
			try {
				int var13 = 0;
				// The minimum starts high and the maximum starts at 0, so the range is at least
				// the distance from the minimum up to 0.
				int var8 = Integer.MAX_VALUE;
				int var9 = 0;
				BaseResource var20 = var2.list.sentinel;

				// view depth of every sprite, tracking the range
				BaseResource var21;
				for (var21 = var20.next; var21 != var20; var21 = var21.next) {
					RenderProperties var22 = (RenderProperties) var21;
					// For a sprite at (x, y, z) = (4096, 8192, 12288) in 12-bit fixed point, the
					// position used is (1, 2, 3) before the dot product.
					int var23 = (int) (var16 * (float) (var22.offset >> 12)
							+ var17 * (float) (var22.width >> 12) + var18
							* (float) (var22.flags >> 12) + var19);
					if (var23 > var9) {
						var9 = var23;
					}

					if (var23 < var8) {
						var8 = var23;
					}

					// The index runs past 8191 only by throwing, which ends the call with nothing
					// drawn.
					this.depthKeys[var13++] = var23;
				}

				// shift the depth range down so it fits the bucket table
				int var11 = var9 - var8;
				int var35;
				// If the range plus two spare buckets fits in 1600, keys are used unshifted.
				// Otherwise the range is shifted right until it fits, as computed from bitLength.
				if (var11 + 2 > this.bucketCount) {
					var35 = 1 + IntHashMap.bitLength(var11, -1004338921) - this.bucketBits;
					var11 = (var11 >> var35) + 2;
				} else {
					var35 = 0;
					// With min 20 and max 500 the range is 480 and var11 becomes 482 buckets, with
					// no shift.
					var11 += 2;
				}

				// Restarts at the first sprite; var14 walks depthKeys in step with the list.
				var21 = var20.next;
				int var14 = 0;
				int var12 = -2;
				boolean var5 = true;
				int var36 = 1;

				// One pass per run of sprites sharing jitter and enabled. Each pass clears only
				// the tables this run can touch.
				while (var21 != var20) {
					this.overflowUsed = 0;

					int var25;
					for (var25 = 0; var25 < var11; ++var25) {
						this.bucketCounts[var25] = 0;
					}

					// All overflow counters are reset because a list's index is reassigned from 0
					// in each run.
					for (var25 = 0; var25 < 64; ++var25) {
						this.overflowCounts[var25] = 0;
					}

					// fill buckets until the texture or flag changes
					for (; var21 != var20; var21 = var21.next) {
						RenderProperties var26 = (RenderProperties) var21;
						// The first sprite of each run sets the run's jitter and enabled values.
						if (var36 != 0) {
							var12 = var26.jitter;
							var5 = var26.enabled;
							var36 = 0;
						}

						// A change in either value ends the run without consuming the sprite, so
						// it opens the next run.
						if (var14 > 0
								&& (var12 != var26.jitter || var5 != var26.enabled)) {
							var36 = 1;
							break;
						}

						// Keys are the shifted distance from the minimum depth; a key of
						// bucketCount or more is skipped.
						var25 = this.depthKeys[var14++] - var8 >> var35;
						if (var25 < this.bucketCount) {
							if (this.bucketCounts[var25] < 64) {
								this.buckets[var25][this.bucketCounts[var25]++] = var26;
							} else {
								// Exactly 64 marks the first spill. If a list is free, the count
								// jumps to 65 plus its index; if none is free, the sprite is
								// skipped.
								if (this.bucketCounts[var25] == 64) {
									if (this.overflowUsed == 64) {
										continue;
									}

									this.bucketCounts[var25] += 1 + this.overflowUsed++;
								}

								// The list index is recovered from the count. Overrunning 768
								// entries throws and ends the call.
								this.overflowBuckets[this.bucketCounts[var25] - 64
										- 1][this.overflowCounts[this.bucketCounts[var25]
										- 64 - 1]++] = var26;
							}
						}
					}

					// Texture is set once per run, before the run's quads are built.
					if (var12 >= 0) {
						var1.setTexture(var12);
					} else {
						var1.setTexture(-1);
					}

					// Alpha reference for the run: the saved value when enabled, otherwise 1.0,
					// each set only if it differs.
					if (var5) {
						if (var1.alphaRef != savedAlphaRef) {
							var1.setAlphaRef(savedAlphaRef);
						}
					} else if (var1.alphaRef != 1.0F) {
						var1.setAlphaRef(1.0F);
					}

					// Draws this run's buckets from the highest key down.
					this.drawBucketsReverse(var1, var11);
				}
			} catch (Exception var31) {
			}

			// Restores lighting, both lights and the saved alpha reference after the loop ends or
			// an exception is caught.
			this.restoreRenderState(var1);
		}
	}

	/**
	 * Allocates the vertex buffer and attribute views with the same layout as createVertexBuffers,
	 * replacing any earlier ones held in the fields.
	 */
	void allocVertexBuffers(RenderContext var1) {
		this.vertexBuffer = var1.createArrayBuffer(24, (byte[]) null, 196584, true);
		// Attribute offsets 0, 8 and 20 with a 24-byte stride must match how the draw methods fill
		// each vertex.
		this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				2, 0);
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				3, 8);
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4,
				20);
	}

	/**
	 * Stores the context's alpha reference in the static savedAlphaRef, prepares the context,
	 * disables GL_LIGHT0 and GL_LIGHT1, turns lighting off and sets the current normal. Calling it
	 * twice without a restore in between saves whatever alpha reference is current at the second
	 * call.
	 */
	void setupRenderState(RenderContext var1) {
		// Taken first, so the saved value is the caller's and not one set during drawing.
		savedAlphaRef = var1.alphaRef;
		var1.prepareState();
		// 16384 and 16385 are GL_LIGHT0 and GL_LIGHT1. The restore methods enable both again.
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		var1.setLighting(false);
		// Sets the current normal, which OpenGL applies to vertices when no normal array supplies
		// one.
		OpenGL.glNormal3f(0.0F, -1.0F, 0.0F);
	}

	/**
	 * Builds and draws the current run's quads exactly as drawBucketsReverse does, with different
	 * constant second arguments to putByte. Buckets go from var2 - 1 down to 0; within each, the
	 * direct slots are followed by the overflow list, both in reverse storage order.
	 */
	void drawBucketsAligned(RenderContext var1, int var2) {
		// The first two rows of the model-view matrix set the level-0 corner directions for this
		// call.
		OpenGL.glGetFloatv(2982, this.matrixBuf, 0);
		float var3 = this.matrixBuf[0];
		float var4 = this.matrixBuf[4];
		float var5 = this.matrixBuf[8];
		float var6 = this.matrixBuf[1];
		float var7 = this.matrixBuf[5];
		float var8 = this.matrixBuf[9];
		// The three combined directions let each level-0 corner be written as centre plus
		// direction times radius, with no per-sprite matrix work.
		float var9 = var3 + var6;
		float var10 = var4 + var7;
		float var11 = var5 + var8;
		float var12 = var3 - var6;
		float var13 = var4 - var7;
		float var14 = var5 - var8;
		float var15 = var6 - var3;
		float var16 = var7 - var4;
		float var17 = var8 - var5;
		float[] var18 = new float[3];
		float[] var19 = new float[3];
		// Rotated sprites multiply against this copy, taken once per call.
		var1.billboardMatrix.copyFrom(var1.cameraMatrix);
		// Overwrites the previous run's stream from the start.
		this.vertexWriter.position = 0;
		RenderProperties var21;
		int var22;
		byte var23;
		byte var24;
		byte var25;
		byte var26;
		float var27;
		float var28;
		float var29;
		int var30;
		int var31;
		int var34;
		// The branch picks the float writer once for all vertices in the call.
		if (var1.bigEndian) {
			for (int var36 = var2 - 1; var36 >= 0; --var36) {
				// Clamp to the 64 direct slots; larger values name an overflow list.
				var22 = this.bucketCounts[var36] > 64 ? 64
						: this.bucketCounts[var36];
				if (var22 > 0) {
					for (int var37 = var22 - 1; var37 >= 0; --var37) {
						var21 = this.buckets[var36][var37];
						// Colour bytes: bits 16-23, 8-15, 0-7, then 24-31.
						var23 = (byte) (var21.count >> 16);
						var24 = (byte) (var21.count >> 8);
						var25 = (byte) var21.count;
						var26 = (byte) (var21.count >>> 24);
						var27 = (float) (var21.offset >> 12);
						var28 = (float) (var21.width >> 12);
						var29 = (float) (var21.flags >> 12);
						var30 = var21.radius >> 12;
						// Oriented quad: edge vectors come from spriteMatrix after setTransform
						// with level and radius, combined with billboardMatrix.
						if (var21.level != 0) {
							var1.spriteMatrix.setTransform(var21.level, var30, var30, 0.0F, 0.0F, 0.0F);
							var1.spriteMatrix.multiply(var1.billboardMatrix);
							var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
							var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
									- var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
									- var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -125);
							this.vertexWriter.putByte(var24, (byte) -64);
							this.vertexWriter.putByte(var25, (byte) -31);
							this.vertexWriter.putByte(var26, (byte) -29);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -100);
							this.vertexWriter.putByte(var24, (byte) -73);
							this.vertexWriter.putByte(var25, (byte) -73);
							this.vertexWriter.putByte(var26, (byte) -67);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -73);
							this.vertexWriter.putByte(var24, (byte) -48);
							this.vertexWriter.putByte(var25, (byte) -98);
							this.vertexWriter.putByte(var26, (byte) -32);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
									- var19[0]);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
									- var19[1]);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -108);
							this.vertexWriter.putByte(var24, (byte) -21);
							this.vertexWriter.putByte(var25, (byte) -17);
							this.vertexWriter.putByte(var26, (byte) -91);
						} else {
							// View-aligned quad from the precomputed right/up combinations.
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var9
									* (float) (-var30));
							this.vertexWriter.putFloatBigEndianAlt(var28 + var10
									* (float) (-var30));
							this.vertexWriter.putFloatBigEndianAlt(var29 + var11
									* (float) (-var30));
							this.vertexWriter.putByte(var23, (byte) -110);
							this.vertexWriter.putByte(var24, (byte) -47);
							this.vertexWriter.putByte(var25, (byte) -34);
							this.vertexWriter.putByte(var26, (byte) -128);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var15
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var16
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var17
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -92);
							this.vertexWriter.putByte(var24, (byte) -112);
							this.vertexWriter.putByte(var25, (byte) -124);
							this.vertexWriter.putByte(var26, (byte) -7);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var9
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var10
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var11
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -103);
							this.vertexWriter.putByte(var24, (byte) -42);
							this.vertexWriter.putByte(var25, (byte) -50);
							this.vertexWriter.putByte(var26, (byte) -64);
							this.vertexWriter.putFloatBigEndianAlt(1.0F);
							this.vertexWriter.putFloatBigEndianAlt(0.0F);
							this.vertexWriter.putFloatBigEndianAlt(var27 + var12
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var28 + var13
									* (float) var30);
							this.vertexWriter.putFloatBigEndianAlt(var29 + var14
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -43);
							this.vertexWriter.putByte(var24, (byte) -59);
							this.vertexWriter.putByte(var25, (byte) -39);
							this.vertexWriter.putByte(var26, (byte) -45);
						}
					}

					// Count above 64: the extra sprites sit in overflow list count - 65.
					if (this.bucketCounts[var36] > 64) {
						var34 = this.bucketCounts[var36] - 64 - 1;
						var22 = this.overflowCounts[var34] - 1;

						while (var22 >= 0) {
							var21 = this.overflowBuckets[var34][var22];
							var23 = (byte) (var21.count >> 16);
							var24 = (byte) (var21.count >> 8);
							var25 = (byte) var21.count;
							var26 = (byte) (var21.count >>> 24);
							var27 = (float) (var21.offset >> 12);
							var28 = (float) (var21.width >> 12);
							var29 = (float) (var21.flags >> 12);
							var31 = var21.radius >> 12;
							if (var21.level != 0) {
								var1.spriteMatrix.setTransform(var21.level, var31, var31, 0.0F, 0.0F, 0.0F);
								var1.spriteMatrix.multiply(var1.billboardMatrix);
								var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
								var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
										- var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
										- var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -111);
								this.vertexWriter.putByte(var24, (byte) -71);
								this.vertexWriter.putByte(var25, (byte) -45);
								this.vertexWriter.putByte(var26, (byte) -63);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 - var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 - var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 - var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -123);
								this.vertexWriter.putByte(var24, (byte) -6);
								this.vertexWriter.putByte(var25, (byte) -51);
								this.vertexWriter.putByte(var26, (byte) -36);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -80);
								this.vertexWriter.putByte(var24, (byte) -54);
								this.vertexWriter.putByte(var25, (byte) -29);
								this.vertexWriter.putByte(var26, (byte) -87);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var18[0]
										- var19[0]);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var18[1]
										- var19[1]);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -45);
								this.vertexWriter.putByte(var24, (byte) -99);
								this.vertexWriter.putByte(var25, (byte) -29);
								this.vertexWriter.putByte(var26, (byte) -11);
							} else {
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var9
										* (float) (-var31));
								this.vertexWriter.putFloatBigEndianAlt(var28 + var10
										* (float) (-var31));
								this.vertexWriter.putFloatBigEndianAlt(var29 + var11
										* (float) (-var31));
								this.vertexWriter.putByte(var23, (byte) -49);
								this.vertexWriter.putByte(var24, (byte) -56);
								this.vertexWriter.putByte(var25, (byte) -65);
								this.vertexWriter.putByte(var26, (byte) -85);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var15
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var16
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var17
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) 0);
								this.vertexWriter.putByte(var24, (byte) -89);
								this.vertexWriter.putByte(var25, (byte) -109);
								this.vertexWriter.putByte(var26, (byte) -83);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var9
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var10
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var11
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -55);
								this.vertexWriter.putByte(var24, (byte) -14);
								this.vertexWriter.putByte(var25, (byte) -123);
								this.vertexWriter.putByte(var26, (byte) -115);
								this.vertexWriter.putFloatBigEndianAlt(1.0F);
								this.vertexWriter.putFloatBigEndianAlt(0.0F);
								this.vertexWriter.putFloatBigEndianAlt(var27 + var12
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var28 + var13
										* (float) var31);
								this.vertexWriter.putFloatBigEndianAlt(var29 + var14
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -70);
								this.vertexWriter.putByte(var24, (byte) -97);
								this.vertexWriter.putByte(var25, (byte) -108);
								this.vertexWriter.putByte(var26, (byte) -64);
							}

							--var22;
						}
					}
				}
			}
		} else {
			// Little-endian half, same order and corner formulas.
			for (int var38 = var2 - 1; var38 >= 0; --var38) {
				var22 = this.bucketCounts[var38] > 64 ? 64
						: this.bucketCounts[var38];
				if (var22 > 0) {
					for (int var39 = var22 - 1; var39 >= 0; --var39) {
						var21 = this.buckets[var38][var39];
						var23 = (byte) (var21.count >> 16);
						var24 = (byte) (var21.count >> 8);
						var25 = (byte) var21.count;
						var26 = (byte) (var21.count >>> 24);
						var27 = (float) (var21.offset >> 12);
						var28 = (float) (var21.width >> 12);
						var29 = (float) (var21.flags >> 12);
						var30 = var21.radius >> 12;
						if (var21.level != 0) {
							var1.spriteMatrix.setTransform(var21.level, var30, var30, 0.0F, 0.0F, 0.0F);
							var1.spriteMatrix.multiply(var1.billboardMatrix);
							var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
							var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
									- var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
									- var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -29);
							this.vertexWriter.putByte(var24, (byte) -124);
							this.vertexWriter.putByte(var25, (byte) -99);
							this.vertexWriter.putByte(var26, (byte) -98);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -102);
							this.vertexWriter.putByte(var24, (byte) -48);
							this.vertexWriter.putByte(var25, (byte) -128);
							this.vertexWriter.putByte(var26, (byte) -103);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
									+ var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
									+ var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
									+ var19[2]);
							this.vertexWriter.putByte(var23, (byte) -124);
							this.vertexWriter.putByte(var24, (byte) -74);
							this.vertexWriter.putByte(var25, (byte) -65);
							this.vertexWriter.putByte(var26, (byte) -112);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
									- var19[0]);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
									- var19[1]);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
									- var19[2]);
							this.vertexWriter.putByte(var23, (byte) -76);
							this.vertexWriter.putByte(var24, (byte) -120);
							this.vertexWriter.putByte(var25, (byte) -41);
							this.vertexWriter.putByte(var26, (byte) -2);
						} else {
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
									* (float) (-var30));
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
									* (float) (-var30));
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
									* (float) (-var30));
							this.vertexWriter.putByte(var23, (byte) -123);
							this.vertexWriter.putByte(var24, (byte) -78);
							this.vertexWriter.putByte(var25, (byte) -16);
							this.vertexWriter.putByte(var26, (byte) -1);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var15
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var16
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var17
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -125);
							this.vertexWriter.putByte(var24, (byte) -67);
							this.vertexWriter.putByte(var25, (byte) -123);
							this.vertexWriter.putByte(var26, (byte) -125);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -127);
							this.vertexWriter.putByte(var24, (byte) -4);
							this.vertexWriter.putByte(var25, (byte) -41);
							this.vertexWriter.putByte(var26, (byte) -74);
							this.vertexWriter.putFloatLittleEndianSecond(1.0F);
							this.vertexWriter.putFloatLittleEndianSecond(0.0F);
							this.vertexWriter.putFloatLittleEndianSecond(var27 + var12
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var28 + var13
									* (float) var30);
							this.vertexWriter.putFloatLittleEndianSecond(var29 + var14
									* (float) var30);
							this.vertexWriter.putByte(var23, (byte) -38);
							this.vertexWriter.putByte(var24, (byte) -79);
							this.vertexWriter.putByte(var25, (byte) -68);
							this.vertexWriter.putByte(var26, (byte) -44);
						}
					}

					// Overflow list lookup, as in the big-endian half.
					if (this.bucketCounts[var38] > 64) {
						var34 = this.bucketCounts[var38] - 64 - 1;
						var22 = this.overflowCounts[var34] - 1;

						while (var22 >= 0) {
							var21 = this.overflowBuckets[var34][var22];
							var23 = (byte) (var21.count >> 16);
							var24 = (byte) (var21.count >> 8);
							var25 = (byte) var21.count;
							var26 = (byte) (var21.count >>> 24);
							var27 = (float) (var21.offset >> 12);
							var28 = (float) (var21.width >> 12);
							var29 = (float) (var21.flags >> 12);
							var31 = var21.radius >> 12;
							if (var21.level != 0) {
								var1.spriteMatrix.setTransform(var21.level, var31, var31, 0.0F, 0.0F, 0.0F);
								var1.spriteMatrix.multiply(var1.billboardMatrix);
								var1.spriteMatrix.transformDirection(1.0F, 0.0F, 0.0F, var18);
								var1.spriteMatrix.transformDirection(0.0F, 1.0F, 0.0F, var19);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
										- var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
										- var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -86);
								this.vertexWriter.putByte(var24, (byte) -5);
								this.vertexWriter.putByte(var25, (byte) -110);
								this.vertexWriter.putByte(var26, (byte) -14);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 - var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 - var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 - var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -94);
								this.vertexWriter.putByte(var24, (byte) -54);
								this.vertexWriter.putByte(var25, (byte) -25);
								this.vertexWriter.putByte(var26, (byte) -15);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
										+ var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
										+ var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
										+ var19[2]);
								this.vertexWriter.putByte(var23, (byte) -13);
								this.vertexWriter.putByte(var24, (byte) -62);
								this.vertexWriter.putByte(var25, (byte) -76);
								this.vertexWriter.putByte(var26, (byte) -72);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var18[0]
										- var19[0]);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var18[1]
										- var19[1]);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var18[2]
										- var19[2]);
								this.vertexWriter.putByte(var23, (byte) -106);
								this.vertexWriter.putByte(var24, (byte) -14);
								this.vertexWriter.putByte(var25, (byte) -39);
								this.vertexWriter.putByte(var26, (byte) -35);
							} else {
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
										* (float) (-var31));
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
										* (float) (-var31));
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
										* (float) (-var31));
								this.vertexWriter.putByte(var23, (byte) -105);
								this.vertexWriter.putByte(var24, (byte) -86);
								this.vertexWriter.putByte(var25, (byte) -76);
								this.vertexWriter.putByte(var26, (byte) -28);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var15
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var16
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var17
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -37);
								this.vertexWriter.putByte(var24, (byte) -42);
								this.vertexWriter.putByte(var25, (byte) -33);
								this.vertexWriter.putByte(var26, (byte) -74);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var9
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var10
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var11
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -44);
								this.vertexWriter.putByte(var24, (byte) 0);
								this.vertexWriter.putByte(var25, (byte) -21);
								this.vertexWriter.putByte(var26, (byte) -61);
								this.vertexWriter.putFloatLittleEndianSecond(1.0F);
								this.vertexWriter.putFloatLittleEndianSecond(0.0F);
								this.vertexWriter.putFloatLittleEndianSecond(var27 + var12
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var28 + var13
										* (float) var31);
								this.vertexWriter.putFloatLittleEndianSecond(var29 + var14
										* (float) var31);
								this.vertexWriter.putByte(var23, (byte) -41);
								this.vertexWriter.putByte(var24, (byte) -61);
								this.vertexWriter.putByte(var25, (byte) -51);
								this.vertexWriter.putByte(var26, (byte) -104);
							}

							--var22;
						}
					}
				}
			}
		}

		// Upload and draw only when the writer holds data. The vertex count is the upload length
		// divided by 24.
		if (this.vertexWriter.position * 1474630517 != 0) {
			this.vertexBuffer.upload(24, this.vertexWriter.data,
					this.vertexWriter.position * 1474630517);
			var1.setVertexAttributes(this.normalAttrib, (VertexAttribute) null,
					this.colorAttrib, this.texCoordAttrib);
			var1.drawArrays(7, 0, this.vertexWriter.position * 1474630517 / 24);
		}

	}

	/**
	 * Same setup as setupRenderState: it saves the alpha reference into the shared static,
	 * prepares the context, disables two lights and lighting, and sets the normal to (0, -1, 0).
	 */
	void setupRenderStateAlt(RenderContext var1) {
		// A later restore uses this value, and so does any other instance, because the field is
		// static.
		savedAlphaRef = var1.alphaRef;
		var1.prepareState();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		var1.setLighting(false);
		OpenGL.glNormal3f(0.0F, -1.0F, 0.0F);
	}

	/**
	 * Same restore as restoreRenderState. It depends on a prior setup having stored savedAlphaRef.
	 */
	void restoreRenderStateBase(RenderContext var1) {
		var1.setLighting(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		// setAlphaRef is skipped when the context already holds the saved value.
		if (var1.alphaRef != savedAlphaRef) {
			var1.setAlphaRef(savedAlphaRef);
		}

	}

	/**
	 * Creates a new vertex buffer and attribute views with the shared 24-byte layout and
	 * 196584-byte capacity, replacing the current fields.
	 */
	void resetVertexBuffers(RenderContext var1) {
		this.vertexBuffer = var1.createArrayBuffer(24, (byte[]) null, 196584, true);
		// Offsets 0, 8 and 20 hold two floats, three floats and four bytes, matching the draw
		// methods' write order.
		this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				2, 0);
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126,
				3, 8);
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4,
				20);
	}

	/**
	 * Same restore steps: lighting on, GL_LIGHT0 and GL_LIGHT1 on, and the alpha reference
	 * returned to the static savedAlphaRef when it differs.
	 */
	void restoreRenderStateFinal(RenderContext var1) {
		var1.setLighting(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		if (var1.alphaRef != savedAlphaRef) {
			var1.setAlphaRef(savedAlphaRef);
		}

	}
}
