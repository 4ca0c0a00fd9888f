package unnamed;

/**
 * When the mode-6 camera (ScriptOps.sharedCache) was last advanced; read as
 * lastUpdateTime * 1329516123395487295L. 0 until the first mode-6 tick and again after
 * AlignmentMode.resetClientState leaves mode 6; the next mode-6 tick then restarts it.
 */
public class ParticleClock {

	static long lastUpdateTime;

	ParticleClock() {
	}
}
