/*
 * Starts WallpaperSearchActivity from a stored target when kind is 4. The target is kept as a
 * plain Object and cast only at click time.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.wallisyn.Activity.WallpaperSearchActivity;

/** A click listener whose kind picks the action; kind 4 opens the search screen. */
public final class OpenSearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OpenSearchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any other kind does nothing. For kind 4, target must be an Activity, or the cast throws.
        if (kind == 4) {
            Activity activity = (Activity) target;
            activity.startActivity(new Intent(activity, WallpaperSearchActivity.class));
        }
    }
}
