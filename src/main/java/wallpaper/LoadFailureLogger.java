/*
 * A Glide request listener that logs the model of each failed load and does nothing else. Both
 * callbacks return false, which tells Glide the event was not consumed, so Glide still updates the
 * target as it normally would.
 */
package wallpaper;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Logs a wallpaper image that failed to load; lets Glide show results and failures as usual. */
public final class LoadFailureLogger implements RequestListener<Drawable> {
    public final int kind;

    public LoadFailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.d("-------MyApp---------", "load failed " + model);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
