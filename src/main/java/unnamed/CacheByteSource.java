/*
 * Adapts a MoveController's target to the ByteSource2 interface: each of the three read methods
 * calls target.readBytes with the id and a fixed short that differs per method. It also holds
 * static script handlers that move values between ScriptState stacks and entity or client state.
 * Every static handler catches RuntimeException and rethrows it through
 * ExceptionWrapper.wrapException with a short tag.
 */
package unnamed;

class CacheByteSource implements ByteSource2 {

	/**
	 * The target field is read anew on every call, so if the controller's target is replaced,
	 * later reads go to the new one.
	 */
	final MoveController moveController;

	@Override
	public byte[] getRange(int id, int extra) {
		try {
			return this.moveController.target.readBytes(id, (short) 28890);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nb.m(" + ')');
		}
	}

	@Override
	public byte[] getBlock(int id) {
		return this.moveController.target.readBytes(id, (short) -8950);
	}

	CacheByteSource(MoveController moveController) {
		this.moveController = moveController;
	}

	@Override
	public byte[] getChunk(int id) {
		return this.moveController.target.readBytes(id, (short) 10510);
	}

	/**
	 * Pops one int from the script stack into lineWidth. It then marks the entity's region
	 * loaded, so the change is applied after the field is written.
	 */
	static final void popIntToField(EntityState entity, ScriptContext context, ScriptState state, int dummy) {
		try {
			entity.lineWidth = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] * -340448303;
			ItemWarning.markRegionLoaded(entity, (byte) 71);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nb.cj(" + ')');
		}
	}

	static final void pushFieldValue(ScriptState state, byte dummy) {
		try {
			// Reads from secondaryRef when useSecondary is set, otherwise from primaryRef; a null
			// reference or entity throws and is rethrown wrapped.
			EntityState entity = (state.useSecondary ? state.secondaryRef : state.primaryRef).entity;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -50461607 * entity.spriteAngle;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nb.qr(" + ')');
		}
	}

	static final void pushClientStrings(ScriptState state, byte dummy) {
		try {
			// Pushes the flag as 1 or 0, then fills two object-stack slots with the username and
			// password, using an empty string for either one that is null, so scripts never
			// receive null.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.obFlag ? 1 : 0;
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = LoginFlow.username == null ? "" : LoginFlow.username;
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = null == LoginFlow.password ? ""
					: LoginFlow.password;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nb.wx(" + ')');
		}
	}

	static final void pushZero(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nb.apr(" + ')');
		}
	}

	static void clearCache(int dummy) {
		try {
			// Delegates entirely to the shared model cache; the dummy argument plays no part.
			Spans.modelCache.resetChecked(1275949640);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nb.s(" + ')');
		}
	}

	public static void notifyListeners(byte dummy) {
		try {
			if (LoadingScreens.views != null) {
				ProgressView[] views = LoadingScreens.views;
				// Views are ticked in array order; a null array skips the loop, but a null element
				// throws and is wrapped.
				for (int i = 0; i < views.length; ++i) {
					views[i].onTick((byte) 53);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nb.n(" + ')');
		}
	}
}
