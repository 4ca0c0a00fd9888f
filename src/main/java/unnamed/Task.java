package unnamed;

/**
 * A prefetch task of the start-up: a loading screen of its own (the loader's worker shows it) that
 * reports how far its data is (progress, 0 to 100) and is completed once that is 100.
 */
public interface Task extends ProgressView {

	int progress(int guard);

	/** A task's progress is that of its data. */
	@Override
	default int getProgress(int guard) {
		return this.progress(guard);
	}

	void complete(byte guard);

	/** Same as complete. */
	default void finish(byte guard) {
		this.complete(guard);
	}
}
