/*
 * Loads the feed list through BaseListPresenter and keeps a status view, a load-more block and a
 * pending sync flag in step with each load. fetchData reports the coming load to the status view
 * and stores whether the base fetch started. onSuccess and onError share one end path: it posts
 * any pending sync event, updates the status view, clears the per-load flags and lifts the block,
 * then calls the base handler and ServiceLocator.
 */
package com.ss.android.ugc.aweme.feed.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.evravio.FeedDataProvider;
import app.evravio.ListView2;
import app.feed.event.SettingItem2;
import app.service.ServiceLocator;

public class FeedFetchPresenter extends BaseListPresenter<FeedDataProvider> {
  /**
   * Set by markRefreshRequested and cleared at the end of every load, whether it succeeded or
   * failed.
   */
  public boolean forceRefresh;
  public boolean pendingSync = false;
  public ListView2 statusView;
  /**
   * Holds what the last base fetchData returned; both end handlers read it and then reset it to
   * false.
   */
  public boolean lastLoadResult = false;

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onSuccess() {
    // When the installed patch reports isSupported, it has handled the call and the body is
    // skipped; most methods here start with this check.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133696).isSupported) {
      return;
    }
    dispatchPendingSync();
    if (this.statusView != null) {
      // Passes true when the fetch had not started or the refresh was asked for; e.g. a started
      // load that was not asked for passes false.
      this.statusView.updateLoadState(!lastLoadResult || forceRefresh);
    }
    lastLoadResult = false;
    forceRefresh = false;
    // The block is lifted before super.onSuccess, so any canLoadMore call made from there already
    // sees it released.
    releaseLoadMore();
    super.onSuccess();
    ServiceLocator.instance.onLoadFinished();
  }

  @Override
  public void onError(Exception e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 133701).isSupported) {
      return;
    }
    dispatchPendingSync();
    if (this.statusView != null) {
      boolean enableError = !lastLoadResult || forceRefresh;
      this.statusView.updateLoadState(enableError);
    }
    lastLoadResult = false;
    forceRefresh = false;
    releaseLoadMore();
    super.onError(e);
    ServiceLocator.instance.onLoadFinished();
  }

  @Override
  public boolean canLoadMore() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133702);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Returns true only when view has more items and is not blocked; e.g. after prepareRefresh
    // (block set, not released) it stays false until the load ends and releaseLoadMore sets
    // blockReleased.
    boolean canLoad = false;
    if (view != null && view.hasMore) {
      // loading more is held back while the model blocks it and the block is not released
      boolean blocked = false;
      PatchProxyResult blockedResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133705);
      if (blockedResult.isSupported) {
        blocked = (Boolean) blockedResult.result;
      } else if (view.blockLoadMore && !view.blockReleased) {
        blocked = true;
      }
      canLoad = !blocked;
    }
    return canLoad;
  }

  @Override
  public boolean fetchData(Object... params) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 133698);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (this.statusView != null) {
      this.statusView.updateLoadState(this.forceRefresh);
    }
    lastLoadResult = super.fetchData(params);
    return lastLoadResult;
  }

  public final void dispatchPendingSync() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133699).isSupported) {
      return;
    }
    // Both flags are cleared before the post, so one setPendingSync(true) yields a single
    // SettingItem2 event however often this runs.
    if (pendingSync) {
      pendingSync = false;
      this.view.pendingSync = false;
      org.greenrobot.eventbus.EventBus.getDefault().post(new SettingItem2());
    }
  }

  /** A refresh is about to replace the list: loading more is held back until that load ends. */
  public void prepareRefresh() {
    if (this.view != null) {
      this.view.blockLoadMore = true;
      this.view.blockReleased = false;
    }
  }

  /** The refresh was asked for (not started by the list itself): its end updates the status view. */
  public void markRefreshRequested() {
    forceRefresh = true;
  }

  private void releaseLoadMore() {
    if (this.view != null && this.view.blockLoadMore) {
      this.view.blockReleased = true;
    }
  }

  public void setPendingSync(boolean isPendingSync) {
    if (PatchProxy.proxy(new Object[]{new Byte(isPendingSync ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
        false, 133704).isSupported) {
      return;
    }
    // view is dereferenced without a check, so it must be set before this is called.
    this.view.pendingSync = isPendingSync;
    pendingSync = isPendingSync;
  }
}
