package app.storage;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Stores the path reported when a media scan completes.
 */
public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    @Override
    public final void onMediaScannerConnected() {
    }

    /**
     * Each completed scan overwrites scannedPath, so the last scan to finish wins.
     */
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        AppConstants.scannedPath = path;
    }
}
