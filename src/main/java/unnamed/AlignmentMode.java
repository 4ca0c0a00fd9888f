package unnamed;

/**
 * Three fixed constants. getId, getValue and getCode all return the same stored value through the
 * same factor.
 */
public class AlignmentMode implements IntSource {
	@Override
	public int getId(byte extra) {
		try {
			return value * 1302807599;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sm.f(" + ')');
		}
	}

	@Override
	public int getValue() {
		return value * 1302807599;
	}

	@Override
	public int getCode() {
		return value * 1302807599;
	}

	static final void sendFloatRequest(ScriptState state, byte radianByte) {
		try {
			state.intStackSize -= 1418279309;
			float radians = TrigTable.angleToRadiansExact(state.intStack[-1503809211 * state.intStackSize]);
			FloatRequest request = new FloatRequest(ScriptOps.sharedCache.nextHandle(-1516161513), radians);
			ScriptOps.sharedCache.submit(request, -1839203105);
			// Pushes the request's id rather than the angle, so scripts receive a handle to the
			// submitted request.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = request.requestId * -1718073249;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sm.akt(" + ')');
		}
	}

	static boolean hasQueuedItems(int extra) {
		try {
			// True only for a strictly positive queued count.
			return ClientState.entryCount * -508810389 > 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sm.y(" + ')');
		}
	}

	public static final void resetClientState(int reloginNeeded, int extra) {
		try {
			// Turns the five camera shake channels off and sets both spline keyframe tables to -1
			// (camKeyA, camKeyB: the read constants -250680699 and -151565457 make them -1).
			for (int i = 0; i < 5; ++i) client.cameraShakeEnabled[i] = false;
			client.camKeyA = 1784775091;
			client.camKeyB = -631665551;
			SpriteGroup.instanceCount = 0;
			ScriptOpHandler3.tickCount = 0;
			SliderLayout.sharedTypeId = 552533587;
			BackgroundTask.counter = -491430933;
			WorldConfig.cameraMode = reloginNeeded * -2066839285;
			// lastUpdateTime (the mode-6 camera clock) is kept only when the new camera mode reads back
			// as 6. Every other mode zeroes it, so the next mode-6 tick starts from no elapsed time.
			if (WorldConfig.cameraMode * 1782512291 != 6)
				ParticleClock.lastUpdateTime = 0L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sm.hn(" + ')');
		}
	}

	final int value;

	static final AlignmentMode NONE = new AlignmentMode(0);

	static final AlignmentMode ONE = new AlignmentMode(1);

	static final AlignmentMode TWO = new AlignmentMode(2);

	AlignmentMode(int value) {
		try {
			this.value = value * 618693327;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sm.<init>(" + ')');
		}
	}
}
