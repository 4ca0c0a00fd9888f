/*
 * Draws the loading-screen label. The constructor builds a font, its metrics and a colour once.
 * Each of the three paint methods draws either percentText alone or statusText and percentText,
 * placed by the text's measured width. drawEntityLabel maps an object's world box, sprite and name
 * to screen bounds and culls the label when those bounds lie off screen. Otherwise it draws the
 * location, highlight rings, the sprite, a tinted icon and the name, then queues a hit region for
 * them. queueSetting fetches an interned message, sends it and sets its int argument.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class TextLabel extends Widget4 {
	Color color;
	Font font2;
	boolean showName;
	FontMetrics metrics;
	final LoadingScreen loadingScreen;
	static int fontTag;

	/**
	 * s is the font name and i its size; style 0 is Font.PLAIN. j goes to Color(int) as RGB, and k
	 * and l go to the base class. The metrics are fetched once here, so font2 must not be swapped
	 * later without refreshing them.
	 */
	TextLabel(LoadingScreen loadingScreen1, boolean flag, String s, int i, int j, int k, int l) {
		super(loadingScreen1, k, l);

		try {
			loadingScreen = loadingScreen1;
			showName = flag;
			font2 = new Font(s, 0, i);
			metrics = ActionTextResolver.canvas.getFontMetrics(font2);
			color = new Color(j);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "acd.<init>(" + ')');
		}
	}

	@Override
	void paintOverlay(Graphics g, byte b) {
		try {
			String s;

			// When showName is set, only percentText is drawn. Otherwise the two texts are joined
			// by a space, so a status of "Loading" and a percent of "50%" give "Loading 50%".
			if (showName) {
				s = loadingScreen.percentText;
			} else {
				s = loadingScreen.statusText + " " + loadingScreen.percentText;
			}

			g.setFont(font2);
			g.setColor(color);
			// The string is measured before drawing so that offsetXWithPad can place it by its
			// width; xOffset and yOffset then shift it from that position.
			g.drawString(s, loadingScreen.offsetXWithPad(metrics.stringWidth(s), 156420839) + xOffset * -2141470227, loadingScreen.offsetY(0, (short) -19266) + yOffset * 245185999);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "acd.m(" + ')');
		}
	}

	@Override
	void paintBorder(Graphics g) {
		final String s;

		if (showName) {
			s = loadingScreen.percentText;
		} else {
			s = loadingScreen.statusText + " " + loadingScreen.percentText;
		}

		g.setFont(font2);
		g.setColor(color);
		// Same text choice and placement as paintOverlay.
		g.drawString(s, loadingScreen.offsetXWithPad(metrics.stringWidth(s), 1200012829) + xOffset * -2141470227, loadingScreen.offsetY(0, (short) -11091) + yOffset * 245185999);
	}

	@Override
	void paintContent(Graphics graphics) {
		final String s;

		if (showName) {
			s = loadingScreen.percentText;
		} else {
			s = loadingScreen.statusText + " " + loadingScreen.percentText;
		}

		graphics.setFont(font2);
		graphics.setColor(color);
		// Same text choice and placement as paintOverlay.
		graphics.drawString(s, loadingScreen.offsetXWithPad(metrics.stringWidth(s), -1271652241) + xOffset * -2141470227, loadingScreen.offsetY(0, (short) -1234) + yOffset * 245185999);
	}

	static void queueSetting(int i, int j, int k) {
		try {
			// Looks up the message for key i in group 5, sends it, and only then stores j in
			// intArg1; k is not used.
			Message message = ModelCache2.getInterned(5, (long) i);
			message.send(-1862000689);
			message.intArg1 = -345466831 * j;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "acd.at(" + ')');
		}
	}

	/**
	 * Returns true only when the label is culled as off screen. It returns false both when the
	 * label is drawn and when the visibility test skips it.
	 */
	static boolean drawEntityLabel(GfxContext gfxContext, TextureSettings settings, ObjectDefinition objectDef, int dx, int dy, int b) {
		try {
			// The visibility test applies only when limitToExplored is set and the filter is not
			// ignored. Otherwise every label goes on.
			if (((!CollisionCache.limitToExplored) || client.ignoreFilter) || CollisionCache.isPointVisible(settings.offsetX * -875307353, -1591757657 * settings.rotation)) {
				// Screen bounds of the label, widened by its sprite and its name text
				int screenMinX = 2147483647;
				// These start values let the first bound seen replace them. If there are no keys,
				// no sprite and no measured name, screenMaxX stays at Integer.MIN_VALUE and the
				// label is treated as off screen.
				int screenMaxX = -2147483648;
				int screenMinY = 2147483647;
				int screenMaxY = -2147483648;
				if (objectDef.keys != null) {
					// Maps world to screen as screenLeft + (worldX - worldMinX) * (screenRight -
					// screenLeft) / (worldMaxX - worldMinX). For example, a world range of 0..1000
					// shown on screen 0..500 puts world x 200 at screen x 100.
					screenMinX = ((CollisionCache.screenRight - CollisionCache.screenLeft) * ((settings.offsetX * -875307353 + 1719024335 * objectDef.minX) - CollisionCache.worldMinX)) / (CollisionCache.worldMaxX - CollisionCache.worldMinX) + CollisionCache.screenLeft;
					screenMaxX = CollisionCache.screenLeft + (((settings.offsetX * -875307353 + 193703669 * objectDef.maxX) - CollisionCache.worldMinX) * (CollisionCache.screenRight - CollisionCache.screenLeft)) / (CollisionCache.worldMaxX - CollisionCache.worldMinX);
					// The y axis is flipped by subtracting from screenBottom. As a result, the
					// object's minY gives screenMaxY and its maxY gives screenMinY.
					screenMaxY = CollisionCache.screenBottom - (((-1591757657 * settings.rotation + -1131234031 * objectDef.minY) - CollisionCache.worldMinY) * (CollisionCache.screenBottom - CollisionCache.screenTop)) / (CollisionCache.worldMaxY - CollisionCache.worldMinY);
					screenMinY = CollisionCache.screenBottom - (((-1591757657 * settings.rotation + 607113357 * objectDef.maxY) - CollisionCache.worldMinY) * (CollisionCache.screenBottom - CollisionCache.screenTop)) / (CollisionCache.worldMaxY - CollisionCache.worldMinY);
				}
				Sprite2 sprite2 = null;
				int iPicLeft = 0;
				int iPicRight = 0;
				int iPicTop = 0;
				int iPicBottom = 0;
				// The true selector is used only when settings.flipped is set and modelColour is
				// not -1.
				if (-1924280499 * objectDef.modelIds != -1) {
					if (!settings.flipped || (1638616021 * objectDef.modelColour == -1)) {
						sprite2 = objectDef.getModelWithSelector(gfxContext, false, -867354286);
					} else {
						sprite2 = objectDef.getModelWithSelector(gfxContext, true, 216354630);
					}

					if (sprite2 != null) {
						// The sprite is centred on scale and rounded up. A width of 9 gives (9 +
						// 1) >> 1 = 5, so it spans scale - 5 to scale + 5, with its bottom on
						// modelFlag.
						iPicLeft = 219453315 * settings.scale - (sprite2.getWidth() + 1 >> 1);
						if (iPicLeft < screenMinX) {
							screenMinX = iPicLeft;
						}
						iPicRight = 219453315 * settings.scale + (sprite2.getWidth() + 1 >> 1);
						if (iPicRight > screenMaxX) {
							screenMaxX = iPicRight;
						}
						iPicTop = 2002983203 * settings.modelFlag - sprite2.getHeight();
						if (iPicTop < screenMinY) {
							screenMinY = iPicTop;
						}
						iPicBottom = 2002983203 * settings.modelFlag;
						if (iPicBottom > screenMaxY) {
							screenMaxY = iPicBottom;
						}
					}
				}
				Sprite2 sprite3 = null;
				// The icon sprite is fetched only when mapIconId is not -1. Later it is drawn only
				// alongside a marker and the main sprite.
				if (-1 != objectDef.mapIconId * -398503421) {
					sprite3 = objectDef.getModelWithIndex(gfxContext, -2139233038);
				}
				int textX = 0;
				int textY = 0;
				int textWidth = 0;
				int iNameLeft = 0;
				int iNameRight = 0;
				int iNameTop = 0;
				int iNameBottom = 0;
				int textHeight = 0;
				if (null != objectDef.name) {
					DeltaEncoder.selectRenderMode(objectDef.ambientLevel * -276041637, (byte) 0);
					// The name is measured only when labelFont exists. Otherwise its fields stay
					// 0, it does not widen the bounds, and it is not drawn below.
					if (null != LocShape.labelFont) {
						// Both measurements use viewWidth as the width limit.
						textHeight = TextMetrics.labelMetrics.measureHeight(objectDef.name, 1924549259 * UiConstants.viewWidth, 0, null, (short) -12300);
						textWidth = TextMetrics.labelMetrics.measureWidth(objectDef.name, 1924549259 * UiConstants.viewWidth, null, 717346924);
						// The name is centred on scale and then shifted by the object's offsetX,
						// converted from world to screen units.
						textX = objectDef.offsetX * 1522518789 * (CollisionCache.screenRight - CollisionCache.screenLeft) / (CollisionCache.worldMaxX - CollisionCache.worldMinX) + (settings.scale * 219453315 - textWidth / 2);
						textY = 2002983203 * settings.modelFlag - (objectDef.offsetY * 460005407 * (CollisionCache.screenBottom - CollisionCache.screenTop) / (CollisionCache.worldMaxY - CollisionCache.worldMinY));
						// Without a sprite, the name is centred vertically on its anchor. With
						// one, the name's bottom edge sits half a sprite height above the anchor,
						// level with the sprite's middle.
						if (null == sprite2) {
							textY -= textHeight / 2;
						} else {
							textY -= sprite2.getHeight() >> 1;
							textY -= textHeight;
						}

						// dx and dy move only the bounds and hit region. The textX and textY
						// handed to drawWidgetBorder stay unshifted.
						iNameLeft = textX + dx;
						if (iNameLeft < screenMinX) {
							screenMinX = iNameLeft;
						}
						iNameRight = dx + (textX + textWidth);
						if (iNameRight > screenMaxX) {
							screenMaxX = iNameRight;
						}
						iNameTop = textY + dy;
						if (iNameTop < screenMinY) {
							screenMinY = iNameTop;
						}
						iNameBottom = dy + (textY + textHeight);
						if (iNameBottom > screenMaxY) {
							screenMaxY = iNameBottom;
						}
					}
				}
				// Entirely off screen: nothing is drawn
				if ((screenMaxX < CollisionCache.screenLeft) || (screenMinX > CollisionCache.screenRight) || (screenMaxY < CollisionCache.screenTop) || (screenMinY > CollisionCache.screenBottom)) {
					return true;
				} else {
					// Drawing order sets the layering: the location first, then rings, sprite,
					// icon and name, each painted over the one before.
					CollisionCache.drawLocation(gfxContext, settings, objectDef);
					if (null != sprite2) {
						// The marker is looked up by the entity's key first and falls back to a
						// lookup by ambientSoundRadius.
						TimedEntry entityOverlay = (TimedEntry) CollisionCache.entityMarkers.get(settings.key2 * -1388990731);

						if (null == entityOverlay) {
							entityOverlay = (TimedEntry) CollisionCache.objectMarkers.get(-159649201 * objectDef.ambientSoundRadius);
						}

						// The rings are drawn only when the object has no map-icon sprite (mapIconId -1).
						// With one, that sprite is tinted instead.
						if ((null != entityOverlay) && (-1 == objectDef.mapIconId * -398503421)) {
							int alpha;
							// One branch computes alpha from ticks while ticks are at most half of
							// viewDistance; beyond that, it computes alpha from viewDistance minus
							// ticks.
							if ((-1424266641 * entityOverlay.ticks) > (1464558055 * CollisionCache.viewDistance) / 2) {
								alpha = ((CollisionCache.viewDistance * -199850727) - (1884226705 * entityOverlay.ticks)) / (CollisionCache.viewDistance * 1464558055);
							} else {
								alpha = (1884226705 * entityOverlay.ticks) / (CollisionCache.viewDistance * 1464558055);
							}

							// The alpha goes in the top byte over yellow 0xFFFF00.
							int highlightColor = alpha << 24 | 0xFFFF00;
							// AbstractRenderer draws five nested boxes with margins of 7, 5, 3, 1
							// and 0 px. Other contexts draw five arcs with radii from size / 2 + 7
							// down to size / 2.
							if (gfxContext instanceof AbstractRenderer) {
								gfxContext.drawHLine(settings.scale * 219453315 - sprite2.getSize() / 2 - 7, settings.modelFlag * 2002983203 - sprite2.getSize() - 7, sprite2.getSize() + 14, sprite2.getSize() + 14, highlightColor, (byte) -6);
								gfxContext.drawHLine(219453315 * settings.scale - sprite2.getSize() / 2 - 5, 2002983203 * settings.modelFlag - sprite2.getSize() - 5, sprite2.getSize() + 10, sprite2.getSize() + 10, highlightColor, (byte) -120);
								gfxContext.drawHLine(219453315 * settings.scale - sprite2.getSize() / 2 - 3, settings.modelFlag * 2002983203 - sprite2.getSize() - 3, sprite2.getSize() + 6, sprite2.getSize() + 6, highlightColor, (byte) -92);
								gfxContext.drawHLine(settings.scale * 219453315 - sprite2.getSize() / 2 - 1, 2002983203 * settings.modelFlag - sprite2.getSize() - 1, sprite2.getSize() + 2, sprite2.getSize() + 2, highlightColor, (byte) -16);
								gfxContext.drawHLine(settings.scale * 219453315 - sprite2.getSize() / 2, settings.modelFlag * 2002983203 - sprite2.getSize(), sprite2.getSize(), sprite2.getSize(), highlightColor, (byte) -40);
							} else {
								gfxContext.drawArc(settings.scale * 219453315, settings.modelFlag * 2002983203 - ((sprite2.getSize() + 1) / 2), sprite2.getSize() / 2 + 7, highlightColor, 418946286);
								gfxContext.drawArc(settings.scale * 219453315, settings.modelFlag * 2002983203 - ((sprite2.getSize() + 1) / 2) - 1, sprite2.getSize() / 2 + 5, highlightColor, 418946286);
								gfxContext.drawArc(219453315 * settings.scale, settings.modelFlag * 2002983203 - ((sprite2.getSize() + 1) / 2) - 1, sprite2.getSize() / 2 + 3, highlightColor, 418946286);
								gfxContext.drawArc(settings.scale * 219453315, settings.modelFlag * 2002983203 - ((sprite2.getSize() + 1) / 2) - 1, sprite2.getSize() / 2 + 1, highlightColor, 418946286);
								gfxContext.drawArc(219453315 * settings.scale, settings.modelFlag * 2002983203 - ((sprite2.getSize() + 1) / 2) - 1, sprite2.getSize() / 2, highlightColor, 418946286);
							}
						}

						// Drawn after the rings so that it covers them; the sprite is
						// bottom-centred at (scale, modelFlag).
						sprite2.drawAt(settings.scale * 219453315 - (sprite2.getWidth() >> 1), 2002983203 * settings.modelFlag - sprite2.getHeight());
						if ((null != entityOverlay) && (null != sprite3)) {
							int alpha;
							if ((-1424266641 * entityOverlay.ticks) > (1464558055 * CollisionCache.viewDistance) / 2) {
								alpha = ((CollisionCache.viewDistance * -199850727) - (1884226705 * entityOverlay.ticks)) / (CollisionCache.viewDistance * 1464558055);
							} else {
								alpha = (1884226705 * entityOverlay.ticks) / (1464558055 * CollisionCache.viewDistance);
							}
							// Uses the same alpha formula. The y value places the icon's centre on
							// the sprite's vertical centre, since top + h3 / 2 = modelFlag - h2 /
							// 2.
							sprite3.drawTinted(219453315 * settings.scale - (sprite3.getWidth() >> 1), settings.modelFlag * 2002983203 - (sprite3.getHeight() + sprite2.getHeight()) / 2, 0, alpha << 24 | 0xFFFF00, 1);
						}
					}

					if ((null != objectDef.name) && (null != LocShape.labelFont)) {
						LocShape.drawWidgetBorder(gfxContext, settings, objectDef, textX, textY, textHeight, textWidth, (byte) -32);
					}
					// Parts that were not measured leave their region fields at 0. For example, a
					// label with a name but no sprite gets a zero primary box.
					if ((-1924280499 * objectDef.modelIds != -1) || (null != objectDef.name)) {
						InteractiveRegion interactionRegion = new InteractiveRegion(settings);
						interactionRegion.primaryLeft = iPicLeft * -1323843773;
						interactionRegion.primaryRight = 16973011 * iPicRight;
						interactionRegion.primaryTop = iPicTop * 641811567;
						interactionRegion.primaryBottom = 92715619 * iPicBottom;
						interactionRegion.secondaryLeft = 373651673 * iNameLeft;
						interactionRegion.secondaryRight = iNameRight * -469271629;
						interactionRegion.secondaryTop = iNameTop * 1584605993;
						interactionRegion.secondaryBottom = iNameBottom * 1600000149;
						ControlBase.hitRegions.linkLast(interactionRegion, (byte) 3);
					}
					return false;
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "acd.df(" + ')');
		}
	}
}
