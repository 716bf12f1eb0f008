package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.storage.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class ShapeBlurTest {

    /** Opens the screen from the home screen's button. */
    private static ShapeBlure_Activity start() {
        Option_Activity home = Robolectric.buildActivity(Option_Activity.class).setup().get();
        home.findViewById(R.id.ShapeBlur).performClick();
        return Robolectric.buildActivity(ShapeBlure_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The item view of adapter position p (the rows are laid out reversed). */
    private static ImageView item(Activity a, int list, int p) {
        LinearLayout row = ((RecyclerView) a.findViewById(list)).row;
        return (ImageView) row.getChildAt(row.getChildCount() - 1 - p);
    }

    /** Saves; the editor opens with the crop, which is returned. */
    private static Bitmap save(Activity a) {
        a.findViewById(R.id.saveBtn).performClick();
        assertEquals(Edit_Acticity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        return AppConstants.croppedBitmap;
    }

    /** Mean colour step between neighbouring pixels over 16 x 16 pixels from (x, y): high where sharp. */
    private static double edges(Bitmap b, int x, int y) {
        double sum = 0;
        for (int j = y; j < y + 16; j++) {
            for (int i = x; i < x + 16; i++) {
                int p = b.getPixel(i, j), q = b.getPixel(i + 1, j), r = b.getPixel(i, j + 1);
                for (int s = 0; s < 24; s += 8) {
                    sum += Math.abs((p >> s & 255) - (q >> s & 255)) + Math.abs((p >> s & 255) - (r >> s & 255));
                }
            }
        }
        return sum / 256;
    }

    /** Edge level at the crop's centre (inside the shape) over that at a corner (outside). */
    private static double insideOverOutside(Bitmap crop) {
        return edges(crop, crop.getWidth() / 2 - 8, crop.getHeight() / 2 - 8) / edges(crop, 4, 4);
    }

    @Test
    public void tappedShapeIsSharpInsideBlurredOutside() {
        ShapeBlure_Activity a = start();
        item(a, R.id.shapes, 8).performClick();
        Bitmap crop = save(a);
        // The square picture without the letterbox around it.
        assertEquals(crop.getWidth(), crop.getHeight(), 1);
        assertTrue(insideOverOutside(crop) > 4);
        // Inside, the sharp picture lines up with the shown one: mid-block pixel (136, 136) of the 256 x 256 picture.
        float s = crop.getWidth() / 256f;
        assertEquals(ShapeBlure_Activity.sourceBitmap.getPixel(136, 136), crop.getPixel((int) (136 * s), (int) (136 * s)));
    }

    @Test
    public void secondTapSwapsSharpAndBlurred() {
        ShapeBlure_Activity a = start();
        item(a, R.id.shapes, 8).performClick();
        item(a, R.id.shapes, 8).performClick();
        assertTrue(insideOverOutside(save(a)) < 0.25);
    }

    /** Taps the view, then lets the main loop rebind the lists. */
    private static void tap(ImageView view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categorySwitchesTheShapeRow() {
        ShapeBlure_Activity a = start();
        tap(item(a, R.id.shapes, 4));
        tap(item(a, R.id.shapeCategory, 0));
        assertEquals(16, ((RecyclerView) a.findViewById(R.id.shapes)).row.getChildCount());
        // No shape of the new row is drawn selected (with the hover layer) until one is tapped.
        for (int p = 0; p < 16; p++) {
            assertFalse(item(a, R.id.shapes, p).getDrawable() instanceof LayerDrawable);
        }
        // The chosen category shows its selected (orange) icon, the other its plain one.
        assertEquals(0xFFFF9800, ((BitmapDrawable) item(a, R.id.shapeCategory, 0).getDrawable()).getBitmap().getPixel(1, 1));
        assertEquals(0xFF9E9E9E, ((BitmapDrawable) item(a, R.id.shapeCategory, 1).getDrawable()).getBitmap().getPixel(1, 1));
        tap(item(a, R.id.shapes, 0));
        assertTrue(item(a, R.id.shapes, 0).getDrawable() instanceof LayerDrawable);
        assertEquals(R.raw.b_21, ShapeBlure_Activity.previewImage.rawResId);
        tap(item(a, R.id.shapeCategory, 1));
        assertEquals(9, ((RecyclerView) a.findViewById(R.id.shapes)).row.getChildCount());
    }

    @Test
    public void saveWithNoVisiblePixelGivesNoCrop() throws Exception {
        ShapeBlure_Activity a = start();
        File clear = File.createTempFile("clear", ".png");
        try (FileOutputStream out = new FileOutputStream(clear)) {
            Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.newbtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clear)));
        AppConstants.croppedBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        assertNull(save(a));
    }
}
