package unnamed;

/**
 * A named constant of a Direct3D technique (StateBinding), holding its register per pass (by the
 * pass's index in the technique). The register is looked up in the constant table of the pass's
 * shaders on the device, which this build does not have (see BoundTarget).
 */
public class BindingUniform extends UniformBase {
	final StateBinding technique;
	/** Register per pass; null until the first lookup, -1 where the pass has no such constant. */
	int[] registers = null;

	BindingUniform(StateBinding technique, ComponentDefinition definition) {
		super(definition);
		this.technique = technique;
	}

	/** Looks the constant up in pass index's shaders and keeps its register. */
	boolean lookup(int index) {
		if (this.registers == null) {
			this.registers = new int[this.technique.getChildCount(528872195)];
		}

		BoundTarget pass = (BoundTarget) this.technique.getChildOrNull(index, (byte) 84);
		this.registers[index] = this.registerIn(pass, this.getUniformName(0));
		return this.registers[index] != -1;
	}

	/** The register of the constant named name in the constant table of pass's shaders. */
	int registerIn(BoundTarget pass, String name) {
		throw RenderContext.unavailable();
	}

	@Override
	public final int getLocation(int index) {
		return this.registers[index];
	}

	@Override
	public final int uniformLocationAt(int index) {
		return this.registers[index];
	}

	@Override
	public final int locationAt(int index) {
		return this.registers[index];
	}

	@Override
	public boolean lookupUniform(int index) {
		return this.lookup(index);
	}

	@Override
	public boolean loadUniform(int index) {
		return this.lookup(index);
	}

	@Override
	public boolean findUniform(int index) {
		return this.lookup(index);
	}

	@Override
	public boolean bindUniform(int index) {
		return this.lookup(index);
	}

	@Override
	public boolean resolveUniform(int index) {
		return this.lookup(index);
	}
}
