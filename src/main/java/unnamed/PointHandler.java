package unnamed;

/**
 * What OptionDecoder.submitPendingAction hands the popped point to: the scripted camera's mover
 * (ScriptOps.currentScreen.getHandler) cast to this type. No mover of the code takes a point, so no
 * class implements it and the op stops at the cast, inside its usual exception wrap.
 */
interface PointHandler {

	void submit(ScreenPoint point, int guard);
}
