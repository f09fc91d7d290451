/*
 * Presenter whose success and error callbacks do nothing beyond the patch hook check, so the
 * results passed to it are dropped.
 */
package com.ss.android.ugc.aweme.feed.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.BasePresenter;

public class FeedStatusPresenter extends BasePresenter{

  public static ChangeQuickRedirect changeQuickRedirect;
  @Override public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133707).isSupported) {
      return;
    }

  }

  @Override public void onError(Exception e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 133708).isSupported) {
      return;
    }
  }
}
