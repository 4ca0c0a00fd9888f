/*
 * Decodes an Ogg Vorbis byte stream into interleaved integer PCM chunks, with optional looping
 * between two sample positions. Callers feed raw stream chunks through readState (or applyState
 * and writeState), which queue them in pendingPackets. advance and its twins set GAMMA and call
 * decodeAvailable; its fillBuffer moves one chunk into pageBuffer, and parsePages splits Ogg pages
 * into packets, sending headers to readHeader and audio to decodeAudioPacket. Each decoded block
 * comes back through decodedReference, is trimmed, looped, upmixed to getWidth channels and
 * converted, then appended to outputQueue, which collectFrames and its aliases drain under the
 * queue's lock. Float scratch buffers come from the static bufferCache pool, and the synchronized
 * reset methods clear stream state, either fully or keeping setup data for a loop restart.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The state field moves between PacketKind values as follows. EPSILON holds after construction or
 * a full reset and BETA once input is queued. GAMMA lasts for one decode pass and ETA is set when
 * fillBuffer finds no input. At end of input the state becomes DELTA while output is still queued,
 * or ALPHA once that queue is empty. ZETA is set when a full reset happens during a decode pass.
 * Several groups of methods have identical bodies under different names, so each copy must be
 * changed separately.
 */
public class VorbisDecoder implements SceneContext {
   /**
    * Bit-reversal table for indices 0 to longBlockSize/8 - 1, built in readHeader and read by the
    * reorder step of the long-block inverse transform. shortBitReverse is the matching table for
    * short blocks.
    */
   int[] longBitReverse;
   /**
    * Channel count from the identification header. It sizes every per-channel buffer set and flag
    * array, and it is 0 or stale until that header has been read.
    */
   int channels;
   /**
    * The three bitrates come from the identification header and, in this class, are used only as
    * part of the submapCache match key.
    */
   int bitrateMaximum;
   int bitrateNominal;
   int bitrateMinimum;
   /**
    * Receives onUpdate when fillBuffer first runs out of input. fillBuffer calls it without a null
    * check, so a listener must be attached before any decode pass can reach that point.
    */
   StateListener listener;
   /**
    * Raw stream chunks queued by enqueue, in arrival order. fillBuffer moves the head into
    * incomingChunks only when no page is in progress, and the reset methods release and clear the
    * list while holding its lock.
    */
   List pendingPackets = new ArrayList<>();
   /**
    * Incremented for each identification header and set back to -1 by the resets. parsePages
    * records it as loopStartStream and loopEndStream when playback first crosses the loop points.
    */
   int streamIndex;
   /**
    * Output sample encoding chosen by setupRender and its twins. parsePages writes MEDIUM_ALT with
    * toSigned16, MEDIUM with toUnsigned16, TINY with toSigned8 and SMALL with toUnsigned8.
    */
   DimensionFlag sampleFormat;
   /**
    * Frames cut from the last block of an end-of-stream page so that output stops at that page's
    * granule position. It is zeroed before each page's packet loop.
    */
   int trimmedSamples;
   /**
    * Lower bound on output channels: getWidth returns the larger of this value and channels, and
    * the extra output channels repeat decoded ones.
    */
   int minChannels;
   /**
    * Static, so it is shared by every decoder instance. Each entry pairs stream parameters with a
    * Submap array, which lets a later stream with the same key reuse those objects instead of
    * building new ones.
    */
   static List submapCache = new ArrayList<>();
   /**
    * Starts at EPSILON. setState, changeState, updateState and enterState all assign it without
    * any checks.
    */
   PacketKind state = PacketKind.EPSILON;
   /**
    * Floor configurations from the setup header, indexed by mode.firstParams[submap]. The array
    * object is kept when a later setup header declares the same count.
    */
   Floor[] floors;
   /**
    * Short and long block lengths, 1 << exponent from the identification header; for example,
    * exponents 8 and 11 give 256 and 2048. The resets set both to 0.
    */
   int shortBlockSize;
   int longBlockSize;
   /**
    * Filled by readSubmaps at the start of the setup header, either newly read or taken from a
    * submapCache entry.
    */
   Submap[] submaps;
   int[] shortBitReverse;
   /**
    * A decode pass stops early once queuedFrames / sampleRate, computed with integer division,
    * exceeds this value. For example, 95999 frames at 48000 Hz count as 1 second.
    */
   final float maxBufferSeconds;
   /**
    * Mapping entries read by readSetup in the setup header. modeMappings[mode] selects one entry
    * for each audio packet.
    */
   CodebookReader[] modes;
   /**
    * Per mode, true when the mode decodes with longBlockSize. It is indexed by the mode number at
    * the start of each audio packet, and modeMappings gives that mode's mapping index into modes.
    */
   boolean[] modeBlockFlags;
   int[] modeMappings;
   /**
    * Residue configurations, indexed by mode.secondParams[submap]. A residue whose type is 2 gets
    * its channels interleaved before decoding.
    */
   Residue[] residues;
   /**
    * Length of the last decoded block, or 0 when there is nothing to overlap. While it is 0,
    * decodeAudioPacket stores null as its output, so the first audio block after a reset only
    * primes the overlap.
    */
   int previousBlockSize;
   /**
    * Length of the previous block's right-hand region that overlaps the next block, computed as
    * rightEnd - half for that block. For a 2048 long block with a 256 short neighbour on the right
    * this is 1600 - 1024 = 576; for a long block followed by a long one it is 1024.
    */
   int overlapLength;
   /**
    * Silence flags of the previous block. Overlap-add leaves out that block's tail for any channel
    * flagged here.
    */
   boolean[] previousSilent;
   /**
    * Per-channel working buffers for the packet being decoded. After each packet they swap with
    * previousBuffers, so the two sets alternate roles instead of being reallocated.
    */
   SampleBuffer[] currentBuffers;
   /**
    * First sample position of the looped range, compared with samplePosition frame by frame. It is
    * -1 after a full reset until applyBounds or one of its twins sets it.
    */
   int loopStart;
   /**
    * Cosine and sine of (2k+1)π/(2N) for the short block size N, read by the rotation step that
    * folds transform output into the first half of the block. longRotation holds the same values
    * for longBlockSize.
    */
   SampleBuffer shortRotation;
   /**
    * Cosine and negated sine of (4k+2)π/N for k below N/8, read by the post-twiddle step.
    * longPostTwiddle is the long-block counterpart.
    */
   SampleBuffer shortPostTwiddle;
   /**
    * Each channel's own floor result, copied before coupling can clear silence flags. It is
    * restored afterwards, so floor curves and zero-filling follow the channel's own floor while
    * residue decoding follows the coupled flags.
    */
   boolean[] silentBackup;
   SampleBuffer longRotation;
   SampleBuffer longPostTwiddle;
   /**
    * Index within its page of the packet in which samplePosition first equalled loopStart. While
    * it is negative, each page also advances loopStartPage.
    */
   int loopStartPacket;
   /**
    * Growable holding area for raw Ogg bytes. parsePages appends incomingChunks to it and parses
    * whole pages starting at its position.
    */
   ByteReader pageBuffer;
   /**
    * Set when fillBuffer hands a chunk to parsePages, and cleared when parsing runs out of whole
    * pages or data. While it is set, fillBuffer takes no new chunk and only resumes parsing.
    */
   boolean pageInProgress;
   /**
    * Chunks waiting to be copied into pageBuffer by the next parse, which releases each one after
    * copying it.
    */
   List incomingChunks = new ArrayList<>();
   /**
    * Number of bytes of an incomplete page that lie before pageBuffer.position after a parse has
    * stopped. The next parse moves the position back by this amount so that it resumes at the page
    * start.
    */
   int carryOffset;
   /**
    * Index of the current page since the last reset. It starts at -1, so the first page parsed is
    * page 0.
    */
   int pageIndex;
   /**
    * Last sample position played before playback returns to loopStart, as long as loops remain.
    */
   int loopEnd;
   /**
    * Converted PCM chunks in play order. Every change to it, and every drain, locks on the list
    * itself.
    */
   List outputQueue;
   /**
    * Chosen by setupRender. For 16-bit formats, INSTANCE_A selects putShort and any other value
    * selects putShortLE.
    */
   PacketSender channelLayout;
   /**
    * Set once the identification header passes its checks. getChannels, getWidth and the setup
    * branch of readHeader throw while it is false.
    */
   boolean identificationRead;
   /**
    * Set after a setup header has been fully read. Audio decoding throws while it is false, and
    * readHeader ignores every header while it is true.
    */
   boolean setupComplete;
   /**
    * Frames emitted or skipped since the last reset. It is compared with loopStart and loopEnd on
    * every frame.
    */
   int samplePosition;
   int sampleRate;
   int loopEndStream;
   /**
    * Bytes that the bit reader reads. bytePosition and bitPosition index into it, and bits are
    * taken least significant first within each byte.
    */
   byte[] packetData;
   /**
    * Opening bytes of a packet whose last lacing value on its page was 255. They are joined to the
    * first packet of the next page when that page carries the continued-packet flag.
    */
   byte[] carriedPacket;
   /**
    * Set by reset(true). Frames before loopStart are then suppressed and early packets may be
    * skipped, until a frame lands exactly on loopStart.
    */
   boolean seekingLoopStart;
   /**
    * Counts pages alongside pageIndex until loopStartPacket is recorded, so afterwards it holds
    * the index of the page containing the loop start. A replay uses pageIndex < loopStartPage to
    * recognise earlier pages.
    */
   int loopStartPage;
   SampleBuffer[] previousBuffers;
   /**
    * Together with loopLimit and loopCount, decides whether end of input restarts the stream and
    * whether frames past loopEnd are dropped.
    */
   boolean looping;
   /**
    * Start offsets in pageBuffer.data of the complete packets on the current page. segmentLengths
    * holds their byte lengths at the same indices, and both lists are cleared for each page.
    */
   List segmentOffsets;
   /**
    * Stream index at which loopStart was first reached, or -1 until then.
    */
   int loopStartStream;
   SampleBuffer longTwiddle;
   List segmentLengths;
   /**
    * Output slot for decodeAudioPacket. It is cleared before each call, so a packet that produces
    * no block leaves it null.
    */
   AtomicReference decodedReference;
   /**
    * Running total of decoded frames, compared with each page's granule position to trim the end
    * of the stream. Header packets zero it in readHeader.
    */
   int granuleSamples;
   /**
    * Unparsed bytes in pageBuffer, counted from the current page start. Each consumed page
    * subtracts its length.
    */
   int bufferedBytes;
   SampleBuffer[] spareBuffers;
   /**
    * Number of loop restarts made so far. reset(true) increments it, and the loop checks compare
    * it with loopLimit.
    */
   int loopCount;
   /**
    * Frames per output channel currently in outputQueue. It is kept in step with the queue under
    * the queue's lock and returned by getHeight and its twins.
    */
   int queuedFrames;
   /**
    * Cosine and negated sine of 4kπ/N for k below N/4, where N is the short block size. These
    * drive the two butterfly passes and the staged butterflies of the short-block inverse
    * transform; longTwiddle is the long-block version.
    */
   SampleBuffer shortTwiddle;
   /**
    * Static pool shared by all decoders. acquireBuffer and releaseBuffer lock on it, and buffers
    * stay registered in it when released.
    */
   static ObjectCache bufferCache = new ObjectCache(524288, 1024);
   /**
    * Loop allowance. A positive value caps loopCount, a negative value loops without end, and 0
    * disables the per-frame loop bookkeeping in parsePages.
    */
   int loopLimit;
   /**
    * Byte index of the bit reader's cursor in packetData; bitPosition is the bit from 0 to 7
    * within that byte.
    */
   int bytePosition;
   int bitPosition;
   /**
    * Per-channel flags that start as "floor unused" for the current packet. Coupling may clear
    * them for residue decoding, and they are then restored from silentBackup.
    */
   boolean[] silentChannels;
   /**
    * Ensures that fillBuffer signals an empty input queue only once, until a new chunk is taken.
    */
   boolean starvedNotified;
   /**
    * Silence flags gathered for the channels of one submap, in channel order, and handed to the
    * residue decoder. Only the first count entries are meaningful for each submap.
    */
   boolean[] submapSilent;

   /**
    * Returns the output sample format. getLevel and getOffset derive the bytes per sample from its
    * size field.
    */
   @Override
   public DimensionFlag getRoot() {
      return this.sampleFormat;
   }

   /**
    * Passing false fully resets the decoder through init. Passing true restarts only from ALPHA,
    * the state reached at end of input with an empty queue: a keep-setup reset counts a loop and
    * starts seeking the loop start, and the state becomes BETA. In any other state, true does
    * nothing.
    */
   @Override
   public void setEnabled(boolean playing) {
      if (!playing) {
         this.init();
      } else if (this.getBuffer() == PacketKind.ALPHA) {
         this.reset(true);
         this.setState(PacketKind.BETA);
      }
   }

   /**
    * Bit length of value, the same as ilog: 5 gives 3, 8 gives 4, and 0 or any negative value
    * gives 0.
    */
   int bitCount(int value) {
      int bits = 0;
      for (; value > 0; value >>= 1) {
         bits++;
      }
      return bits;
   }

   @Override
   public PacketKind getBuffer() {
      return this.state;
   }

   /**
    * Frames per output channel waiting in outputQueue; getMode, getStride and getCount return the
    * same value.
    */
   @Override
   public int getHeight() {
      return this.queuedFrameCount();
   }

   /**
    * Replaces the single listener. attachListener, detachListener and removeListener perform the
    * same assignment.
    */
   @Override
   public void addListener(StateListener listener) {
      this.listener = listener;
   }

   /**
    * Accepts one raw stream chunk, or null to mark end of input. In DELTA or ALPHA a chunk is
    * released instead of being kept. On null, when a loop is due, reset(true) clears the buffered
    * input while keeping the queued output, and the caller must feed the stream again from the
    * start. Otherwise the state becomes ALPHA if the output queue is empty, or DELTA if output
    * remains to be drained.
    */
   @Override
   public void readState(ByteReader packet) {
      if (this.getBuffer() != PacketKind.DELTA && this.getBuffer() != PacketKind.ALPHA) {
         if (packet == null) {
            // For example, loopLimit 3 with loopCount 2 loops again, while loopCount 3 stops.
            // loopLimit -1 always loops and loopLimit 0 never does. looping must also be true.
            boolean loopAgain = this.looping && (this.loopLimit > 0 && this.loopCount < this.loopLimit || this.loopLimit < 0);
            if (this.outputQueue.isEmpty()) {
               if (!loopAgain) {
                  this.clearPacketData();
                  this.setState(PacketKind.ALPHA);
               }
            } else if (!loopAgain) {
               this.clearPacketData();
               this.setState(PacketKind.DELTA);
            }
            if (loopAgain) {
               this.reset(true);
            }
            return;
         }
         // enqueue also sets BETA, one of the states from which advance will start a decode pass.
         this.enqueue(packet);
         return;
      }
      if (packet != null) {
         packet.release(1078169824);
      }
   }

   @Override
   public int getMode() {
      return this.queuedFrameCount();
   }

   /**
    * Drains up to frames samples through collectFrames; getPartial, getPiece and getMeta do the
    * same.
    */
   @Override
   public ByteReader getBlock(int frames) {
      return this.collectFrames(frames);
   }

   @Override
   public int getStride() {
      return this.queuedFrameCount();
   }

   /**
    * Converts a byte count to a sample count by dividing by the per-sample byte width derived from
    * getRoot().size, dropping any remainder. getIndexFor and getChannel repeat this.
    */
   @Override
   public int getLevel(int bytes) {
      return bytes / (this.getRoot().size * 1791423997 / 8);
   }

   /**
    * Inverse of getLevel: samples times the per-sample byte width. parsePages multiplies the
    * result by the channel count to size a chunk for all channels.
    */
   @Override
   public int getOffset(int frames) {
      return frames * (this.getRoot().size * 1791423997 / 8);
   }

   // checks for the "OggS" capture pattern
   boolean isOggPage(ByteReader buffer) {
      // Each readUnsignedByte consumes one byte, and && stops at the first mismatch. The buffer
      // position therefore advances by one to four bytes depending on where the match fails.
      if (buffer.readUnsignedByte((byte) 93) == 79 && buffer.readUnsignedByte((byte) 12) == 103 && buffer.readUnsignedByte((byte) 16) == 103
            && buffer.readUnsignedByte((byte) -37) == 83) {
         return true;
      }
      return false;
   }

