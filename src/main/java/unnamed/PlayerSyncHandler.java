/*
 * Draws a widget definition through a render pass built from two archives, and adds a few static
 * script and rendering helpers. The readiness checks ask both archives whether the group taken
 * from definition.style is loaded. loadModel or reloadModel then builds renderPass from the data
 * stream and frame set of that group. Each draw method positions the widget against the canvas
 * size before drawing. renderPass is assigned only by loading, so a draw with send true before any
 * load reaches a null pass. Several methods rethrow runtime failures through ExceptionWrapper with
 * a tag string.
 */
package unnamed;

import java.awt.Canvas;

public class PlayerSyncHandler implements PlayerController {
    /**
     * Null until loadModel or reloadModel runs; each draw method dereferences it when send is
     * true.
     */
    RenderPass renderPass;
    /**
     * Supplies the frame set for the pass and is checked first by each readiness method.
     */
    final Archive indexArchive;
    /**
     * Supplies the data stream for the pass; readiness needs its group loaded too.
     */
    final Archive dataArchive;
    /**
     * Provides the group (style), the anchoring objects (mode, kind), sizes, offsets and the
     * values passed to draw.
     */
    final WidgetDefinition definition;
    static FrameHeader[] frameHeaders;


    /**
     * True only when both archives report the group loaded. Both are always queried, even when the
     * first check fails. isLoaded, isPending, isSyncing and isAvailableAt compute the same result.
     */
    @Override
    public boolean isAvailable() {
        boolean ready = true;
        if (!(this.indexArchive.isFileLoadedInGroup(this.definition.style * -1104589901, 889879832))) {
            ready = false;
        }
        if (!(this.dataArchive.isFileLoadedInGroup(-1104589901 * this.definition.style, -102795882))) {
            ready = false;
        }
        return ready;
    }

