package callback;

import android.view.View;

import com.example.wallisyn.mybean.MyData;

import java.util.List;

import app.wallpaper.ui.FavoriteFragment;
import io.objectbox.reactive.DataObserver;
import wallpaper.HomeAdapter;

/**
 * Receives the liked wallpapers each time the store changes: shows them, or the no-data layout
 * when there are none. kind and flag are ignored.
 */
public final class FragmentCallback implements DataObserver<List<MyData>> {
    public final FavoriteFragment fragment;
    public final HomeAdapter adapter;

    public FragmentCallback(FavoriteFragment fragment, HomeAdapter adapter, int kind, boolean flag) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onData(List<MyData> data) {
        adapter.items = data;
        adapter.notifyDataSetChanged();
        fragment.binding.first.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
