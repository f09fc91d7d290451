/*
 * Deferred check on a link control message. Once the given view is no longer visible, it tells the
 * fragment whether the anchor has paused.
 */
package app.interaction.landscape;

import android.view.View;

import app.live.message.LinkControlMessage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PauseCheckTask implements Runnable {
  public final AbsInteractionFragment controller;
  public final View view;
  public final LinkControlMessage linkInfo;

  public PauseCheckTask(AbsInteractionFragment fragment, View v, LinkControlMessage linkInfo) {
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
    // A getVisibility() value of 0 is View.VISIBLE; a visible view ends the task without any pause
    // update.
    if (view.getVisibility() == 0) {
      return;
    }
    LinkControlMessage.ControlMessageExtra extra = linkInfo.extra;
    // A missing extra, or any action other than anchor_pause, counts as not paused, and
    // handlePauseControl is still called with false.
    if (extra != null && "anchor_pause".equals(extra.action)) {
      AbsInteractionFragment.handlePauseControl(controller, true);
    } else {
      AbsInteractionFragment.handlePauseControl(controller, false);
    }
  }
}
