/*
 * Computes a fade value for a MoveController and writes it into the first two slots of a float
 * array, and fillNormals, fillColors and fillVertices all run this same calculation. The value is
 * 0 unless the EffectManager origin is closer to the controller anchor than its scale and lies
 * strictly inside a width-by-height rectangle centred on the anchor, with width and height taken
 * as Floats from the first two arguments. Inside the rectangle, each axis gives the distance to
 * the nearer side divided by scale minus radius, clamped to 0..1, and the smaller of the two
 * results is kept. Static helpers look up transitions, run script opcodes, format dates and
 * validate integer text.
 */
package unnamed;

class ScriptUtils implements FloatArrayFiller {

	@Override
	public void fillNormals(Object o, float[] normals, Object[] arglist) {


		MoveController controller = (MoveController) o;
		Coordinate anchor = controller.getAnchor(-1779309439);
		float radius = controller.getRadius((short) 24248);
		float scale = controller.getScale((short) 20065);

		Coordinate origin = effectManager.getOrigin(1894306413);
		Coordinate distance = Coordinate.subtract(anchor, origin);
		float length = distance.length();

		float alpha = 0.0f;

		// A length at or beyond scale leaves alpha at 0.
		if (!(length >= scale)) {

			// Both arguments must be Float; they are read only once the origin is within scale.
			float width = (Float) arglist[0];
			float height = (Float) arglist[1];

			boolean inside;
			// The comparisons are strict, so an origin exactly on an edge counts as outside and
			// keeps alpha at 0.
			if (origin.x > anchor.x - width / 2.0f && origin.x < anchor.x + width / 2.0f) {
				if (origin.y > anchor.y - height / 2.0f && origin.y < anchor.y + height / 2.0f) {
					inside = true;
				} else {
					inside = false;
				}
			} else {
				inside = false;
			}

			if (inside) {

				// fade towards the nearest edge of the rectangle
				final float range = scale - radius;
				final float distRight = Math.abs(origin.x - (anchor.x + width / 2.0f));
				final float distLeft = Math.abs(origin.x - (anchor.x - width / 2.0f));
				final float distTop = Math.abs(origin.y - (anchor.y + height / 2.0f));
				final float distBottom = Math.abs(origin.y - (anchor.y - height / 2.0f));

				final float a1 = Math.min(distRight, distLeft);
				final float b1 = Math.min(distTop, distBottom);
				// Example: anchor (0,0), width 4, height 2, origin (1,0.5), scale 5 and radius 3
				// give range 2, nearest x distance 1 and nearest y distance 0.5. That yields 0.5
				// and 0.25, so alpha is 0.25.
				float rescaled1 = (1.0f / range) * a1;
				float rescaled2 = (1.0f / range) * b1;

				// If scale equals radius, 1/range is infinite and both factors clamp to 1; if
				// scale is below radius, the factors turn negative and clamp to 0.
				rescaled1 = Math.min(Math.max(rescaled1, 0.0f), 1.0f);
				rescaled2 = Math.min(Math.max(rescaled2, 0.0f), 1.0f);

				alpha = Math.min(rescaled1, rescaled2);

			}
		}

		// Both slots receive the same value, and slots past index 1 are left untouched.
		normals[0] = alpha;
		normals[1] = alpha;

	}

