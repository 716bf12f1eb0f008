package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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
import android.os.SystemClock;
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
            new Canvas(picture).drawRect(i % 2 * 100, i / 2 * 75, i % 2 * 100 + 100, i / 2 * 75 + 75, paint);
        }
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

    /** Taps the list's item at a position with a finger, as a user does. */
    private static void tap(AdapterView<?> list, int position) {
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static Bitmap draw(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    @Test
    public void saveAfterFrameOverlayEffectAndSticker() {
        click(R.id.frame_b);
        tap(edit.frameListView, 2);
        assertEquals(2, edit.frameAdapter.selected);
        click(R.id.overlay_b);
        tap(edit.overlayListView, 1);
        assertEquals(View.VISIBLE, edit.alphaSeekBar.getVisibility());
        click(R.id.effect);
        click(R.id.ef1);
        click(R.id.sticker);
        tap(edit.stickerListView, 1);
        assertEquals(View.GONE, edit.stickerListView.getVisibility());
        EditableImageView sticker = (EditableImageView) edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
        // one finger moves the sticker
        float[] c = sticker.corners();
        long now = SystemClock.uptimeMillis();
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, c[0] + 5, c[1] + 5, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 9, MotionEvent.ACTION_MOVE, c[0] - 15, c[1] - 5, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, c[0] - 15, c[1] - 5, 0));
        assertEquals(c[0] - 20, sticker.corners()[0], 0.01f);
        // the sticker's corner is transparent: its controls draw cyan there while shown
        int x = (int) c[0] - 19, y = (int) c[1] - 9;
        Bitmap shown = draw(edit.mainFrame);
        assertTrue(distance(shown.getPixel(x, y), 0xFF00FFFF) < 40);

        click(R.id.save);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hd DSLR Camera").listFiles();
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(shown.getWidth(), jpeg.getWidth());
        // no controls in the file, and the picture under the frame, overlay and grey effect changed
        assertTrue(distance(jpeg.getPixel(x, y), 0xFF00FFFF) > 200);
        assertTrue(distance(jpeg.getPixel(50, 40), AppConstants.croppedBitmap.getPixel(50, 40)) > 60);
        assertEquals(Share_Activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textComesBackAsSticker() {
        click(R.id.text);
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        Text_Activty text = Robolectric.buildActivity(Text_Activty.class, request).setup().get();
        text.textView.setText("Hello");
        Typeface before = text.textView.getTypeface();
        text.findViewById(R.id.font).performClick();
        idle();
        ListView fonts = (ListView) ((ViewGroup) text.fontDialog.findViewById(android.R.id.content)).getChildAt(0);
        fonts.performItemClick(fonts.getChildAt(1), 1, 1);
        assertFalse(text.fontDialog.isShowing());
        assertNotSame(before, text.textView.getTypeface());
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        View last = edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
        assertSame(Text_Activty.textBitmap, ((BitmapDrawable) ((EditableImageView) last).getDrawable()).getBitmap());
    }

    @Test
    public void oneToolPanelAtATime() {
        View[] panels = {edit.frameContainer, edit.overlayContainer, edit.effectLin, edit.stickerListView};
        int[] buttons = {R.id.frame_b, R.id.overlay_b, R.id.effect, R.id.sticker};
        for (int i = 0; i < 4; i++) {
            click(buttons[i]);
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, panels[j].getVisibility() == View.VISIBLE);
            }
        }
        click(R.id.ll_Adjust);
        for (View panel : panels) {
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void effectsDifferFromEachOther() {
        Set<String> looks = new HashSet<>();
        for (int n = 0; n <= 22; n++) {
            click(n == 0 ? R.id.ef_original : edit.getResources().getIdentifier("ef" + n, "id", edit.getPackageName()));
            Bitmap b = draw(edit.mainImage);
            looks.add(b.getPixel(50, 40) + " " + b.getPixel(150, 40) + " " + b.getPixel(50, 110) + " " + b.getPixel(150, 110));
        }
        assertEquals(23, looks.size());
    }
}
