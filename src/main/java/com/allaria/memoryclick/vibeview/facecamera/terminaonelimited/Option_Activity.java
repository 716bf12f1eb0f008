/*
 * Main menu screen reached once permissions are held. onCreate inflates the layout, looks up four
 * image buttons and registers this activity as their single click listener, so onClick routes each
 * tap by view id to a separate screen. Pressing back does not leave directly. It builds a
 * bottom-sheet confirmation whose Yes and No buttons get listener objects that hold the dialog
 * and, for Yes, this activity. Opening the camera screen first writes a static folder name in
 * AppConstants that other screens can read.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import base.BaseActivity;

import app.storage.AppConstants;
import app.storage.DismissDialogClickListener;
import app.storage.ExitDialogClickListener;

public class Option_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned only in onCreate, so they are null until it has run.
     */
    public ImageView simpleBlurButton,cameraButton,shapeBlurButton,albumButton;

    @Override
    public final void onBackPressed() {
        // The back press is replaced by this dialog and super.onBackPressed is not called here, so
        // the activity only closes through what the Yes listener does.
        final BottomSheetDialog exitDialog = new BottomSheetDialog(this);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the window's current attributes first means only width, height and animation
        // change: full screen width, height fitted to content.
        params.copyFrom(exitDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.exit_DialogAnimation;
        exitDialog.getWindow().setAttributes(params);
        // Not cancelable, so back or an outside touch won't dismiss it and the user must pick Yes
        // or No.
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        exitDialog.setContentView(R.layout.exit_dialog);
        // These views only exist after setContentView on the dialog, so looking them up any
        // earlier would return null.
        TextView txt_Yes = exitDialog.findViewById(R.id.txt_Yes);
        TextView txt_No = exitDialog.findViewById(R.id.txt_No);
        txt_Yes.setOnClickListener(new ExitDialogClickListener(exitDialog,this));
        txt_No.setOnClickListener(new DismissDialogClickListener(exitDialog));
        exitDialog.show();
    }


    @Override
    public void onClick(View view) {
        // Any id not listed matches no case and the tap does nothing.
        switch (view.getId())
        {
            case R.id.SimpleBlur:
                startActivity(new Intent(this,SimpleBlure_Activity.class));
                break;
            case R.id.ShapeBlur:
                startActivity(new Intent(this,ShapeBlure_Activity.class));
                break;
            case R.id.Dslr_Camera:
                // Set before startActivity so the camera screen sees this name when it starts; it
                // is static state shared across screens.
                AppConstants.folderName = "Hd DSLR Camera";
                startActivity(new Intent(this,Camera_Activity.class));
                break;
            case R.id.Myalbum:
                startActivity(new Intent(this,Mycreation_Activty.class));
                break;

        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_option);

        cameraButton = findViewById(R.id.Dslr_Camera);
        simpleBlurButton = findViewById(R.id.SimpleBlur);
        shapeBlurButton = findViewById(R.id.ShapeBlur);
        albumButton = findViewById(R.id.Myalbum);

        cameraButton.setOnClickListener(this);
        simpleBlurButton.setOnClickListener(this);
        shapeBlurButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);

    }
}
