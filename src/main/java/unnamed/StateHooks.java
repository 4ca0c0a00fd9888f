package unnamed;

/**
 * The step MapIndex.setClientState takes on a switch to game state 16 (the login screen's state 10
 * goes there when its session checks fail, LoginController.checkSessionValid and
 * Transform.checkLoginState; the switch back to 10 reloads the scene).
 */
public class StateHooks {

	StateHooks() {
	}

	/** The code holds nothing that entering state 16 starts or stops, so nothing more is done. */
	static void onState16(int guard) {
	}
}
