package shadows;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Host stand-in for the camera device: one back camera unless the test adds others, and a picture
 * that is the file named by the system property stubs.camera.picture (empty when unset).
 */
@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {

    @RealObject
    private Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        if (ShadowCamera.getNumberOfCameras() == 0) {
            addCameraInfo(0, new Camera.CameraInfo());
        }
        return ShadowCamera.getNumberOfCameras();
    }

    /** The shutter, then the JPEG bytes (no raw picture). */
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        String file = System.getProperty("stubs.camera.picture");
        try {
            jpeg.onPictureTaken(file == null ? new byte[0] : Files.readAllBytes(Paths.get(file)), camera);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
