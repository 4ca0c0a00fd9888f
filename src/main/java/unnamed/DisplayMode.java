/*
 * Wraps an int as an IntSource, with six fixed instances holding 0 to 5; getValue, getId and
 * getCode all return the same number computed from the stored field. The static members are
 * unrelated client helpers. They cover a sleep that swallows interrupts, a walk-packet builder
 * that also sets the map marker, and a clipboard-reading script opcode. The rest are a renderer
 * factory, a lookup of the current window mode, and loading of sprite group ids by name from an
 * archive.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class DisplayMode implements IntSource {
	@Override
	public int getValue() {

		return -2048202695 * value;
	}

	@Override
	public int getId(byte extra) {

		try {
			return -2048202695 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sp.f(" + ')');
		}
	}

	/**
	 * An interrupt ends the wait early, and the method then returns normally without rethrowing.
	 */
	static final void sleep(long duration) {
		try {
			try {
				Thread.sleep(duration);
			} catch (InterruptedException e) {
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sp.f(" + ')');
		}
	}

	static SpriteBatch buildMinimapWidget(int x, int y, int command, int pad) {
		try {
			SpriteBatch batch = null;
			// Only commands 0 and 1 choose a packet type; any other command leaves batch null, so
			// callers must pass one of these two.
			if (0 == command) batch = Mode2.createScriptBuffer(PacketType.WALK, client.connection.cipher, (byte) -9);
			if (command == 1) batch = Mode2.createScriptBuffer(PacketType.WALK_MINIMAP, client.connection.cipher, (byte) -65);
			Coordinate2 base = client.mapRegion.getBase(1877690028);
			// Fields are written in this order: absolute y (region base plus the local y), the
			// overlay flag as 0 or 1, then absolute x. The local x and y are then kept as the map
			// marker.
			batch.buffer.putShortOffset((base.tileY * -1616002341 + y), -701783641);
			batch.buffer.putByteReflected((InteractiveRegion.isOverlayEnabled(-2069281296) ? 1 : 0), -2103560656);
			batch.buffer.putShortChecked(base.tileX * -474761043 + x, (short) 622);
			MapRenderer.markerX = -1001091935 * x;
			MapRenderer.markerY = y * -1213438795;
			MapRenderer.altMarker = false;
			TileRotation.flushPendingRequests(-1647816666);
			return batch;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sp.bb(" + ')');
		}
	}

	static final void opReadClipboard(ScriptState state, int unused) {
		try {
			// Stays empty unless a clipboard exists, has contents and yields non-null string data;
			// an exception from getTransferData also leaves it empty.
			String result = "";
			if (null != ClipboardHelper.clipboard) {
				Transferable contents = ClipboardHelper.clipboard.getContents(null);
				if (null != contents) {
					try {
						String text = (String) contents.getTransferData(DataFlavor.stringFlavor);
						if (null == text) text = "";
						result = text;
					} catch (Exception e) {
					}
				}
			}

			state.objectStackSize -= 1990730347;
			state.objectStack[state.objectStackSize * -1254652483 - 1] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sp.ail(" + ')');
		}
	}

	public static Streamable createRenderer(Archive archive, int index, StateListener2 stateListener, boolean openGl, ObjectCache config, byte extra) {
		try {
			// Returns null when there is no current world context. Otherwise openGl true picks
			// AssetLoader and false picks StreamBuffer, the only one that receives config.
			return null != WorldContext.current ? (openGl ? new AssetLoader(archive, index, WorldContext.current, stateListener) : new StreamBuffer(archive, index, WorldContext.current, stateListener, config)) : null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sp.k(" + ')');
		}
	}
	@Override
	public int getCode() {
		return -2048202695 * value;
	}

	/**
	 * The window mode now applied: 3 while a fullscreen is up, else 2 when the last mode applied
	 * (MonotonicClock.resizeGameView, which sets client.resizeFlag for modes 2 and up) was
	 * resizable, else 1, the fixed-size view.
	 */
	static int current(int guard) {
		if (FullscreenHolder.fullscreen != null) {
			return 3;
		}
		return client.resizeFlag ? 2 : 1;
	}

	/**
	 * Builds a new array on each call, ordered by values 4, 1, 0, 2, 3, 5 rather than by value.
	 */
	public static DisplayMode[] valuesArray() {
		return new DisplayMode[]{FULL, SMALL, HIDDEN, MEDIUM, LARGE, RESIZABLE};
	}

	static final DisplayMode SMALL = new DisplayMode(1);

	static final DisplayMode MEDIUM = new DisplayMode(2);

	static final DisplayMode HIDDEN = new DisplayMode(0);

	static final DisplayMode LARGE = new DisplayMode(3);

	static final DisplayMode FULL = new DisplayMode(4);

	static final DisplayMode RESIZABLE = new DisplayMode(5);

	public static void loadDisplaySettings(Archive archive, int extra) {
		try {
			// Each named group id is looked up in the archive and stored in its own static field.
			// The lookups are independent, so their order does not matter.
			ObjectSpawner.headIconsGroup = 470614961 * archive.getGroupIdByName("hint_headicons", -1831754899);
			ColorUtil.mapMarkersGroup = 2053759101 * archive.getGroupIdByName("hint_mapmarkers", 1038168058);
			ColorUtil.mapFlagGroup = -121064301 * archive.getGroupIdByName("mapflag", 1086525372);
			ColorUtil.crossGroup = -1285185069 * archive.getGroupIdByName("cross", 1993443452);
			ColorUtil.mapDotsGroup = -999918503 * archive.getGroupIdByName("mapdots", 648062928);
			ColorUtil.nameIconsGroup = 403288577 * archive.getGroupIdByName("name_icons", 1187761858);
			BarRenderer.instanceCount = 2092625089 * archive.getGroupIdByName("floorshadows", -400043135);
			ColorUtil.compassGroup = 1004110901 * archive.getGroupIdByName("compass", -2120998946);
			ScriptOp.counter = archive.getGroupIdByName("otherlevel", -1788795848) * 1387034375;
			UrlUtil.cursor = -487146259 * archive.getGroupIdByName("hint_mapedge", -540913831);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sp.f(" + ')');
		}
	}

	final int value;

	DisplayMode(int value) {
		try {
			this.value = value * 514885129;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sp.<init>(" + ')');
		}
	}
}
