/*
 * Scrolls a RecyclerView so the given adapter position lands at the top edge with zero offset.
 */
package app.common.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * @description: Recycler View 工具类
 **/
public class RecyclerViewUtils {
  /**
   * 跳转到制定位置
   */
  public static void scrollToPosition(RecyclerView rv, int position) {
    // Only negative positions are rejected here; an upper bound is not checked.
    if (position < 0) {
      return;
    }
    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
    // Grid layouts extend LinearLayoutManager and take this branch; any other layout manager type
    // is left unscrolled.
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
      manager.scrollToPositionWithOffset(position, 0);
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
      manager.scrollToPositionWithOffset(position, 0);
    }
  }
}
