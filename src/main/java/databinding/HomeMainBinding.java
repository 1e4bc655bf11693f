/*
 * Inflates the home screen layout and looks up its pager, tab row and add button once. The root is
 * inflated without a parent, so the caller must attach it. An id missing from the layout leaves
 * its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.wallpaper.wallisyn.R;

/** Views of activity_home_main. */
public final class HomeMainBinding {
    public final View root;
    public final ViewPager2 viewPager2;
    public final TabLayout layoutTabs;
    public final View add;

    private HomeMainBinding(View root) {
        this.root = root;
        viewPager2 = root.findViewById(R.id.view_pager2);
        layoutTabs = root.findViewById(R.id.layout_tabs);
        add = root.findViewById(R.id.add);
    }

    public static HomeMainBinding inflate(LayoutInflater inflater) {
        return new HomeMainBinding(inflater.inflate(R.layout.activity_home_main, null, false));
    }

    public View getRoot() {
        return root;
    }
}
