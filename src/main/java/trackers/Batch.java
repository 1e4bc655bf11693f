package trackers;

/** The tracked state its items follow. */
public class Batch {
    public Object state;
}
