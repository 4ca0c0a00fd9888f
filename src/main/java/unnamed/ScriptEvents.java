package unnamed;

/**
 * The worker StreamBuffer.runCallback (an active-component op, tag tm.jj) calls.
 */
public class ScriptEvents {

	/**
	 * ShuffleTables.resetActor, which has a by-id op (pu.go) and no active-component one. No int-guard
	 * worker of tag block j lacks its active op, so the next such worker of any block by file name
	 * (after CodedEnum.setTextField and SectorStore.applyStackBoolean).
	 */
	static final void invoke(EntityState component, ScriptContext context, ScriptState state, int guard) {
		ShuffleTables.resetActor(component, context, state, guard);
	}

	/**
	 * The worker MovingEntity2.processEvent (tag ads.avn) calls with the script's target actor:
	 * ObjectCache.pushBounds (ez.ave), the one worker of the shape (scene node, state, guard), which
	 * the target op SectorStore.dispatchScript (qp.avx) and the loc op TileEffect.dispatchEvent
	 * (acz.avs) call too; the tags' block av agrees.
	 */
	static final void processEventQueue(Actor2 target, ScriptState state, int guard) {
		ObjectCache.pushBounds(target, state, guard);
	}
}
