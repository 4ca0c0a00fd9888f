/*
 * Declares the operations a scene context offers, with no code of its own beyond the SoundCategory
 * constant. It groups setup passes that take two ints, a DimensionFlag and a PacketSender; flag
 * updates that take a boolean and three ints; state read and write through a ByteReader; listener
 * registration; and int queries by index.
 */
package unnamed;

public interface SceneContext {
	/**
	 * The sound category of the six-int interface sound op that returns a controller (FlagMode.openWidget):
	 * the unpositioned interface category the other interface sound ops pass (MoveKind.DEFAULT).
	 */
	SoundCategory current = SoundCategory.v;

	/**
	 * setupRender, setupPass and setupOverlay share this parameter order: an int, a DimensionFlag,
	 * a PacketSender, then an int.
	 */
	void setupRender(int first, DimensionFlag flag, PacketSender sender, int second);

	void attachListener(StateListener listener);

	PacketKind getBuffer();

	void readState(ByteReader reader);

	void reset();

	DimensionFlag getRoot();

	PacketSender getCursor();

	int getWidth();

	int getTileFlags(int value);

	int getHeight();

	/**
	 * getBlock, getPartial, getPiece and getMeta each map an int to a ByteReader.
	 */
	ByteReader getBlock(int value);

	int getLevel(int value);

	void clearAll();

	boolean isEnabled();

	void setEnabled(boolean enabled);

	void applyBounds(boolean flag, int first, int second, int third);

	void setVisible(boolean visible);

	void markDirty();

	void flushDirty();

	void compact();

	void rebuild();

	PacketKind getPrimaryHint();

	PacketKind getSecondaryHint();

	ByteReader getPartial(int value);

	void writeState(ByteReader reader);

	void advance();

	int getOffset(int value);

	void release();

	int getCount();

	void removeListener(StateListener listener);

	void init();

	ByteReader getPiece(int value);

	int getMode();

	int getStride();

	void setupPass(int first, DimensionFlag flag, PacketSender sender, int second);

	void applyState(ByteReader reader);

	int getChannel(int value);

	int getIndexFor(int value);

	DimensionFlag getTarget();

	PacketSender getSource();

	void applyFlags(boolean flag, int first, int second, int third);

	void setupOverlay(int first, DimensionFlag flag, PacketSender sender, int second);

	int getDepth();

	int getSpan();

	boolean isActive();

	void updateFlags(boolean flag, int first, int second, int third);

	int getBlockSize(int value);

	ByteReader getMeta(int value);

	/**
	 * Listeners are registered through two pairs, attachListener with detachListener and
	 * addListener with removeListener. The interface does not say whether the two pairs share one
	 * list.
	 */
	void addListener(StateListener listener);

	void detachListener(StateListener listener);

	void changeFlags(boolean flag, int first, int second, int third);
}
