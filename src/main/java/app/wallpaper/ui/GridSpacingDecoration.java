package app.wallpaper.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces grid items: half the spacing at each side, the full spacing below, and above the first items. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int firstItems;

    public GridSpacingDecoration(int spacing, int firstItems) {
        this.spacing = spacing;
        this.firstItems = firstItems;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing / 2, parent.getChildAdapterPosition(view) < firstItems ? spacing : 0, spacing / 2, spacing);
    }
}
