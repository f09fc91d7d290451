/*
 * Keeps a comment widget reference as a BindPhoneCallback; no methods are declared here.
 */
package app.live.comment2;

import com.bytedance.android.livesdk.interactivity.comment.CommentWidget;

import app.webview.BindPhoneCallback;

public final class WidgetBindPhoneCallback implements BindPhoneCallback {
  public final CommentWidget widget;
  public WidgetBindPhoneCallback(CommentWidget widget) {
    this.widget = widget;
  }
}
