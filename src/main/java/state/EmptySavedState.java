package state;

/** The sentinel for "no superclass state" (ViewSavedState.EMPTY_STATE). */
public final class EmptySavedState extends ViewSavedState {
}
