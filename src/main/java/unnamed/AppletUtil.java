package unnamed;

import java.applet.Applet;

class AppletUtil implements FloatSource {

	public static ModelLoader hostCache;

	/**
	 * Stores the applet and name for BrowserLauncher to use later.
	 */
	public static void setApplet(Applet applet, String name, byte dummy) {
		try {
			BrowserLauncher.applet = applet;
			BrowserLauncher.osName = name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "et.m(" + ')');
		}
	}

	@Override
	public float getValue() {
		// Contrast level scaled to a fraction of 255, in the same way as brightness.
		return (float) ObjectDefinition.options.fletchState.readLevel((byte) 67) / 255.0F;
	}

	@Override
	public float sample(int dummy) {
		try {
			return (float) ObjectDefinition.options.fletchState.readLevel((byte) 35) / 255.0F;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "et.m(" + ')');
		}
	}

	/**
	 * Moves the camera's pitch speed (CodedEnum.updateCameraSmooth turns by it each frame) halfway
	 * toward -12, so 0 becomes -6; the flag keeps the game tick from halving it and limits this to
	 * one step a tick.
	 */
	public static final void beginLoginFade(int dummy) {
		try {
			if (client.keepVerticalMomentum) {
				return;
			}

			client.verticalMomentum += (-12.0F - client.verticalMomentum) / 2.0F;
			client.fadeDirty = true;
			client.keepVerticalMomentum = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "et.gj(" + ')');
		}
	}

	final EffectManager effectManager;

	public static long hashString(CharSequence text, byte dummy) {
		try {
			int length = text.length();
			long hash = 0L;

			// hash = hash * 31 + c
			for(int index = 0; index < length; ++index) {
				// For example, "abc" gives 96354. A long accumulator wraps far later than a 32-bit
				// hash would.
				hash = (hash << 5) - hash + (long)text.charAt(index);
			}

			return hash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "et.j(" + ')');
		}
	}

	AppletUtil(EffectManager effectManager) {
		this.effectManager = effectManager;
	}
}
