package unnamed;

class PanelListener implements StateListener {
	final VoiceChannel voiceChannel;

	PanelListener(VoiceChannel voiceChannel) {
		this.voiceChannel = voiceChannel;
	}

	@Override
	public void onUpdate(int dummy) {
		try {
			voiceChannel.setReady(true, -614156011);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "op.m(" + ')');
		}
	}

	@Override
	public void onOpen() {
		voiceChannel.setReady(true, 189821067);
	}

	@Override
	public void onClose() {
		voiceChannel.setReady(true, 1285439412);
	}

	@Override
	public void onStart() {
		this.onOpen();
	}

	@Override
	public void onStop() {
		this.onClose();
	}

	/**
	 * Pops one int and pushes 1 or 0. It pushes 0 when callbacks are disabled, when invoke returns
	 * null, or when invoke throws.
	 */
	static final void invokeCallbackFlag(ScriptState state, int dummy) {
		try {
			boolean result = false;
			int arg = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			if (client.callbacksEnabled) {
				try {
					// The int argument is always popped, but is passed on only when callbacks are
					// enabled.
					Object response = Opcode.OPCODE_1.invoke(new Object[] { 1022610391 * ShapeSolver.value, GameEngine.pool.typeId == 1, arg }, -2056055887);
					if (null != response) {
						// A response that is not a Boolean throws ClassCastException here, and the
						// empty catch turns that into a 0 result.
						result = ((Boolean) response).booleanValue();
					}
				} catch (Throwable ex) {
				}
			}
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = result ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "op.asg(" + ')');
		}
	}

	static boolean markReady(int dummy) {
		try {
			// Adds a fixed constant to affiliateId and sets the ready flag, so repeated calls keep
			// changing affiliateId and the method always returns true.
			client.affiliateId += 460225463;
			client.ready = true;
			return true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "op.mi(" + ')');
		}
	}

	static final void sendStringPair(ScriptState state, int dummy) {
		try {
			// Removes two string slots at once: the lower slot is the first argument and the one
			// above it is the second.
			state.objectStackSize -= 313506602;
			ResourceModule.addFriendEntry((String) state.objectStack[state.objectStackSize * -1254652483], (String) state.objectStack[state.objectStackSize * -1254652483 + 1], (byte) 60);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "op.xg(" + ')');
		}
	}
}
