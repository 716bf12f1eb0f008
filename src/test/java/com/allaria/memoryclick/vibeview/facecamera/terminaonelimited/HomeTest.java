/*
 * Robolectric tests drive the permission gate and the home screen by clicking, then check which
 * activity each step starts, using Robolectric's record of started intents and shown dialogs. The
 * gate tests cover three paths: permissions already granted, granted after the request, and one
 * refused, which brings up a dialog leading to the app's settings. The home tests check that each
 * button opens its screen, and that the back-press sheet either finishes the activity or closes
 * only itself.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.storage.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The permissions the gate is expected to request, in this order, since the request is
     * compared element by element.
     */
    static final String[] PERMS = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA"};

    static Permission_Activity gate() {
        // setup() runs create, start and resume, so the grant button is laid out and clickable
        // when the test gets the activity.
        return Robolectric.buildActivity(Permission_Activity.class).setup().get();
    }

    static void assertStarted(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive starts; if nothing was started it returns null and the chained call fails
        // the test.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedGateOpensHome() {
        // With every permission granted beforehand, the click skips the request and opens home at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        Permission_Activity gate = gate();
        gate.findViewById(R.id.grant_per).performClick();
        assertStarted(gate, Option_Activity.class);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void gateAsksThenOpensHome() {
        Permission_Activity gate = gate();
        gate.findViewById(R.id.grant_per).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMS, request.requestedPermissions);
        // 0 is PERMISSION_GRANTED for each entry, and the request code must match the 100 the gate
        // sent.
        gate.onRequestPermissionsResult(100, PERMS, new int[]{0, 0, 0});
        assertStarted(gate, Option_Activity.class);
    }

    @Test
    public void deniedOffersSettings() {
        Permission_Activity gate = gate();
        gate.findViewById(R.id.grant_per).performClick();
        // -1 is PERMISSION_DENIED, so one refusal out of three is enough to keep the gate open and
        // show the dialog.
        gate.onRequestPermissionsResult(100, PERMS, new int[]{0, -1, 0});
        assertFalse(gate.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button handler runs from a message posted to the main looper, so the
        // settings intent is recorded only after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.parse("package:" + gate.getPackageName()), settings.getData());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        Option_Activity home = Robolectric.buildActivity(Option_Activity.class).setup().get();
        home.simpleBlurButton.performClick();
        assertStarted(home, SimpleBlure_Activity.class);
        home.shapeBlurButton.performClick();
        assertStarted(home, ShapeBlure_Activity.class);
        // Cleared first, so the check after the camera click shows that the click itself sets the
        // folder name.
        AppConstants.folderName = null;
        home.cameraButton.performClick();
        assertStarted(home, Camera_Activity.class);
        assertEquals("Hd DSLR Camera", AppConstants.folderName);
        home.albumButton.performClick();
        assertStarted(home, Mycreation_Activty.class);
    }

    static Dialog exitSheet(Option_Activity home, int button) {
        // A back press on home shows a sheet rather than finishing, and the sheet is the latest
        // dialog Robolectric recorded.
        home.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(button).performClick();
        return sheet;
    }

    @Test
    public void exitSheetYesClosesApp() {
        Option_Activity home = Robolectric.buildActivity(Option_Activity.class).setup().get();
        assertFalse(exitSheet(home, R.id.txt_Yes).isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitSheetNoClosesOnlySheet() {
        Option_Activity home = Robolectric.buildActivity(Option_Activity.class).setup().get();
        assertFalse(exitSheet(home, R.id.txt_No).isShowing());
        assertFalse(home.isFinishing());
    }
}