   /**
    * Maps -1..1 onto 1..255 around 128. For example, 0.0 gives 128, 0.5 gives (int)191.5 = 191 and
    * -1.0 gives 1. Values beyond ±1 clamp to 0 or 255, and the cast truncates toward zero.
    */
   int toUnsignedByte(float sample) {
      int value = (int) (sample * 127.0F + 128.0F);
      if (value > 255) {
         return 255;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Identical to readBits: it reads count bits least significant first and advances the shared
    * cursor.
    */
   int readBitField(int count) {
      int result = 0;
      int shift = 0;
      int available;
      for (; count >= 8 - this.bitPosition; count -= available) {
         available = 8 - this.bitPosition;
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << available) - 1) << shift;
         this.bitPosition = 0;
         this.bytePosition++;
         shift += available;
      }
      if (count > 0) {
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << count) - 1) << shift;
         this.bitPosition += count;
      }
      return result;
   }

   /**
    * minChannels is stored first, so it stays changed even when an unsupported format then throws.
    * rate and layout are passed to isSupported but not examined there.
    */
   @Override
   public void setupRender(int rate, DimensionFlag format, PacketSender layout, int minChannels) {
      this.minChannels = minChannels;
      if (this.isSupported(rate, format, layout)) {
         this.sampleFormat = format;
         this.channelLayout = layout;
         return;
      }
      throw new RuntimeException("");
   }

   /**
    * Accepts exactly the four formats that parsePages can write. Any other value, including null,
    * gives false.
    */
   boolean isSupported(int rate, DimensionFlag format, PacketSender layout) {
      if (format == DimensionFlag.MEDIUM_ALT) {
         return true;
      }
      if (format == DimensionFlag.TINY) {
         return true;
      }
      if (format == DimensionFlag.MEDIUM) {
         return true;
      }
      if (format == DimensionFlag.SMALL) {
         return true;
      }
      return false;
   }

   /**
    * Same body as readSubmaps, which readHeader calls. A change to one copy has no effect on the
    * other.
    */
   void loadSubmaps() {
      int count = this.readBits(8) + 1;
      for (MappingCacheEntry entry : (List<MappingCacheEntry>) submapCache) {
         if (entry.bitrateMaximum == 0 && entry.bitrateMinimum == 0 && (entry.submaps.length == count && entry.channels == this.channels
               && entry.sampleRate == this.sampleRate && entry.bitrateNominal == this.bitrateNominal)) {
            this.submaps = entry.submaps;
            for (int index = 0; index < this.submaps.length; index++) {
               this.submaps[index].skip(this);
            }
            return;
         }
      }
      this.submaps = new Submap[count];
      for (int index = 0; index < count; index++) {
         if (this.submaps[index] == null) {
            this.submaps[index] = new Submap();
         }
         this.submaps[index].read(this);
      }
      MappingCacheEntry entry = new MappingCacheEntry(this.channels, this.sampleRate, this.bitrateMaximum, this.bitrateMinimum, this.bitrateNominal, this.submaps);
      submapCache.add(entry);
   }

   /**
    * Output channel count: channels raised to minChannels, so mono with minChannels 2 gives 2. It
    * throws before the identification header has been read, and parsePages calls it for every
    * chunk.
    */
   @Override
   public int getWidth() {
      if (this.identificationRead) {
         return this.getChannels() < this.minChannels ? this.minChannels : this.getChannels();
      }
      throw new RuntimeException("");
   }

   /**
    * Synchronized like setReady, so a reading thread sees the latest setup flag.
    */
   @Override
   public synchronized boolean isEnabled() {
      return this.setupComplete;
   }

   /**
    * Same steps as reset(boolean), except that the keep-setup branch leaves previousBlockSize
    * unchanged.
    */
   synchronized void resetState(boolean keepSetup) {
      if (!keepSetup) {
         this.shortBlockSize = 0;
         this.longBlockSize = 0;
         this.modeBlockFlags = null;
         this.modeMappings = null;
         this.releaseBuffers(this.spareBuffers);
         this.spareBuffers = null;
         this.releaseBuffers(this.previousBuffers);
         this.previousBuffers = null;
         this.previousBlockSize = 0;
         this.overlapLength = 0;
         this.previousSilent = null;
         this.releaseBuffers(this.currentBuffers);
         this.currentBuffers = null;
         this.releaseBuffer(this.shortTwiddle);
         this.releaseBuffer(this.shortRotation);
         this.releaseBuffer(this.shortPostTwiddle);
         this.releaseBuffer(this.longTwiddle);
         this.releaseBuffer(this.longRotation);
         this.releaseBuffer(this.longPostTwiddle);
         this.shortTwiddle = null;
         this.shortRotation = null;
         this.shortPostTwiddle = null;
         this.longTwiddle = null;
         this.longRotation = null;
         this.longPostTwiddle = null;
         this.shortBitReverse = null;
         this.longBitReverse = null;
      }
      this.granuleSamples = 0;
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         chunk.release(1438885465);
      }
      this.incomingChunks.clear();
      this.pageInProgress = false;
      if (this.pageBuffer != null) {
         synchronized (this.pageBuffer) {
            this.pageBuffer.release(1152294544);
            this.pageBuffer = null;
         }
      }
      this.bufferedBytes = 0;
      this.carryOffset = 0;
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (ByteReader chunk : (List<ByteReader>) this.outputQueue) {
               chunk.release(1913351568);
            }
            this.outputQueue.clear();
         }
         this.queuedFrames = 0;
      }
      synchronized (this.pendingPackets) {
         for (ByteReader packet : (List<ByteReader>) this.pendingPackets) {
            packet.release(1277988718);
         }
         this.pendingPackets.clear();
      }
      this.starvedNotified = false;
      this.samplePosition = 0;
      this.streamIndex = -1;
      this.pageIndex = -1;
      if (!keepSetup) {
         this.setReady(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopLimit = 0;
         this.loopCount = 0;
         this.loopStartStream = -1;
         this.loopEndStream = -1;
         this.loopStartPage = -1;
         this.loopStartPacket = -1;
         this.seekingLoopStart = false;
         this.looping = false;
      } else {
         this.loopCount++;
         this.seekingLoopStart = true;
      }
   }

   /**
    * Stores the loop settings without validation. applyFlags, changeFlags and updateFlags do the
    * same. A full reset sets them back to -1, 0 and false.
    */
   @Override
   public void applyBounds(boolean looping, int loopLimit, int loopStart, int loopEnd) {
      this.looping = looping;
      this.loopLimit = loopLimit;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
   }

   @Override
   public PacketSender getCursor() {
      return this.channelLayout;
   }

   /**
    * Returns a buffer to the pool by clearing inUse under the pool lock. The buffer stays in
    * bufferCache and is zeroed only when acquireBuffer hands it out again, so the caller must stop
    * using it after this call.
    */
   void releaseBuffer(SampleBuffer buffer) {
      if (buffer == null) {
         return;
      }
      synchronized (VorbisDecoder.bufferCache) {
         buffer.inUse = false;
      }
   }

   /**
    * A null array is ignored, and null elements are ignored by releaseBuffer.
    */
   void releaseBuffers(SampleBuffer[] buffers) {
      if (buffers == null) {
         return;
      }
      for (int index = 0; index < buffers.length; index++) {
         this.releaseBuffer(buffers[index]);
      }
   }

   int getBitPosition() {
      return this.bitPosition;
   }

   /**
    * One decode pass: it does nothing in DELTA. Otherwise it runs fillBuffer and returns the state
    * to BETA unless fillBuffer moved it elsewhere, for example to ETA when the input ran out.
    * processAvailable and step are identical.
    */
   void decodeAvailable() {
      if (this.getBuffer() == PacketKind.DELTA) {
         return;
      }
      this.fillBuffer();
      if (this.getBuffer() == PacketKind.GAMMA) {
         this.setState(PacketKind.BETA);
      }
   }

   void addChunk(ByteReader chunk) {
      this.incomingChunks.add(chunk);
   }

   boolean isPageInProgress() {
      return this.pageInProgress;
   }

   /**
    * Clears stream state. With keepSetup false this is a full reset: block sizes, mode tables,
    * transform tables and pooled buffers are released, the output queue is emptied, loop settings
    * return to -1, 0 or false, and setupComplete is cleared, so headers must be read again. With
    * keepSetup true it is a loop restart: header data and queued output stay, loopCount rises,
    * seeking starts, and previousBlockSize is zeroed so the first block is not overlapped with
    * stale data.
    */
   synchronized void reset(boolean keepSetup) {
      if (!keepSetup) {
         this.shortBlockSize = 0;
         this.longBlockSize = 0;
         this.modeBlockFlags = null;
         this.modeMappings = null;
         this.releaseBuffers(this.spareBuffers);
         this.spareBuffers = null;
         this.releaseBuffers(this.previousBuffers);
         this.previousBuffers = null;
         this.previousBlockSize = 0;
         this.overlapLength = 0;
         this.previousSilent = null;
         this.releaseBuffers(this.currentBuffers);
         this.currentBuffers = null;
         this.releaseBuffer(this.shortTwiddle);
         this.releaseBuffer(this.shortRotation);
         this.releaseBuffer(this.shortPostTwiddle);
         this.releaseBuffer(this.longTwiddle);
         this.releaseBuffer(this.longRotation);
         this.releaseBuffer(this.longPostTwiddle);
         this.shortTwiddle = null;
         this.shortRotation = null;
         this.shortPostTwiddle = null;
         this.longTwiddle = null;
         this.longRotation = null;
         this.longPostTwiddle = null;
         this.shortBitReverse = null;
         this.longBitReverse = null;
      }
      // Granule counting restarts with the stream, so end-of-stream trimming measures from the
      // first page again.
      this.granuleSamples = 0;
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         chunk.release(1233469784);
      }
      this.incomingChunks.clear();
      // Buffered input is discarded in both modes: after a loop restart the caller must feed the
      // stream again from its beginning.
      this.pageInProgress = false;
      if (this.pageBuffer != null) {
         synchronized (this.pageBuffer) {
            this.pageBuffer.release(1338955725);
            this.pageBuffer = null;
         }
      }
      this.bufferedBytes = 0;
      this.carryOffset = 0;
      // Queued output is kept on a loop restart, so audio already decoded still plays before the
      // replayed data.
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (ByteReader chunk : (List<ByteReader>) this.outputQueue) {
               chunk.release(1348099161);
            }
            this.outputQueue.clear();
         }
         this.queuedFrames = 0;
      }
      synchronized (this.pendingPackets) {
         for (ByteReader packet : (List<ByteReader>) this.pendingPackets) {
            packet.release(1633719180);
         }
         this.pendingPackets.clear();
      }
      this.starvedNotified = false;
      this.samplePosition = 0;
      // Both indices return to -1, so the next identification header and the next page are
      // numbered 0.
      this.streamIndex = -1;
      this.pageIndex = -1;
      if (!keepSetup) {
         this.setReady(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopLimit = 0;
         this.loopCount = 0;
         this.loopStartStream = -1;
         this.loopEndStream = -1;
         this.loopStartPage = -1;
         this.loopStartPacket = -1;
         this.seekingLoopStart = false;
         this.looping = false;
      } else {
         this.loopCount++;
         this.seekingLoopStart = true;
         this.previousBlockSize = 0;
      }
   }

   /**
    * Queues a chunk and sets BETA, one of the states from which advance accepts a new decode pass.
    */
   synchronized void enqueue(ByteReader packet) {
      this.pendingPackets.add(packet);
      this.setState(PacketKind.BETA);
   }

   /**
    * Drops the bit reader's data. readState does this when input ends without a further loop.
    */
   void clearPacketData() {
      this.packetData = null;
   }

   int getBytePosition() {
      return this.bytePosition;
   }

   int bitOffset() {
      return this.bitPosition;
   }

   /**
    * Points the bit reader at bytePosition in packetData, at bit 0. It must precede any read on
    * new data; loadPacket and beginPacket are identical.
    */
   void setPacketData(byte[] packetData, int bytePosition) {
      this.packetData = packetData;
      this.bytePosition = bytePosition;
      this.bitPosition = 0;
   }

   /**
    * Full reset. When called during a decode pass (GAMMA) the state becomes ZETA, which makes
    * fillBuffer return at once; otherwise it becomes EPSILON. markDirty, compact, clearAll and
    * release are identical.
    */
   @Override
   public void init() {
      if (this.getBuffer() != PacketKind.GAMMA) {
         this.reset(false);
         this.setState(PacketKind.EPSILON);
      } else {
         this.reset(false);
         this.setState(PacketKind.ZETA);
      }
   }

   /**
    * Reads count bits least significant first, advancing the shared cursor across byte boundaries;
    * readBits(0) returns 0 and reads nothing. Masks remove the sign extension of the byte shift.
    * For example, byte 0xB4 at bit 2 with count 3 gives 5. At bit 6, count 4 over bytes 0xC0 and
    * 0x03 takes 3 from the first byte and 3 << 2 from the second, giving 15 and leaving
    * bitPosition at 2.
    */
   int readBits(int count) {
      int result = 0;
      int shift = 0;
      int available;
      // When the request reaches or passes the end of the current byte, the loop consumes the rest
      // of that byte and moves to the next one. A read that ends exactly on a byte boundary
      // therefore leaves the cursor at bit 0 of the following byte.
      for (; count >= 8 - this.bitPosition; count -= available) {
         available = 8 - this.bitPosition;
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << available) - 1) << shift;
         this.bitPosition = 0;
         this.bytePosition++;
         shift += available;
      }
      if (count > 0) {
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << count) - 1) << shift;
         this.bitPosition += count;
      }
      return result;
   }

   /**
    * Identical to readBits.
    */
   int takeBits(int count) {
      int result = 0;
      int shift = 0;
      int available;
      for (; count >= 8 - this.bitPosition; count -= available) {
         available = 8 - this.bitPosition;
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << available) - 1) << shift;
         this.bitPosition = 0;
         this.bytePosition++;
         shift += available;
      }
      if (count > 0) {
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << count) - 1) << shift;
         this.bitPosition += count;
      }
      return result;
   }

   /**
    * Reads a list whose count is an 8-bit field plus one, so 1 to 256 entries. It reuses a cached
    * Submap array when an entry has the same length, channel count, sample rate and nominal
    * bitrate as this stream, and the entry's maximum and minimum bitrates are both zero. On a hit,
    * each cached Submap's skip moves the bit reader past its encoded data, so the setup fields
    * after it are read from the right bit. On a miss the list is read and cached.
    */
   void readSubmaps() {
      int count = this.readBits(8) + 1;
      for (MappingCacheEntry entry : (List<MappingCacheEntry>) submapCache) {
         if (entry.bitrateMaximum == 0 && entry.bitrateMinimum == 0 && (entry.submaps.length == count && entry.channels == this.channels
               && entry.sampleRate == this.sampleRate && entry.bitrateNominal == this.bitrateNominal)) {
            this.submaps = entry.submaps;
            for (int index = 0; index < this.submaps.length; index++) {
               this.submaps[index].skip(this);
            }
            return;
         }
      }
      // The array is always new here, so the null check below is always true and a new Submap is
      // created for each slot.
      this.submaps = new Submap[count];
      for (int index = 0; index < count; index++) {
         if (this.submaps[index] == null) {
            this.submaps[index] = new Submap();
         }
         this.submaps[index].read(this);
      }
      // Every miss adds an entry, including streams with non-zero maximum or minimum bitrates,
      // which later lookups never match.
      MappingCacheEntry entry = new MappingCacheEntry(this.channels, this.sampleRate, this.bitrateMaximum, this.bitrateMinimum, this.bitrateNominal, this.submaps);
      submapCache.add(entry);
   }

   /**
    * Same as setReady.
    */
   synchronized void markReady(boolean setupComplete) {
      this.setupComplete = setupComplete;
   }

   /**
    * Bit length of a non-negative value: ilog(0) = 0, ilog(1) = 1, ilog(7) = 3, ilog(8) = 4.
    * decodeAudioPacket uses ilog(modeCount - 1) as the width of the mode number, so two modes need
    * 1 bit and one mode needs 0.
    */
   int ilog(int value) {
      int bits = 0;
      for (; value > 0; value >>= 1) {
         bits++;
      }
      return bits;
   }

   /**
    * Decodes one audio packet into per-channel samples and overlap-adds it with the previous
    * block. It returns false for a range past the array, a mode number beyond the table, or a
    * header packet, which it passes to readHeader. On success it stores in reference either null,
    * for the first block after a reset, or channel buffers of (previousBlockSize + blockSize) / 4
    * samples from the pool, which the caller must release. The steps run in order: floors,
    * coupling flags, residues, inverse coupling, floor curves, inverse transform, windows,
    * overlap-add and buffer swap.
    */
   boolean decodeAudioPacket(byte[] data, int offset, int length, AtomicReference reference) {
      if (data == null) {
         throw new RuntimeException("");
      }
      // A packet that would run past the array is rejected without touching decoder state.
      if (offset + length > data.length) {
         return false;
      }
      this.setPacketData(data, offset);
      // The first bit of every packet is 0 for audio and 1 for a header. Headers go to readHeader,
      // which ignores them once setup is complete.
      if (this.readBit() != 0) {
         this.readHeader(data, offset);
         return false;
      }
      // Audio that arrives before the setup header throws instead of being skipped.
      if (!this.isEnabled()) {
         throw new RuntimeException();
      }
      // The mode number's width depends on the mode count. With four modes, ilog(3) = 2 bits; a
      // value at or past the count returns false.
      int modeNumber = this.readBits(this.ilog(this.modeMappings.length - 1));
      if (modeNumber >= this.modeMappings.length) {
         return false;
      }
      boolean longBlock = this.modeBlockFlags[modeNumber];
      int blockSize = longBlock ? this.longBlockSize : this.shortBlockSize;
      int previousWindow = 0;
      int nextWindow = 0;
      // Only long blocks carry the two window flags, in the order previous then next. A short
      // block reads neither and always uses full-half windows.
      if (longBlock) {
         previousWindow = this.readBit() != 0 ? 1 : 0;
         nextWindow = this.readBit() != 0 ? 1 : 0;
      }
      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalf;
      // A long block next to a short one narrows its left window to the short size, centred on the
      // quarter point. With sizes 2048 and 256: leftStart = 512 - 64 = 448, leftEnd = 576 and
      // leftHalf = 128, so samples 0 to 447 get no left window.
      if (longBlock && previousWindow == 0) {
         leftStart = (blockSize >> 2) - (this.shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (this.shortBlockSize >> 2);
         leftHalf = this.shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftHalf = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightHalf;
      // The same narrowing on the right, centred on the three-quarter point. With sizes 2048 and
      // 256: rightStart = 2048 - 512 - 64 = 1472, rightEnd = 1600 and rightHalf = 128.
      if (longBlock && nextWindow == 0) {
         rightStart = blockSize - (blockSize >> 2) - (this.shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (this.shortBlockSize >> 2);
         rightHalf = this.shortBlockSize >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightHalf = blockSize >> 1;
      }
      CodebookReader mode = this.modes[this.modeMappings[modeNumber]];
      // The flag arrays are replaced only when the channel count changes, so they are normally
      // reused from packet to packet.
      if (this.silentChannels == null || this.silentChannels.length != this.channels) {
         this.silentChannels = new boolean[this.channels];
         this.silentBackup = new boolean[this.channels];
      }
      // Without a channelOrder every channel uses submap 0. decodeChannel returns false for a
      // channel whose floor is unused this packet, and that channel is flagged silent.
      for (int channel = 0; channel < this.channels; channel++) {
         int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
         int floorNumber = mode.firstParams[submap];
         this.silentChannels[channel] = !this.floors[floorNumber].decodeChannel(channel);
         this.silentBackup[channel] = this.silentChannels[channel];
      }
      // If either member of a coupled pair has a floor, both are treated as non-silent, so the
      // residue is decoded for both and inverse coupling has values to combine.
      for (int step = 0; step < mode.pairCount; step++) {
         if (!this.silentChannels[mode.rangeStarts[step]] || !this.silentChannels[mode.rangeEnds[step]]) {
            this.silentChannels[mode.rangeStarts[step]] = false;
            this.silentChannels[mode.rangeEnds[step]] = false;
         }
      }
      if (this.submapSilent == null || this.submapSilent.length != this.channels) {
         this.submapSilent = new boolean[this.channels];
      }
      // For each submap, the flags of its channels are packed in channel order into submapSilent.
      // With no channelOrder the comparison is always true, so every channel belongs to each
      // submap in turn.
      for (int submap = 0; submap < mode.channelCount; submap++) {
         int count = 0;
         for (int channel = 0; channel < this.channels; channel++) {
            if ((mode.channelOrder != null ? mode.channelOrder[channel] : submap) == submap) {
               this.submapSilent[count++] = this.silentChannels[channel];
            }
         }
         Residue residue = this.residues[mode.secondParams[submap]];
         SampleBuffer[] decoded;
         // Type 2 residues decode one vector of channels * blockSize values, so the channels are
         // interleaved first and split again afterwards. For two channels, sample 5 of channel 1
         // sits at index 11.
         if (residue.type == 2) {
            SampleBuffer[] interleaved = this.allocBuffers(1, this.channels * blockSize);
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     interleaved[0].samples[sample * this.channels + channel] = this.currentBuffers[channel].samples[sample];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            // The residue decoder receives the half block length, the number of spectral values
            // per channel.
            SampleBuffer[] residueOutput = residue.decode(interleaved, blockSize >> 1, this.submapSilent);
            decoded = this.currentBuffers;
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     decoded[channel].samples[sample] = residueOutput[0].samples[this.channels * sample + channel];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            this.releaseBuffers(residueOutput);
         } else {
            decoded = residue.decode(this.currentBuffers, blockSize >> 1, this.submapSilent);
         }
         // With a channelOrder, the decoded buffers are assigned in submap order to the channels
         // that belong to this submap. Without one, the returned array replaces currentBuffers as
         // a whole, and the old set is released only when it is a different array.
         if (mode.channelOrder != null) {
            int index = 0;
            for (int channel = 0; channel < this.channels; channel++) {
               if (mode.channelOrder[channel] == submap) {
                  this.currentBuffers[channel] = decoded[index++];
               }
            }
         } else {
            if (this.currentBuffers != decoded) {
               this.releaseBuffers(this.currentBuffers);
            }
            this.currentBuffers = decoded;
         }
      }
      // inverse channel coupling
      for (int step = mode.pairCount - 1; step >= 0; step--) {
         // Each step reconstructs two channels from a magnitude and an angle, and the pairs are
         // processed in reverse order of declaration. For example, M 3 and A 1 give 3 and 2; M 3
         // and A -1 give 2 and 3; M -2 and A 3 give -2 and 1; M -2 and A -3 give 1 and -2.
         SampleBuffer magnitudeBuffer = this.currentBuffers[mode.rangeStarts[step]];
         SampleBuffer angleBuffer = this.currentBuffers[mode.rangeEnds[step]];
         for (int sample = 0; sample < magnitudeBuffer.length; sample++) {
            float magnitude = magnitudeBuffer.samples[sample];
            float angle = angleBuffer.samples[sample];
            float originalMagnitude = magnitude;
            float originalAngle = angle;
            float newMagnitude;
            float newAngle;
            if (magnitude > 0.0F) {
               if (angle > 0.0F) {
                  newMagnitude = magnitude;
                  newAngle = magnitude - angle;
               } else {
                  newAngle = magnitude;
                  newMagnitude = magnitude + angle;
               }
            } else if (angle > 0.0F) {
               newMagnitude = magnitude;
               newAngle = magnitude + angle;
            } else {
               newAngle = magnitude;
               newMagnitude = magnitude - angle;
            }
            magnitudeBuffer.samples[sample] = newMagnitude;
            angleBuffer.samples[sample] = newAngle;
         }
      }
      // Restores each channel's own floor result, undoing the coupling override used for residue
      // decoding.
      for (int channel = 0; channel < this.silentChannels.length; channel++) {
         this.silentChannels[channel] = this.silentBackup[channel];
      }
      // Only channels with a floor get their curve: prepareCurve must run before applyCurve, which
      // receives the half block length.
      for (int channel = 0; channel < this.channels; channel++) {
         if (!this.silentChannels[channel]) {
            int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
            int floorNumber = mode.firstParams[submap];
            this.floors[floorNumber].prepareCurve(channel);
            this.floors[floorNumber].applyCurve(this.currentBuffers[channel], blockSize >> 1, channel);
         }
      }
      // inverse MDCT and windowing
      for (int channel = 0; channel < this.channels; channel++) {
         // A silent channel has its upper half zeroed and its transform skipped, so overlap from
         // it contributes nothing.
         if (this.silentChannels[channel]) {
            for (int k = blockSize >> 1; k < blockSize; k++) {
               this.currentBuffers[channel].samples[k] = 0.0F;
            }
         } else {
            int half = blockSize >> 1;
            int quarter = blockSize >> 2;
            int eighth = blockSize >> 3;
            SampleBuffer buffer = this.currentBuffers[channel];
            // Scales the half-length spectrum by 0.5, then fills the upper half with its negated
            // mirror. With blockSize 8: index 4 becomes -value[3] and index 7 becomes -value[0].
            for (int k = 0; k < half; k++) {
               buffer.samples[k] *= 0.5F;
            }
            for (int k = half; k < blockSize; k++) {
               buffer.samples[k] = -buffer.samples[blockSize - k - 1];
            }
            SampleBuffer twiddle = longBlock ? this.longTwiddle : this.shortTwiddle;
            SampleBuffer rotation = longBlock ? this.longRotation : this.shortRotation;
            SampleBuffer postTwiddle = longBlock ? this.longPostTwiddle : this.shortPostTwiddle;
            int[] bitReverse = longBlock ? this.longBitReverse : this.shortBitReverse;
            // First butterfly pass: for each k below N/4, it combines values from the front and
            // the back of the block and rotates the pair by twiddle entry k, writing into the back
            // positions.
            for (int k = 0; k < quarter; k++) {
               float x0 = buffer.samples[4 * k] - buffer.samples[blockSize - 4 * k - 1];
               float x1 = buffer.samples[4 * k + 2] - buffer.samples[blockSize - 4 * k - 3];
               float cos = twiddle.samples[2 * k];
               float sin = twiddle.samples[2 * k + 1];
               buffer.samples[blockSize - 4 * k - 1] = x0 * cos - x1 * sin;
               buffer.samples[blockSize - 4 * k - 3] = x0 * sin + x1 * cos;
            }
            // Second butterfly pass over N/8 groups. It pairs each group's values in the first
            // half with those in the second half and reads the twiddle table backwards from index
            // half - 4 down to 0.
            for (int k = 0; k < eighth; k++) {
               float x0 = buffer.samples[half + 3 + 4 * k];
               float x1 = buffer.samples[half + 1 + 4 * k];
               float x2 = buffer.samples[4 * k + 3];
               float x3 = buffer.samples[4 * k + 1];
               buffer.samples[half + 3 + 4 * k] = x0 + x2;
               buffer.samples[half + 1 + 4 * k] = x1 + x3;
               float cos = twiddle.samples[half - 4 - 4 * k];
               float sin = twiddle.samples[half - 3 - 4 * k];
               buffer.samples[4 * k + 3] = (x0 - x2) * cos - (x1 - x3) * sin;
               buffer.samples[4 * k + 1] = (x1 - x3) * cos + (x0 - x2) * sin;
            }
            // Number of staged butterfly passes: bitLength(blockSize - 1) - 3. For 256 this gives
            // 5 stages and for 2048 it gives 8. Stage s splits the block into 2 << s groups of
            // span N >> (s + 2) and steps through the twiddle table in strides of 8 << s.
            int log = IntMath.bitLength(blockSize - 1);
            for (int stage = 0; stage < log - 3; stage++) {
               int span = blockSize >> stage + 2;
               int stride = 8 << stage;
               for (int group = 0; group < 2 << stage; group++) {
                  int upper = blockSize - span * 2 * group;
                  int lower = blockSize - span * (2 * group + 1);
                  for (int k = 0; k < blockSize >> stage + 4; k++) {
                     int offset4 = 4 * k;
                     float x0 = buffer.samples[upper - 1 - offset4];
                     float x1 = buffer.samples[upper - 3 - offset4];
                     float x2 = buffer.samples[lower - 1 - offset4];
                     float x3 = buffer.samples[lower - 3 - offset4];
                     buffer.samples[upper - 1 - offset4] = x0 + x2;
                     buffer.samples[upper - 3 - offset4] = x1 + x3;
                     float cos = twiddle.samples[k * stride];
                     float sin = twiddle.samples[k * stride + 1];
                     buffer.samples[lower - 1 - offset4] = (x0 - x2) * cos - (x1 - x3) * sin;
                     buffer.samples[lower - 3 - offset4] = (x1 - x3) * cos + (x0 - x2) * sin;
                  }
               }
            }
            // Puts the odd lanes of each 8-value group into bit-reversed group order. Groups 0 and
            // N/8 - 1 map to themselves and are left out, and swapping only when k < reversed
            // makes each pair swap exactly once. With N/8 = 32, group 3 swaps with group 24.
            for (int k = 1; k < eighth - 1; k++) {
               int reversed = bitReverse[k];
               if (k < reversed) {
                  int from = 8 * k;
                  int to = 8 * reversed;
                  float temp0 = buffer.samples[from + 1];
                  buffer.samples[from + 1] = buffer.samples[to + 1];
                  buffer.samples[to + 1] = temp0;
                  float temp1 = buffer.samples[from + 3];
                  buffer.samples[from + 3] = buffer.samples[to + 3];
                  buffer.samples[to + 3] = temp1;
                  float temp2 = buffer.samples[from + 5];
                  buffer.samples[from + 5] = buffer.samples[to + 5];
                  buffer.samples[to + 5] = temp2;
                  float temp3 = buffer.samples[from + 7];
                  buffer.samples[from + 7] = buffer.samples[to + 7];
                  buffer.samples[to + 7] = temp3;
               }
            }
            // Gathers the odd-indexed results into the first half, then spreads four values per
            // group into the upper half in reverse order, with one series starting at the end and
            // the other a quarter block earlier.
            for (int k = 0; k < half; k++) {
               buffer.samples[k] = buffer.samples[2 * k + 1];
            }
            for (int k = 0; k < eighth; k++) {
               buffer.samples[blockSize - 1 - 2 * k] = buffer.samples[4 * k];
               buffer.samples[blockSize - 2 - 2 * k] = buffer.samples[4 * k + 1];
               buffer.samples[blockSize - quarter - 1 - 2 * k] = buffer.samples[4 * k + 2];
               buffer.samples[blockSize - quarter - 2 - 2 * k] = buffer.samples[4 * k + 3];
            }
            // Post-twiddle: each of the N/8 steps mixes a value pair from the start of the upper
            // half with its mirrored pair at the end, using postTwiddle entry k, and halves the
            // results.
            for (int k = 0; k < eighth; k++) {
               float cos = postTwiddle.samples[2 * k];
               float sin = postTwiddle.samples[2 * k + 1];
               float x0 = buffer.samples[half + 2 * k];
               float x1 = buffer.samples[half + 2 * k + 1];
               float x2 = buffer.samples[blockSize - 2 - 2 * k];
               float x3 = buffer.samples[blockSize - 1 - 2 * k];
               float sum = sin * (x0 - x2) + cos * (x1 + x3);
               buffer.samples[half + 2 * k] = (x0 + x2 + sum) * 0.5F;
               buffer.samples[blockSize - 2 - 2 * k] = (x0 + x2 - sum) * 0.5F;
               float diff = sin * (x1 + x3) - cos * (x0 - x2);
               buffer.samples[half + 2 * k + 1] = (x1 - x3 + diff) * 0.5F;
               buffer.samples[blockSize - 1 - 2 * k] = (-x1 + x3 + diff) * 0.5F;
            }
            // Rotates pairs from the upper half by the rotation table into the first half, filling
            // index k from the front and index half - 1 - k from the back.
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[2 * k + half] * rotation.samples[2 * k] + buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k + 1];
               buffer.samples[half - 1 - k] = buffer.samples[2 * k + half] * rotation.samples[2 * k + 1]
                     - buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k];
            }
            // The four quarter-length moves lay out the finished block: the first quarter negated
            // at the end, the second quarter moved to the front, then a negated mirror, then the
            // upper half copied back. The order matters, because each move reads values written by
            // the one before.
            for (int k = 0; k < quarter; k++) {
               buffer.samples[blockSize - quarter + k] = -buffer.samples[k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[quarter + k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[quarter + k] = -buffer.samples[quarter - k - 1];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[half + k] = buffer.samples[blockSize - k - 1];
            }
            // Rising window sin(π/2 · sin²(x)), where x runs from 0 to π/2 across leftHalf samples
            // starting at leftStart. Samples before leftStart keep their values. For a short block
            // this covers 0 to half.
            for (int k = leftStart; k < leftEnd; k++) {
               float window = (float) Math.sin((k - leftStart + 0.5) / leftHalf * 0.5 * 3.141592653589793);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
            // The falling half uses the same formula with the inner angle shifted by π/2, so it
            // declines from near 1 to near 0 between rightStart and rightEnd. Samples after
            // rightEnd keep their values.
            for (int k = rightStart; k < rightEnd; k++) {
               float window = (float) Math.sin((k - rightStart + 0.5) / rightHalf * 0.5 * 3.141592653589793 + 1.5707963267948966);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
         }
      }
      // overlap-add with the previous block
      SampleBuffer[] output = null;
      // No output is produced until a previous block exists. Its length is (previousBlockSize +
      // blockSize) >> 2, because + binds before >>; for 2048 then 256 this is 576.
      if (this.previousBlockSize > 0) {
         int outputLength = this.previousBlockSize + blockSize >> 2;
         output = this.allocBuffers(this.channels, outputLength);
         for (int channel = 0; channel < this.channels; channel++) {
            if (!this.previousSilent[channel]) {
               // The previous block's overlapping tail, from its midpoint, lands at the start of
               // the output. After a 2048 block whose right window was narrowed for 256, indices
               // 1024 to 1599 fill outputs 0 to 575.
               for (int k = 0; k < this.overlapLength; k++) {
                  int source = (this.previousBlockSize >> 1) + k;
                  output[channel].samples[k] += this.previousBuffers[channel].samples[source];
               }
            }
            if (!this.silentChannels[channel]) {
               // The current block's left half is added at the end of the output. For a 256 block
               // after that 2048 block, indices 0 to 127 land on outputs 448 to 575, matching the
               // previous block's narrowed tail.
               for (int k = leftStart; k < blockSize >> 1; k++) {
                  int target = output[channel].length - (blockSize >> 1) + k;
                  output[channel].samples[target] += this.currentBuffers[channel].samples[k];
               }
            }
         }
      }
      // The block just decoded becomes previousBuffers for the next overlap, and the old previous
      // set becomes the next packet's working buffers.
      SampleBuffer[] swap = this.previousBuffers;
      this.previousBuffers = this.currentBuffers;
      this.currentBuffers = swap;
      this.previousBlockSize = blockSize;
      this.overlapLength = rightEnd - (blockSize >> 1);
      // A copy is stored because silentChannels is overwritten by the next packet before its
      // overlap-add reads these flags.
      this.previousSilent = this.silentChannels.clone();
      // The output buffers are pool buffers; parsePages releases them once converted.
      reference.set(output);
      return true;
   }

   /**
    * Starts or resumes page parsing. It returns at once in ZETA or ETA, or when more than
    * maxBufferSeconds of audio is already queued. If no page is in progress it takes the head of
    * pendingPackets, and when none is left it switches to ETA and notifies the listener once. The
    * taken chunk moves to incomingChunks and parsePages runs.
    */
   void fillBuffer() {
      if (this.getBuffer() == PacketKind.ZETA) {
         return;
      }
      if (this.getBuffer() == PacketKind.ETA) {
         return;
      }
      // Checked only after setup, because getSampleRate throws before then. Integer division
      // rounds the queued time down.
      if (this.setupComplete && this.queuedFrames / this.getSampleRate() > this.maxBufferSeconds) {
         return;
      }
      if (!this.isPageInProgress()) {
         ByteReader packet = (ByteReader) (this.pendingPackets != null && !this.pendingPackets.isEmpty() ? this.pendingPackets.get(0) : null);
         if (packet == null) {
            if (!this.starvedNotified) {
               this.setState(PacketKind.ETA);
               this.listener.onUpdate(-701645583);
               this.starvedNotified = true;
            }
            return;
         }
         this.starvedNotified = false;
         // pageInProgress is set before parsing, and parsePages clears it once it runs out of
         // whole pages.
         this.pageInProgress = true;
         this.pendingPackets.remove(0);
         this.addChunk(packet);
      }
      this.parsePages();
   }

   @Override
   public void markDirty() {
      if (this.getBuffer() != PacketKind.GAMMA) {
         this.reset(false);
         this.setState(PacketKind.EPSILON);
      } else {
         this.reset(false);
         this.setState(PacketKind.ZETA);
      }
   }

   /**
    * Appends the new chunks to pageBuffer, then walks whole Ogg pages from the current position.
    * It splits each page into packets using the lacing table, decodes them, and queues converted
    * PCM. A page that is not yet fully buffered is left for the next call by rewinding through
    * carryOffset, and a packet that continues onto the next page is kept in carriedPacket. Parsing
    * pauses when the output queue exceeds maxBufferSeconds.
    */
   synchronized void parsePages() {
      // start remembers where unparsed data ends up before the new bytes are appended. After a
      // regrow it becomes carryOffset, the offset of the carried bytes in the new buffer.
      int start = this.pageBuffer != null ? this.pageBuffer.position * 1474630517 : 0;
      int incoming = 0;
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         incoming += chunk.position * 1474630517;
      }
      if (this.pageBuffer != null) {
         // The buffer grows only when the space after the position cannot hold the new bytes. The
         // new buffer is exactly incoming + bufferedBytes long and first receives the unparsed
         // bytes, which begin carryOffset before the old position.
         if (this.pageBuffer.data.length - this.pageBuffer.position * 1474630517 < incoming) {
            ByteReader grown = this.allocate(incoming + this.bufferedBytes);
            grown.putBytes(this.pageBuffer.data, this.pageBuffer.position * 1474630517 - this.carryOffset, this.bufferedBytes, (byte) 11);
            this.pageBuffer.release(1737031720);
            this.pageBuffer = grown;
            start = this.carryOffset;
         }
      } else {
         // First parse after a reset: the buffer is sized to the incoming bytes alone.
         this.pageBuffer = this.allocate(incoming);
         this.bufferedBytes = 0;
         start = 0;
      }
      // Each chunk is appended at the buffer's write position and then released, so the decoder
      // owns every chunk from enqueue onward.
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         this.pageBuffer.putBytes(chunk.data, 0, chunk.position * 1474630517, (byte) 96);
         this.bufferedBytes += chunk.position * 1474630517;
         chunk.release(1745810155);
      }
      // Moves the position back to the first unparsed byte. If the last parse stopped 10 bytes
      // into an incomplete page, it left the position at the end of those bytes with carryOffset
      // 10, so subtracting 10 returns to the page start.
      this.pageBuffer.position = (start - this.carryOffset) * -956111651;
      this.carryOffset = 0;
      this.incomingChunks.clear();
      // The loop ends when a page turns out to be incomplete, which clears pageInProgress, or when
      // the position reaches the end of the array.
      while (this.pageInProgress && this.pageBuffer.position * 1474630517 < this.pageBuffer.data.length) {
         // Pausing here leaves the position at a page start and pageInProgress set. The next
         // fillBuffer then resumes from the same page without taking a new chunk.
         if (this.setupComplete && this.queuedFrames / this.getSampleRate() > this.maxBufferSeconds) {
            return;
         }
         // 27 bytes is the fixed part of an Ogg page header
         if (this.pageBuffer != null && this.bufferedBytes >= 27) {
            int pageStart = this.pageBuffer.position * 1474630517;
            int skipped = 0;
            int processedFrames = 0;
            // On a mismatch the method returns with pageInProgress still set, after the capture
            // bytes have been read.
            if (!this.isOggPage(this.pageBuffer)) {
               return;
            }
            this.pageIndex++;
            if (this.loopStartPacket < 0) {
               this.loopStartPage++;
            }
            this.segmentOffsets.clear();
            this.segmentLengths.clear();
            // Skips the version byte, then reads the header-type flags. Bit value 1 marks a page
            // that continues a packet from the previous page, and the exact value 4 is tested
            // below for end-of-stream trimming.
            this.pageBuffer.readUnsignedByte((byte) 100);
            int headerType = this.pageBuffer.readUnsignedByte((byte) -37);
            // Assembles the low 32 bits of the granule position least significant byte first. For
            // example, bytes 0x10, 0x27, 0 and 0 give 10000. The top byte is not masked, so bit 31
            // becomes the sign bit.
            int granule = this.pageBuffer.readUnsignedByte((byte) -44) & 0xff | (this.pageBuffer.readUnsignedByte((byte) 49) & 0xff) << 8 | (this.pageBuffer.readUnsignedByte((byte) 2) & 0xff) << 16
                  | this.pageBuffer.readUnsignedByte((byte) -4) << 24;
            // skipped is always 0 here, so granuleRemaining equals granule.
            int granuleRemaining = granule - skipped;
            this.pageBuffer.position += 1882082768;
            // segmentCount lacing bytes follow at tableOffset, and the packet data starts directly
            // after them, at end.
            int segmentCount = this.pageBuffer.readUnsignedByte((byte) 11);
            int tableOffset = this.pageBuffer.position * 1474630517;
            int end = tableOffset + segmentCount;
            // When the lacing table is not fully buffered, the position moves to the end of the
            // buffered data and carryOffset records the distance from the page start. The next
            // parse then rewinds to this page, and clearing pageInProgress skips everything below.
            if (end > pageStart + this.bufferedBytes) {
               this.pageBuffer.position = (pageStart + this.bufferedBytes) * -956111651;
               this.carryOffset = this.pageBuffer.position * 1474630517 - pageStart;
               this.pageInProgress = false;
            }
            int segmentStart = end;
            int segmentLength = 0;
            if (this.pageInProgress) {
               // Each lacing value extends the current packet, and a value below 255 closes it. A
               // 600-byte packet uses lacing values 255, 255 and 90 and is recorded once, with its
               // starting offset. Running past the buffered data abandons the page in the same way
               // as above.
               for (int segment = 0; segment < segmentCount; segment++) {
                  int lacing = this.pageBuffer.data[tableOffset++] & 0xff;
                  end += lacing;
                  segmentLength += lacing;
                  if (end > pageStart + this.bufferedBytes) {
                     this.pageBuffer.position = (pageStart + this.bufferedBytes) * -956111651;
                     this.carryOffset = this.pageBuffer.position * 1474630517 - pageStart;
                     this.pageInProgress = false;
                     break;
                  }
                  if (lacing < 255) {
                     this.segmentOffsets.add(Integer.valueOf(segmentStart));
                     this.segmentLengths.add(Integer.valueOf(segmentLength));
                     segmentStart = end;
                     segmentLength = 0;
                  }
               }
            }
            if (this.pageInProgress) {
               // pageEnd is the end of the last segment. The page is consumed up to this point
               // after its packets are handled.
               int pageEnd = end;
               int packetIndex = -1;
               Iterator offsetIterator = this.segmentOffsets.iterator();
               Iterator lengthIterator = this.segmentLengths.iterator();
               int granuleCounted = 0;
               this.trimmedSamples = 0;
               while (offsetIterator.hasNext()) {
                  Integer packetOffset = (Integer) offsetIterator.next();
                  Integer packetLength = (Integer) lengthIterator.next();
                  packetIndex++;
                  byte[] packetBytes = this.pageBuffer.data;
                  int packetStart = packetOffset;
                  int packetSize = packetLength;
                  // The first packet of a page flagged as continued gets the carried bytes in
                  // front of it, in a new array. Without the flag the carried bytes are discarded.
                  // Either way carriedPacket is cleared.
                  if (packetIndex == 0 && this.carriedPacket != null) {
                     if ((headerType & 1) != 0) {
                        packetBytes = new byte[this.carriedPacket.length + packetSize];
                        System.arraycopy(this.carriedPacket, 0, packetBytes, 0, this.carriedPacket.length);
                        System.arraycopy(this.pageBuffer.data, packetStart, packetBytes, this.carriedPacket.length, packetSize);
                        packetStart = 0;
                        packetSize = packetBytes.length;
                     }
                     this.carriedPacket = null;
                  }
                  // When replaying toward the loop start on a page before loopStartPage, every
                  // packet except the last is skipped without decoding. samplePosition and
                  // granuleSamples jump to the page's granule, and previousBlockSize is zeroed, so
                  // the next decoded block starts a new overlap. The last packet is decoded, and
                  // its frames then go through the per-frame loop-start checks.
                  if (this.isEnabled() && this.seekingLoopStart && this.pageIndex < this.loopStartPage && packetIndex < this.segmentOffsets.size() - 1) {
                     this.samplePosition = this.granuleSamples = granuleRemaining;
                     this.previousBlockSize = 0;
                     granuleCounted = 1;
                     continue;
                  }
                  // Cleared first, so a packet that produces no block leaves null.
                  this.decodedReference.set(null);
                  boolean decoded = this.decodeAudioPacket(packetBytes, packetStart, packetSize, this.decodedReference);
                  SampleBuffer[] buffers = (SampleBuffer[]) this.decodedReference.get();
                  if (decoded && (!this.seekingLoopStart || this.pageIndex >= this.loopStartPage || packetIndex >= this.segmentOffsets.size() - 1)) {
                     // buffers is null for the first block after a reset, which only primes the
                     // overlap and queues nothing.
                     if (buffers != null) {
                        int frames = buffers[0].length;
                        this.granuleSamples += frames;
                        // Trims on a page whose flags equal exactly 4, the end-of-stream value.
                        // For example, with granule 1000, granuleSamples 900 before this block and
                        // 256 frames, the total becomes 1156, so 156 frames are cut and 100
                        // remain.
                        if (this.granuleSamples > granule && headerType == 4) {
                           this.trimmedSamples = this.granuleSamples - granule - this.trimmedSamples;
                           frames -= this.trimmedSamples;
                           // trimmedSamples is capped at the block length and frames cannot go
                           // below zero, so a granule that ended before this block produces an
                           // empty chunk.
                           if (this.trimmedSamples > buffers[0].length) {
                              this.trimmedSamples = buffers[0].length;
                           }
                           if (frames < 0) {
                              frames = 0;
                           }
                        }
                        int firstFrame = 0;
                        // Bytes for all channels. At 2 bytes per sample, 100 frames of stereo give
                        // 200 * 2 = 400 bytes.
                        int byteCount = this.getOffset(frames) * buffers.length;
                        // While seeking, the bytes for frames before loopStart are taken off the
                        // chunk size. A block that ends before loopStart only advances
                        // samplePosition by its frame count, for example from 1000 to 1256 for 256
                        // frames when loopStart is 1300, and is then released.
                        if (this.seekingLoopStart && this.samplePosition < this.loopStart) {
                           int fullByteCount = byteCount;
                           byteCount -= this.getOffset(this.loopStart - this.samplePosition);
                           if (byteCount <= 0) {
                              this.samplePosition += this.getLevel(fullByteCount) / buffers.length;
                              this.releaseBuffers(buffers);
                              continue;
                           }
                        }
                        // When another loop is due, frames past loopEnd are taken off the chunk
                        // size, and loopEnd itself is kept. With samplePosition 900, 256 frames
                        // and loopEnd 1000, the count past loopEnd is 900 + 256 - 1000 - 1 = 155.
                        // If nothing is left, the block is released.
                        if (this.samplePosition + frames > this.loopEnd && (this.loopCount < this.loopLimit || this.loopLimit < 0) && this.looping) {
                           byteCount -= this.getOffset(this.samplePosition + frames - this.loopEnd - 1);
                           if (byteCount <= 0) {
                              this.releaseBuffers(buffers);
                              continue;
                           }
                        }
                        // Upmixing grows the chunk in proportion. For example, 200 bytes of mono
                        // with width 2 become 200 + 200 / 1 * 1 = 400.
                        int outputChannels = this.getWidth();
                        if (this.getChannels() < this.getWidth()) {
                           int extraChannels = this.getWidth() - this.getChannels();
                           byteCount += byteCount / this.getChannels() * extraChannels;
                        }
                        ByteReader output = this.allocate(byteCount);
                        // Each frame either advances samplePosition without output or writes one
                        // sample per output channel. The loop bookkeeping runs only when loopLimit
                        // is non-zero: reaching loopStart records its stream and packet the first
                        // time and ends seeking, reaching loopEnd records its stream, and passing
                        // loopEnd while loops remain suppresses the remaining frames.
                        for (int frame = firstFrame; frame < frames; frame++) {
                           boolean skip = this.seekingLoopStart;
                           if (this.loopLimit != 0) {
                              if (this.samplePosition == this.loopStart) {
                                 if (this.loopStartStream < 0) {
                                    this.loopStartStream = this.streamIndex;
                                    this.loopStartPacket = packetIndex;
                                 }
                                 this.seekingLoopStart = false;
                              }
                              if (this.samplePosition == this.loopEnd && this.loopEndStream < 0) {
                                 this.loopEndStream = this.streamIndex;
                              }
                              if (this.samplePosition > this.loopEnd && (this.loopCount < this.loopLimit || this.loopLimit < 0) && this.looping) {
                                 skip = true;
                              }
                           }
                           if (skip && (this.samplePosition < this.loopStart || this.samplePosition > this.loopEnd)) {
                              this.samplePosition++;
                              // processedFrames counts frames handled on this page. Skipping more
                              // frames than the page granule throws.
                              if (++processedFrames > granuleRemaining) {
                                 throw new RuntimeException();
                              }
                           } else {
                              // Output channels beyond the decoded ones repeat decoded channels in
                              // turn. Mono upmixed to width 2 writes channel 0 twice, and 2
                              // channels upmixed to width 3 write channels 0, 1 and 0.
                              for (int outputChannel = 0; outputChannel < outputChannels; outputChannel++) {
                                 float sample;
                                 if (outputChannel < buffers.length) {
                                    sample = buffers[outputChannel].samples[frame];
                                 } else {
                                    sample = buffers[outputChannel % this.getChannels()].samples[frame];
                                 }
                                 // The encoding is chosen per sample from sampleFormat. For 16-bit
                                 // formats, channelLayout chooses between putShort and putShortLE;
                                 // the 8-bit formats write single bytes.
                                 if (this.sampleFormat == DimensionFlag.MEDIUM_ALT) {
                                    int value = this.toSigned16(sample);
                                    if (this.channelLayout == PacketSender.INSTANCE_A) {
                                       output.putShort(value, -1314126987);
                                    } else {
                                       output.putShortLE(value, 387597587);
                                    }
                                 } else if (this.sampleFormat == DimensionFlag.MEDIUM) {
                                    int value = this.toUnsigned16(sample);
                                    if (this.channelLayout == PacketSender.INSTANCE_A) {
                                       output.putShort(value, -1317985387);
                                    } else {
                                       output.putShortLE(value, -1545683056);
                                    }
                                 } else if (this.sampleFormat == DimensionFlag.TINY) {
                                    output.putByte(this.toSigned8(sample), (byte) -123);
                                 } else if (this.sampleFormat == DimensionFlag.SMALL) {
                                    output.putByte(this.toUnsigned8(sample), (byte) -91);
                                 }
                              }
                              this.samplePosition++;
                              processedFrames++;
                           }
                        }
                        // The queued count comes from the bytes actually written, so suppressed
                        // frames are not counted. For example, 400 bytes at 2 bytes per sample
                        // with width 2 add 100 frames.
                        synchronized (this.outputQueue) {
                           this.queuedFrames += this.getLevel(output.position * 1474630517) / this.getWidth();
                           this.outputQueue.add(output);
                        }
                     }
                  } else if (this.isEnabled()) {
                     this.previousBlockSize = 0;
                     if (this.previousBuffers == null || this.previousBuffers != null && (this.previousBuffers.length != this.channels || this.previousBuffers[0].length != this.longBlockSize)) {
                        if (this.previousBuffers != null) {
                           this.releaseBuffers(this.previousBuffers);
                        }
                        this.previousBuffers = this.allocBuffers(this.channels, this.longBlockSize);
                     }
                  }
                  this.releaseBuffers(buffers);
               }
               // A tail left open by a final 255 lacing value is kept for the next page. The
               // earlier carry is prepended only when no packet finished on this page and the page
               // continues a packet, so a packet spanning three or more pages keeps growing.
               if (segmentLength > 0) {
                  int kept = this.segmentOffsets.isEmpty() && (headerType & 1) != 0 && this.carriedPacket != null ? this.carriedPacket.length : 0;
                  byte[] partial = new byte[kept + segmentLength];
                  if (kept > 0) {
                     System.arraycopy(this.carriedPacket, 0, partial, 0, kept);
                  }
                  System.arraycopy(this.pageBuffer.data, segmentStart, partial, kept, segmentLength);
                  this.carriedPacket = partial;
               }
               // Consumes the page and reduces the unparsed count by its length. For example, with
               // 5000 bytes buffered, a 4096-byte page leaves 904.
               this.pageBuffer.position = pageEnd * -956111651;
               this.bufferedBytes -= pageEnd - pageStart;
            }
            continue;
         }
         // Fewer than 27 bytes remain. The position moves to their end and carryOffset records
         // their count, so the next parse rewinds over them before continuing with the newly
         // appended data.
         if (this.pageBuffer != null) {
            this.carryOffset = this.bufferedBytes;
            this.pageBuffer.position += this.bufferedBytes * -956111651;
         }
         this.pageInProgress = false;
         return;
      }
      // Reached when the loop condition fails, for example after an incomplete page has cleared
      // pageInProgress or when the position reaches the end of the array.
      this.pageInProgress = false;
   }

   /**
    * Same arithmetic as getOffset: samples times the per-sample byte width.
    */
   @Override
   public int getTileFlags(int frames) {
      return frames * (this.getRoot().size * 1791423997 / 8);
   }

   /**
    * Same steps as resetState: like reset(boolean), but the keep-setup branch leaves
    * previousBlockSize unchanged.
    */
   synchronized void clearState(boolean keepSetup) {
      if (!keepSetup) {
         this.shortBlockSize = 0;
         this.longBlockSize = 0;
         this.modeBlockFlags = null;
         this.modeMappings = null;
         this.releaseBuffers(this.spareBuffers);
         this.spareBuffers = null;
         this.releaseBuffers(this.previousBuffers);
         this.previousBuffers = null;
         this.previousBlockSize = 0;
         this.overlapLength = 0;
         this.previousSilent = null;
         this.releaseBuffers(this.currentBuffers);
         this.currentBuffers = null;
         this.releaseBuffer(this.shortTwiddle);
         this.releaseBuffer(this.shortRotation);
         this.releaseBuffer(this.shortPostTwiddle);
         this.releaseBuffer(this.longTwiddle);
         this.releaseBuffer(this.longRotation);
         this.releaseBuffer(this.longPostTwiddle);
         this.shortTwiddle = null;
         this.shortRotation = null;
         this.shortPostTwiddle = null;
         this.longTwiddle = null;
         this.longRotation = null;
         this.longPostTwiddle = null;
         this.shortBitReverse = null;
         this.longBitReverse = null;
      }
      this.granuleSamples = 0;
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         chunk.release(2034508983);
      }
      this.incomingChunks.clear();
      this.pageInProgress = false;
      if (this.pageBuffer != null) {
         synchronized (this.pageBuffer) {
            this.pageBuffer.release(1170891409);
            this.pageBuffer = null;
         }
      }
      this.bufferedBytes = 0;
      this.carryOffset = 0;
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (ByteReader chunk : (List<ByteReader>) this.outputQueue) {
               chunk.release(1451987063);
            }
            this.outputQueue.clear();
         }
         this.queuedFrames = 0;
      }
      synchronized (this.pendingPackets) {
         for (ByteReader packet : (List<ByteReader>) this.pendingPackets) {
            packet.release(982682383);
         }
         this.pendingPackets.clear();
      }
      this.starvedNotified = false;
      this.samplePosition = 0;
      this.streamIndex = -1;
      this.pageIndex = -1;
      if (!keepSetup) {
         this.setReady(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopLimit = 0;
         this.loopCount = 0;
         this.loopStartStream = -1;
         this.loopEndStream = -1;
         this.loopStartPage = -1;
         this.loopStartPacket = -1;
         this.seekingLoopStart = false;
         this.looping = false;
      } else {
         this.loopCount++;
         this.seekingLoopStart = true;
      }
   }

   /**
    * Same as isEnabled: true once the setup header has been read.
    */
   @Override
   public synchronized boolean isActive() {
      return this.setupComplete;
   }

   /**
    * Same mapping as toUnsignedByte: -1..1 onto 1..255, with 0.0 giving 128 and values clamped to
    * 0 and 255.
    */
   int toUnsigned8(float sample) {
      int value = (int) (sample * 127.0F + 128.0F);
      if (value > 255) {
         return 255;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Throws until setup is complete. The buffer-limit checks call it only after testing
    * setupComplete.
    */
   int getSampleRate() {
      if (this.isEnabled()) {
         return this.sampleRate;
      }
      throw new RuntimeException("");
   }

   /**
    * Creates a new ByteReader for each call; output chunks, the page buffer and collectFrames
    * results all come from here.
    */
   ByteReader allocate(int size) {
      return new ByteReader(size, true);
   }

   /**
    * Frames per output channel in outputQueue, kept up to date under the queue's lock.
    */
   int queuedFrameCount() {
      return this.queuedFrames;
   }

   /**
    * Same assignments as applyBounds.
    */
   @Override
   public void applyFlags(boolean looping, int loopLimit, int loopStart, int loopEnd) {
      this.looping = looping;
      this.loopLimit = loopLimit;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
   }

   /**
    * Same as setEnabled: false gives a full reset, and true restarts from ALPHA through a loop
    * reset and BETA.
    */
   @Override
   public void setVisible(boolean playing) {
      if (!playing) {
         this.init();
      } else if (this.getBuffer() == PacketKind.ALPHA) {
         this.reset(true);
         this.setState(PacketKind.BETA);
      }
   }

   @Override
   public int getCount() {
      return this.queuedFrameCount();
   }

   /**
    * Same steps as resetState, including leaving previousBlockSize unchanged on a loop restart.
    */
   synchronized void reinitialize(boolean keepSetup) {
      if (!keepSetup) {
         this.shortBlockSize = 0;
         this.longBlockSize = 0;
         this.modeBlockFlags = null;
         this.modeMappings = null;
         this.releaseBuffers(this.spareBuffers);
         this.spareBuffers = null;
         this.releaseBuffers(this.previousBuffers);
         this.previousBuffers = null;
         this.previousBlockSize = 0;
         this.overlapLength = 0;
         this.previousSilent = null;
         this.releaseBuffers(this.currentBuffers);
         this.currentBuffers = null;
         this.releaseBuffer(this.shortTwiddle);
         this.releaseBuffer(this.shortRotation);
         this.releaseBuffer(this.shortPostTwiddle);
         this.releaseBuffer(this.longTwiddle);
         this.releaseBuffer(this.longRotation);
         this.releaseBuffer(this.longPostTwiddle);
         this.shortTwiddle = null;
         this.shortRotation = null;
         this.shortPostTwiddle = null;
         this.longTwiddle = null;
         this.longRotation = null;
         this.longPostTwiddle = null;
         this.shortBitReverse = null;
         this.longBitReverse = null;
      }
      this.granuleSamples = 0;
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         chunk.release(1712783018);
      }
      this.incomingChunks.clear();
      this.pageInProgress = false;
      if (this.pageBuffer != null) {
         synchronized (this.pageBuffer) {
            this.pageBuffer.release(1865469292);
            this.pageBuffer = null;
         }
      }
      this.bufferedBytes = 0;
      this.carryOffset = 0;
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (ByteReader chunk : (List<ByteReader>) this.outputQueue) {
               chunk.release(2028814650);
            }
            this.outputQueue.clear();
         }
         this.queuedFrames = 0;
      }
      synchronized (this.pendingPackets) {
         for (ByteReader packet : (List<ByteReader>) this.pendingPackets) {
            packet.release(1459101240);
         }
         this.pendingPackets.clear();
      }
      this.starvedNotified = false;
      this.samplePosition = 0;
      this.streamIndex = -1;
      this.pageIndex = -1;
      if (!keepSetup) {
         this.setReady(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopLimit = 0;
         this.loopCount = 0;
         this.loopStartStream = -1;
         this.loopEndStream = -1;
         this.loopStartPage = -1;
         this.loopStartPacket = -1;
         this.seekingLoopStart = false;
         this.looping = false;
      } else {
         this.loopCount++;
         this.seekingLoopStart = true;
      }
   }

   /**
    * Hands out a pooled float buffer of at least length samples, with its logical length set to
    * length and every sample zero. Under the pool lock it walks the cached buffers, stopping at
    * the first free one of exactly that size and otherwise remembering the smallest free larger
    * one. If there is neither, it creates a buffer under the first unused key from 0 and registers
    * it with four bytes per float. The caller returns it with releaseBuffer.
    */
   SampleBuffer acquireBuffer(int length) {
      synchronized (VorbisDecoder.bufferCache) {
         SampleBuffer candidate = (SampleBuffer) VorbisDecoder.bufferCache.findInTable(-1072039815);
         SampleBuffer best = null;
         int bestLength = length;
         for (; candidate != null; candidate = (SampleBuffer) VorbisDecoder.bufferCache.findInTableChecked(-311873257)) {
            // Tracks the tightest free larger buffer. For a request of 1024 with free buffers of
            // 4096 and 2048, the 2048 buffer is chosen if no exact match turns up.
            if (candidate.samples.length > length && !candidate.inUse && (best == null || candidate.samples.length < bestLength)) {
               best = candidate;
               bestLength = best.samples.length;
            }
            if (candidate.samples.length == length && !candidate.inUse) {
               break;
            }
         }
         // After a complete walk candidate is null, so the best larger buffer is used. A break
         // leaves the exact match in candidate.
         if (candidate == null) {
            candidate = best;
         }
         if (candidate == null) {
            candidate = new SampleBuffer(this);
            int key = 0;
            boolean found = false;
            // Probes keys 0 to 999 for one with no cached entry. If all of them are taken, the key
            // ends up as 1000.
            while (!found && key < 1000) {
               if (VorbisDecoder.bufferCache.get(key) != null) {
                  key++;
                  continue;
               }
               found = true;
            }
            candidate.key = key;
            float[] samples = new float[length];
            candidate.samples = samples;
            candidate.inUse = true;
            candidate.length = length;
            if (VorbisDecoder.bufferCache.getFreeSlots((byte) -46) < length * 4) {}
            VorbisDecoder.bufferCache.putWithSize(candidate, candidate.key, samples.length * 4, 2058372127);
         } else {
            // A reused buffer may be longer than the request. The whole array is zeroed and length
            // records the part callers use; a 2048-sample buffer reused for 1024 keeps
            // samples.length 2048 and length 1024.
            for (int index = 0; index < candidate.samples.length; index++) {
               candidate.samples[index] = 0.0F;
            }
            candidate.length = length;
         }
         candidate.inUse = true;
         return candidate;
      }
   }

   /**
    * Full reset, as in init: the state becomes ZETA if called during a decode pass, otherwise
    * EPSILON.
    */
   @Override
   public void compact() {
      if (this.getBuffer() != PacketKind.GAMMA) {
         this.reset(false);
         this.setState(PacketKind.EPSILON);
      } else {
         this.reset(false);
         this.setState(PacketKind.ZETA);
      }
   }

   /**
    * Returns the current PacketKind state, as getBuffer does.
    */
   @Override
   public PacketKind getPrimaryHint() {
      return this.state;
   }

   /**
    * Same mapping as toUnsignedByte.
    */
   int floatToUnsigned8(float sample) {
      int value = (int) (sample * 127.0F + 128.0F);
      if (value > 255) {
         return 255;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Returns the current state, as getBuffer does.
    */
   @Override
   public PacketKind getSecondaryHint() {
      return this.state;
   }

   boolean hasOggCapture(ByteReader buffer) {
      // Same four-byte capture check as isOggPage, with the same one-to-four-byte advance of the
      // position.
      if (buffer.readUnsignedByte((byte) 14) == 79 && buffer.readUnsignedByte((byte) -85) == 103 && buffer.readUnsignedByte((byte) 10) == 103
            && buffer.readUnsignedByte((byte) 26) == 83) {
         return true;
      }
      return false;
   }

   /**
    * Assigns the state without checks, like setState.
    */
   void changeState(PacketKind state) {
      this.state = state;
   }

   /**
    * Same handling as readState: a chunk is queued, null ends input or restarts a loop, and chunks
    * arriving in DELTA or ALPHA are released.
    */
   @Override
   public void applyState(ByteReader packet) {
      if (this.getBuffer() != PacketKind.DELTA && this.getBuffer() != PacketKind.ALPHA) {
         if (packet == null) {
            boolean loopAgain = this.looping && (this.loopLimit > 0 && this.loopCount < this.loopLimit || this.loopLimit < 0);
            if (this.outputQueue.isEmpty()) {
               if (!loopAgain) {
                  this.clearPacketData();
                  this.setState(PacketKind.ALPHA);
               }
            } else if (!loopAgain) {
               this.clearPacketData();
               this.setState(PacketKind.DELTA);
            }
            if (loopAgain) {
               this.reset(true);
            }
            return;
         }
         this.enqueue(packet);
         return;
      }
      if (packet != null) {
         packet.release(1602778262);
      }
   }

   /**
    * Same handling as readState.
    */
   @Override
   public void writeState(ByteReader packet) {
      if (this.getBuffer() != PacketKind.DELTA && this.getBuffer() != PacketKind.ALPHA) {
         if (packet == null) {
            boolean loopAgain = this.looping && (this.loopLimit > 0 && this.loopCount < this.loopLimit || this.loopLimit < 0);
            if (this.outputQueue.isEmpty()) {
               if (!loopAgain) {
                  this.clearPacketData();
                  this.setState(PacketKind.ALPHA);
               }
            } else if (!loopAgain) {
               this.clearPacketData();
               this.setState(PacketKind.DELTA);
            }
            if (loopAgain) {
               this.reset(true);
            }
            return;
         }
         this.enqueue(packet);
         return;
      }
      if (packet != null) {
         packet.release(1862765234);
      }
   }

   /**
    * Starts a decode pass only from ZETA, EPSILON or BETA. The state becomes GAMMA for the pass,
    * and decodeAvailable runs fillBuffer and parsePages on the calling thread. In any other state
    * it returns without decoding.
    */
   @Override
   public void advance() {
      if (this.getBuffer() != PacketKind.ZETA && this.getBuffer() != PacketKind.EPSILON && this.getBuffer() != PacketKind.BETA) {
         return;
      }
      this.setState(PacketKind.GAMMA);
      this.decodeAvailable();
   }

   /**
    * Same as advance.
    */
   @Override
   public void flushDirty() {
      if (this.getBuffer() != PacketKind.ZETA && this.getBuffer() != PacketKind.EPSILON && this.getBuffer() != PacketKind.BETA) {
         return;
      }
      this.setState(PacketKind.GAMMA);
      this.decodeAvailable();
   }

   /**
    * Same as advance.
    */
   @Override
   public void rebuild() {
      if (this.getBuffer() != PacketKind.ZETA && this.getBuffer() != PacketKind.EPSILON && this.getBuffer() != PacketKind.BETA) {
         return;
      }
      this.setState(PacketKind.GAMMA);
      this.decodeAvailable();
   }

   /**
    * Drains up to frames samples through collectFrames.
    */
   @Override
   public ByteReader getPartial(int frames) {
      return this.collectFrames(frames);
   }

   /**
    * Drains up to frames samples through collectFrames.
    */
   @Override
   public ByteReader getPiece(int frames) {
      return this.collectFrames(frames);
   }

   /**
    * Drains up to frames samples through collectFrames.
    */
   @Override
   public ByteReader getMeta(int frames) {
      return this.collectFrames(frames);
   }

   /**
    * Assigns the state without checks, like setState.
    */
   void updateState(PacketKind state) {
      this.state = state;
   }

   /**
    * Bit length, identical to ilog: 5 gives 3 and 0 gives 0.
    */
   int bitWidth(int value) {
      int bits = 0;
      for (; value > 0; value >>= 1) {
         bits++;
      }
      return bits;
   }

   /**
    * Same as allocate: a new ByteReader of size bytes.
    */
   ByteReader newBuffer(int size) {
      return new ByteReader(size, true);
   }

   // unpacks a Vorbis-packed float: 21-bit mantissa, 10-bit exponent, sign bit
   float unpackFloat(int value) {
      // Splits the packed value into a 21-bit mantissa, a 10-bit exponent field and a sign bit.
      // The exponent mask leaves bit 31 out, so the shift never sees the sign. For example,
      // exponent field 788 with mantissa 1 gives 1.0, and exponent field 789 with mantissa 3 gives
      // 6.0. A set sign bit negates the mantissa before scaling.
      int mantissa = value & 0x1fffff;
      int sign = value & 0x80000000;
      int exponent = (value & 0x7fe00000) >> 21;
      if (sign != 0) {
         mantissa = -mantissa;
      }
      return (float) (mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Same division as getLevel: bytes to samples, with the remainder dropped.
    */
   @Override
   public int getIndexFor(int bytes) {
      return bytes / (this.getRoot().size * 1791423997 / 8);
   }

   /**
    * Scales by 127 and clamps to the signed byte range. 1.0 gives 127, -1.0 gives -127, 0.5 gives
    * 63, and -1.5 gives -190, clamped to -128.
    */
   int toSigned8(float sample) {
      int value = (int) (sample * 127.0F);
      if (value > 127) {
         return 127;
      }
      if (value < -128) {
         return -128;
      }
      return value;
   }

   /**
    * Same arithmetic as getOffset.
    */
   @Override
   public int getBlockSize(int frames) {
      return frames * (this.getRoot().size * 1791423997 / 8);
   }

   /**
    * Same as getSampleRate: it throws until setup is complete.
    */
   int currentSampleRate() {
      if (this.isEnabled()) {
         return this.sampleRate;
      }
      throw new RuntimeException("");
   }

   /**
    * Returns the output sample format, as getRoot does.
    */
   @Override
   public DimensionFlag getTarget() {
      return this.sampleFormat;
   }

   /**
    * Returns the 16-bit layout choice, as getCursor does.
    */
   @Override
   public PacketSender getSource() {
      return this.channelLayout;
   }

   /**
    * Reads one bit and moves the cursor. At bitPosition 7 it reads bit 7, the count reaches 8,
    * bytePosition advances by one, and the mask returns bitPosition to 0.
    */
   int readBit() {
      int bit = this.packetData[this.bytePosition] >> this.bitPosition & 1;
      this.bitPosition++;
      this.bytePosition += this.bitPosition >> 3;
      this.bitPosition &= 7;
      return bit;
   }

   /**
    * Same as setupRender: it stores minChannels, then accepts one of the four formats or throws.
    */
   @Override
   public void setupOverlay(int rate, DimensionFlag format, PacketSender layout, int minChannels) {
      this.minChannels = minChannels;
      if (this.isSupported(rate, format, layout)) {
         this.sampleFormat = format;
         this.channelLayout = layout;
         return;
      }
      throw new RuntimeException("");
   }

   /**
    * Same check as isSupported.
    */
   boolean supportsFormat(int rate, DimensionFlag format, PacketSender layout) {
      if (format == DimensionFlag.MEDIUM_ALT) {
         return true;
      }
      if (format == DimensionFlag.TINY) {
         return true;
      }
      if (format == DimensionFlag.MEDIUM) {
         return true;
      }
      if (format == DimensionFlag.SMALL) {
         return true;
      }
      return false;
   }

   /**
    * Same decoding steps as decodeAudioPacket, which the page parsers call, except that
    * previousSilent is given the silentChannels array itself instead of a copy.
    */
   boolean decodePacket(byte[] data, int offset, int length, AtomicReference reference) {
      if (data == null) {
         throw new RuntimeException("");
      }
      if (offset + length > data.length) {
         return false;
      }
      this.setPacketData(data, offset);
      if (this.readBit() != 0) {
         this.readHeader(data, offset);
         return false;
      }
      if (!this.isEnabled()) {
         throw new RuntimeException();
      }
      int modeNumber = this.readBits(this.ilog(this.modeMappings.length - 1));
      if (modeNumber >= this.modeMappings.length) {
         return false;
      }
      boolean longBlock = this.modeBlockFlags[modeNumber];
      int blockSize = longBlock ? this.longBlockSize : this.shortBlockSize;
      int previousWindow = 0;
      int nextWindow = 0;
      if (longBlock) {
         previousWindow = this.readBit() != 0 ? 1 : 0;
         nextWindow = this.readBit() != 0 ? 1 : 0;
      }
      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalf;
      // A short block, or a long one whose previous flag is set, uses the full left half. For a
      // 256 short block the rising window covers 0 to 128 with leftHalf 128.
      if (longBlock && previousWindow == 0) {
         leftStart = (blockSize >> 2) - (this.shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (this.shortBlockSize >> 2);
         leftHalf = this.shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftHalf = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightHalf;
      if (longBlock && nextWindow == 0) {
         rightStart = blockSize - (blockSize >> 2) - (this.shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (this.shortBlockSize >> 2);
         rightHalf = this.shortBlockSize >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightHalf = blockSize >> 1;
      }
      CodebookReader mode = this.modes[this.modeMappings[modeNumber]];
      if (this.silentChannels == null || this.silentChannels.length != this.channels) {
         this.silentChannels = new boolean[this.channels];
         this.silentBackup = new boolean[this.channels];
      }
      for (int channel = 0; channel < this.channels; channel++) {
         int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
         int floorNumber = mode.firstParams[submap];
         this.silentChannels[channel] = !this.floors[floorNumber].decodeChannel(channel);
         this.silentBackup[channel] = this.silentChannels[channel];
      }
      for (int step = 0; step < mode.pairCount; step++) {
         if (!this.silentChannels[mode.rangeStarts[step]] || !this.silentChannels[mode.rangeEnds[step]]) {
            this.silentChannels[mode.rangeStarts[step]] = false;
            this.silentChannels[mode.rangeEnds[step]] = false;
         }
      }
      if (this.submapSilent == null || this.submapSilent.length != this.channels) {
         this.submapSilent = new boolean[this.channels];
      }
      for (int submap = 0; submap < mode.channelCount; submap++) {
         int count = 0;
         for (int channel = 0; channel < this.channels; channel++) {
            if ((mode.channelOrder != null ? mode.channelOrder[channel] : submap) == submap) {
               this.submapSilent[count++] = this.silentChannels[channel];
            }
         }
         Residue residue = this.residues[mode.secondParams[submap]];
         SampleBuffer[] decoded;
         if (residue.type == 2) {
            // With 2 channels and blockSize 256, the interleaved buffer holds 512 samples, and
            // channel 1's sample 10 sits at index 21.
            SampleBuffer[] interleaved = this.allocBuffers(1, this.channels * blockSize);
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     interleaved[0].samples[sample * this.channels + channel] = this.currentBuffers[channel].samples[sample];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            SampleBuffer[] residueOutput = residue.decode(interleaved, blockSize >> 1, this.submapSilent);
            decoded = this.currentBuffers;
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     decoded[channel].samples[sample] = residueOutput[0].samples[this.channels * sample + channel];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            this.releaseBuffers(residueOutput);
         } else {
            decoded = residue.decode(this.currentBuffers, blockSize >> 1, this.submapSilent);
         }
         if (mode.channelOrder != null) {
            int index = 0;
            for (int channel = 0; channel < this.channels; channel++) {
               if (mode.channelOrder[channel] == submap) {
                  this.currentBuffers[channel] = decoded[index++];
               }
            }
         } else {
            if (this.currentBuffers != decoded) {
               this.releaseBuffers(this.currentBuffers);
            }
            this.currentBuffers = decoded;
         }
      }
      for (int step = mode.pairCount - 1; step >= 0; step--) {
         SampleBuffer magnitudeBuffer = this.currentBuffers[mode.rangeStarts[step]];
         SampleBuffer angleBuffer = this.currentBuffers[mode.rangeEnds[step]];
         for (int sample = 0; sample < magnitudeBuffer.length; sample++) {
            float magnitude = magnitudeBuffer.samples[sample];
            float angle = angleBuffer.samples[sample];
            float originalMagnitude = magnitude;
            float originalAngle = angle;
            float newMagnitude;
            float newAngle;
            if (magnitude > 0.0F) {
               if (angle > 0.0F) {
                  newMagnitude = magnitude;
                  newAngle = magnitude - angle;
               } else {
                  newAngle = magnitude;
                  newMagnitude = magnitude + angle;
               }
            } else if (angle > 0.0F) {
               newMagnitude = magnitude;
               newAngle = magnitude + angle;
            } else {
               newAngle = magnitude;
               newMagnitude = magnitude - angle;
            }
            magnitudeBuffer.samples[sample] = newMagnitude;
            angleBuffer.samples[sample] = newAngle;
         }
      }
      for (int channel = 0; channel < this.silentChannels.length; channel++) {
         this.silentChannels[channel] = this.silentBackup[channel];
      }
      for (int channel = 0; channel < this.channels; channel++) {
         if (!this.silentChannels[channel]) {
            int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
            int floorNumber = mode.firstParams[submap];
            this.floors[floorNumber].prepareCurve(channel);
            this.floors[floorNumber].applyCurve(this.currentBuffers[channel], blockSize >> 1, channel);
         }
      }
      for (int channel = 0; channel < this.channels; channel++) {
         if (this.silentChannels[channel]) {
            for (int k = blockSize >> 1; k < blockSize; k++) {
               this.currentBuffers[channel].samples[k] = 0.0F;
            }
         } else {
            int half = blockSize >> 1;
            int quarter = blockSize >> 2;
            int eighth = blockSize >> 3;
            SampleBuffer buffer = this.currentBuffers[channel];
            for (int k = 0; k < half; k++) {
               buffer.samples[k] *= 0.5F;
            }
            for (int k = half; k < blockSize; k++) {
               buffer.samples[k] = -buffer.samples[blockSize - k - 1];
            }
            SampleBuffer twiddle = longBlock ? this.longTwiddle : this.shortTwiddle;
            SampleBuffer rotation = longBlock ? this.longRotation : this.shortRotation;
            SampleBuffer postTwiddle = longBlock ? this.longPostTwiddle : this.shortPostTwiddle;
            int[] bitReverse = longBlock ? this.longBitReverse : this.shortBitReverse;
            for (int k = 0; k < quarter; k++) {
               float x0 = buffer.samples[4 * k] - buffer.samples[blockSize - 4 * k - 1];
               float x1 = buffer.samples[4 * k + 2] - buffer.samples[blockSize - 4 * k - 3];
               float cos = twiddle.samples[2 * k];
               float sin = twiddle.samples[2 * k + 1];
               buffer.samples[blockSize - 4 * k - 1] = x0 * cos - x1 * sin;
               buffer.samples[blockSize - 4 * k - 3] = x0 * sin + x1 * cos;
            }
            for (int k = 0; k < eighth; k++) {
               float x0 = buffer.samples[half + 3 + 4 * k];
               float x1 = buffer.samples[half + 1 + 4 * k];
               float x2 = buffer.samples[4 * k + 3];
               float x3 = buffer.samples[4 * k + 1];
               buffer.samples[half + 3 + 4 * k] = x0 + x2;
               buffer.samples[half + 1 + 4 * k] = x1 + x3;
               float cos = twiddle.samples[half - 4 - 4 * k];
               float sin = twiddle.samples[half - 3 - 4 * k];
               buffer.samples[4 * k + 3] = (x0 - x2) * cos - (x1 - x3) * sin;
               buffer.samples[4 * k + 1] = (x1 - x3) * cos + (x0 - x2) * sin;
            }
            // For blockSize 2048, bitLength(2047) is 11, which gives 8 staged butterfly passes.
            int log = IntMath.bitLength(blockSize - 1);
            for (int stage = 0; stage < log - 3; stage++) {
               int span = blockSize >> stage + 2;
               int stride = 8 << stage;
               for (int group = 0; group < 2 << stage; group++) {
                  int upper = blockSize - span * 2 * group;
                  int lower = blockSize - span * (2 * group + 1);
                  for (int k = 0; k < blockSize >> stage + 4; k++) {
                     int offset4 = 4 * k;
                     float x0 = buffer.samples[upper - 1 - offset4];
                     float x1 = buffer.samples[upper - 3 - offset4];
                     float x2 = buffer.samples[lower - 1 - offset4];
                     float x3 = buffer.samples[lower - 3 - offset4];
                     buffer.samples[upper - 1 - offset4] = x0 + x2;
                     buffer.samples[upper - 3 - offset4] = x1 + x3;
                     float cos = twiddle.samples[k * stride];
                     float sin = twiddle.samples[k * stride + 1];
                     buffer.samples[lower - 1 - offset4] = (x0 - x2) * cos - (x1 - x3) * sin;
                     buffer.samples[lower - 3 - offset4] = (x1 - x3) * cos + (x0 - x2) * sin;
                  }
               }
            }
            for (int k = 1; k < eighth - 1; k++) {
               int reversed = bitReverse[k];
               if (k < reversed) {
                  int from = 8 * k;
                  int to = 8 * reversed;
                  float temp0 = buffer.samples[from + 1];
                  buffer.samples[from + 1] = buffer.samples[to + 1];
                  buffer.samples[to + 1] = temp0;
                  float temp1 = buffer.samples[from + 3];
                  buffer.samples[from + 3] = buffer.samples[to + 3];
                  buffer.samples[to + 3] = temp1;
                  float temp2 = buffer.samples[from + 5];
                  buffer.samples[from + 5] = buffer.samples[to + 5];
                  buffer.samples[to + 5] = temp2;
                  float temp3 = buffer.samples[from + 7];
                  buffer.samples[from + 7] = buffer.samples[to + 7];
                  buffer.samples[to + 7] = temp3;
               }
            }
            for (int k = 0; k < half; k++) {
               buffer.samples[k] = buffer.samples[2 * k + 1];
            }
            for (int k = 0; k < eighth; k++) {
               buffer.samples[blockSize - 1 - 2 * k] = buffer.samples[4 * k];
               buffer.samples[blockSize - 2 - 2 * k] = buffer.samples[4 * k + 1];
               buffer.samples[blockSize - quarter - 1 - 2 * k] = buffer.samples[4 * k + 2];
               buffer.samples[blockSize - quarter - 2 - 2 * k] = buffer.samples[4 * k + 3];
            }
            for (int k = 0; k < eighth; k++) {
               float cos = postTwiddle.samples[2 * k];
               float sin = postTwiddle.samples[2 * k + 1];
               float x0 = buffer.samples[half + 2 * k];
               float x1 = buffer.samples[half + 2 * k + 1];
               float x2 = buffer.samples[blockSize - 2 - 2 * k];
               float x3 = buffer.samples[blockSize - 1 - 2 * k];
               float sum = sin * (x0 - x2) + cos * (x1 + x3);
               buffer.samples[half + 2 * k] = (x0 + x2 + sum) * 0.5F;
               buffer.samples[blockSize - 2 - 2 * k] = (x0 + x2 - sum) * 0.5F;
               float diff = sin * (x1 + x3) - cos * (x0 - x2);
               buffer.samples[half + 2 * k + 1] = (x1 - x3 + diff) * 0.5F;
               buffer.samples[blockSize - 1 - 2 * k] = (-x1 + x3 + diff) * 0.5F;
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[2 * k + half] * rotation.samples[2 * k] + buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k + 1];
               buffer.samples[half - 1 - k] = buffer.samples[2 * k + half] * rotation.samples[2 * k + 1]
                     - buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[blockSize - quarter + k] = -buffer.samples[k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[quarter + k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[quarter + k] = -buffer.samples[quarter - k - 1];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[half + k] = buffer.samples[blockSize - k - 1];
            }
            for (int k = leftStart; k < leftEnd; k++) {
               float window = (float) Math.sin((k - leftStart + 0.5) / leftHalf * 0.5 * 3.141592653589793);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
            for (int k = rightStart; k < rightEnd; k++) {
               float window = (float) Math.sin((k - rightStart + 0.5) / rightHalf * 0.5 * 3.141592653589793 + 1.5707963267948966);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
         }
      }
      SampleBuffer[] output = null;
      if (this.previousBlockSize > 0) {
         // Long after long with both flags set: (2048 + 2048) >> 2 = 1024 samples, in which the
         // previous block's right half meets this block's left half in full.
         int outputLength = this.previousBlockSize + blockSize >> 2;
         output = this.allocBuffers(this.channels, outputLength);
         for (int channel = 0; channel < this.channels; channel++) {
            if (!this.previousSilent[channel]) {
               for (int k = 0; k < this.overlapLength; k++) {
                  int source = (this.previousBlockSize >> 1) + k;
                  output[channel].samples[k] += this.previousBuffers[channel].samples[source];
               }
            }
            if (!this.silentChannels[channel]) {
               for (int k = leftStart; k < blockSize >> 1; k++) {
                  int target = output[channel].length - (blockSize >> 1) + k;
                  output[channel].samples[target] += this.currentBuffers[channel].samples[k];
               }
            }
         }
      }
      SampleBuffer[] swap = this.previousBuffers;
      this.previousBuffers = this.currentBuffers;
      this.currentBuffers = swap;
      this.previousBlockSize = blockSize;
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.previousSilent = this.silentChannels;
      reference.set(output);
      return true;
   }

   /**
    * Same check as isSupported.
    */
   boolean canOutput(int rate, DimensionFlag format, PacketSender layout) {
      if (format == DimensionFlag.MEDIUM_ALT) {
         return true;
      }
      if (format == DimensionFlag.TINY) {
         return true;
      }
      if (format == DimensionFlag.MEDIUM) {
         return true;
      }
      if (format == DimensionFlag.SMALL) {
         return true;
      }
      return false;
   }

   /**
    * Same as getChannels: the decoded channel count, with an exception before the identification
    * header.
    */
   int channelCount() {
      if (this.identificationRead) {
         return this.channels;
      }
      throw new RuntimeException("");
   }

   // checks the packet type byte followed by "vorbis"
   boolean isVorbisHeader(byte[] data, int offset, int type) {
      // The first byte is compared with the packet type, and readHeader tries 1, 3 and 5. Offsets
      // up to offset + 6 are read without bounds checks, so the array must hold at least seven
      // bytes from offset.
      if (data[offset] != type) {
         return false;
      }
      if (data[offset + 1] == 118 && data[offset + 2] == 111 && data[offset + 3] == 114 && data[offset + 4] == 98 && data[offset + 5] == 105
            && data[offset + 6] == 115) {
         return true;
      }
      return false;
   }

   /**
    * Same as getWidth: channels raised to minChannels, with an exception before the identification
    * header.
    */
   @Override
   public int getSpan() {
      if (this.identificationRead) {
         return this.getChannels() < this.minChannels ? this.minChannels : this.getChannels();
      }
      throw new RuntimeException("");
   }

   /**
    * Same as getWidth.
    */
   @Override
   public int getDepth() {
      if (this.identificationRead) {
         return this.getChannels() < this.minChannels ? this.minChannels : this.getChannels();
      }
      throw new RuntimeException("");
   }

   /**
    * Same as setupRender.
    */
   @Override
   public void setupPass(int rate, DimensionFlag format, PacketSender layout, int minChannels) {
      this.minChannels = minChannels;
      if (this.isSupported(rate, format, layout)) {
         this.sampleFormat = format;
         this.channelLayout = layout;
         return;
      }
      throw new RuntimeException("");
   }

   /**
    * Same unpacking as unpackFloat: a signed 21-bit mantissa times 2 to the power of the exponent
    * field minus 788.
    */
   float decodeFloat(int value) {
      int mantissa = value & 0x1fffff;
      int sign = value & 0x80000000;
      int exponent = (value & 0x7fe00000) >> 21;
      if (sign != 0) {
         mantissa = -mantissa;
      }
      return (float) (mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Decoded channel count. It throws until the identification header has been read, and getWidth
    * and parsePages depend on it.
    */
   int getChannels() {
      if (this.identificationRead) {
         return this.channels;
      }
      throw new RuntimeException("");
   }

   /**
    * Same as allocBuffers: count pooled buffers of the given length.
    */
   SampleBuffer[] allocateBuffers(int count, int length) {
      SampleBuffer[] buffers = new SampleBuffer[count];
      for (int index = 0; index < buffers.length; index++) {
         buffers[index] = this.acquireBuffer(length);
      }
      return buffers;
   }

   /**
    * Same as allocBuffers.
    */
   SampleBuffer[] createBuffers(int count, int length) {
      SampleBuffer[] buffers = new SampleBuffer[count];
      for (int index = 0; index < buffers.length; index++) {
         buffers[index] = this.acquireBuffer(length);
      }
      return buffers;
   }

   /**
    * Same mapping as toUnsignedByte.
    */
   int clampUnsigned8(float sample) {
      int value = (int) (sample * 127.0F + 128.0F);
      if (value > 255) {
         return 255;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Replaces the single listener, like addListener.
    */
   @Override
   public void attachListener(StateListener listener) {
      this.listener = listener;
   }

   /**
    * Same steps as resetState.
    */
   synchronized void rewind(boolean keepSetup) {
      if (!keepSetup) {
         this.shortBlockSize = 0;
         this.longBlockSize = 0;
         this.modeBlockFlags = null;
         this.modeMappings = null;
         this.releaseBuffers(this.spareBuffers);
         this.spareBuffers = null;
         this.releaseBuffers(this.previousBuffers);
         this.previousBuffers = null;
         this.previousBlockSize = 0;
         this.overlapLength = 0;
         this.previousSilent = null;
         this.releaseBuffers(this.currentBuffers);
         this.currentBuffers = null;
         this.releaseBuffer(this.shortTwiddle);
         this.releaseBuffer(this.shortRotation);
         this.releaseBuffer(this.shortPostTwiddle);
         this.releaseBuffer(this.longTwiddle);
         this.releaseBuffer(this.longRotation);
         this.releaseBuffer(this.longPostTwiddle);
         this.shortTwiddle = null;
         this.shortRotation = null;
         this.shortPostTwiddle = null;
         this.longTwiddle = null;
         this.longRotation = null;
         this.longPostTwiddle = null;
         this.shortBitReverse = null;
         this.longBitReverse = null;
      }
      this.granuleSamples = 0;
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         chunk.release(890018695);
      }
      this.incomingChunks.clear();
      this.pageInProgress = false;
      if (this.pageBuffer != null) {
         synchronized (this.pageBuffer) {
            this.pageBuffer.release(1759037747);
            this.pageBuffer = null;
         }
      }
      this.bufferedBytes = 0;
      this.carryOffset = 0;
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (ByteReader chunk : (List<ByteReader>) this.outputQueue) {
               chunk.release(1100224556);
            }
            this.outputQueue.clear();
         }
         this.queuedFrames = 0;
      }
      synchronized (this.pendingPackets) {
         for (ByteReader packet : (List<ByteReader>) this.pendingPackets) {
            packet.release(1115488331);
         }
         this.pendingPackets.clear();
      }
      this.starvedNotified = false;
      this.samplePosition = 0;
      this.streamIndex = -1;
      this.pageIndex = -1;
      if (!keepSetup) {
         this.setReady(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopLimit = 0;
         this.loopCount = 0;
         this.loopStartStream = -1;
         this.loopEndStream = -1;
         this.loopStartPage = -1;
         this.loopStartPacket = -1;
         this.seekingLoopStart = false;
         this.looping = false;
      } else {
         this.loopCount++;
         this.seekingLoopStart = true;
      }
   }

   /**
    * Builds count pooled buffers, each zeroed and of logical length length. The whole set must be
    * released with releaseBuffers.
    */
   SampleBuffer[] allocBuffers(int count, int length) {
      SampleBuffer[] buffers = new SampleBuffer[count];
      for (int index = 0; index < buffers.length; index++) {
         buffers[index] = this.acquireBuffer(length);
      }
      return buffers;
   }

   /**
    * Assigns the state without checks; every transition in the class goes through this or one of
    * its identical twins.
    */
   void setState(PacketKind state) {
      this.state = state;
   }

   /**
    * Same as decodeAvailable.
    */
   void processAvailable() {
      if (this.getBuffer() == PacketKind.DELTA) {
         return;
      }
      this.fillBuffer();
      if (this.getBuffer() == PacketKind.GAMMA) {
         this.setState(PacketKind.BETA);
      }
   }

   /**
    * Same as decodeAvailable.
    */
   void step() {
      if (this.getBuffer() == PacketKind.DELTA) {
         return;
      }
      this.fillBuffer();
      if (this.getBuffer() == PacketKind.GAMMA) {
         this.setState(PacketKind.BETA);
      }
   }

   /**
    * Same as addChunk: it appends to incomingChunks for the next parse.
    */
   void appendChunk(ByteReader chunk) {
      this.incomingChunks.add(chunk);
   }

   /**
    * Same as isPageInProgress.
    */
   boolean hasPendingPage() {
      return this.pageInProgress;
   }

   /**
    * Full reset, as in init.
    */
   @Override
   public void clearAll() {
      if (this.getBuffer() != PacketKind.GAMMA) {
         this.reset(false);
         this.setState(PacketKind.EPSILON);
      } else {
         this.reset(false);
         this.setState(PacketKind.ZETA);
      }
   }

   /**
    * Same capture check as isOggPage.
    */
   boolean startsWithOggS(ByteReader buffer) {
      if (buffer.readUnsignedByte((byte) 107) == 79 && buffer.readUnsignedByte((byte) -2) == 103 && buffer.readUnsignedByte((byte) 13) == 103
            && buffer.readUnsignedByte((byte) 52) == 83) {
         return true;
      }
      return false;
   }

   /**
    * Same check as isVorbisHeader.
    */
   boolean hasVorbisSignature(byte[] data, int offset, int type) {
      if (data[offset] != type) {
         return false;
      }
      if (data[offset + 1] == 118 && data[offset + 2] == 111 && data[offset + 3] == 114 && data[offset + 4] == 98 && data[offset + 5] == 105
            && data[offset + 6] == 115) {
         return true;
      }
      return false;
   }

   /**
    * Same unpacking as unpackFloat.
    */
   float float32Unpack(int value) {
      int mantissa = value & 0x1fffff;
      int sign = value & 0x80000000;
      int exponent = (value & 0x7fe00000) >> 21;
      if (sign != 0) {
         mantissa = -mantissa;
      }
      return (float) (mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Same as allocate.
    */
   ByteReader createBuffer(int size) {
      return new ByteReader(size, true);
   }

   /**
    * Byte index of the bit reader's cursor.
    */
   int byteOffset() {
      return this.bytePosition;
   }

   /**
    * Byte index of the bit reader's cursor.
    */
   int currentByte() {
      return this.bytePosition;
   }

   /**
    * Same check as isSupported.
    */
   boolean acceptsFormat(int rate, DimensionFlag format, PacketSender layout) {
      if (format == DimensionFlag.MEDIUM_ALT) {
         return true;
      }
      if (format == DimensionFlag.TINY) {
         return true;
      }
      if (format == DimensionFlag.MEDIUM) {
         return true;
      }
      if (format == DimensionFlag.SMALL) {
         return true;
      }
      return false;
   }

   /**
    * Same as setPacketData.
    */
   void loadPacket(byte[] packetData, int bytePosition) {
      this.packetData = packetData;
      this.bytePosition = bytePosition;
      this.bitPosition = 0;
   }

   /**
    * Same as setPacketData.
    */
   void beginPacket(byte[] packetData, int bytePosition) {
      this.packetData = packetData;
      this.bytePosition = bytePosition;
      this.bitPosition = 0;
   }

   /**
    * Same as readBit.
    */
   int nextBit() {
      int bit = this.packetData[this.bytePosition] >> this.bitPosition & 1;
      this.bitPosition++;
      this.bytePosition += this.bitPosition >> 3;
      this.bitPosition &= 7;
      return bit;
   }

   /**
    * Same as readBit.
    */
   int takeBit() {
      int bit = this.packetData[this.bytePosition] >> this.bitPosition & 1;
      this.bitPosition++;
      this.bytePosition += this.bitPosition >> 3;
      this.bitPosition &= 7;
      return bit;
   }

   /**
    * Same as readBits.
    */
   int fetchBits(int count) {
      int result = 0;
      int shift = 0;
      int available;
      for (; count >= 8 - this.bitPosition; count -= available) {
         available = 8 - this.bitPosition;
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << available) - 1) << shift;
         this.bitPosition = 0;
         this.bytePosition++;
         shift += available;
      }
      if (count > 0) {
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << count) - 1) << shift;
         this.bitPosition += count;
      }
      return result;
   }

   /**
    * Same as ilog.
    */
   int bitsNeeded(int value) {
      int bits = 0;
      for (; value > 0; value >>= 1) {
         bits++;
      }
      return bits;
   }

   /**
    * Same as readBits.
    */
   int nextBits(int count) {
      int result = 0;
      int shift = 0;
      int available;
      for (; count >= 8 - this.bitPosition; count -= available) {
         available = 8 - this.bitPosition;
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << available) - 1) << shift;
         this.bitPosition = 0;
         this.bytePosition++;
         shift += available;
      }
      if (count > 0) {
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << count) - 1) << shift;
         this.bitPosition += count;
      }
      return result;
   }

   /**
    * Same as getChannels.
    */
   int channelTotal() {
      if (this.identificationRead) {
         return this.channels;
      }
      throw new RuntimeException("");
   }

   /**
    * Same as readBits.
    */
   int pullBits(int count) {
      int result = 0;
      int shift = 0;
      int available;
      for (; count >= 8 - this.bitPosition; count -= available) {
         available = 8 - this.bitPosition;
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << available) - 1) << shift;
         this.bitPosition = 0;
         this.bytePosition++;
         shift += available;
      }
      if (count > 0) {
         result += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << count) - 1) << shift;
         this.bitPosition += count;
      }
      return result;
   }

   /**
    * Same as clearPacketData.
    */
   void dropPacketData() {
      this.packetData = null;
   }

   /**
    * Same steps as resetState.
    */
   synchronized void restart(boolean keepSetup) {
      if (!keepSetup) {
         this.shortBlockSize = 0;
         this.longBlockSize = 0;
         this.modeBlockFlags = null;
         this.modeMappings = null;
         this.releaseBuffers(this.spareBuffers);
         this.spareBuffers = null;
         this.releaseBuffers(this.previousBuffers);
         this.previousBuffers = null;
         this.previousBlockSize = 0;
         this.overlapLength = 0;
         this.previousSilent = null;
         this.releaseBuffers(this.currentBuffers);
         this.currentBuffers = null;
         this.releaseBuffer(this.shortTwiddle);
         this.releaseBuffer(this.shortRotation);
         this.releaseBuffer(this.shortPostTwiddle);
         this.releaseBuffer(this.longTwiddle);
         this.releaseBuffer(this.longRotation);
         this.releaseBuffer(this.longPostTwiddle);
         this.shortTwiddle = null;
         this.shortRotation = null;
         this.shortPostTwiddle = null;
         this.longTwiddle = null;
         this.longRotation = null;
         this.longPostTwiddle = null;
         this.shortBitReverse = null;
         this.longBitReverse = null;
      }
      this.granuleSamples = 0;
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         chunk.release(1201212489);
      }
      this.incomingChunks.clear();
      this.pageInProgress = false;
      if (this.pageBuffer != null) {
         synchronized (this.pageBuffer) {
            this.pageBuffer.release(945343208);
            this.pageBuffer = null;
         }
      }
      this.bufferedBytes = 0;
      this.carryOffset = 0;
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (ByteReader chunk : (List<ByteReader>) this.outputQueue) {
               chunk.release(1873740423);
            }
            this.outputQueue.clear();
         }
         this.queuedFrames = 0;
      }
      synchronized (this.pendingPackets) {
         for (ByteReader packet : (List<ByteReader>) this.pendingPackets) {
            packet.release(1443184868);
         }
         this.pendingPackets.clear();
      }
      this.starvedNotified = false;
      this.samplePosition = 0;
      this.streamIndex = -1;
      this.pageIndex = -1;
      if (!keepSetup) {
         this.setReady(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopLimit = 0;
         this.loopCount = 0;
         this.loopStartStream = -1;
         this.loopEndStream = -1;
         this.loopStartPage = -1;
         this.loopStartPacket = -1;
         this.seekingLoopStart = false;
         this.looping = false;
      } else {
         this.loopCount++;
         this.seekingLoopStart = true;
      }
   }

   /**
    * Scales by 32767 and offsets by 32768, clamping to 0..65535. 0.0 gives 32768, 1.0 gives 65535,
    * -1.0 gives 1 and 0.5 gives 49151.
    */
   int toUnsigned16(float sample) {
      int value = (int) (sample * 32767.0F + 32768.0F);
      if (value > 65535) {
         return 65535;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Same as setReady.
    */
   synchronized void updateReady(boolean setupComplete) {
      this.setupComplete = setupComplete;
   }

   /**
    * Sets the setup flag under the decoder's lock. readHeader sets it when the setup header is
    * complete, and full resets clear it.
    */
   synchronized void setReady(boolean setupComplete) {
      this.setupComplete = setupComplete;
   }

   /**
    * Same decoding steps as decodePacket: it matches decodeAudioPacket except that previousSilent
    * is given the silentChannels array itself.
    */
   boolean synthesizePacket(byte[] data, int offset, int length, AtomicReference reference) {
      if (data == null) {
         throw new RuntimeException("");
      }
      if (offset + length > data.length) {
         return false;
      }
      this.setPacketData(data, offset);
      if (this.readBit() != 0) {
         this.readHeader(data, offset);
         return false;
      }
      if (!this.isEnabled()) {
         throw new RuntimeException();
      }
      int modeNumber = this.readBits(this.ilog(this.modeMappings.length - 1));
      if (modeNumber >= this.modeMappings.length) {
         return false;
      }
      boolean longBlock = this.modeBlockFlags[modeNumber];
      int blockSize = longBlock ? this.longBlockSize : this.shortBlockSize;
      int previousWindow = 0;
      int nextWindow = 0;
      if (longBlock) {
         previousWindow = this.readBit() != 0 ? 1 : 0;
         nextWindow = this.readBit() != 0 ? 1 : 0;
      }
      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalf;
      // With sizes 4096 and 512 and the previous flag clear: leftStart = 1024 - 128 = 896, leftEnd
      // = 1152 and leftHalf = 256.
      if (longBlock && previousWindow == 0) {
         leftStart = (blockSize >> 2) - (this.shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (this.shortBlockSize >> 2);
         leftHalf = this.shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftHalf = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightHalf;
      // With sizes 4096 and 512 and the next flag clear: rightStart = 4096 - 1024 - 128 = 2944,
      // rightEnd = 3200, and the next overlapLength becomes 3200 - 2048 = 1152.
      if (longBlock && nextWindow == 0) {
         rightStart = blockSize - (blockSize >> 2) - (this.shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (this.shortBlockSize >> 2);
         rightHalf = this.shortBlockSize >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightHalf = blockSize >> 1;
      }
      CodebookReader mode = this.modes[this.modeMappings[modeNumber]];
      if (this.silentChannels == null || this.silentChannels.length != this.channels) {
         this.silentChannels = new boolean[this.channels];
         this.silentBackup = new boolean[this.channels];
      }
      for (int channel = 0; channel < this.channels; channel++) {
         int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
         int floorNumber = mode.firstParams[submap];
         this.silentChannels[channel] = !this.floors[floorNumber].decodeChannel(channel);
         this.silentBackup[channel] = this.silentChannels[channel];
      }
      for (int step = 0; step < mode.pairCount; step++) {
         if (!this.silentChannels[mode.rangeStarts[step]] || !this.silentChannels[mode.rangeEnds[step]]) {
            this.silentChannels[mode.rangeStarts[step]] = false;
            this.silentChannels[mode.rangeEnds[step]] = false;
         }
      }
      if (this.submapSilent == null || this.submapSilent.length != this.channels) {
         this.submapSilent = new boolean[this.channels];
      }
      for (int submap = 0; submap < mode.channelCount; submap++) {
         int count = 0;
         for (int channel = 0; channel < this.channels; channel++) {
            if ((mode.channelOrder != null ? mode.channelOrder[channel] : submap) == submap) {
               this.submapSilent[count++] = this.silentChannels[channel];
            }
         }
         Residue residue = this.residues[mode.secondParams[submap]];
         SampleBuffer[] decoded;
         if (residue.type == 2) {
            SampleBuffer[] interleaved = this.allocBuffers(1, this.channels * blockSize);
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     interleaved[0].samples[sample * this.channels + channel] = this.currentBuffers[channel].samples[sample];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            SampleBuffer[] residueOutput = residue.decode(interleaved, blockSize >> 1, this.submapSilent);
            decoded = this.currentBuffers;
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     decoded[channel].samples[sample] = residueOutput[0].samples[this.channels * sample + channel];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            this.releaseBuffers(residueOutput);
         } else {
            decoded = residue.decode(this.currentBuffers, blockSize >> 1, this.submapSilent);
         }
         if (mode.channelOrder != null) {
            int index = 0;
            for (int channel = 0; channel < this.channels; channel++) {
               if (mode.channelOrder[channel] == submap) {
                  this.currentBuffers[channel] = decoded[index++];
               }
            }
         } else {
            if (this.currentBuffers != decoded) {
               this.releaseBuffers(this.currentBuffers);
            }
            this.currentBuffers = decoded;
         }
      }
      // Negative magnitude cases: M -2 with A 3 gives M' -2 and A' 1, and M -2 with A -3 gives A'
      // -2 and M' 1.
      for (int step = mode.pairCount - 1; step >= 0; step--) {
         SampleBuffer magnitudeBuffer = this.currentBuffers[mode.rangeStarts[step]];
         SampleBuffer angleBuffer = this.currentBuffers[mode.rangeEnds[step]];
         for (int sample = 0; sample < magnitudeBuffer.length; sample++) {
            float magnitude = magnitudeBuffer.samples[sample];
            float angle = angleBuffer.samples[sample];
            float originalMagnitude = magnitude;
            float originalAngle = angle;
            float newMagnitude;
            float newAngle;
            if (magnitude > 0.0F) {
               if (angle > 0.0F) {
                  newMagnitude = magnitude;
                  newAngle = magnitude - angle;
               } else {
                  newAngle = magnitude;
                  newMagnitude = magnitude + angle;
               }
            } else if (angle > 0.0F) {
               newMagnitude = magnitude;
               newAngle = magnitude + angle;
            } else {
               newAngle = magnitude;
               newMagnitude = magnitude - angle;
            }
            magnitudeBuffer.samples[sample] = newMagnitude;
            angleBuffer.samples[sample] = newAngle;
         }
      }
      for (int channel = 0; channel < this.silentChannels.length; channel++) {
         this.silentChannels[channel] = this.silentBackup[channel];
      }
      for (int channel = 0; channel < this.channels; channel++) {
         if (!this.silentChannels[channel]) {
            int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
            int floorNumber = mode.firstParams[submap];
            this.floors[floorNumber].prepareCurve(channel);
            this.floors[floorNumber].applyCurve(this.currentBuffers[channel], blockSize >> 1, channel);
         }
      }
      for (int channel = 0; channel < this.channels; channel++) {
         if (this.silentChannels[channel]) {
            for (int k = blockSize >> 1; k < blockSize; k++) {
               this.currentBuffers[channel].samples[k] = 0.0F;
            }
         } else {
            int half = blockSize >> 1;
            int quarter = blockSize >> 2;
            int eighth = blockSize >> 3;
            SampleBuffer buffer = this.currentBuffers[channel];
            for (int k = 0; k < half; k++) {
               buffer.samples[k] *= 0.5F;
            }
            for (int k = half; k < blockSize; k++) {
               buffer.samples[k] = -buffer.samples[blockSize - k - 1];
            }
            SampleBuffer twiddle = longBlock ? this.longTwiddle : this.shortTwiddle;
            SampleBuffer rotation = longBlock ? this.longRotation : this.shortRotation;
            SampleBuffer postTwiddle = longBlock ? this.longPostTwiddle : this.shortPostTwiddle;
            int[] bitReverse = longBlock ? this.longBitReverse : this.shortBitReverse;
            for (int k = 0; k < quarter; k++) {
               float x0 = buffer.samples[4 * k] - buffer.samples[blockSize - 4 * k - 1];
               float x1 = buffer.samples[4 * k + 2] - buffer.samples[blockSize - 4 * k - 3];
               float cos = twiddle.samples[2 * k];
               float sin = twiddle.samples[2 * k + 1];
               buffer.samples[blockSize - 4 * k - 1] = x0 * cos - x1 * sin;
               buffer.samples[blockSize - 4 * k - 3] = x0 * sin + x1 * cos;
            }
            for (int k = 0; k < eighth; k++) {
               float x0 = buffer.samples[half + 3 + 4 * k];
               float x1 = buffer.samples[half + 1 + 4 * k];
               float x2 = buffer.samples[4 * k + 3];
               float x3 = buffer.samples[4 * k + 1];
               buffer.samples[half + 3 + 4 * k] = x0 + x2;
               buffer.samples[half + 1 + 4 * k] = x1 + x3;
               float cos = twiddle.samples[half - 4 - 4 * k];
               float sin = twiddle.samples[half - 3 - 4 * k];
               buffer.samples[4 * k + 3] = (x0 - x2) * cos - (x1 - x3) * sin;
               buffer.samples[4 * k + 1] = (x1 - x3) * cos + (x0 - x2) * sin;
            }
            int log = IntMath.bitLength(blockSize - 1);
            for (int stage = 0; stage < log - 3; stage++) {
               int span = blockSize >> stage + 2;
               int stride = 8 << stage;
               for (int group = 0; group < 2 << stage; group++) {
                  int upper = blockSize - span * 2 * group;
                  int lower = blockSize - span * (2 * group + 1);
                  for (int k = 0; k < blockSize >> stage + 4; k++) {
                     int offset4 = 4 * k;
                     float x0 = buffer.samples[upper - 1 - offset4];
                     float x1 = buffer.samples[upper - 3 - offset4];
                     float x2 = buffer.samples[lower - 1 - offset4];
                     float x3 = buffer.samples[lower - 3 - offset4];
                     buffer.samples[upper - 1 - offset4] = x0 + x2;
                     buffer.samples[upper - 3 - offset4] = x1 + x3;
                     float cos = twiddle.samples[k * stride];
                     float sin = twiddle.samples[k * stride + 1];
                     buffer.samples[lower - 1 - offset4] = (x0 - x2) * cos - (x1 - x3) * sin;
                     buffer.samples[lower - 3 - offset4] = (x1 - x3) * cos + (x0 - x2) * sin;
                  }
               }
            }
            // With blockSize 256 there are 32 groups and 5 bits. Group 3 (00011) reverses to 24
            // (11000), so their odd lanes swap once, when k is 3.
            for (int k = 1; k < eighth - 1; k++) {
               int reversed = bitReverse[k];
               if (k < reversed) {
                  int from = 8 * k;
                  int to = 8 * reversed;
                  float temp0 = buffer.samples[from + 1];
                  buffer.samples[from + 1] = buffer.samples[to + 1];
                  buffer.samples[to + 1] = temp0;
                  float temp1 = buffer.samples[from + 3];
                  buffer.samples[from + 3] = buffer.samples[to + 3];
                  buffer.samples[to + 3] = temp1;
                  float temp2 = buffer.samples[from + 5];
                  buffer.samples[from + 5] = buffer.samples[to + 5];
                  buffer.samples[to + 5] = temp2;
                  float temp3 = buffer.samples[from + 7];
                  buffer.samples[from + 7] = buffer.samples[to + 7];
                  buffer.samples[to + 7] = temp3;
               }
            }
            for (int k = 0; k < half; k++) {
               buffer.samples[k] = buffer.samples[2 * k + 1];
            }
            for (int k = 0; k < eighth; k++) {
               buffer.samples[blockSize - 1 - 2 * k] = buffer.samples[4 * k];
               buffer.samples[blockSize - 2 - 2 * k] = buffer.samples[4 * k + 1];
               buffer.samples[blockSize - quarter - 1 - 2 * k] = buffer.samples[4 * k + 2];
               buffer.samples[blockSize - quarter - 2 - 2 * k] = buffer.samples[4 * k + 3];
            }
            for (int k = 0; k < eighth; k++) {
               float cos = postTwiddle.samples[2 * k];
               float sin = postTwiddle.samples[2 * k + 1];
               float x0 = buffer.samples[half + 2 * k];
               float x1 = buffer.samples[half + 2 * k + 1];
               float x2 = buffer.samples[blockSize - 2 - 2 * k];
               float x3 = buffer.samples[blockSize - 1 - 2 * k];
               float sum = sin * (x0 - x2) + cos * (x1 + x3);
               buffer.samples[half + 2 * k] = (x0 + x2 + sum) * 0.5F;
               buffer.samples[blockSize - 2 - 2 * k] = (x0 + x2 - sum) * 0.5F;
               float diff = sin * (x1 + x3) - cos * (x0 - x2);
               buffer.samples[half + 2 * k + 1] = (x1 - x3 + diff) * 0.5F;
               buffer.samples[blockSize - 1 - 2 * k] = (-x1 + x3 + diff) * 0.5F;
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[2 * k + half] * rotation.samples[2 * k] + buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k + 1];
               buffer.samples[half - 1 - k] = buffer.samples[2 * k + half] * rotation.samples[2 * k + 1]
                     - buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[blockSize - quarter + k] = -buffer.samples[k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[quarter + k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[quarter + k] = -buffer.samples[quarter - k - 1];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[half + k] = buffer.samples[blockSize - k - 1];
            }
            for (int k = leftStart; k < leftEnd; k++) {
               float window = (float) Math.sin((k - leftStart + 0.5) / leftHalf * 0.5 * 3.141592653589793);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
            for (int k = rightStart; k < rightEnd; k++) {
               float window = (float) Math.sin((k - rightStart + 0.5) / rightHalf * 0.5 * 3.141592653589793 + 1.5707963267948966);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
         }
      }
      SampleBuffer[] output = null;
      if (this.previousBlockSize > 0) {
         // Short after a long block whose next flag was clear, with sizes 2048 and 256: 576 output
         // samples, the first 576 from the long block's narrowed tail and the last 128 from the
         // short block.
         int outputLength = this.previousBlockSize + blockSize >> 2;
         output = this.allocBuffers(this.channels, outputLength);
         for (int channel = 0; channel < this.channels; channel++) {
            if (!this.previousSilent[channel]) {
               for (int k = 0; k < this.overlapLength; k++) {
                  int source = (this.previousBlockSize >> 1) + k;
                  output[channel].samples[k] += this.previousBuffers[channel].samples[source];
               }
            }
            if (!this.silentChannels[channel]) {
               for (int k = leftStart; k < blockSize >> 1; k++) {
                  int target = output[channel].length - (blockSize >> 1) + k;
                  output[channel].samples[target] += this.currentBuffers[channel].samples[k];
               }
            }
         }
      }
      SampleBuffer[] swap = this.previousBuffers;
      this.previousBuffers = this.currentBuffers;
      this.currentBuffers = swap;
      this.previousBlockSize = blockSize;
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.previousSilent = this.silentChannels;
      reference.set(output);
      return true;
   }

   /**
    * Same decoding steps as decodePacket: it matches decodeAudioPacket except that previousSilent
    * is given the silentChannels array itself.
    */
   boolean decodeBlock(byte[] data, int offset, int length, AtomicReference reference) {
      if (data == null) {
         throw new RuntimeException("");
      }
      if (offset + length > data.length) {
         return false;
      }
      this.setPacketData(data, offset);
      if (this.readBit() != 0) {
         this.readHeader(data, offset);
         return false;
      }
      if (!this.isEnabled()) {
         throw new RuntimeException();
      }
      int modeNumber = this.readBits(this.ilog(this.modeMappings.length - 1));
      if (modeNumber >= this.modeMappings.length) {
         return false;
      }
      boolean longBlock = this.modeBlockFlags[modeNumber];
      int blockSize = longBlock ? this.longBlockSize : this.shortBlockSize;
      int previousWindow = 0;
      int nextWindow = 0;
      if (longBlock) {
         previousWindow = this.readBit() != 0 ? 1 : 0;
         nextWindow = this.readBit() != 0 ? 1 : 0;
      }
      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalf;
      if (longBlock && previousWindow == 0) {
         leftStart = (blockSize >> 2) - (this.shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (this.shortBlockSize >> 2);
         leftHalf = this.shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftHalf = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightHalf;
      if (longBlock && nextWindow == 0) {
         rightStart = blockSize - (blockSize >> 2) - (this.shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (this.shortBlockSize >> 2);
         rightHalf = this.shortBlockSize >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightHalf = blockSize >> 1;
      }
      CodebookReader mode = this.modes[this.modeMappings[modeNumber]];
      // The flag arrays are reallocated only when the channel count changes.
      if (this.silentChannels == null || this.silentChannels.length != this.channels) {
         this.silentChannels = new boolean[this.channels];
         this.silentBackup = new boolean[this.channels];
      }
      for (int channel = 0; channel < this.channels; channel++) {
         int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
         int floorNumber = mode.firstParams[submap];
         this.silentChannels[channel] = !this.floors[floorNumber].decodeChannel(channel);
         this.silentBackup[channel] = this.silentChannels[channel];
      }
      // For a pair (0, 1) where only channel 0 has a floor, both become non-silent for residue
      // decoding, while silentBackup still marks channel 1 for the later floor and zero-fill
      // steps.
      for (int step = 0; step < mode.pairCount; step++) {
         if (!this.silentChannels[mode.rangeStarts[step]] || !this.silentChannels[mode.rangeEnds[step]]) {
            this.silentChannels[mode.rangeStarts[step]] = false;
            this.silentChannels[mode.rangeEnds[step]] = false;
         }
      }
      if (this.submapSilent == null || this.submapSilent.length != this.channels) {
         this.submapSilent = new boolean[this.channels];
      }
      for (int submap = 0; submap < mode.channelCount; submap++) {
         int count = 0;
         for (int channel = 0; channel < this.channels; channel++) {
            if ((mode.channelOrder != null ? mode.channelOrder[channel] : submap) == submap) {
               this.submapSilent[count++] = this.silentChannels[channel];
            }
         }
         Residue residue = this.residues[mode.secondParams[submap]];
         SampleBuffer[] decoded;
         if (residue.type == 2) {
            SampleBuffer[] interleaved = this.allocBuffers(1, this.channels * blockSize);
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     interleaved[0].samples[sample * this.channels + channel] = this.currentBuffers[channel].samples[sample];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            SampleBuffer[] residueOutput = residue.decode(interleaved, blockSize >> 1, this.submapSilent);
            decoded = this.currentBuffers;
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     decoded[channel].samples[sample] = residueOutput[0].samples[this.channels * sample + channel];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            this.releaseBuffers(residueOutput);
         } else {
            decoded = residue.decode(this.currentBuffers, blockSize >> 1, this.submapSilent);
         }
         if (mode.channelOrder != null) {
            int index = 0;
            for (int channel = 0; channel < this.channels; channel++) {
               if (mode.channelOrder[channel] == submap) {
                  this.currentBuffers[channel] = decoded[index++];
               }
            }
         } else {
            if (this.currentBuffers != decoded) {
               this.releaseBuffers(this.currentBuffers);
            }
            this.currentBuffers = decoded;
         }
      }
      for (int step = mode.pairCount - 1; step >= 0; step--) {
         SampleBuffer magnitudeBuffer = this.currentBuffers[mode.rangeStarts[step]];
         SampleBuffer angleBuffer = this.currentBuffers[mode.rangeEnds[step]];
         for (int sample = 0; sample < magnitudeBuffer.length; sample++) {
            float magnitude = magnitudeBuffer.samples[sample];
            float angle = angleBuffer.samples[sample];
            float originalMagnitude = magnitude;
            float originalAngle = angle;
            float newMagnitude;
            float newAngle;
            if (magnitude > 0.0F) {
               if (angle > 0.0F) {
                  newMagnitude = magnitude;
                  newAngle = magnitude - angle;
               } else {
                  newAngle = magnitude;
                  newMagnitude = magnitude + angle;
               }
            } else if (angle > 0.0F) {
               newMagnitude = magnitude;
               newAngle = magnitude + angle;
            } else {
               newAngle = magnitude;
               newMagnitude = magnitude - angle;
            }
            magnitudeBuffer.samples[sample] = newMagnitude;
            angleBuffer.samples[sample] = newAngle;
         }
      }
      for (int channel = 0; channel < this.silentChannels.length; channel++) {
         this.silentChannels[channel] = this.silentBackup[channel];
      }
      for (int channel = 0; channel < this.channels; channel++) {
         if (!this.silentChannels[channel]) {
            int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
            int floorNumber = mode.firstParams[submap];
            this.floors[floorNumber].prepareCurve(channel);
            this.floors[floorNumber].applyCurve(this.currentBuffers[channel], blockSize >> 1, channel);
         }
      }
      for (int channel = 0; channel < this.channels; channel++) {
         if (this.silentChannels[channel]) {
            // Zeroing only the upper half is enough, because overlap-add reads a silent channel's
            // samples from neither half.
            for (int k = blockSize >> 1; k < blockSize; k++) {
               this.currentBuffers[channel].samples[k] = 0.0F;
            }
         } else {
            int half = blockSize >> 1;
            int quarter = blockSize >> 2;
            int eighth = blockSize >> 3;
            SampleBuffer buffer = this.currentBuffers[channel];
            for (int k = 0; k < half; k++) {
               buffer.samples[k] *= 0.5F;
            }
            for (int k = half; k < blockSize; k++) {
               buffer.samples[k] = -buffer.samples[blockSize - k - 1];
            }
            SampleBuffer twiddle = longBlock ? this.longTwiddle : this.shortTwiddle;
            SampleBuffer rotation = longBlock ? this.longRotation : this.shortRotation;
            SampleBuffer postTwiddle = longBlock ? this.longPostTwiddle : this.shortPostTwiddle;
            int[] bitReverse = longBlock ? this.longBitReverse : this.shortBitReverse;
            for (int k = 0; k < quarter; k++) {
               float x0 = buffer.samples[4 * k] - buffer.samples[blockSize - 4 * k - 1];
               float x1 = buffer.samples[4 * k + 2] - buffer.samples[blockSize - 4 * k - 3];
               float cos = twiddle.samples[2 * k];
               float sin = twiddle.samples[2 * k + 1];
               buffer.samples[blockSize - 4 * k - 1] = x0 * cos - x1 * sin;
               buffer.samples[blockSize - 4 * k - 3] = x0 * sin + x1 * cos;
            }
            for (int k = 0; k < eighth; k++) {
               float x0 = buffer.samples[half + 3 + 4 * k];
               float x1 = buffer.samples[half + 1 + 4 * k];
               float x2 = buffer.samples[4 * k + 3];
               float x3 = buffer.samples[4 * k + 1];
               buffer.samples[half + 3 + 4 * k] = x0 + x2;
               buffer.samples[half + 1 + 4 * k] = x1 + x3;
               float cos = twiddle.samples[half - 4 - 4 * k];
               float sin = twiddle.samples[half - 3 - 4 * k];
               buffer.samples[4 * k + 3] = (x0 - x2) * cos - (x1 - x3) * sin;
               buffer.samples[4 * k + 1] = (x1 - x3) * cos + (x0 - x2) * sin;
            }
            int log = IntMath.bitLength(blockSize - 1);
            for (int stage = 0; stage < log - 3; stage++) {
               int span = blockSize >> stage + 2;
               int stride = 8 << stage;
               for (int group = 0; group < 2 << stage; group++) {
                  int upper = blockSize - span * 2 * group;
                  int lower = blockSize - span * (2 * group + 1);
                  for (int k = 0; k < blockSize >> stage + 4; k++) {
                     int offset4 = 4 * k;
                     float x0 = buffer.samples[upper - 1 - offset4];
                     float x1 = buffer.samples[upper - 3 - offset4];
                     float x2 = buffer.samples[lower - 1 - offset4];
                     float x3 = buffer.samples[lower - 3 - offset4];
                     buffer.samples[upper - 1 - offset4] = x0 + x2;
                     buffer.samples[upper - 3 - offset4] = x1 + x3;
                     float cos = twiddle.samples[k * stride];
                     float sin = twiddle.samples[k * stride + 1];
                     buffer.samples[lower - 1 - offset4] = (x0 - x2) * cos - (x1 - x3) * sin;
                     buffer.samples[lower - 3 - offset4] = (x1 - x3) * cos + (x0 - x2) * sin;
                  }
               }
            }
            for (int k = 1; k < eighth - 1; k++) {
               int reversed = bitReverse[k];
               if (k < reversed) {
                  int from = 8 * k;
                  int to = 8 * reversed;
                  float temp0 = buffer.samples[from + 1];
                  buffer.samples[from + 1] = buffer.samples[to + 1];
                  buffer.samples[to + 1] = temp0;
                  float temp1 = buffer.samples[from + 3];
                  buffer.samples[from + 3] = buffer.samples[to + 3];
                  buffer.samples[to + 3] = temp1;
                  float temp2 = buffer.samples[from + 5];
                  buffer.samples[from + 5] = buffer.samples[to + 5];
                  buffer.samples[to + 5] = temp2;
                  float temp3 = buffer.samples[from + 7];
                  buffer.samples[from + 7] = buffer.samples[to + 7];
                  buffer.samples[to + 7] = temp3;
               }
            }
            for (int k = 0; k < half; k++) {
               buffer.samples[k] = buffer.samples[2 * k + 1];
            }
            for (int k = 0; k < eighth; k++) {
               buffer.samples[blockSize - 1 - 2 * k] = buffer.samples[4 * k];
               buffer.samples[blockSize - 2 - 2 * k] = buffer.samples[4 * k + 1];
               buffer.samples[blockSize - quarter - 1 - 2 * k] = buffer.samples[4 * k + 2];
               buffer.samples[blockSize - quarter - 2 - 2 * k] = buffer.samples[4 * k + 3];
            }
            for (int k = 0; k < eighth; k++) {
               float cos = postTwiddle.samples[2 * k];
               float sin = postTwiddle.samples[2 * k + 1];
               float x0 = buffer.samples[half + 2 * k];
               float x1 = buffer.samples[half + 2 * k + 1];
               float x2 = buffer.samples[blockSize - 2 - 2 * k];
               float x3 = buffer.samples[blockSize - 1 - 2 * k];
               float sum = sin * (x0 - x2) + cos * (x1 + x3);
               buffer.samples[half + 2 * k] = (x0 + x2 + sum) * 0.5F;
               buffer.samples[blockSize - 2 - 2 * k] = (x0 + x2 - sum) * 0.5F;
               float diff = sin * (x1 + x3) - cos * (x0 - x2);
               buffer.samples[half + 2 * k + 1] = (x1 - x3 + diff) * 0.5F;
               buffer.samples[blockSize - 1 - 2 * k] = (-x1 + x3 + diff) * 0.5F;
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[2 * k + half] * rotation.samples[2 * k] + buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k + 1];
               buffer.samples[half - 1 - k] = buffer.samples[2 * k + half] * rotation.samples[2 * k + 1]
                     - buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[blockSize - quarter + k] = -buffer.samples[k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[quarter + k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[quarter + k] = -buffer.samples[quarter - k - 1];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[half + k] = buffer.samples[blockSize - k - 1];
            }
            for (int k = leftStart; k < leftEnd; k++) {
               float window = (float) Math.sin((k - leftStart + 0.5) / leftHalf * 0.5 * 3.141592653589793);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
            for (int k = rightStart; k < rightEnd; k++) {
               float window = (float) Math.sin((k - rightStart + 0.5) / rightHalf * 0.5 * 3.141592653589793 + 1.5707963267948966);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
         }
      }
      SampleBuffer[] output = null;
      if (this.previousBlockSize > 0) {
         int outputLength = this.previousBlockSize + blockSize >> 2;
         output = this.allocBuffers(this.channels, outputLength);
         for (int channel = 0; channel < this.channels; channel++) {
            if (!this.previousSilent[channel]) {
               for (int k = 0; k < this.overlapLength; k++) {
                  int source = (this.previousBlockSize >> 1) + k;
                  output[channel].samples[k] += this.previousBuffers[channel].samples[source];
               }
            }
            if (!this.silentChannels[channel]) {
               for (int k = leftStart; k < blockSize >> 1; k++) {
                  int target = output[channel].length - (blockSize >> 1) + k;
                  output[channel].samples[target] += this.currentBuffers[channel].samples[k];
               }
            }
         }
      }
      SampleBuffer[] swap = this.previousBuffers;
      this.previousBuffers = this.currentBuffers;
      this.currentBuffers = swap;
      this.previousBlockSize = blockSize;
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.previousSilent = this.silentChannels;
      reference.set(output);
      return true;
   }

   /**
    * Same decoding steps as decodePacket: it matches decodeAudioPacket except that previousSilent
    * is given the silentChannels array itself.
    */
   boolean processPacket(byte[] data, int offset, int length, AtomicReference reference) {
      if (data == null) {
         throw new RuntimeException("");
      }
      if (offset + length > data.length) {
         return false;
      }
      this.setPacketData(data, offset);
      if (this.readBit() != 0) {
         this.readHeader(data, offset);
         return false;
      }
      if (!this.isEnabled()) {
         throw new RuntimeException();
      }
      int modeNumber = this.readBits(this.ilog(this.modeMappings.length - 1));
      // With three modes the field is ilog(2) = 2 bits wide, so a value of 3 fails this check and
      // the packet returns false.
      if (modeNumber >= this.modeMappings.length) {
         return false;
      }
      boolean longBlock = this.modeBlockFlags[modeNumber];
      int blockSize = longBlock ? this.longBlockSize : this.shortBlockSize;
      int previousWindow = 0;
      int nextWindow = 0;
      // The window flags are read only for long blocks, directly after the mode number, before any
      // floor data.
      if (longBlock) {
         previousWindow = this.readBit() != 0 ? 1 : 0;
         nextWindow = this.readBit() != 0 ? 1 : 0;
      }
      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalf;
      if (longBlock && previousWindow == 0) {
         leftStart = (blockSize >> 2) - (this.shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (this.shortBlockSize >> 2);
         leftHalf = this.shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftHalf = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightHalf;
      if (longBlock && nextWindow == 0) {
         rightStart = blockSize - (blockSize >> 2) - (this.shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (this.shortBlockSize >> 2);
         rightHalf = this.shortBlockSize >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightHalf = blockSize >> 1;
      }
      CodebookReader mode = this.modes[this.modeMappings[modeNumber]];
      if (this.silentChannels == null || this.silentChannels.length != this.channels) {
         this.silentChannels = new boolean[this.channels];
         this.silentBackup = new boolean[this.channels];
      }
      for (int channel = 0; channel < this.channels; channel++) {
         int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
         int floorNumber = mode.firstParams[submap];
         this.silentChannels[channel] = !this.floors[floorNumber].decodeChannel(channel);
         this.silentBackup[channel] = this.silentChannels[channel];
      }
      for (int step = 0; step < mode.pairCount; step++) {
         if (!this.silentChannels[mode.rangeStarts[step]] || !this.silentChannels[mode.rangeEnds[step]]) {
            this.silentChannels[mode.rangeStarts[step]] = false;
            this.silentChannels[mode.rangeEnds[step]] = false;
         }
      }
      if (this.submapSilent == null || this.submapSilent.length != this.channels) {
         this.submapSilent = new boolean[this.channels];
      }
      for (int submap = 0; submap < mode.channelCount; submap++) {
         int count = 0;
         for (int channel = 0; channel < this.channels; channel++) {
            if ((mode.channelOrder != null ? mode.channelOrder[channel] : submap) == submap) {
               this.submapSilent[count++] = this.silentChannels[channel];
            }
         }
         Residue residue = this.residues[mode.secondParams[submap]];
         SampleBuffer[] decoded;
         if (residue.type == 2) {
            SampleBuffer[] interleaved = this.allocBuffers(1, this.channels * blockSize);
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     interleaved[0].samples[sample * this.channels + channel] = this.currentBuffers[channel].samples[sample];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            SampleBuffer[] residueOutput = residue.decode(interleaved, blockSize >> 1, this.submapSilent);
            decoded = this.currentBuffers;
            for (int sample = 0; sample < blockSize; sample++) {
               for (int channel = 0; channel < this.channels; channel++) {
                  try {
                     decoded[channel].samples[sample] = residueOutput[0].samples[this.channels * sample + channel];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            this.releaseBuffers(residueOutput);
         } else {
            decoded = residue.decode(this.currentBuffers, blockSize >> 1, this.submapSilent);
         }
         // A channel absent from this submap keeps the buffer already in currentBuffers.
         if (mode.channelOrder != null) {
            int index = 0;
            for (int channel = 0; channel < this.channels; channel++) {
               if (mode.channelOrder[channel] == submap) {
                  this.currentBuffers[channel] = decoded[index++];
               }
            }
         } else {
            if (this.currentBuffers != decoded) {
               this.releaseBuffers(this.currentBuffers);
            }
            this.currentBuffers = decoded;
         }
      }
      for (int step = mode.pairCount - 1; step >= 0; step--) {
         SampleBuffer magnitudeBuffer = this.currentBuffers[mode.rangeStarts[step]];
         SampleBuffer angleBuffer = this.currentBuffers[mode.rangeEnds[step]];
         for (int sample = 0; sample < magnitudeBuffer.length; sample++) {
            float magnitude = magnitudeBuffer.samples[sample];
            float angle = angleBuffer.samples[sample];
            float originalMagnitude = magnitude;
            float originalAngle = angle;
            float newMagnitude;
            float newAngle;
            if (magnitude > 0.0F) {
               if (angle > 0.0F) {
                  newMagnitude = magnitude;
                  newAngle = magnitude - angle;
               } else {
                  newAngle = magnitude;
                  newMagnitude = magnitude + angle;
               }
            } else if (angle > 0.0F) {
               newMagnitude = magnitude;
               newAngle = magnitude + angle;
            } else {
               newAngle = magnitude;
               newMagnitude = magnitude - angle;
            }
            magnitudeBuffer.samples[sample] = newMagnitude;
            angleBuffer.samples[sample] = newAngle;
         }
      }
      for (int channel = 0; channel < this.silentChannels.length; channel++) {
         this.silentChannels[channel] = this.silentBackup[channel];
      }
      for (int channel = 0; channel < this.channels; channel++) {
         if (!this.silentChannels[channel]) {
            int submap = mode.channelOrder != null ? mode.channelOrder[channel] : 0;
            int floorNumber = mode.firstParams[submap];
            this.floors[floorNumber].prepareCurve(channel);
            this.floors[floorNumber].applyCurve(this.currentBuffers[channel], blockSize >> 1, channel);
         }
      }
      for (int channel = 0; channel < this.channels; channel++) {
         if (this.silentChannels[channel]) {
            for (int k = blockSize >> 1; k < blockSize; k++) {
               this.currentBuffers[channel].samples[k] = 0.0F;
            }
         } else {
            int half = blockSize >> 1;
            int quarter = blockSize >> 2;
            int eighth = blockSize >> 3;
            SampleBuffer buffer = this.currentBuffers[channel];
            for (int k = 0; k < half; k++) {
               buffer.samples[k] *= 0.5F;
            }
            for (int k = half; k < blockSize; k++) {
               buffer.samples[k] = -buffer.samples[blockSize - k - 1];
            }
            SampleBuffer twiddle = longBlock ? this.longTwiddle : this.shortTwiddle;
            SampleBuffer rotation = longBlock ? this.longRotation : this.shortRotation;
            SampleBuffer postTwiddle = longBlock ? this.longPostTwiddle : this.shortPostTwiddle;
            int[] bitReverse = longBlock ? this.longBitReverse : this.shortBitReverse;
            for (int k = 0; k < quarter; k++) {
               float x0 = buffer.samples[4 * k] - buffer.samples[blockSize - 4 * k - 1];
               float x1 = buffer.samples[4 * k + 2] - buffer.samples[blockSize - 4 * k - 3];
               float cos = twiddle.samples[2 * k];
               float sin = twiddle.samples[2 * k + 1];
               buffer.samples[blockSize - 4 * k - 1] = x0 * cos - x1 * sin;
               buffer.samples[blockSize - 4 * k - 3] = x0 * sin + x1 * cos;
            }
            for (int k = 0; k < eighth; k++) {
               float x0 = buffer.samples[half + 3 + 4 * k];
               float x1 = buffer.samples[half + 1 + 4 * k];
               float x2 = buffer.samples[4 * k + 3];
               float x3 = buffer.samples[4 * k + 1];
               buffer.samples[half + 3 + 4 * k] = x0 + x2;
               buffer.samples[half + 1 + 4 * k] = x1 + x3;
               float cos = twiddle.samples[half - 4 - 4 * k];
               float sin = twiddle.samples[half - 3 - 4 * k];
               buffer.samples[4 * k + 3] = (x0 - x2) * cos - (x1 - x3) * sin;
               buffer.samples[4 * k + 1] = (x1 - x3) * cos + (x0 - x2) * sin;
            }
            int log = IntMath.bitLength(blockSize - 1);
            for (int stage = 0; stage < log - 3; stage++) {
               int span = blockSize >> stage + 2;
               int stride = 8 << stage;
               for (int group = 0; group < 2 << stage; group++) {
                  int upper = blockSize - span * 2 * group;
                  int lower = blockSize - span * (2 * group + 1);
                  for (int k = 0; k < blockSize >> stage + 4; k++) {
                     int offset4 = 4 * k;
                     float x0 = buffer.samples[upper - 1 - offset4];
                     float x1 = buffer.samples[upper - 3 - offset4];
                     float x2 = buffer.samples[lower - 1 - offset4];
                     float x3 = buffer.samples[lower - 3 - offset4];
                     buffer.samples[upper - 1 - offset4] = x0 + x2;
                     buffer.samples[upper - 3 - offset4] = x1 + x3;
                     float cos = twiddle.samples[k * stride];
                     float sin = twiddle.samples[k * stride + 1];
                     buffer.samples[lower - 1 - offset4] = (x0 - x2) * cos - (x1 - x3) * sin;
                     buffer.samples[lower - 3 - offset4] = (x1 - x3) * cos + (x0 - x2) * sin;
                  }
               }
            }
            for (int k = 1; k < eighth - 1; k++) {
               int reversed = bitReverse[k];
               if (k < reversed) {
                  int from = 8 * k;
                  int to = 8 * reversed;
                  float temp0 = buffer.samples[from + 1];
                  buffer.samples[from + 1] = buffer.samples[to + 1];
                  buffer.samples[to + 1] = temp0;
                  float temp1 = buffer.samples[from + 3];
                  buffer.samples[from + 3] = buffer.samples[to + 3];
                  buffer.samples[to + 3] = temp1;
                  float temp2 = buffer.samples[from + 5];
                  buffer.samples[from + 5] = buffer.samples[to + 5];
                  buffer.samples[to + 5] = temp2;
                  float temp3 = buffer.samples[from + 7];
                  buffer.samples[from + 7] = buffer.samples[to + 7];
                  buffer.samples[to + 7] = temp3;
               }
            }
            for (int k = 0; k < half; k++) {
               buffer.samples[k] = buffer.samples[2 * k + 1];
            }
            for (int k = 0; k < eighth; k++) {
               buffer.samples[blockSize - 1 - 2 * k] = buffer.samples[4 * k];
               buffer.samples[blockSize - 2 - 2 * k] = buffer.samples[4 * k + 1];
               buffer.samples[blockSize - quarter - 1 - 2 * k] = buffer.samples[4 * k + 2];
               buffer.samples[blockSize - quarter - 2 - 2 * k] = buffer.samples[4 * k + 3];
            }
            for (int k = 0; k < eighth; k++) {
               float cos = postTwiddle.samples[2 * k];
               float sin = postTwiddle.samples[2 * k + 1];
               float x0 = buffer.samples[half + 2 * k];
               float x1 = buffer.samples[half + 2 * k + 1];
               float x2 = buffer.samples[blockSize - 2 - 2 * k];
               float x3 = buffer.samples[blockSize - 1 - 2 * k];
               float sum = sin * (x0 - x2) + cos * (x1 + x3);
               buffer.samples[half + 2 * k] = (x0 + x2 + sum) * 0.5F;
               buffer.samples[blockSize - 2 - 2 * k] = (x0 + x2 - sum) * 0.5F;
               float diff = sin * (x1 + x3) - cos * (x0 - x2);
               buffer.samples[half + 2 * k + 1] = (x1 - x3 + diff) * 0.5F;
               buffer.samples[blockSize - 1 - 2 * k] = (-x1 + x3 + diff) * 0.5F;
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[2 * k + half] * rotation.samples[2 * k] + buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k + 1];
               buffer.samples[half - 1 - k] = buffer.samples[2 * k + half] * rotation.samples[2 * k + 1]
                     - buffer.samples[2 * k + 1 + half] * rotation.samples[2 * k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[blockSize - quarter + k] = -buffer.samples[k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[k] = buffer.samples[quarter + k];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[quarter + k] = -buffer.samples[quarter - k - 1];
            }
            for (int k = 0; k < quarter; k++) {
               buffer.samples[half + k] = buffer.samples[blockSize - k - 1];
            }
            for (int k = leftStart; k < leftEnd; k++) {
               float window = (float) Math.sin((k - leftStart + 0.5) / leftHalf * 0.5 * 3.141592653589793);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
            for (int k = rightStart; k < rightEnd; k++) {
               float window = (float) Math.sin((k - rightStart + 0.5) / rightHalf * 0.5 * 3.141592653589793 + 1.5707963267948966);
               this.currentBuffers[channel].samples[k] *= (float) Math.sin(1.5707963267948966 * window * window);
            }
         }
      }
      SampleBuffer[] output = null;
      if (this.previousBlockSize > 0) {
         int outputLength = this.previousBlockSize + blockSize >> 2;
         output = this.allocBuffers(this.channels, outputLength);
         for (int channel = 0; channel < this.channels; channel++) {
            if (!this.previousSilent[channel]) {
               for (int k = 0; k < this.overlapLength; k++) {
                  int source = (this.previousBlockSize >> 1) + k;
                  output[channel].samples[k] += this.previousBuffers[channel].samples[source];
               }
            }
            if (!this.silentChannels[channel]) {
               for (int k = leftStart; k < blockSize >> 1; k++) {
                  int target = output[channel].length - (blockSize >> 1) + k;
                  output[channel].samples[target] += this.currentBuffers[channel].samples[k];
               }
            }
         }
      }
      SampleBuffer[] swap = this.previousBuffers;
      this.previousBuffers = this.currentBuffers;
      this.currentBuffers = swap;
      this.previousBlockSize = blockSize;
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.previousSilent = this.silentChannels;
      reference.set(output);
      return true;
   }

   /**
    * Same as advance: it starts a decode pass from ZETA, EPSILON or BETA.
    */
   @Override
   public void reset() {
      if (this.getBuffer() != PacketKind.ZETA && this.getBuffer() != PacketKind.EPSILON && this.getBuffer() != PacketKind.BETA) {
         return;
      }
      this.setState(PacketKind.GAMMA);
      this.decodeAvailable();
   }

   /**
    * Same as fillBuffer: it takes a pending chunk if needed, then runs parsePages.
    */
   void refill() {
      if (this.getBuffer() == PacketKind.ZETA) {
         return;
      }
      if (this.getBuffer() == PacketKind.ETA) {
         return;
      }
      if (this.setupComplete && this.queuedFrames / this.getSampleRate() > this.maxBufferSeconds) {
         return;
      }
      if (!this.isPageInProgress()) {
         ByteReader packet = (ByteReader) (this.pendingPackets != null && !this.pendingPackets.isEmpty() ? this.pendingPackets.get(0) : null);
         if (packet == null) {
            if (!this.starvedNotified) {
               this.setState(PacketKind.ETA);
               this.listener.onUpdate(-701645583);
               this.starvedNotified = true;
            }
            return;
         }
         this.starvedNotified = false;
         this.pageInProgress = true;
         this.pendingPackets.remove(0);
         this.addChunk(packet);
      }
      this.parsePages();
   }

   /**
    * Page parser with the same buffering and output steps as parsePages, but without joining
    * packets across pages: each packet is decoded straight from pageBuffer.data, and a trailing
    * tail left open by a 255 lacing value is not kept. Its loop-start replay rule also differs, as
    * noted below.
    */
   synchronized void processPages() {
      int start = this.pageBuffer != null ? this.pageBuffer.position * 1474630517 : 0;
      int incoming = 0;
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         incoming += chunk.position * 1474630517;
      }
      if (this.pageBuffer != null) {
         if (this.pageBuffer.data.length - this.pageBuffer.position * 1474630517 < incoming) {
            ByteReader grown = this.allocate(incoming + this.bufferedBytes);
            grown.putBytes(this.pageBuffer.data, this.pageBuffer.position * 1474630517 - this.carryOffset, this.bufferedBytes, (byte) 17);
            this.pageBuffer.release(2045269053);
            this.pageBuffer = grown;
            start = this.carryOffset;
         }
      } else {
         this.pageBuffer = this.allocate(incoming);
         this.bufferedBytes = 0;
         start = 0;
      }
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         this.pageBuffer.putBytes(chunk.data, 0, chunk.position * 1474630517, (byte) 33);
         this.bufferedBytes += chunk.position * 1474630517;
         chunk.release(1868927730);
      }
      this.pageBuffer.position = (start - this.carryOffset) * -956111651;
      this.carryOffset = 0;
      this.incomingChunks.clear();
      while (this.pageInProgress && this.pageBuffer.position * 1474630517 < this.pageBuffer.data.length) {
         if (this.setupComplete && this.queuedFrames / this.getSampleRate() > this.maxBufferSeconds) {
            return;
         }
         if (this.pageBuffer != null && this.bufferedBytes >= 27) {
            int pageStart = this.pageBuffer.position * 1474630517;
            int skipped = 0;
            int processedFrames = 0;
            if (!this.isOggPage(this.pageBuffer)) {
               return;
            }
            this.pageIndex++;
            if (this.loopStartPacket < 0) {
               this.loopStartPage++;
            }
            this.segmentOffsets.clear();
            this.segmentLengths.clear();
            this.pageBuffer.readUnsignedByte((byte) -18);
            int headerType = this.pageBuffer.readUnsignedByte((byte) -67);
            int granule = this.pageBuffer.readUnsignedByte((byte) 63) & 0xff | (this.pageBuffer.readUnsignedByte((byte) 20) & 0xff) << 8 | (this.pageBuffer.readUnsignedByte((byte) 73) & 0xff) << 16
                  | this.pageBuffer.readUnsignedByte((byte) -55) << 24;
            int granuleRemaining = granule - skipped;
            this.pageBuffer.position += 1882082768;
            int segmentCount = this.pageBuffer.readUnsignedByte((byte) 38);
            int tableOffset = this.pageBuffer.position * 1474630517;
            int end = tableOffset + segmentCount;
            if (end > pageStart + this.bufferedBytes) {
               this.pageBuffer.position = (pageStart + this.bufferedBytes) * -956111651;
               this.carryOffset = this.pageBuffer.position * 1474630517 - pageStart;
               this.pageInProgress = false;
            }
            int segmentStart = end;
            int segmentLength = 0;
            if (this.pageInProgress) {
               for (int segment = 0; segment < segmentCount; segment++) {
                  int lacing = this.pageBuffer.data[tableOffset++] & 0xff;
                  end += lacing;
                  segmentLength += lacing;
                  if (end > pageStart + this.bufferedBytes) {
                     this.pageBuffer.position = (pageStart + this.bufferedBytes) * -956111651;
                     this.carryOffset = this.pageBuffer.position * 1474630517 - pageStart;
                     this.pageInProgress = false;
                     break;
                  }
                  if (lacing < 255) {
                     this.segmentOffsets.add(Integer.valueOf(segmentStart));
                     this.segmentLengths.add(Integer.valueOf(segmentLength));
                     segmentStart = end;
                     segmentLength = 0;
                  }
               }
            }
            if (this.pageInProgress) {
               int pageEnd = end;
               int packetIndex = -1;
               Iterator offsetIterator = this.segmentOffsets.iterator();
               Iterator lengthIterator = this.segmentLengths.iterator();
               int granuleCounted = 0;
               this.trimmedSamples = 0;
               while (offsetIterator.hasNext()) {
                  Integer packetOffset = (Integer) offsetIterator.next();
                  Integer packetLength = (Integer) lengthIterator.next();
                  packetIndex++;
                  // Skips packets only while the page index is before loopStartPage and the packet
                  // index is before loopStartPacket. The first skip on a page adds the page
                  // granule to samplePosition, and later skips on the same page add nothing.
                  if (this.isEnabled() && this.seekingLoopStart && this.pageIndex < this.loopStartPage && packetIndex < this.loopStartPacket) {
                     this.samplePosition += granuleCounted != 0 ? 0 : granuleRemaining;
                     granuleCounted = 1;
                     continue;
                  }
                  this.decodedReference.set(null);
                  boolean decoded = this.decodeAudioPacket(this.pageBuffer.data, packetOffset, packetLength, this.decodedReference);
                  SampleBuffer[] buffers = (SampleBuffer[]) this.decodedReference.get();
                  if (decoded && (!this.seekingLoopStart || this.pageIndex >= this.loopStartPage || packetIndex >= this.loopStartPacket)) {
                     if (buffers != null) {
                        int frames = buffers[0].length;
                        this.granuleSamples += frames;
                        if (this.granuleSamples > granule && headerType == 4) {
                           this.trimmedSamples = this.granuleSamples - granule - this.trimmedSamples;
                           frames -= this.trimmedSamples;
                           if (this.trimmedSamples > buffers[0].length) {
                              this.trimmedSamples = buffers[0].length;
                           }
                           if (frames < 0) {
                              frames = 0;
                           }
                        }
                        int firstFrame = 0;
                        int byteCount = this.getOffset(frames) * buffers.length;
                        if (this.seekingLoopStart && this.samplePosition < this.loopStart) {
                           int fullByteCount = byteCount;
                           byteCount -= this.getOffset(this.loopStart - this.samplePosition);
                           if (byteCount <= 0) {
                              this.samplePosition += this.getLevel(fullByteCount);
                              this.releaseBuffers(buffers);
                              continue;
                           }
                           // When a block straddles loopStart, output begins at the frame that
                           // reaches it. With samplePosition 1200 and loopStart 1300, it begins at
                           // frame 100.
                           firstFrame += this.loopStart - this.samplePosition;
                        }
                        if (this.samplePosition + frames > this.loopEnd && (this.loopCount < this.loopLimit || this.loopLimit < 0) && this.looping) {
                           byteCount -= this.getOffset(this.samplePosition + frames - this.loopEnd - 1);
                           if (byteCount <= 0) {
                              this.releaseBuffers(buffers);
                              continue;
                           }
                        }
                        int outputChannels = this.getWidth();
                        if (this.getChannels() < this.getWidth()) {
                           int extraChannels = this.getWidth() - this.getChannels();
                           byteCount += byteCount / this.getChannels() * extraChannels;
                        }
                        ByteReader output = this.allocate(byteCount);
                        for (int frame = firstFrame; frame < frames; frame++) {
                           boolean skip = this.seekingLoopStart;
                           if (this.loopLimit != 0) {
                              if (this.samplePosition == this.loopStart) {
                                 if (this.loopStartStream < 0) {
                                    this.loopStartStream = this.streamIndex;
                                    this.loopStartPacket = packetIndex;
                                 }
                                 this.seekingLoopStart = false;
                              }
                              if (this.samplePosition == this.loopEnd && this.loopEndStream < 0) {
                                 this.loopEndStream = this.streamIndex;
                              }
                              if (this.samplePosition > this.loopEnd && (this.loopCount < this.loopLimit || this.loopLimit < 0) && this.looping) {
                                 skip = true;
                              }
                           }
                           if (skip && (this.samplePosition < this.loopStart || this.samplePosition > this.loopEnd)) {
                              this.samplePosition++;
                              if (++processedFrames > granuleRemaining) {
                                 throw new RuntimeException();
                              }
                           } else {
                              for (int outputChannel = 0; outputChannel < outputChannels; outputChannel++) {
                                 float sample;
                                 if (outputChannel < buffers.length) {
                                    sample = buffers[outputChannel].samples[frame];
                                 } else {
                                    sample = buffers[outputChannel % this.getChannels()].samples[frame];
                                 }
                                 if (this.sampleFormat == DimensionFlag.MEDIUM_ALT) {
                                    int value = this.toSigned16(sample);
                                    if (this.channelLayout == PacketSender.INSTANCE_A) {
                                       output.putShort(value, -1312947074);
                                    } else {
                                       output.putShortLE(value, -1822197921);
                                    }
                                 } else if (this.sampleFormat == DimensionFlag.MEDIUM) {
                                    int value = this.toUnsigned16(sample);
                                    if (this.channelLayout == PacketSender.INSTANCE_A) {
                                       output.putShort(value, -1250361906);
                                    } else {
                                       output.putShortLE(value, 1336696115);
                                    }
                                 } else if (this.sampleFormat == DimensionFlag.TINY) {
                                    output.putByte(this.toSigned8(sample), (byte) -108);
                                 } else if (this.sampleFormat == DimensionFlag.SMALL) {
                                    output.putByte(this.toUnsigned8(sample), (byte) -79);
                                 }
                              }
                              this.samplePosition++;
                              processedFrames++;
                           }
                        }
                        synchronized (this.outputQueue) {
                           this.queuedFrames += this.getLevel(output.position * 1474630517) / this.getWidth();
                           this.outputQueue.add(output);
                        }
                     }
                  } else if (this.isEnabled()) {
                     this.previousBlockSize = 0;
                     if (this.previousBuffers == null || this.previousBuffers != null && (this.previousBuffers.length != this.channels || this.previousBuffers[0].length != this.longBlockSize)) {
                        if (this.previousBuffers != null) {
                           this.releaseBuffers(this.previousBuffers);
                        }
                        this.previousBuffers = this.allocBuffers(this.channels, this.longBlockSize);
                     }
                  }
                  this.releaseBuffers(buffers);
               }
               this.pageBuffer.position = pageEnd * -956111651;
               this.bufferedBytes -= pageEnd - pageStart;
            }
            continue;
         }
         if (this.pageBuffer != null) {
            this.carryOffset = this.bufferedBytes;
            this.pageBuffer.position += this.bufferedBytes * -956111651;
         }
         this.pageInProgress = false;
         return;
      }
   }

   /**
    * Same body as processPages, including the loop-start replay rule and the firstFrame offset.
    */
   synchronized void scanPages() {
      int start = this.pageBuffer != null ? this.pageBuffer.position * 1474630517 : 0;
      int incoming = 0;
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         incoming += chunk.position * 1474630517;
      }
      if (this.pageBuffer != null) {
         if (this.pageBuffer.data.length - this.pageBuffer.position * 1474630517 < incoming) {
            ByteReader grown = this.allocate(incoming + this.bufferedBytes);
            grown.putBytes(this.pageBuffer.data, this.pageBuffer.position * 1474630517 - this.carryOffset, this.bufferedBytes, (byte) 11);
            this.pageBuffer.release(1741379725);
            this.pageBuffer = grown;
            start = this.carryOffset;
         }
      } else {
         this.pageBuffer = this.allocate(incoming);
         this.bufferedBytes = 0;
         start = 0;
      }
      for (ByteReader chunk : (List<ByteReader>) this.incomingChunks) {
         this.pageBuffer.putBytes(chunk.data, 0, chunk.position * 1474630517, (byte) 31);
         this.bufferedBytes += chunk.position * 1474630517;
         chunk.release(1916875658);
      }
      this.pageBuffer.position = (start - this.carryOffset) * -956111651;
      this.carryOffset = 0;
      this.incomingChunks.clear();
      while (this.pageInProgress && this.pageBuffer.position * 1474630517 < this.pageBuffer.data.length) {
         if (this.setupComplete && this.queuedFrames / this.getSampleRate() > this.maxBufferSeconds) {
            return;
         }
         if (this.pageBuffer != null && this.bufferedBytes >= 27) {
            int pageStart = this.pageBuffer.position * 1474630517;
            int skipped = 0;
            int processedFrames = 0;
            if (!this.isOggPage(this.pageBuffer)) {
               return;
            }
            this.pageIndex++;
            if (this.loopStartPacket < 0) {
               this.loopStartPage++;
            }
            this.segmentOffsets.clear();
            this.segmentLengths.clear();
            this.pageBuffer.readUnsignedByte((byte) 119);
            int headerType = this.pageBuffer.readUnsignedByte((byte) -47);
            int granule = this.pageBuffer.readUnsignedByte((byte) 62) & 0xff | (this.pageBuffer.readUnsignedByte((byte) 20) & 0xff) << 8 | (this.pageBuffer.readUnsignedByte((byte) 83) & 0xff) << 16
                  | this.pageBuffer.readUnsignedByte((byte) 104) << 24;
            int granuleRemaining = granule - skipped;
            this.pageBuffer.position += 1882082768;
            int segmentCount = this.pageBuffer.readUnsignedByte((byte) 10);
            int tableOffset = this.pageBuffer.position * 1474630517;
            int end = tableOffset + segmentCount;
            if (end > pageStart + this.bufferedBytes) {
               this.pageBuffer.position = (pageStart + this.bufferedBytes) * -956111651;
               this.carryOffset = this.pageBuffer.position * 1474630517 - pageStart;
               this.pageInProgress = false;
            }
            int segmentStart = end;
            int segmentLength = 0;
            if (this.pageInProgress) {
               for (int segment = 0; segment < segmentCount; segment++) {
                  int lacing = this.pageBuffer.data[tableOffset++] & 0xff;
                  end += lacing;
                  segmentLength += lacing;
                  if (end > pageStart + this.bufferedBytes) {
                     this.pageBuffer.position = (pageStart + this.bufferedBytes) * -956111651;
                     this.carryOffset = this.pageBuffer.position * 1474630517 - pageStart;
                     this.pageInProgress = false;
                     break;
                  }
                  if (lacing < 255) {
                     this.segmentOffsets.add(Integer.valueOf(segmentStart));
                     this.segmentLengths.add(Integer.valueOf(segmentLength));
                     segmentStart = end;
                     segmentLength = 0;
                  }
               }
            }
            if (this.pageInProgress) {
               int pageEnd = end;
               int packetIndex = -1;
               Iterator offsetIterator = this.segmentOffsets.iterator();
               Iterator lengthIterator = this.segmentLengths.iterator();
               int granuleCounted = 0;
               this.trimmedSamples = 0;
               while (offsetIterator.hasNext()) {
                  Integer packetOffset = (Integer) offsetIterator.next();
                  Integer packetLength = (Integer) lengthIterator.next();
                  packetIndex++;
                  if (this.isEnabled() && this.seekingLoopStart && this.pageIndex < this.loopStartPage && packetIndex < this.loopStartPacket) {
                     this.samplePosition += granuleCounted != 0 ? 0 : granuleRemaining;
                     granuleCounted = 1;
                     continue;
                  }
                  this.decodedReference.set(null);
                  boolean decoded = this.decodeAudioPacket(this.pageBuffer.data, packetOffset, packetLength, this.decodedReference);
                  SampleBuffer[] buffers = (SampleBuffer[]) this.decodedReference.get();
                  if (decoded && (!this.seekingLoopStart || this.pageIndex >= this.loopStartPage || packetIndex >= this.loopStartPacket)) {
                     if (buffers != null) {
                        int frames = buffers[0].length;
                        this.granuleSamples += frames;
                        if (this.granuleSamples > granule && headerType == 4) {
                           this.trimmedSamples = this.granuleSamples - granule - this.trimmedSamples;
                           frames -= this.trimmedSamples;
                           if (this.trimmedSamples > buffers[0].length) {
                              this.trimmedSamples = buffers[0].length;
                           }
                           if (frames < 0) {
                              frames = 0;
                           }
                        }
                        int firstFrame = 0;
                        int byteCount = this.getOffset(frames) * buffers.length;
                        if (this.seekingLoopStart && this.samplePosition < this.loopStart) {
                           int fullByteCount = byteCount;
                           byteCount -= this.getOffset(this.loopStart - this.samplePosition);
                           if (byteCount <= 0) {
                              this.samplePosition += this.getLevel(fullByteCount);
                              this.releaseBuffers(buffers);
                              continue;
                           }
                           firstFrame += this.loopStart - this.samplePosition;
                        }
                        if (this.samplePosition + frames > this.loopEnd && (this.loopCount < this.loopLimit || this.loopLimit < 0) && this.looping) {
                           byteCount -= this.getOffset(this.samplePosition + frames - this.loopEnd - 1);
                           if (byteCount <= 0) {
                              this.releaseBuffers(buffers);
                              continue;
                           }
                        }
                        int outputChannels = this.getWidth();
                        if (this.getChannels() < this.getWidth()) {
                           int extraChannels = this.getWidth() - this.getChannels();
                           byteCount += byteCount / this.getChannels() * extraChannels;
                        }
                        ByteReader output = this.allocate(byteCount);
                        for (int frame = firstFrame; frame < frames; frame++) {
                           boolean skip = this.seekingLoopStart;
                           if (this.loopLimit != 0) {
                              if (this.samplePosition == this.loopStart) {
                                 if (this.loopStartStream < 0) {
                                    this.loopStartStream = this.streamIndex;
                                    this.loopStartPacket = packetIndex;
                                 }
                                 this.seekingLoopStart = false;
                              }
                              if (this.samplePosition == this.loopEnd && this.loopEndStream < 0) {
                                 this.loopEndStream = this.streamIndex;
                              }
                              if (this.samplePosition > this.loopEnd && (this.loopCount < this.loopLimit || this.loopLimit < 0) && this.looping) {
                                 skip = true;
                              }
                           }
                           if (skip && (this.samplePosition < this.loopStart || this.samplePosition > this.loopEnd)) {
                              this.samplePosition++;
                              if (++processedFrames > granuleRemaining) {
                                 throw new RuntimeException();
                              }
                           } else {
                              for (int outputChannel = 0; outputChannel < outputChannels; outputChannel++) {
                                 float sample;
                                 if (outputChannel < buffers.length) {
                                    sample = buffers[outputChannel].samples[frame];
                                 } else {
                                    sample = buffers[outputChannel % this.getChannels()].samples[frame];
                                 }
                                 if (this.sampleFormat == DimensionFlag.MEDIUM_ALT) {
                                    int value = this.toSigned16(sample);
                                    if (this.channelLayout == PacketSender.INSTANCE_A) {
                                       output.putShort(value, -1139295463);
                                    } else {
                                       output.putShortLE(value, -809928187);
                                    }
                                 } else if (this.sampleFormat == DimensionFlag.MEDIUM) {
                                    int value = this.toUnsigned16(sample);
                                    if (this.channelLayout == PacketSender.INSTANCE_A) {
                                       output.putShort(value, -1492095478);
                                    } else {
                                       output.putShortLE(value, 1044535249);
                                    }
                                 } else if (this.sampleFormat == DimensionFlag.TINY) {
                                    output.putByte(this.toSigned8(sample), (byte) -35);
                                 } else if (this.sampleFormat == DimensionFlag.SMALL) {
                                    output.putByte(this.toUnsigned8(sample), (byte) -100);
                                 }
                              }
                              this.samplePosition++;
                              processedFrames++;
                           }
                        }
                        synchronized (this.outputQueue) {
                           this.queuedFrames += this.getLevel(output.position * 1474630517) / this.getWidth();
                           this.outputQueue.add(output);
                        }
                     }
                  } else if (this.isEnabled()) {
                     this.previousBlockSize = 0;
                     if (this.previousBuffers == null || this.previousBuffers != null && (this.previousBuffers.length != this.channels || this.previousBuffers[0].length != this.longBlockSize)) {
                        if (this.previousBuffers != null) {
                           this.releaseBuffers(this.previousBuffers);
                        }
                        this.previousBuffers = this.allocBuffers(this.channels, this.longBlockSize);
                     }
                  }
                  this.releaseBuffers(buffers);
               }
               this.pageBuffer.position = pageEnd * -956111651;
               this.bufferedBytes -= pageEnd - pageStart;
            }
            continue;
         }
         if (this.pageBuffer != null) {
            this.carryOffset = this.bufferedBytes;
            this.pageBuffer.position += this.bufferedBytes * -956111651;
         }
         this.pageInProgress = false;
         return;
      }
   }

   /**
    * Same as toSigned16: scale by 32767 and clamp to -32768..32767.
    */
   int toSignedShort(float sample) {
      int value = (int) (sample * 32767.0F);
      if (value > 32767) {
         return 32767;
      }
      if (value < -32768) {
         return -32768;
      }
      return value;
   }

   /**
    * Reads header packets until setup is complete. Type 1 sets the channel count, sample rate,
    * bitrates and block sizes. Type 3 is accepted and ignored. Type 5 needs type 1 first; it
    * builds the transform tables for both block sizes and then reads submaps, floors, residues,
    * mappings and modes. Any other type, or a failed check, throws.
    */
   void readHeader(byte[] data, int offset) {
      // This runs before the early return, so header packets that arrive after setup also restart
      // granule counting.
      this.granuleSamples = 0;
      if (this.isEnabled()) {
         return;
      }
      if (data == null) {
         throw new RuntimeException("");
      }
      int errorCode = 0;
      int headerType;
      // Tries types 1, 3 and 5 in turn, each followed by the six signature bytes. Anything else
      // throws with errorCode in the message, and errorCode is always 0 here.
      if (this.isVorbisHeader(data, offset, 1)) {
         headerType = 1;
      } else if (this.isVorbisHeader(data, offset, 3)) {
         headerType = 3;
      } else {
         if (!this.isVorbisHeader(data, offset, 5)) {
            throw new RuntimeException("" + errorCode);
         }
         headerType = 5;
      }
      // A type 3 packet passes the checks above, but neither branch below reads it.
      if (headerType == 1) {
         // identification header
         this.setPacketData(data, offset + 7);
         // Identification fields, read in order after the seven signature bytes: a 32-bit version,
         // 8-bit channels, 32-bit rate, three 32-bit bitrates and two 4-bit block exponents.
         // Exponents 8 and 11 give blocks of 256 and 2048.
         int version = this.readBits(32);
         this.channels = this.readBits(8);
         this.sampleRate = this.readBits(32);
         this.bitrateMaximum = this.readBits(32);
         this.bitrateNominal = this.readBits(32);
         this.bitrateMinimum = this.readBits(32);
         int shortExponent = this.readBits(4);
         int longExponent = this.readBits(4);
         this.shortBlockSize = 1 << shortExponent;
         this.longBlockSize = 1 << longExponent;
         int framing = 1 << this.readBits(1);
         if (version != 0 || framing == 0) {
            throw new RuntimeException("");
         }
         // Rejects zero channels, a short exponent below 6 (a block under 64), a long exponent
         // above 13 (a block over 8192), and a short exponent larger than the long one.
         if (this.channels == 0 || shortExponent < 6 || longExponent > 13 || shortExponent > longExponent) {
            throw new RuntimeException("");
         }
         // identificationRead makes getChannels usable and is required by the setup branch.
         this.identificationRead = true;
         this.streamIndex++;
      } else if (headerType != 3 && headerType == 5) {
         // setup header
         if (!this.isVorbisHeader(data, offset, 5)) {
            throw new RuntimeException("");
         }
         // Channels and block sizes from the identification header are needed for the buffers and
         // tables built below.
         if (!this.identificationRead) {
            throw new RuntimeException("");
         }
         this.setPacketData(data, offset + 7);
         // The working buffers are sized for the long block, which also fits a short one.
         if (this.currentBuffers != null) {
            this.releaseBuffers(this.currentBuffers);
            this.currentBuffers = null;
         }
         this.currentBuffers = this.allocBuffers(this.channels, this.longBlockSize);
         // Builds the transform tables, short size first and long size second. For N = 256 the
         // twiddle and rotation tables hold 128 values each, the post-twiddle table 64 and the
         // bit-reversal table 32. Each table is a pool buffer released by a full reset.
         for (int blockType = 0; blockType < 2; blockType++) {
            int size = blockType != 0 ? this.longBlockSize : this.shortBlockSize;
            int half = size >> 1;
            int quarter = size >> 2;
            int eighth = size >> 3;
            SampleBuffer twiddle = this.acquireBuffer(half);
            for (int k = 0; k < quarter; k++) {
               // Entry k holds cos(4kπ/N) and -sin(4kπ/N); k = 0 gives 1 and 0.
               twiddle.samples[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / size);
               twiddle.samples[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / size);
            }
            SampleBuffer rotation = this.acquireBuffer(half);
            for (int k = 0; k < quarter; k++) {
               // Entry k holds cos and sin of (2k+1)π/(2N). For N = 256 and k = 0 the angle is
               // π/512.
               rotation.samples[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
               rotation.samples[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
            }
            SampleBuffer postTwiddle = this.acquireBuffer(quarter);
            for (int k = 0; k < eighth; k++) {
               // Entry k holds cos and -sin of (4k+2)π/N. For N = 256 and k = 0 the angle is
               // π/128.
               postTwiddle.samples[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / size);
               postTwiddle.samples[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / size);
            }
            // Reverses each index over bitLength(N/8 - 1) bits. With 32 groups that is 5 bits, so
            // 1 maps to 16 and 3 to 24.
            int[] bitReverse = new int[eighth];
            int bits = IntMath.bitLength(eighth - 1);
            for (int k = 0; k < eighth; k++) {
               int value = k;
               int reversed = 0;
               for (int bit = bits; bit > 0; bit--) {
                  reversed = reversed << 1 | value & 1;
                  value >>>= 1;
               }
               bitReverse[k] = reversed;
            }
            if (blockType != 0) {
               this.longTwiddle = twiddle;
               this.longRotation = rotation;
               this.longPostTwiddle = postTwiddle;
               this.longBitReverse = bitReverse;
            } else {
               this.shortTwiddle = twiddle;
               this.shortRotation = rotation;
               this.shortPostTwiddle = postTwiddle;
               this.shortBitReverse = bitReverse;
            }
         }
         // Must come first, because the cached-entry path uses skip to advance the bit reader
         // before the sections below are read.
         this.readSubmaps();
         // The time section is a 6-bit count plus one, followed by that many 16-bit fields, all
         // read and discarded.
         int timeCount = this.readBits(6) + 1;
         for (int index = 0; index < timeCount; index++) {
            this.readBits(16);
         }
         // The floor array is reused when the count matches, but each entry still re-reads its
         // configuration from the bit stream.
         int floorCount = this.readBits(6) + 1;
         if (this.floors == null || this.floors.length != floorCount) {
            this.floors = new Floor[floorCount];
         }
         for (int index = 0; index < floorCount; index++) {
            if (this.floors[index] == null) {
               this.floors[index] = new Floor();
            }
            this.floors[index].read(this, this.channels);
         }
         // Residues follow the same pattern: the array is kept if the count matches, each slot is
         // filled if empty, and every entry is read again.
         int residueCount = this.readBits(6) + 1;
         if (this.residues == null || this.residues.length != residueCount) {
            this.residues = new Residue[residueCount];
         }
         for (int index = 0; index < residueCount; index++) {
            if (this.residues[index] == null) {
               this.residues[index] = new Residue();
            }
            this.residues[index].read(this);
         }
         // Mapping entries go into modes. Each slot is created if empty and then reads its own
         // setup with readSetup.
         int mappingCount = this.readBits(6) + 1;
         if (this.modes == null || this.modes.length != mappingCount) {
            this.modes = new CodebookReader[mappingCount];
         }
         for (int index = 0; index < mappingCount; index++) {
            if (this.modes[index] == null) {
               this.modes[index] = new CodebookReader();
            }
            this.modes[index].readSetup(this);
         }
         // Each mode holds a block flag, two 16-bit fields that are read and discarded, and an
         // 8-bit mapping index. An index at or past modes.length throws.
         int modeCount = this.readBits(6) + 1;
         this.modeBlockFlags = new boolean[modeCount];
         this.modeMappings = new int[modeCount];
         for (int index = 0; index < modeCount; index++) {
            this.modeBlockFlags[index] = this.readBit() != 0;
            this.readBits(16);
            this.readBits(16);
            this.modeMappings[index] = this.readBits(8);
            if (this.modeMappings[index] >= this.modes.length) {
               throw new RuntimeException("");
            }
         }
         // From here on, audio packets are decoded and every further header is ignored.
         this.setReady(true);
      }
   }

   /**
    * Same as toSigned16.
    */
   int clampSigned16(float sample) {
      int value = (int) (sample * 32767.0F);
      if (value > 32767) {
         return 32767;
      }
      if (value < -32768) {
         return -32768;
      }
      return value;
   }

   /**
    * Same as toUnsigned16.
    */
   int toUnsignedShort(float sample) {
      int value = (int) (sample * 32767.0F + 32768.0F);
      if (value > 65535) {
         return 65535;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Same as toUnsigned16.
    */
   int clampUnsigned16(float sample) {
      int value = (int) (sample * 32767.0F + 32768.0F);
      if (value > 65535) {
         return 65535;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Same as toUnsigned16.
    */
   int encodeUnsigned16(float sample) {
      int value = (int) (sample * 32767.0F + 32768.0F);
      if (value > 65535) {
         return 65535;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Same as toSigned8.
    */
   int toSignedByte(float sample) {
      int value = (int) (sample * 127.0F);
      if (value > 127) {
         return 127;
      }
      if (value < -128) {
         return -128;
      }
      return value;
   }

   /**
    * Same as toSigned8.
    */
   int clampSigned8(float sample) {
      int value = (int) (sample * 127.0F);
      if (value > 127) {
         return 127;
      }
      if (value < -128) {
         return -128;
      }
      return value;
   }

   /**
    * Assigns the state without checks, like setState.
    */
   void enterState(PacketKind state) {
      this.state = state;
   }

   /**
    * Scales by 32767 and clamps to the signed 16-bit range. 0.5 gives (int)16383.5 = 16383, -1.0
    * gives -32767, and 1.2 gives 39320, clamped to 32767. The cast truncates toward zero.
    */
   int toSigned16(float sample) {
      int value = (int) (sample * 32767.0F);
      if (value > 32767) {
         return 32767;
      }
      if (value < -32768) {
         return -32768;
      }
      return value;
   }

   /**
    * Same mapping as toUnsignedByte.
    */
   int unsigned8Sample(float sample) {
      int value = (int) (sample * 127.0F + 128.0F);
      if (value > 255) {
         return 255;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Full reset, as in init.
    */
   @Override
   public void release() {
      if (this.getBuffer() != PacketKind.GAMMA) {
         this.reset(false);
         this.setState(PacketKind.EPSILON);
      } else {
         this.reset(false);
         this.setState(PacketKind.ZETA);
      }
   }

   /**
    * Same mapping as toUnsignedByte.
    */
   int encodeUnsigned8(float sample) {
      int value = (int) (sample * 127.0F + 128.0F);
      if (value > 255) {
         return 255;
      }
      if (value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Same draining as collectFrames.
    */
   ByteReader gatherFrames(int frames) {
      ByteReader result = this.allocate(this.getOffset(frames));
      int remaining = frames;
      synchronized (this.outputQueue) {
         while (!this.outputQueue.isEmpty()) {
            ByteReader chunk = (ByteReader) this.outputQueue.remove(0);
            this.queuedFrames -= this.getLevel(chunk.position * 1474630517) / this.getWidth();
            int wanted = this.getOffset(remaining);
            int copied = chunk.position * 1474630517 < wanted ? chunk.position * 1474630517 : wanted;
            result.putBytes(chunk.data, 0, copied, (byte) 63);
            remaining -= this.getLevel(copied);
            int left = chunk.position * 1474630517 - copied;
            if (left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * -956111651;
               this.queuedFrames += this.getLevel(left) / this.getWidth();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(990016545);
            }
            if (remaining <= 0) {
               break;
            }
         }
         if (this.outputQueue.isEmpty() && this.getBuffer() == PacketKind.DELTA) {
            this.setState(PacketKind.ALPHA);
         }
         return result;
      }
   }

   /**
    * Same draining as collectFrames.
    */
   ByteReader extractFrames(int frames) {
      ByteReader result = this.allocate(this.getOffset(frames));
      int remaining = frames;
      synchronized (this.outputQueue) {
         while (!this.outputQueue.isEmpty()) {
            ByteReader chunk = (ByteReader) this.outputQueue.remove(0);
            this.queuedFrames -= this.getLevel(chunk.position * 1474630517) / this.getWidth();
            int wanted = this.getOffset(remaining);
            int copied = chunk.position * 1474630517 < wanted ? chunk.position * 1474630517 : wanted;
            result.putBytes(chunk.data, 0, copied, (byte) 124);
            remaining -= this.getLevel(copied);
            int left = chunk.position * 1474630517 - copied;
            if (left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * -956111651;
               this.queuedFrames += this.getLevel(left) / this.getWidth();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(1382405621);
            }
            if (remaining <= 0) {
               break;
            }
         }
         if (this.outputQueue.isEmpty() && this.getBuffer() == PacketKind.DELTA) {
            this.setState(PacketKind.ALPHA);
         }
         return result;
      }
   }

   /**
    * Same draining as collectFrames.
    */
   ByteReader fetchFrames(int frames) {
      ByteReader result = this.allocate(this.getOffset(frames));
      int remaining = frames;
      synchronized (this.outputQueue) {
         while (!this.outputQueue.isEmpty()) {
            ByteReader chunk = (ByteReader) this.outputQueue.remove(0);
            this.queuedFrames -= this.getLevel(chunk.position * 1474630517) / this.getWidth();
            int wanted = this.getOffset(remaining);
            int copied = chunk.position * 1474630517 < wanted ? chunk.position * 1474630517 : wanted;
            result.putBytes(chunk.data, 0, copied, (byte) 92);
            remaining -= this.getLevel(copied);
            int left = chunk.position * 1474630517 - copied;
            if (left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * -956111651;
               this.queuedFrames += this.getLevel(left) / this.getWidth();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(2066459245);
            }
            if (remaining <= 0) {
               break;
            }
         }
         if (this.outputQueue.isEmpty() && this.getBuffer() == PacketKind.DELTA) {
            this.setState(PacketKind.ALPHA);
         }
         return result;
      }
   }

   /**
    * Same draining as collectFrames.
    */
   ByteReader dequeueFrames(int frames) {
      ByteReader result = this.allocate(this.getOffset(frames));
      int remaining = frames;
      synchronized (this.outputQueue) {
         while (!this.outputQueue.isEmpty()) {
            ByteReader chunk = (ByteReader) this.outputQueue.remove(0);
            this.queuedFrames -= this.getLevel(chunk.position * 1474630517) / this.getWidth();
            int wanted = this.getOffset(remaining);
            int copied = chunk.position * 1474630517 < wanted ? chunk.position * 1474630517 : wanted;
            result.putBytes(chunk.data, 0, copied, (byte) 31);
            remaining -= this.getLevel(copied);
            int left = chunk.position * 1474630517 - copied;
            if (left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * -956111651;
               this.queuedFrames += this.getLevel(left) / this.getWidth();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(964426052);
            }
            if (remaining <= 0) {
               break;
            }
         }
         if (this.outputQueue.isEmpty() && this.getBuffer() == PacketKind.DELTA) {
            this.setState(PacketKind.ALPHA);
         }
         return result;
      }
   }

   /**
    * Same draining as collectFrames.
    */
   ByteReader consumeFrames(int frames) {
      ByteReader result = this.allocate(this.getOffset(frames));
      int remaining = frames;
      synchronized (this.outputQueue) {
         while (!this.outputQueue.isEmpty()) {
            ByteReader chunk = (ByteReader) this.outputQueue.remove(0);
            this.queuedFrames -= this.getLevel(chunk.position * 1474630517) / this.getWidth();
            int wanted = this.getOffset(remaining);
            int copied = chunk.position * 1474630517 < wanted ? chunk.position * 1474630517 : wanted;
            result.putBytes(chunk.data, 0, copied, (byte) 24);
            remaining -= this.getLevel(copied);
            int left = chunk.position * 1474630517 - copied;
            if (left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * -956111651;
               this.queuedFrames += this.getLevel(left) / this.getWidth();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(1120708682);
            }
            if (remaining <= 0) {
               break;
            }
         }
         if (this.outputQueue.isEmpty() && this.getBuffer() == PacketKind.DELTA) {
            this.setState(PacketKind.ALPHA);
         }
         return result;
      }
   }

   /**
    * outputQueue and the other lists must exist before reset(false) runs, because the reset locks
    * on and clears them. The reset also sets the loop fields to their -1 and false defaults. The
    * default output is MEDIUM_ALT with INSTANCE_A.
    */
   public VorbisDecoder(float maxBufferSeconds) {
      this.pageBuffer = null;
      this.bufferedBytes = 0;
      this.carryOffset = 0;
      this.outputQueue = new ArrayList<>();
      this.segmentOffsets = new ArrayList<>();
      this.segmentLengths = new ArrayList<>();
      this.decodedReference = new AtomicReference<>(null);
      this.trimmedSamples = 0;
      this.looping = false;
      this.queuedFrames = 0;
      this.silentChannels = null;
      this.silentBackup = null;
      this.submapSilent = null;
      this.maxBufferSeconds = maxBufferSeconds;
      this.sampleFormat = DimensionFlag.MEDIUM_ALT;
      this.channelLayout = PacketSender.INSTANCE_A;
      this.reset(false);
   }

   /**
    * Same division as getLevel.
    */
   @Override
   public int getChannel(int bytes) {
      return bytes / (this.getRoot().size * 1791423997 / 8);
   }

   /**
    * Same as queuedFrameCount.
    */
   int pendingFrameTotal() {
      return this.queuedFrames;
   }

   /**
    * Same assignments as applyBounds.
    */
   @Override
   public void changeFlags(boolean looping, int loopLimit, int loopStart, int loopEnd) {
      this.looping = looping;
      this.loopLimit = loopLimit;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
   }

   /**
    * Same assignments as applyBounds.
    */
   @Override
   public void updateFlags(boolean looping, int loopLimit, int loopStart, int loopEnd) {
      this.looping = looping;
      this.loopLimit = loopLimit;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
   }

   /**
    * Same as toSigned16.
    */
   int encodeSigned16(float sample) {
      int value = (int) (sample * 32767.0F);
      if (value > 32767) {
         return 32767;
      }
      if (value < -32768) {
         return -32768;
      }
      return value;
   }

   /**
    * Assigns the given listener, like addListener.
    */
   @Override
   public void detachListener(StateListener listener) {
      this.listener = listener;
   }

   /**
    * Assigns the given listener, like addListener.
    */
   @Override
   public void removeListener(StateListener listener) {
      this.listener = listener;
   }

   /**
    * Removes up to frames samples of converted audio from the head of outputQueue into a new
    * buffer of getOffset(frames) bytes. A chunk larger than the rest of the request is split: its
    * unread tail moves to the front of the chunk and the chunk returns to the head of the queue.
    * When the queue runs dry the partly filled buffer is returned. Emptying the queue while in
    * DELTA moves the state to ALPHA, ending playback.
    */
   ByteReader collectFrames(int frames) {
      ByteReader result = this.allocate(this.getOffset(frames));
      int remaining = frames;
      synchronized (this.outputQueue) {
         while (!this.outputQueue.isEmpty()) {
            ByteReader chunk = (ByteReader) this.outputQueue.remove(0);
            // queuedFrames first drops by the whole chunk and then regains any leftover below, so
            // it always matches the frames still queued.
            this.queuedFrames -= this.getLevel(chunk.position * 1474630517) / this.getWidth();
            int wanted = this.getOffset(remaining);
            // Copies the smaller of the chunk and the remaining request. With 2 bytes per sample,
            // a request for 100 samples wants 200 bytes, so a 300-byte chunk gives 200 and keeps
            // 100 bytes for the next call.
            int copied = chunk.position * 1474630517 < wanted ? chunk.position * 1474630517 : wanted;
            result.putBytes(chunk.data, 0, copied, (byte) 30);
            remaining -= this.getLevel(copied);
            int left = chunk.position * 1474630517 - copied;
            // The leftover bytes are shifted to offset 0 and the chunk's position set to their
            // count, so later reads start from the front of the chunk.
            if (left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * -956111651;
               this.queuedFrames += this.getLevel(left) / this.getWidth();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(1010304798);
            }
            if (remaining <= 0) {
               break;
            }
         }
         if (this.outputQueue.isEmpty() && this.getBuffer() == PacketKind.DELTA) {
            this.setState(PacketKind.ALPHA);
         }
         return result;
      }
   }
}
