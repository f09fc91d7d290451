/*
 * Sets feed item insets in one of two schemes chosen by DrawerConfig.isDrawerBlocked() on each
 * call. When not blocked, sides are 1.5dp, the top is 1.5dp for visible views, 0 for others and
 * 1dp for full-span items, and the bottom is 0. When blocked, sides are 6dp and the top is 6dp,
 * while full-span items get a 0 top and a 16dp bottom. With showTopInset, adapter positions 0 and
 * 1 then get a 20dp top.
 */
package app.live.feed.drawer2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;
import app.live.feed.drawer.DrawerConfig;

public class FeedItemDecoration extends RecyclerView.ItemDecoration {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Only read in the blocked scheme.
   */
  public boolean showTopInset = false;

  @Override
  public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
    if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 59253).isSupported) {
      return;
    }
    int topInset = view.getVisibility() == View.VISIBLE ? ScreenUtils2.dpToPxInt(1.5f) : 0;
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
    boolean fullSpan = false;
    // Only StaggeredGridLayoutManager params carry a full-span flag; with any other layout manager
    // fullSpan stays false.
    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
      fullSpan = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).isFullSpan();
    }
    if (fullSpan) {
      topInset = ScreenUtils2.dpToPxInt(1.0f);
    }
    int sideInset = ScreenUtils2.dpToPxInt(1.5f);
    if (!DrawerConfig.isDrawerBlocked()) {
      outRect.set(sideInset, topInset, sideInset, 0);
    } else {
      int gapWidth = (int) ScreenUtils2.dpToPx(6.0f);
      int bottomGap = 0;
      if (fullSpan) {
        bottomGap = (int) ScreenUtils2.dpToPx(16.0f);
        gapWidth = 0;
      }
      if (showTopInset) {
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // A view with no adapter position yields -1 here and keeps the normal top gap.
        if (childAdapterPosition == 0 || childAdapterPosition == 1) {
          gapWidth = (int) ScreenUtils2.dpToPx(20.0f);
        }
      }
      outRect.set((int) ScreenUtils2.dpToPx(6.0f), gapWidth, (int) ScreenUtils2.dpToPx(6.0f), bottomGap);
    }
  }
}
