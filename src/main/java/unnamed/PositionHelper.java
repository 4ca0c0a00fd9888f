package unnamed;

/**
 * The screen place of the script's actor (ObjectDefinition's op, which pushes client.positionBuffer):
 * the actor form of the loc op ReadUtils.pushCameraAngles, so CameraUtil.computeAngles, its result
 * under the name this op reads.
 */
public class PositionHelper {

	static void compute(Actor2 target, int height, boolean flag, int guard) {
		CameraUtil.computeAngles(target, height, flag, guard);
		client.positionBuffer = client.cameraAngles;
	}
}
