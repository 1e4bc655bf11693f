package signals;

import java.util.HashMap;

/** The signals collected so far, by name. */
public class SignalSource {
    public final HashMap<String, Object> signals = new HashMap<>();
}
