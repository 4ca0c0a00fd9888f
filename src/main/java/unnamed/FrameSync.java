package unnamed;

/**
 * The flush the script op ObjectCache2.opNoop (case 117) runs.
 */
public class FrameSync {

	FrameSync() {
	}

	/** Same as ResourceModule.flush, the one static flush of this shape (it saves the options). */
	static void flush(int guard) {
		ResourceModule.flush(guard);
	}
}
