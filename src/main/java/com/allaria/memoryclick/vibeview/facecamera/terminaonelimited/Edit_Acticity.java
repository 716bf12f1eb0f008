/*
 * Photo editing screen that shows AppConstants.croppedBitmap in mainImage inside mainFrame, offers
 * panels for color effects, frames, overlays, stickers and text, and saves the composed picture as
 * a JPEG. onCreate finds the views, registers this activity as the click handler for most buttons
 * and fills the item lists; onClick then routes every tap by view id, and opening a panel hides
 * the others. Text views come back from Text_Activty through onActivityResult and are added to
 * mainFrame under random ids kept in editableIds, which hideControlItems walks to hide their
 * handles. Saving draws mainFrame into a bitmap, writes it under the public Pictures folder, asks
 * the media scanner to index it and opens the share screen.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import effects.ImageEffects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.view.horizontallistview2;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import adapters.FrameAdapter;
import adapters.OverlayAdapter;
import adapters.StickerAdapter;

import app.storage.AppConstants;
import app.storage.EditControlsClickListener;
import app.storage.EditItemClickListener;
import app.storage.MediaScanListener;

import model.FrameItem;
import model.OverlayItem;

import sticker.EditableImageView;
import sticker.EditableView.EditSettings;

/**
 * One onClick serves all tool buttons, told apart by view id, while the inner listener classes
 * handle list picks, the back button and the overlay alpha bar.
 */
