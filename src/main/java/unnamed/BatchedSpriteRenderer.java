/*
 * Binds this renderer to a batch named "BatchedSprite" that it looks up from owner, and caches
 * that batch's "SpriteSampler" model and "Normal" child in fields. update and activate use those
 * fields: each refreshes the batch and then filters it by the sampler and display. Static helpers
 * rotate a quarter-turn orientation, queue a text packet for a non-empty string, and pass a loaded
 * group's widgets on to an actor update.
 */
package unnamed;

public class BatchedSpriteRenderer extends Widget3 {

    WidgetLayer batch;
    UniformBase sampler;
    AbstractRenderer2 normalMap;

    @Override
    public void update() {
        // update and activate run the same two steps. They differ only in the byte argument (32
        // here, 54 in activate) and in activate wrapping runtime failures.
        batch.update();
        batch.setChildFilter(sampler, 0, display, (byte) 32);
    }

    boolean loadSprites(final int dummy) throws MessageException {
        try {
            // Caches the batch, sampler and normal child for update and activate to use. The
            // result of containsChild is discarded, so the method returns true whenever no
            // exception is thrown.
            batch = owner.findBatch("BatchedSprite");
            sampler = batch.getNamedModel("SpriteSampler", 977367648);
            normalMap = batch.findChildByName("Normal", -1567661466);
            batch.containsChild(normalMap);
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adv.d()");
        }
    }

    @Override
    public void activate() {
        try {
            batch.update();
            batch.setChildFilter(sampler, 0, display, (byte) 54);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adv.m()");
        }
    }

    public BatchedSpriteRenderer(final RenderContext context) throws MessageException {
        super(context);
        try {
            // Loading runs during construction, so the cached fields are set before update or
            // activate can use them.
            loadSprites(-1524182512);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adv.<init>()");
        }
    }

    boolean reloadSprites() throws MessageException {
        // Repeats the lookups of loadSprites but does not wrap runtime failures, and passes a
        // different integer to getNamedModel.
        batch = owner.findBatch("BatchedSprite");
        sampler = batch.getNamedModel("SpriteSampler", 817247861);
        normalMap = batch.findChildByName("Normal", -1567661466);
        batch.containsChild(normalMap);
        return true;
    }

    // Turns a quarter-turn orientation (0-3) for transform types 9, 10 and 11
    static int rotateByTurns(int rotation, final int type, final int dummy) {
        try {
            // Each sum is masked to its low two bits because + binds tighter than &. Type 9 adds
            // one quarter, so 3 becomes 4 & 3 = 0. Types 10 and 11 both add 3, so 0 becomes 3 and
            // 1 becomes 0. Any other type returns rotation unchanged and unmasked.
            if (type == 9) {
                rotation = rotation + 1 & 0x3;
            }
            if (type == 10) {
                rotation = rotation + 2 + 1 & 0x3;
            }
            if (type == 11) {
                rotation = rotation + 2 + 2 + -1 & 0x3;
            }
            return rotation;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adv.m()");
        }
    }

    public static final void sendCommand(String s, int dummy) {
        try {
            // An empty string sends nothing. A null string fails on equals and is rethrown
            // wrapped.
            if (s.equals("")) {
                return;
            }
            PacketWriter session = SceneRegion.getClientSettings(-1967298321);
            SpriteBatch packet = Mode2.createScriptBuffer(PacketType.scriptText, session.listener, (byte) -93);
            // The encoded length goes in as one byte ahead of the C string, and the finished
            // packet is then queued on the session.
            packet.buffer.putByte(StringHelper.encodedLength(s, (byte) 2), (byte) -42);
            packet.buffer.putCString(s, (byte) 0);
            session.enqueue(packet, 514902777);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adv.mm()");
        }
    }

    static final void drawSpriteAt(final int index, final int x, final int y, final boolean enabled, final int dummy) {
        try {
            // Does nothing until the group at index is loaded. After that it passes that group's
            // widgets, with -1, x, y and enabled, to updateActors.
            if (!EntityState.ensureLoaded(index, null)) {
                return;
            }
            MathSolver.updateActors(ParamTypes.groups[index].widgets, -1, x, y, enabled, (byte) -107);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adv.kj()");
        }
    }
}
