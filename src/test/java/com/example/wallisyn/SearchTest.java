/*
 * Robolectric tests of WallpaperSearchActivity against the local server's search path. That path
 * matches the keyword as a substring of each photo's alt_description (a word from
 * WallpaperServer.WORDS plus the category) and returns at most 30 photos. searchFor types a
 * keyword, taps search and waits 500 ms. The checks then read the adapter's items, the search
 * button, the progress bar and the latest toast. One test stops the server and starts a new one
 * before it ends, so later tests still have one.
 */
package com.example.wallisyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wallisyn.Activity.WallpaperActivity;
import com.example.wallisyn.Activity.WallpaperSearchActivity;
import com.example.wallisyn.mybean.MyData;
import com.wallpaper.wallisyn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SearchTest extends AppTestBase {
    /**
     * Each call opens a fresh screen, so results from one keyword never carry over to another.
     */
    private static WallpaperSearchActivity searchFor(String keyword) throws Exception {
        WallpaperSearchActivity search = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        search.binding.searchInput.setText(keyword);
        search.binding.search.performClick();
        settle(500);
        return search;
    }

    private static List<MyData> results(WallpaperSearchActivity search) {
        return search.adapter.items;
    }

    @Test
    public void keywordsGiveTheirOwnResultsAndATapOpensTheDetail() throws Exception {
        // On the server, forest city matches only City photos whose index leaves 1 when divided by
        // 6, such as city-1 and city-7. Ocean matches indexes 3, 9 and so on in every category.
        WallpaperSearchActivity forest = searchFor("forest city");
        WallpaperSearchActivity ocean = searchFor("ocean");
        assertTrue(results(forest).size() > 0 && results(ocean).size() > 0);
        // The first results must differ, so each screen shows its own keyword's answer.
        assertNotEquals(results(forest).get(0).id, results(ocean).get(0).id);
        // After the answer, the search button is enabled again and the progress bar is hidden.
        assertTrue(forest.binding.search.isEnabled());
        assertEquals(View.GONE, forest.binding.progressBar.getVisibility());
        ((RecyclerView) forest.findViewById(R.id.list_recycler)).getChildAt(0).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(forest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keywordTextSearchesForItsText() throws Exception {
        WallpaperSearchActivity search = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        // The third keyword view is expected to read galaxy, which is WORDS[2].
        TextView keyword = (TextView) ((ViewGroup) search.findViewById(R.id.keywords)).getChildAt(2);
        keyword.performClick();
        settle(500);
        assertEquals("galaxy", search.binding.searchInput.getText().toString());
        // 6 is the length of galaxy, so the cursor is expected at the end of the text.
        assertEquals(6, search.binding.searchInput.getSelectionStart());
        // Stripping everything up to the last hyphen leaves the photo index. For example, space-14
        // gives 14, and 14 % 6 == 2 is the index of galaxy in WORDS.
        assertTrue(results(search).stream().allMatch(d -> Integer.parseInt(d.id.replaceAll(".*-", "")) % 6 == 2));
    }

    @Test
    public void backClosesTheScreen() {
        WallpaperSearchActivity search = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        search.findViewById(R.id.back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void failedRequestSaysSoAndEnablesSearch() throws Exception {
        // Stopping the server makes the search request fail. The finally block starts a new server
        // on the same port so later tests can still reach one.
        server.stop();
        try {
            WallpaperSearchActivity search = searchFor("ocean");
            assertEquals("搜索失败，请重试", ShadowToast.getTextOfLatestToast());
            assertTrue(search.binding.search.isEnabled());
            assertEquals(View.GONE, search.binding.progressBar.getVisibility());
        } finally {
            startServer();
        }
    }

    @Test
    public void emptyKeywordSendsNothing() throws Exception {
        // A keyword of only spaces is expected to send no request, leaving no results and the
        // search button enabled.
        WallpaperSearchActivity search = searchFor("  ");
        assertTrue(search.binding.search.isEnabled());
        assertEquals(0, results(search).size());
    }
}
