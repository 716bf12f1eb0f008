/*
 * Robolectric tests of the editor Edit_Acticity and its text screen Text_Activty. Before each test
 * a 200x150 picture of four coloured quadrants is put in AppConstants.croppedBitmap and the editor
 * is built on it. The tests drive the editor as a user would: buttons through click(), and lists
 * and the frame through real touch events from fingers() and tap(). They then check views, static
 * fields, pixels drawn by draw() and compared with distance(), and the file a save writes to the
 * album folder. Every helper drains the main looper, so posted work has run before the checks.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.storage.AppConstants;
import sticker.EditableImageView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Edit_Acticity edit;

    /** The editor opened on a 200x150 picture of four mid-tone colours, as the blur screens leave it. */
    @Before
    public void start() {
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        int[] colours = {0xFFC8643C, 0xFF3C78B4, 0xFF5AB45A, 0xFFB4B48C};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            // i%2 picks the column and i/2 the row: i = 3 fills (100, 75) to (200, 150).
            new Canvas(picture).drawRect(i % 2 * 100, i / 2 * 75, i % 2 * 100 + 100, i / 2 * 75 + 75, paint);
        }
        // The editor takes its picture from this static field, so it is set before the activity is
        // built.
        AppConstants.croppedBitmap = picture;
        edit = Robolectric.buildActivity(Edit_Acticity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        edit.findViewById(id).performClick();
        idle();
    }

    /** A touch event of one finger or more, at x0, y0, x1, y1 ... */
    private static MotionEvent fingers(int action, float... xy) {
        // Coordinates come in x, y pairs; an odd trailing value is dropped by the integer
        // division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            // Ids run from 0 to n-1, so each pointer's id equals its index.
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // Builds the event with the given pointers and zero or unit values for meta state,
        // buttons, precision, device, edges, source and flags.
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, x, y));
        idle();
    }

    /** Taps the list's item at a position with a finger, as a user does. */
    private static void tap(AdapterView<?> list, int position) {
        // Child views exist only for visible rows, so the position is shifted by the first visible
        // one.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        // Taps the item's centre in list coordinates, taking off the list's horizontal scroll.
        tap(list, item.getLeft() - list.getScrollX() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    private static Bitmap draw(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    private static int distance(int a, int b) {
        // Sums the absolute red, green and blue differences, from 0 for equal colours to 765;
        // alpha is ignored.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    @Test
    public void saveAfterFrameOverlayEffectAndSticker() {
        click(R.id.frame_b);
        tap(edit.frameListView, 2);
        // A real tap on row 2 selects frame 2.
        assertEquals(2, edit.frameAdapter.selected);
        click(R.id.overlay_b);
        tap(edit.overlayListView, 1);
        // Choosing an overlay shows the bar that sets its alpha.
        assertEquals(View.VISIBLE, edit.alphaSeekBar.getVisibility());
        click(R.id.effect);
        click(R.id.ef1);
        EditableImageView sticker = sticker(1);
        // Picking a sticker closes the sticker list.
        assertEquals(View.GONE, edit.stickerListView.getVisibility());
        // the sticker's corner is transparent: its controls draw cyan there while shown
        float[] c = sticker.corners();
        // Takes one pixel inside the sticker's first corner, where the outline passes.
        int x = (int) c[0] + 1, y = (int) c[1] + 1;
        Bitmap shown = draw(edit.mainFrame);
        // While the controls are shown, that pixel is within 40 of cyan.
        assertTrue(distance(shown.getPixel(x, y), 0xFF00FFFF) < 40);

        click(R.id.save);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hd DSLR Camera").listFiles();
        // The save leaves exactly one file in the album folder.
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(200, jpeg.getWidth());
        // no controls in the file, and the picture under the frame, overlay and grey effect changed
        assertTrue(distance(jpeg.getPixel(x, y), 0xFF00FFFF) > 200);
        // (50, 40) lies in the top-left quadrant and must differ from the original by more than
        // 60.
        assertTrue(distance(jpeg.getPixel(50, 40), AppConstants.croppedBitmap.getPixel(50, 40)) > 60);
        // A written save opens the share screen.
        assertEquals(Share_Activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stickerMovesScalesTurnsAndShowsItsControlsWhenTapped() {
        EditableImageView sticker = sticker(0);
        float[] c = sticker.corners();
        // Takes the centre and half width from corners 0 and 2; the steps below keep (x, y) at the
        // centre.
        float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2, half = (c[4] - c[0]) / 2;
        // one finger moves it by (-20, -10), then two fingers 20 apart spread to 40 and turn upright
        sticker.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, x, y));
        sticker.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, x -= 20, y -= 10));
        // 1 << 8 puts pointer index 1 in the action's index bits. The view only records this
        // event, since the finger count changed.
        sticker.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, x - 10, y, x + 10, y));
        // The midpoint stays at (x, y), the distance goes from 20 to 40 and the angle from 0 to 90
        // degrees, so the image doubles and turns a quarter about its centre. A corner at (-half,
        // -half) from the centre becomes (-2half, -2half), then (+2half, -2half), which the
        // asserts check.
        sticker.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20));
        c = sticker.corners();
        assertEquals(x + 2 * half, c[0], 0.01f);
        assertEquals(y - 2 * half, c[1], 0.01f);

        // A tap on the empty corner hides the controls; a tap on the sticker shows them again.
        tap(edit.mainFrame, 2, 2);
        assertTrue(sticker.controlItemsHidden);
        tap(edit.mainFrame, x, y);
        assertFalse(sticker.controlItemsHidden);
    }

    @Test
    public void textComesBackAsSticker() {
        click(R.id.text);
        // The editor's own request is reused to start the text screen, as the system would.
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        Text_Activty text = Robolectric.buildActivity(Text_Activty.class, request).setup().get();
        text.textView.setText("Hello");
        Typeface before = text.textView.getTypeface();
        text.findViewById(R.id.font).performClick();
        idle();
        // The font list is the first child of the dialog's content view.
        ListView fonts = (ListView) ((ViewGroup) text.fontDialog.findViewById(android.R.id.content)).getChildAt(0);
        fonts.performItemClick(fonts.getChildAt(1), 1, 1);
        assertFalse(text.fontDialog.isShowing());
        assertNotSame(before, text.textView.getTypeface());
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        // The result carries no data; the editor shows the static Text_Activty.textBitmap, the
        // very same instance.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        View last = edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
        assertSame(Text_Activty.textBitmap, ((BitmapDrawable) ((EditableImageView) last).getDrawable()).getBitmap());
    }

    /** Adds the sticker at a position of the sticker list. */
    private EditableImageView sticker(int position) {
        click(R.id.sticker);
        tap(edit.stickerListView, position);
        return (EditableImageView) edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
    }

    /**
     * Opens the text screen, types the text, leaves with done (or Back) and returns the view the
     * editor added.
     */
    private EditableImageView text(String typed, boolean done) {
        click(R.id.text);
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        Text_Activty text = Robolectric.buildActivity(Text_Activty.class, request).setup().get();
        text.textView.setText(typed);
        if (done) {
            text.findViewById(R.id.done).performClick();
        } else {
            // Back leaves with whatever result code the text screen sets, which is passed on
            // unchanged.
            text.onBackPressed();
        }
        shadowOf(edit).receiveResult(request, shadowOf(text).getResultCode(), null);
        idle();
        return (EditableImageView) edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
    }

    @Test
    public void tappedStickerOrTextShowsItsOwnControls() {
        EditableImageView first = sticker(0);
        EditableImageView text = text("Hi", true);
        EditableImageView last = sticker(1);
        // Tapping an empty spot first hides all controls, so each click shows only the clicked
        // item's controls.
        tap(edit.mainFrame, 2, 2);
        first.performClick();
        assertFalse(first.controlItemsHidden);
        assertTrue(text.controlItemsHidden && last.controlItemsHidden);
        tap(edit.mainFrame, 2, 2);
        text.performClick();
        assertFalse(text.controlItemsHidden);
        assertTrue(first.controlItemsHidden && last.controlItemsHidden);
    }

    @Test
    public void backFromTextScreenAddsNothingVisible() {
        text("Hello", true);
        tap(edit.mainFrame, 2, 2);
        Bitmap before = draw(edit.mainFrame);
        int views = edit.mainFrame.getChildCount();
        text("Bye", false);
        // Leaving by Back adds no view and leaves the frame drawing pixel for pixel as before.
        assertTrue(draw(edit.mainFrame).sameAs(before));
        assertEquals(views, edit.mainFrame.getChildCount());
    }

    @Test
    public void saveThatCannotBeWrittenOpensNoShareScreen() throws Exception {
        // a file where the save folder belongs makes the write fail
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        new File(pictures, "Hd DSLR Camera").createNewFile();
        click(R.id.save);
        // A failed save starts no activity and toasts a message beginning with Could not save.
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not save"));
    }

    @Test
    public void oneToolPanelAtATime() {
        View[] panels = {edit.frameContainer, edit.overlayContainer, edit.effectContainer, edit.stickerListView};
        int[] buttons = {R.id.frame_b, R.id.overlay_b, R.id.effect, R.id.sticker};
        for (int i = 0; i < 4; i++) {
            click(buttons[i]);
            for (int j = 0; j < 4; j++) {
                // Each tool button shows only its own panel and hides the other three.
                assertEquals(i == j, panels[j].getVisibility() == View.VISIBLE);
            }
        }
        // The adjust button hides all four panels.
        click(R.id.ll_Adjust);
        for (View panel : panels) {
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void effectsDifferFromEachOther() {
        Set<String> looks = new HashSet<>();
        for (int n = 0; n <= 22; n++) {
            // Clicks ef_original for 0, then ef1 to ef22 looked up by name: 23 effects in all.
            click(n == 0 ? R.id.ef_original : edit.getResources().getIdentifier("ef" + n, "id", edit.getPackageName()));
            Bitmap b = draw(edit.mainImage);
            // One pixel inside each quadrant forms the effect's signature; 23 different signatures
            // mean no two effects match on this picture.
            looks.add(b.getPixel(50, 40) + " " + b.getPixel(150, 40) + " " + b.getPixel(50, 110) + " " + b.getPixel(150, 110));
        }
        assertEquals(23, looks.size());
    }
}
