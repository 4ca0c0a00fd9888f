/*
 * Draws a horizontal bar widget from six sprites and reports whether their archive groups are
 * loaded. loadModel and reloadModel fetch the sprites using group ids taken from the Flags type.
 * The isAvailable-style checks test those same six groups. The draw methods dereference the sprite
 * fields directly, so loading has to happen first. The frame methods (drawGlow, drawBar,
 * drawPointer, drawShadow) paint the end pieces and the top and bottom edges. The fill methods
 * (drawFrame, drawFill, drawMarker) split the inner area at a progress point, drawing trackFill
 * left of it and thumbFill right of it. Every draw method that changes Category.chatLoader's clip
 * saves it first and restores it last. The static adjustViewport sizes and letterboxes a viewport
 * and stores the result in client fields.
 */
package unnamed;

public class SliderLayout extends Widget2 {

	/**
	 * thumbStart and thumbEnd set the left and right insets of the track and are drawn vertically
	 * centred at each end by the frame methods; thumbFill covers the part of the track right of
	 * the progress point.
	 */
	Sprite2 thumbStart;
	Sprite2 thumbFill;
	Sprite2 thumbEnd;

	/**
	 * trackFill covers the part of the track left of the progress point; topCap and bottomCap set
	 * the top and bottom insets and span the gap between the end pieces.
	 */
	Sprite2 trackFill;
	Sprite2 topCap;
	Sprite2 bottomCap;

	/**
	 * Passes both archives and the Flags to Widget2; the six sprite fields stay null until
	 * loadModel or reloadModel runs.
	 */
	SliderLayout(Archive archive, Archive archive2, Flags flags) {
		super(archive, archive2, flags);
	}

