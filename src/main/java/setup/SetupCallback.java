package setup;

import android.util.Log;

import adsdk.PlacementLoader;

/** Told a placement's answer; with no ad the app goes on. */
public final class SetupCallback implements PlacementLoader.Callback {
    public final int kind;

    public SetupCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onNoAd(String placementId) {
        Log.d("SetupCallback", "no ad for " + placementId);
    }
}
