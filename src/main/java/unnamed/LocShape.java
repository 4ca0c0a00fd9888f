/*
 * Defines three fixed LocShape instances, NORMAL, ALTERNATE and ADVANCED, built in the static
 * block with codes 0, 1 and 2, and exposes each one's code through the IntSource accessors. The
 * six array factories return those instances in the order ALTERNATE, ADVANCED, NORMAL. The class
 * also holds ComponentType constants and static helpers that pop arguments from a ScriptState's
 * int or object stack and push results back, plus login setup and label drawing. Each helper wraps
 * any RuntimeException through ExceptionWrapper with its own tag.
 */
package unnamed;

public class LocShape implements IntSource {
	/** The painter of the font that map labels are drawn in, chosen by size and zoom (DeltaEncoder.selectRenderMode). */
	static RenderPass labelFont;
	/** A diagonal centrepiece is built as a centrepiece turned by an eighth. */
	static final ComponentType variantShape = ComponentType.DIAGONAL_CENTREPIECE;
	/**
	 * Same ComponentType as pairedShape, so code keyed on either constant sees CENTREPIECE.
	 */
	static final ComponentType baseShape = ComponentType.CENTREPIECE;
	/** The shape whose footprint swaps width and length on odd rotations (SceneObject5's shape type). */
	static final ComponentType pairedShape = ComponentType.CENTREPIECE;
	/** The corner walls, whose orientation masks are the upper (corner) set (SceneLocation.getOrientationMask). */
	static final ComponentType firstHighShape = ComponentType.WALL_DIAGONAL_CORNER;
	static final ComponentType secondHighShape = ComponentType.WALL_SQUARE_CORNER;
	public static final LocShape ALTERNATE;
	public static final LocShape NORMAL;
	public static final LocShape ADVANCED;

	/**
	 * Set once in the constructor from the given value; intValue, getValue and getIndex all derive
	 * their result from it by the same product, so the three always agree for an instance.
	 */
	final int code;

	/**
	 * Each call builds a new array, so a caller may reorder or overwrite it without touching other
	 * callers; the order is ALTERNATE, ADVANCED, NORMAL rather than by code.
	 */
	public static LocShape[] values() {
		return new LocShape[] {ALTERNATE, ADVANCED, NORMAL};
	}

