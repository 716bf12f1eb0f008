package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for Material's BottomSheetDialog: a platform Dialog without a title, placed by its
 * behaviour.
 */
public class BottomSheetDialog extends Dialog {

    private BottomSheetBehavior behavior;

    public BottomSheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BottomSheetBehavior getBehavior() {
        if (behavior == null) {
            behavior = new BottomSheetBehavior();
        }
        return behavior;
    }

    /** Expanded, the whole sheet shows at the bottom of the window, full width. */
    @Override
    protected void onStart() {
        super.onStart();
        if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
