/*
 * Pairs an int key, stored in multiplied form, with a value, and offers five identical equality
 * tests over decoded keys and values. Static helpers work on other objects. Three script
 * operations pop operands from a ScriptState int stack and push a result or pass the state on. An
 * actor update interpolates a forced move by game cycle. A builder fills a height grid row by row
 * from a WaveSynthesizer. The constructors, equals and the static helpers rethrow runtime failures
 * through ExceptionWrapper with a short tag.
 */
package unnamed;

public class KeyedEntry {
	public Object			value;
	// stored in encoded form; multiplying by -1163415457 recovers the key
	public final int		key;
	public static Archive	sharedStore;

	/**
	 * Entries match when their decoded keys are equal and their values are both null or
	 * other.value.equals(value) holds; a null on one side only never matches, so (5, "a") matches
	 * (5, "a") but (5, null) does not match (5, "a").
	 */
	public boolean keyEquals(Object object) {
		if (!(object instanceof KeyedEntry))
			return false;
		KeyedEntry other = (KeyedEntry) object;
		if (other.value == null && value != null)
			return false;
		if (null == value && null != other.value)
			return false;
		// Multiplying both sides by the same odd constant keeps equality unchanged, so this holds
		// exactly when the stored keys are equal.
		if (other.key * -1163415457 == key * -1163415457
				&& (other.value == null || other.value.equals(value)))
			return true;
		return false;
	}

