/*
 * Shows the names from the categories array as a two-column grid; MyApp fetches the same array at
 * startup.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wallpaper.wallisyn.R;

import java.util.Arrays;

import wallpaper.HomeAdapter;

/** The home tab: one cell per category. */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, or this cast throws.
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fragment_home, container, false);
        HomeAdapter adapter = new HomeAdapter(1);
        adapter.items = Arrays.asList(getResources().getStringArray(R.array.categories));
        // The adapter is given this fragment along with its items before it is attached.
        adapter.fragment = this;
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recycler.setAdapter(adapter);
        return recycler;
    }
}
