package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import adapters.CreationAdapter;
import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Album of the JPEGs that the editor saved under Pictures/Hd DSLR Camera, newest first, one
 * CreationAdapter row each.
 */
public class Mycreation_Activty extends BaseActivity {

    /**
     * The listed paths; CreationAdapter holds this same list, so its deletes remove from it.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Row last shown full screen.
     */
    public static int selectedPosition;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mycreation_activty);
        imagePaths.clear();
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hd DSLR Camera").listFiles();
        if (files != null) {
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                if (file.getName().matches(".*\\.jpe?g")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        ((ListView) findViewById(R.id.lv_creation)).setAdapter(new CreationAdapter(this, imagePaths));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Option_Activity.class));
    }
}
