package continuations;

import coroutines.Resumable;

/** A continuation: resumed with a value, it runs invokeSuspend and hands the result to its task. */
public abstract class ResumableBlock implements Resumable {
    private final Resumable task;

    protected ResumableBlock(Resumable task) {
        this.task = task;
    }

    protected abstract Object invokeSuspend(Object previous);

    @Override
    public void resume(Object value) {
        task.resume(invokeSuspend(value));
    }
}
