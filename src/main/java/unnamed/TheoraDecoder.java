/*
 * Decodes a Theora video stream packet by packet and exposes the latest frame as a cached sprite.
 * submitPacket and decodeHeader share one flow. Until setupInfo reports the headers complete,
 * packets go to header parsing. Then a DecoderContext, GranulePos and Frame are created, the held
 * post-processing level is applied, and each later packet is decoded, timed into frameTime and
 * drawn into the frame when allowed. imageDirty links decoding to convertFrame, which builds a new
 * sprite only after a fresh frame. The teardown overrides all tear down the native objects in the
 * same order.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.theora.DecoderContext;
import jagtheora.theora.Frame;
import jagtheora.theora.GranulePos;
import jagtheora.theora.SetupInfo;
import jagtheora.theora.TheoraComment;
import jagtheora.theora.TheoraInfo;

public class TheoraDecoder extends OggPacketProcessor {

	final SetupInfo setupInfo;

	/**
	 * Header decoding rejects frames taller than this or wider than MAX_FRAME_WIDTH; the checks
	 * use the same values written inline.
	 */
	final static int MAX_FRAME_HEIGHT = 1024;

	final static int MAX_FRAME_WIDTH = 2048;

	final TheoraInfo info;

	final TheoraComment comment;

	/**
	 * Null until the headers are complete, and nulled again by each teardown method.
	 */
	DecoderContext decoder;

	GranulePos granulePos;

	/**
	 * Time of the most recent data packet, taken from granulePos. It is updated even for packets
	 * skipped while waiting for a keyframe.
	 */
	double frameTime;

	Frame frame;

	// Integer fields are stored scaled by a constant and unscaled on every read.
	long timestamp;

	/**
	 * Before the headers are complete this only holds the requested level. Afterwards it holds the
	 * level clamped to the decoder's range.
	 */
	int postProcessLevel;

	/**
	 * When set, only keyframe packets are decoded into the frame; other packets still advance
	 * frameTime.
	 */
	boolean keyframesOnly;

	/**
	 * Filled from the decoder when the headers finish; it stays zero before then.
	 */
	int maxPostProcessLevel;

	/**
	 * getPosition, getPresentationTime, getGranuleTime and getTimeSeconds all return frameTime,
	 * which is 0.0 until a data packet is decoded.
	 */
	double getPosition() {
		return frameTime;
	}

	double getPresentationTime() {
		return frameTime;
	}

	/**
	 * Returns null until the headers are complete, because frame is created only then.
	 */
	public Object convertFrame(PixelDataFactory factory) {
		if (frame == null) {
			return null;
		}
		// The cached sprite is reused until a decode sets imageDirty, so repeated calls between
		// frames return the same object.
		if (!imageDirty && cachedImage != null) {
			return cachedImage;
		}
		// The sprite is built from the frame's pixel array starting at offset 0, and the dirty
		// flag is cleared so the next call hits the cache.
		cachedImage = factory.createSprite(frame.pixels, 0, frame.m * -969623205, -969623205 * frame.m, 201664501 * frame.f, false, 215080393);
		imageDirty = false;
		return cachedImage;
	}

	/**
	 * For example, 30000 over 1001 gives about 29.97. Before the headers are complete, or when
	 * info.m() is true, it returns 0.
	 */
	float getFrameRate() {
		if (headerDecoded && !info.m()) {
			return (float) info.fpsNumerator / (float) info.fpsDenominator;
		}
		return 0.0F;
	}

	double getGranuleTime() {
		return frameTime;
	}

	@Override
	void reset() {
		if (null != frame) {
			frame.f();
		}
		if (null != decoder) {
			decoder.f();
			decoder = null;
		}
		if (granulePos != null) {
			granulePos.f();
			granulePos = null;
		}
		info.f();
		comment.f();
		setupInfo.f();
	}

	@Override
	void finish() {
		if (null != frame) {
			frame.f();
		}
		if (null != decoder) {
			decoder.f();
			decoder = null;
		}
		if (granulePos != null) {
			granulePos.f();
			granulePos = null;
		}
		info.f();
		comment.f();
		setupInfo.f();
	}

	@Override
	void close() {
		if (null != frame) {
			frame.f();
		}
		if (null != decoder) {
			decoder.f();
			decoder = null;
		}
		if (granulePos != null) {
			granulePos.f();
			granulePos = null;
		}
		info.f();
		comment.f();
		setupInfo.f();
	}

	@Override
	void flush() {
		if (null != frame) {
			frame.f();
		}
		if (null != decoder) {
			decoder.f();
			decoder = null;
		}
		if (granulePos != null) {
			granulePos.f();
			granulePos = null;
		}
		info.f();
		comment.f();
		setupInfo.f();
	}

	/**
	 * Before the headers are complete the request is only stored; it is applied once the decoder
	 * exists. With a maximum of 6, a request of 10 is lowered to 6 and -2 becomes 0.
	 */
	void setPostProcessLevel(int level) {
		postProcessLevel = level * 893692697;
		if (headerDecoded) {
			// Compares the unscaled request with the unscaled maximum and clamps above before
			// below.
			if (postProcessLevel * -835616471 > -893745953 * maxPostProcessLevel) {
				postProcessLevel = maxPostProcessLevel * -650907961;
			}
			if (postProcessLevel * -835616471 < 0) {
				postProcessLevel = 0;
			}
			// The decoder always receives the unscaled, clamped level.
			decoder.setPostProcessingLevel(-835616471 * postProcessLevel);
		}
	}

	@Override
	void initialize() {
		if (null != frame) {
			frame.f();
		}
		if (null != decoder) {
			decoder.f();
			decoder = null;
		}
		if (granulePos != null) {
			granulePos.f();
			granulePos = null;
		}
		info.f();
		comment.f();
		setupInfo.f();
	}

	/**
	 * The three header objects are created once and kept for the decoder's lifetime. The decoding
	 * objects wait until the headers are parsed.
	 */
	TheoraDecoder(OggStreamState oggStreamState) {
		super(oggStreamState);
		try {
			setupInfo = new SetupInfo();
			info = new TheoraInfo();
			comment = new TheoraComment();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("amh.<init>(").append(')').toString());
		}
	}

	float getFrameRateF() {
		if (headerDecoded && !info.m()) {
			return (float) info.fpsNumerator / (float) info.fpsDenominator;
		}
		return 0.0F;
	}

	/**
	 * Same clamping and apply as setPostProcessLevel, with exceptions wrapped; decodeHeader and
	 * submitPacket call it to apply the held level.
	 */
	void applyPostProcessLevel(int level, int check) {
		try {
			postProcessLevel = level * 893692697;
			if (headerDecoded) {
				if (postProcessLevel * -835616471 > -893745953 * maxPostProcessLevel) {
					postProcessLevel = maxPostProcessLevel * -650907961;
				}
				if (postProcessLevel * -835616471 < 0) {
					postProcessLevel = 0;
				}
				decoder.setPostProcessingLevel(-835616471 * postProcessLevel);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("amh.i(").append(')').toString());
		}
	}

	/**
	 * Same frame-rate rule as getFrameRate, with exceptions wrapped.
	 */
	float getFrameRateChecked(short i) {
		try {
			if (headerDecoded && !info.m()) {
				return (float) info.fpsNumerator / (float) info.fpsDenominator;
			}
			return 0.0F;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("amh.p(").append(')').toString());
		}
	}

	double getTimeSeconds(int i) {
		try {
			return frameTime;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("amh.s(").append(')').toString());
		}
	}

	boolean isHeaderDecodedChecked(byte i) {
		try {
			return headerDecoded;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("amh.u(").append(')').toString());
		}
	}

	/**
	 * While true, data packets are timed but not decoded; the first keyframe clears it.
	 */
	boolean awaitingKeyframe;

	/**
	 * Returns the monotonic time of the last data packet, multiplied back from its stored form.
	 */
	long getTimestampValue(byte i) {
		try {
			return 8221673455040201193L * timestamp;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("amh.z(").append(')').toString());
		}
	}

	@Override
	void skipGranule(short i) {
		try {
			if (null != frame) {
				frame.f();
			}
			if (null != decoder) {
				decoder.f();
				decoder = null;
			}
			if (granulePos != null) {
				granulePos.f();
				granulePos = null;
			}
			info.f();
			comment.f();
			setupInfo.f();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("amh.d(").append(')').toString());
		}
	}

	@Override
	void decodeHeader(OggPacket oggPacket) {
		if (!headerDecoded) {
			// A result of 0 marks the headers complete. A positive result changes nothing, so the
			// next packet comes back here. A negative result is an error.
			int i = setupInfo.decodeHeader(info, comment, oggPacket);
			if (0 == i) {
				headerDecoded = true;
				// The limit is checked before any decoding object is allocated.
				if (info.frameWidth > 2048 || info.frameHeight > 1024) {
					throw new IllegalStateException();
				}
				decoder = new DecoderContext(info, setupInfo);
				granulePos = new GranulePos();
				frame = new Frame(info.frameWidth, info.frameHeight);
				// The level held since before the headers can only be clamped now that the maximum
				// is known.
				maxPostProcessLevel = decoder.getMaxPostProcessingLevel() * 1826764575;
				applyPostProcessLevel(postProcessLevel * -835616471, 990809009);
			} else if (i < 0) {
				// The negative result code is the exception message.
				throw new IllegalStateException(new StringBuilder().append("").append(i).toString());
			}
		} else {
			// Records when this data packet arrived, stored scaled like the other integer fields.
			timestamp = MonotonicClock.nextMonotonicTime((byte) -122) * -4733536351172237735L;
			int i = decoder.decodePacketIn(oggPacket, granulePos);
			if (i < 0) {
				throw new IllegalStateException(new StringBuilder().append("").append(i).toString());
			}
			// granulePos is filled by decodePacketIn, so frameTime reflects this packet even when
			// the frame is not decoded below.
			decoder.granuleFrame(granulePos);
			frameTime = decoder.granuleTime(granulePos);
			// Non-keyframes return early here without touching the frame or imageDirty.
			if (awaitingKeyframe) {
				if ((oggPacket.isKeyFrame() == 1 ? 1 : 0) == 0) {
					return;
				}
				awaitingKeyframe = false;
			}
			// With keyframesOnly clear every packet is drawn; with it set only keyframes are.
			if (!keyframesOnly || (oggPacket.isKeyFrame() == 1)) {
				if (decoder.decodeFrame(frame) != 0) {
					throw new IllegalStateException(new StringBuilder().append("").append(i).toString());
				}
				// Marks the cached sprite stale so the next convertFrame call rebuilds it.
				imageDirty = true;
			}
		}
	}

	/**
	 * Same cache logic as convertFrame, with exceptions wrapped.
	 */
	public Object convertFrameChecked(PixelDataFactory pixeldatafactory,
			int i) {
		try {
			if (frame == null) {
				return null;
			}
			if (!imageDirty && cachedImage != null) {
				return cachedImage;
			}
			cachedImage = pixeldatafactory.createSprite(frame.pixels, 0, frame.m * -969623205, -969623205 * frame.m, 201664501 * frame.f, false,
					286627209);
			imageDirty = false;
			return cachedImage;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("amh.y(").append(')').toString());
		}
	}

	float getFrameRateFloat() {
		if (headerDecoded && !info.m()) {
			return (float) info.fpsNumerator / (float) info.fpsDenominator;
		}
		return 0.0F;
	}

	@Override
	void submitPacket(OggPacket oggPacket, int i) {
		try {
			if (!headerDecoded) {
				int headerResult = setupInfo.decodeHeader(info, comment, oggPacket);
				if (0 == headerResult) {
					headerDecoded = true;
					if (info.frameWidth > 2048 || info.frameHeight > 1024) {
						throw new IllegalStateException();
					}
					decoder = new DecoderContext(info, setupInfo);
					granulePos = new GranulePos();
					frame = new Frame(info.frameWidth, info.frameHeight);
					maxPostProcessLevel = decoder.getMaxPostProcessingLevel()
							* 1826764575;
					applyPostProcessLevel(postProcessLevel * -835616471,
							2019568770);
				} else if (headerResult < 0) {
					throw new IllegalStateException(
							new StringBuilder().append("").append(headerResult)
									.toString());
				}
			} else {
				timestamp = MonotonicClock.nextMonotonicTime((byte) -20)
						* -4733536351172237735L;
				int packetResult = decoder.decodePacketIn(oggPacket, granulePos);
				if (packetResult < 0) {
					throw new IllegalStateException(
							new StringBuilder().append("").append(packetResult)
									.toString());
				}
				decoder.granuleFrame(granulePos);
				frameTime = decoder.granuleTime(granulePos);
				if (awaitingKeyframe) {
					if ((oggPacket.isKeyFrame() == 1 ? 1 : 0) == 0) {
						return;
					}
					awaitingKeyframe = false;
				}
				if (!keyframesOnly || (oggPacket.isKeyFrame() == 1)) {
					if (decoder.decodeFrame(frame) != 0) {
						throw new IllegalStateException(
								new StringBuilder().append("").append(packetResult)
										.toString());
					}
					imageDirty = true;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("amh.f(").append(')').toString());
		}
	}

	/**
	 * isInitialized, isStarted and isHeaderDecodedChecked all report whether the headers are
	 * complete.
	 */
	boolean isInitialized() {
		return headerDecoded;
	}

	/**
	 * Last sprite built from frame; returned until imageDirty is set again.
	 */
	Object cachedImage;

	boolean imageDirty;

	/**
	 * Set once setupInfo reports the headers complete; from then on packets take the data path.
	 */
	boolean headerDecoded;

	boolean isStarted() {
		return headerDecoded;
	}

}
