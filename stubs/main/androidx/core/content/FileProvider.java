package androidx.core.content;

import android.content.Context;
import android.net.Uri;
import java.io.File;

/**
 * Stand-in for AndroidX core's FileProvider: content Uris for files under an authority.
 */
public class FileProvider {

    public static Paths c(int resId, Context context, String authority) {
        return new Paths(authority);
    }

    public static class Paths {
        public final String authority;

        Paths(String authority) {
            this.authority = authority;
        }

        /** content://authority/the file's absolute path */
        public Uri b(File file) {
            return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
        }
    }
}
