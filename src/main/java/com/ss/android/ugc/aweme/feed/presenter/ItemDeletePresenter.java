/*
 * Forwards the outcome of an item delete to the bound view: on success it passes the view's data
 * as a String, on error the exception.
 */
package com.ss.android.ugc.aweme.feed.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.BasePresenter;

import app.feed.contract.ItemDeleteModel;
import app.feed.contract.ItemDeleteView;

public class ItemDeletePresenter extends BasePresenter<ItemDeleteModel, ItemDeleteView> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133713).isSupported) {
      return;
    }

    if (boundView != null && view != null) {
      // view.data must be a String or null, otherwise the cast throws.
      boundView.onItemDeleteSuccess((String) view.data);
    }
  }

  @Override public void onError(Exception e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 133714).isSupported) {
      return;
    }
    if (boundView != null) {
      boundView.onItemDeleteFailed(e);
    }
  }
}
