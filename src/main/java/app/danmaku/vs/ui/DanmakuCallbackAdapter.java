/*
 * Implements the comment panel callback with no effect: the constructor discards the widget it is
 * given, and onDismiss and onCommentEntered do nothing.
 */
package app.danmaku.vs.ui;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuWidget;

import app.chat.event.OpenCommentPanelEvent;

public class DanmakuCallbackAdapter implements OpenCommentPanelEvent.CommentCallback {
  public DanmakuCallbackAdapter(VSDanmakuWidget widget) {
  }

  @Override
  public void onDismiss() {

  }

  @Override
  public void onCommentEntered(CharSequence charSequence) {

  }
}
