package app.storage;

import android.view.View;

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

    /**
     * For mode 0, target must be a ShapeBlure_Activity; otherwise it must be an ImageUpdatable, or
     * the cast throws ClassCastException.
     */
    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            ShapeBlure_Activity activity = (ShapeBlure_Activity) target;
            // These labels must match the strings ShapeBluePickDialogListener compares, because it
            // dispatches on text rather than index.
            CharSequence[] items = {"Choose from Gallery", "Cancel"};
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
            builder.a.d = "Add Photo!";
            builder.a.l = items;
            builder.a.n = new ShapeBluePickDialogListener(activity, items);
            builder.a().show();
        } else {
            ((ImageUpdatable) target).update();
        }
    }
}
