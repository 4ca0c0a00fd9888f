package unnamed;

/**
 * One attribute of the vertices held in a BufferObject: its GL component type (5126 float,
 * 5121 unsigned byte), the number of components and the byte offset within each vertex record.
 * RenderContext.setVertexAttributes binds up to four of them for the next draw.
 */
public class VertexAttribute {
    final BufferObject buffer;
    final int type;
    final int components;
    final int offset;

    VertexAttribute(BufferObject buffer, int type, int components, int offset) {
        this.buffer = buffer;
        this.type = type;
        this.components = components;
        this.offset = offset;
    }
}
