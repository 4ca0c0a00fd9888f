/*
 * Animates a float kept in [0, 1] on a node that may have a parent chain. A node is idle while
 * target is negative. A transition starts either through setTarget, which acts only when no source
 * is attached, or during an update when the source's sample differs from the current value.
 * updateState, updateFromSource, updateAnimation and updateInterpolation run identical steps:
 * start from the source if idle, move value linearly from startValue toward target over the window
 * from startTime to endTime, then clamp. getProduct, multiplyChain and multiplyChainAlt multiply
 * the fixed baseValue up the chain. getClampedProduct, getClampedTotal and getClampedAlt multiply
 * the current values and clamp the result. Static script ops and short-name forwarders follow.
 */
package unnamed;

public class Transition {

	/**
	 * endTime and startTime are kept scaled; every read multiplies by another constant before
	 * comparing with the clock.
	 */
	long endTime;
	Transition parent;
	float value;
	FloatSource source;
	/**
	 * A negative target marks the node idle: no transition runs and value stays put apart from
	 * clamping.
	 */
	float target;
	float startValue;
	long startTime;
	/**
	 * Fixed factor read only by the product methods; no update method changes it.
	 */
	float baseValue;
	/** Camera X in the scene: written * 1565832009 (also by the cutscene spline camera), read * 246591225 (product 1). */
	public static int cycleCounter;
	public static int tickCounter;

