/*
 * Robolectric tests of the share screen and the album screen. The share tests write a red JPEG,
 * hand its path to Share_Activity through AppConstants.scannedPath and check which intent, if any,
 * a share button starts. The album tests save two JPEGs in the app's folder and open
 * Mycreation_Activty. They press a row's button and confirm its dialog with yes(), then check the
 * files, the static path list, the wallpaper or the chooser intent.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.storage.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    /**
     * The album tests expect this file to be listed after the newer one.
     */
    final File older = new File(pictures, "Hd DSLR Camera/20240101_100000.jpeg");
    final File newer = new File(pictures, "Hd DSLR Camera/20240101_110000.jpeg");

    /**
     * Writes a 40x30 JPEG of one colour at quality 100, creating the folder first, and returns the
     * file.
     */
    static File save(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    Share_Activity shareScreen() throws Exception {
        // The share screen works on the file named by this static path; sharesToInstalledApp
        // compares the shared bytes with it.
        AppConstants.scannedPath = save(new File(pictures, "shared.jpeg"), Color.RED).getPath();
        // Robolectric then throws ActivityNotFoundException for intents nothing resolves, as a device does.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        return Robolectric.buildActivity(Share_Activity.class).setup().get();
    }

    @Test
    public void sharesToInstalledApp() throws Exception {
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(whatsapp, filter);
        Share_Activity screen = shareScreen();
        screen.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture goes out as a content URI, and reading it back yields exactly the file's
        // bytes.
        assertEquals("content", stream.getScheme());
        try (InputStream in = screen.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(new File(AppConstants.scannedPath).toPath()), in.readAllBytes());
        }
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void missingAppToasts() throws Exception {
        Share_Activity screen = shareScreen();
        // No installed app answers this button, so the start fails and the screen shows a toast
        // and starts nothing.
        screen.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    Mycreation_Activty album() throws Exception {
        save(older, Color.RED);
        save(newer, Color.BLUE);
        Mycreation_Activty album = Robolectric.buildActivity(Mycreation_Activty.class).setup().get();
        // Runs whatever the screen posted to the main looper, so the list rows exist before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    static View row(Mycreation_Activty album, int row, int id) {
        // Row numbers are child indexes of the list, so this only finds rows that are laid out.
        return ((ListView) album.findViewById(R.id.lv_creation)).getChildAt(row).findViewById(id);
    }

    static void yes() {
        // Confirms the latest dialog and drains the main looper, so the confirmed action has run
        // when the caller checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsAndDeletes() throws Exception {
        Mycreation_Activty album = album();
        ListView list = album.findViewById(R.id.lv_creation);
        // The static path list holds the newer file first.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), Mycreation_Activty.imagePaths);
        assertEquals(2, list.getChildCount());
        row(album, 0, R.id.Iv_deledt_img_list).performClick();
        yes();
        // Deleting row 0 removes only the newer file, from disk, from the path list and from the
        // list view.
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(Arrays.asList(older.getPath()), Mycreation_Activty.imagePaths);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void setsWallpaper() throws Exception {
        Mycreation_Activty album = album();
        // Row 1 is the older, red picture.
        row(album, 1, R.id.Iv_set_as_img_list).performClick();
        yes();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(album)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(40, wallpaper.getWidth());
        // A red channel above 200 at the centre allows for JPEG rounding of the solid red.
        assertTrue(Color.red(wallpaper.getPixel(20, 15)) > 200);
    }

    @Test
    public void sharesThroughScan() throws Exception {
        Mycreation_Activty album = album();
        row(album, 0, R.id.Iv_share_img_list).performClick();
        yes();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The stream is a media store URI rather than the file itself.
        assertEquals("media", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }
}
