/*
 * Links a scene node to a point taken from decoded model data and an animation track. decode and
 * read replace the model with a ModelData3 built from the reader. Within this class, animation is
 * only ever assigned null, in the constructor. Every readiness query returns false until both
 * model and animation are present, and then defers to animation.isReady. Position queries feed the
 * track's coefficients through model.computePoint and copy the first three values into a
 * Coordinate. draw and apply render a line from the node's values to that point, shifted by the
 * given offsets, with Y negated and with an orientation hint rolled about the line.
 */
package unnamed;

public class ModelLink extends BaseModel {
    /**
     * Replaced, not merged, on each decode or read call.
     */
    ModelData3 model;
    AnimationTrack animation;

    public ModelLink(SceneNode node) {
        super(node);
        this.model = null;
        this.animation = null;
    }

    @Override
    public void decode(ByteReader reader) {
        this.model = new ModelData3(reader);
    }

    @Override
    public void read(ByteReader reader) {
        this.model = new ModelData3(reader);
    }

    @Override
    public boolean hasData() {
        // Both links must be set; with a null animation the readiness call would throw.
        if (this.model != null && this.animation != null) {
            return this.animation.isReady((byte) -30);
        }

        return false;
    }

    @Override
    public boolean canDraw() {
        if (this.model != null && this.animation != null) {
            return this.animation.isReady((byte) -115);
        }

        return false;
    }

    @Override
    public boolean isAvailable() {
        if (this.model != null && this.animation != null) {
            return this.animation.isReady((byte) -71);
        }

        return false;
    }

    @Override
    public boolean isLoaded() {
        if (this.model != null && this.animation != null) {
            return this.animation.isReady((byte) -66);
        }

        return false;
    }

