package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import adapters.FontAdapter;

import app.storage.FontItemClickListener;

import base.BaseActivity;

/**
 * Text screen started by Edit_Acticity: the user types a text and picks its font, and done hands
 * the text back drawn into textBitmap.
 */
public class Text_Activty extends BaseActivity implements View.OnClickListener {
    /** The finished text, drawn at its size. Edit_Acticity reads it in onActivityResult. */
    public static Bitmap textBitmap;
    public EditText textView;
    /** Asset paths of the fonts offered. */
    public final ArrayList<String> fontPaths = new ArrayList<>();
    public Dialog fontDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_activty);
        textView = findViewById(R.id.et_text);
        fontPaths.add("fonts/DejaVuSansMono-Oblique.ttf");
        fontPaths.add("fonts/DejaVuSerifCondensed-Bold.ttf");
        ListView fontList = new ListView(this);
        fontList.setAdapter(new FontAdapter(this, fontPaths));
        fontList.setOnItemClickListener(new FontItemClickListener(this));
        fontDialog = new Dialog(this);
        fontDialog.setContentView(fontList);
        findViewById(R.id.font).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.font) {
            fontDialog.show();
            return;
        }
        // done: draw the text in the view's font, size and colour into a bitmap just big enough
        String text = textView.getText().toString();
        Paint paint = new Paint(textView.getPaint());
        paint.setColor(textView.getCurrentTextColor());
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        textBitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(paint.measureText(text))), metrics.bottom - metrics.top, Bitmap.Config.ARGB_8888);
        new Canvas(textBitmap).drawText(text, 0, -metrics.top, paint);
        setResult(RESULT_OK);
        finish();
    }
}
