/*
 * Shows the saved image and its path from AppConstants and sends that file to other apps. Each
 * click builds a FileProvider Uri and a send intent carrying text and the image stream. The intent
 * is then aimed at one app's package or passed to a chooser, or the click opens the creations
 * screen instead.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.storage.AppConstants;

import base.BaseActivity;

import java.io.File;

public class Share_Activity extends BaseActivity implements View.OnClickListener {
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((TextView) findViewById(R.id.ic_path)).setText(AppConstants.scannedPath);
        ((ImageView) findViewById(R.id.ivFinalImage)).setImageBitmap(AppConstants.savedBitmap);

        // All six buttons share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.iv_whatsapp).setOnClickListener(this);
        findViewById(R.id.iv_facebook).setOnClickListener(this);
        findViewById(R.id.iv_instagram).setOnClickListener(this);
        findViewById(R.id.iv_Hike).setOnClickListener(this);
        findViewById(R.id.iv_Share_More).setOnClickListener(this);
        findViewById(R.id.album_btn).setOnClickListener(this);
    }

    public void onClick(View view) {
        // The Uri is built before the switch, so every click, the album button included, needs
        // scannedPath to lie inside the provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        File file = new File(AppConstants.scannedPath);
        Uri uri = FileProvider.getUriForFile(Share_Activity.this, "com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.appTitle + " Created By : " + AppConstants.storeUrl);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        switch (view.getId()) {
            case R.id.album_btn:
                // Opens the creations screen and finishes this one, so pressing back does not
                // return here.
                startActivity(new Intent(this, Mycreation_Activty.class));
                finish();
                return;
            case R.id.iv_Hike:
                // setPackage limits delivery to that one app. If no activity there accepts the
                // intent, startActivity throws ActivityNotFoundException and the catch shows a
                // toast instead.
                try {
                    shareIntent.setPackage("com.bsb.hike");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(Share_Activity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();

                    return;
                }
            case R.id.iv_Share_More:
                // Unlike the other cases, this builds a fresh intent with no package, so the
                // system chooser lists every app that accepts an image send.
                Intent chooserIntent = new Intent(Intent.ACTION_SEND);
                chooserIntent.setType("image/*");
                chooserIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.appTitle + " Create By : " + AppConstants.storeUrl);
                chooserIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(chooserIntent, "Share Image using"));
                return;
            case R.id.iv_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(Share_Activity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_instagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(Share_Activity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_whatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(Share_Activity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                return;
        }
    }
}
