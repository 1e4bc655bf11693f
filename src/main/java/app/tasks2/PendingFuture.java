package app.tasks2;

import java.util.concurrent.FutureTask;

/** A future completed by hand: set gives it a value, setException a failure. */
public class PendingFuture<V> extends FutureTask<V> {
    public PendingFuture() {
        super(() -> null);
    }

    @Override
    public void set(V value) {
        super.set(value);
    }

    @Override
    public void setException(Throwable failure) {
        super.setException(failure);
    }
}
