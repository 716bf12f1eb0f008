package com.google.android.material.bottomsheet;

/**
 * Stand-in for Material's BottomSheetBehavior: the state a bottom sheet shows in.
 */
public class BottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;

    int state;

    public void setState(int state) {
        this.state = state;
    }
}
