/*
 * Extends the full-screen feed panel for the feed type "recommend". Each refresh, load-more, empty
 * or failed fetch is reported to ScanLoginMonitor under a recommend or nearby key picked by
 * tabType. EventBus events handled on the main thread drive the rest of the panel. Ad-detail
 * events show or hide the current item's ad card and swap the seek-bar listener kept in
 * adProgressListener. Dislike and nearby-tab events set a pending state and block refresh until a
 * settled event passes the result to onMoreMenuAction. Voice-guide events build an ordered list of
 * styles for VoiceGuideScheduler, and play events post an AdShowEvent.
 */
package app.feed.panel;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.carplay.cache.SharePrefCache;
import app.carplay.report.AdShowEvent;
import app.carplay.report.FeedPlayEvent;
import app.discovery.tab.DiscoverTabs;
import app.feed.event.AdDetailEvent;
import app.feed.event.DislikeEvent;
import app.feed.event.NearbyTabEvent;
import app.feed.event.VoiceGuideEvent;
import app.feed.lifecycle.AwemeViewHolder;
import app.feed.lifecycle.FeedAdapter;
import app.login.monitor.ScanLoginMonitor;
import app.voice.guide.VoiceGuideTracker;
import app.voice.interact.action.AbstractQuickActions;
import app.voice.interact.action.ContentUpdatedVoiceGuideStyle;
import app.voice.interact.action.MixVoiceGuideStyle;
import live.enter.CalraVexHelper;
import theater.immersive.TheaterTabGate;
import voice.guide.VoiceGuideScheduler;
import voice.guide.VoiceGuideStyle;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFeedPanel extends FullFeedFragmentPanel {

    /**
     * Seek-bar listener for the current ad card; null until slideUpAdDetail first builds one, and
     * detached from mVideoSeekBarWidget on each open AdDetailEvent or rebuild while the field
     * keeps the reference.
     */
    public SeekBar.OnSeekBarChangeListener adProgressListener;

    /**
     * Compared with DislikeEvent.source to tell whether a dislike came from this panel.
     */
    public String getFeedType() {
        return "recommend";
    }

    public RecommendFeedPanel(String enterFrom, int tabType) {
        super(enterFrom, tabType);
    }

    @Override
    public void onRefreshFailed(Exception e) {
        super.onRefreshFailed(e);
        // tabType 0 reports under the recommend key and 7 under the nearby key; any other tab
        // reports nothing, though the superclass handling has already run; the other callbacks
        // below follow the same mapping.
        int type = tabType;
        if (type == 0) {
            ScanLoginMonitor.reportException("fetch_recommend_feed",
                    "fail", e);
        } else if (type == 7) {
            ScanLoginMonitor.reportException("fetch_nearby_feed",
                    "fail", e);
        }
    }

    @Override
    public void onRefreshFailedWithToast(Exception e) {
        super.onRefreshFailedWithToast(e);
        int type = tabType;
        if (type == 0) {
            ScanLoginMonitor.reportException("fetch_recommend_feed",
                    "fail", e);
        } else if (type == 7) {
            ScanLoginMonitor.reportException("fetch_nearby_feed",
                    "fail", e);
        }
    }

    @Override
    public void updateFeedList(List<Aweme> awemeList, boolean needScrollToTop) {
        super.updateFeedList(awemeList, needScrollToTop);
        int type = tabType;
        if (type == 0) {
            ScanLoginMonitor.reportSuccess("fetch_recommend_feed",
                    "success");
        } else if (type == 7) {
            ScanLoginMonitor.reportSuccess("fetch_nearby_feed",
                    "success");
        }
    }

    @Override
    public void onLoadMoreResult(List<Aweme> awemeList, boolean showNoAdsToast) {
        super.onLoadMoreResult(awemeList, showNoAdsToast);
        int type = tabType;
        if (type == 0) {
            ScanLoginMonitor.reportSuccess("fetch_recommend_feed", "success");
        } else if (type == 7) {
            ScanLoginMonitor.reportSuccess("fetch_nearby_feed", "success");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdDetailEvent event) {
        // Open hides the card and detaches the listener; close rebuilds the card for the item now
        // shown, through slideUpAdDetail.
        if (event.open) {
            slideDownAdDetail();
            mVideoSeekBarWidget.removeOnSeekBarChangeListener(adProgressListener);
        } else {
            slideUpAdDetail();
        }
    }

    @Override
    public FeedAdapter createAdapter() {
        FeedAdapter adapter = super.createAdapter();
        // The adapter comes from the superclass; only this flag is changed before it is returned.
        adapter.useLegoInflate = true;
        return adapter;
    }

    @Override
    public void onEmptyResult() {
        // An empty result counts as a failure here, with the reason data_empty rather than an
        // exception.
        super.onEmptyResult();
        int type = tabType;
        if (type == 0) {
            ScanLoginMonitor.reportResult("fetch_recommend_feed",
                    "fail", "data_empty");
        } else if (type == 7) {
            ScanLoginMonitor.reportResult("fetch_nearby_feed",
                    "fail", "data_empty");
        }
    }

    @Override
    public void onRefreshResult(List<Aweme> data, boolean fromFollowFeed) {
        super.onRefreshResult(data, fromFollowFeed);
        // A closed AdDetailEvent is posted after every refresh so subscribers, this panel's
        // handler included when registered, rebuild the ad card for the item now current.
        EventBus.getDefault().post(new AdDetailEvent(false));
        int type = tabType;
        if (type == 0) {
            ScanLoginMonitor.reportSuccess("fetch_recommend_feed",
                    "success");
        } else if (type == 7) {
            ScanLoginMonitor.reportSuccess("fetch_nearby_feed",
                    "success");
        }
    }

    @Override
    public void onLoadMoreFailed(Exception e) {
        super.onLoadMoreFailed(e);
        int type = tabType;
        if (type == 0) {
            ScanLoginMonitor.reportException("fetch_recommend_feed",
                    "fail", e);
        } else if (type == 7) {
            ScanLoginMonitor.reportException("fetch_nearby_feed",
                    "fail", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DislikeEvent event) {
        // Only the visible panel acts, so other panels on the same bus leave their holders and
        // refresh state alone.
        if (userVisibleHint) {
            AwemeViewHolder holder = getCurrentFeedHolder();
            if (holder != null) {
                holder.setActionPending(event.pending);
            }
            SharePrefCache.inst().getFeedChanged().setCache(true);
            // While the dislike request is pending, refresh stays disabled; once settled, a source
            // of "recommend" forwards the result with action "dislike", and any other source calls
            // onMoreMenuAction(false, null).
            if (event.pending) {
                disableRefresh();
            } else {
                if (event.source.equals(getFeedType())) { //dislike的来源为本fragment
                    super.onMoreMenuAction(event.result, "dislike");
                } else {
                    super.onMoreMenuAction(false, null);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceGuideEvent event) {
        if (event == null) return;
        if (isFragmentActive() && userVisibleHint) {
            AwemeViewHolder holder = getCurrentFeedHolder();
            // With no current item nothing is scheduled.
            if (holder == null || holder.getAweme() == null) return;
            List<VoiceGuideStyle> styleList = new ArrayList<>();
            // Styles are added in the order tab, mix, video, and video is always added, so the
            // list is never empty.
            checkAddStyle(styleList);
            VoiceGuideScheduler.INSTANCE.process(event.sceneName, styleList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPlayEvent event) {
        if (event == null) return;
        if (isFragmentActive() && userVisibleHint) {
            AwemeViewHolder holder = getCurrentFeedHolder();
            if (holder == null || holder.getAweme() == null) return;
            Aweme aweme = holder.getAweme();
            // Posted for whatever item is current, ad or not, each time a play event arrives while
            // the panel is active and visible.
            EventBus.getDefault().post(new AdShowEvent(aweme, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NearbyTabEvent event) {
        // Gated on enterFrom rather than on visibility, unlike the dislike handler, and the result
        // goes to onMoreMenuAction without a source check.
        if (TextUtils.equals(enterFrom, "homepage_nearby")) {
            AwemeViewHolder holder = getCurrentFeedHolder();
            if (holder != null) {
                holder.setActionPending(event.pending);
            }
            SharePrefCache.inst().getFeedChanged().setCache(true);
            if (event.pending) {
                disableRefresh();
            } else {
                super.onMoreMenuAction(event.result, "homepage_nearby");
            }
        }
    }

    private void slideDownAdDetail() {
        // The holder is looked up again on each call, so the null check and the use both refer to
        // the item current at that moment.
        if (getCurrentVideoViewHolder() != null && getCurrentVideoViewHolder().mAdDetailView != null) {
            getCurrentVideoViewHolder().mAdDetailView.setVisibility(View.GONE);
        }
    }

    private void slideUpAdDetail() {
        // Removed before any early return so a listener built for an earlier item does not stay
        // attached when no new one is made below.
        if (adProgressListener != null) {
            mVideoSeekBarWidget.removeOnSeekBarChangeListener(adProgressListener);
        }
        if (getCurrentVideoViewHolder() == null) return;
        FrameLayout adDetailView = getCurrentVideoViewHolder().mAdDetailView;
        if (adDetailView == null) {
            Logger.i("BaseListFragmentPanel", "adDetailView is null");
            return;
        }
        // The tint is set before the ad check, so non-ad items get it too.
        adDetailView.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        final Aweme aweme = adapter.getAweme(mViewPager.getCurrentItem());
        // Non-ad items stop here with no click handler, outline or progress listener on the card.
        if (aweme == null || !aweme.isRawAd() || aweme.getAwemeRawAd() == null) return;
        final int showButtonSeconds = aweme.getAwemeRawAd().getShowButtonSeconds();
        final int showButtonColorSeconds = aweme.getAwemeRawAd().getShowButtonColorSeconds();
        // The card is clipped to its outline, given a click handler, and starts hidden; the two
        // second thresholds read above go to AdProgressListener along with the card.
        adDetailView.setOutlineProvider(new AdOutlineProvider(this));
        adDetailView.setClipToOutline(true);
        adDetailView.setOnClickListener(new AdDetailClickListener(this));
        adDetailView.setVisibility(View.GONE);

        // A new listener is added each time; the earlier one is removed at the start of this
        // method or when an open AdDetailEvent arrives.
        adProgressListener = new AdProgressListener(this, aweme, showButtonSeconds, adDetailView, showButtonColorSeconds);
        mVideoSeekBarWidget.addOnSeekBarChangeListener(adProgressListener);
    }

    /**
     * tabStyle passes 1 to applyStyleList and is tracked under "tab"; mixStyle passes 2, also
     * under "tab"; videoStyle passes 1 and is tracked under "play".
     */
    public VoiceGuideStyle tabStyle = new ContentUpdatedVoiceGuideStyle() {
        @Override
        public void show() {
            applyStyleList(getContents(), 1);
            Logger.d("VIA", "show tab style");
            VoiceGuideTracker.INSTANCE.showVoiceGuide(enterFrom, getContents(), "tab");
        }
    };

    public VoiceGuideStyle mixStyle = new MixVoiceGuideStyle() {
        @Override
        public void show() {
            applyStyleList(getContents(), 2);
            Logger.d("VIA", "show mix style");
            VoiceGuideTracker.INSTANCE.showVoiceGuide(enterFrom, getContents(), "tab");
        }
    };

    public VoiceGuideStyle videoStyle = new AbstractQuickActions() {
        @Override
        public void show() {
            applyStyleList(getContents(), 1);
            Logger.d("VIA", "show video style");
            VoiceGuideTracker.INSTANCE.showVoiceGuide(enterFrom, getContents(), "play");
        }
    };

    private void checkAddStyle(List<VoiceGuideStyle> styleList) {
        // The tab style is offered when any of the live hint, the discover hint or the theater tab
        // gate allows it.
        boolean liveHintCondition = CalraVexHelper.INSTANCE.shouldShowHint();
        boolean discoverHintCondition = DiscoverTabs.INSTANCE.shouldShowHint();
        if (liveHintCondition || discoverHintCondition || TheaterTabGate.isTheaterTabAvailable()) {
            styleList.add(tabStyle);
        }
        // The mix style is offered only when the current video holder reports a mix entry.
        if (getCurrentVideoViewHolder() != null && getCurrentVideoViewHolder().shouldShowMixEntry()) {
            styleList.add(mixStyle);
        }
        styleList.add(videoStyle);
    }

    private void applyStyleList(List<?> styleList, int videoStyle) {
        // Without a current video holder the style change is dropped.
        VideoViewHolder holder = getCurrentVideoViewHolder();
        if (holder == null) return;
        holder.updateVoiceGuideStyle(styleList, videoStyle);
    }
}
