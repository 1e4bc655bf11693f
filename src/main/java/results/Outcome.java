package results;

/** How a call ended: with value, or with failure when that is not null. */
public class Outcome<T> {
    public final T value;
    public final Throwable failure;

    public Outcome(T value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }
}
