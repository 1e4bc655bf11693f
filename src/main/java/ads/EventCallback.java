/*
 * Listener for ad events, where each call names the AdConfig it concerns: generic events that
 * carry ints, longs, a data object or a flag, plus start, stop, pause, pause with a reason code,
 * and resume notices.
 */
package ads;

public interface EventCallback {

    void onEvent(AdConfig adConfig);

    void onEventWithInt(AdConfig adConfig, int eventCode);

    void onEventWithTwoInts(AdConfig adConfig, int value1, int value2);

    void onEventWithThreeInts(AdConfig adConfig, int value1, int value2, int value3);

    void onEventWithLong(AdConfig adConfig, long eventData);

    void onEventWithTwoLongs(AdConfig adConfig, long value1, long value2);

    void onEventWithData(AdConfig adConfig, com.bykv.vk.openvk.fxn.fxn.fxn.gff.a_2 eventData);

    void onEventWithFlag(AdConfig adConfig, boolean flag);

    void onStart(AdConfig adConfig);

    void onStop(AdConfig adConfig);

    void onPause(AdConfig adConfig);

    void onPauseWithCode(AdConfig adConfig, int pauseReason);

    void onResume(AdConfig adConfig);

}
