/*
 * An OutputStream in which every write throws an IOException. It also holds two static script
 * helpers. dispatchPacket reads a key from a ScriptState's int stack and passes the matching
 * entry, its parameter group and the state to VmOpcodes. sendNotification marks an interned
 * message dirty and stores a scaled count on it.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class FailingOutputStream extends OutputStream {

    @Override
    public void write(int b) throws IOException {
        try {
            // IOException is not a RuntimeException, so it passes the handler unwrapped. Each
            // non-empty write made through OutputStream's default bulk methods therefore fails.
            throw new IOException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajb.write(" + ')');
        }
    }

    static final void dispatchPacket(ScriptState state, int dummy) {
        try {
            int key = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            EntityState definition = ParamUtil.lookupEntry(key, 184307424);
            // The high 16 bits of the key pick the group, so a key of 0x00030005 reads groups[3].
            ScriptContext type = ParamTypes.groups[key >> 16];
            VmOpcodes.assignTrimmedString(definition, type, state, 1140522988);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajb.pl(" + ')');
        }
    }


    /**
     * Fetches the interned message for category, queues it (resetFields is markDirty; nothing is
     * cleared), then stores count in scaled form.
     */
    static void sendNotification(int category, int count, int dummy) {
        try {
            Message message = ModelCache2.getInterned(15, (long) category);
            message.resetFields(-1985726906);
            message.intArg1 = -345466831 * count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajb.ao(" + ')');
        }
    }

    FailingOutputStream() {
        super();
    }
}
