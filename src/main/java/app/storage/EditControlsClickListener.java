package app.storage;

import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Edit_Acticity;

/**
 * Shows the controls of the current sticker again.
 */
public final class EditControlsClickListener implements View.OnClickListener {

    public final Edit_Acticity editActivity;

    public EditControlsClickListener(Edit_Acticity editActivity) {
        this.editActivity = editActivity;
    }

    /**
     * Acts on whichever sticker is current when clicked, so editableImage must be non-null.
     */
    @Override
    public final void onClick(View v) {
        editActivity.editableImage.setControlItemsHidden(false);
    }
}
