package signalcallbacks;

public interface SignalCallback {
    /** Gets the signals as a JSON object, or "" when there are none. */
    void onSignalsCollected(String json);
}
