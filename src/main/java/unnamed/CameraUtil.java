/*
 * Sets up and drives a free-moving camera kept in static fields. Each of the three init methods
 * builds cameraHandle from client.cameraSource, places its entity at a given point with wide
 * bounds, and records two FlagSettings.extra readings in cameraTimer and
 * TimeoutInputStream.readCount. updateCamera then turns the view by how far those readings moved,
 * moves the position while keys are held, and steps the handle. The reset methods drop the handle
 * and clear cameraReady, which the query methods return. The remaining static helpers are
 * separate: a bounded listener queue, key sorts, script stack pushes, tile marking, a batch pool,
 * a reflection table reader, and a screen projection for scene nodes.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CameraUtil {

	/**
	 * Set true only at the end of an init method and false by each reset; every status query
	 * returns it unchanged.
	 */
	static boolean cameraReady = false;

	/**
	 * Replaced by each init and nulled by each reset; updateCamera uses it with no null check, so
	 * it must run only after an init.
	 */
	static EntityStateReader cameraHandle;

	/**
	 * Holds the last getX reading multiplied by a constant; updateCamera multiplies it by a second
	 * constant before subtracting the current reading.
	 */
	static int cameraTimer;

	static Archive cameraNodeA;

	/**
	 * Set to UiState.TWO by ScriptOps7.setStatusText, together with the message text.
	 */
	static UiState cameraStateB;

	static Archive cameraNodeB;

	static boolean isCameraReady() {
		return cameraReady;
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	CameraUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Each call builds a new handle, replacing any earlier one, then creates its entity and render
	 * context and moves the entity to point.
	 */
	static void initCameraMain(ScreenPoint point) {
		cameraHandle = new EntityStateReader(client.cameraSource);
		cameraHandle.setState(ToggleState.ENABLED, 941733969);

		// If any setup call throws SpriteDrawException the remaining setup is skipped silently,
		// but the readings below are still recorded and cameraReady still becomes true.
		try {
			MovingEntity2 entity = (MovingEntity2) cameraHandle.createEntity(CacheMode.none, false, 899847777);
			RenderContext2 context = (RenderContext2) cameraHandle.createRenderContext(CharUtil2.kind, false,
					-1752882267);

			entity.restoreState(point, -1160493381);
			context.setTransform(new Quaternion(0.0F, 0.0F, 0.0F), -887660035);
			// The lower bound and clip are 99999 on each axis and the upper ones positive
			// infinity.
			cameraHandle.setLowerBound(Coordinate.create(99999.0F, 99999.0F, 99999.0F), 1222451041);
			cameraHandle.setUpperBound(
					Coordinate.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
					(byte) 3);
			cameraHandle.setLowerClip(Coordinate.create(99999.0F, 99999.0F, 99999.0F), (byte) 12);
			cameraHandle.setUpperClip(
					Coordinate.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
					-11892976);
		} catch (SpriteDrawException exception) {
			;
		}

		// Records the current readings that updateCamera later subtracts from new ones to find how
		// far they moved.
		cameraTimer = FlagSettings.extra.getX(2030528227) * 2115944223;
		TimeoutInputStream.readCount = FlagSettings.extra.getValue((byte) 0) * -1362898175;
		cameraReady = true;
	}

	/**
	 * One camera step: fit the field of view to the viewport, rotate by the change in the
	 * FlagSettings readings, record new readings, move by held keys, then advance the handle.
	 */
	static void updateCamera() {
		MovingEntity2 entity = (MovingEntity2) CameraUtil.cameraHandle.getEntity((byte) 0);
		RenderContext2 context = (RenderContext2) CameraUtil.cameraHandle.getRenderContext((byte) 126);
		Coordinate position = entity.getFrame(1948319785);
		Quaternion transform = context.getTransform((byte) -80);
		float horizontal;
		float vertical;

		// Field of view follows the viewport size
		if (client.viewportComponent != null) {
			// With a distance of 1000, each angle is 2·atan(half size / 1000); a horizontal value
			// of 2000 gives halfWidth 1000 and fovX = 2·atan(1) ≈ 1.571 radians.
			horizontal = 175886675 * client.viewportComponent.width;
			vertical = 1183602217 * client.viewportComponent.height;
			float distance = 1000.0F;
			float halfWidth = horizontal / 2.0F;
			float halfHeight = vertical / 2.0F;
			float fovX = (float) (2.0D * Math.atan((double) (halfWidth / distance)));
			float fovY = (float) (2.0D * Math.atan((double) (halfHeight / distance)));

			// A SpriteDrawException from setFov is ignored and the step goes on.
			try {
				CameraUtil.cameraHandle.setFov(fovX, fovY, (byte) 90);
			} catch (SpriteDrawException exception) {
				;
			}
		}

		// Rotation runs only while this flag is set; the readings are refreshed below either way,
		// so any change made while it is unset is dropped rather than applied later.
		if (FlagSettings.extra.isSet(-428315823)) {
			Quaternion pitch = Quaternion.create();

			horizontal = (float) (FlagSettings.extra.getValue((byte) -39) - TimeoutInputStream.readCount * 1713712385);
			// Pitch turns about the x axis by the getValue difference divided by 200, so a
			// difference of 100 gives 0.5 radians.
			pitch.setAxisAngle(1.0F, 0.0F, 0.0F, horizontal / 200.0F);
			transform.multiply(pitch);
			Coordinate upAxis = Coordinate.create(0.0F, 1.0F, 0.0F);

			// The up axis is carried through the pitched rotation so that the yaw turns about that
			// rotated axis.
			upAxis.transform(transform);

			Quaternion yaw = Quaternion.create();

			// The yaw amount is the stored snapshot, scaled by a constant, minus the current getX
			// reading, which is the reverse order of the pitch difference; it is also divided by
			// 200.
			vertical = (float) (cameraTimer * -11797281 - FlagSettings.extra.getX(2030528227));
			yaw.setAxisAngle(upAxis, vertical / 200.0F);
			transform.multiply(yaw);
			context.setTransform(transform, -887660035);
		}

		// The readings are refreshed on every step, so each step sees only the change since the
		// previous one.
		cameraTimer = FlagSettings.extra.getX(2030528227) * 2115944223;
		TimeoutInputStream.readCount = FlagSettings.extra.getValue((byte) -55) * -1362898175;
		// Inverted once here and reused by all four key moves below.
		transform.invert();
		Coordinate offset;

		// Move along the camera axes while the keys are held
		if (GameConstants.sharedQueue.isHeld(98, -50933630)) {
			offset = Coordinate.create(0.0F, 0.0F, 25.0F);

			offset.transform(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (GameConstants.sharedQueue.isHeld(99, 1406096864)) {
			offset = Coordinate.create(0.0F, 0.0F, -25.0F);
			offset.transform(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (GameConstants.sharedQueue.isHeld(96, 1801521054)) {
			offset = Coordinate.create(-25.0F, 0.0F, 0.0F);
			offset.transform(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (GameConstants.sharedQueue.isHeld(97, -509825855)) {
			offset = Coordinate.create(25.0F, 0.0F, 0.0F);
			offset.transform(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		// The position is truncated to int when written back, so any fraction of a unit is lost on
		// each step.
		entity.restoreState(new ScreenPoint(0, (int) position.x, (int) position.y, (int) position.z),
				-2041620793);
		Coordinate2 base = client.worldView.getBaseCoord(1877690028);
		// Shifting left by 9 scales the base tile by 512, so tile 50 becomes 25600.
		int baseX = base.tileX * -474761043 << 9;
		int baseY = base.tileY * -1616002341 << 9;
		// Advances the handle by a fixed 0.02 step against the current tile heights and tile
		// flags.
		CameraUtil.cameraHandle.update(0.02F, client.worldView.getMapData(-1024055924).tileHeights,
				client.worldView.getTileFlags(-11848751), baseX, baseY, (short) -9032);
	}

	/**
	 * Drops the handle and clears the ready flag; the four reset methods have the same body.
	 */
	static void resetCameraA() {
		cameraHandle = null;
		cameraReady = false;
	}

	static void resetCameraB() {
		cameraHandle = null;
		cameraReady = false;
	}

	static void resetCameraC() {
		cameraHandle = null;
		cameraReady = false;
	}

	static void resetCameraD() {
		cameraHandle = null;
		cameraReady = false;
	}

	/**
	 * Like isCameraReady, isCameraPaused and isCameraLocked, returns cameraReady as it is.
	 */
	static boolean isCameraActive() {
		return cameraReady;
	}

	/**
	 * Same steps as initCameraMain; only the trailing constant arguments differ.
	 */
	static void initCameraAlt(ScreenPoint point) {
		cameraHandle = new EntityStateReader(client.cameraSource);
		cameraHandle.setState(ToggleState.ENABLED, 941733969);

		try {
			MovingEntity2 entity = (MovingEntity2) cameraHandle.createEntity(CacheMode.none, false, 285899316);
			RenderContext2 context = (RenderContext2) cameraHandle.createRenderContext(CharUtil2.kind, false,
					-1564670743);

			entity.restoreState(point, -1470518120);
			context.setTransform(new Quaternion(0.0F, 0.0F, 0.0F), -887660035);
			cameraHandle.setLowerBound(Coordinate.create(99999.0F, 99999.0F, 99999.0F), 311334704);
			cameraHandle.setUpperBound(
					Coordinate.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
					(byte) -43);
			cameraHandle.setLowerClip(Coordinate.create(99999.0F, 99999.0F, 99999.0F), (byte) 91);
			cameraHandle.setUpperClip(
					Coordinate.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
					-2094833364);
		} catch (SpriteDrawException exception) {
			;
		}

		cameraTimer = FlagSettings.extra.getX(2030528227) * 2115944223;
		TimeoutInputStream.readCount = FlagSettings.extra.getValue((byte) 39) * -1362898175;
		cameraReady = true;
	}

	static boolean isCameraPaused() {
		return cameraReady;
	}

	static boolean isCameraLocked() {
		return cameraReady;
	}

	/**
	 * Same steps as initCameraMain; only the trailing constant arguments differ.
	 */
	static void initCameraSimple(ScreenPoint point) {
		cameraHandle = new EntityStateReader(client.cameraSource);
		cameraHandle.setState(ToggleState.ENABLED, 941733969);

		try {
			MovingEntity2 entity = (MovingEntity2) cameraHandle.createEntity(CacheMode.none, false, -661119380);
			RenderContext2 context = (RenderContext2) cameraHandle.createRenderContext(CharUtil2.kind, false,
					-1639138644);

			entity.restoreState(point, -1067007124);
			context.setTransform(new Quaternion(0.0F, 0.0F, 0.0F), -887660035);
			cameraHandle.setLowerBound(Coordinate.create(99999.0F, 99999.0F, 99999.0F), -1319553940);
			cameraHandle.setUpperBound(
					Coordinate.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
					(byte) -49);
			cameraHandle.setLowerClip(Coordinate.create(99999.0F, 99999.0F, 99999.0F), (byte) 67);
			cameraHandle.setUpperClip(
					Coordinate.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
					828844838);
		} catch (SpriteDrawException exception) {
			;
		}

		cameraTimer = FlagSettings.extra.getX(2030528227) * 2115944223;
		TimeoutInputStream.readCount = FlagSettings.extra.getValue((byte) -28) * -1362898175;
		cameraReady = true;
	}

	/**
	 * Removes entries while more than 10 are queued, then adds one, so at most 11 remain after the
	 * call; with 12 queued, two are removed first.
	 */
	static void addToQueue(Listener listener, int dummy) {
		try {
			while (PacketQueue.pendingQueue.size() > 10) {
				PacketQueue.pendingQueue.remove();
			}

			PacketQueue.pendingQueue.add(listener);
		} catch (RuntimeException exception) {
			// Runtime failures are rethrown wrapped, with a short method tag.
			throw ExceptionWrapper.wrapException(exception, "q.c(" + ')');
		}
	}

	/**
	 * Passes the whole index range, 0 to keys.length - 1, to the range sort along with values; an
	 * empty keys array gives the range 0 to -1.
	 */
	public static void sortStringsByKey(String[] keys, int[] values, int dummy) {
		try {
			MapRenderer.sortRange(keys, values, 0, keys.length - 1, 732665463);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.d(" + ')');
		}
	}

	public static void sortLongsByKey(long[] keys, int[] values, int dummy) {
		try {
			Helpers.sortByKeys(keys, values, 0, keys.length - 1, -1518704943);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.c(" + ')');
		}
	}

	static final void runRefreshWidgetTreeOp(ScriptState state, byte dummy) {
		try {
			// Clears the widget tree's owned entries; the script state is not read.
			WidgetRenderer.widgetTree.clearOwned((short) -6368);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.uv(" + ')');
		}
	}

	static final void pushRandomValue(ScriptState state, byte dummy) {
		try {
			// Pushes one int: the size counter is advanced first, and the slot just below the new
			// scaled size receives the current getValue reading.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = FlagSettings.extra.getValue((byte) -36);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.wc(" + ')');
		}
	}

	static final void pushCameraValue(ScriptState state, int dummy) {
		try {
			// Pushes the current frame's value in the same way.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.frame.value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.zo(" + ')');
		}
	}

	static final void markRegionTiles(int plane, int layer, int tileX, int tileY, int objectId, int objectShape,
			int objectRotation, int flags, int extra, int dummy) {
		try {
			// Only tiles from 1 to size - 2 on each axis pass, which leaves a one-tile border
			// untouched; with a size of 104, x must lie in 1..102.
			if (tileX >= 1 && tileY >= 1 && tileX <= client.worldView.getSizeX(1380716581) - 2
					&& tileY <= client.worldView.getSizeY(530304519) - 2) {
				Object adjustedPlane = plane;

				// Below plane 3, a flagged tile raises the plane given to the object placement by
				// one; the item placement still uses the original plane.
				if (plane < 3 && client.worldView.getTileFlags(-1150383531).checkTile(tileX, tileY, (short) 827)) {
					adjustedPlane = plane + 1;
				}

				// Without a scene nothing is placed (as in TileObject.placeObject).
				if (client.worldView.getScene(-1892289862) == null) {
					return;
				}

				client.worldView.getSceneLink(-1073927533).placeItem(Category.chatLoader, plane, layer, tileX,
						tileY, (byte) 0);
				// A negative objectId places only the item.
				if (objectId >= 0) {
					// The option is forced to 1 while the object is added, then restored
					int previousValue = ObjectDefinition.options.lootState.getValue(249312);

					ObjectDefinition.options.setOption(ObjectDefinition.options.lootState, 1, (byte) -34);
					client.worldView.getSceneLink(-759322369).placeItemAlt(Category.chatLoader, (int) adjustedPlane,
							plane, tileX, tileY, objectId, objectShape, objectRotation, flags, extra, (short) 3918);
					ObjectDefinition.options.setOption(ObjectDefinition.options.lootState, previousValue,
							(byte) -14);
				}

				// Tile flags are recomputed even when no object was placed.
				WidgetType.computeTileFlags(GameEngine.pool.plane, (byte) 117);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.n(" + ')');
		}
	}

	static SpriteBatch obtainBatch(int dummy) {
		try {
			// A pool count of zero allocates a new batch; otherwise the count is adjusted first
			// and the batch at the new count is returned.
			if (SpriteBatch.poolSize * -804944915 == 0) {
				return new SpriteBatch();
			} else {
				SpriteBatch batch = SpriteBatch.pool[(SpriteBatch.poolSize -= -381726235) * -804944915];

				return batch;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.m(" + ')');
		}
	}

	// Resolves the requested fields and methods; failures are recorded as negative codes
	public static void loadReflectionTable(ByteReader reader, int ignored, int dummy) {
		try {
			ReflectionCache cache = new ReflectionCache();

			// The entry count is one unsigned byte, so at most 255 entries, followed by a signed
			// int stored in cursor.
			cache.count = reader.readUnsignedByte((byte) -1) * -644225417;
			cache.cursor = reader.readIntSigned((byte) 0) * 893570153;
			// Every per-entry array gets the same length and is indexed by entry position.
			cache.indices = new int[-1681140921 * cache.count];
			cache.sizes = new int[-1681140921 * cache.count];
			cache.fields = new Field[cache.count * -1681140921];
			cache.offsets = new int[-1681140921 * cache.count];
			cache.methods = new Method[cache.count * -1681140921];
			cache.tables = new byte[-1681140921 * cache.count][][];

			for (int index = 0; index < -1681140921 * cache.count; ++index) {
				try {
					// Kinds 0 to 2 name a field, and kind 1 also carries an int. Kinds 3 and 4
					// name a method with parameter and return type names, and kind 3 also carries
					// one length-prefixed byte array per parameter. Any other kind reads nothing
					// further and leaves the entry empty.
					int kind = reader.readUnsignedByte((byte) -63);
					int value;
					String className;
					String typeName;
					String memberName;

					if (kind != 0 && 1 != kind && 2 != kind) {
						if (kind == 3 || 4 == kind) {
							className = reader.readString(-26601221);
							String methodName = reader.readString(-26601221);
							int paramCount = reader.readUnsignedByte((byte) -115);
							String[] paramTypeNames = new String[paramCount];

							for (value = 0; value < paramCount; ++value) {
								paramTypeNames[value] = reader.readString(-26601221);
							}

							typeName = reader.readString(-26601221);
							byte[][] argumentData = new byte[paramCount][];

							if (3 == kind) {
								for (value = 0; value < paramCount; ++value) {
									int length = reader.readIntSigned((byte) 0);

									argumentData[value] = new byte[length];
									reader.readBytesInto(argumentData[value], 0, length, 1840111638);
								}
							}

							// The kind is recorded before any class lookup, so it stays even if
							// resolution below fails.
							cache.indices[index] = kind;
							Class[] paramTypes = new Class[paramCount];

							for (int param = 0; param < paramCount; ++param) {
								paramTypes[param] = EntityDefinition.classForDescriptor(paramTypeNames[param], (byte) -60);
							}

							Class returnType = EntityDefinition.classForDescriptor(typeName, (byte) -57);

							// A class with no class loader, meaning the bootstrap loader, is
							// refused with SecurityException and recorded as -2.
							if (EntityDefinition.classForDescriptor(className, (byte) 4).getClassLoader() == null) {
								throw new SecurityException();
							}

							Method[] declaredMethods = EntityDefinition.classForDescriptor(className, (byte) 103)
									.getDeclaredMethods();

							// A method matches only on name, the exact parameter classes in order,
							// and the return type. If several match, the last in declared order
							// wins; with no match the slot stays null.
							for (int methodIndex = 0; methodIndex < declaredMethods.length; ++methodIndex) {
								Method method = declaredMethods[methodIndex];

								if (method.getName().equals(methodName)) {
									Class[] parameterTypes = method.getParameterTypes();

									if (paramTypes.length == parameterTypes.length) {
										boolean matches = true;

										for (int param = 0; param < paramTypes.length; ++param) {
											if (parameterTypes[param] != paramTypes[param]) {
												matches = false;
												break;
											}
										}

										if (matches && returnType == method.getReturnType()) {
											cache.methods[index] = method;
										}
									}
								}
							}

							// The argument data is stored for kind 4 too, where its arrays stay
							// null.
							cache.tables[index] = argumentData;
						}
					} else {
						className = reader.readString(-26601221);
						String fieldName = reader.readString(-26601221);

						value = 0;
						if (kind == 1) {
							value = reader.readIntSigned((byte) 0);
						}

						// The kind and the int value are stored before resolution, so they survive
						// a failed lookup.
						cache.indices[index] = kind;
						cache.offsets[index] = value;
						if (EntityDefinition.classForDescriptor(className, (byte) -3).getClassLoader() == null) {
							throw new SecurityException();
						}

						typeName = className;
						memberName = fieldName;
						// A missing field name throws NoSuchFieldException, which falls to the
						// generic Exception case as -4.
						cache.fields[index] = EntityDefinition.classForDescriptor(typeName, (byte) 43)
								.getDeclaredField(memberName);
					}
				} catch (ClassNotFoundException exception) {
					// Failures are recorded per entry as negative codes: -1 missing class, -2
					// security refusal, -3 null pointer, -4 other exception, -5 other throwable.
					// Later entries are still read.
					cache.sizes[index] = -1;
				} catch (SecurityException exception) {
					cache.sizes[index] = -2;
				} catch (NullPointerException exception) {
					cache.sizes[index] = -3;
				} catch (Exception exception) {
					cache.sizes[index] = -4;
				} catch (Throwable exception) {
					cache.sizes[index] = -5;
				}
			}

			// The table is handed to the shared cache even when some entries failed.
			ReflectionTables.reflectionCache.store(cache, (byte) 3);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.k(" + ')');
		}
	}

	/**
	 * Does nothing without a player; otherwise calls quit, ignores any Throwable it raises, and
	 * always clears the reference afterwards.
	 */
	public static void quitPlayer(int dummy) {
		try {
			if (null == PlayerHolder.player) {
				return;
			}

			try {
				PlayerHolder.player.quit();
			} catch (Throwable exception) {
				;
			}

			PlayerHolder.player = null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.j(" + ')');
		}
	}

	public static int rotateTileIndex(int x, int y, int rotation, int dummy) {
		try {
			// Masking by 3 maps any rotation to 0..3, so -1 becomes 3. Results: 0 gives y, 1 gives
			// 7 - x, 2 gives 7 - y, 3 gives x. For x 2, y 5 and rotation 1, the result is 5.
			rotation &= 3;
			if (rotation == 0) {
				return y;
			} else if (1 == rotation) {
				return 7 - x;
			} else if (rotation == 2) {
				return 7 - y;
			} else {
				return x;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "q.f(" + ')');
		}
	}

	/**
	 * The screen place of a scene node for a script (ReadUtils.pushCameraAngles): the node's centre,
	 * height units above its ground, projected as the overhead texts are (ValueSetOp.sendWidgetState,
	 * through DrawMode.drawActorTile and SceneBuilder.projectToScreen), into client.cameraAngles: the
	 * view x and y (-1, -1 when not in view) and the point's depth in front of the camera (the clip w
	 * the projection worked out; -1 when not in view). The flag goes to drawActorTile's second flag,
	 * which the projection does not read.
	 */
	static void computeAngles(SceneNodeBase node, int height, boolean flag, int guard) {
		try {
			DrawMode.drawActorTile(node, height, false, flag, (byte) -3);
			// Reads client.cursorPos and SceneBuilder.clipPoint, which the call above fills, so
			// these lines must stay after it.
			float depth = client.cursorPos[0] < 0.0F ? -1.0F : SceneBuilder.clipPoint[3];
			// A new array is assigned on each call, so an earlier reference keeps its old values.
			client.cameraAngles = new float[] { client.cursorPos[0], client.cursorPos[1], depth };
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CameraUtil.computeAngles(" + ')');
		}
	}
}
