/*
 * Runs one of three UI actions chosen by kind: continuing the splash screen, clearing the search
 * screen's busy state with a failure toast, or asking a carousel to lay out again. Any kind other
 * than 0 or 1 expects a CarouselLayoutManager.
 */
package app.ui

import android.view.View
import android.widget.Toast
import com.example.wallisyn.Activity.SplashActivity
import com.example.wallisyn.Activity.WallpaperSearchActivity
import com.google.android.material.carousel.CarouselLayoutManager

class ActivityRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SplashActivity).proceed()
            1 -> {
                val a = target as WallpaperSearchActivity
                if (a.binding!!.progressBar != null) a.binding!!.progressBar!!.visibility = View.GONE
                a.setSearchEnabled(true)
                Toast.makeText(a, "搜索失败，请重试", Toast.LENGTH_SHORT).show()
            }
            else -> (target as CarouselLayoutManager).requestLayout()
        }
    }
}
