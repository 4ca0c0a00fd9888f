/*
 * Tracks whether a held task is active and not disabled. The four stop methods (cancel, reset,
 * clear, halt) each pause the held task when one is set and then mark this inactive. The three
 * queries (isRunning, isActiveCheck, isRunnable) each report active && !disabled.
 */
package unnamed;

public class CancellableTask {
    Camera pendingTask;
    boolean disabled;
    boolean active;
    Camera task;

    boolean isRunning() {
        return this.active && !this.disabled;
    }

    /**
     * Only disabled is set here; active starts false, so every query returns false until active is
     * set true.
     */
    CancellableTask(boolean disabled) {
        this.disabled = disabled;
    }

    void cancel() {
        if (this.task != null) {
            this.task.onPause();
        }
        this.active = false;
    }

    void reset() {
        if (this.task != null) {
            this.task.onPause();
        }
        this.active = false;
    }

    boolean isActiveCheck() {
        return this.active && !this.disabled;
    }

    void clear() {
        if (this.task != null) {
            this.task.onPause();
        }
        this.active = false;
    }

    boolean isRunnable() {
        return this.active && !this.disabled;
    }

    void halt() {
        if (this.task != null) {
            this.task.onPause();
        }
        this.active = false;
    }

}
