package unnamed;

/**
 * Base for effects bound to one renderer context. The default queries fall into two groups.
 * isDone, isStalled, isReady and isFading defer to isFinished. isActive, isFlagged, isStopped and
 * isEnabledFlag return enabled.
 */
public abstract class PostEffect {
    protected final AbstractRenderer context;
    boolean enabled;

    abstract void playSample(int channel, BindableBase sample, PcmMixer mixer, Lifecycle envelope, PcmMixer outputMixer, boolean loop);

    abstract boolean isPaused();

    abstract boolean isFinished();

    boolean isDone() {
        return this.isFinished();
    }

    abstract void stopPlayback();

    abstract void seekTo(int channel, int position);

    abstract void queueSample(int channel, BindableBase sample, PcmMixer mixer, Lifecycle envelope, PcmMixer outputMixer, boolean loop);

    abstract void setVolume(int volume);

    void onAttach() {
    }

    abstract boolean isLooping();

    /**
     * Defaults unless overridden: channel count 0, offset 0, priority 1 and mode 1. The lifecycle
     * hooks do nothing by default.
     */
    int getChannelCount() {
        return 0;
    }

    boolean isEnabledFlag() {
        return this.enabled;
    }

    void onDetach() {
    }

    abstract boolean isMuted();

    boolean isStalled() {
        return this.isFinished();
    }

    boolean isReady() {
        return this.isFinished();
    }

    abstract boolean hasData();

    abstract boolean isStreaming();

    abstract int getPosition();

    abstract boolean isBuffering();

    abstract boolean isClosed();

    boolean isFading() {
        return this.isFinished();
    }

    abstract boolean isPrimed();

    int getPriority() {
        return 1;
    }

    abstract void pauseChannel();

    abstract void resumeChannel();

    abstract void setPan(int channel, int pan);

    boolean isActive() {
        return this.enabled;
    }

    abstract void setRate(int channel, int rate);

    void onRelease() {
    }

    abstract boolean isSilent();

    int getMode() {
        return 1;
    }

    abstract void setBalance(int channel, int balance);

    abstract int getLength();

    int getOffset() {
        return 0;
    }

    PostEffect(AbstractRenderer context) {

        this.context = context;
    }

    abstract void mixSample(int channel, BindableBase sample, PcmMixer mixer, Lifecycle envelope, PcmMixer outputMixer, boolean loop);

    boolean isFlagged() {
        return this.enabled;
    }

    abstract void setGain(int gain);

    void onReset() {
    }

    void onStart() {
    }

    abstract boolean isPendingStop();

    abstract boolean isComplete();

    boolean isStopped() {
        return this.enabled;
    }

}
