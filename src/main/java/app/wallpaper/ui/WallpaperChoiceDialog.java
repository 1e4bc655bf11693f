/*
 * Shows a dialog with home, lock-screen and both options and reports the choice through the
 * listener field, which must be set before a tap has any effect. onCreateView checks six child
 * views, binds the root with the three option layouts and gives each layout an OptionClickListener
 * with index 0, 1 or 2. onStart then gives the window a transparent background and full width.
 */
package app.wallpaper.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import binding.LayoutBinding;

import com.wallpaper.wallisyn.R;

import listener.WallpaperTargetListener;

import viewbinding.ViewBindings;

/** Dialog fragment offering choices: set as home, lock screen, or both. */
public class WallpaperChoiceDialog extends DialogFragment {

  /** The listener for wallpaper choice selections. */
  public WallpaperTargetListener listener;
  /** View binding for the dialog's layout. */
  public LayoutBinding binding;

  @Override
  public final View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    final var view = getLayoutInflater().inflate(R.layout.my_dialog_common, null, false);
    // Tracks the view ID reported when a required child is missing.
    int missingId = R.id.both;
    // Each check first stores the ID it is about to test, so when, say, layout_home is absent,
    // missingId is layout_home and the throw at the end names it. The both, home and lock views
    // are only checked for presence and are not kept.
    if (ViewBindings.findChildViewById(view, R.id.both) != null) {
      missingId = R.id.home;
      if (ViewBindings.findChildViewById(view, R.id.home) != null) {
        missingId = R.id.layout_both;
        final var bothLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_both);
        if (bothLayout != null) {
          missingId = R.id.layout_home;
          final var homeLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_home);
          if (homeLayout != null) {
            missingId = R.id.layout_lock;
            final var lockLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_lock);
            if (lockLayout != null) {
              missingId = R.id.lock;
              if (ViewBindings.findChildViewById(view, R.id.lock) != null) {
                binding = new LayoutBinding((FrameLayout) view, bothLayout, homeLayout, lockLayout);
                // The home layout maps to option 0. The binding's third (lock) and first (both)
                // fields map to options 1 and 2.
                homeLayout.setOnClickListener(new OptionClickListener(this, 0));
                ((LinearLayout) binding.third).setOnClickListener(new OptionClickListener(this, 1));
                ((LinearLayout) binding.first).setOnClickListener(new OptionClickListener(this, 2));
                // The root is the inflated frame layout itself.
                return (FrameLayout) binding.root;
              }
            }
          }
        }
      }
    }
    final var resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // getDialog() returns null when this fragment is not shown as a dialog, and then no window
    // setup is done.
    if (dialog == null) {
      return;
    }
    // Dismiss when touching outside the dialog.
    dialog.setCanceledOnTouchOutside(true);
    final var window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // The window spans the full screen width, and its height is set by the content.
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }
}
