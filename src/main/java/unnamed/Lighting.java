package unnamed;

/**
 * An animation player (RegionData) as the actors and the model builders hold it: the actor's
 * current sequence, whose frame is applied to the models drawn for it. The members below are the
 * names the callers use for RegionData's own.
 */
public class Lighting extends RegionData {

   Lighting(boolean dual) {
      super(dual);
   }

   /** Same as setSequenceFull. */
   public final void setSequence(int sequenceId, boolean randomStart, boolean loop, byte dummy) {
      this.setSequenceFull(sequenceId, randomStart, loop, dummy);
   }

   public final void reset(int sequenceId, int dummy) {
      this.setSequenceAt(sequenceId, dummy);
   }

   public final void setEffect(int sequenceId, int dummy) {
      this.setSequenceAt(sequenceId, dummy);
   }

   /** Id of the sequence playing, or -1. */
   public final int getAnimationId(int dummy) {
      return this.getSequenceIdChecked(dummy);
   }

   public final int getEffectId(int dummy) {
      return this.getSequenceIdChecked(dummy);
   }

   /** Same as setSequenceAt: starts sequenceId from its first frame; -1 stops it. */
   public final void start(int sequenceId, int dummy) {
      this.setSequenceAt(sequenceId, dummy);
   }

   /** Same as setSequence: starts sequenceId after delay ticks. */
   public final void start(int sequenceId, int delay, int mode, boolean randomStart, byte dummy) {
      this.setSequence(sequenceId, delay, mode, randomStart, dummy);
   }

   /** Same as setSequenceLooped; -1 stops the sequence. */
   public final void stop(int sequenceId, boolean randomStart, int dummy) {
      this.setSequenceLooped(sequenceId, randomStart, dummy);
   }

   public final void setFrame(int sequenceId, int dummy) {
      this.setSequenceAt(sequenceId, dummy);
   }

   /** Whether the start delay has not run out yet. */
   public final boolean isPending(int dummy) {
      return this.hasDelayRemaining(dummy);
   }

   /** Same as advance: moves the sequence on by elapsed ticks; true when the frame changed. */
   public final boolean tick(int elapsed, int dummy) {
      return this.advance(elapsed, dummy);
   }

   /** Id of the sequence playing, or -1. */
   public final int currentId(int dummy) {
      return this.getSequenceIdChecked(dummy);
   }

   public final int getSequenceValue(int dummy) {
      return this.getSequenceIdChecked(dummy);
   }

   public final boolean isPlaying(int dummy) {
      return this.hasSequenceChecked(dummy);
   }

   /** Whether a sequence is playing. */
   public final boolean isActive(int dummy) {
      return this.hasSequenceChecked(dummy);
   }

   public final boolean isRunning(int dummy) {
      return this.hasSequenceChecked(dummy);
   }

   /** Whether the start delay of the sequence has not run out yet. */
   public final boolean isPaused(int dummy) {
      return this.hasDelayRemaining(dummy);
   }

   public final boolean isBlocking(int dummy) {
      return this.hasDelayRemaining(dummy);
   }

   public final boolean isForced(int dummy) {
      return this.hasDelayRemaining(dummy);
   }

   /** Whether a sequence is playing (see EntityDefinition2's movement stall). */
   public final boolean hasEntry(int dummy) {
      return this.hasSequenceChecked(dummy);
   }

   /** Whether a sequence is playing (an effect slot's player, see EntityDefinition2's movement stall). */
   public final boolean matches(int dummy) {
      return this.hasSequenceChecked(dummy);
   }

   /** Whether the start delay of the sequence has not run out yet. */
   public final boolean isBusy(int dummy) {
      return this.hasDelayRemaining(dummy);
   }

   /** The sequence playing, or null. */
   public final ConfigDefinition3 getEntry(int dummy) {
      return this.getSequence(dummy);
   }

   /** The sequence playing, or null. */
   public final ConfigDefinition3 getDefinition(int dummy) {
      return this.getSequence(dummy);
   }

   /** Model flags the current frame needs. */
   public final int getFlags(byte dummy) {
      return this.getFlagsChecked(dummy);
   }

   /** Applies the current frame to model. */
   public final void apply(Model model, byte dummy) {
      this.drawSimpleAlt(model, dummy);
   }

   public final void apply(Model model, int value, int dummy) {
      this.drawAt(model, value, dummy);
   }

   /** Same as initSequence: rewinds the current sequence to its first frame after delay ticks. */
   public final void restart(int delay, int dummy) {
      this.initSequence(delay, dummy);
   }

   /** Lets the sequence play its repeats again, as restart mode 2 asks (resetRepeatCount). */
   public final void stop(int dummy) {
      this.resetRepeatCount(dummy);
   }

   /** Whether a sequence is playing, as the idle step records it after choosing one (EntityList.applyMoveStep). */
   public final boolean checkState(int dummy) {
      return this.hasSequenceChecked(dummy);
   }

   /** Id of the sequence playing, or -1 (the name the movement track code uses). */
   public final int getCurrent(int dummy) {
      return this.getSequenceIdChecked(dummy);
   }

   /**
    * Same as getDelay: the start delay left, which Transform.updateTargetPath sets (play) before
    * VoiceChannel.syncTrackIndex starts the track with it.
    */
   public final int getPosition(int dummy) {
      return this.getDelay(dummy);
   }

   /** Same as setSequenceDefault: starts sequenceId from its first frame after delay ticks. */
   public final void setCurrent(int sequenceId, int delay, int dummy) {
      this.setSequenceDefault(sequenceId, delay, dummy);
   }

    static void dx150(ScriptState state, int guard) {
        try {
            ScriptRunner.applyIntFunction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lighting.c119(" + ')');
        }
    }

    static void exportWidget(ScriptState state, int guard) {
        try {
            Anchor.opDrawMinimap(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lighting.c315(" + ')');
        }
    }
}
