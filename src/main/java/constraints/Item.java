package constraints;

/** Follows one tracked value; its callback hears each new value. */
public class Item {
    public Object currentValue;
    public Callback callback;

    public void updateCallback(Callback callback, Object value) {
        callback.onValueChanged(value);
    }

    public interface Callback {
        void onValueChanged(Object value);
    }
}
