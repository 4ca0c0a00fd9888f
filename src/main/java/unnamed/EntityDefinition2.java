/*
 * Parses a definition record of opcode-tagged fields from one archive file, and also holds static
 * script, movement, input and packet helpers. The constructor sets start values for width and
 * height, reads the file's bytes, runs decodeRecord over them and rejects a record that has no
 * opcode-1 list. The script helpers move ScriptState.intStackSize and index intStack to pop or
 * push arguments, then pass the values to scene, camera, cache, menu or packet code.
 * moveTowardTarget steps an Actor2 along its queued path on each call and reports the result
 * through the shared ScriptCommand.tickCount and MovementState.moveFlags. Every method with a try
 * block rethrows runtime failures through ExceptionWrapper with a short tag.
 */
package unnamed;

import java.awt.Component;

public class EntityDefinition2 {
	/**
	 * Filled by opcode 6: a one-byte count, then one unsigned byte per entry; null until that
	 * opcode is read.
	 */
	public int[] modelIds;
	public static final int MODE_ALT = 1;
	public static final int MODE_NONE = 0;
	/**
	 * Filled by opcode 1 in the same count-then-bytes form; the constructor requires it to be
	 * non-null after decoding.
	 */
	public int[] headIds;
	/**
	 * Set by opcode 3 to the read byte multiplied by a constant, so it never holds the raw byte;
	 * the constructor gives it a negative start value first.
	 */
	public int width;
	public int height;
	/**
	 * Filled by opcode 5 in the same count-then-bytes form.
	 */
	public int[] animationIds;
	static final int FLAG_HIDDEN = 2;

