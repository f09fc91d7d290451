/*
 * Runs a vertical feed of video and photo items in a ViewPager2 and connects it to the shared
 * PlayerController2, the EventBus, the presenters and the analytics reporters. onViewCreated
 * builds the tap listener, then the FeedAdapter that receives it, then the presenters, the
 * auto-play controller and the page components held by feedLifecycle. onStart, onStop and the
 * release path in onPlayerStateChanged decide when the three player observers are attached. Player
 * transitions reach onPlayerStateChanged, which times each play span with playStartTime and
 * watchDuration and reports video_play, play_time and video_play_finish with fields from
 * getLogExtras. User actions arrive as FeedEvent2 through onInternalEvent or as bus events and go
 * to the digg, follow, dislike and comment paths; a single tap goes through WeakHandler message 0,
 * and a double tap likes the item and animates an icon in mDiggLayout.
 */
package com.ss.android.ugc.aweme.feed.panel;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import carplay.autoplay.AutoPlaySceneState;
import app.comment.dialog.FeedEventParams;
import com.ss.android.ugc.aweme.R;
import app.feed.host.FeedFragmentCallback;
import app.feed.host.PanelHost;
import app.feed.host.RefreshableHost;
import app.feed.event.FeedEvent2;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;
import app.log2.RawAdLogger;
import app.feed.event.AwemeEvent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.widget.DiggLayout;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.presenter.FeedStatusPresenter;
import com.ss.android.ugc.aweme.feed.presenter.IItemDislikePresenter;
import com.ss.android.ugc.aweme.feed.presenter.ItemDiggPresenter;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.presenter.FollowPresenter;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

import app.api.error.NetworkErrorChecker;
import app.network.request.util.ErrorUtils;
import app.basic.settings.PlaySettings;
import ad.player.dialog.AdCommentDialog;
import carplay.autoplay.AutoPlayHelper;
import carplay.autoplay.AutoPlaySceneCallback;
import app.comment.dialog.CommentDialogFragment;
import app.clicks.feed.FeedSourceLabel;
import app.carplay.report.AwemeRiskUtils;
import app.car.risk.RiskEvent;
import app.loading.ApiException;
import g.a.a.n.a.lifecycle.LifecycleInfo;
import app.feed.types.refresh.SwipeRefreshHolder;
import app.log2.BaseModel;
import app.ads.event.log.LogParamsBuilder;
import app.log2.EventLogger;
import app.core.anim.DiggAnimationListener;
import app.core.follow.FollowEventReporter;
import app.core.view.ViewHost;
import app.feed.AwemeManager;
import app.feed.AwemeUtils;
import app.feed.LogPbProcessor;
import app.feed.event.CommentToggleEvent;
import app.feed.event.CommentInternalEventListener;
import app.feed.event.FollowLoginEvent;
import app.feed.lifecycle.AwemeViewHolder;
import app.feed.lifecycle.FeedAdapter;
import app.feed.list.FeedAdapterHost;
import app.feed.list.ItemOperation;
import app.feed.skylight.viewmodel.LiveSkyLightViewModel;
import live.landscape.mode.VideoModeHelper;
import app.feed.panel.AwemeDataSource;
import app.feed.panel.BaseFeedPanelFragment;
import app.feed.panel.BasePanelStatus;
import app.feed.panel.FeedContext;
import app.feed.panel.FeedListContext;
import app.feed.panel.FeedPageChangeListener;
import app.feed.panel.FeedViewPagerContext;
import app.feed.panel.FeedParam;
import app.feed.panel.IdleFeedPageListener;
import app.feed.panel.PageCallbackDispatcher;
import app.feed.panel.PagerController;
import app.feed.panel.FeedComponentFactory;
import app.feed.panel.PanelComponentRegistry;
import app.feed.panel.PanelStatus;
import app.feed.panel.SeekBarController;
import app.feed.presenter.DislikeModel;
import app.feed.presenter.FeedListModel;
import app.feed.presenter.FeedStatusModel;
import app.feed.presenter.IItemDiggView;
import app.feed.presenter.IItemDislikeView;
import app.feed.presenter.ItemDiggModel;
import app.list.event.ListEvent;
import event.AwemeIdUtils;
import app.ads.guide.LoginHelper;
import app.message.event.AwemeChangeEvent;
import app.mob.EventReporter;
import app.monitor.log.MonitorLogger;
import app.autoplay.stats.AutoPlayTracker;
import app.player.flow.Listener;
import app.player.flow.PlayerController2;
import app.player.flow.PlayerEvent;
import app.player.flow.PlayerState2;
import app.player.flow.PlayerState;
import app.player.flow.PlayerTransition;
import app.player.error.TryPlayCurrentEvent;
import app.profile.presenter.FollowListener;
import app.teen.digg.model.TeenItemDiggModel;
import app.teen.mode.TeenDiggModelFactory;
import app.teen.mode.TeenMode;
import app.teen.mode2.TeenModeUtils;
import app.executor.MainThreadExecutor;
import app.main.shared.modules.core.anim.view.ViewAnimator;
import appnav.AwemeFilter;
import appnav.HomepageTracker;
import app.util.PlaySourceHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import lib.debug.assertion.DebugAssert;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base for feed panels: subclasses supply isAutoPlayEnabled and may override the empty hooks such
 * as dismissPanels, onAutoScrollStateChanged, onCoverShown and handleFeedAction. Nearly every
 * method first asks PatchProxy whether a patch takes over; when the returned result isSupported,
 * the method returns that result, or simply returns, without running its own body.
 */
