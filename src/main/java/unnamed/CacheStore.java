package unnamed;

/**
 * The variable definitions of one domain (the ActionType it is made for): read from the config
 * archive group that the domain's BitMask names, one file per id, and kept in a small cache.
 * Also holds the archives some definition loaders read from.
 */
public class CacheStore extends ModelFactory2 {
	static Archive activeArchive;

	final ObjectCache cache;
	final Archive archive;

	public CacheStore(ConnectionConfig config, ActionType type, LoginState2 language, Archive archive) {
		super(config, type, language, archive == null ? 0 : archive.getFileCount(-1909245869 * type.getTypeFor(0).bitWidth, -1576896591));
		try {
			this.cache = new ObjectCache(64);
			this.archive = archive;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheStore.<init>(" + ')');
		}
	}

	/**
	 * The definition of variable id, decoded on first use. An id without a file gets a definition
	 * with the defaults only.
	 */
	@Override
	public DefinitionParser getDefinition(int id, int check) {
		try {
			DefinitionParser parser;
			synchronized (this.cache) {
				parser = (DefinitionParser) this.cache.get(id);
			}
			if (parser != null) {
				return parser;
			}
			byte[] data = null;
			if (this.archive != null) {
				synchronized (this.archive) {
					data = this.archive.getFileData(-1909245869 * this.actionType.getTypeFor(0).bitWidth, id, check);
				}
			}
			parser = this.newDefinition(id);
			if (data != null) {
				parser.parseOpcodes(new ByteReader(data), check);
			}
			synchronized (this.cache) {
				this.cache.putSingle(parser, id);
			}
			return parser;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheStore.getDefinition(" + ')');
		}
	}

	/** An empty definition of variable id of this store's domain, before its file is read. */
	DefinitionParser newDefinition(int id) {
		return new WidgetMenu(this.actionType, id);
	}

	@Override
	public DefinitionParser lookupDefinition(int id) {
		return this.getDefinition(id, 0);
	}

	/** Reads one keyed value whose type the caller gives (see readTypedValue). */
	public KeyedEntry readValue(ByteReader reader, ValueType valueType, int check) {
		return this.readTypedValue(reader, valueType, check);
	}

	/** Drops the decoded definitions (SceneRenderer.initializeHandlers' discard of the ATTACK store). */
	public void discard(short guard) {
		this.flush(1275949640);
	}

	/** Drops the decoded definitions. */
	public void flush(int check) {
		synchronized (this.cache) {
			this.cache.resetChecked(check);
		}
	}
}
