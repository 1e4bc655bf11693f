/*
 * Runs the app's start as a JUnit method under AppTestBase and only prints. The splash screen is
 * set up, and the activity it starts is built from that same intent. The home screen's visible
 * view tree is then written to standard output, one line per view with its class, resource name,
 * text and RecyclerView cell count.
 */
package com.example.wallisyn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wallisyn.Activity.HomeMainActivity;
import com.example.wallisyn.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start (not a test): launches the splash, lets it hand over and prints the home screen. */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(300);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building from the splash's own intent starts home just as the splash asked.
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class, next).setup().get();
        settle(300);
        System.out.println("Home screen of " + home.getTitle() + ", tabs: " + home.binding.layoutTabs.getTabCount());
        print(home.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app package's resource ids, are looked up by name.
        // View.NO_ID (-1) shifts to 0xff and is left out.
        String id = view.getId() >>> 24 != 0x7f ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String cells = view instanceof RecyclerView ? " cells: " + ((RecyclerView) view).getAdapter().getItemCount() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + cells);
        // Children are printed depth first, two more spaces in per level.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