	@Override
	public int intValue(byte guard) {
		try {
			return 661509925 * this.code;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sv.f(" + ')');
		}
	}

	public static LocShape[] snapshotValues() {
		return new LocShape[] {ALTERNATE, ADVANCED, NORMAL};
	}

	@Override
	public int getValue() {
		return 661509925 * this.code;
	}

	static {
		// Assigned in code order 0, 1, 2, while the array factories list them differently, so a
		// position in those arrays is not the code.
		NORMAL = new LocShape(0);
		ALTERNATE = new LocShape(1);
		ADVANCED = new LocShape(2);
	}

	public static LocShape[] copyValues() {
		return new LocShape[] {ALTERNATE, ADVANCED, NORMAL};
	}
	LocShape(int value) {
		try {
			this.code = -1923453779 * value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sv.<init>(" + ')');
		}
	}

	public static LocShape[] allValues() {
		return new LocShape[] {ALTERNATE, ADVANCED, NORMAL};
	}

	@Override
	public int getIndex() {
		return 661509925 * this.code;
	}

	public static LocShape[] listValues() {
		return new LocShape[] {ALTERNATE, ADVANCED, NORMAL};
	}

	public static LocShape[] cloneValues() {
		return new LocShape[] {ALTERNATE, ADVANCED, NORMAL};
	}

	/**
	 * Pops a component id and pushes 1 if that widget is drawn filled, else 0, so the int stack
	 * size ends unchanged.
	 */
	static final void pushWidgetFlag(ScriptState stack, int guard) {
		try {
			// If lookupEntry yields null, reading widget.filled throws a NullPointerException,
			// which the catch wraps; the result then overwrites the slot the id was popped from.
			EntityState widget = ParamUtil.lookupEntry(stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211], -686718605);
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = widget.filled?1:0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sv.rp(" + ')');
		}
	}

	static final void pushDefinitionField(ScriptState stack, byte guard) {
		try {
			// Reads the id at the popped position; the push on the next line writes into that same
			// slot, so the looked-up value replaces the id.
			int id = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			// If getEntry returns null, the read of hiddenSlot throws a NullPointerException,
			// which the catch wraps.
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = TileGrid.sharedSprite.getEntry(id, -640076908).hiddenSlot * -2055143437;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sv.adn(" + ')');
		}
	}

	static final void setWidgetText(EntityState widget, ScriptContext context, ScriptState stack, int guard) {
		try {
			// Pops the text from the object stack; the widget is changed only after buildArgs
			// returns, so a failure there leaves extraParamsD and isLoaded as they were.
			String text = (String)stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
			// When readIntArrayOperand returns non-null for this text, the last character is
			// dropped first, for example "abc" becomes "ab"; otherwise the text is passed whole.
			if(SurfaceCache.readIntArrayOperand(text, stack, -936102307) != null) {
				text = text.substring(0, text.length() - 1);
			}

			widget.extraParamsD = HandlerFactory.buildArgs(text, stack, (byte)3);
			widget.isLoaded = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sv.ml(" + ')');
		}
	}

	static boolean initLogin(boolean replaying, boolean credentialsOptional, String username, String password, long token) {
		try {
			// Every LoginFlow field is assigned before the credential check, so a rejected attempt
			// still leaves these values in place.
			LoginFlow.replaying = replaying;
			if(!credentialsOptional) {
				LoginFlow.worldId = 143385579;
			}

			LoginFlow.credentialsOptional = credentialsOptional;
			LoginFlow.username = username;
			LoginFlow.password = password;
			LoginFlow.sessionToken = token * 1217288701035833133L;
			// Reads the field just set rather than the parameter; with credentials required, an
			// empty username or password applies state 3 and returns false, and a null one throws
			// a NullPointerException that the catch wraps.
			if(!LoginFlow.credentialsOptional && (LoginFlow.username.equals("") || LoginFlow.password.equals(""))) {
				EntityState.applyStateValue(3, 1471544484);
				LinkedListIterator.updateMenuState(-1354479316);
				return false;
			} else {
				if(ResourceModule.instanceCount * -718832167 != 139) {
					LoginFlow.playerWorld = 0;
					LoginFlow.responseByte = 1163374663;
					LoginFlow.responseShort = 774888399;
				}

				// On success the session is deactivated and state -3 applied before the LoginFlow
				// state and counters are reset.
				SessionState.instance.active = false;
				EntityState.applyStateValue(-3, 1928676073);
				LoginFlow.state = 1153036786;
				// A fresh login, not the reconnect a lost connection or reply 35 starts (nothing else clears the flag).
				LoginFlow.reconnecting = false;
				// The idle timer handleClientState counts and tests.
				LoginFlow.idleTimer = 0;
				LoginFlow.retryCount = 0;
				return true;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sv.e(" + ')');
		}
	}

	static final void dispatchRequest(ScriptState stack, int guard) throws SpriteDrawException {
		try {
			stack.intStackSize -= -40129369;
			// The stack size is lowered first, then the three ints from the new top upward become
			// Coordinate.create's three arguments in order.
			Coordinate coordinate = Coordinate.create(stack.intStack[stack.intStackSize * -1503809211], stack.intStack[stack.intStackSize * -1503809211 + 1], stack.intStack[stack.intStackSize * -1503809211 + 2]);
			ScriptOps.sharedCache.enqueue(coordinate, -1974687070);
			// Released only after enqueue returns; a throw from enqueue skips the release.
			coordinate.release();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sv.akb(" + ')');
		}
	}

	static void drawWidgetBorder(GfxContext gfx, TextureSettings settings, ObjectDefinition definition, int x, int y, int height, int width, byte guard) {
		try {
			// For x 100, y 50, width 80 and height 20, both boxes start at (95, 52) with width 90
			// and height 19: five wider on each side, and 1 + (y + height - top) comes to height -
			// 1.
			int left = x - 5;
			int top = 2 + y;
			// Each box call is skipped when its colour value is 0, so a definition with both at 0
			// draws only the text.
			if(definition.animationFrame * -1469189671 != 0) {
				gfx.drawHLine(left, top, width + 10, 1 + (y + height - top), definition.animationFrame * -1469189671, (byte)-42);
			}

			if(0 != definition.contouredHeight * -1019469623) {
				gfx.drawRectOutline(left, top, width + 10, 1 + (height + y - top), definition.contouredHeight * -1019469623, 1845255147);
			}

			int color;
			// Text colour is the modelCount value when settings.flipped is set and that value is
			// not -1, otherwise the sizeX value.
			if(!settings.flipped || -1 == definition.modelCount * -70373343) {
				color = definition.sizeX * -14993677;
			} else {
				color = definition.modelCount * -70373343;
			}

			// text is drawn with a fully opaque alpha channel
			labelFont.drawText(definition.name, x, y, width, height, 0xff000000 | color, -317344079 * SceneRenderer2.settings.opacity, 1, 0, 0, null, null, null, 0, 0, 1807949740);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sv.di(" + ')');
		}
	}

    static void getIfIdentHash(ScriptState state, int guard) {
        try {
            RasterizerFactory.branchIfLess(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "locshape.c357(" + ')');
        }
    }

    static void runOpcode938(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "locshape.c938(" + ')');
        }
    }
}