	void updateState(int dummy) {
		try {
			// A source change starts a transition only while idle; a change that arrives
			// mid-transition is picked up on a later call, once the current transition ends and
			// the sample still differs.
			if (null != this.source) {
				float updatedValue = this.source.sample(1000019149);
				if (updatedValue != this.value && this.target < 0.0F) {
					this.startValue = this.value;
					this.target = updatedValue;
					long now = MonotonicClock.nextMonotonicTime((byte) -121);
					this.startTime = now * -8527892921820466145L;
					// endTime is computed from startTime alone, not from the values being blended.
					this.endTime = (this.startTime) * -8640486343235755141L + -837788085794630284L;
				}
			}

			// move linearly from startValue toward target until endTime is reached
			if (this.target >= 0.0F) {
				long now = MonotonicClock.nextMonotonicTime((byte) -35);
				// Past the end, value snaps exactly to target and the node returns to idle.
				if (now > (this.endTime) * 6801720378901896685L) {
					this.value = this.target;
					this.target = -1.0F;
				} else {
					// Example: startValue 0.2, target 0.8, a 100-unit window and 25 units elapsed
					// give a slope of 0.006 per unit and a value of 0.35.
					float slope = (this.target - this.startValue) / (float) ((this.endTime) * 6801720378901896685L - (this.startTime) * -8457476271114303521L);
					this.value = this.startValue + slope * (float) (now - (this.startTime) * -8457476271114303521L);
					// Reaching the target exactly also ends the transition early.
					if (this.value == this.target) {
						this.target = -1.0F;
					}
				}
			}

			// Clamped on every call, whether or not anything moved: 1.3 becomes 1.0 and -0.2
			// becomes 0.0.
			this.value = Math.min(1.0F, Math.max(this.value, 0.0F));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.d(" + ')');
		}
	}

	float getBaseValue(int byteDummy) {
		try {
			return this.baseValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.m(" + ')');
		}
	}

	/**
	 * Multiplies baseValue of this node and each ancestor, unclamped: bases 0.5, 0.8 and 1.0 give
	 * 0.4.
	 */
	public float getProduct(int byteDummy) {
		try {
			float product = 1.0F;

			for (Transition node = this; node != null; node = node.getParent(187863491)) {
				product *= node.getBaseValue(1912333219);
			}

			return product;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.f(" + ')');
		}
	}

	/**
	 * Same result as getProduct, without the exception wrapping.
	 */
	public float multiplyChain() {
		float product = 1.0F;

		for (Transition node = this; node != null; node = node.getParent(-1173721714)) {
			product *= node.getBaseValue(2049790647);
		}

		return product;
	}

	/**
	 * Starts from this node's current value and multiplies by each ancestor's current value,
	 * clamping only the final product: a value of 0.5 under a parent at 0.6 gives 0.3.
	 */
	public float getClampedProduct(int byteDummy) {
		try {
			float total = this.value;

			for (Transition p = this.parent; null != p; p = p.getParent(845066041)) {
				total *= p.getOwnValue((byte) -22);
			}

			return Math.min(Math.max(total, 0.0F), 1.0F);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.k(" + ')');
		}
	}

	/**
	 * Same steps as updateState, without the exception wrapping.
	 */
	void updateFromSource() {
		if (null != this.source) {
			float updatedValue = this.source.sample(1000019149);
			if (updatedValue != this.value && this.target < 0.0F) {
				this.startValue = this.value;
				this.target = updatedValue;
				long now = MonotonicClock.nextMonotonicTime((byte) -128);
				this.startTime = now * -8527892921820466145L;
				this.endTime = (this.startTime) * -8640486343235755141L + -837788085794630284L;
			}
		}

		// move linearly from startValue toward target until endTime is reached
		if (this.target >= 0.0F) {
			long now = MonotonicClock.nextMonotonicTime((byte) 11);
			if (now > (this.endTime) * 6801720378901896685L) {
				this.value = this.target;
				this.target = -1.0F;
			} else {
				float slope = (this.target - this.startValue) / (float) ((this.endTime) * 6801720378901896685L - (this.startTime) * -8457476271114303521L);
				this.value = this.startValue + slope * (float) (now - (this.startTime) * -8457476271114303521L);
				if (this.value == this.target) {
					this.target = -1.0F;
				}
			}
		}

		this.value = Math.min(1.0F, Math.max(this.value, 0.0F));
	}

	/**
	 * Ignored when a source is attached, because the source drives target in that case. Otherwise
	 * it restarts from the current value, even mid-transition, and a negative target just leaves
	 * the node idle.
	 */
	public void setTarget(float target, int byteDummy) {
		try {
			if (this.source == null) {
				this.target = target;
				this.startValue = this.value;
				long now = MonotonicClock.nextMonotonicTime((byte) 11);
				this.startTime = now * -8527892921820466145L;
				this.endTime = -837788085794630284L + this.startTime * -8640486343235755141L;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.c(" + ')');
		}
	}

	public Transition getParent(int byteDummy) {
		try {
			return this.parent;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.n(" + ')');
		}
	}

	/**
	 * Returns baseValue, as getBaseValue and getDefaultValue do.
	 */
	float getRestValue() {
		return this.baseValue;
	}

	float getDefaultValue() {
		return this.baseValue;
	}

	/**
	 * Same steps as updateState.
	 */
	void updateAnimation() {
		if (null != this.source) {
			float updatedValue = this.source.sample(1000019149);
			if (updatedValue != this.value && this.target < 0.0F) {
				this.startValue = this.value;
				this.target = updatedValue;
				long now = MonotonicClock.nextMonotonicTime((byte) -69);
				this.startTime = now * -8527892921820466145L;
				this.endTime = (this.startTime) * -8640486343235755141L + -837788085794630284L;
			}
		}

		// move linearly from startValue toward target until endTime is reached
		if (this.target >= 0.0F) {
			long now = MonotonicClock.nextMonotonicTime((byte) -34);
			if (now > (this.endTime) * 6801720378901896685L) {
				this.value = this.target;
				this.target = -1.0F;
			} else {
				float slope = (this.target - this.startValue) / (float) ((this.endTime) * 6801720378901896685L - (this.startTime) * -8457476271114303521L);
				this.value = this.startValue + slope * (float) (now - (this.startTime) * -8457476271114303521L);
				if (this.value == this.target) {
					this.target = -1.0F;
				}
			}
		}

		this.value = Math.min(1.0F, Math.max(this.value, 0.0F));
	}

	/**
	 * Same result as getProduct.
	 */
	public float multiplyChainAlt() {
		float product = 1.0F;

		for (Transition node = this; node != null; node = node.getParent(-1455688605)) {
			product *= node.getBaseValue(1729812103);
		}

		return product;
	}

	/**
	 * Same result as getClampedProduct.
	 */
	public float getClampedTotal() {
		float total = this.value;

		for (Transition p = this.parent; null != p; p = p.getParent(793641624)) {
			total *= p.getOwnValue((byte) -121);
		}

		return Math.min(Math.max(total, 0.0F), 1.0F);
	}

	/**
	 * byteDummy, dummyList and registry are not stored. A new node is idle with value 1.0, so with
	 * a source attached the first update starts a transition unless the sample is exactly 1.0.
	 */
	Transition(int byteDummy, float baseValue, Object dummyList, ObjectRegistry registry, FloatSource source, Transition parent) {
		try {
			this.parent = parent;
			this.source = source;
			this.value = 1.0F;
			this.baseValue = baseValue;
			this.startValue = -1.0F;
			this.target = -1.0F;
			this.startTime = 8527892921820466145L;
			this.endTime = 4804531340022429723L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.<init>(" + ')');
		}
	}

	public float getOwnValue(byte dummy_go_signed) {
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.x(" + ')');
		}
	}

	/**
	 * Same result as getClampedProduct.
	 */
	public float getClampedAlt() {
		float total = this.value;

		for (Transition p = this.parent; null != p; p = p.getParent(1419742516)) {
			total *= p.getOwnValue((byte) -52);
		}

		return Math.min(Math.max(total, 0.0F), 1.0F);
	}

	public float getCurrentValue() {
		return this.value;
	}

	/**
	 * Same steps as updateState.
	 */
	void updateInterpolation() {
		if (null != this.source) {
			float updatedValue = this.source.sample(1000019149);
			if (updatedValue != this.value && this.target < 0.0F) {
				this.startValue = this.value;
				this.target = updatedValue;
				long now = MonotonicClock.nextMonotonicTime((byte) -74);
				this.startTime = now * -8527892921820466145L;
				this.endTime = (this.startTime) * -8640486343235755141L + -837788085794630284L;
			}
		}

		// move linearly from startValue toward target until endTime is reached
		if (this.target >= 0.0F) {
			long now = MonotonicClock.nextMonotonicTime((byte) -116);
			if (now > (this.endTime) * 6801720378901896685L) {
				this.value = this.target;
				this.target = -1.0F;
			} else {
				float slope = (this.target - this.startValue) / (float) ((this.endTime) * 6801720378901896685L - (this.startTime) * -8457476271114303521L);
				this.value = this.startValue + slope * (float) (now - (this.startTime) * -8457476271114303521L);
				if (this.value == this.target) {
					this.target = -1.0F;
				}
			}
		}

		this.value = Math.min(1.0F, Math.max(this.value, 0.0F));
	}

	public float getCurrentCopy() {
		return this.value;
	}

	static SwitchState[] getModes(int byteDummy) {
		try {
			// Returns a new two-element array on each call, with OFF first.
			return new SwitchState[]{SwitchState.OFF, SwitchState.ON};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.m(" + ')');
		}
	}

	static final void popBoolToFlag(EntityState entity, ScriptContext dummyScript, ScriptState state, int idx) {
		try {
			// Pops one int; only exactly 1 sets castsShadow, and any other value clears it.
			entity.castsShadow = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.co(" + ')');
		}
	}

	static void pushBoolResult(ScriptState state, short byteDummy) {
		try {
			// Rewrites the top int in place: the id there becomes 1 if its descriptor matches
			// slotTable, else 0, so the stack size is unchanged.
			state.intStack[state.intStackSize * -1503809211 - 1] = WidgetRegistry.descriptorTable.lookup(state.intStack[-1503809211 * state.intStackSize - 1], -900013928).matches(Defaults.slotTable, -362229770) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.r(" + ')');
		}
	}

	static final void runCommandFromStack(ScriptState state, byte dummyByte) {
		try {
			// The popped int is the id of the component whose model slot is set: the by-id form of
			// ScriptOps2's op, the only op of CacheMode.setFrameSlot (tags rc, rl and rs).
			int idx = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			CacheMode.setFrameSlot(ParamUtil.lookupEntry(idx, -1601396962), state, 23356932);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kd.rc(" + ')');
		}
	}

	// EffectManager calls these under their short names (the tags above).
	public void c(float target, int byteDummy) { this.setTarget(target, byteDummy); }
	public Transition n(int byteDummy) { return this.getParent(byteDummy); }
	public float x(byte dummy) { return this.getOwnValue(dummy); }
}