	@Override
	public void fillColors(Object o, float[] colors, Object[] args, int guard) {
		try {
			MoveController controller = (MoveController) o;
			Coordinate anchor = controller.getAnchor(1005416106);
			float radius = controller.getRadius((short) 15830);
			float scale = controller.getScale((short) 26373);
			Coordinate origin = effectManager.getOrigin(1894306413);
			Coordinate distance = Coordinate.subtract(anchor, origin);
			float length = distance.length();
			float alpha = 0.0F;
			if (!(length >= scale)) {
				float width = (Float) args[0];
				float height = (Float) args[1];
				boolean inside;
				if (origin.x > anchor.x - width / 2.0F && origin.x < anchor.x + width / 2.0F) {
					if (origin.y > anchor.y - height / 2.0F && origin.y < anchor.y + height / 2.0F) {
						inside = true;
					} else {
						inside = false;
					}
				} else {
					inside = false;
				}

				if (inside) {
					float range = scale - radius;
					float xFactor = Math.abs(origin.x - (anchor.x + width / 2.0F));
					float xOther = Math.abs(origin.x - (anchor.x - width / 2.0F));
					float yFactor = Math.abs(origin.y - (anchor.y + height / 2.0F));
					float yOther = Math.abs(origin.y - (anchor.y - height / 2.0F));
					xFactor = Math.min(xFactor, xOther);
					yFactor = Math.min(yFactor, yOther);
					xFactor = (1.0F / range) * xFactor;
					yFactor = (1.0F / range) * yFactor;
					xFactor = Math.max(xFactor, 0.0F);
					yFactor = Math.max(yFactor, 0.0F);
					xFactor = Math.min(xFactor, 1.0F);
					yFactor = Math.min(yFactor, 1.0F);
					alpha = Math.min(xFactor, yFactor);
				}
			}

			colors[0] = alpha;
			colors[1] = alpha;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.m(" + ')');
		}
	}

	/**
	 * Supplies the origin that every fill method measures from.
	 */
	final EffectManager effectManager;

	ScriptUtils(EffectManager effectManager) {
		super();
		this.effectManager = effectManager;
	}

	@Override
	public void fillVertices(Object o, float[] vertices, Object[] args) {
		MoveController controller = (MoveController) o;
		Coordinate anchor = controller.getAnchor(-1014214859);
		float radius = controller.getRadius((short) 9306);
		float scale = controller.getScale((short) 20100);
		Coordinate origin = effectManager.getOrigin(1894306413);
		Coordinate distance = Coordinate.subtract(anchor, origin);
		float length = distance.length();
		float alpha = 0.0F;
		if (!(length >= scale)) {
			float width = (Float) args[0];
			float height = (Float) args[1];
			boolean inside;
			if (origin.x > anchor.x - width / 2.0F && origin.x < anchor.x + width / 2.0F) {
				if (origin.y > anchor.y - height / 2.0F && origin.y < anchor.y + height / 2.0F) {
					inside = true;
				} else {
					inside = false;
				}
			} else {
				inside = false;
			}

			if (inside) {
				float range = scale - radius;
				float xFactor = Math.abs(origin.x - (anchor.x + width / 2.0F));
				float xOther = Math.abs(origin.x - (anchor.x - width / 2.0F));
				float yFactor = Math.abs(origin.y - (anchor.y + height / 2.0F));
				float yOther = Math.abs(origin.y - (anchor.y - height / 2.0F));
				xFactor = Math.min(xFactor, xOther);
				yFactor = Math.min(yFactor, yOther);
				xFactor = (1.0F / range) * xFactor;
				yFactor = (1.0F / range) * yFactor;
				xFactor = Math.max(xFactor, 0.0F);
				yFactor = Math.max(yFactor, 0.0F);
				xFactor = Math.min(xFactor, 1.0F);
				yFactor = Math.min(yFactor, 1.0F);
				alpha = Math.min(xFactor, yFactor);
			}
		}

		vertices[0] = alpha;
		vertices[1] = alpha;
	}

	public static Transition lookupTransition(int id, byte guard) {
		try {
			// With no world context there is no registry to ask, so the method returns null.
			if (WorldContext.instance != null) {
				ObjectRegistry registry = WorldContext.instance.getRegistry(-1570103743);
				return registry.lookup(id, 1950987530);
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.c(" + ')');
		}
	}

	static final void sendCommand(ScriptState state, byte guard) {
		try {
			// pops three values off the script stack
			state.intStackSize -= -40129369;
			// The first value is shifted into the high 16 bits and ORed with the second, so 3 and
			// 5 give 196613. A second value that is negative or has bits above 16 mixes into the
			// first.
			int baseX = state.intStack[state.intStackSize * -1503809211] << 16;
			int baseY = state.intStack[-1503809211 * state.intStackSize + 1];
			int packed = state.intStack[-1503809211 * state.intStackSize + 2];

			SceneBuilder.handleObjectAction(7, baseX | baseY, packed, "", -1382939791);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.aro(" + ')');
		}
	}

	public static String formatDate(long time, int format, int guard) {
		try {
			WidgetRegistry.syncClock(time);
			// Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH is zero-based,
			// matching its use as an index into monthNames[format].
			int day = CalendarHolder.calendar.get(5);
			int month = CalendarHolder.calendar.get(2);
			int year = CalendarHolder.calendar.get(1);
			// Format 3 is handed off whole. Every other format must index a row of monthNames.
			if (format == 3) {
				return LevelDraw.formatDate(time, format, (byte) 4);
			} else {
				// day/10 and day%10 pad the day to two digits, so the 7th prints as 07. A format
				// outside the bounds of monthNames throws, and that exception is wrapped.
				String formatted = Integer.toString(day / 10) + day % 10 + "-" + CalendarHolder.monthNames[format][month] + "-" + year;
				return formatted;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.m(" + ')');
		}
	}

	static final void pushZero(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.wl(" + ')');
		}
	}


	static final void pushBrightness(ScriptState state, int guard) {
		try {
			// Pops an entity id and pushes its scaled scrollHeight, which leaves the stack depth
			// unchanged.
			EntityState entity = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -868185014);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.scrollHeight * 2084723033;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.se(" + ')');
		}
	}

	// Checks whether the text is an integer in the given radix that fits in an int.
	static boolean isValidInteger(CharSequence text, int radix, boolean allowPlus, byte guard) {
		try {
			// A radix outside 2..36 raises IllegalArgumentException carrying the radix, which the
			// catch below then wraps.
			if (radix >= 2 && radix <= 36) {

				boolean negative = false;
				boolean hasDigits = false;
				int value = 0;
				int length = text.length();

				for (int i = 0; i < length; ++i) {

					int digit = text.charAt(i);
					// A sign is accepted only as the first character. '-' sets negative, and '+'
					// is skipped only when allowPlus is true; otherwise '+' fails the digit test.
					if (i == 0) {

						if (45 == digit) {
							negative = true;
							continue;
						}
						if (43 == digit && allowPlus) {
							continue;
						}
					}

					// Upper- and lower-case letters both map to 10..35, and any digit not below
					// radix is then rejected.
					if (digit >= 48 && digit <= 57) {
						digit = digit - 48;
					} else if (digit >= 65 && digit <= 90) {
						digit = digit - 65 + 10;
					} else {
						if (digit < 97 || digit > 122) {
							return false;
						}

						digit = digit - 97 + 10;
					}

					if (digit >= radix) {
						return false;
					}

					// Negative numbers accumulate downward, so -2147483648 passes even though
					// 2147483648 does not.
					if (negative) {
						digit = -digit;
					}

					int next = radix * value + digit;
					// For "2147483648" in base 10, 214748364*10+8 wraps to -2147483648. Its
					// quotient by 10 no longer equals 214748364, so the method returns false.
					if (next / radix != value) {
						return false;
					}

					value = next;
					hasDigits = true;
				}

				// An empty string or a lone sign has no digits and returns false.
				return hasDigits;

			} else {
				throw new IllegalArgumentException("" + radix);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.k(" + ')');
		}
	}
}
