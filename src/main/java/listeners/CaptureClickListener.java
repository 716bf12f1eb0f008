/*
 * Handles the capture screen's two buttons and the camera's picture callback, all through the
 * static Camera_Activity.camera. The photo button asks the camera device for a JPEG with this
 * object as callback, plays the shutter sound and flashes the screen. onPictureTaken later decodes
 * the bytes into the camera's bitmap and refreshes the preview. Any other button saves that bitmap
 * into the activity's save folder and toasts the outcome.
 */
package listeners;

import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.view.View;
import android.widget.Toast;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Camera_Activity;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo (R.id.photo) or saves the still with its effect (R.id.save).
 */
public final class CaptureClickListener implements View.OnClickListener, Camera.PictureCallback {
    public final Camera_Activity activity;
    public final MediaActionSound sound;
    public final View flash;

    public CaptureClickListener(Camera_Activity activity, MediaActionSound sound, View flash) {
        this.activity = activity;
        this.sound = sound;
        this.flash = flash;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.photo) {
            // Only the JPEG callback is given, so the picture arrives later in onPictureTaken,
            // after this method has returned.
            Camera_Activity.camera.device.takePicture(null, null, this);
            sound.play(MediaActionSound.SHUTTER_CLICK);
            flash.setAlpha(1);
            flash.animate().alpha(0).setDuration(300);
            return;
        }
        // Any view other than the photo button falls through to saving. Without a saveName the
        // name is IMG_ plus the current time as year-month-day_hour-minute-second.
        String name = Camera_Activity.saveName != null ? Camera_Activity.saveName
                : "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // The suffix keeps a picked picture's own file untouched.
        File file = new File(activity.saveDir, name + "_tiltshift.jpg");
        boolean saved = activity.saveBitmap(file, Camera_Activity.camera.bitmap);
        Toast.makeText(activity, (saved ? "Saved to " : "Could not save ") + file.getPath(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        Camera_Activity.camera.setBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        activity.refreshPreview();
    }
}
