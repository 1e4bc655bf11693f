package listener;

/** Sets the wallpaper on a target: 0 home screen, 1 lock screen, 2 both. */
public interface WallpaperTargetListener {
    void applyWallpaper(int target);
}