    @Override
    public boolean isReady(int i) {
        // Same test as hasData, except that any runtime failure is rethrown through
        // ExceptionWrapper under a fixed tag.
        try {
            if (this.model != null && this.animation != null) {
                return this.animation.isReady((byte) -42);
            }

            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajn.f(").append(')').toString());
        }
    }

    /**
     * Turns the animation's coefficients into a point through the model. Neither field is checked,
     * so a null model or animation throws a NullPointerException, which is then wrapped.
     */
    double[] getPointB(int i) {
        try {
            double[] point = this.animation.getCoefficients((byte) -2038898532);
            return model.computePoint(point);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajn.e(").append(')').toString());
        }
    }

    /**
     * Same computation as getPointB without the wrapping; each point getter passes its own byte to
     * getCoefficients.
     */
    double[] getTipPoint() {
        double[] point = this.animation.getCoefficients((byte) -2113101178);
        return model.computePoint(point);
    }

    double[] getEndPoint() {
        double[] point = this.animation.getCoefficients((byte) -2137440164);
        return model.computePoint(point);
    }

    double[] getTargetPoint() {
        double[] point = this.animation.getCoefficients((byte) -2061993968);
        return model.computePoint(point);
    }

    double[] getLinkedPoint() {
        double[] point = this.animation.getCoefficients((byte) -2132176862);
        return model.computePoint(point);
    }

    /**
     * Both per-frame hooks are empty, so the point changes only through what the animation
     * returns.
     */
    @Override
    public void advance(float dt) {
    }

    @Override
    public void step(float dt) {
    }

    /**
     * All four position getters delegate to computePosition(byte), so each call returns a fresh
     * Coordinate from Coordinate.create.
     */
    @Override
    public Coordinate getTargetPosition() {
        return computePosition((byte) -91);
    }

    @Override
    public Coordinate getAnchorPosition() {
        return computePosition((byte) -77);
    }

    @Override
    public Coordinate getPosition(byte b) {
        try {
            return computePosition((byte) -54);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajn.k(").append(')').toString());
        }
    }

    @Override
    public Coordinate getPosition() {
        return computePosition((byte) -120);
    }

    /**
     * Nothing is updated; the try block only returns.
     */
    @Override
    public void update(float scale, int i) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajn.m(").append(')').toString());
        }
    }

    /**
     * Only indices 0 to 2 are read, so computePoint must return at least three values or the
     * indexing throws.
     */
    @Override
    public Coordinate computePosition() {
        Coordinate point = Coordinate.create();
        double[] coords = this.animation.getCoefficients((byte) -2031457784);
        coords = model.computePoint(coords);

        // Each component is narrowed from double to float, keeping about seven significant digits.
        point.x = (float) coords[0];
        point.y = (float) coords[1];
        point.z = (float) coords[2];

        return point;
    }

    @Override
    public Coordinate computePosition(byte b) {
        try {
            Coordinate point = Coordinate.create();
            double[] coords = this.animation.getCoefficients((byte) -2047477389);
            coords = model.computePoint(coords);

            point.x = (float) coords[0];
            point.y = (float) coords[1];
            point.z = (float) coords[2];

            return point;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajn.d(").append(')').toString());
        }
    }

    /**
     * Draws a segment from the node's values to getPointB. Both ends are shifted by xOffset on X
     * and yOffset on Z, and Y is negated. The hint (d x up) x d, with up = (0,1,0), is the part of
     * world up perpendicular to the unit direction d. It is then rotated about d by the quaternion
     * built from scale.
     */
    @Override
    public void draw(Graphics2 graphics, Matrix matrix, int xOffset, int yOffset, float scale) {
        double[] startPoint = this.node.getNodeValues(-1134085859);
        startPoint[0] -= xOffset;
        startPoint[2] -= yOffset;

        double[] endPoint = this.getPointB(-1028163523);
        endPoint[0] -= xOffset;
        endPoint[2] -= yOffset;

        // Negating Y after the offsets flips both ends to the opposite vertical sense before the
        // direction is computed, so the direction is flipped too.
        startPoint[1] = -startPoint[1];
        endPoint[1] = -endPoint[1];

        Coordinate direction = Coordinate.create();
        direction.x = (float)(endPoint[0] - startPoint[0]);
        direction.y = (float)(endPoint[1] - startPoint[1]);
        direction.z = (float)(endPoint[2] - startPoint[2]);
        direction.normalize();

        Quaternion rotation = new Quaternion();
        rotation.setAxisAngle(direction, scale);

        // For a vertical segment the first cross product is zero, so the hint passed to drawLine
        // is the zero vector.
        Coordinate perpDistance = Coordinate.cross(Coordinate.cross(direction, Coordinate.create(0.0F, 1.0F, 0.0F)), direction);
        perpDistance.transform(rotation);

        matrix.drawLine(startPoint[0], startPoint[1], startPoint[2], endPoint[0],
                endPoint[1], endPoint[2], perpDistance.x, perpDistance.y, perpDistance.z);

        perpDistance.release();
    }

    /**
     * Same drawing steps as draw, except that runtime failures are wrapped with a fixed tag.
     */
    @Override
    public void apply(Graphics2 graphics, Matrix matrix, int xOffset, int yOffset, float scale, int i2) {
        try {
            double[] startPoint = this.node.getNodeValues(-1134085859);
            startPoint[0] -= (double) xOffset;
            startPoint[2] -= (double) yOffset;

            double[] endPoint = this.getPointB(-137038100);
            endPoint[0] -= (double) xOffset;
            endPoint[2] -= (double) yOffset;

            startPoint[1] = -startPoint[1];
            endPoint[1] = -endPoint[1];

            Coordinate direction = Coordinate.create();
            direction.x = (float)(endPoint[0] - startPoint[0]);
            direction.y = (float)(endPoint[1] - startPoint[1]);
            direction.z = (float)(endPoint[2] - startPoint[2]);
            direction.normalize();

            Quaternion rotation = new Quaternion();
            rotation.setAxisAngle(direction, scale);

            Coordinate perpDistance = Coordinate.cross(Coordinate.cross(direction, Coordinate.create(0.0F, 1.0F, 0.0F)), direction);
            perpDistance.transform(rotation);

            matrix.drawLine(startPoint[0], startPoint[1], startPoint[2], endPoint[0],
                    endPoint[1], endPoint[2], perpDistance.x, perpDistance.y, perpDistance.z);

            perpDistance.release();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajn.x(").append(')').toString());
        }
    }

    @Override
    public void decode(ByteReader reader, int i) {
        try {
            this.model = new ModelData3(reader);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajn.c(").append(')').toString());
        }
    }

    /**
     * Lowers intStackSize and reads four consecutive entries from the new top of the script's int
     * stack. The first and third are passed to UpdateLoop.resetGameState as values, and the second
     * and fourth as flags.
     */
    static final void executeMoveOp(ScriptState state, int i) {
        try {
            state.intStackSize -= 1378149940;
            int x1 = state.intStack[-1503809211 * state.intStackSize];
            int x2 = state.intStack[1 + state.intStackSize * -1503809211];
            int y1 = state.intStack[state.intStackSize * -1503809211 + 2];
            int y2 = state.intStack[3 + state.intStackSize * -1503809211];

            // x2 and y2 become booleans by comparison with 1, so any other value, such as 2 or -1,
            // reads as false.
            UpdateLoop.resetGameState(x1, 1 == x2, y1, 1 == y2, 1490559033);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajn.aqg(").append(')').toString());
        }
    }
}
