/*
 * Drives one inherited segment at a time. Progress grows in clamped steps, the current segment is
 * evaluated at that progress for a position, and a scalar is interpolated linearly between that
 * segment's stored start and end values. The segment in use is always the segments entry at
 * keyframeIndex times -215561647, and the same index picks the startValues and endValues pair, so
 * both arrays and segments must cover it. The read methods refill the pairs and reset
 * keyframeIndex to zero. The advance methods change keyframeIndex by a fixed step and leave
 * progress as it is.
 */
package unnamed;

public class FloatTrackAnimator extends GameEngine {
  /**
   * startValues[i] and endValues[i] are the two ends of the scalar for segment i, read from the
   * stream as one interleaved pair per segment.
   */
  float[] startValues;
  float[] endValues;
  int keyframeIndex;

    /**
     * Reads count pairs, start then end, replacing both arrays. A negative count throws
     * NegativeArraySizeException before anything is read. readSegmentTable, readTail, readFooter
     * and readHeader do the same.
     */
    @Override
    void readExtra(ByteReader reader, int count) {
    this.startValues = new float[count];
    this.endValues = new float[count];
    this.keyframeIndex = 0;

    for(int i = 0; i < count; i++) {
      this.startValues[i] = reader.readFloatChecked((byte)1);
      this.endValues[i] = reader.readFloatChecked((byte)1);
    }

  }

    @Override
    void resetSegment(int unused) {
      // Steps keyframeIndex without touching progress, so the segment the new index selects starts
      // from whatever progress was already reached.
      try{
          this.keyframeIndex += 270974641;
      }catch(RuntimeException e){
          throw ExceptionWrapper.wrapException(e,"ane.g(" + ')');
      }

  }

    @Override
    float computeEasedStep(float first, float second, float third, byte unused) {
      try{
          // linear interpolation between the segment's start and end value
          float fraction = this.progress / this.segments[-215561647 * this.keyframeIndex].getDuration();
          // Example: start 2, end 6, progress 1.5 and duration 3 give fraction 0.5 and a result of
          // 2 + 0.5 × 4 = 4. A zero duration makes the fraction infinite or NaN under float
          // division.
          return this.startValues[-215561647 * this.keyframeIndex] + fraction * (this.endValues[-215561647 * this.keyframeIndex] - this.startValues[-215561647 * this.keyframeIndex]);
      }catch(RuntimeException e){
          throw ExceptionWrapper.wrapException(e,"ane.l(" + ')');
      }
  }

    @Override
    void addProgress(float delta, float extra, int unused) {
      try{
          // Only the upper bound is clamped. With duration 3, progress 2.5 and delta 1, the sum
          // 3.5 is cut to 3, but a negative delta can take progress below zero.
          this.progress += delta;
          if(this.progress > this.segments[-215561647 * this.keyframeIndex].getDuration()) {
              this.progress = this.segments[-215561647 * this.keyframeIndex].getDuration();
          }

      }catch(RuntimeException e){
          throw ExceptionWrapper.wrapException(e,"ane.b(" + ')');
      }
  }

    @Override
    void onReset() {
    this.keyframeIndex += 270974641;
  }

    @Override
    double[] computeVector(int unused) {
      try{
          return this.segments[-215561647 * this.keyframeIndex].evaluate(this.progress);
      }catch(RuntimeException e){
          throw ExceptionWrapper.wrapException(e,"ane.z(" + ')');
      }
  }

    /**
     * Both getPosition overloads, getStartPosition and getTargetPosition all return
     * computePosition, and getRawPosition repeats its body, so each gives the same point for the
     * current segment and progress.
     */
    @Override
    public Coordinate getPosition(byte unused) {
      try{
          return this.computePosition((byte)-105);
      }catch(RuntimeException e){
          throw ExceptionWrapper.wrapException(e,"ane.k(" + ')');
      }
  }

    @Override
    void readSegmentTable(ByteReader reader, int count, int unused) {
      try{
          this.startValues = new float[count];
          this.endValues = new float[count];
          this.keyframeIndex = 0;

          for(int i = 0; i < count; i++) {
              this.startValues[i] = reader.readFloatChecked((byte)1);
              this.endValues[i] = reader.readFloatChecked((byte)1);
          }

      }catch(RuntimeException e){
          throw ExceptionWrapper.wrapException(e,"ane.u(" + ')');
      }
  }

