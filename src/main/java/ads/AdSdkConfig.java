/*
 * Process-wide static settings for the ad code, plus one shared dgx instance that getConfig builds
 * on its first call, while the field is null, and returns on every later call.
 */
package ads;

import android.content.Context;

import com.bytedance.sdk.component.kg.fxn.dgx;

import java.util.concurrent.TimeUnit;

public abstract class AdSdkConfig {

    public static int logLevel = 1;
    public static boolean debugEnabled;
    public static String appName;
    public static dgx httpClient;
    public static Context appContext;

    public static dgx getConfig() {
        if (httpClient == null) {
            // The builder gets the string "v_config" and three 10,000 ms durations through fxn, kg
            // and gff before fxn() builds the instance.
            dgx.fxn builder = new dgx
                    .fxn("v_config").fxn(
                            10000L,
                            TimeUnit.MILLISECONDS
                    ).kg(
                            10000L,
                            TimeUnit.MILLISECONDS
                    ).gff(
                            10000L,
                            TimeUnit.MILLISECONDS
                    );
            httpClient = builder.fxn();
        }
        return httpClient;
    }
}
