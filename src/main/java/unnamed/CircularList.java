/*
 * Keeps BaseResource nodes in a doubly linked ring closed by a sentinel, so an empty list is the
 * sentinel linked to itself and no end test ever meets null. Each insert first detaches the node
 * from any ring it is in, then links it before a given node or before the sentinel (the tail).
 * Removal and clearing go through the node's own unlink. A walk is held in the shared cursor
 * field: first or nextFrom starts it and nextNode or its copies continue it. The file also carries
 * a static world-render routine and a script string operation, and each wrapped method rethrows
 * runtime failures through ExceptionWrapper with a tag.
 */
package unnamed;

import java.util.Iterator;

/**
 * Doubly linked list closed into a ring by a sentinel node.
 */
public class CircularList implements Iterable
{
    // Sentinel node: its next is the head and its prev is the tail.
    public BaseResource sentinel;
    
    // Node returned by the next call to the cursor-advancing methods.
    BaseResource cursor;

    /**
     * Places node just before the given node, which must already sit in a ring because its
     * previous is read; with the sentinel as before this appends at the tail.
     */
    public static void insertBefore(final BaseResource node, final BaseResource before) {
        // A non-null previous marks a node still in some ring, so it is unlinked first; relinking
        // it without that would leave its old neighbours pointing at it.
        if (node.previous != null) {
            node.unlink(-1464259195);
        }
        // The node's own links are set first, because the two lines that follow reach the
        // neighbours through node.previous and node.next.
        node.next = before;
        node.previous = before.previous;
        node.previous.next = node;
        node.next.previous = node;
    }
    