	/**
	 * Reads opcode-tagged fields until opcode 0 is reached.
	 * 
	 * @param reader
	 *            The reader to read the EntityDefinition from
	 */
	void decodeRecord(ByteReader reader, int dummy) {
		try {
			while (true) {
				// Opcode 0 ends the record. Any opcode other than 1, 3, 4, 5 or 6 reads nothing
				// more, so the byte after it is taken as the next opcode.
				int opcode = reader.readUnsignedByte((byte) 91);
				if (opcode == 0) {
					return;
				}
				if (1 == opcode) {
					// A repeated opcode 1 replaces the earlier array. A count of 0 gives an empty
					// array, which still passes the constructor's null check.
					this.headIds = new int[reader.readUnsignedByte((byte) -81)];
					for (int idx = 0; idx < this.headIds.length; ++idx) {
						this.headIds[idx] = reader.readUnsignedByte((byte) -23);
						if (0 == this.headIds[idx] || this.headIds[idx] == 2) {
						}
					}
				} else if (opcode == 3) {
					this.width = 1498152747 * reader.readUnsignedByte((byte) 73);
				} else if (opcode == 4) {
					this.height = 1927716835 * reader.readUnsignedByte((byte) -58);
				} else if (opcode == 5) {
					this.animationIds = new int[reader.readUnsignedByte((byte) 32)];
					for (int idx = 0; idx < this.animationIds.length; ++idx) {
						this.animationIds[idx] = reader.readUnsignedByte((byte) 51);
					}
				} else if (opcode == 6) {
					this.modelIds = new int[reader.readUnsignedByte((byte) 91)];
					for (int idx = 0; idx < this.modelIds.length; ++idx) {
						this.modelIds[idx] = reader.readUnsignedByte((byte) -34);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.m(" + ')');
		}
	}

	/**
	 * Reads opcode-tagged fields until opcode 0 is reached.
	 * 
	 * @param reader
	 *            The reader to read the EntityDefinition from
	 */
	void decodeSection(ByteReader reader) {
		// Reads the same format as decodeRecord with the same effect on the fields, but without
		// the exception wrapping.
		while (true) {
			int opcode = reader.readUnsignedByte((byte) 13);
			if (opcode == 0) {
				return;
			}
			if (1 == opcode) {
				this.headIds = new int[reader.readUnsignedByte((byte) 80)];
				for (int idx = 0; idx < this.headIds.length; ++idx) {
					this.headIds[idx] = reader.readUnsignedByte((byte) 56);
					if (0 == this.headIds[idx] || this.headIds[idx] == 2) {
					}
				}
			} else if (opcode == 3) {
				this.width = 1498152747 * reader.readUnsignedByte((byte) -85);
			} else if (opcode == 4) {
				this.height = 1927716835 * reader.readUnsignedByte((byte) 11);
			} else if (opcode == 5) {
				this.animationIds = new int[reader.readUnsignedByte((byte) -66)];
				for (int idx = 0; idx < this.animationIds.length; ++idx) {
					this.animationIds[idx] = reader.readUnsignedByte((byte) 7);
				}
			} else if (opcode == 6) {
				this.modelIds = new int[reader.readUnsignedByte((byte) -4)];
				for (int idx = 0; idx < this.modelIds.length; ++idx) {
					this.modelIds[idx] = reader.readUnsignedByte((byte) 40);
				}
			}
		}
	}

	/**
	 * Same parse as decodeSection; fields not named by an opcode keep their earlier values.
	 */
	void decodeBlock(ByteReader reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) 45);

			if (opcode == 0) {
				return;
			}

			if (1 == opcode) {
				this.headIds = new int[reader.readUnsignedByte((byte) 51)];
				for (int idx = 0; idx < this.headIds.length; ++idx) {
					this.headIds[idx] = reader.readUnsignedByte((byte) -36);
					if (0 == this.headIds[idx]
							|| this.headIds[idx] == 2) {
					}
				}
			} else if (opcode == 3) {
				this.width = 1498152747 * reader.readUnsignedByte((byte) 44);
			} else if (opcode == 4) {
				this.height = 1927716835 * reader.readUnsignedByte((byte) 20);
			} else if (opcode == 5) {
				this.animationIds = new int[reader.readUnsignedByte((byte) -10)];
				for (int idx = 0; idx < this.animationIds.length; ++idx) {
					this.animationIds[idx] = reader.readUnsignedByte((byte) -13);
				}
			} else if (opcode == 6) {
				this.modelIds = new int[reader.readUnsignedByte((byte) 70)];
				for (int idx = 0; idx < this.modelIds.length; ++idx) {
					this.modelIds[idx] = reader.readUnsignedByte((byte) 68);
				}
			}
		}
	}

	/**
	 * Same parse again; it leaves the loop with break rather than return, which has the same
	 * effect because nothing follows the loop.
	 */
	void decodeBody(ByteReader reader) {
        while (true) {
            int opcode = reader.readUnsignedByte((byte) 27);

            if (opcode == 0) {
                break;
            }

            if (1 == opcode) {
                headIds = new int[reader.readUnsignedByte((byte) -16)];
                for (int idx = 0; idx < headIds.length; ++idx) {
                    headIds[idx] = reader.readUnsignedByte((byte) 66);
                    if (0 == headIds[idx] || headIds[idx] == 2) {
                    }
                }
            } else if (opcode == 3) {
                width = reader.readUnsignedByte((byte) -7) * 1498152747;
            } else if (opcode == 4) {
                height = reader.readUnsignedByte((byte) 47) * 1927716835;
            } else if (opcode == 5) {
            	animationIds = new int[reader.readUnsignedByte((byte) -57)];
                for (int idx = 0; idx < animationIds.length; ++idx) {
                    animationIds[idx] = reader.readUnsignedByte((byte) 89);
                }
            } else if (opcode == 6) {
            	modelIds = new int[reader.readUnsignedByte((byte) -102)];
                for (int idx = 0; idx < modelIds.length; ++idx) {
                    modelIds[idx] = reader.readUnsignedByte((byte) -117);
                }
            }
        }
	}

	public EntityDefinition2(Archive archive) {
		try {
			// Start values that stay in place when the record has no opcode 3 or 4.
			this.width = -1498152747;
			this.height = -1927716835;
			// The file id comes from the type code of EntityUpdateMode.MODE_6.
			byte[] data = archive.getFileBytesSingle(
					EntityUpdateMode.MODE_6.typeCode * 229144657, 2052548338);
			ByteReader reader = new ByteReader(data);
			this.decodeRecord(reader, 1324053717);
			// A record without an opcode-1 list fails here, so every constructed instance has
			// non-null headIds.
			if (this.headIds == null) {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.<init>(" + ')');
		}
	}

	/**
	 * Pops seven script arguments and initialises the current scene camera
	 * for the given actor.
	 * 
	 * @param script
	 *            The script containing this opcode
	 * @param id
	 *            The actor to render
	 * @param dummy
	 *            Unused
	 */
	static final void renderActorModel(ScriptState script, Actor2 id, byte dummy) {
		try {
			// Lowers the stack top so that the seven values at offsets 0 to 6 above the new top
			// are popped; param0 is the one pushed first.
			script.intStackSize -= 1338020571;
			int param0 = script.intStack[-1503809211 * script.intStackSize];
			int param1 = script.intStack[1 + script.intStackSize * -1503809211];
			int param2 = script.intStack[2 + -1503809211 * script.intStackSize];
			int param3 = script.intStack[3 + script.intStackSize * -1503809211];
			int param4 = script.intStack[-1503809211 * script.intStackSize + 4];
			boolean param5 = script.intStack[5 + -1503809211 * script.intStackSize] == 1;
			int param6 = script.intStack[6 + script.intStackSize * -1503809211];
			// Only a current cache entry of mode CacheMode.first is accepted; any other mode
			// throws, and the catch below wraps the error.
			if (ScriptOps.sharedCache.getType(-2038408688) != CacheMode.first) {
				throw new RuntimeException();
			}

			SceneCamera camera = (SceneCamera) ScriptOps.sharedCache
					.getCurrent((byte) 0);
			Quaternion rotation = new Quaternion();
			Quaternion pitchRotation = new Quaternion();
			// angles are given in units of 1/16384 of a full turn
			rotation.setAxisAngle(0.0F, 1.0F, 0.0F, (float) (2.0D
					* (Math.PI * param4) / 16384.0D));
			// The pitch axis is world X turned by the yaw, so param3 tilts about the yawed axis
			// rather than the fixed one.
			Coordinate axis = new Coordinate(1.0F, 0.0F, 0.0F);
			axis.transform(rotation);
			axis.normalize();
			pitchRotation.setAxisAngle(axis, (float) (2.0D * (Math.PI * param3)
					/ 16384.0D));
			// Yaw and pitch are combined into the single rotation that is passed to the camera.
			rotation.multiply(pitchRotation);
			Coordinate2 location = client.sceneManager.getCoordinate2(
					1877690028);
			// The scaled tile value is shifted left by 9, so a value of 3 becomes 1536.
			int baseX = (location.tileX * -474761043 << 9);
			int baseY = (location.tileY * -1616002341 << 9);
			// With a null actor the camera is left unchanged, yet a redraw is still requested
			// below.
			if (null != id) {
				camera.init(id,
						new Coordinate(param0, param1, param2), rotation,
						param5, param6,
						client.sceneManager
								.getCameraState(
										-815745633).tileHeights,
						client.sceneManager
								.getSceneParam(
										856785316),
						baseX, baseY, -1544869393);
			}

			client.needsRedraw = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.akh(" + ')');
		}
	}

	/**
	 * Pops a packed id and passes the matching entries to the menu handler.
	 * 
	 * @param script
	 *            The script to use
	 * @param dummy
	 *            Unused
	 */
	static final void invokeNpcOp(ScriptState script, byte dummy) {
		try {
			// Pops one packed value. Its upper 16 bits pick the group (0x00030005 >> 16 = 3),
			// while the whole value is used to look up the entry.
			int opcode = script.intStack[(script.intStackSize -= 1418279309)
					* -1503809211];
			MenuHandler3.handleMenu(ParamUtil.lookupEntry(opcode,
					-609516196), ParamTypes.groups[opcode >> 16],
					script, -1451758926);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.mv(" + ')');
		}
	}

	/**
	 * Moves the actor one step along its queued path.
	 * 
	 * @param actor
	 *            The actor to move
	 * @param ignoreMovement
	 *            When set, no teleporting and no speed-up for long paths
	 * @param dummy
	 *            Unused
	 */
	static final void moveTowardTarget(Actor2 actor, boolean ignoreMovement,
			int dummy) {
		try {
			// def is read only when its hoverRange is not -1, where it drives acceleration.
			ObjectDefinition4 def = actor.getMoveDefinition((short) 719);

			// An empty path clears any stall count and reports a stationary tick with no direction
			// bits.
			if (0 == actor.pathLength * -202966885) {
				actor.stallTicks = 0;
				ScriptCommand.tickCount = MovementType.STATIONARY.id * 1594439567;
				MovementState.moveFlags = 0;
				return;
			}

			// Checked only when the actor's configs hold an entry and are not busy. The entry's
			// colourB applies while steps are pending and its resizeX applies otherwise; a zero in
			// the relevant field stalls the actor for this call.
			if (actor.configs.hasEntry(1382599194)
					&& !actor.configs.isBusy(-1902313959)) {
				ConfigDefinition3 config = actor.configs
						.getEntry(-1490286774);
				// Stall exits leave the actor in place and raise stallTicks. Later, while
				// stallTicks is positive and more than one step remains, the speed is forced to
				// 32 to catch up.
				if (-624399005 * actor.pendingSteps > 0
						&& 0 == -895261993 * config.colourB) {
					actor.stallTicks += 269309845;
					ScriptCommand.tickCount = MovementType.STATIONARY.id * 1594439567;
					MovementState.moveFlags = 0;
					return;
				}

				if (-624399005 * actor.pendingSteps <= 0
						&& 0 == 849800015 * config.resizeX) {
					actor.stallTicks += 269309845;
					ScriptCommand.tickCount = MovementType.STATIONARY.id * 1594439567;
					MovementState.moveFlags = 0;
					return;
				}
			}

			// Each target with an effect and a matching renderer, whose solid box names a config
			// (scaleX not -1), is checked by the same two stall rules. The first one that blocks
			// ends the call.
			for (int i = 0; i < actor.targets.length; ++i) {
				if (-1 != 585349485 * actor.targets[i].effectId
						&& actor.targets[i].renderer
								.matches(-1504534567)) {
					SceneObjectDefinition box = client.configCache
							.getDefinition(actor.targets[i].effectId
									* 585349485, -1729224633);
					if (box.isSolid && box.scaleX * -1638392729 != -1) {
						ConfigDefinition3 config = ScriptOpcodes5.cacheHolder
								.getRecord(box.scaleX * -1638392729,
										(byte) 16);
						if (actor.pendingSteps * -624399005 > 0
								&& 0 == -895261993 * config.colourB) {
							actor.stallTicks += 269309845;
							ScriptCommand.tickCount = 1594439567
									* MovementType.STATIONARY.id;
							MovementState.moveFlags = 0;
							return;
						}

						if (actor.pendingSteps * -624399005 <= 0
								&& 849800015 * config.resizeX == 0) {
							actor.stallTicks += 269309845;
							ScriptCommand.tickCount = MovementType.STATIONARY.id * 1594439567;
							MovementState.moveFlags = 0;
							return;
						}
					}
				}
			}

			// Works on a copy of the location; the actor moves only when relocate or
			// setPositionCoords is called with it.
			Coordinate position = Coordinate
					.copy(actor.getLocation().state);
			int currentX = (int) position.x;
			int currentY = (int) position.z;
			// The next step is the last entry of the path arrays. Each tile is 512 units and the
			// tile offset adds 256-unit halves, so tile 10 with offset 1 gives 5120 + 256 = 5376.
			int nextX = actor.targetX[-202966885 * actor.pathLength - 1] * 512
					+ 256 * actor.getTileOffset((byte) -35);
			int nextY = actor.targetY[-202966885 * actor.pathLength - 1] * 512
					+ 256 * actor.getTileOffset((byte) 62);

			// Picks one of eight facings, 2048 apart, from the signs of the x and z differences;
			// for example, x and z both rising gives 10240. When the actor is already on the step,
			// the facing is unchanged.
			if (currentX < nextX) {
				if (currentY < nextY) {
					actor.setFacing(10240, -66811319);
				} else if (currentY > nextY) {
					actor.setFacing(14336, -66811319);
				} else {
					actor.setFacing(12288, -66811319);
				}
			} else if (currentX > nextX) {
				if (currentY < nextY) {
					actor.setFacing(6144, -66811319);
				} else if (currentY > nextY) {
					actor.setFacing(2048, -66811319);
				} else {
					actor.setFacing(4096, -66811319);
				}
			} else if (currentY < nextY) {
				actor.setFacing(8192, -66811319);
			} else if (currentY > nextY) {
				actor.setFacing(0, -66811319);
			}

			byte moveDir = actor.moveDirs[actor.pathLength * -202966885 - 1];
			// too far from the next step: jump there directly
			if (!ignoreMovement
					&& (nextX - currentX > 1024 || nextX - currentX < -1024
							|| nextY - currentY > 1024 || nextY
							- currentY < -1024)) {
				// Beyond 1024 units (two tiles) on either axis, the actor jumps to the step,
				// consumes it and one pending step, and reports a stationary tick.
				actor.relocate(nextX, position.y, nextY);
				actor.moveTo(389642601 * actor.facingRaw, false, (byte) 75);
				actor.pathLength -= 650390931;
				if (-624399005 * actor.pendingSteps > 0) {
					actor.pendingSteps -= 1816427595;
				}

				ScriptCommand.tickCount = 1594439567 * MovementType.STATIONARY.id;
				MovementState.moveFlags = 0;
				position.release();
				return;
			}

			// Base step of 16 units per call, changed below by queue length, stalls and movement
			// type.
			int moveSpeed = 16;
			boolean interactive = true;
			// Actors that are not Npc instances are always treated as interactive.
			if (actor instanceof Npc) {
				interactive = ((Npc) actor).definition.interactive;
			}

			if (interactive) {
				// Slows to 8 while the facing differs from the current path angle, no target is
				// set and the turn speed is non-zero. The queue-length rules below override this.
				if (0 != actor.facingRaw * 389642601
						- actor.pathBuffer.angle * -1613273029
						&& actor.targetIndex * -1773398309 == -1
						&& 0 != actor.turnSpeed * 1716549615) {
					moveSpeed = 8;
				}

				// Interactive actors use 24 with three or more steps queued and 32 with four or
				// more.
				if (!ignoreMovement && actor.pathLength * -202966885 > 2) {
					moveSpeed = 24;
				}

				if (!ignoreMovement && -202966885 * actor.pathLength > 3) {
					moveSpeed = 32;
				}
			} else {
				// Non-interactive actors speed up one step sooner: 24 with two or more steps
				// queued, 32 with three or more.
				if (!ignoreMovement && actor.pathLength * -202966885 > 1) {
					moveSpeed = 24;
				}

				if (!ignoreMovement && actor.pathLength * -202966885 > 2) {
					moveSpeed = 32;
				}
			}

			// A stall tick is spent to catch up at 32 only when more than one step remains.
			if (actor.stallTicks * -312788035 > 0 && -202966885 * actor.pathLength > 1) {
				moveSpeed = 32;
				actor.stallTicks -= 269309845;
			}

			// Run doubles and crawl halves the chosen step; for example, 32 becomes 64 and 16
			// becomes 8.
			if (MovementType.RUN.id == moveDir) {
				moveSpeed <<= 1;
			} else if (moveDir == MovementType.CRAWL.id) {
				moveSpeed >>= 1;
			}

			// accelerate or brake toward the target speed
			if (-1 != def.hoverRange * 621936321) {
				// The actor's stored speed is kept 512 times finer than a step, so a step of 16
				// gives max 8192.
				int max = moveSpeed << 9;
				// On the final step the squared speed is compared with the remaining distance,
				// scaled by 512 to match. The actor halves its speed when far too fast, otherwise
				// eases down, or else speeds up to max.
				if (1 == -202966885 * actor.pathLength) {
					int speedSquared = actor.moveSpeed * -1054842585
							* (actor.moveSpeed * -1054842585);
					int deltaX = (int) position.x > nextX ? (int) position.x
							- nextX : nextX - (int) position.x;
					deltaX <<= 9;
					int deltaY = (int) position.z > nextY ? (int) position.z
							- nextY : nextY - (int) position.z;
					deltaY <<= 9;
					int maxDelta = deltaX > deltaY ? deltaX : deltaY;
					if (speedSquared > 1243872642 * def.hoverRange * maxDelta) {
						actor.moveSpeed = -877724009 * (actor.moveSpeed
								* -1054842585 / 2);
					} else if (speedSquared / 2 > maxDelta) {
						actor.moveSpeed -= -359743017 * def.hoverRange;
						if (-1054842585 * actor.moveSpeed < 0) {
							actor.moveSpeed = 0;
						}
					} else if (-1054842585 * actor.moveSpeed < max) {
						actor.moveSpeed += def.hoverRange * -359743017;
						if (-1054842585 * actor.moveSpeed > max) {
							actor.moveSpeed = -877724009 * max;
						}
					}
				} else if (actor.moveSpeed * -1054842585 < max) {
					actor.moveSpeed += -359743017 * def.hoverRange;
					if (actor.moveSpeed * -1054842585 > max) {
						actor.moveSpeed = max * -877724009;
					}
				} else if (-1054842585 * actor.moveSpeed > 0) {
					actor.moveSpeed -= def.hoverRange * -359743017;
					if (-1054842585 * actor.moveSpeed < 0) {
						actor.moveSpeed = 0;
					}
				}

				// The per-call step is the stored speed divided by 512, with a floor of 1 so a
				// moving actor keeps advancing.
				moveSpeed = actor.moveSpeed * -1054842585 >> 9;
				if (moveSpeed < 1) {
					moveSpeed = 1;
				}
			}

			// moveFlags gathers one bit per direction moved this call: 4 for +x, 8 for -x, 1 for
			// +z and 2 for -z, so a diagonal move sets two bits.
			MovementState.moveFlags = 0;
			if (nextX == currentX && nextY == currentY) {
				ScriptCommand.tickCount = 1594439567 * MovementType.STATIONARY.id;
			} else {
				if (currentX < nextX) {
					position.x += (float) moveSpeed;
					MovementState.moveFlags = -1103331361 * (2094267423
							* MovementState.moveFlags | 4);
					// Clamped so a step never overshoots; for example, x at 5370 heading for 5376
					// at speed 16 stops at 5376.
					if (position.x > nextX) {
						position.x = nextX;
					}
				} else if (currentX > nextX) {
					position.x -= (float) moveSpeed;
					MovementState.moveFlags = -1103331361 * (MovementState.moveFlags * 2094267423 | 8);
					if (position.x < nextX) {
						position.x = nextX;
					}
				}

				if (currentY < nextY) {
					position.z += (float) moveSpeed;
					MovementState.moveFlags = (2094267423
							* MovementState.moveFlags | 1)
							* -1103331361;
					if (position.z > nextY) {
						position.z = nextY;
					}
				} else if (currentY > nextY) {
					position.z -= (float) moveSpeed;
					MovementState.moveFlags = -1103331361 * (MovementState.moveFlags * 2094267423 | 2);
					if (position.z < nextY) {
						position.z = nextY;
					}
				}

				actor.setPositionCoords(position);
				// Reports RUN for any step of 32 or more, otherwise the path's own movement type.
				if (moveSpeed >= 32) {
					ScriptCommand.tickCount = 1594439567
							* MovementType.RUN.id;
				} else {
					ScriptCommand.tickCount = moveDir * 1594439567;
				}
			}

			// Reaching the step pops it from the path and from pendingSteps. This includes an
			// actor that was already standing on it at entry.
			if ((int) position.x == nextX && (int) position.z == nextY) {
				actor.pathLength -= 650390931;
				if (actor.pendingSteps * -624399005 > 0) {
					actor.pendingSteps -= 1816427595;
				}
			}

			// Every exit after Coordinate.copy must recycle position. The teleport branch does the same
			// before it returns.
			position.release();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.hz(" + ')');
		}
	}

	/**
	 * Replaces the value on top of the stack with the value of the
	 * descriptor it identifies.
	 * 
	 * @param script
	 *            The script to use
	 * @param dummy
	 *            Unused
	 */
	static void pushDefinitionWidth(ScriptState script, byte dummy) {
		try {
			// Reads and overwrites the same top slot, so the stack size is unchanged.
			script.intStack[-1503809211 * script.intStackSize - 1] = WidgetRegistry.descriptorTable
					.getDescriptorFor(
							script.intStack[-1503809211 * script.intStackSize - 1],
							611529656).width * -447896341;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.c(" + ')');
		}
	}

	/*
	 * Takes an ID, pushes a mapped value, or the value that was popped if no
	 * map.
	 * 
	 * @param script The script to use
	 * 
	 * @param dummy Unused
	 */
	static final void pushMappedValue(ScriptState script, byte dummy) {
		try {
			// Pops the id and later pushes one value back, so the stack size on exit equals the
			// size on entry.
			int id = script.intStack[(script.intStackSize -= 1418279309)
					* -1503809211];
			TextDefinition def = TileGrid.sharedSprite
					.getDefinition(id, -999395802);
			// The icon id replaces the id only when there is no template (-1) and the icon id is
			// not negative. For example, id 12 with icon 40 pushes 40, and with icon -1 pushes 12.
			if (48487133 * def.minimapIconTemplate == -1
					&& def.minimapIconId * 922049131 >= 0) {
				script.intStack[(script.intStackSize += 1418279309)
						* -1503809211 - 1] = def.minimapIconId * 922049131;
			} else {
				script.intStack[(script.intStackSize += 1418279309)
						* -1503809211 - 1] = id;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.acv(" + ')');
		}
	}

	/**
	 * Pops a packed id and passes the matching entries on.
	 * 
	 * @param script
	 *            The script to use
	 * @param dummy
	 *            Unused
	 */
	static final void invokeObjectOp(ScriptState script, int dummy) {
		try {
			// Same packed-id split as invokeNpcOp, but the entry and group go to
			// ScriptOpcodes2.setStringField.
			int opcode = script.intStack[(script.intStackSize -= 1418279309)
					* -1503809211];
			ScriptOpcodes2.setStringField(ParamUtil.lookupEntry(
					opcode, 1305338866), ParamTypes.groups[opcode >> 16],
					script, -16777216);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.jl(" + ')');
		}
	}

	/**
	 * Creates the mouse input handler for a component.
	 * 
	 * @param component
	 *            The component to listen on
	 * @param flag
	 *            Passed on to the handler
	 * @param dummy
	 *            Unused
	 * @return The InputState interface for the mouse input
	 */
	public static InputState createRenderer(Component component, boolean flag, int dummy) {
		try {
			// Each call creates a new handler, which the caller then holds.
			return new MouseInputHandler(component, flag);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.m(" + ')');
		}
	}

	/**
	 * Builds and queues a packet from the script's request entry (ScriptState.request): its id, then
	 * its values as the entry encodes them.
	 * 
	 * @param script
	 *            The script whose request is written
	 * @param dummy
	 *            Unused
	 */
	static final void sendPacket(ScriptState script, int dummy) {
		try {
			// The packet is built for the settings' listener and is queued on the same settings
			// object.
			PacketWriter settings = SceneRegion
					.getClientSettings(-1553762057);
			SpriteBatch buffer = Mode2.createScriptBuffer(
					PacketType.ENTITY_DEFINITION, settings.listener,
					(byte) -58);
			buffer.buffer.putByte(0, (byte) -19);
			// start marks the buffer position at this point, so the later difference counts every
			// byte written after it.
			int start = 1474630517 * buffer.buffer.position;
			buffer.buffer.putByte(1, (byte) -99);
			// The request id goes first, and the entry's widget then appends its own values,
			// chosen by request.indices.
			buffer.buffer.putShortLE(
					1128221371 * script.request.id, -776859830);
			script.request.widget.encode(buffer.buffer,
					script.request.indices, -1427595089);
			// write the payload length after the fact
			buffer.buffer.putByteRelative(
					buffer.buffer.position * 1474630517 - start,
					2127364811);
			// Queued only after the length byte has been filled in, so the written packet is
			// complete.
			settings.enqueue(buffer, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"tr.aeg(" + ')');
		}
	}
}
