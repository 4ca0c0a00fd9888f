package unnamed;

import java.io.IOException;

/**
 * The length of the login reply payload, read as payloadLength * 6326387: the login step sets it
 * from the length byte and then waits for that many bytes.
 */
public class SpawnQueueRenderer {

	static int payloadLength;

	/**
	 * A render target and its texture that BitFieldSet.clearStatic releases and drops; no code of
	 * the client sets them, so they stay null (the texture pixels' source is the one type with
	 * release(int)).
	 */
	static ModelSource renderTarget;
	static Texture renderTexture;

	/**
	 * Item sprites WidgetDefinition.drawItemSlot asks for while they are not cached yet: one
	 * SettingsSync per request holding the six values the sprite cache is searched by (the only
	 * node whose constructor takes five ints and a flag). renderQueued takes them off.
	 */
	static NodeList spawnQueue = new NodeList();

	/**
	 * Builds the queued item sprites into the sprite cache under gfx before the interfaces are drawn,
	 * keyed as drawItemSlot searched; a sprite whose model has not loaded is asked for again next draw.
	 */
	static void renderQueued(GfxContext gfx) {
		for (SettingsSync r = (SettingsSync) spawnQueue.pollHead(0); r != null; r = (SettingsSync) spawnQueue.pollHead(0)) {
			TileGrid.sharedSprite.buildModelCached(gfx, gfx, r.primaryId * 844443383, r.secondaryId * 577185471, r.tertiaryId * -688408069, r.count * -1104103827, false, false, r.offset * -827581001, PrimaryFont.painter, r.active ? GameEngine.pool.def : null, World.settings, (byte) 0);
		}
	}

