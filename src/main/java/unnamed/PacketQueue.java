/*
 * Builds outgoing client messages and applies queued client-script commands. The send methods wrap
 * a value in a packet object and pass it to UiController.addToQueue, while the enqueue methods add
 * Listener items to the shared pendingQueue, keeping it short by dropping the oldest entries. The
 * drain methods empty that queue, but only while the scaled game state equals 19 or 15 and a
 * connection exists. sendClientState builds the input, camera, focus and one-time client-info
 * packets for the connection. runScriptCommands writes script commands into entity and map state.
 * The methods with a try block rethrow any RuntimeException through ExceptionWrapper, tagged with
 * a method label.
 */
package unnamed;

import java.util.LinkedList;

public class PacketQueue {
	/**
	 * FIFO of Listener items shared by the enqueue and drain methods. It is a raw list, so the
	 * drains cast each polled element back to Listener.
	 */
	static LinkedList pendingQueue = new LinkedList();

	public static void sendValue(int intValue) {
		// Each send method passes UiController.addToQueue its own fixed constant alongside the
		// packet.
		UiController.addToQueue(new IntPacket(intValue), -536167519);
	}

	static void enqueueRequest(Listener listener) {
		// Removes from the head, the oldest entry, until at most 10 remain, so the queue holds at
		// most 11 after the add. For example, with 12 queued, two are dropped and the new item
		// makes 11.
		while (pendingQueue.size() > 10) {
			pendingQueue.remove();
		}

		pendingQueue.add(listener);
	}

	public static void sendPacket(Listener streamValue) {
		UiController.addToQueue(streamValue, 1484222052);
	}

	public static void sendCounter(int i) {
		UiController.addToQueue(new IntPacket(i), 108885486);
	}

	/**
	 * Builds the same PlayerUpdatePacket as sendPlayerSnapshot and differs only in the constant
	 * passed to addToQueue.
	 */
	public static void sendPlayerState(ActionType2 chatType) {
		UiController.addToQueue(new PlayerUpdatePacket(chatType), -874787869);
	}

	public static void reportError(ToggleState4 errorType, String errorMessage, int lineNumber, Throwable throwable) {
		UiController.addToQueue(new ErrorReportPacket(errorType, errorMessage, lineNumber, throwable), 1804275918);
	}

	public static void sendPlayerSnapshot(ActionType2 chatType) {
		UiController.addToQueue(new PlayerUpdatePacket(chatType), -947392567);
	}

	public static void sendPositionUpdate(int xCoord, int yCoord, int entityId) {
		// Alongside the caller's coordinates and id, takes the world id, three values from
		// CacheUpdater.menuHandler and the current ConfigTable id at the moment of the call.
		UiController.addToQueue(new PositionPacket(xCoord, yCoord, entityId, client.worldId * -1711577041, CacheUpdater.menuHandler.failures * 1281744537, CacheUpdater.menuHandler.state * 1493712971, CacheUpdater.menuHandler.getMode((byte) 4), CacheUpdater.menuHandler.getFlags(-1327949047), ConfigTable.current.getId(1784235019)), -1569268336);
	}

	public static void drainMessages() {
		// When the state or connection check fails, the queue is left untouched, so items wait for
		// a later call in a permitted state.
		if ((19 != 462140083 * client.gameState && 15 != client.gameState * 462140083) || null == client.connection) {
			return;
		}

		while (true) {
			// poll returns null on an empty queue, which ends the loop. Items are dispatched in
			// the order they were added.
			Listener listener = (Listener) pendingQueue.poll();

			if (null == listener) {
				break;
			}

			listener.dispatch(299677851);
		}
	}

	/**
	 * Trims and appends exactly as enqueueRequest does.
	 */
	static void enqueueResponse(Listener listener) {
		while (pendingQueue.size() > 10) {
			pendingQueue.remove();
		}

		pendingQueue.add(listener);
	}

	static void enqueueUpdate(Listener listener) {
		while (pendingQueue.size() > 10) {
			pendingQueue.remove();
		}

		pendingQueue.add(listener);
	}

	public static void sendMarker(int i) {
		UiController.addToQueue(new IntPacket(i), 710068857);
	}

