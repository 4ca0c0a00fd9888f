package unnamed;

/**
 * A pass of a Direct3D technique (StateBinding): the vertex shader (primaryHandle) and pixel shader
 * (secondaryHandle) the pass sets on the device while the technique is bound. Constants given by
 * handle are set at the register the BindingUniform holds for this pass's index in the technique.
 * Like BufferPool, whose device it draws on, it cannot be made in this build (see RenderContext):
 * every device operation reports the back end unavailable.
 */
public class BoundTarget extends AbstractRenderer2 {
    final BufferPool owner;
    final StateBinding technique;
    final WidgetLookup pass;
    /** The IDirect3DVertexShader of the pass; 0 while there is none. */
    long primaryHandle;
    /** The IDirect3DPixelShader of the pass; 0 while there is none. */
    long secondaryHandle;

    BoundTarget(BufferPool owner, StateBinding technique, WidgetLookup pass) {
        this.owner = owner;
        this.technique = technique;
        this.pass = pass;
        this.onCreate();
    }

    /** The register of uniform in this pass. */
    int registerOf(UniformBase uniform) {
        return uniform.getLocation(this.technique.indexOfChild(this));
    }

    /** Creates the pass's shaders on the device. */
    @Override
    public void onCreate() {
        if (this.primaryHandle == 0L && this.secondaryHandle == 0L) {
            throw RenderContext.unavailable();
        }
    }

    /** The device is lost: its shaders go with it. */
    @Override
    public void onPause() {
        if (this.primaryHandle != 0L) {
            this.owner.releaseNative(this.primaryHandle);
            this.primaryHandle = 0L;
        }
        if (this.secondaryHandle != 0L) {
            this.owner.releaseNative(this.secondaryHandle);
            this.secondaryHandle = 0L;
        }
    }

    @Override
    public void onResume() {
        this.onCreate();
    }

    @Override
    public boolean isActive() {
        return this.technique.current == this;
    }

    @Override
    public boolean isVisible() {
        return this.primaryHandle != 0L || this.secondaryHandle != 0L;
    }

    @Override
    public boolean isReady() {
        return this.primaryHandle != 0L || this.secondaryHandle != 0L;
    }

    /** Sets count floats of shader constants from register on the device. */
    void setConstants(int register, float[] values, int count) {
        throw RenderContext.unavailable();
    }

    /** Binds the texture of view to sampler unit. */
    void setSampler(int unit, SceneView view) {
        throw RenderContext.unavailable();
    }

    @Override
    void setScale(UniformBase uniform, float value) {
        this.setConstants(this.registerOf(uniform), new float[] {value, 0.0F, 0.0F, 0.0F}, 4);
    }

    @Override
    void bindMatrix(UniformBase uniform, Matrix4 matrix) {
        this.setConstants(this.registerOf(uniform), matrix.elements, 16);
    }

    @Override
    void applyMatrixUniform(UniformBase uniform, Matrix4 matrix) {
        this.setConstants(this.registerOf(uniform), matrix.elements, 16);
    }

