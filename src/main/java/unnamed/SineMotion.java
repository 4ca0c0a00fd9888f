/*
 * Applies a sinusoidal offset along or about one axis to a transform, as a track effect. Axis,
 * amplitude and speed come either from the public constructor or from a ByteReader, read in one
 * fixed order: an unsigned byte mapped to a Layout by StringUtil.fromId, then two floats. The
 * reading constructor and every reader-taking method use this order. The speed-scaled calls
 * advance angle by speed times delta. Each drawing-style method computes amplitude times
 * sin(angle), then either translates the matrix and shifts the matching graphics offset field, or
 * rotates the matrix about one axis by that amount. The angle is never wrapped back into a period,
 * so it keeps accumulating.
 */
package unnamed;

public class SineMotion extends TrackEffect {
	 /**
	  * Angle increment per unit of delta. The accumulated angle is fed to Math.sin, so it is in
	  * radians.
	  */
	 float speed;

	@Override
	public void addListener(ByteReader reader) {
		// Wire order is axis byte, then amplitude, then speed. detach, removeListener, attach and
		// the reading constructor read the same order, so a change here must match them.
		this.axis = StringUtil.fromId(reader.readUnsignedByte((byte) -74), 1990736494);
		this.amplitude = reader.readFloatChecked((byte) 1);
		this.speed = reader.readFloatChecked((byte) 1);
	}

