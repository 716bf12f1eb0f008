package app.storage;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Edit_Acticity;

import java.util.Random;

import sticker.EditableImageView;

/**
 * Handles the grid item click in Edit_Acticity to add a sticker to the canvas.
 */
public final class EditItemClickListener implements AdapterView.OnItemClickListener {

    public final Edit_Acticity editActivity;

    public EditItemClickListener(Edit_Acticity editActivity) {
        this.editActivity = editActivity;
    }

    /**
     * Each click builds a new sticker and makes it editableImage. Earlier stickers stay in
     * mainFrame but are no longer referenced as current.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        editActivity.editableImage = new EditableImageView(editActivity, editActivity.editSettings);
        // position indexes stickerIds, so the adapter's items must be in the same order as
        // that list.
        editActivity.editableImage.setImageResource(editActivity.stickerIds.get(position));

        // Random positive id for the new sticker view
        editActivity.generatedId = new Random().nextInt();
        if (editActivity.generatedId < 0) {
            editActivity.generatedId = -editActivity.generatedId;
        }
        editActivity.editableImage.setId(editActivity.generatedId);
        editActivity.editableIds.add(Integer.valueOf(editActivity.generatedId));
        editActivity.editableImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((EditableImageView) v).setControlItemsHidden(false);
            }
        });
        editActivity.mainFrame.addView(editActivity.editableImage);
        // The sticker panel closes once a sticker is placed.
        editActivity.stickerListView.setVisibility(View.GONE);
    }
}
