package unnamed;

/**
 * The daemon beside a PacketWriter. It is told which connection the writer is on (null when it
 * has none) and names its thread after it, so a thread dump shows what each writer serves.
 */
public final class StreamFlusher implements Runnable {

	/** The connection the writer is on, or null. */
	String context;
	boolean changed;

	StreamFlusher() {
	}

	/** Records the writer's connection and wakes the thread. */
	public synchronized void setContext(String context, int guard) {
		this.context = context;
		this.changed = true;
		notifyAll();
	}

	public void run() {
		try {
			while (true) {
				String name;
				synchronized (this) {
					while (!changed)
						wait();
					changed = false;
					name = context;
				}
				Thread.currentThread().setName(name == null ? "flusher" : "flusher " + name);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
