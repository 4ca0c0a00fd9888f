/*
 * Drives audio mixing on a thread and holds a few static helpers. Each pass of the loop, whether
 * run as a Runnable or through updateLoop or runUpdatesSafe, fetches the mixer's channel table. It
 * skips keys flagged membersOnly, calls yieldAndMix on every VoiceChannel of the rest, then waits
 * 10 ticks, and it repeats until the mixer's stopRequested is set. The helpers push the view size,
 * re-sort the entry registry and register animated scene objects with the active region view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

class UpdateLoop implements Runnable {
	final SoundMixer mixer;

	public void updateLoop() {
		try {
			// stopRequested is read once per pass, so a stop takes effect only after the current
			// pass and its wait finish.
			while (!mixer.stopRequested) {
				HashMap map = mixer.getChannelTable(1552652766);
				for (LevelDraw key : (Set<LevelDraw>) map.keySet()) {
					if (key.membersOnly)
						continue;
					VoiceChannel[] voices = (VoiceChannel[]) (VoiceChannel[]) map.get(key);
					for (int i = 0; i < voices.length; i++)
						voices[i].yieldAndMix(1228513979);
				}
				Base64Util.waitTicks(10L);
			}
		} catch (Exception e) {
			// Any Exception ends the loop for good: it is logged and printed, and the method
			// returns without restarting.
			ErrorReporter.logError(null, e, -1599515696);
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			// The inner catch handles every Exception, so the outer RuntimeException wrapper is
			// reached only if logging or printing itself throws.
			try {
				while (!mixer.stopRequested) {
					HashMap map = mixer.getChannelTable(-837398762);
					for (LevelDraw key : (Set<LevelDraw>) map.keySet()) {
						if (key.membersOnly)
							continue;
						VoiceChannel[] voices = (VoiceChannel[]) (VoiceChannel[]) map.get(key);
						for (int i = 0; i < voices.length; i++)
							voices[i].yieldAndMix(-322898505);
					}
					Base64Util.waitTicks(10L);
				}
			} catch (Exception e) {
				ErrorReporter.logError(null, e, -603163012);
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qw.run(").append(')').toString());
		}
	}

	public void runUpdatesSafe() {
		try {
			while (!mixer.stopRequested) {
				HashMap map = mixer.getChannelTable(-1164929248);
				for (LevelDraw key : (Set<LevelDraw>) map.keySet()) {
					if (key.membersOnly)
						continue;
					VoiceChannel[] voices = (VoiceChannel[]) (VoiceChannel[]) map.get(key);
					for (int i = 0; i < voices.length; i++)
						voices[i].yieldAndMix(-1672491857);
				}
				Base64Util.waitTicks(10L);
			}
		} catch (Exception e) {
			ErrorReporter.logError(null, e, -1087143588);
			e.printStackTrace();
		}
	}

	UpdateLoop(SoundMixer mixer) {
		this.mixer = mixer;
	}

	static final void writeClientPosition(ScriptState state, int unused) {
		try {
			// The viewport is adjusted before its size is read, so the pushed width and height reflect
			// the adjustment.
			SliderLayout.adjustViewport(0, 0, client.viewport.width * 175886675, 1183602217 * client.viewport.height, false, -2069579304);
			// Pushes the view's width, then its height, as adjustViewport stored them; each push advances
			// intStackSize by one slot.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 131583611 * client.viewportWidth;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1934538717 * client.viewHeight;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qw.aqo(").append(')').toString());
		}
	}

	public static void resetGameState(int value, boolean flag, int count, boolean enabled, int unused) {
		try {
			// The whole entries array is sorted before loadCursor and cachedEntry are reset; an
			// empty array passes 0 and -1 as the bounds.
			EntryRegistry.quickSortEntries(0, EntryRegistry.entries.length - 1, value, flag, count, enabled);
			EntryRegistry.loadCursor = 0;
			EntryRegistry.cachedEntry = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qw.v(").append(')').toString());
		}
	}

	static final void notifyLocalRegions(int unused) {
		try {
			for (SceneObjectNode entry : (Iterable<SceneObjectNode>) client.tileEffects) {
				SceneObject6 sceneObject = entry.sceneObject;
				// Registration needs both a non-null active region view and an object with an
				// animator; any other entry is passed over.
				if (client.regionView.active(-1892289862) != null && sceneObject.hasAnimator((byte) -108))
					client.regionView.active(-1892289862).register(sceneObject, true, 16711935);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qw.iu(").append(')').toString());
		}
	}
}
