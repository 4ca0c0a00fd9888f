/*
 * Holds one configuration record, decoded from the archive and cached by id. A lookup checks the
 * shared ObjectCache first; on a miss it reads file id from group 0 of the archive and decodes it.
 * It then stores the result back in the cache. Every decode loop reads unsigned-byte opcodes and
 * hands each to readOp until opcode 0 ends the record. setCacheSource or setArchive must run
 * before the first cache miss, because lookups read the static archive.
 */
package unnamed;

public class ConfigDefinition2 {

	final static int ZERO = 0;

	static Archive archive;
	/**
	 * Shared by all three lookup methods and built with 64 as its constructor argument.
	 */
	static ObjectCache cache = new ObjectCache(64);
	public static ModelCache2 spriteHelper;

	public boolean hasFlag;
	public boolean flagB;
	/**
	 * These initial values are what a record keeps when its data lacks the matching opcode.
	 */
	public int colorId = -1538067519;
	public int scaleMin = -341542976;
	public int scaleMax = 1018847936;
	public int texture = 2060780702;
	public int typeCode = -261788261;

	public static void setCacheSource(Archive source) {
		archive = source;
	}

	/**
	 * A missing file still yields a record with every field at its default, and that record is
	 * cached like a decoded one.
	 */
	public static ConfigDefinition2 lookup(int id) {
		ConfigDefinition2 def = (ConfigDefinition2) cache.getAndRemoveByKey(id);
		if (null != def)
			return def;
		byte[] data = archive.getFileData(0, id, 727325995);
		def = new ConfigDefinition2();
		if (null != data)
			def.decodeBody(new ByteReader(data), id, 2129674319);
		cache.putSingle(def, id);
		return def;
	}

	/**
	 * Same steps as lookup.
	 */
	public static ConfigDefinition2 lookupCached(int id) {
		ConfigDefinition2 def = (ConfigDefinition2) cache.getAndRemoveByKey(id);
		if (null != def)
			return def;
		byte[] data = archive.getFileData(0, id, 1626248110);
		def = new ConfigDefinition2();
		if (null != data)
			def.decodeBody(new ByteReader(data), id, 641826333);
		cache.putSingle(def, id);
		return def;
	}

	/**
	 * Same steps as lookup.
	 */
	public static ConfigDefinition2 lookupFresh(int id) {
		ConfigDefinition2 def = (ConfigDefinition2) cache.getAndRemoveByKey(id);
		if (null != def)
			return def;
		byte[] data = archive.getFileData(0, id, -345338483);
		def = new ConfigDefinition2();
		if (null != data)
			def.decodeBody(new ByteReader(data), id, -854808164);
		cache.putSingle(def, id);
		return def;
	}

	public static void setArchive(Archive source) {
		archive = source;
	}

	/**
	 * Opcode 0 ends the record, so data whose first byte is 0 leaves every field at its default.
	 */
	void readRecords(ByteReader buffer, int dummy) {
		for (; ; ) {
			int opcode = buffer.readUnsignedByte((byte) -82);
			if (ZERO == opcode)
				break;
			readOp(buffer, opcode, dummy, -2021812993);
		}
	}

