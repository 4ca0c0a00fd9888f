package unnamed;

/**
 * The per-tick steps of an actor's animations (Flags.refreshScene calls both for players and npcs).
 * update: each effect slot in use moves on one tick and is emptied once its player has no sequence
 * or has finished it, as the tile graphics' step in ConfigDefinition.processGameTick does; the slot
 * sequences (Actor2.filters) take the same step after their start delay.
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
			// The slot sequences Layout.updateEffects starts: each waits out its node's delay, then moves on one tick; an ended one
			// leaves its slot (the draws apply every slot that is not null, RegionData.drawWithSize, and would read past its frames).
			for (int i = 0; i < actor.filters.length; i++) {
				FilterNode filter = actor.filters[i];
				if (filter == null) {
					continue;
				}
				if (filter.delay * 1566419423 > 0) {
					filter.delay -= -1532931553;
				} else if (!filter.hasSequence() || filter.advance(1, -510266181) && filter.isFinished((byte) 3)) {
					actor.filters[i] = null;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ActorUpdater.update(" + ')');
		}
	}

	/**
	 * The step of the actor's own animation players: each moves on one tick; an ended movement
	 * sequence starts again, an ended main animation stops and drops its sequence ids, or
	 * VoiceChannel.syncTrackIndex would start it again.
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
