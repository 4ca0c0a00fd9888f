package unnamed;

import jaggl.OpenGL;

/**
 * A program set backed by OpenGL that tracks which GL program is current and skips redundant
 * glUseProgram calls by comparing against the renderer's active program.
 */
public class ShaderProgramSet extends ProgramSet {
    final Context context;
    GlProgram program;
    int glProgramId;

    @Override
    public void activate() {
        // When this program is already active in the renderer, nothing is issued to GL.
        if (context.activeProgram == program) {
            return;
        }
        // A set with no current program cannot be activated; setCurrentProgram must have succeeded
        // first.
        if (program == null) {
            throw new NoProgramException();
        }
        OpenGL.glUseProgram(glProgramId);
        // The renderer's active program is recorded so that later activate and isBound calls on
        // any set can see it.
        context.activeProgram = program;
    }

    @Override
    public boolean isActive() {
        return context.activeProgram == program;
    }

    ShaderProgramSet(Context context, EffectDefinition definition) {
        super(context, definition);
        this.context = context;
    }

    @Override
    ProgramBinding createBinding(BindingSpec spec) {
        return new GlProgramBinding(this, spec);
    }

    @Override
    public void deactivate() {
    }

    @Override
    public boolean isBound() {
        return context.activeProgram == program;
    }

    @Override
    void disposeEntries() {
        // Deletes every GL program owned by the set before the base class releases its entries.
        for (int index = 0; index < programCount(528872195); ++index) {
            ((GlProgram) programAt(index, (byte) 84)).delete();
        }

        super.disposeEntries();
    }

    @Override
    public void bindIfNeeded() {
        if (context.activeProgram == program) {
            return;
        }
        if (program == null) {
            throw new NoProgramException();
        }
        OpenGL.glUseProgram(glProgramId);
        context.activeProgram = program;
    }

    /**
     * Runs when the object is collected, so GL programs are deleted even if no explicit release
     * happened.
     */
    @Override
    protected void finalize() throws Throwable {
        disposeEntries();
        super.finalize();
    }

    void releaseResources() throws Throwable {
        disposeEntries();
        super.finalize();
    }

    void releaseResourcesAlt() throws Throwable {
        disposeEntries();
        super.finalize();
    }

    void releaseResourcesLate() throws Throwable {
        disposeEntries();
        super.finalize();
    }

    @Override
    public void deactivateAlt() {
    }

    @Override
    Program createProgram(Renderer renderer, PassDefinition pass) {
        return new GlProgram((Context) renderer, this, pass);
    }

    @Override
    public void deactivateFast() {
    }

    @Override
    public void deactivateSlow() {
    }

    @Override
    Program createProgramAlt(Renderer renderer, PassDefinition pass) {
        return new GlProgram((Context) renderer, this, pass);
    }

    @Override
    void disposeEntriesFast() {
        for (int index = 0; index < programCount(528872195); ++index) {
            ((GlProgram) programAt(index, (byte) 84)).delete();
        }

        super.disposeEntries();
    }

    @Override
    Program createProgramFast(Renderer renderer, PassDefinition pass) {
        return new GlProgram((Context) renderer, this, pass);
    }

    @Override
    Program createProgramSlow(Renderer renderer, PassDefinition pass) {
        return new GlProgram((Context) renderer, this, pass);
    }

    @Override
    Program createProgramLate(Renderer renderer, PassDefinition pass) {
        return new GlProgram((Context) renderer, this, pass);
    }

    // Switches to the given program; rebinds it in GL only if this set was bound before.
    @Override
    public boolean setCurrentProgram(Program binding) {
        // Returns false without changing anything when the program is not linked; a program that
        // is not in this set throws.
        if (program == binding) {
            return true;
        }
        if (!binding.isLinked()) {
            return false;
        }
        // Whether this set was bound must be taken before the program field changes, because
        // isBound compares against that field.
        boolean bound = isBound();
        program = (GlProgram) binding;
        currentIndex = (indexOf(binding, -1843427964) * 1066896241);
        // The index is stored encoded; a decoded -1 means the program was not found in the set.
        if (currentIndex * 32888209 == -1) {
            throw new IllegalArgumentException();
        }
        glProgramId = program.programId;
        // Rebinds in GL only when the old program was active, so switching an inactive set never
        // changes the GL state.
        if (bound) {
            OpenGL.glUseProgram(glProgramId);
            context.activeProgram = program;
        }
        return true;
    }

    /**
     * Same as setCurrentProgram.
     */
    @Override
    public boolean setCurrentProgramAlt(Program binding) {
        if (program == binding) {
            return true;
        }
        if (!binding.isLinked()) {
            return false;
        }
        boolean bound = isBound();
        program = (GlProgram) binding;
        currentIndex = (indexOf(binding, -1927492048) * 1066896241);
        if (currentIndex * 32888209 == -1) {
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
    ProgramBinding createBindingAlt(BindingSpec spec) {
        return new GlProgramBinding(this, spec);
    }

    @Override
    ProgramBinding createBindingLate(BindingSpec spec) {
        return new GlProgramBinding(this, spec);
    }

    @Override
    void disposeEntriesSlow() {
        for (int index = 0; index < programCount(528872195); ++index) {
            ((GlProgram) programAt(index, (byte) 84)).delete();
        }

        super.disposeEntries();
    }

    /**
     * Same as setCurrentProgram.
     */
    @Override
    public boolean setCurrentProgramChecked(Program binding) {
        if (program == binding) {
            return true;
        }
        if (!binding.isLinked()) {
            return false;
        }
        boolean bound = isBound();
        program = (GlProgram) binding;
        currentIndex = (indexOf(binding, -1844660001) * 1066896241);
        if (currentIndex * 32888209 == -1) {
            throw new IllegalArgumentException();
        }
        glProgramId = program.programId;
        if (bound) {
            OpenGL.glUseProgram(glProgramId);
            context.activeProgram = program;
        }
        return true;
    }
}
