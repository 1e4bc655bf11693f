/*
 * Singleton logger whose debug call forwards a tag and a message straight to Android's Log.d.
 */
package work;

import android.util.Log;

/** The work library's logger. */
public class WorkLog {
    private static final WorkLog INSTANCE = new WorkLog();

    public static WorkLog get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