    /**
     * A sentinel pointing at itself both ways is the empty ring, so the head and tail tests
     * compare against the sentinel instead of checking for null.
     */
    public CircularList() {
        try {
            this.sentinel = new BaseResource();
            this.sentinel.next = this.sentinel;
            this.sentinel.previous = this.sentinel;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.<init>(" + ')');
        }
    }
    
    @Override
    public Iterator iterator() {
        try {
            // Hands this list to CircularListIterator, which walks it from outside.
            return new CircularListIterator(this);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.iterator(" + ')');
        }
    }
    
    /**
     * Returns null on an empty ring, otherwise unlinks the head and returns it; with sentinel, A,
     * B it returns A and B becomes the head.
     */
    public BaseResource removeFirst(final int guard) {
        try {
            final BaseResource next = this.sentinel.next;
            if (this.sentinel == next) {
                return null;
            }
            next.unlink(-1472538291);
            return next;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.c(" + ')');
        }
    }
    
    /**
     * Counts by walking from the head back round to the sentinel, so the cost grows with length;
     * an empty ring stops at once and gives 0, and A, B gives 2.
     */
    public int size(final int guard) {
        try {
            int count = 0;
            for (BaseResource next = this.sentinel.next; next != this.sentinel; next = next.next, ++count) {
            }
            return count;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.v(" + ')');
        }
    }
    
    /**
     * Starts a walk: a null start means the head. If the start is the sentinel, either an empty
     * ring or the end, the cursor is cleared and null returned; otherwise the cursor is set one
     * node ahead. With A, B, nextFrom(null) returns A with the cursor on B, nextNode returns B
     * with the cursor on the sentinel, and the following call returns null.
     */
    BaseResource nextFrom(BaseResource next, final int guard) {
        try {
            if (next == null) {
                next = this.sentinel.next;
            }
            if (next == this.sentinel) {
                this.cursor = null;
                return null;
            }
            // The cursor is read ahead, so the walk never looks at the returned node's links
            // again, and the caller may move that node without losing its place.
            this.cursor = next.next;
            return next;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.o(" + ')');
        }
    }
    
    /**
     * Continues a walk begun by first or nextFrom. Once it has returned null the cursor is null,
     * so a new walk must be started before calling it again.
     */
    public BaseResource nextNode(final int guard) {
        try {
            final BaseResource cursor = this.cursor;
            if (cursor == this.sentinel) {
                this.cursor = null;
                return null;
            }
            this.cursor = cursor.next;
            return cursor;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.w(" + ')');
        }
    }
    
    /**
     * Takes the same steps as nextNode, without the exception wrapping.
     */
    public BaseResource nextElement() {
        final BaseResource cursor = this.cursor;
        if (cursor == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = cursor.next;
        return cursor;
    }
    
    public Iterator cursorIterator() {
        // Builds the same CircularListIterator as iterator, but without the wrapping.
        return new CircularListIterator(this);
    }
    
    /**
     * Appends at the tail: the new node goes between the current tail (sentinel.previous) and the
     * sentinel.
     */
    public void pushBack(final BaseResource node) {
        // A node still in a ring is detached first, so it is never linked into two rings at once.
        if (node.previous != null) {
            node.unlink(-1809707741);
        }
        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }
    
    /**
     * Unlinks the head over and over until the sentinel points at itself, so the loop ends only
     * because each unlink moves the sentinel's next on to the following node.
     */
    public void clear() {
        while (this.sentinel.next != this.sentinel) {
            this.sentinel.next.unlink(-2111915836);
        }
    }
    
    /**
     * Takes the same steps as clear, but wraps any runtime failure with its tag.
     */
    public void drain(final byte guard) {
        try {
            while (this.sentinel.next != this.sentinel) {
                this.sentinel.next.unlink(-2110799023);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.m(" + ')');
        }
    }
    
    /**
     * Takes the same steps as pushBack.
     */
    public void appendNode(final BaseResource node) {
        if (node.previous != null) {
            node.unlink(-1978757412);
        }
        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }
    
    /**
     * Takes the same steps as pushBack.
     */
    public void insertLast(final BaseResource node) {
        if (node.previous != null) {
            node.unlink(-1501253275);
        }
        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }
    
    /**
     * Takes the same steps as pushBack, adding the exception wrapping; remove delegates here.
     */
    public void addAtTail(final BaseResource node, final int guard) {
        try {
            if (node.previous != null) {
                node.unlink(-2122640619);
            }
            node.previous = this.sentinel.previous;
            node.next = this.sentinel;
            node.previous.next = node;
            node.next.previous = node;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.f(" + ')');
        }
    }
    
    /**
     * Takes the same steps as insertBefore.
     */
    public static void linkBefore(final BaseResource node, final BaseResource before) {
        if (node.previous != null) {
            node.unlink(-2141295265);
        }
        node.next = before;
        node.previous = before.previous;
        node.previous.next = node;
        node.next.previous = node;
    }
    
    /**
     * Takes the same steps as insertBefore.
     */
    public static void spliceBefore(final BaseResource node, final BaseResource before) {
        if (node.previous != null) {
            node.unlink(-1590957325);
        }
        node.next = before;
        node.previous = before.previous;
        node.previous.next = node;
        node.next.previous = node;
    }
    
    /**
     * Takes the same steps as insertBefore.
     */
    public static void attachBefore(final BaseResource node, final BaseResource before) {
        if (node.previous != null) {
            node.unlink(-1757447456);
        }
        node.next = before;
        node.previous = before.previous;
        node.previous.next = node;
        node.next.previous = node;
    }
    
    /**
     * Takes the same steps as removeFirst, without the wrapping.
     */
    public BaseResource pollHead() {
        final BaseResource next = this.sentinel.next;
        if (this.sentinel == next) {
            return null;
        }
        next.unlink(-1743902362);
        return next;
    }
    
    /**
     * Takes the same steps as nextFrom, without the guard argument or the wrapping.
     */
    BaseResource nextFromNode(BaseResource next) {
        if (next == null) {
            next = this.sentinel.next;
        }
        if (next == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = next.next;
        return next;
    }
    
    /**
     * Takes the same steps as nextNode.
     */
    public BaseResource nextItem() {
        final BaseResource cursor = this.cursor;
        if (cursor == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = cursor.next;
        return cursor;
    }
    
    /**
     * Takes the same steps as nextNode.
     */
    public BaseResource nextEntry() {
        final BaseResource cursor = this.cursor;
        if (cursor == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = cursor.next;
        return cursor;
    }
    
    /**
     * The next node of a walk begun by first; the name ProtocolSession uses for nextNode.
     */
    public BaseResource next(final int guard) {
        return this.nextNode(guard);
    }

    /**
     * Takes the head off the ring, or null when it is empty; the name ProtocolSession uses for
     * removeFirst.
     */
    public BaseResource poll(final int guard) {
        return this.removeFirst(guard);
    }

    /**
     * Moves a node to the tail of this ring, out of whatever ring it was in; the name
     * ProtocolSession uses for addAtTail.
     */
    public void remove(final BaseResource node, final int guard) {
        this.addAtTail(node, guard);
    }

    /**
     * Begins a walk at the head. It returns the head, or null with the cursor cleared when the
     * ring is empty, and it leaves the cursor ready for next.
     */
    public BaseResource first(final short guard) {
        try {
            return this.nextFrom(null, -373329769);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.n(" + ')');
        }
    }
    
    /**
     * Draws one frame of the world into the rectangle x, y, width, height. It shakes the camera,
     * builds the view, draws the sky and then the scene, and puts the camera values back before
     * drawing any overlay text. If the view is blocked, or there is no map, it fills the rectangle
     * instead and returns early.
     */
    static final void renderWorld(final int x, final int y, final int width, final int height, final boolean keepHighlight, final int guard) {
        try {
            // With no map there is nothing to draw, so the rectangle is filled with the same value
            // used for a blocked view.
            if (client.scene.getMap(-1892289862) == null) {
                ArrayFormatter.toolkit.fillRect(x, y, width, height, -16777216, (byte)(-71));
                return;
            }
            final Coordinate coord = GameEngine.pool.getTransform().translation;
            int blocked = 0;
            // Outside cutscene state 4 (no cutscene) only the loaded flag matters; in state 4 the player must also
            // be inside the map, and in mode 6 the shared cache must be ready.
            if (4 != client.cutsceneState * 1449471343) {
                if (!client.loaded) {
                    blocked = 1;
                }
            }
            else {
                // The bounds are the scene size times 512 on each axis. For example, a size of 104
                // admits x from 0 to 53247.
                if ((int)coord.x < 0 || (int)coord.x >= client.scene.getSizeX(979061942) * 512 || (int)coord.z < 0 || (int)coord.z >= client.scene.getSizeY(530304519) * 512) {
                    blocked = 1;
                }
                if (6 == WorldConfig.cameraMode * 1782512291 && !ScriptOps.sharedCache.isReady((byte)(-55))) {
                    blocked = 1;
                }
            }
            // A blocked view returns before any camera field is touched, so nothing needs
            // restoring.
            if (blocked != 0) {
                ArrayFormatter.toolkit.fillRect(x, y, width, height, -16777216, (byte)(-90));
                return;
            }
            client.tick -= 433361843;
            // The position, taken relative to the region coordinate and shifted right by 9, is
            // compared with the MapRenderer markers. On a match the markers are set to fixed
            // values and the minimap state is reset.
            if (GameEngine.pool != null && ((int)coord.x - (GameEngine.pool.getRegionCoord((byte)12) - 1) * 256 >> 9 == -458467487 * MapRenderer.markerX && (int)coord.z - (GameEngine.pool.getRegionCoord((byte)(-22)) - 1) * 256 >> 9 == -2129106531 * MapRenderer.markerY)) {
                MapRenderer.markerX = 1001091935;
                MapRenderer.markerY = 1213438795;
                MinimapState.reset(-1789588595);
            }
            InputState.flush((byte)(-108));
            client.addActorsToScene();
            if (!keepHighlight) {
                NamedModule.clearHighlight(-337343758);
            }
            ObjectPicker.resetPicks(988298994);
            // Each non-null overlay that is not loaded yet and whose model loads now is added to
            // the scene's map.
            for (int i = 0; i < client.overlays.length; ++i) {
                if (null != client.overlays[i] && !client.overlays[i].isLoaded(865422696) && client.overlays[i].loadModelChecked(ArrayFormatter.toolkit, -2055360783)) {
                    client.overlays[i].loadIntoScene(client.scene.getMap(-1892289862), (byte)81);
                }
            }
            // The view rectangle is read from client only after adjustViewport has been given this
            // frame's x, y, width and height.
            SliderLayout.adjustViewport(x, y, width, height, true, -2023567276);
            final int viewX = -631385387 * client.viewX;
            final int viewY = client.viewY * -1185789751;
            final int viewWidth = client.viewportWidth * 131583611;
            final int viewHeight = -1934538717 * client.viewHeight;
            // The view's place on screen, which the menu's picking takes the cursor relative to.
            WidgetSlotAction.setViewport(viewX, viewY, 1924960972);
            if (3 == WorldConfig.cameraMode * 1782512291) {
                int cameraHeight = (int)client.cameraPitch;
                // The camera height is kept at least client.cameraHeight >> 8, and when shake channel 4 is
                // on, at least 128 plus that channel's amplitude.
                if (-818505743 * client.cameraHeight >> 8 > cameraHeight) {
                    cameraHeight = -818505743 * client.cameraHeight >> 8;
                }
                if (client.trembleEnabled[4] && 128 + client.trembleAmp[4] > cameraHeight) {
                    cameraHeight = 128 + client.trembleAmp[4];
                }
                // Masking with 0x3FFF keeps the angle in 0 to 16383, so 16000 plus 500 wraps to
                // 116. In the distance argument, + binds tighter than <<: a height of 800 gives
                // 800 >> 3 = 100, then 100 * 3 + 600 = 900, then 900 << 2 = 3600.
                final int cameraAngle = (int)client.cameraYaw + client.offsetZ * -331359073 & 0x3FFF;
                AbstractRenderer2.computeCameraOffset(-77995641 * SceneObjectDefinition.loadDepth, SceneHelper.collidesAt((int)coord.x, (int)coord.z, 741957629 * RegionData.frameCounter, -783445345) - 853970901 * client.camOffsetY, 1584908891 * ActionType2.sequenceNumber, cameraHeight, cameraAngle, (cameraHeight >> 3) * 3 + 600 << 2, viewHeight, (byte)10);
            }
            else if (WorldConfig.cameraMode * 1782512291 == 2) {
                // Mode 2 clamps the height the same way, but it reads the ground at freeCameraX
                // and freeCameraZ and uses the yaw with no offset.
                int cameraHeight = (int)client.cameraPitch;
                if (client.cameraHeight * -818505743 >> 8 > cameraHeight) {
                    cameraHeight = -818505743 * client.cameraHeight >> 8;
                }
                if (client.trembleEnabled[4] && 128 + client.trembleAmp[4] > cameraHeight) {
                    cameraHeight = 128 + client.trembleAmp[4];
                }
                final int cameraAngle = (int)client.cameraYaw & 0x3FFF;
                AbstractRenderer2.computeCameraOffset(-77995641 * SceneObjectDefinition.loadDepth, SceneHelper.collidesAt(-1392854669 * client.freeCameraX, -1124492649 * client.freeCameraZ, 741957629 * RegionData.frameCounter, 1950712972) - 853970901 * client.camOffsetY, ActionType2.sequenceNumber * 1584908891, cameraHeight, cameraAngle, 600 + (cameraHeight >> 3) * 3 << 2, viewHeight, (byte)(-82));
            }
            else if (WorldConfig.cameraMode * 1782512291 == 4) {
                // Mode 4 takes neither height nor angle; only the view height is passed.
                ScriptFrame.drawLayer(viewHeight, (byte)(-1));
            }
            // Save the camera so the shake offsets below can be undone after drawing.
            final int savedOffsetX = Transition.cycleCounter * 246591225;
            final int savedPosY = -1064554853 * CameraPosY.cameraY;
            final int savedPosZ = 1495718205 * CameraPosZ.cameraZ;
            final int savedNodeCount = 1485222893 * BaseResource.nodeCount;
            final int savedYaw = CameraYaw.cameraYaw * -641265903;
            // There are five shake channels. Each enabled channel draws a uniform value in about
            // -range to range and adds sin(time * speed / 100) * amp, then truncates the result to
            // int; a range of 2 gives Math.random() * 5 - 2, which lies in -2 up to 3. Channels 0
            // to 2 move camera x, y and z by shake << 2, which is four times the shake. Channel 3
            // turns the yaw, wrapped to 14 bits. Channel 4 moves BaseResource.nodeCount, and a
            // value outside 1024 to 3072 is reset to a fixed stored bound.
            for (int j = 0; j < 5; ++j) {
                if (client.trembleEnabled[j]) {
                    final int shake = (int)(Math.random() * (client.trembleRange[j] * 2 + 1) - client.trembleRange[j] + Math.sin(client.trembleTime[j] * (client.trembleSpeed[j] / 100.0)) * client.trembleAmp[j]);
                    if (0 == j) {
                        Transition.cycleCounter += 1565832009 * (shake << 2);
                    }
                    if (1 == j) {
                        CameraPosY.cameraY += (shake << 2) * 752945043;
                    }
                    if (2 == j) {
                        CameraPosZ.cameraZ += 1906820629 * (shake << 2);
                    }
                    if (3 == j) {
                        CameraYaw.cameraYaw = (CameraYaw.cameraYaw * -641265903 + shake & 0x3FFF) * 323994097;
                    }
                    if (4 == j) {
                        BaseResource.nodeCount += -1063411227 * shake;
                        if (1485222893 * BaseResource.nodeCount < 1024) {
                            BaseResource.nodeCount = 1988596736;
                        }
                        else if (1485222893 * BaseResource.nodeCount > 3072) {
                            BaseResource.nodeCount = 1670822912;
                        }
                    }
                }
            }
            // Only x and z are clamped, to 0 through size << 9 minus 1; a size of 104 caps them at
            // 53247.
            if (246591225 * Transition.cycleCounter < 0) {
                Transition.cycleCounter = 0;
            }
            if (Transition.cycleCounter * 246591225 > (client.scene.getMap(-1892289862).sizeX * 1366322087 << 9) - 1) {
                Transition.cycleCounter = ((client.scene.getMap(-1892289862).sizeX * 1366322087 << 9) - 1) * 1565832009;
            }
            if (1495718205 * CameraPosZ.cameraZ < 0) {
                CameraPosZ.cameraZ = 0;
            }
            if (CameraPosZ.cameraZ * 1495718205 > (client.scene.getMap(-1892289862).sizeY * -1694562477 << 9) - 1) {
                CameraPosZ.cameraZ = ((client.scene.getMap(-1892289862).sizeY * -1694562477 << 9) - 1) * 1906820629;
            }
            EntryTable.updateMovementTarget((short)(-7327));
            // The clip and viewport are fitted to the view rectangle, and clipping stays on only
            // while the sky is drawn, up to the point where it is switched off.
            ArrayFormatter.toolkit.setClip(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
            ArrayFormatter.toolkit.setClipping(true);
            ArrayFormatter.toolkit.setViewport(viewX, viewY, viewWidth + viewX, viewY + viewHeight);
            final AnimationFrame2 sceneModel = client.scene.getEnvironment((byte)125).getActive(1147977419);
            final int backgroundColor = sceneModel.getBackgroundColor((byte)(-62));
            final Graphics2 viewBounds = new Graphics2();
            final Coordinate2 origin = client.scene.getBaseTile(1877690028);
            // The view comes from one of three sources. With ViewFlags on, the camera handle
            // writes it into viewBounds; in mode 6 the shared cache does the same; otherwise the
            // matrix is built from the shaken camera fields.
            if (ViewFlags.isEnabled((byte)(-12))) {
                CameraUtil.cameraHandle.drawTo(viewBounds, client.cameraMatrix, client.cameraState, -474761043 * origin.tileX << 9, -1616002341 * origin.tileY << 9, 1642722555);
            }
            else if (WorldConfig.cameraMode * 1782512291 == 6) {
                ScriptOps.sharedCache.drawTo(viewBounds, client.cameraMatrix, client.cameraState, -474761043 * origin.tileX << 9, -1616002341 * origin.tileY << 9, 1013364511);
            }
            else {
                // The view is built afresh each frame: translate and rotate compose onto what the matrix holds.
                client.cameraMatrix.setIdentity();
                client.cameraMatrix.translate(-(Transition.cycleCounter * 246591225), -(CameraPosY.cameraY * -1064554853), -(1495718205 * CameraPosZ.cameraZ));
                // The rotations apply in a fixed order: yaw about -Y, then nodeCount about -X,
                // then sessionCounter about -Z. Each angle is negated and wrapped to 0 to 16383
                // before the table lookup, so changing the order changes the view.
                client.cameraMatrix.rotate(0.0f, -1.0f, 0.0f, TrigTable.lookup(-(CameraYaw.cameraYaw * -641265903) & 0x3FFF));
                client.cameraMatrix.rotate(-1.0f, 0.0f, 0.0f, TrigTable.lookup(-(1485222893 * BaseResource.nodeCount) & 0x3FFF));
                client.cameraMatrix.rotate(0.0f, 0.0f, -1.0f, TrigTable.lookup(-(PacketCodec.sessionCounter * -1567848927) & 0x3FFF));
                // Sets the projection with its centre at half the view size and with zoom << 1 on
                // both axes. The later call passes false and adds viewX and viewY to the centre.
                SceneBuilder.buildView(client.cameraState, true, viewWidth / 2, viewHeight / 2, 1507321651 * client.viewportZoom << 1, client.viewportZoom * 1507321651 << 1, viewWidth, viewHeight, 1273860746);
            }
            ArrayFormatter.toolkit.setCamera(client.cameraMatrix);
            ArrayFormatter.toolkit.setProjection(client.cameraState);
            // Without a sky model, the view is only cleared with the background colour.
            if (sceneModel.getModel(1991881849) != null) {
                ArrayFormatter.toolkit.setColor(1.0f);
                ArrayFormatter.toolkit.setLight(16777215, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
                // The sky's step for this view height: it sizes the texture strip and builds the parts'
                // sprites, which the draw only reads.
                sceneModel.getModel(1991881849).updateParts(ArrayFormatter.toolkit, viewHeight, 1, -1895573763);
                if (6 == WorldConfig.cameraMode * 1782512291) {
                    // In mode 6 the shared cache's pitch and yaw (radians) are scaled to angle
                    // units (16384 / 2 pi) and passed as the model's pitch and yaw.
                    final int centerX = (int)(ScriptOps.sharedCache.getCenterX(-198122032) * 2607.5945876176133);
                    final int centerY = (int)(ScriptOps.sharedCache.getCenterY(1781572899) * 2607.5945876176133);
                    sceneModel.getModel(-1265622335).render(ArrayFormatter.toolkit, -1914224671 * SpriteRequest.parameter << 3, viewX, viewY, viewWidth, viewHeight, centerX, centerY, 0, backgroundColor, true, false, -716503597);
                }
                else {
                    // Outside mode 6, the model's pitch and yaw come from nodeCount and the camera
                    // yaw, with the shake still applied.
                    sceneModel.getModel(456054566).render(ArrayFormatter.toolkit, -1914224671 * SpriteRequest.parameter << 3, viewX, viewY, viewWidth, viewHeight, 1485222893 * BaseResource.nodeCount, -641265903 * CameraYaw.cameraYaw, -1567848927 * PacketCodec.sessionCounter, backgroundColor, true, false, 376625405);
                }
                // Pops the state pushed for the sky draw, so that the colour and light settings do
                // not carry over.
                ArrayFormatter.toolkit.popState();
            }
            else {
                ArrayFormatter.toolkit.drawEmpty(3, backgroundColor);
            }
            ArrayFormatter.toolkit.setClipping(false);
            // The camera matrix and state are applied before the environment update and the scene
            // draw that follow.
            MatrixUtil.apply(client.cameraMatrix, client.cameraState, viewWidth, viewHeight, 1890736835);
            client.scene.getEnvironment((byte)82).update(client.scene, -1179228648);
            byte frameMode;
            // When weatherState is 2, the mode is the tick, cast to byte so that it keeps only its
            // low eight bits; in every other case it is 1.
            if (ObjectDefinition.options.weatherState.getValue(-2046360503) == 2) {
                frameMode = (byte)(client.tick * -874402683);
            }
            else {
                frameMode = 1;
            }
            // The scene draw takes the shaken camera position unless ViewFlags is on or the mode
            // is 6; in those cases it uses the offsets that drawTo wrote into viewBounds. The
            // plane passed is pool.plane plus 1, and the position is shifted right by 9.
            if (!ViewFlags.isEnabled((byte)(-20)) && 6 != WorldConfig.cameraMode * 1782512291) {
                client.scene.getMap(-1892289862).drawScene(client.cycle, Transition.cycleCounter * 246591225, -1064554853 * CameraPosY.cameraY, 1495718205 * CameraPosZ.cameraZ, client.scene.getTileData(1860310167), client.sceneFilter, client.sceneMask, client.sceneLayers, client.sceneFlags, client.sceneDepth, 1 + GameEngine.pool.plane, frameMode, (int)coord.x >> 9, (int)coord.y >> 9, ObjectDefinition.options.houseState.getValue(390458155) == 0, true, 0, true);
            }
            else {
                client.scene.getMap(-1892289862).drawScene(client.cycle, 1118977761 * viewBounds.offsetX, 1046339465 * viewBounds.offsetY, 1657912381 * viewBounds.offsetZ, client.scene.getTileData(2134409170), client.sceneFilter, client.sceneMask, client.sceneLayers, client.sceneFlags, client.sceneDepth, 1 + GameEngine.pool.plane, frameMode, (int)coord.x >> 9, (int)coord.y >> 9, ObjectDefinition.options.houseState.getValue(390458155) == 0, true, 0, true);
            }
            client.frameCounter -= 610910619;
            // Hit splats are drawn only when the toolkit draws on screen and gameState holds 19.
            if (!ArrayFormatter.toolkit.isOffscreen() && 462140083 * client.gameState == 19) {
                HitSplatRenderer.draw(viewX, viewY, viewWidth, viewHeight, 1047429948);
            }
            client.scene.getMap(-1892289862).commitFrame(-268098831);
            // The saved camera values are put back here, so each frame's shake is applied once and
            // never builds up across frames.
            Transition.cycleCounter = savedOffsetX * 1565832009;
            CameraPosY.cameraY = savedPosY * 752945043;
            CameraPosZ.cameraZ = 1906820629 * savedPosZ;
            BaseResource.nodeCount = -1063411227 * savedNodeCount;
            CameraYaw.cameraYaw = 323994097 * savedYaw;
            // The dialog flag clears itself once nothing is pending. While it is still set, the
            // view is filled over and the loading text is drawn on top.
            if (client.showDialog && ResourceLoader.pending.count(897937426) == 0) {
                client.showDialog = false;
            }
            if (client.showDialog) {
                ArrayFormatter.toolkit.fillRect(viewX, viewY, viewWidth, viewHeight, -16777216, (byte)(-54));
                EventDispatcher.showMessage(LocalizationTable.loadingText.get(ScriptConstants.language, 268122048), false, ArrayFormatter.toolkit, SecondaryFont.painter, FontConfig.secondaryFontData, (byte)(-50));
            }
            // Resets the projection with its centre in screen space, offset by viewX and viewY,
            // for the name tags flushed just after.
            SceneBuilder.buildView(client.cameraState, false, viewWidth / 2 + viewX, viewHeight / 2 + viewY, client.viewportZoom * 1507321651 << 1, 1507321651 * client.viewportZoom << 1, viewWidth, viewHeight, -462263620);
            ArrayFormatter.toolkit.setProjection(client.cameraState);
            NameTag.flushBatch(client.cameraState, -354166622);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.ij(" + ')');
        }
    }
    
    // Replaces the top string on the script stack with itself followed by the popped int.
    static final void concatStrings(final ScriptState scriptState, final byte guard) {
        try {
            // Pops a String from the object stack, so a non-String in that slot throws
            // ClassCastException, which is then wrapped. Next it pops an int, and the third line's
            // adjustment cancels the first, writing the result back into the slot the string came
            // from. The object stack keeps its depth and the int stack is one shorter. For
            // example, "hp" and 42 give "hp42", -5 gives "hp-5", and a null string gives "null42".
            final String text = (String)scriptState.objectStack[(scriptState.objectStackSize -= -1990730347) * -1254652483];
            final int value = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
            scriptState.objectStack[(scriptState.objectStackSize -= 1990730347) * -1254652483 - 1] = text + value;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.abl(" + ')');
        }
    }
}
