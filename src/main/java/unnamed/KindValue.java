/*
 * Reads a signed int from a ByteReader into an immutable id and answers KIND_ONE from both
 * DefinitionProvider methods. Its static helpers act on shared client state. applyAction forwards
 * the primary or secondary widget reference to ActionType, and setFlag writes
 * CollisionCache.keepMarkers. findNextTarget picks a displayable target from CollisionCache, and
 * queryValue builds a ViewportSync, passes it to SoundMixer2 and reads an int back. Most methods
 * rethrow a RuntimeException through ExceptionWrapper, tagged with a short method label.
 */
package unnamed;

public class KindValue implements DefinitionProvider {
	public final int id;

	public static KindValue read(ByteReader bb) {
		int raw = bb.readIntSigned((byte) 0);
		return new KindValue(raw);
	}

	KindValue(int i) {
		try {
			this.id = i * -1274747587;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kx.<init>(").append(')').toString());
		}
	}

	@Override
	public ScriptOpcode getVariant(byte is) {
		try {
			return ScriptOpcode.KIND_ONE;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kx.f(").append(')').toString());
		}
	}

	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_ONE;
	}

	static final void applyAction(ScriptState state, byte dummy) {
		try {
			// useSecondary chooses which reference supplies the entity and context handed to
			// ActionType.setPathAndFlags; a null choice throws and is wrapped below.
			WidgetRef cursorPath = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ActionType.setPathAndFlags(cursorPath.entity, cursorPath.context, state, 2038233103);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kx.nt(").append(')').toString());
		}
	}

	public static void setFlag(boolean keepMarkers, byte dummy) {
		try {
			CollisionCache.keepMarkers = keepMarkers;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kx.ez(").append(')').toString());
		}
	}

	/**
	 * Restarts the walk over CollisionCache.targets on every call. Returns null when either is
	 * unset or there is no target. Returns the next visible target when the first one's definition
	 * is missing, has no shadow or is not visible.
	 */
	public static TextureSettings findNextTarget(byte dummy) {
		try {
			if (CollisionCache.targets != null && CollisionCache.targetIterator != null) {
				CollisionCache.targetIterator.setSource(CollisionCache.targets, -2113910111);
				TextureSettings targetSettings = (TextureSettings) CollisionCache.targetIterator.first(907084945);
				if (targetSettings == null) {
					return null;
				}

				// The first target's key2 selects its definition from SceneRenderer2.kitLoader,
				// and all three checks must pass for that target itself to be returned.
				ObjectDefinition targetObjectType = SceneRenderer2.kitLoader.get(-1388990731 * targetSettings.key2, (byte) -32);
				if (targetObjectType != null && targetObjectType.hasShadow && targetObjectType.isVisible(SceneRenderer2.textureLoader, SceneRenderer2.seqLoader, -819566094)) {
					return targetSettings;
				}

				return CollisionCache.nextVisibleTarget();
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kx.eu(").append(')').toString());
		}
	}

	public static int queryValue(int dummy) {
		try {
			// The sync object goes through SoundMixer2.handleRequest before read, and read
			// supplies the int this method returns.
			ViewportSync sync = BufferedFile.createRendererSettings((byte) 1);
			SoundMixer2.handleRequest(sync, (byte) 100);
			return sync.read((byte) 25);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kx.d(").append(')').toString());
		}
	}
}
