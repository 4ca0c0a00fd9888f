package unnamed;

/**
 * The per-tick steps of an actor's animations. update: the step of its spot animations (Flags.refreshScene calls it for players and
 * npcs): the player of each effect slot in use moves on one tick, and a slot whose player has no
 * sequence or has finished it is emptied, as the tile graphics' step in
 * ConfigDefinition.processGameTick steps and removes a graphic on a tile (SceneObject6.setAnimSequence
 * and isAnimIdle).
 */
public class ActorUpdater {

	static final void update(Actor2 actor, int guard) {
		try {
			for (int i = 0; i < actor.attachments.length; i++) {
				PixelRenderer effect = actor.attachments[i];
				if (effect.effectId * 585349485 == -1) {
					continue;
				}
				effect.renderer.advance(1, -510266181);
				if (!effect.renderer.hasSequence() || effect.renderer.isFinished((byte) 3)) {
					effect.renderer.reset(-1, 1890384873);
					effect.effectId = 1292355483;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ActorUpdater.update(" + ')');
		}
	}

	/**
	 * The per-tick step of an actor's own animation players (the first commit's actor step calls it as
	 * ResourceIO.refresh; ResourceIO is the key stream's interface here, so it stands with the spot
	 * animations' step): each moves on one tick. The movement player loops (EntityList.applyMoveStep
	 * starts its sequences with loop set and starts them again only when the id changes), so an ended
	 * one starts again from its first frame, as a projectile's does (MovingEntity.advance); an ended
	 * main animation stops and drops its sequence ids (else VoiceChannel.syncTrackIndex would start it
	 * again), as an ended spot animation or loc animation (SceneBuilder.updatePath) does, which also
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
				actor.sequenceIds = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ActorUpdater.refresh(" + ')');
		}
	}
}
