package binding;

import android.view.View;

/** A layout's root and the three child views its screen keeps. */
public final class LayoutBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;

    public LayoutBinding(View root, View first, View second, View third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
