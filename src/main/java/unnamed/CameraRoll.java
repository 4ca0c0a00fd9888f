package unnamed;

/**
 * Roll of the camera about its view axis, in 1/16384 turns; the follow camera keeps it at 0.
 */
public class CameraRoll {
    public static int cameraRoll;
}