	/**
	 * Loads the base widget first, then one sprite per Flags field. The pairing of field to sprite
	 * here must match isAvailableAt and reloadModel, or availability would be reported for groups
	 * other than the ones drawn.
	 */
	@Override
	public void loadModel(int index) {
		try {
			super.loadModel(2073121736);

			Flags flags = (Flags) type;

			// Each group id is a Flags field multiplied by a fixed constant, the same product that
			// every availability check uses for that sprite.
			trackFill = BackgroundTask.loadModel(indexArchive, flags.orientation * 627588077, 2081000728);
			thumbFill = BackgroundTask.loadModel(indexArchive, flags.widthTiles * -1988939721, 92464911);

			thumbStart = BackgroundTask.loadModel(indexArchive, flags.heightTiles * 650348583, 967810060);
			thumbEnd = BackgroundTask.loadModel(indexArchive, flags.type * -1368554419, 226887642);

			topCap = BackgroundTask.loadModel(indexArchive, flags.plane * -754286133, 1427908443);
			bottomCap = BackgroundTask.loadModel(indexArchive, flags.layer * -1335186921, -41087757);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adi.m(" + ')');
		}
	}

	/**
	 * Returns false as soon as the superclass or any one of the six groups is not loaded, so true
	 * means all groups read by loadModel are loaded in indexArchive.
	 */
	@Override
	public boolean isAvailableAt(int index) {
		try {
			if (!super.isAvailableAt(-379819085)) {
				return false;
			}

			Flags flags = (Flags) type;
			if (!indexArchive.isFileLoadedInGroup(flags.orientation * 627588077, -530212545)) {
				return false;
			}

			if (!indexArchive.isFileLoadedInGroup(flags.widthTiles * -1988939721, 907007093)) {
				return false;
			}

			if (!indexArchive.isFileLoadedInGroup(flags.heightTiles * 650348583, 745801723)) {
				return false;
			}

			if (!indexArchive.isFileLoadedInGroup(flags.type * -1368554419, 1771359337)) {
				return false;
			}

			if (!indexArchive.isFileLoadedInGroup(flags.plane * -754286133, 1002019881)) {
				return false;
			}

			if (!indexArchive.isFileLoadedInGroup(flags.layer * -1335186921, -926732041)) {
				return false;
			}

			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adi.d(" + ')');
		}
	}

	/**
	 * Runs the same six-group check as isAvailableAt, without exception wrapping. isPending,
	 * isLoaded and isSyncing below run the identical check, so any change to the group list must
	 * be repeated in all five.
	 */
	@Override
	public boolean isAvailable() {
		if (!super.isAvailableAt(736823233)) {
			return false;
		}

		Flags flags = (Flags) type;
		if (!indexArchive.isFileLoadedInGroup(flags.orientation * 627588077, 59745770)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.widthTiles * -1988939721, 2134317051)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.heightTiles * 650348583, -1132761794)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.type * -1368554419, 152103591)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.plane * -754286133, -979247751)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.layer * -1335186921, 635923500)) {
			return false;
		}

		return true;
	}

	@Override
	public boolean isPending() {
		if (!super.isAvailableAt(1256928445)) {
			return false;
		}

		Flags flags = (Flags) type;
		if (!indexArchive.isFileLoadedInGroup(flags.orientation * 627588077, 1424443757)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.widthTiles * -1988939721, 276204933)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.heightTiles * 650348583, -1099535722)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.type * -1368554419, 647074081)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.plane * -754286133, 2040006351)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.layer * -1335186921, 1824092298)) {
			return false;
		}

		return true;
	}

	@Override
	public boolean isLoaded() {
		if (!super.isAvailableAt(1932893521)) {
			return false;
		}

		Flags flags = (Flags) type;
		if (!indexArchive.isFileLoadedInGroup(flags.orientation * 627588077, -386988623)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.widthTiles * -1988939721, 2083072211)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.heightTiles * 650348583, -249484266)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.type * -1368554419, -409159604)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.plane * -754286133, 901767656)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.layer * -1335186921, 118444588)) {
			return false;
		}

		return true;
	}

	@Override
	public boolean isSyncing() {
		if (!super.isAvailableAt(-560358163)) {
			return false;
		}

		Flags flags = (Flags) type;
		if (!indexArchive.isFileLoadedInGroup(flags.orientation * 627588077, -1198781585)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.widthTiles * -1988939721, 1683209026)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.heightTiles * 650348583, 367097934)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.type * -1368554419, 1840656237)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.plane * -754286133, 1910126635)) {
			return false;
		}

		if (!indexArchive.isFileLoadedInGroup(flags.layer * -1335186921, -637285998)) {
			return false;
		}

		return true;
	}

	/**
	 * Rebuilds all six sprites after reloading the base, using the same group ids as loadModel but
	 * letting runtime exceptions propagate unwrapped.
	 */
	@Override
	public void reloadModel() {
		super.loadModel(2073121736);

		Flags flags = (Flags) type;
		trackFill = BackgroundTask.loadModel(indexArchive, flags.orientation * 627588077, 1141241580);
		thumbFill = BackgroundTask.loadModel(indexArchive, flags.widthTiles * -1988939721, 1225096272);

		thumbStart = BackgroundTask.loadModel(indexArchive, flags.heightTiles * 650348583, 1992078838);
		thumbEnd = BackgroundTask.loadModel(indexArchive, flags.type * -1368554419, 1788813254);

		topCap = BackgroundTask.loadModel(indexArchive, flags.plane * -754286133, 229563186);
		bottomCap = BackgroundTask.loadModel(indexArchive, flags.layer * -1335186921, 477037565);
	}

	/**
	 * The fill methods share one layout: the inner rectangle is the widget bounds inset by the
	 * thumbStart width on the left, the thumbEnd width on the right, the topCap height at the top
	 * and the bottomCap height at the bottom. drawFill and drawMarker differ from this method only
	 * in the short passed to fillRect and in having no exception wrapping.
	 */
	@Override
	void drawFrame(boolean draw, int x, int y, int dummy) {
		try {
			int pointerX = x + thumbStart.getWidth();
			int pointerY = y + topCap.getHeight();

			// pointerWidth and pointerHeight are the right and bottom edges of the inner
			// rectangle, not sizes; the products with type.depth and type.sizeY serve as the
			// widget's full width and height.
			int pointerWidth = x + type.depth * -1740993303 - thumbEnd.getWidth();
			int pointerHeight = y + type.sizeY * 1369872141 - bottomCap.getHeight();

			int width = pointerWidth - pointerX;
			int height = pointerHeight - pointerY;

			// The progress value is divided by 10000, so 10000 fills the whole track. For example,
			// x 10, thumbStart width 4, widget width 100 and thumbEnd width 6 give a track from 14
			// to 104, width 90; a progress of 2500 gives 90*2500/10000 = 22 after integer
			// division.
			int progressW = width * computeProgress(1416240454) / 10000;

			int[] clip = new int[4];

			// Saving the caller's clip first lets the last line restore it, so later drawing is
			// not cut to the track.
			Category.chatLoader.saveClip(clip);

			// With the clip limited to the filled part, trackFill is drawn over the whole inner
			// rectangle, so only its left progressW pixels show.
			Category.chatLoader.setClip(pointerX, pointerY, progressW + pointerX, pointerHeight);
			fillRect(pointerX, pointerY, width, height, (short) 2972);

			// The remaining span, from the split point to the right edge, shows thumbFill; at
			// progress 0 the first clip is zero wide and the whole track shows thumbFill.
			Category.chatLoader.setClip(progressW + pointerX, pointerY, pointerWidth, pointerHeight);
			thumbFill.drawArea(pointerX, pointerY, width, height);

			Category.chatLoader.setClip(clip[0], clip[1], clip[2], clip[3]);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adi.i(" + ')');
		}
	}

	@Override
	void drawFill(boolean draw, int x, int y) {
		int pointerX = x + thumbStart.getWidth();
		int pointerY = y + topCap.getHeight();

		int pointerWidth = x + type.depth * -1740993303 - thumbEnd.getWidth();
		int pointerHeight = y + type.sizeY * 1369872141 - bottomCap.getHeight();

		int width = pointerWidth - pointerX;
		int height = pointerHeight - pointerY;

		int progressW = width * computeProgress(447602097) / 10000;

		int[] clip = new int[4];

		Category.chatLoader.saveClip(clip);

		Category.chatLoader.setClip(pointerX, pointerY, progressW + pointerX, pointerHeight);
		fillRect(pointerX, pointerY, width, height, (short) 6051);

		Category.chatLoader.setClip(progressW + pointerX, pointerY, pointerWidth, pointerHeight);
		thumbFill.drawArea(pointerX, pointerY, width, height);

		Category.chatLoader.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	/**
	 * Draws nothing when draw is false. Otherwise it clips to the full widget bounds, places the
	 * two end pieces, then draws the top and bottom edges; drawBar, drawPointer and drawShadow
	 * repeat this exact sequence.
	 */
	@Override
	void drawGlow(boolean draw, int x, int y) {
		if (draw) {
			int[] clip = new int[4];

			Category.chatLoader.saveClip(clip);

			Category.chatLoader.setClip(x, y, type.depth * -1740993303 + x, type.sizeY * 1369872141 + y);

			int capStartW = thumbStart.getWidth();
			int capStartH = thumbStart.getHeight();
			int capEndW = thumbEnd.getWidth();
			int capEndH = thumbEnd.getHeight();

			// End pieces are centred vertically. With a widget height of 30, a 20-high piece is
			// drawn at y + 5; integer division rounds down, so a 21-high piece lands at y + 4.
			// thumbEnd is placed so its right edge meets x plus the widget width.
			thumbStart.drawAt(x, y + (type.sizeY * 1369872141 - capStartH) / 2);
			thumbEnd.drawAt(x + type.depth * -1740993303 - capEndW, y + (type.sizeY * 1369872141 - capEndH) / 2);

			// topCap spans the gap between the end pieces and is given the full widget height, but
			// the clip narrows it to a strip topCap.getHeight() tall along the top edge.
			Category.chatLoader.setClip(x, y, x + type.depth * -1740993303, y + topCap.getHeight());
			topCap.drawArea(x + capStartW, y, type.depth * -1740993303 - capStartW - capEndW, type.sizeY * 1369872141);

			int bottomHeight = bottomCap.getHeight();

			// The bottom strip starts bottomHeight above the widget's bottom edge; bottomCap is
			// drawn from there at full height, and the clip keeps only that strip.
			Category.chatLoader.setClip(x, type.sizeY * 1369872141 + y - bottomHeight, type.depth * -1740993303 + x, type.sizeY * 1369872141 + y);
			bottomCap.drawArea(x + capStartW, type.sizeY * 1369872141 + y - bottomHeight, type.depth * -1740993303 - capStartW - capEndW, type.sizeY * 1369872141);

			Category.chatLoader.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	@Override
	void drawMarker(boolean draw, int x, int y) {
		int pointerX = x + thumbStart.getWidth();
		int pointerY = y + topCap.getHeight();

		int pointerWidth = x + type.depth * -1740993303 - thumbEnd.getWidth();
		int pointerHeight = y + type.sizeY * 1369872141 - bottomCap.getHeight();

		int width = pointerWidth - pointerX;
		int height = pointerHeight - pointerY;

		int progressW = width * computeProgress(121510660) / 10000;

		int[] clip = new int[4];

		Category.chatLoader.saveClip(clip);

		Category.chatLoader.setClip(pointerX, pointerY, progressW + pointerX, pointerHeight);
		fillRect(pointerX, pointerY, width, height, (short) 12744);

		Category.chatLoader.setClip(progressW + pointerX, pointerY, pointerWidth, pointerHeight);
		thumbFill.drawArea(pointerX, pointerY, width, height);

		Category.chatLoader.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	/**
	 * Performs the same frame drawing as drawGlow, with runtime exceptions wrapped.
	 */
	@Override
	void drawBar(boolean draw, int x, int y, byte modifyMe) {
		try {
			if (draw) {
				int[] clip = new int[4];

				Category.chatLoader.saveClip(clip);

				Category.chatLoader.setClip(x, y, type.depth * -1740993303 + x, type.sizeY * 1369872141 + y);

				int capStartW = thumbStart.getWidth();
				int capStartH = thumbStart.getHeight();
				int capEndW = thumbEnd.getWidth();
				int capEndH = thumbEnd.getHeight();

				thumbStart.drawAt(x, y + (type.sizeY * 1369872141 - capStartH) / 2);
				thumbEnd.drawAt(x + type.depth * -1740993303 - capEndW, y + (type.sizeY * 1369872141 - capEndH) / 2);

				Category.chatLoader.setClip(x, y, x + type.depth * -1740993303, y + topCap.getHeight());
				topCap.drawArea(x + capStartW, y, type.depth * -1740993303 - capStartW - capEndW, type.sizeY * 1369872141);

				int bottomHeight = bottomCap.getHeight();

				Category.chatLoader.setClip(x, type.sizeY * 1369872141 + y - bottomHeight, type.depth * -1740993303 + x, type.sizeY * 1369872141 + y);
				bottomCap.drawArea(x + capStartW, type.sizeY * 1369872141 + y - bottomHeight, type.depth * -1740993303 - capStartW - capEndW, type.sizeY * 1369872141);

				Category.chatLoader.setClip(clip[0], clip[1], clip[2], clip[3]);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adi.j(" + ')');
		}
	}

	@Override
	void drawPointer(boolean draw, int x, int y) {
		if (draw) {
			int[] clip = new int[4];

			Category.chatLoader.saveClip(clip);

			Category.chatLoader.setClip(x, y, type.depth * -1740993303 + x, type.sizeY * 1369872141 + y);

			int capStartW = thumbStart.getWidth();
			int capStartH = thumbStart.getHeight();
			int capEndW = thumbEnd.getWidth();
			int capEndH = thumbEnd.getHeight();

			thumbStart.drawAt(x, y + (type.sizeY * 1369872141 - capStartH) / 2);
			thumbEnd.drawAt(x + type.depth * -1740993303 - capEndW, y + (type.sizeY * 1369872141 - capEndH) / 2);

			Category.chatLoader.setClip(x, y, x + type.depth * -1740993303, y + topCap.getHeight());
			topCap.drawArea(x + capStartW, y, type.depth * -1740993303 - capStartW - capEndW, type.sizeY * 1369872141);

			int bottomHeight = bottomCap.getHeight();

			Category.chatLoader.setClip(x, type.sizeY * 1369872141 + y - bottomHeight, type.depth * -1740993303 + x, type.sizeY * 1369872141 + y);
			bottomCap.drawArea(x + capStartW, type.sizeY * 1369872141 + y - bottomHeight, type.depth * -1740993303 - capStartW - capEndW, type.sizeY * 1369872141);

			Category.chatLoader.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	@Override
	void drawShadow(boolean draw, int x, int y) {
		if (draw) {
			int[] clip = new int[4];

			Category.chatLoader.saveClip(clip);

			Category.chatLoader.setClip(x, y, type.depth * -1740993303 + x, type.sizeY * 1369872141 + y);

			int capStartW = thumbStart.getWidth();
			int capStartH = thumbStart.getHeight();
			int capEndW = thumbEnd.getWidth();
			int capEndH = thumbEnd.getHeight();

			thumbStart.drawAt(x, y + (type.sizeY * 1369872141 - capStartH) / 2);
			thumbEnd.drawAt(x + type.depth * -1740993303 - capEndW, y + (type.sizeY * 1369872141 - capEndH) / 2);

			Category.chatLoader.setClip(x, y, x + type.depth * -1740993303, y + topCap.getHeight());
			topCap.drawArea(x + capStartW, y, type.depth * -1740993303 - capStartW - capEndW, type.sizeY * 1369872141);

			int bottomHeight = bottomCap.getHeight();

			Category.chatLoader.setClip(x, type.sizeY * 1369872141 + y - bottomHeight, type.depth * -1740993303 + x, type.sizeY * 1369872141 + y);
			bottomCap.drawArea(x + capStartW, type.sizeY * 1369872141 + y - bottomHeight, type.depth * -1740993303 - capStartW - capEndW, type.sizeY * 1369872141);

			Category.chatLoader.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	/**
	 * Draws trackFill over the given area within whatever clip the caller set; the fill methods
	 * rely on that clip so that only the filled part shows.
	 */
	void fillRect(int x, int y, int width, int height, short alpha) {
		try {
			trackFill.drawArea(x, y, width, height);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adi.l(" + ')');
		}
	}

	/**
	 * Draws trackFill directly within the caller's clip, like fillRect but without exception
	 * wrapping.
	 */
	void drawSolidRect(int x, int y, int w, int h) {
		trackFill.drawArea(x, y, w, h);
	}

	void drawFilledRect(int x, int y, int w, int h) {
		trackFill.drawArea(x, y, w, h);
	}

	/* STATIC */

	public static int sharedTypeId;
	public static Archive sharedStyle;

	/**
	 * Fits a viewport into the given rectangle. It picks a zoom from the height and derives a
	 * scale, then clamps the scale to the preset range. If the recomputed zoom then leaves its
	 * window range, it letterboxes with bars and shrinks the rectangle before storing the result
	 * in client.
	 */
	public static final void adjustViewport(int x, int y, int width, int height, boolean renderBars, int dummy) {
		try {
			// Widths and heights below 1 become 1, so the divisions by width and height below
			// never divide by zero.
			if (width < 1) {
				width = 1;
			}
			if (height < 1) {
				height = 1;
			}

			// Heights from 334 to 434 map linearly onto 0 to 100; any height at or below 334 gives
			// 0, and any height at or above 434 gives 100.
			int adjustedZoom = height - 334;
			if (adjustedZoom < 0) {
				adjustedZoom = 0;
			} else if (adjustedZoom > 100) {
				adjustedZoom = 100;
			}

			// Linear blend, for example height 384 gives 50, which is halfway between zoomHeight
			// and zoomWidth, as the orbit camera blends them (AbstractRenderer2.computeCameraOffset).
			int zoom = (client.zoomWidth - client.zoomHeight) * adjustedZoom / 100 + client.zoomHeight;

			// The scale grows with zoom and height and shrinks with width; at exactly 512 by 334
			// the factors cancel and it equals zoom.
			int viewportScale = 512 * (zoom * height) / (width * 334);
			// A scale below presetCanvasWidth is raised to it and zoom is solved back from the
			// same formula. If that zoom passes windowHeight it is capped, the full width no
			// longer fits, and equal side bars are cut off.
			if (viewportScale < client.presetCanvasWidth) {
				viewportScale = client.presetCanvasWidth;
				zoom = width * viewportScale * 334 / (512 * height);
				if (zoom > client.windowHeight) {
					zoom = client.windowHeight;
					// offset is half the surplus width at the capped zoom. For width 1000, height
					// 334 and zoom equal to the scale, 512*(334*zoom)/(scale*334) is 512, so
					// offset is (1000 - 512) / 2 = 244 and the kept width is 512.
					int offset = (width - 512 * (height * zoom) / (viewportScale * 334)) / 2;
					// Bars are painted only when renderBars is set; the viewport is narrowed
					// either way.
					if (renderBars) {
						Category.chatLoader.prepareFill();
						Category.chatLoader.fillRect(x, y, offset, height, -16777216, (byte) -31);
						Category.chatLoader.fillRect(x + width - offset, y, offset, height, -16777216, (byte) -72);
					}
					x += offset;
					width -= 2 * offset;
				}
			} else if (viewportScale > client.presetCanvasHeight) {
				viewportScale = client.presetCanvasHeight;
				zoom = viewportScale * (width * 334) / (512 * height);
				if (zoom < client.windowWidth) {
					zoom = client.windowWidth;
					int offset = (height - viewportScale * (width * 334) / (zoom * 512)) / 2;
					if (renderBars) {
						Category.chatLoader.prepareFill();
						Category.chatLoader.fillRect(x, y, width, offset, -16777216, (byte) -72);
						Category.chatLoader.fillRect(x, y + height - offset, width, offset, -16777216, (byte) -120);
					}
					y += offset;
					height -= 2 * offset;
				}
			}
			// Results go to client through fixed multipliers. Width and height are cast to short
			// before the multiply, and viewportZoom uses the final height and zoom after any
			// letterboxing.
			client.viewportZoom = height * zoom / 334 * 228223995;
			client.viewX = x * 1865078397;
			client.viewY = y * 1148473721;
			client.viewportWidth = (short) width * -895622989;
			client.viewHeight = (short) height * -1895454837;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "adi.ix(" + ')');
		}
	}
}
