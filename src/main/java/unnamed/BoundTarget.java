package unnamed;

/**
 * A pass of a Direct3D technique (StateBinding): the vertex shader (primaryHandle) and pixel shader
 * (secondaryHandle) the pass sets on the device while the technique is bound. Like BufferPool, whose
 * device it draws on, it cannot be made in this build (see RenderContext).
 */
public class BoundTarget extends ShaderProgram {
    /** The IDirect3DVertexShader of the pass; 0 while there is none. */
    long primaryHandle;
    /** The IDirect3DPixelShader of the pass; 0 while there is none. */
    long secondaryHandle;

    BoundTarget(BufferPool owner, StateBinding technique, WidgetLookup pass) {
        throw RenderContext.unavailable();
    }
}
