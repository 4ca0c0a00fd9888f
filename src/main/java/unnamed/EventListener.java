/*
 * Declares start, idle, pause, jump and action callbacks, each taking an int.
 */
package unnamed;

public interface EventListener extends Brush, Lifecycle {
	void onStart(int value);
	void onIdle(int value);
	void onPause(int value);
	void onJump(int value);
	void onAction(int value);
}
