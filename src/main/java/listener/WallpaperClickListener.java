package listener;

import com.example.wallisyn.mybean.MyData;

/** Told which wallpaper was tapped. */
public interface WallpaperClickListener {
    void onWallpaperClick(MyData info);
}
