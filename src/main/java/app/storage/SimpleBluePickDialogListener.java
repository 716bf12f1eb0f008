/*
 * Handles the add-photo dialog of the simple-blur screen: the gallery item records the choice in
 * selectedOption and starts an image picker whose result returns under galleryRequestCode, and
 * Cancel dismisses the dialog.
 */
package app.storage;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.SimpleBlure_Activity;

public final class SimpleBluePickDialogListener implements DialogInterface.OnClickListener {

    public final SimpleBlure_Activity activity;
    public final CharSequence[] items;

    public SimpleBluePickDialogListener(SimpleBlure_Activity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int item) {
        // Labels are compared by text, so they must equal the strings in items; any other label
        // does nothing.
        if (items[item].equals("Choose from Gallery")) {
            activity.selectedOption = "Choose from Gallery";
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), activity.galleryRequestCode);
        } else if (items[item].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
