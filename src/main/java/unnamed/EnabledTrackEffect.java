package unnamed;

/**
 * A track effect that moves or turns along one axis at a steady rate: the offset grows by speed
 * times each step's delta (SineMotion is the swinging kind). The stream holds the axis as one
 * unsigned byte and then the speed as a float (the project's own layout).
 */
public class EnabledTrackEffect extends TrackEffect {
	Layout axis;
	float speed;
	/** Distance moved or angle turned so far. */
	float offset;

	EnabledTrackEffect(int channel, ByteReader reader) {
		super(channel);
		try {
			this.read(reader);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EnabledTrackEffect.<init>(" + ')');
		}
	}

	void read(ByteReader reader) {
		this.axis = StringUtil.fromId(reader.readUnsignedByte((byte) 0), 0);
		this.speed = reader.readFloatChecked((byte) 1);
	}

	/**
	 * Axes zero to two shift the graphics offset and the matrix along x, y and z; axes three to
	 * five turn the matrix about x, y and z by the offset.
	 */
	void apply(Graphics2 graphics, Matrix matrix) {
		if (this.axis == Layout.zero) {
			graphics.offsetX = (int) (this.offset + (float) (graphics.offsetX * 1118977761)) * -1631877855;
			matrix.translate(this.offset, 0.0F, 0.0F);
		} else if (this.axis == Layout.one) {
			graphics.offsetY = (int) (this.offset + (float) (graphics.offsetY * 1046339465)) * 775571129;
			matrix.translate(0.0F, this.offset, 0.0F);
		} else if (this.axis == Layout.two) {
			graphics.offsetZ = (int) ((float) (graphics.offsetZ * 1657912381) + this.offset) * 1059568405;
			matrix.translate(0.0F, 0.0F, this.offset);
		} else if (this.axis == Layout.three) {
			matrix.rotate(1.0F, 0.0F, 0.0F, this.offset);
		} else if (this.axis == Layout.four) {
			matrix.rotate(0.0F, 1.0F, 0.0F, this.offset);
		} else if (this.axis == Layout.five) {
			matrix.rotate(0.0F, 0.0F, 1.0F, this.offset);
		}
	}

	@Override
	public void detach(ByteReader reader) {
		this.read(reader);
	}

	@Override
	public void attach(ByteReader reader, int unused) {
		this.read(reader);
	}

	@Override
	public void removeListener(ByteReader reader) {
		this.read(reader);
	}

	@Override
	public void addListener(ByteReader reader) {
		this.read(reader);
	}

	@Override
	public void setVolume(float delta, int unused) {
		this.offset += this.speed * delta;
	}

	@Override
	public void setSpeed(float delta) {
		this.offset += this.speed * delta;
	}

	@Override
	public void update(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(graphics, matrix);
	}

	@Override
	public void process(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(graphics, matrix);
	}

	@Override
	public void renderWithDepth(Graphics2 graphics, Matrix matrix, Matrix4 transform, int depth) {
		this.apply(graphics, matrix);
	}

	@Override
	public void draw(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(graphics, matrix);
	}

	@Override
	public void render(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(graphics, matrix);
	}

	@Override
	public void drawOverlay(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		this.apply(graphics, matrix);
	}
}
