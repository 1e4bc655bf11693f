package app.tasks2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Future helpers. */
public final class Futures {
    /** The done future's value; its failure comes out as ExecutionException. */
    public static <V> V getDone(Future<V> future) throws ExecutionException, InterruptedException {
        return future.get();
    }
}
