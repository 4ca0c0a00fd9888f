/*
 * Declares the abstract shader program that renderer code calls through: lifecycle hooks, boolean
 * status queries, uniform setters keyed either by a UniformBase or by a raw int location, and draw
 * calls that take an int unit and a SceneView. Every method body throws what
 * RenderContext.unavailable() returns. None of these methods declares a throws clause, so that
 * value must be an unchecked throwable and callers are not made to catch it. The only state is
 * programId, which nothing in this class writes, so it keeps Java's default 0. Call order does not
 * matter, because the first call of any kind fails.
 */
package unnamed;

/**
 * A shader program of an OpenGL program set (GlProgram) or a pass of a Direct3D technique
 * (BoundTarget). Like the back ends they belong to, neither can be made in this build (see
 * RenderContext): every operation reports the back end unavailable.
 */
public abstract class ShaderProgram extends AbstractRenderer2 {
    /** The GL program object; 0 while none is linked. */
    int programId;

    /**
     * The constructor does no work, so making an instance succeeds and the failure comes only at
     * the first method call.
     */
    ShaderProgram() {
    }

    /**
     * The lifecycle hooks throw, so code that runs create, pause and resume in sequence stops at
     * onCreate and never reaches the other two.
     */
    public void onCreate() { throw RenderContext.unavailable(); }
    public void onPause() { throw RenderContext.unavailable(); }
    public void onResume() { throw RenderContext.unavailable(); }
    /**
     * The three status queries never return false or true; code that asks isActive or isReady to
     * decide whether to use the program gets the throw instead of an answer.
     */
    public boolean isActive() { throw RenderContext.unavailable(); }
    public boolean isVisible() { throw RenderContext.unavailable(); }
    public boolean isReady() { throw RenderContext.unavailable(); }
    /**
     * The setters from here keyed by a UniformBase take plain floats or a Matrix4 and throw before
     * reading any argument, so a null uniform or matrix makes no difference to the result.
     */
    void setScale(UniformBase uniform, float value) { throw RenderContext.unavailable(); }
    void bindMatrix(UniformBase uniform, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void applyMatrixUniform(UniformBase uniform, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void setColorRgba(UniformBase uniform, float x, float y, float z, float w) { throw RenderContext.unavailable(); }
    void setColorAlt(UniformBase uniform, float x, float y, float z, float w) { throw RenderContext.unavailable(); }
    void setAlpha(UniformBase uniform, float value) { throw RenderContext.unavailable(); }
    void setWidth(UniformBase uniform, float value) { throw RenderContext.unavailable(); }
    void setHeight(UniformBase uniform, float value) { throw RenderContext.unavailable(); }
    void setOffset(UniformBase uniform, float x, float y) { throw RenderContext.unavailable(); }
    void setVec3(UniformBase uniform, float x, float y, float z) { throw RenderContext.unavailable(); }
    /**
     * The count argument of the array uploads is never compared with values.length, because the
     * body throws first.
     */
    void uploadFloats(UniformBase uniform, float[] values, int count) { throw RenderContext.unavailable(); }
    void uploadFloatArray(UniformBase uniform, float[] values, int count) { throw RenderContext.unavailable(); }
    void setMatrixUniform(UniformBase uniform, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void applyMatrix(UniformBase uniform, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void setVec3Alt2(UniformBase uniform, float x, float y, float z) { throw RenderContext.unavailable(); }
    void setVec3Alt(UniformBase uniform, float x, float y, float z) { throw RenderContext.unavailable(); }
    void setRectE(UniformBase uniform, float x, float y, float z, float w) { throw RenderContext.unavailable(); }
    /**
     * The setters keyed by an int location follow the same rule: the location is not range-checked
     * and the floats are not read.
     */
    void setRect(int location, float x, float y, float z, float w) { throw RenderContext.unavailable(); }
    void setRectInt(int location, float x, float y, float z, float w) { throw RenderContext.unavailable(); }
    void setRectB(int location, float x, float y, float z, float w) { throw RenderContext.unavailable(); }
    void setRectAlt(int location, float x, float y, float z, float w) { throw RenderContext.unavailable(); }
    void setRectC(int location, float x, float y, float z, float w) { throw RenderContext.unavailable(); }
    void setRectD(int location, float x, float y, float z, float w) { throw RenderContext.unavailable(); }
    void setVec3Int(int location, float x, float y, float z) { throw RenderContext.unavailable(); }
    void uploadIntArray(int location, float[] values, int count) { throw RenderContext.unavailable(); }
    void uploadIntArrayAlt(int location, float[] values, int count) { throw RenderContext.unavailable(); }
    /**
     * The Matrix4 overloads keyed by location differ from the UniformBase ones only in how the
     * target is named; both kinds end in the same throw.
     */
    void setMatrixB(int location, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void setMatrixC(int location, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void setMatrixD(int location, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void setMatrixE(int location, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void setPair(UniformBase uniform, float x, float y) { throw RenderContext.unavailable(); }
    void scaleXY(UniformBase uniform, float x, float y) { throw RenderContext.unavailable(); }
    void translateXY(UniformBase uniform, float x, float y) { throw RenderContext.unavailable(); }
    void translateXYZ(UniformBase uniform, float x, float y, float z) { throw RenderContext.unavailable(); }
    void setMatrixUniformAlt(UniformBase uniform, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void uploadIntArrayB(int location, float[] values, int count) { throw RenderContext.unavailable(); }
    void applyTransform(int location, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void pushMatrix(int location, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void loadMatrix(int location, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void setMatrixAt(int location, Matrix4 matrix) { throw RenderContext.unavailable(); }
    void readFloats(int location, float[] values, int count) { throw RenderContext.unavailable(); }
    void fillVertices(UniformBase uniform, float[] values, int count) { throw RenderContext.unavailable(); }
    /**
     * The draw calls take an int unit and a SceneView, and throw before using either, so nothing
     * is drawn and no SceneView state changes.
     */
    void drawAt(UniformBase uniform, int unit, SceneView view) { throw RenderContext.unavailable(); }
    void setPosition(int location, float x, float y, float z) { throw RenderContext.unavailable(); }
    void drawSprite(UniformBase uniform, int unit, SceneView view) { throw RenderContext.unavailable(); }
    void drawBatch(int location, int unit, SceneView view) { throw RenderContext.unavailable(); }
    void drawIndexed(UniformBase uniform, int unit, SceneView view) { throw RenderContext.unavailable(); }
    void drawIndexedBatch(int location, int unit, SceneView view) { throw RenderContext.unavailable(); }
    void drawRange(int location, int unit, SceneView view) { throw RenderContext.unavailable(); }
    void drawWithMatrix(UniformBase uniform, Matrix4 matrix) { throw RenderContext.unavailable(); }
    /**
     * The last draw overload throws like the rest, so no method of this type completes normally.
     */
    void drawIndexedAlt(int location, int unit, SceneView view) { throw RenderContext.unavailable(); }
}
