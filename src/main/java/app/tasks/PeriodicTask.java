/*
 * Repeating work posted on the main thread, chosen by kind: 7 refreshes the fullscreen controls'
 * progress, 8 reloads the catalog on the activity's refresh period, and 9 starts an update check.
 */
package app.tasks;

public final class PeriodicTask implements Runnable {
    public final int kind;
    public final Object target;

    public PeriodicTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
