/*
 * A ViewPager whose swiping can be turned off through setScrollable, and which refreshes its
 * adapter once it is attached to a window. Both touch methods use the same gate: a disabled pager,
 * or one at item 0 with no child views, neither intercepts nor consumes touches, so they pass on
 * to other views. onTouchEvent also catches exceptions from the base class and reports the event
 * as unhandled.
 */
package com.bytedance.ies.xelement.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BannerViewPager extends ViewPager {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Checked by both touch methods on every event; it starts true, so a new pager swipes normally.
   */
  public boolean scrollable = true;

  public BannerViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  @Override
  public void onAttachedToWindow() {
    // When PatchProxy reports the call as supported, the redirected code has already run and this
    // body is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111680).isSupported) {
      return;
    }
    super.onAttachedToWindow();
    // Posted so the refresh runs after the attach pass completes rather than during it; a null
    // adapter is skipped.
    post(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111679).isSupported) {
          return;
        }
        if (getAdapter() != null) {
          getAdapter().notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 111681);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (!scrollable) {
      return false;
    }
    // At item 0 with no child views there is no laid-out page to drag, so the gesture is left to
    // other views.
    if (getCurrentItem() == 0 && getChildCount() == 0) {
      return false;
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 111682);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (!scrollable) {
      return false;
    }
    if (getCurrentItem() == 0 && getChildCount() == 0) {
      return false;
    }
    // An exception from the base handler is printed and turned into false rather than propagated
    // to the caller.
    try {
      return super.onTouchEvent(ev);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }
}
