package tabs;

import android.os.Bundle;

/** A connection to a browser tab; callback hears when its message channel is ready. */
public class Connection {
    public Callback callback;

    public interface Callback {
        void onMessageChannelReady(Bundle extras);
    }
}
