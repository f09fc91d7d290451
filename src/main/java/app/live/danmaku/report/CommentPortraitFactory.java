/*
 * Keeps a reference to the comment portrait widget while serving as a bind-phone callback; it
 * declares no methods of its own.
 */
package app.live.danmaku.report;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.comment.VSCommentPortraitWidget;

import app.webview.BindPhoneCallback;

public final class CommentPortraitFactory implements BindPhoneCallback {
  public final VSCommentPortraitWidget widget;

  public CommentPortraitFactory(VSCommentPortraitWidget widget) {
    this.widget = widget;
  }
}
