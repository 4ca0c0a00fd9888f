package unnamed;

/**
 * One pooled playback of a SoundResource. Control calls (prepare k, play x or y, pause n, resume
 * o, fade out c, release d) run on the game thread and move it through the PlaybackState order;
 * af advances loading and starting once per tick and v works out the gain from the mixer chain of
 * its channel and, for a positioned sound, the distance to the listener. AudioDriver's thread
 * pulls samples through mix while the state is x or c.
 */
public class SoundInstance {
	SoundResource resource;
	Object owner;
	SoundCategory category;
	int channel;
	boolean positional;
	Coordinate position;
	float innerRange;
	float range;
	FloatArrayFiller falloff;
	boolean looping;
	int loopsLeft;
	float rate = 1.0F;
	volatile PlaybackState state = PlaybackState.f;
	PlaybackState pausedFrom;
	boolean prepareRequested;
	boolean playRequested;
	int delayFrames;
	float volume = 1.0F;
	float volumeTarget = 1.0F;
	float volumeStep;
	int fadeFrames;
	int fadeLeft;
	volatile float gain = 1.0F;
	double cursor;
	SoundResource.Samples samples;

	SoundInstance(SoundResource resource) {
		this.resource = resource;
	}

	void reset() {
		this.owner = null;
		this.category = null;
		this.channel = 0;
		this.positional = false;
		this.position = null;
		this.innerRange = 0.0F;
		this.range = 0.0F;
		this.falloff = null;
		this.looping = false;
		this.loopsLeft = 0;
		this.rate = 1.0F;
		this.pausedFrom = null;
		this.prepareRequested = false;
		this.playRequested = false;
		this.delayFrames = 0;
		this.volume = 1.0F;
		this.volumeTarget = 1.0F;
		this.volumeStep = 0.0F;
		this.fadeFrames = 0;
		this.fadeLeft = 0;
		this.gain = 1.0F;
		this.cursor = 0.0;
		this.samples = null;
	}

	/**
	 * Moves the state on as far as loading and the requests allow.
	 */
	synchronized void advance() {
		if (this.state == PlaybackState.f && null != this.resource) {
			if (this.resource.isReady()) {
				this.state = PlaybackState.d;
			} else if (this.resource.isFailed() && (this.playRequested || this.prepareRequested)) {
				this.state = PlaybackState.o;
			}
		}

		if (this.state == PlaybackState.d && (this.prepareRequested || this.playRequested)) {
			this.state = PlaybackState.k;
		}

		if (this.state == PlaybackState.k && this.playRequested) {
			this.samples = this.resource.samples();
			this.cursor = 0.0;
			if (null == this.samples) {
				this.state = PlaybackState.o;
			} else {
				this.state = PlaybackState.x;
				AudioDriver.add(this);
			}
		}
	}

