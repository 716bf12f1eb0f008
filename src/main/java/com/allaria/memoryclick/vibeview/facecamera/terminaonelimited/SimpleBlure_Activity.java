/*
 * Shows a photo behind a blur and lets the user rub the sharp picture back, then hands the result
 * to the editor. The bundled drawable is loaded first and a gallery pick replaces it, both through
 * Glide targets. The slider re-blurs originalBitmap, and updatePreview passes both bitmaps to the
 * static touchImageView. Save draws the view's picture into AppConstants.croppedBitmap, starts
 * Edit_Acticity and finishes.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.simpleblur.TouchImageView;

import app.storage.AppConstants;
import app.storage.PhotoPickClickListener;
import app.storage.SimpleBluePickDialogListener;
import app.storage.SimpleBlureBitmapTarget;
import app.storage.SimpleBlureBitmapTargetAlt;

import base.BaseActivity;

import home.ImageUpdatable;

/**
 * Screen that shows a photo blurred; rubbing brings the sharp photo back under the finger. The
 * state is static, like ShapeBlure_Activity's.
 */
public class SimpleBlure_Activity extends BaseActivity implements ImageUpdatable, View.OnClickListener {
    /**
     * The sharp picture that the slider and Save both read, so it must be set before either is
     * used.
     */
    public static Bitmap originalBitmap;
    public static Bitmap blurredBitmap;
    public static TouchImageView touchImageView;
    /**
     * Compared with requestCode in onActivityResult; results for any other request are ignored.
     */
    public final int galleryRequestCode = 1;
    public String selectedOption;

    /** The blur of ShapeBlure_Activity, radius 1..25. */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurRadius) {
        return ShapeBlure_Activity.blurBitmap(context, bitmap, blurRadius);
    }

    /** Gives the view the sharp and the blurred picture and redraws. */
    public static void updatePreview() {
        touchImageView.sharpBitmap = originalBitmap;
        touchImageView.blurredBitmap = blurredBitmap;
        touchImageView.refresh();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_blure);
        touchImageView = findViewById(R.id.imageView);
        findViewById(R.id.newbtn).setOnClickListener(new PhotoPickClickListener(1, this));
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // The layout starts the slider at 24 of 24, the view's default radius 25.
        ((SeekBar) findViewById(R.id.blurrinessSeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..24 becomes radius 1..25, so progress 9 gives radius 10. Only the
                // radius is stored here; nothing is blurred yet.
                touchImageView.blurRadius = progress + 1;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The blur is redone once per drag, when the finger lifts, not on every step of
                // progress.
                blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, touchImageView.blurRadius);
                updatePreview();
            }
        });

        // Shows the bundled drawable "me" until the user picks a photo.
        Glide.with(this.getApplicationContext()).asBitmap().load(R.drawable.me).dontTransform().into(new SimpleBlureBitmapTarget(this));
    }

    /** Offers the gallery through the "Add Photo!" dialog. */
    @Override
    public final void update() {
        CharSequence[] items = {"Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new SimpleBluePickDialogListener(this, items));
        // SimpleBluePickDialogListener handles the chosen item, using these same items.
        builder.create().show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current picture in place.
        if (resultCode == RESULT_OK && requestCode == galleryRequestCode) {
            Glide.with(this.getApplicationContext()).asBitmap().load(data.getData()).dontTransform().into(new SimpleBlureBitmapTargetAlt(this));
        }
    }

    /** Save puts the rubbed picture, at its own size, into croppedBitmap and opens the editor. */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            onBackPressed();
            return;
        }
        // The output has the picture's own size, and drawPicture draws without the view's zoom
        // matrix, so zooming the view does not change what is saved.
        AppConstants.croppedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        touchImageView.drawPicture(new Canvas(AppConstants.croppedBitmap));
        startActivity(new Intent(this, Edit_Acticity.class));
        finish();
    }

    @Override
    public final void onBackPressed() {
        // super finishes this screen, and Option_Activity is then started as a new screen.
        super.onBackPressed();
        startActivity(new Intent(this, Option_Activity.class));
    }
}
