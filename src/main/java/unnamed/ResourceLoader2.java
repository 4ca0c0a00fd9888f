/*
 * Pairs a URL with a volatile byte array and loaded flag, so the values read here reflect writes
 * made by other threads. Callers check isReady before calling readData or getData, which both
 * return the array as it stands. The static methods are script ops on a ScriptState.
 */
package unnamed;

import java.net.URL;

public class ResourceLoader2 {

	volatile byte[] bytes;

	byte[] readData(byte unused) {
		try {
			return this.bytes;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "as.f(" + ')');
		}
	}

	volatile boolean loaded;

	final URL url;

	ResourceLoader2(URL url) {
		try {
			this.url = url;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "as.<init>(" + ')');
		}
	}

	boolean isReady(byte unused) {
		try {
			return this.loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "as.m(" + ')');
		}
	}

	byte[] getData() {
		return this.bytes;
	}

	/**
	 * Pops a name, drops its last character when readIntArrayOperand gives a non-null result for
	 * it, builds the entity's extraParamsC from the name and stack, and then sets isLoaded.
	 */
	static final void loadScriptString(EntityState entity, ScriptContext context, ScriptState stack, int unused) {
		try {
			String name = (String)stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
			if (SurfaceCache.readIntArrayOperand(name, stack, 145668244) != null) {
				name = name.substring(0, name.length() - 1);
			}

			entity.extraParamsC = HandlerFactory.buildArgs(name, stack, (byte) 3);
			entity.isLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "as.ls(" + ')');
		}
	}

	static final void transformStackTop(ScriptState stack, byte unused) {
		try {
			int value = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.lookup(value, 2097329477);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "as.aus(" + ')');
		}
	}

	/**
	 * Pushes the sprite name at the popped index, or an empty string when client.spriteArchive is
	 * null or the index is not below the instance count.
	 */
	static final void pushEntryName(ScriptState stack, int unused) {
		try {
			int index = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			if (null != client.spriteArchive && index < -1576949683 * SceneObject5.instanceCount) {
				stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = ScriptOpHandler4.sprites[index].name;
			} else {
				stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "as.ys(" + ')');
		}
	}
}
