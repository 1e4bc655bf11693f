package app.coroutine;

/** The suspended call that SuspendContinuation re-enters. */
public final class SuspendCall {
    /**
     * The top bit of the continuation's state marks the re-entry, which clears it and completes
     * with the continuation's result.
     */
    public static Object reenter(Object a, Object b, SuspendContinuation continuation) {
        int state = continuation.getState();
        if ((state & Integer.MIN_VALUE) != 0) {
            continuation.setState(state & Integer.MAX_VALUE);
        }
        return continuation.getResult();
    }
}
