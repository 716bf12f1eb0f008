package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A double tap on a touched bar puts it back to its start progress and clears the mark.
 */
public final class SeekBarResetGestureListener extends GestureDetector.SimpleOnGestureListener implements Runnable {
    public final SeekBar bar;
    public final int progress;
    public final boolean[] touched;

    public SeekBarResetGestureListener(SeekBar bar, int progress, boolean[] touched) {
        this.bar = bar;
        this.progress = progress;
        this.touched = touched;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // The bar follows each tap itself, so the reset is posted from the double tap's release.
        if (e.getAction() == MotionEvent.ACTION_UP && touched[0]) {
            touched[0] = false;
            bar.post(this);
        }
        return true;
    }

    @Override
    public final void run() {
        bar.setProgress(progress);
    }
}
