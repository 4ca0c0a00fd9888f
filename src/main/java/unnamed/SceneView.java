/*
 * Callback contract for a view: lifecycle hooks, plus three hooks that each receive a MessageData.
 */
package unnamed;

public interface SceneView {
	void onStart();

	void onMessage(MessageData message);

	void onPause();

	void onPause2();

	void onResume();

	void onCreate();

	void onEvent(MessageData message);

	void onKey(MessageData message);
}
