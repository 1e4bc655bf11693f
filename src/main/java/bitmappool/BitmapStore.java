package bitmappool;

/** A pool of reusable bitmaps; it declares no members here. */
public interface BitmapStore {
}
