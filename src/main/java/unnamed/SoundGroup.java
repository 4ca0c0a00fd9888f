package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The instances EffectManager keeps together under one group id, so they can be started, faded
 * or prepared at once.
 */
public class SoundGroup {
	final EffectManager manager;
	final List members = new ArrayList<>();

	SoundGroup(EffectManager manager) {
		this.manager = manager;
	}

	List d(int sentinel) {
		return this.members;
	}

	boolean k(SoundInstance instance, int sentinel) {
		try {
			return this.members.contains(instance);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundGroup.k(" + ')');
		}
	}

	void m(SoundInstance instance, int sentinel) {
		try {
			this.members.add(instance);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundGroup.m(" + ')');
		}
	}

	void f(SoundInstance instance, byte sentinel) {
		try {
			this.members.remove(instance);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundGroup.f(" + ')');
		}
	}
}
