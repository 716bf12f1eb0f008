package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's activity base: a platform Activity.
 */
public class AppCompatActivity extends Activity {
}
