/*
 * Drawee image view that adds a check for whether its controller's current animatable is running;
 * the three constructors only pass through to SimpleDraweeView.
 */
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HSImageView extends SimpleDraweeView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public HSImageView(Context context) {
    super(context);
  }

  public HSImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HSImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public boolean isAnimating() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10453);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // A missing controller, or one with nothing animatable such as a still image, reads as not
    // animating.
    if (getController() != null && getController().getAnimatable() != null) {
      return getController().getAnimatable().isRunning();
    }
    return false;
  }
}
