/*
 * Robolectric tests for the analytics forwarding registries and for the ad SDK client config. Each
 * registry test hooks a registry to an AppMeasurementSdk and records forwarded events through
 * send, which keeps the listener code and the bundle in parallel lists. The test then checks which
 * events arrived and how their bundles were filled.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.os.Bundle;

import ads.AdSdkConfig;
import com.bytedance.sdk.component.kg.fxn.dgx;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsTest {
  private final AppMeasurementSdk api = new AppMeasurementSdk();
  private final List<Integer> codes = new ArrayList<>();
  private final List<Bundle> sent = new ArrayList<>();

  private void send(int code, Bundle bundle) {
    codes.add(code);
    sent.add(bundle);
  }

  @Test
  public void includedForwardsAllowedNamesUnderTheirPublicName() {
    // The included registry forwards with code 2 and puts the public name under "events". "_e"
    // must arrive as "user_engagement", and "unknown" is dropped because it was never added to
    // allowedEvents.
    var registry = new IncludedEventRegistry(api, this::send);
    registry.allowedEvents.add("_e");
    registry.allowedEvents.add("my_event");
    api.logEvent("app", "_e", new Bundle());
    api.logEvent("app", "my_event", new Bundle());
    api.logEvent("app", "unknown", new Bundle());
    assertEquals(List.of(2, 2), codes);
    assertEquals("user_engagement", sent.get(0).getString("events"));
    assertEquals("my_event", sent.get(1).getString("events"));
  }

  @Test
  public void includedListenerSeesAnEmptySetDuringRegistration() {
    // This registration fires an event immediately, before allowedEvents has any entries, so
    // nothing may be forwarded.
    new IncludedEventRegistry(new AppMeasurementSdk() {
      @Override
      public void registerOnMeasurementEventListener(OnEventListener listener) {
        listener.onEvent("app", "_e", new Bundle(), 0L);
      }
    }, this::send);
    assertTrue(codes.isEmpty());
  }

  @Test
  public void excludedForwardsEventsWithAnOriginUnlessFiltered() {
    // Only the first of three logs arrives, with code 3: a null origin is dropped and first_open
    // is filtered out. The params bundle is passed on as the same object.
    new ExcludedEventRegistry(api, this::send);
    var params = new Bundle();
    long before = System.currentTimeMillis();
    api.logEvent("app", "my_event", params);
    api.logEvent(null, "my_event", params);
    api.logEvent("app", "first_open", params);
    assertEquals(List.of(3), codes);
    assertEquals("my_event", sent.get(0).getString("name"));
    assertTrue(sent.get(0).getLong("timestampInMillis") >= before);
    assertSame(params, sent.get(0).getBundle("params"));
  }

  @Test
  public void getConfigBuildsOneClientWithTenSecondTimeouts() {
    // Two calls must return the same client, built with 10000 ms connect, read and write timeouts.
    dgx client = AdSdkConfig.getConfig();
    assertSame(client, AdSdkConfig.getConfig());
    assertEquals(10000L, client.connectTimeoutMillis);
    assertEquals(10000L, client.readTimeoutMillis);
    assertEquals(10000L, client.writeTimeoutMillis);
  }
}
