/*
 * Adapts ObjectBox's Scheduler to an Android Handler: each run call posts a task to the given
 * Looper's queue, so the runnable later executes on that Looper's thread with its parameter.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import io.objectbox.reactive.RunWithParam;
import io.objectbox.reactive.Scheduler;

/** Delivers store results on a Looper's thread. */
public final class MainThreadScheduler implements Scheduler {
    public static MainThreadScheduler instance;
    public final Handler handler;

    public MainThreadScheduler(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public <T> void run(RunWithParam<T> runnable, T param) {
        handler.post(() -> runnable.run(param));
    }
}
