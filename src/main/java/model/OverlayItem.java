package model;

/**
 * One entry of the overlay list. The list shows the overlay image itself, so the thumbnail id is
 * not kept.
 */
public final class OverlayItem {
    public final int imageResId;

    public OverlayItem(int thumb, int image) {
        this.imageResId = image;
    }
}
