package unnamed;

/**
 * Cutscene action kind 29 (EffectHeader), as Actor.decode and ScaledViewport.decodeEffect build it.
 * The code holds no body for this kind: its record is the uid every action starts with, and its
 * hooks change nothing.
 */
public class StreamCommand extends Actor {

	StreamCommand(ByteReader buffer) {
		super(buffer);
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void draw() {
	}

	@Override
	public void advance(int value) {
	}
}
