package unnamed;

/**
 * When the particles were last advanced; read as lastUpdateTime * 1329516123395487295L and 0
 * until the first update.
 */
public class ParticleClock {

	static long lastUpdateTime;

	ParticleClock() {
	}
}
