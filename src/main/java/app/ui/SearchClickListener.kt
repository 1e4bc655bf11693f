/*
 * Handles clicks on the search screen by kind: 0 closes it, 1 runs a search. Any other kind copies
 * a clicked TextView's text into the search input, puts the cursor at its end, and searches;
 * clicks on other views do nothing.
 */
package app.ui

import android.view.View
import android.widget.TextView
import com.example.wallisyn.Activity.WallpaperSearchActivity

class SearchClickListener(
    private val activity: WallpaperSearchActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.search()
            else -> {
                if (v is TextView) {
                    val keyword = v.text.toString()
                    if (activity.binding!!.searchInput != null) {
                        activity.binding!!.searchInput!!.setText(keyword)
                        activity.binding!!.searchInput!!.setSelection(keyword.length)
                    }
                    activity.search()
                }
            }
        }
    }
}
