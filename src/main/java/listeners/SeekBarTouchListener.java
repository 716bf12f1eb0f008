package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Camera_Activity;

/**
 * Marks its bar touched and hands each event to the bar's double-tap detector and to the overlay
 * fade; returning false lets the bar itself move.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    public final Camera_Activity activity;
    public final boolean[] touched;
    public final GestureDetector detector;

    public SeekBarTouchListener(Camera_Activity activity, boolean[] touched, GestureDetector detector) {
        this.activity = activity;
        this.touched = touched;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        touched[0] = true;
        detector.onTouchEvent(event);
        activity.fadeOverlay(event);
        return false;
    }
}
