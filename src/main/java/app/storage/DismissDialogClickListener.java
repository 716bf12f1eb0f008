/*
 * Click handler that only closes the bottom-sheet dialog it was built with; the clicked view
 * itself is ignored.
 */
package app.storage;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
