/*
 * Passes each task straight to the wrapped ExecutorService, so threading, queueing and rejection
 * follow that service's rules.
 */
package app.media;

import app.dispatch.MultiTaskHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Executor that hands every task to the wrapped service.
 */
public final class ExecutorWrapper implements Executor {
    public final ExecutorService delegate;
    public final MultiTaskHandler handler;

    public ExecutorWrapper(ExecutorService delegate, MultiTaskHandler handler) {
        this.delegate = delegate;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        // A RejectedExecutionException from the delegate reaches the caller unchanged.
        delegate.execute(command);
    }
}
