package unnamed;

/**
 * One file of the client-config archive, by its file id. The loader stages and the config
 * definitions read each of them through getFileBytesSingle / file with typeCode * 229144657.
 *
 * The code gives no id numbers apart from the names: as with the other id tables of the first
 * commit (Opcode.OPCODE_n, BitMask.MASK_n, PacketType.TYPE_n), MODE_n is the file of id n.
 * MODE_1 is the loading-screen image, MODE_3 the start-up settings (ObjectDefinition5), MODE_4
 * the settings records the seventh stage waits for, MODE_6 to MODE_10 the definition tables.
 */
public class EntityUpdateMode {
	public static final EntityUpdateMode MODE_1 = new EntityUpdateMode(1);
	public static final EntityUpdateMode MODE_3 = new EntityUpdateMode(3);
	public static final EntityUpdateMode MODE_4 = new EntityUpdateMode(4);
	public static final EntityUpdateMode MODE_6 = new EntityUpdateMode(6);
	public static final EntityUpdateMode MODE_7 = new EntityUpdateMode(7);
	public static final EntityUpdateMode MODE_8 = new EntityUpdateMode(8);
	public static final EntityUpdateMode MODE_9 = new EntityUpdateMode(9);
	public static final EntityUpdateMode MODE_10 = new EntityUpdateMode(10);

	/** The file id, stored as id * -489434959 and read as typeCode * 229144657. */
	final int typeCode;

	EntityUpdateMode(int id) {
		try {
			this.typeCode = id * -489434959;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EntityUpdateMode.<init>(" + ')');
		}
	}
}
