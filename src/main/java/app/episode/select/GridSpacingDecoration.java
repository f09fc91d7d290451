/*
 * Splits the column spacing across a grid's columns so that every gap between neighbours is the
 * full spacing, and adds topSpacing above each item outside the first row.
 */
package app.episode.select;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** 网格列间距均分到每列，首行以外的条目加顶部间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int spanCount;
    public final int topSpacing;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, false, 141214).isSupported) {
            return;
        }
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        int column = childAdapterPosition % spanCount;
        int spacing = this.spacing;
        // With spanCount 3 and spacing 30, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0. Each neighbouring pair adds up to 30, and every item gives up the same 20 pixels
        // of width.
        rect.left = (column * spacing) / spanCount;
        rect.right = spacing - (((column + 1) * spacing) / spanCount);
        // Positions below spanCount form the first row when each item fills one span, so those
        // items get no top offset.
        if (childAdapterPosition >= spanCount) {
            rect.top = this.topSpacing;
        }
    }
}