public class Edit_Acticity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The photo being edited; each effect button passes this view to ImageEffects, and save
     * captures it by drawing mainFrame.
     */
    public ImageView mainImage;
    /**
     * Container whose drawing becomes the saved image; it holds mainImage, frameImage,
     * overlayImage and every added text view, and is resized to mainImage after the first layout.
     */
    public FrameLayout mainFrame;
    /**
     * Shows the full frame bitmap picked in FrameItemClickListener.
     */
    public ImageView frameImage;
    /**
     * Rebuilt every time the frame panel opens; FrameItemClickListener writes its selected field.
     */
    public FrameAdapter frameAdapter;
    public horizontallistview2 frameListView,stickerListView;
    /**
     * Shows the chosen overlay; its alpha follows alphaSeekBar.
     */
    public ImageView overlayImage;
    public LinearLayout overlayContainer;
    /**
     * Hidden until the first overlay pick, after which it controls overlayImage alpha.
     */
    public SeekBar alphaSeekBar;
    public LinearLayout frameContainer;
    public horizontallistview2 overlayListView;
    public OverlayAdapter overlayAdapter;
    /**
     * Made visible by the effect, frame, overlay and text buttons.
     */
    public RelativeLayout toolbar;
    /**
     * Sixteen entries added in onCreate; a list position from the frame list indexes this list
     * directly.
     */
    public final ArrayList<FrameItem> frameItems = new ArrayList<>();
    /**
     * Anonymous subclass with no overrides, shared by every EditableImageView built here.
     */
    public final EditSettings editSettings = new EditSettings() {};
    /**
     * Id given to the latest text view; onActivityResult keeps it non-negative except for
     * Integer.MIN_VALUE.
     */
    public int generatedId;
    /**
     * Latest text view added to mainFrame; earlier ones are reached only through editableIds.
     */
    public EditableImageView editableImage;
    /**
     * Nineteen entries added in onCreate, indexed by position in OverlayItemClickListener.
     */
    public final ArrayList<OverlayItem> overlayItems = new ArrayList<>();
    /**
     * Thirty-six sticker drawable ids, given to the StickerAdapter in onCreate.
     */
    public final ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Ids of the editable views on mainFrame, which hideControlItems looks up; each text result
     * adds one.
     */
    public final ArrayList<Integer> editableIds = new ArrayList<>();
    public LinearLayout effectContainer;
    /**
     * Effect thumbnails; each ef button id maps to the ImageEffects method with the same number,
     * and ef_original to applyOriginal.
     */
    public ImageView effect1,effect2,effect3,effect4,effect5,effect6,effect7,effect8,effect9,effect10,effect11,effect12,effect13,effect14,effect15,effect16,effect17,effect18,effect19,effect20,effect21,effect22,effectOriginal;
    /**
     * Request code 2 with RESULT_OK is tested first, so a cancelled text screen falls into the
     * second branch. Any result for codes 1 or 3, and a code 2 result that is not RESULT_OK,
     * reloads mainImage from AppConstants.croppedBitmap.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the text editor started from the text button. Its bitmap becomes a new
        // editable view stacked on mainFrame. Only the done button gives RESULT_OK.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The bitmap is read from the static Text_Activty.textBitmap, so that screen must set
            // it before returning RESULT_OK.
            this.editableImage = new EditableImageView(Edit_Acticity.this, editSettings);
            this.editableImage.setImageBitmap(Text_Activty.textBitmap);
            // A random id lets hideControlItems find this view again through
            // mainFrame.findViewById.
            int randomId = new Random().nextInt();
            this.generatedId = randomId;
            // flip negative random ids to positive
            if (randomId < 0) {
                // For a negative id, randomId - (randomId * 2) equals -randomId, so -7 becomes -7 +
                // 14 = 7. Integer.MIN_VALUE stays negative, because doubling and negating it
                // overflow back to the same value.
                this.generatedId = randomId - (randomId * 2);
            }
            // The id must be set before the view is added so the lookup in hideControlItems can
            // match it.
            this.editableImage.setId(this.generatedId);
            this.editableIds.add(Integer.valueOf(this.generatedId));
            // Tapping the text view is handled by EditControlsClickListener, which receives this
            // activity.
            this.editableImage.setOnClickListener(new EditControlsClickListener(this));
            // addView appends the child last, so the text draws above every view already in
            // mainFrame.
            this.mainFrame.addView(this.editableImage);
        } else if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            // Picks up whatever bitmap the finished screen left in AppConstants.croppedBitmap.
            this.mainImage.setImageBitmap(AppConstants.croppedBitmap);
        }
    }
    /**
     * Each case returns right away. Most panel cases also call hideControlItems, so sticker and
     * text handles disappear when the user switches tools.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on empty space in mainFrame only hides the handles.
            case R.id.FLmain:
                hideControlItems();
                return;
            // Acts as a toggle: only GONE counts as closed, so a panel that is VISIBLE or
            // INVISIBLE is set to GONE.
            case R.id.effect:
                if (effectContainer.getVisibility() == View.GONE) {
                    effectContainer.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    frameContainer.setVisibility(View.GONE);
                    stickerListView.setVisibility(View.GONE);
                    overlayContainer.setVisibility(View.GONE);
                } else {
                    effectContainer.setVisibility(View.GONE);
                }
                hideControlItems();
                return;
            // A new FrameAdapter is built on each opening, so the selection held by the previous
            // adapter is dropped. This case returns before hideControlItems, so the handles stay
            // as they were.
            case R.id.frame_b:
                if (frameContainer.getVisibility() == View.GONE) {
                    frameContainer.setVisibility(View.VISIBLE);
                    overlayContainer.setVisibility(View.GONE);
                    effectContainer.setVisibility(View.GONE);
                    stickerListView.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    frameAdapter = new FrameAdapter(Edit_Acticity.this, frameItems);
                    frameListView.setAdapter(frameAdapter);
                    frameListView.setOnItemClickListener(new FrameItemClickListener());
                    return;
                }
                frameContainer.setVisibility(View.GONE);
                return;
            // The effect is applied to mainImage itself, so it shows up in the saved picture when
            // mainFrame is drawn.
            case R.id.ef1:
                ImageEffects.applyEffect1(this.mainImage);
                return;
            case R.id.ef2:
                ImageEffects.applyEffect2(this.mainImage);
                return;
            case R.id.ef3:
                ImageEffects.applyEffect3(this.mainImage);
                return;
            case R.id.ef4:
                ImageEffects.applyEffect4(this.mainImage);
                return;
            case R.id.ef5:
                ImageEffects.applyEffect5(this.mainImage);
                return;
            case R.id.ef6:
                ImageEffects.applyEffect6(this.mainImage);
                return;
            case R.id.ef7:
                ImageEffects.applyEffect7(this.mainImage);
                return;
            case R.id.ef8:
                ImageEffects.applyEffect8(this.mainImage);
                return;
            case R.id.ef9:
                ImageEffects.applyEffect9(this.mainImage);
                return;
            case R.id.ef10:
                ImageEffects.applyEffect10(this.mainImage);
                return;
            case R.id.ef11:
                ImageEffects.applyEffect11(this.mainImage);
                return;
            case R.id.ef12:
                ImageEffects.applyEffect12(this.mainImage);
                return;
            case R.id.ef13:
                ImageEffects.applyEffect13(this.mainImage);
                return;
            case R.id.ef14:
                ImageEffects.applyEffect14(this.mainImage);
                return;
            case R.id.ef15:
                ImageEffects.applyEffect15(this.mainImage);
                return;
            case R.id.ef16:
                ImageEffects.applyEffect16(this.mainImage);
                return;
            case R.id.ef17:
                ImageEffects.applyEffect17(this.mainImage);
                return;
            case R.id.ef18:
                ImageEffects.applyEffect18(this.mainImage);
                return;
            case R.id.ef19:
                ImageEffects.applyEffect19(this.mainImage);
                return;
            case R.id.ef20:
                ImageEffects.applyEffect20(this.mainImage);
                return;
            case R.id.ef21:
                ImageEffects.applyEffect21(this.mainImage);
                return;
            case R.id.ef22:
                ImageEffects.applyEffect22(this.mainImage);
                return;
            // Passes mainImage to applyOriginal, the same call the ef_original thumbnail gets in
            // onCreate.
            case R.id.ef_original:
                ImageEffects.applyOriginal(this.mainImage);
                return;
            // Closes every panel but leaves the toolbar and the handles untouched.
            case R.id.ll_Adjust:
                overlayContainer.setVisibility(View.GONE);
                effectContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                stickerListView.setVisibility(View.GONE);
                return;
            // Same toggle as the effect and frame buttons; the overlay adapter is also rebuilt on
            // each opening.
            case R.id.overlay_b:
                if (overlayContainer.getVisibility() == View.GONE) {
                    overlayContainer.setVisibility(View.VISIBLE);
                    stickerListView.setVisibility(View.GONE);
                    effectContainer.setVisibility(View.GONE);
                    frameContainer.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    overlayAdapter = new OverlayAdapter(Edit_Acticity.this, overlayItems);
                    overlayListView.setAdapter(overlayAdapter);
                    overlayListView.setOnItemClickListener(new OverlayItemClickListener());
                } else {
                    overlayContainer.setVisibility(View.GONE);
                }
                hideControlItems();
                return;
            // Handles are hidden first so they do not appear in the captured picture.
            case R.id.save:
                hideControlItems();
                // render the edited frame into a bitmap
                Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                mainFrame.draw(new Canvas(bitmap));
                // Kept in AppConstants.savedBitmap for other screens to read.
                AppConstants.savedBitmap = bitmap;
                Log.v("TAG", "saveImageInCache is called");
                // mkdirs below ignores its result; if the folder cannot be made, the
                // FileOutputStream throws and the catch shows the toast.
                File publicPictures = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File saveDir = new File(publicPictures.getAbsolutePath() + "/Hd DSLR Camera");
                saveDir.mkdirs();
                // Names resolve to the second, so two saves in the same second get the same name,
                // and FileOutputStream replaces the earlier file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String fileName = timeStamp + ".jpeg";
                File savedFile = new File(saveDir, timeStamp + ".jpeg");
                // Only logged; scannedPath holds the same path without the scheme.
                String fileUri = "file://" + publicPictures.getAbsolutePath() + "/Hd DSLR Camera/" + fileName;
                AppConstants.scannedPath = publicPictures.getAbsolutePath() + "/Hd DSLR Camera/" + fileName;
                Log.d("cache uri=", fileUri);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
                    // Quality 100 is the highest JPEG setting. The stream is closed before written
                    // is checked, so a false result is turned into an IOException after the file
                    // handle is released.
                    boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    if (!written) {
                        throw new IOException("Could not write " + savedFile);
                    }
                    // The broadcast and MediaScannerConnection.scanFile both ask the system media
                    // scanner to index the new file; MediaScanListener receives the scan callback.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
                    MediaScannerConnection.scanFile(this, new String[]{AppConstants.scannedPath}, null, new MediaScanListener());
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
                    // The share screen opens only once the picture is written.
                    startActivity(new Intent(this, Share_Activity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not save " + savedFile.getPath(), Toast.LENGTH_LONG).show();
                }
                return;
            // Unlike the other panel buttons this one only opens the sticker list and never
            // toggles it closed.
            case R.id.sticker:
                stickerListView.setVisibility(View.VISIBLE);
                effectContainer.setVisibility(View.GONE);
                overlayContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                hideControlItems();
                return;
            // Request code 2 brings the result back to onActivityResult, which turns the text
            // bitmap into a new editable view.
            case R.id.text:
                overlayContainer.setVisibility(View.GONE);
                effectContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                stickerListView.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                startActivityForResult(new Intent(Edit_Acticity.this, Text_Activty.class), 2);
                hideControlItems();
                return;
            // Ids without a case, such as ll_darken, do nothing.
            default:
                return;
        }
    }

    /**
     * setContentView has to run before any findViewById.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_edit_acticity);
        // The status bar is hidden while editing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The back button uses BackClickListener instead of this activity's onClick.
        findViewById(R.id.back).setOnClickListener(new BackClickListener());
        mainFrame = findViewById(R.id.FLmain);
        ImageView imageView = findViewById(R.id.main_image);
        mainImage = imageView;
        // AppConstants.croppedBitmap must already be set by the screen that opened this one.
        imageView.setImageBitmap(AppConstants.croppedBitmap);
        // Once mainImage is laid out, mainFrame takes its size, so the saved bitmap matches the
        // image view's size.
        sizeFrameToView(mainImage);
        findViewById(R.id.overlay_b).setOnClickListener(this);
        findViewById(R.id.effect).setOnClickListener(this);
        findViewById(R.id.sticker).setOnClickListener(this);
        findViewById(R.id.text).setOnClickListener(this);
        findViewById(R.id.ll_Adjust).setOnClickListener(this);
        findViewById(R.id.ll_darken).setOnClickListener(this);
        frameImage = findViewById(R.id.frame);
        findViewById(R.id.frame_b).setOnClickListener(this);
        frameContainer = findViewById(R.id.frame_lin);
        frameListView = findViewById(R.id.frame_hl);
        overlayImage = findViewById(R.id.overlay);
        overlayContainer = findViewById(R.id.overlay_lin);
        overlayListView = findViewById(R.id.over_hl);
        alphaSeekBar = findViewById(R.id.seek);
        effectContainer = findViewById(R.id.effect_lin);

        // Routes taps on empty frame space to the FLmain case.
        mainFrame.setOnClickListener(this);
        toolbar = findViewById(R.id.mc_tb);
        findViewById(R.id.save).setOnClickListener(this);

        stickerListView = findViewById(R.id.gridsticker);
        stickerListView.setAdapter(new StickerAdapter(this, stickerIds));
        // Sticker picks go to EditItemClickListener, which receives this activity.
        stickerListView.setOnItemClickListener(new EditItemClickListener(Edit_Acticity.this));

        // Each item pairs a thumbnail drawable with a full drawable; entry 0 is the none choice.
        overlayItems.add(new OverlayItem(R.drawable.ot_none, R.drawable.o_none));
        overlayItems.add(new OverlayItem(R.drawable.ot_1, R.drawable.o_1));
        overlayItems.add(new OverlayItem(R.drawable.ot_2, R.drawable.o_2));
        overlayItems.add(new OverlayItem(R.drawable.ot_3, R.drawable.o_3));
        overlayItems.add(new OverlayItem(R.drawable.ot_4, R.drawable.o_4));
        overlayItems.add(new OverlayItem(R.drawable.ot_5, R.drawable.o_5));
        overlayItems.add(new OverlayItem(R.drawable.ot_6, R.drawable.o_6));
        overlayItems.add(new OverlayItem(R.drawable.ot_7, R.drawable.o_7));
        overlayItems.add(new OverlayItem(R.drawable.ot_8, R.drawable.o_8));
        overlayItems.add(new OverlayItem(R.drawable.ot_9, R.drawable.o_9));
        overlayItems.add(new OverlayItem(R.drawable.ot_10, R.drawable.o_10));
        overlayItems.add(new OverlayItem(R.drawable.ot_11, R.drawable.o_11));
        overlayItems.add(new OverlayItem(R.drawable.ot_12, R.drawable.o_12));
        overlayItems.add(new OverlayItem(R.drawable.ot_13, R.drawable.o_13));
        overlayItems.add(new OverlayItem(R.drawable.ot_14, R.drawable.o_14));
        overlayItems.add(new OverlayItem(R.drawable.ot_15, R.drawable.o_15));
        overlayItems.add(new OverlayItem(R.drawable.ot_16, R.drawable.o_16));
        overlayItems.add(new OverlayItem(R.drawable.ot_17, R.drawable.o_17));
        overlayItems.add(new OverlayItem(R.drawable.ot_18, R.drawable.o_18));

        // Every effect thumbnail is found and sends its taps to onClick.
        effectOriginal = findViewById(R.id.ef_original);
        effectOriginal.setOnClickListener(this);
        effect1 = findViewById(R.id.ef1);
        effect1.setOnClickListener(this);
        effect2 = findViewById(R.id.ef2);
        effect2.setOnClickListener(this);
        effect3 = findViewById(R.id.ef3);
        effect3.setOnClickListener(this);
        effect4 = findViewById(R.id.ef4);
        effect4.setOnClickListener(this);
        effect5 = findViewById(R.id.ef5);
        effect5.setOnClickListener(this);
        effect6 = findViewById(R.id.ef6);
        effect6.setOnClickListener(this);
        effect7 = findViewById(R.id.ef7);
        effect7.setOnClickListener(this);
        effect8 = findViewById(R.id.ef8);
        effect8.setOnClickListener(this);
        effect9 = findViewById(R.id.ef9);
        effect9.setOnClickListener(this);
        effect10 = findViewById(R.id.ef10);
        effect10.setOnClickListener(this);
        effect11 = findViewById(R.id.ef11);
        effect11.setOnClickListener(this);
        effect12 = findViewById(R.id.ef12);
        effect12.setOnClickListener(this);
        effect13 = findViewById(R.id.ef13);
        effect13.setOnClickListener(this);
        effect14 = findViewById(R.id.ef14);
        effect14.setOnClickListener(this);
        effect15 = findViewById(R.id.ef15);
        effect15.setOnClickListener(this);
        effect16 = findViewById(R.id.ef16);
        effect16.setOnClickListener(this);
        effect17 = findViewById(R.id.ef17);
        effect17.setOnClickListener(this);
        effect18 = findViewById(R.id.ef18);
        effect18.setOnClickListener(this);
        effect19 = findViewById(R.id.ef19);
        effect19.setOnClickListener(this);
        effect20 = findViewById(R.id.ef20);
        effect20.setOnClickListener(this);
        effect21 = findViewById(R.id.ef21);
        effect21.setOnClickListener(this);
        effect22 = findViewById(R.id.ef22);
        effect22.setOnClickListener(this);

        // Each thumbnail goes through the same ImageEffects method its button later applies to
        // mainImage.
        ImageEffects.applyOriginal(effectOriginal);
        ImageEffects.applyEffect1(effect1);
        ImageEffects.applyEffect2(effect2);
        ImageEffects.applyEffect3(effect3);
        ImageEffects.applyEffect4(effect4);
        ImageEffects.applyEffect5(effect5);
        ImageEffects.applyEffect6(effect6);
        ImageEffects.applyEffect7(effect7);
        ImageEffects.applyEffect8(effect8);
        ImageEffects.applyEffect9(effect9);
        ImageEffects.applyEffect10(effect10);
        ImageEffects.applyEffect11(effect11);
        ImageEffects.applyEffect12(effect12);
        ImageEffects.applyEffect13(effect13);
        ImageEffects.applyEffect14(effect14);
        ImageEffects.applyEffect15(effect15);
        ImageEffects.applyEffect16(effect16);
        ImageEffects.applyEffect17(effect17);
        ImageEffects.applyEffect18(effect18);
        ImageEffects.applyEffect19(effect19);
        ImageEffects.applyEffect20(effect20);
        ImageEffects.applyEffect21(effect21);
        ImageEffects.applyEffect22(effect22);

        // All 23 thumbnails are given the same drawable, R.drawable.img.
        effectOriginal.setImageResource(R.drawable.img);
        effect1.setImageResource(R.drawable.img);
        effect2.setImageResource(R.drawable.img);
        effect3.setImageResource(R.drawable.img);
        effect4.setImageResource(R.drawable.img);
        effect5.setImageResource(R.drawable.img);
        effect6.setImageResource(R.drawable.img);
        effect7.setImageResource(R.drawable.img);
        effect8.setImageResource(R.drawable.img);
        effect9.setImageResource(R.drawable.img);
        effect10.setImageResource(R.drawable.img);
        effect11.setImageResource(R.drawable.img);
        effect12.setImageResource(R.drawable.img);
        effect13.setImageResource(R.drawable.img);
        effect14.setImageResource(R.drawable.img);
        effect15.setImageResource(R.drawable.img);
        effect16.setImageResource(R.drawable.img);
        effect17.setImageResource(R.drawable.img);
        effect18.setImageResource(R.drawable.img);
        effect19.setImageResource(R.drawable.img);
        effect20.setImageResource(R.drawable.img);
        effect21.setImageResource(R.drawable.img);
        effect22.setImageResource(R.drawable.img);

        // Thirty-six sticker ids, in the order the sticker list shows them.
        stickerIds.add(Integer.valueOf(R.drawable.ss_1));
        stickerIds.add(Integer.valueOf(R.drawable.ss_2));
        stickerIds.add(Integer.valueOf(R.drawable.ss_3));
        stickerIds.add(Integer.valueOf(R.drawable.ss_4));
        stickerIds.add(Integer.valueOf(R.drawable.ss_5));
        stickerIds.add(Integer.valueOf(R.drawable.ss_6));
        stickerIds.add(Integer.valueOf(R.drawable.ss_7));
        stickerIds.add(Integer.valueOf(R.drawable.ss_8));
        stickerIds.add(Integer.valueOf(R.drawable.ss_9));
        stickerIds.add(Integer.valueOf(R.drawable.ss_10));
        stickerIds.add(Integer.valueOf(R.drawable.ss_11));
        stickerIds.add(Integer.valueOf(R.drawable.ss_12));
        stickerIds.add(Integer.valueOf(R.drawable.ss_13));
        stickerIds.add(Integer.valueOf(R.drawable.ss_14));
        stickerIds.add(Integer.valueOf(R.drawable.ss_15));
        stickerIds.add(Integer.valueOf(R.drawable.ss_16));
        stickerIds.add(Integer.valueOf(R.drawable.ss_17));
        stickerIds.add(Integer.valueOf(R.drawable.ss_18));
        stickerIds.add(Integer.valueOf(R.drawable.ss_19));
        stickerIds.add(Integer.valueOf(R.drawable.ss_20));
        stickerIds.add(Integer.valueOf(R.drawable.ss_21));
        stickerIds.add(Integer.valueOf(R.drawable.ss_22));
        stickerIds.add(Integer.valueOf(R.drawable.ss_23));
        stickerIds.add(Integer.valueOf(R.drawable.ss_24));
        stickerIds.add(Integer.valueOf(R.drawable.ss_25));
        stickerIds.add(Integer.valueOf(R.drawable.ss_26));
        stickerIds.add(Integer.valueOf(R.drawable.ss_27));
        stickerIds.add(Integer.valueOf(R.drawable.ss_28));
        stickerIds.add(Integer.valueOf(R.drawable.ss_29));
        stickerIds.add(Integer.valueOf(R.drawable.ss_30));
        stickerIds.add(Integer.valueOf(R.drawable.ss_31));
        stickerIds.add(Integer.valueOf(R.drawable.ss_32));
        stickerIds.add(Integer.valueOf(R.drawable.ss_33));
        stickerIds.add(Integer.valueOf(R.drawable.ss_34));
        stickerIds.add(Integer.valueOf(R.drawable.ss_35));
        stickerIds.add(Integer.valueOf(R.drawable.ss_36));
        // Entry 0 reuses the overlay none drawables, so picking it sets frameImage to o_none;
        // entries 1 to 15 pair thumbN with frameN.
        frameItems.add(new FrameItem(R.drawable.ot_none, R.drawable.o_none));
        frameItems.add(new FrameItem(R.drawable.thumb1, R.drawable.frame1));
        frameItems.add(new FrameItem(R.drawable.thumb2, R.drawable.frame2));
        frameItems.add(new FrameItem(R.drawable.thumb3, R.drawable.frame3));
        frameItems.add(new FrameItem(R.drawable.thumb4, R.drawable.frame4));
        frameItems.add(new FrameItem(R.drawable.thumb5, R.drawable.frame5));
        frameItems.add(new FrameItem(R.drawable.thumb6, R.drawable.frame6));
        frameItems.add(new FrameItem(R.drawable.thumb7, R.drawable.frame7));
        frameItems.add(new FrameItem(R.drawable.thumb8, R.drawable.frame8));
        frameItems.add(new FrameItem(R.drawable.thumb9, R.drawable.frame9));
        frameItems.add(new FrameItem(R.drawable.thumb10, R.drawable.frame10));
        frameItems.add(new FrameItem(R.drawable.thumb11, R.drawable.frame11));
        frameItems.add(new FrameItem(R.drawable.thumb12, R.drawable.frame12));
        frameItems.add(new FrameItem(R.drawable.thumb13, R.drawable.frame13));
        frameItems.add(new FrameItem(R.drawable.thumb14, R.drawable.frame14));
        frameItems.add(new FrameItem(R.drawable.thumb15, R.drawable.frame15));
    }

    // once laid out, size the editing frame to match the given view
    public void sizeFrameToView(View view) {
        // Sizes are zero before layout, so the work waits for a global layout pass. The listener
        // removes itself first, so it runs once and later layout changes do not resize mainFrame.
        // For example, an image view laid out at 1080 by 1350 gives mainFrame centered params of
        // 1080 by 1350.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = view.getWidth();
                int height = view.getHeight();
                // New LayoutParams replace any size mainFrame had from the layout file.
                Edit_Acticity.this.mainFrame.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
            }
        });
    }

    /**
     * super.onBackPressed finishes this screen, then Option_Activity is started in its place.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Option_Activity.class));
        finish();
    }

    /**
     * Starts Option_Activity without finishing this screen, unlike onBackPressed, so this screen
     * stays in the back stack.
     */
    public final class BackClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            startActivity(new Intent(Edit_Acticity.this, Option_Activity.class));
        }
    }

    /**
     * Hides the handles on every sticker and text view listed in editableIds. It is called before
     * switching tools and before saving.
     */
    public final void hideControlItems() {
        // The list is walked by index and left unchanged, so the same id is checked on every call.
        for (int i = 0; i < this.editableIds.size(); i++) {
            // The search covers only mainFrame's view tree; an id with no matching view returns
            // null, fails the instanceof check and is skipped.
            View view = this.mainFrame.findViewById(this.editableIds.get(i).intValue());
            if (view instanceof EditableImageView) {
                ((EditableImageView) view).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Positions in the frame list match indexes in frameItems.
     */
    public final class FrameItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Setting selected and then notifying lets the adapter redraw its highlight on the
            // picked position.
            frameAdapter.selected = position;
            frameAdapter.notifyDataSetChanged();
            // The full frame resource is decoded again on every pick.
            frameImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), frameItems.get(position).imageResId));
        }
    }

    /**
     * Each pick shows the overlay and resets the alpha bar to a fixed value.
     */
    public final class OverlayItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Refreshes the list, but no selected field is set here, unlike the frame listener.
            overlayAdapter.notifyDataSetChanged();
            overlayImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), overlayItems.get(position).imageResId));

            alphaSeekBar.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on every pick.
            alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener());
            // SeekBar only calls onProgressChanged when the value changes, so at 15 it gives 15 *
            // 2.5 = 37.5, cast down to an alpha of 37; if the bar already stood at 15, the alpha
            // stays as it was.
            alphaSeekBar.setProgress(15);
        }

        /**
         * Maps bar progress to overlayImage alpha; the start and stop touch callbacks do nothing.
         */
        public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // ImageView.setAlpha(int) takes 0 to 255 and the cast truncates, so progress 40
                // gives 100 and progress 100 gives 250.
                overlayImage.setAlpha((int) (progress * 2.5d));
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        }
    }
}
