package startup;

import android.view.View;
import android.view.ViewTreeObserver;
import app.tasks2.TaskRunnable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Waits for the view's first draw. Listeners may not be removed while drawing, so each draw before
 * the first frame is marked (frame.drawn) posts TaskRunnable kind 2 to do it.
 */
public class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final Holder frame = new Holder();

    public FirstDrawListener(View view) {
        this.view = view;
    }

    @Override
    public void onDraw() {
        if (!frame.drawn) {
            view.post(new TaskRunnable(2, this, this));
        }
    }

    /** Whether the first frame was drawn, and what waits for it, cleared once it is. */
    public static class Holder {
        public boolean drawn;
        public final Collection<Object> waiting = new ArrayList<>();
    }
}
