package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for AndroidX AppCompat's alert dialog, under the name the code calls. The dialog its
 * builder makes is the platform's android.app.AlertDialog.
 */
public class b_2 {

    /** What the dialog shows: title d, message f, buttons g/h and i/j, items l with listener n. */
    public static class Params {
        public CharSequence d, f, g, i;
        public DialogInterface.OnClickListener h, j, n;
        public CharSequence[] l;
    }

    /** The builder: fill a, then a() makes the dialog. */
    public static class a_2 {
        public final Params a = new Params();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Title, message, positive and negative buttons and items, each shown when set. */
        public android.app.AlertDialog a() {
            return new android.app.AlertDialog.Builder(context).setTitle(a.d).setMessage(a.f)
                    .setPositiveButton(a.g, a.h).setNegativeButton(a.i, a.j).setItems(a.l, a.n).create();
        }
    }
}
