/*
 * Holds the root RelativeLayout, the image and the spacer of one wallpaper-list row;
 * WallpaperListAdapter assigns these fields after inflating item_wallpaper_list.
 */
package wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperListViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public ImageView wallpaperImage;
    public View spaceView;


    public WallpaperListViewHolder(View itemView) {
        super(itemView);
    }

}
