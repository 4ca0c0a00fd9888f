/*
 * Holds a small record that its constructor sets once, plus static helpers for login and for game
 * updates. sendClientSettings writes a fixed, ordered run of archive revisions and checksums into
 * a buffer; write simply forwards to it. syncAndVerify decodes player updates, then NPC updates,
 * and fails if the buffer position does not end at the expected value. Other helpers push a
 * coordinate pair onto a script stack, make and cancel a request of type 4, and move the client to
 * state 7 under set conditions.
 */
package unnamed;

public class SettingsSync extends LinkedNode {
	int offset;
	static BitBuffer2 sharedBuffer;
	int tertiaryId;
	int primaryId;
	int secondaryId;
	int count;
	boolean active;

	SettingsSync(int primaryId, int secondaryId, int tertiaryId, int count, int offset, boolean active) {
		try {
			this.primaryId = primaryId * 301331143;
			this.secondaryId = secondaryId * -558937793;
			this.tertiaryId = tertiaryId * -2084935373;
			this.count = count * 1933558629;
			this.offset = offset * -1878110201;
			this.active = active;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aft.<init>(" + ')');
		}
	}

	// Pushes the two resolved coordinates onto the script's int stack, or -1 twice when none are found.
	static final void pushRegionPair(ScriptState state, int dummy) {
		try {
			ModelGroup mode = ScriptOps.getDefaultMode(512563956);
			if(null != mode) {
				// The lookup point is the camera position plus two offsets. On success, entries 1
				// and 2 of ArrayHolder2.coords are pushed, but entry 0 is not.
				if(mode.applyAt(SceneRenderer2.cameraX + -78053819 * Widget2.count, -294083739 * ViewState.originY + SceneRenderer2.cameraY, ArrayHolder2.coords, -1185361154)) {
					// Each push raises the stack size first and then stores at the new last slot,
					// so coords[2] ends up on top.
					state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ArrayHolder2.coords[1];
					state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ArrayHolder2.coords[2];
				} else {
					state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
					state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
				}
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aft.agc(" + ')');
		}
	}

	/** Same as sendClientSettings: the archive revisions at the end of the login block. */
	static void write(BitBuffer buffer, int dummy) {
		sendClientSettings(buffer, dummy);
	}

	/**
	 * The ints carry no tags, so a reader can only tell them apart by position. Adding, removing
	 * or moving one write shifts every later value.
	 */
	static void sendClientSettings(BitBuffer buffer, int dummy) {
		try {
			buffer.writeInt(BackgroundTask.activeTask.getRevisionOf(-1984234349), 1410873529);
			buffer.writeInt(Packet.configStore.getRevisionOf(-1984234349), 35681318);
			buffer.writeInt(AlphaSourceA.fontCache.getRevisionOf(-1984234349), 319513994);
			buffer.writeInt(WidgetType.archive.getRevisionOf(-1984234349), 1736807406);
			buffer.writeInt(WorldEntry.dataArchive.getRevisionOf(-1984234349), -71347754);
			buffer.writeInt(DefinitionLoader.archive.getRevisionOf(-1984234349), 1413163639);
			buffer.writeInt(WidgetMenu.sharedCache.getRevisionOf(-1984234349), -502560234);
			buffer.writeInt(ItemMatchCondition.configStore.getRevisionOf(-1984234349), 1575408790);
			buffer.writeInt(BinaryArchive.archive.getCrc(-1984234349), -2013879897);
			buffer.writeInt(PacketCodec.sharedSession.getRevisionOf(-1984234349), 511907328);
			buffer.writeInt(KeyedEntry.sharedStore.getRevisionOf(-1984234349), 182705522);
			// While ClientHelpers.ready is true this int is left out, which shortens the block by
			// one. The same flag also gates the final entry.
			if(!ClientHelpers.ready) {
				buffer.writeInt(TextureSettings.fallbackCache.getRevisionOf(-1984234349), 628610513);
			}

			buffer.writeInt(LevelDraw.fontStore.getRevisionOf(-1984234349), -506406374);
			buffer.writeInt(Renderer.sharedConfig.getCrc(-1984234349), 932757648);
			buffer.writeInt(RenderPass.passArchive.getCrc(-1984234349), 1727475086);
			buffer.writeInt(ModeKind.handlers.getRevisionOf(-1984234349), -253901690);
			buffer.writeInt(EntityDefinition3.fileStore.getRevisionOf(-1984234349), -19040310);
			buffer.writeInt(MessageAction.pendingRequest.getRevisionOf(-1984234349), 1745466794);
			buffer.writeInt(WidgetLookup.sourceArchive.getRevisionOf(-1984234349), -1375993906);
			buffer.writeInt(SliderLayout.sharedStyle.getRevisionOf(-1984234349), -1105632689);
			buffer.writeInt(ItemWarning.textureStore.getRevisionOf(-1984234349), -1316928900);
			buffer.writeInt(SceneRegion.fontRegistry.getRevisionOf(-1984234349), -292039598);
			buffer.writeInt(GlyphTable.sharedTable.getRevisionOf(-1984234349), 1313734567);
			buffer.writeInt(RenderUtil.sharedArchive.getRevisionOf(-1984234349), 370057784);
			buffer.writeInt(Scene.sharedSpriteStore.getRevisionOf(-1984234349), 186235155);
			buffer.writeInt(ClientGlobals.extraArchive.getCrc(-1984234349), 644545622);
			buffer.writeInt(WidgetBase.sharedCache.getRevisionOf(-1984234349), 300129202);
			buffer.writeInt(ScriptOps11.sharedRef.getRevisionOf(-1984234349), 74855253);
			// These two are store checksums too, kept from loading: the boot-sprite and
			// loading-screen archives' (ArchiveRevisions.bootRevision, GameLoader.loadStep), whose
			// stores GameLoader drops.
			buffer.writeInt(ActionTextResolver.getCurrentWorldId((byte) -101), -623042432);
			buffer.writeInt(CodedEnum.getWorldIndex(-2143379916), 1231006484);
			buffer.writeInt(ModelCache2.sharedStore.getCrc(-1984234349), -1922035207);
			buffer.writeInt(ResourceLoader.frame.getRevisionOf(-1984234349), 868461748);
			buffer.writeInt(EntryRegistry.store.getRevisionOf(-1984234349), 185143766);
			// Two zero ints fill fixed slots in the sequence.
			buffer.writeInt(0, 156516259);
			buffer.writeInt(0, -389960738);
			if(!ClientHelpers.ready) {
				buffer.writeInt(EventFactory.eventArchive.getCrc(-1984234349), -1789847803);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aft.ay(" + ')');
		}
	}

	static final void syncAndVerify(BitBuffer buffer, int expectedPosition, int dummy) {
		try {
			// The pending count is reset before decoding, so the player pass starts counting from
			// zero.
			PlayerSync.pendingCount = 0;
			PacketCodec.decodePlayerFlags(buffer, -2143045721);
			ModelFactory.updateNpcs(buffer, (byte)2);
			// The check runs after both decoders, so a mismatch means the two together read a
			// different number of bytes than expectedPosition allows. The message gives both
			// positions.
			if(1474630517 * buffer.position != expectedPosition) {
				throw new RuntimeException(1474630517 * buffer.position + " " + expectedPosition);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aft.f(" + ')');
		}
	}

	public static void queuePacket(int value, int dummy) {
		try {
			// Makes a request of type 4 for the value and cancels it at once, the same pattern
			// PacketUtil uses with type 16.
			ModelCache2.request(4, (long)value).cancel(-816812390);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aft.o(" + ')');
		}
	}

	public static void tryNotify(int dummy) {
		try {
			// Acts only in game state 14. It then switches the client to state 7 when
			// LoginFlow.state is 5 and SubtitleDecoder.isReady returns false.
			if(14 != 462140083 * client.gameState) {
				return;
			}

			if(!PacketUtil.isNotState5(-714027711) && !SubtitleDecoder.isReady((byte) -60)) {
				MapIndex.setClientState(7, (byte) -36);
				return;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aft.j(" + ')');
		}
	}
}
