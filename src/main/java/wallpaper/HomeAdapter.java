/*
 * Feeds a RecyclerView in one of two modes fixed at construction: mode 0 shows liked wallpapers
 * from a list of MyData, and any other mode shows category names from a list of Strings. Holder
 * creation and binding both switch on the viewType field, so every row in one adapter uses the
 * same holder type. Category rows find their preview image with an ObjectBox query, and all images
 * load through Glide. Clicks go to ItemClickListener with a type that tells it which host to call.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.wallisyn.mybean.MyData;
import com.example.wallisyn.tool.MyText;
import com.wallpaper.wallisyn.R;

import databinding.ItemHomeMainBinding;
import db.DataStore;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import model.MyDataFields;
import util.Dimens;
import viewbinding.ViewBindings;

public final class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Host read by ItemClickListener; it must be a FavoriteFragment in mode 0 and a HomeFragment
     * otherwise.
     */
    public Fragment fragment;
    // 0: liked wallpapers; otherwise wallpaper categories
    public final int viewType;
    /**
     * Holds MyData rows in mode 0 and String category names otherwise; it must be set before the
     * RecyclerView asks for a count.
     */
    public List items;
    /**
     * Used for inflating and for Glide; in the category mode it is overwritten from the parent
     * each time a holder is created.
     */
    public Context context;

    public HomeAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not the parameter, because getItemViewType is not overridden and
        // every row in one adapter shares one layout.
        switch (this.viewType) {
            case 0:
                return createWallpaperLikeViewHolder(parent);
            default:
                return createHomeViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                bindWallpaperLikeViewHolder((WallpaperViewHolder) holder, position);
                break;
            default:
                bindHomeViewHolder((HomeViewHolder) holder, position);
        }
    }

    private WallpaperViewHolder createWallpaperLikeViewHolder(ViewGroup parent) {
        // Inflates with the context field rather than the parent's, so in mode 0 that field has to
        // be assigned before the first row is created.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_like, parent, false);
        WallpaperViewHolder viewHolder = new WallpaperViewHolder(itemView);
        viewHolder.wallpaperImage = itemView.findViewById(R.id.wallpaper);
        viewHolder.layout = itemView.findViewById(R.id.layout);
        viewHolder.favoriteImage = itemView.findViewById(R.id.image_favorite);
        viewHolder.spaceView = itemView.findViewById(R.id.space_view);
        return viewHolder;
    }

    private void bindWallpaperLikeViewHolder(WallpaperViewHolder viewHolder, int position) {
        MyData wallpaperData = (MyData) items.get(position);
        ImageView wallpaperImageView = viewHolder.wallpaperImage;
        ImageView favoriteImageView = viewHolder.favoriteImage;
        String url = wallpaperData.getImageUrl();
        View spaceView = viewHolder.spaceView;

        // The spacer shows only below the final row: with 5 items, position 4 gets VISIBLE and
        // positions 0 to 3 get GONE, which also resets recycled holders.
        if (position == items.size() - 1) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }

        // Applied in order: center-crop to the view, then round the corners by 12 dp converted to
        // pixels.
        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Dimens.dpToPx(12)));
        RequestBuilder<Drawable> load = Glide.with(context).as(Drawable.class);
        load = load.load(url);
        RequestBuilder<Drawable> request = load.transform(transformation);
        request.into(wallpaperImageView);

        // Every row in this list is already liked, so the favorite icon starts selected;
        // UnlikeClickListener also gets the icon, the data and the holder of this row.
        favoriteImageView.setSelected(true);
        favoriteImageView.setOnClickListener(new UnlikeClickListener(this, favoriteImageView, wallpaperData, viewHolder));

        // Type 0 sends clicks to FavoriteFragment.onWallpaperClick.
        viewHolder.layout.setOnClickListener(new ItemClickListener(this, wallpaperData, 0));
    }

    private HomeViewHolder createHomeViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_home_main, parent, false);
        HomeViewHolder viewHolder = new HomeViewHolder(itemView);
        context = parent.getContext();
        View rootView = itemView;
        // id always holds the last lookup, so when a required child is missing, the exception
        // below names that view's resource.
        int id = R.id.preview;
        ImageView previewImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (previewImageView != null) {
            id = R.id.space_view;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView != null) {
                id = R.id.tv_class_name;
                MyText classNameTextView = (MyText) ViewBindings.findChildViewById(rootView, id);
                if (classNameTextView != null) {
                    ItemHomeMainBinding binding = new ItemHomeMainBinding((LinearLayout) rootView, previewImageView, spaceView, classNameTextView);
                    viewHolder.binding = binding;
                    return viewHolder;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void bindHomeViewHolder(HomeViewHolder viewHolder, int position) {
        String className = (String) items.get(position);
        QueryBuilder queryBuilder = DataStore.myDataBox().query();
        queryBuilder.equal(MyDataFields.className, className, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query query = queryBuilder.build();
        // find(10, 1) skips the first 10 records that match this category and returns at most one,
        // so the preview comes from the 11th match, and get(0) throws when a category has 10 or
        // fewer.
        String previewUrl = ((MyData) ((List) query.find(10L, 1L)).get(0)).getPreviewUrl();
        ItemHomeMainBinding binding = viewHolder.binding;
        MyText classNameTextView = binding.tvClassName;
        ImageView previewImageView = binding.preview;
        View spaceView = binding.spaceView;
        String className2 = className;
        classNameTextView.setText(className2);

        if (position == items.size() - 1) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }

        RequestBuilder<Drawable> load = Glide.with(context)
                .as(Drawable.class);
        // Caches both the original data and the decoded resource on disk for category previews.
        load = load.diskCacheStrategy(DiskCacheStrategy.ALL);
        load = load.load(previewUrl);
        PreviewLoadListener listener = new PreviewLoadListener(previewUrl);
        load = load.listener(listener);
        load.into(previewImageView);

        // Type 2 falls to ItemClickListener's default branch, which opens the wallpaper list for
        // this category.
        previewImageView.setOnClickListener(new ItemClickListener(this, className2, 2));
    }
}
