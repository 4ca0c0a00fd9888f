/*
 * Mixes a list of RingBuffer sources into one signed little-endian PCM ring buffer and feeds that
 * buffer to a javax.sound SourceDataLine. The constructor opens and starts the line. One of the
 * available-refresh methods then records how many bytes the line can take. A mixing pass adds each
 * eligible source into the ring at writePos and stores the byte count in pending. flushBuffer or
 * drainBuffer then writes those bytes out, zeroes them and moves writePos on, while the mixing
 * passes hold the mixer's lock and the list methods add or remove sources.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class SoundMixer2 {
	/**
	 * Ring offset where the next mix starts and the next write to the line begins, read as
	 * writePos * -802740451.
	 */
	int writePos;
	SourceDataLine line;
	/**
	 * Output ring of bufSize bytes; mixing adds into it, and flushing zeroes each written span so
	 * the next pass starts from silence.
	 */
	byte[] buffer;
	/**
	 * Holds the bytes of one output sample (sample bits / 8) while its current value is assembled.
	 */
	byte[] scratch;
	/**
	 * Bytes mixed by the last pass and not yet written to the line, read as pending * -672244229.
	 */
	int pending;
	List sources;
	/**
	 * Free space last reported by the line, read as available * 1014197001; it caps each mixing
	 * pass.
	 */
	int available;
	int channels;
	int sampleBits;
	float sampleRate;
	/**
	 * Set only once the line is open and the ring exists; the available-refresh methods do nothing
	 * while it is false.
	 */
	boolean open;
	final SoundMixer mixer;



	// Mixes every source into the output ring buffer, resampling sources whose rate differs from the line's.
	void renderSamples(byte tag) {
		try {
			synchronized (this) {
				int minCount = Integer.MAX_VALUE;
				// Bytes per output frame, sample bytes times channel count, e.g. 16 bits and 2
				// channels give 2 * 2 = 4.
				double frameSize = sampleBits * 255732543 / 8 * (channels * 237077841);
				boolean active = false;
				for (RingBuffer src : (List<RingBuffer>) sources) {
					// Source bytes counted as ready: its data length minus its remaining counter.
					int avail = src.data.length - src.remaining * -1477294499;
					if (src.ratio != sampleRate) {
						// Converts the source count to output bytes and rounds up to whole frames,
						// e.g. 1001 bytes at 11025 Hz into 22050 Hz gives 2002, and with 4-byte
						// frames ceil(500.5) * 4 = 2004.
						avail = (int) (frameSize * Math.ceil((int) (avail * (sampleRate / src.ratio)) / frameSize));
					}
					// Keeps this source's output-byte count for the eligibility test in the second
					// loop.
					src.readIndex = avail * 1788387513;
					// minCount ends as the smallest positive count, so the pass mixes no more than
					// the shortest ready source can supply; sources with nothing ready do not
					// lower it.
					if (avail > 0 && avail < minCount) {
						active = true;
						minCount = avail;
					}
				}
				// Also capped by the line's free space, so the later write stays within what the
				// line reported.
				if (minCount > available * 1014197001) {
					minCount = 1014197001 * available;
				}
				// With nothing ready or no room it returns and leaves pending untouched, so a
				// flush that reset pending writes nothing.
				if (0 == minCount || !active) {
					return;
				}
				int bytesPerFrame = sampleBits * 255732543 / 8;
				for (RingBuffer src : (List<RingBuffer>) sources) {
					// Sources holding fewer bytes than minCount, such as those with nothing ready,
					// are skipped this pass.
					if (src.readIndex * 95511945 >= minCount) {
						// Every source starts at writePos, so each one adds onto the sums left by
						// the sources mixed before it.
						int bufPos = writePos * -802740451;
						// Bytes per source sample, from its bit width divided by 8.
						int bytesConsumed = -1241033311 * src.bitCapacity / 8;
						double srcIndex = 0;
						int sampleOffset = 0;
						double dstRate = sampleRate;
						double srcRate = src.ratio;
						// Resampled reads are taken relative to the marker as it stood before this
						// pass; the marker itself moves only after the loop.
						int readAnchor = 921067565 * src.marker;
						int written = 0;
						// Runs until minCount bytes of source samples are counted; written grows
						// by the source sample size on each step.
						while (95511945 * src.readIndex > 0 && written < minCount) {
							short existing = 0;
							short mixed = 0;
							byte[] scratchBuf = scratch;
							// Assembles the sample already in the ring at bufPos, low byte first.
							for (int i = 0; i < scratchBuf.length; ++i) {
								scratchBuf[i] = buffer[i + bufPos];
								existing |= (scratchBuf[i] & 255) << i * 8;
							}
							if (src.ratio != sampleRate) {
								int k;
								byte[] sampleBuf = src.mask;
								// Source frame position for output step srcIndex, e.g. step 3 with
								// 11025 Hz into 22050 Hz gives 1.5, so frames 1 and 2 are read
								// with weight 0.5.
								float fracIdx = (float) (srcIndex / dstRate * srcRate);
								float floorIdx = (float) Math.floor(fracIdx);
								short lower = 0;
								short upper = 0;
								int floorInt = (int) Math.floor(fracIdx);
								int ceilInt = (int) Math.ceil(fracIdx);
								// Byte offset of slot sampleOffset in frame floorInt; a frame
								// spans capacity samples (read as capacity * -474860285) of
								// sampleBuf.length bytes each.
								int offsetLow = sampleOffset * sampleBuf.length + floorInt * (sampleBuf.length * (-474860285 * src.capacity));
								int offsetHigh = -474860285 * src.capacity * sampleBuf.length * ceilInt + sampleOffset * sampleBuf.length;
								int posLow = offsetLow + readAnchor;
								int posHigh = offsetHigh + readAnchor;
								// Wraps both positions into the source's data array, which is read
								// as a ring.
								posLow %= src.data.length;
								posHigh %= src.data.length;
								for (k = 0; k < sampleBuf.length; ++k) {
									sampleBuf[k] = src.data[posLow + k];
									lower |= (sampleBuf[k] & 255) << k * 8;
								}
								for (k = 0; k < sampleBuf.length; ++k) {
									sampleBuf[k] = src.data[k + posHigh];
									upper |= (sampleBuf[k] & 255) << k * 8;
								}
								// Fraction between the two frames; floor keeps it within 0 to 1,
								// and any other value stops the pass with an exception.
								float weight = fracIdx - floorIdx;
								if (weight < 0.0f || weight > 1.0f) {
									throw new RuntimeException("");
								}
								// Linear interpolation between the two neighbouring source samples
								mixed = (short) (int) (weight * (upper - lower) + lower);
								// sampleOffset wraps at capacity, and srcIndex advances only when
								// it wraps, so each slot of a source frame is used before the next
								// frame position.
								sampleOffset++;
								sampleOffset %= -474860285 * src.capacity;
								if (sampleOffset == 0) {
									srcIndex++;
								}
							} else {
								byte[] sampleBuf = src.mask;
								for (int k = 0; k < sampleBuf.length; ++k) {
									// Same rate: copies the sample straight from the marker,
									// advances the marker by one sample with wrap at the data
									// length, and adds the same amount to remaining.
									sampleBuf[k] = src.data[src.marker * 921067565 + k];
									mixed |= (sampleBuf[k] & 255) << k * 8;
								}
								src.marker += 1793257381 * bytesConsumed;
								src.marker = src.marker * 921067565 % src.data.length * 1793257381;
								src.remaining += bytesConsumed * 821083637;
							}
							// Sums and clamps to the 16-bit range, e.g. 30000 + 10000 = 40000
							// becomes 32767.
							int summed = existing + mixed;
							if (summed > Short.MAX_VALUE) {
								summed = Short.MAX_VALUE;
							}
							if (summed < Short.MIN_VALUE) {
								summed = Short.MIN_VALUE;
							}
							// Stores the low byte then the high byte, matching the little-endian
							// format the line was opened with.
							buffer[bufPos] = (byte) summed;
							buffer[bufPos + 1] = (byte) (summed >> 8);
							// Steps by the output sample size and wraps at the end of the ring.
							bufPos += bytesPerFrame;
							bufPos %= buffer.length;
							written += bytesConsumed;
						}
						if (src.ratio != sampleRate) {
							// A resampled source's marker moves once, by the source bytes that
							// match minCount output bytes rounded up to frames, e.g. 2000 output
							// bytes at a ratio of 0.5 with 4-byte frames give 1000.
							int srcInc = (int) (frameSize * Math.ceil(srcRate / dstRate * minCount / frameSize));
							src.marker += 1793257381 * srcInc;
							src.marker = 921067565 * src.marker % src.data.length * 1793257381;
							src.remaining += srcInc * 821083637;
						}
					}
				}
				// Records minCount as the bytes awaiting output; the flush and drain loops write
				// them and lower it.
				pending = minCount * 2053776691;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qu.d(" + ')');
		}
	}

	/**
	 * Copies the line's free-byte count into available; before the line has opened, or while it is
	 * null, the old value stays.
	 */
	void refreshAvailable(byte b) {
		try {
			if (!open) {
				return;
			}
			if (null != line) {
				available = line.available() * -1881173191;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qu.m(" + ')');
		}
	}

	/**
	 * ArrayList keeps duplicates, so a source added twice is mixed twice in each pass.
	 */
	void appendSource(RingBuffer src, int i) {
		try {
			sources.add(src);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qu.k(" + ')');
		}
	}

	/**
	 * Opens a line at sampleRate with a bufSize-byte line buffer and an equal-size ring; if no
	 * matching line exists or it cannot be opened, it returns early with open false and buffer
	 * still null.
	 */
	SoundMixer2(SoundMixer owner, float sampleRate, int bufSize) {
		try {
			mixer = owner;
			sampleBits = -101430288;
			channels = -507918494;
			// The source list exists before any early return, so the list methods work even on a
			// mixer whose line failed.
			sources = new ArrayList();
			if (open) {
				return;
			}
			this.sampleRate = sampleRate;
			// Sample sizes above 16 bits are rejected, as mixing stores two bytes per sample.
			if ((sampleBits * 255732543) > 16) {
				throw new RuntimeException("");
			}
			try {
				// Signed, little-endian PCM with the sample bits and channel count read from their
				// fields.
				AudioFormat format = new AudioFormat(this.sampleRate, sampleBits * 255732543, channels * 237077841, true, false);
				try {
					DataLine.Info info = new DataLine.Info(SourceDataLine.class, format, bufSize);
					this.line = (SourceDataLine) AudioSystem.getLine(info);
				} catch (IllegalArgumentException e) {
					return;
				}
				// The line is opened and started before the ring is made; open is set last so the
				// guarded methods see a fully built mixer.
				this.line.open(format, bufSize);
				this.line.start();
			} catch (LineUnavailableException e) {
				return;
			}
			this.buffer = new byte[bufSize];
			this.scratch = new byte[sampleBits * 255732543 / 8];
			this.writePos = 0;
			this.open = true;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qu.<init>(" + ')');
		}
	}

	/**
	 * Same as refreshAvailable, without the exception wrapper.
	 */
	void syncAvailable() {
		if (!open) {
			return;
		}
		if (null != this.line) {
			available = this.line.available() * -1881173191;
		}
	}

	/**
	 * Runs one mixing pass, then writes the pending bytes to the line in chunks that stop at the
	 * end of the ring.
	 */
	void flushBuffer(int i) {
		try {
			pending = 0;
			renderSamples((byte) 3);
			while (pending * -672244229 > 0) {
				int len = -672244229 * pending;
				// Cuts the chunk at the ring end, e.g. a 4096-byte ring with writePos 4000 and 200
				// pending writes 96 bytes, wraps writePos to 0, then writes the other 104.
				if (-802740451 * writePos + len >= buffer.length) {
					len = buffer.length - -802740451 * writePos;
				}
				// SourceDataLine.write blocks until the whole chunk has been written.
				line.write(buffer, writePos * -802740451, len);
				// Zeroes the written bytes, since mixing adds onto whatever the ring already
				// holds.
				for (int j = 0; j < len; ++j) {
					buffer[j + -802740451 * writePos] = 0;
				}
				writePos += 617141045 * len;
				writePos = 617141045 * (writePos * -802740451 % buffer.length);
				pending -= 2053776691 * len;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qu.f(" + ')');
		}
	}

	void pollAvailable() {
		if (!open) {
			return;
		}
		if (null != this.line) {
			available = this.line.available() * -1881173191;
		}
	}

	void checkAvailable() {
		if (!open) {
			return;
		}
		if (null != this.line) {
			available = this.line.available() * -1881173191;
		}
	}

	void queryAvailable() {
		if (!open) {
			return;
		}
		if (null != this.line) {
			available = this.line.available() * -1881173191;
		}
	}

	/**
	 * List.remove drops only the first matching entry, so a source added twice stays in once.
	 */
	void discardSource(RingBuffer src, byte b) {
		try {
			sources.remove(src);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qu.x(" + ')');
		}
	}

	/**
	 * Same flush as flushBuffer without the exception wrapper; it needs the line and ring from a
	 * successful constructor.
	 */
	void drainBuffer() {
		pending = 0;
		renderSamples((byte) 3);
		while (pending * -672244229 > 0) {
			int len = -672244229 * pending;
			if (-802740451 * writePos + len >= buffer.length) {
				len = buffer.length - -802740451 * writePos;
			}
			line.write(buffer, writePos * -802740451, len);
			for (int j = 0; j < len; ++j) {
				buffer[j + -802740451 * writePos] = 0;
			}
			writePos += 617141045 * len;
			writePos = 617141045 * (writePos * -802740451 % buffer.length);
			pending -= 2053776691 * len;
		}
	}

	/**
	 * The same mixing pass as renderSamples, holding the mixer's lock for the whole pass.
	 */
	void mixSources() {
		synchronized (this) {
			int mixerPosition = Integer.MAX_VALUE;
			double frameSize = sampleBits * 255732543 / 8 * (channels * 237077841);
			boolean activeSources = false;
			for (RingBuffer src : (List<RingBuffer>) sources) {
				int avail = src.data.length - src.remaining * -1477294499;
				if (src.ratio != sampleRate) {
					avail = (int) (frameSize * Math.ceil((int) (avail * (sampleRate / src.ratio)) / frameSize));
				}
				src.readIndex = avail * 1788387513;
				if (avail > 0 && avail < mixerPosition) {
					activeSources = true;
					mixerPosition = avail;
				}
			}
			if (mixerPosition > available * 1014197001) {
				mixerPosition = 1014197001 * available;
			}
			if (0 == mixerPosition || !activeSources) {
				return;
			}
			int frameSizeBytes = sampleBits * 255732543 / 8;
			for (RingBuffer src : (List<RingBuffer>) sources) {
				if (src.readIndex * 95511945 >= mixerPosition) {
					int totalBytesAdded = writePos * -802740451;
					int srcAvail = -1241033311 * src.bitCapacity / 8;
					double srcIndex = 0;
					int fracClose = 0;
					double mixerSR = sampleRate;
					double sampleSR = src.ratio;
					int samplePositionBuf = 921067565 * src.marker;
					int mixerBufPosition = 0;
					// mixerBufPosition counts source-sample bytes against mixerPosition, while
					// totalBytesAdded is the ring offset being written.
					while (95511945 * src.readIndex > 0 && mixerBufPosition < mixerPosition) {
						short loadedChannelData = 0;
						short srcAddVal = 0;
						byte[] scratchBuf = scratch;
						for (int i = 0; i < scratchBuf.length; ++i) {
							scratchBuf[i] = buffer[i + totalBytesAdded];
							loadedChannelData |= (scratchBuf[i] & 255) << i * 8;
						}
						if (src.ratio != sampleRate) {
							int l;
							byte[] sampleBuf = src.mask;
							float absMixerPosition = (float) (srcIndex / mixerSR * sampleSR);
							float floorMixerPosition = (float) Math.floor(absMixerPosition);
							short lower = 0;
							short upper = 0;
							int floorInt = (int) Math.floor(absMixerPosition);
							int ceilInt = (int) Math.ceil(absMixerPosition);
							int offsetLow = fracClose * sampleBuf.length + floorInt * (sampleBuf.length * (-474860285 * src.capacity));
							int offsetHigh = -474860285 * src.capacity * sampleBuf.length * ceilInt + fracClose * sampleBuf.length;
							int posLow = offsetLow + samplePositionBuf;
							int posHigh = offsetHigh + samplePositionBuf;
							int wrappedLow = posLow % src.data.length;
							int wrappedHigh = posHigh % src.data.length;
							for (l = 0; l < sampleBuf.length; ++l) {
								sampleBuf[l] = src.data[wrappedLow + l];
								lower |= (sampleBuf[l] & 255) << l * 8;
							}
							for (l = 0; l < sampleBuf.length; ++l) {
								sampleBuf[l] = src.data[l + wrappedHigh];
								upper |= (sampleBuf[l] & 255) << l * 8;
							}
							float fracMixerPosition = absMixerPosition - floorMixerPosition;
							if (fracMixerPosition < 0.0f || fracMixerPosition > 1.0f) {
								throw new RuntimeException("");
							}
							srcAddVal = (short) (int) (fracMixerPosition * (upper - lower) + lower);
							fracClose += 1;
							fracClose %= -474860285 * src.capacity;
							if (fracClose == 0) {
								srcIndex += 1;
							}
						} else {
							byte[] sampleBuf = src.mask;
							for (int i = 0; i < sampleBuf.length; ++i) {
								sampleBuf[i] = src.data[src.marker * 921067565 + i];
								srcAddVal |= (sampleBuf[i] & 255) << i * 8;
							}
							src.marker += 1793257381 * srcAvail;
							src.marker = src.marker * 921067565 % src.data.length * 1793257381;
							src.remaining += srcAvail * 821083637;
						}
						int finalVal = srcAddVal + loadedChannelData;
						if (finalVal > Short.MAX_VALUE) {
							finalVal = Short.MAX_VALUE;
						}
						if (finalVal < Short.MIN_VALUE) {
							finalVal = Short.MIN_VALUE;
						}
						buffer[totalBytesAdded] = (byte) finalVal;
						buffer[totalBytesAdded + 1] = (byte) (finalVal >> 8);
						totalBytesAdded += frameSizeBytes;
						totalBytesAdded %= buffer.length;
						mixerBufPosition += srcAvail;
					}
					if (src.ratio != sampleRate) {
						int srcPosChange = (int) (frameSize * Math.ceil(sampleSR / mixerSR * mixerPosition / frameSize));
						src.marker += 1793257381 * srcPosChange;
						src.marker = 921067565 * src.marker % src.data.length * 1793257381;
						src.remaining += srcPosChange * 821083637;
					}
				}
			}
			pending = mixerPosition * 2053776691;
		}
	}

	/**
	 * Another copy of the renderSamples pass under the mixer's lock.
	 */
	void mixSourcesSync() {
		synchronized (this) {
			int mixerPosition = Integer.MAX_VALUE;
			double frameSize = sampleBits * 255732543 / 8 * (channels * 237077841);
			boolean activeSources = false;
			for (RingBuffer src : (List<RingBuffer>) sources) {
				int avail = src.data.length - src.remaining * -1477294499;
				if (src.ratio != sampleRate) {
					avail = (int) (frameSize * Math.ceil((int) (avail * (sampleRate / src.ratio)) / frameSize));
				}
				src.readIndex = avail * 1788387513;
				if (avail > 0 && avail < mixerPosition) {
					activeSources = true;
					mixerPosition = avail;
				}
			}
			if (mixerPosition > available * 1014197001) {
				mixerPosition = 1014197001 * available;
			}
			if (0 == mixerPosition || !activeSources) {
				return;
			}
			int frameSizeBytes = sampleBits * 255732543 / 8;
			for (RingBuffer src : (List<RingBuffer>) sources) {
				if (src.readIndex * 95511945 >= mixerPosition) {
					int totalBytesAdded = writePos * -802740451;
					int srcAvail = -1241033311 * src.bitCapacity / 8;
					double srcIndex = 0;
					int fracClose = 0;
					double mixerSR = sampleRate;
					double sampleSR = src.ratio;
					int samplePositionBuf = 921067565 * src.marker;
					int mixerBufPosition = 0;
					while (95511945 * src.readIndex > 0 && mixerBufPosition < mixerPosition) {
						short loadedChannelData = 0;
						short srcAddVal = 0;
						byte[] scratchBuf = scratch;
						for (int i = 0; i < scratchBuf.length; ++i) {
							scratchBuf[i] = buffer[i + totalBytesAdded];
							loadedChannelData |= (scratchBuf[i] & 255) << i * 8;
						}
						if (src.ratio != sampleRate) {
							int l;
							byte[] sampleBuf = src.mask;
							float absMixerPosition = (float) (srcIndex / mixerSR * sampleSR);
							float floorMixerPosition = (float) Math.floor(absMixerPosition);
							short lower = 0;
							short upper = 0;
							int floorInt = (int) Math.floor(absMixerPosition);
							int ceilInt = (int) Math.ceil(absMixerPosition);
							int offsetLow = fracClose * sampleBuf.length + floorInt * (sampleBuf.length * (-474860285 * src.capacity));
							int offsetHigh = -474860285 * src.capacity * sampleBuf.length * ceilInt + fracClose * sampleBuf.length;
							int posLow = offsetLow + samplePositionBuf;
							int posHigh = offsetHigh + samplePositionBuf;
							int wrappedLow = posLow % src.data.length;
							int wrappedHigh = posHigh % src.data.length;
							for (l = 0; l < sampleBuf.length; ++l) {
								sampleBuf[l] = src.data[wrappedLow + l];
								lower |= (sampleBuf[l] & 255) << l * 8;
							}
							for (l = 0; l < sampleBuf.length; ++l) {
								sampleBuf[l] = src.data[l + wrappedHigh];
								upper |= (sampleBuf[l] & 255) << l * 8;
							}
							float fracMixerPosition = absMixerPosition - floorMixerPosition;
							if (fracMixerPosition < 0.0f || fracMixerPosition > 1.0f) {
								throw new RuntimeException("");
							}
							srcAddVal = (short) (int) (fracMixerPosition * (upper - lower) + lower);
							fracClose += 1;
							fracClose %= -474860285 * src.capacity;
							if (fracClose == 0) {
								srcIndex += 1;
							}
						} else {
							byte[] sampleBuf = src.mask;
							for (int i = 0; i < sampleBuf.length; ++i) {
								sampleBuf[i] = src.data[src.marker * 921067565 + i];
								srcAddVal |= (sampleBuf[i] & 255) << i * 8;
							}
							src.marker += 1793257381 * srcAvail;
							src.marker = src.marker * 921067565 % src.data.length * 1793257381;
							src.remaining += srcAvail * 821083637;
						}
						int finalVal = srcAddVal + loadedChannelData;
						if (finalVal > Short.MAX_VALUE) {
							finalVal = Short.MAX_VALUE;
						}
						if (finalVal < Short.MIN_VALUE) {
							finalVal = Short.MIN_VALUE;
						}
						buffer[totalBytesAdded] = (byte) finalVal;
						buffer[totalBytesAdded + 1] = (byte) (finalVal >> 8);
						totalBytesAdded += frameSizeBytes;
						totalBytesAdded %= buffer.length;
						mixerBufPosition += srcAvail;
					}
					if (src.ratio != sampleRate) {
						int srcPosChange = (int) (frameSize * Math.ceil(sampleSR / mixerSR * mixerPosition / frameSize));
						src.marker += 1793257381 * srcPosChange;
						src.marker = 921067565 * src.marker % src.data.length * 1793257381;
						src.remaining += srcPosChange * 821083637;
					}
				}
			}
			pending = mixerPosition * 2053776691;
		}
	}

	/**
	 * Same as appendSource; the list method only, with no wrapper.
	 */
	void addSource(RingBuffer src) {
		sources.add(src);
	}

	void insertSource(RingBuffer src) {
		sources.add(src);
	}

	/**
	 * Same as discardSource, removing the first matching entry only.
	 */
	void removeSource(RingBuffer src) {
		sources.remove(src);
	}

	void detachSource(RingBuffer src) {
		sources.remove(src);
	}

	void unlinkSource(RingBuffer src) {
		sources.remove(src);
	}

	/**
	 * Pops an int id, looks up its entity, drops its children and siblings links and passes it to
	 * ItemWarning.markRegionLoaded.
	 */
	static final void clearWidgetFields(ScriptState stack, int i) {
		try {
			// The size field moves by a fixed step, and its new value, read through the
			// multiplier, indexes the popped slot.
			int id = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			EntityState entity = ParamUtil.lookupEntry(id, 69780508);
			entity.children = null;
			entity.siblings = null;
			ItemWarning.markRegionLoaded(entity, (byte) 50);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qu.bq(" + ')');
		}
	}

	/**
	 * Pops an int and queues a SEND_INT packet carrying it on the server connection, built with
	 * that connection's cipher.
	 */
	static final void sendStackedCommand(ScriptState stack, byte unused) {
		try {
			int i = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			SpriteBatch buf = Mode2.createScriptBuffer(PacketType.SEND_INT, client.serverConnection.cipher, (byte) -65);
			buf.buffer.writeInt(i, -1552466963);
			client.serverConnection.enqueue(buf, 514902777);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qu.tr(" + ')');
		}
	}

	static final void shiftStackRight28(ScriptState st, byte unused) {
		try {
			int i = st.intStack[(st.intStackSize -= 1418279309) * -1503809211];
			// Writes back into the slot just popped, since += undoes the earlier -=; >> keeps the
			// sign, so 0x70000000 gives 7 and -1 gives -1.
			st.intStack[(st.intStackSize += 1418279309) * -1503809211 - 1] = i >> 28;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qu.uh(" + ')');
		}
	}

	/**
	 * Hands the request to CameraUtil.addToQueue.
	 */
	public static void handleRequest(ViewportSync request, byte stateFlag) {
		try {
			CameraUtil.addToQueue(request, -1305152430);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qu.m(" + ')');
		}
	}

}
