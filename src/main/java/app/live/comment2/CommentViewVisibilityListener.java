/*
 * Callback for a comment widget task: success hides the widget's content view, and failure hands
 * off to CommentWidget's static failure method.
 */
package app.live.comment2;

import android.view.View;

import com.bytedance.android.livesdk.interactivity.comment.CommentWidget;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.room.widget.listener.WidgetCallback;

public class CommentViewVisibilityListener implements WidgetCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final CommentWidget widget;
  public CommentViewVisibilityListener(CommentWidget widget) {
    this.widget = widget;
  }
  @Override
  public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68129).isSupported) {
      return;
    }
    // The view is set to GONE, not INVISIBLE, so it also stops taking layout space.
    UIUtils.setViewVisibility(widget.contentView, View.GONE);
  }

  @Override
  public void onFailure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68128).isSupported) {
      return;
    }
    // The widget is passed in because the handler is static.
    CommentWidget.handleCallbackFailure(widget);
  }
}
