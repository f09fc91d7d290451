/*
 * Window-insets callback for a dialog view. On round screens it pads the view equally on all four
 * sides, using the alert_dialog_round_padding dimension read through the controller's context.
 * Unless the patch redirect handles the call, it returns the insets with the system window insets
 * consumed.
 */
package ui.alert;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowInsets;

import com.bytedance.android.live.uikit.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InsetsListener implements View.OnApplyWindowInsetsListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AlertController2 alertController;
  public final View view;

  public InsetsListener(AlertController2 alertController, View view) {
    this.alertController = alertController;
    this.view = view;
  }

  /**
   * WindowInsets.isRound needs API level 20; the annotation only silences the lint check and adds
   * no version guard.
   */
  @SuppressLint("NewApi")
  @Override
  public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, windowInsets}, this, changeQuickRedirect, false, 32814);
    if (result.isSupported) {
      return (WindowInsets) result.result;
    }

    if (windowInsets.isRound()) {
      final int paddingSide = alertController.context.getResources().getDimensionPixelOffset(
          R.dimen.alert_dialog_round_padding);
      view.setPadding(paddingSide, paddingSide, paddingSide, paddingSide);
    }
    // Returning consumed insets keeps the system window insets from being applied again further
    // down the hierarchy.
    return windowInsets.consumeSystemWindowInsets();
  }
}
