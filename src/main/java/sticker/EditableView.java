package sticker;

/**
 * An item laid over the picture that the user moves, scales and turns, with its controls drawn
 * around it while it is being edited.
 */
public interface EditableView {
    /** Hides or shows the controls, e.g. before the picture is saved. */
    void setControlItemsHidden(boolean hidden);

    /** How the controls look. Callers create it empty to take these defaults. */
    abstract class EditSettings {
        public int controlColor = 0xFF00FFFF;
        public float controlWidth = 4f;
    }
}
