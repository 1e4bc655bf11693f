/*
 * Robolectric tests of the start and home screens: the splash screen's handover to
 * HomeMainActivity, and the three tabs whose selection moves the pager along with the tint and dot
 * marker. They also cover the add button that opens search and the category grid whose preview
 * opens that category's list. Screens are created with Robolectric.buildActivity(...).setup(), and
 * settle lets posted and background work run before the checks.
 */
package com.example.wallisyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wallisyn.Activity.HomeMainActivity;
import com.example.wallisyn.Activity.SplashActivity;
import com.example.wallisyn.Activity.WallpaperListActivity;
import com.example.wallisyn.Activity.WallpaperSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.wallpaper.wallisyn.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestBase {
    /**
     * Each tab uses a custom view holding the tab_icon image and the tab_dot marker.
     */
    private static View tab(HomeMainActivity home, int index) {
        return home.binding.layoutTabs.getTabAt(index).getCustomView();
    }

    /**
     * The icon's tint is expected as a PorterDuffColorFilter, and its color is compared with
     * R.color.tab_selected.
     */
    private static int tint(HomeMainActivity home, int index) {
        return ((PorterDuffColorFilter) ((ImageView) tab(home, index).findViewById(R.id.tab_icon)).getColorFilter()).getColor();
    }

    @Test
    public void splashHandsOverToHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The handover is expected within 300 ms of the splash being set up.
        settle(300);
        assertEquals(HomeMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must also finish itself after starting home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsSwitchPagesWithTintAndDot() throws Exception {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        TabLayout tabs = home.binding.layoutTabs;
        int selected = ContextCompat.getColor(home, R.color.tab_selected);
        assertEquals(3, tabs.getTabCount());
        // Swiping is turned off on the pager, so only the tabs change pages.
        assertFalse(home.binding.viewPager2.isUserInputEnabled());
        assertEquals(selected, tint(home, 0));
        assertEquals(View.VISIBLE, tab(home, 0).findViewById(R.id.tab_dot).getVisibility());
        // Selecting tab 2 moves the pager to page 2, gives tab 2 the selected tint and dot, and
        // hides tab 0's dot.
        tabs.getTabAt(2).select();
        settle(100);
        assertEquals(2, home.binding.viewPager2.getCurrentItem());
        assertEquals(selected, tint(home, 2));
        assertEquals(View.VISIBLE, tab(home, 2).findViewById(R.id.tab_dot).getVisibility());
        assertEquals(View.GONE, tab(home, 0).findViewById(R.id.tab_dot).getVisibility());
    }

    @Test
    public void addOpensSearch() {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        home.binding.add.performClick();
        assertEquals(WallpaperSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridShowsEachCategoryAndOpensItsList() throws Exception {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        settle(100);
        // The first fragment's root view is the category RecyclerView itself.
        RecyclerView grid = (RecyclerView) home.getSupportFragmentManager().getFragments().get(0).getView();
        // The grid holds four categories, with City second.
        assertEquals(4, grid.getAdapter().getItemCount());
        View cell = grid.getChildAt(1);
        assertEquals("City", ((TextView) cell.findViewById(R.id.tv_class_name)).getText().toString());
        // The tap goes to the preview inside the cell, and the list is opened with the category
        // name as the string extra index.
        cell.findViewById(R.id.preview).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("City", opened.getStringExtra("index"));
    }
}
