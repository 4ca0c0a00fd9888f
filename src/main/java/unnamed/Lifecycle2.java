/*
 * Declares three lifecycle callbacks, onCreate, onPause and onResume, for implementers.
 */
package unnamed;

public interface Lifecycle2 {
    void onCreate();

    void onPause();

    void onResume();
}
