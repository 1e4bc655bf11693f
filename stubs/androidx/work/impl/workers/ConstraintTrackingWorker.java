// Stand-in for WorkManager's ConstraintTrackingWorker: its lock (b), constraints-unmet flag (c) and result future (d).
package androidx.work.impl.workers;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class ConstraintTrackingWorker {
    public final Object b = new Object();
    public boolean c;
    public final Settable d = new Settable();

    /** Stand-in for its settable future: i(result) sets it, k(future) makes it follow another. */
    public static class Settable extends FutureTask<Object> {
        private volatile Future<?> followed;

        Settable() {
            super(() -> null);
        }

        public void i(Object result) {
            set(result);
        }

        public void k(Future<?> future) {
            followed = future;
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException {
            return followed != null ? followed.get() : super.get();
        }
    }
}
