/*
 * Applies a model value to one cache entry's model. The constructor reads an entry index, a
 * nullable smart value and an int count. Each lifecycle hook fetches that entry's model and
 * branches on count. When count is 0, it sets a four-slot path filled with the value. Otherwise it
 * applies one effect built from value, 0 and count. isReady and canRun both report whether the
 * model for value has loaded.
 */
package unnamed;

import java.util.Arrays;

public class ValueSetOp extends Actor {

	final int value;
	/**
	 * Four copies of value, filled once in the constructor and reused on every zero-count call.
	 */
	final int[] values;
	final int count;
	final int groupIndex;
	public static int flushCount;

	@Override
	public void start() {
		Actor2 obj = SessionState.cacheEntries[groupIndex * 1717680779].getModel(489558355);
		// A count of 0 picks the path update; any other count, negative included, picks the effect
		// update.
		if ((0 == (count * 17254009))) {
			Transform.updateTargetPath(obj, values, 0, false, -1184706562);
		} else {
			// Fresh one-element arrays are built on each call, so no state is shared between
			// calls.
			Layout.updateEffects(obj, new int[]{1125948631 * value}, new int[]{0}, new int[]{17254009 * count}, (byte) -11);
		}
	}

	ValueSetOp(ByteReader reader) {
		super(reader);

		try {
			groupIndex = 2122145059 * reader.readShort(-902541345);
			values = new int[4];
			value = -1754523929 * reader.readSmartNullable(-665096179);
			// The array is filled right after value is read and before count, so it always holds
			// the decoded value.
			Arrays.fill(values, 0, values.length, value * 1125948631);
			count = reader.readIntSigned((byte) 0) * -2103950391;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ach.<init>(" + ')');
		}
	}

	@Override
	boolean isReady() {
		// Runs the same load-and-check as canRun.
		ConfigDefinition3 mdl = ScriptOpcodes5.cacheHolder.loadModel(1125948631 * value, (byte) 16);
		return mdl.isLoaded(966468932);
	}

	@Override
	boolean canRun(byte b) {
		try {
			ConfigDefinition3 mdl = ScriptOpcodes5.cacheHolder.loadModel(1125948631 * value, (byte) 16);
			return mdl.isLoaded(-1378912933);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ach.k(" + ')');
		}
	}

	@Override
	public void stop() {
		Actor2 obj = SessionState.cacheEntries[groupIndex * 1717680779].getModel(489558355);
		if ((0 == (count * 17254009))) {
			Transform.updateTargetPath(obj, values, 0, false, 932652155);
		} else {
			Layout.updateEffects(obj, new int[]{1125948631 * value}, new int[]{0}, new int[]{17254009 * count}, (byte) 28);
		}
	}

	@Override
	public void reset() {
		Actor2 obj = SessionState.cacheEntries[groupIndex * 1717680779].getModel(489558355);
		if ((0 == (count * 17254009))) {
			Transform.updateTargetPath(obj, values, 0, false, -2104046828);
		} else {
			Layout.updateEffects(obj, new int[]{1125948631 * value}, new int[]{0}, new int[]{17254009 * count}, (byte) -54);
		}
	}

	@Override
	public void draw() {
		Actor2 obj = SessionState.cacheEntries[groupIndex * 1717680779].getModel(489558355);
		if ((0 == (count * 17254009))) {
			Transform.updateTargetPath(obj, values, 0, false, -1347866617);
		} else {
			Layout.updateEffects(obj, new int[]{1125948631 * value}, new int[]{0}, new int[]{17254009 * count}, (byte) 45);
		}
	}

	@Override
	public void advance(int dt) {
		try {
			Actor2 obj = SessionState.cacheEntries[groupIndex * 1717680779].getModel(489558355);
			if ((0 == (count * 17254009))) {
				Transform.updateTargetPath(obj, values, 0, false, 2044996577);
			} else {
				Layout.updateEffects(obj, new int[]{1125948631 * value}, new int[]{0}, new int[]{17254009 * count}, (byte) -25);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ach.f(" + ')');
		}
	}

	/**
	 * Falls back to dragParent when resolveEntity yields null. The result is null if both are null.
	 */
	static EntityState resolveParent(EntityState entity, int i) {
		try {
			EntityState resolved = client.resolveEntity(entity);
			if (resolved == null) {
				resolved = entity.dragParent;
			}
			return resolved;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ach.lx(" + ')');
		}
	}

	/**
	 * Both parameters are unused; the call only starts the login fade.
	 */
	static final void triggerRefresh(ScriptState state, int i) {
		try {
			AppletUtil.beginLoginFade(1668121960);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ach.ajv(" + ')');
		}
	}

	/**
	 * Forwards i and bool with a fixed false between them; b is not used.
	 */
	static final void sendWidgetState(SceneNodeBase sceneNode, int i, boolean bool, byte b) {
		try {
			DrawMode.drawActorTile(sceneNode, i, false, bool, (byte) -3);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ach.jo(" + ')');
		}
	}
}