	public SineMotion(int id, Layout axis, float amplitude, float speed) {
		super(id);
		try {
			this.axis = axis;
			this.amplitude = amplitude;
			this.speed = speed;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aor.<init>(" + ')');
		}
	}

	@Override
	public void detach(ByteReader reader) {
		this.axis = StringUtil.fromId(reader.readUnsignedByte((byte) -50), 961698917);
		this.amplitude = reader.readFloatChecked((byte) 1);
		this.speed = reader.readFloatChecked((byte) 1);
	}

	@Override
	public void removeListener(ByteReader reader) {
		this.axis = StringUtil.fromId(reader.readUnsignedByte((byte) 22), 2141450915);
		this.amplitude = reader.readFloatChecked((byte) 1);
		this.speed = reader.readFloatChecked((byte) 1);
	}

	@Override
	public void setVolume(float delta, int dummy) {
		try {
			// Example: speed 2.0 and delta 0.5 add 1.0 to angle. With amplitude 3 the offset then
			// moves from 3*sin(0)=0 to about 3*0.841=2.52.
			this.angle += this.speed * delta;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aor.f(" + ')');
		}
	}

	@Override
	public void attach(ByteReader reader, int dummy) {
		try {
			this.axis = StringUtil.fromId(reader.readUnsignedByte((byte) -26), 1062184378);
			this.amplitude = reader.readFloatChecked((byte) 1);
			this.speed = reader.readFloatChecked((byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aor.k(" + ')');
		}
	}

	@Override
	public void setSpeed(float delta) {
		this.angle += this.speed * delta;
	}

	@Override
	public void render(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		// The sine is computed in double and narrowed to float, so the offset always lies between
		// -amplitude and +amplitude.
		float sine = (float) Math.sin((double) this.angle);
		float offset = this.amplitude * sine;
		// The first three Layout constants translate along X, Y and Z. The next three rotate about
		// X, Y and Z, using the offset as the angle argument. A null axis or any other Layout
		// leaves both the graphics and the matrix unchanged.
		if (this.axis == Layout.zero) {
			// The stored field is scaled by one constant, the float offset is added, and the sum
			// is truncated toward zero to an int. That int is scaled by a second constant before
			// storing. The Y and Z branches follow the same pattern with their own constants.
			graphics.offsetX = (int) (offset + (float) (graphics.offsetX * 1118977761)) * -1631877855;
			matrix.translate(offset, 0.0F, 0.0F);
		} else if (this.axis == Layout.one) {
			graphics.offsetY = (int) (offset + (float) (graphics.offsetY * 1046339465)) * 775571129;
			matrix.translate(0.0F, offset, 0.0F);
		} else if (this.axis == Layout.two) {
			graphics.offsetZ = (int) ((float) (graphics.offsetZ * 1657912381) + offset) * 1059568405;
			matrix.translate(0.0F, 0.0F, offset);
		} else if (this.axis == Layout.three) {
			// Rotation branches touch only the matrix. The graphics offset fields keep their
			// values.
			matrix.rotate(1.0F, 0.0F, 0.0F, offset);
		} else if (this.axis == Layout.four) {
			matrix.rotate(0.0F, 1.0F, 0.0F, offset);
		} else if (this.axis == Layout.five) {
			matrix.rotate(0.0F, 0.0F, 1.0F, offset);
		}

	}

	@Override
	public void renderWithDepth(Graphics2 graphics, Matrix matrix, Matrix4 transform, int depth) {
		// Same transform as render; depth is not read. Any RuntimeException from the branches is
		// wrapped by ExceptionWrapper.
		try {
			float sine = (float) Math.sin((double) this.angle);
			float offset = this.amplitude * sine;
			if (this.axis == Layout.zero) {
				graphics.offsetX = (int) (offset + (float) (graphics.offsetX * 1118977761)) * -1631877855;
				matrix.translate(offset, 0.0F, 0.0F);
			} else if (this.axis == Layout.one) {
				graphics.offsetY = (int) (offset + (float) (graphics.offsetY * 1046339465)) * 775571129;
				matrix.translate(0.0F, offset, 0.0F);
			} else if (this.axis == Layout.two) {
				graphics.offsetZ = (int) ((float) (graphics.offsetZ * 1657912381) + offset) * 1059568405;
				matrix.translate(0.0F, 0.0F, offset);
			} else if (this.axis == Layout.three) {
				matrix.rotate(1.0F, 0.0F, 0.0F, offset);
			} else if (this.axis == Layout.four) {
				matrix.rotate(0.0F, 1.0F, 0.0F, offset);
			} else if (this.axis == Layout.five) {
				matrix.rotate(0.0F, 0.0F, 1.0F, offset);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aor.d(" + ')');
		}
	}

	@Override
	public void process(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		float sine = (float) Math.sin((double) this.angle);
		float offset = this.amplitude * sine;
		if (this.axis == Layout.zero) {
			graphics.offsetX = (int) (offset + (float) (graphics.offsetX * 1118977761)) * -1631877855;
			matrix.translate(offset, 0.0F, 0.0F);
		} else if (this.axis == Layout.one) {
			graphics.offsetY = (int) (offset + (float) (graphics.offsetY * 1046339465)) * 775571129;
			matrix.translate(0.0F, offset, 0.0F);
		} else if (this.axis == Layout.two) {
			graphics.offsetZ = (int) ((float) (graphics.offsetZ * 1657912381) + offset) * 1059568405;
			matrix.translate(0.0F, 0.0F, offset);
		} else if (this.axis == Layout.three) {
			matrix.rotate(1.0F, 0.0F, 0.0F, offset);
		} else if (this.axis == Layout.four) {
			matrix.rotate(0.0F, 1.0F, 0.0F, offset);
		} else if (this.axis == Layout.five) {
			matrix.rotate(0.0F, 0.0F, 1.0F, offset);
		}

	}

	@Override
	public void update(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		float sine = (float) Math.sin((double) this.angle);
		float offset = this.amplitude * sine;
		if (this.axis == Layout.zero) {
			graphics.offsetX = (int) (offset + (float) (graphics.offsetX * 1118977761)) * -1631877855;
			matrix.translate(offset, 0.0F, 0.0F);
		} else if (this.axis == Layout.one) {
			graphics.offsetY = (int) (offset + (float) (graphics.offsetY * 1046339465)) * 775571129;
			matrix.translate(0.0F, offset, 0.0F);
		} else if (this.axis == Layout.two) {
			graphics.offsetZ = (int) ((float) (graphics.offsetZ * 1657912381) + offset) * 1059568405;
			matrix.translate(0.0F, 0.0F, offset);
		} else if (this.axis == Layout.three) {
			matrix.rotate(1.0F, 0.0F, 0.0F, offset);
		} else if (this.axis == Layout.four) {
			matrix.rotate(0.0F, 1.0F, 0.0F, offset);
		} else if (this.axis == Layout.five) {
			matrix.rotate(0.0F, 0.0F, 1.0F, offset);
		}

	}

	@Override
	public void drawOverlay(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		float sine = (float) Math.sin((double) this.angle);
		float offset = this.amplitude * sine;
		if (this.axis == Layout.zero) {
			graphics.offsetX = (int) (offset + (float) (graphics.offsetX * 1118977761)) * -1631877855;
			matrix.translate(offset, 0.0F, 0.0F);
		} else if (this.axis == Layout.one) {
			graphics.offsetY = (int) (offset + (float) (graphics.offsetY * 1046339465)) * 775571129;
			matrix.translate(0.0F, offset, 0.0F);
		} else if (this.axis == Layout.two) {
			graphics.offsetZ = (int) ((float) (graphics.offsetZ * 1657912381) + offset) * 1059568405;
			matrix.translate(0.0F, 0.0F, offset);
		} else if (this.axis == Layout.three) {
			matrix.rotate(1.0F, 0.0F, 0.0F, offset);
		} else if (this.axis == Layout.four) {
			matrix.rotate(0.0F, 1.0F, 0.0F, offset);
		} else if (this.axis == Layout.five) {
			matrix.rotate(0.0F, 0.0F, 1.0F, offset);
		}

	}

	@Override
	public void draw(Graphics2 graphics, Matrix matrix, Matrix4 transform) {
		// Example: amplitude 4 and angle π/2 give offset 4. With the axis on the first Layout
		// constant, the matrix is translated by (4, 0, 0).
		float sine = (float) Math.sin((double) this.angle);
		float offset = this.amplitude * sine;
		if (this.axis == Layout.zero) {
			graphics.offsetX = (int) (offset + (float) (graphics.offsetX * 1118977761)) * -1631877855;
			matrix.translate(offset, 0.0F, 0.0F);
		} else if (this.axis == Layout.one) {
			graphics.offsetY = (int) (offset + (float) (graphics.offsetY * 1046339465)) * 775571129;
			matrix.translate(0.0F, offset, 0.0F);
		} else if (this.axis == Layout.two) {
			graphics.offsetZ = (int) ((float) (graphics.offsetZ * 1657912381) + offset) * 1059568405;
			matrix.translate(0.0F, 0.0F, offset);
		} else if (this.axis == Layout.three) {
			matrix.rotate(1.0F, 0.0F, 0.0F, offset);
		} else if (this.axis == Layout.four) {
			matrix.rotate(0.0F, 1.0F, 0.0F, offset);
		} else if (this.axis == Layout.five) {
			matrix.rotate(0.0F, 0.0F, 1.0F, offset);
		}

	}

	 /**
	  * Peak offset. A negative value reverses the direction of the motion.
	  */
	 float amplitude;
	 /**
	  * Selects which of the six translate or rotate branches the drawing methods apply.
	  */
	 Layout axis;

	/**
	 * Reads the same three fields in the same order as the reader methods. Any RuntimeException
	 * from the reads is wrapped.
	 */
	SineMotion(int id, ByteReader reader) {
		super(id);
		try {
			this.axis = StringUtil.fromId(reader.readUnsignedByte((byte) 65), 680390804);
			this.amplitude = reader.readFloatChecked((byte) 1);
			this.speed = reader.readFloatChecked((byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aor.<init>(" + ')');
		}
	}

	 /**
	  * Phase passed to Math.sin. It starts at 0 and is changed only by setVolume and setSpeed.
	  */
	 float angle;
}
