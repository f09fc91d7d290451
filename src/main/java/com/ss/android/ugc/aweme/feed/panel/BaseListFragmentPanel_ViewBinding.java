/*
 * Binds a panel's view fields to views looked up by ID in a root view, then clears them: the
 * constructor fills the fields and keeps the panel, and unbind nulls both that reference and every
 * bound field, so each binding can be unbound once.
 */
package com.ss.android.ugc.aweme.feed.panel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.common.widget.DiggLayout;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;

public class BaseListFragmentPanel_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public BaseListFragmentPanel panel;
  
  /**
   * Only the view pager is required, and ButterKnife's required lookup throws if that ID is
   * missing; the optional lookups leave a field null when its view is absent.
   */
  public BaseListFragmentPanel_ViewBinding(BaseListFragmentPanel target, View view) {
    this.panel = target;
    target.mLoadMoreLayout = Utils.findOptionalViewAsType(view, R.id.loadmore_layout, "field 'mLoadMoreLayout'", LoadMoreFrameLayout.class);
    target.mStatusView = Utils.findOptionalViewAsType(view, R.id.status_view, "field 'mStatusView'", CarStatusView.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mRefreshLayout = Utils.findOptionalViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", FeedSwipeRefreshLayout.class);
    target.mDiggLayout = Utils.findOptionalViewAsType(view, R.id.digg_layout, "field 'mDiggLayout'", DiggLayout.class);
  }
  
  @Override
  public void unbind() {
    // When the Robust patch proxy reports the call as handled, the method returns at once and no
    // field is cleared.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133355).isSupported)
      return; 
    BaseListFragmentPanel baseListFragmentPanel = this.panel;
    if (baseListFragmentPanel != null) {
      // Clearing panel first makes a second unbind reach the exception below.
      this.panel = null;
      baseListFragmentPanel.mLoadMoreLayout = null;
      baseListFragmentPanel.mStatusView = null;
      baseListFragmentPanel.mViewPager = null;
      baseListFragmentPanel.mRefreshLayout = null;
      baseListFragmentPanel.mDiggLayout = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
