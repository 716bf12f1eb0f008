/*
 * Feeds every touch on the preview, in turn, to the activity's overlay fade, the pinch detector
 * and the drag detector, so one event can fade the overlay and drive a gesture at once.
 */
package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Camera_Activity;

/**
 * Hands each touch on the preview to the overlay fade and to the pinch and drag detectors.
 */
public final class PreviewTouchListener implements View.OnTouchListener {
    public final Camera_Activity activity;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public PreviewTouchListener(Camera_Activity activity, ScaleGestureDetector scaleDetector, GestureDetector gestureDetector) {
        this.activity = activity;
        this.scaleDetector = scaleDetector;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.fadeOverlay(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the gesture's later moves and its release coming to this listener.
        return true;
    }
}
