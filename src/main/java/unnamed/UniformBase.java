package unnamed;

/**
 * A named shader uniform of a program set, held in the set's SlotTable under its name. Subclasses
 * look the location up per program and keep it by program index.
 */
public abstract class UniformBase extends ScriptOpHandler2 {
    final ComponentDefinition definition;

    UniformBase(ComponentDefinition definition) {
        this.definition = definition;
        this.label = definition.name;
    }

    /**
     * The uniform's name as the shader source spells it. The argument is not read.
     */
    String getUniformName(int guard) {
        try {
            return this.definition.name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "UniformBase.getUniformName(" + ')');
        }
    }

    public abstract int getLocation(int index);

    public abstract int uniformLocationAt(int index);

    public abstract int locationAt(int index);

    public abstract boolean lookupUniform(int index);

    public abstract boolean loadUniform(int index);

    public abstract boolean findUniform(int index);

    public abstract boolean bindUniform(int index);

    public abstract boolean resolveUniform(int index);
}
