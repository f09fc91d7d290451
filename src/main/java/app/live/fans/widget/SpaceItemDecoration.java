/*
 * RecyclerView item decoration that adds a fixed gap of spacing pixels between items. The gap goes
 * on the left in horizontal mode (0) and on the top in vertical mode (1).
 */
package app.live.fans.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int spacing; //空隙间隙
    public int orientation; //Item排列方向

    /**
     * 构造方法
     *
     * @param orientation Item排列方向:0:水平；1:垂直
     * @param spacing     Item间间隙
     */
    public SpaceItemDecoration(int orientation, int spacing) {
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 55982).isSupported) {
            return;
        }
        // getChildPosition returns the child's adapter position.
        int itemPosition = parent.getChildPosition(view);
        if (0 == orientation) { //水平方向
            if (itemPosition != 0) {
                // The first item gets no left gap, so gaps fall only between items; with spacing 8
                // and three items, the left offsets are 0, 8, 8.
                outRect.left = spacing;
            }
        } else if (1 == orientation) {  //垂直方向
            // In vertical mode every item gets the top gap, the first one included. An orientation
            // value other than 0 or 1 adds no offset at all.
            outRect.top = spacing;
        }
    }
}
