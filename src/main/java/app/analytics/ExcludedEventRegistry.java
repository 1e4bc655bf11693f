package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import sink.EventSink;

/**
 * Registers a listener with {@link AppMeasurementSdk} that forwards events with an origin whose
 * names are not in {@link EventNames#filtered}.
 */
public final class ExcludedEventRegistry {
  /** Sink for forwarded analytics events. */
  public final EventSink sink;

  public ExcludedEventRegistry(AppMeasurementSdk api, EventSink sink) {
    // The sink is assigned before registration, so the listener always sees it set.
    this.sink = sink;
    api.registerOnMeasurementEventListener(new ExcludedEventListener(this));
  }
}
