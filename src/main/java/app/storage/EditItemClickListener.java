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
     * Each click builds a new sticker and makes it currentSticker. Earlier stickers stay in
     * stickerContainer but are no longer referenced as current.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        editActivity.currentSticker = new EditableImageView(editActivity, editActivity.editSettings);
        // position indexes stickerResources, so the adapter's items must be in the same order as
        // that list.
        editActivity.currentSticker.setImageResource(editActivity.stickerResources.get(position));

        // Random positive id for the new sticker view
        editActivity.stickerId = new Random().nextInt();
        if (editActivity.stickerId < 0) {
            editActivity.stickerId = -editActivity.stickerId;
        }
        editActivity.currentSticker.setId(editActivity.stickerId);
        editActivity.stickerIds.add(Integer.valueOf(editActivity.stickerId));
        editActivity.currentSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                editActivity.currentSticker.setControlItemsHidden(false);
            }
        });
        editActivity.stickerContainer.addView(editActivity.currentSticker);
        // 8 is View.GONE, so the sticker panel closes once a sticker is placed.
        editActivity.stickerPanel.setVisibility(8);
    }
}
