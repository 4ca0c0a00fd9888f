package unnamed;

import java.io.ByteArrayInputStream;

/**
 * One sound of an archive (group id, file 0), loaded on demand for EffectManager. m pumps the
 * load; once the archive holds the file it is decoded on a worker thread (Ogg Vorbis through
 * JOrbis, else any format Java Sound reads; anything else fails the load) and the listener is told
 * on the next pump. f hands out new instances that play it.
 */
public class SoundResource {
	static final int LOADING = 0;
	static final int DECODING = 1;
	static final int READY = 2;
	static final int FAILED = 3;
	final Archive archive;
	final int id;
	final boolean stream;
	final SoundLoadListener listener;
	final ObjectCache cache;
	volatile int state;
	/**
	 * The decoded samples, which the collector may drop when memory runs short; playing
	 * instances hold their own reference. encoded is kept to decode them again.
	 */
	volatile java.lang.ref.SoftReference samplesRef;
	byte[] encoded;
	/**
	 * Length of the encoded file.
	 */
	int size;
	boolean reported;

	/**
	 * Decoded 16-bit samples, interleaved when there are two channels.
	 */
	static class Samples {
		final short[] data;
		final int channels;
		final int sampleRate;

		Samples(short[] data, int channels, int sampleRate) {
			this.data = data;
			this.channels = channels;
			this.sampleRate = sampleRate > 0 ? sampleRate : 22050;
		}

		int frames() {
			return this.data.length / this.channels;
		}
	}

	SoundResource(Archive archive, int id, SoundLoadListener listener, boolean stream, ObjectCache cache) {
		this.archive = archive;
		this.id = id;
		this.listener = listener;
		this.stream = stream;
		this.cache = cache;
		this.state = LOADING;
	}

	int w(byte sentinel) {
		return this.id;
	}

	/**
	 * True for a resource of the stream archive.
	 */
	boolean k(int sentinel) {
		return this.stream;
	}

	boolean isReady() {
		return this.state == READY;
	}

	boolean isFailed() {
		return this.state == FAILED;
	}

