package state;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator; kind 11, the only one used, reads a ViewSavedState back. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<ViewSavedState> {
    public SavedStateCreator(int kind) {
    }

    @Override
    public ViewSavedState createFromParcel(Parcel in, ClassLoader loader) {
        // Reads the super state back; none becomes EMPTY_STATE.
        return new ViewSavedState(in, loader) {
        };
    }

    @Override
    public ViewSavedState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public ViewSavedState[] newArray(int size) {
        return new ViewSavedState[size];
    }
}
