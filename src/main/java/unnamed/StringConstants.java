package unnamed;

/**
 * Strings shared by the chat and menu text, and the shader calls the water pass makes on the program
 * set in use: each uniform call goes to the active program of programSet.
 */
public class StringConstants {
    /** Splits the fields of a teleport command: "tele plane,x,y,...". */
    public static final String SEPARATOR = ",";
    /** Opens the level part of a menu entry name. */
    public static final String prefix = " (";
    /** Closes the level part of a menu entry name. */
    public static final String suffix = ")";
    /** Joins the selected item and the target of a "use on" menu entry. */
    public static final String connector = "->";
    /** Ends a colour tag. */
    public static final String colorEnd = "</col>";
    /**
     * The program set the water pass draws with. The active program is the one useProgram picked.
     */
    public static WidgetLayer programSet;

    StringConstants() throws Throwable {
        throw new Error();
    }

    public static UniformBase getUniform(String name, int guard) {
        return programSet.findEntry(name, guard);
    }

    public static AbstractRenderer2 getProgram(String name, int guard) throws ChildNotFoundException {
        return programSet.findChildByName(name, guard);
    }

    /**
     * Makes program the active one of the set; a program that is not in the set is refused.
     */
    public static void useProgram(AbstractRenderer2 program) {
        int index = programSet.indexOfChild(program);
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        programSet.activeIndex = index * 1066896241;
    }

    public static void beginPass() {
        programSet.bind();
    }

    public static void setSampler(UniformBase uniform, int unit, SceneView texture, byte guard) {
        programSet.bindChildView(uniform, unit, texture, guard);
    }

    public static void setMatrixUniform(UniformBase uniform, Matrix4 matrix, short guard) {
        programSet.drawFrame(uniform, matrix, (byte) guard);
    }

    public static void setTexMatrixUniform(UniformBase uniform, Matrix4 matrix, byte guard) {
        programSet.drawOverlay(uniform, matrix);
    }

    public static void setFloat4Uniform(UniformBase uniform, float x, float y, float z, float w, int guard) {
        programSet.setChildColor(uniform, x, y, z, w, guard);
    }

    public static void setVectorUniform(UniformBase uniform, Vec4 value, byte guard) {
        programSet.drawMatrix(uniform, value, guard);
    }

    public static void setCoordinateUniform(UniformBase uniform, Coordinate value, short guard) {
        programSet.drawModel(uniform, value, guard);
    }

    static void runOpcode1126(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "stringconstants.c1126(" + ')');
        }
    }
}
