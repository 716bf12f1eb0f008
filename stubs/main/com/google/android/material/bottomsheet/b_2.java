package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for Material's bottom sheet dialog, under the name the code calls: a platform Dialog
 * without a title, placed by its behaviour f.
 */
public class b_2 extends Dialog {

    /** Its behaviour, made by i(). */
    public Behavior f;

    public b_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void i() {
        f = new Behavior();
    }

    /** Expanded (state 3), the whole sheet shows at the bottom of the window, full width. */
    @Override
    protected void onStart() {
        super.onStart();
        if (f != null && f.state == 3) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Behavior {
        public int state;

        /** Sets the state the sheet shows in. */
        public void K(int state) {
            this.state = state;
        }
    }
}
