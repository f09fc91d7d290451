/*
 * Handles the result of a digg request. On success it pushes the returned string and integer pair
 * into AwemeManager and then notifies the bound view. On failure it forwards the exception
 * instead. Either way it reports a like_feed outcome to ScanLoginMonitor.
 */
package com.ss.android.ugc.aweme.feed.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.captcha.BaseCaptchaPresenter;

import app.feed.AwemeManager;
import app.feed.presenter.ItemDiggModel;
import app.feed.presenter.IItemDiggView;
import app.login.monitor.ScanLoginMonitor;

import androidx.core.util.Pair;

public class ItemDiggPresenter extends BaseCaptchaPresenter<ItemDiggModel, IItemDiggView> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133716).isSupported) {
      return;
    }
    Pair<String, Integer> digResult = view == null ? null : view.data;
    if (digResult != null) {
      AwemeManager.getInstance().updateDigg(digResult.first, digResult.second);
    }
    // The bound view is told of success even when no pair was available, so onDiggSuccess may
    // receive null.
    if (boundView != null) {
      boundView.onDiggSuccess(digResult);
    }
    ScanLoginMonitor.reportSuccess("like_feed", "success");
  }

  @Override
  public void onError(Exception e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 133717).isSupported) {
      return;
    }
    if (boundView != null) {
      boundView.onDiggFailed(e);
    }
    // The failure is reported whether or not a view is bound.
    ScanLoginMonitor.reportException("like_feed", "fail", e);
  }
}
