/*
 * Shows the liked wallpapers in a two-column grid and opens one on tap. onCreateView checks that
 * the layout has its no-data view, recycler and title, binds them, then subscribes a callback
 * holding the adapter to a store query for records whose like flag is true, with results delivered
 * on the shared main-thread scheduler. The subscription is kept so onDestroyView can cancel it,
 * and onWallpaperClick starts the wallpaper screen with the chosen record.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wallpaper.HomeAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

import callback.FragmentCallback;

import com.example.wallisyn.Activity.WallpaperActivity;
import com.example.wallisyn.MyApp;
import com.example.wallisyn.mybean.MyData;
import com.wallpaper.wallisyn.R;

import model.MyDataFields;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;

import listener.WallpaperClickListener;

import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.SubscriptionBuilder;

import scheduler.MainThreadScheduler;
import viewbinding.ViewBindings;

import db.DataStore;

/**
 * Fragment displaying the grid of wallpapers the user has liked.
 *
 * <p>Data is loaded from the ObjectBox store and automatically refreshed whenever
 * the underlying dataset changes.
 */
public class FavoriteFragment extends Fragment implements WallpaperClickListener {

	/** Subscription to the store's reactive query observable. */
	public DataSubscription subscription;

	/** Root view binding for the fragment layout. */
	public LayoutBinding binding;

	@Override
	public final View onCreateView(
			final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final var view = getLayoutInflater().inflate(R.layout.fragment_wallpaper_like, null, false);
		// Tracks the view ID reported when a required child is missing.
		int missingId = R.id.layout_no_data;
		// Each lookup first sets missingId to the view it is about to check, so a null result
		// leaves that ID for the error at the end; a missing recycler, for example, reports
		// list_recycler.
		final var noDataLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_no_data);
		if (noDataLayout != null) {
			missingId = R.id.list_recycler;
			final var recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_recycler);
			if (recycler != null) {
				missingId = R.id.tv_title;
				final var title = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
				if (title != null) {
					// The binding keeps the recycler as its second field, which the grid setup
					// below reads back.
					binding = new LayoutBinding((RelativeLayout) view, noDataLayout, recycler, title);

    title.setText(getString(R.string.no_like_data));

		final var context = requireContext();
		final var adapter = new HomeAdapter(0);
		adapter.items = new ArrayList<>();
		adapter.context = context;
		final var observer = new FragmentCallback(this, adapter, 27, false);
    // Only records with like equal to true match, so the grid lists favourites alone.
    QueryBuilder builder = DataStore.myDataBox().query();
    final var entityInfo = MyDataFields.instance;
    builder.equal(MyDataFields.like, true);
    Query query = builder.build();
    final var group = new DataSubscriptionList();
    // subscribe fails with the closed-query error when the query is closed.
    final SubscriptionBuilder setup = query.subscribe(group);
    final var currentScheduler = MainThreadScheduler.instance;
    MainThreadScheduler mainScheduler;
    // Lazily create the shared main-thread scheduler.
    synchronized (MainThreadScheduler.class) {
      // Checking again inside the class lock means two racing callers still create only one
      // scheduler.
      if (MainThreadScheduler.instance == null) {
        MainThreadScheduler.instance = new MainThreadScheduler(Looper.getMainLooper());
      }
      mainScheduler = MainThreadScheduler.instance;
    }
    // on() throws when a scheduler was already assigned.
    setup.on(mainScheduler);
    // Kept in a field so onDestroyView can cancel it and stop updates once the view is gone.
    subscription = setup.observer(observer);

    final var decoration = new GridSpacingDecoration(15, 1);
    final var layoutManager = new GridLayoutManager(requireContext(), 2);
    ((RecyclerView) binding.second).setLayoutManager(layoutManager);
    ((RecyclerView) binding.second).addItemDecoration(decoration);
    adapter.fragment = this;
    ((RecyclerView) binding.second).setAdapter(adapter);
		return (RelativeLayout) binding.root;
				}
			}
		}
		// Reached when any required child is missing; the message names the first one not found.
		final var message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Null when onCreateView threw before subscribing.
		if (subscription != null) {
			subscription.cancel();
		}
    MyApp app = MyApp.instance;
    Log.d("-------MyApp---------", "------favoriteFragment-onDestroyView");
	}

	@Override
	public final void onWallpaperClick(final MyData info) {
		final var intent = new Intent(requireContext(), WallpaperActivity.class);
		// The record travels under the key_info extra for the wallpaper screen to read.
		intent.putExtra("key_info", info);
		startActivity(intent);
	}
}
