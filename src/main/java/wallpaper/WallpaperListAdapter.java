package wallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.l0;
import androidx.recyclerview.widget.m1_2;

import c3.n_2;

import com.bumptech.glide.l_2;
import com.example.wallisyn.mybean.MyData;
import com.wallpaper.wallisyn.R;

import j3.h;
import j3.q_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity weakly for inflation and image loads. The click path uses the separate
 * activity field, which must be assigned for type 1 clicks.
 */
public final class WallpaperListAdapter extends l0 {
    public final int imageHeight;
    public boolean loadingEnabled;
    public AppCompatActivity activity;
    public final WeakReference contextRef;
    public List items;

    public WallpaperListAdapter(AppCompatActivity wallpaperListActivity, int imageHeight, boolean loadingEnabled) {
        this.loadingEnabled = false;
        this.items = new ArrayList<>();
        contextRef = new WeakReference(wallpaperListActivity);
        this.imageHeight = imageHeight;
        this.loadingEnabled = loadingEnabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(m1_2 holder, int position) {
        WallpaperListViewHolder wallpaperListViewHolder = (WallpaperListViewHolder) holder;
        MyData myData = (MyData) items.get(position);
        ImageView imageView = wallpaperListViewHolder.wallpaperImage;
        String imageUrl = myData.getImageUrl();
        RelativeLayout relativeLayout = wallpaperListViewHolder.layout;
        View view = wallpaperListViewHolder.spaceView;
        // The spacer shows only on the last item while loadingEnabled is true, e.g. with 20 items
        // only position 19.
        if (!loadingEnabled || position != getItemCount() - 1) {
            view.setVisibility(8);
        } else {
            view.setVisibility(0);
        }

        a3.g_2 transformation = new a3.g_2(new h(), new v9.a_2(yb.g_2.U(12)));
        // Both decode options request RGB_565, which uses 2 bytes per pixel instead of the 4 of
        // ARGB_8888.
        r3.f_2 options = (r3.f_2) new r3.f_2()
                .l(q_2.f, a3.a_2.PREFER_RGB_565)
                .l(n3.g_2.a, a3.a_2.PREFER_RGB_565);
        // Once the activity is gone, the image is skipped but the click listener is still
        // attached.
        Context context = (Context) contextRef.get();
        if (context != null) {
            l_2 load = com.bumptech.glide.b_2.b(context)
                    .b(context)
                    .i(Drawable.class);
            load = (l_2) load.p();
            load = load.a(options);
            load = (l_2) load.d(n_2.b);
            load = load.B(imageUrl);
            load = (l_2) load.A(new s4.g_2(1));
            load = (l_2) load.i();
            load = (l_2) load.q(transformation, true);
            load.y(imageView);
        }
        // Type 1 sends the click to the activity's WallpaperClickListener.
        relativeLayout.setOnClickListener(new ItemClickListener(this, myData, 1));
    }

    @Override
    public WallpaperListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Returns null once the weak activity reference has been cleared.
        Context context = (Context) contextRef.get();
        if (context != null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_list, viewGroup, false);
            ImageView imageView = inflate.findViewById(R.id.wallpaper);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Every item image gets the constructor's fixed height, in pixels.
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
            WallpaperListViewHolder wallpaperListViewHolder = new WallpaperListViewHolder(inflate);
            wallpaperListViewHolder.wallpaperImage = inflate.findViewById(R.id.wallpaper);
            wallpaperListViewHolder.layout = inflate.findViewById(R.id.layout);
            wallpaperListViewHolder.spaceView = inflate.findViewById(R.id.space_view);
            return wallpaperListViewHolder;
        }
        return null;
    }

    @Override
    public void onViewRecycled(m1_2 holder) {
        super.onViewRecycled((WallpaperListViewHolder) holder);
    }
}
