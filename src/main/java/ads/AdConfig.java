/*
 * Read-only ad settings: enabled formats, display mode, auto-refresh and its interval, skipping
 * and muting.
 */
package ads;

public interface AdConfig {

    boolean isBannerEnabled();

    boolean isFullscreenEnabled();

    boolean isVideoEnabled();

    int getDisplayMode();

    boolean isAutoRefresh();

    int getRefreshInterval();

    boolean isSkipAllowed();

    boolean isMuted();


}
