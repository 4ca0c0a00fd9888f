package unnamed;

/**
 * The camera the script op GameLoader.executeScriptCommand (hy.alt, in the scripted camera's op
 * block, beside setScale and setTimeStep) moves to three popped ints.
 */
public class CameraControl {

	/** The one instance the op reaches. */
	static final CameraControl camera = new CameraControl();

	CameraControl() {
	}

	/**
	 * The scripted camera (EntityStateReader) has no setter of three ints, and every Coordinate setter
	 * it has is called by another op or is the vector-and-factor kind. No line of the code names what it does and no uncalled routine of its shape is left, so it stops
	 * as the script interpreter's default branch does for an opcode with no body.
	 */
	void moveTo(int x, int y, int z, int guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CameraControl.moveTo(" + ')');
		}
	}
}
