/*
 * Runs a vertical ViewPager2 detail feed of Aweme items. List and single-item results arrive
 * through the DetailListCallback, AwemeDetailCallback and DataCallback hooks; the panel writes
 * them into the adapter and chooses the page to show. Two shared flags steer this: isLoading,
 * which marks a background load, and isManualRefresh, which marks a user refresh. Background
 * results fill the list without moving the pager, while other results jump or advance it. When a
 * cover is shown, the current item's author, visibility and hot-spot info are pushed into the
 * owning DetailFragment through its Listener. onViewCreated must run before any refresh or comment
 * callback, because it sets refreshLayoutRef, creates the comment presenter and registers the page
 * callback.
 */
package com.ss.android.ugc.aweme.detail.panel;

import app.feed.host.RefreshableHost;
import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.comment.presenter.CommentPublishPresenter;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment.Listener;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;
import com.ss.android.ugc.aweme.main.MainTabPreferences;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

import app.model.holder.CommentWrapper;
import app.model.holder.IndexedValue;
import app.comment.model2.Comment;
import app.comment.request.ReplyResultListener;
import app.ads.flavor.PlatformFlavor;
import app.ads.event.log.LogParamsBuilder;
import app.network.request.util.ErrorUtils;
import app.detail.fetch.AwemeDetailCallback;
import app.detail.fetch.DetailListCallback;
import app.detail.ui.AuthorCheckTask;
import app.api.error.NetworkErrorChecker;
import app.feed.AwemeManager;
import app.feed.AwemeVisibility;
import app.feed.event.FeedEvent2;
import app.feed.lifecycle.AwemeListHost;
import app.feed.lifecycle.AwemeViewHolder;
import app.feed.lifecycle.DetailFeedAdapter;
import app.feed.lifecycle.FeedAdapter;
import app.evravio.ListView2;
import shared.app.module.feature.main.feed.listener.DetailListener;
import app.feed.panel.VideoControlFragmentPanel;
import app.base.AppContextHolder;
import app.loading.ApiException;
import app.common.prefs.SharedPreferencesManager;
import app.hotspot.model.AppInfo;
import app.log2.EventLogger;
import app.list.model.DataCallback;
import app.player.flow.PlaybackListener;
import app.player.flow.PlayerController2;
import shared.app.module.feature.main.slide.SlideState;
import app.lib.core.main.feature.ui.event.PanelEvent;
import app.executor.MainThreadExecutor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as the view for several producers at once: comment publishing, detail list and single-item
 * fetches, and the generic list presenter.
 */
