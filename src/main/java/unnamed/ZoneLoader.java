package unnamed;

/**
 * The start-up screens of the zone archive: sets of screens the client shows in turn while it
 * loads (Zone), chosen by a saved option, and the screen files. Own format (the archive's layout is
 * not in this program): group 0 holds one list file per language (file = the language's id; file
 * 0 when the language has none): a byte whose bit 0 says the screens go round again after the
 * last, an unsigned byte count of sets, then per set an unsigned byte count of screens and per
 * screen a short file id and two ints, the fade time and the display time. Group 1 holds the
 * screen files (file = the screen's file id): an unsigned byte count of elements, then per element
 * an unsigned byte kind (its index in ScriptOpcode.getAllKinds) and the element as that kind's
 * reader reads it.
 */
public class ZoneLoader {
	final Archive archive;
	final boolean looping;
	final Zone[][] sets;

	public ZoneLoader(ConnectionConfig game, LoginState2 language, Archive archive) {
		try {
			this.archive = archive;
			int file = language.getVariant((byte) 0);
			if (!archive.hasFile(0, file, 0)) {
				file = 0;
			}
			byte[] data = archive.getFileData(0, file, 0);
			if (data == null) {
				this.looping = false;
				this.sets = new Zone[0][];
				return;
			}
			ByteReader reader = new ByteReader(data);
			this.looping = (reader.readUnsignedByte((byte) 0) & 1) != 0;
			this.sets = new Zone[reader.readUnsignedByte((byte) 0)][];
			for (int set = 0; set < this.sets.length; ++set) {
				Zone[] zones = new Zone[reader.readUnsignedByte((byte) 0)];
				for (int index = 0; index < zones.length; ++index) {
					int fileId = reader.readShort(0);
					int fadeTime = reader.readIntSigned((byte) 0);
					int displayTime = reader.readIntSigned((byte) 0);
					zones[index] = new Zone(fileId, fadeTime, displayTime);
				}
				this.sets[set] = zones;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ZoneLoader.<init>(" + ')');
		}
	}

	/** The screens of set; none for a set the list does not have. */
	public Zone[] zonesFor(int set, int guard) {
		try {
			return set >= 0 && set < this.sets.length ? this.sets[set] : new Zone[0];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ZoneLoader.zonesFor(" + ')');
		}
	}

	/** The elements of the screen file fileId; none when the file is missing. */
	public DefinitionProvider[] fileFor(int fileId, int guard) {
		try {
			byte[] data = this.archive.hasFile(1, fileId, 0) ? this.archive.getFileData(1, fileId, 0) : null;
			if (data == null) {
				return new DefinitionProvider[0];
			}
			ByteReader reader = new ByteReader(data);
			DefinitionProvider[] elements = new DefinitionProvider[reader.readUnsignedByte((byte) 0)];
			ScriptOpcode[] kinds = ScriptOpcode.getAllKinds();
			for (int index = 0; index < elements.length; ++index) {
				elements[index] = readElement(kinds[reader.readUnsignedByte((byte) 0)], reader);
			}
			return elements;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ZoneLoader.fileFor(" + ')');
		}
	}

	/** Reads one element of kind with that kind's reader. */
	static DefinitionProvider readElement(ScriptOpcode kind, ByteReader reader) {
		if (kind == ScriptOpcode.KIND_ONE) {
			return KindValue.read(reader);
		} else if (kind == ScriptOpcode.KIND_TWO) {
			return ModelDecoder.decode(reader);
		} else if (kind == ScriptOpcode.KIND_THREE) {
			return ModelSpawn.readSpawnB(reader);
		} else if (kind == ScriptOpcode.KIND_FOUR) {
			return Flags.readSpawnPrimary(reader);
		} else if (kind == ScriptOpcode.KIND_FIVE) {
			return ComponentDef.readRecord(reader);
		} else if (kind == ScriptOpcode.KIND_SIX) {
			return SpawnDefinition.decodeSpawn(reader);
		} else if (kind == ScriptOpcode.KIND_SEVEN) {
			return SceneObjectDef.decodeEntry(reader);
		} else if (kind == ScriptOpcode.KIND_EIGHT) {
			return WidgetDefinition.decode(reader);
		} else if (kind == ScriptOpcode.KIND_NINE) {
			return LoginHandler.decode(reader);
		} else if (kind == ScriptOpcode.KIND_TEN) {
			return WidgetNodeI.decode(reader);
		} else {
			return Placement.readAlpha(reader);
		}
	}

	/** Whether the screens go round again after the last one. */
	public boolean isLooping(int guard) {
		return this.looping;
	}

	/** Same as isLooping. */
	public boolean isComplete(int guard) {
		return this.looping;
	}

	/** Same as zonesFor. */
	public Zone[] getEntries(int set, int guard) {
		return this.zonesFor(set, guard);
	}

	/** Same as fileFor. */
	public DefinitionProvider[] lookup(int fileId, int guard) {
		return this.fileFor(fileId, guard);
	}

	/** Same as isLooping. */
	public boolean hasSecondary(int guard) {
		return this.looping;
	}
}
