package com.bumptech.glide.manager;

import android.view.View;
import android.view.ViewTreeObserver;
import app.tasks2.TaskRunnable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Waits for view a's first draw. Listeners may not be removed while drawing, so each draw before
 * the first frame is marked (b.b) posts TaskRunnable kind 2 to do it.
 */
public class d_2 implements ViewTreeObserver.OnDrawListener {
    public final View a;
    public final Holder b = new Holder();

    public d_2(View a) {
        this.a = a;
    }

    @Override
    public void onDraw() {
        if (!b.b) {
            a.post(new TaskRunnable(2, this, this));
        }
    }

    /** Whether the first frame was drawn (b), and what waits for it (a), cleared once it is. */
    public static class Holder {
        public boolean b;
        public final Collection<Object> a = new ArrayList<>();
    }
}
