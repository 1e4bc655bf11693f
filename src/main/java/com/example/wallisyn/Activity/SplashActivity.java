package com.example.wallisyn.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wallisyn.MyApp;
import com.wallpaper.wallisyn.R;

import app.ui.ActivityRunnable;

/** Shows while the catalogue loads, then hands over to the home screen. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The home grid reads stored rows, so the hand-over waits for the catalogue load.
        new Thread(() -> {
            try {
                MyApp.instance.loaded.await();
            } catch (InterruptedException e) {
                return;
            }
            runOnUiThread(new ActivityRunnable(this, 0));
        }).start();
    }

    public void proceed() {
        startActivity(new Intent(this, HomeMainActivity.class));
        finish();
    }
}
