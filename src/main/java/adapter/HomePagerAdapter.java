/*
 * Gives a ViewPager2 its pages from a fixed list of fragments. The page count is the list's size.
 * When the pager asks for position n, it gets the n-th fragment already in the list; no new
 * fragment is built.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** The home screen's pages, one fragment a tab. */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
