package listeners;

import android.view.ScaleGestureDetector;
import android.widget.SeekBar;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Camera_Activity;

/**
 * A pinch on the preview widens or narrows the band (the range bar) by its scale factor.
 */
public final class PreviewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        SeekBar bar = Camera_Activity.rangeBar;
        int progress = Math.round(bar.getProgress() * detector.getScaleFactor());
        // While the step rounds away, false lets the factor build up until it moves the bar.
        if (progress == bar.getProgress()) {
            return false;
        }
        bar.setProgress(progress);
        return true;
    }
}
