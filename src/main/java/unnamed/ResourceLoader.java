/*
 * Verifies and parses a signed table of index entries. The constructor reads the entry count and
 * takes every byte after the entries as the signature. It may pass that through modPow, and
 * accepts the table only if bytes 1 to 64 of the 65-byte result equal the digest of the count and
 * entries, then builds one IndexEntry per record. The static methods are separate client helpers:
 * a script push, a redraw of the root interface, the minimap overview and the window resize that
 * sizes and places the canvas.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;
import java.math.BigInteger;

public class ResourceLoader {

	public static Archive frame;
	/** The world the client was started at (client.startup); a world hop leaves it as it is. */
	public static PendingRequest defaultWorld;
	/**
	 * The cache's disk worker (StoreConfig.sharedStore, the same object) under the name the world view
	 * reads its pending count through (CircularList.renderWorld hides the loading dialog at 0).
	 */
	static AsyncLoader pending = StoreConfig.sharedStore;

	IndexEntry[] entries;

	ResourceLoader(ByteReader reader, BigInteger exponent, BigInteger modulus) {
		try {
			// Fails with a wrapped RuntimeException on a wrong length or any digest mismatch, so
			// entries is filled only for a table that verified; with a null exponent or modulus
			// the raw signature must already be the 65-byte block.
			reader.position = -485590959;
			// The unsigned byte after the 5-byte type and length header (offset 5) is the entry count,
			// and it sets where the signature begins.
			int count = reader.readUnsignedByte((byte) 15);
			// Skips the count records, each four ints and 64 hash bytes as the loop below reads
			// them, so position lands on the signature: with count 2 that is 5 + 1 + 160, offset
			// 166.
			reader.position += count * 820479248;
			byte[] signature = new byte[reader.data.length
					- 1474630517 * reader.position];
			reader.readBytesInto(signature, 0, signature.length, 449444185);
			byte[] decrypted;
			if (exponent != null && modulus != null)
				decrypted = new BigInteger(signature).modPow(exponent, modulus).toByteArray();
			else
				decrypted = signature;

			// toByteArray gives the minimal two's-complement form, so only a result with one
			// leading byte before its 64 compared bytes passes; byte 0 is never compared.
			if (65 != decrypted.length)
				throw new RuntimeException();

			// The decrypted signature must match the digest of the table data.
			byte[] hash = Mode.digest(reader.data, 5, 1474630517
					* reader.position - signature.length - 5, (byte) 1);
			// Position now sits at the end of the data, so the digest span runs from offset 5 to
			// the signature start, 161 bytes for count 2.
			for (int i = 0; i < 64; ++i)
				if (hash[i] != decrypted[i + 1])
					throw new RuntimeException();

			entries = new IndexEntry[count];
			// Each record is read from its own computed position as id, archive, size, crc and 64
			// hash bytes, and IndexEntry receives size before archive; a count of 0 leaves entries
			// empty.
			for (int i = 0; i < count; ++i) {
				reader.position = -1441702610 + 820479248 * i;
				int id = reader.readIntSigned((byte) 0);

				int archive = reader.readIntSigned((byte) 0);

				int size = reader.readIntSigned((byte) 0);

				int crc = reader.readIntSigned((byte) 0);

				byte[] entryHash = new byte[64];
				reader.readBytesInto(entryHash, 0, entryHash.length, 2015976218);

				entries[i] = new IndexEntry(id, size,
						archive, crc, entryHash);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nn.<init>(" + ')');
		}

	}

	/**
	 * Pushes the parent (layer) id of the state of either the secondary or the primary target,
	 * chosen by script.secondary.
	 */
	static final void pushFieldValue(ScriptState script, int check) {
		try {
			EntityState state = (script.useSecondary ? script.secondaryRef
					: script.primaryRef).entity;
			script.intStack[(script.intStackSize += 1418279309) * -1503809211
					- 1] = state.parentId
					* -1865964795;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nn.ps(" + ')');
		}

	}

	static final void refreshSelection(boolean force, int check) {
		try {
			BatchedSpriteRenderer.drawSpriteAt(-2038649781 * client.rootInterface,
					UiConstants.viewWidth * 1924549259,
					ClientState.viewHeight * 1638701253, force, -1456751478);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nn.ku(" + ')');
		}

	}

	/**
	 * Clears the area and stops there until loadingStage reaches 100; after that draws the cached
	 * overview fitted and centred, the view box, and markers that have a timed entry.
	 */
	static final void drawMinimap(GfxContext gfx, int x, int y, int width,
			int height, int check) {
		try {
			gfx.setClip(x, y, width + x, height + y);
			gfx.fillRect(x, y, width, height, -16777216, (byte) -66);
			if (CollisionCache.loadingStage * 617980751 < 100)
				return;

			// The map's height-to-width ratio picks the fitted size: a 200x150 area with a 400x100
			// map gives 0.25, so the image is 200 wide and 50 high, placed 50 below y.
			float loaded = (float) CollisionCache.mapHeight
					/ (float) CollisionCache.mapWidth;
			int drawWidth = width;
			int drawHeight = height;
			if (loaded < 1.0F)
				drawHeight = (int) (loaded * (float) width);
			else
				drawWidth = (int) ((float) height / loaded);

			int imgOffsetX = x + (width - drawWidth) / 2;
			int imgOffsetY = y + (height - drawHeight) / 2;
			// The overview is rendered only when no image exists or the fitted size changed;
			// otherwise the region grabbed from gfx earlier is reused, so map changes at the same
			// size are not redrawn here.
			if (null == SceneState.minimapImage
					|| SceneState.minimapImage.getWidth() != drawWidth
					|| SceneState.minimapImage.getHeight() != drawHeight) {
				CollisionCache.activeLayer = CollisionCache.overviewLayer;
				CollisionCache.setViewport(CollisionCache.cameraX,
						CollisionCache.cameraY + CollisionCache.mapHeight,
						CollisionCache.cameraX + CollisionCache.mapWidth,
						CollisionCache.cameraY, imgOffsetX, imgOffsetY,
						drawWidth + imgOffsetX, imgOffsetY
								+ drawHeight);

				CollisionCache.applyRenderFlags(gfx, false, false,
						client.fullDetail, true);

				gfx.flush();
				SceneState.minimapImage = gfx.getRegionBuffer(imgOffsetX,
						imgOffsetY, drawWidth, drawHeight, true);
			}

			SceneState.minimapImage.draw(imgOffsetX, imgOffsetY);
			int circleWidth = 2001238963 * RenderUtil.sharedCount
					* drawWidth / CollisionCache.mapWidth;
			int circleHeight = drawHeight
					* (1559325653 * ViewState.viewportHeight)
					/ CollisionCache.mapHeight;
			int circleX = imgOffsetX
					+ SearchMatches.idCounter * -806037761 * drawWidth
					/ CollisionCache.mapWidth;
			// Map y grows upward while screen y grows downward, so the box's y is measured back
			// from the image's bottom edge, as the marker y is below.
			int circleY = imgOffsetY
					+ drawHeight
					- drawHeight
					* (1692490055 * CameraMode.frameCounter)
					/ CollisionCache.mapHeight - circleHeight;

			int circleColour = -1996554240;
			if (client.mapMode == MapMode.FOCUSED)
				circleColour = -1996488705;

			gfx.fillRegion(circleX, circleY, circleWidth, circleHeight,
					circleColour, 1);
			gfx.drawRectBlend(circleX, circleY, circleWidth,
					circleHeight, circleColour, 0);
			// A marker is drawn only if its definition is interactable and a timed entry is found,
			// by entity key first and then by the definition's ambientSoundRadius.
			for (TextureSettings marker = ((TextureSettings) CollisionCache.targets.nextNodeO(1562712764)); marker != null; marker = ((TextureSettings) CollisionCache.targets
					.pollCursorJ((byte) 24))) {
				ObjectDefinition definition = CollisionCache.kitLoader
						.get(marker.key2 * -1388990731, (byte) -72);
				if (AlphaSourceA.isInteractable(definition, 792319927)) {
					TimedEntry flash = (TimedEntry) CollisionCache.entityMarkers
							.get(marker.key2 * -1388990731);
					if (flash == null)
						flash = ((TimedEntry) CollisionCache.objectMarkers
								.get(definition.ambientSoundRadius * -159649201));

					if (flash != null) {
						int alpha;
						// The formula changes at half the view distance; the result becomes the
						// top byte of the marker colour.
						if (flash.ticks * -1424266641 > 1464558055
								* CollisionCache.viewDistance / 2)
							alpha = (CollisionCache.viewDistance
									* -199850727 - flash.ticks
									* 1884226705)
									/ (CollisionCache.viewDistance * 1464558055);
						else
							alpha = flash.ticks * 1884226705
									/ (CollisionCache.viewDistance * 1464558055);

						gfx.fillRect(
								imgOffsetX
										+ marker.offsetX
										* -875307353
										* drawWidth
										/ CollisionCache.mapWidth
										- 2,
								drawHeight
										* (CollisionCache.mapHeight - marker.rotation * -1591757657)
										/ CollisionCache.mapHeight
										+ imgOffsetY - 2, 4, 4, alpha
										<< 24 | 16776960, (byte) -126);
					}
				}
			}

			CollisionCache.overviewLayer.compact(5, (short) 160);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nn.dz(" + ')');
		}

	}

	/**
	 * Attempts to resize the game according to what size the client window
	 * is.
	 */
	public static void resizeClient(int check) {
		try {
			// Runs under the FullscreenHolder class lock; in fullscreen or without a container
			// nothing is resized.
			synchronized (FullscreenHolder.class) {
				if (null != FullscreenHolder.fullscreen)
					return;

				Container container = GameShell.getContainer((byte) -6);
				if (container == null)
					return;

				WindowBounds.frameWidth = container.getSize().width * -6886049;
				WindowBounds.frameHeight = (container.getSize().height) * 2120971681;

				// Insets are subtracted only when the container is the top frame, and a
				// non-positive size is replaced by a fixed fallback.
				if (GameShell.frame == container) {
					Insets insets = GameShell.frame.getInsets();
					WindowBounds.frameWidth -= -6886049 * (insets.right + insets.left);
					WindowBounds.frameHeight -= 2120971681 * (insets.top + insets.bottom);
				}

				if (798273183 * WindowBounds.frameWidth <= 0)
					WindowBounds.frameWidth = -6886049;

				if (-1791644063 * WindowBounds.frameHeight <= 0)
					WindowBounds.frameHeight = 2120971681;

				// Outside display mode 1 the view fits the container; in mode 1 the canvas keeps
				// its size and is centred horizontally, so a 1000-wide frame with an 800-wide
				// canvas gets an x offset of 100.
				if (DisplayMode.current(1986541267) != 1) {
					ScreenBuffer.fitToContainer((byte) 121);
				} else {
					UiConstants.viewWidth = client.canvasWidth * 244346115;
					client.offsetX = (WindowBounds.frameWidth * 798273183 - 2114981537 * client.canvasWidth)
							/ 2 * -548898687;
					ClientState.viewHeight = client.canvasHeight * 1018633997;
					client.offsetY = 0;
				}

				if (ClientSettings.windowMode != Base64Util.resizableMode
						&& 1924549259 * UiConstants.viewWidth < 1024
						&& ClientState.viewHeight * 1638701253 < 768) {
				}

				GameShell.canvas.setSize(1924549259 * UiConstants.viewWidth,
						ClientState.viewHeight * 1638701253);
				if (null != ArrayFormatter.toolkit)
					ArrayFormatter.toolkit.resize(GameShell.canvas, UiConstants.viewWidth * 1924549259,
							1638701253 * ClientState.viewHeight, (short) 255);

				if (container == GameShell.frame) {
					Insets insets = GameShell.frame.getInsets();
					GameShell.canvas.setLocation(insets.left + 2001717121
							* client.offsetX, -395055281
							* client.offsetY + insets.top);
				} else {
					GameShell.canvas.setLocation(2001717121
							* client.offsetX, -395055281
							* client.offsetY);
				}

				ClientTasks.reportClientStats(-315169449);
				if (-1 != -2038649781 * client.rootInterface)
					refreshSelection(true, -368716050);

				LetterboxRenderer.drawLetterbox(76440426);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nn.ff(" + ')');
		}

	}

	/** The window resize's spelling of refreshSelection (lays the root interface out again). */
	static void reload(boolean force, int check) {
		refreshSelection(force, check);
	}

	/** Dispatcher.findByKey under the name the movement track code calls: the constant with key, or null. */
	static IntSource load(IntSource[] values, int key, int guard) {
		return Dispatcher.findByKey(values, key, guard);
	}
}
