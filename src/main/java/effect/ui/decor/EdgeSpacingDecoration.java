/*
 * Adds 10 dp of horizontal space at both ends of a RecyclerView row. The first item gets it on its
 * left and the last item on its right; every other item keeps the offsets set by the base class.
 */
package effect.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, false, 11226).isSupported) {
            return;
        }
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // With a single item, position 0 matches the first branch, so only the left gap is applied
        // and the right gap is never added.
        if (childAdapterPosition == 0) {
            rect.set(ScreenUtils2.dpToPxInt(10.0f), 0, 0, 0);
        } else if (childAdapterPosition == recyclerView.getAdapter().getItemCount() - 1) {
            rect.set(0, 0, ScreenUtils2.dpToPxInt(10.0f), 0);
        }
    }
}
