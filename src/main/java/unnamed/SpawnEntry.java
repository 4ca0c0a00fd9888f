/*
 * Holds the descriptive strings, sizes and category of one entry; the constructor, init and reset
 * assign the same fields from their parameters.
 */
package unnamed;

public class SpawnEntry extends BaseResource {
	public String description;
	public String modelName;
	public String key;
	public int timeout;
	public int tileSize;
	public String title;
	public int tileSizeY;
	public int clientVersion;
	public String tag;
	public int category;

	void reset(int tileSize, int tileSizeY, String modelName, String title, String description, String tag, int category, String key, int guard) {
		try {
			// timeout is not a parameter: each call takes a new value from
			// FriendPrinter.allocateIndex, and clientVersion copies client.clientVersion as it is
			// at that moment, so reusing an entry through reset or init refreshes both. reset also
			// wraps any RuntimeException with a method tag.
			this.timeout = FriendPrinter.allocateIndex((byte)33) * -1943663421;
			this.clientVersion = client.clientVersion * 1645539461;
			this.tileSize = tileSize * -256476135;
			this.tileSizeY = tileSizeY * 653952801;
			this.modelName = modelName;
			this.title = title;
			this.description = description;
			this.tag = tag;
			this.category = 1981030603 * category;
			this.key = key;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amp.m(" + ')');
		}
	}

	void init(int tileSize, int tileSizeY, String modelName, String title, String description, String tag, int category, String key) {
		// Same assignments as reset, but exceptions pass through unwrapped.
		this.timeout = FriendPrinter.allocateIndex((byte)20) * -1943663421;
		this.clientVersion = client.clientVersion * 1645539461;
		this.tileSize = tileSize * -256476135;
		this.tileSizeY = tileSizeY * 653952801;
		this.modelName = modelName;
		this.title = title;
		this.description = description;
		this.tag = tag;
		this.category = category * 1981030603;
		this.key = key;
	}

	SpawnEntry(int tileSize, int tileSizeY, String modelName, String title, String description, String tag, int category, String key) {
		try {
			this.timeout = FriendPrinter.allocateIndex((byte)24) * -1943663421;
			this.clientVersion = client.clientVersion * 1645539461;
			this.tileSize = -256476135 * tileSize;
			this.tileSizeY = 653952801 * tileSizeY;
			this.modelName = modelName;
			this.title = title;
			this.description = description;
			this.tag = tag;
			this.category = 1981030603 * category;
			this.key = key;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amp.<init>(" + ')');
		}
	}
}
