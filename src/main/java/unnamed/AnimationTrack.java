/*
 * Plays back a track made of consecutive curve segments: parallel arrays hold each segment's
 * curve, the delay before it starts and an int tag, and playback moves an elapsed distance along
 * the current curve. The three render callbacks spend incoming time first on the current segment's
 * delay, then in small sub-steps along the curve, and move to the next segment once a curve is
 * finished and that segment's delay has run out. Subclasses supply the step size through
 * stepValue, react through onSegmentAdvance and read trailing data through readExtra. Every
 * position, level and scale query samples the current curve at elapsed, so these queries need
 * curves to be loaded first. Segments come either from decode/readHeader reading a ByteReader or
 * from the append methods adding one at a time.
 */
package unnamed;

public abstract class AnimationTrack extends RenderBase {
    /**
     * One curve per segment. It stays null until decode, readHeader or an append runs, which is
     * what isVisible and isLoaded report.
     */
    ModelData3[] curves;
    /**
     * Delay before each segment starts. The playback methods count these down in place and zero
     * them once spent, so each delay is used up once and not restored by later playback.
     */
    float[] durations;
    // encoded; the actual index is segmentIndex * 469284901
    int segmentIndex;
    /**
     * Distance along the current curve. The advance methods cap it at the curve length, and it is
     * reset to 0 whenever a new segment becomes current.
     */
    float elapsed;
    /**
     * Last amount returned by stepValue, fed back into the next call; reset to 0 together with
     * elapsed.
     */
    float currentValue;
    /**
     * Per-segment tag, written only by the append methods. decode and readHeader replace curves
     * and durations but leave this array as it was.
     */
    int[] segmentTags;
    public static ClientObject sharedObject;

    /**
     * Starts at the first segment with nothing elapsed; the arrays remain null until segments are
     * loaded or appended.
     */
    AnimationTrack(SceneNode var1) {
        super(var1);
        try {
            this.segmentIndex = 0;
            this.elapsed = 0.0F;
            this.currentValue = 0.0F;
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrapException(var3, "adh.<init>(" + ')');
        }
    }

    @Override
    public void renderChunk(float var1, int[][][] var2, CollisionMap var3, int var4, int var5, int var6) {
        try {
            ModelData3 var7 = this.curves[this.segmentIndex * 469284901];
            // A pending delay on the current segment absorbs time first. Example: delay 0.5 and
            // var1 0.2 leave the delay at 0.3 and return; delay 0.2 and var1 0.5 zero the delay
            // and continue with 0.3.
            if(this.durations[this.segmentIndex * 469284901] > 0.0F) {
                if(this.durations[469284901 * this.segmentIndex] >= var1) {
                    this.durations[469284901 * this.segmentIndex] -= var1;
                    return;
                }

                var1 -= this.durations[this.segmentIndex * 469284901];
                this.durations[469284901 * this.segmentIndex] = 0.0F;
            }

            // Largest time slice per sub-step, the reciprocal of the tick value; a value of 50
            // would give slices of 0.02.
            float var8 = 1.0F / (float) TimerCommand.nanosPerTick(-1212014377);

            while(true) {
                while(var1 > 0.0F) {
                    float var9 = var7.getLength();
                    // The current curve is finished. Playback stops if this is the last segment,
                    // and also stops if the next segment's delay covers the remaining time, which
                    // is then taken off that delay; elapsed stays at the end of the current curve.
                    if(this.elapsed >= var9) {
                        // The next index is one past the current one, so a length equal to it
                        // means no further segment exists.
                        if(this.curves.length == 1 + 469284901 * this.segmentIndex) {
                            break;
                        }

                        if(this.durations[1 + 469284901 * this.segmentIndex] >= var1) {
                            this.durations[1 + this.segmentIndex * 469284901] -= var1;
                            break;
                        }

                        // Moves to the next segment, whose delay was just found to be smaller than
                        // the remaining time. It spends that delay, notifies the subclass and
                        // resets elapsed and currentValue before picking up the new curve and its
                        // length.
                        this.segmentIndex += 1463591853;
                        var1 -= this.durations[this.segmentIndex * 469284901];
                        this.durations[this.segmentIndex * 469284901] = 0.0F;
                        this.onSegmentAdvance((byte) 2);
                        this.elapsed = 0.0F;
                        this.currentValue = 0.0F;
                        var7 = this.curves[this.segmentIndex * 469284901];
                        var9 = var7.getLength();
                    }

                    // Moves along the curve in slices no larger than var8. var1 always drops by a
                    // full var8 even when the last slice is shorter, so with var1 0.05 and var8
                    // 0.02 the slices are 0.02, 0.02 and 0.01, and var1 ends at -0.01, which ends
                    // the loop.
                    while(var1 > 0.0F && this.elapsed < var9) {
                        float var10 = Math.min(var1, var8);
                        this.currentValue = this.stepValue(var9, this.currentValue, var10, -806656054);
                        var1 -= var8;
                        this.advanceClamped(this.currentValue, var9, -295243728);
                    }
                }

                // Both breaks and running out of time arrive here, so the enclosing loop body runs
                // only once.
                return;
            }
        } catch (RuntimeException var11) {
            throw ExceptionWrapper.wrapException(var11, "adh.m(" + ')');
        }
    }