	/** One active player's movement record: the same pass as PlayerSync's, here with a trailing guard (the buffer is the connection's packet buffer). */
	static void readPlayerUpdate(BitBuffer buffer, int index, byte guard) {
		try {
			PlayerSync.readPlayerUpdate((PacketBuffer) buffer, index);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpawnQueueRenderer.readPlayerUpdate(" + ')');
		}
	}

	/**
	 * The zone updates BufferedFile.handleServerMessage reads, by packet type: OP_4 onwards, in the
	 * order ScriptOpcode2 declares them. The code holds no key between the server's packet types and
	 * their handlers, so this client numbers them itself (the server has to use the same numbers):
	 * OP_0 player update, OP_1 npc update, OP_2 npc update with 8-bit deltas for the npcs new in
	 * view, OP_3 the zone the zone updates address, OP_4 to OP_18 the zone updates, OP_19 the
	 * reflection check (ReflectionTables.readReflectionData), OP_20 the camera state update
	 * (EntityStateReader.readState of ScriptOps.sharedCache), OP_21 a varp, OP_22 a varbit, OP_23
	 * all varps reset, OP_24 an inventory slot, OP_25 an inventory emptied, OP_26 a chat message,
	 * OP_27 the root interface, OP_28 a sub-interface opened, OP_29 a sub-interface closed, OP_30 a
	 * song, OP_31 a jingle, OP_32 the song stopped, OP_33 the camera reset, OP_34 a logout,
	 * OP_35 a new region, OP_36 a chunk of the world list, OP_37 the synced values received, OP_38 to
	 * OP_51 a component's text, model, animation, colour, position, hidden flag, filled flag, origin and
	 * angle, scroll, sprite, font, recolour, retexture and vertical flip, OP_52 to OP_54 the list state, a
	 * friend entry and an ignore entry (updateLists).
	 */
	static final ScriptOpcode2[] zoneUpdates = { ScriptOpcode2.OP_SPAWN_MOVING, ScriptOpcode2.OP_SPAWN_EFFECT, ScriptOpcode2.OP_SPAWN_ANIM, ScriptOpcode2.OP_CONFIG_UPDATE, ScriptOpcode2.OP_PLACE_MODEL, ScriptOpcode2.OP_SPAWN_TEXT, ScriptOpcode2.OP_FRIEND_UPDATE, ScriptOpcode2.OP_SPAWN_SPRITE, ScriptOpcode2.OP_MODEL_UPDATE, ScriptOpcode2.OP_PLACE_MODEL2, ScriptOpcode2.OP_FRIEND_ADD, ScriptOpcode2.OP_FRIEND_REMOVE, ScriptOpcode2.OP_FRIEND_SET, ScriptOpcode2.OP_GRAPHICS_TILE, ScriptOpcode2.OP_SCRIPT_CALL };

	/**
	 * Reads one packet from the game connection and hands it to its handler. With no packet pending
	 * the header is read first, as the login reads it: the opcode (one or two bytes through the
	 * inbound key stream) and a two-byte size; then the body once all of it has arrived. Returns
	 * false while the connection is closed or the bytes have not all arrived. A type with no
	 * handler here is read and dropped (its size comes with it).
	 */
	static final boolean handleServerPacket(PacketWriter writer, int guard) throws IOException {
		try {
			Connection target = writer.getCurrentTarget(guard);
			if (target == null)
				return false;
			PacketBuffer in = writer.packetBuffer;
			if (writer.packetType == null) {
				if (writer.headerBytes == 0) {
					if (!target.available(3, (byte) 0))
						return false;
					target.read(in.data, 0, 3, guard);
					writer.headerBytes = 3;
				}
				in.position = 0;
				// A large opcode takes one more byte, put at offset 3 so the opcode and the size are
				// read in sequence (the test only peeks at the key stream, so it may be repeated).
				if (in.isLargeOpcode((byte) 0)) {
					if (!target.available(1, (byte) 0))
						return false;
					target.read(in.data, 3, 1, guard);
				}
				writer.headerBytes = 0;
				writer.packetType = ClientPreset.getAll(guard)[in.readOpcode(guard)];
				writer.packetSize = in.readShort(guard) * -884079253;
			}
			int size = -699531453 * writer.packetSize;
			// The connection cannot be asked for 0 bytes.
			if (size > 0) {
				if (!target.available(size, (byte) 0))
					return false;
				target.read(in.data, 0, size, guard);
			}
			// A packet has come in: the game tick's connection idle count starts again.
			writer.idleTicks = 0;
			in.position = 0;
			Opcode2 type = writer.packetType;
			if (type == Opcode2.OP_0) {
				SettingsSync.syncAndVerify(in, size, guard);
				// The zone updates place things on the local player's plane.
				GameEngine.plane = RegionData.frameCounter * 741957629 * -2077891559;
			} else if (type == Opcode2.OP_1 || type == Opcode2.OP_2) {
				updateNpcs(in, size, type == Opcode2.OP_2);
			} else if (type == Opcode2.OP_3) {
				// The scene tile the zone updates count from: x, then y.
				ScriptOpHandler.counter = in.readUnsignedByte((byte) 0) * 1376324251;
				Graphics2.baseY = in.readUnsignedByte((byte) 0) * 1755075443;
			} else if (type.id >= Opcode2.OP_4.id && type.id < Opcode2.OP_4.id + zoneUpdates.length) {
				BufferedFile.handleServerMessage(zoneUpdates[type.id - Opcode2.OP_4.id], guard);
			} else if (type == Opcode2.OP_19) {
				// The server's reflection check; the tick sends the answer (ConfigDefinition.processGameTick).
				// ReflectionTables' copy, as its class lookup lets a sandbox's refusal reach the SecurityException
				// catch (-2).
				ReflectionTables.readReflectionData(in, guard);
			} else if (type == Opcode2.OP_20) {
				// A masked state update of the scripted (mode-6) camera, checked against the packet size.
				ScriptOps.sharedCache.readState(in, size);
			} else if (type == Opcode2.OP_21) {
				// A varp set by the server (short id, int value), pinned against the script-side value.
				Defaults.slotTable.resolver.setPinnedValue(Defaults.slotTable.findRecordOrDefault(ActionType.USE, in.readUnsignedShort(0), (byte) 37), in.readInt((byte) 0), 1796390836);
			} else if (type == Opcode2.OP_22) {
				// A varbit set by the server (short id, int value): the bits of its varp's saved value, pinned the same way.
				Defaults.slotTable.resolver.applyPinnedValue(Defaults.slotTable.getPart(in.readUnsignedShort(0), (byte) 127), in.readInt((byte) 0), (byte) 0);
			} else if (type == Opcode2.OP_23) {
				// All varps back to 0 (no fields).
				Defaults.slotTable.resolver.resetAll(2064623079);
			} else if (type == Opcode2.OP_24) {
				// One inventory slot (short container id, short slot, int item id, int count, byte flag: 1 for the flagged key).
				MiscUtil.setCachedPair(in.readUnsignedShort(0), in.readUnsignedShort(0), in.readInt((byte) 0), in.readInt((byte) 0), in.readUnsignedByte((byte) 0) == 1, (byte) 0);
			} else if (type == Opcode2.OP_25) {
				// An inventory emptied, its slots kept (short container id, byte flag).
				RequestState.resetCache(in.readUnsignedShort(0), in.readUnsignedByte((byte) 0) == 1, 0);
			} else if (type == Opcode2.OP_26) {
				// A chat message (byte type, int flags, then name, display name, clan and text as strings).
				SoundTone.openLinkDialog(in.readUnsignedByte((byte) 0), in.readInt((byte) 0), in.readString(-26601221), in.readString(-26601221), in.readString(-26601221), in.readString(-26601221), -614527986);
			} else if (type == Opcode2.OP_27) {
				// The root interface (short group id): the old root's group is dropped, the new one laid out to the view and opened, the steps and guards of ObjectDefinition.reloadScene;
				// then every slot is drawn again, as a sub-interface's close (UiConstants.updateNestedWidgets) and the root's reset (Layout) mark them.
				if (-1 != -2038649781 * client.rootInterface)
					Interfaces.unload(client.rootInterface * -2038649781, (byte) 3);
				client.rootInterface = -1912423069 * in.readUnsignedShort(0);
				InterfaceLayout.update(false, -1453273534);
				InterfaceLoader.open(-2038649781 * client.rootInterface, null, 407467429);
				SceneUtil.markAllRowsDirty(-2075681306);
			} else if (type == Opcode2.OP_28 || type == Opcode2.OP_29) {
				// OP_29 closes the sub-interface at a parent component (int id), with those opened inside it; OP_28 opens one there (then
				// short group id, byte kind), the one open closed first, since the table's put keeps both and the lookups find the older.
				int parentId = in.readInt((byte) 0);
				WidgetBase open = (WidgetBase) client.subInterfaces.findKeyed(parentId);
				if (open != null)
					UiConstants.updateNestedWidgets(open, true, false, -1212418697);
				if (type == Opcode2.OP_28)
					UiConstants.openNestedWidget(parentId, in.readUnsignedShort(0), in.readUnsignedByte((byte) 0), 0);
				// A sub-interface opened or closed answers a waiting continue: the component is let go, as the close of the modals does.
				if (client.pendingEntity != null) {
					ItemWarning.markRegionLoaded(client.pendingEntity, (byte) 59);
					client.pendingEntity = null;
				}
			} else if (type == Opcode2.OP_30) {
				// A song (short id, byte volume): crossfaded in over the one playing (EffectManager.spawnProjectileAt, through spawnOnPlane as spawnAt calls it).
				WidgetRenderer.widgetTree.spawnOnPlane(in.readUnsignedShort(0), in.readUnsignedByte((byte) 0), -896955426);
			} else if (type == Opcode2.OP_31) {
				// A jingle (short id, byte volume): takes the music lock, the song paused under it until it ends (spawnProjectileAlt).
				WidgetRenderer.widgetTree.spawnProjectileAlt(in.readUnsignedShort(0), in.readUnsignedByte((byte) 0), (byte) 0);
			} else if (type == Opcode2.OP_32) {
				// The song stopped (no fields): faded out, as the script op does (clearOwned).
				WidgetRenderer.widgetTree.clearOwned((short) -6368);
			} else if (type == Opcode2.OP_33) {
				// The camera reset (no fields): shakes off, keyframes cleared, as the script op does (ScriptUtil.resetSessionState).
				ScriptUtil.resetSessionState((short) 10338);
			} else if (type == Opcode2.OP_34) {
				// A logout by the server (no fields).
				Opcodes.logout(false, (byte) 0);
			} else if (type == Opcode2.OP_35) {
				// A new region in game (the login's region message: plane, base x and y, size x and y), built by the job queue's worker and handed over as at login.
				BitBuffer payload = new BitBuffer(size);
				System.arraycopy(in.data, 0, payload.data, 0, size);
				Category2.cache.enqueue(new ServerMessage(InputMode.game, payload), (byte) 24);
				client.regionPending = true;
			} else if (type == Opcode2.OP_36) {
				// A chunk of the world list the script op asked for (byte flag, 1 for the last chunk, then the chunk's bytes); the last decodes them all.
				boolean last = in.readUnsignedByte((byte) 0) == 1;
				byte[] chunk = new byte[size - 1];
				in.readBytesInto(chunk, 0, size - 1, 0);
				RegionType.loadRegions(last, chunk, 0);
			} else if (type == Opcode2.OP_37) {
				// The synced values' batch received (no fields): a fully sent batch is released, so the next changes go out.
				ClientGlobals.stateSync.clearDonePendingAt(0);
			} else if (type.id >= Opcode2.OP_52.id && type.id <= Opcode2.OP_54.id) {
				// The friend and ignore lists: the list state, a friend entry, an ignore entry.
				updateLists(type, in);
			} else if (type.id >= Opcode2.OP_38.id && type.id <= Opcode2.OP_51.id) {
				// A component change (int component id, then its value; each type's fields in the README), queued as
				// the record of its kind that the next script-command pass applies (PacketQueue.runScriptCommands).
				int id = in.readInt((byte) 0);
				if (type == Opcode2.OP_38)
					ScoreComparator2.queuePacket(id, in.readString(-26601221), 0);
				else if (type == Opcode2.OP_39)
					ScriptOps11.queueMessage(id, in.readUnsignedByte((byte) 0), in.readInt((byte) 0), in.readInt((byte) 0), 0);
				else if (type == Opcode2.OP_40)
					TextLabel.queueSetting(id, in.readInt((byte) 0), 0);
				else if (type == Opcode2.OP_41)
					ActionType.queueTimedTask(id, in.readUnsignedShort(0), 0);
				else if (type == Opcode2.OP_42)
					BooleanSetting.queueUpdate(id, in.readShortSigned(0), in.readShortSigned(0), 0);
				else if (type == Opcode2.OP_43)
					RasterizerFactory.queueMessageAt(id, in.readUnsignedByte((byte) 0) == 1, (byte) 0);
				else if (type == Opcode2.OP_44)
					SectorStore.createTimedEvent(id, in.readUnsignedByte((byte) 0), 0);
				else if (type == Opcode2.OP_45)
					ModelDrawer.queueClientEvent(id, in.readShortSigned(0), in.readShortSigned(0), in.readUnsignedShort(0), (short) 0);
				else if (type == Opcode2.OP_46)
					Npc.queueUpdate(id, in.readUnsignedShort(0), (byte) 0);
				else if (type == Opcode2.OP_47)
					RasterizerFactory.queueMessageAlt(id, in.readInt((byte) 0), 0);
				else if (type == Opcode2.OP_48)
					FailingOutputStream.sendNotification(id, in.readInt((byte) 0), 0);
				else if (type == Opcode2.OP_49)
					StringUtil2.queueEvent(id, in.readUnsignedByte((byte) 0), in.readUnsignedShort(0), in.readUnsignedShort(0), 0);
				else if (type == Opcode2.OP_50)
					AudioResampler.queueRequest(id, in.readUnsignedByte((byte) 0), in.readUnsignedShort(0), in.readUnsignedShort(0), (byte) 0);
				else
					ReferenceNode.applyFlag(id, in.readUnsignedByte((byte) 0) == 1, 0);
			}
			writer.secondLastPacketType = writer.lastPacketType;
			writer.lastPacketType = type;
			writer.packetType = null;
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpawnQueueRenderer.handleServerPacket(" + ')');
		}
	}

	/**
	 * The npc update: the tracked npcs' moves (ScriptCommand.processPlayerSync), the npcs new in view
	 * (Anchor.updateNpcs), the update blocks of both (ActionTextResolver.applyPlayerUpdates); then the
	 * npcs the packet dropped and did not list again leave the table and the list. The read position
	 * must then be the end of the packet.
	 */
	static final void updateNpcs(PacketBuffer in, int size, boolean wide) {
		try {
			client.updatedNpcCount = 0;
			client.removedNpcCount = 0;
			ScriptCommand.processPlayerSync(0);
			Anchor.updateNpcs(wide, 0);
			ActionTextResolver.applyPlayerUpdates(0);
			for (int i = 0; i < 2027896421 * client.removedNpcCount; i++) {
				int index = client.removedNpcIndices[i];
				boolean tracked = false;
				for (int j = 0; j < -54196387 * client.npcCount && !tracked; j++)
					tracked = client.npcIndices[j] == index;
				ReferenceNode wrapper = (ReferenceNode) client.npcTable.findKeyed(index);
				if (tracked || wrapper == null)
					continue;
				Npc npc = (Npc) wrapper.value;
				if (npc.definition != null && npc.definition.isTracked((byte) 0))
					ObjectDefinition3.releaseWidget(npc, (byte) 0);
				wrapper.unlink(0);
			}
			int kept = 0;
			for (int i = 0; i < -482120169 * client.npcListCount; i++) {
				ReferenceNode wrapper = client.npcList[i];
				client.npcList[i] = null;
				if (wrapper.isLinked())
					client.npcList[kept++] = wrapper;
			}
			client.npcListCount = kept * 2065344935;
			if (1474630517 * in.position != size)
				throw new RuntimeException(1474630517 * in.position + " " + size);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpawnQueueRenderer.updateNpcs(" + ')');
		}
	}

	/**
	 * The friend and ignore lists, which only these packets fill: OP_52 the list state (byte: 0 not
	 * loaded, 1 loading, 2 loaded, the state the friend script ops wait for; any other than 2 empties both lists, which
	 * the server then sends whole), OP_53 a friend entry (the Friend fields the script ops read, in declaration order:
	 * name, previous name, "" for none, short world, int value, int x, byte visible), OP_54 an ignore entry (name,
	 * previous name). An entry whose name is on its list already replaces it; any other is added at the end while
	 * there is room. Each marks the lists changed, as SectionLoader.removeFriend does.
	 */
	static void updateLists(Opcode2 type, PacketBuffer in) {
		try {
			if (type == Opcode2.OP_52) {
				int state = in.readUnsignedByte((byte) 0);
				client.listState = state * -102872969;
				if (state != 2) {
					client.friendCount = 0;
					client.entryCount = 0;
				}
			} else if (type == Opcode2.OP_53) {
				Friend friend = new Friend(in.readString(-26601221));
				friend.previousName = in.readString(-26601221);
				if (friend.previousName.isEmpty())
					friend.previousName = null;
				friend.world = in.readUnsignedShort(0) * 1206100133;
				// Read through 1074848907 (EntityState.pushListEntryValue) and -1135720653 (ModelLoader.pushVarbitValue): kept for the first.
				friend.value = in.readInt((byte) 0) * 1456300835;
				friend.x = in.readInt((byte) 0) * -1028960521;
				friend.visible = in.readUnsignedByte((byte) 0) == 1;
				client.friendCount = putEntry(client.friends, client.friendCount * -1988782395, friend, f -> f.name, 0) * 1520400397;
			} else {
				ScriptUtil ignored = new ScriptUtil();
				ignored.label = in.readString(-26601221);
				ignored.source = in.readString(-26601221);
				if (ignored.source.isEmpty())
					ignored.source = null;
				if (client.ignores == null)
					client.ignores = new ScriptUtil[400];
				client.entryCount = putEntry(client.ignores, client.entryCount * -1199824493, ignored, i -> i.label, 0) * 918889627;
			}
			client.friendListChangeCycle = client.cycle * 1708853391;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpawnQueueRenderer.updateLists(" + ')');
		}
	}

	/**
	 * Puts entry into the first count places of list (names read by nameOf): over the one of the same name, any
	 * case, else after them while there is room. Returns the new count.
	 */
	static <T> int putEntry(T[] list, int count, T entry, java.util.function.Function<T, String> nameOf, int guard) {
		try {
			int index = 0;
			while (index < count && !nameOf.apply(entry).equalsIgnoreCase(nameOf.apply(list[index])))
				index++;
			if (index < list.length)
				list[index] = entry;
			return index == count && index < list.length ? count + 1 : count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpawnQueueRenderer.putEntry(" + ')');
		}
	}

	/**
	 * The client-state reset both login resets run (Layout.resetClientState, LabelCommand.resetSoundSystem):
	 * WidgetLayer.resetClientState, the one routine of that name nothing called (cutscene state, default handler,
	 * ScriptOps5.resetGameState), called here in the form the two resets use.
	 */
	static void resetClientState(int guard) {
		WidgetLayer.resetClientState((byte) 0);
	}
}
