package com.bumptech.glide;

import app.coroutine.SuspendContinuation;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Small future and coroutine helpers. */
public final class f_2 {
    /** The done future's value; its failure comes out as ExecutionException. */
    public static <V> V t(Future<V> future) throws ExecutionException, InterruptedException {
        return future.get();
    }

    /**
     * The suspended call SuspendContinuation re-enters: the top bit of its state marks the
     * re-entry, which clears it and completes with the continuation's result.
     */
    public static Object g(Object a, Object b, SuspendContinuation continuation) {
        int state = continuation.getState();
        if ((state & Integer.MIN_VALUE) != 0) {
            continuation.setState(state & Integer.MAX_VALUE);
        }
        return continuation.getResult();
    }
}
