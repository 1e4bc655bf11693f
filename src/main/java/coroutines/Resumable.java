package coroutines;

/** Something resumed with a value, as a continuation is. */
public interface Resumable {
    void resume(Object value);
}