    abstract void onSegmentAdvance(byte var1);

    /**
     * Adds var1 to elapsed and caps the result at var2, the curve length; there is no lower bound.
     * Example: elapsed 9, step 3, length 10 gives 10.
     */
    void advanceClamped(float var1, float var2, int var3) {
        try {
            this.elapsed += var1;
            if(this.elapsed > var2) {
                this.elapsed = var2;
            }

        } catch (RuntimeException var6) {
            throw ExceptionWrapper.wrapException(var6, "adh.u(" + ')');
        }
    }

    @Override
    public boolean isVisible(byte var1) {
        try {
            // True once a curve array exists, even an empty one from a decoded count of 0; the
            // per-segment getters need at least one segment.
            return this.curves != null;
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrapException(var3, "adh.f(" + ')');
        }
    }

    abstract void readHeader(ByteReader var1, int var2);

    @Override
    public Coordinate getFrame(int var1) {
        try {
            // Samples the current curve at elapsed and narrows its first three components to float
            // in a new Coordinate, so positionAt must return at least three values.
            Coordinate var2 = Coordinate.create();
            double[] var3 = this.curves[469284901 * this.segmentIndex].positionAt(this.elapsed);
            var2.x = (float)var3[0];
            var2.y = (float)var3[1];
            var2.z = (float)var3[2];
            return var2;
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "adh.d(" + ')');
        }
    }

    @Override
    public double[] getCoefficients(byte var1) {
        try {
            // Returns the positionAt array as it comes, with no narrowing or copying here.
            double[] var2 = this.curves[469284901 * this.segmentIndex].positionAt(this.elapsed);
            return var2;
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrapException(var3, "adh.k(" + ')');
        }
    }

    @Override
    public ScreenPoint getRegion(int var1) {
        try {
            // Casting truncates toward zero, so a position of (2.7, -1.5, 0.9) becomes (2, -1, 0);
            // the first ScreenPoint argument is always 0.
            Coordinate var2 = this.getFrame(847120911);
            return new ScreenPoint(0, (int)var2.x, (int)var2.y, (int)var2.z);
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrapException(var3, "adh.x(" + ')');
        }
    }

    public float sampleValue(int var1) {
        try {
            // Level of the current curve at elapsed; currentLevel and currentLevelAlt compute the
            // same value.
            return this.curves[this.segmentIndex * 469284901].levelAt(this.elapsed);
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrapException(var3, "adh.af(" + ')');
        }
    }

    /**
     * Grows the three parallel arrays by one entry for each call, so n appends copy O(n²) elements
     * in total. The first call creates one-element arrays. Later calls need durations and
     * segmentTags to hold at least curves.length entries.
     */
    public void appendSegment(ModelData3 var1, int var2, float var3) {
        if(this.curves == null) {
            this.curves = new ModelData3[]{var1};
            this.durations = new float[]{var3};
            this.segmentTags = new int[]{var2};
        } else {
            // Fresh arrays are filled and swapped in, so any reference held to the old arrays
            // keeps the old contents.
            ModelData3[] var4 = new ModelData3[this.curves.length + 1];
            float[] var5 = new float[this.curves.length + 1];
            int[] var6 = new int[this.curves.length + 1];
            System.arraycopy(this.curves, 0, var4, 0, this.curves.length);
            System.arraycopy(this.durations, 0, var5, 0, this.curves.length);
            System.arraycopy(this.segmentTags, 0, var6, 0, this.curves.length);
            this.curves = var4;
            this.durations = var5;
            this.segmentTags = var6;
            this.curves[this.curves.length - 1] = var1;
            this.durations[this.durations.length - 1] = var3;
            this.segmentTags[this.segmentTags.length - 1] = var2;
        }

    }

    @Override
    public void applyTransform(Graphics2 var1, int var2, int var3, int var4) {
        try {
            Coordinate var5 = this.getFrame(-584136035);
            // x and z are taken relative to var2 and var3, while y is only negated; var4 is not
            // read. Each value is multiplied by a fixed constant before it is stored. Example: x
            // 120 with var2 100 gives 20 before the multiplier.
            var1.offsetX = ((int)var5.x - var2) * -1631877855;
            var1.offsetY = (int)(-var5.y) * 775571129;
            var1.offsetZ = ((int)var5.z - var3) * 1059568405;
        } catch (RuntimeException var6) {
            throw ExceptionWrapper.wrapException(var6, "adh.n(" + ')');
        }
    }

    @Override
    public void decode(ByteReader var1, int var2) {
        try {
            // Playback restarts at segment 0. The stream holds an unsigned byte count (0–255)
            // followed by each curve's data and then its float delay, interleaved, so the read
            // order must match the writer exactly.
            this.elapsed = 0.0F;
            this.currentValue = 0.0F;
            this.segmentIndex = 0;
            int var3 = var1.readUnsignedByte((byte) -22);
            this.curves = new ModelData3[var3];
            this.durations = new float[var3];

            for(int var4 = 0; var4 < var3; ++var4) {
                this.curves[var4] = new ModelData3(var1);
                this.durations[var4] = var1.readFloatChecked((byte) 1);
            }

            // Runs after all segments so the subclass reads its trailing data already knowing the
            // segment count.
            this.readExtra(var1, var3, (short) 1081);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "adh.o(" + ')');
        }
    }

    abstract void readExtra(ByteReader var1, int var2, short var3);

    @Override
    public float getDepth() {
        // Scale of the current curve at elapsed; getScale and getOpacity return the same value.
        return this.curves[469284901 * this.segmentIndex].scaleAt(this.elapsed);
    }

    @Override
    public void drawLayer(Graphics2 var1, int var2, int var3) {
        Coordinate var4 = this.getFrame(-1846085891);
        var1.offsetX = ((int)var4.x - var2) * -1631877855;
        var1.offsetY = (int)(-var4.y) * 775571129;
        var1.offsetZ = ((int)var4.z - var3) * 1059568405;
    }

    abstract void readSegmentA(ByteReader var1, int var2);

    @Override
    public float getScale(int var1) {
        try {
            return this.curves[469284901 * this.segmentIndex].scaleAt(this.elapsed);
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrapException(var3, "adh.c(" + ')');
        }
    }

    abstract void readSegmentB(ByteReader var1, int var2);

    /**
     * Same as appendSegment, except that runtime exceptions are wrapped; var4 is not read.
     */
    public void appendSegmentTagged(ModelData3 var1, int var2, float var3, byte var4) {
        try {
            if(this.curves == null) {
                this.curves = new ModelData3[]{var1};
                this.durations = new float[]{var3};
                this.segmentTags = new int[]{var2};
            } else {
                ModelData3[] var5 = new ModelData3[this.curves.length + 1];
                float[] var6 = new float[this.curves.length + 1];
                int[] var7 = new int[this.curves.length + 1];
                System.arraycopy(this.curves, 0, var5, 0, this.curves.length);
                System.arraycopy(this.durations, 0, var6, 0, this.curves.length);
                System.arraycopy(this.segmentTags, 0, var7, 0, this.curves.length);
                this.curves = var5;
                this.durations = var6;
                this.segmentTags = var7;
                this.curves[this.curves.length - 1] = var1;
                this.durations[this.durations.length - 1] = var3;
                this.segmentTags[this.segmentTags.length - 1] = var2;
            }

        } catch (RuntimeException var8) {
            throw ExceptionWrapper.wrapException(var8, "adh.z(" + ')');
        }
    }

    /**
     * Same growth as appendSegment.
     */
    public void appendSegmentCopy(ModelData3 var1, int var2, float var3) {
        if(this.curves == null) {
            this.curves = new ModelData3[]{var1};
            this.durations = new float[]{var3};
            this.segmentTags = new int[]{var2};
        } else {
            ModelData3[] var4 = new ModelData3[this.curves.length + 1];
            float[] var5 = new float[this.curves.length + 1];
            int[] var6 = new int[this.curves.length + 1];
            System.arraycopy(this.curves, 0, var4, 0, this.curves.length);
            System.arraycopy(this.durations, 0, var5, 0, this.curves.length);
            System.arraycopy(this.segmentTags, 0, var6, 0, this.curves.length);
            this.curves = var4;
            this.durations = var5;
            this.segmentTags = var6;
            this.curves[this.curves.length - 1] = var1;
            this.durations[this.durations.length - 1] = var3;
            this.segmentTags[this.segmentTags.length - 1] = var2;
        }

    }

    @Override
    public void renderShadow(float var1, int[][][] var2, CollisionMap var3, int var4, int var5) {
        ModelData3 var6 = this.curves[this.segmentIndex * 469284901];
        if(this.durations[this.segmentIndex * 469284901] > 0.0F) {
            if(this.durations[469284901 * this.segmentIndex] >= var1) {
                this.durations[469284901 * this.segmentIndex] -= var1;
                return;
            }

            var1 -= this.durations[this.segmentIndex * 469284901];
            this.durations[469284901 * this.segmentIndex] = 0.0F;
        }

        float var7 = 1.0F / (float) TimerCommand.nanosPerTick(-1461585033);

        while(true) {
            while(var1 > 0.0F) {
                float var8 = var6.getLength();
                if(this.elapsed >= var8) {
                    if(this.curves.length == 1 + 469284901 * this.segmentIndex) {
                        break;
                    }

                    if(this.durations[1 + 469284901 * this.segmentIndex] >= var1) {
                        this.durations[1 + this.segmentIndex * 469284901] -= var1;
                        break;
                    }

                    this.segmentIndex += 1463591853;
                    var1 -= this.durations[this.segmentIndex * 469284901];
                    this.durations[this.segmentIndex * 469284901] = 0.0F;
                    this.onSegmentAdvance((byte) 2);
                    this.elapsed = 0.0F;
                    this.currentValue = 0.0F;
                    var6 = this.curves[this.segmentIndex * 469284901];
                    var8 = var6.getLength();
                }

                while(var1 > 0.0F && this.elapsed < var8) {
                    float var9 = Math.min(var1, var7);
                    this.currentValue = this.stepValue(var8, this.currentValue, var9, -1929753414);
                    var1 -= var7;
                    this.advanceClamped(this.currentValue, var8, 2045500561);
                }
            }

            return;
        }
    }

    @Override
    public boolean isLoaded() {
        // Same test as isVisible.
        return this.curves != null;
    }

    @Override
    public Coordinate getSpriteState() {
        // Same as getFrame and getCurrentFrame; each call builds a new Coordinate.
        Coordinate var1 = Coordinate.create();
        double[] var2 = this.curves[469284901 * this.segmentIndex].positionAt(this.elapsed);
        var1.x = (float)var2[0];
        var1.y = (float)var2[1];
        var1.z = (float)var2[2];
        return var1;
    }

    @Override
    public Coordinate getCurrentFrame() {
        Coordinate var1 = Coordinate.create();
        double[] var2 = this.curves[469284901 * this.segmentIndex].positionAt(this.elapsed);
        var1.x = (float)var2[0];
        var1.y = (float)var2[1];
        var1.z = (float)var2[2];
        return var1;
    }

    @Override
    public double[] getMatrix() {
        // Same as getCoefficients.
        double[] var1 = this.curves[469284901 * this.segmentIndex].positionAt(this.elapsed);
        return var1;
    }

    @Override
    public ScreenPoint getOrigin() {
        Coordinate var1 = this.getFrame(-1924157675);
        return new ScreenPoint(0, (int)var1.x, (int)var1.y, (int)var1.z);
    }

    @Override
    public ScreenPoint getBoundsRect() {
        Coordinate var1 = this.getFrame(-1863753644);
        return new ScreenPoint(0, (int)var1.x, (int)var1.y, (int)var1.z);
    }

    @Override
    public void renderOverlay(float var1, int[][][] var2, CollisionMap var3, int var4, int var5) {
        ModelData3 var6 = this.curves[this.segmentIndex * 469284901];
        if(this.durations[this.segmentIndex * 469284901] > 0.0F) {
            if(this.durations[469284901 * this.segmentIndex] >= var1) {
                this.durations[469284901 * this.segmentIndex] -= var1;
                return;
            }

            var1 -= this.durations[this.segmentIndex * 469284901];
            this.durations[469284901 * this.segmentIndex] = 0.0F;
        }

        float var7 = 1.0F / (float) TimerCommand.nanosPerTick(-1774671363);

        while(true) {
            while(var1 > 0.0F) {
                float var8 = var6.getLength();
                if(this.elapsed >= var8) {
                    if(this.curves.length == 1 + 469284901 * this.segmentIndex) {
                        break;
                    }

                    if(this.durations[1 + 469284901 * this.segmentIndex] >= var1) {
                        this.durations[1 + this.segmentIndex * 469284901] -= var1;
                        break;
                    }

                    this.segmentIndex += 1463591853;
                    var1 -= this.durations[this.segmentIndex * 469284901];
                    this.durations[this.segmentIndex * 469284901] = 0.0F;
                    this.onSegmentAdvance((byte) 2);
                    this.elapsed = 0.0F;
                    this.currentValue = 0.0F;
                    var6 = this.curves[this.segmentIndex * 469284901];
                    var8 = var6.getLength();
                }

                while(var1 > 0.0F && this.elapsed < var8) {
                    float var9 = Math.min(var1, var7);
                    this.currentValue = this.stepValue(var8, this.currentValue, var9, -1244029788);
                    var1 -= var7;
                    this.advanceClamped(this.currentValue, var8, -1691235325);
                }
            }

            return;
        }
    }

    @Override
    public float getOpacity() {
        return this.curves[469284901 * this.segmentIndex].scaleAt(this.elapsed);
    }

    @Override
    public ScreenPoint getExtent() {
        // Same truncated position as getRegion, getOrigin and getBoundsRect.
        Coordinate var1 = this.getFrame(1569100798);
        return new ScreenPoint(0, (int)var1.x, (int)var1.y, (int)var1.z);
    }

    /**
     * Same cap as advanceClamped.
     */
    void advanceLimited(float var1, float var2) {
        this.elapsed += var1;
        if(this.elapsed > var2) {
            this.elapsed = var2;
        }

    }

    @Override
    public void drawTile(Graphics2 var1, int var2, int var3) {
        // Same offsets as drawLayer and drawEdges.
        Coordinate var4 = this.getFrame(-988137593);
        var1.offsetX = ((int)var4.x - var2) * -1631877855;
        var1.offsetY = (int)(-var4.y) * 775571129;
        var1.offsetZ = ((int)var4.z - var3) * 1059568405;
    }

    @Override
    public void drawEdges(Graphics2 var1, int var2, int var3) {
        Coordinate var4 = this.getFrame(-1514419473);
        var1.offsetX = ((int)var4.x - var2) * -1631877855;
        var1.offsetY = (int)(-var4.y) * 775571129;
        var1.offsetZ = ((int)var4.z - var3) * 1059568405;
    }

    @Override
    public void readHeader(ByteReader var1) {
        this.elapsed = 0.0F;
        this.currentValue = 0.0F;
        this.segmentIndex = 0;
        int var2 = var1.readUnsignedByte((byte) 23);
        this.curves = new ModelData3[var2];
        this.durations = new float[var2];

        for(int var3 = 0; var3 < var2; ++var3) {
            this.curves[var3] = new ModelData3(var1);
            this.durations[var3] = var1.readFloatChecked((byte) 1);
        }

        this.readExtra(var1, var2, (short) 1081);
    }

    abstract void resetState();

    /**
     * Receives the curve length, the previous value and the slice time. Its result is both stored
     * in currentValue and added to elapsed, so it acts as the distance moved in that slice.
     */
    abstract float stepValue(float var1, float var2, float var3, int var4);

    void advanceCapped(float var1, float var2) {
        this.elapsed += var1;
        if(this.elapsed > var2) {
            this.elapsed = var2;
        }

    }

    void advanceBounded(float var1, float var2) {
        this.elapsed += var1;
        if(this.elapsed > var2) {
            this.elapsed = var2;
        }

    }

    abstract void readSegmentC(ByteReader var1, int var2);

    abstract float computeCurveB(float var1, float var2, float var3);

    abstract float computeCurveA(float var1, float var2, float var3);

    /**
     * Same growth as appendSegment.
     */
    public void appendSegmentAlt(ModelData3 var1, int var2, float var3) {
        if(this.curves == null) {
            this.curves = new ModelData3[]{var1};
            this.durations = new float[]{var3};
            this.segmentTags = new int[]{var2};
        } else {
            ModelData3[] var4 = new ModelData3[this.curves.length + 1];
            float[] var5 = new float[this.curves.length + 1];
            int[] var6 = new int[this.curves.length + 1];
            System.arraycopy(this.curves, 0, var4, 0, this.curves.length);
            System.arraycopy(this.durations, 0, var5, 0, this.curves.length);
            System.arraycopy(this.segmentTags, 0, var6, 0, this.curves.length);
            this.curves = var4;
            this.durations = var5;
            this.segmentTags = var6;
            this.curves[this.curves.length - 1] = var1;
            this.durations[this.durations.length - 1] = var3;
            this.segmentTags[this.segmentTags.length - 1] = var2;
        }

    }

    /**
     * Same growth as appendSegment.
     */
    public void appendSegmentFast(ModelData3 var1, int var2, float var3) {
        if(this.curves == null) {
            this.curves = new ModelData3[]{var1};
            this.durations = new float[]{var3};
            this.segmentTags = new int[]{var2};
        } else {
            ModelData3[] var4 = new ModelData3[this.curves.length + 1];
            float[] var5 = new float[this.curves.length + 1];
            int[] var6 = new int[this.curves.length + 1];
            System.arraycopy(this.curves, 0, var4, 0, this.curves.length);
            System.arraycopy(this.durations, 0, var5, 0, this.curves.length);
            System.arraycopy(this.segmentTags, 0, var6, 0, this.curves.length);
            this.curves = var4;
            this.durations = var5;
            this.segmentTags = var6;
            this.curves[this.curves.length - 1] = var1;
            this.durations[this.durations.length - 1] = var3;
            this.segmentTags[this.segmentTags.length - 1] = var2;
        }

    }

    public float currentLevel() {
        return this.curves[this.segmentIndex * 469284901].levelAt(this.elapsed);
    }

    public float currentLevelAlt() {
        return this.curves[this.segmentIndex * 469284901].levelAt(this.elapsed);
    }

    /**
     * Does nothing for a null entity. If the entity has onTargetEnter arguments, a ScriptEvent
     * carrying the entity and those arguments goes to LoginHandler.flush before any globals
     * change. var3 is not read.
     */
    public static void applyPlayerState(EntityState var0, int var1, int var2, int var3) {
        try {
            if(null == var0) {
                return;
            }

            if(null != var0.onTargetEnter) {
                ScriptEvent var4 = new ScriptEvent();
                var4.source = var0;
                var4.args = var0.onTargetEnter;
                LoginHandler.flush(var4, (byte) -92);
            }

            // Marks an action as pending and copies the entity's fields and var1/var2 into shared
            // client fields, each multiplied by a fixed constant, then passes the entity to
            // markRegionLoaded last.
            client.actionPending = true;
            ExecutionMode.sequence = var0.id * 638410835;
            client.activeItem = var0.childIndex * -1592673473;
            SlotType.lastTick = 1092180327 * var1;
            InputState.lastArgument = -787631691 * var2;
            client.activeSlot = var0.itemId * 943397097;
            Bitmap.pendingCount = -952939879 * var0.leaveCursor;
            client.defaultType = -165162005 * var0.targetCursor;
            ItemWarning.markRegionLoaded(var0, (byte) 77);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "adh.jt(" + ')');
        }
    }

    static void releaseNodes(ScriptFrame2[][][] var0, int var1) {
        try {
            // Walks every cell of a possibly jagged 3D grid, reading each inner length separately
            // and skipping null cells; var1 is not read.
            for(int var2 = 0; var2 < var0.length; ++var2) {
                ScriptFrame2[][] var3 = var0[var2];

                for(int var4 = 0; var4 < var3.length; ++var4) {
                    for(int var5 = 0; var5 < var3[var4].length; ++var5) {
                        ScriptFrame2 var6 = var3[var4][var5];
                        if(var6 != null) {
                            // Each of the five fields is checked on its own, and encodeByte is
                            // called only on those that hold an ItemQueue.
                            if(var6.textureSet instanceof ItemQueue) {
                                ((ItemQueue)var6.textureSet).encodeByte((byte) -92);
                            }

                            if(var6.colourTable instanceof ItemQueue) {
                                ((ItemQueue)var6.colourTable).encodeByte((byte) -61);
                            }

                            if(var6.paletteTable instanceof ItemQueue) {
                                ((ItemQueue)var6.paletteTable).encodeByte((byte) -45);
                            }

                            if(var6.spriteCache instanceof ItemQueue) {
                                ((ItemQueue)var6.spriteCache).encodeByte((byte) -96);
                            }

                            if(var6.spriteSheet instanceof ItemQueue) {
                                ((ItemQueue)var6.spriteSheet).encodeByte((byte) -25);
                            }

                            // Follows the clipShape list through nextFree until null, calling
                            // encodeByte on each ItemQueue payload.
                            for(ObjectNode2 var7 = var6.clipShape; var7 != null; var7 = var7.nextFree) {
                                Element var8 = var7.payload;
                                if(var8 instanceof ItemQueue) {
                                    ((ItemQueue)var8).encodeByte((byte) 4);
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException var9) {
            throw ExceptionWrapper.wrapException(var9, "adh.f(" + ')');
        }
    }
}
