/*
 * Reads one track record from a ByteReader payload into its fields, then writes those fields into
 * the matching ScriptOpcodes3 entry of a DefinitionTable. handleCollision, resolveContact and
 * processStep parse the same layout. integrate, applyTorque and applyForce apply it the same way,
 * so a read must come before an apply for the values to be current. trackIndex and trackValue are
 * stored multiplied by a constant and multiplied back when applied.
 */
package unnamed;

public class TrackDescriptor extends AbstractCollider {

	byte trackFlag;

	String trackLabel;

	final ScriptNodeList owner;

	int trackValue;

	int trackIndex;

	@Override
	void handleCollision(ByteReader payload) {
		// The field order must match the payload exactly. The leading byte, the long and the
		// trailing byte are read only to advance past them.
		payload.readUnsignedByte((byte) 46);
		trackIndex = payload.readShort(738040795) * -510599449;
		trackFlag = payload.readSignedByte(-551450150);
		trackValue = payload.readShort(-803219265) * 1176094363;
		payload.readLongAlt(-182650831);
		trackLabel = payload.readString(-26601221);
		payload.readUnsignedByte((byte) 21);
	}

	/**
	 * Same layout as handleCollision.
	 */
	@Override
	void resolveContact(ByteReader payload) {
		payload.readUnsignedByte((byte) 5);
		trackIndex = payload.readShort(-1041086489) * -510599449;
		trackFlag = payload.readSignedByte(-1158278926);
		trackValue = payload.readShort(1701827994) * 1176094363;
		payload.readLongAlt(-2028189614);
		trackLabel = payload.readString(-26601221);
		payload.readUnsignedByte((byte) 81);
	}

	@Override
	void integrate(DefinitionTable category) {
		// The unscaled index picks the entry, which is changed in place. An index outside the
		// array throws ArrayIndexOutOfBoundsException.
		ScriptOpcodes3 track = category.crc[trackIndex * 1193759959];
		track.flags = trackFlag;
		track.count = trackValue * 505701921;
		track.label = trackLabel;
	}

	@Override
	void applyTorque(DefinitionTable category, int deltaTime) {
		try {
			ScriptOpcodes3 track = category.crc[trackIndex * 1193759959];
			track.flags = trackFlag;
			track.count = trackValue * 505701921;
			track.label = trackLabel;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("amk.f(").append(')')
							.toString());
		}
	}

	@Override
	void applyForce(DefinitionTable category) {
		ScriptOpcodes3 track = category.crc[trackIndex * 1193759959];
		track.flags = trackFlag;
		track.count = trackValue * 505701921;
		track.label = trackLabel;
	}

	@Override
	void processStep(ByteReader payload, int deltaTime) {
		try {
			payload.readUnsignedByte((byte) -56);
			trackIndex = payload.readShort(816201832) * -510599449;
			trackFlag = payload.readSignedByte(-1296819700);
			trackValue = payload.readShort(1146016806) * 1176094363;
			payload.readLongAlt(1796996933);
			trackLabel = payload.readString(-26601221);
			payload.readUnsignedByte((byte) -8);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("amk.m(").append(')')
							.toString());
		}
	}

	TrackDescriptor(ScriptNodeList owner) {
		super();
		try {
			this.owner = owner;
			// trackIndex starts from a fixed stored constant rather than zero, so an apply before
			// any read targets the slot that constant unscales to.
			trackIndex = 510599449;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("amk.<init>(").append(')')
							.toString());
		}
	}
}
