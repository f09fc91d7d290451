/*
 * Wraps a comment widget as a BindPhoneCallback without declaring any methods; only the reference
 * is kept.
 */
package app.live.comment2;

import com.bytedance.android.livesdk.interactivity.comment.CommentWidget;

import app.webview.BindPhoneCallback;

public final class InputBindPhoneCallback implements BindPhoneCallback {
  public final CommentWidget widget;
  public InputBindPhoneCallback(CommentWidget widget) {
    this.widget = widget;
  }
}
