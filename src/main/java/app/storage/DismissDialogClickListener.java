package app.storage;

import android.view.View;

import com.google.android.material.bottomsheet.b_2;

/**
 * Closes the given dialog and does nothing else.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final b_2 dialog;

    public DismissDialogClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
