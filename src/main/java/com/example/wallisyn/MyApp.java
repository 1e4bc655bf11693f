/*
 * Sets up shared process state at startup: the static instance, the preferences, the ObjectBox
 * store and one OkHttp client. A worker thread fetches each category's JSON in turn, hands it to
 * TaskRunnable, and then opens the loaded latch.
 */
package com.example.wallisyn;

import android.app.Application;
import android.util.Log;

import com.wallpaper.wallisyn.R;

import java.util.concurrent.CountDownLatch;

import app.tasks2.TaskRunnable;
import app.util.AppHelper;
import db.DataStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import prefs.PrefsStore;

public class MyApp extends Application {
    public static MyApp instance;

    /** Counted down once every category has been stored or has failed. */
    public final CountDownLatch loaded = new CountDownLatch(1);
    public final OkHttpClient client = new OkHttpClient();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because SplashActivity reaches the latch through instance.
        instance = this;
        PrefsStore.preferences = getSharedPreferences("wallisyn", MODE_PRIVATE);
        DataStore.init(this);
        String baseUrl = getString(R.string.base_url);
        new Thread(() -> {
            for (String category : getResources().getStringArray(R.array.categories)) {
                try {
                    String json = client.newCall(new Request.Builder().url(baseUrl + "category/" + category).build())
                            .execute().body().string();
                    // run is called directly, so each category is handled on this worker thread
                    // before the next fetch starts. A failed category is logged and the loop goes
                    // on.
                    new TaskRunnable(this, json, category).run();
                } catch (Exception e) {
                    Log.e("-------MyApp---------", "category " + category + " failed", e);
                }
            }
            loaded.countDown();
        }).start();
        // While is_post is false, the package name is posted asynchronously on every start, and
        // AppHelper with kind 1 receives the response.
        if (!PrefsStore.preferences.getBoolean("is_post", false)) {
            FormBody body = new FormBody.Builder().add("package", getPackageName()).build();
            client.newCall(new Request.Builder().url(baseUrl + "post").post(body).build()).enqueue(new AppHelper(1));
        }
    }
}
