/*
 * Static helpers for session teardown and widget refresh; the class cannot be instantiated.
 */
package unnamed;

public class SessionUtil {
	public static final int MAX_SLOTS = 8;

	/**
	 * Always throws Error, which is not a RuntimeException, so it passes the catch unwrapped.
	 */
	SessionUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "za.<init>(" + ')');
		}
	}

	/**
	 * Runs only while Category.chatLoader is set. It resets scene, script and widget state, drops
	 * cached chunk data and every player's and NPC's models, flushes cacheUtil, then closes the
	 * loader.
	 */
	static void clearSession(byte check) {
		try {
			if (null != Category.chatLoader) {
				client.sceneManager.clear(758334113);
				LocCache.resetStatics((short) -4089);
				SessionState.reset(-1283242484);
				ScriptOpcodes.resetStack((short) 130);
				client.sceneManager.setActive(true, -1362664479);
				Actor2.clearState(-1596990835);
				Widget2.resetVisibility(1798991277);
				WorldEntry.resetWorld(false, 1904201920);
				WidgetRegistry.clearStatics((byte) 55);
				Opcode2.reset(-97027708);
				CacheByteSource.notifyListeners((byte) -58);

				int index;
				for (index = 0; index < client.chunks.length; ++index) {
					if (null != client.chunks[index]) {
						client.chunks[index].cachedData = null;
					}
				}

				// Walks a fixed 2048 player slots, so client.players must hold at least that many.
				for (index = 0; index < 2048; ++index) {
					NpcEntity player = client.players[index];
					if (player != null) {
						for (int slot = 0; slot < player.models.length; ++slot) {
							player.models[slot] = null;
						}
					}
				}

				for (index = 0; index < client.npcListCount * -482120169; ++index) {
					Npc npc = (Npc) client.npcList[index].value;
					if (null != npc) {
						for (int slot = 0; slot < npc.models.length; ++slot) {
							npc.models[slot] = null;
						}
					}
				}

				client.cacheUtil.flush(-1991331198);
				Category.chatLoader.close(-1667502068);
				// Nulling the loader references makes a second call do nothing until a loader is
				// set again.
				Category.chatLoader = ArrayFormatter.toolkit = null;
				ChatState.chatLoader = null;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "za.fi(" + ')');
		}
	}

	/**
	 * Does nothing unless Flags.loadArchiveIndex returns true for widgetId. It then processes that
	 * group's widgets with -1.
	 */
	static final void refreshWidget(int widgetId, byte check) {
		try {
			if (!Flags.loadArchiveIndex(widgetId, null,
					-2120624927)) {
				return;
			}

			SurfaceCache.processWidgets(ParamTypes.groups[widgetId].widgets, -1,
					1572571801);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "za.lq(" + ')');
		}
	}
}
