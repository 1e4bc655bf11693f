package wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.m1_2;

/**
 * Holder for liked-wallpaper items. HomeAdapter assigns the view fields after construction.
 */
public final class WallpaperViewHolder extends m1_2 {
    public RelativeLayout layout;
    public ImageView favoriteImage;
    public ImageView wallpaperImage;
    public View spaceView;


    public WallpaperViewHolder(View itemView) {
        super(itemView);
    }
}
