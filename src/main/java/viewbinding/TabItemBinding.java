/*
 * Binds the tab_item layout. bind looks up the icon and the dot by id inside a given root view,
 * and inflate creates a fresh tab_item with no parent before binding it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.wallpaper.wallisyn.R;

/** Views of tab_item. */
public final class TabItemBinding {
    public final View root;
    public final ImageView tabIcon;
    public final View tabDot;

    private TabItemBinding(View root) {
        this.root = root;
        tabIcon = root.findViewById(R.id.tab_icon);
        tabDot = root.findViewById(R.id.tab_dot);
    }

    public static TabItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.tab_item, null, false));
    }

    public static TabItemBinding bind(View root) {
        return new TabItemBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
