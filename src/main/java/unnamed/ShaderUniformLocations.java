/*
 * Caches OpenGL uniform locations for the programs of a ShaderProgramSet, with one int slot per
 * uniform index. Each lookup-style method sizes the array lazily from the set's uniform count and
 * casts the set's entry at that index to ShaderProgram. It then queries glGetUniformLocation with
 * the name from getUniformName, stores the result, and reports whether the uniform was found. The
 * named getters and index accessors only read the array, so a lookup must have run first or the
 * array is still null.
 */
package unnamed;

import jaggl.OpenGL;

public class ShaderUniformLocations extends UniformBase {

	@Override
	public final int getLocation(int index) {
		return this.locations[index];
	}

	@Override
	public boolean lookupUniform(int index) {
		// The array is sized once from the set's uniform count, so any index at or beyond that
		// count throws ArrayIndexOutOfBoundsException.
		if(this.locations == null) {
			this.locations = new int[this.uniforms.getUniformCount(528872195)];
		}

		ShaderProgram program = (ShaderProgram) this.uniforms.getUniform(index, (byte)84);
		this.locations[index] = OpenGL.glGetUniformLocation(program.programId, this.getUniformName(1678723128));
		// glGetUniformLocation gives -1 when the name is not an active uniform of the program.
		// That -1 is still stored in the slot.
		return this.locations[index] != -1;
	}

	@Override
	public boolean loadUniform(int index) {
		if(this.locations == null) {
			this.locations = new int[this.uniforms.getUniformCount(528872195)];
		}

		ShaderProgram program = (ShaderProgram) this.uniforms.getUniform(index, (byte)84);
		this.locations[index] = OpenGL.glGetUniformLocation(program.programId, this.getUniformName(-769896384));
		return this.locations[index] != -1;
	}

	@Override
	public boolean findUniform(int index) {
		if(this.locations == null) {
			this.locations = new int[this.uniforms.getUniformCount(528872195)];
		}

		ShaderProgram program = (ShaderProgram) this.uniforms.getUniform(index, (byte)84);
		this.locations[index] = OpenGL.glGetUniformLocation(program.programId, this.getUniformName(-1659867233));
		return this.locations[index] != -1;
	}

	@Override
	public boolean bindUniform(int index) {
		if(this.locations == null) {
			this.locations = new int[this.uniforms.getUniformCount(528872195)];
		}

		ShaderProgram program = (ShaderProgram) this.uniforms.getUniform(index, (byte)84);
		this.locations[index] = OpenGL.glGetUniformLocation(program.programId, this.getUniformName(-1132281393));
		return this.locations[index] != -1;
	}

	@Override
	public boolean resolveUniform(int index) {
		if(this.locations == null) {
			this.locations = new int[this.uniforms.getUniformCount(528872195)];
		}

		ShaderProgram program = (ShaderProgram) this.uniforms.getUniform(index, (byte)84);
		this.locations[index] = OpenGL.glGetUniformLocation(program.programId, this.getUniformName(-2048992506));
		return this.locations[index] != -1;
	}

	 /**
	  * Null until the first lookup. Each slot holds the last location stored for its index.
	  */
	 int[] locations = null;
	 ShaderProgramSet uniforms;


	final int getModelLocation() {
		// Reads the slot at the index the set reports. A slot never looked up holds 0, not -1.
		return this.locations[this.uniforms.getUniformIndex(578230077)];
	}

	final int getTextureLocation() {
		return this.locations[this.uniforms.getUniformIndex(87081630)];
	}


	@Override
	public final int uniformLocationAt(int index) {
		return this.locations[index];
	}


	final int getColorLocation() {
		return this.locations[this.uniforms.getUniformIndex(-339855684)];
	}

	final int getViewLocation() {
		return this.locations[this.uniforms.getUniformIndex(1203603743)];
	}


	final int getProjectionLocation() {
		return this.locations[this.uniforms.getUniformIndex(-602109047)];
	}

	@Override
	public final int locationAt(int index) {
		return this.locations[index];
	}

	ShaderUniformLocations(ShaderProgramSet uniforms, ComponentDefinition definition) {
		super(definition);
		this.uniforms = uniforms;
	}

}
