package unnamed;

/**
 * A settings slot of GameState holding one non-negative value; 0 by default, as HouseState.
 */
public class MagicState extends HouseState {

	public MagicState(GameState gameState) {
		super(gameState);
	}

	public MagicState(int value, GameState gameState) {
		super(value, gameState);
	}
}
