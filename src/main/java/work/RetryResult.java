package work;

/** A worker's result that asks for the work to be retried later. */
public class RetryResult {
}