	SoundInstance f(int sentinel) {
		try {
			return new SoundInstance(this);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundResource.f(" + ')');
		}
	}

	Object cacheKey() {
		return (this.stream ? "s" : "e") + System.identityHashCode(this.archive) + ":" + this.id;
	}

	/**
	 * Advances the load by one step and reports its end to the listener once.
	 */
	void m(int sentinel) {
		try {
			if (this.state == LOADING) {
				Samples cached = AudioCaches.get(this.cacheKey());
				if (null != cached) {
					this.samplesRef = new java.lang.ref.SoftReference(cached);
					this.state = READY;
				} else if (null == this.archive || this.id < 0) {
					this.state = FAILED;
				} else if (this.archive.ensureIndexLoaded(0)) {
					if (!this.archive.hasFile(this.id, 0, 0)) {
						this.state = FAILED;
					} else if (this.archive.isFileLoaded(this.id, 0, 0)) {
						final byte[] data = this.archive.getFileData(this.id, 0, 0);
						if (null == data) {
							this.state = FAILED;
						} else {
							this.size = data.length;
							this.state = DECODING;
							Thread decoder = new Thread(new Runnable() {
								public void run() {
									SoundResource.this.decodeAll(data);
								}
							}, "");
							decoder.setDaemon(true);
							decoder.start();
						}
					}
				}
			}

			if (!this.reported && (this.state == READY || this.state == FAILED)) {
				this.reported = true;
				if (null != this.listener) {
					this.listener.loaded(this, this.state == FAILED);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundResource.m(" + ')');
		}
	}

	void decodeAll(byte[] data) {
		Samples decoded = null;
		try {
			decoded = decode(data);
		} catch (Exception exception) {
			decoded = null;
		}

		if (null == decoded) {
			this.state = FAILED;
		} else {
			AudioCaches.put(this.cacheKey(), decoded);
			this.encoded = data;
			this.samplesRef = new java.lang.ref.SoftReference(decoded);
			this.state = READY;
		}
	}

	/**
	 * The decoded samples of a ready resource, decoded again if they were dropped; null when
	 * that fails.
	 */
	synchronized Samples samples() {
		Samples samples = null == this.samplesRef ? null : (Samples) this.samplesRef.get();
		if (null == samples) {
			samples = AudioCaches.get(this.cacheKey());
		}

		if (null == samples && null != this.encoded) {
			try {
				samples = decode(this.encoded);
			} catch (Exception exception) {
				samples = null;
			}
		}

		if (null != samples) {
			this.samplesRef = new java.lang.ref.SoftReference(samples);
		}

		return samples;
	}

	static Samples decode(byte[] data) throws Exception {
		if (data.length >= 4 && data[0] == 'O' && data[1] == 'g' && data[2] == 'g' && data[3] == 'S') {
			return decodeVorbis(data);
		}

		try {
			javax.sound.sampled.AudioInputStream input = javax.sound.sampled.AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
			javax.sound.sampled.AudioFormat source = input.getFormat();
			javax.sound.sampled.AudioFormat target = new javax.sound.sampled.AudioFormat(source.getSampleRate(), 16, Math.min(2, source.getChannels()), true, false);
			javax.sound.sampled.AudioInputStream pcm = javax.sound.sampled.AudioSystem.getAudioInputStream(target, input);
			byte[] bytes = pcm.readAllBytes();
			short[] out = new short[bytes.length / 2];
			for (int i = 0; i < out.length; ++i) {
				out[i] = (short) (bytes[2 * i] & 0xff | bytes[2 * i + 1] << 8);
			}

			return new Samples(out, target.getChannels(), (int) target.getSampleRate());
		} catch (javax.sound.sampled.UnsupportedAudioFileException exception) {
			return null;
		}
	}

	static Samples decodeVorbis(byte[] data) {
		com.jcraft.jogg.SyncState sync = new com.jcraft.jogg.SyncState();
		com.jcraft.jogg.StreamState streamState = new com.jcraft.jogg.StreamState();
		com.jcraft.jogg.Page page = new com.jcraft.jogg.Page();
		com.jcraft.jogg.Packet packet = new com.jcraft.jogg.Packet();
		com.jcraft.jorbis.Info info = new com.jcraft.jorbis.Info();
		com.jcraft.jorbis.Comment comment = new com.jcraft.jorbis.Comment();
		com.jcraft.jorbis.DspState dsp = new com.jcraft.jorbis.DspState();
		com.jcraft.jorbis.Block block = new com.jcraft.jorbis.Block(dsp);
		sync.init();
		int offset = sync.buffer(data.length);
		System.arraycopy(data, 0, sync.data, offset, data.length);
		sync.wrote(data.length);
		if (sync.pageout(page) != 1) {
			return null;
		}

		streamState.init(page.serialno());
		info.init();
		comment.init();
		if (streamState.pagein(page) < 0 || streamState.packetout(packet) != 1 || info.synthesis_headerin(comment, packet) < 0) {
			return null;
		}

		int headers = 1;
		while (headers < 3) {
			int result = sync.pageout(page);
			if (result == 0) {
				return null;
			}

			if (result == 1) {
				streamState.pagein(page);
				while (headers < 3) {
					result = streamState.packetout(packet);
					if (result == 0) {
						break;
					}

					if (result < 0 || info.synthesis_headerin(comment, packet) < 0) {
						return null;
					}

					++headers;
				}
			}
		}

		dsp.synthesis_init(info);
		block.init(dsp);
		int channels = Math.min(2, info.channels);
		short[] out = new short[4096];
		int length = 0;
		float[][][] pcmHolder = new float[1][][];
		int[] index = new int[info.channels];
		while (true) {
			int result = sync.pageout(page);
			if (result == 0) {
				break;
			}

			if (result < 0) {
				continue;
			}

			streamState.pagein(page);
			while (true) {
				result = streamState.packetout(packet);
				if (result == 0) {
					break;
				}

				if (result < 0) {
					continue;
				}

				if (block.synthesis(packet) == 0) {
					dsp.synthesis_blockin(block);
				}

				int count;
				while ((count = dsp.synthesis_pcmout(pcmHolder, index)) > 0) {
					float[][] pcm = pcmHolder[0];
					if (length + count * channels > out.length) {
						out = java.util.Arrays.copyOf(out, Math.max(out.length * 2, length + count * channels));
					}

					for (int i = 0; i < count; ++i) {
						for (int channel = 0; channel < channels; ++channel) {
							int value = (int) (pcm[channel][index[channel] + i] * 32767.0F);
							out[length++] = (short) (value > 32767 ? 32767 : (value < -32768 ? -32768 : value));
						}
					}

					dsp.synthesis_read(count);
				}
			}

			if (page.eos() != 0) {
				break;
			}
		}

		return new Samples(java.util.Arrays.copyOf(out, length), channels, info.rate);
	}
}
