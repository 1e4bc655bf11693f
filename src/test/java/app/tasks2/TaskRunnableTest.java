/*
 * Robolectric tests that drive TaskRunnable one kind at a time. Each test builds the two objects
 * that kind expects, runs the task synchronously on the test thread, and checks the side effects
 * collected in the shared got list. Futures are completed before a task runs, so no test blocks
 * waiting.
 */
package app.tasks2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import async.ResumableCall;
import constraints.Item;
import executor.ExecutorTask;
import executors.Closer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import sequential.SequentialWorker;
import signalcallbacks.SignalCallback;
import signals.SignalSource;
import startup.FirstDrawListener;
import startup.StateHolder;
import trackers.Batch;
import video.TextureHost;
import work.RetryResult;
import workers.Worker;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskRunnableTest {
    private final List<Object> got = new ArrayList<>();

    private <V> PendingFuture<V> failed(Throwable failure) {
        PendingFuture<V> future = new PendingFuture<>();
        future.setException(failure);
        return future;
    }

    @Test
    public void kind0GivesValueOrUnwrappedCause() {
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            public void onSuccess(Object value) { got.add(value); }
            public void onFailure(Throwable failure) { got.add(failure); }
        };
        PendingFuture<String> done = new PendingFuture<>();
        done.set("v");
        // Kind 0 reads a completed future. A value goes to onSuccess, and a failure goes to
        // onFailure as the IOException itself, not wrapped. toString names only the callback.
        TaskRunnable task = new TaskRunnable(0, done, callback);
        task.run();
        IOException failure = new IOException();
        new TaskRunnable(0, failed(failure), callback).run();
        assertEquals(Arrays.asList("v", failure), got);
        assertEquals("TaskRunnable{" + callback + "}", task.toString());
    }

    @Test
    public void kind2MarksFirstFrameOnMainThreadOnly() throws Exception {
        FirstDrawListener listener = new FirstDrawListener(new View(RuntimeEnvironment.getApplication()));
        listener.frame.waiting.add("waiting");
        // Run on the main test thread, kind 2 sets the global first-frame flag and the holder's
        // drawn flag, and empties the holder's waiting list.
        new TaskRunnable(2, listener, listener).run();
        assertTrue(StateHolder.getInstance().firstFrameDrawn.get() && listener.frame.drawn && listener.frame.waiting.isEmpty());
        // The same run from another thread must throw IllegalStateException, so exactly one
        // exception lands in got.
        Thread other = new Thread(() -> {
            try { new TaskRunnable(2, listener, listener).run(); } catch (IllegalStateException e) { got.add(e); }
        });
        other.start();
        other.join();
        assertEquals(1, got.size());
    }

    @Test
    public void kind7SetsStrictPolicyAndSwallowsFailure() {
        ExecutorTask executorTask = new ExecutorTask();
        executorTask.strictNetwork = true;
        // Kind 7 applies a stricter thread policy while the runnable runs, and the Error thrown
        // inside must not escape run. The policy is reset to LAX afterwards so later tests are not
        // affected.
        new TaskRunnable(7, (Runnable) () -> {
            got.add(StrictMode.getThreadPolicy().toString());
            throw new Error();
        }, executorTask).run();
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        assertNotEquals(StrictMode.ThreadPolicy.LAX.toString(), got.get(0));
    }

    @Test
    public void kind8StartsHandlerOnceAndKeepsSurface() {
        TextureHost host = new TextureHost();
        SurfaceTexture texture = new SurfaceTexture(0);
        // Kind 8 starts the host's handler thread only on the first run and sends the texture to
        // it. Idling that looper delivers the message, after which host.surface holds the texture.
        new TaskRunnable(8, texture, host).run();
        Handler handler = TextureHost.getHandler(host);
        new TaskRunnable(8, texture, host).run();
        assertSame(handler, TextureHost.getHandler(host));
        shadowOf(handler.getLooper()).idle();
        assertSame(texture, host.surface);
    }

    @Test
    public void kind11ResumesWithValueCauseOrCancellation() {
        ResumableCall<Object> call = new ResumableCall<>(new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { got.add(result.toString()); }
        });
        PendingFuture<String> done = new PendingFuture<>();
        done.set("v");
        PendingFuture<String> cancelled = new PendingFuture<>();
        cancelled.cancel(false);
        IOException failure = new IOException();
        // Kind 11 resumes the continuation once per future. A done future gives its value, a
        // failed one gives a Failure with the cause, and a cancelled one gives a Failure with the
        // CancellationException "Call cancelled".
        for (PendingFuture<?> future : Arrays.asList(done, failed(failure), cancelled)) {
            new TaskRunnable(11, future, call).run();
        }
        assertEquals(Arrays.asList("v", "Failure(" + failure + ")",
                "Failure(java.util.concurrent.CancellationException: Call cancelled)"), got);
    }

    @Test
    public void kind16ReadsBatchStateForEachItem() {
        Batch batch = new Batch();
        batch.state = "a";
        Item first = new Item();
        // The first item's callback changes the batch state, and the second item must see "b". So
        // kind 16 reads the state again for each item and keeps it as that item's currentValue.
        first.callback = value -> { got.add(value); batch.state = "b"; };
        Item second = new Item();
        second.callback = got::add;
        new TaskRunnable(16, new ArrayList<>(Arrays.asList(first, second)), batch).run();
        assertEquals(Arrays.asList("a", "b"), got);
        assertEquals("b", second.currentValue);
    }

    @Test
    public void kind19ClosesEvenWhenRunnableThrows() {
        Closer closer = () -> got.add("closed");
        Runnable failing = () -> { throw new IllegalStateException(); };
        // Kind 19 must still close when the runnable throws, and the exception must still
        // propagate out of run.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(19, closer, failing).run());
        assertEquals(List.of("closed"), got);
    }

    @Test
    public void kind22RetriesOrFollowsFuture() throws Exception {
        PendingFuture<String> future = new PendingFuture<>();
        future.set("done");
        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        new TaskRunnable(22, future, met).run();
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        // The two runs differ only in c. The first is expected to pass on the future's "done", and
        // the second to produce a RetryResult.
        unmet.c = true;
        new TaskRunnable(22, future, unmet).run();
        assertEquals("done", met.d.get());
        assertTrue(unmet.d.get() instanceof RetryResult);
    }

    @Test
    public void kind23GivesJsonOrEmptyString() {
        SignalSource source = new SignalSource();
        SignalCallback callback = got::add;
        // An empty source is reported as "", and a source with signals as their JSON object.
        new TaskRunnable(23, callback, source).run();
        source.signals.put("a", 1);
        new TaskRunnable(23, callback, source).run();
        assertEquals(Arrays.asList("", "{\"a\":1}"), got);
    }

    @Test
    public void kind24DrainsInOrderLogsFailureAndGoesIdle() {
        SequentialWorker worker = new SequentialWorker();
        worker.queue.add(() -> got.add(1));
        worker.queue.add(() -> { throw new IllegalStateException(); });
        worker.queue.add(() -> got.add(3));
        // The filter records each log record's level and returns false, since add returns true, so
        // the logged failure is captured without being printed.
        SequentialWorker.logger.setFilter(record -> !got.add(record.getLevel()));
        TaskRunnable task = new TaskRunnable(worker);
        // The one-argument constructor gives kind 24, which drains the queue in order. The
        // throwing task is logged at SEVERE and draining goes on, the run count rises once, and
        // the worker ends IDLE.
        task.run();
        SequentialWorker.logger.setFilter(null);
        assertEquals(Arrays.asList(1, Level.SEVERE, 3), got);
        assertEquals(1L, worker.runCount);
        assertEquals("SequentialExecutorWorker{state=IDLE}", task.toString());
    }

    @Test
    public void otherKindsRunBatchReportFailureAndYieldAfter16() {
        Worker worker = new Worker(new Worker.Scheduler() {
            public boolean shouldYield(Worker w) { return true; }
            public void reschedule(Worker w, Runnable r) { got.add("rescheduled"); }
        });
        for (int i = 0; i < 20; i++) {
            int n = i;
            worker.queue.add(() -> got.add(n));
        }
        // The failing runnable's exception must reach the thread's uncaught-exception handler
        // rather than leave run, so it is captured here and the handler is reset afterwards.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> got.add(e.getMessage()));
        try {
            // Kind 99, like other unmatched kinds, runs the given runnable first and then works
            // through the worker's queue.
            new TaskRunnable(99, (Runnable) () -> { throw new IllegalStateException("failed"); }, worker).run();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Trace: the failure message comes first, then tasks 0 to 14 run. The sixteenth task taken
        // is handed to reschedule because shouldYield returned true, leaving 4 of the 20 queued.
        assertEquals(17, got.size());
        assertEquals(Arrays.asList("failed", 0, 14, "rescheduled"), Arrays.asList(got.get(0), got.get(1), got.get(15), got.get(16)));
        assertEquals(4, worker.queue.size());
    }
}
