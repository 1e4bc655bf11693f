/*
 * Glide listener attached to each category preview load; it keeps the URL so that failures can be
 * logged with it.
 */
package wallpaper;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.example.wallisyn.MyApp;

public final class PreviewLoadListener implements RequestListener<Drawable> {

    public final String previewUrl;

    public PreviewLoadListener(String url) {
        previewUrl = url;
    }

    /**
     * Returning false leaves Glide to set the drawable on the target as usual.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        MyApp myApp = MyApp.instance;
        // Logs the failure message together with the URL; returning false lets Glide go on with
        // its own failure handling, such as an error drawable.
        Log.d("-------MyApp---------", "------------e=" + exception.getMessage() + "---previewUrl400=" + previewUrl);
        return false;
    }
}