	/**
	 * Every call throws Error. Error is not a RuntimeException, so the catch never runs and the
	 * Error reaches the caller unchanged.
	 */
	PacketQueue() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ru.<init>(" + ')');
		}
	}

	static void enqueueEvent(Listener listener) {
		while (pendingQueue.size() > 10) {
			pendingQueue.remove();
		}

		pendingQueue.add(listener);
	}

	public static void drainRequests() {
		if ((19 != 462140083 * client.gameState && 15 != client.gameState * 462140083) || null == client.connection) {
			return;
		}

		// Drains exactly as drainMessages does, under the same guard, and differs only in the
		// argument passed to dispatch.
		while (true) {
			Listener listener = (Listener) pendingQueue.poll();

			if (null == listener) {
				break;
			}

			listener.dispatch(277840243);
		}
	}

	public static void drainUpdates() {
		if ((19 != 462140083 * client.gameState && 15 != client.gameState * 462140083) || null == client.connection) {
			return;
		}

		while (true) {
			Listener listener = (Listener) pendingQueue.poll();

			if (null == listener) {
				break;
			}

			listener.dispatch(1751717046);
		}
	}

	public static void sendClientState(byte b) {
		try {
			TileRotation.processHoverQueue(-1219608499);
			SyncCounters.keyRecorder.flush((byte) -1);
			SyncCounters.mouseRecorder.flush((byte) -95);

			// The input-events packet starts with a short event count, then holds one byte from
			// readIntAt and a 24-bit time delta for each event.
			if (client.eventCount * 1450987735 > 0) {
				SpriteBatch outgoingpacket = Mode2.createScriptBuffer(PacketType.inputEvents, client.connection.cipher, (byte) -126);
				outgoingpacket.buffer.writeShort(1508983644 * client.eventCount, -540010890);

				for (int j = 0; j < client.eventCount * 1450987735; ++j) {
					Reader longnode = client.events[j];
					// Delta from the previous event's time. Because lastEventTime is updated
					// inside the loop, each delta is relative to the event just before it, not to
					// the start of the batch.
					long l = longnode.readLongD((byte) -28) - -4045511933343891323L * SyncCounters.lastEventTime;

					// the time delta is sent as a 24-bit value
					if (l > 16777215L) {
						// For example, a delta of 20,000,000 is sent as 16,777,215. Smaller deltas
						// pass unchanged.
						l = 16777215L;
					}

					SyncCounters.lastEventTime = longnode.readLongD((byte) -48) * 7476121893245614157L;
					outgoingpacket.buffer.writeByte(longnode.readIntAt(-837356942), (byte) -120);
					outgoingpacket.buffer.writeMedium((int) l, 506775604);
				}

				client.connection.enqueue(outgoingpacket, 514902777);
			}

			// Counts the camera throttle down on each call while it is above zero.
			if (SyncCounters.cameraSendDelay * -889985347 > 0) {
				SyncCounters.cameraSendDelay -= -1609907051;
			}

			int k;
			int l;

			// If the camera moved while the throttle is still running, cameraMoved stays true, so
			// the update is sent on the first call after the throttle expires rather than lost.
			if (client.cameraMoved && SyncCounters.cameraSendDelay * -889985347 <= 0) {
				SyncCounters.cameraSendDelay = -2133369948;
				client.cameraMoved = false;

				// In mode 6 the focused actor's rotation is sent. A non-actor focus sends 0,0.
				// Other modes send the camera's pitch and yaw (14-bit angles) shifted right by 3.
				if (1782512291 * WorldConfig.cameraMode == 6) {
					if (ScriptOps.sharedCache.getKind(-1052613655) == CacheMode.first) {
						SceneCamera actor = (SceneCamera) ScriptOps.sharedCache.getActor((byte) 0);

						k = PitchConverter.toPitch(actor.rotation, -620387311) >> 3;
						int i2 = 1024;
						// The yaw is mirrored into the range 0 to 2047. For example, a shifted yaw
						// of 1024 gives (3072 - 1024) % 2048 = 0, and a shifted yaw of 0 gives
						// 3072 % 2048 = 1024.
						l = (3 * i2 - (RecordDefinition.computeYawAngle(actor.rotation, -782199919) >> 3)) % (i2 * 2);
					} else {
						k = 0;
						l = 0;
					}
				} else {
					k = (int) client.cameraPitch >> 3;
					l = (int) client.cameraYaw >> 3;
				}

				SpriteBatch outgoingpacket2 = Mode2.createScriptBuffer(PacketType.cameraUpdate, client.connection.cipher, (byte) -126);
				outgoingpacket2.buffer.writeShort(k, 1648480166);
				// Pitch is written as a plain short and yaw with writeShortAdd, so the two values
				// are encoded differently.
				outgoingpacket2.buffer.writeShortAdd(l, -596666082);
				client.connection.enqueue(outgoingpacket2, 514902777);
			}

			// The new focus is recorded before sending, so a packet goes out only when focus
			// actually flips and not on every call.
			if (SyncCounters.lastFocus != DisplaySettings.hasFocus) {
				SyncCounters.lastFocus = DisplaySettings.hasFocus;
				SpriteBatch outgoingpacket1 = Mode2.createScriptBuffer(PacketType.focusChange, client.connection.cipher, (byte) -112);
				outgoingpacket1.buffer.writeByte(DisplaySettings.hasFocus ? 1 : 0, (byte) -59);
				client.connection.enqueue(outgoingpacket1, 514902777);
			}

			// Sent once. A zero byte is written first, k records the position just after it, and
			// putByteRelative then fills in the number of bytes appended since k.
			if (!client.clientInfoSent) {
				SpriteBatch outgoingpacket1 = Mode2.createScriptBuffer(PacketType.clientInfo, client.connection.cipher, (byte) -63);
				outgoingpacket1.buffer.writeByte(0, (byte) -117);
				k = outgoingpacket1.buffer.position * 1474630517;
				ByteReader clientprotbuffer = ObjectDefinition.options.encode((short) 27027);
				outgoingpacket1.buffer.putBytes(clientprotbuffer.data, 0, 1474630517 * clientprotbuffer.position, (byte) 40);
				outgoingpacket1.buffer.putByteRelative(1474630517 * outgoingpacket1.buffer.position - k, 2127364811);
				client.connection.enqueue(outgoingpacket1, 514902777);
				// Set only after the packet is enqueued. If encoding throws first, the flag stays
				// false and the packet is built again on the next call.
				client.clientInfoSent = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ru.n(" + ')');
		}
	}

	static int readVarIndex(BitBuffer buffer, byte b) {
		try {
			// A 2-bit selector chooses how many further bits to read: 0 reads none and returns 0,
			// 1 reads 5 (up to 31), 2 reads 8 (up to 255), and 3 reads 11 (up to 2047). For
			// example, selector bits 10 followed by 00010110 return 22.
			int i = buffer.readBits(2, 1686554540);
			int j;

			if (0 == i) {
				j = 0;
			} else if (1 == i) {
				j = buffer.readBits(5, 2132577301);
			} else if (2 == i) {
				j = buffer.readBits(8, 370007671);
			} else {
				j = buffer.readBits(11, 781007713);
			}

			return j;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ru.k(" + ')');
		}
	}

	public static String decodeText(byte[] bytes, int i) {
		try {
			// Converts the whole array from index 0. A null array throws a NullPointerException at
			// bytes.length, which the catch wraps.
			return Shared.newString(bytes, 0, bytes.length, -867187386);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ru.f(" + ')');
		}
	}

	static final void popSkillLookup(ScriptState scriptstate, int i) {
		try {
			// Pops one int as the lookup key. Both branches push exactly one result back, so the
			// stack depth is unchanged.
			int j = scriptstate.intStack[(scriptstate.intStackSize -= 1418279309) * -1503809211];

			if (!ObjectDefinition.options.weatherState.isEnabled()) {
				// When weatherState is disabled, 3 is pushed and the popped key is ignored.
				scriptstate.intStack[(scriptstate.intStackSize += 1418279309) * -1503809211 - 1] = 3;
			} else {
				scriptstate.intStack[(scriptstate.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.lookup(j, 2118854444);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ru.aun(" + ')');
		}
	}

	public static long dayToMillis(int day, byte b) {
		try {
			// Adds a fixed 11745 days to the day count and scales by the 86,400,000 milliseconds
			// in a day. For example, day 0 gives 1,014,768,000,000 and day 1 gives
			// 1,014,854,400,000.
			return 86400000L * (11745 + day);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ru.v(" + ')');
		}
	}

	static final void runScriptCommands(int i) {
		try {
			// The first call passes true and later calls pass false, until findExpiredSlot returns
			// -1. Each slot found is applied and then recorded.
			for (int i1 = Defaults.slotTable.resolver.findExpiredSlot(true, 1080978178); i1 != -1; i1 = Defaults.slotTable.resolver.findExpiredSlot(false, 1348655304)) {
				ToggleSetting.applyConfigValues(i1, -1333615777);
				// changedVarps is used as a 32-entry ring: the slot is (count - 1) & 31, so when
				// the counter reaches 33 the write goes to slot 0 and overwrites the oldest entry.
				client.changedVarps[(client.changedVarpCount -= 530764513) * 1071779551 - 1 & 31] = i1;
			}

			PooledEntry clientscriptcommandnode;

			// Polls commands until none remain. Opcodes not handled below are consumed without
			// effect.
			for (clientscriptcommandnode = NodeList.pollCommand(-1419207054); null != clientscriptcommandnode; clientscriptcommandnode = NodeList.pollCommand(-2072529899)) {
				int opcode = clientscriptcommandnode.getOpcode((byte) 53);
				long target = clientscriptcommandnode.getTarget(-376852316);

				// Most branches compare the new value with the entity's current one and call
				// markRegionLoaded only when it differs, so unchanged commands do not mark the
				// entity.
				if (1 == opcode) {
					DefinitionParser clientscriptselections = ClientGlobals.stateSync.registry.getDefinition((int) target, -1868390312);
					ClientGlobals.stateSync.putInt(clientscriptselections, -1909997359 * clientscriptcommandnode.intArg1, 261592967);
					// The int and string change logs below use the same 32-entry ring indexing as
					// changedVarps.
					client.intChanges[(client.intChangeCount += 152731727) * 67933871 - 1 & 31] = (int) target;
				} else if (opcode == 2) {
					DefinitionParser clientscriptselections1 = ClientGlobals.stateSync.registry.getDefinition((int) target, -1868390312);
					ClientGlobals.stateSync.putObject(clientscriptselections1, clientscriptcommandnode.stringArg, -1607748788);
					client.stringChanges[(client.stringChangeCount -= 1131984495) * -1415276687 - 1 & 31] = (int) target;
				} else if (3 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, 1170877204);

					if (!clientscriptcommandnode.stringArg.equals(entity.text)) {
						entity.text = clientscriptcommandnode.stringArg;
						ItemWarning.markRegionLoaded(entity, (byte) 23);
					}
				} else if (opcode == 23) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -208431534);
					boolean value = -1909997359 * clientscriptcommandnode.intArg1 == 1;

					if (entity.hidden != value) {
						entity.hidden = 1 == -1909997359 * clientscriptcommandnode.intArg1;
						ItemWarning.markRegionLoaded(entity, (byte) 17);
					}
				} else if (4 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -1253900495);
					int l = -1909997359 * clientscriptcommandnode.intArg1;
					int i6 = 1245887355 * clientscriptcommandnode.intArg2;
					int j6 = clientscriptcommandnode.intArg3 * 1855887535;

					if (-590067947 * entity.modelType != l || i6 != -1723742819 * entity.animIndex || entity.animOffset * -723901981 != j6) {
						entity.modelType = l * 1401081917;
						entity.animIndex = i6 * -818026315;
						entity.animOffset = j6 * 1194470347;
						entity.shader = null;
						ItemWarning.markRegionLoaded(entity, (byte) 23);
					}
				} else if (5 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -467734963);

					if (-1909997359 * clientscriptcommandnode.intArg1 != entity.modelAnimation * 655241015) {
						// An argument of -1 drops the animator entirely. Any other value creates
						// an animator if needed and restarts it with the new id.
						if (-1909997359 * clientscriptcommandnode.intArg1 != -1) {
							if (null == entity.animator) {
								entity.animator = new ModelList();
							}

							entity.animator.start(-1909997359 * clientscriptcommandnode.intArg1, 1292724144);
						} else {
							entity.animator = null;
						}

						entity.modelAnimation = -1518910409 * clientscriptcommandnode.intArg1;
						ItemWarning.markRegionLoaded(entity, (byte) 19);
					}
				} else if (opcode == 6) {
					// expand a 15-bit RGB colour to 24 bits
					int i4 = clientscriptcommandnode.intArg1 * -1909997359;
					int i7 = (i4 >> 10 & 31) << 19;
					int k7 = (i4 >> 5 & 31) << 11;
					int l7 = (i4 & 31) << 3;
					// For example, 0x7FFF has all three 5-bit fields at 31 and becomes 0xF8F8F8,
					// since 31 shifted left by 3 is 0xF8 in each byte.
					int k3 = i7 + k7 + l7;
					EntityState entity = ParamUtil.lookupEntry((int) target, 1892305298);

					if (entity.color * 1437966007 != k3) {
						entity.color = k3 * -1540120825;
						ItemWarning.markRegionLoaded(entity, (byte) 97);
					}
				} else if (opcode == 7) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -1100130925);
					boolean b4 = 1 == clientscriptcommandnode.intArg1 * -1909997359;

					if (entity.filled != b4) {
						entity.filled = b4;
						ItemWarning.markRegionLoaded(entity, (byte) 71);
					}
				} else if (8 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -607864870);

					if (-1909997359 * clientscriptcommandnode.intArg1 != entity.modelAngleX * -1689461837 || 1139523689 * entity.modelAngleY != clientscriptcommandnode.intArg2 * 1245887355 || 401343273 * entity.modelZoom != 1855887535 * clientscriptcommandnode.intArg3) {
						entity.modelAngleX = 1212014443 * clientscriptcommandnode.intArg1;
						entity.modelAngleY = clientscriptcommandnode.intArg2 * 1395155011;
						entity.modelZoom = -214839273 * clientscriptcommandnode.intArg3;

						// Only entities with an item id rescale the zoom. modelWidth is used when
						// positive, otherwise baseWidth, and both are checked to be above zero so
						// neither division runs on zero.
						if (entity.itemId * 309417129 != -1) {
							if (979227943 * entity.modelWidth > 0) {
								entity.modelZoom = -884651751 * (entity.modelZoom * -41917152 / (entity.modelWidth * 979227943));
							} else if (entity.baseWidth * -722097569 > 0) {
								entity.modelZoom = -41917152 * entity.modelZoom / (-722097569 * entity.baseWidth) * -884651751;
							}
						}

						ItemWarning.markRegionLoaded(entity, (byte) 53);
					}
				} else if (9 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, 655385923);

					if (-1909997359 * clientscriptcommandnode.intArg1 != 309417129 * entity.itemId || 1245887355 * clientscriptcommandnode.intArg2 != entity.itemQuantity * 929991353) {
						entity.itemId = -822019095 * clientscriptcommandnode.intArg1;
						entity.itemQuantity = clientscriptcommandnode.intArg2 * 208866771;
						ItemWarning.markRegionLoaded(entity, (byte) 106);
					}
				} else if (opcode == 10) {
					EntityState entity = ParamUtil.lookupEntry((int) target, 512961683);

					if (-1909997359 * clientscriptcommandnode.intArg1 != -855465653 * entity.originX || -353531621 * entity.originY != clientscriptcommandnode.intArg2 * 1245887355 || clientscriptcommandnode.intArg3 * 1855887535 != entity.modelAngleZ * 1721725025) {
						entity.originX = 868511955 * clientscriptcommandnode.intArg1;
						entity.originY = clientscriptcommandnode.intArg2 * 1494490401;
						entity.modelAngleZ = -1035869425 * clientscriptcommandnode.intArg3;
						ItemWarning.markRegionLoaded(entity, (byte) 107);
					}
				} else if (11 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, 1107057251);
					entity.xPositionMode = 0;
					// The command sets both the base and current position and forces both position
					// modes to 0. This branch marks the entity even when nothing changed.
					entity.x = (entity.baseX = clientscriptcommandnode.intArg1 * 395450111) * 1280707085;
					entity.yPositionMode = 0;
					entity.y = (entity.baseY = clientscriptcommandnode.intArg2 * 841514919) * -1171663315;
					ItemWarning.markRegionLoaded(entity, (byte) 54);
				} else if (opcode == 12) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -1739388807);
					int i10 = -1909997359 * clientscriptcommandnode.intArg1;

					// Unlike the other branches, this one checks for a null entity, and it applies
					// only to type 0.
					if (entity != null && 1175734171 * entity.type == 0) {
						// clamp the scroll position to the scrollable range
						if (i10 > entity.scrollHeight * 2084723033 - entity.height * 1183602217) {
							// For example, with a scroll height of 300 and a height of 100, a
							// request of 250 becomes 200.
							i10 = entity.scrollHeight * 2084723033 - 1183602217 * entity.height;
						}

						// Runs after the upper clamp, so when scrollHeight is below height
						// the result is 0, not negative.
						if (i10 < 0) {
							i10 = 0;
						}

						if (i10 != 123182669 * entity.scrollY) {
							entity.scrollY = -1143289211 * i10;
							ItemWarning.markRegionLoaded(entity, (byte) 52);
						}
					}
				} else if (opcode == 13) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -1690089542);
					// Opcodes 13, 15, 16, 21 and 22 assign their field directly and never call
					// markRegionLoaded.
					entity.baseColor = -1936675307 * clientscriptcommandnode.intArg1;
				} else if (14 == opcode) {
					// Ignores target and sets the destination marker, drawn with the alternate marker sprite.
					MapRenderer.altMarker = true;
					MapRenderer.markerX = 1829146481 * clientscriptcommandnode.intArg1;
					MapRenderer.markerY = clientscriptcommandnode.intArg2 * 1980668407;
				} else if (15 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -1852327729);
					entity.altSoundId = -28501457 * clientscriptcommandnode.intArg1;
				} else if (21 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, 1388287132);
					entity.isLit = -1909997359 * clientscriptcommandnode.intArg1 == 1;
				} else if (22 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -1672684884);
					entity.useSpriteTint = clientscriptcommandnode.intArg1 * -1909997359 == 1;
				} else if (16 == opcode) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -1019897674);
					entity.resourceId = clientscriptcommandnode.intArg1 * 438317907;
				} else if (opcode == 17) {
					EntityState entity = ParamUtil.lookupEntry((int) target, 513098572);
					// Opcodes 17 and 20 take the entity from the low part of target and pass its
					// upper 32 bits as the first recolor or retexture argument.
					entity.recolor((int) (target >> 32), (short) (-1909997359 * clientscriptcommandnode.intArg1), (short) (1245887355 * clientscriptcommandnode.intArg2), -502818173);
				} else if (opcode == 20) {
					EntityState entity = ParamUtil.lookupEntry((int) target, -1943984920);
					entity.retexture((int) (target >> 32), (short) (-1909997359 * clientscriptcommandnode.intArg1), (short) (1245887355 * clientscriptcommandnode.intArg2), (byte) -102);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ru.gz(" + ')');
		}
	}

	static final void drawEntityMarkers(int i, int j, int i1, int j1, int k1, int i2, int j2) {
		try {
			FileStore[] markers = client.hintArrows;

			for (int i3 = 0; i3 < markers.length; ++i3) {
				FileStore marker = markers[i3];

				// Only type 2 markers are drawn. project fills cursorPos, and a first
				// component of -1 or less skips drawing.
				if (null != marker && 1938700591 * marker.type == 2) {
					FileStore.project(-467382153 * marker.tileX, 1758757959 * marker.targetX, 1154173309 * marker.targetZ, 0, marker.offset * -492618938, false, false, -1328999833);

					// blink: draw during the first half of every 20 cycles
					if (client.cursorPos[0] > -1.0F && client.cycle % 20 < 10) {
						// The icon is drawn 12 pixels left of and 28 pixels above the projected
						// point, relative to the origin i, j.
						ClientOps2.handlers[marker.iconIndex * 1817218907].drawAt((int) ((float) i + client.cursorPos[0] - 12.0F), (int) ((float) j + client.cursorPos[1] - 28.0F));
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ru.il(" + ')');
		}
	}

	public static void resetSyncState(int i, byte b) {
		try {
			// Each cache is cleared while holding its own monitor, so other code synchronized on
			// the same cache object cannot run in the middle of a clear.
			NodeList.count = -1455353111 * i;
			synchronized (ModelBuilder2.largeCache) {
				ModelBuilder2.largeCache.clear(1275949640);
			}

			synchronized (ModelBuilder2.smallCache) {
				ModelBuilder2.smallCache.clear(1275949640);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ru.r(" + ')');
		}
	}
}
