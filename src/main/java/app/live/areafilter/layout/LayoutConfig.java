package app.live.areafilter.layout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item layout and item decoration for a filter list. A layoutId of -1 selects the adapter's default
 * item layout; a null decoration adds none.
 */
public class LayoutConfig {
    public final int layoutId;
    public final RecyclerView.ItemDecoration itemDecoration;

    public LayoutConfig() {
        this(-1, null);
    }

    public LayoutConfig(int layoutId, RecyclerView.ItemDecoration itemDecoration) {
        this.layoutId = layoutId;
        this.itemDecoration = itemDecoration;
    }
}
