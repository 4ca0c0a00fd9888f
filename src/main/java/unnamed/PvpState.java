package unnamed;

/**
 * A settings slot of GameState holding one non-negative value; 0 by default, as HouseState.
 */
public class PvpState extends HouseState {

	public PvpState(GameState gameState) {
		super(gameState);
	}

	public PvpState(int value, GameState gameState) {
		super(value, gameState);
	}
}
