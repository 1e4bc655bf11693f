package decode;

import android.graphics.Bitmap;
import bitmappool.BitmapStore;

/** Told when a bitmap has been decoded. */
public interface DecodeListener {
    void onDecoded(Bitmap bitmap, BitmapStore pool);
}
