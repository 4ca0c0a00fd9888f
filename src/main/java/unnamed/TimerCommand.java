/*
 * Reads a key and an int value, and every lifecycle hook writes that value under the key in
 * SessionState.bufferPool. Its static helpers derive nanoseconds per tick from
 * DisplaySettings.tickRate and reset MapRenderer.lastRegionId to a fixed constant.
 */
package unnamed;

/**
 * Every lifecycle hook does the same upsert into SessionState.bufferPool. Calling any of them
 * repeatedly leaves one ObjectNode per key that holds the latest slot value.
 */
public class TimerCommand extends Slot {
    /**
     * Lookup key in bufferPool, built once in the constructor from the stream's short and the
     * flag.
     */
    final long key;
    final int slot;
    public static TwoLevelCache cacheRef;

    @Override
    public void stop() {
        // An existing entry is updated in place. A new ObjectNode is created only when the key is
        // absent.
        ObjectNode state = (ObjectNode) SessionState.bufferPool.findKeyed(key * 4174038725792049381L
        );
        // Updating the found node in place keeps one node per key, so anything holding that node
        // sees the new value.
        if (state != null) {
            state.value = -860415489 * slot;
        } else {
            SessionState.bufferPool.put(new ObjectNode(slot * -1310347351), key * 4174038725792049381L
            );
        }
    }

    @Override
    public void execute(int i) {
        try {
            ObjectNode state = (ObjectNode) SessionState.bufferPool.findKeyed((key
                    * 4174038725792049381L));
            if (state != null) {
                state.value = -860415489 * slot;
            } else {
                SessionState.bufferPool.put(new ObjectNode(slot * -1310347351),
                        (key * 4174038725792049381L));
            }
        } catch (RuntimeException runtimeexception) {
            // Runtime failures are rethrown through ExceptionWrapper, tagged with this method.
            // That includes a cached value of another type failing the ObjectNode cast.
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aci.f(" + ')');
        }
    }

    @Override
    public void start() {
        // start, init and render repeat the stop body exactly.
        ObjectNode state = (ObjectNode) SessionState.bufferPool.findKeyed((key
                * 4174038725792049381L));
        if (state != null) {
            state.value = -860415489 * slot;
        } else {
            SessionState.bufferPool.put(new ObjectNode(slot * -1310347351),
                    (key * 4174038725792049381L));
        }
    }

    TimerCommand(ByteReader byteBuffer, boolean bool) {
        super(byteBuffer);
        try {
            // i is widened to long with its sign before the OR, so for i = 7 the key source is
            // 4294967303 when flagged and 7 when not, while a negative i already has bit 32 set
            // and gets the same key either way.
            int i = byteBuffer.readShort(285831597);
            // The flag sets bit 32 of the key.
            if (bool) {
                key = (i | 4294967296L) * 2973512672778933485L;
            } else {
                key = i * 2973512672778933485L;
            }
            // The value is a full signed int read after the key short.
            slot = byteBuffer.readIntSigned((byte) 0) * 1841063065;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aci.<init>(" + ')');
        }
    }

    @Override
    public void init() {
        ObjectNode state = (ObjectNode) SessionState.bufferPool.findKeyed(key * 4174038725792049381L
        );
        if (state != null) {
            state.value = -860415489 * slot;
        } else {
            SessionState.bufferPool.put(new ObjectNode(slot * -1310347351), key * 4174038725792049381L
            );
        }
    }

    @Override
    public void render() {
        ObjectNode state = (ObjectNode) SessionState.bufferPool.findKeyed(key * 4174038725792049381L
        );
        if (state != null) {
            state.value = -860415489 * slot;
        } else {
            SessionState.bufferPool.put(new ObjectNode(slot * -1310347351), key * 4174038725792049381L
            );
        }
    }

    public static final int nanosPerTick(int i) {
        try {
            // Integer division of one second in nanoseconds by the tick rate: a divisor of 50
            // gives 20000000 and one of 60 truncates to 16666666; a divisor of zero throws
            // ArithmeticException, which is wrapped.
            return (int) (1000000000L
                    / (6835856247349354809L
                    * DisplaySettings.tickRate));
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aci.y(" + ')');
        }
    }

    public static void resetCounter(byte i) {
        try {
            // Each call stores the same constant, so calling it twice changes nothing further.
            MapRenderer.lastRegionId = -946643819;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aci.k(" + ')');
        }
    }
}
