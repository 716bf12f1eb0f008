package effects;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects, each a colour matrix set as the view's colour filter, so the view draws (and
 * saves) its picture through it.
 */
public final class ImageEffects {

    /** Scales red, green and blue by r, g, b, then adds t to each. */
    static ColorMatrix scale(float r, float g, float b, float t) {
        return new ColorMatrix(new float[]{r, 0, 0, 0, t, 0, g, 0, 0, t, 0, 0, b, 0, t, 0, 0, 0, 1, 0});
    }

    /** Saturation s (0 grey, 1 unchanged), then the scale above. */
    static ColorMatrix tone(float s, float r, float g, float b, float t) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        m.postConcat(scale(r, g, b, t));
        return m;
    }

    /** Turns the colours by the given degrees about the red (0), green (1) or blue (2) axis. */
    static ColorMatrix rotate(int axis, float degrees) {
        ColorMatrix m = new ColorMatrix();
        m.setRotate(axis, degrees);
        return m;
    }

    static void set(ImageView view, ColorMatrix m) {
        view.setColorFilter(new ColorMatrixColorFilter(m));
    }

    public static void applyOriginal(ImageView view) {
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        set(view, tone(0, 1, 1, 1, 0));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        set(view, tone(0, 1.07f, 0.88f, 0.65f, 10));
    }

    /** Inverted. */
    public static void applyEffect3(ImageView view) {
        set(view, scale(-1, -1, -1, 255));
    }

    /** Red tint. */
    public static void applyEffect4(ImageView view) {
        set(view, scale(1.3f, 0.85f, 0.85f, 0));
    }

    /** Green tint. */
    public static void applyEffect5(ImageView view) {
        set(view, scale(0.85f, 1.3f, 0.85f, 0));
    }

    /** Blue tint. */
    public static void applyEffect6(ImageView view) {
        set(view, scale(0.85f, 0.85f, 1.3f, 0));
    }

    /** Warm. */
    public static void applyEffect7(ImageView view) {
        set(view, scale(1.2f, 1.05f, 0.75f, 0));
    }

    /** Cool. */
    public static void applyEffect8(ImageView view) {
        set(view, scale(0.75f, 1.05f, 1.2f, 0));
    }

    /** High contrast. */
    public static void applyEffect9(ImageView view) {
        set(view, scale(1.5f, 1.5f, 1.5f, -64));
    }

    /** Low contrast. */
    public static void applyEffect10(ImageView view) {
        set(view, scale(0.6f, 0.6f, 0.6f, 51));
    }

    /** Brighter. */
    public static void applyEffect11(ImageView view) {
        set(view, scale(1, 1, 1, 45));
    }

    /** Darker. */
    public static void applyEffect12(ImageView view) {
        set(view, scale(0.7f, 0.7f, 0.7f, 0));
    }

    /** Saturated. */
    public static void applyEffect13(ImageView view) {
        set(view, tone(1.8f, 1, 1, 1, 0));
    }

    /** Faded colours. */
    public static void applyEffect14(ImageView view) {
        set(view, tone(0.4f, 1, 1, 1, 0));
    }

    /** Colours turned about the red axis. */
    public static void applyEffect15(ImageView view) {
        set(view, rotate(0, 90));
    }

    /** Colours turned about the green axis. */
    public static void applyEffect16(ImageView view) {
        set(view, rotate(1, 90));
    }

    /** Colours turned about the blue axis. */
    public static void applyEffect17(ImageView view) {
        set(view, rotate(2, 90));
    }

    /** Red, green and blue swapped round. */
    public static void applyEffect18(ImageView view) {
        set(view, new ColorMatrix(new float[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0}));
    }

    /** Black and white with strong contrast. */
    public static void applyEffect19(ImageView view) {
        set(view, tone(0, 1.6f, 1.6f, 1.6f, -90));
    }

    /** Purple tint. */
    public static void applyEffect20(ImageView view) {
        set(view, scale(1.15f, 0.8f, 1.2f, 0));
    }

    /** Vintage: faded and warm, lifted blacks. */
    public static void applyEffect21(ImageView view) {
        set(view, tone(0.5f, 1.1f, 1, 0.8f, 25));
    }

    /** Gold monochrome. */
    public static void applyEffect22(ImageView view) {
        set(view, tone(0, 1.2f, 1, 0.5f, 0));
    }
}
