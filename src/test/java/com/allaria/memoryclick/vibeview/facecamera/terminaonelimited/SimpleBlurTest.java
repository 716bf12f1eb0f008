/*
 * Robolectric tests of the simple blur screen, opened through the home screen's button. One rubs a
 * stroke across the picture and checks that saving gives the sharp pixels along the stroke and the
 * blurred ones elsewhere. Another moves the blurriness slider and checks that the blurred copy is
 * rebuilt without leaving RenderScript objects unclosed. The last feeds a picked gallery file back
 * to the screen and checks that it becomes the original picture. Results are read from static
 * fields of the activity and from AppConstants.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.simpleblur.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.storage.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SimpleBlurTest {

    /** Opens the screen from the home screen's button. */
    private static SimpleBlure_Activity start() {
        Option_Activity home = Robolectric.buildActivity(Option_Activity.class).setup().get();
        // Reusing the intent the home button started gives the screen whatever extras the real
        // button sends.
        home.findViewById(R.id.SimpleBlur).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SimpleBlure_Activity.class, next).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, meta state is 0, and (x, y) is a single pointer
        // in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static int[] row(Bitmap b, int y) {
        int[] row = new int[b.getWidth()];
        // Copies one full row: offset 0, stride equal to the width, height 1.
        b.getPixels(row, 0, b.getWidth(), 0, y, b.getWidth(), 1);
        return row;
    }

    @Test
    public void rubAndSaveGivesSharpWhereRubbedAndBlurredElsewhere() {
        SimpleBlure_Activity activity = start();
        TouchImageView view = SimpleBlure_Activity.touchImageView;
        Bitmap sharp = SimpleBlure_Activity.originalBitmap;
        int w = sharp.getWidth(), h = sharp.getHeight();
        // A stroke across the picture's middle row, in view coordinates.
        float[] ends = {0, h / 2f, w, h / 2f};
        // Maps the stroke's ends from bitmap to view coordinates with the view's current matrix,
        // so the touches fall on the picture's middle row whatever the scale and offset; with an
        // identity matrix the ends would stay at (0, h/2) and (w, h/2).
        view.matrix.mapPoints(ends);
        touch(view, MotionEvent.ACTION_DOWN, ends[0], ends[1]);
        // A single move straight to the far end, so the stroke spans the whole middle row.
        touch(view, MotionEvent.ACTION_MOVE, ends[2], ends[3]);
        touch(view, MotionEvent.ACTION_UP, ends[2], ends[3]);
        activity.findViewById(R.id.saveBtn).performClick();

        Bitmap saved = AppConstants.croppedBitmap;
        assertEquals(w, saved.getWidth());
        assertEquals(h, saved.getHeight());
        // Guards the next check: if the blur left the middle row unchanged, matching the sharp row
        // would prove nothing.
        assertFalse(Arrays.equals(row(sharp, h / 2), row(SimpleBlure_Activity.blurredBitmap, h / 2)));
        assertArrayEquals(row(sharp, h / 2), row(saved, h / 2));
        // Row 0 is away from the stroke, so it must equal the blurred copy.
        assertArrayEquals(row(SimpleBlure_Activity.blurredBitmap, 0), row(saved, 0));
        assertEquals(Edit_Acticity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sliderReblurs() {
        SimpleBlure_Activity activity = start();
        Bitmap before = SimpleBlure_Activity.blurredBitmap;
        View bar = activity.findViewById(R.id.blurrinessSeekBar);
        // Close-guard errors counted before the slider moves; an unclosed RenderScript object
        // would add to this count.
        int open = ShadowCloseGuard.getErrors().size();
        // A press and release at x = 0 puts the seek bar at its left end, which the test expects
        // to give a blur radius of 1.
        touch(bar, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, 0, bar.getHeight() / 2f);
        assertEquals(1, SimpleBlure_Activity.touchImageView.blurRadius);
        assertFalse(before.sameAs(SimpleBlure_Activity.blurredBitmap));
        // the blur has released its RenderScript objects
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void galleryPickLoadsThePicture() throws Exception {
        SimpleBlure_Activity activity = start();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A uniform colour with one different pixel makes sameAs sensitive to both the size and
        // the position of pixels.
        picture.eraseColor(0xff2050e0);
        picture.setPixel(5, 5, 0xffffff00);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.newbtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add Photo!", shadowOf(dialog).getTitle());
        // Item 0 of the Add Photo dialog starts an activity, whose intent is then answered with
        // the file's Uri as if picked from a gallery.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(picture.sameAs(SimpleBlure_Activity.originalBitmap));
    }
}
