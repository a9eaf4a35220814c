/*
 * The controls' default show and idle hooks: nothing to do until the activity sets its own.
 */
package callbacks;

public final class SimpleRunnable implements Runnable {
    public final int kind;

    public SimpleRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
