/*
 * Asks for confirmation before deleting one saved image, then removes the file from storage and
 * its path from the adapter's list. The YES handler uses the position captured when the row was
 * bound. It then refreshes the adapter so the remaining rows rebind with their new positions.
 */
package adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;

import java.io.File;

public final class DeleteClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public final class DeleteCancelListener implements DialogInterface.OnClickListener {
        public DeleteCancelListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Closes the dialog without touching the file or the list.
            dialog.cancel();
        }
    }

    public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
        public DeleteConfirmListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The path is read before the list removal below. In the other order, the file of the
            // next entry would be deleted.
            File file = new File(DeleteClickListener.this.adapter.paths.get(DeleteClickListener.this.position));
            if (file.exists()) {
                // A file that is already gone is skipped, and its path is still removed from the
                // list.
                file.delete();
            }
            DeleteClickListener.this.adapter.paths.remove(DeleteClickListener.this.position);
            // Rebinding gives every later row listeners that hold its shifted position.
            DeleteClickListener.this.adapter.notifyDataSetChanged();
            if (DeleteClickListener.this.adapter.paths.size() == 0) {
                // The toast shows only when the last image has just been removed.
                Toast.makeText(DeleteClickListener.this.adapter.activity, "No Image Found..", Toast.LENGTH_LONG).show();
            }
        }
    }

    public DeleteClickListener(CreationAdapter creationAdapter, int position) {
        this.adapter = creationAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is built on the adapter's activity, so it appears over the creations screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        builder.setTitle("Confirm Delete...");
        builder.setMessage("Are you sure you want delete this?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("YES", new DeleteConfirmListener());
        builder.setNegativeButton("NO", new DeleteCancelListener());
        builder.show();
    }
}
