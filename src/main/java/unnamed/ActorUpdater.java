package unnamed;

/**
 * The per-tick step of an actor's spot animations (Flags.refreshScene calls it for players and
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
}
