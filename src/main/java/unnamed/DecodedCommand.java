package unnamed;

/**
 * Cutscene action kind 30 (EffectHeader), as Actor.decode and ScaledViewport.decodeEffect build it.
 * The code holds no body for this kind: as kind 28 (ReaderCommand), its record is the uid every
 * action starts with, and its hooks change nothing.
 */
public class DecodedCommand extends ReaderCommand {

	DecodedCommand(ByteReader buffer) {
		super(buffer);
	}
}
