package h2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Glide's request builder: loads its model (a drawable id, a file path or a Uri) as a
 * T (Bitmap or Drawable), synchronously.
 */
public class i_2<T> extends d3.a_2 {

    public final Class<T> type;
    public final Context context;
    public Object model;

    public i_2(com.bumptech.glide.a_2 glide, j_2 manager, Class<T> type, Context context) {
        this.type = type;
        this.context = context;
    }

    public i_2<T> E(Object model) {
        this.model = model;
        return this;
    }

    /** A thumbnail is never shown first: the main request loads at once. */
    public i_2<T> y(i_2<T> thumbnail) {
        return this;
    }

    /** Loads into the view (null when the model does not decode). */
    public void B(ImageView view) {
        Object resource = decode();
        if (fit != null) {
            fit.a(view);
        }
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else {
            view.setImageDrawable((Drawable) resource);
        }
    }

    /** The model decoded as a T, or null. */
    public T decode() {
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
