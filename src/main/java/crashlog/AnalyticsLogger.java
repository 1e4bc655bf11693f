package crashlog;

import android.os.Bundle;

/** Logs a crash-reporting event to analytics. */
public interface AnalyticsLogger {
    void logEvent(Bundle bundle);
}
