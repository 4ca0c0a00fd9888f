package unnamed;

/**
 * A settings slot of GameState holding one non-negative value; 0 by default.
 */
public class HouseState extends StateBase {

	public HouseState(GameState gameState) {
		super(gameState);
	}

	public HouseState(int value, GameState gameState) {
		super(value, gameState);
	}

	public int getValue(int guard) {
		return value * -1495011567;
	}

	/** A value below 0 is put back to the default. */
	public void normalizeValue(int guard) {
		if (value * -1495011567 < 0)
			value = initialState((byte) 14) * -2056330767;
	}
}
