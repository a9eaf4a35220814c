/*
 * An uncaught-exception handler that logs the exception class and the top stack frames to the
 * diagnostic log. It then passes the crash to the handler it wraps, or kills the process when
 * there is none.
 */
package app.ui;

import android.os.Process;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(Thread.UncaughtExceptionHandler h) {
        defaultHandler = h;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        PlaybackUtils.log(0L, "crash");
        // Holds the lock on PlaybackUtils.class so the class name and frame lines are appended as
        // one block.
        synchronized (PlaybackUtils.class) {
            PlaybackUtils.appendDiagnosticLog(e.getClass().getName() + "\n");
            // Only the first 12 stack frames are written
            int frames = 0;
            for (StackTraceElement f : e.getStackTrace()) {
                // Post-increment means frames 0 to 11 are written and the loop stops when the
                // counter reads 12.
                if (frames++ == 12) break;
                PlaybackUtils.appendDiagnosticLog(f.getClassName() + "." + f.getMethodName() + ":" + f.getLineNumber() + "\n");
            }
        }
        // Chaining to the previous handler keeps the platform's normal crash handling after
        // logging.
        if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
        else Process.killProcess(Process.myPid());
    }
}
