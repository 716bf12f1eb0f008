package home;

/**
 * A screen whose picture can be replaced. PhotoPickClickListener calls update() for modes other
 * than 0.
 */
public interface ImageUpdatable {
    void update();
}
