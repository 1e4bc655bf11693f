package db;

import android.content.Context;

import com.example.wallisyn.mybean.MyData;
import com.example.wallisyn.mybean.MyObjectBox;

import java.io.File;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/** Holds the app's one ObjectBox store. */
public final class DataStore {
    public static BoxStore store;

    public static void init(Context context) {
        // A new application (as each Robolectric test makes) opens its own store.
        if (store != null) {
            store.close();
        }
        store = MyObjectBox.builder().directory(new File(context.getFilesDir(), "objectbox")).build();
    }

    public static Box<MyData> myDataBox() {
        return store.boxFor(MyData.class);
    }
}
