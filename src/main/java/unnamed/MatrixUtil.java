package unnamed;

/**
 * Keeps the camera the 3D view was drawn with (CircularList's scene pass) for the code that maps
 * screen points back into the scene: the view and projection the menu picking inverts
 * (ClientState.viewMatrix and projectionMatrix, WidgetMenu.buildMenu) and, through
 * DefaultWidgetHandler.setCameraTransform, the view as a Matrix, the projection and the view size.
 */
public class MatrixUtil {

	MatrixUtil() {
	}

	/** The rotation and translation of a 4x4 column-major transform (M * v) as a Matrix. */
	static Matrix toMatrix(Matrix4 transform) {
		float[] e = transform.elements;
		Matrix matrix = new Matrix();
		matrix.m00 = e[0];
		matrix.m01 = e[1];
		matrix.m02 = e[2];
		matrix.m10 = e[4];
		matrix.m11 = e[5];
		matrix.m12 = e[6];
		matrix.m20 = e[8];
		matrix.m21 = e[9];
		matrix.m22 = e[10];
		matrix.tx = e[12];
		matrix.ty = e[13];
		matrix.tz = e[14];
		return matrix;
	}

	/** Stores view (a 4x4 column-major transform, M * v), projection and the view size as the pick camera. */
	static void apply(Matrix4 view, Matrix4 projection, int width, int height, int guard) {
		try {
			DefaultWidgetHandler.setCameraTransform(toMatrix(view), projection, width, height, guard);
			// Copies: the caller rebuilds its projection for the screen after the scene pass.
			if (ClientState.viewMatrix == null) {
				ClientState.viewMatrix = new Matrix4(view);
				ClientState.projectionMatrix = new Matrix4(projection);
			} else {
				ClientState.viewMatrix.copyFrom(view);
				ClientState.projectionMatrix.copyFrom(projection);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MatrixUtil.apply(" + ')');
		}
	}
}
