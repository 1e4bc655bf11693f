package manager;

/** The state a StateFactory creates; it declares no members. */
public interface ManagedState {
}
