/*
 * Implements PlayerController around one sprite loaded from the host Archive; every load and every
 * loaded-in-group check uses the same group id taken from config.sessionId. loadModel and
 * reloadModel fill canvasBuffer through BackgroundTask.loadModel. The four draw methods then fit
 * that sprite into the larger of the view size and the canvas size and hand the result to
 * drawScaled. The class also holds static helpers: a decoder that turns one leading byte of a
 * ByteReader into one of many Actor subclasses, two script-stack operations, and a reset of the
 * shared TaskQueue and cache state. Each method that catches a RuntimeException rethrows it
 * through ExceptionWrapper.wrapException with a short tag.
 */
package unnamed;

import java.util.LinkedList;

public class ScaledViewport implements PlayerController {

    /**
     * Null until loadModel or reloadModel runs, and every draw method dereferences it. One of
     * those loads must therefore run before any draw with draw set to true, or a
     * NullPointerException follows.
     */
    Sprite2 canvasBuffer;

    /**
     * Archive that both supplies the sprite and answers the loaded-in-group checks.
     */
    final Archive host;

    /**
     * Only its sessionId is read. It is scaled by the same constant in every method to name the
     * group to load and test.
     */
    final LoginHandler config;

    static int instanceCount;

    /**
     * Only stores the two references; nothing is loaded until loadModel or reloadModel is called.
     */
    ScaledViewport( Archive host, LoginHandler config ) {
        try {
            this.host = host;
            this.config = config;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hv.<init>(" + ')' );
        }
    }

    @Override
    public void loadModel( int dummy ) {
        try {
            // Replaces any earlier sprite. loadModel and reloadModel make the same load and differ
            // only in the trailing argument and in wrapping failures.
            this.canvasBuffer = BackgroundTask.loadModel( this.host, this.config.sessionId * -1343052551, 1643591179 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hv.m(" + ')' );
        }
    }

    @Override
    public boolean isSyncing() {
        // isSyncing, isAvailableAt, isLoaded, isPending and isAvailable make the same call on the
        // same group and differ only in the trailing constant.
        return this.host.isFileLoadedInGroup( this.config.sessionId * -1343052551, 1588063526 );
    }

    @Override
    public void reloadModel() {
        this.canvasBuffer = BackgroundTask.loadModel( this.host, this.config.sessionId * -1343052551, 23770558 );
    }

    @Override
    public boolean isAvailableAt( int dummy ) {
        try {
            return this.host.isFileLoadedInGroup( this.config.sessionId * -1343052551, 2115613616 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hv.d(" + ')' );
        }
    }

    @Override
    public void sendPrimary( boolean draw ) {
        if( draw ) {
            // fit the sprite into the area keeping its aspect ratio, centred on the shorter side
            int width = UiConstants.viewWidth * 1924549259 > client.canvasWidth * 2114981537 ? UiConstants.viewWidth * 1924549259 : client.canvasWidth * 2114981537;
            // Width and height are each the larger of view and canvas size, taken per axis. The
            // area can therefore combine the view's width with the canvas's height.
            int height = ClientState.viewHeight * 1638701253 > client.canvasHeight * 1024892161 ? ClientState.viewHeight * 1638701253 : client.canvasHeight * 1024892161;
            int spriteWidth = this.canvasBuffer.getWidth();
            int spriteHeight = this.canvasBuffer.getHeight();
            int drawX = 0;
            int drawWidth = width;
            // First try the full width and let the height follow the sprite's ratio. Example: area
            // 800x600 and sprite 400x200 give drawHeight 800*200/400 = 400 and drawY (600-400)/2 =
            // 100, a band centred vertically. A spriteWidth of zero makes this division throw
            // ArithmeticException.
            int drawHeight = width * spriteHeight / spriteWidth;
            int drawY = ( height - drawHeight ) / 2;
            // The sprite is too tall at full width, so switch to full height. Example: area
            // 800x600 and sprite 200x400 first give drawHeight 1600, so drawHeight becomes 600,
            // drawWidth 600*200/400 = 300 and drawX (800-300)/2 = 250.
            if( drawHeight > height ) {
                drawY = 0;
                drawHeight = height;
                drawWidth = height * spriteWidth / spriteHeight;
                drawX = ( width - drawWidth ) / 2;
            }

            // Integer division truncates, so the drawn size can fall a pixel short of the exact
            // ratio, and the far margin can be one pixel wider than the near one.
            this.canvasBuffer.drawScaled( drawX, drawY, drawWidth, drawHeight );
        }

    }

    @Override
    public void sendSecondary( boolean draw ) {
        // Draws exactly as sendPrimary does, and does nothing when draw is false. The same fitting
        // code also appears in sendTertiary and applyState, so a change to it must be made in all
        // four methods.
        if( draw ) {
            // fit the sprite into the area keeping its aspect ratio, centred on the shorter side
            int width = UiConstants.viewWidth * 1924549259 > client.canvasWidth * 2114981537 ? UiConstants.viewWidth * 1924549259 : client.canvasWidth * 2114981537;
            int height = ClientState.viewHeight * 1638701253 > client.canvasHeight * 1024892161 ? ClientState.viewHeight * 1638701253 : client.canvasHeight * 1024892161;
            int spriteWidth = this.canvasBuffer.getWidth();
            int spriteHeight = this.canvasBuffer.getHeight();
            int drawX = 0;
            int drawWidth = width;
            int drawHeight = width * spriteHeight / spriteWidth;
            int drawY = ( height - drawHeight ) / 2;
            if( drawHeight > height ) {
                drawY = 0;
                drawHeight = height;
                drawWidth = height * spriteWidth / spriteHeight;
                drawX = ( width - drawWidth ) / 2;
            }

            this.canvasBuffer.drawScaled( drawX, drawY, drawWidth, drawHeight );
        }

    }

    @Override
    public void sendTertiary( boolean draw ) {
        // Identical to sendPrimary.
        if( draw ) {
            // fit the sprite into the area keeping its aspect ratio, centred on the shorter side
            int width = UiConstants.viewWidth * 1924549259 > client.canvasWidth * 2114981537 ? UiConstants.viewWidth * 1924549259 : client.canvasWidth * 2114981537;
            int height = ClientState.viewHeight * 1638701253 > client.canvasHeight * 1024892161 ? ClientState.viewHeight * 1638701253 : client.canvasHeight * 1024892161;
            int spriteWidth = this.canvasBuffer.getWidth();
            int spriteHeight = this.canvasBuffer.getHeight();
            int drawX = 0;
            int drawWidth = width;
            int drawHeight = width * spriteHeight / spriteWidth;
            int drawY = ( height - drawHeight ) / 2;
            if( drawHeight > height ) {
                drawY = 0;
                drawHeight = height;
                drawWidth = height * spriteWidth / spriteHeight;
                drawX = ( width - drawWidth ) / 2;
            }

            this.canvasBuffer.drawScaled( drawX, drawY, drawWidth, drawHeight );
        }

    }

    @Override
    public boolean isLoaded() {
        return this.host.isFileLoadedInGroup( this.config.sessionId * -1343052551, 739962164 );
    }

    @Override
    public void applyState( boolean draw, int dummy ) {
        try {
            // Identical to sendPrimary, except that a RuntimeException such as one from a null
            // canvasBuffer is rethrown through ExceptionWrapper.
            if( draw ) {
                // fit the sprite into the area keeping its aspect ratio, centred on the shorter side
                int width = UiConstants.viewWidth * 1924549259 > client.canvasWidth * 2114981537 ? UiConstants.viewWidth * 1924549259 : client.canvasWidth * 2114981537;
                int height = ClientState.viewHeight * 1638701253 > client.canvasHeight * 1024892161 ? ClientState.viewHeight * 1638701253 : client.canvasHeight * 1024892161;
                int spriteWidth = this.canvasBuffer.getWidth();
                int spriteHeight = this.canvasBuffer.getHeight();
                int drawX = 0;
                int drawWidth = width;
                int drawHeight = width * spriteHeight / spriteWidth;
                int drawY = ( height - drawHeight ) / 2;
                if( drawHeight > height ) {
                    drawY = 0;
                    drawHeight = height;
                    drawWidth = height * spriteWidth / spriteHeight;
                    drawX = ( width - drawWidth ) / 2;
                }

                this.canvasBuffer.drawScaled( drawX, drawY, drawWidth, drawHeight );
            }

        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hv.f(" + ')' );
        }
    }

    @Override
    public boolean isPending() {
        return this.host.isFileLoadedInGroup( this.config.sessionId * -1343052551, 1427056077 );
    }

    @Override
    public boolean isAvailable() {
        return this.host.isFileLoadedInGroup( this.config.sessionId * -1343052551, -1203538907 );
    }

    /**
     * Returns PlayerInfo.current directly, without loading or checking it.
     */
    public static ScriptOps7 getCurrent( byte dummy ) {
        try {
            return PlayerInfo.current;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hv.ap(" + ')' );
        }
    }

    /**
     * Reads one unsigned byte and maps it through ConnectionConfig.forId to an EffectHeader. The
     * header's code then chooses which Actor subclass is built from the same reader.
     */
    static Actor decodeEffect( ByteReader reader, int dummy ) {
        try {
            EffectHeader header = ConnectionConfig.forId( reader.readUnsignedByte( (byte)2 ), 731934601 );
            Actor effect = null;
            // Codes 7, 14 and 19, and any code outside 0 to 30, match no case. For those, effect
            // stays null and null is returned, so callers must handle a null result.
            switch( header.code * 96951771 ) {
                case 0:
                    effect = new ClientStateAction( reader );
                    break;
                case 1:
                    effect = new MessageAction( reader );
                    break;
                case 2:
                    effect = new ClientStateCopyOp( reader );
                    break;
                case 3:
                    effect = new EffectWidget( reader );
                    break;
                case 4:
                    effect = new LoginWidget( reader );
                    break;
                case 5:
                    effect = new TileEffect( reader );
                    break;
                case 6:
                    // SceneObjectCommand serves codes 6, 21, 23 and 25, with the argument pairs
                    // (0,0), (1,0), (0,1) and (1,1).
                    effect = new SceneObjectCommand( reader, 0, 0 );
                    break;
                case 8:
                    // TimerCommand serves code 8 with true and code 27 with false.
                    effect = new TimerCommand( reader, true );
                    break;
                case 9:
                    effect = new ScheduledTaskRef( reader );
                    break;
                case 10:
                    effect = new CallbackWidget( reader );
                    break;
                case 11:
                    effect = new LayerCommand( reader );
                    break;
                case 12:
                    effect = new IndexedCommand( reader );
                    break;
                case 13:
                    effect = new TextDrawOp( reader );
                    break;
                case 15:
                    effect = new WidgetSlotAction( reader );
                    break;
                case 16:
                    effect = new ClientResetAction( reader );
                    break;
                case 17:
                    effect = new LocEntity( reader );
                    break;
                case 18:
                    effect = new LabelCommand( reader );
                    break;
                case 20:
                    effect = new ValueSetOp( reader );
                    break;
                case 21:
                    effect = new SceneObjectCommand( reader, 1, 0 );
                    break;
                case 22:
                    effect = new AreaRefreshOp( reader );
                    break;
                case 23:
                    effect = new SceneObjectCommand( reader, 0, 1 );
                    break;
                case 24:
                    effect = new SpotWidget( reader );
                    break;
                case 25:
                    effect = new SceneObjectCommand( reader, 1, 1 );
                    break;
                case 26:
                    effect = new TileActionSender( reader );
                    break;
                case 27:
                    effect = new TimerCommand( reader, false );
                    break;
                case 28:
                    effect = new ReaderCommand( reader );
                    break;
                case 29:
                    effect = new StreamCommand( reader );
                    break;
                case 30:
                    effect = new DecodedCommand( reader );
            }

            return effect;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hv.m(" + ')' );
        }
    }

    static final void pushIsPlayerFlag( ScriptState state, int dummy ) {
        try {
            // Reads the secondary target when useSecondary is set, otherwise the primary target.
            EntityState entity = ( state.useSecondary ? state.secondaryRef : state.primaryRef ).entity;
            // Pushes 1 when the chosen entity's filled flag is set, else 0.
            state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = entity.filled ? 1 : 0;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hv.pi(" + ')' );
        }
    }

    static final void pushLookupValue( ScriptState state, int dummy ) {
        try {
            // Moves the top down past two operands, which are then read from the slots just above
            // it. The lower one is the definition id and the upper one a 1-based index. A stack
            // ending 42, 3 reads extra int 2 of definition 42.
            state.intStackSize -= -1458408678;
            int id = state.intStack[ -1503809211 * state.intStackSize ];
            int index = state.intStack[ 1 + -1503809211 * state.intStackSize ] - 1;
            TextDefinition def = TileGrid.sharedSprite.getDefinition( id, -551155842 );
            state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = def.getExtraInt( index, 750706250 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hv.adv(" + ')' );
        }
    }

    public static void initState( Archive archive, int dummy ) {
        try {
            // Resets the shared queue state: both TaskQueue indices and the slot cursor return to
            // 0, and the task list and the 1024 handler slots start empty.
            TaskQueue.headIndex = 0;
            TaskQueue.tailIndex = 0;
            TaskQueue.tasks = new LinkedList<>();
            CacheUpdater.handlers = new CacheSlot[ 1024 ];
            // The slot array is sized 1 + MASKS_SMALL at TaskQueue.mode, so mode must already hold
            // its final value before this runs.
            TaskQueue.slots = new TimedCache[ 1 + ScriptOps3.MASKS_SMALL[ TaskQueue.mode * 938811133 ] ];
            TaskQueue.slotCursor = 0;
            TaskQueue.slotIndex = 0;
            // The session and the archive loader receive the archive only after the queues are
            // rebuilt.
            ScriptFrame.setCurrentSession( archive, (byte)111 );
            ObjectDefinition3.setArchiveLoader( archive );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hv.m(" + ')' );
        }
    }

}
