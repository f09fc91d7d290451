/*
 * Deferred refresh of the scroll indicators for the controller's listView.
 */
package ui.alert;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollPostRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AlertController2 alertController;
  public final View topIndicator;
  public final View bottomIndicator;

  public ScrollPostRunnable(AlertController2 alertController, View topIndicator,
      View bottomIndicator) {
    this.alertController = alertController;
    this.topIndicator = topIndicator;
    this.bottomIndicator = bottomIndicator;
  }

  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 32817).isSupported) {
      return;
    }
    // listView is read when the runnable runs, so it must be set by then if either indicator
    // exists.
    AlertController2.updateScrollIndicators(alertController.listView, topIndicator, bottomIndicator);
  }
}
