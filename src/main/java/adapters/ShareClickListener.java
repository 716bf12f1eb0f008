/*
 * Asks whether to share one saved image. On YES it starts a media scan of that path and passes the
 * result to a ShareScanListener built with the adapter, which handles what follows the scan. The
 * NO and Cancel handlers do nothing. AlertDialog still closes after either button.
 */
package adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;

public final class ShareClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public final class ShareConfirmListener implements DialogInterface.OnClickListener {
        public ShareConfirmListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            CreationAdapter creationAdapter = ShareClickListener.this.adapter;
            // The path is read when YES is tapped, not when the row was bound.
            String path = creationAdapter.paths.get(ShareClickListener.this.position);
            String[] scanPaths = {path};
            ShareScanListener scanListener = new ShareScanListener(creationAdapter);
            // scanFile runs asynchronously and calls scanListener when the scan finishes. The null
            // MIME type array lets the scanner infer the type from the file extension.
            MediaScannerConnection.scanFile(creationAdapter.activity, scanPaths, null, scanListener);
        }
    }

    public final class ShareCancelListener implements DialogInterface.OnClickListener {
        public ShareCancelListener() {
        }

        /**
         * Left empty, because the dialog already dismisses itself after a button click.
         */
        @Override
        public final void onClick(DialogInterface dialog, int which) {
        }
    }

    public final class ShareNeutralListener implements DialogInterface.OnClickListener {
        public ShareNeutralListener() {
        }

        /**
         * Same as the NO handler: the dialog closes and nothing else happens.
         */
        @Override
        public final void onClick(DialogInterface dialog, int which) {
        }
    }

    public ShareClickListener(CreationAdapter creationAdapter, int position) {
        this.adapter = creationAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        builder.setTitle("Share File...");
        builder.setMessage("Do you want to share this file?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("YES", new ShareConfirmListener());
        builder.setNegativeButton("NO", new ShareCancelListener());
        builder.setNeutralButton("Cancel", new ShareNeutralListener());
        builder.show();
    }
}
