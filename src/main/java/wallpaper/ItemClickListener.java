/*
 * Handles a tap on one adapter row by dispatching on type: 0 passes the MyData payload to the
 * HomeAdapter's FavoriteFragment, 1 passes it to the WallpaperListAdapter's activity as a
 * WallpaperClickListener, and any other value opens WallpaperListActivity for the String payload.
 * The adapter passed in must match the type, or the casts fail at click time.
 */
package wallpaper;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wallisyn.Activity.WallpaperListActivity;
import com.example.wallisyn.mybean.MyData;

import java.io.Serializable;

import listener.WallpaperClickListener;
import app.wallpaper.ui.FavoriteFragment;
import fragment.HomeFragment;

public final class ItemClickListener implements View.OnClickListener {
    public final Serializable payload;
    // Selects the adapter type and the action run on click
    public final int type;
    public final RecyclerView.Adapter holder;

    /**
     * The parameter named position is stored as type; it is not a row index.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, Serializable data, int position) {
        this.type = position;
        this.holder = adapter;
        this.payload = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0 -> {
                HomeAdapter adapter = (HomeAdapter) holder;
                FavoriteFragment fragment = (FavoriteFragment) adapter.fragment;
                // A null fragment drops the click without effect.
                if (fragment != null) {
                    fragment.onWallpaperClick((MyData) payload);
                }
            }
            case 1 -> {
                WallpaperListAdapter adapter2 = (WallpaperListAdapter) holder;
                AppCompatActivity activity = adapter2.activity;
                // The activity must implement WallpaperClickListener; a null activity drops the
                // click.
                if (activity != null) {
                    ((WallpaperClickListener) activity).onWallpaperClick((MyData) payload);
                }
            }
            default -> {
                HomeAdapter adapter3 = (HomeAdapter) holder;
                Fragment fragment2 = adapter3.fragment;
                HomeFragment homeFragment = (HomeFragment) fragment2;
                String index = (String) payload;
                // The category name travels as the "index" extra; nothing starts while the
                // fragment has no context or the payload is null.
                if (homeFragment.getContext() != null && index != null) {
                    Intent intent = new Intent(homeFragment.getContext(), WallpaperListActivity.class);
                    intent.putExtra("index", index);
                    homeFragment.startActivity(intent);
                }
            }
        }
    }
}
