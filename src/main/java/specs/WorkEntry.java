package specs;

/** One piece of work to schedule. */
public class WorkEntry {
    public String id;
}
