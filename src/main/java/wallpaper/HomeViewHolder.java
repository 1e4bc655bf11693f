/*
 * Row holder for a category entry; HomeAdapter assigns binding once the preview, spacer and name
 * views are all found.
 */
package wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemHomeMainBinding;

public final class HomeViewHolder extends RecyclerView.ViewHolder {
    public ItemHomeMainBinding binding;

    public HomeViewHolder(View itemView) {
        super(itemView);
    }
}
