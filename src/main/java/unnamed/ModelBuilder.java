package unnamed;

/**
 * A model as loaded from the cache, before a GfxContext builds it for drawing: vertices, triangles
 * with their colour, alpha and texture, and the texture mapping triangles. Builders can be merged,
 * moved, turned, scaled up from the old unit and recoloured before the context opens them.
 *
 * File layout, big-endian: version byte, vertex count (short), triangle count (short), mapping
 * count (byte); per vertex x, y and z as signed smarts, each the difference to the previous vertex;
 * per triangle the three vertex indices (shorts), render type, priority, colour (short), alpha and
 * texture (short, 65535 for none); per mapping three vertex indices (shorts).
 */
public class ModelBuilder {
    /** Files below this version use coordinates a quarter the size of the current unit. */
    static final int CURRENT_VERSION = 13;

    public int version = CURRENT_VERSION;
    public int vertexCount = 0;
    public int[] vertexX;
    public int[] vertexY;
    public int[] vertexZ;
    public int faceCount = 0;
    public int[] faceA;
    public int[] faceB;
    public int[] faceC;
    public byte[] faceType;
    public byte[] facePriority;
    public short[] faceColor;
    public byte[] faceAlpha;
    public short[] faceTexture;
    public int textureCount = 0;
    public short[] textureP;
    public short[] textureM;
    public short[] textureN;

    /**
     * An empty builder with room for the given numbers of vertices, triangles and mappings.
     */
    public ModelBuilder(int vertices, int faces, int textures) {
        this.allocate(vertices, faces, textures);
    }

    /**
     * Merges the first count parts into one builder; null parts are skipped. A part below the
     * current version is brought to the current unit as it is copied (as upgrade(2) does), so the
     * merged builder is at the current version whatever its parts were.
     */
    public ModelBuilder(ModelBuilder[] parts, int count) {
        int vertices = 0;
        int faces = 0;
        int textures = 0;
        for (int i = 0; i < count; ++i) {
            ModelBuilder part = parts[i];
            if (part != null) {
                vertices += part.vertexCount;
                faces += part.faceCount;
                textures += part.textureCount;
            }
        }
        this.allocate(vertices, faces, textures);
        for (int i = 0; i < count; ++i) {
            ModelBuilder part = parts[i];
            if (part == null) {
                continue;
            }
            int base = this.vertexCount;
            int shift = part.version < CURRENT_VERSION ? 2 : 0;
            for (int v = 0; v < part.vertexCount; ++v) {
                this.addVertex(part.vertexX[v] << shift, part.vertexY[v] << shift, part.vertexZ[v] << shift);
            }
            for (int f = 0; f < part.faceCount; ++f) {
                this.addTriangle(base + part.faceA[f], base + part.faceB[f], base + part.faceC[f], part.faceType[f], part.facePriority[f], part.faceColor[f], part.faceAlpha[f], part.faceTexture[f]);
            }
            for (int t = 0; t < part.textureCount; ++t) {
                this.addTextureTriangle((short) (base + part.textureP[t]), (short) (base + part.textureM[t]), (short) (base + part.textureN[t]));
            }
        }
    }

    /**
     * Decodes a model file laid out as the class comment describes.
     */
    ModelBuilder(byte[] data) {
        ByteReader reader = new ByteReader(data);
        int fileVersion = reader.readUnsignedByte((byte) 0);
        int vertices = reader.readShort(0);
        int faces = reader.readShort(0);
        int textures = reader.readUnsignedByte((byte) 0);
        this.allocate(vertices, faces, textures);
        this.version = fileVersion;
        int x = 0;
        int y = 0;
        int z = 0;
        for (int v = 0; v < vertices; ++v) {
            x += reader.readSmartSigned(0);
            y += reader.readSmartSigned(0);
            z += reader.readSmartSigned(0);
            this.addVertex(x, y, z);
        }
        for (int f = 0; f < faces; ++f) {
            int a = reader.readShort(0);
            int b = reader.readShort(0);
            int c = reader.readShort(0);
            byte type = reader.readByte();
            byte priority = reader.readByte();
            short color = (short) reader.readShort(0);
            byte alpha = reader.readByte();
            short texture = (short) reader.readShort(0);
            this.addTriangle(a, b, c, type, priority, color, alpha, texture);
        }
        for (int t = 0; t < textures; ++t) {
            this.addTextureTriangle((short) reader.readShort(0), (short) reader.readShort(0), (short) reader.readShort(0));
        }
    }

