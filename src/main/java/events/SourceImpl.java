package events;

/** A source that hands each event straight to the listener. */
public class SourceImpl implements Source {
    public void deliver(Listener listener, Object event) {
        listener.onEvent(event);
    }
}
