package unnamed;

/**
 * An OpenGL program of a ShaderProgramSet, made for one pass of the set's effect. Like Context, it
 * cannot be made in this build (see RenderContext).
 */
public class GlProgram extends ShaderProgram {
    GlProgram(Context context, ShaderProgramSet set, WidgetLookup pass) {
        throw RenderContext.unavailable();
    }

    /** Deletes the GL program. */
    void delete() {
        throw RenderContext.unavailable();
    }
}
