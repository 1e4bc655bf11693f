package yb;

import android.content.res.Resources;

/** Size conversions. */
public final class g_2 {
    /** dp to pixels on this display. */
    public static int U(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
