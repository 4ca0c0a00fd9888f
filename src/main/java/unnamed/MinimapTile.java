/*
 * Holds one 128×128 tile: an index buffer gathered from a model's per-cell index lists, and an
 * alpha texture built from a shared grid of cells. The constructor copies the indices once into a
 * renderer index buffer and records their smallest and largest value. Each draw call rebuilds the
 * texture if needed, binds an index buffer and writes the texture, vertex range, start and count
 * into the RenderState. The texture is rebuilt only while dirty is set and a per-row hash of
 * filled cells has changed. It holds one byte per texel when the renderer accepts
 * ALPHA/UNSIGNED_BYTE, and int ARGB pixels otherwise.
 */
package unnamed;

import java.nio.ByteBuffer;

public class MinimapTile {

    /**
     * Index count divided by 3. It is zero when the covered cells hold no indices, and then
     * drawAll, drawDefault and drawFull do nothing.
     */
    final int triangleCount;
    static final int TILE_SIZE = 128;
    /**
     * Null until the first rebuild creates it; later rebuilds update it in place.
     */
    PcmMixer texture;
    /**
     * Grid whose cells and stride the texture reads; the tile's window starts at originX, originY.
     */
    final TileSource2 source;
    final int originX;
    final int originY;
    /**
     * Starts true, so the first draw always builds the texture.
     */
    boolean dirty = true;
    /**
     * Compared only when a texture exists, so the starting -1 can never skip the first build.
     */
    int lastHash = -1;
    final AbstractRenderer renderer;
    /**
     * Smallest and largest unsigned index written to the buffer; a draw passes minIndex and
     * maxIndex - minIndex + 1 as the vertex range.
     */
    int minIndex;
    int maxIndex;
    static final int LOG_SHIFT = 7;
    /**
     * Scratch arrays of 16384 = 128 × 128 entries, allocated on first use and reused by later
     * rebuilds.
     */
    int[] argbBuffer;
    /**
     * Null when the tile has no indices.
     */
    Camera vertexBuffer;
    byte[] alphaBuffer;

    MinimapTile(AbstractRenderer renderer, TileSource2 source, ModelData data, int tileX, int tileY, int shift, int originX, int originY) {
        this.renderer = renderer;
        this.source = source;
        this.originX = originX;
        this.originY = originY;
        // The tile covers span × span cells from (tileX << shift, tileY << shift); for example,
        // shift 3 and tile (2, 1) give cells x 16..23, y 8..15.
        int span = 1 << shift;
        int count = 0;
        int baseX = tileX << shift;
        int baseY = tileY << shift;

        // The first pass only counts indices, so the buffer can be allocated at its exact size
        // before any copying.
        for (int dy = 0; dy < span; dy++) {
            int index = (baseY + dy) * (data.width * -1219608499) + baseX;
            for (int dx = 0; dx < span; dx++) {
                // A null list marks a cell without indices and adds nothing.
                short[] indices = data.tileIndices[index++];
                if (indices != null) {
                    count += indices.length;
                }
            }
        }

        if (count > 0) {
            this.maxIndex = Integer.MIN_VALUE;
            this.minIndex = Integer.MAX_VALUE;
            this.vertexBuffer = this.renderer.createIndexBuffer(false);
            this.vertexBuffer.allocate(count);
            // The renderer's shared scratch buffer is reused. It is cleared first, and its
            // contents are uploaded before this method returns.
            ByteBuffer buffer = this.renderer.scratchBuffer;
            buffer.clear();

            for (int dy = 0; dy < span; dy++) {
                int index = (baseY + dy) * (data.width * -1219608499) + baseX;
                for (int dx = 0; dx < span; dx++) {
                    short[] indices = data.tileIndices[index++];
                    if (indices != null) {
                        for (int k = 0; k < indices.length; k++) {
                            // Indices are read as unsigned 16-bit values, so a stored -1 counts as
                            // 65535 for min and max.
                            int value = indices[k] & 0xFFFF;
                            if (value < this.minIndex) {
                                this.minIndex = value;
                            }
                            if (value > this.maxIndex) {
                                this.maxIndex = value;
                            }
                            buffer.putShort((short) value);
                        }
                    }
                }
            }

            // Uploads exactly the bytes written, buffer.position(), from renderer.scratchData.
            this.vertexBuffer.upload(0, buffer.position(), this.renderer.scratchData);
            // For example, 96 indices give 32 triangles; integer division drops any remainder.
            this.triangleCount = count / 3;
        } else {
            this.triangleCount = 0;
            this.texture = null;
        }
    }

    /**
     * Draws every triangle from the tile's own buffer. drawDefault and drawFull do the same.
     */
    void drawAll(RenderState state) {
        this.drawWithBuffer(state, this.vertexBuffer, 0, this.triangleCount);
    }

