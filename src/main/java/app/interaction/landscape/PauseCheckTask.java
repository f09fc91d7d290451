/*
 * A runnable that sets the interaction fragment's pause state from a control message, but only
 * while the given view is not visible.
 */
package app.interaction.landscape;

import android.view.View;

import app.live.message.ChatMessage3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PauseCheckTask implements Runnable {
  public final AbsInteractionFragment controller;
  public final View view;
  public final ChatMessage3 linkInfo;

  public PauseCheckTask(AbsInteractionFragment fragment, View v, ChatMessage3 linkInfo) {
    controller = fragment;
    view = v;
    this.linkInfo = linkInfo;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38522).isSupported) {
      return;
    }
    // Zero is View.VISIBLE, so a visible view leaves the pause state untouched.
    if (view.getVisibility() == 0) {
      return;
    }
    ChatMessage3.ControlMessageExtra extra = linkInfo.extraInfo;
    // Only an extra equal to "anchor_pause" passes true; a null extra or any other value passes
    // false.
    if (extra != null && "anchor_pause".equals(extra.extra)) {
      AbsInteractionFragment.handlePauseControl(controller, true);
    } else {
      AbsInteractionFragment.handlePauseControl(controller, false);
    }
  }
}
