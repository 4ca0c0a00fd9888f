package unnamed;

/**
 * The font set the client loads its three fonts from: the primary, secondary and tertiary font
 * ids in that order (FontConfig), handed to the asset loader that loads the fonts.
 */
public final class FontSet {

	FontSet() {
	}
}
