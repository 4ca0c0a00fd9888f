/*
 * Describes a spawn read from a byte stream: a model id that may be absent, and a component type
 * chosen by one byte. Placing it registers a region with ObjectCache2 and saves the coordinates
 * and level in encoded fields. The re-send methods register the saved position again with model
 * -1, and checkAllowed tests the model's type and any required entries.
 */
package unnamed;

public class SpawnState {

	int startZ;
	final int modelId;
	int startX;
	int startY;
	final ComponentType config;
	int level;

	void applyStoredPosition() {
		// Passes -1 in place of modelId, unlike setPosition, and reads the saved coordinates back
		// decoded.
		ObjectCache2.addRegion(-1433446789 * this.startX, this.startY * -2061546151, -1144985051 * this.startZ, this.config.group * 1011734269, -1, -155525869 * this.config.id, this.level * -12927847, -709241811);
	}

	/** Same as sendPosition. */
	void trigger(int dummy) {
		this.sendPosition(dummy);
	}

	/**
	 * Same registration as applyStoredPosition and reapplyPosition, inside the exception wrapper.
	 */
	void sendPosition(int dummy) {
		try {
			ObjectCache2.addRegion(-1433446789 * this.startX, this.startY * -2061546151, -1144985051 * this.startZ, this.config.group * 1011734269, -1, -155525869 * this.config.id, this.level * -12927847, -709241811);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ew.f(" + ')');
		}
	}

	/**
	 * Registers first with the given values, then saves them encoded so the re-send methods can
	 * replay them; setPosition does the same without the wrapper.
	 */
	void setPositionFull(int x, int y, int z, int level, int dummy) {
		try {
			ObjectCache2.addRegion(x, y, z, this.config.group * 1011734269, this.modelId * -2022396681, -155525869 * this.config.id, level, -709241811);
			this.startX = x * 1452349619;
			this.startY = y * 505555689;
			this.startZ = z * 1622614445;
			this.level = level * 614324137;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ew.m(" + ')');
		}
	}

	void setPosition(int x, int y, int z, int level) {
		ObjectCache2.addRegion(x, y, z, this.config.group * 1011734269, this.modelId * -2022396681, -155525869 * this.config.id, level, -709241811);
		this.startX = x * 1452349619;
		this.startY = y * 505555689;
		this.startZ = z * 1622614445;
		this.level = 614324137 * level;
	}

	boolean checkAllowed(int dummy) {
		try {
			// A negative model id has nothing to check and is allowed.
			if(this.modelId * -2022396681 >= 0) {
				LocType locType = Shader.renderer.get(this.modelId * -2022396681, (byte) 33);
				boolean allowed = locType.isAllowed(-155525869 * this.config.id, -2137448087);
				int[] requiredIds = locType.getRequiredIds(-782918164);
				if(requiredIds != null) {
					int[] ids = requiredIds;

					// every required entry must be satisfied too
					for(int index = 0; index < ids.length; ++index) {
						int requiredId = ids[index];
						// &= keeps evaluating every required entry even after one fails, so each
						// lookup still runs.
						allowed &= ScriptOpcodes5.cacheHolder.get(requiredId, (byte) 16).isSatisfied(1780856343);
					}
				}

				return allowed;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ew.d(" + ')');
		}
	}

	SpawnState(ByteReader reader) {
		try {
			// modelId comes from readSmartNullable, and checkAllowed treats a negative decoded id
			// as no model.
			this.modelId = reader.readSmartNullable(455772087) * 1949816007;
			this.config = (ComponentType)Dispatcher.findByKey(DrawMode.getTypes((byte) 84), reader.readUnsignedByte((byte) -46), -562259850);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ew.<init>(" + ')');
		}
	}

	void reapplyPosition() {
		ObjectCache2.addRegion(-1433446789 * this.startX, this.startY * -2061546151, -1144985051 * this.startZ, this.config.group * 1011734269, -1, -155525869 * this.config.id, this.level * -12927847, -709241811);
	}

	public static void setRemoteIndex(int worldId, int dummy) {
		try {
			if(!RemoteSession.isReady(2137192001)) {
				return;
			}

			// Moving to a different world replaces the session token with a fixed value; staying
			// on the same world keeps it.
			if(worldId != LoginFlow.worldId * 426824509) {
				LoginFlow.sessionToken = -1217288701035833133L;
			}

			LoginFlow.worldId = -143385579 * worldId;
			client.connection.flushPending(992656919);
			// Pending output is flushed before the client state is set to 11.
			MapIndex.setClientState(11, (byte) -49);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ew.r(" + ')');
		}
	}

	static void pushModelName(ScriptState state, int dummy) {
		try {
			// Pops an id and pushes the name of its entry.
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 * 1 - 1] = TileGrid.sharedSprite.getEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 40806666).name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ew.m(" + ')');
		}
	}
}
