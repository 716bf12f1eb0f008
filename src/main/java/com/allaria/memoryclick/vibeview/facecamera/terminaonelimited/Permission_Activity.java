/*
 * Gate screen that checks the three permissions the app needs and opens the main menu once all are
 * held. The set depends on API level. On TIRAMISU and above it is media images, media video and
 * camera, requested with code 100. Below that it is external-storage read, external-storage write
 * and camera, requested with code 101. Tapping the grant button either proceeds at once or asks
 * the system, and onRequestPermissionsResult reads the answers back by request code. Any denial
 * shows a dialog that offers to open the system settings page for the app.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

public class Permission_Activity extends BaseActivity {

    /**
     * Empty override: the back press is swallowed, so the user can't leave this screen with back.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission);

        findViewById(R.id.grant_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The names don't follow meaning on newer versions, where storagePermission holds
                // the video-media grant.
                boolean cameraPermission;
                boolean storagePermission;
                boolean readStoragePermission;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    readStoragePermission = ContextCompat.checkSelfPermission(Permission_Activity.this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
                    storagePermission = ContextCompat.checkSelfPermission(Permission_Activity.this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
                    cameraPermission = ContextCompat.checkSelfPermission(Permission_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                }else {
                    readStoragePermission = ContextCompat.checkSelfPermission(Permission_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    storagePermission = ContextCompat.checkSelfPermission(Permission_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    cameraPermission = ContextCompat.checkSelfPermission(Permission_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                }

                // All three are held: open the menu and finish, so back from the menu won't return
                // here; return skips the request below.
                if (cameraPermission && storagePermission && readStoragePermission) {
                    startActivity(new Intent(Permission_Activity.this, Option_Activity.class));
                    finish();
                    return;
                }
                // The array order fixes the order of grantResults in the callback: indexes 0 and 1
                // are the storage or media pair and index 2 is camera, which the result handler
                // relies on.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    ActivityCompat.requestPermissions(Permission_Activity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA}, 100);
                }else {
                    ActivityCompat.requestPermissions(Permission_Activity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 101);
                }
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array is possible when the request is interrupted. Nothing happens
        // then, and the user stays here to tap again.
        if (grantResults.length > 0) {
            // Each branch reads the results in the order of its request array; for code 101, index
            // 0 is read, index 1 is write and index 2 is camera.
            if (requestCode == 101) {
                boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean cameraGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (readGranted && writeGranted && cameraGranted) {
                    startActivity(new Intent(this,Option_Activity.class));
                    finish();
                } else {
                    // A single denial, even with the other two granted, leads to the settings
                    // dialog rather than asking again.
                    PermissionDialog.showPermissionDialog(this);
                }
            }
            if (requestCode== 100) {
                boolean imagesGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean videoGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean cameraGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (imagesGranted && videoGranted && cameraGranted) {
                    startActivity(new Intent(this,Option_Activity.class));
                    finish();
                } else {
                    PermissionDialog.showPermissionDialog(this);
                }
            }
        }
    }
    /**
     * Static holder for the denial dialog, so it can be shown from any Activity passed in.
     */
    public static final class PermissionDialog {


            public static void showPermissionDialog(Activity activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            DialogInterface.OnClickListener settingsListener = new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // The system opens the details page for the package named by the literal
                    // below, so that literal must match the application id for the right page to
                    // appear.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", "com.allaria.memoryclick.vibeview.facecamera.terminaonelimited", null));
                    // Each tap on the grant button re-checks the current permissions, so grants
                    // made in settings are picked up on the next tap.
                    activity.startActivityForResult(intent, 101);

                }
            };
            builder.setPositiveButton("GO SETTINGS", settingsListener);
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog; the user stays on the permission screen.
                    dialog.cancel();
                }
            };
            builder.setNegativeButton("Cancel", cancelListener);
            builder.create().show();
        }
    }
}
