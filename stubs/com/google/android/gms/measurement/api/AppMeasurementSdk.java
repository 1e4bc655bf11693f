// Stand-in for Google's measurement SDK: hands each logged event to the registered listeners.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Listeners are called synchronously, in registration order, with one shared timestamp.
 */
public class AppMeasurementSdk {
  public interface OnEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
  }

  private final ArrayList<OnEventListener> listeners = new ArrayList<>();

  public void registerOnMeasurementEventListener(OnEventListener listener) {
    listeners.add(listener);
  }

  public void logEvent(String origin, String name, Bundle params) {
    long now = System.currentTimeMillis();
    for (OnEventListener listener : listeners) {
      listener.onEvent(origin, name, params, now);
    }
  }
}
