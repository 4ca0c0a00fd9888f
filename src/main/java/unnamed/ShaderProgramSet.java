/*
 * Keeps a set of GlProgram children for one layer, tracks which one is selected, and activates it
 * with glUseProgram. context.activeProgram is the state shared with other sets: bind and update
 * write it, and isReady and isLoaded compare against it. containsChild and its two copies select a
 * program, store its index and GL id, and rebind only if the set was active. The teardown methods
 * delete each child program, then call super.du().
 */
package unnamed;

import jaggl.OpenGL;

/**
 * Every child factory in this class creates a GlProgram, and every uniform factory creates a
 * ShaderUniformLocations.
 */
public class ShaderProgramSet extends WidgetLayer {
    /**
     * Shared with other sets built on the same Context, which is how they see each other's active
     * program.
     */
    final Context context;
    /**
     * Null until a selection succeeds.
     */
    GlProgram program;
    /**
     * Copied from program.programId at selection, so bind does not read the program again.
     */
    int glProgramId;

    @Override
    public void bind() {
        // If both program and context.activeProgram are null, this returns before the null check
        // below, so no exception is thrown.
        if (context.activeProgram == program) {
            return;
        }
        // A set with no current program cannot be activated; containsChild must have succeeded
        // first.
        if (program == null) {
            throw new NoProgramException();
        }
        OpenGL.glUseProgram(glProgramId);
        // The renderer's active program is recorded so that later activate and isLoaded calls on
        // any set can see it.
        context.activeProgram = program;
    }

    @Override
    public boolean isReady() {
        // Also true when both values are null.
        return context.activeProgram == program;
    }

    ShaderProgramSet(Context context, LayerDefinition definition) {
        super(context, definition);
        this.context = context;
    }

    @Override
    UniformBase buildUniform(ComponentDefinition spec) {
        return new ShaderUniformLocations(this, spec);
    }

    /**
     * Leaves context.activeProgram as it is, so isLoaded stays true after this call.
     */
    @Override
    public void unbind() {
    }

    @Override
    public boolean isLoaded() {
        return context.activeProgram == program;
    }

    @Override
    void du() {
        // getChildCount is called again each pass, and every child is cast to GlProgram and
        // deleted before super.du().
        for (int index = 0; index < getChildCount(528872195); ++index) {
            ((GlProgram) getChildOrNull(index, (byte) 84)).delete();
        }

        super.du();
    }

    @Override
    public void update() {
        // Performs the same steps as bind.
        if (context.activeProgram == program) {
            return;
        }
        if (program == null) {
            throw new NoProgramException();
        }
        OpenGL.glUseProgram(glProgramId);
        context.activeProgram = program;
    }

    @Override
    protected void finalize() throws Throwable {
        // Deletes child programs before the superclass finalizer runs.
        du();
        super.finalize();
    }

    /**
     * These three methods run du and the superclass finalize directly, outside garbage collection.
     */
    void releaseResources() throws Throwable {
        du();
        super.finalize();
    }

    void releaseResourcesAlt() throws Throwable {
        du();
        super.finalize();
    }

    void releaseResourcesLate() throws Throwable {
        du();
        super.finalize();
    }

    @Override
    public void layout() {
    }

    @Override
    AbstractRenderer2 newStaticChild(AbstractRenderer renderer, WidgetLookup pass) {
        // The renderer is cast to Context, so these factories accept only a Context renderer.
        return new GlProgram((Context) renderer, this, pass);
    }

    @Override
    public void clearChildren() {
    }

    @Override
    public void dispose() {
    }

    @Override
    AbstractRenderer2 createChild(AbstractRenderer renderer, WidgetLookup pass) {
        return new GlProgram((Context) renderer, this, pass);
    }

    @Override
    void ap() {
        for (int index = 0; index < getChildCount(528872195); ++index) {
            ((GlProgram) getChildOrNull(index, (byte) 84)).delete();
        }

        super.du();
    }