public abstract class BaseListFragmentPanel extends BaseFeedPanelFragment implements CommentInternalEventListener<FeedEvent2>, IItemDiggView,
        WeakHandler.IHandler, FollowListener, FeedAdapterHost, ViewHost, IItemDislikeView, FeedContext {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; while a call's result is not
     * supported, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so a single value is shared by every panel instance. onTransitionAfterReport sets it
     * when a play completes and both transition reports clear it; onPlayerStateChanged sends it as
     * auto_scroll in play_time.
     */
    public static boolean isAutoScrolling;
    public RefreshableHost playerFlow;
    public FeedFragmentCallback commentPresenter;
    /**
     * When non-null, told through onShare(aid) about share events (FeedEvent2 type 2) in
     * onEvent(FeedEvent2).
     */
    public PanelHost detailDelegate;
    /**
     * The presenters below are created and bound in onViewCreated; diggPresenter and
     * followPresenter are unbound again in unregisterFromBus, and the login callbacks check
     * isBound before following.
     */
    public ItemDiggPresenter diggPresenter;
    public FollowPresenter followPresenter;
    public BasePresenter basePresenter;
    public SwipeRefreshHolder refreshLayoutRef;
    public FeedStatusPresenter feedStatusPresenter;
    public IItemDislikePresenter dislikePresenter;
    /**
     * Set by setFeedSource and passed on as the first field of the FeedParam built by
     * getFeedParam.
     */
    public String awemeSource;
    /**
     * Copied into the FeedEventParams of the comment dialog opened for FeedEvent2 type 7.
     */
    public boolean isMyProfile;
    /**
     * Handed to the FeedAdapter constructor in createAdapter.
     */
    public boolean enableComment;
    /**
     * Built in onViewCreated before createAdapter runs, because createAdapter passes this field to
     * the FeedAdapter; an adapter created earlier would receive null and taps would not be
     * detected.
     */
    public View.OnTouchListener touchListener;
    /**
     * Cache filled by getAutoPlayController; stays null while creation fails, so each later call
     * tries again.
     */
    public AutoPlaySceneCallback autoPlayController;
    /**
     * Set in onViewCreated only when the activity is a FragmentActivity; read for is_live_show in
     * the play reports when tabType is 1.
     */
    public LiveSkyLightViewModel liveStatus;
    /**
     * Copied into the adapter and, when tabType is 12000, added as tab_name to the dislike,
     * follow, like and play events.
     */
    public String tabName;
    /**
     * Created by createAdapter in onViewCreated; many methods return null or do nothing while it
     * is null.
     */
    public FeedAdapter adapter;
    @BindView(10874)
    public DiggLayout mDiggLayout;
    @BindView(13073)
    public LoadMoreFrameLayout mLoadMoreLayout;
    @BindView(14201)
    public FeedSwipeRefreshLayout mRefreshLayout;
    @BindView(14889)
    public CarStatusView mStatusView;
    @BindView(16343)
    public ViewPager2 mViewPager;
    /**
     * Separate from the pager's current item: returned by getCurrentPosition and used by
     * getLogExtras to decide is_photo.
     */
    public int currentPosition;
    /**
     * WeakHandler whose messages land in handleMsg: what 0 is a pending single tap carrying the
     * down point as a Pair, what 1 is only ever removed. onStop removes message 0 so a pending tap
     * cannot fire after the panel stops.
     */
    public WeakHandler handler;
    /**
     * Set at the end of onViewCreated and returned by isReady.
     */
    public boolean isViewReady;
    public boolean isVisible = false;
    /**
     * -1 means no play span is open; otherwise the SystemClock.uptimeMillis value taken when
     * playback started or resumed. It is the base for play_time, stay_time and the raw ad break
     * time.
     */
    public long playStartTime = -1L;
    /**
     * Sum of the play spans of the current aweme: each play_time span is added, it is reset when
     * the first frame of a different aweme renders, and it is reported and cleared by
     * video_play_finish.
     */
    public long watchDuration = 0L;
    /**
     * Aid of the aweme whose first frame rendered last; a change of aid resets watchDuration.
     */
    public String lastAwemeId = "";
    /**
     * Chooses the video_play path, the request argument in sendFeedRequest and the tab_name extras
     * (12000); also passed to getRawLogPb and copied to the adapter and holder by setTabType.
     */
    public int tabType = 0;
    public boolean isPaused = false;
    public boolean isResumed = false;
    public Runnable pendingRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133235).isSupported) {
                return;
            }
            PatchProxy.proxy(new Object[0], BaseListFragmentPanel.this, BaseListFragmentPanel.changeQuickRedirect,
                    false, 133287);
        }
    };
    /**
     * Cleared in unregisterFromBus once both adapter and pager exist.
     */
    public boolean isAdapterFresh = true;
    /**
     * Whether the items draw their video on a SurfaceView (else a TextureView): the host sets it
     * from its SURFACE_VIEW_TYPE argument, and createAdapter hands it to each video holder.
     */
    public boolean autoPlayEnabled = true;
    public int scrollState = 0;
    /**
     * Reset to 1 on every onResume and passed to RawAdLogger.logPlayBreak by handleRawAdBreak.
     */
    public int resumeCount = 1;
    /**
     * The scroll methods record voice sources on it, the first rendered frame marks it, its source
     * label becomes enter_method in the play reports, and it is reset after video_play_finish.
     */
    public FeedSourceLabel playTracker = new FeedSourceLabel();
    public Aweme lastAweme = null;
    /**
     * Dispatcher for the page components: it is filled with factory components in onViewCreated
     * and then receives onViewCreated, onStart, onResume, onPause, onStop, onDestroy and the
     * deferred shown call.
     */
    public final PageCallbackDispatcher feedLifecycle = new PageCallbackDispatcher(this);
    /**
     * These three contexts wrap this panel and are what getPagerController, getAwemeDataSource and
     * getPanelStatus return.
     */
    public final PagerController feedEventListener = new FeedViewPagerContext(this);
    public final AwemeDataSource stateListener = new FeedListContext(this);
    public final PanelStatus playerCallback = new BasePanelStatus(this);
    /**
     * Copied into the adapter, together with requestCode, by createAdapter.
     */
    public boolean isFirstLoad = false;
    public int requestCode = 12345;
    /**
     * The three player observers are added and removed as a group by registerPlayerObserver and
     * unregisterPlayerObserver; pageObserver is separate, added in onViewCreated and removed in
     * unregisterFromBus.
     */
    public final Listener playerObserver = this::onPlayerStateChanged;
    public final Listener stateChangeObserver = BaseListFragmentPanel::onTransitionBeforeReport;
    public final Listener transitionEndObserver = BaseListFragmentPanel::onTransitionAfterReport;
    /**
     * True once runLazyJob has done the current page's lazy job; the non-smooth scroll methods
     * clear it so the job runs again for the new page.
     */
    public boolean isLazyJobDone = false;
    /**
     * Posted through MainThreadExecutor by unregisterFromBus; runs runLazyJob.
     */
    public Runnable lazyJobRunnable = this::runLazyJob;
    public Listener pageObserver = this::onPlayerRelease;
    /**
     * Must not be null, or getLogExtras throws IllegalArgumentException; the value "like_banner"
     * is sent as previous_page instead of enter_method.
     */
    public String enterMethod = "click";
    /**
     * The scene name: it keys the auto-play controller and is sent as enter_from or as the label
     * of most events.
     */
    public String enterFrom;
    /** The event type the page was opened with (DetailFragment sets it; voice events report it). */
    public String eventType;
    /**
     * Created in the constructor unless patched, registered on the pager in onViewCreated and
     * unregistered in unregisterFromBus.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener;

    public BaseListFragmentPanel(String str, int i2) {
        this.enterFrom = str;
        this.tabType = i2;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133327).isSupported) {
            this.pageChangeListener = new FeedPageChangeListener(this);
        }
    }

    /**
     * Forwards the pager's scroll state to the auto-play controller: true calls onPageScrolling,
     * false onPageScrollFinished; without a controller nothing happens.
     */
    public static void syncAutoPlayController(BaseListFragmentPanel baseListFragmentPanel, Boolean bool) {
        if (PatchProxy.proxy(new Object[]{baseListFragmentPanel, bool}, null, changeQuickRedirect, true, 133345).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{bool}, baseListFragmentPanel, changeQuickRedirect, false, 133266).isSupported) {
            AutoPlaySceneCallback autoPlayController2 = baseListFragmentPanel.getAutoPlayController();
            if (autoPlayController2 != null) {
                if (bool) {
                    autoPlayController2.onPageScrolling();
                } else {
                    autoPlayController2.onPageScrollFinished();
                }
            }
        }
    }

    /**
     * Clears isAutoScrolling for any transition that leaves the Idle state, so a new playback
     * starts with the flag off.
     */
    public static void onTransitionBeforeReport(PlayerTransition.Transition.PlaybackTransition<? extends PlayerState2, ? extends PlayerState, ? extends PlayerEvent> transition) {
        if (PatchProxy.proxy(new Object[]{transition}, null, changeQuickRedirect, true, 133349).isSupported) {
            return;
        }
        if (transition.getFromState() == PlayerState2.Idle) {
            isAutoScrolling = false;
            Logger.i("auto_scroll",
                    "before report isAutoScrolling = " + isAutoScrolling + " transition = " + transition.toString());
        }
    }

    /**
     * Sets isAutoScrolling when a play completes and clears it on release, on a stop event, or on
     * a pause that completion did not cause.
     */
    public static void onTransitionAfterReport(PlayerTransition.Transition.PlaybackTransition<? extends PlayerState2, ? extends PlayerState, ? extends PlayerEvent> transition) {
        if (PatchProxy.proxy(new Object[]{transition}, null, changeQuickRedirect, true, 133288).isSupported) {
            return;
        }
        if (transition.getEvent() == PlayerEvent.PlayCompletedEvent.INSTANCE) {
            isAutoScrolling = true;
            Logger.i("auto_scroll",
                    "after report isAutoScrolling = " + isAutoScrolling + " transition = " + transition.toString());
        }
        Object toState = transition.getToState();
        // A completion that ends in Paused leaves the flag set: for PlayCompletedEvent with
        // toState Paused, the assignment above sets it and the middle clause here is false, so no
        // clause clears it.
        if (toState == PlayerState2.Released
                || toState == PlayerState2.Paused && transition.getEvent() != PlayerEvent.PlayCompletedEvent.INSTANCE
                || transition.getEvent() == PlayerEvent.EnterStopEvent.INSTANCE) {
            isAutoScrolling = false;
            Logger.i("auto_scroll",
                    "after report isAutoScrolling = " + isAutoScrolling + " transition = " + transition.toString());
        }
    }

    /**
     * Hides the dialog tagged ad_show_fragment_tag in the activity's fragment manager; it is a
     * no-op without an activity or such a dialog. onResume and the risk event call it.
     */
    public final void hideAdFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133303).isSupported) {
            return;
        }
        FragmentManager fragmentManagerSupport = getFragmentManagerSupport();
        if (fragmentManagerSupport == null) {
            return;
        }
        AdCommentDialog adCommentDialog = (AdCommentDialog) fragmentManagerSupport.findFragmentByTag("ad_show_fragment_tag");
        if (adCommentDialog != null) {
            adCommentDialog.hide();
        }
    }

    /**
     * Hides the dialog tagged comment_fragment_tag; both scroll methods and FeedEvent2 type 28
     * call it.
     */
    public void hideCommentFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133259).isSupported) {
            return;
        }
        FragmentManager fragmentManagerSupport = getFragmentManagerSupport();
        if (fragmentManagerSupport == null) {
            return;
        }
        CommentDialogFragment commentDialogFragment =
                (CommentDialogFragment) fragmentManagerSupport.findFragmentByTag("comment_fragment_tag");
        if (commentDialogFragment != null) {
            commentDialogFragment.hide();
        }
    }

    /**
     * Moves to the next page; the argument is ViewPager2's smooth-scroll flag. The comment dialog
     * is hidden first, even when the feed is at its last item and only a toast is shown.
     */
    public void scrollToNextVideo(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133333).isSupported) {
            return;
        }
        int currentItem = this.mViewPager.getCurrentItem();
        hideCommentFragment();
        if (isLastVideo()) {
            showToast("\u5df2\u7ecf\u5230\u8fbe\u6700\u540e\u4e00\u4e2a\u89c6\u9891");
            return;
        }
        // A jump without animation clears isLazyJobDone so that runLazyJob can run for the page it
        // lands on.
        if (!z) {
            this.isLazyJobDone = false;
        }
        // While the pager is fake dragging the move is skipped, and playTracker is not marked
        // either.
        if (!this.mViewPager.isFakeDragging()) {
            this.mViewPager.setCurrentItem(currentItem + 1, z);
            this.playTracker.setVoiceNextSource();
        }
    }

    /**
     * Mirror of scrollToNextVideo: at position 0 it only shows a toast, otherwise it moves one
     * page back and records the voice-previous source.
     */
    public void scrollToPreviousVideo(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133256).isSupported) {
            return;
        }
        int currentItem = this.mViewPager.getCurrentItem();
        hideCommentFragment();
        if (currentItem != 0) {
            if (!z) {
                this.isLazyJobDone = false;
            }
            if (!this.mViewPager.isFakeDragging()) {
                this.mViewPager.setCurrentItem(currentItem - 1, z);
                this.playTracker.setVoicePreSource();
            }
        } else {
            showToast("\u5df2\u7ecf\u662f\u7b2c\u4e00\u4e2a\u89c6\u9891\u4e86");
        }
    }

    /**
     * Detaches the three transition observers; onStop calls it, and so does onPlayerStateChanged
     * after a release while the panel is hidden.
     */
    public void unregisterPlayerObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133332).isSupported) {
            return;
        }
        PlayerController2.instance.removeObservers(this.stateChangeObserver, this.playerObserver, this.transitionEndObserver);
    }

    /**
     * A shown callback that feedLifecycle held back is delivered once the panel becomes visible,
     * and its flag is cleared so it is not delivered twice.
     */
    @Override
    public void setUserVisible2(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133272).isSupported) {
            return;
        }
        super.setUserVisible2(z);
        PageCallbackDispatcher dispatcher = this.feedLifecycle;
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, dispatcher,
                PageCallbackDispatcher.changeQuickRedirect, false, 133382).isSupported && dispatcher.hasPendingVisible && z) {
            dispatcher.dispatchShown();
            dispatcher.hasPendingVisible = false;
        }
    }

    /**
     * Registers an extra page callback on the pager; without a pager the call is dropped.
     * removePageChangeListener is its counterpart.
     */
    public void addPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 133339).isSupported) {
            return;
        }
        ViewPager2 viewPager2 = this.mViewPager;
        if (viewPager2 != null) {
            viewPager2.registerOnPageChangeCallback(callback);
        }
    }

    /**
     * Called when the more menu opens: refresh gestures are blocked and the current video holder
     * is marked as showing the menu. onMoreMenuAction undoes both.
     */
    public void disableRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133275).isSupported) {
            return;
        }
        FeedSwipeRefreshLayout feedSwipeRefreshLayout = this.mRefreshLayout;
        if (feedSwipeRefreshLayout != null) {
            feedSwipeRefreshLayout.setCanTouch(false);
        }
        VideoViewHolder currentVideoHolder = getCurrentVideoHolder();
        if (currentVideoHolder != null) {
            currentVideoHolder.setMoreMenuShowing(true);
        }
    }

    /**
     * Called when the more menu closes; the flag says whether an action was picked and the string
     * names it. Touch is given back to the refresh layout before anything else.
     */
    public void onMoreMenuAction(boolean z, String str) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false,
                133353).isSupported) {
            return;
        }
        FeedSwipeRefreshLayout feedSwipeRefreshLayout = this.mRefreshLayout;
        if (feedSwipeRefreshLayout != null) {
            feedSwipeRefreshLayout.setCanTouch(true);
        }
        AwemeViewHolder currentFeedHolder = getCurrentFeedHolder();
        if (currentFeedHolder != null) {
            Aweme aweme = currentFeedHolder.getAweme();
            JSONObject jSONObject = new JSONObject();
            String groupId = AwemeIdUtils.getGroupId(aweme);
            String authorId = AwemeIdUtils.getAuthorId(aweme);
            String rawLogPb = AwemeManager.getRawLogPb(aweme, this.tabType);
            String process = LogPbProcessor.getInstance().process(rawLogPb);
            try {
                jSONObject.put("group_id", groupId);
                jSONObject.put("author_id", authorId);
                jSONObject.put("enter_from", this.enterFrom);
                jSONObject.put("enter_method", "click_more");
                jSONObject.put("log_pb", process);
                jSONObject.put("video_mode", VideoModeHelper.getModeName());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Only a picked action on a non-null aweme is acted on: "dislike" is reported and
            // dispatched, "homepage_nearby" is dispatched without a report, other names do
            // nothing.
            if (aweme != null && z) {
                if (str != null && str.equals("dislike")) {
                    if (this.tabType == 12000) {
                        try {
                            jSONObject.put("tab_name", this.tabName);
                            jSONObject.put("is_detail", getEnterType() == 2 ? 1 : 0);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    EventReporter.report(str, null, aweme.getAid(), null, TeenModeUtils.instance.addTeenModeParam(jSONObject));
                    this.dislikePresenter.dispatchEvent(aweme);
                } else if (str != null && str.equals("homepage_nearby")) {
                    this.dislikePresenter.dispatchEvent(aweme);
                }
            }
            // The menu flag is cleared whichever action, if any, was picked.
            if (currentFeedHolder.isMoreMenuShowing()) {
                currentFeedHolder.setMoreMenuShowing(false);
            }
        }
    }

    /**
     * Returns the cached controller or creates one keyed by the fragment's caller name. Creation
     * returns null when both enterFrom and fragment are null.
     */
    public AutoPlaySceneCallback getAutoPlayController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133294);
        if (result.isSupported) {
            return (AutoPlaySceneCallback) result.result;
        }
        AutoPlaySceneCallback autoPlaySceneCallback = this.autoPlayController;
        if (autoPlaySceneCallback != null) {
            return autoPlaySceneCallback;
        }
        LifecycleOwner lifecycleOwner = this.fragment;
        String str = this.enterFrom;
        AutoPlaySceneCallback created = null;
        if (str == null && lifecycleOwner == null) {
            return null;
        }
        String uniqueId = AutoPlayManager.INSTANCE.getCallerName(lifecycleOwner);
        String scene = this.enterFrom;
        // Whether the controller may play the next item on its own depends on
        // AutoPlayHelper.isAutoPlayEvent for the scene.
        int supportAutoPlayNext = AutoPlayHelper.isAutoPlayEvent(scene) ? 1 : 0;
        PatchProxyResult managerResult = PatchProxy.proxy(
                new Object[]{scene, uniqueId, new Byte((byte) supportAutoPlayNext), this, lifecycleOwner}, null,
                AutoPlayManager.changeQuickRedirect, true, 129408);
        if (managerResult.isSupported) {
            created = (AutoPlaySceneCallback) managerResult.result;
        } else {
            // one controller per unique id; a duplicate is only reported
            if (AutoPlayManager.controllers.containsKey(uniqueId)) {
                // On a duplicate key, created stays null, so the cache stays empty and the next
                // call tries again.
                DebugAssert.fail("has same uniqueID for autoPlayController " + uniqueId + ",scene= " + scene);
            } else {
                Logger.d("AutoPlayManager",
                        "createAutoPlayController from " + scene + ",uniqueID=" + uniqueId + ",isSupportAutoPlayNext="
                        + (supportAutoPlayNext != 0) + ',' + lifecycleOwner);
                created = new AutoPlaySceneState(scene, uniqueId, supportAutoPlayNext != 0, this);
                AutoPlayManager.controllers.put(uniqueId, created);
                // The cleaner observes the fragment's lifecycle and is given the key, so the
                // registry entry can be dropped together with the fragment.
                lifecycleOwner.getLifecycle().addObserver(new AutoPlayManager.VideoControllerCleaner(uniqueId));
            }
        }
        this.autoPlayController = created;
        return created;
    }

    /**
     * 1 for CarPlayMainActivity, 2 for DetailActivity and -1 otherwise; callers compare it with 2
     * to fill is_detail.
     */
    public int getEnterType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133354);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Activity activity = this.activity;
        if (activity != null) {
            if (activity instanceof CarPlayMainActivity) {
                return 1;
            }
            if (activity instanceof DetailActivity) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * Scans the pager's children from last to first and returns the first holder whose aweme is
     * the same object (==) as the adapter's aweme at the current item. A holder of view type 0 or
     * 1 gets the current log pb set on it first.
     */
    public AwemeViewHolder getCurrentFeedHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133338);
        if (result.isSupported) {
            return (AwemeViewHolder) result.result;
        }
        ViewGroup viewPager2 = this.mViewPager;
        if (viewPager2 == null) {
            return null;
        }
        for (int childCount = viewPager2.getChildCount() - 1; childCount >= 0; childCount--) {
            AwemeViewHolder feedItemAt = getFeedItemAt(childCount);
            if (feedItemAt != null && this.adapter.getAwemeAt(this.mViewPager.getCurrentItem()) == feedItemAt.getAweme()) {
                if (feedItemAt.getViewType() == 0 || feedItemAt.getViewType() == 1) {
                    ((VideoViewHolder) feedItemAt).setLogPb(getCurrentLogPb());
                }
                return feedItemAt;
            }
        }
        return null;
    }

    public int getCurrentItemIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133277);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Throws when the pager is null, unlike the holder lookups.
        return this.mViewPager.getCurrentItem();
    }

    /**
     * Same scan as getCurrentFeedHolder but only video holders match, and the holder found always
     * gets the current log pb set on it; null without a pager or match.
     */
    public VideoViewHolder getCurrentVideoHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133328);
        if (result.isSupported) {
            return (VideoViewHolder) result.result;
        }
        ViewGroup viewPager2 = this.mViewPager;
        if (viewPager2 == null) {
            return null;
        }
        for (int childCount = viewPager2.getChildCount() - 1; childCount >= 0; childCount--) {
            VideoViewHolder videoHolderAt = getVideoHolderAt(childCount);
            if (videoHolderAt != null && this.adapter.getAwemeAt(this.mViewPager.getCurrentItem()) == videoHolderAt.aweme) {
                videoHolderAt.setLogPb(getCurrentLogPb());
                return videoHolderAt;
            }
        }
        return null;
    }

    /**
     * Builds the shared analytics fields for the current item, starting from AwemeManager's log
     * extra or from an empty object. Most reports in this class start from this object and add
     * their own fields.
     */
    public JSONObject getLogExtras() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133278);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject logExtra = AwemeManager.getInstance().getLogExtra(this.adapter.getAwemeAt(this.mViewPager.getCurrentItem()),
                this.tabType);
        PatchProxyResult extraResult = PatchProxy.proxy(new Object[]{logExtra}, this, changeQuickRedirect, false, 133283);
        if (extraResult.isSupported) {
            logExtra = (JSONObject) extraResult.result;
        } else {
            if (this.enterMethod == null) {
                throw new IllegalArgumentException();
            }
            if (logExtra == null) {
                logExtra = new JSONObject();
            }
            // The labeled block finds the video-control holder of the current item; break search
            // leaves it with the holder, while falling through leaves videoControlViewHolder null.
            PatchProxyResult holderResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133281);
            VideoControlViewHolder videoControlViewHolder;
            search:
            {
                if (holderResult.isSupported) {
                    videoControlViewHolder = (VideoControlViewHolder) holderResult.result;
                } else {
                    ViewGroup viewPager2 = this.mViewPager;
                    if (viewPager2 != null) {
                        int childCount = viewPager2.getChildCount();
                        FeedAdapter feedAdapter = this.adapter;
                        if (feedAdapter != null) {
                            while (--childCount >= 0) {
                                AwemeViewHolder feedItemAt = getFeedItemAt(childCount);
                                if (feedItemAt != null
                                        && feedAdapter.getAwemeAt(this.mViewPager.getCurrentItem()) == feedItemAt.getAweme()) {
                                    if (feedItemAt instanceof VideoViewHolder) {
                                        ((VideoViewHolder) feedItemAt).setLogPb(getCurrentLogPb());
                                    }
                                    if (feedItemAt instanceof VideoControlViewHolder) {
                                        videoControlViewHolder = (VideoControlViewHolder) feedItemAt;
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                    videoControlViewHolder = null;
                }
            }
            String str;
            String str2;
            boolean z;
            String str3;
            String str4;
            // Without such a holder, request_id and log_pb are empty strings and the group and
            // author ids are null, which org.json's put treats as removing those keys.
            if (videoControlViewHolder != null) {
                Aweme aweme = videoControlViewHolder.getAweme();
                str = AwemeIdUtils.getGroupId(aweme);
                str2 = AwemeIdUtils.getAuthorId(aweme);
                z = isAutoPlaying();
                str3 = AwemeManager.getRawLogPb(aweme, this.tabType);
                str4 = LogPbProcessor.getInstance().process(str3);
            } else {
                str3 = "";
                str4 = "";
                str = null;
                str2 = null;
                z = false;
            }
            try {
                logExtra.put("group_id", str);
                logExtra.put("author_id", str2);
                logExtra.put("auto_play", z ? 1 : 0);
                logExtra.put("request_id", str3);
                logExtra.put("log_pb", str4);
                logExtra.put("enter_from", this.enterFrom);
                logExtra.put("page", getPageType());
                // Exactly one of previous_page and enter_method is written.
                if ("like_banner".equals(this.enterMethod)) {
                    logExtra.put("previous_page", this.enterMethod);
                } else {
                    logExtra.put("enter_method", this.enterMethod);
                }
                // is_photo is checked for the aweme at currentPosition, not the pager's current
                // item, and is only ever added, never written as 0.
                if (this.adapter != null && AwemeFilter.isPhoto(this.adapter.getAwemeAt(this.currentPosition))) {
                    logExtra.put("is_photo", 1);
                }
                if (!TextUtils.isEmpty(null)) {
                    logExtra.put("content_source", null);
                }
                logExtra.put("is_detail", getEnterType() == 2 ? 1 : 0);
                logExtra.put("video_mode", VideoModeHelper.getModeName());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return logExtra;
    }

    /**
     * Removes the item at a position. Removing the current item stops the player for its aid and
     * rebinds everything; removing another item shifts nearby holders and animates the removal.
     * Out-of-range positions change nothing.
     */
    @Override
    public void removeItemAt(int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false, 133321).isSupported) {
            return;
        }
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter != null && !PatchProxy.proxy(new Object[]{new Integer(i2)}, feedAdapter, FeedAdapter.changeQuickRedirect,
                false, 132873).isSupported && i2 >= 0 && i2 < feedAdapter.getItemCount()) {
            if (feedAdapter.pager.getCurrentItem() == i2) {
                Aweme aweme = feedAdapter.items.remove(i2);
                PlayerController2.instance.stop(true, AutoPlayManager.INSTANCE.getCallerName(feedAdapter.fragment), aweme.getAid());
                feedAdapter.notifyDataSetChanged();
            } else {
                ItemOperation operation = ItemOperation.DELETE;
                if (!PatchProxy.proxy(new Object[]{new Integer(i2), operation}, feedAdapter, FeedAdapter.changeQuickRedirect,
                        false, 132883).isSupported) {
                    // The window spans offscreenPageLimit pages around the current one. With
                    // current 5, limit 1 and 10 items, removing 3 shifts the holders at 4 to 6 by
                    // one; removing 8 shifts none, since the loop would start past 6.
                    int offscreenPageLimit = feedAdapter.pager.getOffscreenPageLimit();
                    int currentItem = feedAdapter.pager.getCurrentItem();
                    int max = Math.max(currentItem - offscreenPageLimit, 0);
                    int min = Math.min(offscreenPageLimit + currentItem, feedAdapter.getItemCount());
                    if (operation == ItemOperation.DELETE) {
                        if (i2 == currentItem) {
                            PlayerController2.instance.stop(true, AutoPlayManager.INSTANCE.getCallerName(feedAdapter.fragment),
                                    feedAdapter.items.get(i2).getAid());
                        }
                        for (int position = Math.max(max, i2); position <= min; position++) {
                            AwemeViewHolder holder = feedAdapter.getViewHolderAt(position);
                            if (holder != null) {
                                holder.offsetPosition(-1);
                            }
                        }
                    }
                }
                // The list entry is removed only after the holders were shifted, then the removal
                // is notified so the pager keeps its place.
                feedAdapter.items.remove(i2);
                feedAdapter.notifyItemRemoved(i2);
            }
        }
        // An emptied feed shows the empty state of the status view.
        if (feedAdapter != null && feedAdapter.getItemCount() == 0) {
            FrameLayout frameLayout = this.mStatusView;
            if (frameLayout != null) {
                frameLayout.setVisibility(0);
                this.mStatusView.showEmpty();
            }
        }
    }

    /**
     * The page name comes from the fragment when it implements LifecycleInfo; otherwise it is an
     * empty string.
     */
    public String getPageType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133293);
        if (result.isSupported) {
            return (String) result.result;
        }
        Fragment fragment = this.fragment;
        if (fragment instanceof LifecycleInfo) {
            return ((LifecycleInfo) fragment).getPageName();
        }
        return "";
    }

    /**
     * The raw log pb of the aweme at the pager's current item for this tabType;
     * getCurrentFeedHolder and getCurrentVideoHolder push it into the holder they return.
     */
    public String getCurrentLogPb() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133307);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AwemeManager.getRawLogPb(this.adapter.getAwemeAt(this.mViewPager.getCurrentItem()), this.tabType);
    }

    @Override
    public void onFollowStatus(FollowStatus followStatus) {
        if (PatchProxy.proxy(new Object[]{followStatus}, this, changeQuickRedirect, false, 133265).isSupported) {
            return;
        }
        updateFollowStatus(followStatus);
    }

    public final FragmentManager getFragmentManagerSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133316);
        if (result.isSupported) {
            return (FragmentManager) result.result;
        }
        // The activity is cast to FragmentActivity; a null activity yields a null manager, which
        // the hide methods check.
        FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
        return fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
    }

    public VideoViewHolder getCurrentVideoViewHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133280);
        if (result.isSupported) {
            return (VideoViewHolder) result.result;
        }
        return getCurrentVideoHolder();
    }

    /**
     * Asks the adapter for its holder at an adapter position; null without an adapter. runLazyJob
     * uses it for the current page and its neighbours.
     */
    public AwemeViewHolder getFeedHolderAt(int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false,
                133268);
        if (result.isSupported) {
            return (AwemeViewHolder) result.result;
        }
        FeedAdapter feedAdapter = this.adapter;
        return feedAdapter == null ? null : feedAdapter.getViewHolderAt(i2);
    }

    /**
     * Follow errors are ignored once the fragment view is gone. The first argument picks the toast
     * text: 1 uses follow_failed, any other value unfollow_request_failed.
     */
    @Override
    public void onFollowError(int i2, Exception exc) {
        if (PatchProxy.proxy(new Object[]{new Integer(i2), exc}, this, changeQuickRedirect, false, 133352).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        int messageRes = i2 == 1 ? R.string.follow_failed : R.string.unfollow_request_failed;
        if (NetworkErrorChecker.isNetworkError(exc)) {
            getChildFragmentManager();
            ApiException apiServerException = (ApiException) exc;
        } else {
            ErrorUtils.showErrorToast(this.activity, exc, messageRes);
        }
    }

    /**
     * Narrows the holder from getFeedItemAt to a VideoViewHolder, or null when it is another kind.
     */
    public VideoViewHolder getVideoHolderAt(int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false,
                133336);
        if (result.isSupported) {
            return (VideoViewHolder) result.result;
        }
        AwemeViewHolder feedItemAt = getFeedItemAt(i2);
        if (feedItemAt instanceof VideoViewHolder) {
            return (VideoViewHolder) feedItemAt;
        }
        return null;
    }

    /**
     * Looks up the adapter's holder at the pager's current item; null without an adapter.
     */
    public AwemeViewHolder getFeedItemAt(int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false,
                133346);
        if (result.isSupported) {
            return (AwemeViewHolder) result.result;
        }
        FeedAdapter feedAdapter = this.adapter;
        return feedAdapter == null ? null : feedAdapter.getViewHolderAt(this.mViewPager.getCurrentItem());
    }

    /**
     * Teardown: the page callback and pageObserver are detached, a last lazy job is posted to the
     * main thread, the base class unregisters, the digg and follow presenters drop their views,
     * login callbacks are unregistered and the page components get onDestroy.
     */
    @Override
    public void unregisterFromBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133320).isSupported) {
            return;
        }
        if (this.adapter != null && this.mViewPager != null && this.isAdapterFresh) {
            this.isAdapterFresh = false;
        }
        ViewPager2 viewPager2 = this.mViewPager;
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(this.pageChangeListener);
        }
        PlayerController2.instance.removeObservers(this.pageObserver);
        MainThreadExecutor.execute(this.lazyJobRunnable);
        super.unregisterFromBus();
        BasePresenter basePresenter2 = this.diggPresenter;
        if (basePresenter2 != null) {
            basePresenter2.unbindView();
        }
        BasePresenter basePresenter3 = this.followPresenter;
        if (basePresenter3 != null) {
            basePresenter3.unbindView();
        }
        LoginHelper.unregister(this);
        this.feedLifecycle.onDestroy();
    }

    /**
     * Toggles the widget container of a photo holder: a visible container becomes invisible and
     * true is returned; otherwise it is made visible and false returned. For any other holder
     * nothing changes and false is returned.
     */
    public boolean toggleImageWidgets() {
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133348);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AwemeViewHolder currentFeedHolder = getCurrentFeedHolder();
        if (currentFeedHolder instanceof FeedImageViewHolder) {
            FeedImageViewHolder feedImageViewHolder = (FeedImageViewHolder) currentFeedHolder;
            PatchProxyResult holderResult = PatchProxy.proxy(new Object[0], feedImageViewHolder,
                    FeedImageViewHolder.changeQuickRedirect, false, 132850);
            if (holderResult.isSupported) {
                z = (Boolean) holderResult.result;
            } else if (feedImageViewHolder.mWidgetContainer.getVisibility() == 0) {
                feedImageViewHolder.mWidgetContainer.setVisibility(4);
                z = true;
            } else {
                feedImageViewHolder.mWidgetContainer.setVisibility(0);
            }
        }
        return z;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 133315).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        // A child fragment tagged "comment" left from an earlier view is removed; any exception
        // from the transaction is swallowed so view creation goes on.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133330).isSupported) {
            try {
                FragmentManager childFragmentManager = getChildFragmentManager();
                Fragment commentFragment = childFragmentManager.findFragmentByTag("comment");
                if (commentFragment != null) {
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.remove(commentFragment);
                    transaction.commit();
                }
            } catch (Exception ignored) {
            }
        }
        // The refresh layout is given the pager it wraps.
        FeedSwipeRefreshLayout feedSwipeRefreshLayout = this.mRefreshLayout;
        if (feedSwipeRefreshLayout != null) {
            feedSwipeRefreshLayout.setViewPager(this.mViewPager);
        }
        // Tells single taps from double taps by hand. A down that pairs with the previous tap is a
        // double tap and likes the item; an up after a still press posts a delayed single-tap
        // message that the next down cancels. It returns false on every path, so the touched view
        // also gets each event.
        this.touchListener = new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public MotionEvent lastDownEvent;
            public MotionEvent lastUpEvent;
            public float downX;
            public float downY;
            public boolean tapCandidate;
            public boolean isTapping;
            public boolean doubleTapHandled;
            // Slops come from the activity's ViewConfiguration; the squared values let the checks
            // below skip square roots.
            public int doubleTapSlop = ViewConfiguration.get(BaseListFragmentPanel.this.activity).getScaledDoubleTapSlop();
            public int touchSlop;
            public int touchSlopSquared;
            public int doubleTapSlopSquared;

            {
                // The touch slop is three times the scaled one: with a scaled slop of 8 px,
                // touchSlop is 24 and touchSlopSquared 576.
                int scaledTouchSlop = ViewConfiguration.get(BaseListFragmentPanel.this.activity).getScaledTouchSlop() * 3;
                touchSlop = scaledTouchSlop;
                touchSlopSquared = scaledTouchSlop * scaledTouchSlop;
                int slop = this.doubleTapSlop;
                doubleTapSlopSquared = slop * slop;
            }

            // Run by the login callback after a double tap made while logged out; it likes only if
            // a video holder, a network and a login are all present by then.
            public void doDigg(Aweme aweme) {
                if (PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 133241).isSupported) {
                    return;
                }
                if (BaseListFragmentPanel.this.getCurrentVideoHolder() != null
                        && NetworkUtils.isNetworkAvailable(BaseListFragmentPanel.this.activity)
                        && UserManager.inst().isLogin()) {
                    BaseListFragmentPanel.this.getCurrentVideoHolder().digg(aweme);
                }
            }

            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                PatchProxyResult touchResult = PatchProxy.proxy(new Object[]{touchedView, event}, this,
                        changeQuickRedirect, false, 133240);
                if (touchResult.isSupported) {
                    return (Boolean) touchResult.result;
                }
                // The action codes are MotionEvent's: 0 down, 1 up and 2 move.
                int action = event.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            int dx = (int) (event.getX() - downX);
                            int dy = (int) (event.getY() - downY);
                            int distanceSquared = dy * dy + dx * dx;
                            // Moving beyond the enlarged touch slop ends the tap and drops a
                            // single-tap message already posted.
                            if (distanceSquared > touchSlopSquared || Math.abs(dx) >= touchSlop) {
                                isTapping = false;
                                BaseListFragmentPanel.this.handler.removeMessages(0);
                            }
                            // Moving beyond the double-tap slop keeps the next down from pairing
                            // with this tap.
                            if (distanceSquared > doubleTapSlopSquared) {
                                tapCandidate = false;
                            }
                        }
                    } else {
                        boolean tapping = isTapping;
                        if (tapping) {
                            // a single tap is handled only after the double-tap timeout has passed
                            if (!doubleTapHandled && lastDownEvent != null && tapping) {
                                Handler panelHandler = BaseListFragmentPanel.this.handler;
                                Message message = panelHandler.obtainMessage(0,
                                        new Pair<>(Float.valueOf(downX), Float.valueOf(downY)));
                                // The delay is the double-tap timeout minus the press time: with a
                                // 300 ms timeout, a down at 1000 and an up at 1120, delay is 180,
                                // so handleMsg sees the tap 300 ms after the down unless another
                                // down arrives first.
                                long delay = ViewConfiguration.getDoubleTapTimeout() - event.getEventTime();
                                panelHandler.sendMessageDelayed(message, lastDownEvent.getEventTime() + delay);
                            }
                            MotionEvent previousUp = lastUpEvent;
                            if (previousUp != null) {
                                previousUp.recycle();
                            }
                            // A copy of the up is kept and the older copy recycled, because the
                            // system may reuse the event object after this call.
                            lastUpEvent = MotionEvent.obtain(event);
                        }
                    }
                } else {
                    // A new down cancels a pending single tap, which is what turns a quick second
                    // tap into a double tap only.
                    if (BaseListFragmentPanel.this.handler.hasMessages(0)) {
                        BaseListFragmentPanel.this.handler.removeMessages(0);
                    }
                    if (BaseListFragmentPanel.this.handler.hasMessages(1)) {
                        BaseListFragmentPanel.this.handler.removeMessages(1);
                    }
                    doubleTapHandled = false;
                    MotionEvent firstDown = lastDownEvent;
                    MotionEvent firstUp = lastUpEvent;
                    PatchProxyResult doubleTapResult = PatchProxy.proxy(new Object[]{firstDown, firstUp, event}, this,
                            changeQuickRedirect, false, 133239);
                    boolean isDoubleTap;
                    if (doubleTapResult.isSupported) {
                        isDoubleTap = (Boolean) doubleTapResult.result;
                    } else if (firstDown != null && firstUp != null && tapCandidate) {
                        long interval = event.getEventTime() - firstUp.getEventTime();
                        if (interval <= ViewConfiguration.getDoubleTapTimeout() && interval >= 40L) {
                            int dx = (int) firstDown.getX() - (int) event.getX();
                            int dy = (int) firstDown.getY() - (int) event.getY();
                            isDoubleTap = dy * dy + dx * dx < doubleTapSlopSquared;
                        } else {
                            isDoubleTap = false;
                        }
                    } else {
                        isDoubleTap = false;
                    }
                    // doubleTapHandled makes the matching up skip posting a single-tap message.
                    if (isDoubleTap) {
                        doubleTapHandled = true;
                        AwemeViewHolder currentFeedHolder = BaseListFragmentPanel.this.getCurrentFeedHolder();
                        if (currentFeedHolder != null) {
                            Aweme aweme = currentFeedHolder.getAweme();
                            currentFeedHolder.onDoubleClick(aweme);
                            // Only an aweme not yet liked, not an ad and with likes enabled is
                            // liked; a logged-out user is sent to login with doDigg as the
                            // callback, and false is returned before the animation and before this
                            // down is stored.
                            if (aweme != null && aweme.getUserDigg() == 0 && !AwemeFilter.isAd(aweme)
                                    && !AwemeUtils.isDiggDisabled(aweme)) {
                                if (!UserManager.inst().isLogin()) {
                                    BaseListFragmentPanel.this.dismissPanels();
                                    LoginHelper.requireLoginWithTitle(BaseListFragmentPanel.this.getClass(), () -> doDigg(aweme),
                                            BaseListFragmentPanel.this.activity.getResources()
                                            .getString(R.string.digg_login_title), LoginHelper.LoginHost.LIKE,
                                            new String[]{"double_click_like", BaseListFragmentPanel.this.enterFrom});
                                    return false;
                                }
                                // Without a network the like is silently skipped, but the
                                // animation below still plays.
                                if (NetworkUtils.isNetworkAvailable(BaseListFragmentPanel.this.activity)) {
                                    currentFeedHolder.digg(aweme);
                                }
                            }
                            // The animation needs an aweme type other than -1, a status and a
                            // private status other than 1.
                            if (aweme != null && aweme.getAwemeType() != -1 && aweme.getStatus() != null
                                    && aweme.getStatus().getPrivateStatus() != 1) {
                                BaseListFragmentPanel panel = BaseListFragmentPanel.this;
                                PatchProxyResult panelResult = PatchProxy.proxy(new Object[]{panel}, null,
                                        BaseListFragmentPanel.changeQuickRedirect, true, 133305);
                                boolean hideDiggAnimation;
                                if (panelResult.isSupported) {
                                    hideDiggAnimation = (Boolean) panelResult.result;
                                } else {
                                    PatchProxyResult compilationResult = PatchProxy.proxy(new Object[0], panel,
                                            BaseListFragmentPanel.changeQuickRedirect, false, 133301);
                                    // In teen mode, panels entered from "compilation" play no
                                    // animation.
                                    hideDiggAnimation = compilationResult.isSupported
                                            ? ((Boolean) compilationResult.result).booleanValue()
                                            : TeenMode.isTeenMode() && panel.enterFrom.equals("compilation");
                                }
                                if (!hideDiggAnimation) {
                                    DiggLayout diggLayout = BaseListFragmentPanel.this.mDiggLayout;
                                    if (diggLayout != null) {
                                        float x = lastDownEvent.getX();
                                        float y = lastDownEvent.getY();
                                        if (!PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, diggLayout,
                                                DiggLayout.changeQuickRedirect, false, 131940).isSupported) {
                                            ImageView likeView;
                                            // Icon views come from the layout's cache when one is
                                            // there; a new view is made otherwise, and the
                                            // drawable is loaded once and kept in a static field.
                                            if (diggLayout.cachedViews.isEmpty()) {
                                                likeView = new ImageView(diggLayout.context);
                                                if (DiggLayout.likeDrawable == null) {
                                                    DiggLayout.likeDrawable = ContextCompat.getDrawable(diggLayout.context,
                                                            R.drawable.ic_home_biglike);
                                                }
                                                likeView.setImageDrawable(DiggLayout.likeDrawable);
                                            } else {
                                                likeView = diggLayout.cachedViews.poll();
                                            }
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    diggLayout.iconWidth, diggLayout.iconHeight);
                                            // The margins put the bottom centre of the icon at the
                                            // previous down point: a 100 by 90 icon at (300, 500)
                                            // gets left 250 and top 410.
                                            params.setMargins((int) (x - diggLayout.iconWidth / 2),
                                                    (int) (y - diggLayout.iconHeight), 0, 0);
                                            likeView.setLayoutParams(params);
                                            if (likeView.getParent() == null) {
                                                diggLayout.addView(likeView);
                                            }
                                            if (!PatchProxy.proxy(new Object[]{likeView}, diggLayout,
                                                    DiggLayout.changeQuickRedirect, false, 131939).isSupported) {
                                                // The icon is tilted by a random angle from -20 to
                                                // 19 degrees.
                                                float rotation = diggLayout.random.nextInt(40) - 20;
                                                likeView.setRotation(rotation);
                                                // The outer set, created with false, lets each part
                                                // keep its own interpolator: a 300 ms pop from 1.6
                                                // to 1.0 about the centre, then, after 500 ms, a 500
                                                // ms fly-out that shares its decelerate
                                                // interpolator.
                                                AnimationSet animationSet = new AnimationSet(false);
                                                ScaleAnimation popIn = new ScaleAnimation(1.6F, 1.0F, 1.6F, 1.0F, 1,
                                                        0.5F, 1, 0.5F);
                                                popIn.setFillAfter(true);
                                                popIn.setInterpolator(new OvershootInterpolator());
                                                popIn.setFillBefore(true);
                                                popIn.setDuration(300L);
                                                AnimationSet flyOut = new AnimationSet(true);
                                                flyOut.setDuration(500L);
                                                flyOut.setStartOffset(500L);
                                                flyOut.setFillAfter(true);
                                                flyOut.setInterpolator(new DecelerateInterpolator());
                                                // The fly-out grows about the bottom centre from 1.6
                                                // to a random scale of 2.0 to 2.9 while it fades.
                                                float scale = (diggLayout.random.nextInt(10) + 20.0F) / 10.0F;
                                                ScaleAnimation grow = new ScaleAnimation(1.6F, scale, 1.6F, scale, 1,
                                                        0.5F, 1, 1.0F);
                                                AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
                                                int distance = (int) UIUtils.dip2Px(diggLayout.context, 50.0F);
                                                // The icon rises by between one and two times 50 dp;
                                                // at density 3 that is 150 to 299 px.
                                                float translateY = -(diggLayout.random.nextInt(distance) + distance);
                                                // The drift follows half the tilt: rotation 10 and
                                                // translateY -200 give tan(5 degrees) times -200,
                                                // about -17.5 px.
                                                float translateX = (float) (Math.tan(rotation * 3.141592653589793 / 360.0)
                                                        * translateY);
                                                TranslateAnimation move = new TranslateAnimation(0.0F, translateX, 0.0F,
                                                        translateY);
                                                flyOut.addAnimation(grow);
                                                flyOut.addAnimation(fade);
                                                flyOut.addAnimation(move);
                                                animationSet.addAnimation(popIn);
                                                animationSet.addAnimation(flyOut);
                                                likeView.startAnimation(animationSet);
                                                animationSet.setAnimationListener(
                                                        new DiggAnimationListener(diggLayout, likeView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This down is stored, replacing and recycling the previous copy, as the first
                    // tap of a possible next double tap.
                    MotionEvent previousDown = lastDownEvent;
                    if (previousDown != null) {
                        previousDown.recycle();
                    }
                    lastDownEvent = MotionEvent.obtain(event);
                    isTapping = true;
                    tapCandidate = true;
                    downX = event.getX();
                    downY = event.getY();
                }
                return false;
            }
        };
        // Creates the adapter after touchListener exists so that createAdapter can pass it on.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133273).isSupported) {
            FeedAdapter feedAdapter = createAdapter();
            this.adapter = feedAdapter;
            feedAdapter.tabName = this.tabName;
            feedAdapter.setHasStableIds(true);
            this.mViewPager.setAdapter(this.adapter);
            // One page is kept on each side of the current one; runLazyJob preloads exactly those
            // neighbours.
            this.mViewPager.setOffscreenPageLimit(1);
            RecyclerView recyclerView = (RecyclerView) this.mViewPager.getChildAt(0);
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Prefetch is off, children are recycled on detach and no views are cached or
                    // pooled, so a holder that leaves the window is not kept.
                    layoutManager.setItemPrefetchEnabled(false);
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
                    }
                }
                recyclerView.setItemViewCacheSize(0);
                recyclerView.getRecycledViewPool().setMaxRecycledViews(-1, 0);
            }
            // The page callback and pageObserver are added here and removed in unregisterFromBus.
            this.mViewPager.registerOnPageChangeCallback(this.pageChangeListener);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133257).isSupported) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133340).isSupported) {
                    // A fresh IdleFeedPageListener is created on each call and registered after
                    // the unregister.
                    IdleFeedPageListener idleFeedPageListener = new IdleFeedPageListener(this);
                    this.mViewPager.unregisterOnPageChangeCallback(idleFeedPageListener);
                    this.mViewPager.registerOnPageChangeCallback(idleFeedPageListener);
                }
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133337).isSupported) {
                    PlayerController2.instance.addObservers(this.pageObserver);
                }
            }
        }
        (this.dislikePresenter = new IItemDislikePresenter()).attachView(new DislikeModel());
        // The dislike presenter reports back through onDislikeSuccess.
        this.dislikePresenter.bindView(this);
        ItemDiggPresenter itemDiggPresenter = this.diggPresenter = new ItemDiggPresenter();
        TeenDiggModelFactory modelFactory = TeenDiggModelFactory.instance;
        PatchProxyResult modelResult = PatchProxy.proxy(new Object[0], modelFactory, TeenDiggModelFactory.changeQuickRedirect,
                false, 140524);
        // In teen mode the digg presenter gets a TeenItemDiggModel; otherwise an ItemDiggModel.
        // onDiggFailed reads that model's diggType.
        itemDiggPresenter.attachView(modelResult.isSupported ? (ItemDiggModel) modelResult.result
                : TeenMode.isTeenMode() ? new TeenItemDiggModel() : new ItemDiggModel());
        this.diggPresenter.bindView(this);
        (this.followPresenter = new FollowPresenter()).bindView(this);
        (this.basePresenter = new BasePresenter<>()).attachView(new FeedListModel());
        // The handler used by the tap listener; handleMsg receives its messages.
        this.handler = new WeakHandler(this);
        (this.feedStatusPresenter = new FeedStatusPresenter()).attachView(new FeedStatusModel());
        LoadMoreFrameLayout loadMoreFrameLayout = this.mLoadMoreLayout;
        if (loadMoreFrameLayout != null) {
            loadMoreFrameLayout.setOnScrolledListener(new LoadMoreFrameLayout.OnScrolledListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
            });
        }
        // The view counts as ready from here on, and no play span is open yet.
        this.isViewReady = true;
        this.playStartTime = -1L;
        this.refreshLayoutRef = this.mRefreshLayout;
        // Called for its side effect: the auto-play controller is created while the view is set
        // up.
        getAutoPlayController();
        PageCallbackDispatcher dispatcher = this.feedLifecycle;
        // The factory components are added to feedLifecycle before its onViewCreated call below,
        // so they are in its callback list when it runs.
        if (!PatchProxy.proxy(new Object[0], dispatcher, PageCallbackDispatcher.changeQuickRedirect, false, 133376).isSupported
                && !PatchProxy.proxy(new Object[0], dispatcher, PageCallbackDispatcher.changeQuickRedirect, false, 133374).isSupported) {
            PanelComponentRegistry registry = PanelComponentRegistry.INSTANCE;
            PatchProxyResult registryResult = PatchProxy.proxy(new Object[0], registry, PanelComponentRegistry.changeQuickRedirect,
                    false, 133479);
            List<FeedComponentFactory> providers;
            if (registryResult.isSupported) {
                providers = (List<FeedComponentFactory>) registryResult.result;
            } else {
                providers = PanelComponentRegistry.getFactories();
            }
            // Components from every factory are added in list order: the feed's own components
            // first, then the extra set.
            for (FeedComponentFactory provider : providers) {
                dispatcher.getCallbacks().addAll(provider.getFeedComponents(dispatcher.feedContext));
            }
        }
        // Components get the view only after the adapter, presenters and controller above exist.
        this.feedLifecycle.onViewCreated(view, bundle);
        Activity activity2 = this.activity;
        if (activity2 instanceof FragmentActivity) {
            this.liveStatus = LiveSkyLightViewModel.getInstance((FragmentActivity) activity2);
        }
    }

    /**
     * Sets the current video holder's widget container back to fully opaque; the argument is not
     * read.
     */
    public void resetWidgetAlpha(Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 133314).isSupported) {
            return;
        }
        VideoViewHolder currentVideoHolder = getCurrentVideoHolder();
        if (currentVideoHolder != null && !PatchProxy.proxy(new Object[0], currentVideoHolder,
                VideoViewHolder.changeQuickRedirect, false, 133031).isSupported) {
            currentVideoHolder.mWidgetContainer.setAlpha(1.0F);
        }
    }

    /**
     * Routes user actions by type: 2 share check, 12 follow, 29 unfollow, 5 like, 6 unlike, 7
     * comment, 18 and 19 profile visits. Most paths close the panels and need a network, showing a
     * toast without one.
     */
    public void handleFeedEvent(FeedEvent2 feedEvent) {
        if (PatchProxy.proxy(new Object[]{feedEvent}, this, changeQuickRedirect, false, 133289).isSupported) {
            return;
        }
        int type = feedEvent.type;
        // For type 2 only the network is checked; nothing else happens here.
        if (type == 2) {
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                UIUtils.displayToast(this.activity, R.string.network_unavailable);
                return;
            }
            Aweme aweme = (Aweme) feedEvent.data;
            if (aweme != null) {
                TextUtils.isEmpty(aweme.getAid());
            }
        } else if (type == 12) {
            dismissPanels();
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                UIUtils.displayToast(this.activity, R.string.network_unavailable);
                return;
            }
            Aweme aweme = (Aweme) feedEvent.data;
            if (aweme == null || aweme.getAuthor() == null) {
                return;
            }
            String uid = aweme.getAuthor().getUid();
            String curUserId = UserManager.inst().getCurUserId();
            JSONObject jSONObject = new JSONObject();
            String groupId = AwemeIdUtils.getGroupId(aweme);
            String rawLogPb = AwemeManager.getRawLogPb(aweme, this.tabType);
            String logPb = LogPbProcessor.getInstance().process(rawLogPb);
            try {
                jSONObject.put("enter_from", this.enterFrom);
                jSONObject.put("page", getPageType());
                jSONObject.put("request_id", getLogExtras().optString("request_id"));
                jSONObject.put("author_id", uid);
                jSONObject.put("to_user_id", curUserId);
                jSONObject.put("group_id", groupId);
                jSONObject.put("log_pb", logPb);
                if (AwemeFilter.isPhoto(aweme)) {
                    jSONObject.put("is_photo", 1);
                }
                if (!TextUtils.isEmpty(feedEvent.enterMethod)) {
                    jSONObject.put("enter_method", feedEvent.enterMethod);
                }
                if (this.tabType == 12000) {
                    jSONObject.put("tab_name", this.tabName);
                    jSONObject.put("is_detail", getEnterType() == 2 ? 1 : 0);
                }
                jSONObject.put("video_mode", VideoModeHelper.getModeName());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            EventReporter.report("follow", this.enterFrom, uid, aweme.getAid(), jSONObject);
            if (!UserManager.inst().isLogin()) {
                EventBus.getDefault().postSticky(new FollowLoginEvent("follow", this.enterFrom));
                LoginHelper.requireLoginWithTitle(getClass(), () -> {
                    if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 133299).isSupported) {
                        return;
                    }
                    if (UserManager.inst().isLogin()) {
                        BasePresenter presenter = this.followPresenter;
                        if (presenter != null && presenter.isBound()) {
                            this.followPresenter.dispatchEvent(uid, 1);
                        }
                    }
                }, this.activity.getResources().getString(R.string.follow_author_login_title), LoginHelper.LoginHost.FOLLOW,
                        new String[]{"click_follow", this.enterFrom});
                return;
            }
            // A logged-in user follows only when the author's follow status is not 1, so a repeat
            // tap on a followed author sends no request.
            if (aweme.getAuthor().getFollowStatus() != 1) {
                this.followPresenter.dispatchEvent(uid, 1);
            }
        } else if (type == 29) {
            dismissPanels();
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                UIUtils.displayToast(this.activity, R.string.network_unavailable);
                return;
            }
            Aweme aweme = (Aweme) feedEvent.data;
            if (aweme == null || aweme.getAuthor() == null) {
                return;
            }
            FollowEventReporter.instance.reportFollow(0, aweme.getAuthor(), this.enterFrom, aweme.getAid(),
                    feedEvent.enterMethod, getEnterType() == 2, this.tabName);
            String authorUid = aweme.getAuthorUid();
            if (!UserManager.inst().isLogin()) {
                LoginHelper.requireLogin(getClass(), () -> {
                    if (PatchProxy.proxy(new Object[]{authorUid}, this, changeQuickRedirect, false, 133279).isSupported) {
                        return;
                    }
                    if (UserManager.inst().isLogin()) {
                        BasePresenter presenter = this.followPresenter;
                        if (presenter != null && presenter.isBound()) {
                            this.followPresenter.dispatchEvent(authorUid, 0);
                        }
                    }
                }, LoginHelper.LoginHost.FOLLOW, new String[0]);
                return;
            }
            if (aweme.getAuthor().getFollowStatus() == 1) {
                this.followPresenter.dispatchEvent(authorUid, 0);
            }
        } else if (type == 5) {
            dismissPanels();
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                UIUtils.displayToast(this.activity, R.string.network_unavailable);
                return;
            }
            Aweme aweme = (Aweme) feedEvent.data;
            if (aweme == null) {
                return;
            }
            JSONObject addTeenModeParam = TeenModeUtils.instance.addTeenModeParam(getLogExtras());
            try {
                if (!TextUtils.isEmpty(feedEvent.enterMethod)) {
                    addTeenModeParam.put("enter_method", feedEvent.enterMethod);
                } else {
                    addTeenModeParam.put("enter_method", "click");
                }
                if (this.tabType == 12000) {
                    addTeenModeParam.put("tab_name", this.tabName);
                }
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
            EventReporter.report("like", this.enterFrom, aweme.getAid(), "1", addTeenModeParam);
            this.diggPresenter.dispatchEvent(aweme.getAid(), 1);
        } else if (type == 6) {
            dismissPanels();
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                UIUtils.displayToast(this.activity, R.string.network_unavailable);
                return;
            }
            Aweme aweme = (Aweme) feedEvent.data;
            if (aweme == null) {
                return;
            }
            JSONObject logExtras = getLogExtras();
            if (this.tabType == 12000) {
                try {
                    logExtras.put("tab_name", this.tabName);
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }
            EventReporter.reportWithValue("like_cancel", this.enterFrom, aweme.getAid(), 0L, logExtras);
            this.diggPresenter.dispatchEvent(aweme.getAid(), 0);
        } else if (type == 7) {
            dismissPanels();
            Aweme aweme = (Aweme) feedEvent.data;
            if (aweme == null) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 133308).isSupported) {
                FeedEventParams commentParams = new FeedEventParams();
                commentParams.setAwemeId(aweme.getAid())
                        .setAuthorId(aweme.getAuthor() != null ? aweme.getAuthor().getUid() : "")
                        .setRequestId(getCurrentLogPb()).setEventType(this.enterFrom).setSource(0)
                        .setMyProfile(this.isMyProfile).setEnableComment(!aweme.isCmtSwt())
                        .setIsDetail(getEnterType() == 2);
                if (this.tabType == 12000) {
                    commentParams.setTabName(this.tabName);
                }
                Fragment commentDialog = CommentDialogFragment.showCommentDialog(this.activity, aweme, commentParams);
                // A dialog that came back but is not added for an aweme with comments switched off
                // is logged: CommentForbidRight for fake-ad authors, type 1 and raw ads,
                // CommentForbidError otherwise.
                if (commentDialog != null && !commentDialog.isAdded() && aweme.getAuthor() != null && aweme.isCmtSwt()) {
                    if (!aweme.getAuthor().isAdFake() && aweme.getAwemeType() != 1 && !aweme.isRawAd()) {
                        MonitorLogger.report("CommentForbidError",
                                " aweme id = " + aweme.getAid() + " author id = " + aweme.getAuthor().getUid()
                                + " current uid = " + UserManager.inst().getCurUserId());
                    } else {
                        MonitorLogger.report("CommentForbidRight",
                                " aweme id = " + aweme.getAid() + " author id = " + aweme.getAuthor().getUid()
                                + " current uid = " + UserManager.inst().getCurUserId());
                    }
                }
            }
            // The button click is reported after the dialog attempt, whatever its outcome.
            JSONObject logExtras = getLogExtras();
            try {
                if (!TextUtils.isEmpty(feedEvent.enterMethod)) {
                    logExtras.put("enter_method", feedEvent.enterMethod);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            EventReporter.report("click_comment_button", "comment", aweme.getAid(), "0", logExtras);
        } else if (type == 18) {
            reportPersonalDetailEnter(18, feedEvent);
        } else if (type == 19) {
            reportPersonalDetailEnter(19, feedEvent);
        }
    }

    /**
     * After a successful dislike, type 13 with the aweme id is posted to the bus and the current
     * holder is told; onEvent(FeedEvent2) accepts type 13 but refreshes holders only for type 14.
     */
    @Override
    public void onDislikeSuccess(String awemeId) {
        if (PatchProxy.proxy(new Object[]{awemeId}, this, changeQuickRedirect, false, 133295).isSupported) {
            return;
        }
        EventBus.getDefault().post(new FeedEvent2(13, awemeId));
        AwemeViewHolder currentFeedHolder = getCurrentFeedHolder();
        if (currentFeedHolder != null) {
            currentFeedHolder.onDislike();
        }
    }

    /**
     * Bundles the source, tabType, enterFrom, tabName and page name into a new FeedParam on each
     * call.
     */
    @Override
    public FeedParam getFeedParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133260);
        if (result.isSupported) {
            return (FeedParam) result.result;
        }
        return new FeedParam(this.awemeSource, this.tabType, this.enterFrom, this.tabName, getPageType());
    }

    @Override
    public Activity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133269);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return this.activity;
    }

    @Override
    public int getCurrentPosition() {
        // Not a PatchProxy path: it returns the stored field directly.
        return this.currentPosition;
    }

    /**
     * Message 0 is the delayed single tap: photos toggle their widgets, videos play or pause.
     * Message 1 is only removed.
     */
    @Override
    public void handleMsg(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 133351).isSupported) {
            return;
        }
        int what = message.what;
        if (what != 0) {
            if (what == 1) {
                this.handler.removeMessages(1);
            }
        } else {
            FeedAdapter feedAdapter = this.adapter;
            playCheck:
            {
                if (feedAdapter != null) {
                    ViewPager2 viewPager2 = this.mViewPager;
                    if (viewPager2 != null) {
                        Aweme aweme = feedAdapter.getAwemeAt(viewPager2.getCurrentItem());
                        // A photo toggles its widgets and skips the click log and playback.
                        if (AwemeFilter.isPhoto(aweme)) {
                            toggleImageWidgets();
                        } else if (aweme != null && !TextUtils.isEmpty(aweme.getAid())) {
                            EventLogger.logEventWithStringId(this.activity, "click", "video", aweme.getAid(), 0L);
                            if (!PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 133262).isSupported) {
                                VideoViewHolder currentVideoHolder = getCurrentVideoHolder();
                                // Playback is toggled only when the current video holder shows
                                // this same aweme and it is not an ad.
                                if (currentVideoHolder != null && currentVideoHolder.aweme == aweme && !AwemeFilter.isAd(aweme)) {
                                    // With the audio-focus check on, a transient focus loss skips
                                    // the toggle; break playCheck still removes message 1 below.
                                    if (PlaySettings.isAudioFocusCheckEnabled()) {
                                        boolean audioFocusLossTransient = AudioManagerHelper.getInstance()
                                                .isAudioFocusLossTransient();
                                        Logger.d("VideoPlayFlow",
                                                "handlePlay, isAudioFocusLossTransient : " + audioFocusLossTransient);
                                        if (audioFocusLossTransient) {
                                            break playCheck;
                                        }
                                    }
                                    if (aweme.getVideo() != null) {
                                        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                                            UIUtils.displayToast(this.activity, R.string.network_unavailable);
                                        } else {
                                            // exchangePlay gets the holder's saved position; the
                                            // third reportClickPause argument is the negation of
                                            // isActive() after the exchange.
                                            PlayerController2.instance.exchangePlay(aweme, currentVideoHolder.savedPosition);
                                            if (PlayerController2.instance.isActive()) {
                                                AutoPlayTracker.INSTANCE.reportClickPause(this.enterFrom, "click", false,
                                                        getEnterType() == 2, getPageType());
                                            } else {
                                                AutoPlayTracker.INSTANCE.reportClickPause(this.enterFrom, "click", true,
                                                        getEnterType() == 2, getPageType());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs on every message 0 path, including the early breaks.
            this.handler.removeMessages(1);
        }
    }

    /**
     * The play report engine for the current aweme. Start or resume opens a span, the first frame
     * sends video_play, release, completion, replay, pause and stop close the span into play_time,
     * and completion or replay also sends video_play_finish.
     */
    public void onPlayerStateChanged(PlayerTransition.Transition.PlaybackTransition<? extends PlayerState2, ? extends PlayerState, ? extends PlayerEvent> transition) {
        if (PatchProxy.proxy(new Object[]{transition}, this, changeQuickRedirect, false, 133258).isSupported) {
            return;
        }
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter != null) {
            ViewPager2 viewPager2 = this.mViewPager;
            if (viewPager2 != null) {
                Aweme aweme = feedAdapter.getAwemeAt(viewPager2.getCurrentItem());
                if (aweme != null && !TextUtils.isEmpty(aweme.getAid())) {
                    String aid = aweme.getAid();
                    PlayerEvent playerEvent = transition.getEvent();
                    // None of the five span-ending events enter this branch; each goes to the span
                    // close instead.
                    if (playerEvent != PlayerEvent.EnterReleaseEvent.INSTANCE
                            && playerEvent != PlayerEvent.PlayCompletedEvent.INSTANCE
                            && playerEvent != PlayerEvent.PlayAgainEvent.INSTANCE
                            && playerEvent != PlayerEvent.EnterPausedEvent.INSTANCE
                            && playerEvent != PlayerEvent.EnterStopEvent.INSTANCE) {
                        if (!(playerEvent instanceof PlayerEvent.StartToPlayEvent)
                                && !(playerEvent instanceof PlayerEvent.ResumePlayingEvent)) {
                            // Other events that are not first frames, such as buffering ones,
                            // change nothing here.
                            if (playerEvent instanceof PlayerEvent.FirstFrameRenderedEvent) {
                                // A new aid resets watchDuration, so a span left open from the
                                // previous aweme does not count toward this one.
                                if (!this.lastAwemeId.equals(aweme.getAid())) {
                                    this.watchDuration = 0L;
                                }
                                this.lastAwemeId = aweme.getAid();
                                this.playTracker.markFlagSet();
                                AutoPlayTracker.reportAutoSlideStatus(aweme.getAid(), getLogExtras());
                                int type = this.tabType;
                                // tabType 0 reports under homepage_hot, 7 under homepage_nearby,
                                // and any other tab under enterFrom unless enterFrom is "opus".
                                if (type == 0) {
                                    JSONObject logExtras = getLogExtras();
                                    if (AwemeRiskUtils.isUserReview(aweme)) {
                                        try {
                                            logExtras.put("is_user_review", "1");
                                        } catch (JSONException e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                    try {
                                        logExtras.put("enter_method", this.playTracker.getSourceLabel());
                                        logExtras.put("page", getPageType());
                                        // A previous page of "discover" is sent once and then
                                        // cleared from HomepageTracker, so later plays do not
                                        // repeat it.
                                        String previousPage = HomepageTracker.previousPage;
                                        if (previousPage != null && previousPage.equals("discover")) {
                                            HomepageTracker.previousPage = "";
                                            logExtras.put("previous_page", previousPage);
                                        }
                                        logExtras.put("source", PlaySourceHolder.currentSource);
                                    } catch (JSONException e3) {
                                        e3.printStackTrace();
                                    }
                                    Logger.i("player_mob",
                                            getClass().getSimpleName() + " pageType is recommend, report video_play");
                                    EventReporter.report("video_play", "homepage_hot", aid, null,
                                            TeenModeUtils.instance.addTeenModeParam(logExtras));
                                } else if (type == 7) {
                                    JSONObject logExtras = getLogExtras();
                                    if (AwemeRiskUtils.isUserReview(aweme)) {
                                        try {
                                            logExtras.put("is_user_review", "1");
                                        } catch (JSONException e4) {
                                            e4.printStackTrace();
                                        }
                                    }
                                    try {
                                        logExtras.put("enter_method", this.playTracker.getSourceLabel());
                                        logExtras.put("page", getPageType());
                                        logExtras.put("source", PlaySourceHolder.currentSource);
                                    } catch (JSONException e5) {
                                        e5.printStackTrace();
                                    }
                                    Logger.i("player_mob",
                                            getClass().getSimpleName() + " pageType is nearby, report video_play");
                                    EventReporter.report("video_play", "homepage_nearby", aid, null,
                                            TeenModeUtils.instance.addTeenModeParam(logExtras));
                                } else if (!TextUtils.equals(this.enterFrom, "opus")) {
                                    JSONObject logExtras = getLogExtras();
                                    try {
                                        logExtras.put("enter_method", this.playTracker.getSourceLabel());
                                        logExtras.put("page", getPageType());
                                        logExtras.put("source", PlaySourceHolder.currentSource);
                                        if (this.tabType == 12000) {
                                            logExtras.put("tab_name", this.tabName);
                                        } else if (this.tabType == 1 && this.liveStatus.getSkyLightEnabled().getValue() != null) {
                                            logExtras.put("is_live_show",
                                                    this.liveStatus.getSkyLightEnabled().getValue().booleanValue() ? 1 : 0);
                                        }
                                    } catch (JSONException e6) {
                                        e6.printStackTrace();
                                    }
                                    Logger.i("player_mob",
                                            getClass().getSimpleName() + " pageType is OPUS, report video_play");
                                    EventReporter.reportWithValue("video_play", this.enterFrom, aid, 0L,
                                            TeenModeUtils.instance.addTeenModeParam(logExtras));
                                }
                            }
                        } else {
                            // Start and resume open the span that the end events close.
                            this.playStartTime = SystemClock.uptimeMillis();
                        }
                    } else if (this.playStartTime != -1L) {
                        // The full elapsed time goes into watchDuration, but play_time gets it
                        // clamped to 0 to 3,600,000 ms. A start at 10,000 and a pause at 18,000
                        // report 8000; a resume and completion 7000 ms later report 7000, then
                        // video_play_finish reports 15000.
                        long elapsed = SystemClock.uptimeMillis() - this.playStartTime;
                        this.watchDuration += elapsed;
                        long max = Math.max(0L, Math.min(elapsed, 3600000L));
                        JSONObject logExtras = getLogExtras();
                        try {
                            logExtras.put("detail", isAutoPlayEnabled() ? 1 : 0);
                            logExtras.put("duration", max);
                            logExtras.put("auto_scroll", isAutoScrolling ? 1 : 0);
                            logExtras.put("enter_method", this.playTracker.getSourceLabel(true));
                            if (this.tabType == 12000) {
                                logExtras.put("tab_name", this.tabName);
                            } else if (this.tabType == 1 && this.liveStatus.getSkyLightEnabled().getValue() != null) {
                                logExtras.put("is_live_show", this.liveStatus.getSkyLightEnabled().getValue().booleanValue() ? 1 : 0);
                            }
                        } catch (JSONException e7) {
                            e7.printStackTrace();
                        }
                        TeenModeUtils.instance.addTeenModeParam(logExtras);
                        EventReporter.reportWithValue("play_time", this.enterFrom, aid, max, logExtras);
                        Logger.i("player_mob",
                                getClass().getSimpleName() + " player state chang to " + playerEvent + ", report play_time");
                        Logger.i("auto_scroll", "report play_time with isAutoScrolling = " + isAutoScrolling);
                        this.playStartTime = -1L;
                        // A panel that is no longer visible stops listening once its span is
                        // closed; onStart registers again while visible.
                        if (!this.userVisibleHint) {
                            Logger.i("player_mob",
                                    getClass().getSimpleName() + " afterRelease And Hide, unregister observer");
                            unregisterPlayerObserver();
                        }
                    }
                    if (playerEvent == PlayerEvent.PlayCompletedEvent.INSTANCE
                            || playerEvent == PlayerEvent.PlayAgainEvent.INSTANCE) {
                        // The accumulated time is clamped to 0 to 3,600,000 ms, reported, then
                        // cleared together with playTracker for the next play.
                        this.watchDuration = Math.max(0L, Math.min(this.watchDuration, 3600000L));
                        JSONObject logExtras = getLogExtras();
                        try {
                            logExtras.put("duration", this.watchDuration);
                            logExtras.put("enter_method", this.playTracker.getSourceLabel(true));
                            logExtras.put("page", getPageType());
                            if (this.tabType == 12000) {
                                logExtras.put("tab_name", this.tabName);
                            } else if (this.tabType == 1 && this.liveStatus.getSkyLightEnabled().getValue() != null) {
                                logExtras.put("is_live_show", this.liveStatus.getSkyLightEnabled().getValue().booleanValue() ? 1 : 0);
                            }
                        } catch (JSONException e8) {
                            e8.printStackTrace();
                        }
                        TeenModeUtils.instance.addTeenModeParam(logExtras);
                        EventReporter.reportWithValue("video_play_finish", "finish", aid, 1L, logExtras);
                        this.watchDuration = 0L;
                        Logger.i("player_mob", getClass().getSimpleName() + " player state change to " + playerEvent
                                + ", report video_play_finish");
                        this.playTracker.reset();
                    }
                }
                return;
            }
        }
        // Logged when there is no adapter or pager; a missing aweme or aid returns silently above.
        Logger.i("not valid return");
    }

    @Override
    public Fragment getFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133297);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return this.fragment;
    }

    /**
     * Drops errors once the view is gone. For a non-network error the holder's like is rolled back
     * and the toast text follows the model's diggType: 1 gives digg_failed, anything else or no
     * model undigg_failed.
     */
    @Override
    public void onDiggFailed(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 133343).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        if (NetworkErrorChecker.isNetworkError(exc)) {
            getChildFragmentManager();
            ApiException apiServerException = (ApiException) exc;
        } else if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 133300).isSupported) {
            AwemeViewHolder currentFeedHolder = getCurrentFeedHolder();
            if (currentFeedHolder != null) {
                currentFeedHolder.rollbackDigg();
            }
            Activity activity2 = this.activity;
            BasePresenter presenter = this.diggPresenter;
            int diggType = 0;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], presenter, ItemDiggPresenter.changeQuickRedirect,
                    false, 133718);
            if (result.isSupported) {
                diggType = (Integer) result.result;
            } else {
                BaseModel model = presenter.view;
                if (model != null) {
                    diggType = ((ItemDiggModel) model).diggType;
                }
            }
            ErrorUtils.showErrorToast(activity2, exc, diggType == 1 ? R.string.digg_failed : R.string.undigg_failed);
        }
    }

    /**
     * Inserts the item found at the given index of the passed list into the adapter, clamping the
     * index to 0 through the item count: with a 10-item list, index 7 and 3 adapter items, it is
     * appended at 3.
     */
    @Override
    public void insertItem(List list, int i2) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(i2)}, this, changeQuickRedirect, false, 133270).isSupported) {
            return;
        }
        Aweme aweme = (Aweme) list.get(i2);
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter != null && !PatchProxy.proxy(new Object[]{new Integer(i2), aweme}, feedAdapter,
                FeedAdapter.changeQuickRedirect, false, 132880).isSupported) {
            if (i2 < 0) {
                i2 = 0;
            }
            int position = i2 >= feedAdapter.getItemCount() ? feedAdapter.getItemCount() : i2;
            feedAdapter.items.add(position, aweme);
            feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True when the current item is the last one; an empty adapter with current item 0 gives 0 ==
     * 1, which is false.
     */
    @Override
    public boolean isLastVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133312);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.adapter.getItemCount() == this.mViewPager.getCurrentItem() + 1;
    }

    /**
     * pageObserver: the lazy job of the current page runs when a first frame renders.
     */
    public void onPlayerRelease(PlayerTransition.Transition.PlaybackTransition<? extends PlayerState2, ? extends PlayerState, ? extends PlayerEvent> transition) {
        if (PatchProxy.proxy(new Object[]{transition}, this, changeQuickRedirect, false, 133274).isSupported) {
            return;
        }
        if (transition.getEvent() instanceof PlayerEvent.FirstFrameRenderedEvent) {
            runLazyJob();
        }
    }

    /** The feed's pages run forward: the next item sits at the next position. */
    @Override
    public boolean isReversed() {
        return false;
    }

    @Override
    public boolean isReady() {
        return isViewReady;
    }

    /**
     * Forwards visibility to the onAutoScrollStateChanged hook and does nothing else here.
     */
    @Override
    public void setUserVisible(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133344).isSupported) {
            return;
        }
        onAutoScrollStateChanged(z);
    }

    /**
     * Runs the current page's lazy job, then preloads the pages just before and after it.
     * isLazyJobDone is set only when the holder had a job pending, so a later call can still run
     * it.
     */
    public final void runLazyJob() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133318).isSupported) {
            return;
        }
        if (this.isLazyJobDone) {
            return;
        }
        Logger.d("BaseListFragmentPanel", "lazy job");
        int currentItem = this.mViewPager.getCurrentItem();
        AwemeViewHolder feedHolderAt = getFeedHolderAt(currentItem);
        if (feedHolderAt != null && feedHolderAt.isPendingLazyJob()) {
            feedHolderAt.doLazyJob();
            AwemeViewHolder nextHolder = getFeedHolderAt(currentItem + 1);
            if (nextHolder != null) {
                nextHolder.preload();
            }
            AwemeViewHolder previousHolder = getFeedHolderAt(currentItem - 1);
            if (previousHolder != null) {
                previousHolder.preload();
            }
            this.isLazyJobDone = true;
        }
    }

    public final void reportPersonalDetailEnter(int i2, FeedEvent2 feedEvent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i2), feedEvent}, this, changeQuickRedirect, false, 133304).isSupported) {
            return;
        }
        // 19 maps to click_head and 18 to click_name. The stay time is measured from
        // playStartTime, an uptime value, and is 0 when no play span is open.
        String str = i2 == 19 ? "click_head" : i2 == 18 ? "click_name" : "";
        long stayTime = this.playStartTime == -1L ? 0L : SystemClock.uptimeMillis() - this.playStartTime;
        EventLogger.onEvent(MobClick.obtain().setEventName("stay_time").setLabelName(this.enterFrom)
                .setExtValueLong(stayTime));
        // Any exception while building the params, a null author included, is printed and
        // enter_personal_detail is not sent; stay_time above has already been sent.
        Aweme aweme = (Aweme) feedEvent.data;
        LogParamsBuilder paramsBuilder = new LogParamsBuilder();
        String curUserId = UserManager.inst().getCurUserId();
        try {
            paramsBuilder.put("group_id", ((Aweme) feedEvent.data).getAid());
            JSONObject logExtras = getLogExtras();
            paramsBuilder.put("request_id", logExtras.optString("request_id"));
            paramsBuilder.put("author_id", logExtras.optString("author_id"));
            paramsBuilder.put("to_user_id", curUserId);
            paramsBuilder.put("log_pb", logExtras.optString("log_pb"));
            if (AwemeFilter.isPhoto((Aweme) feedEvent.data)) {
                paramsBuilder.put("is_photo", "1");
            }
            paramsBuilder.put("enter_from", this.enterFrom);
            paramsBuilder.put("page", getPageType());
            paramsBuilder.put("enter_method", str);
            EventReporter.report("enter_personal_detail", this.enterFrom, ((Aweme) feedEvent.data).getAuthor().getUid(),
                    null, paramsBuilder.build());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Entry for internal FeedEvent2 actions; it does the same as handleFeedEvent unless patched.
     */
    @Override
    public void onInternalEvent(FeedEvent2 feedEvent) {
        if (!PatchProxy.proxy(new Object[]{feedEvent}, this, changeQuickRedirect, false, 133285).isSupported) {
            handleFeedEvent(feedEvent);
        }
    }

    /**
     * A risk flag for the aweme on the current video holder hides the ad dialog and jumps to the
     * next item without animation, which also clears isLazyJobDone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RiskEvent riskEvent) {
        if (PatchProxy.proxy(new Object[]{riskEvent}, this, changeQuickRedirect, false, 133286).isSupported) {
            return;
        }
        VideoViewHolder currentVideoHolder = getCurrentVideoHolder();
        if (riskEvent != null && riskEvent.risk && currentVideoHolder != null
                && riskEvent.awemeId.equals(currentVideoHolder.aweme.getAid())) {
            hideAdFragment();
            scrollToNextVideo(false);
        }
    }

    /**
     * Pauses the current holder's video before the components get onPause.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133319).isSupported) {
            return;
        }
        AwemeViewHolder currentFeedHolder = getCurrentFeedHolder();
        if (currentFeedHolder != null) {
            currentFeedHolder.pauseVideo();
        }
        System.currentTimeMillis();
        this.feedLifecycle.onPause();
    }

    /**
     * Registers for login callbacks, resumes the current video, hides any ad dialog and resets
     * resumeCount before the components get onResume.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133317).isSupported) {
            return;
        }
        LoginHelper.register(this);
        AwemeViewHolder currentFeedHolder = getCurrentFeedHolder();
        if (currentFeedHolder != null) {
            currentFeedHolder.resumeVideo();
        }
        hideAdFragment();
        this.resumeCount = 1;
        this.feedLifecycle.onResume();
    }

    /**
     * The player observers are attached only while the panel is visible to the user.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133276).isSupported) {
            return;
        }
        if (this.userVisibleHint) {
            Logger.i("player_mob", getClass().getSimpleName() + " onStart, register observer");
            registerPlayerObserver();
        }
        this.feedLifecycle.onStart();
    }

    /**
     * Closes panels, detaches the player observers and drops a pending single tap before the
     * components get onStop.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133248).isSupported) {
            return;
        }
        dismissPanels();
        Logger.i("player_mob", getClass().getSimpleName() + " onStop, unregister observer");
        unregisterPlayerObserver();
        this.handler.removeMessages(0);
        this.feedLifecycle.onStop();
    }

    /**
     * Tells the auto-play controller that seeking started (true) or finished (false); a null
     * controller ignores it.
     */
    public void setAutoScrollPlaying(Boolean bool) {
        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 133322).isSupported) {
            return;
        }
        AutoPlaySceneCallback autoPlayController2 = getAutoPlayController();
        if (autoPlayController2 == null) {
            return;
        }
        if (bool) {
            autoPlayController2.onVideoSeeking();
        } else {
            autoPlayController2.onSeekFinished();
        }
    }

    /**
     * More can load only when the adapter says it has more and is not empty.
     */
    @Override
    public boolean canLoadMore() {
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133331);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter != null && feedAdapter.hasMore) {
            PatchProxyResult emptyResult = PatchProxy.proxy(new Object[0], feedAdapter, FeedAdapter.changeQuickRedirect,
                    false, 132881);
            if (emptyResult.isSupported ? !((Boolean) emptyResult.result).booleanValue() : feedAdapter.getItemCount() != 0) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Builds the adapter from the panel's current values, touchListener included, and copies
     * isFirstLoad and requestCode onto it.
     */
    public FeedAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133306);
        if (result.isSupported) {
            return (FeedAdapter) result.result;
        }
        Activity activity2 = this.activity;
        FeedAdapter feedAdapter = new FeedAdapter(activity2, this.mViewPager, LayoutInflater.from(activity2), 3, this,
                this.enterFrom, this.fragment, this.touchListener, getEnterType(), this.tabType, this.autoPlayEnabled,
                this.enableComment, getPageType());
        feedAdapter.isFirstLoad = this.isFirstLoad;
        feedAdapter.requestCode = this.requestCode;
        return feedAdapter;
    }

    /**
     * Looks the view up in the fragment's view; null before the view exists.
     */
    @Override
    public final <T extends View> T findViewById(int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false,
                133298);
        if (result.isSupported) {
            return (T) result.result;
        }
        View view = this.fragment.getView();
        if (view != null) {
            return view.findViewById(i2);
        }
        return null;
    }

    @Override
    public PagerController getPagerController() {
        return this.feedEventListener;
    }

    /**
     * Adds the observers onStart and onPlayerStateChanged rely on; unregisterPlayerObserver
     * removes the same three.
     */
    public void registerPlayerObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133253).isSupported) {
            return;
        }
        PlayerController2.instance.addObservers(this.stateChangeObserver, this.playerObserver, this.transitionEndObserver);
    }

    @Override
    public PanelStatus getPanelStatus() {
        return this.playerCallback;
    }

    public void removePageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 133310).isSupported) {
            return;
        }
        ViewPager2 viewPager2 = this.mViewPager;
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(callback);
        }
    }

    /**
     * Maps tabType to the last argument of the feed request: 1000 and 2000 share 3, 1001 and 2001
     * share 4, the others listed have their own value, and any other type uses the four-argument
     * call.
     */
    public void sendFeedRequest(String str, int i2) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i2)}, this, changeQuickRedirect, false, 133290).isSupported) {
            return;
        }
        switch (this.tabType) {
            case 0:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 0);
                break;
            case 1:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 1);
                break;
            case 2:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 2);
                break;
            case 1000:
            case 2000:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 3);
                break;
            case 1001:
            case 2001:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 4);
                break;
            case 3002:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 5);
                break;
            case 3003:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 9);
                break;
            case 4000:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 6);
                break;
            case 4001:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 8);
                break;
            case 5000:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 7);
                break;
            case 8000:
                this.basePresenter.dispatchEvent(str, 0, 1, i2, 20);
                break;
            default:
                this.basePresenter.dispatchEvent(str, 0, 1, i2);
                break;
        }
    }

    @Override
    public AwemeDataSource getAwemeDataSource() {
        return this.stateListener;
    }

    public void setFeedSource(String str) {
        this.awemeSource = str;
    }

    /**
     * The new type reaches the current video holder's sourceType and the adapter's layoutType;
     * other holders keep their old value.
     */
    public void setTabType(int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false, 133251).isSupported) {
            return;
        }
        this.tabType = i2;
        VideoViewHolder currentVideoHolder = getCurrentVideoHolder();
        if (currentVideoHolder != null) {
            currentVideoHolder.sourceType = i2;
        }
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter != null) {
            feedAdapter.layoutType = this.tabType;
        }
    }

    /**
     * False without a controller, otherwise what the controller's canAutoPlay reports;
     * getLogExtras sends it as auto_play.
     */
    public boolean isAutoPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133282);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AutoPlaySceneCallback autoPlayController2 = getAutoPlayController();
        if (autoPlayController2 == null) {
            return false;
        }
        return autoPlayController2.canAutoPlay();
    }

    /**
     * Fails fast with IllegalStateException instead of returning a null activity.
     */
    @Override
    public Activity requireActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133284);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        Activity activity2 = this.activity;
        if (activity2 == null) {
            throw new IllegalStateException("activity is null");
        }
        return activity2;
    }

    public final void showToast(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 133347).isSupported) {
            return;
        }
        UIUtils.displayToast(this.activity, str);
    }

    /**
     * Applies a follow change to every adapter item by the same author, then to each video holder
     * among the pager's children, whose view model is told the new status and uid.
     */
    public final void updateFollowStatus(FollowStatus followStatus) {
        if (PatchProxy.proxy(new Object[]{followStatus}, this, changeQuickRedirect, false, 133292).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        FeedAdapter feedAdapter = this.adapter;
        if (!PatchProxy.proxy(new Object[]{followStatus}, feedAdapter, FeedAdapter.changeQuickRedirect, false, 132864).isSupported
                && feedAdapter.getItemCount() != 0) {
            for (Aweme aweme : feedAdapter.items) {
                if (aweme != null && aweme.getAuthor() != null
                        && StringUtils.equal(aweme.getAuthor().getUid(), followStatus.getUserId())) {
                    aweme.getAuthor().setFollowStatus(followStatus.getFollowStatus());
                }
            }
        }
        // The holders are updated as well, since their awemes are updated and their view model is
        // notified separately.
        int childCount = this.mViewPager.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            VideoViewHolder videoHolderAt = getVideoHolderAt(i2);
            if (videoHolderAt != null) {
                Aweme aweme = videoHolderAt.aweme;
                if (aweme != null && aweme.getAuthor() != null
                        && StringUtils.equal(videoHolderAt.aweme.getAuthor().getUid(), followStatus.getUserId())) {
                    videoHolderAt.aweme.getAuthor().setFollowStatus(followStatus.getFollowStatus());
                    videoHolderAt.viewModel.followStatusChange.setValue(new kotlin.Pair<>(followStatus.getFollowStatus(),
                            videoHolderAt.aweme.getAuthor().getUid()));
                }
            }
        }
    }

    /** Hands every feed event on to the current holder (the bus also calls onEvent(FeedEvent2)). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(FeedEvent2 videoEvent) {
        if (PatchProxy.proxy(new Object[]{videoEvent}, this, changeQuickRedirect, false, 133302).isSupported) {
            return;
        }
        AwemeViewHolder currentFeedHolder = getCurrentFeedHolder();
        if (currentFeedHolder != null) {
            currentFeedHolder.onVideoEvent(videoEvent);
        }
    }

    /**
     * While the fragment is active, records on the current holder whether the comment list is
     * open; in a DetailFragment the back view is hidden while it is open and faded back to full
     * opacity when it closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentToggleEvent commentToggleEvent) {
        if (PatchProxy.proxy(new Object[]{commentToggleEvent}, this, changeQuickRedirect, false, 133255).isSupported) {
            return;
        }
        if (commentToggleEvent != null && isFragmentActive()) {
            AwemeViewHolder currentFeedHolder = getCurrentFeedHolder();
            if (currentFeedHolder == null) {
                return;
            }
            if (commentToggleEvent.visible == 1) {
                currentFeedHolder.setCommentShowing(true);
                Fragment fragment = this.fragment;
                if (fragment instanceof DetailFragment) {
                    ((DetailFragment) fragment).hideBackView();
                }
            } else {
                currentFeedHolder.setCommentShowing(false);
                Fragment fragment = this.fragment;
                if (fragment instanceof DetailFragment) {
                    DetailFragment detailFragment = (DetailFragment) fragment;
                    if (!PatchProxy.proxy(new Object[0], detailFragment, DetailFragment.changeQuickRedirect, false, 132235).isSupported) {
                        View mBackView = detailFragment.mBackView;
                        ViewAnimator.animateAlpha(mBackView, mBackView.getAlpha(), 1.0F);
                    }
                }
            }
        }
    }

    /**
     * Forces the current video-control holder to try playing, but only while the fragment is
     * resumed and visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TryPlayCurrentEvent tryPlayCurrentEvent) {
        if (PatchProxy.proxy(new Object[]{tryPlayCurrentEvent}, this, changeQuickRedirect, false, 133267).isSupported) {
            return;
        }
        if (isFragmentResumed() && this.userVisibleHint) {
            AwemeViewHolder currentFeedHolder = getCurrentFeedHolder();
            if (currentFeedHolder instanceof VideoControlViewHolder) {
                VideoControlViewHolder videoControlViewHolder = (VideoControlViewHolder) currentFeedHolder;
                if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, videoControlViewHolder,
                        VideoControlViewHolder.changeQuickRedirect, false, 132930).isSupported) {
                    Logger.i("VideoPlayFlow", "holder try play forcePlay=true");
                    videoControlViewHolder.tryPlay(true);
                }
            }
        }
    }

    /**
     * Bus path for follow changes; onFollowStatus from the follow presenter does the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowStatus followStatus) {
        if (PatchProxy.proxy(new Object[]{followStatus}, this, changeQuickRedirect, false, 133291).isSupported) {
            return;
        }
        updateFollowStatus(followStatus);
    }

    /**
     * Types 3 and 4 carry an aid; holders showing that aid refresh their aweme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AwemeChangeEvent awemeChangeEvent) {
        if (PatchProxy.proxy(new Object[]{awemeChangeEvent}, this, changeQuickRedirect, false, 133341).isSupported) {
            return;
        }
        if (!isFragmentViewValid()) {
            return;
        }
        int childCount = this.mViewPager.getChildCount();
        int type = awemeChangeEvent.type;
        if (type == 3 || type == 4) {
            String aid = (String) awemeChangeEvent.data;
            for (int i3 = 0; i3 < childCount; i3++) {
                AwemeViewHolder feedItemAt = getFeedItemAt(i3);
                if (feedItemAt != null && feedItemAt.getAweme() != null && StringUtils.equal(feedItemAt.getAweme().getAid(), aid)) {
                    feedItemAt.refreshAweme();
                }
            }
        }
    }

    /**
     * Type 28 hides the comment dialog. Types 13, 14 and 2 carry an aid: type 2 also tells
     * detailDelegate about a share, and only type 14 refreshes holders showing that aid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent2 feedEvent) {
        if (PatchProxy.proxy(new Object[]{feedEvent}, this, changeQuickRedirect, false, 133342).isSupported) {
            return;
        }
        if (isFragmentViewValid() && feedEvent != null) {
            int type = feedEvent.type;
            if (type == 28) {
                hideCommentFragment();
                return;
            }
            if (type != 14 && type != 13 && type != 2) {
                return;
            }
            String aid = (String) feedEvent.data;
            if (feedEvent.type == 2) {
                PanelHost panelHost = this.detailDelegate;
                if (panelHost != null) {
                    panelHost.onShare(aid);
                }
            }
            int childCount = this.mViewPager.getChildCount();
            for (int i3 = 0; i3 < childCount; i3++) {
                AwemeViewHolder feedItemAt = getFeedItemAt(i3);
                if (feedItemAt != null && feedItemAt.getAweme() != null && StringUtils.equal(feedItemAt.getAweme().getAid(), aid)
                        && feedEvent.type == 14) {
                    feedItemAt.refreshAweme();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListEvent listEvent) {
        if (!PatchProxy.proxy(new Object[]{listEvent}, this, changeQuickRedirect, false, 133326).isSupported) {
            throw null;
        }
    }

    /**
     * Hook to close open panels; empty here. The follow, like and comment paths, the logged-out
     * double tap and onStop call it.
     */
    public void dismissPanels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133296).isSupported) {
            return;
        }
    }

    public void onAutoScrollStateChanged(boolean z) {
    }

    public void shiftPosition(int i2) {
    }

    @Override
    public void onLoadingFailed(String str) {
    }

    /**
     * Sent as detail in play_time.
     */
    public abstract boolean isAutoPlayEnabled();

    /**
     * The base panel has no seek bar controller.
     */
    @Override
    public SeekBarController getSeekBarController() {
        return null;
    }

    public void onPlayerStart() {
    }

    /**
     * The page at position was left (FeedPageChangeListener, on each page selected): a raw ad on it
     * whose play is still being timed stops there, so its break is logged with the time it played.
     */
    public static void handleRawAdBreak(BaseListFragmentPanel panel, boolean forward, int position) {
        // With no open play span there is no time to log, so nothing happens.
        if (panel.adapter == null || panel.playStartTime == -1L) {
            return;
        }
        Aweme left = panel.adapter.getAweme(position);
        if (left != null && left.isRawAd()) {
            RawAdLogger.logPlayBreak(panel.activity, left, SystemClock.uptimeMillis() - panel.playStartTime,
                    panel.resumeCount);
        }
    }

    /** Tells the app which aweme is current now that a page was selected (an AwemeEvent on the bus). */
    public static void sendVideoEvent(BaseListFragmentPanel panel) {
        if (panel.adapter == null || panel.mViewPager == null) {
            return;
        }
        Aweme aweme = panel.adapter.getAweme(panel.mViewPager.getCurrentItem());
        if (aweme != null) {
            EventBus.getDefault().post(new AwemeEvent(aweme));
        }
    }

    /** The selected page's widgets (title, buttons) are shown. */
    public void showWidgets() {
        VideoViewHolder holder = getCurrentVideoHolder();
        if (holder != null) {
            holder.showWidgets();
        }
    }

    /** The cover of the aweme on the newly selected page is shown; panels that log it override this. */
    public void onCoverShown(Aweme aweme) {
    }

    /** The pager left the page at this position (the neighbour of the selected one). */
    public void onPageScrolled(int position) {
    }

    /** A feed action event (a FeedEvent2) for the panel's list; panels that act on it override this. */
    public void handleFeedAction(FeedEvent2 event) {
    }

    @Override
    public void onError(Exception exc) {
    }

    /**
     * The feed panels hear the event bus (their @Subscribe handlers), so their content counts as
     * ready: BaseFeedPanelFragment registers them on the bus with their view.
     */
    @Override
    public int getContentState() {
        return 1;
    }

    @Override
    public int getPanelMode() {
        return 1;
    }
}