	/**
	 * Opcode 3 reads one signed byte and discards it, so later opcodes stay aligned. Opcodes
	 * outside 1 to 7 read no bytes and change no field.
	 */
	void readOp(ByteReader buffer, int opcode, int dummy1, int dummy2) {
		try {
			if (1 == opcode) {
				colorId = buffer.readShort(787882285) * 1538067519;
				// A stored 65535 is reset to the field's initial value, so it matches an unset
				// color.
				if (colorId * -168238145 == 65535)
					colorId = -1538067519;
			} else if (2 == opcode) {
				// Both values are stored as one more than the short read, so a raw 0 becomes 1.
				scaleMin = (1 + buffer.readShort(803921362)) * -139554337;
				scaleMax = (1 + buffer.readShort(-398419816)) * 821225867;
			} else if (3 == opcode)
				buffer.readSignedByte(960576982);
			else if (4 == opcode)
				texture = buffer.readUnsignedByte((byte) 8) * 1030390351;
			else if (5 == opcode)
				typeCode = buffer.readUnsignedByte((byte) -76) * -261788261;
			else if (6 == opcode)
				hasFlag = true;
			else if (7 == opcode)
				flagB = true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kj.k(" + ')');
		}
	}

	/**
	 * Handles opcodes exactly like readOp, but without the exception wrapping.
	 */
	void readSpecial(ByteReader buffer, int opcode, int dummy) {
		if (1 == opcode) {
			colorId = buffer.readShort(845781640) * 1538067519;
			if (colorId * -168238145 == 65535)
				colorId = -1538067519;
		} else if (2 == opcode) {
			scaleMin = (1 + buffer.readShort(-328019488)) * -139554337;
			scaleMax = (1 + buffer.readShort(-1484494278)) * 821225867;
		} else if (3 == opcode)
			buffer.readSignedByte(1213669821);
		else if (4 == opcode)
			texture = buffer.readUnsignedByte((byte) -23) * 1030390351;
		else if (5 == opcode)
			typeCode = buffer.readUnsignedByte((byte) 20) * -261788261;
		else if (6 == opcode)
			hasFlag = true;
		else if (7 == opcode)
			flagB = true;
	}

	/**
	 * Handles opcodes exactly like readOp, but without the exception wrapping.
	 */
	void readOption(ByteReader buffer, int opcode, int dummy) {
		if (1 == opcode) {
			colorId = buffer.readShort(2030965668) * 1538067519;
			if (colorId * -168238145 == 65535)
				colorId = -1538067519;
		} else if (2 == opcode) {
			scaleMin
					= (1 + buffer.readShort(-1789585957)) * -139554337;
			scaleMax
					= (1 + buffer.readShort(-1402345846)) * 821225867;
		} else if (3 == opcode)
			buffer.readSignedByte(-1595508786);
		else if (4 == opcode)
			texture = buffer.readUnsignedByte((byte) 10) * 1030390351;
		else if (5 == opcode)
			typeCode = buffer.readUnsignedByte((byte) -35) * -261788261;
		else if (6 == opcode)
			hasFlag = true;
		else if (7 == opcode)
			flagB = true;
	}

	ConfigDefinition2() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kj.<init>(" + ')');
		}
	}

	/**
	 * Pops an id, resolves the entity it names, and lets GameUtils.runEntityOp act on that entity
	 * with the state.
	 */
	static final void opEcho(ScriptState state, int dummy) {
		try {
			EntityState entity = ParamUtil.lookupEntry(
					state.intStack[(state.intStackSize -= 1418279309) * -1503809211],
					-125646851);
			GameUtils.runEntityOp(entity, state, 1094744955);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kj.kf(" + ')');
		}
	}

	static final void opGetCd(ScriptState state, int dummy) {
		try {
			EntityState entity = ParamUtil.lookupEntry(
					state.intStack[(state.intStackSize -= 1418279309) * -1503809211],
					-614965109);
			// Pops the id and pushes modelAngleZ into the same slot, so the depth is unchanged.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1]
					= entity.modelAngleZ * 1721725025;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kj.sj(" + ')');
		}
	}

	/**
	 * Same loop as readRecords.
	 */
	void readLoop(ByteReader buffer, int dummy) {
		for (; ; ) {
			int opcode = buffer.readUnsignedByte((byte) 13);
			if (ZERO == opcode)
				break;
			readOp(buffer, opcode, dummy, -697074827);
		}
	}

	/**
	 * The decoder the lookups use; unlike the other loops, it rethrows runtime exceptions with a
	 * tag.
	 */
	void decodeBody(ByteReader buffer, int dummy1, int dummy2) {
		try {
			for (; ; ) {
				int opcode = buffer.readUnsignedByte((byte) 67);
				if (0 == opcode)
					break;
				readOp(buffer, opcode, dummy1, -2129415375);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kj.d(" + ')');
		}
	}

	/**
	 * Same loop as readRecords.
	 */
	void decodeBlock(ByteReader buffer, int dummy) {
		for (; ; ) {
			int opcode = buffer.readUnsignedByte((byte) -88);
			if (0 == opcode)
				break;
			readOp(buffer, opcode, dummy, 231746092);
		}
	}
}
