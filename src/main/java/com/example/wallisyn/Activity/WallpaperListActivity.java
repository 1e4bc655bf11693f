/*
 * Lists, two to a row, the stored wallpapers whose category equals the "index" extra, which also
 * becomes the screen title. Tapping one opens WallpaperActivity with that row.
 */
package com.example.wallisyn.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wallisyn.mybean.MyData;
import com.wallpaper.wallisyn.R;

import db.DataStore;
import io.objectbox.query.QueryBuilder;
import listener.WallpaperClickListener;
import model.MyDataFields;
import wallpaper.WallpaperListAdapter;

/** The wallpapers stored for the category in the "index" extra. */
public class WallpaperListActivity extends AppCompatActivity implements WallpaperClickListener {
    public WallpaperListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_list);
        String category = getIntent().getStringExtra("index");
        setTitle(category);
        // Two columns of portrait cells.
        int imageHeight = getResources().getDisplayMetrics().widthPixels;
        adapter = new WallpaperListAdapter(this, imageHeight, false);
        adapter.activity = this;
        // Matches the category property exactly and case-sensitively. The list is read once here,
        // so rows stored later do not appear until the activity is created again, and a name with
        // no rows gives an empty grid.
        adapter.items = DataStore.myDataBox().query()
                .equal(MyDataFields.className, category, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
        RecyclerView recycler = findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onWallpaperClick(MyData info) {
        Intent intent = new Intent(this, WallpaperActivity.class);
        // The row travels as a Serializable extra under the same key that WallpaperActivity reads.
        intent.putExtra("key_info", info);
        startActivity(intent);
    }
}
