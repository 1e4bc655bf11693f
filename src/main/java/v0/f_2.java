package v0;

import android.view.View;
import android.widget.LinearLayout;

/** Views of item_home_main: a preview, b spacer, c category name. */
public final class f_2 {
    public final LinearLayout root;
    public final View a;
    public final View b;
    public final View c;

    public f_2(LinearLayout root, View a, View b, View c) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
