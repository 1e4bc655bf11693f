/*
 * Gives every activity lifecycle callback an empty body, so once registered it reacts to no event;
 * its only state is the public activity field.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Registered while an activity is being recreated; activity is the one being recreated. */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Nothing in this class reads or writes it; callers store and read the reference themselves.
     */
    public Object activity;

    @Override public void onActivityCreated(Activity a, Bundle state) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
    @Override public void onActivityDestroyed(Activity a) {}
}
