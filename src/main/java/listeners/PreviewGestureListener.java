package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Camera_Activity;

/**
 * A drag on the preview moves the band (the position bar) with the finger.
 */
public final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        SeekBar bar = Camera_Activity.positionBar;
        bar.setProgress(bar.getProgress() - Math.round(distanceY * bar.getMax() / Camera_Activity.camera.getHeight()));
        return true;
    }
}
