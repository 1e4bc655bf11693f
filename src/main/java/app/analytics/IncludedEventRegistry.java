package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

import sink.EventSink;

/**
 * Registers a listener with {@link AppMeasurementSdk} that forwards events whose names are in
 * {@link #allowedEvents}.
 */
public final class IncludedEventRegistry {
  /** Names of the events that are forwarded. */
  public final HashSet<String> allowedEvents;

  /** Sink for forwarded analytics events. */
  public final EventSink sink;

  /**
   * Every instance registers one more listener with the API.
   */
  public IncludedEventRegistry(AppMeasurementSdk api, EventSink sink) {
    this.sink = sink;
    // The set starts empty, so nothing is forwarded until names are added.
    allowedEvents = new HashSet<>();
    api.registerOnMeasurementEventListener(new IncludedEventListener(this));
  }
}
