package unnamed;

import jaggl.OpenGL;

/**
 * An OpenGL program of a ShaderProgramSet, made for one pass of the set's effect. Uniforms given by
 * handle are looked up in the handle's location table at this program's index in the set.
 */
public class GlProgram extends ShaderProgram {
    final Context context;
    final ShaderProgramSet set;
    final WidgetLookup pass;

    GlProgram(Context context, ShaderProgramSet set, WidgetLookup pass) {
        this.context = context;
        this.set = set;
        this.pass = pass;
        this.onCreate();
    }

    int locationOf(UniformBase uniform) {
        return ((ShaderUniformLocations) uniform).getLocation(this.set.indexOfChild(this));
    }

    /** Deletes the GL program; the set stops using it when it is deleted. */
    void delete() {
        if (this.programId != 0) {
            if (this.context.activeProgram == this) {
                OpenGL.glUseProgram(0);
                this.context.activeProgram = null;
            }
            OpenGL.glDeleteProgram(this.programId);
            this.programId = 0;
        }
    }

    /** Creates and links the GL program; a program that fails to link is deleted again. */
    @Override
    public void onCreate() {
        if (this.programId == 0) {
            this.programId = OpenGL.glCreateProgram();
            if (this.programId != 0) {
                OpenGL.glLinkProgram(this.programId);
                int[] status = new int[1];
                OpenGL.glGetProgramiv(this.programId, 35714, status, 0);
                if (status[0] == 0) {
                    OpenGL.glDeleteProgram(this.programId);
                    this.programId = 0;
                }
            }
        }
    }

    /** The GL context is going away: the program goes with it. */
    @Override
    public void onPause() {
        this.delete();
    }

    @Override
    public void onResume() {
        this.onCreate();
    }

    @Override
    public boolean isActive() {
        return this.set.program == this;
    }

    @Override
    public boolean isVisible() {
        return this.programId != 0;
    }

    @Override
    public boolean isReady() {
        return this.programId != 0;
    }

    @Override
    void setScale(UniformBase uniform, float value) {
        OpenGL.glUniform1f(this.locationOf(uniform), value);
    }

    @Override
    void bindMatrix(UniformBase uniform, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(this.locationOf(uniform), 1, false, matrix.elements, 0);
    }

    @Override
    void applyMatrixUniform(UniformBase uniform, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(this.locationOf(uniform), 1, false, matrix.elements, 0);
    }

    @Override
    void setColorRgba(UniformBase uniform, float x, float y, float z, float w) {
        OpenGL.glUniform4f(this.locationOf(uniform), x, y, z, w);
    }

    @Override
    void setColorAlt(UniformBase uniform, float x, float y, float z, float w) {
        OpenGL.glUniform4f(this.locationOf(uniform), x, y, z, w);
    }

    @Override
    void setAlpha(UniformBase uniform, float value) {
        OpenGL.glUniform1f(this.locationOf(uniform), value);
    }

    @Override
    void setWidth(UniformBase uniform, float value) {
        OpenGL.glUniform1f(this.locationOf(uniform), value);
    }

    @Override
    void setHeight(UniformBase uniform, float value) {
        OpenGL.glUniform1f(this.locationOf(uniform), value);
    }

    @Override
    void setOffset(UniformBase uniform, float x, float y) {
        OpenGL.glUniform2f(this.locationOf(uniform), x, y);
    }

    @Override
    void setVec3(UniformBase uniform, float x, float y, float z) {
        OpenGL.glUniform3f(this.locationOf(uniform), x, y, z);
    }

    @Override
    void uploadFloats(UniformBase uniform, float[] values, int count) {
        OpenGL.glUniform4fv(this.locationOf(uniform), count / 4, values, 0);
    }

    @Override
    void uploadFloatArray(UniformBase uniform, float[] values, int count) {
        OpenGL.glUniform4fv(this.locationOf(uniform), count / 4, values, 0);
    }

    @Override
    void setMatrixUniform(UniformBase uniform, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(this.locationOf(uniform), 1, false, matrix.elements, 0);
    }

    @Override
    void applyMatrix(UniformBase uniform, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(this.locationOf(uniform), 1, false, matrix.elements, 0);
    }

    @Override
    void setVec3Alt2(UniformBase uniform, float x, float y, float z) {
        OpenGL.glUniform3f(this.locationOf(uniform), x, y, z);
    }

    @Override
    void setVec3Alt(UniformBase uniform, float x, float y, float z) {
        OpenGL.glUniform3f(this.locationOf(uniform), x, y, z);
    }

    @Override
    void setRectE(UniformBase uniform, float x, float y, float z, float w) {
        OpenGL.glUniform4f(this.locationOf(uniform), x, y, z, w);
    }

    @Override
    void setRect(int location, float x, float y, float z, float w) {
        OpenGL.glUniform4f(location, x, y, z, w);
    }

    @Override
    void setRectInt(int location, float x, float y, float z, float w) {
        OpenGL.glUniform4f(location, x, y, z, w);
    }

