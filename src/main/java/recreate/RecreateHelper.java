/*
 * Looks up the two performStopActivity overloads on the platform's ActivityThread by reflection
 * once, when the class loads, and makes them accessible. A lookup that fails leaves its field
 * null, so callers must check for null before invoking.
 */
package recreate;

import android.os.IBinder;
import java.lang.reflect.Method;

/** ActivityThread's performStopActivity overloads, or null where this platform has none. */
public final class RecreateHelper {
    public static final Method stopWithReasonMethod = find(IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
