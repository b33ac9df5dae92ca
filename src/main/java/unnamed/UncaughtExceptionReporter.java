/*
 * Handles uncaught exceptions by passing them first to the CrashReporter, then forwarding them to
 * the previous default handler when one exists.
 */
package unnamed;

public final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
    public final CrashReporter reporter;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtExceptionReporter(CrashReporter reporter, Thread.UncaughtExceptionHandler defaultHandler) {
        this.reporter = reporter;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        try {
            reporter.reportException(thread, exception);
        } catch (Throwable th) {
            AdLogger.logError("AdMob exception reporter failed reporting the exception.");
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, exception);
            }
        }
    }
}
