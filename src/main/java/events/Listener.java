package events;

/** Receives the events a source delivers. */
public interface Listener {
    void onEvent(Object event);
}
