/*
 * Searches the wallpaper server by keyword and shows the results in a two-column grid. The back
 * button, the search button and every child of the keywords group each get a SearchClickListener,
 * of kinds 0, 1 and 2 respectively. search sends the request on a worker thread, builds MyData
 * items from the JSON and swaps them into the adapter on the UI thread. Tapping a result opens
 * WallpaperActivity.
 */
package com.example.wallisyn.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wallisyn.MyApp;
import com.example.wallisyn.mybean.MyData;
import com.wallpaper.wallisyn.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ui.ActivityRunnable;
import app.ui.SearchClickListener;
import listener.WallpaperClickListener;
import okhttp3.HttpUrl;
import okhttp3.Request;
import wallpaper.WallpaperListAdapter;

/** Asks the wallpaper server for a keyword and lists what it finds. */
public class WallpaperSearchActivity extends AppCompatActivity implements WallpaperClickListener {
    /** The screen's views. */
    public static final class Binding {
        public ProgressBar progressBar;
        public EditText searchInput;
        public View search;
    }

    /**
     * Filled in onCreate, which must run before search or setSearchEnabled touch it.
     */
    public Binding binding;
    public WallpaperListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        binding = new Binding();
        binding.progressBar = findViewById(R.id.progress_bar);
        binding.searchInput = findViewById(R.id.search_input);
        binding.search = findViewById(R.id.search);
        findViewById(R.id.back).setOnClickListener(new SearchClickListener(this, 0));
        binding.search.setOnClickListener(new SearchClickListener(this, 1));
        ViewGroup keywords = findViewById(R.id.keywords);
        for (int i = 0; i < keywords.getChildCount(); i++) {
            keywords.getChildAt(i).setOnClickListener(new SearchClickListener(this, 2));
        }
        // The adapter gets half the screen width here, while WallpaperListActivity passes the full
        // width.
        adapter = new WallpaperListAdapter(this, getResources().getDisplayMetrics().widthPixels / 2, false);
        adapter.activity = this;
        RecyclerView recycler = findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
    }

    public void search() {
        // Surrounding spaces are dropped, so "  sea " searches for "sea" and an all-space entry
        // does nothing.
        String keyword = binding.searchInput.getText().toString().trim();
        if (keyword.isEmpty()) {
            return;
        }
        // Input stays disabled while the request runs, so a second search cannot start on top of
        // it.
        setSearchEnabled(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        // HttpUrl encodes the keyword, so "blue sky" goes out as query=blue%20sky. A malformed
        // base_url makes HttpUrl.get throw here, on the UI thread.
        HttpUrl url = HttpUrl.get(getString(R.string.base_url) + "search").newBuilder().addQueryParameter("query", keyword).build();
        new Thread(() -> {
            List<MyData> found = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(MyApp.instance.client.newCall(new Request.Builder().url(url).build()).execute().body().string());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject urls = array.getJSONObject(i).getJSONObject("urls");
                    MyData data = new MyData();
                    data.downloadUrl = array.getJSONObject(i).getJSONObject("links").getString("download");
                    // The id is the text of downloadUrl from index 28 up to "/download". A URL
                    // without "/download", or one too short, throws, and that fails the whole
                    // search.
                    data.id = data.downloadUrl.substring(28, data.downloadUrl.indexOf("/download"));
                    data.regularUrl = urls.getString("regular");
                    data.smallUrl = urls.getString("small");
                    data.thumbUrl = urls.getString("thumb");
                    found.add(data);
                }
            } catch (Exception e) {
                // Any network, JSON or id error discards every item parsed so far, and
                // ActivityRunnable with kind 1 runs instead of the result update.
                runOnUiThread(new ActivityRunnable(this, 1));
                return;
            }
            runOnUiThread(() -> {
                // The results replace the previous list; they are not added to it.
                adapter.items = found;
                adapter.notifyDataSetChanged();
                binding.progressBar.setVisibility(View.GONE);
                setSearchEnabled(true);
            });
        }).start();
    }

    /**
     * A null argument throws when it is unboxed.
     */
    public void setSearchEnabled(Boolean enabled) {
        binding.search.setEnabled(enabled);
        binding.searchInput.setEnabled(enabled);
    }

    @Override
    public void onWallpaperClick(MyData info) {
        Intent intent = new Intent(this, WallpaperActivity.class);
        intent.putExtra("key_info", info);
        startActivity(intent);
    }
}
