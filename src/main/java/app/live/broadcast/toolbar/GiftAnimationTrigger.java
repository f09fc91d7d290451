/*
 * Reacts to subscriber JS events from an RxJava stream and, only for the gift item animation
 * event, sends a fresh clear command to the gift button through the held toolbar widget's manager.
 */
package app.live.broadcast.toolbar;

import android.text.TextUtils;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.model.state.ClearCommand;
import app.chat.event.SubscriberJsEvent;

import io.reactivex.functions.Consumer;

/** Sends a command to the gift button when the gift item animation is requested. */
public class GiftAnimationTrigger implements Consumer<SubscriberJsEvent> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final LiveToolbarWidget toolbar;

  public GiftAnimationTrigger(LiveToolbarWidget toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public void accept(SubscriberJsEvent e) {
    // When the patch proxy reports this call as supported, the body below is skipped.
    if (PatchProxy.proxy(new Object[] {e}, this, changeQuickRedirect, false, 46107).isSupported) {
      return;
    }

    // TextUtils.equals is null-safe, so a null event name is simply ignored, like any other name.
    if (TextUtils.equals(e.getEventName(), "triggerGiftItemAnimation")) {
      toolbar.toolbarManager.sendCommand(ToolbarButton.GIFT, new ClearCommand());
    }
  }
}
