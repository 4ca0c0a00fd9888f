/*
 * Besides the fields of one table entry, groups static helpers that read and write a ScriptState's
 * stacks. They cover an opcode test, a layer lookup with a fallback, two pushes of a 0 or 1 flag,
 * reuse of pooled PlayerConstants, a param dispatch and a facing angle computed from the camera
 * and a widget model.
 */
package unnamed;

public class ScriptOpcodes3 {
	/**
	 * One entry of a DefinitionTable: written by its decoders and by the list updates of
	 * ScriptNodeList (ListingRecord, TrackDescriptor); count is stored times 1715493883.
	 */
	public String label;

	public int count;

	public byte flags;

	static RenderPass sharedState;

	ScriptOpcodes3() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "je.<init>(" + ')');
		}
	}

	static boolean isInteractionOpcode(int opcode, int dummy) {
		try {
			// Returns true for opcodes 17 through 22 and for 1004; any other value, such as 16 or
			// 23, gives false.
			if (
				18 != opcode
				&& opcode != 19
				&& 20 != opcode
				&& 21 != opcode
				&& opcode != 22
				&& 1004 != opcode
			) {
				if (17 == opcode) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "je.bw(" + ')');
		}
	}

	public static UiState getActiveLayer(int dummy) {
		try {
			// Callers get UiState.MINUS_TWO in place of null when no camera state is set.
			if (null == CameraUtil.cameraStateB) {
				return UiState.MINUS_TWO;
			} else {
				return CameraUtil.cameraStateB;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "je.i(" + ')');
		}
	}

	static final void pushBrightnessFlag(ScriptState state, int dummy) {
		try {
			// Pushes 1 only when the loading stage reads exactly 100, else 0.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
				CollisionCache.loadingStage * 617980751 == 100
					? 1
					: 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "je.agd(" + ')');
		}
	}

	static final void pushSettingFlag(ScriptState state, int dummy) {
		try {
			// Pushes 1 only when the emote setting's value is 1; any other value pushes 0.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
				ObjectDefinition.options
					.emoteState.getValue(-1561732512)
					== 1
					? 1
					: 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "je.aoq(" + ')');
		}
	}

	static PlayerConstants obtainPooledBuffer(byte dummy) {
		try {
			PlayerConstants pooled = (PlayerConstants) PlayerConstants.pool.acquire(
					-684696235
				);
			// poolSize changes only when a pooled object is taken; building a new one leaves the
			// count alone.
			if (pooled != null) {
				PlayerConstants.poolSize -= 1397191353;
				return pooled;
			} else {
				return new PlayerConstants();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "je.x(" + ')');
		}
	}

	static final void popAndDispatch(ScriptState state, byte dummy) {
		try {
			int operand = state.intStack[(state.intStackSize -= 1418279309)
				* -1503809211];
			// Uses the same operand split as ObjectRegistry.dispatchPage: the high 16 bits pick
			// the group, and the whole operand finds the entry.
			Widget4.setTextWithoutLastChar(
				ParamUtil.lookupEntry(operand, 928471296),
				ParamTypes.groups[operand >> 16],
				state,
				(byte) 40
			);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "je.on(" + ')');
		}
	}

	static final void pushFacingAngle(ScriptState state, byte dummy) {
		try {
			int offset = state.intStack[(state.intStackSize -= 1418279309)
				* -1503809211];
			// The op works only for a cache of kind CacheMode.first with move kind
			// CharUtil2.MODE_A. Anything else throws before any value is pushed.
			if (
				CacheMode.first
						!= ScriptOps.sharedCache.getKind(
							-410585486
						)
					|| CharUtil2.MODE_A
						!= ScriptOps.sharedCache.getMoveKind(
							-1077034803
						)
			) {
				throw new RuntimeException();
			} else {
				SceneCamera camera = (SceneCamera) ScriptOps.sharedCache.getActor(
					(byte) 0
				);
				WidgetModel model = (WidgetModel) ScriptOps.sharedCache.getRenderer(
					(byte) 13
				);
				// The direction is the normalized sum of the model's offset transform and the
				// origin shifted along x by the popped offset. The radius is the length of the
				// camera's offset.
				Coordinate origin = camera.getOriginSelf(-425472277);
				Coordinate shifted = Coordinate.copy(origin);
				shifted.x += (float) offset;
				Coordinate direction = Coordinate.add(
					model.getOffsetTransform((byte) -120),
					shifted
				);
				direction.normalize();
				float radius = camera.getOffsetSelf(-1955109291)
					.length();
				CircleLineIntersection.intersectCircleLineCopy(
					model.getOffsetTransform((byte) -57),
					direction,
					origin,
					radius,
					ArrayHolder2.points
				);
				Object nearest = null;
				// No intersection throws. With two, the point whose sum with the model's offset
				// transform is shorter wins, and a tie keeps points[0].
				if (ArrayHolder2.points[0] == null) {
					throw new RuntimeException(
						""
					);
				}

				if (null == ArrayHolder2.points[1]) {
					nearest = ArrayHolder2.points[0];
				} else if (
					Coordinate.add(
							model.getOffsetTransform(
								(byte) -28
							),
							ArrayHolder2.points[0]
						)
							.length()
						> Coordinate.add(
								model.getOffsetTransform(
									(byte) -45
								),
								ArrayHolder2.points[1]
							)
								.length()
				) {
					nearest = ArrayHolder2.points[1];
				} else {
					nearest = ArrayHolder2.points[0];
				}

				float angle = MathUtil.atan2(
					origin.y - ((Coordinate) nearest).y,
					origin.z - ((Coordinate) nearest).z,
					-1291310729
				);
				// A 0 is pushed before the angle, so the op leaves two ints. The mask wraps
				// negatives, so an angle giving -4096 units is pushed as 12288.
				state.intStack[(state.intStackSize += 1418279309)
					* -1503809211 - 1] = 0;
				// radians to 14-bit angle units (16384 / 2pi)
				state.intStack[(state.intStackSize += 1418279309)
					* -1503809211 - 1] =
					(int) (2607.5945876176133 * angle)
						& 0x3fff;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "je.akd(" + ')');
		}
	}
}
