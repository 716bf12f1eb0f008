package f;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's activity base, under the name the code calls.
 */
public class h_2 extends Activity {
}
