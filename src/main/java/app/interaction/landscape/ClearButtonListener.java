/*
 * When an animation ends, this listener stops the clear-screen tips view from taking clicks and
 * dismisses the tips through the owning fragment. It then asks the shared clean-screen manager to
 * refresh its clear mode.
 */
package app.interaction.landscape;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.clearscreen.CleanScreenManager;
import app.live.fans.widget.AnimBaseView;

public class ClearButtonListener implements AnimBaseView.Listener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final InteractFragment controller;

  public ClearButtonListener(InteractFragment controller) {this.controller = controller;}
  @Override
  public void onAnimationEnd() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38632).isSupported) {
      controller.getClearScreenTipsView().setClickable(false);
      // The dismiss step has its own redirect check on the fragment's class, so it can be skipped
      // on its own while the click lock and the mode update still run.
      if (!PatchProxy.proxy(new Object[]{controller}, null, InteractFragment.changeQuickRedirect, true, 38703).isSupported) {
        controller.dismissClearScreenTips();
      }
      CleanScreenManager.INSTANCE.updateClearMode();
    }
  }
}
