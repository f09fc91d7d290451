/*
 * Forwards the outcome of a dislike request to the bound view: on success it hands over the view's
 * data, on error the exception.
 */
package com.ss.android.ugc.aweme.feed.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.BasePresenter;

import app.feed.presenter.DislikeModel;
import app.feed.presenter.IItemDislikeView;

public class IItemDislikePresenter extends BasePresenter<DislikeModel, IItemDislikeView> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133710).isSupported) {
      return;
    }

    // The success callback is skipped unless both boundView and view are set, since the data is
    // read from view.
    if (boundView != null && view != null) {
      boundView.onDislikeSuccess(view.data);
    }
  }

  @Override public void onError(Exception e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 133711).isSupported) {
      return;
    }

    if (boundView != null) {
      boundView.onDislikeFailed(e);
    }
  }
}