    @Override
    AbstractRenderer2 buildChild(AbstractRenderer renderer, WidgetLookup pass) {
        return new GlProgram((Context) renderer, this, pass);
    }

    @Override
    AbstractRenderer2 makeChild(AbstractRenderer renderer, WidgetLookup pass) {
        return new GlProgram((Context) renderer, this, pass);
    }

    @Override
    AbstractRenderer2 newChild(AbstractRenderer renderer, WidgetLookup pass) {
        return new GlProgram((Context) renderer, this, pass);
    }

    // Switches to the given program; rebinds it in GL only if this set was bound before.
    @Override
    public boolean containsChild(AbstractRenderer2 binding) {
        // Reselecting the current program returns true with no GL call.
        if (program == binding) {
            return true;
        }
        // A child that is not ready is refused, and the selection stays as it was.
        if (!binding.isReady()) {
            return false;
        }
        // Whether this set was bound must be taken before the program field changes, because
        // isLoaded compares against that field.
        boolean bound = isLoaded();
        program = (GlProgram) binding;
        // The index is stored in encoded form and decoded with 32888209. A decoded -1 throws, but
        // program has already been replaced by then.
        activeIndex = (indexOfChildChecked(binding, -1843427964) * 1066896241);
        if (activeIndex * 32888209 == -1) {
            throw new IllegalArgumentException();
        }
        glProgramId = program.programId;
        // An inactive set only records the choice, and the new program becomes current on the next
        // bind or update.
        if (bound) {
            OpenGL.glUseProgram(glProgramId);
            context.activeProgram = program;
        }
        return true;
    }

    /**
     * Same as containsChild.
     */
    @Override
    public boolean supportsChild(AbstractRenderer2 binding) {
        if (program == binding) {
            return true;
        }
        if (!binding.isReady()) {
            return false;
        }
        // Same order as containsChild: take the active state first, then replace program.
        boolean bound = isLoaded();
        program = (GlProgram) binding;
        activeIndex = (indexOfChildChecked(binding, -1927492048) * 1066896241);
        if (activeIndex * 32888209 == -1) {
            throw new IllegalArgumentException();
        }
        glProgramId = program.programId;
        if (bound) {
            OpenGL.glUseProgram(glProgramId);
            context.activeProgram = program;
        }
        return true;
    }

    @Override
    UniformBase createUniform(ComponentDefinition spec) {
        return new ShaderUniformLocations(this, spec);
    }

    @Override
    UniformBase makeUniform(ComponentDefinition spec) {
        return new ShaderUniformLocations(this, spec);
    }

    @Override
    void dr() {
        for (int index = 0; index < getChildCount(528872195); ++index) {
            ((GlProgram) getChildOrNull(index, (byte) 84)).delete();
        }

        super.du();
    }

    /**
     * Same as containsChild.
     */
    @Override
    public boolean acceptsChild(AbstractRenderer2 binding) {
        if (program == binding) {
            return true;
        }
        if (!binding.isReady()) {
            return false;
        }
        // Same steps as containsChild.
        boolean bound = isLoaded();
        program = (GlProgram) binding;
        activeIndex = (indexOfChildChecked(binding, -1844660001) * 1066896241);
        if (activeIndex * 32888209 == -1) {
            throw new IllegalArgumentException();
        }
        glProgramId = program.programId;
        if (bound) {
            OpenGL.glUseProgram(glProgramId);
            context.activeProgram = program;
        }
        return true;
    }

    /** Number of programs in the set; the uniform location tables are sized by it. */
    int getUniformCount(int guard) {
        return this.getChildCount(guard);
    }

    /**
     * Returns getChildOrNull's result for the same index and guard.
     */
    AbstractRenderer2 getUniform(int index, byte guard) {
        return this.getChildOrNull(index, guard);
    }

    /** Index of the current program in the set. */
    int getUniformIndex(int guard) {
        return this.getActiveOffset(guard);
    }
}
