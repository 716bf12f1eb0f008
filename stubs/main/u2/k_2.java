package u2;

/**
 * Stand-in for Glide's downsample strategy: pictures load at their decoded size (a).
 */
public class k_2 {

    public static class e {
    }

    public static final e a = new e();
}
