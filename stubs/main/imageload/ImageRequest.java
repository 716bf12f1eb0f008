package imageload;

import android.content.Context;

import d3.a_2;
import h2.i_2;
import h2.j_2;

/**
 * Glide's request builder under readable names: h2.i_2 holds the code.
 */
public class ImageRequest<T> extends i_2<T> {

    public ImageRequest(com.bumptech.glide.a_2 glide, j_2 manager, Class<T> type, Context context) {
        super(glide, manager, type, context);
    }

    public ImageRequest<T> load(Object model) {
        E(model);
        return this;
    }

    public ImageRequest<T> loadModel(Object model) {
        return load(model);
    }

    public ImageRequest<T> withResourceOptions(ImageRequest<T> thumbnail) {
        y(thumbnail);
        return this;
    }

    public a_2 applyOptions() {
        return j();
    }

    /** Hands the loaded T to the target; nothing when the model does not decode. */
    public void into(ImageTarget<T> target, a_2 options) {
        T resource = decode();
        if (resource != null) {
            target.onResourceReady(resource);
        }
    }
}
