package manager;

import androidx.fragment.app.FragmentActivity;

/** Registers an activity whose frames it waits for. */
public interface FrameWaiter {
    void registerSelf(FragmentActivity activity);
}
