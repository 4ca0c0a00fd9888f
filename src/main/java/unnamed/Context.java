package unnamed;

import jaggl.OpenGL;
import jaclib.memory.heap.NativeHeapBuffer;

import java.awt.Canvas;

/**
 * The OpenGL back end, drawing through jaggl on a context made for a canvas. Like every hardware
 * back end it cannot be made in this build (see RenderContext); the members are the ones the GL
 * textures, buffers and surfaces use.
 */
public class Context extends RenderContext {
    final OpenGL gl;
    final long contextHandle;
    /** Vertex buffer objects are available; without them buffers live in native heap memory. */
    boolean vboSupported;
    /** Bytes held by buffers and renderbuffers of this context. */
    int allocatedBytes;
    /** The GL data type of packed 32-bit pixels. */
    int pixelDataType = 33639;
    /** The program in use, null for the fixed-function pipeline. */
    GlProgram activeProgram;

    Context(OpenGL gl, Canvas canvas, long contextHandle, DefinitionLoader definitionLoader, ModelSource modelSource, Archive archive, int options) {
        super(definitionLoader, modelSource);
        this.gl = gl;
        this.contextHandle = contextHandle;
    }

    /** Recreates the buffers the context draws with after the context was made or lost. */
    void reinitBuffers() {
        throw unavailable();
    }

    NativeHeapBuffer allocateHeap(int size, boolean clear) {
        throw unavailable();
    }

    /** Deletes a buffer object of size bytes once the context is current. */
    void releaseBuffer(int name, int size) {
        throw unavailable();
    }

    void freeRenderbuffer(int name, int size) {
        throw unavailable();
    }
}
