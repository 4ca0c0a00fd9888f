package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * The source an Archive reads through (as Base64Decoder is in the client), serving one archive that
 * the stand-in file server's own builder (server.Cache, package-private, reached by reflection)
 * packs in the client's formats: its reference table and its group containers.
 */
final class StandInArchive extends UrlBuilder {

	private final Object cache;
	private final int archive;

	private StandInArchive(Object cache, int archive) {
		this.cache = cache;
		this.archive = archive;
	}

	/**
	 * An Archive as the loader opens one (DateFormats.createLoader: data kept, mode 1) over archive
	 * id whose files are given as {group, file, bytes} triples.
	 */
	static Archive of(int archive, Object[]... files) {
		try {
			Class<?> type = Class.forName("server.Cache");
			Constructor<?> make = type.getDeclaredConstructor();
			make.setAccessible(true);
			Object cache = make.newInstance();
			Method put = type.getDeclaredMethod("put", int.class, int.class, int.class, byte[].class, int.class);
			put.setAccessible(true);
			for (Object[] f : files)
				put.invoke(cache, archive, (Integer) f[0], (Integer) f[1], (byte[]) f[2], 0);
			Method seal = type.getDeclaredMethod("seal");
			seal.setAccessible(true);
			seal.invoke(cache);
			return new Archive(new StandInArchive(cache, archive), false, 1);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The cache the stand-in file server serves (server.CacheData.build), made once. */
	private static Object servedCache;

	/** An Archive over archive id of the cache the stand-in file server serves. */
	static Archive served(int archive) {
		try {
			if (servedCache == null) {
				Method build = Class.forName("server.CacheData").getDeclaredMethod("build");
				build.setAccessible(true);
				servedCache = build.invoke(null);
			}
			return new Archive(new StandInArchive(servedCache, archive), false, 1);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The globals a test that opens interfaces or runs scripts replaces, kept when made and put back
	 * by restore(): the archives Interfaces.init sets and the loaded groups, the scripts archive and the
	 * variables every script run binds. Made, it binds a domain with no variables, as the loader builds
	 * it from a config archive that has none, and drops the scripts loaded before.
	 */
	static final class Globals {
		private final Archive interfaces = FileArchive.archive, models = ModelStore.archive, sprites = SpriteArchive.archive,
				scripts = PacketCodec.sharedSession;
		private final ScriptContext[] groups = ParamTypes.groups;
		private final boolean[] loaded = Flags.loaded;
		private final ObjectLayerProvider varTypes = SceneObjectDefinition2.sharedCache;
		private final SlotTable2 vars = Defaults.slotTable;

		Globals() {
			SceneObjectDefinition2.sharedCache = new ObjectLayerProvider(ConnectionConfig.DEFAULT, ActionType.USE, null, null);
			Defaults.slotTable = new SlotTable2(SceneObjectDefinition2.sharedCache, null, 0);
			ItemWarning.clearModels();
		}

		void restore() {
			ItemWarning.clearModels();
			FileArchive.archive = interfaces;
			ModelStore.archive = models;
			SpriteArchive.archive = sprites;
			PacketCodec.sharedSession = scripts;
			ParamTypes.groups = groups;
			Flags.loaded = loaded;
			SceneObjectDefinition2.sharedCache = varTypes;
			Defaults.slotTable = vars;
		}
	}

	private byte[] container(int a, int group) {
		try {
			Method m = cache.getClass().getDeclaredMethod("container", int.class, int.class);
			m.setAccessible(true);
			return (byte[]) m.invoke(cache, a, group);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	byte[] readEntry(int id, int unused) {
		return container(archive, id);
	}

	@Override
	byte[] readEntryData(int id) {
		return container(archive, id);
	}

	@Override
	MapIndex getIndex() {
		return ensureIndex(0);
	}

	@Override
	MapIndex ensureIndex(int unused) {
		byte[] index = container(255, archive);
		return new MapIndex(index, ChecksumReader.checksum(index, index.length, 0), null);
	}

	@Override
	void queueEntry(int id) {
	}

	@Override
	void queueEntryAlt(int id) {
	}

	@Override
	void queueEntryAlt2(int id) {
	}

	@Override
	void queueRemoval(int id) {
	}

	@Override
	void requestEntry(int id, int unused) {
	}

	@Override
	int getEntryProgress(int id, int unused) {
		return 100;
	}

	@Override
	int getEntryProgressAlt(int id) {
		return 100;
	}
}
