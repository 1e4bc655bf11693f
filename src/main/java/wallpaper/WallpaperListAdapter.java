/*
 * Backs a list of wallpapers from MyData records, each row a fixed-height rounded image loaded
 * through Glide. The activity is held only through a weak reference for inflating and loading, so
 * rows are neither created nor loaded once it has been collected. The separate public activity
 * field receives clicks through ItemClickListener type 1. A spacer below the last row appears only
 * while loadingEnabled is true.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.wallisyn.mybean.MyData;
import com.wallpaper.wallisyn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import util.Dimens;

public final class WallpaperListAdapter extends RecyclerView.Adapter {
    /**
     * Pixel height forced on every row's image when its holder is created.
     */
    public final int imageHeight;
    /**
     * When true, the last row shows its spacer; the constructor's first write of false is at once
     * replaced by the argument.
     */
    public boolean loadingEnabled;
    /**
     * Not set here; ItemClickListener casts it to WallpaperClickListener, and a null value makes
     * clicks do nothing.
     */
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperListViewHolder wallpaperListViewHolder = (WallpaperListViewHolder) holder;
        MyData myData = (MyData) items.get(position);
        ImageView imageView = wallpaperListViewHolder.wallpaperImage;
        String imageUrl = myData.getImageUrl();
        RelativeLayout relativeLayout = wallpaperListViewHolder.layout;
        View view = wallpaperListViewHolder.spaceView;
        // With 20 items and loadingEnabled true, position 19 gets VISIBLE (0) and the others GONE
        // (8); with loadingEnabled false, every spacer is GONE.
        if (!loadingEnabled || position != getItemCount() - 1) {
            view.setVisibility(8);
        } else {
            view.setVisibility(0);
        }

        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Dimens.dpToPx(12)));
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory
        // for both still images and GIF frames.
        RequestOptions options = new RequestOptions()
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565);
        Context context = (Context) contextRef.get();
        // Skips the load once the activity has been collected, so the image view keeps whatever it
        // showed before.
        if (context != null) {
            RequestBuilder<Drawable> load = Glide.with(context)
                    .as(Drawable.class);
            load = load.apply(options);
            load = load.diskCacheStrategy(DiskCacheStrategy.ALL);
            load = load.load(imageUrl);
            load = load.listener(new LoadFailureLogger(1));
            load = load.transform(transformation);
            load.into(imageView);
        }
        // Type 1 routes the tap to this adapter's activity field.
        relativeLayout.setOnClickListener(new ItemClickListener(this, myData, 1));
    }

    @Override
    public WallpaperListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = (Context) contextRef.get();
        if (context != null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_list, viewGroup, false);
            ImageView imageView = inflate.findViewById(R.id.wallpaper);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The height is set before the holder exists, so every row measures the same whatever
            // the image size.
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
            WallpaperListViewHolder wallpaperListViewHolder = new WallpaperListViewHolder(inflate);
            wallpaperListViewHolder.wallpaperImage = inflate.findViewById(R.id.wallpaper);
            wallpaperListViewHolder.layout = inflate.findViewById(R.id.layout);
            wallpaperListViewHolder.spaceView = inflate.findViewById(R.id.space_view);
            return wallpaperListViewHolder;
        }
        // Reached only when the weak reference has been cleared.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled((WallpaperListViewHolder) holder);
    }
}
