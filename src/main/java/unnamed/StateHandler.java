/*
 * Declares start, stop, pause, resume, reset and flush controls plus queries for active, paused,
 * ready and closed states.
 */
package unnamed;

public interface StateHandler {
	public void start();
	public boolean isActive();
	public void stop();
	public void pause();
	public boolean isPaused();
	public void resume();
	public void reset();
	public void flush();
	public boolean isReady();
	public boolean isClosed();
}