public class DetailFragmentPanel
        extends VideoControlFragmentPanel
        implements
        ReplyResultListener,
        DetailListCallback,
        AwemeDetailCallback,
        DataCallback<Aweme>,
        ListView2 {

    /**
     * Static hook read by each PatchProxy.proxy call in this class. When proxy reports
     * isSupported, the method returns at once, handing back result.result where it has a return
     * value, and its body is skipped. Each anonymous inner class declares its own copy, so those
     * redirects are checked on their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentPublishPresenter commentPublishPresenter;
    /**
     * Asked for the next page by onAutoScrollStateChanged; when null, no load is started.
     */
    public RefreshableHost loadMoreCallback;
    public DetailListener detailListener;
    /**
     * Set by setLoadingState and cleared by the result and failure handlers. While true, results
     * fill the adapter without moving the pager, and the load-more footer does not switch to its
     * loading state.
     */
    public boolean isLoading;
    /**
     * Id of the item the page was opened for. It picks the start page in onListLoaded and
     * onAwemeListRefreshed, and is the id reported after a comment succeeds.
     */
    public String targetAid;
    public AwemeListHost itemSource;

    @BindView(R.id.a2x)
    public View mLayout;
    /**
     * Bound by ButterKnife. It is hidden while the pager is dragged, and its observer is attached
     * to the player between onStart and onStop.
     */
    @BindView(R.id.amh)
    public VideoSeekBarWidget mVideoSeekBarWidget;
    /**
     * Registered on the pager in onViewCreated and removed in unregisterFromBus.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /** The running refresh is one the user asked for (its spinner shows), not a background load. */
    public boolean isManualRefresh;

    public DetailFragmentPanel() {
        super("", 0);

        Intrinsics.checkNotNull(this, "panel");
        Intrinsics.checkNotNull(this, "seekBarProvider");

        this.pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int i) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false,
                        132156).isSupported) {
                    return;
                }
                // Null until view binding has run, so scroll events that arrive earlier are
                // ignored.
                LinearLayout mVideoSeekBarWidget = DetailFragmentPanel.this.mVideoSeekBarWidget;
                if (mVideoSeekBarWidget == null) {
                    return;
                }
                // hide the seek bar while the pager is dragged, show it again once idle
                if (i == 1) {
                    mVideoSeekBarWidget.setVisibility(8);
                } else if (i == 0) {
                    mVideoSeekBarWidget.setVisibility(0);
                }
            }

            @Override
            public void onPageSelected(int i) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false,
                        132157).isSupported) {
                    return;
                }
                // Each page selection posts a PanelEvent of type 10 to the default EventBus; what
                // it triggers is up to its subscribers.
                PanelEvent event = new PanelEvent(10);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        };
    }

    @Override
    public void onRefreshFailed(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 132171).isSupported) {
            return;
        }
        // Stops the spinner on mRefreshLayout directly; onRefreshAborted also ends up here.
        mRefreshLayout.setRefreshing(false);
        ErrorUtils.handleError(AppContextHolder.getContext(), exc);
    }

    @Override
    public void onFailure(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 132175).isSupported) {
            return;
        }
        // Callbacks can arrive after the fragment view is gone, so they are dropped then.
        if (!isFragmentViewValid()) {
            return;
        }
        if (activity != null) {
            // A network error reloads the whole list through the detail fragment. Any other
            // failure only shows a toast with the comment_failed text.
            if (NetworkErrorChecker.isNetworkError(exc)) {
                refreshData();
                ApiException apiException = exc instanceof ApiException ? (ApiException) exc : null;
            } else {
                ErrorUtils.showErrorToast(activity, exc, R.string.comment_failed);
            }
        }
    }

    @Override
    public void onLoadError(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 132174).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        ErrorUtils.showErrorToast(activity, exc, R.string.load_failed);
        // After the toast, the status view is set to GONE.
        mStatusView.setVisibility(8);

    }

    @Override
    public void onAutoScrollStateChanged(boolean flag) {
        if (PatchProxy.proxy(new Object[]{flag ? (byte) 1 : 0}, this, changeQuickRedirect, false, 132203).isSupported) {
            return;
        }

        if (!isFragmentViewValid()) {
            return;
        }

        // Once the adapter reports no more pages, the footer shows "no more" and no request is
        // made.
        if (!adapter.hasMore) {
            mLoadMoreLayout.showNoMore();
            return;
        }

        // load more when forced or when three items remain
        if (flag || currentPosition == adapter.getItemCount() - 3) {
            // Worked example: with 10 items the position check matches only at index 7. A jump
            // past 7 triggers nothing unless flag is true.
            RefreshableHost callback = loadMoreCallback;

            if (callback != null) {
                callback.loadMore();
            }
        }
    }

    /**
     * Prefers the item bound to the current view holder. It falls back to the adapter's item at
     * the pager's current index, and returns null when neither is available.
     */
    public Aweme getCurrentAweme() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132188);
        if (result.isSupported) {
            return (Aweme) result.result;
        }

        AwemeViewHolder holder = getCurrentFeedHolder();
        if (holder != null) {
            return holder.getAweme();
        }
        if (adapter != null && mViewPager != null) {
            return adapter.getAweme(mViewPager.getCurrentItem());
        }
        return null;
    }

    public final PlaybackListener getSeekBarController2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132166);
        if (result.isSupported) {
            return (PlaybackListener) result.result;
        }
        // onStart and onStop pass this to PlayerController2 to add and remove the seek bar as a
        // player observer.
        return mVideoSeekBarWidget.getObserver();
    }

    @Override
    public void onListLoaded(List<Aweme> list) {

        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 132199).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        // Starts at 0, so the first item opens when targetAid is not in the list.
        currentPosition = 0;
        // A null list skips the loop but is still passed to setItems.
        int i = list == null ? 0 : list.size();
        for (int i2 = 0; i2 < i; i2++) {
            // Each entry is swapped in place for AwemeManager's updated instance. The loop does
            // not stop at a match, so the last match wins: with targetAid at indexes 2 and 5, the
            // pager opens at 5.
            Aweme aweme = AwemeManager.getInstance().updateAweme(list.get(i2));
            list.set(i2, aweme);
            if (aweme != null && StringUtils.equal(aweme.getAid(), targetAid)) {
                currentPosition = i2;
            }

        }
        adapter.setItems(list);
        mViewPager.setCurrentItem(currentPosition);
    }

    /** Loads the list again through the detail page (after an API error). */
    public void refreshData() {
        // Does nothing when the host fragment is not a DetailFragment.
        if (fragment instanceof DetailFragment) {
            ((DetailFragment) fragment).refreshData();
        }
    }

    @Override
    public void onRefreshStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132197).isSupported) {
            return;
        }
        // Shows the spinner only when no background load is running. It marks the refresh as
        // manual so that onMoreListLoaded knows to toast when nothing new arrives.
        if (isFragmentViewValid() && !isLoading) {
            isManualRefresh = true;
            refreshLayoutRef.setRefreshing(true);
        }
    }

    public void onListLoadFailed(Exception exc) {

        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 132195).isSupported) {
            return;
        }

        if (!isFragmentViewValid()) {
            return;
        }

        // With an empty adapter the full error view replaces the list. Otherwise the loaded items
        // stay and only a toast appears.
        refreshLayoutRef.setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.showError();
        } else {
            ErrorUtils.showErrorToast(AppContextHolder.getContext(), exc, R.string.load_failed);
        }
        isLoading = false;
    }

    public void onExtraEmpty() {

    }

    @Override
    public void onLoadMoreFailed(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 132194).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        // The footer switches to its error state, so the user sees why paging stopped.
        mLoadMoreLayout.showError();
        isLoading = false;
        ErrorUtils.handleError(AppContextHolder.getContext(), exc);

    }

    @Override
    public void removeItemAt(int i) {

    }

    @Override
    public void unregisterFromBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132207).isSupported) {
            return;
        }
        // The page callback is removed before the base class tears down its own registrations.
        mViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.unregisterFromBus();
    }

    @Override
    public boolean toggleImageWidgets() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132202);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.toggleImageWidgets();
    }

    @Override
    public boolean isAutoPlayEnabled() {
        // Auto-play is always on for this panel.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 132191).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);

        final MainTabPreferences preferences = SharedPreferencesManager.get(activity, MainTabPreferences.class);
        // A separate redirect check guards this setup; when it reports supported, refreshLayoutRef
        // is not assigned here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132165)
                .isSupported) {
            // Being offline only adds a toast; the refresh layout is wired the same way in both
            // branches.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                UIUtils.displayToast(activity, R.string.network_unavailable);
                refreshLayoutRef = mRefreshLayout;
            } else {
                // refreshLayoutRef is assigned whether or not the network is up. Other methods call
                // setRefreshing on it without a null check.
                refreshLayoutRef = mRefreshLayout;
            }
        }

        // The presenter is created here, so a type 11 feed action before onViewCreated finds it
        // null.
        commentPublishPresenter = new CommentPublishPresenter();
        commentPublishPresenter.bindView(this);
        mViewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onPageScrolled(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 132204).isSupported) {
            return;
        }
        // Walks the pager's children and calls onSelected on each holder whose item is the very
        // same object, compared by reference, as the adapter's item at position i.
        int childCount = mViewPager.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            AwemeViewHolder holder = getFeedItemAt(i2);
            if (holder != null && holder.getAweme() == adapter.getAweme(i)) {
                holder.onSelected();
            }
        }
    }

    public void onMoreListLoaded(List list, boolean z) {
        if (PatchProxy.proxy(new Object[]{list, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 132176).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        // The spinner stops on every path past the view check.
        refreshLayoutRef.setRefreshing(false);

        // Nothing new arrived and no background load is running.
        if (!z && !isLoading) {
            // nothing new: tell the user and go back to the first item
            if (isManualRefresh) {
                isManualRefresh = false;
                UIUtils.displayToast(activity, R.string.cur_no_more);
                // Far down the list (index above 1) the pager jumps to the top without animation;
                // from index 0 or 1 it scrolls smoothly. From index 4, for example, it snaps
                // straight to 0.
                if (mViewPager.getCurrentItem() > 1) {
                    mViewPager.setCurrentItem(0, false);
                } else {
                    mViewPager.setCurrentItem(0, true);
                }
            }
        } else {
            // isResumed becomes true only for a background load that brings a non-empty list of a
            // different size than the adapter holds. For example, 5 shown and 8 received gives
            // true, while 5 and 5 gives false.
            if (isLoading && !CollectionUtils.isEmpty(list) && adapter.getItemCount() != list.size()) {
                this.isResumed = true;
            } else {
                this.isResumed = false;
            }
            adapter.setItems(list);

            if (!isLoading) {
                // Posted to the pager's queue so the reset to the first item runs after setItems
                // has returned. It also clears currentPosition and marks the panel visible.
                mViewPager.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132162).isSupported) {
                            return;
                        }
                        BaseListFragmentPanel panel = DetailFragmentPanel.this;
                        ViewPager2 viewPager = panel.mViewPager;
                        if (viewPager != null) {
                            panel.currentPosition = 0;
                            panel.isVisible = true;
                            viewPager.setCurrentItem(0, false);
                        }
                    }
                });
            }
        }
        // Cleared on every path past the view check.
        isLoading = false;
    }

    @Override
    public void onCoverShown(Aweme aweme) {

        if (PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 132190).isSupported) {
            return;
        }
        // The base class handles the cover first; the detail updates below need a listener.
        super.onCoverShown(aweme);

        if (detailListener == null) {
            return;
        }

        // Raw ad items log an ad_show event carrying the request_id from the log extras and the
        // item's aid.
        if (aweme != null && aweme.isRawAd()) {
            EventLogger.onEvent(MobClick.obtain().setEventName("ad_show")
                    .setJsonObject(LogParamsBuilder.newBuilder()
                            .put("request_id", getLogExtras().optString("request_id")).build())
                    .setExtValueString(aweme.getAid()));

        }
        DetailListener listener = detailListener;
        // Uses the pager's current item rather than the aweme argument, so the fragment follows
        // what is on screen.
        Aweme aweme2 = getCurrentAweme();
        // The listener is cast to DetailFragment.Listener. Any other implementation throws
        // ClassCastException here.
        DetailFragment.Listener listenerRef = (DetailFragment.Listener) listener;

        if (listenerRef == null) {
            throw null;
        }
        // The listener method has its own redirect check, which can replace everything below.
        if (PatchProxy.proxy(new Object[]{aweme2, (byte) 0}, listenerRef, DetailFragment.Listener.changeQuickRedirect,
                false, 132233).isSupported) {
            return;
        }

        if (aweme2 != null && aweme2.getAuthor() != null) {
            listenerRef.detailFragment.currentAweme = aweme2;
            // Authors flagged as ad-fake cannot be reached by sliding to the profile.
            if (aweme2.getAuthor().isAdFake()) {
                listenerRef.detailFragment.mSlideSwitchLayout.setCanScrollToProfile(false);
            } else {
                listenerRef.detailFragment.mSlideSwitchLayout.setCanScrollToProfile(true);
            }

            String uid = aweme2.getAuthor().getUid();
            // Runs only when the author changes. It stores the new uid in the fragment and the
            // slide state, then schedules AuthorCheckTask after 300 ms. Swiping between two items
            // by the same author skips all of it.
            if (!TextUtils.equals(listenerRef.detailFragment.currentUid, uid)) {
                SlideState slideState = listenerRef.detailFragment.slideState;

                if (slideState == null) {
                    throw null;
                }
                listenerRef.detailFragment.currentUid = uid;
                slideState.uid = uid;

                slideState.aweme = aweme2;

                if (listenerRef.detailFragment.currentAweme.isRawAd()
                        && listenerRef.detailFragment.currentAweme.getAuthor() != null) {
                    listenerRef.detailFragment.currentAweme.getAuthor().getNickname();
                }

                MainThreadExecutor.postDelayed(new AuthorCheckTask(listenerRef), 300);

            }

            // Checks run in this order: private and not the viewer's own item, then friends-only
            // for a non-friend, then deleted. Each shows a toast and returns, which also skips the
            // hot-spot update. A null status skips the checks entirely.
            if (aweme2.getStatus() != null) {
                if (AwemeVisibility.isPrivate(aweme2) && !listenerRef.detailFragment.isSelfAweme(aweme2)) {
                    UIUtils.displayToast(listenerRef.detailFragment.getContext(), R.string.privite_vido_hint);
                    return;
                }
                if (!listenerRef.detailFragment.isSelfAweme(aweme2) && AwemeVisibility.isFriendsOnly(aweme2)
                        && !AwemeVisibility.isFriendOfAuthor(aweme2)) {
                    UIUtils.displayToast(listenerRef.detailFragment.getContext(), R.string.friend_visible_opus_hint);
                    return;
                } else if (aweme2.getStatus().isDelete()) {
                    UIUtils.displayToast(listenerRef.detailFragment.getContext(), R.string.video_deleted);
                    return;
                }
            }

            DetailFragment fragment = listenerRef.detailFragment;
            // A static redirect check comes first, then the fragment's instance check; either can
            // take over the hot-spot update.
            if (!PatchProxy.proxy(new Object[]{fragment, aweme2}, null, DetailFragment.changeQuickRedirect, true,
                    132283).isSupported) {
                if (fragment == null) {
                    throw null;
                }

                if (!PatchProxy.proxy(new Object[]{aweme2}, fragment, DetailFragment.changeQuickRedirect, false,
                        132240).isSupported) {
                    // The hot-spot header (observing the page's DetailItemViewModel) is fed only
                    // once that view model exists and the item carries hot-spot info.
                    if (fragment.viewModel == null) {
                        return;
                    }
                    AppInfo hotSpotDetailInfo = aweme2.getHotSpotDetailInfo();
                    if (hotSpotDetailInfo != null) {
                        fragment.viewModel.getItems().setValue(hotSpotDetailInfo);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void handleFeedAction(FeedEvent2 event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 132184).isSupported) {
            return;
        }
        // Type 10 acts like a back press, type 11 sends a comment, and every other type goes to
        // the base class.
        switch (event.type) {

            case 10:
                Activity activity = this.activity;
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;

            case 11:
                if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                    UIUtils.displayToast(this.activity, R.string.network_unavailable);
                    return;
                }

                AwemeViewHolder holder = getCurrentFeedHolder();
                // For type 11 the event data must be a String; any other type throws
                // ClassCastException.
                String content = (String) event.data;

                if (holder != null && holder.getAweme() != null) {
                    // The comment goes to the aid of the item now on screen, while the log entry
                    // uses targetAid.
                    commentPublishPresenter.sendComment(holder.getAweme().getAid(), content, null);

                    EventLogger.logEventWithStringId(this.activity, "comment", enterFrom, targetAid, 0L);
                }
                return;

            default:
                super.handleFeedAction(event);
        }
    }

    @Override
    public void onLoadingFailed(String str) {

    }

    public void onLoadMoreIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132178).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        // During a background load the footer keeps its current state.
        if (!isLoading) {
            mLoadMoreLayout.showLoading();
        }
    }

    @Override
    public void onAwemeLoaded(Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 132196).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        // A single-item result hides the status view and replaces the adapter contents with that
        // one updated item.
        mStatusView.setVisibility(View.GONE);

        ArrayList<Aweme> arrayList = new ArrayList<>();

        arrayList.add(AwemeManager.getInstance().updateAweme(aweme));

        adapter.setItems(arrayList);

    }

    public void onShowEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132168).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        // The full-screen status view switches to its empty state.
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.showEmpty();
    }

    public void onLoadMoreResult(List list, boolean z) {
        if (PatchProxy.proxy(new Object[]{list, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 132182).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        // An empty page changes nothing except clearing isLoading.
        if (list.isEmpty()) {
            isLoading = false;
            return;
        }
        // The footer shows "no more" when hasMore is false and resets otherwise; the adapter gets
        // the same flag.
        if (!z) {
            mLoadMoreLayout.showNoMore();
        } else {
            mLoadMoreLayout.reset();
        }
        adapter.setHasMore(z);
        adapter.setItems(list);
        // Read right after setItems, from the adapter's item at the pager's current index. It is
        // -1 when that item is not in list.
        final int index = list.indexOf(adapter.getAweme(mViewPager.getCurrentItem()));
        if (!isLoading) {
            // move on to the item after the one shown before the update
            mViewPager.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132161).isSupported) {
                        return;
                    }
                    // Worked example: with 10 items, index 3 scrolls smoothly to 4, index 9 stays
                    // put, and -1 moves to 0.
                    if (index < DetailFragmentPanel.this.adapter.getItemCount() - 1) {
                        BaseListFragmentPanel panel = DetailFragmentPanel.this;
                        ViewPager2 viewPager = panel.mViewPager;
                        if (viewPager != null) {
                            int next = panel.currentPosition = index + 1;
                            panel.isVisible = true;
                            viewPager.setCurrentItem(next, true);
                        }
                    }
                }
            });
        }
        isLoading = false;
    }

    @Override
    public void onPlayerStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132172).isSupported) {
        }
    }

    public void onAwemeListRefreshed(List list, boolean z2) {
        if (PatchProxy.proxy(new Object[]{list, Byte.valueOf(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 132179).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }

        // A refresh clears any error or empty state, stops the spinner and replaces all items
        // before repositioning.
        mStatusView.reset();
        mStatusView.setVisibility(View.GONE);

        refreshLayoutRef.setRefreshing(false);
        adapter.setHasMore(z2);

        adapter.setItems(list);

        // The outer redirect check gates the whole repositioning step; the inner one can supply
        // the index directly.
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 132201).isSupported) {
            int findOffsetByItemId;
            PatchProxyResult result = PatchProxy
                    .proxy(new Object[]{list}, this, changeQuickRedirect, false, 132181);
            if (result.isSupported) {
                findOffsetByItemId = ((Integer) result.result).intValue();
            } else {
                findOffsetByItemId = -1;
                if (!CollectionUtils.isEmpty(list)) {

                    // Stops at the first match: with targetAid at indexes 2 and 5, the pager moves
                    // to 2.
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        Aweme aweme = (Aweme) list.get(i2);
                        if (aweme != null && TextUtils.equals(aweme.getAid(), targetAid)) {
                            findOffsetByItemId = i2;
                            break;
                        }
                    }
                }
            }
            // A missing target, or an index beyond the adapter's count, leaves the pager where it
            // is. A valid index jumps without animation.
            if (!(findOffsetByItemId == -1 || findOffsetByItemId >= adapter.getItemCount())) {
                mViewPager.setCurrentItem(findOffsetByItemId, false);
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132205).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132200).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 132170).isSupported) {
            return;
        }
        super.onStart();
        // Attaches the seek bar to the player for as long as the panel is started; onStop removes
        // it.
        PlayerController2.instance.addObservers(getSeekBarController2());
    }

    @Override
    public void onStop() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 132167).isSupported) {
            return;
        }
        super.onStop();
        PlayerController2.instance.removeObservers(getSeekBarController2());
    }

    @Override
    public void onAwemeLoadError(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 132192).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        ErrorUtils.showErrorToast(activity, exc, R.string.load_failed);
        // After the toast the status view is hidden, so no spinner stays on screen.
        mStatusView.setVisibility(View.GONE);

    }

    @Override
    public FeedAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132173);
        if (result.isSupported) {
            return (FeedAdapter) result.result;
        }
        // DetailFeedAdapter is used only for these builds or under Android's monkey test tool;
        // every other case falls back to the base adapter.
        if (PlatformFlavor.isBuxPlatform() || PlatformFlavor.INSTANCE.isTestChannel()
                || ActivityManager.isUserAMonkey()) {
            return new DetailFeedAdapter(this.activity, this.mViewPager, LayoutInflater.from(this.activity), 3, this,
                    this.enterFrom, this.fragment, this.touchListener,
                    getEnterType(), this.tabType, this.autoPlayEnabled,
                    this.enableComment, getPageType());
        }
        return super.createAdapter();

    }

    @Override
    public void onSuccess(Comment comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 132185).isSupported) {
            return;
        }
        if (isFragmentViewValid()) {
            Activity activity = this.activity;

            if (activity != null) {
                // Success shows a toast, tells AwemeManager a comment was posted on targetAid, and
                // posts a CommentWrapper and an IndexedValue for other listeners.
                UIUtils.displayToast(activity, R.string.comment_success);

                AwemeManager.getInstance().onCommentPosted(targetAid);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CommentWrapper(comment));
                org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedValue(3, targetAid));
            }
        }
    }

    @Override
    public void setLoadingState(boolean loadingState) {
        // The presenter calls this to mark a background load, before the result handlers that read
        // and clear the flag.
        this.isLoading = loadingState;
    }

    // The list presenter (BaseListPresenter) reports through DataCallback: its results go to the
    // panel's own handlers above.

    @Override
    public void onRefreshData(List<Aweme> list, boolean hasMore) {
        onAwemeListRefreshed(list, hasMore);
    }

    /**
     * Does nothing; spinner and status are handled in onAwemeListRefreshed.
     */
    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onRefreshEmpty() {
        onShowEmpty();
    }

    @Override
    public void onRefreshAborted(Exception e) {
        // An aborted refresh is handled like a failed one: the spinner stops and the error is
        // reported.
        onRefreshFailed(e);
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public void onLoadMoreData(List<Aweme> list, boolean hasMore) {
        onLoadMoreResult(list, hasMore);
    }

    /**
     * Does nothing; the footer and isLoading are handled in onLoadMoreResult.
     */
    @Override
    public void onLoadMoreComplete(List<Aweme> list, boolean hasMore) {
    }

    @Override
    public void onLoadMoreEnd() {
        // Shows the footer's loading state unless a background load is running.
        onLoadMoreIdle();
    }
}
