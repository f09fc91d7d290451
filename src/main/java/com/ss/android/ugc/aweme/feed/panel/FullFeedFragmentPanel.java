/*
 * Drives a full-screen, vertically paged video feed: it fills a FeedAdapter shown in a ViewPager2
 * from list results, handles refresh, load-more, empty and error states, and logs raw-ad playback.
 * List results come in through the DataCallback methods at the end, which forward to
 * onRefreshResult, onLoadMoreResult, onEmptyResult, onRefreshFailed and onNoMoreData. Playback
 * state comes from three listeners that are added to the shared PlayerController2 instance in
 * onResume and removed in onPause. EventBus events adjust the seek bar, the pager and the
 * pull-refresh helper. Most methods first call PatchProxy.proxy and return at once when its result
 * reports isSupported, and the handlers that touch views return early when isFragmentViewValid()
 * is false.
 */
package com.ss.android.ugc.aweme.feed.panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

import app.refresh.BidPanel;
import app.refresh.DrawerEventListener;
import app.log2.RawAdLogger;
import app.list.model.DataCallback;
import app.challenge.ChallengeManager;
import app.player.flow.Listener;
import app.player.flow.PlayerController2;
import app.player.flow.PlayerEvent;
import app.player.flow.PlayerState;
import app.player.flow.PlayerState2;
import app.player.flow.PlayerTransition;
import app.feed.lifecycle.AwemeViewHolder;
import app.feed.lifecycle.FeedAdapter;
import app.feed.lifecycle.ScreenCallback;
import app.feed.event.AbTestDialog;
import app.feed.event.AwemeEvent;
import app.feed.event.ClearBufferTask;
import app.feed.event.FeedEvent2;
import app.feed.event.IndicatorNotifier;
import app.feed.event.SeekBarChangeEvent;
import app.feed.lifecycle.AwemeListHost;
import app.feed.host.RefreshableHost;
import app.feed.panel.VideoControlFragmentPanel;
import app.feed.panel.PageCallbackDispatcher;
import app.feed.panel.FeedPanelClickListener;
import app.feed.panel.FeedPanelPageListener;
import app.feed.panel.FeedPanelSeekBarListener;
import app.evravio.ListView2;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全屏列表控制器
 */
