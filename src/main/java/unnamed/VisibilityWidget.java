/*
 * Abstract actor that reads a definition id, a child index and a flags byte. It reports itself
 * ready only when the definition's model is ready and the cache entry named by the definition's
 * scaleX has its flag set.
 */
package unnamed;

public abstract class VisibilityWidget extends Actor {
    final int childIndex;
    final int flags;
    final int widgetId;

    @Override
    boolean isReady() {
        SceneObjectDefinition definition = client.configCache.getDefinition(widgetId * 925166419, -1727493316);
        // The non-short-circuit & means the cache lookup and getFlag run even when the model is
        // not ready. canRun repeats this same check.
        return definition.isModelReady(-1237454337) & ScriptOpcodes5.cacheHolder.get(definition.scaleX * -1638392729, (byte) 16).getFlag(-1675938593);
    }

    @Override
    boolean canRun(byte guard) {
        try {
            SceneObjectDefinition definition = client.configCache.getDefinition(widgetId * 925166419, -1778124482);
            return definition.isModelReady(-11366459) & ScriptOpcodes5.cacheHolder.get(definition.scaleX * -1638392729, (byte) 16).getFlag(1243086205);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acc.k(" + ')');
        }
    }

    VisibilityWidget(ByteReader reader) {
        super(reader);

        try {
            widgetId = reader.readShort(-1729651472) * -1622896421;
            childIndex = reader.readShort(-256442884) * -1490551057;
            flags = reader.readUnsignedByte((byte) 72) * -310196915;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acc.<init>(" + ')');
        }
    }
}
