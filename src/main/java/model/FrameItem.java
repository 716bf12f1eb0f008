package model;

/**
 * One entry of the frame list. The list shows the frame image itself, so the thumbnail id is not
 * kept.
 */
public final class FrameItem {
    public final int imageResId;

    public FrameItem(int thumb, int image) {
        this.imageResId = image;
    }
}
