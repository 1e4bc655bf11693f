package workers;

import java.util.ArrayDeque;

/** Runs tasks from its queue in batches, giving its scheduler's thread back when asked. */
public class Worker {
    public final Scheduler scheduler;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public Worker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** The next queued task, or null. */
    public synchronized Runnable dequeue() {
        return queue.poll();
    }

    public interface Scheduler {
        boolean shouldYield(Worker worker);

        void reschedule(Worker worker, Runnable runnable);
    }
}
