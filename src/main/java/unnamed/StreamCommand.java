package unnamed;

/**
 * Cutscene action kind 29 (EffectHeader), as Actor.decode and ScaledViewport.decodeEffect build it.
 * The code holds no body for this kind: as kind 28 (ReaderCommand), its record is the uid every
 * action starts with, and its hooks change nothing.
 */
public class StreamCommand extends ReaderCommand {

	StreamCommand(ByteReader buffer) {
		super(buffer);
	}
}
