/*
 * Click handler for a bottom-sheet button: finishAffinity ends the given activity along with the
 * activities beneath it that share its affinity, and the dialog is dismissed first so it closes
 * before its host does.
 */
package app.storage;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dismisses the dialog and closes the app.
 */
public final class ExitDialogClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final Activity activity;

    public ExitDialogClickListener(BottomSheetDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
