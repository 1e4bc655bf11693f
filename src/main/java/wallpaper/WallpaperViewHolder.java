/*
 * Row holder for a liked wallpaper; HomeAdapter assigns the layout, image, favorite icon and
 * spacer fields after inflating item_wallpaper_like, then binds clicks on them.
 */
package wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public ImageView favoriteImage;
    public ImageView wallpaperImage;
    public View spaceView;


    public WallpaperViewHolder(View itemView) {
        super(itemView);
    }
}
