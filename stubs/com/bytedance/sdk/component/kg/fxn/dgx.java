// Stand-in for the ad SDK's HTTP client and its builder: keeps its three timeouts.
package com.bytedance.sdk.component.kg.fxn;

import java.util.concurrent.TimeUnit;

/**
 * The builder's setters convert each timeout to milliseconds and return the builder, and fxn()
 * copies them into final fields.
 */
public class dgx {
  public final long connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis;

  dgx(fxn builder) {
    connectTimeoutMillis = builder.connectTimeoutMillis;
    readTimeoutMillis = builder.readTimeoutMillis;
    writeTimeoutMillis = builder.writeTimeoutMillis;
  }

  public static class fxn {
    long connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis;

    public fxn(String name) {
    }

    public fxn fxn(long timeout, TimeUnit unit) {
      connectTimeoutMillis = unit.toMillis(timeout);
      return this;
    }

    public fxn kg(long timeout, TimeUnit unit) {
      readTimeoutMillis = unit.toMillis(timeout);
      return this;
    }

    public fxn gff(long timeout, TimeUnit unit) {
      writeTimeoutMillis = unit.toMillis(timeout);
      return this;
    }

    public dgx fxn() {
      return new dgx(this);
    }
  }
}
