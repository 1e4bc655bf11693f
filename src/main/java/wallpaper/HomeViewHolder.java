package wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * HomeAdapter sets binding right after construction. It is null until then.
 */
public final class HomeViewHolder extends RecyclerView.ViewHolder {
    public v0.f_2 binding;

    public HomeViewHolder(View itemView) {
        super(itemView);
    }
}
