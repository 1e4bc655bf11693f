/*
 * Robolectric tests of how the catalogue reaches the ObjectBox store and how the reply to the
 * app's post request is kept in preferences. They run after AppTestBase has waited for the
 * start-up load. They build category payloads with server.photo so the payloads match what the
 * server itself sends. TaskRunnable.run and the callback methods are called directly on the test
 * thread rather than through the network.
 */
package com.example.wallisyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.wallisyn.mybean.MyData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.tasks2.TaskRunnable;
import app.util.AppHelper;
import db.DataStore;
import io.objectbox.query.QueryBuilder;
import model.MyDataFields;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import prefs.PrefsStore;

public class DataTest extends AppTestBase {
    /**
     * Selects stored entries whose className equals the category exactly, case included.
     */
    private static List<MyData> stored(String category) {
        return DataStore.myDataBox().query()
                .equal(MyDataFields.className, category, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
    }

    /**
     * Joins count photos into a JSON array, the same text the server's category path returns.
     */
    private static String catalogue(String category, int count) {
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            photos.add(server.photo(category, i));
        }
        return "[" + String.join(",", photos) + "]";
    }

    @Test
    public void startStoresEachCategoryOnceWithIdsCutFromTheDownloadUrl() {
        // 1200 is four categories at 300 photos each.
        assertEquals(1200, DataStore.myDataBox().count());
        List<MyData> nature = stored("Nature");
        assertEquals(300, nature.size());
        // The download URL is base + photo/nature-7/download, so the id is the part between photo/
        // and /download.
        MyData first = nature.stream().filter(d -> d.downloadUrl.contains("/nature-7/")).findFirst().get();
        assertEquals("nature-7", first.id);
        // A second load of the same category adds nothing.
        new TaskRunnable(MyApp.instance, catalogue("Nature", 300), "Nature").run();
        assertEquals(1200, DataStore.myDataBox().count());
    }

    @Test
    public void shortArrayStoresEachEntry() {
        // A 30-entry array must store all 30 entries under Sea.
        new TaskRunnable(MyApp.instance, catalogue("Sea", 30), "Sea").run();
        assertEquals(30, stored("Sea").size());
    }

    @Test
    public void postAnswersSetIsPost() throws Exception {
        // Gives the start-up post time to get its answer; the server replies Success when the form
        // carries a package field.
        settle(500);
        assertTrue(PrefsStore.preferences.getBoolean("is_post", false));
        // AppHelper built with 1 serves as the OkHttp callback and is fed handmade responses, so
        // no request is sent.
        AppHelper callback = new AppHelper(1);
        Request request = new Request.Builder().url(server.base + "post").build();
        // A body that is not JSON leaves the flag true, and a Fail status turns it false. After
        // the flag is reset to true, a network failure turns it false too. Each getBoolean default
        // is the opposite of the expected value, so an absent key fails the check.
        callback.onResponse(MyApp.instance.client.newCall(request), answer(request, "not json"));
        assertTrue(PrefsStore.preferences.getBoolean("is_post", false));
        callback.onResponse(MyApp.instance.client.newCall(request), answer(request, "{\"status\":\"Fail\"}"));
        assertFalse(PrefsStore.preferences.getBoolean("is_post", true));
        PrefsStore.preferences.edit().putBoolean("is_post", true).apply();
        callback.onFailure(MyApp.instance.client.newCall(request), new java.io.IOException("refused"));
        assertFalse(PrefsStore.preferences.getBoolean("is_post", true));
    }

    /**
     * OkHttp's Response.Builder needs request, protocol, code and message set before build, hence
     * all four here.
     */
    private static Response answer(Request request, String body) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }
}
