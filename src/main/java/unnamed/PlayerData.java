package unnamed;

/**
 * A spawn element read like Flags (ObjectIdTable.readPlayerRecord) with one more int after it,
 * kept as read in extra.
 */
public class PlayerData extends Flags {

	public final int extra;

	PlayerData(Alignment2 shape, Anchor anchor, int widthAnchor, int sizeX, int depth, int sizeY, int padding, int height, int seed,
			int orientation, int widthTiles, int heightTiles, int type, int plane, int layer, int extra) {
		super(shape, anchor, widthAnchor, sizeX, depth, sizeY, padding, height, seed, orientation, widthTiles, heightTiles, type, plane, layer);
		this.extra = extra;
	}
}
