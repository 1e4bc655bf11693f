package failure;

/** Handles a failure: returns a replacement result or throws. */
public interface FailureHandler {
    Object handle(FailureException error);
}
