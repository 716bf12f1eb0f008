package u2;

import android.widget.ImageView;

/**
 * Stand-in for Glide's fit-centre transformation: the view shows the whole picture, centred.
 */
public class q_2 {

    public void a(ImageView view) {
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
