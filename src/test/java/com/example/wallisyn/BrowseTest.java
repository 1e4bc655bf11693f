/*
 * Robolectric tests of browsing the catalogue that AppTestBase has the local server supply: a
 * category list opening the detail screen, the like button, the wallpaper choice dialog and the
 * favourites tab. Screens are started with Robolectric.buildActivity(...).setup(), and entries
 * come from the DataStore box filled at start-up. Wherever the app works in the background, settle
 * lets that work run and then drains the main looper before the checks. Wallpaper results are read
 * from Robolectric's WallpaperManager shadow, and outcome messages from the latest toast.
 */
package com.example.wallisyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wallisyn.Activity.HomeMainActivity;
import com.example.wallisyn.Activity.WallpaperActivity;
import com.example.wallisyn.Activity.WallpaperListActivity;
import com.example.wallisyn.mybean.MyData;
import com.wallpaper.wallisyn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.wallpaper.ui.FavoriteFragment;
import app.wallpaper.ui.WallpaperChoiceDialog;
import db.DataStore;

public class BrowseTest extends AppTestBase {
    /**
     * The entry travels to the detail screen as a Serializable extra under key_info, the same key
     * the list's tap is checked to use.
     */
    private static WallpaperActivity open(MyData data) {
        Intent intent = new Intent(MyApp.instance, WallpaperActivity.class).putExtra("key_info", data);
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
    }

    /**
     * Picks a stored entry by its position in the box's getAll list.
     */
    private static MyData storedAt(int index) {
        return DataStore.myDataBox().getAll().get(index);
    }

    @Test
    public void listShowsTheCategoryAndATapOpensTheDetail() {
        Intent intent = new Intent(MyApp.instance, WallpaperListActivity.class).putExtra("index", "Space");
        WallpaperListActivity list = Robolectric.buildActivity(WallpaperListActivity.class, intent).setup().get();
        // 300 matches the number of photos the local server returns for each category, and every
        // item must carry the requested category.
        assertEquals(300, list.adapter.getItemCount());
        assertTrue(((List<MyData>) list.adapter.items).stream().allMatch(d -> d.category.equals("Space")));
        ((RecyclerView) list.findViewById(R.id.list_recycler)).getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(((MyData) list.adapter.items.get(0)).id, ((MyData) opened.getSerializableExtra("key_info")).id);
    }

    @Test
    public void likeSurvivesReopening() {
        MyData data = storedAt(3);
        // The second open builds a fresh activity, so a selected like button there shows the like
        // was stored, not just kept in the first view.
        open(data).findViewById(R.id.like).performClick();
        assertTrue(open(data).findViewById(R.id.like).isSelected());
    }

    @Test
    public void eachChoiceSetsExactlyItsTarget() throws Exception {
        // Round i taps choice i, so the three rounds cover home, lock and both, in that order.
        int[] layouts = {R.id.layout_home, R.id.layout_lock, R.id.layout_both};
        // Null serves as the baseline for round 0's comparison.
        Bitmap[] before = {null, null};
        for (int i = 0; i < 3; i++) {
            WallpaperActivity detail = open(storedAt(i));
            detail.findViewById(R.id.set).performClick();
            // A short settle lets the click's dialog show before it is looked up by its tag.
            settle(50);
            WallpaperChoiceDialog dialog = (WallpaperChoiceDialog) detail.getSupportFragmentManager().findFragmentByTag("choice");
            dialog.getView().findViewById(layouts[i]).performClick();
            // Waits up to 1000 ms, in 50 ms steps, for the image download and the wallpaper call
            // to finish.
            settle(1000);
            WallpaperManager manager = WallpaperManager.getInstance(detail);
            // A different Bitmap object than in the previous round means that target was set
            // again. For example, round 1 (lock) must change after[1] but leave after[0] as round
            // 0 left it.
            Bitmap[] after = {shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM), shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK)};
            // Home (0) leaves the lock screen alone, lock (1) the home screen; both (2) sets both.
            assertEquals(i != 1, after[0] != before[0]);
            assertEquals(i != 0, after[1] != before[1]);
            // The success toast must be the latest one after every round.
            assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());
            // Each round compares against the bitmaps the previous round left.
            before = after;
        }
    }

    @Test
    public void failedImageFetchSetsNothing() throws Exception {
        MyData data = new MyData();
        data.id = "missing";
        // The local server answers 404 for any path outside category, search, post, img and photo,
        // so this image fetch fails.
        data.regularUrl = server.base + "missing";
        Bitmap before = shadowOf(WallpaperManager.getInstance(MyApp.instance)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // applyWallpaper is called directly with choice 2 (both), skipping the dialog.
        open(data).applyWallpaper(2);
        settle(1000);
        // The same Bitmap instance as before shows that nothing was set, and the failure toast is
        // shown instead.
        assertSame(before, shadowOf(WallpaperManager.getInstance(MyApp.instance)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("壁纸设置失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesFollowTheLikeFlag() throws Exception {
        MyData first = storedAt(0);
        MyData second = storedAt(1);
        // Both entries are marked liked and written back with put; the favourites tab is expected
        // to list entries by this flag.
        first.like = true;
        second.like = true;
        DataStore.myDataBox().put(first, second);
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // Tab 1 brings up the favourites page, which is the fragment at index 1 of the manager's
        // list.
        home.binding.layoutTabs.getTabAt(1).select();
        settle(300);
        FavoriteFragment favourites = (FavoriteFragment) home.getSupportFragmentManager().getFragments().get(1);
        RecyclerView grid = (RecyclerView) favourites.binding.second;
        // Two liked entries give two cells, and the first binding view stays hidden while there
        // are items.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, favourites.binding.first.getVisibility());
        grid.getChildAt(0).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Tapping a cell's heart unlikes it, so the grid drops to 1 cell. After the second tap
        // none are left, and the first binding view shows again.
        grid.getChildAt(0).findViewById(R.id.image_favorite).performClick();
        settle(300);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.image_favorite).performClick();
        settle(300);
        assertEquals(View.VISIBLE, favourites.binding.first.getVisibility());
    }
}