    /**
     * The model in file fileId of group id, or null when the archive has no such file.
     */
    public static ModelBuilder load(Archive archive, int id, int fileId) {
        try {
            byte[] data = archive.getFileData(id, fileId, -473582737);
            return data == null ? null : new ModelBuilder(data);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ModelBuilder.load(" + ')');
        }
    }

    public static ModelBuilder loadFromArchive(Archive archive, int id, int fileId) {
        return load(archive, id, fileId);
    }

    private void allocate(int vertices, int faces, int textures) {
        this.vertexX = new int[vertices];
        this.vertexY = new int[vertices];
        this.vertexZ = new int[vertices];
        this.faceA = new int[faces];
        this.faceB = new int[faces];
        this.faceC = new int[faces];
        this.faceType = new byte[faces];
        this.facePriority = new byte[faces];
        this.faceColor = new short[faces];
        this.faceAlpha = new byte[faces];
        this.faceTexture = new short[faces];
        this.textureP = new short[textures];
        this.textureM = new short[textures];
        this.textureN = new short[textures];
    }

    /**
     * Adds a vertex and returns its index. The arrays grow when the builder is full.
     */
    public int addVertex(int x, int y, int z) {
        if (this.vertexCount == this.vertexX.length) {
            int size = this.vertexCount * 2 + 1;
            this.vertexX = java.util.Arrays.copyOf(this.vertexX, size);
            this.vertexY = java.util.Arrays.copyOf(this.vertexY, size);
            this.vertexZ = java.util.Arrays.copyOf(this.vertexZ, size);
        }
        this.vertexX[this.vertexCount] = x;
        this.vertexY[this.vertexCount] = y;
        this.vertexZ[this.vertexCount] = z;
        return this.vertexCount++;
    }

    /**
     * Adds a triangle over three vertex indices and returns its index. texture -1 means untextured.
     */
    public int addTriangle(int a, int b, int c, byte type, byte priority, short color, byte alpha, short texture) {
        if (this.faceCount == this.faceA.length) {
            int size = this.faceCount * 2 + 1;
            this.faceA = java.util.Arrays.copyOf(this.faceA, size);
            this.faceB = java.util.Arrays.copyOf(this.faceB, size);
            this.faceC = java.util.Arrays.copyOf(this.faceC, size);
            this.faceType = java.util.Arrays.copyOf(this.faceType, size);
            this.facePriority = java.util.Arrays.copyOf(this.facePriority, size);
            this.faceColor = java.util.Arrays.copyOf(this.faceColor, size);
            this.faceAlpha = java.util.Arrays.copyOf(this.faceAlpha, size);
            this.faceTexture = java.util.Arrays.copyOf(this.faceTexture, size);
        }
        this.faceA[this.faceCount] = a;
        this.faceB[this.faceCount] = b;
        this.faceC[this.faceCount] = c;
        this.faceType[this.faceCount] = type;
        this.facePriority[this.faceCount] = priority;
        this.faceColor[this.faceCount] = color;
        this.faceAlpha[this.faceCount] = alpha;
        this.faceTexture[this.faceCount] = texture;
        return this.faceCount++;
    }

    public int addFace(int a, int b, int c, byte type, byte priority, short color, byte alpha, short texture) {
        return this.addTriangle(a, b, c, type, priority, color, alpha, texture);
    }

    /**
     * Adds a texture mapping triangle (origin p, and m and n spanning the texture axes) and returns
     * its index.
     */
    public int addTextureTriangle(short p, short m, short n) {
        if (this.textureCount == this.textureP.length) {
            int size = this.textureCount * 2 + 1;
            this.textureP = java.util.Arrays.copyOf(this.textureP, size);
            this.textureM = java.util.Arrays.copyOf(this.textureM, size);
            this.textureN = java.util.Arrays.copyOf(this.textureN, size);
        }
        this.textureP[this.textureCount] = p;
        this.textureM[this.textureCount] = m;
        this.textureN[this.textureCount] = n;
        return this.textureCount++;
    }

    public int addTextureMapping(short p, short m, short n) {
        return this.addTextureTriangle(p, m, n);
    }

    /**
     * Brings an old model to the current unit: every coordinate is shifted left by shift bits.
     */
    public void upgrade(int shift) {
        for (int v = 0; v < this.vertexCount; ++v) {
            this.vertexX[v] <<= shift;
            this.vertexY[v] <<= shift;
            this.vertexZ[v] <<= shift;
        }
        this.version = CURRENT_VERSION;
    }

    public void convert(int shift) {
        this.upgrade(shift);
    }

    public void convertLegacy(int shift) {
        this.upgrade(shift);
    }

    /**
     * Replaces colour from by colour to on every triangle.
     */
    public void recolor(short from, short to) {
        for (int f = 0; f < this.faceCount; ++f) {
            if (this.faceColor[f] == from) {
                this.faceColor[f] = to;
            }
        }
    }

    /**
     * Replaces texture from by texture to on every triangle.
     */
    public void retexture(short from, short to) {
        for (int f = 0; f < this.faceCount; ++f) {
            if (this.faceTexture[f] == from) {
                this.faceTexture[f] = to;
            }
        }
    }

    /**
     * Moves every vertex by (dx, dy, dz).
     */
    public void translate(int dx, int dy, int dz) {
        for (int v = 0; v < this.vertexCount; ++v) {
            this.vertexX[v] += dx;
            this.vertexY[v] += dy;
            this.vertexZ[v] += dz;
        }
    }

    public void setPose(int dx, int dy, int dz) {
        this.translate(dx, dy, dz);
    }

    /**
     * Turns the model about the origin, first about z (roll), then x (pitch), then y (yaw). Angles
     * are in units of 1/16384 of a turn, as TrigTable takes them; its values are scaled by 16384.
     */
    public void rotate(int pitch, int yaw, int roll) {
        for (int v = 0; v < this.vertexCount; ++v) {
            int x = this.vertexX[v];
            int y = this.vertexY[v];
            int z = this.vertexZ[v];
            if (roll != 0) {
                int sin = TrigTable.SIN_TABLE[roll & 16383];
                int cos = TrigTable.COS_TABLE[roll & 16383];
                int rx = (x * cos - y * sin) >> 14;
                y = (x * sin + y * cos) >> 14;
                x = rx;
            }
            if (pitch != 0) {
                int sin = TrigTable.SIN_TABLE[pitch & 16383];
                int cos = TrigTable.COS_TABLE[pitch & 16383];
                int ry = (y * cos - z * sin) >> 14;
                z = (y * sin + z * cos) >> 14;
                y = ry;
            }
            if (yaw != 0) {
                int sin = TrigTable.SIN_TABLE[yaw & 16383];
                int cos = TrigTable.COS_TABLE[yaw & 16383];
                int rx = (x * cos + z * sin) >> 14;
                z = (z * cos - x * sin) >> 14;
                x = rx;
            }
            this.vertexX[v] = x;
            this.vertexY[v] = y;
            this.vertexZ[v] = z;
        }
    }
}
