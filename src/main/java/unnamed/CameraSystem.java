package unnamed;

/**
 * Settings and helpers shared by the cameras that follow an actor: the registry that finds the
 * followed actor again by kind and id, how fast a camera turns and moves after it, and whether the
 * camera is kept out of the terrain.
 */
public class CameraSystem {
	/** The registry of followable actors. */
	static final CameraSystem registry = new CameraSystem();
	/** Movement settings handed to computeView. */
	static final ViewParams viewParams = new ViewParams(6.0F);
	/** Share of the remaining turn a camera makes each game tick, 0 to 1. */
	public static float smoothing = 0.25F;
	/** Clip against the terrain even when the terrain setting is off. */
	public static boolean clipForced;
	/** Keep the camera above the ground and out of roofed tiles. */
	public static boolean terrainClip = true;

	/** How a camera moves after its target: a damped spring of the given rate (per second). */
	public static class ViewParams {
		public float rate;

		public ViewParams(float rate) {
			this.rate = rate;
		}
	}

	public static CameraSystem getSceneRegistry(int guard) {
		return registry;
	}

	/**
	 * The actor of the given kind and id: a player (ToggleType.ON) from client.players by index,
	 * an npc (OFF) from client.npcTable. Null when there is none.
	 */
	public Actor2 resolve(ToggleType kind, int id, int guard) {
		try {
			if (kind == ToggleType.ON) {
				if (client.players == null || id < 0 || id >= client.players.length) {
					return null;
				}
				return client.players[id];
			}
			if (kind == ToggleType.OFF && client.npcTable != null) {
				ReferenceNode wrapper = (ReferenceNode) client.npcTable.findKeyed((long) id);
				if (wrapper != null && wrapper.value instanceof Actor2) {
					return (Actor2) wrapper.value;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CameraSystem.resolve(" + ')');
		}
	}

	public static float getSmoothing(int guard) {
		return smoothing;
	}

	public static ViewParams getViewParams(int guard) {
		return viewParams;
	}

	public static boolean isClipForced(byte guard) {
		return clipForced;
	}

	public static boolean isTerrainClipEnabled(int guard) {
		return terrainClip;
	}

	/**
	 * Moves position toward target over delta seconds as a critically damped spring; velocity
	 * holds the spring's speed between calls. A position not yet set (NaN) jumps to the target,
	 * whatever snap is (WidgetModel passes false and relies on this to be placed).
	 */
	public static void computeView(boolean snap, float delta, Coordinate position, ViewParams params, Coordinate target, Coordinate velocity, int guard) {
		try {
			if (Float.isNaN(target.x)) {
				return;
			}
			if (Float.isNaN(position.x)) {
				position.set(target);
				velocity.x = velocity.y = velocity.z = 0.0F;
				return;
			}
			float omega = params.rate;
			float x = omega * delta;
			float decay = 1.0F / (1.0F + x + 0.48F * x * x + 0.235F * x * x * x);
			float change = position.x - target.x;
			float temp = (velocity.x + omega * change) * delta;
			velocity.x = (velocity.x - omega * temp) * decay;
			position.x = target.x + (change + temp) * decay;
			change = position.y - target.y;
			temp = (velocity.y + omega * change) * delta;
			velocity.y = (velocity.y - omega * temp) * decay;
			position.y = target.y + (change + temp) * decay;
			change = position.z - target.z;
			temp = (velocity.z + omega * change) * delta;
			velocity.z = (velocity.z - omega * temp) * decay;
			position.z = target.z + (change + temp) * decay;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CameraSystem.computeView(" + ')');
		}
	}
}
