package executor;

/** A task of an executor; strictNetwork forbids network access on its thread. */
public class ExecutorTask {
    public boolean strictNetwork;
}
