/*
 * A RelativeLayout that tells one optional listener whenever its size changes. It also reports to
 * RoomParamsReporter, under the "garvinia_comment" tag, each time it becomes non-visible, whether
 * through its own setVisibility or through a change delivered to onVisibilityChanged.
 */
package com.bytedance.android.livesdk.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.stats.RoomParamsReporter;
import live.util2.LiveUtils;

public class MonitorRelativeLayout extends RelativeLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * A single listener set through setOnSizeChangeListener; while it is null, size changes are not
   * announced.
   */
  public OnSizeChangeListener onSizeChangeListener;

  public interface OnSizeChangeListener {
    void onSizeChange();
  }

  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(oldWidth), Integer.valueOf(oldHeight)}, this, changeQuickRedirect, false, 44307).isSupported) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      OnSizeChangeListener listener = this.onSizeChangeListener;
      if (listener != null) {
        // Fires on every size change, including the first layout, where the old width and height
        // are 0.
        listener.onSizeChange();
      }
    }
  }

  @Override
  public void onVisibilityChanged(View view, int visibility) {
    if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 44306).isSupported) {
      super.onVisibilityChanged(view, visibility);
      // Only INVISIBLE or GONE is reported. The view argument may be this layout or an ancestor
      // whose visibility changed.
      if (visibility != 0) {
        RoomParamsReporter.getInstance().reportInfo("garvinia_comment", "on Text message Widget Container visibility changed : " + visibility);
      }
    }
  }

  public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
    this.onSizeChangeListener = onSizeChangeListener;
  }

  public MonitorRelativeLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void setVisibility(int visibility) {
    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 44308).isSupported) {
      super.setVisibility(visibility);
      if (visibility != 0) {
        // The message ends with the method name from the first element of the current thread's
        // stack trace.
        RoomParamsReporter.getInstance().reportInfo("garvinia_comment", LiveUtils.newBuilderWithInt("on Text message Widget Container visibility set to  : ", visibility, " by").append(Thread.currentThread().getStackTrace()[0].getMethodName()).toString());
      }
    }
  }
}
