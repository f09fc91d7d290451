/*
 * Deferred task that shows the fragment's video view when a watched view is not visible.
 */
package app.interaction.landscape;

import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewVisibilityTask implements Runnable {
  public final AbsInteractionFragment controller;
  public final View view;

  public ViewVisibilityTask(AbsInteractionFragment fragment, View v) {
    controller = fragment;
    view = v;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38523).isSupported) {
      return;
    }
    // The watched view only decides whether to act; the view made visible is the one from
    // getVideoView. A value of 0 is View.VISIBLE.
    if (view.getVisibility() == 0) {
      return;
    }
    UIUtils.setViewVisibility(
      AbsInteractionFragment.getVideoView(controller), View.VISIBLE
    );
  }
}
