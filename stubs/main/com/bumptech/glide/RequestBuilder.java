package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Glide's request builder: loads its model (a drawable id, a file path or a Uri) as a
 * T (Bitmap or Drawable), synchronously.
 */
public class RequestBuilder<T> {

    private final Class<T> type;
    private final Context context;
    private Object model;
    private boolean fitCenter;

    RequestBuilder(Class<T> type, Context context) {
        this.type = type;
        this.context = context;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    /** Fits the picture in its view, centred. */
    public RequestBuilder<T> fitCenter() {
        fitCenter = true;
        return this;
    }

    /** No transformation: the view shows the picture as it is. */
    public RequestBuilder<T> dontTransform() {
        fitCenter = false;
        return this;
    }

    /** Loads into the view (null when the model does not decode). */
    public void into(ImageView view) {
        Object resource = decode();
        if (fitCenter) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else {
            view.setImageDrawable((Drawable) resource);
        }
    }

    /** Hands the loaded T to the target; nothing when the model does not decode. */
    public void into(CustomTarget<T> target) {
        T resource = decode();
        if (resource != null) {
            target.onResourceReady(resource, null);
        }
    }

    /** The model decoded as a T, or null. */
    private T decode() {
        Resources res = context.getResources();
        if (model instanceof Integer && type == Drawable.class) {
            return type.cast(res.getDrawable((Integer) model, context.getTheme()));
        }
        Bitmap bitmap;
        if (model instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(res, (Integer) model);
        } else {
            try (InputStream in = model instanceof Uri ? context.getContentResolver().openInputStream((Uri) model)
                    : new FileInputStream((String) model)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        return type.cast(type == Bitmap.class || bitmap == null ? bitmap : new BitmapDrawable(res, bitmap));
    }
}
