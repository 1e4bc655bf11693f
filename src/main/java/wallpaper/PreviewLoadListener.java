package wallpaper;

import android.graphics.drawable.Drawable;
import android.util.Log;

import c3.a0_2;

import com.example.wallisyn.MyApp;

/**
 * Request listener for category previews. It keeps the URL only for the failure log.
 */
public final class PreviewLoadListener implements r3.e_2 {

    public final String previewUrl;

    public PreviewLoadListener(String url) {
        previewUrl = url;
    }

    @Override
    public final void a(Object resource) {
        // A successful load needs no further handling.
        Drawable drawable = (Drawable) resource;
    }

    @Override
    public final void b(a0_2 exception) {
        MyApp myApp = MyApp.instance;
        // Failures are logged at debug level with the message and the preview URL.
        Log.d("-------MyApp---------", "------------e=" + exception.getMessage() + "---previewUrl400=" + previewUrl);
    }
}
