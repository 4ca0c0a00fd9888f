/*
 * Demultiplexes an Ogg byte stream into per-stream processors and paces their decoding. A subclass
 * supplies raw bytes through fillBuffer; they go into syncState, which yields whole pages, and
 * each page is routed by serial number to a processor kept in the streams table. The first page of
 * each logical stream picks its processor: the first Theora stream becomes the video track, the
 * first Vorbis stream the audio track, a stream named kate a subtitle track, and anything else an
 * OtherStream. The decode loops then feed packets out, stepping video against the audio clock when
 * audio exists and against the monotonic clock otherwise. Closing releases every stream state and
 * the shared packet, page and sync objects once, after which the readers throw.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggPage;
import jagtheora.ogg.OggStreamState;
import jagtheora.ogg.OggSyncState;

import java.io.IOException;

public abstract class OggMediaDecoder {

	/**
	 * Returns the processor owning the next complete page, or null when no page can be had now. It
	 * loops on pageOut, topping up syncState from fillBuffer until a page is ready. A
	 * beginning-of-stream page creates and registers a new processor. Any other page is matched to
	 * its processor by serial number and paged into that processor's stream state. The packets
	 * stay queued there for the caller to pull.
	 */
	OggPacketProcessor readStreamHeaderAt(int var1) throws IOException {
		try {
			if(this.closed) {
				throw new IllegalStateException();
			} else if(this.endOfStream) {
				return null;
			} else {
				// pageOut gives a value of zero or less while the sync buffer holds no complete
				// page, so another read is needed before a page can be returned.
				while(this.syncState.pageOut(this.page) <= 0) {
					int var2 = this.fillBuffer(this.buffer, (short) 1346);
					// A count of -1 marks the input as exhausted, and every later call returns
					// null at once through the endOfStream check.
					if(var2 == -1) {
						this.endOfStream = true;
						return null;
					}

					// A zero count means no bytes are ready yet. It returns null but leaves
					// endOfStream false, so a later call reads again.
					if(0 == var2) {
						return null;
					}

					// If the sync state refuses the bytes, the stream can't be parsed any further,
					// so this fails hard.
					if(!this.syncState.write(this.buffer, var2)) {
						throw new RuntimeException("");
					}
				}

				int var3 = this.page.getSerialNumber();
				OggPacketProcessor var4;
				// A beginning-of-stream page opens a new logical stream. Its first packet
				// identifies the codec.
				if(this.page.isBOS()) {
					OggStreamState var5 = new OggStreamState(var3);
					if(!var5.pageIn(this.page)) {
						throw new IllegalStateException();
					} else if(var5.packetPeek(this.packet) != 1) {
						throw new IllegalStateException();
					} else {
						Object var6;
						String var11;
						// Only the first Theora and the first Vorbis stream fill the video and
						// audio slots. A second Theora stream falls through to the name check
						// below and ends up as an OtherStream.
						if(this.theoraStream == null && this.packet.isTheora()) {
							this.theoraStream = new TheoraDecoder(var5);
							var6 = this.theoraStream;
						} else if(null == this.vorbisStream && this.packet.isVorbis()) {
							this.vorbisStream = new VorbisAudioDecoder(var5);
							var6 = this.vorbisStream;
						} else {
							// read the codec name that follows the header type byte
							byte[] var7 = this.packet.getData();
							StringBuilder var8 = new StringBuilder();

							// Index 0 is skipped, per the comment above, and the name ends at the
							// first character that is not a letter or digit. For example, bytes
							// for a type byte followed by k, a, t, e and then a zero stop after
							// four characters and give "kate".
							for(int var9 = 1; var9 < var7.length; ++var9) {
								char var10 = (char) var7[var9];
								if(!Character.isLetterOrDigit(var10)) {
									break;
								}

								var8.append(var10);
							}

							var11 = var8.toString();
							if(var11.equals("kate")) {
								var6 = new SubtitleDecoder(var5);
							} else {
								var6 = new OtherStream(var5);
							}
						}

						// Registering under the serial number lets later pages of this stream find
						// the same processor in the else branch.
						this.streams.put((LinkedNode) var6, var3);
						var4 = (OggPacketProcessor) var6;
						return var4;
					}
				} else {
					// A continuation page is routed by serial number to the processor registered
					// when its stream began.
					var4 = (OggPacketProcessor) this.streams.removeKeyed(var3);
					if(!var4.streamState.pageIn(this.page)) {
						throw new IllegalStateException();
					} else {
						return var4;
					}
				}
			}
		} catch(RuntimeException var12) {
			throw ExceptionWrapper.wrapException(var12, "qz.f(" + ')');
		}
	}

	/**
	 * Same page reading and routing as readStreamHeaderAt, except that a RuntimeException
	 * propagates without being wrapped.
	 */
	OggPacketProcessor readStreamHeader() throws IOException {
		if(this.closed) {
			throw new IllegalStateException();
		} else if(this.endOfStream) {
			return null;
		} else {
			while(this.syncState.pageOut(this.page) <= 0) {
				int var1 = this.fillBuffer(this.buffer, (short) 2857);
				if(var1 == -1) {
					this.endOfStream = true;
					return null;
				}

				if(0 == var1) {
					return null;
				}

				if(!this.syncState.write(this.buffer, var1)) {
					throw new RuntimeException("");
				}
			}

			int var2 = this.page.getSerialNumber();
			OggPacketProcessor var3;
			if(this.page.isBOS()) {
				OggStreamState var4 = new OggStreamState(var2);
				if(!var4.pageIn(this.page)) {
					throw new IllegalStateException();
				} else if(var4.packetPeek(this.packet) != 1) {
					throw new IllegalStateException();
				} else {
					Object var5;
					String var10;
					if(this.theoraStream == null && this.packet.isTheora()) {
						this.theoraStream = new TheoraDecoder(var4);
						var5 = this.theoraStream;
					} else if(null == this.vorbisStream && this.packet.isVorbis()) {
						this.vorbisStream = new VorbisAudioDecoder(var4);
						var5 = this.vorbisStream;
					} else {
						// read the codec name that follows the header type byte
						byte[] var6 = this.packet.getData();
						StringBuilder var7 = new StringBuilder();

						for(int var8 = 1; var8 < var6.length; ++var8) {
							char var9 = (char) var6[var8];
							if(!Character.isLetterOrDigit(var9)) {
								break;
							}

							var7.append(var9);
						}

						var10 = var7.toString();
						if(var10.equals("kate")) {
							var5 = new SubtitleDecoder(var4);
						} else {
							var5 = new OtherStream(var4);
						}
					}

					this.streams.put((LinkedNode) var5, var2);
					var3 = (OggPacketProcessor) var5;
					return var3;
				}
			} else {
				var3 = (OggPacketProcessor) this.streams.removeKeyed(var2);
				if(!var3.streamState.pageIn(this.page)) {
					throw new IllegalStateException();
				} else {
					return var3;
				}
			}
		}
	}

	/**
	 * Pumps pages until the audio buffer is full, video has advanced, input runs dry or the
	 * decoder closes. pendingPage stays true whenever the loop leaves mid-page. The next call then
	 * re-fetches the processor for the page already held in this.page instead of reading a new
	 * page, so no page is lost.
	 */
	public void decodeLoop() throws IOException {
		if(this.audioPaused) {
			return;
		}
		while(!this.closed) {
			OggPacketProcessor var1;
			if(!this.pendingPage) {
				// A fresh page is read only when the previous one was fully handled.
				var1 = this.readStreamHeaderAt(-1740879520);
				if(null == var1) {
					if(this.endOfStream) {
						this.drainTheoraStreams(-370679306);
					}
					break;
				}

				if(var1 == null) {
					throw new IllegalStateException();
				}
				this.pendingPage = true;
			} else {
				// Resuming a page left unfinished by an earlier return or break; its processor is
				// looked up by that page's serial number.
				var1 = (OggPacketProcessor) this.streams.removeKeyed(this.page.getSerialNumber());
			}

			// For an audio page, each Vorbis packet is decoded, due subtitles are delivered, and
			// then up to 10 video frames are stepped while canStepFrame allows.
			if(var1 == this.vorbisStream) {
				// At 50 or more buffered audio items, the loop stops before touching this page, so
				// it stays pending for a later call.
				if(this.vorbisStream.getBufferedCount(732806097) >= 50) {
					break;
				}

				while(this.vorbisStream.streamState.packetOut(this.packet) == 1) {
					this.vorbisStream.submitPacketSafe(this.packet, (byte) -94);
					this.deliverPackets((byte) 1);
					if(this.theoraStream != null) {
						double var2 = this.theoraStream.getTimeSeconds(-258501127);

						for(int var4 = 0; var4 < 10; ++var4) {
							if(!this.canStepFrame(171529302)) {
								break;
							}

							this.stepVideo((byte) 0);
							if(this.closed) {
								return;
							}
						}

						// If stepping moved the video time forward, control goes back to the
						// caller. The rest of this page's packets wait with pendingPage still
						// true.
						if(var2 < this.theoraStream.getTimeSeconds(-258501127)) {
							return;
						}
					}

					if(this.vorbisStream.getBufferedCount(732806097) >= 50) {
						return;
					}
				}
			} else if(var1 instanceof SubtitleDecoder) {
				this.deliverPackets((byte) 1);
			} else if(this.theoraStream != var1) {
				while(var1.streamState.packetOut(this.packet) == 1) {
					if(1 == 546164603 * var1.packetCount && var1 instanceof SubtitleDecoder) {
						this.selectTextTrack(this.language, -244246320);
					}

					var1.submitPacketSafe(this.packet, (byte) -123);
				}
			} else if(this.vorbisStream == null && !this.audioPaused) {
				for(int var3 = 0; var3 < 10; ++var3) {
					if(!this.canStepFrame(2018772554)) {
						break;
					}

					this.stepVideo((byte) 0);
					if(this.closed) {
						return;
					}
				}
				break;
			}

			// Reached only when the page was fully handled, so the next pass reads a new page.
			this.pendingPage = false;
		}

	}

	/**
	 * Same page reading and routing as readStreamHeaderAt, without the exception wrapper.
	 */
	OggPacketProcessor readStreamHeaderLast() throws IOException {
		if(this.closed) {
			throw new IllegalStateException();
		} else if(this.endOfStream) {
			return null;
		} else {
			while(this.syncState.pageOut(this.page) <= 0) {
				int var1 = this.fillBuffer(this.buffer, (short) -2709);
				if(var1 == -1) {
					this.endOfStream = true;
					return null;
				}

				if(0 == var1) {
					return null;
				}

				if(!this.syncState.write(this.buffer, var1)) {
					throw new RuntimeException("");
				}
			}

			int var2 = this.page.getSerialNumber();
			OggPacketProcessor var3;
			if(this.page.isBOS()) {
				OggStreamState var4 = new OggStreamState(var2);
				if(!var4.pageIn(this.page)) {
					throw new IllegalStateException();
				} else if(var4.packetPeek(this.packet) != 1) {
					throw new IllegalStateException();
				} else {
					Object var5;
					String var10;
					if(this.theoraStream == null && this.packet.isTheora()) {
						this.theoraStream = new TheoraDecoder(var4);
						var5 = this.theoraStream;
					} else if(null == this.vorbisStream && this.packet.isVorbis()) {
						this.vorbisStream = new VorbisAudioDecoder(var4);
						var5 = this.vorbisStream;
					} else {
						// read the codec name that follows the header type byte
						byte[] var6 = this.packet.getData();
						StringBuilder var7 = new StringBuilder();

						for(int var8 = 1; var8 < var6.length; ++var8) {
							char var9 = (char) var6[var8];
							if(!Character.isLetterOrDigit(var9)) {
								break;
							}

							var7.append(var9);
						}

						var10 = var7.toString();
						if(var10.equals("kate")) {
							var5 = new SubtitleDecoder(var4);
						} else {
							var5 = new OtherStream(var4);
						}
					}

					this.streams.put((LinkedNode) var5, var2);
					var3 = (OggPacketProcessor) var5;
					return var3;
				}
			} else {
				var3 = (OggPacketProcessor) this.streams.removeKeyed(var2);
				if(!var3.streamState.pageIn(this.page)) {
					throw new IllegalStateException();
				} else {
					return var3;
				}
			}
		}
	}

	public TheoraDecoder getVideoTrack() {
		return this.theoraStream;
	}

	public TheoraDecoder getTheoraStreamRef() {
		return this.theoraStream;
	}

	public TheoraDecoder getTheoraDecoder() {
		return this.theoraStream;
	}

	public TheoraDecoder getVideoDecoder() {
		return this.theoraStream;
	}

	/**
	 * Same page reading and routing as readStreamHeaderAt, without the exception wrapper.
	 */
	OggPacketProcessor readStreamHeaderNext() throws IOException {
		if(this.closed) {
			throw new IllegalStateException();
		} else if(this.endOfStream) {
			return null;
		} else {
			while(this.syncState.pageOut(this.page) <= 0) {
				int var1 = this.fillBuffer(this.buffer, (short) 490);
				if(var1 == -1) {
					this.endOfStream = true;
					return null;
				}

				if(0 == var1) {
					return null;
				}

				if(!this.syncState.write(this.buffer, var1)) {
					throw new RuntimeException("");
				}
			}

			int var2 = this.page.getSerialNumber();
			OggPacketProcessor var3;
			if(this.page.isBOS()) {
				OggStreamState var4 = new OggStreamState(var2);
				if(!var4.pageIn(this.page)) {
					throw new IllegalStateException();
				} else if(var4.packetPeek(this.packet) != 1) {
					throw new IllegalStateException();
				} else {
					Object var5;
					String var10;
					if(this.theoraStream == null && this.packet.isTheora()) {
						this.theoraStream = new TheoraDecoder(var4);
						var5 = this.theoraStream;
					} else if(null == this.vorbisStream && this.packet.isVorbis()) {
						this.vorbisStream = new VorbisAudioDecoder(var4);
						var5 = this.vorbisStream;
					} else {
						// read the codec name that follows the header type byte
						byte[] var6 = this.packet.getData();
						StringBuilder var7 = new StringBuilder();

						for(int var8 = 1; var8 < var6.length; ++var8) {
							char var9 = (char) var6[var8];
							if(!Character.isLetterOrDigit(var9)) {
								break;
							}

							var7.append(var9);
						}

						var10 = var7.toString();
						if(var10.equals("kate")) {
							var5 = new SubtitleDecoder(var4);
						} else {
							var5 = new OtherStream(var4);
						}
					}

					this.streams.put((LinkedNode) var5, var2);
					var3 = (OggPacketProcessor) var5;
					return var3;
				}
			} else {
				var3 = (OggPacketProcessor) this.streams.removeKeyed(var2);
				if(!var3.streamState.pageIn(this.page)) {
					throw new IllegalStateException();
				} else {
					return var3;
				}
			}
		}
	}

	/**
	 * Flushes every non-video stream's remaining packets, then decodes at most 10 more video
	 * frames while canStepFrame allows. When the video stream has no packet left, closeStreams
	 * shuts the decoder down.
	 */
	void drainOtherStreams() {
		for(OggPacketProcessor var1 = (OggPacketProcessor) this.streams.getFirstNode((byte) -19); null != var1; var1 = (OggPacketProcessor) this.streams.nextFromBuckets(-1352952137)) {
			if(var1 != this.theoraStream) {
				while(var1.streamState.packetOut() == 1) {
					var1.submitPacketSafe(this.packet, (byte) -91);
				}
			}
		}

		if(this.theoraStream == null) {
			return;
		}

		for(int var2 = 0; var2 < 10; ++var2) {
			if(!this.canStepFrame(-541815609)) {
				break;
			}

			if(this.theoraStream.streamState.packetOut() != 1) {
				this.closeStreams(1899553306);
				return;
			}

			this.theoraStream.submitPacketSafe(this.packet, (byte) -76);
		}

	}

	/**
	 * Decides whether the next video frame is due. When audio exists, a frame is due if the Theora
	 * headers are not yet decoded or the audio clock is ahead of the video time. This path needs
	 * theoraStream to be non-null. Without audio, a frame is due when the frame rate is 0 or when
	 * the clock has passed the last frame timestamp by one frame interval, taken as 1000 /
	 * frameRate. At 25 fps the interval is 40, so with a timestamp of 1000 a clock reading of 1041
	 * returns true and 1039 returns false.
	 */
	boolean canStepFrame(int var1) {
		try {
			if(this.vorbisStream != null) {
				return !this.theoraStream.isHeaderDecodedChecked((byte) -117) || this.getMediaTime(67240479) > this.theoraStream.getTimeSeconds(-258501127);
			} else {
				double frameRate = this.theoraStream.getFrameRateChecked((short) 17174);
				return 0.0 == frameRate || MonotonicClock.nextMonotonicTime((byte) -125) >= this.theoraStream.getTimestampValue((byte) 102) + 1000.0 / frameRate;
			}
		} catch(RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "qz.c(" + ')');
		}
	}

	public TheoraDecoder getTheoraStream(byte var1) {
		try {
			return this.theoraStream;
		} catch(RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "qz.w(" + ')');
		}
	}

	/**
	 * Same flush as drainOtherStreams, wrapped. The decode loops and stepVideo call it once
	 * fillBuffer has reported the end of input.
	 */
	void drainTheoraStreams(int var1) {
		try {
			for(OggPacketProcessor var2 = (OggPacketProcessor) this.streams.getFirstNode((byte) -56); null != var2; var2 = (OggPacketProcessor) this.streams.nextFromBuckets(-1324695178)) {
				if(var2 != this.theoraStream) {
					while(var2.streamState.packetOut() == 1) {
						var2.submitPacketSafe(this.packet, (byte) -75);
					}
				}
			}

			if(this.theoraStream == null) {
				return;
			}

			for(int var5 = 0; var5 < 10; ++var5) {
				if(!this.canStepFrame(-2141378067)) {
					break;
				}

				if(this.theoraStream.streamState.packetOut() != 1) {
					this.closeStreams(-1720394110);
					return;
				}

				this.theoraStream.submitPacketSafe(this.packet, (byte) -11);
			}

		} catch(RuntimeException var6) {
			throw ExceptionWrapper.wrapException(var6, "qz.n(" + ')');
		}
	}

	public VorbisAudioDecoder getAudioStream() {
		return this.vorbisStream;
	}

	public VorbisAudioDecoder getVorbisStream(int var1) {
		try {
			return this.vorbisStream;
		} catch(RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "qz.v(" + ')');
		}
	}

	/**
	 * Decodes one video packet. If the Theora stream has none queued, it reads further pages of
	 * any stream until one arrives. Pages of the selected text track trigger subtitle delivery on
	 * the way. Pages of other streams are only queued in their own stream states. If input runs
	 * dry, it returns without decoding, and at end of stream the remaining packets are drained
	 * first.
	 */
	void stepVideo(byte var1) throws IOException {
		try {
			while(this.theoraStream.streamState.packetOut(this.packet) != 1) {
				OggPacketProcessor var2 = this.readStreamHeaderAt(817950123);
				if(var2 == null) {
					if(this.endOfStream) {
						this.drainTheoraStreams(-2071890899);
					}
					return;
				}

				if(this.selectedTextTrack == var2) {
					this.deliverPackets((byte) 1);
				}
			}

			this.theoraStream.submitPacketSafe(this.packet, (byte) -111);
		} catch(RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "qz.k(" + ')');
		}
	}

	/**
	 * Gives the master clock: audio playback time when audio exists, otherwise the video time,
	 * otherwise 0.
	 */
	public double getMediaTime(int var1) {
		try {
			if(this.vorbisStream != null) {
				return this.vorbisStream.getPlaybackTime((byte) 89);
			} else {
				return null != this.theoraStream ? this.theoraStream.getTimeSeconds(-258501127) : 0.0D;
			}
		} catch(RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "qz.p(" + ')');
		}
	}

	public double getPlaybackTime() {
		if(this.vorbisStream != null) {
			return this.vorbisStream.getPlaybackTime((byte) 107);
		} else {
			return null != this.theoraStream ? this.theoraStream.getTimeSeconds(-258501127) : 0.0D;
		}
	}

	public double getCurrentTime() {
		if(this.vorbisStream != null) {
			return this.vorbisStream.getPlaybackTime((byte) 117);
		} else {
			return null != this.theoraStream ? this.theoraStream.getTimeSeconds(-258501127) : 0.0D;
		}
	}

	/**
	 * Guarded by closed, so a second call does nothing. Each registered stream gets skipGranule
	 * and then f on its stream state, and the shared packet, page and sync state follow. Setting
	 * closed afterwards makes the page readers throw IllegalStateException and ends the decode
	 * loops.
	 */
	public void closeStreams(int var1) {
		try {
			if(this.closed) {
				return;
			}

			for(OggPacketProcessor var2 = (OggPacketProcessor) this.streams.getFirstNode((byte) -54); null != var2; var2 = (OggPacketProcessor) this.streams.nextFromBuckets(-1629415554)) {
				var2.skipGranule((short) 8960);
				var2.streamState.f();
			}

			this.packet.f();
			this.page.f();
			this.syncState.f();
			this.closed = true;
		} catch(RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "qz.o(" + ')');
		}
	}

	/**
	 * Same pumping logic as decodeLoop, with a RuntimeException wrapped on the way out.
	 */
	public void decodeAll(byte var1) throws IOException {
		try {
			if(this.audioPaused) {
				return;
			}
			
			while(!this.closed) {
				OggPacketProcessor var2;
				if(!this.pendingPage) {
					var2 = this.readStreamHeaderAt(1002179197);
					if(null == var2) {
						if(this.endOfStream) {
							this.drainTheoraStreams(-440273472);
						}
						break;
					}

					if(var2 == null) {
						throw new IllegalStateException();
					}

					this.pendingPage = true;
				} else {
					var2 = (OggPacketProcessor) this.streams.removeKeyed(this.page.getSerialNumber());
				}

				if(var2 == this.vorbisStream) {
					if(this.vorbisStream.getBufferedCount(732806097) >= 50) {
						break;
					}

					while(this.vorbisStream.streamState.packetOut(this.packet) == 1) {
						this.vorbisStream.submitPacketSafe(this.packet, (byte) -5);
						this.deliverPackets((byte) 1);
						if(this.theoraStream != null) {
							double var3 = this.theoraStream.getTimeSeconds(-258501127);

							for(int var5 = 0; var5 < 10; ++var5) {
								if(!this.canStepFrame(-324341260)) {
									break;
								}

								this.stepVideo((byte) 0);
								if(this.closed) {
									return;
								}
							}

							if(var3 < this.theoraStream.getTimeSeconds(-258501127)) {
								return;
							}
						}

						if(this.vorbisStream.getBufferedCount(732806097) >= 50) {
							return;
						}
					}
				} else if(var2 instanceof SubtitleDecoder) {
					this.deliverPackets((byte) 1);
				} else if(this.theoraStream != var2) {
					while(var2.streamState.packetOut(this.packet) == 1) {
						if(1 == 546164603 * var2.packetCount && var2 instanceof SubtitleDecoder) {
							this.selectTextTrack(this.language, -604662107);
						}

						var2.submitPacketSafe(this.packet, (byte) -102);
					}
				} else if(this.vorbisStream == null && !this.audioPaused) {
					for(int var6 = 0; var6 < 10; ++var6) {
						if(!this.canStepFrame(1327644270)) {
							break;
						}

						this.stepVideo((byte) 0);
						if(this.closed) {
							return;
						}
					}
					break;
				}

				this.pendingPage = false;
			}
		} catch(RuntimeException var7) {
			throw ExceptionWrapper.wrapException(var7, "qz.d(" + ')');
		}
	}

	/**
	 * For each subtitle stream, pulls packets while its packet count, as read through the field's
	 * multiplier, is at most 8, or while media time is past the stream's end time. It stops as
	 * soon as no packet is queued. For example, with media time 12.0 and an end time of 10.0,
	 * packets keep flowing until the queue empties. It then re-runs the language match, so a newly
	 * fed track can become the selected one.
	 */
	void deliverPackets(byte var1) {
		try {
			for(OggPacketProcessor var2 = (OggPacketProcessor) this.streams.getFirstNode((byte) -123); var2 != null; var2 = (OggPacketProcessor) this.streams.nextFromBuckets(-1518407924)) {
				if(var2 instanceof SubtitleDecoder) {
					SubtitleDecoder var3 = (SubtitleDecoder) var2;

					while(546164603 * var3.packetCount <= 8 || this.getMediaTime(730018182) > var3.getEndTime(-1500464137)) {
						if(var3.streamState.packetOut(this.packet) != 1) {
							break;
						}

						var3.submitPacketSafe(this.packet, (byte) -117);
					}
				}
			}

			this.selectTextTrack(this.language, -1565983638);
		} catch(RuntimeException var5) {
			throw ExceptionWrapper.wrapException(var5, "qz.x(" + ')');
		}
	}

	public boolean isEndOfStream(int var1) {
		try {
			// Finished once input is closed or exhausted and either there is no audio or the audio
			// buffer count has fallen to zero, so queued audio still plays out first.
			return (this.closed || this.endOfStream) && (null == this.vorbisStream || this.vorbisStream.getBufferedCount(732806097) <= 0);
		} catch(RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "qz.j(" + ')');
		}
	}

	public SubtitleDecoder getTextTrack() {
		return this.selectedTextTrack;
	}

	public SubtitleDecoder getActiveTextTrack(int var1) {
		try {
			return this.selectedTextTrack;
		} catch(RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "qz.r(" + ')');
		}
	}

	/**
	 * Takes the top string from the script state's object stack, with the size field stepped
	 * through its multiplier constants, and passes it to ConsoleOutput.print.
	 */
	static final void opPrintString(ScriptState var0, int var1) {
		try {
			String var2 = (String) var0.objectStack[(var0.objectStackSize -= -1990730347) * -1254652483];
			ConsoleOutput.print(var2, false, -272585670);
		} catch(RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "qz.xk(" + ')');
		}
	}

	/**
	 * Same subtitle delivery and language re-match as deliverPackets, without the wrapper.
	 */
	void flushTextTracks() {
		for(OggPacketProcessor var1 = (OggPacketProcessor) this.streams.getFirstNode((byte) -118); var1 != null; var1 = (OggPacketProcessor) this.streams.nextFromBuckets(-1725423372)) {
			if(var1 instanceof SubtitleDecoder) {
				SubtitleDecoder var2 = (SubtitleDecoder) var1;

				while(546164603 * var2.packetCount <= 8 || this.getMediaTime(2105700737) > var2.getEndTime(-859325127)) {
					if(var2.streamState.packetOut(this.packet) != 1) {
						break;
					}

					var2.submitPacketSafe(this.packet, (byte) -120);
				}
			}
		}

		this.selectTextTrack(this.language, -257911613);
	}

	public boolean hasEnded() {
		// Same test as isEndOfStream.
		return (this.closed || this.endOfStream) && (null == this.vorbisStream || this.vorbisStream.getBufferedCount(732806097) <= 0);
	}

	/**
	 * Same pumping logic as decodeLoop.
	 */
	public void playUntilEnd() throws IOException {
		if(this.audioPaused) {
			return;
		}
		while(!this.closed) {
			OggPacketProcessor var1;
			if(!this.pendingPage) {
				var1 = this.readStreamHeaderAt(627653140);
				if(null == var1) {
					if(this.endOfStream) {
						this.drainTheoraStreams(-942788589);
					}
					break;
				}

				if(var1 == null) {
					throw new IllegalStateException();
				}
				this.pendingPage = true;
			} else {
				var1 = (OggPacketProcessor) this.streams.removeKeyed(this.page.getSerialNumber());
			}

			if(var1 == this.vorbisStream) {
				if(this.vorbisStream.getBufferedCount(732806097) >= 50) {
					break;
				}

				while(this.vorbisStream.streamState.packetOut(this.packet) == 1) {
					this.vorbisStream.submitPacketSafe(this.packet, (byte) -83);
					this.deliverPackets((byte) 1);
					if(this.theoraStream != null) {
						double var2 = this.theoraStream.getTimeSeconds(-258501127);

						for(int var4 = 0; var4 < 10; ++var4) {
							if(!this.canStepFrame(-1062985575)) {
								break;
							}
							
							this.stepVideo((byte) 0);
							if(this.closed) {
								return;
							}
						}

						if(var2 < this.theoraStream.getTimeSeconds(-258501127)) {
							return;
						}
					}

					if(this.vorbisStream.getBufferedCount(732806097) >= 50) {
						return;
					}
				}
			} else if(var1 instanceof SubtitleDecoder) {
				this.deliverPackets((byte) 1);
			} else if(this.theoraStream != var1) {
				while(var1.streamState.packetOut(this.packet) == 1) {
					if(1 == 546164603 * var1.packetCount && var1 instanceof SubtitleDecoder) {
						this.selectTextTrack(this.language, -2004595197);
					}

					var1.submitPacketSafe(this.packet, (byte) -71);
				}
			} else if(this.vorbisStream == null && !this.audioPaused) {
				for(int var3 = 0; var3 < 10; ++var3) {
					if(!this.canStepFrame(-1452826227)) {
						break;
					}

					this.stepVideo((byte) 0);
					if(this.closed) {
						return;
					}
				}
				break;
			}

			this.pendingPage = false;
		}

	}

	/**
	 * Stores the requested language. Null clears the selection. A current track whose language
	 * differs is dropped, and the first subtitle stream, in table iteration order, whose language
	 * equals the request is chosen. If none matches, the selection stays null until a later call,
	 * for example from deliverPackets, finds one.
	 */
	public void selectTextTrack(String var1, int var2) {
		try {
			this.language = var1;
			if(null == this.language) {
				this.selectedTextTrack = null;
				return;
			}

			if(null != this.selectedTextTrack && !this.language.equals(this.selectedTextTrack.getLanguage(-1213119781))) {
				this.selectedTextTrack = null;
			}

			if(null == this.selectedTextTrack) {
				for(OggPacketProcessor var3 = (OggPacketProcessor) this.streams.getFirstNode((byte) -17); var3 != null; var3 = (OggPacketProcessor) this.streams.nextFromBuckets(-1555045212)) {
					if(var3 instanceof SubtitleDecoder) {
						SubtitleDecoder var4 = (SubtitleDecoder) var3;
						if(this.language.equals(var4.getLanguage(431298569))) {
							this.selectedTextTrack = var4;
							return;
						}
					}
				}

			}
		} catch(RuntimeException var5) {
			throw ExceptionWrapper.wrapException(var5, "qz.i(" + ')');
		}
	}

	/**
	 * Same one-time release as closeStreams, without the wrapper.
	 */
	public void shutdownStreams() {
		if(this.closed) {
			return;
		}

		for(OggPacketProcessor var1 = (OggPacketProcessor) this.streams.getFirstNode((byte) -68); null != var1; var1 = (OggPacketProcessor) this.streams.nextFromBuckets(-1877478188)) {
			var1.skipGranule((short) 8960);
			var1.streamState.f();
		}

		this.packet.f();
		this.page.f();
		this.syncState.f();
		this.closed = true;
	}

	/**
	 * Same one-time release as closeStreams.
	 */
	public void releaseStreams() {
		if(this.closed) {
			return;
		}

		for(OggPacketProcessor var1 = (OggPacketProcessor) this.streams.getFirstNode((byte) -58); null != var1; var1 = (OggPacketProcessor) this.streams.nextFromBuckets(-1534190957)) {
			var1.skipGranule((short) 8960);
			var1.streamState.f();
		}

		this.packet.f();
		this.page.f();
		this.syncState.f();
		this.closed = true;
	}

	/**
	 * Same one-time release as closeStreams.
	 */
	public void disposeStreams() {
		if(this.closed) {
			return;
		}

		for(OggPacketProcessor var1 = (OggPacketProcessor) this.streams.getFirstNode((byte) -97); null != var1; var1 = (OggPacketProcessor) this.streams.nextFromBuckets(-929631250)) {
			var1.skipGranule((short) 8960);
			var1.streamState.f();
		}

		this.packet.f();
		this.page.f();
		this.syncState.f();
		this.closed = true;
	}

	/**
	 * Callers expect the number of bytes placed in the array, -1 at end of input, or 0 when
	 * nothing is available yet.
	 */
	abstract int fillBuffer(byte[] var1, short var2) throws IOException;

	abstract int readData(byte[] var1) throws IOException;

	/**
	 * Draws a sprite marker and optional name label for an object, held inside the screen
	 * rectangle, and records its clickable area. The marker size is the larger of the sprite's
	 * width and height. The label is centred on the unclamped position. When the marker is clamped
	 * at an edge, the label moves beside it on the inner side. For example, at the left edge with
	 * screenLeft 0, size 20 and label width 60, the label centre becomes 0 + 10 + 10 + 30 + 5 =
	 * 55.
	 */
	static void layoutMapLabel(GfxContext var0, TextureSettings var1, ObjectDefinition var2, byte var3) {
		try {
			Sprite2 var4 = var2.getModelAltForm(var0, 1199952922);
			if(var4 == null) {
				return;
			}
			int var5 = var4.getWidth();
			if(var4.getHeight() > var5) {
				var5 = var4.getHeight();
			}
			int var6 = 10;
			int var7 = var1.scale * 219453315;
			int var8 = var1.modelFlag * 2002983203;
			int var9 = 0;
			int var10 = 0;
			if(var2.name != null) {
				var10 = TextMetrics.labelMetrics.measureHeight(var2.name, 1924549259 * UiConstants.viewWidth, 0, null, (short) -6630);
				var9 = TextMetrics.labelMetrics.measureWidth(var2.name, UiConstants.viewWidth * 1924549259, null, 1633237190);
			}
			int var11 = 219453315 * var1.scale + var5 / 2;
			int var12 = var1.modelFlag * 2002983203;
			// keep the marker inside the viewport and move the label beside it
			if(var7 < var5 + SceneRenderer2.screenLeft) {
				var7 = SceneRenderer2.screenLeft;
				var11 = 5 + (var9 / 2 + (var6 + (SceneRenderer2.screenLeft + var5 / 2)));
			} else if(var7 > SceneRenderer2.screenRight - var5) {
				var7 = SceneRenderer2.screenRight - var5;
				var11 = SceneRenderer2.screenRight - var5 / 2 - var6 - var9 / 2 - 5;
			}
			if(var8 < SceneRenderer2.screenTop + var5) {
				var8 = SceneRenderer2.screenTop;
				var12 = SceneRenderer2.screenTop + var6 + var5 / 2;
			} else if(var8 > SceneRenderer2.screenBottom - var5) {
				var8 = SceneRenderer2.screenBottom - var5;
				var12 = SceneRenderer2.screenBottom - var5 / 2 - var6 - var10;
			}
			// The marker is turned toward its unclamped position. atan2 of the clamp offsets in
			// radians is scaled so that pi maps to 32767 and masked to 16 bits, which wraps
			// negative angles into the upper half. No clamping gives offsets of 0 and 0, and so an
			// angle of 0.
			var4.drawRotated((float) var7 + (float) var5 / 2.0F, (float) var8 + (float) var5 / 2.0F, 4096, (int) (Math.atan2(var7 - 219453315 * var1.scale, var8 - var1.modelFlag * 2002983203) / 3.141592653589793D * 32767.0D) & '\uffff');
			// -2 leaves the label box empty when there is no name. The hit region below still
			// copies these values.
			int var13 = -2;
			int var14 = -2;
			int var15 = -2;
			int var16 = -2;
			if(null != var2.name) {
				// The label box pads the text by 5 on each side and adds 3 below its height.
				var13 = var11 - var9 / 2 - 5;
				var14 = var12;
				var15 = var13 + var9 + 10;
				var16 = var14 + var10 + 3;
				if(-1469189671 * var2.animationFrame != 0) {
					var0.drawHLine(var13, var14, var15 - var13, var16 - var14, var2.animationFrame * -1469189671, (byte) -85);
				}
				if(-1019469623 * var2.contouredHeight != 0) {
					var0.drawRectOutline(var13, var14, var15 - var13, var16 - var14, var2.contouredHeight * -1019469623, 2052801337);
				}
				LocShape.labelFont.drawText(var2.name, var11, var12, var9, var10, var2.sizeX * -14993677 | -16777216, SceneRenderer2.settings.opacity * -317344079, 1, 0, 0, null, null, null, 0, 0, 1161940186);
			}
			// A hit region is recorded when the object has a model id or a name. It covers the
			// marker bounds in the primary fields and the label box in the secondary fields, all
			// stored through the fields' multiplier constants.
			if(var2.modelIds * -1924280499 != -1 || null != var2.name) {
				InteractiveRegion var17 = new InteractiveRegion(var1);
				var17.primaryLeft = -1323843773 * (var7 - var5 / 2);
				var17.primaryRight = 16973011 * (var5 / 2 + var7);
				var17.primaryTop = (var8 - var5) * 641811567;
				var17.primaryBottom = var8 * 92715619;
				var17.secondaryLeft = 373651673 * var13;
				var17.secondaryRight = -469271629 * var15;
				var17.secondaryTop = var14 * 1584605993;
				var17.secondaryBottom = var16 * 1600000149;
				ControlBase.hitRegions.linkLast(var17, (byte) 3);
			}
		} catch(RuntimeException var18) {
			throw ExceptionWrapper.wrapException(var18, "qz.dy(" + ')');
		}
	}

	/**
	 * Same due-frame test as canStepFrame.
	 */
	boolean shouldDecode() {
		if(this.vorbisStream != null) {
			return !this.theoraStream.isHeaderDecodedChecked((byte) -108) || this.getMediaTime(-994504894) > this.theoraStream.getTimeSeconds(-258501127);
		} else {
			double var1 = this.theoraStream.getFrameRateChecked((short) 24076);
			return 0.0D == var1 || MonotonicClock.nextMonotonicTime((byte) -98) >= this.theoraStream.getTimestampValue((byte) 71) + 1000.0D / var1;
		}
	}

	/**
	 * Same due-frame test as canStepFrame.
	 */
	boolean hasTimeForFrame() {
		if(this.vorbisStream != null) {
			return !this.theoraStream.isHeaderDecodedChecked((byte) -79) || this.getMediaTime(1636302105) > this.theoraStream.getTimeSeconds(-258501127);
		} else {
			double var1 = this.theoraStream.getFrameRateChecked((short) 16520);
			return 0.0D == var1 || MonotonicClock.nextMonotonicTime((byte) 1) >= this.theoraStream.getTimestampValue((byte) 18) + 1000.0D / var1;
		}
	}

	/**
	 * Same due-frame test as canStepFrame.
	 */
	boolean canRender() {
		if(this.vorbisStream != null) {
			return !this.theoraStream.isHeaderDecodedChecked((byte) -74) || this.getMediaTime(-2130275888) > this.theoraStream.getTimeSeconds(-258501127);
		} else {
			double var1 = this.theoraStream.getFrameRateChecked((short) -1869);
			return 0.0D == var1 || MonotonicClock.nextMonotonicTime((byte) -119) >= this.theoraStream.getTimestampValue((byte) 24) + 1000.0D / var1;
		}
	}

	/**
	 * Same end-of-input flush as drainOtherStreams.
	 */
	void drainAllStreams() {
		for(OggPacketProcessor var1 = (OggPacketProcessor) this.streams.getFirstNode((byte) -61); null != var1; var1 = (OggPacketProcessor) this.streams.nextFromBuckets(-989729124)) {
			if(var1 != this.theoraStream) {
				while(var1.streamState.packetOut() == 1) {
					var1.submitPacketSafe(this.packet, (byte) -83);
				}
			}
		}

		if(this.theoraStream == null) {
			return;
		}

		for(int var2 = 0; var2 < 10; ++var2) {
			if(!this.canStepFrame(-1536793802)) {
				break;
			}

			if(this.theoraStream.streamState.packetOut() != 1) {
				this.closeStreams(1204749402);
				return;
			}

			this.theoraStream.submitPacketSafe(this.packet, (byte) -127);
		}

	}

	public SubtitleDecoder getSelectedTextTrack() {
		return this.selectedTextTrack;
	}

	abstract int readSourceBytes(byte[] var1) throws IOException;

	/**
	 * Same selection rules as selectTextTrack, without the wrapper.
	 */
	public void setTrackLanguage(String var1) {
		this.language = var1;
		if(null == this.language) {
			this.selectedTextTrack = null;
			return;
		}

		if(null != this.selectedTextTrack && !this.language.equals(this.selectedTextTrack.getLanguage(-1860583284))) {
			this.selectedTextTrack = null;
		}

		if(null == this.selectedTextTrack) {
			for(OggPacketProcessor var2 = (OggPacketProcessor) this.streams.getFirstNode((byte) -111); var2 != null; var2 = (OggPacketProcessor) this.streams.nextFromBuckets(-976147359)) {
				if(var2 instanceof SubtitleDecoder) {
					SubtitleDecoder var3 = (SubtitleDecoder) var2;
					if(this.language.equals(var3.getLanguage(556370943))) {
						this.selectedTextTrack = var3;
						return;
					}
				}
			}

		}
	}

	public SubtitleDecoder getCurrentTrack() {
		return this.selectedTextTrack;
	}

	/**
	 * Same single-packet video step as stepVideo, without the wrapper.
	 */
	void readTheoraPackets() throws IOException {
		while(this.theoraStream.streamState.packetOut(this.packet) != 1) {
			OggPacketProcessor var1 = this.readStreamHeaderAt(772996101);
			if(var1 == null) {
				if(this.endOfStream) {
					this.drainTheoraStreams(1564644113);
				}
				return;
			}

			if(this.selectedTextTrack == var1) {
				this.deliverPackets((byte) 1);
			}
		}

		this.theoraStream.submitPacketSafe(this.packet, (byte) -82);
	}

	/**
	 * The sink's active state and audioPaused follow the argument. While audioPaused is true, the
	 * decode loops return immediately.
	 */
	public void setMute(boolean var1) {
		if(this.vorbisStream != null) {
			ConsoleCommands var2 = this.vorbisStream.getSink((byte) 29);
			if(null != var2) {
				var2.setEnabled(var1, -155525869);
			}
		}
		this.audioPaused = var1;
	}

	/**
	 * Same effect as setMute: the audio sink's enabled flag and audioPaused both take the
	 * argument.
	 */
	public void setAudioEnabled(boolean var1) {
		if(this.vorbisStream != null) {
			ConsoleCommands var2 = this.vorbisStream.getSink((byte) 1);
			if(null != var2) {
				var2.setEnabled(var1, -155525869);
			}
		}
		this.audioPaused = var1;
	}

	/**
	 * Same effect as setMute, with a RuntimeException wrapped.
	 */
	public void setAudioPaused(boolean var1, int var2) {
		try {
			if(this.vorbisStream != null) {
				ConsoleCommands var3 = this.vorbisStream.getSink((byte) -40);
				if(null != var3) {
					var3.setEnabled(var1, -155525869);
				}
			}
			this.audioPaused = var1;
		} catch(RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "qz.s(" + ')');
		}
	}

	/**
	 * Same clock as getMediaTime.
	 */
	public double getElapsedTime() {
		if(this.vorbisStream != null) {
			return this.vorbisStream.getPlaybackTime((byte) 65);
		} else {
			return null != this.theoraStream ? this.theoraStream.getTimeSeconds(-258501127) : 0.0D;
		}
	}

	/**
	 * Same effect as setMute.
	 */
	public void setSoundMuted(boolean var1) {
		if(this.vorbisStream != null) {
			ConsoleCommands var2 = this.vorbisStream.getSink((byte) 75);
			if(null != var2) {
				var2.setEnabled(var1, -155525869);
			}
		}
		this.audioPaused = var1;
	}

	/**
	 * Builds a new array on every call, holding the 19 LoginPhase constants from FIRST to
	 * NINETEENTH in order.
	 */
	public static LoginPhase[] getCodecKinds(byte var0) {
		try {
			return new LoginPhase[] {LoginPhase.FIRST, LoginPhase.SECOND, LoginPhase.THIRD, LoginPhase.FOURTH, LoginPhase.FIFTH, LoginPhase.SIXTH, LoginPhase.SEVENTH, LoginPhase.EIGHTH, LoginPhase.NINTH, LoginPhase.TENTH, LoginPhase.ELEVENTH, LoginPhase.TWELFTH, LoginPhase.THIRTEENTH, LoginPhase.FOURTEENTH, LoginPhase.FIFTEENTH, LoginPhase.SIXTEENTH, LoginPhase.SEVENTEENTH, LoginPhase.EIGHTEENTH, LoginPhase.NINETEENTH};
		} catch(RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "qz.m(" + ')');
		}
	}

	/**
	 * Reads two adjacent ints from the script int stack, a below b, and writes a + a * b / 100
	 * back as one result. The product is formed in long, so it can't overflow before the division,
	 * and the final int cast truncates. For a = 200 and b = 15 the result is 200 + 3000 / 100 =
	 * 230. For a = 7 and b = 10 it is 7, because 70 / 100 truncates to 0.
	 */
	static final void opPercentAdd(ScriptState var0, byte var1) {
		try {
			var0.intStackSize -= -1458408678;
			long var2 = var0.intStack[var0.intStackSize * -1503809211];
			long var4 = var0.intStack[1 + var0.intStackSize * -1503809211];
			var0.intStack[(var0.intStackSize += 1418279309) * -1503809211 - 1] = (int) (var2 + var4 * var2 / 100L);
		} catch(RuntimeException var6) {
			throw ExceptionWrapper.wrapException(var6, "qz.aai(" + ')');
		}
	}

	/**
	 * True while this.page holds a page that a decode loop left partly handled. The next loop
	 * resumes that page instead of reading a new one.
	 */
	boolean pendingPage;

	/**
	 * Once set by a release method it is never cleared, so the decoder can't be reused.
	 */
	boolean closed;

	/**
	 * The first Theora stream seen. It stays null if the input has none, and most video paths
	 * check for that before use.
	 */
	TheoraDecoder theoraStream;

	/**
	 * Passes the name "jagtheora" to the platform hook before any Ogg object is built. A
	 * CodedException there becomes a RuntimeException, so construction fails. The argument sets
	 * the size of the read buffer.
	 */
	OggMediaDecoder(int var1) {
		try {
			try {
				ScreenBuffer.requirePlatformHook(-1794040960).storeString("jagtheora", (byte) -107);
			} catch(CodedException var3) {
				throw new RuntimeException("", var3);
			}
			this.buffer = new byte[var1];
			this.syncState = new OggSyncState();
			this.page = new OggPage();
			this.packet = new OggPacket();
			this.streams = new NodeHashTable(8);
		} catch(RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "qz.<init>(" + ')');
		}
	}

	/**
	 * Scratch array that every fillBuffer call fills and that is then handed to syncState.write.
	 */
	final byte[] buffer;

	/**
	 * One packet object shared by all streams. Each packetOut or packetPeek overwrites it, so each
	 * packet is submitted before the next is pulled.
	 */
	final OggPacket packet;

	/**
	 * Maps stream serial numbers to their processors. It is filled when a beginning-of-stream page
	 * arrives and walked by the drain, delivery and release loops.
	 */
	final NodeHashTable streams;

	/**
	 * Holds the most recent page. Resumed loops read its serial number to find the pending
	 * processor.
	 */
	final OggPage page;

	/**
	 * The first Vorbis stream. Its presence makes audio time the master clock and enables the
	 * 50-item buffer limit.
	 */
	VorbisAudioDecoder vorbisStream;

	/**
	 * Set when fillBuffer returns -1. The page readers then return null at once.
	 */
	boolean endOfStream;

	final OggSyncState syncState;

	/**
	 * While true, the decode loops return without doing anything. The setMute family sets it.
	 */
	boolean audioPaused;

	/**
	 * Same value as the 10-frame cap that the decode and drain loops write as a literal.
	 */
	static final int MAX_STEP_LOOPS = 10;

	/**
	 * Same value as the audio buffer limit of 50 that the decode loops write as a literal.
	 */
	static final int BUFFER_THRESHOLD = 50;

	/**
	 * Requested subtitle language. It is reapplied after each subtitle delivery.
	 */
	String language;

	/**
	 * The subtitle stream whose language matches language. It is null when none matches or the
	 * language is null.
	 */
	SubtitleDecoder selectedTextTrack;
}