    /**
     * Both loads use the same group. The stream and frame set go to the shared
     * Category.chatLoader, and the pass it returns replaces any earlier one.
     */
    @Override
    public void loadModel(int modelId) {
        try {
            TextMeasurer stream = SpriteCache2.loadDataStream(this.dataArchive, -1104589901 * this.definition.style, -91199608);
            this.renderPass = Category.chatLoader.createPass(stream, SpriteDecoder2.loadFrameSet(this.indexArchive, this.definition.style * -1104589901), true);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.m(" + ')');
        }
    }

    /**
     * Does nothing when send is false. x is mode.computeOffset of the widget width within the
     * canvas width, plus the minWidth-derived shift. y does the same with kind, the flags-derived
     * height, the canvas height and minHeight. sendSecondary, sendTertiary and applyState repeat
     * this.
     */
    @Override
    public void sendPrimary(boolean send) {
        if (send) {
            int xPos = this.definition.mode.computeOffset(this.definition.maxWidth * 1341889117, client.canvasWidth * 2114981537, 645427600) + this.definition.minWidth * -1598242899;
            int yPos = this.definition.kind.computeOffset(this.definition.flags * -388356407, 1024892161 * client.canvasHeight, 2018743378) + this.definition.minHeight * 1163441497;
            this.renderPass.draw(this.definition.name, xPos, yPos, this.definition.maxWidth * 1341889117, -388356407 * this.definition.flags, this.definition.delay * -530791123, this.definition.color * -441741965, this.definition.gap * -337853215, this.definition.count * -955706007, 2008766297 * this.definition.depth, null, null, null, 0, 0, 940035944);
        }
    }

    /**
     * Same result as isAvailable, with runtime failures wrapped.
     */
    @Override
    public boolean isAvailableAt(int index) {
        try {
            boolean ready = true;
            if (!(this.indexArchive.isFileLoadedInGroup(this.definition.style * -1104589901, 728155189))) {
                ready = false;
            }
            if (!(this.dataArchive.isFileLoadedInGroup(-1104589901 * this.definition.style, 2099956108))) {
                ready = false;
            }
            return ready;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.d(" + ')');
        }
    }

    @Override
    public void sendSecondary(boolean send) {
        if (send) {
            int xPos = this.definition.mode.computeOffset(this.definition.maxWidth * 1341889117, client.canvasWidth * 2114981537, 374706791) + this.definition.minWidth * -1598242899;
            int yPos = this.definition.kind.computeOffset(this.definition.flags * -388356407, 1024892161 * client.canvasHeight, -89865051) + this.definition.minHeight * 1163441497;
            this.renderPass.draw(this.definition.name, xPos, yPos, this.definition.maxWidth * 1341889117, -388356407 * this.definition.flags, this.definition.delay * -530791123, this.definition.color * -441741965, this.definition.gap * -337853215, this.definition.count * -955706007, 2008766297 * this.definition.depth, null, null, null, 0, 0, 1672950737);
        }
    }

    /**
     * Stores the three collaborators; renderPass stays null until a load.
     */
    PlayerSyncHandler(Archive indexArchive, Archive dataArchive, WidgetDefinition definition) {
        try {
            this.definition = definition;
            this.indexArchive = indexArchive;
            this.dataArchive = dataArchive;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.<init>(" + ')');
        }
    }

    @Override
    public void sendTertiary(boolean send) {
        if (send) {
            int xPos = this.definition.mode.computeOffset(this.definition.maxWidth * 1341889117, client.canvasWidth * 2114981537, 1010934982) + this.definition.minWidth * -1598242899;
            int yPos = this.definition.kind.computeOffset(this.definition.flags * -388356407, 1024892161 * client.canvasHeight, -248360431) + this.definition.minHeight * 1163441497;
            this.renderPass.draw(this.definition.name, xPos, yPos, this.definition.maxWidth * 1341889117, -388356407 * this.definition.flags, this.definition.delay * -530791123, this.definition.color * -441741965, this.definition.gap * -337853215, this.definition.count * -955706007, 2008766297 * this.definition.depth, null, null, null, 0, 0, 1006088783);
        }
    }

    /**
     * Same build as loadModel without the exception wrapper; each call builds a fresh pass from
     * the archives.
     */
    @Override
    public void reloadModel() {
        TextMeasurer stream = SpriteCache2.loadDataStream(this.dataArchive, -1104589901 * this.definition.style, -1420717296);
        this.renderPass = Category.chatLoader.createPass(stream, SpriteDecoder2.loadFrameSet(this.indexArchive, this.definition.style * -1104589901), true);
    }

    @Override
    public boolean isLoaded() {
        boolean ready = true;
        if (!(this.indexArchive.isFileLoadedInGroup(this.definition.style * -1104589901, -1000142969))) {
            ready = false;
        }
        if (!(this.dataArchive.isFileLoadedInGroup(-1104589901 * this.definition.style, -1076139239))) {
            ready = false;
        }
        return ready;
    }

    @Override
    public boolean isPending() {
        boolean ready = true;
        if (!(this.indexArchive.isFileLoadedInGroup(this.definition.style * -1104589901, -1097830266))) {
            ready = false;
        }
        if (!(this.dataArchive.isFileLoadedInGroup(-1104589901 * this.definition.style, 1661465298))) {
            ready = false;
        }
        return ready;
    }

    @Override
    public boolean isSyncing() {
        boolean ready = true;
        if (!(this.indexArchive.isFileLoadedInGroup(this.definition.style * -1104589901, 885029169))) {
            ready = false;
        }
        if (!(this.dataArchive.isFileLoadedInGroup(-1104589901 * this.definition.style, 1779020847))) {
            ready = false;
        }
        return ready;
    }

    /**
     * Same positioning and draw as sendPrimary, with runtime failures wrapped.
     */
    @Override
    public void applyState(boolean send, int state) {
        try {
            if (send) {
                int xPos = this.definition.mode.computeOffset(this.definition.maxWidth * 1341889117, client.canvasWidth * 2114981537, 256243736) + this.definition.minWidth * -1598242899;
                int yPos = this.definition.kind.computeOffset(this.definition.flags * -388356407, 1024892161 * client.canvasHeight, 1432186138) + this.definition.minHeight * 1163441497;
                this.renderPass.draw(this.definition.name, xPos, yPos, this.definition.maxWidth * 1341889117, -388356407 * this.definition.flags, this.definition.delay * -530791123, this.definition.color * -441741965, this.definition.gap * -337853215, this.definition.count * -955706007, 2008766297 * this.definition.depth, null, null, null, 0, 0, 2126275909);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.f(" + ')');
        }
    }

    /**
     * Builds a FRAME_UPDATE packet carrying the script's request entry (ScriptState.request): its
     * id and the indices its widget encodes, then queues it on the writer.
     */
    static final void sendFrameUpdate(ScriptState state, byte flag) {
        try {
            // The writer provides the listener the packet buffer is created for and the queue that
            // receives it.
            PacketWriter writer = SceneRegion.getClientSettings(-688152715);
            SpriteBatch batch = Mode2.createScriptBuffer(PacketType.FRAME_UPDATE, writer.listener, (byte) -44);
            batch.buffer.writeByte(0, (byte) -73);
            // The position is taken after the leading byte. The length written below therefore
            // counts only the bytes from the next write to the end of the encoded values.
            int before = 1474630517 * batch.buffer.position;
            // If the writes from here advance position from 10 to 16, the size byte becomes 6.
            batch.buffer.writeByte(3, (byte) -41);
            // The request id is followed by whatever the widget encodes for request.indices.
            batch.buffer.putShortLE(state.request.id * 1128221371, 2141669610);
            state.request.widget.encode(batch.buffer, state.request.indices, -742354159);
            // fill in the size placeholder written first
            batch.buffer.putByteRelative(1474630517 * batch.buffer.position - before, 2127364811);
            // The packet is queued on the writer rather than written out here.
            writer.enqueue(batch, 514902777);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.afo(" + ')');
        }
    }


    /**
     * Bit 0 of flags swaps width and height; then rotation & 3 picks the case. Case 0 returns y,
     * case 1 returns 7 - x - (width - 1), case 2 returns 7 - y - (height - 1), and case 3 returns
     * x. For x 2, width 3 and rotation 1: 7 - 2 - 2 = 3. Rotation 5 acts as 1 and -1 as 3, because
     * only the low two bits count.
     */
    public static int rotateTileIndex(int x, int y, int rotation, int width, int height, int flags, int plane) {
        try {
            // The swap only changes turns 1 and 2, the only cases that read width or height.
            if ((flags & 1) == 1) {
                int tmp = width;
                width = height;
                height = tmp;
            }
            int turn = rotation & 3;
            if (turn == 0) {
                return y;
            } else if (turn == 1) {
                return 7 - x - (width - 1);
            } else if (turn == 2) {
                return 7 - y - (height - 1);
            } else {
                return x;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.c(" + ')');
        }
    }

    /**
     * Builds a CanvasRendererImpl over the given audio source and canvas at width × height.
     */
    static CanvasRenderer createRenderer(AudioSource audio, Canvas canvas, int width, int height, int depth) {
        try {
            return new CanvasRendererImpl(audio, canvas, width, height);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.s(" + ')');
        }
    }

    /**
     * Whether the menu is open (ClientState.subMenuOpen) decides which of the two handlers runs:
     * the open menu, or the hover text. Exactly one of them runs.
     */
    static void dispatchEvent(GfxContext context, int flags) {
        try {
            if (ClientState.subMenuOpen) {
                LocationRegion.loadClientUi(context, 1418279309);
            } else {
                SoundEffects.drawHoverText(context, (short) 16383);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.ay(" + ')');
        }
    }
}
