/*
 * Draws a list of interface widgets recursively and holds a few small helpers. drawWidgetTree
 * picks each widget whose parent id matches the target and records its screen bounds in a shared
 * slot. It then works out the widget's position and transparency and intersects its box with the
 * parent clip. Special content types go to dedicated renderers; other widgets are drawn by their
 * type: containers recurse into their children, and the method also handles rectangles, text,
 * sprites, 3D models and lines. Whenever a widget narrows or changes the toolkit clip, the parent
 * box is set again afterwards, so the next sibling starts from the same clip. resolveRaw and
 * resolveDefault turn the none definition into -1, configureDetail picks a detail level from a
 * count, and queueMessage cancels a queued message by a 64-bit key.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * An ActionType whose two resolve hooks map the none render mode to -1 and otherwise defer to the
 * definition; the class also carries static widget-drawing and option helpers.
 */
final class WidgetRenderer extends ActionType {
    /** Not read or written anywhere in this code, so its type is not known; held as an Object. */
    public static Object sharedResource;
    /** The effect manager shared by scenery, actors and scripts; built by the loader (GameLoader.tickLoadProgress). */
    public static EffectManager widgetTree;

    /**
     * The definition is compared by identity with RenderMode.none, so only that exact instance
     * yields -1; any other definition, including an equal copy, goes to toValue.
     */
    @Override
    Object resolveRaw(DefinitionParser state) {
        if (RenderMode.none == state.definition) {
            return -1;
        } else {
            return state.definition.toValue(1956514394);
        }
    }

