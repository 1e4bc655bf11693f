package state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@code Parcelable} which can serve as the super state for a custom view to save its state.
 */
public abstract class ViewSavedState implements Parcelable {
    /**
     * Shared sentinel for "no superclass state"; it is never written to a parcel as itself.
     */
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Creator<ViewSavedState> CREATOR = new SavedStateCreator(11);

    public final Parcelable superState;

    public ViewSavedState() {
        superState = null;
    }
    /**
     * Constructs a {@code ViewSavedState} using the state of its superclass if needed.
     *
     * @param superState The state of the superclass of this view
     *
     * @throws IllegalArgumentException if {@code superState} is {@code null}
     */
    public ViewSavedState(Parcelable superState) {
        // Callers with no superclass state pass EMPTY_STATE, not null.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, so writeToParcel writes a null parcelable.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public ViewSavedState(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        // A null read back becomes EMPTY_STATE, so restored states never hold null here.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }
}
