/*
 * Holds the comment portrait widget as a bind-phone callback and adds no behaviour beyond storing
 * that reference.
 */
package app.live.danmaku.report;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.comment.VSCommentPortraitWidget;

import app.webview.BindPhoneCallback;

public final class CommentPortraitProvider implements BindPhoneCallback {
  public final VSCommentPortraitWidget widget;

  public CommentPortraitProvider(VSCommentPortraitWidget widget) {
    this.widget = widget;
  }
}
