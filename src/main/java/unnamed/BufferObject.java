package unnamed;

/**
 * A vertex buffer of a hardware back end, as RenderContext.createVertexBuffer hands it out:
 * the batches refill it each frame and point VertexAttributes into it.
 */
public interface BufferObject {

    /** Replaces the contents with size bytes of data, laid out in records of stride bytes. */
    void upload(int stride, byte[] data, int size);
}
