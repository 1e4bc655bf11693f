package color;

/** Scratch space for color conversions. */
public final class ColorMath {
    /** A per-thread array for color components. */
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();
}
