package unnamed;

/**
 * The screen place of the script's actor as TaskQueue's op reads it (client.mouseState): the same
 * step as PositionHelper.compute (CameraUtil.computeAngles), its result under this op's name.
 */
public class ViewportHelper {

	static void getLocalCoords(Actor2 target, int height, boolean flag, int guard) {
		CameraUtil.computeAngles(target, height, flag, guard);
		client.mouseState = client.cameraAngles;
	}
}
