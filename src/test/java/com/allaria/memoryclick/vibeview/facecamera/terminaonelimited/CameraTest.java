/*
 * Robolectric tests of Camera_Activity. They cover a taken photo saved sharp only inside the band,
 * a picked media-store picture saved beside itself without change, rotating and closing the still,
 * and a double tap resetting the position bar. checker writes a picture whose sharpness contrast
 * can measure row by row. pick drives the open button and answers its content request with a file
 * URI, and saved decodes the file named by the static lastSaved. Static fields of Camera_Activity
 * carry the state the tests inspect.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes f as a 200x160 JPEG of 8 px black and white squares. */
    private static File checker(File f) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 200; x++) {
                // The colour flips every 8 px along each axis: (0, 0) to (7, 7) is black, (8, 0)
                // white, (8, 8) black again.
                b.setPixel(x, y, (x / 8 + y / 8) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    private static Camera_Activity start() {
        return Robolectric.buildActivity(Camera_Activity.class).setup().get();
    }

    /** Picks f through the open button. */
    private static void pick(Camera_Activity a, File f) {
        a.findViewById(R.id.open).performClick();
        ShadowActivity s = shadowOf(a);
        Intent intent = s.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
        // Answers the open button's request as a picker would, with the file's URI as the result
        // data.
        s.receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static Bitmap saved() throws Exception {
        byte[] b = Files.readAllBytes(Camera_Activity.lastSaved.toPath());
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /** Brightest minus darkest green in row y. */
    private static int contrast(Bitmap b, int y) {
        // A sharp row of the checkerboard spans about 0 to 255 in green; blurring averages the
        // squares and shrinks the span.
        int min = 255, max = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            int g = Color.green(b.getPixel(x, y));
            min = Math.min(min, g);
            max = Math.max(max, g);
        }
        return max - min;
    }

    @Test
    public void photoIsSavedSharpOnlyInTheBand() throws Exception {
        // Points this property at the checkerboard before the activity starts; the test then
        // expects the taken photo to carry that pattern.
        System.setProperty("stubs.camera.picture", checker(tmp.newFile("shot.jpg")).getPath());
        Camera_Activity.dcimDir.mkdirs();
        Camera_Activity a = start();
        a.findViewById(R.id.photo).performClick();
        // Runs the queued work, so the picture callback has set the still and swapped the buttons
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.save).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.photo).getVisibility());
        a.findViewById(R.id.save).performClick();
        Bitmap saved = saved();
        // position 450 and range 100 put the band at 0.4 to 0.5 of the height (rows 64 to 80)
        assertTrue(contrast(saved, 72) > 200);
        assertTrue(contrast(saved, 8) < 80);
        assertTrue(contrast(saved, 150) < 80);
    }

    @Test
    public void pickedPictureIsSavedBesideItUntouched() throws Exception {
        Camera_Activity a = start();
        ContentResolver resolver = a.getContentResolver();
        // a picture in the media store, and the picker's document id for it ("image:<id>")
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "pick.jpg");
        Uri item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The DATA column gives the file path the media store assigned to the new row; the
        // checkerboard is written there.
        Cursor c = resolver.query(item, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        c.moveToFirst();
        File picked = new File(c.getString(0));
        picked.getParentFile().mkdirs();
        byte[] before = Files.readAllBytes(checker(picked).toPath());
        // From here every query on the resolver returns this cursor, which reports a row and the
        // same document id for any column.
        shadowOf(resolver).setCursor(new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "image:" + item.getLastPathSegment();
            }

            @Override
            public void close() {
            }
        });
        pick(a, picked);
        a.findViewById(R.id.save).performClick();
        // The copy goes in the picked file's folder, named with _tiltshift before the extension.
        assertEquals(new File(picked.getPath().replace(".jpg", "_tiltshift.jpg")), Camera_Activity.lastSaved);
        assertEquals(200, saved().getWidth());
        // The picked file's bytes are the same as before the save.
        assertArrayEquals(before, Files.readAllBytes(picked.toPath()));
    }

    @Test
    public void rotateTurnsTheStillAndCloseDropsIt() throws Exception {
        Camera_Activity a = start();
        pick(a, checker(tmp.newFile("pick.jpg")));
        a.findViewById(R.id.rotate).performClick();
        // A quarter turn swaps the 200x160 still to 160x200.
        assertEquals(160, Camera_Activity.camera.bitmap.getWidth());
        assertEquals(200, Camera_Activity.camera.bitmap.getHeight());
        a.findViewById(R.id.close).performClick();
        // Close drops the still, restarts the preview and swaps the buttons back.
        assertNull(Camera_Activity.camera.bitmap);
        assertTrue(shadowOf(Camera_Activity.camera.device).isPreviewing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.photo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.close).getVisibility());
    }

    @Test
    public void doubleTapPutsTheBarBack() {
        Camera_Activity a = start();
        a.findViewById(R.id.setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = Camera_Activity.positionBar;
        for (int i = 0; i < 4; i++) {
            long t = 1000 + i * 60;
            // Actions 0 and 1 are ACTION_DOWN and ACTION_UP, so this sends down, up, down, up at
            // (5, 5), 60 ms apart: a double tap whose taps also drag the bar toward its start.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, i % 2, 5, 5, 0));
        }
        // the bar follows the taps, and the reset lands after them
        assertNotEquals(450, bar.getProgress());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(450, bar.getProgress());
    }
}
