package unnamed;

/**
 * The key stream an outgoing packet's opcode is masked with (KeyStream, the ISAAC cipher). The
 * first commit's actor step calls its static refresh too.
 */
public interface ResourceIO {

	/** The next key of the stream. */
	int nextKey(int guard);

	/**
	 * The per-tick step of an actor's own animation players (Flags.refreshScene calls it for
	 * players and npcs, before the movement animation is chosen): each moves on one tick. The
	 * movement player loops (EntityList.applyMoveStep starts its sequences with loop set and starts
	 * them again only when the id changes), so an ended one starts again from its first frame, as a
	 * projectile's does (MovingEntity.advance); an ended main animation stops, as an ended spot
	 * animation (ActorUpdater.update) or loc animation (SceneBuilder.updatePath) does, which also
	 * lets EntityDefinition2.moveTowardTarget move on (it stalls while the main player has a
	 * sequence). Stepping an ended sequence again would read past its frames.
	 */
	static void refresh(Actor2 actor, int guard) {
		try {
			if (actor.renderer.advance(1, -510266181) && actor.renderer.isFinished((byte) 3)) {
				actor.renderer.restart((byte) 40);
			}
			if (actor.lighting.advance(1, -510266181) && actor.lighting.isFinished((byte) 3)) {
				actor.lighting.reset(-1, 1890384873);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ResourceIO.refresh(" + ')');
		}
	}
}
