package async;

public final class ErrorReporter {
    /** Hands a failure nobody caught to the current thread's uncaught exception handler. */
    public static void report(Object context, Throwable failure) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, failure);
    }
}
