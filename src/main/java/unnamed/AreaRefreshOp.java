package unnamed;

/**
 * Every lifecycle hook makes the same setPositionFull call with the values read at construction.
 */
public class AreaRefreshOp extends Actor {

	final int slotIndex;
	final int startX;
	final int height;
	final int width;
	final int padding;

	@Override
	public void reset() {
		SessionState.modelGroups[slotIndex * -1814569057].setPositionFull(startX * -1634396751, height * -1338763403, width * -767912229, padding * 2137448273, -1123397227);
	}

	@Override
	public void stop() {
		SessionState.modelGroups[slotIndex * -1814569057].setPositionFull(startX * -1634396751, height * -1338763403, width * -767912229, padding * 2137448273, -1123397227);
	}

	@Override
	public void start() {
		SessionState.modelGroups[slotIndex * -1814569057].setPositionFull(startX * -1634396751, height * -1338763403, width * -767912229, padding * 2137448273, -1123397227);
	}

	/**
	 * The stream order is a short slot, an int packed extent, an unsigned byte startX and an
	 * unsigned byte padding. Reordering these reads breaks parsing.
	 */
	AreaRefreshOp(ByteReader reader) {
		super(reader);

		try {
			slotIndex = reader.readShort(-2056778697) * -1735558049;
			// Packed as height in the high 16 bits, width in the low 16 bits
			int extent = reader.readIntSigned((byte) 0);
			// For example, extent 0x00200010 gives height 32 and width 16. >>> keeps height within
			// 0..65535.
			height = -844054307 * (extent >>> 16);
			width = 266171731 * (extent & 0xffff);
			startX = reader.readUnsignedByte((byte) -81) * -1682435247;
			padding = reader.readUnsignedByte((byte) 93) * -742798927;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ace.<init>(" + ')');
		}
	}

	@Override
	public void advance(int dt) {
		try {
			SessionState.modelGroups[slotIndex * -1814569057].setPositionFull(startX * -1634396751, height * -1338763403, width * -767912229, padding * 2137448273, -1123397227);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ace.f(" + ')');
		}
	}

	@Override
	public void draw() {
		SessionState.modelGroups[slotIndex * -1814569057].setPositionFull(startX * -1634396751, height * -1338763403, width * -767912229, padding * 2137448273, -1123397227);
	}

	/**
	 * Fills the whole box in color1. It then draws a color2 strip 16 px high from y+1, and a
	 * color2 outline round the body from y+18 with height - 19 (the body stays color1). This leaves
	 * 1 px of color1 at the edges and at row y+17.
	 */
	static void drawPanel(GfxContext gfxContext, int x, int y, int width, int height, int color1, int color2, byte b) {
		try {
			gfxContext.drawHLine(x, y, width, height, color1, (byte) -66);
			gfxContext.drawHLine(1 + x, 1 + y, width - 2, 16, color2, (byte) -80);
			gfxContext.drawRectOutline(1 + x, 18 + y, width - 2, height - 19, color2, -1310749562);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ace.al(" + ')');
		}
	}

	/**
	 * Replaces currentSlot. The timeout and retry keys are set only outside local mode. The method
	 * always returns true.
	 */
	public static boolean setRequestData(int requestClientId, String data, int k) {
		try {
			EntryRegistry.currentSlot = new PendingRequest();
			// The world to connect to: the login code opens the game connection through EntryPool.gameServer.
			EntryPool.gameServer = EntryRegistry.currentSlot;
			EntryRegistry.currentSlot.id = requestClientId * 633231345;
			EntryRegistry.currentSlot.name = data;
			if (WorldConfig.settings != Base64Util.TYPE_0) {
				EntryRegistry.currentSlot.key = -474995520 + EntryRegistry.currentSlot.id * 352169075;
				EntryRegistry.currentSlot.tag = EntryRegistry.currentSlot.id * -1752192175 - 834930864;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ace.f(" + ')');
		}
	}

	/**
	 * Loads the default entry and sends the request before clearing pendingRefresh.
	 */
	static final void resetNetwork(ScriptState state, int i) {
		try {
			ObjectDefinition.options.load(ObjectDefinition.options.weatherState, 0, (byte) -24);
			FlagSettings.sendRequest(1464578690);
			client.pendingRefresh = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ace.asu(" + ')');
		}
	}
}
