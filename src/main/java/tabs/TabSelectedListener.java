/*
 * Handles TabLayout selection changes on the home screen. Selecting a tab jumps the activity's
 * ViewPager2 to the same position without animation, and both selection and deselection restyle
 * the tab's custom view through mark; reselecting does nothing.
 */
package tabs;

import android.view.View;

import com.example.wallisyn.Activity.HomeMainActivity;
import com.google.android.material.tabs.TabLayout;

import viewbinding.TabItemBinding;

/** Shows the tapped tab's page and moves the selected tint and the dot to it. */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final HomeMainActivity activity;
    public final int kind;

    public TabSelectedListener(HomeMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.binding.viewPager2.setCurrentItem(tab.getPosition(), false);
        mark(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        mark(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Tabs without a custom view are skipped. Otherwise the icon takes the activity's selected or
     * unselected color, and the dot shows only on the selected tab, where GONE also frees its
     * space.
     */
    private void mark(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        if (view != null) {
            TabItemBinding item = TabItemBinding.bind(view);
            item.tabIcon.setColorFilter(selected ? activity.selectedColor : activity.unselectedColor);
            item.tabDot.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }
}