    @Override
    void setColorRgba(UniformBase uniform, float x, float y, float z, float w) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, z, w}, 4);
    }

    @Override
    void setColorAlt(UniformBase uniform, float x, float y, float z, float w) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, z, w}, 4);
    }

    @Override
    void setAlpha(UniformBase uniform, float value) {
        this.setConstants(this.registerOf(uniform), new float[] {value, 0.0F, 0.0F, 0.0F}, 4);
    }

    @Override
    void setWidth(UniformBase uniform, float value) {
        this.setConstants(this.registerOf(uniform), new float[] {value, 0.0F, 0.0F, 0.0F}, 4);
    }

    @Override
    void setHeight(UniformBase uniform, float value) {
        this.setConstants(this.registerOf(uniform), new float[] {value, 0.0F, 0.0F, 0.0F}, 4);
    }

    @Override
    void setOffset(UniformBase uniform, float x, float y) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, 0.0F, 0.0F}, 4);
    }

    @Override
    void setVec3(UniformBase uniform, float x, float y, float z) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, z, 0.0F}, 4);
    }

    @Override
    void uploadFloats(UniformBase uniform, float[] values, int count) {
        this.setConstants(this.registerOf(uniform), values, count);
    }

    @Override
    void uploadFloatArray(UniformBase uniform, float[] values, int count) {
        this.setConstants(this.registerOf(uniform), values, count);
    }

    @Override
    void setMatrixUniform(UniformBase uniform, Matrix4 matrix) {
        this.setConstants(this.registerOf(uniform), matrix.elements, 16);
    }

    @Override
    void applyMatrix(UniformBase uniform, Matrix4 matrix) {
        this.setConstants(this.registerOf(uniform), matrix.elements, 16);
    }

    @Override
    void setVec3Alt2(UniformBase uniform, float x, float y, float z) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, z, 0.0F}, 4);
    }

    @Override
    void setVec3Alt(UniformBase uniform, float x, float y, float z) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, z, 0.0F}, 4);
    }

    @Override
    void setRectE(UniformBase uniform, float x, float y, float z, float w) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, z, w}, 4);
    }

    @Override
    void setRect(int location, float x, float y, float z, float w) {
        this.setConstants(location, new float[] {x, y, z, w}, 4);
    }

    @Override
    void setRectInt(int location, float x, float y, float z, float w) {
        this.setConstants(location, new float[] {x, y, z, w}, 4);
    }

    @Override
    void setRectB(int location, float x, float y, float z, float w) {
        this.setConstants(location, new float[] {x, y, z, w}, 4);
    }

    @Override
    void setRectAlt(int location, float x, float y, float z, float w) {
        this.setConstants(location, new float[] {x, y, z, w}, 4);
    }

    @Override
    void setRectC(int location, float x, float y, float z, float w) {
        this.setConstants(location, new float[] {x, y, z, w}, 4);
    }

    @Override
    void setRectD(int location, float x, float y, float z, float w) {
        this.setConstants(location, new float[] {x, y, z, w}, 4);
    }

    @Override
    void setVec3Int(int location, float x, float y, float z) {
        this.setConstants(location, new float[] {x, y, z, 0.0F}, 4);
    }

    @Override
    void uploadIntArray(int location, float[] values, int count) {
        this.setConstants(location, values, count);
    }

    @Override
    void uploadIntArrayAlt(int location, float[] values, int count) {
        this.setConstants(location, values, count);
    }

    @Override
    void setMatrixB(int location, Matrix4 matrix) {
        this.setConstants(location, matrix.elements, 16);
    }

    @Override
    void setMatrixC(int location, Matrix4 matrix) {
        this.setConstants(location, matrix.elements, 16);
    }

    @Override
    void setMatrixD(int location, Matrix4 matrix) {
        this.setConstants(location, matrix.elements, 16);
    }

    @Override
    void setMatrixE(int location, Matrix4 matrix) {
        this.setConstants(location, matrix.elements, 16);
    }

    @Override
    void setPair(UniformBase uniform, float x, float y) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, 0.0F, 0.0F}, 4);
    }

    @Override
    void scaleXY(UniformBase uniform, float x, float y) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, 0.0F, 0.0F}, 4);
    }

    @Override
    void translateXY(UniformBase uniform, float x, float y) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, 0.0F, 0.0F}, 4);
    }

    @Override
    void translateXYZ(UniformBase uniform, float x, float y, float z) {
        this.setConstants(this.registerOf(uniform), new float[] {x, y, z, 0.0F}, 4);
    }

    @Override
    void setMatrixUniformAlt(UniformBase uniform, Matrix4 matrix) {
        this.setConstants(this.registerOf(uniform), matrix.elements, 16);
    }

    @Override
    void uploadIntArrayB(int location, float[] values, int count) {
        this.setConstants(location, values, count);
    }

    @Override
    void applyTransform(int location, Matrix4 matrix) {
        this.setConstants(location, matrix.elements, 16);
    }

    @Override
    void pushMatrix(int location, Matrix4 matrix) {
        this.setConstants(location, matrix.elements, 16);
    }

    @Override
    void loadMatrix(int location, Matrix4 matrix) {
        this.setConstants(location, matrix.elements, 16);
    }

    @Override
    void setMatrixAt(int location, Matrix4 matrix) {
        this.setConstants(location, matrix.elements, 16);
    }

    @Override
    void readFloats(int location, float[] values, int count) {
        this.setConstants(location, values, count);
    }

    @Override
    void fillVertices(UniformBase uniform, float[] values, int count) {
        this.setConstants(this.registerOf(uniform), values, count);
    }

    @Override
    void drawAt(UniformBase uniform, int unit, SceneView view) {
        this.setSampler(unit, view);
    }

    @Override
    void setPosition(int location, float x, float y, float z) {
        this.setConstants(location, new float[] {x, y, z, 0.0F}, 4);
    }

    @Override
    void drawSprite(UniformBase uniform, int unit, SceneView view) {
        this.setSampler(unit, view);
    }

    @Override
    void drawBatch(int location, int unit, SceneView view) {
        this.setSampler(unit, view);
    }

    @Override
    void drawIndexed(UniformBase uniform, int unit, SceneView view) {
        this.setSampler(unit, view);
    }

    @Override
    void drawIndexedBatch(int location, int unit, SceneView view) {
        this.setSampler(unit, view);
    }

    @Override
    void drawRange(int location, int unit, SceneView view) {
        this.setSampler(unit, view);
    }

    @Override
    void drawWithMatrix(UniformBase uniform, Matrix4 matrix) {
        this.setConstants(this.registerOf(uniform), matrix.elements, 16);
    }

    @Override
    void drawIndexedAlt(int location, int unit, SceneView view) {
        this.setSampler(unit, view);
    }

}
