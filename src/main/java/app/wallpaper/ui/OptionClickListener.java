/*
 * Turns a click on one of the dialog's options into a wallpaper target, calling the dialog
 * listener's applyWallpaper with the index and then dismissing the dialog.
 */
package app.wallpaper.ui;

import android.view.View;

import com.example.wallisyn.Activity.WallpaperActivity;

/** Handles option button clicks from the wallpaper choice dialog. */
public final class OptionClickListener implements View.OnClickListener {
    /**
     * 0 is home, 1 is lock and 2 is both, as the dialog wires them; any value other than 0 or 1
     * takes the default case and applies 2.
     */
    public final int index;
    public final WallpaperChoiceDialog dialog;

    public OptionClickListener(final WallpaperChoiceDialog dialog, final int index) {
    this.index = index;
    this.dialog = dialog;
  }

    @Override
    public final void onClick(final View v) {
        switch (index) {
          case 0:
            final var listener0 = dialog.listener;
            // With no listener set, the click does nothing and the dialog stays open.
            if (listener0 != null) {
                ((WallpaperActivity) listener0).applyWallpaper(0);
                dialog.dismiss();
            }
            break;
          case 1:
            final var listener1 = dialog.listener;
            if (listener1 != null) {
                ((WallpaperActivity) listener1).applyWallpaper(1);
                dialog.dismiss();
            }
            break;
          default:
            final var listener2 = dialog.listener;
            if (listener2 != null) {
                ((WallpaperActivity) listener2).applyWallpaper(2);
                dialog.dismiss();
            }
            break;
        }
    }
}
