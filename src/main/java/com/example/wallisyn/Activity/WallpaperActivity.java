/*
 * Shows one wallpaper passed in by intent and lets the user toggle its like flag or set it as the
 * device wallpaper. When the store holds a row with the same photo id, that row replaces the
 * intent's copy. Each like toggle writes the row back to ObjectBox. A choice dialog returns the
 * chosen target through applyWallpaper, which downloads and applies the image on a worker thread.
 */
package com.example.wallisyn.Activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.wallisyn.MyApp;
import com.example.wallisyn.mybean.MyData;
import com.wallpaper.wallisyn.R;

import java.io.InputStream;

import app.wallpaper.ui.WallpaperChoiceDialog;
import db.DataStore;
import io.objectbox.query.QueryBuilder;
import listener.WallpaperTargetListener;
import model.MyDataFields;
import okhttp3.Request;
import okhttp3.Response;

/** One wallpaper: shows it, likes it, sets it as the wallpaper. */
public class WallpaperActivity extends AppCompatActivity implements WallpaperTargetListener {
    public MyData info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        // The extra must be present, because a missing one leaves info null and the id lookup
        // below throws.
        info = (MyData) getIntent().getSerializableExtra("key_info");
        // The stored row, when there is one, holds the current like flag.
        MyData stored = DataStore.myDataBox().query()
                .equal(MyDataFields.id, info.id, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
        // With no stored row, info stays the intent's copy with boxId 0, so the first like inserts
        // a new row.
        if (stored != null) {
            info = stored;
        }
        Glide.with(this).load(info.regularUrl).into((ImageView) findViewById(R.id.wallpaper));
        ImageView like = findViewById(R.id.like);
        like.setSelected(info.like);
        like.setOnClickListener(v -> {
            // Each tap flips the flag and saves the whole row at once.
            info.like = !info.like;
            like.setSelected(info.like);
            DataStore.myDataBox().put(info);
        });
        findViewById(R.id.set).setOnClickListener(v -> {
            WallpaperChoiceDialog dialog = new WallpaperChoiceDialog();
            dialog.listener = this;
            dialog.show(getSupportFragmentManager(), "choice");
        });
    }

    @Override
    public void applyWallpaper(int target) {
        // 0 home screen, 1 lock screen, 2 both.
        int which = target == 0 ? WallpaperManager.FLAG_SYSTEM
                : target == 1 ? WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        new Thread(() -> {
            String message;
            try (Response response = MyApp.instance.client.newCall(new Request.Builder().url(info.regularUrl).build()).execute();
                 InputStream in = response.body().byteStream()) {
                // An unsuccessful response and an undecodable body both leave bitmap null, which
                // is turned into an exception so that one catch handles every failure.
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(in) : null;
                if (bitmap == null) {
                    throw new IllegalStateException("no image");
                }
                // A null crop hint uses the whole image, and target 2 gives FLAG_SYSTEM |
                // FLAG_LOCK, which sets both screens in one call.
                WallpaperManager.getInstance(this).setBitmap(bitmap, null, true, which);
                message = "壁纸设置成功";
            } catch (Exception e) {
                message = "壁纸设置失败";
            }
            // Makes a final copy because message is assigned in two branches and the lambda needs
            // an effectively final value; the toast is then posted to the UI thread.
            String text = message;
            runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
