/*
 * Detaches movement controllers from an entity and gathers several static helpers for scripts and
 * settings. As a ValueListener, dispose and accept both cast the incoming object to Streamable and
 * pass it to detachEntry. detachEntry walks the EffectManager's entity collection, cancels each
 * MoveController whose target is that exact object and removes it; detachFirst, detachSecond and
 * detachThird run the same walk without the exception wrapper. The static methods do linear
 * lookups in config and IntSource arrays, push an entity value onto a script's int stack, build a
 * settings packet and store a prefetch listener.
 */
package unnamed;

import java.util.Iterator;

class Dispatcher implements ValueListener {

	@Override
	public void dispose(final Object enity) {
		// The cast throws ClassCastException for anything that is not a Streamable, and that
		// exception leaves dispose unwrapped because dispose has no catch.
		detachEntry((Streamable) enity, 1494232840);
	}

	// Cancels and removes every controller that targets the given entity.
	void detachEntry(final Streamable entity, int guard) {
		try {

			// An explicit iterator is kept so that matched controllers can be removed with
			// iterator.remove() during the walk, without editing the collection underneath it.
			for (Iterator iterator = effectManager.getEntities(-148786206).iterator(); iterator.hasNext(); ) {

				MoveController controller = (MoveController) iterator.next();

				Streamable target = controller.getTarget(-1458294993);
				// This compares references, so a controller aimed at a different but equal
				// Streamable is left alone.
				if (target == entity) {
					// Cancel runs before remove, so the controller is stopped while the manager
					// still holds it.
					controller.cancel((byte) -7);
					iterator.remove();
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ee.d(" + ')');
		}
	}

	final EffectManager effectManager;

	static PacketWriter renderer;
	/** The four random keys of the login block; they seed both key streams once the login is accepted. */
	static int[] sessionKeys;
	static int[] pixelSizes;

	Dispatcher(EffectManager effectManager) {
		super();
		this.effectManager = effectManager;
	}

	@Override
	public void accept(Object value, int guard) {
		try {
			// This takes the same path as dispose, but a failed cast or walk is wrapped with this
			// method's tag.
			detachEntry((Streamable) value, -35409148);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ee.m(" + ')');
		}
	}

	/**
	 * Identical to detachEntry except for the wrapper, so a RuntimeException from the walk reaches
	 * the caller unchanged.
	 */
	void detachFirst(Streamable first) {
		for (Iterator iterator = effectManager.getEntities(-1985748582).iterator(); iterator.hasNext(); ) {

			MoveController controller = (MoveController) iterator.next();

			Streamable target = controller.getTarget(-1310322011);
			if (target == first) {
				controller.cancel((byte) -55);
				iterator.remove();
			}
		}
	}

	void detachSecond(Streamable first) {
				for (Iterator iterator = effectManager.getEntities(-1954562246).iterator(); iterator.hasNext();) {
					MoveController controller = (MoveController) iterator.next();
					Streamable target = controller.getTarget(-1739253123);
					if (target == first) {
						controller.cancel((byte) -39);
						iterator.remove();
					}
				}
	}

	void detachThird(Streamable value) {
		for (Iterator iterator = effectManager.getEntities(-1951422836).iterator(); iterator.hasNext(); ) {
			MoveController controller = (MoveController) iterator.next();
			Streamable target = controller.getTarget(-350741966);
			if (target == value) {
				controller.cancel((byte) -64);
				iterator.remove();
			}
		}
	}

	public static ConfigHolder findById(int id, int guard) {
		try {
			ConfigHolder[] configs = ConfigRegistry.getAll((byte) 52);
			for (int i = 0; i < configs.length; i++) {
				ConfigHolder config = configs[i];
				// config.id is multiplied by a constant before the test, so id must equal that
				// product, not the raw field. The first match in registry order wins, and an empty
				// registry gives null.
				if (id == 904631159 * config.id) {
					return config;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ee.f(" + ')');
		}
	}

	static final void pushEntitySize(ScriptState state, byte guard) {
		try {
			// Pops one entity id and pushes one scaled modelZoom value. The counter moves down and
			// then up by the same constant, so the stack depth ends where it started.
			EntityState entity = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -297719579);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (entity.modelZoom * 401343273);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ee.sl(" + ')');
		}
	}

	public static IntSource findByKey(IntSource[] sources, int key, int guard) {
		try {

			IntSource[] sources1 = sources;
			for (int i = 0; i < sources1.length; i++) {

				IntSource source = sources1[i];
				// The first source with an equal key is returned; an empty array or no match gives
				// null.
				int sourceKey = source.getKey((byte) -57);
				if (key == sourceKey) {
					return source;
				}
			}

			return null;

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ee.f(" + ')');
		}
	}

	/**
	 * The source whose key is id, or null; the same scan as findByKey.
	 */
	public static IntSource findById(IntSource[] sources, int id, int guard) {
		return findByKey(sources, id, guard);
	}

	/**
	 * The source with the given key, or null; the same scan as findByKey.
	 */
	public static IntSource lookup(IntSource[] sources, int key, int guard) {
		return findByKey(sources, key, guard);
	}

	public static final void sendUpdate(int index, boolean enabled, byte guard) {
		try {
			// With no shared store there is nothing to describe, so the method returns without
			// sending anything.
			if (null == EntryTable.sharedStore) {
				return;
			}
			// count is stored scaled. An index outside 0 to count-1 is skipped silently and raises
			// no error.
			if (index >= 0 && index < EntryTable.sharedStore.count * 1075153689) {
				ScriptOpcodes3 entry = EntryTable.sharedStore.crc[index];
				PacketWriter writer = SceneRegion.getClientSettings(-1823627027);
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.SETTINGS_SYNC, writer.listener, (byte) -127);
				int labelLength = StringHelper.encodedLength(entry.label, (byte) -13);
				// In the leading size byte, 3 covers the two-byte little-endian index and the
				// one-byte flag, and the label's encoded length is added, so a label of encoded
				// length 6 gives 9.
				packet.buffer.putByte(3 + labelLength, (byte) 1);
				packet.buffer.putShortLE(index, 276273167);
				packet.buffer.putByte(enabled ? 1 : 0, (byte) -107);
				packet.buffer.putCString(entry.label, (byte) 0);
				writer.enqueue(packet, 514902777);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ee.md(" + ')');
		}
	}

	public static int[] getDefaultSizes(byte guard) {
		try {
			// Always three entries, the primary, secondary and tertiary font ids in that order.
			return new int[]{FontConfig.primaryFontId * 2045056123, FontConfig.secondaryFontId * -863414477, FontConfig.tertiaryFontId * 1674611621};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ee.d(" + ')');
		}
	}

	/**
	 * Gives the input source TileEffect.startPrefetch started the listener its callbacks go to
	 * (ScriptOps2.openDialogIfAllowed, with a QualityLevelC).
	 */
	static void dispatch(EventListener2 listener, byte guard) {
		try {
			Prefetcher.listener = listener;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Dispatcher.dispatch(" + ')');
		}
	}
}
