package unnamed;

/**
 * The track effect AlignmentMode.sendFloatRequest makes from one script angle (in radians): a fixed
 * turn about the vertical axis, on the channel EntityStateReader.nextHandle gives it. The script
 * receives the channel (requestId, stored as the channel is) to address the effect later.
 */
public class FloatRequest extends TrackEffect implements FloatSetter {
	/** The channel, under the name the script op reads. */
	final int requestId;
	/** The turn, in radians. */
	float angle;

	FloatRequest(int channel, float angle) {
		super(channel);
		try {
			this.requestId = this.channel;
			this.angle = angle;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FloatRequest.<init>(" + ')');
		}
	}

	/** Sets the turn again (ScriptNodeList.setObjectFloat), in radians. */
	@Override
	public void setValue(float value, int guard) {
		this.angle = value;
	}

	void apply(Matrix matrix) {
		matrix.rotate(0.0F, 1.0F, 0.0F, this.angle);
	}

	@Override
	public void detach(ByteReader reader) {
		this.angle = reader.readFloatChecked((byte) 1);
	}

	@Override
	public void attach(ByteReader reader, int unused) {
		this.angle = reader.readFloatChecked((byte) 1);
	}

	@Override
	public void removeListener(ByteReader reader) {
		this.angle = reader.readFloatChecked((byte) 1);
	}

	@Override
	public void addListener(ByteReader reader) {
		this.angle = reader.readFloatChecked((byte) 1);
	}

	@Override
	public void setVolume(float delta, int unused) {
	}

	@Override
	public void setSpeed(float delta) {
	}

	@Override
	public void update(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(matrix);
	}

	@Override
	public void process(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(matrix);
	}

	@Override
	public void renderWithDepth(Graphics2 graphics, Matrix matrix, Matrix4 transform, int depth) {
		this.apply(matrix);
	}

	@Override
	public void draw(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(matrix);
	}

	@Override
	public void render(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(matrix);
	}

	@Override
	public void drawOverlay(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(matrix);
	}
}
