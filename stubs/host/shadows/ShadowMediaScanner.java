package shadows;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host stand-in for the device's media scanner: each path gets a new MediaStore image Uri that
 * reads the file, and the listener is called back with both, at once (Robolectric's own only
 * records the paths).
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner extends ShadowMediaScannerConnection {

    private static long lastId;

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        for (String path : paths) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ++lastId);
            shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(path);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
