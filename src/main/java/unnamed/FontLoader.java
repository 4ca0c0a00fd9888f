package unnamed;

/**
 * The font step of the toolkit switch (PacketWriter.applyLayout): the boot asset loader decodes its
 * fixed entries again with the font decoder, as GameLoader binds them before loading the media.
 */
public final class FontLoader {

	FontLoader() {
	}

	static void load(GfxContext gfx, ResourceDecoder fonts, int guard) {
		try {
			// The fonts the shared cache made with the old toolkit go; each is made again with the new one when asked for.
			StorageAdapter.sharedCache.invalidate(guard);
			BootScreen.assets.bind(fonts, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FontLoader.load(" + ')');
		}
	}
}