	public KeyedEntry(int key, Object object) {
		try {
			this.key = key * 87468959;
			value = object;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lr.<init>(").append(')').toString());
		}
	}

	@Override
	public boolean equals(Object object) {
		try {
			if (!(object instanceof KeyedEntry))
				return false;
			KeyedEntry other = (KeyedEntry) object;
			if (other.value == null && value != null)
				return false;
			if (null == value && null != other.value)
				return false;
			if (other.key * -1163415457 == key * -1163415457
					&& (other.value == null || other.value.equals(value)))
				return true;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lr.equals(").append(')').toString());
		}
	}

	public boolean keyMatches(Object object) {
		if (!(object instanceof KeyedEntry))
			return false;
		KeyedEntry other = (KeyedEntry) object;
		if (other.value == null && value != null)
			return false;
		if (null == value && null != other.value)
			return false;
		if (other.key * -1163415457 == key * -1163415457
				&& (other.value == null || other.value.equals(value)))
			return true;
		return false;
	}

	public boolean equalsKey(Object object) {
		if (!(object instanceof KeyedEntry))
			return false;
		KeyedEntry other = (KeyedEntry) object;
		if (other.value == null && value != null)
			return false;
		if (null == value && null != other.value)
			return false;
		if (other.key * -1163415457 == key * -1163415457
				&& (other.value == null || other.value.equals(value)))
			return true;
		return false;
	}

	/**
	 * Leaves value null, so such an entry matches only other null-valued entries with the same
	 * key.
	 */
	public KeyedEntry(int key) {
		try {
			this.key = key * 87468959;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lr.<init>(").append(')').toString());
		}
	}

	public boolean sameAs(Object object) {
		if (!(object instanceof KeyedEntry))
			return false;
		KeyedEntry other = (KeyedEntry) object;
		if (other.value == null && value != null)
			return false;
		if (null == value && null != other.value)
			return false;
		if (other.key * -1163415457 == key * -1163415457
				&& (other.value == null || other.value.equals(value)))
			return true;
		return false;
	}

	static final void opTestPoint(ScriptState stack, int i) {
		try {
			// Lowers the stack size so the two operands sit at the new top index and the slot
			// after it; one result is pushed back afterwards.
			stack.intStackSize -= -1458408678;
			int posX = stack.intStack[stack.intStackSize * -1503809211];
			int posY = stack.intStack[stack.intStackSize * -1503809211 + 1];
			// the second operand packs two 14-bit values
			int arg0 = posY >> 14 & 0x3fff;
			int arg1 = posY & 0x3fff;
			int result = GameUtils.findIndexAt(posX, arg0, arg1, 2122364864);
			// Every negative result from findIndexAt is pushed as -1.
			if (result < 0)
				stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = -1;
			else
				stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lr.ahv(").append(')').toString());
		}
	}

	static final void opTransform(ScriptState stack, byte i) {
		try {
			// Pops one coordinate and pushes its translation by the current session's translator.
			int coordinate = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = Session.current.translator
					.translate(coordinate, 1187049391);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lr.aty(").append(')').toString());
		}
	}

	static final void updateActorPath(Actor2 actor, int i) {
		try {
			RegionData model = actor.movement;
			// Positions the actor only on the move's final cycle, when the movement has no checked
			// sequence, or when its delay has elapsed; the animation below plays in every case.
			if (2053764061 * actor.forceMoveEndCycle == client.gameCycle
					|| !model.hasSequenceChecked(1484439924)
					|| model.isDelayElapsed(1, (byte) -30)) {
				// deltaY runs from the start cycle to the end cycle and deltaX from the start
				// cycle to now; a deltaY of zero makes the division below throw
				// ArithmeticException, which is wrapped.
				int deltaY = 2053764061 * actor.forceMoveEndCycle - actor.forceMoveStartCycle * 507415403;
				int deltaX = client.gameCycle - actor.forceMoveStartCycle * 507415403;
				int baseXInit = -557857280 * actor.forceMoveStartX + actor.getSizeOffset((byte) -12) * 256;
				int baseYInit = 415328768 * actor.forceMoveStartY + actor.getSizeOffset((byte) -5) * 256;
				int targetXInit = actor.forceMoveEndX * -1579348480 + actor.getSizeOffset((byte) -96)
						* 256;
				int targetYInit = -956210688 * actor.forceMoveEndY + actor.getSizeOffset((byte) 8) * 256;
				int anim_dirz = (int) actor.getTransform().position.y;
				// Blends base and target by deltaX over deltaY: with deltaY 10, deltaX 4,
				// baseXInit 0 and targetXInit 1000, currentX is (4*1000 + 6*0)/10 = 400, and on
				// the end cycle the result equals the target.
				int currentX = (deltaX * targetXInit + (deltaY - deltaX) * baseXInit)
						/ deltaY;
				int currentY = (baseYInit * (deltaY - deltaX) + deltaX * targetYInit)
						/ deltaY;
				actor.setPosition(currentX, anim_dirz, currentY);
			}
			actor.stallTicks = 0;
			actor.playAnimation(206658029 * actor.forceMoveDirection, false, (byte) 109);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lr.ho(").append(')').toString());
		}
	}

	public static int[][] buildHeightGrid(int columns, int rows, int reserved, int pitch, int stepLimit, int partialCount, float decayRatio, boolean interpolate, short phase) {
		try {
			int[][] table = new int[rows][columns];
			WaveSynthesizer synth = new WaveSynthesizer();
			synth.interpolate = interpolate;
			synth.pitch = 38904931 * pitch;
			synth.stepLimit = stepLimit * 1708282651;
			synth.partialCount = 272998795 * partialCount;
			// Converts decayRatio to fixed point with 4096 as one, so 0.5 becomes 2048 before the
			// field's multiplier is applied.
			synth.decayRatio = (int) (decayRatio * 4096.0F) * 1533064595;
			synth.prepareWaveTable(627835064);
			ShuffleTables.initReciprocalTables(columns, rows, (short) -6107);
			for (int row = 0; row < rows; row++)
				synth.renderPartials(row, table[row], 871479425);
			return table;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lr.c(").append(')').toString());
		}
	}

	static final void opInvokeHook(ScriptState stack, int i) {
		try {
			// Reads hook metadata from the secondary component while useSecondary is set.
			EntityState metadata = (stack.useSecondary
					? stack.secondaryRef.entity
					: stack.primaryRef.entity);
			GameUtils.invokeHook(metadata, stack, 1350556967);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lr.kc(").append(')').toString());
		}
	}
}
