// Stand-in for the ad SDK's placement loader: no ad service can be had here, so every placement answers that no ad is available.
package adsdk;

import android.app.Activity;

public final class PlacementLoader {
    /** What a placement's caller is told. */
    public interface Callback {
        void onNoAd(String placementId);
    }

    public static void load(Activity activity, String placementId, Callback callback) {
        activity.runOnUiThread(() -> callback.onNoAd(placementId));
    }
}
