/*
 * Click handler for a liked wallpaper's heart. It clears the item's like flag, deselects the heart
 * icon so its selected-state look switches off, and writes the changed item back through
 * DataStore's MyData box.
 */
package wallpaper;

import android.view.View;
import android.widget.ImageView;

import com.example.wallisyn.mybean.MyData;

import db.DataStore;

/** A liked item's heart: clears its like flag and stores it. */
public final class UnlikeClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final ImageView imageView;
    public final MyData data;
    public final WallpaperViewHolder holder;

    public UnlikeClickListener(HomeAdapter adapter, ImageView imageView, MyData data, WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag changes before the put, so the stored object reflects the unlike.
        data.like = false;
        imageView.setSelected(false);
        DataStore.myDataBox().put(data);
    }
}