    /**
     * Returns the same value as resolveRaw for the same state; a RuntimeException from toValue is
     * rewrapped by ExceptionWrapper with this method's tag, so the failure carries where it came
     * from.
     */
    @Override
    Object resolveDefault(DefinitionParser state, int index) {
        try {
            if (RenderMode.none == state.definition) {
                return -1;
            } else {
                return state.definition.toValue(2066457433);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aex.n(" + ')');
        }
    }

    /**
     * All four arguments pass straight to ActionType, with null as the fifth argument of the super
     * constructor.
     */
    WidgetRenderer(BitMask definition, int index, boolean flagA, boolean flagB) {
        super(definition, index, flagA, flagB, null);
    }

    /**
     * targetUid selects which widgets in entities are drawn, the four clip values are the parent's
     * visible box, baseX and baseY are the parent's screen origin, and forcedIndex is -1 for a
     * top-level list or the container's bounds slot when called for children.
     */
    public static final void drawWidgetTree(EntityState[] entities, int targetUid, int clipLeft, int clipTop, int clipRight, int clipBottom, int baseX, int baseY, int forcedIndex, boolean hidden, int depth) {
        try {
            // The parent box is set before the loop; every branch below that narrows or resets the
            // clip sets this same box again, so siblings never inherit a child's clip.
            ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
            for (int index = 0; index < entities.length; index++) {
                EntityState entity = entities[index];
                // A widget is drawn when its parent id equals targetUid; a call with targetUid
                // -1412584499 instead draws only client.draggedComponent, which the parked-drag
                // branch below skips in every other call.
                if (null != entity
                        && (-1865964795 * entity.parentId == targetUid
                        || targetUid == -1412584499
                        && entity == client.draggedComponent)) {
                    int renderIndex;
                    // At top level each drawn widget takes the next slot of client.widgetBounds;
                    // children of a container get the container's slot passed in as forcedIndex
                    // and share it.
                    if (forcedIndex == -1) {
                        client.widgetBounds[-479917047 * client.dirtyRectCount].setBounds(baseX + entity.x * 615508011, entity.y * -650732191 + baseY, entity.width * 175886675, entity.height * 1183602217);
                        // The counter is bumped first and the slot is the new count minus one:
                        // with dirtyRectCount 3 the bounds go to slot 3, the count becomes 4 and
                        // renderIndex is 3.
                        renderIndex = (client.dirtyRectCount += 1807106617) * -479917047 - 1;
                    } else {
                        renderIndex = forcedIndex;
                    }
                    // The slot and the current cycle are stamped on the widget before the hidden
                    // check, so a hidden widget still keeps its slot and cycle.
                    entity.boundsIndex = renderIndex * 1193534683;
                    entity.lastDrawCycle = -1483440275 * client.gameCycle2;
                    // A hidden widget draws nothing, and because the container recursion sits
                    // inside this block its children are skipped too.
                    if (!client.isHidden(entity)) {
                        // Content for a nonzero content type is set up before any position or
                        // content-type checks read the widget.
                        if (entity.contentType * -1915572913 != 0) {
                            Archive.initContent(entity, (byte) 0);
                        }
                        int drawX = baseX + entity.x * 615508011;
                        int drawY = baseY + entity.y * -650732191;
                        // alpha is transparency, not opacity: later code uses 255 - alpha as the
                        // opaque amount, so 0 is solid and 255 is invisible.
                        int alpha = entity.transparency * 1629924679;
                        // While an action is pending, containers (type 0) and widgets with nonzero
                        // settings are held at transparency 127 or less: an alpha of 200 drops to
                        // 127, raising opacity from 55 to 128.
                        if (client.actionPending && (client.getWidgetSettings(entity).packed * 477443505 != 0 || 0 == entity.type * 1175734171) && alpha > 127) {
                            alpha = 127;
                        }
                        if (entity == client.draggedComponent) {
                            // The dragged widget's list and offset are stored and it is skipped in this pass
                            if (-1412584499 != targetUid && (EntityState.dragHeld * -1201952775 == -851592203 * entity.dragRenderMode || -851592203 * entity.dragRenderMode == 2010514163 * EntityState.defaultDragMode || client.getWidgetSettings(entity).canDrag(1382192344) && EntityState.dragAnchored * 224192981 != -851592203 * entity.dragRenderMode)) {
                                WidgetFrameCache.cachedFrames = entities;
                                SceneStats.instanceCount = -1712502121 * baseX;
                                SequenceCounter.sequence = baseY * -1454187517;
                                continue;
                            }
                            // While a drag is active the widget follows the pointer less the grab
                            // offset: a pointer x of 150 with a dragOffsetX of 20 gives adjX 130
                            // before the clamps.
                            if (client.dragInProgress && client.dragSourceActive) {
                                int viewWidth = ScreenMetrics.pointer.getX(2030528227);
                                int viewHeight = ScreenMetrics.pointer.getY((byte) 14);
                                int adjX = viewWidth - 1042266345 * client.dragOffsetX;
                                int adjY = viewHeight - client.dragOffsetY * -26601221;
                                // Left and right clamps: with dragBoundsX 10, area width 300 and a
                                // widget 100 wide, adjX ends up in 10..210. When the widget is
                                // wider than the area, the right clamp runs last and wins.
                                if (adjX < client.dragBoundsX * 2093746897) {
                                    adjX = 2093746897 * client.dragBoundsX;
                                }
                                if (entity.width * 175886675 + adjX > 737196985 * client.dragAreaWidth + client.dragBoundsX * 2093746897) {
                                    adjX = client.dragAreaWidth * 737196985 + client.dragBoundsX * 2093746897 - entity.width * 175886675;
                                }
                                // Vertical clamps mirror the horizontal ones: with dragBoundsY 0,
                                // a 200-high area and a widget 50 high, an adjY of 180 is pulled
                                // back to 150.
                                if (adjY < -2034179901 * client.dragBoundsY) {
                                    adjY = -2034179901 * client.dragBoundsY;
                                }
                                if (adjY + 1183602217 * entity.height > client.dragAreaHeight * -1488313545 + -2034179901 * client.dragBoundsY) {
                                    adjY = client.dragAreaHeight * -1488313545 + -2034179901 * client.dragBoundsY - 1183602217 * entity.height;
                                }
                                // Only widgets whose settings allow dragging mark the rectangles
                                // they overlap, at the clamped position rather than the laid-out
                                // one.
                                if (client.getWidgetSettings(entity).canDrag(438564882)) {
                                    Widget.markOverlappingRects(adjX, adjY, entity.width * 175886675, 1183602217 * entity.height, -1947074655);
                                }
                                // In anchored mode the clamped position is worked out but not
                                // used, so the widget stays at its laid-out place.
                                if (EntityState.dragAnchored * 224192981 != -851592203 * entity.dragRenderMode) {
                                    drawX = adjX;
                                    drawY = adjY;
                                }
                            }
                            // The default drag mode forces transparency 128, overriding the
                            // pending-action cap above, so the widget draws at opacity 127.
                            if (-851592203 * entity.dragRenderMode == EntityState.defaultDragMode * 2010514163) {
                                alpha = 128;
                            }
                        }
                        int clipX0;
                        int clipY0;
                        int clipX1;
                        int clipY1;
                        // Type 2 widgets keep the parent clip as it is; every other type
                        // intersects its own box with the parent clip.
                        if (2 == entity.type * 1175734171) {
                            clipX0 = clipLeft;
                            clipY0 = clipTop;
                            clipX1 = clipRight;
                            clipY1 = clipBottom;
                        } else {
                            int x0 = drawX + 175886675 * entity.width;
                            int y0 = drawY + entity.height * 1183602217;
                            // Type 9 lines run from drawX to drawX + width inclusive, so their box
                            // grows by one pixel to keep the end point inside the clip.
                            if (1175734171 * entity.type == 9) {
                                x0++;
                                y0++;
                            }
                            // Intersection example: a parent clip of 0..100 and a widget at 80
                            // that is 40 wide give a clip of 80..100.
                            clipX0 = drawX > clipLeft ? drawX : clipLeft;
                            clipY0 = drawY > clipTop ? drawY : clipTop;
                            clipX1 = x0 < clipRight ? x0 : clipRight;
                            clipY1 = y0 < clipBottom ? y0 : clipBottom;
                        }
                        // An empty intersection skips the widget entirely, including its content,
                        // its children and its type drawing.
                        if (clipX0 < clipX1 && clipY0 < clipY1) {
                            // Matched special content types draw their own content and go on to the next widget
                            if (-1915572913 * entity.contentType != 0) {
                                // Both world content types render the scene only while
                                // client.sceneVisible; the alternate type passes true to
                                // renderWorld. Either way the loop moves on, so world widgets
                                // never reach the type drawing below.
                                if (EntityState.contentWorld * 1521392399 == entity.contentType * -1915572913 || 107232395 * EntityState.contentWorldAlt == -1915572913 * entity.contentType) {
                                    if (client.sceneVisible) {
                                        ArrayFormatter.toolkit.beginScene();
                                        CircularList.renderWorld(drawX, drawY, 175886675 * entity.width, 1183602217 * entity.height, -1915572913 * entity.contentType == EntityState.contentWorldAlt * 107232395, 1491582836);
                                        SceneState.drawScene(renderIndex, clipX0, clipY0, clipX1, clipY1, drawX, drawY, (byte) 97);
                                        ArrayFormatter.toolkit.endScene();
                                        ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                        client.widgetDirty[renderIndex] = true;
                                    }
                                    continue;
                                } else if (EntityState.contentContainer * -1786826013 == entity.contentType * -1915572913 && 4 == 1449471343 * client.cutsceneState) {
                                    if (entity.type * 1175734171 == 5 && entity.loadResource(ArrayFormatter.toolkit, (byte) 51) == null) {
                                        continue;
                                    }
                                    Container2.drawMinimap(ArrayFormatter.toolkit, entity, drawX, drawY, 1485234609);
                                    ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                    continue;
                                } else if (-1915572913 * entity.contentType == -1517862677 * EntityState.contentName) {
                                    GradientRenderer.drawGradient(ArrayFormatter.toolkit, drawX, drawY, entity, (byte) -10);
                                    continue;
                                } else if (EntityState.contentItem * 1573043273 == -1915572913 * entity.contentType) {
                                    PixelRenderer.drawTileShading(ArrayFormatter.toolkit, drawX, drawY, entity, 1437966007 * entity.color % 64, -1314012851);
                                    continue;
                                } else if (entity.contentType * -1915572913 == EntityState.contentModel * -879947979) {
                                    // Until loadResource returns a resource the model content is
                                    // not drawn and the loop moves on without any scene call.
                                    if (entity.loadResource(ArrayFormatter.toolkit, (byte) -43) == null) {
                                        continue;
                                    }
                                    ArrayFormatter.toolkit.beginScene();
                                    SpriteCache.renderSprite(entity, drawX, drawY, (byte) 12);
                                    ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                    continue;
                                } else if (-994838255 * EntityState.contentParticles == entity.contentType * -1915572913) {
                                    // Particle and minimap content both mark their bounds slot
                                    // dirty and set the parent clip again after drawing.
                                    ParticleRenderer.draw(ArrayFormatter.toolkit, drawX, drawY, entity.width * 175886675, entity.height * 1183602217, -1432227371);
                                    client.widgetDirty[renderIndex] = true;
                                    ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                    continue;
                                } else if (EntityState.contentMinimap * 827901239 == entity.contentType * -1915572913) {
                                    ResourceLoader.drawMinimap(ArrayFormatter.toolkit, drawX, drawY, 175886675 * entity.width, 1183602217 * entity.height, 1106941385);
                                    client.widgetDirty[renderIndex] = true;
                                    ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                    continue;
                                } else if (-1915572913 * entity.contentType == 932053803 * EntityState.contentMarkers) {
                                    // Marker content draws only when markers are enabled or
                                    // forced; otherwise the widget is skipped without marking its
                                    // slot.
                                    if (!client.markersEnabled && !client.markersForced) {
                                        continue;
                                    }
                                    ConfigDefinition3.drawDebugOverlay(drawX, drawY, entity, (byte) -16);
                                    client.widgetDirty[renderIndex] = true;
                                    continue;
                                }
                            }
                            // A container draws its children in two passes: first widgets in the
                            // same list whose parent is this id, then its own children array. Both
                            // passes are shifted by the scroll offsets, so a scrollX of 30 draws
                            // children 30 pixels further left, and both are confined to the
                            // container's clip and share its bounds slot.
                            if (entity.type * 1175734171 == 0) {
                                // A viewport container applies the scene lighting and sets the
                                // viewport to the full view size before any child draws.
                                if (entity.contentType * -1915572913 == EntityState.contentViewport * 1146947699) {
                                    client.scene.getLighting((byte) 93).apply(client.scene, -1725765310);
                                    ArrayFormatter.toolkit.setViewport(0, 0, UiConstants.viewWidth * 1924549259, 1638701253 * ClientState.viewHeight);
                                }
                                drawWidgetTree(entities, entity.id * -1261100363, clipX0, clipY0, clipX1, clipY1, drawX - 446963101 * entity.scrollX, drawY - entity.scrollY * 123182669, renderIndex, hidden, 554319368);
                                if (null != entity.children) {
                                    drawWidgetTree(entity.children, -1261100363 * entity.id, clipX0, clipY0, clipX1, clipY1, drawX - entity.scrollX * 446963101, drawY - 123182669 * entity.scrollY, renderIndex, hidden, 554319368);
                                }
                                // If client.spells holds an entry keyed by this widget's id, that
                                // interface is drawn with the same clip and scrolled origin as the
                                // children.
                                WidgetBase spell = (WidgetBase) client.spells.findKeyed(entity.id * -1261100363);
                                if (null != spell) {
                                    ScriptOpcode2.drawInterface(-902148069 * spell.width, clipX0, clipY0, clipX1, clipY1, drawX - entity.scrollX * 446963101, drawY - entity.scrollY * 123182669, renderIndex, (byte) 1);
                                }
                                // After the children are drawn, a viewport container resolves
                                // post-processing; the hit-splat overlay is added only when
                                // gameState is 19.
                                if (-1915572913 * entity.contentType == EntityState.contentViewport * 1146947699) {
                                    if (ArrayFormatter.toolkit.isPostProcessing()) {
                                        ArrayFormatter.toolkit.resolvePostProcessing();
                                        if (19 == client.gameState * 462140083) {
                                            HitSplatRenderer.drawOverlay(drawX, drawY, 175886675 * entity.width, entity.height * 1183602217, 1111425827);
                                        }
                                    }
                                    if (1 == client.cutsceneState * 1449471343) {
                                        // Fade colour, blended from the start colour while the fade is running
                                        int x0 = client.byteHigh * 2136166307;
                                        int y0 = client.byteMidHigh * 1607625223;
                                        int z0 = client.byteMidLow * 2120850527;
                                        int w0 = 552982827 * client.byteLow;
                                        // Once gameCycle reaches frameEnd, the target colour
                                        // is used unchanged. Before that, each channel is a linear
                                        // blend from its start value.
                                        if (client.gameCycle2 < client.frameEnd * -805230429) {
                                            // t is the fraction of the fade that has elapsed: with
                                            // frameStart 100, frameEnd 200 and gameCycle 150, t is
                                            // 0.5, so a channel going from 0 to 200 reads 100.
                                            float t = (float) (client.gameCycle2 - client.frameStart * -1612063537) * 1.0F / (float) (client.frameEnd * -805230429 - -1612063537 * client.frameStart);
                                            x0 = (int) (t * (float) (client.byteHigh * 2136166307) + (float) (ColorDefaults.fadeStartAlpha * 391828981) * (1.0F - t));
                                            y0 = (int) (t * (float) (client.byteMidHigh * 1607625223) + (1.0F - t) * (float) (651487393 * ColorStateCache.fadeStartRed));
                                            z0 = (int) (t * (float) (client.byteMidLow * 2120850527) + (1.0F - t) * (float) (-517233927 * OverlayRenderer.fadeStartGreen));
                                            w0 = (int) (t * (float) (client.byteLow * 552982827) + (1.0F - t) * (float) (-1535003475 * client.fadeStartBlue));
                                        }
                                        // The four channels pack top byte first; 128, 255, 0 and 0
                                        // give 0x80FF0000, and a top byte of 0 or less skips the
                                        // overlay.
                                        if (x0 > 0) {
                                            ArrayFormatter.toolkit.fillOverlay(clipX0, clipY0, clipX1 - clipX0, clipY1 - clipY0, x0 << 24 | y0 << 16 | z0 << 8 | w0, (byte) -106);
                                        }
                                    }
                                }
                                // The container path may have changed the clip in the recursion,
                                // viewport or overlay calls, so the parent box is set again before
                                // the type drawing.
                                ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                            }
                            // Type drawing runs only when this widget's bounds slot is flagged for
                            // redraw or redrawMode is above 1; a container reaches this check but
                            // matches none of the types below.
                            if (client.widgetNeedsRedraw[renderIndex] || 127786359 * client.redrawMode > 1) {
                                if (3 == entity.type * 1175734171) {
                                    // Transparency 0 draws with the colour forced opaque and blend
                                    // flag 0; any other transparency takes the blended path.
                                    if (0 == alpha) {
                                        if (entity.filled) {
                                            ArrayFormatter.toolkit.fillRect(drawX, drawY, entity.width * 175886675, entity.height * 1183602217, 0xff000000 | entity.color * 1437966007, 0);
                                        } else {
                                            ArrayFormatter.toolkit.drawRect(drawX, drawY, entity.width * 175886675, 1183602217 * entity.height, 0xff000000 | entity.color * 1437966007, 0);
                                        }
                                    } else if (entity.filled) {
                                        // Opacity 255 - alpha goes in the top byte over the
                                        // colour's low 24 bits: alpha 64 with colour 0x00FF00
                                        // gives 0xBF00FF00.
                                        ArrayFormatter.toolkit.fillRect(drawX, drawY, entity.width * 175886675, entity.height * 1183602217, 255 - (alpha & 0xFF) << 24 | entity.color * 1437966007 & 0xffffff, 1);
                                    } else {
                                        ArrayFormatter.toolkit.drawRect(drawX, drawY, entity.width * 175886675, 1183602217 * entity.height, 255 - (alpha & 0xFF) << 24 | 1437966007 * entity.color & 0xffffff, 1);
                                    }
                                } else if (1175734171 * entity.type == 4) {
                                    // Text is drawn only when opacity is nonzero; at transparency
                                    // 255 the painter is never fetched.
                                    int tint = 255 - (alpha & 0xFF);
                                    if (0 != tint) {
                                        RenderPass painter = entity.getTextPainter(FontKeys.fontCache, client.fontArchive, 926163628);
                                        if (painter == null) {
                                            // A font still loading (getTextPainter sets loadFailed)
                                            // is reported so the area redraws; the text is not drawn.
                                            if (EntityState.loadFailed) {
                                                ItemWarning.report(entity, (byte) 51);
                                            }
                                        } else {
                                            int colour = 1437966007 * entity.color;
                                            String text = entity.text;
                                            // An item widget shows the item's name, or the literal
                                            // "null" when it has none. A quantity other than -1 is
                                            // appended in a colour tag when the item's clipType is
                                            // 1 or the quantity is not 1, so 5 items read as the
                                            // name followed by " x5".
                                            if (entity.itemId * 309417129 != -1) {
                                                TextDefinition def = TileGrid.sharedSprite.get(309417129 * entity.itemId, -572986477);
                                                text = def.name;
                                                if (text == null) {
                                                    text = "null";
                                                }
                                                if ((1502194433 * def.clipType == 1 || 1 != 929991353 * entity.itemQuantity) && 929991353 * entity.itemQuantity != -1) {
                                                    text = ClientOps.colorTag(16748608, (byte) -70) + text + StringConstants.colorEnd + " x" + NumberFormatter.format(929991353 * entity.itemQuantity, (byte) -81);
                                                }
                                            }
                                            // A resource id takes over from any item text; if it
                                            // resolves to nothing the widget draws an empty
                                            // string.
                                            if (-1 != entity.resourceId * -108987701) {
                                                text = StringResolver.resolve(entity.resourceId * -108987701, (byte) 40);
                                                if (null == text) {
                                                    text = "";
                                                }
                                            }
                                            // The continue component clicked last (set by menu action 30,
                                            // cleared by ConfigDefinition4 and a sub-interface opened or closed) shows "One moment..." instead.
                                            if (client.pendingEntity == entity) {
                                                text = LocalizationTable.inputHintText.get(ScriptConstants.language, -720876008);
                                                colour = 1437966007 * entity.color;
                                            }
                                            // With clipWidgets set, text is cut to the widget's
                                            // own box, and the parent clip is set again right
                                            // after drawing.
                                            if (client.clipWidgets) {
                                                ArrayFormatter.toolkit.narrowClip(drawX, drawY, entity.width * 175886675 + drawX, drawY + 1183602217 * entity.height);
                                            }
                                            // The same opacity byte goes on the text colour and
                                            // the shadow; with no shadow, -1 is passed in its
                                            // place.
                                            int tintBits = tint << 24;
                                            // Rich text takes the shared offset arrays, while
                                            // plain text takes the widget's line spacing and line
                                            // limit instead.
                                            if (entity.richText) {
                                                painter.drawRich(text, drawX, drawY, 175886675 * entity.width, 1183602217 * entity.height, tintBits | colour, entity.textShadow ? tintBits : -1, 1918754225 * entity.textHorizontalAlign, 1006611311 * entity.textVerticalAlign, client.textOffsetsX, AssetLoader.totalUpdates, client.textOffsetsY, ColorUtil.offsetSprites, null, (short) -7680);
                                            } else {
                                                painter.drawText(text, drawX, drawY, entity.width * 175886675, entity.height * 1183602217, tintBits | colour, entity.textShadow ? tintBits : -1, entity.textHorizontalAlign * 1918754225, 1006611311 * entity.textVerticalAlign, entity.lineSpacing * 303179285, 14109145 * entity.maxLines, ColorUtil.offsetSprites, null, null, 0, 0, -4943943);
                                            }
                                            if (client.clipWidgets) {
                                                ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                            }
                                        }
                                    }
                                } else if (5 == 1175734171 * entity.type) {
                                    // A footprint id of 0 or more draws the footprint instead of a
                                    // sprite; texture offsets are shifted left by 3, so an offset
                                    // of 2 becomes 16.
                                    if (entity.footprintId * -463463243 >= 0) {
                                        entity.getFootprint(SampledGrid.sharedCache, OpcodeTable.sharedResource, -593061230).draw(ArrayFormatter.toolkit, 0, drawX, drawY, entity.width * 175886675, 1183602217 * entity.height, entity.textureOffsetX * -1419780049 << 3, -1161402779 * entity.textureOffsetY << 3, 0, 0, (byte) 24);
                                    } else {
                                        Sprite2 sprite;
                                        if (309417129 * entity.itemId != -1) {
                                            // For a rotated item the local player's definition is
                                            // passed along; otherwise null.
                                            ModelBuilder2 profile = entity.isRotated ? client.localPlayer.def : null;
                                            sprite = TileGrid.sharedSprite.getSprite(ArrayFormatter.toolkit, 309417129 * entity.itemId, 929991353 * entity.itemQuantity, entity.tintRed * -1831222463, 0xff000000 | 574387313 * entity.tintGreen, -2112952813 * entity.timeSinceUse, profile, (byte) -22);
                                            // Not built yet: the sprite is asked for (drawItemSlot queues it, SpawnQueueRenderer.renderQueued builds it next frame).
                                            if (sprite == null) {
                                                HostNameResolver.handleCloseRequest(entity, 0);
                                            }
                                        } else if (-1 != -108987701 * entity.resourceId) {
                                            sprite = SpriteFactory.get(ArrayFormatter.toolkit, entity.resourceId * -108987701, 1327224830);
                                        } else if (-1 != -658524599 * entity.imageId) {
                                            // Remote image: requested once, drawn when it is in the cache
                                            ImageCache.poll(ArrayFormatter.toolkit);
                                            sprite = (Sprite2) client.remoteImages.get(-658524599 * entity.imageId);
                                            // A request is made only when the image is neither
                                            // cached nor already pending, and the current
                                            // monotonic time is appended as a query value. A
                                            // malformed URL is only logged and nothing is added to
                                            // pendingImages, so the next frame tries again.
                                            if (null == sprite && !client.pendingImages.containsKey(entity.imageId * -658524599)) {
                                                try {
                                                    client.pendingImages.put(-658524599 * entity.imageId, ImageCache.loader.request(new URL(client.codeBase + "/img/image_" + entity.imageId * -658524599 + ".png?a=" + MonotonicClock.nextMonotonicTime((byte) -93)), -1735367451));
                                                } catch (MalformedURLException e) {
                                                    ErrorReporter.logError(null, e, -848151191);
                                                }
                                            }
                                        } else {
                                            sprite = entity.getSprite(ArrayFormatter.toolkit, (byte) -21);
                                        }
                                        if (null != sprite) {
                                            int spriteW = sprite.getWidth();
                                            int spriteH = sprite.getHeight();
                                            int tint = 255 - (alpha & 0xFF);
                                            if (0 != tint) {
                                                int mask;
                                                // A colour of -1 or 0 means white, so no tint: mask
                                                // becomes 0xFFFFFF.
                                                if (entity.color * 1437966007 == -1) {
                                                    mask = 16777215;
                                                } else {
                                                    mask = entity.color * 1437966007 & 0xffffff;
                                                    if (0 == mask) {
                                                        mask = 16777215;
                                                    }
                                                }

                                                int tinted = mask | tint << 24;
                                                // Blending is needed unless the result is opaque
                                                // white: opacity 255 over white gives -1 and takes
                                                // the plain draw calls, while opacity 128 takes the
                                                // tinted ones.
                                                int blend = tinted != -1 ? 1 : 0;
                                                // Tiled sprites narrow the clip to the widget's box
                                                // so edge tiles are cut off; the parent clip is set
                                                // again after the tiles.
                                                if (entity.spriteTiling) {
                                                    ArrayFormatter.toolkit.narrowClip(drawX, drawY, drawX + 175886675 * entity.width, drawY + 1183602217 * entity.height);
                                                    if (-50461607 * entity.spriteAngle != 0) {
                                                        // The tile counts round up: a 32-pixel sprite across
                                                        // a 100-wide widget gives (31 + 100) / 32 = 4 tiles,
                                                        // each rotated about its own centre.
                                                        int countX = (spriteW - 1 + 175886675 * entity.width) / spriteW;
                                                        int countY = (spriteH - 1 + 1183602217 * entity.height) / spriteH;
                                                        for (int tileX = 0; tileX < countX; ++tileX) {
                                                            for (int tileY = 0; tileY < countY; ++tileY) {
                                                                if (blend != 0) {
                                                                    sprite.drawRotatedTinted(drawX + tileX * spriteW + (float) spriteW / 2.0F, tileY * spriteH + drawY + (float) spriteH / 2.0F, 4096, -50461607 * entity.spriteAngle, 0, tinted, 1);
                                                                } else {
                                                                    sprite.drawRotated((float) spriteW / 2.0F + (float) (tileX * spriteW + drawX), (float) spriteH / 2.0F + (float) (tileY * spriteH + drawY), 4096, -50461607 * entity.spriteAngle);
                                                                }
                                                            }
                                                        }
                                                    } else if (blend != 0) {
                                                        // Without an angle, tiling is done in one tiled
                                                        // call, tinted or plain depending on the blend flag.
                                                        sprite.drawTiledTinted(drawX, drawY, 175886675 * entity.width, 1183602217 * entity.height, 0, tinted, 1);
                                                    } else {
                                                        sprite.drawTiled(drawX, drawY, 175886675 * entity.width, entity.height * 1183602217);
                                                    }
                                                    ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                                } else if (blend != 0) {
                                                    // Untiled blended sprites are rotated about the
                                                    // widget centre, drawn as they are when the widget
                                                    // matches the sprite size, or scaled to fill the box
                                                    // otherwise.
                                                    if (entity.spriteAngle * -50461607 != 0) {
                                                        sprite.drawRotatedTinted((float) (175886675 * entity.width) / 2.0F + (float) drawX, (float) (entity.height * 1183602217) / 2.0F + (float) drawY, -1122684928 * entity.width / spriteW, -50461607 * entity.spriteAngle, 0, tinted, 1);
                                                    } else if (entity.width * 175886675 == spriteW && 1183602217 * entity.height == spriteH) {
                                                        sprite.drawTinted(drawX, drawY, 0, tinted, 1);
                                                    } else {
                                                        sprite.drawScaledTinted(drawX, drawY, entity.width * 175886675, 1183602217 * entity.height, 0, tinted, 1);
                                                    }
                                                } else if (0 != entity.spriteAngle * -50461607) {
                                                    sprite.drawTransformed((float) drawX + (float) (entity.width * 175886675) / 2.0F, (float) drawY + (float) (entity.height * 1183602217) / 2.0F, (float) spriteW / 2.0F, (float) spriteH / 2.0F, -1122684928 * entity.width / spriteW, -983396352 * entity.height / spriteH, -50461607 * entity.spriteAngle, 1, -1, 1);
                                                } else if (175886675 * entity.width == spriteW && spriteH == 1183602217 * entity.height) {
                                                    sprite.draw(drawX, drawY);
                                                } else {
                                                    sprite.drawScaled(drawX, drawY, entity.width * 175886675, 1183602217 * entity.height);
                                                }
                                            }
                                        } else if (EntityState.loadFailed) {
                                            ItemWarning.report(entity, (byte) 105);
                                        }
                                    }
                                } else if (1175734171 * entity.type == 6) {
                                    // Type 6 draws a 3D model: it picks a model source, builds a
                                    // projection around the widget, renders, then puts the toolkit
                                    // state back.
                                    ArrayFormatter.toolkit.beginScene();
                                    Model model = null;
                                    // 2048 is always set; 0x80000 is added only when the model
                                    // will be tinted further down.
                                    int flagsBits = 2048;
                                    if (0 != entity.tintAmount * -1255482181) {
                                        flagsBits |= 0x80000;
                                    }
                                    int heightOffset = 0;
                                    // An item model comes from the item definition's child for the
                                    // held quantity; heightOffset is minus half the model height,
                                    // so a height of 100 gives -50.
                                    if (entity.itemId * 309417129 != -1) {
                                        TextDefinition def = TileGrid.sharedSprite.get(309417129 * entity.itemId, -1912095871);
                                        if (def != null) {
                                            model = def.getChildDef(entity.itemQuantity * 929991353, -178460278).buildModel(ArrayFormatter.toolkit, flagsBits, 1, entity.isRotated ? client.localPlayer.def : null, entity.animator, 0, 0, 0, 0, -420461882);
                                            if (null != model) {
                                                heightOffset = -model.getHeight() >> 1;
                                            } else {
                                                ItemWarning.report(entity, (byte) 19);
                                            }
                                        }
                                    } else if (3 == entity.modelType * -590067947) {
                                        int playerIndex = -1723742819 * entity.animIndex;
                                        if (playerIndex >= 0 && playerIndex < 2048) {
                                            NpcEntity player = client.players[playerIndex];
                                            if (null != player && (playerIndex == client.localPlayerIndex * 740005913 || SkillStat.hashString(player.displayName, 64925637) == -723901981 * entity.animOffset)) {
                                                model = entity.getModel(ArrayFormatter.toolkit, flagsBits, SpriteCache.defaultRenderer, TileEffect.cachedFrame, XpTable.xpService, TileGrid.sharedSprite, ScriptOpcodes5.cacheHolder, Defaults.slotTable, Defaults.slotTable, entity.animator, player.def, (byte) 47);
                                                if (model == null && EntityState.loadFailed) {
                                                    ItemWarning.report(entity, (byte) 117);
                                                }
                                            }
                                        }
                                    } else if (5 == -590067947 * entity.modelType) {
                                        int playerIndex = -1723742819 * entity.animIndex;
                                        NpcEntity player = null;
                                        if (playerIndex >= 0 && playerIndex < 2048) {
                                            player = client.players[playerIndex];
                                        } else if (-1 == playerIndex) {
                                            player = client.localPlayer;
                                        }
                                        if (player != null && player.def != null && (-1 == playerIndex || 740005913 * client.localPlayerIndex == playerIndex || SkillStat.hashString(player.displayName, 64925637) == entity.animOffset * -723901981)) {
                                            model = player.def.getModel(ArrayFormatter.toolkit, flagsBits, SpriteCache.defaultRenderer, TileEffect.cachedFrame, XpTable.xpService, TileGrid.sharedSprite, Defaults.slotTable, Defaults.slotTable, entity.animator, null, null, null, 0, true, DefinitionRefs.entityDefinitions, 1344222439);
                                        }
                                    } else if (-590067947 * entity.modelType != 8 && entity.modelType * -590067947 != 9) {
                                        if (entity.animator != null && entity.animator.isActive(785978851)) {
                                            model = entity.getModel(ArrayFormatter.toolkit, flagsBits, SpriteCache.defaultRenderer, TileEffect.cachedFrame, XpTable.xpService, TileGrid.sharedSprite, ScriptOpcodes5.cacheHolder, Defaults.slotTable, Defaults.slotTable, entity.animator, client.localPlayer.def, (byte) 125);
                                            if (null == model && EntityState.loadFailed) {
                                                ItemWarning.report(entity, (byte) 62);
                                            }
                                        } else {
                                            model = entity.getModel(ArrayFormatter.toolkit, flagsBits, SpriteCache.defaultRenderer, TileEffect.cachedFrame, XpTable.xpService, TileGrid.sharedSprite, ScriptOpcodes5.cacheHolder, Defaults.slotTable, Defaults.slotTable, null, client.localPlayer.def, (byte) 73);
                                            if (model == null && EntityState.loadFailed) {
                                                ItemWarning.report(entity, (byte) 121);
                                            }
                                        }
                                    } else {
                                        // Types 8 and 9 build from the spans found for animIndex;
                                        // type 9 passes true to buildModel.
                                        Spans spans = CollisionCache.get(-1723742819 * entity.animIndex, false, (byte) -39);
                                        if (null != spans) {
                                            model = spans.buildModel(ArrayFormatter.toolkit, flagsBits, entity.animator, entity.animOffset * -723901981, 9 == -590067947 * entity.modelType, entity.isRotated ? client.localPlayer.def : null, 163576938);
                                        }
                                    }

                                    if (null != model) {
                                        if (-1255482181 * entity.tintAmount != 0) {
                                            model.tint(-1900195529 * entity.tintHue, entity.tintSaturation * -1189405027, 2143748117 * entity.tintLightness, -1255482181 * entity.tintAmount);
                                        }

                                        int scaleX;
                                        // Scales are fixed point with 512 as one: a widget 100
                                        // wide showing a model 200 wide gives (100 << 9) / 200 =
                                        // 256, half size. A model width of zero or less keeps 512.
                                        if (979227943 * entity.modelWidth > 0) {
                                            scaleX = (175886675 * entity.width << 9) / (entity.modelWidth * 979227943);
                                        } else {
                                            scaleX = 512;
                                        }

                                        int scaleY;
                                        if (entity.modelHeight * -122895835 > 0) {
                                            scaleY = (entity.height * 1183602217 << 9) / (entity.modelHeight * -122895835);
                                        } else {
                                            scaleY = 512;
                                        }

                                        // The pivot is the widget centre; outside orthographic
                                        // mode the model offset is added at scale, so a scale of
                                        // 256 and an offset of 40 add 20.
                                        int pivotX = entity.width * 175886675 / 2 + drawX;
                                        int pivotY = entity.height * 1183602217 / 2 + drawY;
                                        if (!entity.orthographic) {
                                            pivotX += scaleX * (343779553 * entity.modelOffsetX) >> 9;
                                            pivotY += scaleY * (410162611 * entity.modelOffsetY) >> 9;
                                        }

                                        // The camera is refreshed and set before the projection is
                                        // read, because that projection is rewritten for this
                                        // widget only.
                                        client.camera.update();
                                        ArrayFormatter.toolkit.setCamera(client.camera);
                                        Matrix4 modelMatrix = ArrayFormatter.toolkit.getProjection();
                                        int packedA = client.scene.getPitch(-1835853198);
                                        int packedB = client.scene.getYaw((byte) 88) + entity.modelZoom * 401343273;
                                        // Depth models get a perspective projection and the rest
                                        // get orthographic. In camera mode 6 the two range values
                                        // come from ScriptOps.sharedCache rather than the scene's
                                        // pitch and yaw plus zoom. In non-orthographic mode the
                                        // zoom is multiplied by 4, so 100 becomes 400.
                                        if (entity.modelHasDepth) {
                                            // Camera mode 6 takes the near and far range from the
                                            // shared camera instead of the scene.
                                            if (1782512291 * WorldConfig.cameraMode == 6) {
                                                if (entity.orthographic) {
                                                    modelMatrix.setPerspective(pivotX, pivotY, scaleX, scaleY, ScriptOps.sharedCache.getMaxRangeB((byte) -121), ScriptOps.sharedCache.getMaxRange(-933942338), UiConstants.viewWidth * 1924549259, 1638701253 * ClientState.viewHeight, 401343273 * entity.modelZoom);
                                                } else {
                                                    modelMatrix.setPerspective(pivotX, pivotY, scaleX, scaleY, ScriptOps.sharedCache.getMaxRangeB((byte) -17), ScriptOps.sharedCache.getMaxRange(-1321899264), UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253, entity.modelZoom * 401343273 << 2);
                                                }
                                            } else if (entity.orthographic) {
                                                modelMatrix.setPerspective(pivotX, pivotY, scaleX, scaleY, packedA, packedB, 1924549259 * UiConstants.viewWidth, ClientState.viewHeight * 1638701253, entity.modelZoom * 401343273);
                                            } else {
                                                modelMatrix.setPerspective(pivotX, pivotY, scaleX, scaleY, packedA, packedB, 1924549259 * UiConstants.viewWidth, 1638701253 * ClientState.viewHeight, entity.modelZoom * 401343273 << 2);
                                            }
                                        } else if (6 == 1782512291 * WorldConfig.cameraMode) {
                                            modelMatrix.setOrthographic(pivotX, pivotY, scaleX, scaleY, ScriptOps.sharedCache.getMaxRangeB((byte) -17), ScriptOps.sharedCache.getMaxRange(466192954), 1924549259 * UiConstants.viewWidth, ClientState.viewHeight * 1638701253);
                                        } else {
                                            modelMatrix.setOrthographic(pivotX, pivotY, scaleX, scaleY, packedA, packedB, UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253);
                                        }

                                        // Depth writes are turned off for overlay models and
                                        // turned back on once the model has rendered.
                                        ArrayFormatter.toolkit.setProjection(modelMatrix);
                                        ArrayFormatter.toolkit.setDrawMode(2, 0);
                                        if (entity.modelHasOverlay) {
                                            ArrayFormatter.toolkit.setDepthWrite(false);
                                        }

                                        // Orthographic models rotate about X, Y and Z in turn and
                                        // then move by their offsets.
                                        if (entity.orthographic) {
                                            client.modelTransform.setRotation(1.0F, 0.0F, 0.0F, TrigTable.angleToRadians(-1689461837 * entity.modelAngleX));
                                            client.modelTransform.rotate(0.0F, 1.0F, 0.0F, TrigTable.angleToRadians(1139523689 * entity.modelAngleY));
                                            client.modelTransform.rotate(0.0F, 0.0F, 1.0F, TrigTable.angleToRadians(1721725025 * entity.modelAngleZ));
                                            client.modelTransform.translate(343779553 * entity.modelOffsetX, 410162611 * entity.modelOffsetY, -1240319053 * entity.modelOffsetZ);
                                        } else {
                                            // The angle is shifted left by 3 to index the tables,
                                            // and the table value times zoom times 4 is shifted
                                            // right by 14: a table value of 8192 and a zoom of 100
                                            // give 8192 * 400 >> 14 = 200.
                                            int sinV = TrigTable.SIN_TABLE[-1689461837 * entity.modelAngleX << 3] * (401343273 * entity.modelZoom << 2) >> 14;
                                            int cosV = (entity.modelZoom * 401343273 << 2) * TrigTable.COS_TABLE[entity.modelAngleX * -1689461837 << 3] >> 14;
                                            client.modelTransform.setRotation(0.0F, 0.0F, 1.0F, TrigTable.angleToRadians(-(1721725025 * entity.modelAngleZ) << 3));
                                            client.modelTransform.rotate(0.0F, 1.0F, 0.0F, TrigTable.angleToRadians(1139523689 * entity.modelAngleY << 3));
                                            // The translation adds heightOffset and the sine term
                                            // to the vertical and the cosine term to the depth, so
                                            // items sit centred on the pivot.
                                            client.modelTransform.translate(-855465653 * entity.originX << 2, heightOffset + ((-353531621 * entity.originY << 2) + sinV), cosV + (-353531621 * entity.originY << 2));
                                            client.modelTransform.rotate(1.0F, 0.0F, 0.0F, TrigTable.angleToRadians(entity.modelAngleX * -1689461837 << 3));
                                        }

                                        entity.animateModel(ArrayFormatter.toolkit, model, client.modelTransform, client.gameCycle2, 50553799);
                                        ArrayFormatter.toolkit.endScene();
                                        // The depth buffer is on only around the model render and
                                        // is switched off again right after it, before the state
                                        // is restored.
                                        ArrayFormatter.toolkit.setDepthBuffer(true);
                                        ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                        if (client.clipWidgets) {
                                            ArrayFormatter.toolkit.narrowClip(drawX, drawY, drawX + 175886675 * entity.width, 1183602217 * entity.height + drawY);
                                        }

                                        // Custom lighting values are divided by 256 to give
                                        // floats; the lighting is reset after rendering so the
                                        // next widget starts from the default.
                                        if (entity.customLighting) {
                                            client.scene.getLighting((byte) 94).setLight(1670784509 * entity.lightX / 256.0F, 418208539 * entity.lightY / 256.0F, -480453591 * entity.lightZ / 256.0F, -1344189301 * entity.ambientColor, 1060589229 * entity.lightColor, -269673551 * entity.ambientIntensity, entity.lightIntensity * -160361927, -1538439393 * entity.shadowIntensity, (byte) 40);
                                        } else {
                                            client.scene.getLighting((byte) 89).reset(-87368494);
                                        }

                                        model.render(client.modelTransform, null, 1);
                                        // The post effect key is rebuilt from the model each
                                        // frame, and its overlay is drawn only for models without
                                        // depth.
                                        entity.postEffect = model.buildCacheKey(entity.postEffect);
                                        if (!entity.modelHasDepth && entity.postEffect != null) {
                                            ArrayFormatter.toolkit.renderOverlay(entity.postEffect.getHandle());
                                        }

                                        if (client.clipWidgets) {
                                            ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                        }

                                        ArrayFormatter.toolkit.setDepthBuffer(false);
                                        // restoreState undoes the projection and draw mode set
                                        // above; the parent clip is set again afterwards.
                                        ArrayFormatter.toolkit.restoreState();
                                        ArrayFormatter.toolkit.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                        if (entity.customLighting) {
                                            client.scene.getLighting((byte) 102).reset(2100492861);
                                        }

                                        if (entity.modelHasOverlay) {
                                            ArrayFormatter.toolkit.setDepthWrite(true);
                                        }
                                    }
                                } else if (9 == 1175734171 * entity.type) {
                                    int x0;
                                    int y0;
                                    int x1;
                                    int y1;
                                    // A mirrored line runs from bottom-left to top-right;
                                    // otherwise it runs from top-left to bottom-right.
                                    if (entity.lineMirrored) {
                                        x0 = drawX;
                                        y0 = entity.height * 1183602217 + drawY;
                                        x1 = entity.width * 175886675 + drawX;
                                        y1 = drawY;
                                    } else {
                                        x0 = drawX;
                                        y0 = drawY;
                                        x1 = drawX + 175886675 * entity.width;
                                        y1 = drawY + 1183602217 * entity.height;
                                    }

                                    // A width of exactly 1 uses the thin line call; any other
                                    // width is passed to the thick line call.
                                    if (1 == -926347983 * entity.lineWidth) {
                                        ArrayFormatter.toolkit.drawLine(x0, y0, x1, y1, 0xff000000 | 1437966007 * entity.color, 0);
                                    } else {
                                        ArrayFormatter.toolkit.drawThickLine(x0, y0, x1, y1, 0xff000000 | 1437966007 * entity.color, entity.lineWidth * -926347983, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException is wrapped with this method's tag, so the whole frame's failure
            // carries a location.
            throw ExceptionWrapper.wrapException(e, "aex.kp(" + ')');
        }
    }

    /**
     * Applies a detail level chosen from count, switches or commits the requested mode for index,
     * then saves the options and stores the level.
     */
    static void configureDetail(ViewportSync viewportSync, int index, int count, int extra) {
        try {
            // The bonus is set on viewportSync before anything else, whichever level is picked.
            viewportSync.setBonus(index, -288234282);
            // Detail level chosen from the count
            int level;
            // The bounds are strict: a count of 100000 gives level 3, 60000 gives level 3, 10001
            // gives level 2, and 0 or a negative count gives level 1.
            if (count > 100000) {
                HandlerFactory.resetClientState(-429241839);
                level = 4;
            } else if (count > 50000) {
                SwitchState.resetInterfaceState(-1202350463);
                level = 3;
            } else if (count > 10000) {
                QualityLevelC.initSettings(2139060983);
                level = 2;
            } else {
                Flags.resetGameState(true, 1363232046);
                level = 1;
            }
            // If the stored copy differs from index, the live friend state is set and the widget
            // state is sent; if it already matches, the copy is committed instead.
            if (ObjectDefinition.options.friendStateCopy.getValue(1930306951) != index) {
                ObjectDefinition.options.setValue(ObjectDefinition.options.friendState, index, (byte) -45);
                LetterboxRenderer.sendWidgetState(index, false, 752755479);
            } else {
                ObjectDefinition.options.commit(ObjectDefinition.options.friendStateCopy, true, -197422867);
            }
            // The options are saved after either branch, so both a new value and a committed copy
            // reach the saved slot.
            ClientConfig.saveSlotA();
            // Set last, after the options save.
            viewportSync.setCounter(level, (byte) -35);
        } catch (RuntimeException e) {
            // A failure from any step is wrapped with this method's tag.
            throw ExceptionWrapper.wrapException(e, "aex.c(" + ')');
        }
    }

    /**
     * Cancels a message of kind 20 addressed by the two ints.
     */
    public static void queueMessage(int low, int high, byte mode) {
        try {
            // high goes in the upper 32 bits and low in the lower, so high 1 and low 5 give
            // 0x100000005; a change still queued for that target is dropped. The mode argument is not used.
            MessageBuilder.create(20, (long) high << 32 | low).cancel(-295911217);
        } catch (RuntimeException e) {
            // A failure in create or cancel is wrapped with this method's tag.
            throw ExceptionWrapper.wrapException(e, "aex.ar(" + ')');
        }
    }
}
