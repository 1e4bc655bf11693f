package coroutines;

/** An entry of a coroutine context; it declares no members. */
public interface ContextEntry {
}