    @Override
    void setRectB(int location, float x, float y, float z, float w) {
        OpenGL.glUniform4f(location, x, y, z, w);
    }

    @Override
    void setRectAlt(int location, float x, float y, float z, float w) {
        OpenGL.glUniform4f(location, x, y, z, w);
    }

    @Override
    void setRectC(int location, float x, float y, float z, float w) {
        OpenGL.glUniform4f(location, x, y, z, w);
    }

    @Override
    void setRectD(int location, float x, float y, float z, float w) {
        OpenGL.glUniform4f(location, x, y, z, w);
    }

    @Override
    void setVec3Int(int location, float x, float y, float z) {
        OpenGL.glUniform3f(location, x, y, z);
    }

    @Override
    void uploadIntArray(int location, float[] values, int count) {
        OpenGL.glUniform4fv(location, count / 4, values, 0);
    }

    @Override
    void uploadIntArrayAlt(int location, float[] values, int count) {
        OpenGL.glUniform4fv(location, count / 4, values, 0);
    }

    @Override
    void setMatrixB(int location, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(location, 1, false, matrix.elements, 0);
    }

    @Override
    void setMatrixC(int location, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(location, 1, false, matrix.elements, 0);
    }

    @Override
    void setMatrixD(int location, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(location, 1, false, matrix.elements, 0);
    }

    @Override
    void setMatrixE(int location, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(location, 1, false, matrix.elements, 0);
    }

    @Override
    void setPair(UniformBase uniform, float x, float y) {
        OpenGL.glUniform2f(this.locationOf(uniform), x, y);
    }

    @Override
    void scaleXY(UniformBase uniform, float x, float y) {
        OpenGL.glUniform2f(this.locationOf(uniform), x, y);
    }

    @Override
    void translateXY(UniformBase uniform, float x, float y) {
        OpenGL.glUniform2f(this.locationOf(uniform), x, y);
    }

    @Override
    void translateXYZ(UniformBase uniform, float x, float y, float z) {
        OpenGL.glUniform3f(this.locationOf(uniform), x, y, z);
    }

    @Override
    void setMatrixUniformAlt(UniformBase uniform, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(this.locationOf(uniform), 1, false, matrix.elements, 0);
    }

    @Override
    void uploadIntArrayB(int location, float[] values, int count) {
        OpenGL.glUniform4fv(location, count / 4, values, 0);
    }

    @Override
    void applyTransform(int location, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(location, 1, false, matrix.elements, 0);
    }

    @Override
    void pushMatrix(int location, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(location, 1, false, matrix.elements, 0);
    }

    @Override
    void loadMatrix(int location, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(location, 1, false, matrix.elements, 0);
    }

    @Override
    void setMatrixAt(int location, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(location, 1, false, matrix.elements, 0);
    }

    @Override
    void readFloats(int location, float[] values, int count) {
        OpenGL.glUniform4fv(location, count / 4, values, 0);
    }

    @Override
    void fillVertices(UniformBase uniform, float[] values, int count) {
        OpenGL.glUniform4fv(this.locationOf(uniform), count / 4, values, 0);
    }

    @Override
    void drawAt(UniformBase uniform, int unit, SceneView view) {
        OpenGL.glActiveTexture(33984 + unit);
        OpenGL.glUniform1i(this.locationOf(uniform), unit);
    }

    @Override
    void setPosition(int location, float x, float y, float z) {
        OpenGL.glUniform3f(location, x, y, z);
    }

    @Override
    void drawSprite(UniformBase uniform, int unit, SceneView view) {
        OpenGL.glActiveTexture(33984 + unit);
        OpenGL.glUniform1i(this.locationOf(uniform), unit);
    }

    @Override
    void drawBatch(int location, int unit, SceneView view) {
        OpenGL.glActiveTexture(33984 + unit);
        OpenGL.glUniform1i(location, unit);
    }

    @Override
    void drawIndexed(UniformBase uniform, int unit, SceneView view) {
        OpenGL.glActiveTexture(33984 + unit);
        OpenGL.glUniform1i(this.locationOf(uniform), unit);
    }

    @Override
    void drawIndexedBatch(int location, int unit, SceneView view) {
        OpenGL.glActiveTexture(33984 + unit);
        OpenGL.glUniform1i(location, unit);
    }

    @Override
    void drawRange(int location, int unit, SceneView view) {
        OpenGL.glActiveTexture(33984 + unit);
        OpenGL.glUniform1i(location, unit);
    }

    @Override
    void drawWithMatrix(UniformBase uniform, Matrix4 matrix) {
        OpenGL.glUniformMatrix4fv(this.locationOf(uniform), 1, false, matrix.elements, 0);
    }

    @Override
    void drawIndexedAlt(int location, int unit, SceneView view) {
        OpenGL.glActiveTexture(33984 + unit);
        OpenGL.glUniform1i(location, unit);
    }
}
