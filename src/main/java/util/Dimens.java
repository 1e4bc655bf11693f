package util;

import android.content.res.Resources;

/** Size conversions. */
public final class Dimens {
    /** dp to pixels on this display. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