public class FullFeedFragmentPanel extends VideoControlFragmentPanel implements DataCallback<Aweme>,
        ListView2 {
    /**
     * Panel-level "more pages" flag, written by setHasMore. It is separate from the adapter's own
     * flag, which onLoadMoreResult and onRefreshResult set. It is read by updateFeedList,
     * onNoMoreData, onRetryRefresh and by the advance that onLoadMoreResult posts.
     */
    public boolean hasMore;

    /**
     * Passed to every PatchProxy.proxy call that uses this class's method ids; because it is
     * static, all instances share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Forwards every player transition to onPlayEvent; it is built once in the constructor so
     * onResume and onPause add and remove the same reference.
     */
    public Listener playEventListener;
    /**
     * Created in onViewCreated from mLayout and mRefreshLayout, and refreshed by the BidPanel
     * event handler; it is null until the view exists.
     */
    public DrawerEventListener pullRefreshHelper;
    @BindView(11282)
    public ViewGroup mLayout;
    @BindView(16268)
    public VideoSeekBarWidget mVideoSeekBarWidget;
    /**
     * Clears the controller's paused-by-user flag through clearPauseByUser whenever playback
     * starts or resumes.
     */
    public final Listener adFlagResetListener;
    /**
     * 进度条时间更新监听
     */
    public final Listener seekBarProgressListener;
    public boolean seekBarEnabled;

    /**
     * Creates the three player listeners once. Each holds a reference to this panel, and onResume
     * and onPause pass these same objects, so removal matches what was added.
     */
    public FullFeedFragmentPanel(String from, int label) {
        super(from, label);

        Intrinsics.checkNotNullParameter(this, "panel");
        Intrinsics.checkNotNullParameter(this, "seekBarProvider");
        playEventListener = this::onPlayEvent;
        adFlagResetListener = FullFeedFragmentPanel::clearPauseByUser;
        // Reads mVideoSeekBarWidget only when progress arrives, so it relies on the widget having
        // been bound by then; onResume is where it gets registered.
        seekBarProgressListener = progress -> {
            if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 133459).isSupported) {
                return;
            }
            mVideoSeekBarWidget.getObserver().onResult(progress);
        };
        seekBarEnabled = false;
    }

    /**
     * Static, so it can serve as a method reference without an instance. StartToPlay and
     * ResumePlaying events clear the pause-by-user flag on the shared controller, and every other
     * event is ignored.
     */
    public static void clearPauseByUser(PlayerTransition.Transition.PlaybackTransition<? extends PlayerState2, ? extends PlayerState, ? extends PlayerEvent> transition) {
        if (PatchProxy.proxy(new Object[]{transition}, null, changeQuickRedirect, true, 133473).isSupported) {
            return;
        }
        Object payload = transition.getEvent();
        if (payload instanceof PlayerEvent.StartToPlayEvent || payload instanceof PlayerEvent.ResumePlayingEvent) {
            PlayerController2 controller = PlayerController2.instance;
            controller.setPauseByUser(false);
        }
    }

    /**
     * Stops the refresh spinner. The error status view appears only when the adapter holds no
     * items, so a failed refresh over existing content leaves that content on screen with no
     * message.
     */
    @Override
    public void onRefreshFailed(Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 133447).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        refreshLayoutRef.setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            // 0 is View.VISIBLE.
            mStatusView.setVisibility(0);
            mStatusView.showError();
        }
    }

    /**
     * Requests another page either when auto-scroll goes idle or when the current position is
     * exactly three before the end. With 10 items, position 7 triggers it, while position 6 or 8
     * with isIdle false does not. The call is skipped if playerFlow is null.
     */
    @Override
    public void onAutoScrollStateChanged(boolean isIdle) {
        if (PatchProxy.proxy(new Object[]{new Byte(isIdle ?(byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133474).isSupported) {
            return;
        }
        if (isIdle || currentPosition == adapter.getItemCount() - 3) {
            RefreshableHost bidPanel = playerFlow;
            if (bidPanel != null) {
                bidPanel.loadMore();
            }
        }
    }

    /**
     * Runs the base page-resume steps inline, each behind its own PatchProxy check under the
     * owning class's redirect: it registers the player observer and resumes feedLifecycle. It then
     * posts an AwemeEvent for the item on screen and calls stopPlayback. Playback resumes only
     * while userVisibleHint is set, and every ScreenCallback in mObservers is told the page is
     * shown.
     */
    public void resumePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133458).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, BaseListFragmentPanel.changeQuickRedirect, false, 133334).isSupported) {
            Logger.i("player_mob", getClass().getSimpleName() + " handlePageResume, register observer");
            registerPlayerObserver();
            PageCallbackDispatcher helper = feedLifecycle;
            if (!PatchProxy.proxy(new Object[0], helper, PageCallbackDispatcher.changeQuickRedirect, false, 133381).isSupported) {
                helper.resume();
            }
        }
        FeedAdapter feedAdapter = adapter;
        // The adapter and the pager may both be null before the view exists, so the event is
        // posted only when both are present.
        if (feedAdapter != null && mViewPager != null) {
            Aweme aweme = feedAdapter.getAweme(mViewPager.getCurrentItem());
            EventBus.getDefault().post(new AwemeEvent(aweme));
        }

        stopPlayback();
        if (!PatchProxy.proxy(new Object[0], this, VideoControlFragmentPanel.changeQuickRedirect, false, 133547).isSupported) {
            if (userVisibleHint) {
                resumePlayback();
            }
            Iterator<ScreenCallback> iterator = mObservers.iterator();
            while (iterator.hasNext()) {
                iterator.next().onShow();
            }
        }
    }

    /**
     * True only when enterFrom equals "homepage_hot"; because the literal is not null, a null
     * enterFrom gives false. This result gates onPageScrolled and the IndicatorNotifier handler.
     */
    public final boolean isHomepageHot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133445);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(enterFrom, "homepage_hot");
    }

    /**
     * Ignored while the panel is not visible to the user. The item to log is read from the adapter
     * at the pager's current index, so it is whatever is on screen when the transition arrives.
     */
    public void onPlayEvent(PlayerTransition.Transition.PlaybackTransition<? extends PlayerState2, ? extends PlayerState, ? extends PlayerEvent> transition) {
        if (PatchProxy.proxy(new Object[]{transition}, this, changeQuickRedirect, false, 133460).isSupported) {
            return;
        }
        if (!userVisibleHint) {
            return;
        }

        Aweme aweme = adapter.getAweme(mViewPager.getCurrentItem());
        Object payload = transition.getEvent();
        if (payload instanceof PlayerEvent.StartToPlayEvent) {
            RawAdLogger.logPlayStart(activity, aweme, resumeCount);
        } else if (payload instanceof PlayerEvent.ResumePlayingEvent) {
            RawAdLogger.logPlayStart(activity, aweme, resumeCount);
        } else if (payload instanceof PlayerEvent.PlayAgainEvent || payload instanceof PlayerEvent.PlayCompletedEvent) {
            // resumeCount is pre-incremented, so the logged count includes this completion:
            // starting from 0, the first play-over logs 1 and the next logs 2.
            RawAdLogger.logPlayOver(activity, aweme, PlayerController2.instance.getDuration2(), ++resumeCount);
        } else if (payload instanceof PlayerEvent.AdPlayCompletedEvent) {
            // Ad completion is logged only for a playable current holder and only while
            // resumeCount is at most 1. At 0 it logs 1, at 1 it logs 2, and from 2 on nothing is
            // logged or cleared.
            if (getCurrentVideoHolder() != null && getCurrentVideoHolder().isPlayable()
                    && resumeCount <= 1) {
                RawAdLogger.logPlayOver(activity, aweme, PlayerController2.instance.getDuration2(), ++resumeCount);
                EventBus.getDefault().post(new ClearBufferTask(adapter.getAweme(mViewPager.getCurrentItem())));
            }
        } else if (payload instanceof PlayerEvent.AdPlayAgainEvent) {
            // On an ad replay, the buffer-clear event is posted only while resumeCount is at most
            // 1, checked before the increment. The play-over, by contrast, is logged on every
            // replay of a playable holder.
            if (getCurrentVideoHolder() != null && getCurrentVideoHolder().isPlayable()) {
                if (resumeCount <= 1) {
                    EventBus.getDefault().post(new ClearBufferTask(adapter.getAweme(mViewPager.getCurrentItem())));
                }
                RawAdLogger.logPlayOver(activity, aweme, PlayerController2.instance.getDuration2(), ++resumeCount);
            }
        } else if (payload instanceof PlayerEvent.FirstFrameRenderedEvent) {
            RawAdLogger.logShow(activity, aweme);
        }
    }

    /**
     * Passes the host to the load-more footer; a call made before the footer exists is dropped,
     * not stored.
     */
    public void setLoadMoreListener(AwemeListHost listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 133452).isSupported) {
            return;
        }
        if (mLoadMoreLayout != null) {
            mLoadMoreLayout.setLoadMoreListener(listener);
        }
    }

    /**
     * The host activity must implement ChallengeManager, or the cast throws ClassCastException; a
     * null activity is skipped without calling update().
     */
    public void stopPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133469).isSupported) {
            return;
        }
        // The host activity is cast to ChallengeManager here and in handleFeedAction.
        ChallengeManager challengeManager = (ChallengeManager) activity;
        if (challengeManager != null) {
            challengeManager.update();
        }
    }

    public void onRetryRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133470).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        if (!hasMore) {
            return;
        }
    }

    /**
     * Delegates to getCurrentVideoHolder; callers in this class check that result for null before
     * using it.
     */
    @Override
    public VideoViewHolder getCurrentVideoViewHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133450);
        if (result.isSupported) {
            return (VideoViewHolder) result.result;
        }
        return getCurrentVideoHolder();
    }

    /**
     * Works like onRefreshFailed, except that when items are already shown it keeps them and
     * displays a load_failed toast.
     */
    public void onRefreshFailedWithToast(Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 133467).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        refreshLayoutRef.setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            mStatusView.setVisibility(0);
            mStatusView.showError();
        } else {
            UIUtils.displayToast(activity, R.string.load_failed);
        }
    }

    /**
     * Before the base class unregisters from the bus, logs a play break for the current item if
     * its holder is playable and has a video. The log uses the seek bar widget's duration and the
     * current resumeCount.
     */
    @Override
    public void unregisterFromBus() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133477).isSupported) {
            return;
        }
        if (getCurrentVideoHolder() != null && getCurrentVideoHolder().isPlayable() &&
            getCurrentVideoHolder().getAweme().getVideo() != null) {
            RawAdLogger.logPlayBreak(activity, getCurrentFeedHolder().getAweme(), mVideoSeekBarWidget.getMVideoDuration(), resumeCount);
        }
        super.unregisterFromBus();
    }

    /**
     * Calls super first, because the block that follows needs mLayout, mRefreshLayout, mViewPager
     * and mVideoSeekBarWidget to be set. It wires the click, page-change and seek bar listeners
     * and builds pullRefreshHelper. It also wraps mRefreshLayout in refreshLayoutRef, which the
     * refresh handlers later use to stop the spinner.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 133465).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133442).isSupported) {
            mLayout.setOnClickListener(new FeedPanelClickListener(this));
            pullRefreshHelper = DrawerEventListener.create(mLayout, mRefreshLayout);
            refreshLayoutRef = new BidPanel(mRefreshLayout);
            mViewPager.registerOnPageChangeCallback(new FeedPanelPageListener(this));
            mVideoSeekBarWidget.addOnSeekBarChangeListener(new FeedPanelSeekBarListener(this));
        }

        // The load-more footer is reset, given the pager and refresh layout so it can act on them,
        // and labelled "main_feed".
        mLoadMoreLayout.reset();
        mLoadMoreLayout.viewPager = mViewPager;
        mLoadMoreLayout.refreshLayout = mRefreshLayout;
        mLoadMoreLayout.setLabel("main_feed");


    }

    /**
     * Acts only on the homepage_hot feed and only for a position inside the adapter. It walks the
     * pager's children and calls onSelected on each holder whose item is the same object, by
     * reference, as the adapter's item at that position.
     */
    @Override
    public void onPageScrolled(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 133475).isSupported) {
            return;
        }
        if (isHomepageHot() && adapter != null && mViewPager != null && position >= 0 && position < adapter.getItemCount()) {
            int childCount = mViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                AwemeViewHolder holder = getFeedItemAt(i);
                if (holder != null && holder.getAweme() == adapter.getAweme(position)) {
                    holder.onSelected();
                }
            }

        }
    }

    /**
     * Replaces the adapter's items with the given list; a null or empty list leaves the adapter
     * empty. The hasMore argument is not stored here.
     */
    public void updateFeedList(List<Aweme> awemes, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{awemes, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133454).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        refreshLayoutRef.setRefreshing(false);

        // Computed before the items change, so it compares the old item count with the new list
        // size. It is true only when the panel's hasMore is set, the list is not empty and the
        // sizes differ, for example 8 items shown and 12 arriving.
        isResumed = this.hasMore && !CollectionUtils.isEmpty(awemes) && adapter.getItemCount() != awemes.size();

        FeedAdapter feedAdapter = adapter;
        if (!PatchProxy.proxy(new Object[]{awemes}, feedAdapter, FeedAdapter.changeQuickRedirect, false, 132884).isSupported) {
            int oldCount = feedAdapter.getItemCount();
            feedAdapter.items.clear();
            if (!CollectionUtils.isEmpty(awemes)) {
                feedAdapter.items.addAll(awemes);
            }
            // Items are replaced wholesale, so the whole data set is announced as changed.
            feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a toast, then removes the item with the given id from the feed. The play state is set
     * to 1 and the player is stopped before the removal, and the state becomes 2 once the pager
     * has been repositioned.
     */
    @Override
    public void onLoadingFailed(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 133463).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        UIUtils.displayToast(activity, R.string.dislike_decrease_recommend_tip);
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 133456).isSupported || detailDelegate == null) {
            return;
        }
        adapter.playState = 1;
        Logger.i("VideoPlayFlow", "deleteAweme, release play");
        PlayerController2.instance.stop(true, "", id);
        // Position and size are read before removeAweme, so the repositioning below works from the
        // values as they were before removal.
        int position = mViewPager.getCurrentItem();
        int size = adapter.getItemCount();
        detailDelegate.removeAweme(id);
        AwemeViewHolder holder = getCurrentFeedHolder();
        // With a single item there is nowhere to move to, so the method returns and playState
        // stays 1.
        if (size == 1) {
            return;
        }
        if (holder != null) {
            // If the removed item was the last one, the pager moves back one: size 5 at position 4
            // scrolls to 3. Otherwise it is sent to the same index, so position 2 stays 2.
            if (position == size - 1) {
                holder.scrollTo(position - 1, mViewPager, true);
            } else {
                holder.scrollTo(position, mViewPager, true);
            }
        }
        adapter.playState = 2;
        // Passing false means more is loaded only when currentPosition is three before the end.
        onAutoScrollStateChanged(false);
    }

    @Override
    public void onCoverShown(Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 133464).isSupported) {
            return;
        }
        super.onCoverShown(aweme);
        EventBus.getDefault().post(new AwemeEvent(aweme));

        if (aweme != null && aweme.isRawAd()) {
            RawAdLogger.logShow(activity, aweme);
        }

    }

    @Override
    public void handleFeedAction(FeedEvent2 event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 133462).isSupported) {
            return;
        }
        if (event.type == 0 &&
                (!((ChallengeManager) activity).isActive() || !isFragmentActive())) {
            return;
        }
        super.handleFeedAction(event);
    }

    public void onNoMoreData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133455).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        // The no-more footer is shown only when the hasMore field is false.
        if (!hasMore) {
            mLoadMoreLayout.showNoMore();
        }
    }

    /**
     * While the adapter is empty, stops the spinner and shows the loading state; when items are
     * present nothing changes.
     */
    public void onEmptyData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133443).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        if (adapter.getItemCount() == 0) {
            refreshLayoutRef.setRefreshing(false);
            mStatusView.setVisibility(0);
            mStatusView.showLoading();
        }
    }

    /**
     * The hasMore argument updates the adapter and chooses the footer state, either no-more or
     * reset, but the advance below reads the panel's hasMore field instead. The current item is
     * looked up before setItems so that its index in the new list can be found.
     */
    public void onLoadMoreResult(List<Aweme> awemes, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{awemes, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133461).isSupported) {
            return;
        }
        Logger.i("VideoPlayFlow", "onLoadMoreResult callback");
        if (!isFragmentViewValid()) {
            return;
        }
        adapter.setHasMore(hasMore);

        if (!hasMore) {
            mLoadMoreLayout.showNoMore();
        } else {
            mLoadMoreLayout.reset();
        }

        Aweme aweme = adapter.getAweme(mViewPager.getCurrentItem());
        List<Aweme> newAwemes = filterFeedList(awemes, aweme);
        // position is -1 when the current item is missing from the new list. The posted check then
        // skips the advance, so the pager stays where it is.
        int position = newAwemes.indexOf(aweme);
        adapter.playState = 2;
        refreshLayoutRef.setRefreshing(false);
        adapter.setItems(newAwemes);
        if (!this.hasMore) {
            // Posted so that it runs after the pager has taken the new items. It advances one page
            // only when a next item exists: with 6 items and the current one at index 2 it moves
            // to 3, and at index 5 it stays put.
            mViewPager.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133441).isSupported) {
                        return;
                    }
                    if (position >= 0 && position < adapter.getItemCount() - 1) {
                        ViewPager2 viewPager = mViewPager;
                        if (viewPager != null) {
                            currentPosition = position + 1;
                            isVisible = true;
                            viewPager.setCurrentItem(currentPosition, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the list as given; because it is public and not final, it can be overridden.
     */
    public List<Aweme> filterFeedList(List<Aweme> awemes, Aweme currentAweme) {
        return awemes;
    }

    /**
     * An ad item locks the seek bar and switches it to ad display; any other item, including a
     * null one, unlocks it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SeekBarChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 133448).isSupported) {
            return;
        }
        Aweme aweme = event.aweme;
        if (aweme != null && aweme.isRawAd()) {
            mVideoSeekBarWidget.setSeekbarDraggingEnable(false);
            mVideoSeekBarWidget.setDisplayingForAd(true);
        } else {
            mVideoSeekBarWidget.setSeekbarDraggingEnable(true);
            mVideoSeekBarWidget.setDisplayingForAd(false);
        }
    }

    /**
     * Reports auto-play as disabled for this panel.
     */
    @Override
    public boolean isAutoPlayEnabled() {
        return false;
    }

    /**
     * Resets the seek bar, then removes the same three listener objects that onResume added, so
     * player updates stop reaching the panel while it is paused.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133476).isSupported) {
            return;
        }
        super.onPause();
        mVideoSeekBarWidget.reset();
        PlayerController2.instance.removeObservers(seekBarProgressListener);
        PlayerController2.instance.removeObservers(playEventListener);
        PlayerController2.instance.removeObservers(adFlagResetListener);
    }

    /**
     * Adds the three player listeners after the base resume. They are added even when the panel is
     * not visible; in that case only the stopPlayback call is skipped.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133472).isSupported) {
            return;
        }
        super.onResume();
        PlayerController2.instance.addObservers(seekBarProgressListener);
        PlayerController2.instance.addObservers(playEventListener);
        PlayerController2.instance.addObservers(adFlagResetListener);
        Logger.i("VideoPlayFlow", "UserVisibleHint : " + userVisibleHint);
        if (!userVisibleHint) {
            return;
        }
        stopPlayback();
    }

    /**
     * Shows the empty status, clears the adapter and resets the seek bar; unlike onRefreshFailed,
     * it does this whether or not items were already shown.
     */
    public void onEmptyResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133449).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        refreshLayoutRef.setRefreshing(false);
        mStatusView.setVisibility(0);
        mStatusView.showEmpty();
        adapter.setItems(Collections.emptyList());
        mVideoSeekBarWidget.reset();
    }

    public void onEvent(app.feed.event.DrawerEventListener event) {

    }

    /**
     * While auto-playing, moves to the next page with a smooth scroll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbTestDialog event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 133468).isSupported) {
            return;
        }
        if (isAutoPlaying()) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Refreshes the pull-to-refresh helper that onViewCreated built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(app.refresh.event.BidPanel event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 133451).isSupported) {
            return;
        }
        DrawerEventListener.update(pullRefreshHelper);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndicatorNotifier event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 133446).isSupported) {
            return;
        }
        if (!isHomepageHot()) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * When the panel is visible and resumed, it stops the player, sets play state 0 and hides
     * comments before the list changes. The status view is then reset and hidden (8 is View.GONE).
     * For a raw ad, the play break is logged before setItems, while the holder still shows the old
     * item.
     */
    public void onRefreshResult(List<Aweme> data, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133457).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        Logger.i("VideoPlayFlow", getClass().getSimpleName() + " onRefreshResult callback");

        if (userVisibleHint && isFragmentResumed()) {
            Logger.i("VideoPlayFlow", getClass().getSimpleName() + " onRefreshResult player stop");
            PlayerController2.instance.stopPlayer(true);
            adapter.playState = 0;
            hideCommentFragment();
        }

        mStatusView.reset();
        mStatusView.setVisibility(8);
        refreshLayoutRef.setRefreshing(false);
        adapter.setHasMore(hasMore);
        if (getCurrentVideoHolder() != null && getCurrentVideoHolder().getAweme() != null
                && getCurrentVideoHolder().getAweme().isRawAd()) {
            RawAdLogger.logPlayBreak(activity, getCurrentVideoHolder().getAweme(),
                    PlayerController2.instance.getDuration2(), resumeCount);
        }


        adapter.setItems(data);
        // Jumps to the first item without animation unless currentPosition is already 0.
        if (mViewPager != null) {
            Logger.i("VideoPlayFlow", "mViewPager is not null");
            if (currentPosition != 0) {
                Logger.i("VideoPlayFlow", "scroll to first item");
                mViewPager.setCurrentItem(0, false);
            }
        }
    }

    /**
     * Sets only the panel's flag; the adapter's flag is left as it is.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Whether a load that the presenter started is under way (set by FeedFetchPresenter). */
    public boolean isLoading;

    @Override
    public void setLoadingState(boolean loadingState) {
        this.isLoading = loadingState;
    }

    /**
     * Stops the spinner on mRefreshLayout directly rather than through refreshLayoutRef, then
     * shows the footer's error state; items already loaded stay on screen.
     */
    @Override
    public void onLoadMoreFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 133466).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
        mLoadMoreLayout.showError();
    }

    // The list presenter (BaseListPresenter) reports through DataCallback: its results go to the
    // panel's own handlers above.

    @Override
    public void onRefreshStart() {
    }

    /**
     * A refresh that returns data is handled by onRefreshResult.
     */
    @Override
    public void onRefreshData(List<Aweme> list, boolean hasMore) {
        onRefreshResult(list, hasMore);
    }

    @Override
    public void onRefreshComplete() {
    }

    /**
     * An empty refresh shows the empty status through onEmptyResult.
     */
    @Override
    public void onRefreshEmpty() {
        onEmptyResult();
    }

    /**
     * An aborted refresh is treated as a failed one and shows the error view only when the list is
     * empty.
     */
    @Override
    public void onRefreshAborted(Exception e) {
        onRefreshFailed(e);
    }

    @Override
    public void onLoadMoreStart() {
    }

    /**
     * Loaded pages go through onLoadMoreResult, which replaces the adapter's items.
     */
    @Override
    public void onLoadMoreData(List<Aweme> list, boolean hasMore) {
        onLoadMoreResult(list, hasMore);
    }

    /**
     * Only the panel's hasMore is updated here; the list itself arrives through onLoadMoreData.
     */
    @Override
    public void onLoadMoreComplete(List<Aweme> list, boolean hasMore) {
        setHasMore(hasMore);
    }

    /**
     * End of data maps to onNoMoreData, which shows the no-more footer only while the panel's
     * hasMore is false.
     */
    @Override
    public void onLoadMoreEnd() {
        onNoMoreData();
    }
}
