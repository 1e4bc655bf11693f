package app.carousel;

/** A line CarouselDebugDecoration would draw; the decoration never holds any. */
public final class DebugLine {
}
