package failure;

/** The failure a FailureHandler handles. */
public class FailureException extends Exception {
}