    @Override
    public Coordinate getRawPosition() {
        Coordinate position = Coordinate.create();
        double[] components = this.segments[-215561647 * this.keyframeIndex].evaluate(this.progress);
        // Components past the third are ignored; an array with fewer than three throws
        // ArrayIndexOutOfBoundsException.
        position.x = (float)components[0];
        position.y = (float)components[1];
        position.z = (float)components[2];
        return position;
    }

    @Override
    void onSegmentAdvance() {
        this.keyframeIndex += 270974641;
    }

    @Override
    void readTail(ByteReader reader, int count) {
        this.startValues = new float[count];
        this.endValues = new float[count];
        this.keyframeIndex = 0;

        for(int i = 0; i < count; i++) {
            this.startValues[i] = reader.readFloatChecked((byte)1);
            this.endValues[i] = reader.readFloatChecked((byte)1);
        }

    }

    @Override
    void readFooter(ByteReader reader, int count) {
        this.startValues = new float[count];
        this.endValues = new float[count];
        this.keyframeIndex = 0;

        for(int i = 0; i < count; i++) {
            this.startValues[i] = reader.readFloatChecked((byte)1);
            this.endValues[i] = reader.readFloatChecked((byte)1);
        }

    }

    /**
     * The index starts at zero, so segments[0] and the first value pair are used until a read or
     * advance changes it.
     */
    public FloatTrackAnimator(SceneNode node) {
    super(node);
    try{
        this.keyframeIndex = 0;
    }catch(RuntimeException e){
        throw ExceptionWrapper.wrapException(e,"ane.<init>(" + ')');
    }
  }

    @Override
    void readHeader(ByteReader reader, int count) {
        this.startValues = new float[count];
        this.endValues = new float[count];
        this.keyframeIndex = 0;

        for(int i = 0; i < count; i++) {
            this.startValues[i] = reader.readFloatChecked((byte)1);
            this.endValues[i] = reader.readFloatChecked((byte)1);
        }

    }

    @Override
    void addClampedProgress(float delta, float extra) {
        this.progress += delta;
        if(this.progress > this.segments[-215561647 * this.keyframeIndex].getDuration()) {
            this.progress = this.segments[-215561647 * this.keyframeIndex].getDuration();
        }

    }

    @Override
    public Coordinate getStartPosition() {
        return this.computePosition((byte)-124);
    }

    @Override
    public Coordinate getPosition() {
        return this.computePosition((byte)-84);
    }

    @Override
    public Coordinate getTargetPosition() {
        return this.computePosition((byte)-120);
    }

    @Override
    public Coordinate computePosition(byte unused) {
      try{
          Coordinate position = Coordinate.create();
          double[] components = this.segments[-215561647 * this.keyframeIndex].evaluate(this.progress);
          position.x = (float)components[0];
          position.y = (float)components[1];
          position.z = (float)components[2];
          return position;
      }catch(RuntimeException e){
          throw ExceptionWrapper.wrapException(e,"ane.d(" + ')');
      }
  }

    /**
     * applyEasingIn and applyEasingOut ignore their arguments and return the same linear value as
     * computeEasedStep.
     */
    @Override
    float applyEasingIn(float first, float second, float third) {
        float fraction = this.progress / this.segments[-215561647 * this.keyframeIndex].getDuration();
        return this.startValues[-215561647 * this.keyframeIndex] + fraction * (this.endValues[-215561647 * this.keyframeIndex] - this.startValues[-215561647 * this.keyframeIndex]);
    }

    @Override
    float applyEasingOut(float first, float second, float third) {
        float fraction = this.progress / this.segments[-215561647 * this.keyframeIndex].getDuration();
        return this.startValues[-215561647 * this.keyframeIndex] + fraction * (this.endValues[-215561647 * this.keyframeIndex] - this.startValues[-215561647 * this.keyframeIndex]);
    }

    /**
     * getPositionVector, getPositionArray and computeVector all return the array from evaluate for
     * the current segment and progress as it comes.
     */
    @Override
    double[] getPositionVector() {
        return this.segments[-215561647 * this.keyframeIndex].evaluate(this.progress);
    }

    @Override
    double[] getPositionArray() {
        return this.segments[-215561647 * this.keyframeIndex].evaluate(this.progress);
    }
}
