package app.storage;

import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Edit_Acticity;

import sticker.EditableImageView;

/**
 * Shows the controls of the tapped sticker or text again.
 */
public final class EditControlsClickListener implements View.OnClickListener {

    public final Edit_Acticity editActivity;

    public EditControlsClickListener(Edit_Acticity editActivity) {
        this.editActivity = editActivity;
    }

    /**
     * Acts on the view that was clicked, not on editableImage, the newest one.
     */
    @Override
    public final void onClick(View v) {
        ((EditableImageView) v).setControlItemsHidden(false);
    }
}