    /**
     * dirty is cleared first, so later calls return at once until dirty is set true again.
     * refreshTexture performs the same steps on the same fields.
     */
    void rebuildTexture() {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        byte[] cells = this.source.cells;
        int hash = 0;
        int stride = this.source.stride;
        int index = this.originX + this.originY * this.source.stride;

        // Each row multiplies the hash by 255 (h << 8 minus h) and then adds that row's count of
        // nonzero cells. Rows with 3 and then 2 filled cells give 3 × 255 + 2 = 767. The hash
        // depends only on the per-row counts.
        for (int row = -128; row < 0; row++) {
            hash = (hash << 8) - hash;
            for (int col = -128; col < 0; col++) {
                if (cells[index++] != 0) {
                    hash++;
                }
            }
            // Moves to the window's first column in the next grid row.
            index += stride - 128;
        }

        // An existing texture is kept when the hash matches; with a null texture the build always
        // runs.
        if (this.texture != null && this.lastHash == hash) {
            this.dirty = false;
            return;
        }

        this.lastHash = hash;
        int out = 0;
        int pos = this.originX + this.originY * stride;

        // Uses the byte path when the renderer accepts one-byte alpha textures, and int ARGB
        // pixels otherwise.
        if (this.renderer.supportsTextureFormat(Pen.ALPHA, BrushStyle.UNSIGNED_BYTE)) {
            if (this.alphaBuffer == null) {
                this.alphaBuffer = new byte[16384];
            }
            byte[] alpha = this.alphaBuffer;

            for (int dy = -128; dy < 0; dy++) {
                for (int dx = -128; dx < 0; dx++) {
                    // Filled cells get alpha 68. Empty cells get 17 per filled edge neighbour, so
                    // 0 to 4 neighbours give 0, 17, 34, 51 or 68.
                    if (cells[pos] != 0) {
                        alpha[out++] = 68;
                    } else {
                        int neighbours = 0;
                        // The neighbour reads step one cell outside the window on each side. If
                        // the window sits on the grid's first or last row, the reads above or
                        // below leave the cells array.
                        if (cells[pos - 1] != 0) {
                            neighbours++;
                        }
                        if (cells[pos + 1] != 0) {
                            neighbours++;
                        }
                        if (cells[pos - stride] != 0) {
                            neighbours++;
                        }
                        if (cells[pos + stride] != 0) {
                            neighbours++;
                        }
                        alpha[out++] = (byte) (17 * neighbours);
                    }
                    pos++;
                }
                // Skips the rest of the grid row to reach the window's start in the next row.
                pos += this.source.stride - 128;
            }

            // The first build creates a 128×128 texture and clears its flags; later builds
            // overwrite it in place with offset 0 and stride 128.
            if (this.texture == null) {
                this.texture = this.renderer.createByteTexture(Pen.ALPHA, 128, 128, false, this.alphaBuffer);
                this.texture.setFlags(false, false);
            } else {
                this.texture.drawBytes(0, 0, 128, 128, this.alphaBuffer, Pen.ALPHA, 0, 128);
            }
        } else {
            if (this.argbBuffer == null) {
                this.argbBuffer = new int[16384];
            }
            int[] argb = this.argbBuffer;

            for (int dy = -128; dy < 0; dy++) {
                for (int dx = -128; dx < 0; dx++) {
                    if (cells[pos] != 0) {
                        argb[out++] = 1140850688;
                    } else {
                        int neighbours = 0;
                        if (cells[pos - 1] != 0) {
                            neighbours++;
                        }
                        if (cells[pos + 1] != 0) {
                            neighbours++;
                        }
                        if (cells[pos - stride] != 0) {
                            neighbours++;
                        }
                        if (cells[pos + stride] != 0) {
                            neighbours++;
                        }
                        // Empty cells put 17 per filled neighbour in the top byte, with zero
                        // colour bits; for example, 3 neighbours give 51 << 24.
                        argb[out++] = 17 * neighbours << 24;
                    }
                    pos++;
                }
                pos += this.source.stride - 128;
            }

            // Same create-or-update rule as the byte path, using drawSprite instead of drawBytes.
            if (this.texture == null) {
                this.texture = this.renderer.createIntTexture(128, 128, false, this.argbBuffer);
                this.texture.setFlags(false, false);
            } else {
                this.texture.drawSprite(0, 0, 128, 128, this.argbBuffer, 0, 128);
            }
        }
    }

