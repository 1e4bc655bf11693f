package dialogs;

import android.app.Dialog;

/** Keeps the dialog a task shows later. */
public class DialogHolder {
    public Dialog dialog;
}
