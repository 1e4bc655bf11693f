package com.example.wallisyn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WallpaperServer;

/** Runs the app against the stubs/ wallpaper server on the setting's port, with the catalogue loaded. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static WallpaperServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WallpaperServer.fromSettings(new File("src/main/res/values/strings.xml"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void awaitCatalogue() throws Exception {
        assertTrue(MyApp.instance.loaded.await(60, TimeUnit.SECONDS));
    }

    /** Lets background work finish, then runs what it posted to the main thread. */
    protected static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