    /**
     * Draws count triangles starting at offset, from any given index buffer, with this tile's
     * texture and vertex range. drawClipped and drawWithBuffer are identical; nothing is touched
     * when count is zero or negative.
     */
    void drawRange(RenderState state, Camera buffer, int offset, int count) {
        if (count > 0) {
            // The rebuild runs before the texture is stored, because the first rebuild is what
            // creates it.
            this.rebuildTexture();
            this.renderer.bindIndexBuffer(buffer);
            state.sceneRoot = this.texture;
            state.flags = this.minIndex;
            // Size of the vertex range: indices 10..40 give 31.
            state.mode = this.maxIndex - this.minIndex + 1;
            state.cursor = offset;
            state.depth = count;
            state.setFlag(false);
        }
    }

    void drawDefault(RenderState state) {
        this.drawWithBuffer(state, this.vertexBuffer, 0, this.triangleCount);
    }

    void drawFull(RenderState state) {
        this.drawWithBuffer(state, this.vertexBuffer, 0, this.triangleCount);
    }

    void drawWithBuffer(RenderState state, Camera buffer, int offset, int count) {
        if (count > 0) {
            this.rebuildTexture();
            this.renderer.bindIndexBuffer(buffer);
            state.sceneRoot = this.texture;
            state.flags = this.minIndex;
            state.mode = this.maxIndex - this.minIndex + 1;
            state.cursor = offset;
            state.depth = count;
            state.setFlag(false);
        }
    }

    void drawClipped(RenderState state, Camera buffer, int offset, int count) {
        if (count > 0) {
            this.rebuildTexture();
            this.renderer.bindIndexBuffer(buffer);
            state.sceneRoot = this.texture;
            state.flags = this.minIndex;
            state.mode = this.maxIndex - this.minIndex + 1;
            state.cursor = offset;
            state.depth = count;
            state.setFlag(false);
        }
    }

    /**
     * Same steps as rebuildTexture, sharing dirty, lastHash, texture and the scratch arrays, so
     * whichever of the two runs first clears dirty for both.
     */
    void refreshTexture() {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        byte[] cells = this.source.cells;
        int hash = 0;
        int stride = this.source.stride;
        int index = this.originX + this.originY * this.source.stride;

        for (int row = -128; row < 0; row++) {
            hash = (hash << 8) - hash;
            for (int col = -128; col < 0; col++) {
                if (cells[index++] != 0) {
                    hash++;
                }
            }
            index += stride - 128;
        }

        if (this.texture != null && this.lastHash == hash) {
            this.dirty = false;
            return;
        }

        this.lastHash = hash;
        int out = 0;
        int pos = this.originX + this.originY * stride;

        if (this.renderer.supportsTextureFormat(Pen.ALPHA, BrushStyle.UNSIGNED_BYTE)) {
            if (this.alphaBuffer == null) {
                this.alphaBuffer = new byte[16384];
            }
            byte[] alpha = this.alphaBuffer;

            for (int dy = -128; dy < 0; dy++) {
                for (int dx = -128; dx < 0; dx++) {
                    if (cells[pos] != 0) {
                        alpha[out++] = 68;
                    } else {
                        int neighbours = 0;
                        if (cells[pos - 1] != 0) {
                            neighbours++;
                        }
                        if (cells[pos + 1] != 0) {
                            neighbours++;
                        }
                        if (cells[pos - stride] != 0) {
                            neighbours++;
                        }
                        if (cells[pos + stride] != 0) {
                            neighbours++;
                        }
                        alpha[out++] = (byte) (17 * neighbours);
                    }
                    pos++;
                }
                pos += this.source.stride - 128;
            }

            if (this.texture == null) {
                this.texture = this.renderer.createByteTexture(Pen.ALPHA, 128, 128, false, this.alphaBuffer);
                this.texture.setFlags(false, false);
            } else {
                this.texture.drawBytes(0, 0, 128, 128, this.alphaBuffer, Pen.ALPHA, 0, 128);
            }
        } else {
            if (this.argbBuffer == null) {
                this.argbBuffer = new int[16384];
            }
            int[] argb = this.argbBuffer;

            for (int dy = -128; dy < 0; dy++) {
                for (int dx = -128; dx < 0; dx++) {
                    if (cells[pos] != 0) {
                        argb[out++] = 1140850688;
                    } else {
                        int neighbours = 0;
                        if (cells[pos - 1] != 0) {
                            neighbours++;
                        }
                        if (cells[pos + 1] != 0) {
                            neighbours++;
                        }
                        if (cells[pos - stride] != 0) {
                            neighbours++;
                        }
                        if (cells[pos + stride] != 0) {
                            neighbours++;
                        }
                        argb[out++] = 17 * neighbours << 24;
                    }
                    pos++;
                }
                pos += this.source.stride - 128;
            }

            if (this.texture == null) {
                this.texture = this.renderer.createIntTexture(128, 128, false, this.argbBuffer);
                this.texture.setFlags(false, false);
            } else {
                this.texture.drawSprite(0, 0, 128, 128, this.argbBuffer, 0, 128);
            }
        }
    }

}
