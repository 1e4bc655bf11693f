package video;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Hosts a player's surface on its own handler thread. Its handler keeps the surface from message
 * 111 (a SurfaceTexture) or 110 (a SurfaceHolder), and the media source from message 107.
 */
public class TextureHost {
    public volatile Object surface;
    public volatile Object source;
    private Handler handler;

    /** Starts the handler thread the first time only. */
    public static synchronized void prepare(TextureHost host) {
        if (host.handler == null) {
            HandlerThread thread = new HandlerThread("TextureHost");
            thread.start();
            host.handler = new Handler(thread.getLooper(), message -> {
                if (message.what == 111 || message.what == 110) {
                    host.surface = message.obj;
                } else if (message.what == 107) {
                    host.source = message.obj;
                } else {
                    return false;
                }
                return true;
            });
        }
    }

    public static synchronized Handler getHandler(TextureHost host) {
        return host.handler;
    }
}
