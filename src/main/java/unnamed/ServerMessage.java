/*
 * Pairs a message type with its bit-buffer payload; JobQueue checks the type to choose between
 * copying state from the message and re-syncing from the client. The rest are static helpers:
 * script ops that push an entry's fields or set a hide flag, a time conversion, a pooled-point
 * getter and a routine that sends an option packet for the first NPC with a given name.
 */
package unnamed;

public class ServerMessage {

	InputMode type;
	BitBuffer payload;
	static FriendUpdate registry;

	public ServerMessage(InputMode type, BitBuffer payload) {
		try {
			this.type = type;
			this.payload = payload;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ok.<init>(" + ')');
		}
	}

	static final void pushSelectedItem(ScriptState script, byte check) {
		try {
			// Gives eight results in a fixed order whether or not an entry is loaded. A missing
			// entry gives -1 first, then zeros and empty strings in the same slots.
			LabeledSpriteEntry entry = ClientConfig.getLoadedEntry(-724376647);
			if (entry != null) {
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 2034931965 * entry.revision;
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = entry.flags * 735779693;
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = entry.displayName;
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = entry.getResolvedId((byte) 23);
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = entry.getDisplayText(776179945);
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 1024551429 * entry.settingId;
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = entry.sortIndex * -276520713;
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = entry.description;
			} else {
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = -1;
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ok.aqd(" + ')');
		}
	}

	static final void setFlagByIndex(ScriptState script, byte check) {
		try {
			// Reads two adjacent slots: the first picks the flag, and the second holds 1 for true
			// or anything else for false. For example, index 1 with value 1 sets
			// hideTypeOneObjects true.
			script.intStackSize -= -1458408678;
			int index = script.intStack[-1503809211 * script.intStackSize];
			boolean enabled = 1 == script.intStack[1 + -1503809211 * script.intStackSize];
			if (index == 0) {
				CollisionCache.hideTypeZeroObjects = enabled;
			} else if (1 == index) {
				CollisionCache.hideTypeOneObjects = enabled;
			} else {
				// An index outside 0 to 2 throws here, and the catch below wraps it.
				if (index != 2) {
					throw new RuntimeException();
				}

				CollisionCache.hideTypeTwoObjects = enabled;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ok.ahc(" + ')');
		}
	}

	static final void pushMinutes(ScriptState script, byte check) {
		try {
			int day = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			// Integer division by 60000 turns milliseconds into whole minutes and drops the
			// remainder, so 150000 ms gives 2.
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = (int) (PacketQueue.dayToMillis(day, (byte) 55) / 60000L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ok.aqy(" + ')');
		}
	}

	// reuses a pooled point when one is available
	public static ScreenPoint obtainPoint(int first, int second, int third, int fourth, int check) {
		try {
			synchronized (ScreenPoint.pool) {
				// A zero index means the pool has nothing to hand out, so a new point is made.
				// Otherwise the index moves down, and the slot at the new index is overwritten
				// with the given values and returned.
				if (-1168573227 * LoginFlow.activeIndex == 0) {
					return new ScreenPoint(first, second, third, fourth);
				} else {
					ScreenPoint.pool[(LoginFlow.activeIndex -= 15752317) * -1168573227].set(first, second, third, fourth, (byte) 0);
					return ScreenPoint.pool[-1168573227 * LoginFlow.activeIndex];
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ok.s(" + ')');
		}
	}

	public static void applyActionByName(int action, String name, int check) {
		try {
			int count = PlayerSync.activeCount * -1715388939;
			int[] indices = PlayerSync.activeIndices;
			boolean found = false;

			// Only the first match counts because the loop breaks on it. Null entries, the
			// GameEngine.pool entity and entities without a base name are skipped.
			for (int index = 0; index < count; ++index) {
				NpcEntity entity = client.entities[indices[index]];
				if (null != entity && entity != GameEngine.pool && entity.baseName != null && entity.baseName.equalsIgnoreCase(name)) {
					PacketType packetType = null;
					// Only actions 1, 4, 5, 6, 7 and 9 map to a packet. Any other number still
					// counts as found, so nothing is sent and no not-found message appears.
					if (1 == action) {
						packetType = PacketType.OPTION_1;
					} else if (4 == action) {
						packetType = PacketType.OPTION_4;
					} else if (action == 5) {
						packetType = PacketType.OPTION_5;
					} else if (action == 6) {
						packetType = PacketType.OPTION_6;
					} else if (7 == action) {
						packetType = PacketType.OPTION_7;
					} else if (action == 9) {
						packetType = PacketType.OPTION_9;
					}

					if (null != packetType) {
						SpriteBatch batch = Mode2.createScriptBuffer(packetType, client.connection.cipher, (byte) -119);
						// The packet body is the entity's index followed by a 0 value.
						batch.buffer.writeIndex(indices[index], -824364247);
						batch.buffer.writeValue(0, -231628826);
						client.connection.send(batch, 514902777);
					}

					found = true;
					break;
				}
			}

			if (!found) {
				// Message type 4 gets the translated not-found text with the name appended.
				NpcSpawnInfo.addMessage(4, ValueKind.notFoundText.translate(ScriptConstants.language, 1747644313) + name, -1009444129);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ok.jb(" + ')');
		}
	}
}
