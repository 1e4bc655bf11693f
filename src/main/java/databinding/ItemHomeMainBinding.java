/*
 * Holds the root, preview image, spacer and class-name text of item_home_main, all passed in by
 * the caller, since nothing is looked up here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.wallisyn.tool.MyText;

/** Views of item_home_main. */
public final class ItemHomeMainBinding {
    public final LinearLayout root;
    public final ImageView preview;
    public final View spaceView;
    public final MyText tvClassName;

    public ItemHomeMainBinding(LinearLayout root, ImageView preview, View spaceView, MyText tvClassName) {
        this.root = root;
        this.preview = preview;
        this.spaceView = spaceView;
        this.tvClassName = tvClassName;
    }
}
