/*
 * Scroll listener that refreshes the top and bottom indicators every time the list reports a
 * scroll.
 */
package ui.alert;

import android.view.View;
import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollListener implements AbsListView.OnScrollListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final View topIndicator;
  public final View bottomIndicator;

  public ScrollListener(AlertController2 alertController, View topIndicator, View bottomIndicator) {
    this.topIndicator = topIndicator;
    this.bottomIndicator = bottomIndicator;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    if (PatchProxy.proxy(new Object[]{view, firstVisibleItem,
        visibleItemCount, totalItemCount}, this,
        changeQuickRedirect, false, 32816).isSupported) {
      return;
    }
    // Uses the list passed into the callback, so the check reflects that list's current position.
    AlertController2.updateScrollIndicators(view, topIndicator, bottomIndicator);
  }

  /**
   * Nothing is needed here because every position change also arrives through onScroll.
   */
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Do nothing.
  }
}
