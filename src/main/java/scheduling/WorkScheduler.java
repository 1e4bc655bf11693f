package scheduling;

import specs.WorkEntry;

/** Hands work entries to its scheduler. */
public class WorkScheduler {
    public static final String TAG = "WorkScheduler";
    public Scheduler scheduler;

    public interface Scheduler {
        void schedule(WorkEntry... entries);
    }
}
