package viewbinding;

import android.view.View;

/** View lookups for the screens' bindings. */
public final class ViewBindings {
    /** Finds the child view with this id, or null. */
    public static View findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
