package prefs;

import android.content.SharedPreferences;

/** The app's preferences, set by MyApp.onCreate. */
public final class PrefsStore {
    public static SharedPreferences preferences;
}
