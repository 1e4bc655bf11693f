/*
 * Receives each measurement event and, unless it has no origin or its name is in the filtered set,
 * packs the name, the timestamp and the original parameters into one bundle sent to the registry's
 * sink with code 3.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class ExcludedEventListener implements AppMeasurementSdk.OnEventListener {
  public final ExcludedEventRegistry registry;

  public ExcludedEventListener(ExcludedEventRegistry registry) {
    this.registry = registry;
  }

  @Override
  public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
    if (origin == null || EventNames.filtered.contains(name)) {
      return;
    }
    var eventMeta = new Bundle();
    eventMeta.putString("name", name);
    eventMeta.putLong("timestampInMillis", timestamp);
    eventMeta.putBundle("params", bundle);
    registry.sink.send(3, eventMeta);
  }
}
