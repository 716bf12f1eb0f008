package d3;

import u2.k_2;
import u2.q_2;

/**
 * Stand-in for Glide's request options: how the loaded picture is fitted to its view.
 */
public class a_2 {

    /** The transformation applied to the view, null for the picture as it is. */
    public q_2 fit;

    /** Fits the picture in its view (the strategy and the flag change nothing here). */
    public a_2 m(k_2.e strategy, q_2 transformation, boolean required) {
        fit = transformation;
        return this;
    }

    /** No transformation: the view shows the picture as it is. */
    public a_2 j() {
        fit = null;
        return this;
    }
}