	/**
	 * Binds this pooled instance to another resource, as a fresh instance.
	 */
	void f(SoundResource resource, int sentinel) {
		try {
			synchronized (this) {
				AudioDriver.remove(this);
				this.reset();
				this.resource = resource;
				this.state = PlaybackState.f;
			}
			this.advance();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.f(" + ')');
		}
	}

	PlaybackState r(byte sentinel) {
		return this.state;
	}

	SoundResource h(int sentinel) {
		return this.resource;
	}

	SoundCategory s(int sentinel) {
		return this.category;
	}

	void p(SoundCategory category, int sentinel) {
		this.category = category;
	}

	int a(int sentinel) {
		return this.channel;
	}

	void t(int channel, int sentinel) {
		this.channel = channel;
	}

	Object i(byte sentinel) {
		return this.owner;
	}

	void j(Object owner, int sentinel) {
		this.owner = owner;
	}

	void q(boolean positional, int sentinel) {
		this.positional = positional;
	}

	void e(Coordinate position, short sentinel) {
		this.position = position;
	}

	/**
	 * Distance up to which a positioned sound plays at full volume.
	 */
	void z(float innerRange, int sentinel) {
		this.innerRange = innerRange;
	}

	/**
	 * Distance from which a positioned sound is silent.
	 */
	void u(float range, byte sentinel) {
		this.range = range;
	}

	void w(FloatArrayFiller falloff, byte sentinel) {
		this.falloff = falloff;
	}

	/**
	 * Sets the volume (1.0 full), ramping to it over the given milliseconds.
	 */
	synchronized void aa(float volume, int rampMs, int sentinel) {
		try {
			int frames = rampMs * AudioDriver.RATE / 1000;
			this.volumeTarget = volume;
			if (frames <= 0) {
				this.volume = volume;
				this.volumeStep = 0.0F;
			} else {
				this.volumeStep = (volume - this.volume) / (float) frames;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.aa(" + ')');
		}
	}

	/**
	 * Looping: loops left after the first pass, or any negative count for no end.
	 */
	synchronized void ah(boolean looping, int loops, short sentinel) {
		this.looping = looping;
		this.loopsLeft = loops;
	}

	/**
	 * Playback rate, 1.0 for the recorded pitch.
	 */
	synchronized void aj(float rate, int sentinel) {
		this.rate = rate > 0.0F ? rate : 1.0F;
	}

	/**
	 * Prepares the sound without starting it.
	 */
	void k(int sentinel) {
		try {
			this.prepareRequested = true;
			this.advance();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.k(" + ')');
		}
	}

	/**
	 * Starts the sound, or marks it to start as soon as it is loaded.
	 */
	void x(byte sentinel) {
		try {
			synchronized (this) {
				if (this.state == PlaybackState.v || this.state == PlaybackState.c || this.state == PlaybackState.o) {
					return;
				}

				if (this.state == PlaybackState.n) {
					this.pausedFrom = null;
					this.state = PlaybackState.k;
				}

				this.playRequested = true;
			}
			this.advance();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.x(" + ')');
		}
	}

	/**
	 * Sets a start delay in milliseconds and starts the sound after it, or with hold only
	 * prepares it, leaving the start to a later x.
	 */
	void y(int delayMs, boolean hold, byte sentinel) {
		try {
			synchronized (this) {
				this.delayFrames = Math.max(0, delayMs) * (AudioDriver.RATE / 1000);
			}
			if (hold) {
				this.k(0);
			} else {
				this.x((byte) 0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.y(" + ')');
		}
	}

	/**
	 * True once a start was asked for.
	 */
	boolean ay(int sentinel) {
		return this.playRequested;
	}

	/**
	 * Pauses, keeping the place reached.
	 */
	synchronized void n(int sentinel) {
		try {
			if (this.state == PlaybackState.v || this.state == PlaybackState.n || this.state == PlaybackState.o) {
				return;
			}

			this.pausedFrom = this.state;
			this.state = PlaybackState.n;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.n(" + ')');
		}
	}

	/**
	 * Resumes a paused sound where it stopped.
	 */
	void o(int sentinel) {
		try {
			synchronized (this) {
				if (this.state != PlaybackState.n) {
					return;
				}

				this.playRequested = true;
				if (this.pausedFrom == PlaybackState.x || this.pausedFrom == PlaybackState.c) {
					this.state = this.pausedFrom;
					AudioDriver.add(this);
				} else {
					this.state = null == this.pausedFrom ? PlaybackState.f : this.pausedFrom;
				}

				this.pausedFrom = null;
			}
			this.advance();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.o(" + ')');
		}
	}

	/**
	 * Fades out over the given milliseconds and finishes; 0 stops at once. A sound not yet
	 * playing finishes straight away.
	 */
	synchronized void c(int fadeMs, byte sentinel) {
		try {
			if (this.state == PlaybackState.v || this.state == PlaybackState.o) {
				return;
			}

			int frames = fadeMs * (AudioDriver.RATE / 1000);
			if (this.state == PlaybackState.c && frames >= this.fadeLeft) {
				return;
			}

			if ((this.state == PlaybackState.x || this.state == PlaybackState.c) && frames > 0) {
				this.fadeFrames = frames;
				this.fadeLeft = frames;
				this.state = PlaybackState.c;
			} else {
				this.state = PlaybackState.o;
				AudioDriver.remove(this);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.c(" + ')');
		}
	}

	/**
	 * Releases the instance back to the pool (state v).
	 */
	synchronized void d(byte sentinel) {
		try {
			AudioDriver.remove(this);
			this.reset();
			this.resource = null;
			this.state = PlaybackState.v;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.d(" + ')');
		}
	}

	/**
	 * Per-tick step: follows the resource's load and starts the sound when asked.
	 */
	void af(short sentinel) {
		try {
			this.advance();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.af(" + ')');
		}
	}

	/**
	 * Per-tick step: the gain from the scale chain of the channel and, when positioned, from the
	 * distance to the owning manager's listener origin, falling linearly from innerRange to range.
	 */
	void v(int sentinel) {
		try {
			float value = 1.0F;
			if (this.owner instanceof EffectManager) {
				EffectManager manager = (EffectManager) this.owner;
				value = manager.computeScaleProduct(this.channel, 0);
				if (this.positional && null != this.position) {
					Coordinate origin = manager.getOriginRef();
					if (null != origin) {
						float distance = Coordinate.subtract(this.position, origin).length();
						if (distance >= this.range) {
							value = 0.0F;
						} else if (distance > this.innerRange) {
							value *= 1.0F - (distance - this.innerRange) / (this.range - this.innerRange);
						}
					}
				}
			}

			this.gain = value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundInstance.v(" + ')');
		}
	}

	/**
	 * Adds the next frames into the driver's stereo mix; false once it has nothing more to play.
	 */
	synchronized boolean mix(int[] mix, int frames) {
		if (this.state == PlaybackState.n) {
			return false;
		}

		if (this.state != PlaybackState.x && this.state != PlaybackState.c || null == this.resource) {
			return false;
		}

		SoundResource.Samples samples = this.samples;
		if (null == samples || samples.frames() == 0) {
			this.state = PlaybackState.o;
			return false;
		}

		short[] data = samples.data;
		int channels = samples.channels;
		int length = samples.frames();
		double step = (double) this.rate * (double) samples.sampleRate / (double) AudioDriver.RATE;
		float gain = this.gain;
		for (int i = 0; i < frames; ++i) {
			if (this.delayFrames > 0) {
				--this.delayFrames;
				continue;
			}

			float level = this.volume * gain;
			if (this.volumeStep != 0.0F) {
				this.volume += this.volumeStep;
				if (this.volumeStep > 0.0F ? this.volume >= this.volumeTarget : this.volume <= this.volumeTarget) {
					this.volume = this.volumeTarget;
					this.volumeStep = 0.0F;
				}
			}

			if (this.state == PlaybackState.c) {
				level = level * (float) this.fadeLeft / (float) this.fadeFrames;
				if (--this.fadeLeft <= 0) {
					this.state = PlaybackState.o;
					return false;
				}
			}

			int frame = (int) this.cursor;
			float fraction = (float) (this.cursor - (double) frame);
			int next = frame + 1 < length ? frame + 1 : (this.looping ? 0 : frame);
			int left = data[frame * channels];
			int right = data[frame * channels + channels - 1];
			left += (int) ((float) (data[next * channels] - left) * fraction);
			right += (int) ((float) (data[next * channels + channels - 1] - right) * fraction);
			mix[2 * i] += (int) ((float) left * level);
			mix[2 * i + 1] += (int) ((float) right * level);
			this.cursor += step;
			if (this.cursor >= (double) length) {
				if (this.looping && this.loopsLeft != 0) {
					this.cursor -= (double) length;
					if (this.loopsLeft > 0) {
						--this.loopsLeft;
					}
				} else {
					this.state = PlaybackState.o;
					return false;
				}
			}
		}

		return true;
	}
}
