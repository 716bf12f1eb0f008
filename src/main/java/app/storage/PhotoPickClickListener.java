/*
 * The target is cast according to mode, so it must be a ShapeBlure_Activity for mode 0 and an
 * ImageUpdatable otherwise; a wrong pairing fails with a ClassCastException only when the view is
 * clicked.
 */
package app.storage;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

import home.ImageUpdatable;

/**
 * mode 0 opens the add-photo dialog of ShapeBlure_Activity; any other mode updates the target.
 */
public final class PhotoPickClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public PhotoPickClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            ShapeBlure_Activity activity = (ShapeBlure_Activity) target;
            // ShapeBluePickDialogListener matches choices by label text, so these strings must
            // stay equal to the ones it compares.
            CharSequence[] items = {"Choose from Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new ShapeBluePickDialogListener(activity, items));
            builder.create().show();
        } else {
            ((ImageUpdatable) target).update();
        }
    }
}
