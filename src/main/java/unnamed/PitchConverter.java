package unnamed;

/**
 * The pitch of an orientation as a 14-bit angle, the counterpart of RecordDefinition.computeYawAngle:
 * the camera report of camera mode 6 (PacketQueue.sendClientState) sends both for the focused actor.
 */
public class PitchConverter {

	PitchConverter() {
	}

	/**
	 * Rotates the forward vector and returns how far it points up or down, in the camera's pitch
	 * units (0 level, 16384 a full turn; a downward look is positive, as BufferPool2's look-at
	 * computes it).
	 */
	static int toPitch(Quaternion rotation, int unused) {
		try {
			Coordinate direction = Coordinate.create(0.0F, 0.0F, 1.0F);
			direction.rotate(rotation);
			double horizontal = Math.sqrt((double) (direction.x * direction.x + direction.z * direction.z));
			double angle = Math.atan2((double) direction.y, horizontal);
			direction.release();
			return (int) (angle * 2607.5945876176133D) & 16383;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PitchConverter.toPitch(" + ')');
		}
	}
}
