/*
 * Manages audio voices and output streams: per LevelDraw group it keeps a fixed array of
 * VoiceChannel slots sized from the settings map, plus two SoundMixer2 outputs at rates 44100 and
 * 22050 and two threads started at construction. Streams are RingBuffer objects attached to the
 * output nearest their rate; the write, size and detach methods take any Object, act only on
 * RingBuffers and lock on the buffer's source. setMode and flushPending tick, re-sort and pause
 * channels, while setLimit, invalidate and discard drain every channel back to FIRST before
 * stopping both threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SoundMixer extends GraphicsBackend {

    /**
     * Updated at the start of each tick, and returned as is by getBufferSlot, getPrimaryTarget and
     * getSecondaryTarget.
     */
    ObjectRegistry controller;
    /**
     * Keys and array lengths are fixed in the constructor. wrapHandle, openHandle and the drain
     * passes lock on this map; setMode and flushPending read it without that lock.
     */
    HashMap channelMap;
    Thread mixThread;
    /**
     * Insertion order is 44100 then 22050, and the nearest-rate searches keep the first of equally
     * near outputs, so a rate of 33075, 11025 from each, gets the 44100 one.
     */
    List sampleBuffers;
    Thread outputThread;
    /**
     * Volatile, so a value written by a shutdown method is seen by other threads without a lock.
     */
    volatile boolean stopRequested;
    static final float defaultGain = 2.0F;
    Runnable outputTask;
    Runnable mixTask;
    static int tickCount;

    /**
     * Per-tick update of all pools; the int argument is not used. Groups with membersOnly set are
     * neither ticked nor re-sorted, but they still go through both pause passes below. Any
     * RuntimeException is rethrown wrapped, unlike flushPending, which does the same work
     * unwrapped.
     * Unlike flushPending's, its tail pass starts at the channel that stopped the walk.
     */
    @Override
    public void setMode(int dummy) {
        try {
            if (null != controller) {
                // The controller is updated before any channel in any group is ticked.
                controller.updateAll(1176053140);
            }
            for (LevelDraw levelDraw : (Set<LevelDraw>) channelMap.keySet()) {
                VoiceChannel[] voiceChannels = (VoiceChannel[]) (VoiceChannel[]) channelMap.get(levelDraw);
                if (!levelDraw.membersOnly) {
                    boolean sortNeeded = false;
                    for (int i = 0; i < voiceChannels.length; i++) {
                        VoiceChannel voiceChannel = voiceChannels[i];
                        voiceChannel.tick((byte) 98);
                        // The |= does not short-circuit, so every channel is ticked even after one
                        // has reported a dirty volume.
                        sortNeeded |= voiceChannel.isVolumeDirty(1333169495);
                    }
                    if (sortNeeded) {
                        // Only groups with a dirty channel are re-sorted; the others keep the
                        // order left by their last sort.
                        Arrays.sort(voiceChannels, new ScoreComparator2(this));
                    }
                }
                int tailCount = 6;
                boolean done = false;
                int slot;
                // walk back from the end, pausing channels whose volume has dropped below zero
                for (slot = voiceChannels.length - 1;
                     done == false;
                     slot--) {
                    VoiceChannel lastChannel = voiceChannels[slot];
                    float volume = lastChannel.getMixVolume((byte) -56);
                    Mode2 mode = lastChannel.getState((int) 76016255);
                    if (volume < 0.0F) {
                        // A negative-volume channel in any other state is left alone, but the walk
                        // still moves on past it.
                        if (Mode2.FIFTH == mode || Mode2.THIRD == mode || Mode2.FOURTH == mode)
                            lastChannel.pause(1450940085);
                    } else
                        done = true;
                    // The first read is at length - 1 before any check, so each group needs at
                    // least one channel.
                    if (slot <= 0)
                        done = true;
                }
                // Example with 10 channels: if slot 9 has negative volume and slot 8 does not, the
                // walk ends with slot 7, and this pass checks slots 8 down to 4 (10 - 6). If the
                // channel that stopped the walk is below index 4, this pass is skipped.
                if (++slot >= voiceChannels.length - tailCount) {
                    for (/**/; slot >= voiceChannels.length - tailCount; slot--) {
                        VoiceChannel tailChannel = voiceChannels[slot];
                        // This pass pauses FIFTH channels whatever their volume, unlike the walk
                        // above.
                        if (tailChannel.getState((int) 673845653) == Mode2.FIFTH)
                            tailChannel.pause(-1687955539);
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.m(" + ')'));
        }
    }

    public SoundMixer(SettingsMap settingsMap) {
        try {
            stopRequested = false;
            sampleBuffers = new ArrayList();
            outputTask = new CacheUpdater(this);
            mixTask = new UpdateLoop(this);
            controller = new ObjectRegistry(this);
            channelMap = new HashMap();
            // Each group's array length is the Integer the settings map holds for it.
            for (LevelDraw levelDraw : (Set<LevelDraw>) settingsMap.entries.keySet()) {
                int i = (Integer) settingsMap.entries.get(levelDraw);
                channelMap.put(levelDraw, new VoiceChannel[i]);
            }
            for (LevelDraw levelDraw :
                    (Set<LevelDraw>) channelMap.keySet()) {
                VoiceChannel[] voiceChannels = (VoiceChannel[]) (VoiceChannel[]) channelMap.get(levelDraw);
                for (int index = 0; index < voiceChannels.length; index++) {
                    // Every slot gets its own decoder, set up before it is wrapped, and every
                    // VoiceChannel is built with the same arguments.
                    VorbisDecoder source = new VorbisDecoder(2.0F);
                    source.setupRender(0, DimensionFlag.MEDIUM_ALT,
                            PacketSender.INSTANCE_A, 2);
                    voiceChannels[index] = new VoiceChannel(levelDraw, 8192,
                            3,
                            (source), this);
                }
            }
            // The outputs pair rate with size, 44100 with 32768 and 22050 with 16384, so size
            // halves with rate.
            SoundMixer2 highRateMixer = (new SoundMixer2
                    (this, 44100.0F, 32768));
            SoundMixer2 lowRateMixer =
                    new SoundMixer2(this, 22050.0F, 16384);
            sampleBuffers.add(highRateMixer);
            sampleBuffers.add(lowRateMixer);
            // The threads start only after the map and output list are filled; Thread.start makes
            // those writes visible to the tasks the threads run.
            mixThread = new Thread(mixTask);
            outputThread = new Thread(outputTask);
            mixThread.setPriority(10);
            outputThread.setPriority(10);
            mixThread.start();
            outputThread.start();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.<init>(" + ')'));
        }
    }

    @Override
    public void markDirty(Object stream) {
        // Null and non-RingBuffer objects are ignored; the detach runs under the lock of the
        // buffer's source, the lock the create methods take for appendSource.
        if (stream != null && stream instanceof RingBuffer) {
            RingBuffer ringBuffer = (RingBuffer) stream;
            synchronized (ringBuffer.source) {
                ringBuffer.source.discardSource(ringBuffer, (byte) -57);
            }
        }
    }

    @Override
    public int readSlot(Object stream, int offset) {
        try {
            // A null or non-RingBuffer reads as 0, as in sizeOf; offset is not used.
            if (stream == null || !(stream instanceof RingBuffer))
                return 0;
            RingBuffer ringBuffer = (RingBuffer) stream;
            int remaining;
            synchronized (ringBuffer.source) {
                // getRemainingAt is read under the source lock, so it cannot run during an append,
                // write or detach in this class on the same source.
                remaining = ringBuffer.getRemainingAt(1724971322);
            }
            return remaining;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aet.x(" + ')');
        }
    }

    HashMap getChannelMap() {
        return channelMap;
    }

    @Override
    Object resolveKey(Transition key) {
        return null;
    }

    @Override
    public void setSlot(Object stream, int offset) {
        try {
            // Detaches under the source's lock like markDirty, release and unpin, but rethrows a
            // RuntimeException wrapped.
            if (stream != null && stream instanceof RingBuffer) {
                RingBuffer ringBuffer = (RingBuffer) stream;
                synchronized (ringBuffer.source) {
                    ringBuffer.source.discardSource(ringBuffer, (byte) 58);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.d(" + ')'));
        }
    }

    @Override
    public ObjectRegistry getBufferSlot(int i) {
        try {
            return controller;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.o(" + ')'));
        }
    }

    @Override
    public VoiceChannel wrapHandle(LevelDraw levelDraw, int dummy) {
        try {
            // The lock makes concurrent callers scan and prime one at a time; the first FIRST
            // channel in array order wins, and null means an unknown group or no FIRST channel.
            // openHandle does the same without the wrapping.
            synchronized (channelMap) {
                VoiceChannel[] voiceChannels = (VoiceChannel[]) (VoiceChannel[]) channelMap.get(levelDraw);
                if (voiceChannels == null)
                    return null;
                for (int i = 0; i < voiceChannels.length; i++) {
                    VoiceChannel voiceChannel = voiceChannels[i];
                    // FIRST is the state the drain methods wait for, so it marks a channel as free
                    // to hand out.
                    if (voiceChannel.getState((int) 78947565) == Mode2.FIRST) {
                        voiceChannel.prime(-803887450);
                        return voiceChannel;
                    }
                }
                return null;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.c(" + ')'));
        }
    }

    @Override
    Object resolveKeyAt(Transition key, int dummy) {
        try {
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.n(" + ')'));
        }
    }

    @Override
    public Object createSizedTexture(int width, int height, DimensionFlag flag, PacketSender sender, int slots, float sr, int dummy) {
        try {
            // The target rate is height * sr; for example 30000 goes to the 22050 output, 7950
            // away against 14100 for 44100.
            SoundMixer2 soundMixer2 = (findNearestBuffer(sr * (float) height, (byte) 72));
            // A width below 2 is raised to 2, so 1 or 0 becomes 2; the booleans are true for
            // MEDIUM_ALT or TINY and for INSTANCE_B.
            RingBuffer ringBuffer = new RingBuffer(this, soundMixer2,
                    slots, (float) height * sr,
                    flag.size * 1791423997, width < 2 ? 2 : width,
                    flag == DimensionFlag.MEDIUM_ALT || DimensionFlag.TINY == flag,
                    PacketSender.INSTANCE_B == sender);
            // appendSource runs under the same source lock that the write, size and detach methods
            // take.
            synchronized (ringBuffer.source) {
                ringBuffer.source.appendSource(ringBuffer, 1307771255);
            }
            return ringBuffer;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.f(" + ')'));
        }
    }

    HashMap getChannelTable(int i) {
        try {
            return channelMap;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.u(" + ')'));
        }
    }

    @Override
    public ObjectRegistry getPrimaryTarget() {
        return controller;
    }

    @Override
    public void flushPending() {
        if (null != controller)
            controller.updateAll(204932544);
        for (LevelDraw levelDraw : (Set<LevelDraw>) channelMap.keySet()) {
            VoiceChannel[] voiceChannels = (VoiceChannel[]) (VoiceChannel[]) channelMap.get(levelDraw);
            if (!levelDraw.membersOnly) {
                boolean sortNeeded = false;
                for (int i = 0; i < voiceChannels.length; i++) {
                    VoiceChannel voiceChannel = voiceChannels[i];
                    voiceChannel.tick((byte) 104);
                    sortNeeded |= voiceChannel.isVolumeDirty(-1570046419);
                }
                if (sortNeeded)
                    Arrays.sort(voiceChannels, new ScoreComparator2(this));
            }
            int i = 6;
            boolean done = false;
            int slot;
            // walk back from the end, pausing channels whose volume has dropped below zero
            for (slot = voiceChannels.length - 1; done == false; slot--) {
                VoiceChannel voiceChannel = voiceChannels[slot];
                float volume = voiceChannel.getMixVolume((byte) -13);
                Mode2 mode = voiceChannel.getState((int) -536453058);
                if (volume < 0.0F) {
                    if (Mode2.FIFTH == mode || Mode2.THIRD == mode || Mode2.FOURTH == mode)
                        voiceChannel.pause(-985392197);
                } else
                    done = true;
                // slot is decremented once more after done is set, so on exit it sits one below
                // the channel that ended the walk, or at -1 after slot 0.
                if (slot <= 0)
                    done = true;
            }
            // The tail pass starts one below the channel that ended the walk (setMode's starts at it).
            if (slot >= voiceChannels.length - i) {
                for (/**/; slot >= voiceChannels.length - i; slot--) {
                    VoiceChannel voiceChannel = voiceChannels[slot];
                    if (voiceChannel.getState((int) -1271988146) == Mode2.FIFTH)
                        voiceChannel.pause(192161809);
                }
            }
        }
    }

    @Override
    public void release(Object stream) {
        // Same detach as markDirty for RingBuffers; anything else is ignored, and unpin below does
        // the same.
        if (stream != null && stream instanceof RingBuffer) {
            RingBuffer ringBuffer = (RingBuffer) stream;
            synchronized (ringBuffer.source) {
                ringBuffer.source.discardSource(ringBuffer, (byte) -21);
            }
        }
    }

    @Override
    public void unpin(Object stream) {
        if (stream != null && stream instanceof RingBuffer) {
            RingBuffer ringBuffer = (RingBuffer) stream;
            synchronized (ringBuffer.source) {
                ringBuffer.source.discardSource(ringBuffer, (byte) -3);
            }
        }
    }

    @Override
    public void writeBytes(Object stream, byte[] data, int offset, int length) {
        // The write goes through writeInterleaved under the source lock, so it cannot overlap an
        // append or detach on the same source in this class; for any other object the data is
        // dropped.
        if (stream != null && stream instanceof RingBuffer) {
            RingBuffer ringBuffer = (RingBuffer) stream;
            synchronized (ringBuffer.source) {
                ringBuffer.writeInterleaved(data, offset, length, (byte) -53);
            }
        }
    }

    @Override
    public VoiceChannel openHandle(LevelDraw levelDraw) {
        synchronized (channelMap) {
            VoiceChannel[] voiceChannels = (VoiceChannel[]) (VoiceChannel[]) channelMap.get(levelDraw);
            if (voiceChannels == null)
                return null;
            for (int i = 0; i < voiceChannels.length; i++) {
                VoiceChannel voiceChannel = voiceChannels[i];
                if (voiceChannel.getState((int) -1244919887) == Mode2.FIRST) {
                    voiceChannel.prime(1390724118);
                    return voiceChannel;
                }
            }
            return null;
        }
    }

    @Override
    Object lookupKey(Transition key) {
        return null;
    }

    /**
     * Shutdown. First pauses and finishes every channel not in state FIRST. Then it polls every 10
     * ms, ticking each straggler, until all channels are back in FIRST; it never returns if one
     * never gets there. The map lock is released between passes. Only then is stopRequested raised
     * and both threads joined. The int argument is not used.
     */
    @Override
    public void setLimit(int i) {
        try {
            // getChannelTable returns channelMap itself, so each pass below holds the same lock as
            // wrapHandle and openHandle, which wait while it runs.
            HashMap hashmap = getChannelTable(1733566413);
            boolean done;
            synchronized (hashmap) {
                for (LevelDraw levelDraw : (Set<LevelDraw>) hashmap.keySet()) {
                    VoiceChannel[] voiceChannels =
                            (VoiceChannel[]) hashmap.get(levelDraw);
                    for (int index = 0; index < voiceChannels.length;
                         index++) {
                        if (voiceChannels[index].getState((int) -629346005)
                                != Mode2.FIRST) {
                            // Busy channels are paused before they are finished; channels already
                            // in FIRST are not touched.
                            voiceChannels[index]
                                    .pause(-1190289928);
                            voiceChannels[index]
                                    .finish(385580614);
                        }
                    }
                }
                // done starts false, so the wait loop runs at least once, even when nothing needed
                // pausing.
                done = false;
            }
            // wait until every channel is back in the free state
            while (!done) {
                // Any channel still outside FIRST clears done again, forcing another tick pass and
                // wait.
                done = true;
                synchronized (hashmap) {
                    for (LevelDraw levelDraw : (Set<LevelDraw>) hashmap.keySet()) {
                        VoiceChannel[] voiceChannels =
                                (VoiceChannel[]) hashmap.get(levelDraw);
                        for (int index = 0;
                             index < voiceChannels.length; index++) {
                            if (voiceChannels[index].getState((int) -1012367364)
                                    != Mode2.FIRST) {
                                voiceChannels[index].tick((byte) 116);
                                done = false;
                            }
                        }
                    }
                }
                Base64Util.waitTicks(10L);
            }
            stopRequested = true;
            try {
                // An interrupted join prints the trace and moves on to the other join, so that
                // thread may still be running when this returns; the exception also clears the
                // interrupt status.
                mixThread.join();
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
            try {
                outputThread.join();
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.w(" + ')'));
        }
    }

    @Override
    public void writeBytesOffset(Object stream, byte[] data, int offset, int length, int dummy) {
        try {
            if (stream != null && stream instanceof RingBuffer) {
                RingBuffer ringBuffer = (RingBuffer) stream;
                synchronized (ringBuffer.source) {
                    ringBuffer.writeInterleaved(data, offset, length, (byte) -29);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.k(" + ')'));
        }
    }

    @Override
    public ObjectRegistry getSecondaryTarget() {
        return controller;
    }

    @Override
    public void invalidate() {
        HashMap hashmap = getChannelTable(218142703);
        boolean done;
        synchronized (hashmap) {
            for (LevelDraw levelDraw : (Set<LevelDraw>) hashmap.keySet()) {
                VoiceChannel[] voiceChannels =
                        (VoiceChannel[]) hashmap.get(levelDraw);
                for (int index = 0; index < voiceChannels.length;
                     index++) {
                    if (voiceChannels[index].getState((int) -1128189387)
                            != Mode2.FIRST) {
                        voiceChannels[index].pause(-382812059);
                        voiceChannels[index].finish(580522056);
                    }
                }
            }
            done = false;
        }
        // wait until every channel is back in the free state
        while (!done) {
            done = true;
            synchronized (hashmap) {
                for (LevelDraw levelDraw : (Set<LevelDraw>) hashmap.keySet()) {
                    VoiceChannel[] voiceChannels =
                            (VoiceChannel[]) hashmap.get(levelDraw);
                    for (int i = 0; i < voiceChannels.length; i++) {
                        if (voiceChannels[i].getState((int) 976047007)
                                != Mode2.FIRST) {
                            voiceChannels[i].tick((byte) 37);
                            done = false;
                        }
                    }
                }
            }
            Base64Util.waitTicks(10L);
        }
        stopRequested = true;
        try {
            mixThread.join();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        try {
            outputThread.join();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }

    @Override
    public void discard() {
        HashMap hashmap = getChannelTable(943917283);
        boolean done;
        synchronized (hashmap) {
            for (LevelDraw levelDraw : (Set<LevelDraw>) hashmap.keySet()) {
                VoiceChannel[] voiceChannels =
                        (VoiceChannel[]) hashmap.get(levelDraw);
                for (int i = 0; i < voiceChannels.length; i++) {
                    if (voiceChannels[i].getState((int) 1305890830)
                            != Mode2.FIRST) {
                        voiceChannels[i].pause(1311623478);
                        voiceChannels[i].finish(-1093177761);
                    }
                }
            }
            done = false;
        }
        // wait until every channel is back in the free state
        while (!done) {
            done = true;
            synchronized (hashmap) {
                for (LevelDraw levelDraw : (Set<LevelDraw>) hashmap.keySet()) {
                    VoiceChannel[] voiceChannels =
                            (VoiceChannel[]) hashmap.get(levelDraw);
                    for (int i = 0; i < voiceChannels.length; i++) {
                        if (voiceChannels[i].getState((int) -1737055691)
                                != Mode2.FIRST) {
                            voiceChannels[i].tick((byte) 27);
                            done = false;
                        }
                    }
                }
            }
            Base64Util.waitTicks(10L);
        }
        stopRequested = true;
        try {
            mixThread.join();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        try {
            outputThread.join();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }

    @Override
    public Object createTexture(int width, int height, DimensionFlag flag, PacketSender sender, int slots, float sr) {
        // Builds and registers a RingBuffer the way createSizedTexture does, without the wrap;
        // allocateObject repeats the same steps.
        SoundMixer2 soundMixer2 = (findNearestBuffer(sr * (float) height, (byte) 1));
        RingBuffer ringBuffer = new RingBuffer(this, soundMixer2,
                slots, (float) height * sr,
                (flag.size * 1791423997), width < 2 ? 2 : width,
                flag == DimensionFlag.MEDIUM_ALT || DimensionFlag.TINY == flag,
                PacketSender.INSTANCE_B == sender);
        synchronized (ringBuffer.source) {
            ringBuffer.source.appendSource(ringBuffer, 1853874469);
        }
        return ringBuffer;
    }

    @Override
    public Object allocateObject(int width, int height, DimensionFlag flag,
                                 PacketSender sender, int slots, float sr) {
        SoundMixer2 soundMixer2 = (findNearestBuffer(sr * (float) height, (byte) -99));
        RingBuffer ringBuffer = new RingBuffer(this, soundMixer2,
                slots, (float) height * sr,
                (flag.size * 1791423997), width < 2 ? 2 : width,
                flag == DimensionFlag.MEDIUM_ALT || DimensionFlag.TINY == flag,
                PacketSender.INSTANCE_B == sender);
        synchronized (ringBuffer.source) {
            ringBuffer.source.appendSource(ringBuffer, -1926674567);
        }
        return ringBuffer;
    }

    /**
     * Null when sampleBuffers is empty; otherwise the first output always takes the best spot
     * through bestRate < 0, and a later one replaces it only when strictly nearer. dummy is not
     * used.
     */
    SoundMixer2 findNearestBuffer(float sampleRate, byte dummy) {
        try {
            float bestRate = -1.0F;
            float bestDistance = Float.MAX_VALUE;
            SoundMixer2 best = null;
            for (SoundMixer2 candidate :
                    (List<SoundMixer2>) sampleBuffers) {
                float rate = candidate.sampleRate;
                float distance = Math.abs(rate - sampleRate);
                if (bestRate < 0.0F || distance < bestDistance) {
                    bestRate = rate;
                    bestDistance = distance;
                    best = candidate;
                }
            }
            return best;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aet.y(" + ')'));
        }
    }

    @Override
    public int sizeOf(Object stream) {
        // The remaining count is read under the source lock; null and non-RingBuffer objects give
        // 0.
        if (stream != null && stream instanceof RingBuffer) {
            RingBuffer ringBuffer = (RingBuffer) stream;
            int i;
            synchronized (ringBuffer.source) {
                i = ringBuffer.getRemainingAt(1759013276);
            }
            return i;
        }
        return 0;
    }

    /**
     * Same nearest-rate search as findNearestBuffer, without the wrap; a target of 8000 picks the
     * 22050 output.
     */
    SoundMixer2 findBufferByRate(float targetRate) {
        float bestRate = -1.0F;
        float bestDistance = Float.MAX_VALUE;
        SoundMixer2 best = null;
        for (SoundMixer2 candidate :
                (List<SoundMixer2>) sampleBuffers) {
            float rate = candidate.sampleRate;
            float distance = Math.abs(rate - targetRate);
            if (bestRate < 0.0F || distance < bestDistance) {
                bestRate = rate;
                bestDistance = distance;
                best = candidate;
            }
        }
        return best;
    }

    /**
     * Same search once more; a target of 96000 picks the 44100 output, the nearer one.
     */
    SoundMixer2 pickBufferForRate(float targetRate) {
        float bestRate = -1.0F;
        float bestDistance = Float.MAX_VALUE;
        SoundMixer2 best = null;
        for (SoundMixer2 candidate :
                (List<SoundMixer2>) sampleBuffers) {
            float rate = candidate.sampleRate;
            float distance = Math.abs(rate - targetRate);
            if (bestRate < 0.0F || distance < bestDistance) {
                bestRate = rate;
                bestDistance = distance;
                best = candidate;
            }
        }
        return best;
    }
}
