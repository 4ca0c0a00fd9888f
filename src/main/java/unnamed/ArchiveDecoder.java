package unnamed;

final class ArchiveDecoder implements ByteDecoder {

    @Override
    public Object decodeBytes(byte[] bytes, TextMeasurer measurer, boolean wave) {
        return ArrayFormatter.toolkit.format(measurer, Bytes.toBuffer(bytes), wave);
    }

    @Override
    public Object decodeBytesChecked(byte[] bytes, TextMeasurer measurer, boolean wave, int fillByte) {
        try {
            return ArrayFormatter.toolkit.format(measurer, Bytes.toBuffer(bytes), wave);
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "k.m(" + ')');
        }
    }

    @Override
    public Object decodeBytesLenient(byte[] bytes, TextMeasurer measurer, boolean wave) {
        return ArrayFormatter.toolkit.format(measurer, Bytes.toBuffer(bytes), wave);
    }

    @Override
    public Object decodeBytesStrict(byte[] bytes, TextMeasurer measurer, boolean wave) {
        return ArrayFormatter.toolkit.format(measurer, Bytes.toBuffer(bytes), wave);
    }

    static final void conditionalJump(ScriptState stack, byte fillByte) {
        try {
            stack.longStackSize -= 1057390862;
            if (stack.longStack[-1740536521 * stack.longStackSize] < stack.longStack[1 + -1740536521 * stack.longStackSize]) {
                stack.programCounter += stack.intOperands[-1351014445 * stack.programCounter] * -2102998949;
            }
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "k.ac(" + ')');
        }
    }

    static char foldLigature(char c, int fillByte) {
        try {
            if ('\u00c6' == c) {
                return 'E';
            } else if ('\u00e6' == c) {
                return 'e';
            } else if ('\u00df' == c) {
                return 's';
            } else if (c == '\u0152') {
                return 'E';
            } else if (c == '\u0153') {
                return 'e';
            } else {
                return '\u0000';
            }
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "k.d(" + ')');
        }
    }

    static Archive sharedHandle;

    public static PendingRequest sharedCache;

    /** Same as SurfaceCache.isSlotEmpty: true when the location's map scene needs nothing more. */
    static boolean isReady(ItemQueue queue, byte x) {
        return SurfaceCache.isSlotEmpty(queue, x);
    }
}
