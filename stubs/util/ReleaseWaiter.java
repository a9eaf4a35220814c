/*
 * Stand-in for the media player's release waiter: the main thread blocks on it, for at most the
 * given time, until the playback thread marks the release done.
 */
package util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ReleaseWaiter {
    private final CountDownLatch done = new CountDownLatch(1);

    public ReleaseWaiter(Object clock) {
    }

    public void release() {
        done.countDown();
    }

    public boolean block(long timeoutMs) {
        try {
            return done.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
