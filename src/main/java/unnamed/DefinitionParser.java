/*
 * Decodes a definition from a zero-terminated byte stream of opcodes and keeps the result in
 * public fields. parseOpcodes handles the opcodes found in the ModeKind table itself. Every other
 * opcode goes, with the reader, to the subclass's handleOpcode, which has to consume that opcode's
 * payload so that the next byte read is again an opcode. The class also hosts static script
 * operations that pop and push values on a ScriptState int stack.
 */
package unnamed;

public abstract class DefinitionParser implements BitOp {
	/**
	 * True only when the handler given to the constructor is non-null and a definition has been
	 * set; within this class, only opcode 4 sets it.
	 */
	boolean isComplete(int unused) {
		try {
			return null != this.handler && null != this.definition;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cy.d(" + ')');
		}
	}

	/** Whether the definition can be resolved: the same test as isComplete. */
	boolean isReady(int unused) {
		return this.isComplete(unused);
	}

	abstract void handleOpcode(ByteReader packet, int opcode, int length);

	public void parseOpcodes(ByteReader packet, int unused) {
		try {
			while(true) {
				int opcode = packet.readUnsignedByte((byte)59);
				if(opcode == 0) {
					return;
				}

				// Opcodes found in this table are handled here before a subclass sees them, so
				// handleOpcode never receives them.
				ModeKind kind = (ModeKind)Dispatcher.findByKey(RenderBenchmark.getCuValues(-316319164), opcode, -132978503);
				if(null != kind) {
					switch(1690990527 * kind.id) {
					case 0:
						// An unknown Level key stores null, replacing the Level.ZERO default set
						// in the constructor.
						this.mode = (Level)Dispatcher.findByKey(StoreLookup.getCuValues(-453774713), packet.readUnsignedByte((byte)58), 29077363);
						break;
					case 1:
						// The lookup result is discarded, so this opcode only moves the reader
						// past one byte.
						Dispatcher.findByKey(ChatHistory.getValues(2076925864), packet.readUnsignedByte((byte)49), 767579373);
						break;
					case 2:
						packet.readCStringChecked(-1350468790);
						break;
					case 3:
					// Kind 3 and any id without a case abort the whole parse; the catch below
					// wraps the exception.
					default:
						throw new IllegalStateException("");
					case 4:
						int renderModeId = packet.readUnsignedByte((byte)43);
						this.definition = (RenderMode)Dispatcher.findByKey(RenderMode.getValues((byte)45), renderModeId, 705655778);
						// Unlike mode, an unknown render mode key is fatal, so after opcode 4 the
						// definition is never null.
						if(null == this.definition) {
							throw new IllegalStateException("");
						}
						break;
					case 5:
						this.clickable = false;
						break;
					// Kind 6 reads no payload and changes nothing.
					case 6:
					}
				} else {
					this.handleOpcode(packet, opcode, -1565499220);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cy.m(" + ')');
		}
	}

	abstract void decodeBody(ByteReader buffer, int unused);

	abstract void decodeFooter(ByteReader buffer, int unused);

	boolean isLinked() {
		return null != this.handler && null != this.definition;
	}

	public Object resolve(int unused) {
		try {
			// The handler is final and set only by the constructor; a null handler makes this call
			// throw, which isComplete lets callers test first.
			return this.handler.resolveValue(this, 16777472);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cy.k(" + ')');
		}
	}

	DefinitionParser(ActionType handler, int hash) {
		try {
			// These defaults remain when the stream carries no opcode of kind 0 or 5.
			this.mode = Level.ZERO;
			this.clickable = true;
			this.handler = handler;
			this.hash = -1458479007 * hash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cy.<init>(" + ')');
		}
	}

	public Level mode;
	public final ActionType handler;
	public RenderMode definition;
	public final int hash;
	public boolean clickable;

	static final void opResetClientState(ScriptState state, int unused) {
		try {
			// 1418279309 times -1503809211 is 1 modulo 2^32, so subtracting 1418279309 from the
			// stored size lowers the real size by one and pops the top int. The option is set, the
			// preferences are saved and a request is sent before the dirty flag is cleared.
			ObjectDefinition.options.setValue(ObjectDefinition.options.weatherState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1 ? 1 : 0, (byte)-31);
			client.preferences.save(30376274);
			FlagSettings.sendRequest(1267958998);
			client.settingsDirty = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cy.ani(" + ')');
		}
	}

	static final void opCallTv(EntityState entity, ScriptState state, int unused) {
		try {
			int length = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// The slot number 10 is fixed here and the popped value is passed on as that slot's
			// length.
			ScriptOpHandler4.setSlotLength(entity, 10, length, state, (byte)0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cy.kn(" + ')');
		}
	}

	static final void opPushWorldCount(ScriptState state, int unused) {
		try {
			// Exactly one int is pushed either way: the number of display modes when fullscreen is
			// available, otherwise 0.
			if(ArchiveHelper.fullscreenAvailable) {
				WorldEntry[] entries = Alignment2.getDisplayModes((byte)-118);
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entries.length;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cy.ahs(" + ')');
		}
	}
}
