// Stand-in for Google's measurement SDK table of internal short event names and their public names.
package com.google.android.gms.measurement.internal;

import java.util.Map;

public final class zzjm {
  private static final Map<String, String> NAMES = Map.of(
      "_e", "user_engagement", "_s", "session_start", "_f", "first_open",
      "_v", "first_visit", "_ab", "app_background", "_err", "error");

  /** The public name of an internal short event name, or null when it has none. */
  public static String zza(String name) {
    return NAMES.get(name);
  }
}
