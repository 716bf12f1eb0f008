package adapters;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once the media scan of a saved file completes, sends its content Uri through the share chooser.
 */
public final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CreationAdapter adapter;

    public ShareScanListener(CreationAdapter creationAdapter) {
        this.adapter = creationAdapter;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        this.adapter.activity.startActivity(Intent.createChooser(intent, "Share Image using"));
    }
}
