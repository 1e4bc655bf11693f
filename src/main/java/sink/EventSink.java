package sink;

import android.os.Bundle;

/** Receives forwarded analytics events with a code saying which listener sent them. */
public interface EventSink {
  void send(int code, Bundle bundle);
}
