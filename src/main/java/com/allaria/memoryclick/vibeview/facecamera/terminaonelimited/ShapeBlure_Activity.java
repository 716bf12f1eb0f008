/*
 * Lets the user blur a photo around a chosen shape. It fills parallel tables of shape thumbnails,
 * masks and borders, wires two horizontal lists, a border checkbox and a blur slider to a
 * TouchImageView, and loads a starting drawable through Glide. Most state sits in static fields
 * shared across instances. Releasing the slider starts BlurTask, which blurs sourceBitmap on a
 * background thread with RenderScript and then hands the result to the preview, either as the
 * image or as the shader that paints the shape. New photos arrive through onActivityResult, from
 * the gallery or from outputUri.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.shapeblur.TouchImageView;

import adapters.CategoryAdapter;
import adapters.ShapeAdapter;

import app.storage.PhotoPickClickListener;
import app.storage.ShapeBlureBitmapTarget;
import app.storage.ShapeBlureBitmapTargetAlt;
import app.storage.ShapeBlureBitmapTargetSecond;
import app.storage.ShapeBlureNavClickListener;

import base.BaseActivity;

import java.io.File;

public class ShapeBlure_Activity extends BaseActivity {
    /**
     * Indexed by category, 0 or 1. onCreate fills both entries and then swaps their order with
     * reverseArray.
     */
    public static final int[] categoryIconIds = new int[2];
    public static final int[] selectedCategoryIconIds = new int[2];
    /**
     * For shapeDrawableIds, shapeIds and shapeBorderIds, index 0 and 1 are the two
     * categories, and entry [c][i] of all three must describe the same shape. They are empty until
     * onCreate fills them.
     */
    public static final int[][] shapeDrawableIds = new int[2][];
    public static final int[][] shapeIds = new int[2][];
    public static final int[][] shapeBorderIds = new int[2][];
    /**
     * Both bitmaps are read by BlurTask. sourceBitmap is the blur input, and blurredBitmap holds
     * the latest result, which each run overwrites.
     */
    public static Bitmap blurredBitmap;
    public static Bitmap sourceBitmap;
    public static SeekBar blurSeekBar;
    public static LinearLayoutManager shapeLayoutManager = null;
    public static ShapeAdapter shapeAdapter = null;
    public static CheckBox borderCheckBox;
    public static int currentCategory;
    public static int currentShapeIndex;
    public static int lastShapeIndex;
    public static int screenWidth;
    public static int imageWidth;
    public static int imageHeight;
    /**
     * Request code for the gallery pick. onActivityResult treats request code 0 as the case that
     * loads outputUri instead.
     */
    public final int galleryRequestCode = 1;
    public final Uri outputUri;
    public CategoryAdapter categoryAdapter = null;
    public static LinearLayoutManager categoryLayoutManager = null;
    public static RecyclerView categoryRecycler = null;
    public static RecyclerView shapeRecycler = null;
    public static TouchImageView previewImage;
    public LinearLayout loaderView;
    public LinearLayout blurView;
    public TextView blurText;

    {
        // Runs for every instance before the constructor body, so the final outputUri is set once
        // per activity. It names a .jpg after the current millisecond under the external storage
        // root.
        String path = Environment.getExternalStorageDirectory().getPath();
        outputUri = Uri.fromFile(new File(path, System.currentTimeMillis() + ".jpg"));
    }

    public ShapeBlure_Activity() {
    }

    /**
     * Returns a bitmap built with the RenderScript blur intrinsic. blurRadius must lie above 0 and
     * at most 25, the intrinsic's range, or setRadius throws. U8_4 means four 8-bit channels per
     * pixel, the ARGB_8888 layout.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurRadius) {
        Bitmap bitmapBlur = Bitmap.createBitmap(bitmap);
        Bitmap bitmapWithBlur = Bitmap.createBitmap(bitmapBlur);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmapBlur);
        Allocation tmpOut = Allocation.createFromBitmap(rs, bitmapWithBlur);
        theIntrinsic.setRadius(blurRadius);
        theIntrinsic.setInput(tmpIn);
        // forEach writes the blurred pixels into tmpOut, and copyTo then moves them into
        // bitmapWithBlur, which is what the caller receives.
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(bitmapWithBlur);
        // Every RenderScript object is destroyed before returning, so each call creates and frees
        // its own context.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return bitmapWithBlur;
    }

    /**
     * Reverses arrData in place by swapping mirrored pairs up to the midpoint. Example:
     * {1,2,3,4,5} swaps index 0 with 4 and 1 with 3, giving {5,4,3,2,1}, and the middle entry
     * stays put. An array of length 0 or 1 makes no swap.
     */
    public static void reverseArray(int[] arrData) {
        for (int i = 0; i < arrData.length / 2; i++) {
            int x = arrData[i];
            arrData[i] = arrData[arrData.length - i - 1];
            arrData[arrData.length - i - 1] = x;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 1 carries the picked image's Uri in data. Request code 0 expects the image
        // at outputUri, so data is not read there.
        if (requestCode == galleryRequestCode) {
            Glide.with(this.getApplicationContext()).asBitmap().load(data.getData()).dontTransform().into(new ShapeBlureBitmapTargetAlt(this));
        } else if (requestCode == 0) {
            Glide.with(this.getApplicationContext()).asBitmap().load(outputUri).dontTransform().into(new ShapeBlureBitmapTarget(this));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        int[] categoryIds = categoryIconIds;
        categoryIds[0] = R.drawable.sam;
        categoryIds[1] = R.drawable.but;

        int[] selectedCategoryIds = selectedCategoryIconIds;
        selectedCategoryIds[0] = R.drawable.sam_sel;
        selectedCategoryIds[1] = R.drawable.but_sel;

        int[][] thumbnailIds = shapeDrawableIds;
        int[][] maskIds = shapeIds;
        int[][] borderIds = shapeBorderIds;

        // The simple category has 9 shapes and the complex one 16. All three tables of a category
        // must keep that same length.
        thumbnailIds[0] = new int[9];
        maskIds[0] = new int[9];
        borderIds[0] = new int[9];

        thumbnailIds[1] = new int[16];
        maskIds[1] = new int[16];
        borderIds[1] = new int[16];

        int[] simpleShapes = thumbnailIds[0];
        simpleShapes[0] = R.drawable.simple1;
        simpleShapes[1] = R.drawable.simple2;
        simpleShapes[2] = R.drawable.simple3;
        simpleShapes[3] = R.drawable.simple4;
        simpleShapes[4] = R.drawable.simple5;
        simpleShapes[5] = R.drawable.simple6;
        simpleShapes[6] = R.drawable.simple7;
        simpleShapes[7] = R.drawable.simple8;
        simpleShapes[8] = R.drawable.simple9;

        int[] complexShapes = thumbnailIds[1];
        complexShapes[0] = R.drawable.complex1;
        complexShapes[1] = R.drawable.complex2;
        complexShapes[2] = R.drawable.complex3;
        complexShapes[3] = R.drawable.complex4;
        complexShapes[4] = R.drawable.complex5;
        complexShapes[5] = R.drawable.complex6;
        complexShapes[6] = R.drawable.complex7;
        complexShapes[7] = R.drawable.complex8;
        complexShapes[8] = R.drawable.complex9;
        complexShapes[9] = R.drawable.complex10;
        complexShapes[10] = R.drawable.complex11;
        complexShapes[11] = R.drawable.complex12;
        complexShapes[12] = R.drawable.complex13;
        complexShapes[13] = R.drawable.complex14;
        complexShapes[14] = R.drawable.complex15;
        complexShapes[15] = R.drawable.complex16;

        int[] simpleMasks = maskIds[0];
        // Mask and border lists follow the same suffix order (1, 3, 4, 2, ...). Edit both together
        // or shapes and borders stop pairing up.
        simpleMasks[0] = R.drawable.a_1;
        simpleMasks[1] = R.drawable.a_3;
        simpleMasks[2] = R.drawable.a_4;
        simpleMasks[3] = R.drawable.a_2;
        simpleMasks[4] = R.drawable.a_5;
        simpleMasks[5] = R.drawable.a_6;
        simpleMasks[6] = R.drawable.a_7;
        simpleMasks[7] = R.drawable.a_9;
        simpleMasks[8] = R.drawable.a_22;

        int[] complexMasks = maskIds[1];
        complexMasks[0] = R.drawable.a_11;
        complexMasks[1] = R.drawable.a_8;
        complexMasks[2] = R.drawable.a_25;
        complexMasks[3] = R.drawable.a_10;
        complexMasks[4] = R.drawable.a_14;
        complexMasks[5] = R.drawable.a_12;
        complexMasks[6] = R.drawable.a_13;
        complexMasks[7] = R.drawable.a_15;
        complexMasks[8] = R.drawable.a_17;
        complexMasks[9] = R.drawable.a_24;
        complexMasks[10] = R.drawable.a_16;
        complexMasks[11] = R.drawable.a_18;
        complexMasks[12] = R.drawable.a_19;
        complexMasks[13] = R.drawable.a_20;
        complexMasks[14] = R.drawable.a_23;
        complexMasks[15] = R.drawable.a_21;

        int[] simpleBorders = borderIds[0];
        simpleBorders[0] = R.raw.b_1;
        simpleBorders[1] = R.raw.b_3;
        simpleBorders[2] = R.raw.b_4;
        simpleBorders[3] = R.raw.b_2;
        simpleBorders[4] = R.raw.b_5;
        simpleBorders[5] = R.raw.b_6;
        simpleBorders[6] = R.raw.b_7;
        simpleBorders[7] = R.raw.b_9;
        simpleBorders[8] = R.raw.b_22;

        int[] complexBorders = borderIds[1];
        complexBorders[0] = R.raw.b_11;
        complexBorders[1] = R.raw.b_8;
        complexBorders[2] = R.raw.b_25;
        complexBorders[3] = R.raw.b_10;
        complexBorders[4] = R.raw.b_14;
        complexBorders[5] = R.raw.b_12;
        complexBorders[6] = R.raw.b_13;
        complexBorders[7] = R.raw.b_15;
        complexBorders[8] = R.raw.b_17;
        complexBorders[9] = R.raw.b_24;
        complexBorders[10] = R.raw.b_16;
        complexBorders[11] = R.raw.b_18;
        complexBorders[12] = R.raw.b_19;
        complexBorders[13] = R.raw.b_20;
        complexBorders[14] = R.raw.b_23;
        complexBorders[15] = R.raw.b_21;

        // Every parallel array is reversed in the same step, so index i still pairs across shape,
        // mask and border. Reversing only some of them would mismatch entries.
        reverseArray(simpleShapes);
        // After these calls, for example, simpleShapes[0] is simple9, simpleMasks[0] is a_22 and
        // simpleBorders[0] is b_22.
        reverseArray(thumbnailIds[1]);
        reverseArray(maskIds[0]);
        reverseArray(borderIds[0]);
        reverseArray(maskIds[1]);
        reverseArray(borderIds[1]);
        // Reversing the two-entry icon arrays swaps them, so index 0 now holds R.drawable.but and
        // R.drawable.but_sel.
        reverseArray(categoryIds);
        reverseArray(selectedCategoryIds);

        this.setContentView(R.layout.activity_shape_blure);
        // Back and save share one listener class, told apart by the 0 or 1 passed in. The
        // new-photo button uses PhotoPickClickListener with 0.
        this.findViewById(R.id.back).setOnClickListener(new ShapeBlureNavClickListener(this, 0));
        this.findViewById(R.id.newbtn).setOnClickListener(new PhotoPickClickListener(0, this));
        this.findViewById(R.id.saveBtn).setOnClickListener(new ShapeBlureNavClickListener(this, 1));
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A VmPolicy built with no detections switches off every VM-level StrictMode check for the
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        previewImage = this.findViewById(R.id.imageView);
        loaderView = this.findViewById(R.id.loader);
        blurView = this.findViewById(R.id.blur_view);
        blurText = this.findViewById(R.id.blur_text);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        categoryRecycler = this.findViewById(R.id.shapeCategory);
        shapeRecycler = this.findViewById(R.id.shapes);

        categoryAdapter = new CategoryAdapter(this);
        shapeAdapter = new ShapeAdapter(this);

        // true reverses the layout, so adapter position 0 sits at the far edge.
        categoryLayoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        categoryLayoutManager.setStackFromEnd(true);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setAdapter(categoryAdapter);

        shapeLayoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        shapeLayoutManager.setStackFromEnd(true);
        shapeRecycler.setLayoutManager(shapeLayoutManager);
        shapeRecycler.setAdapter(shapeAdapter);

        borderCheckBox = this.findViewById(R.id.border);
        // Toggling the border only redraws the preview. No new blur is computed.
        borderCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.invalidate();
            }
        });

        blurSeekBar = this.findViewById(R.id.blurrinessSeekBar);
        // Progress is set while the default max of 100 still holds, so 24 is kept. Max then
        // becomes 24 and the slider starts full. The listener is attached afterwards, so this
        // initial value does not reach blurRadius.
        blurSeekBar.setProgress(24);
        blurSeekBar.setMax(24);
        blurSeekBar.setOnSeekBarChangeListener(new ProgressListener(this));

        // Loads the bundled R.drawable.me as the starting photo, with Glide's transformations
        // turned off.
        Glide.with(this.getApplicationContext()).asBitmap().load(R.drawable.me).dontTransform().into(new ShapeBlureBitmapTargetSecond(this));
    }

    @Override
    public final void onBackPressed() {
        // super finishes this screen first, and then Option_Activity is started.
        super.onBackPressed();
        Intent intent = new Intent(this, Option_Activity.class);
        this.startActivity(intent);
    }

    /**
     * Blurs sourceBitmap with the radius in previewImage.blurRadius off the main thread. The
     * result is stored in the static blurredBitmap, and onPostExecute reads it on the main thread.
     */
    public final class BlurTask extends AsyncTask<Object, Integer, Object> {
        /**
         * Holds the enclosing activity so the callbacks can reach its loader view.
         */
        public final ShapeBlure_Activity activity;

        public BlurTask() {
            activity = ShapeBlure_Activity.this;
        }

        /**
         * Runs on the main thread before doInBackground, so the loader stays visible for the whole
         * blur.
         */
        public final void onPreExecute() {
            super.onPreExecute();
            activity.loaderView.setVisibility(View.VISIBLE);
        }

        /**
         * The returned string only marks completion. onPostExecute ignores it and reads the static
         * blurredBitmap instead.
         */
        public final Object doInBackground(Object[] params) {
            blurredBitmap = blurBitmap(activity.getApplicationContext(), sourceBitmap, previewImage.blurRadius);
            return "this string is passed to onPostExecute";
        }

        public final void onPostExecute(Object result) {
            super.onPostExecute(result);
            // CLAMP repeats the edge pixels wherever the shader is drawn outside the bitmap's
            // bounds.
            BitmapShader shader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // blurredShader is refreshed on both branches, so a later mode switch uses the newest
            // blur.
            previewImage.blurredShader = shader;
            // With sharpShape the blurred bitmap is the image and imageShader paints the shape.
            // Otherwise the sharp source is the image and the blurred shader paints the shape.
            if (previewImage.sharpShape) {
                previewImage.paint.setShader(previewImage.imageShader);
                previewImage.setImageBitmap(blurredBitmap);
            } else {
                previewImage.paint.setShader(previewImage.blurredShader);
                previewImage.setImageBitmap(sourceBitmap);
            }
            previewImage.invalidate();
            // INVISIBLE hides the loader but keeps its space in the layout.
            activity.loaderView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps slider progress to the preview's blur radius, and starts a new blur when a drag ends.
     */
    public final class ProgressListener implements SeekBar.OnSeekBarChangeListener {
        public final ShapeBlure_Activity activity;

        public ProgressListener(ShapeBlure_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The +1 offset turns progress 0..24 into radius 1..25, inside the blur intrinsic's
            // range. The label shows progress, not radius, so at progress 24 it reads "24" while
            // the radius is 25.
            previewImage.blurRadius = progress + 1;
            activity.blurText.setText(progress + "");
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            // blurView is shown only while the thumb is held.
            activity.blurView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            activity.blurView.setVisibility(View.INVISIBLE);
            // The blur is recomputed only when a drag ends. Changes that come from setProgress
            // update blurRadius but start no task.
            new BlurTask().execute();
        }
    }
}
