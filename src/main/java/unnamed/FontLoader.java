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
			BootScreen.assets.bind(fonts, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FontLoader.load(" + ')');
		}
	}
}
