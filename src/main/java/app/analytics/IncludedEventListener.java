/*
 * Forwards measurement events whose names the registry allows, sending the sink a bundle under
 * code 2 that holds only the event name, replaced by the mapped name when the lookup returns one.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjm;

public final class IncludedEventListener implements AppMeasurementSdk.OnEventListener {
  public final IncludedEventRegistry registry;

  public IncludedEventListener(IncludedEventRegistry registry) {
    this.registry = registry;
  }

  @Override
  public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
    // An empty allowed set forwards nothing, and unlike the excluded listener the origin is not
    // checked here.
    if (!registry.allowedEvents.contains(name)) {
      return;
    }
    var metric = new Bundle();
    var filteredNames = EventNames.filtered;
    var mappedName = zzjm.zza(name);
    metric.putString("events", mappedName != null ? mappedName : name);
    registry.sink.send(2, metric);
  }
}
