/*
 * Defines nine LevelDraw constants numbered 0 to 8, of which the last four are flagged
 * membersOnly, plus a static Archive slot. Static helpers push a client flag onto the script
 * stack, read a string argument into an entity, and format a time as dd/mm/yy. Another draws a
 * marker sprite rotated with the camera. The marker is drawn in place when it fits inside the
 * area; otherwise it is drawn as a rotated marker on the area's edge, pointing toward the offset.
 */
package unnamed;

public class LevelDraw {

	static final LevelDraw ZERO = new LevelDraw(0, false);

	public static final LevelDraw ONE = new LevelDraw(1, false);

	static final LevelDraw TWO = new LevelDraw(2, false);

	static final LevelDraw THREE = new LevelDraw(3, false);

	static final LevelDraw FOUR = new LevelDraw(4, false);

	static final LevelDraw FIVE = new LevelDraw(5, true);

	static final LevelDraw SIX = new LevelDraw(6, true);

	static final LevelDraw SEVEN = new LevelDraw(7, true);

	static final LevelDraw EIGHT = new LevelDraw(8, true);

	final int level;

	public final boolean membersOnly;

	public static Archive fontStore;

	LevelDraw(int level, boolean membersOnly) {
		try {
			this.level = 1622183847 * level;
			this.membersOnly = membersOnly;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nd.<init>(" + ')');
		}
	}

	static final void pushNoFlag(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.noFlagState ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nd.vl(" + ')');
		}
	}

	static final void setStringField(EntityState entity, ScriptContext context, ScriptState state, byte dummy) {
		try {
			// Pops the top string; if readIntArrayOperand returns non-null for it, the last
			// character is removed before the text is turned into arguments.
			String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			if (SurfaceCache.readIntArrayOperand(text, state, -1950796911) != null) {
				text = text.substring(0, text.length() - 1);
			}
			entity.extraObjectsB = HandlerFactory.buildArgs(text, state, (byte) 3);
			entity.isLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nd.nm(" + ')');
		}
	}

	static String formatDate(long time, int unused, byte dummy) {
		try {
			WidgetRegistry.syncClock(time);
			// The Calendar fields 5, 2 and 1 are day of month, month and year; the month is
			// zero-based, so 1 is added.
			int day = CalendarHolder.calendar.get(5);
			int month = CalendarHolder.calendar.get(2) + 1;
			int year = CalendarHolder.calendar.get(1);
			// Each part is printed as two digits and only the year's last two digits are kept; for
			// example, day 7 prints as 07.
			return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10
					+ year % 10;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nd.k(" + ')');
		}
	}

	/**
	 * A new array on each call, in the order of CategoryType.valuesList.
	 */
	static CategoryType[] getTypes(int dummy) {
		try {
			return new CategoryType[]{CategoryType.SIX_BITS, CategoryType.FIVE_BITS, CategoryType.FOUR_BITS};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nd.m(" + ')');
		}
	}

	static void drawSprite(EntityState entity, ModelHolder area, int x, int y, int dx, int dy, int spriteIndex, long maxDistanceSq) {
		try {
			// Offsets farther than the limit are skipped without drawing; for example, dx 30 and
			// dy 40 give 2500, which is drawn only if maxDistanceSq is at least 2500.
			if (dy * dy + dx * dx > maxDistanceSq) {
				return;
			}
			int angle;
			// Camera mode value 6 takes its angle from the shared cache sample, value 2 uses the
			// raw yaw without the minimap offset, and other values add the offset; every result is
			// masked to 0..16383 so it indexes the trig tables.
			if (6 == WorldConfig.cameraMode * 1782512291) {
				angle = (int) (ScriptOps.sharedCache.sampleAngle(968009640) * 2607.5945876176133) + 252897755
						* client.minimapAngleOffset & 16383;
			} else if (1782512291 * WorldConfig.cameraMode == 2) {
				angle = (int) client.cameraYaw & 16383;
			} else {
				angle = (int) client.cameraYaw + 252897755 * client.minimapAngleOffset & 16383;
			}
			int sin = TrigTable.SIN_TABLE[angle];
			int cos = TrigTable.COS_TABLE[angle];
			// Outside mode 2, sin and cos are scaled by 256/(256+zoom), which pulls the marker
			// toward the centre as zoom grows; a zoom of 256 halves both.
			if (WorldConfig.cameraMode * 1782512291 != 2) {
				sin = sin * 256 / (256 + client.minimapZoom * -1907723131);
				cos = cos * 256 / (256 + client.minimapZoom * -1907723131);
			}
			// Rotate the offset by the camera angle
			int rotatedX = cos * dx + sin * dy >> 14;
			int rotatedY = cos * dy - sin * dx >> 14;
			Sprite2 sprite = LoadingScreen.layers[spriteIndex];
			int width = sprite.getWidth();
			int height = sprite.getHeight();
			int left = rotatedX + 175886675 * entity.width / 2 - width / 2;
			int right = left + width;
			int top = -rotatedY + 1183602217 * entity.height / 2 - height;
			int bottom = height + top;
			boolean inside;
			// With an area, all four corners must pass containsAt. Without one, the sprite may
			// overhang the top by less than its height and each side by less than half its width,
			// but it may not pass the bottom.
			if (null != area) {
				inside = area.containsAt(left, top, (byte) -47) && area.containsAt(right, top, (byte) -91)
						&& area.containsAt(left, bottom, (byte) -46) && area.containsAt(right, bottom, (byte) -86);
			} else {
				int minTop = height;
				int halfWidth = width / 2;
				inside = top > -minTop && bottom < 1183602217 * entity.height && left > -halfWidth
						&& right < halfWidth + 175886675 * entity.width;
			}
			boolean outside = !inside;
			if (outside) {
				double spriteAngle = Math.atan2(rotatedX, rotatedY);
				double absoluteAngle = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
				double cornerAngle = Math.atan2(175886675 * entity.width / 2, entity.height * 1183602217 / 2);
				int edgeDistance = 0;
				double edgeAngle = 0.0D;
				// Compares the offset's direction with the corner diagonal to decide whether the
				// ray leaves through the top or bottom edge, using half the height, or through a
				// side edge, using half the width.
				if (absoluteAngle < cornerAngle) {
					edgeAngle = 1.5707963267948966D - spriteAngle;
					edgeDistance = entity.height * 1183602217 / 2;
				} else {
					edgeAngle = spriteAngle;
					edgeDistance = 175886675 * entity.width / 2;
				}
				// Since sin(pi/2) is 1, radius is the edge distance divided by the sine of
				// edgeAngle, which is the length along the ray to that edge.
				int radius = Math.abs((int) -(edgeDistance * Math.sin(1.5707963267948966D) / Math.sin(edgeAngle)));
				// The marker is anchored at the area centre and placed at the radius; its angle is
				// mapped from radians onto 0..65535.
				RenderUtil.layers[spriteIndex].drawRotated(entity.width * 175886675 / 2.0F + x, y + 1183602217
						* entity.height / 2.0F - 0.0F, RenderUtil.layers[spriteIndex].getSpriteWidth() / 2.0F, radius, 4096,
						(int) (-spriteAngle / 6.283185307179586D * 65535.0D));
			} else if (null != area) {
				// Inside an area, the draw is masked by the area's bitmap so pixels outside its
				// shape are dropped.
				sprite.drawMasked(x + left, y + top, area.bitmap, x, y);
			} else {
				sprite.draw(x + left, y + top);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nd.h(" + ')');
		}
	}

	public static String readIntArrayString(FriendUpdate update, int dummy) {
		try {
			// Returns an empty string when a sub-menu is open, when update is null, or when
			// decoding yields no values.
			if (!ClientState.subMenuOpen && null != update) {
				int[] values = ModelDecoder.decodeIntArray(update, -1703195635);
				return null == values ? "" : Category.buildIconTags(values, -1284813389);
			} else {
				return "";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nd.at(" + ')');
		}
	}
}
