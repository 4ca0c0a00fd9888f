/*
 * Draws a sprite around a point with its offset rotated by a view angle, and also holds small
 * script helpers. The helpers read a script state's stacks or its primary or secondary widget ref.
 * setPendingMessage fills one shared PendingRequest that is kept between calls. The constructor
 * always throws, so the class is used only through its static members.
 */
package unnamed;

public class SpriteOps {
	// Rotates the offset by the minimap angle and skips sprites outside the drawing radius.
	static void drawSpriteAt(EntityState entity, Bitmap mask, int x, int y, int dx, int dy, Sprite2 sprite, double scalePercent) {
		try {
			// A null sprite draws nothing.
			if (null == sprite) {
				return;
			}
			// The angle depends on camera mode: 6 uses the cache rotation plus the offset, 2 uses
			// yaw alone, and other modes use yaw plus offset. Addition binds tighter than &, so
			// the mask wraps the whole sum into 0 to 16383 for the tables; for example, 16500
			// becomes 116.
			int angle;
			if (6 == 1782512291 * WorldConfig.cameraMode) {
				angle = (int) (ScriptOps.sharedCache.getRotation(310412213) * 2607.5945876176133) + 252897755 * client.minimapAngleOffset & 16383;
			} else if (1782512291 * WorldConfig.cameraMode == 2) {
				angle = (int) client.cameraYaw & 16383;
			} else {
				angle = 252897755 * client.minimapAngleOffset + (int) client.cameraYaw & 16383;
			}
			// The radius is half the larger dimension plus 10. For width 100 and height 60 it is
			// 60, so offsets with dx²+dy² above 3600 are skipped.
			int radius = 10 + Math.max(175886675 * entity.width / 2, 1183602217 * entity.height / 2);
			if (dx * dx + dy * dy > radius * radius) {
				return;
			}
			int sin = TrigTable.SIN_TABLE[angle];
			int cos = TrigTable.COS_TABLE[angle];
			if (1782512291 * WorldConfig.cameraMode != 2) {
				// Outside mode 2, sin and cos shrink by 256/(256+zoom): a zoom of 0 leaves them
				// unchanged and 256 halves them.
				sin = sin * 256 / (256 + client.minimapZoom * -1907723131);
				cos = cos * 256 / (256 + client.minimapZoom * -1907723131);
			}
			// Shifting right by 14 divides the fixed-point products by 16384, which gives a pixel
			// offset.
			int rotatedX = (dx * cos + sin * dy) >> 14;
			int rotatedY = (cos * dy - dx * sin) >> 14;
			// Only a scalePercent of exactly 100 gives 1.0 and the unscaled path, while 50 gives
			// 0.5.
			double scale = scalePercent / 100.0;
			if (null != mask) {
				if (1.0 == scale) {
					// The sprite is centred horizontally on the point with its bottom edge on it,
					// and rotatedY is subtracted. The mask and clip origin are used only on this
					// unscaled path.
					sprite.drawMasked(x + rotatedX + 175886675 * entity.width / 2 - sprite.getWidth() / 2, y - rotatedY + 1183602217 * entity.height / 2 - sprite.getHeight(), mask, x, y);
				} else {
					sprite.drawScaled(x + rotatedX + 175886675 * entity.width / 2 - (int) (sprite.getWidth() / 2 * scale), y - rotatedY + 1183602217 * entity.height / 2 - (int) (sprite.getHeight() * scale), (int) (sprite.getWidth() * scale), (int) (sprite.getHeight() * scale));
				}
			} else {
				if (1.0 == scale) {
					sprite.draw(x + rotatedX + 175886675 * entity.width / 2 - sprite.getWidth() / 2, y + 1183602217 * entity.height / 2 - rotatedY - sprite.getHeight());
				} else {
					sprite.drawScaled(x + rotatedX + 175886675 * entity.width / 2 - (int) (sprite.getWidth() / 2 * scale), y + 1183602217 * entity.height / 2 - rotatedY - (int) (sprite.getHeight() * scale), (int) (sprite.getWidth() * scale), (int) (sprite.getHeight() * scale));
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oq.b(" + ')');
		}
	}

	static final void executeScriptFrame(ScriptState state, byte dummy) {
		try {
			WidgetRef ref;
			// useSecondary decides whether the active ref or the default ref supplies the entity
			// and owner.
			if (state.useSecondary) {
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}
			// The chosen ref's entity and context are passed to applyMenuState together with the
			// state.
			ClientStateAction.applyMenuState(ref.entity, ref.context, state, (byte) 0);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oq.gr(" + ')');
		}
	}

	public static void setPendingMessage(String text, int offset, byte dummy) {
		try {
			// The request is created once and reused, so each call overwrites the fields of that
			// one object.
			if (EntryRegistry.stagedRequest == null) {
				EntryRegistry.stagedRequest = new PendingRequest();
			}
			EntryRegistry.stagedRequest.name = text;
			// The id depends only on 1099 plus offset, and key and tag are derived from the new
			// id, so all three change together.
			EntryRegistry.stagedRequest.id = 1099 * 633231345 + offset * 633231345;
			EntryRegistry.stagedRequest.key = -474995520 + 352169075 * EntryRegistry.stagedRequest.id;
			EntryRegistry.stagedRequest.tag = -834930864 + -1752192175 * EntryRegistry.stagedRequest.id;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oq.d(" + ')');
		}
	}

	static final void pushAhpValue(ScriptState state, int dummy) {
		try {
			// Fails with a wrapped ClassCastException if the target is not a SceneNodeBase.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ((SceneNodeBase) state.target).getInverseBg(169948013);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oq.avr(" + ')');
		}
	}

	static final void runPlayerAction(ScriptState state, short dummy) {
		try {
			// Chooses between the refs in the same way as executeScriptFrame.
			WidgetRef ref;
			if (state.useSecondary) {
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}
			Frame.setLayerShorts(ref.entity, state, -1404995981);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oq.rk(" + ')');
		}
	}

	static final void pushFrameSize(ScriptState state, int dummy) {
		try {
			// Pops an entry id and pushes that entry's itemId.
			EntityState entity = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -113507742);
			// If lookupEntry returns null, this line throws a NullPointerException, which the
			// catch wraps.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 309417129 * entity.itemId;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oq.sc(" + ')');
		}
	}

	SpriteOps() throws Throwable {
		try {
			// This catch handles only RuntimeException, so the Error passes straight through.
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oq.<init>(" + ')');
		}
	}

	public static final int ONE = 1;

	public static final int TWO = 2;

	public static final int ZERO = 0;

	public static final int FIVE = 5;

	public static final int SIX = 6;
}
