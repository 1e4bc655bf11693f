package startup;

import java.util.concurrent.atomic.AtomicBoolean;

/** The app's start-up state: whether the first frame has been drawn. */
public class StateHolder {
    private static final StateHolder INSTANCE = new StateHolder();
    public final AtomicBoolean firstFrameDrawn = new AtomicBoolean();

    public static StateHolder getInstance() {
        return INSTANCE;
    }
}
