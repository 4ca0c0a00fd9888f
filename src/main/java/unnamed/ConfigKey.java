/*
 * Holds per-instance working state: counters, six tables of 258 entries each, 18002-byte selector
 * and work buffers, and 256-entry flag and count arrays, all allocated up front. The file also
 * carries static script, display-mode and map-marker helpers that do not touch this state.
 */
package unnamed;

public final class ConfigKey {
    int runLength;
    final int inUseGroups = 16;
    byte currentByte;
    byte[] selectors;
    boolean[] inUse;
    final int maxBlockBytes = 18002;
    byte[] inputBuffer;
    int inputPos = 0;
    int bitBuffer;
    int bitCount;
    int blockNumber = 0;
    byte[] seqToUnseq;
    final int groupSizeLimit = 50;
    final int numTables = 6;
    byte[][] tableLengths;
    int alphaSize;
    int tableIndex;
    int groupIndex;
    int codeLength;
    int selectorCount;
    int blockSize;
    int[] unzftab = new int[256];
    int origPointer;
    byte[] outputBuffer;
    int outputPos;
    final int maxAlphaCount = 258;
    boolean[] groupInUse = new boolean[16];
    int[] cftab = new int[257];
    byte[] mtfBuffer = new byte[4096];
    int[] groupCounts = new int[16];
    int mtfPos;
    byte[] tt;
    final int blockBufferSize = 4096;
    int[][] limits;
    int[][] bases;
    int[][] perms;
    int[] minLens;
    int errorState;

    /**
     * The sizes here are literals equal to numTables, maxAlphaCount and maxBlockBytes. Those
     * constants are not used here, so changing one resizes nothing.
     */
    ConfigKey() {
        try {
            this.inUse = new boolean[256];
            this.seqToUnseq = new byte[256];
            this.selectors = new byte[18002];
            this.tt = new byte[18002];
            this.tableLengths = new byte[6][258];
            this.limits = new int[6][258];
            this.bases = new int[6][258];
            this.perms = new int[6][258];
            this.minLens = new int[6];
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wi.<init>(" + ')');
        }
    }

    static final void pushTransformed(ScriptState state, int ignored) {
        try {
            // Pops one value and pushes countUnset of it, leaving the stack depth unchanged.
            int element = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = AssetLoader.countUnset(element, false, -1210789918);
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wi.wp(" + ')');
        }
    }

    public static DisplayMode[] getDisplayModes(int dummy) {
        try {
            // Builds a new array on each call, so callers may modify it; this order is the order
            // callers see.
            return new DisplayMode[]{DisplayMode.FULL, DisplayMode.SMALL, DisplayMode.HIDDEN, DisplayMode.MEDIUM, DisplayMode.LARGE, DisplayMode.RESIZABLE};
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wi.m(" + ')');
        }
    }

    static final void setPendingState(int pendingX, int pendingY, byte ignored) {
        try {
            MapRenderer.markerX = -1001091935 * pendingX;
            MapRenderer.markerY = pendingY * -1213438795;
            MapRenderer.altMarker = false;
            // Marker coordinates are stored, scaled, before pending requests are flushed, so the
            // flush sees the new position.
            TileRotation.flushPendingRequests(-2102682121);
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wi.jp(" + ')');
        }
    }
}
