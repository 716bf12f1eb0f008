package com.google.android.material.bottomsheet;

import android.content.Context;

/**
 * Stand-in for Material's BottomSheetDialog: b_2 holds the code.
 */
public class BottomSheetDialog extends b_2 {

    public BottomSheetDialog(Context context) {
        super(context);
    }
}
