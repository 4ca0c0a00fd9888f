/*
 * Holds a decoded spawn record: stride, kind, anchor, size index and flags. decodeSpawn reads them
 * in constructor order, and the constructor stores each integer times its own constant. Both
 * DefinitionProvider getters report ScriptOpcode.KIND_SIX. Two widget handlers push values from
 * the selected widget's entity, and isValidKind accepts five kind codes.
 */
package unnamed;

public class SpawnDefinition implements DefinitionProvider {
	public final int stride;
	public final int sizeIndex;
	public final Alignment2 kind;
	public final int flags;
	public final Anchor anchor;

	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_SIX;
	}

	@Override
	public ScriptOpcode getVariant(byte dummy) {
		try {
			return ScriptOpcode.KIND_SIX;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kl.f("
					+ ')');
		}
	}

	/**
	 * Stream order: stride as a nullable smart, kind byte, anchor byte, then sizeIndex and flags.
	 */
	public static SpawnDefinition decodeSpawn(ByteReader buffer) {
		int stride = buffer.readSmartNullable(-1101566889);
		Alignment2 kind = EntityResolver.getKinds(1904804220)[buffer.readUnsignedByte(
				(byte) -40)];
		Anchor anchor = ArrayHolder.getKinds((byte) -68)[buffer.readUnsignedByte(
				(byte) 22)];
		int sizeIndex = buffer.readShortOffset((byte) 64);
		int flags = buffer.readShortOffset((byte) 27);
		return new SpawnDefinition(stride, kind, anchor, sizeIndex, flags);
	}

	SpawnDefinition(int stride, Alignment2 kind, Anchor anchor, int sizeIndex, int flags) {
		try {
			this.stride = -1460055985 * stride;
			this.kind = kind;
			this.anchor = anchor;
			this.sizeIndex = 283588241 * sizeIndex;
			this.flags = -1618626895 * flags;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kl.<init>("
					+ ')');
		}
	}

	static final void opGetDimension(ScriptState state, byte dummy) {
		try {
			WidgetRef widget
					= state.useSecondary ? state.secondaryRef : state.primaryRef;
			EntityState entityState = widget.entity;
			// Grows intStackSize, then writes modelZoom times 401343273 into the new top slot.
			state.intStack[(state.intStackSize += 1418279309)
					* -1503809211
					- 1]
					= entityState.modelZoom * 401343273;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kl.pw(" + ')');
		}
	}

	static final void opGetSpriteInfo(ScriptState state, byte dummy) {
		try {
			WidgetRef widget
					= state.useSecondary ? state.secondaryRef : state.primaryRef;
			EntityState entityState = widget.entity;
			// Both results stay -1 when getSpriteMask finds no model.
			int i = -1;
			int value = -1;
			ModelHolder model = entityState.getSpriteMask(
					Category.chatLoader, (byte) 35);
			if (null != model) {
				i = model.baseX * -1441733713;
				value = -552158717 * model.baseY;
			}
			// The first value is written before the second, so the second ends up on top of the
			// stack.
			state.intStack[(state.intStackSize += 1418279309)
					* -1503809211
					- 1] = i;
			state.intStack[(state.intStackSize += 1418279309)
					* -1503809211
					- 1]
					= value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kl.qa(" + ')');
		}
	}

	/**
	 * True only for 1, 3, 8, 15 and 17; for example, 2 returns false.
	 */
	static boolean isValidKind(int kind, int dummy) {
		try {
			return (8 == kind
					|| 3 == kind || 15 == kind
					|| 1 == kind || 17 == kind);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kl.er(" + ')');
		}
	}
}
