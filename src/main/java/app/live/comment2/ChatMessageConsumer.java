/*
 * Receives an Rx value, casts it to AudioPlayEvent and passes it to CommentWidget's static
 * audio-event handler for the widget given at construction.
 */
package app.live.comment2;

import com.bytedance.android.livesdk.interactivity.comment.CommentWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.events.AudioPlayEvent;

import io.reactivex.functions.Consumer;

public class ChatMessageConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final CommentWidget widget;
  public ChatMessageConsumer(CommentWidget widget) {
    this.widget = widget;
  }

  @Override
  public void accept(Object o) {
    // A value of any other type throws ClassCastException before the redirect check.
    AudioPlayEvent layoutInfo = (AudioPlayEvent) o;
    if (!PatchProxy.proxy(new Object[]{layoutInfo}, this, changeQuickRedirect, false, 68132).isSupported) {
      CommentWidget.handleAudioPlayEvent(widget, layoutInfo);
    }
  }
}
