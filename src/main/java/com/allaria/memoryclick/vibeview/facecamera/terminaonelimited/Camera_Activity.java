/*
 * Runs a camera screen that shows either a live camera preview or a still image picked from the
 * gallery, and lets four seek bars tune a band, blur and saturation effect on one shared
 * CameraView. Seek bar changes, button clicks and activity results all end in refreshPreview,
 * which turns bar progress into CameraView parameters and swaps the buttons between capture mode
 * (no bitmap) and edit mode (bitmap loaded). Picking an image decodes it into the view and records
 * its folder and base name as the save target, with DCIM as the fallback. The camera is closed in
 * onPause and reopened in onResume only while no still is loaded, and saveBitmap writes JPEG files
 * and asks the media scanner to index them.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.camerapack.CameraView;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.camerapack.OverlayView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import listeners.CaptureClickListener;
import listeners.PreviewGestureListener;
import listeners.PreviewScaleListener;
import listeners.PreviewTouchListener;
import listeners.SeekBarResetGestureListener;
import listeners.SeekBarTouchListener;

public  class Camera_Activity extends AppCompatActivity
        implements View.OnClickListener
{
    /**
     * Public DCIM folder, used as the default save location whenever no writable folder of a
     * picked image is known.
     */
    public static final File dcimDir =

            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    /**
     * The four bars are static, so these references belong to the class rather than to one
     * activity instance and are replaced on each onCreate.
     */
    public static SeekBar saturationBar;
    public static SeekBar blurBar;
    public static SeekBar positionBar;
    public static SeekBar rangeBar;
    public ImageView close;
    public ImageView galleryThumb;
    public ImageView rotateButton;
    public LinearLayout seekPanels;
    public LinearLayout seekLayout;
    public LinearLayout seekTitles;
    public TextView saturationLabel;
    public TextView blurLabel;
    public TextView positionLabel;
    public TextView rangeLabel;
    public ImageView cameraRotate;
    public ImageView cameraSwitch;
    public MediaActionSound shutter;
    public OverlayView overlay;
    /**
     * Save target for the next write; reset to dcimDir by close and by each new pick, and replaced
     * by the picked file's folder when that folder is writable.
     */
    public File saveDir = dcimDir;

    /**
     * Base name of the picked image without its extension, or null when no name was taken from a
     * picked file.
     */
    public static String saveName = null;

    public static CameraView camera;

    public static boolean flipped;

    /**
     * Set by saveBitmap before the write starts, so it names the last file attempted even when the
     * write fails.
     */
    public static File lastSaved;

    public AlphaAnimation overlayFade;

    @Override
    public final void onActivityResult(int reqCode, int resCode, Intent data) {
        Log.i("TiltShiftCam", "onActivityResult");
        super.onActivityResult(reqCode, resCode, data);

        // Request code 111 ends this screen with RESULT_OK whatever result code came back.
        if (reqCode == 111) {
            setResult(RESULT_OK);
            finish();
        } else {
            // 7 is the request code used by the open button.
            if (reqCode == 7 && resCode == RESULT_OK) {
                try {
                    Log.i("TiltShiftCam", "onActivityResult: " + data.getDataString());
                    InputStream ins;
                    // Decodes the chosen content into a bitmap and puts it in the view, which is
                    // what switches refreshPreview into edit mode.
                    ins = getContentResolver().openInputStream(data.getData());
                    Bitmap bmp = BitmapFactory.decodeStream(ins);
                    ins.close();
                    camera.setBitmap(bmp);

                    // default to DCIM
                    saveDir = dcimDir;
                    // Resets the save target first, so a failed path lookup below still leaves
                    // DCIM and no name.
                    saveName = null;

                    // The inner catch only guards the path lookup, so a lookup failure keeps the
                    // decoded bitmap on screen.
                    try{

                    Log.i("DSLR", data.toString());

                    Uri selectedImage = data.getData();
                    Log.i("DSLR", selectedImage.toString());
                    File newFile = new File(resolveImagePath(selectedImage));
                    Log.i("DSLR", newFile.toString());

                        File parentDir = newFile.getParentFile();
                        Log.i("DSLR", parentDir.toString());

                        // remember the picked image's folder and base name
                        if(newFile.exists() && parentDir.isDirectory() && parentDir.canWrite()) {
                            saveDir = parentDir;
                            String name = newFile.getName();
                            // lastIndexOf takes only the last extension: "a.b.jpg" gives "a.b",
                            // and dotpos > 0 keeps a leading-dot name such as ".hidden" whole.
                            int dotpos = name.lastIndexOf(".");
                            if(dotpos > 0) {
                                name = name.substring(0, dotpos);
                            }
                            saveName = name;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs on every path, including after finish, so the view parameters and button set always
        // match the current bitmap state.
        refreshPreview();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Back navigation returns to Option_Activity and finishes this screen instead of only
        // popping it.
        startActivity(new Intent(Camera_Activity.this, Option_Activity.class));
        Camera_Activity.this.finish();
    }

    @Override
    public void onClick(View view) {
        // One animation built per click that slides a view up from 200 pixels below to its place;
        // only the setting and the four label cases use it.
        TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 200.0F, 0.0F);
        switch (view.getId()) {
            case R.id.CameraRotate:
                rotatePreview();
                return;
            case R.id.cameraswitch:
                // Advances the static camera id, then closes and reopens the camera so the new id
                // takes effect.
                CameraView.cameraId ++;
                camera.closeCamera();
                camera.openCamera();
                // flipped toggles on every switch, so the 180-degree turn below happens only on
                // presses where it was false, which is every other press. Being static, the flag
                // survives new instances of this activity.
                if(flipped){
                    flipped = false;
                    return;
                }
                flipped = true;
                // With a still loaded, a 180-degree copy of camera.source is handed to setBitmap;
                // without one, the static live display rotation is advanced instead.
                if (camera.bitmap != null && camera.source != null){
                    Matrix matrix = new Matrix();
                    matrix.postRotate(180);
                    camera.setBitmap(Bitmap.createBitmap(camera.source, 0, 0, camera.source.getWidth(), camera.source.getHeight(), matrix, false));
                    return;
                }
                CameraView.displayRotation += 180;
                return;
            case R.id.close:
                // Clears the loaded still and the save target, returning the screen to capture
                // mode through refreshPreview.
                saveDir = dcimDir;
                saveName = null;
                camera.setBitmap(null);
                refreshPreview();
                return;
            case R.id.open:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The result comes back through onActivityResult under request code 7.
                startActivityForResult(intent, 7);
                return;
            case R.id.rotate:
                rotatePreview();
                return;
            case R.id.setting:
                // Shows the panel and title rows, then slides the whole seek layout up.
                seekPanels.setVisibility(View.VISIBLE);
                seekTitles.setVisibility(View.VISIBLE);
                slideUp.setDuration(500L);
                slideUp.setFillAfter(true);
                seekLayout.startAnimation(slideUp);
                return;
            case R.id.tv_Blur:
                // Each label case hides every bar and resets every label colour first, so exactly
                // one bar is visible and one label highlighted afterwards.
                hideSeekPanels();
                blurBar.setVisibility(View.VISIBLE);
                blurLabel.setTextColor(getResources().getColor(R.color.custom_main));
                slideUp.setDuration(500L);
                slideUp.setFillAfter(true);
                seekPanels.setBackgroundColor(getResources().getColor(R.color.blckltans));
                seekPanels.startAnimation(slideUp);
                return;
            case R.id.tv_Position:
                hideSeekPanels();
                positionBar.setVisibility(View.VISIBLE);
                positionLabel.setTextColor(getResources().getColor(R.color.custom_main));
                slideUp.setDuration(500L);
                slideUp.setFillAfter(true);
                seekPanels.setBackgroundColor(getResources().getColor(R.color.blckltans));
                seekPanels.startAnimation(slideUp);
                return;
            case R.id.tv_Range:
                hideSeekPanels();
                rangeBar.setVisibility(View.VISIBLE);
                rangeLabel.setTextColor(getResources().getColor(R.color.custom_main));
                slideUp.setDuration(500L);
                slideUp.setFillAfter(true);
                seekPanels.setBackgroundColor(getResources().getColor(R.color.blckltans));
                seekPanels.startAnimation(slideUp);
                return;
            case R.id.tv_Saturation:
                hideSeekPanels();
                saturationBar.setVisibility(View.VISIBLE);
                saturationLabel.setTextColor(getResources().getColor(R.color.custom_main));
                slideUp.setDuration(500L);
                slideUp.setFillAfter(true);
                seekPanels.setBackgroundColor(getResources().getColor(R.color.blckltans));
                seekPanels.startAnimation(slideUp);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        camera = findViewById(R.id.cameraView);
        overlay = findViewById(R.id.overlayView);
        seekLayout = findViewById(R.id.seek);
        seekPanels = findViewById(R.id.ll_Seek_Panels);
        seekTitles = findViewById(R.id.ll_Seek_Title);
        positionBar = findViewById(R.id.sb_Position);
        blurBar = findViewById(R.id.sb_Blur);
        rangeBar = findViewById(R.id.sb_Range);
        saturationBar = findViewById(R.id.sb_Saturation);
        // Default bar values; refreshPreview turns these into the view's starting parameters.
        positionBar.setProgress(450);
        blurBar.setProgress(500);
        rangeBar.setProgress(100);
        saturationBar.setProgress(500);
        // Listeners are attached only after the setProgress calls above, so those initial values
        // do not trigger refreshPreview while close, rotateButton and the camera buttons are still
        // unassigned.
        SeekBar[] seekBars = {blurBar, positionBar, rangeBar, saturationBar};
        // The count 4 matches the length of seekBars; every bar shares the same refresh behaviour.
        for (int i = 0; i < 4; i++)
            seekBars[i].setOnSeekBarChangeListener(new SeekChangeListener());
        positionLabel = findViewById(R.id.tv_Position);
        rangeLabel = findViewById(R.id.tv_Range);
        saturationLabel = findViewById(R.id.tv_Saturation);
        blurLabel = findViewById(R.id.tv_Blur);
        positionLabel.setOnClickListener(this);
        rangeLabel.setOnClickListener(this);
        saturationLabel.setOnClickListener(this);
        blurLabel.setOnClickListener(this);
        seekBars = new SeekBar[]{blurBar, positionBar, rangeBar, saturationBar};
        for (int i = 0; i < 4; i++)
        {
            SeekBar seekbar = seekBars[i];
            // the gesture listener keeps each bar's initial progress
            boolean[] touched = {false};
            // The reset listener is handed the bar's progress as it stands here, which is the
            // default set above.
            seekbar.setOnTouchListener(new SeekBarTouchListener(this, touched,
                    new GestureDetector(new SeekBarResetGestureListener(seekbar, seekbar.getProgress(), touched))));
        }

        shutter = new MediaActionSound();
        shutter.load(MediaActionSound.SHUTTER_CLICK);
        // One capture listener serves both the photo and save buttons, sharing the shutter sound
        // and the flash view.
        CaptureClickListener captureListener = new CaptureClickListener(this, shutter, findViewById(R.id.flashView));
        findViewById(R.id.photo).setOnClickListener(captureListener);
        findViewById(R.id.save).setOnClickListener(captureListener);
        galleryThumb = findViewById(R.id.open);
        galleryThumb.setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        rotateButton = findViewById(R.id.rotate);
        rotateButton.setOnClickListener(this);
        // Preview touches go through one listener that holds both a pinch detector and a general
        // gesture detector.
        camera.setOnTouchListener(new PreviewTouchListener(this, new ScaleGestureDetector(this, new PreviewScaleListener()),
                new GestureDetector(this, new PreviewGestureListener())));
        overlay.setVisibility(View.VISIBLE);

        // Loads a fixed drawable into the open button with Glide rather than a real gallery
        // thumbnail.
        Glide.with(this).load(R.drawable.gallery1).into(galleryThumb);

        cameraRotate = findViewById(R.id.CameraRotate);
        cameraSwitch = findViewById(R.id.cameraswitch);
        cameraRotate.setOnClickListener(this);
        cameraSwitch.setOnClickListener(this);
        // Sets the initial view parameters and button visibility once every view field is
        // assigned.
        refreshPreview();
    }

    @Override
    public final void onPause() {
        Log.i("TiltShiftCam", "onPause");
        // The camera is released before super.onPause, and a fresh one is opened again in
        // onResume.
        camera.closeCamera();
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the pause time in this activity's private preferences; apply writes it in the
        // background.
        editor.putLong("starttime", System.currentTimeMillis());
        editor.apply();
        super.onPause();
    }

    @Override
    public final void onResume() {
        Log.i("TiltShiftCam", "onResume");
        super.onResume();
        // A live camera is reopened only when no still is loaded, so an image being edited is not
        // replaced by the preview.
        if (camera.bitmap == null) {
            camera.openCamera();
        }
        if (CameraView.keptStill != null) {
            // Restores view state when CameraView holds a kept still.
            camera.restoreState();
        }
    }

    public final void refreshPreview() {
        // Each bar value is scaled by 0.001. Position 450 gives bandCenter -0.1 and 0 gives -1, blur
        // 500 gives 0.125, range 100 gives 0.1, and saturation 500 gives saturation 1.0.
        camera.bandCenter = (positionBar.getProgress() * 0.001F * 2.0F - 1.0F);
        camera.blurStrength = (blurBar.getProgress() * 0.001F / 4.0F);
        camera.bandHalfHeight = (rangeBar.getProgress() * 0.001F);
        camera.saturation = (saturationBar.getProgress() * 0.001F * 2.0F);

        // Redraws the overlay so it follows the new band parameters.
        overlay.invalidate();
        // Edit mode shows close, rotate and save; capture mode shows camera rotate, camera switch
        // and photo.
        if(camera.bitmap != null){
            close.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
            cameraRotate.setVisibility(View.GONE);
            cameraSwitch.setVisibility(View.GONE);
            findViewById(R.id.save).setVisibility(View.VISIBLE);
            findViewById(R.id.photo).setVisibility(View.GONE);
        }else {
            close.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
            cameraRotate.setVisibility(View.VISIBLE);
            cameraSwitch.setVisibility(View.VISIBLE);
            findViewById(R.id.photo).setVisibility(View.VISIBLE);
            findViewById(R.id.save).setVisibility(View.GONE);
        }
        // Only a still needs an explicit render request after the parameters change.
        if (camera.bitmap != null) {
            camera.requestRender();
        }
    }

    /**
     * Runs when the release fade ends and leaves the overlay visible at half opacity with sync
     * turned off.
     */
    public final class OverlayFadeListener implements Animation.AnimationListener
    {
        @Override
        public final void onAnimationEnd(Animation animation)
        {
            overlay.setVisibility(View.VISIBLE);
            Camera_Activity.camera.syncEnabled = false;
            overlay.setAlpha(0.5F);
        }

        @Override
        public final void onAnimationRepeat(Animation animation)
        {
        }

        @Override
        public final void onAnimationStart(Animation animation)
        {
        }
    }

    /**
     * Any progress change, from the user or from code, recomputes every parameter from all four
     * bars.
     */
    public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser)
        {
            refreshPreview();
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekbar)
        {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekbar)
        {
        }
    }

    public static void rotatePreview() {
        // With a still loaded, a copy of camera.source turned 90 degrees is given to setBitmap;
        // otherwise the static live display rotation grows by 90.
        if(camera.bitmap != null && camera.source != null){
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            camera.setBitmap(Bitmap.createBitmap(camera.source, 0, 0, camera.source.getWidth(), camera.source.getHeight(), matrix, false));
            return;
        }
        CameraView.displayRotation += 90;
    }

    // Looks up the file path of a picked document in the media store
    public final String resolveImagePath(Uri uri) {
        String path;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String documentId;
        // An empty cursor makes the getString below throw, and the cursor is closed all the same.
        // The only caller here wraps this in a catch that keeps the DCIM default.
        try {
            cursor.moveToFirst();
            documentId = cursor.getString(0);
        } finally {
            cursor.close();
        }
        // Keeps the text after the last colon as the media id, so "image:42" gives "42"; with no
        // colon, lastIndexOf gives -1 and the whole string is kept.
        documentId = documentId.substring(documentId.lastIndexOf(":") + 1);

        // Looks up that id in the external images table and reads its DATA column as the file
        // path.
        cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                , null, MediaStore.Images.Media._ID + " = ? ", new String[]{documentId}, null);
        try {
            cursor.moveToFirst();
            path = cursor.getString(
                    cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }

        return path;
    }

    public final void fadeOverlay(MotionEvent motionEvent)
    {
        // A press shows the overlay at half opacity and turns sync on; a release fades it from 0.5
        // to 0 over 500 ms.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (this.overlayFade != null)
            {
                // The listener is detached before cancel, so cancelling the old fade cannot run
                // OverlayFadeListener and turn sync off during a new press.
                this.overlayFade.setAnimationListener(null);
                this.overlayFade.cancel();
                this.overlayFade = null;
            }
            this.overlay.clearAnimation();
            this.overlay.setAlpha(0.5F);
            this.overlay.setVisibility(View.VISIBLE);
            camera.syncEnabled = true;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP)
        {
            if (this.overlayFade != null)
            {
                this.overlayFade.setAnimationListener(null);
                this.overlayFade.cancel();
                this.overlayFade = null;
            }
            this.overlay.clearAnimation();
            // The fade is not kept after it ends; the listener sets the lasting alpha once it
            // finishes.
            this.overlayFade = new AlphaAnimation(0.5F, 0.0F);
            this.overlayFade.setDuration(500L);
            this.overlayFade.setStartOffset(0L);
            this.overlayFade.setAnimationListener(new OverlayFadeListener());
            this.overlay.startAnimation(this.overlayFade);
        }
    }

    public final boolean saveBitmap(File file, Bitmap bitmap) {

        Log.i("DSLR", file.toString());
        Log.i("DSLR", String.valueOf(file));
        lastSaved = file;
        try {
            // Opens the file for overwriting, not appending, and writes JPEG at quality 100.
            FileOutputStream out = new FileOutputStream(file, false);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // A failed write reports false and broadcasts no scan.
            if (!written) {
                return false;
            }
            // Tells the media scanner about the new file so gallery apps can list it.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(file));
            sendBroadcast(scanIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hides all four bars and resets all four labels to white before one panel is shown again.
     */
    public final void hideSeekPanels() {
        positionBar.setVisibility(View.GONE);
        blurBar.setVisibility(View.GONE);
        rangeBar.setVisibility(View.GONE);
        saturationBar.setVisibility(View.GONE);
        positionLabel.setTextColor(getResources().getColor(R.color.white));
        rangeLabel.setTextColor(getResources()
                .getColor(R.color.white));
        saturationLabel.setTextColor(getResources()
                .getColor(R.color.white));
        blurLabel.setTextColor(getResources()
                .getColor(R.color.white));

    }
}
