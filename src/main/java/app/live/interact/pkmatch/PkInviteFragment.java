/*
 * Shows the list of rivals an anchor can invite to a PK match: activity, followed and recommended
 * groups, with a random-match header, banners, search and history entries, and filter tabs for the
 * recommend group. Loads are started through the presenter's onLinkUpdate from visibility changes,
 * onResume, pull-to-refresh and filter clicks, and also arrive from the preload callback set in
 * onCreateView. Results come back in showSettings, which updates the header views and rebuilds the
 * adapter items with buildItemList; failures come back in onSettingsError. The shared state is the
 * inherited rxHelper holder (tab load state, match state, activity tab), panelData from the last
 * response, the per-filter caches with headerItems, and isLoading, which blocks filter clicks
 * while a request is in flight. Selection and preview highlighting are tracked through
 * highlightPosition.
 */
package app.live.interact.pkmatch;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.PkRandomView;
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkTopTipView;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.PkInviteUserListRefreshLayout;
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.utils.FixedForAppBarLayoutManager;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.google.android.material.appbar.AppBarLayout;

import app.accessibility.widget.CommonDialogFragment;
import hybrid.HybridUrls;
import app.hybrid.component.HybridCard;
import app.common.image.ImageLoader;
import app.common.util.ImageRequestBuilder;
import app.common.util.ActivityUtils;
import app.common.util.ErrorToaster;
import app.live.explore.lynx.ImageModelUtils;
import live.util2.LiveUtils;
import app.common.util.LiveDataCenterKt;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.interact.pk.adapter.ExpandCollapseDelegate;
import app.interact.pk.adapter.FilterLoadDelegate;
import app.interact.pk.adapter.SettingItem2;
import app.interact.pk.adapter.NoMutualFollowedUserDelegate;
import app.interact.pk.adapter.PkActivityBarDelegate;
import app.interact.pk.adapter.PkUserDelegate;
import g.a.a.b.a.r.callback.PkAutoMatchService;
import app.live.callback.BitFlags;
import app.loading.ApiException;
import app.live.interact.dialog.PkStateListener;
import app.live.interact.pk.presenter.RivalsRecommendPresenter;
import app.live.ktv.linkutil.PerformanceTracker;
import app.live.ktv.linkutil.PkInviteControl;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.sytato.pk.dialog.PkFeedbackDialog;
import app.live.interact.anchor.AnchorContainerFragment;
import app.live.pk.holder.CountdownViewHolder;
import app.live.pk.holder.ExpandCollapseHolder;
import app.live.pk.holder.ItemViewHolder;
import app.live.pk.holder.PkUserViewHolder;
import app.live.room.LiveRoomViewModel;
import app.live.room3.LiveServiceProvider;
import app.live.stats.EventTracker;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.pk.base.InteractPageView;
import app.pk.base.InviteCallback;
import app.pk.base.LiveSettingsPresenter;
import app.pk.base.LiveSettingsView;
import app.pk.model.dto.BattlePanelData;
import app.pk.model.dto.MatchConfig;
import app.pk.model.dto.MatchInfo;
import app.pk.model.dto.RivalExtraInfo;
import app.pk.model.dto.RivalItem;
import app.pk.model.dto.TipBar;
import app.prefs.LiveSettingKeys2;
import app.ui.util.DisplayUtils;
import app.ui.util.TimeFormatter;
import live.search.params.CrossRoomParams;
import live.search.params.EventParams;
import sytato.battle.automatch.LinkAutoMatchManager;
import pk.melvono.recommend.RecommendCallback;
import pk.melvono.recommend.RivalsRecommendHolder;
import io.reactivex.functions.Consumer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import androidx.lifecycle.Observer;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Serves as the callback target for the presenter (InviteCallback), for the list holders
 * (expand/collapse, filter tab click, badge), for the random view (PkStateListener), for the
 * DataCenter observer, for app bar offset changes, and for clicks on the rule text and filter
 * tabs.
 */
public class PkInviteFragment extends LiveSettingsView
        implements InviteCallback,
        ExpandCollapseHolder.ExpandCollapseListener,
        ItemViewHolder.ItemClickListener,
        PkStateListener, Observer, AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, PkUserViewHolder.Badge {
    /**
     * Created with the fragment; it runs the deferred first-visible load, and onDestroy drops any
     * callbacks still pending on it.
     */
    public Handler handler = new Handler();
    public View rootView;
    public RecyclerView recyclerView;
    public View refreshProgressNormal, preloadProgressIcon;
    public MultiTypeAdapter adapter;
    /**
     * Boxed flag set in onCreateView and again after each refresh finishes, so onPullStart shows
     * the progress view only once per pull cycle.
     */
    public Boolean isRefreshing;
    public PkInviteUserListRefreshLayout refreshLayout;
    /**
     * Gates the one-time load in setUserVisibleHint; showSettings sets it back to true when it
     * first moves the tab state to 3 and returns early, so the next visible transition loads
     * again.
     */
    public boolean isFirstVisible = true;
    public CountdownViewHolder previewViewHolder;
    public View searchView, historyRecordView;
    public TextView searchText, historyRecordText, feedbackText;
    public ImageView searchIcon;
    public boolean isSearchEnabled = false;
    /**
     * Holds skinType from the last response; it is handed to the record fragment when history is
     * opened.
     */
    public int requestType = 0;
    /**
     * Impression id of the recommend group, set while building items and reported with the
     * page-close event.
     */
    public String requestId = null;
    public PkTopTipView topTipView;
    public DataCenter dataCenter;
    public LiveRoomViewModel pkPanelViewModel;
    public PerformanceTracker loadingState;
    /**
     * Starts from the persisted setting; each showSettings and each bell click overwrite it.
     */
    public boolean isPrecisionMatchOn = LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.getValue();
    // True while the followed list of the last full load was empty.
    public boolean isFollowListEmpty = true;
    /**
     * Last app bar offset seen in onOffsetChanged (0 when fully expanded, negative while
     * collapsed), kept to detect the bar moving back down.
     */
    public int scrollOffset = 0;
    public TextView ruleText, privateHint;
    public FrameLayout topBannerContainer;
    public FrameLayout bannerContainer;
    public AppBarLayout appBarLayout;
    public PkRandomView randomView;
    public View recommendFilterTitleView;
    public TextView recommendFilterTitleText;
    /**
     * Set from response.openLocation on full loads; while false, onItemClick rejects the nearby
     * tab and the sticky title hides it.
     */
    public boolean hasNearbyFilter = false;
    public TextView filterDefaultText, filterNearbyText, filterAcceptableText;
    /**
     * Selected recommend filter: 0 default, 1 nearby, 2 acceptable, matching the click_tab values
     * "default", "near" and "accept".
     */
    public int filterType = 0;
    public View searchAndRecordView;
    /**
     * Becomes true on the first onScrolled call with dy 0, which triggers the initial preview
     * placement exactly once.
     */
    public boolean isFirstLoad;
    public boolean isPreviewStreamAllowed;
    public long showStartTime;
    /**
     * One cache of recommend items per filter, filled by updateRecommendFilterList and reused by
     * onItemClick to avoid a request when the cache is non-empty.
     */
    public List<Object> allFilteredList = new LinkedList<>(), nearbyFilteredList = new LinkedList<>(),
            acceptableFilteredList = new LinkedList<>();
    /**
     * Snapshot of the items up to and including the recommend title row, taken on non-filter
     * builds when the recommend type is 1; filter results are appended after it.
     */
    public List<Object> headerItems = new LinkedList<>();
    public View emptyView;
    public Room room;
    /**
     * True while the followed group is expanded; toggleDivider flips it and a finished pull
     * refresh sets it back to false.
     */
    public boolean showDivider;
    /**
     * Last response shown; toggleDivider rebuilds from it, and the history click and scroll
     * handling read its matchInfo.
     */
    public BattlePanelData panelData;
    public MatchInfo autoMatchInfo;
    public AnchorContainerFragment.TabStateListener panelListener;
    /**
     * Adapter position of the highlighted rival, or -1 for none.
     */
    public int highlightPosition = -1;
    /**
     * Copied from response.isNewAnchor and passed to randomView.bindRoom.
     */
    public boolean isPanelVisibleFlag = true;
    /**
     * Lets the campaign banner show event be logged at most once per fragment instance.
     */
    public boolean shouldShowCampaignBanner = true;
    /**
     * True while the random header is in its expanded state; the scroll listener collapses it on a
     * downward scroll and clears this, and onOffsetChanged restores both.
     */
    public boolean shouldLoadMore = true;

    /**
     * Static access to the inherited rxHelper holder, used from the anonymous scroll listener.
     */
    public static LinkCrossRoomDataHolder getPkState(PkInviteFragment fragment) {
        return fragment.rxHelper;
    }

    /**
     * The fragment must be built here rather than with the constructor, because later methods
     * dereference presenter, hostView, dataCenter, room, loadingState and pkPanelViewModel without
     * checks. The room is read from the "data_room" key with a null default, and the view model is
     * fetched or created for this DataCenter with 0L.
     */
    public static PkInviteFragment newInstance(
            InteractPageView hostView, DataCenter dataCenter, AnchorContainerFragment.TabStateListener listener) {
        PkInviteFragment inviterFragment = new PkInviteFragment();
        inviterFragment.presenter = new RivalsRecommendPresenter(inviterFragment);
        inviterFragment.hostView = hostView;
        inviterFragment.panelListener = listener;
        inviterFragment.dataCenter = dataCenter;
        inviterFragment.room = dataCenter.get("data_room", null);
        inviterFragment.loadingState = new PerformanceTracker();
        inviterFragment.pkPanelViewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0L);
        return inviterFragment;
    }

    /**
     * Multiplies the screen height by 1.2, converts the result from pixels to dp with px2dip, and
     * subtracts 48.
     */
    @Override
    public float getDimAmount() {
        float height =
                DisplayUtils.px2dip(ScreenUtils2.getContext(), DisplayUtils.getScreenHeight(ScreenUtils2.getContext()) * 1.2f);
        return height - 48;
    }

    /**
     * Nested scrolling is enabled only while the tab is visible, and the presenter is told about
     * every visibility switch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(isVisibleToUser);
            recyclerView.requestLayout();
        }
        if (presenter != null) {
            ((LiveSettingsPresenter) presenter).onSwitchChanged(isVisibleToUser);
        }
        // Because && binds tighter than ||, the block runs either on the first visible call with
        // the anchor panel setting on, or whenever the auto-remove flag is true, even on a call
        // with isVisibleToUser false.
        if (this.isFirstVisible
                && isVisibleToUser
                && LiveSettingKeys.LIVE_ENABLE_PK_ANCHOR_PANEL.getValue()
                || pkPanelViewModel.getPkActivityPanelAutoRemove().getValue()) {

            // Posted to the handler so the request starts after this visibility callback has
            // returned.
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadingState.markRequestStart();
                            // With preload enabled, tab state at most 2 and the first-loaded flag
                            // false, no request is made here; the list can then come from the
                            // preload callback registered in onCreateView.
                            if (!LiveSettingKeys.LIVE_PK_PANEL_PRELOAD_ENABLE.getValue()
                                    || rxHelper.tabLoadState > 2
                                    || pkPanelViewModel.getPkPanelFirstLoaded().getValue()) {
                                // Asks for the common_pk activity tab only once the tab load state
                                // has passed 2; otherwise it sends an empty string.
                                String needActivityTab =
                                        rxHelper.tabLoadState > 2 ? "common_pk" : "";
                                ((LiveSettingsPresenter) presenter).onLinkUpdate(
                                        2,
                                        false,
                                        false,
                                        0,
                                        needActivityTab
                                );
                                // Blocks filter clicks until showSettings or onSettingsError
                                // clears it.
                                isLoading = true;
                            }
                        }
                    });

            // Clears the auto-remove flag so later visibility changes are not forced through the
            // load block again.
            if (pkPanelViewModel.getPkActivityPanelAutoRemove().getValue()) {
                pkPanelViewModel.getPkActivityPanelAutoRemove().setValue(false);
            }
            isFirstVisible = false;
        }
    }

    /**
     * The plain setting layout is inflated first; when the feedback setting is on it is replaced
     * by the feedback layout, which has a settings button plus the precision-match bell. In the
     * plain case the whole view opens PkSettingFragment.
     */
    @Override
    public View getRightView() {
        View rightView =
                LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_interact_pk_setting, (ViewGroup) getView(), false);
        if (LiveSettingKeys.PK_FEEDBACK_ENABLE.getValue()) {
            rightView =
                    LayoutInflater.from(getContext())
                            .inflate(R.layout.garvinia_view_interact_pk_feedback_setting, (ViewGroup) getView(), false);
            rightView
                    .findViewById(R.id.setting)
                    .setOnClickListener(
                            v -> {
                                hostView.setPresenter(PkSettingFragment.newInstance(hostView));
                            });
            // These two views are only assigned in the feedback branch and stay null otherwise,
            // which is why showSettings and updatePrecisionMatchIcon check them for null.
            precisionMatchSetting = rightView.findViewById(R.id.precision_match_setting);
            bellsIcon = (HSImageView) rightView.findViewById(R.id.iv_bells);
            if (LiveSettingKeys.LIVE_PK_ENABLE_PRECISION_MATCH.getValue()) {
                precisionMatchSetting.setVisibility(View.VISIBLE);
                if (LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.getValue()) {
                    bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_on);
                } else {
                    bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_off);
                }
            } else {
                precisionMatchSetting.setVisibility(View.GONE);
            }
            // When the bell is off it is switched on locally first, then a request with mode 6 and
            // accept_precision_match true is sent. Success confirms the state and opens the
            // dialog; failure reverts the flag and icon, opens the dialog and shows a toast. If
            // room is null the local switch stays on and no request is sent. When the bell is
            // already on, the click only opens the dialog.
            precisionMatchSetting.setOnClickListener(
                    v -> {
                        EventTracker.getInstance().sendLog("livesdk_pk_match_bell_click", null, Room.class, EventParams.class);
                        if (!isPrecisionMatchOn) {
                            LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.setValue(true);
                            isPrecisionMatchOn = true;
                            updatePrecisionMatchIcon();

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("accept_precision_match", true);
                            if (room != null) {
                                // The as(bindUntilDestroyView()) call ties the subscription to the
                                // view's lifetime, so neither callback runs after the view is
                                // destroyed.
                                NetworkManager.getInstance().getService(LinkPKApi.class)
                                        .updateAnchorBattleSetting(room.getId(), room.getOwner().getSecUid(), 6, map)
                                        .as(bindUntilDestroyView())
                                        .subscribe(new Consumer<ApiResponse>() {
                                            @Override
                                            public void accept(ApiResponse objectApiResponse3) {
                                                LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.setValue(true);
                                                isPrecisionMatchOn = true;
                                                updatePrecisionMatchIcon();
                                                //弹窗
                                                hostView.setPresenter(PrecisionMatchDialog.Companion.create(hostView, dataCenter, true));
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.setValue(false);
                                                isPrecisionMatchOn = false;
                                                updatePrecisionMatchIcon();
                                                throwable.printStackTrace();
                                                hostView.setPresenter(PrecisionMatchDialog.Companion.create(hostView, dataCenter, true));
                                                ToastUtils.showResToast(R.string.garvinia_interact_pk_precision_match_open_bells_failure);
                                            }
                                        });
                            }
                        } else {
                            hostView.setPresenter(PrecisionMatchDialog.Companion.create(hostView, dataCenter, true));
                        }
                    });
        } else {
            rightView.setOnClickListener(
                    v -> {
                        hostView.setPresenter(PkSettingFragment.newInstance(hostView));
                    });
        }

        return rightView;
    }

    public HSImageView bellsIcon;
    public View precisionMatchSetting;

    @Override
    public View getLeftView() {
        return null;
    }

    @Override
    public String getTitle() {
        // The title switches to the matching text while the auto-match manager reports a match in
        // progress.
        return LinkAutoMatchManager.getInstance().matching
                ? ScreenUtils2.getString(R.string.garvinia_interact_pk_matching)
                : ScreenUtils2.getString(R.string.garvinia_interact_start_pk);
    }

    /**
     * Position in the sorted followed list where the collapsed list stops; it is recomputed from
     * each response before items are built.
     */
    public int insertIndex;
    public boolean shouldReportClose = true;

    /**
     * Resets the preload holder, drops pending handler work, and unregisters the DataCenter
     * observer and the app bar listener, which onCreateView registered, before the presenter is
     * detached. appBarLayout is dereferenced here, so the view must have been created.
     */
    @Override
    public void onDestroy() {
        RivalsRecommendHolder.instance.reset();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        dataCenter.removeObserver(this);
        appBarLayout.removeOnOffsetChangedListener(PkInviteFragment.this);
        ((LiveSettingsPresenter) presenter).detachView();

        if (shouldReportClose) {
            HashMap<String, String> params = new HashMap<>();
            params.put("request_id", requestId);
            params.put("show_time", String.valueOf(System.currentTimeMillis() - showStartTime));
            // show_time is measured from the last onResume; resumed at 10000 ms and destroyed at
            // 25500 ms it reports "15500".
            EventTracker.getInstance().sendLog("livesdk_pk_page_close", params, Room.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on resume when the anchor panel setting is off, the room is audio, or rxHelper
        // asked for a pending refresh; room must be non-null here.
        if (!LiveSettingKeys.LIVE_ENABLE_PK_ANCHOR_PANEL.getValue()
                || room.isLiveTypeAudio() || rxHelper.pendingRefresh) {
            loadingState.markRequestStart();
            // Same preload gate as in setUserVisibleHint, except that a pending refresh forces the
            // request.
            if (!LiveSettingKeys.LIVE_PK_PANEL_PRELOAD_ENABLE.getValue()
                    || rxHelper.tabLoadState > 2
                    || pkPanelViewModel.getPkPanelFirstLoaded().getValue()
                    || rxHelper.pendingRefresh) {
                ((LiveSettingsPresenter) presenter).onLinkUpdate(
                        2,
                        false,
                        false,
                        0,
                        "common_pk"
                );
                isLoading = true;
                // The pending flag is cleared after the request is issued so the next resume does
                // not reload again.
                if (rxHelper.pendingRefresh) {
                    rxHelper.pendingRefresh = false;
                }
            }
        }

        // Restarts the show-time clock on every resume.
        showStartTime = System.currentTimeMillis();
    }

    @Override
    public void onSettingsError(Throwable throwable) {
        // Responses that arrive after the view is gone are ignored.
        if (!viewCreated) return;

        // Clearing isLoading re-enables filter clicks; fetch result 1 marks the failure, while
        // showSettings records 0.
        isLoading = false;
        loadingState.recordFetchResult(1);
        ErrorToaster.showError(getContext(), throwable);

    }

    /**
     * Applies a response to the panel. isRefresh marks a pull refresh and isFilterChanged a
     * recommend filter request; neither set means a full load. The body reads the filterType field
     * rather than the parameter.
     */
    @Override
    public void showSettings(BattlePanelData response, boolean isRefresh, boolean isFilterChanged, int filterType) {
        if (!viewCreated) return;

        // Activity tab handling applies only to non-audio rooms whose response has at least one
        // dynamic tab, and it uses the first tab.
        if (response != null
                && (response.topDynamicTabs != null)
                && (response.topDynamicTabs.size() > 0)
                && !room.isLiveTypeAudio()) {
            String currentActivityTab = rxHelper.currentActivityTab;
            rxHelper.currentActivityTab =
                    response.topDynamicTabs.get(0).activityName;
            pkPanelViewModel.getPkPanelFirstLoaded().setValue(false);
            // The icons are stored only when the first tab has at least two images, index 0 for
            // selected and index 1 for unselected.
            if (response.topDynamicTabs.get(0) != null
                    && response.topDynamicTabs.get(0).displayTabImages != null
                    && (response.topDynamicTabs.get(0).displayTabImages.size() >= 2)) {
                rxHelper.put("data_pk_activity_tab_icon_selected", response.topDynamicTabs.get(0).displayTabImages.get(0));
                rxHelper.put("data_pk_activity_tab_icon_unselected", response.topDynamicTabs.get(0).displayTabImages.get(1));
            }
            // The first time tab state reaches 3, the container is asked to rebuild its tabs and
            // the method returns without rendering the list; isFirstVisible is re-armed so the
            // next visible transition loads again.
            if (rxHelper.tabLoadState != 3) {
                rxHelper.tabLoadState = 3;
                // A current activity other than common_pk, with the load-opt setting on, leaves
                // the whole response for the container to apply to the activity tab.
                if (!response.curActivityName.isEmpty()
                        && !response.curActivityName.equals("common_pk")
                        && LiveConfigSettingKeys.PK_ACTIVITY_TAB_LOAD_OPT_ENABLE.getValue()) {
                    rxHelper.pendingActivityTabUpdate = true;
                    rxHelper.put("data_first_update_activity_tab", response);
                }
                rxHelper.put("cmd_update_anchor_container_fragment_tab", 0);
                isFirstVisible = true;
                return;
            } else {
                // On later responses only a change of the first tab's activity name triggers the
                // activity tab refresh.
                if (!currentActivityTab.equals(
                        response.topDynamicTabs.get(0).activityName)) {
                    rxHelper.tabLoadState = 3;
                    rxHelper.put("cmd_pk_activity_tab_first_refresh", 0);
                    pkPanelViewModel.getPkActivityPanelRefresh().setValue(true);
                }
            }
        }

        isPanelVisibleFlag = response.isNewAnchor;
        autoMatchInfo = response.matchInfo;

        isLoading = false;

        // Reports the load duration once per preload start; resetting startTimeMillis to 0 keeps
        // later responses from reporting it again.
        if (RivalsRecommendHolder.startTimeMillis > 0L) {
            long duration =
                    System.currentTimeMillis() - RivalsRecommendHolder.startTimeMillis;
            RivalsRecommendHolder.startTimeMillis = 0L;
            HashMap<String, String> extra = new HashMap<>();
            LiveUtils.putLongAndGetTracker(duration, extra, "pk_load_duration").sendLog("livesdk_pk_panel_time", extra, Room.class);
        }
        // The countdown holder reference is dropped because the items are about to be rebuilt;
        // onDurationChanged finds it again by scanning.
        previewViewHolder = null;
        // The random-match header is shown for non-audio rooms, and for audio rooms only when the
        // audio PK config allows random PK.
        if (!room.isLiveTypeAudio() || LiveSettingKeys.LIVE_AUDIO_SUPPORT_PK.getValue().supportRandomPk) {
            randomView.setVisibility(View.VISIBLE);
        } else {
            randomView.setVisibility(View.GONE);
        }

        // The top banner needs both banner info and a configured card URL. It replaces the search
        // and record row and sets the random view's scroll flags to 0, so that view no longer
        // scrolls away with the app bar.
        if ((response.commonBanner != null)
                && !TextUtils.isEmpty(response.commonBanner.bannerInfo)
                && !TextUtils.isEmpty(
                LiveConfigSettingKeys.PK_TOP_BANNER_LYNX_URL.getValue())) {
            searchAndRecordView.setVisibility(View.GONE);
            topBannerContainer.setVisibility(View.VISIBLE);
            ((AppBarLayout.LayoutParams) randomView.getLayoutParams()).setScrollFlags(0);
            randomView.bindRoom(room, isPanelVisibleFlag, true);
            String bannerInfo = response.commonBanner.bannerInfo;

            String url = LiveConfigSettingKeys.PK_TOP_BANNER_LYNX_URL.getValue();
            HybridCard hybridCard = ServiceLocator.getService(
                    IBrowserService.class)
                    .getHybridCard(getContext(), HybridUrls.toLynxScheme(url), new TimeChooseDialogWrapper(this));
            // Old cards are removed first so repeated loads do not stack banners.
            topBannerContainer.removeAllViews();
            topBannerContainer.addView(hybridCard, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            HashMap<String, Object> map = new HashMap<>();
            map.put("banner_info", bannerInfo);
            if (hybridCard != null) {
                hybridCard.loadUrl(url, map);
            }

            if (panelListener != null) {
                panelListener.setTopBannerShown(true);
            }
        } else {
            ((AppBarLayout.LayoutParams) randomView.getLayoutParams()).setScrollFlags(7);
            randomView.bindRoom(room, isPanelVisibleFlag, false);
            topBannerContainer.setVisibility(View.GONE);
            searchAndRecordView.setVisibility(View.VISIBLE);
            if (panelListener != null) {
                panelListener.setTopBannerShown(false);
            }
        }
        // At least two background images are required, although only the first is passed on.
        if ((response.dynamicConf != null)
                && (response.dynamicConf.backGroundImages != null)
                && (response.dynamicConf.backGroundImages.size() >= 2)) {
            rxHelper.put(
                    "data_anchor_container_fragment_top_background", response.dynamicConf.backGroundImages.get(0));
        }

        if (!isFilterChanged) {
            if (isRecommendTypeOne()) {
                EventTracker.getInstance().sendLog("livesdk_invite_pk_filtrate_show", null, Room.class, EventParams.class);
            }
        }

        // A full load (neither refresh nor filter change) drops all three filter caches and paints
        // the default filter as selected. The filterType field is reset to the default as well.
        if (!isRefresh && !isFilterChanged) {
            this.filterType = 0;
            allFilteredList.clear();
            nearbyFilteredList.clear();
            acceptableFilteredList.clear();
            filterDefaultText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_selected_text_color));
            filterNearbyText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color));
            filterAcceptableText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color));
            hasNearbyFilter = response.openLocation;
        }

        // A refresh clears only the cache of the current filter; buildItemList refills it from
        // this response, while the other filters keep their cached lists.
        if (isRefresh) {
            if (this.filterType == 0) {
                allFilteredList.clear();
            } else if (this.filterType == 1) {
                nearbyFilteredList.clear();
            } else if (this.filterType == 2) {
                acceptableFilteredList.clear();
            }
        }

        requestType = response.skinType;
        isPreviewStreamAllowed = response.previewLiveStream;
        // The followed group is stored under key 1; the group counts as empty when it is missing
        // or has no rivals.
        boolean isEmpty =
                (response.rivals == null)
                        || (response.rivals.groupRivals == null)
                        || (response.rivals.groupRivals.get(1) == null)
                        || Lists.isEmpty(response.rivals.groupRivals.get(1).rivals);
        // Filter responses only change the recommend group, so they keep the followed-empty state
        // of the last full or refresh load.
        if (!isFilterChanged) {
            isFollowListEmpty = isEmpty;
        }
        // The third flag is true only on full loads.
        if (isRefresh || isFilterChanged) {
            randomView.updateRandomMatch(isFollowListEmpty, true, false, response.matchInfo);
        } else {
            randomView.updateRandomMatch(isFollowListEmpty, true, true, response.matchInfo);
        }

        HashMap<String, String> params =
                LiveUtils.mapOfTwo(
                        "is_on_ranklist", "0",
                        "ranklist_type", ""
                );

        topTipView.setData(response.topTip);
        if (response.searchBar != null) {
            LiveDataCenterKt.isVideoLive(dataCenter);
        }

        params.put("pk_description", "routine");

        // The auto-match index from the config is stored in rxHelper and added to the tab show
        // event.
        if (response.matchInfo != null) {
            MatchConfig config = response.matchInfo.config;
            if (config != null) {
                rxHelper.autoMatchState.index = config.pkAutoMatchIndex;
                params.put("pk_automatch_type", String.valueOf(config.pkAutoMatchIndex));
            }
        }

        EventTracker.getInstance().sendLog("livesdk_pk_tab_show", params, Room.class);
        searchView.setVisibility(View.VISIBLE);
        feedbackText.setVisibility(View.GONE);

        // The server value overwrites the persisted precision-match setting on every load.
        LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.setValue(response.acceptPrecisionMatch);
        isPrecisionMatchOn = response.acceptPrecisionMatch;

        if (LiveSettingKeys.LIVE_PK_ENABLE_PRECISION_MATCH.getValue()) {
            // This key is observed by this fragment, so the put reaches onChanged and refreshes
            // the bell icon through updatePrecisionMatchIcon.
            dataCenter.put("cmd_pk_precision_match_switch_change", 0);
            if (precisionMatchSetting != null) {
                precisionMatchSetting.setVisibility(View.VISIBLE);
            }
        }

        historyRecordView.setVisibility(View.VISIBLE);
        historyRecordText.setVisibility(View.GONE);
        loadingState.recordFetchResult(0);

        // insertIndex must be computed before buildItemList, which reads it to place the collapse
        // divider.
        insertIndex = calculateInsertIndex(response);
        panelData = response;
        if (refreshLayout.refreshing) {
            // The refresh indicator is finished one second later on a new Handler, so the field
            // handler's clearing in onDestroy does not cancel it.
            new Handler()
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayout.finishRefresh();
                                }
                            }

                            ,
                            1000L);
            if (adapter != null) {
                // A pull refresh collapses the followed group again.
                showDivider = false;
            }
        }
        // buildItemList also updates banners, titles and caches, so the adapter is notified only
        // after it has returned.
        adapter.setItems(buildItemList(response, isFilterChanged));
        adapter.notifyDataSetChanged();

        // Only the nearby and acceptable filters show a toast after a filter load; the default
        // filter shows none.
        if (isFilterChanged) {
            if (this.filterType == 1) {
                ToastUtils.showResToast(R.string.garvinia_interact_pk_dialog_recommend_list_filter_nearby_toast);
            } else if (this.filterType == 2) {
                ToastUtils.showResToast(R.string.garvinia_interact_pk_dialog_recommend_list_filter_acceptable_toast);
            }
        }
        preloadProgressIcon.setVisibility(View.GONE);
        rxHelper.listStatus.setRefreshTime(System.currentTimeMillis());
        // Key 4 holds the activity group; its show event is logged the first time that group is
        // non-empty.
        if (response.rivals != null
                && response.rivals.groupRivals != null
                && response.rivals.groupRivals.get(4) != null
                && response.rivals.groupRivals.get(4).rivals != null
                && response.rivals.groupRivals.get(4).rivals.size() > 0
                && shouldShowCampaignBanner) {
            EventTracker.getInstance().sendLog("livesdk_connection_campaign_banner_show", null, Room.class, EventParams.class);
            shouldShowCampaignBanner = false;
        }
    }

    /**
     * The feedback dialog is shown only when a FragmentActivity can be found, but the host panel
     * is dismissed in either case.
     */
    public void onFeedbackClick(View view) {
        EventTracker.getInstance().sendLog("livesdk_pk_start_feedback_icon_click", null, Room.class, new EventParams());
        CommonDialogFragment fragment =
                PkFeedbackDialog.newInstance(
                        false,
                        ServiceLocator.getService(IRoomService.class).getCurrentRoom(),
                        "pk",
                        dataCenter,
                        null);
        if (ActivityUtils.getFragmentActivity(this.getContext()) != null) {
            fragment.showSafely(
                    ActivityUtils.getFragmentActivity(this.getContext()).getSupportFragmentManager(), "PkFeedbackDialog");
        }

        hostView.dismiss();
    }

    /**
     * Records the matched room and owner in rxHelper, resets matchState to 0, closes the panel,
     * and publishes match state 1.
     */
    @Override
    public void onRoomLoaded(Room room) {
        if (!viewCreated) return;

        rxHelper.matchState = 0;
        rxHelper.matchedRoom = room;
        rxHelper.matchedOwner = room.getOwner();
        hostView.dismiss();
        dataCenter.put("data_pk_match_state", 1);
    }

    @Override
    public void onRoomLoadError(Room room, Throwable throwable) {
        if (!viewCreated) return;

        // The shared cross-room holder is reset on any load error, but the panel is dismissed only
        // for an ApiException with code 31012.
        LinkCrossRoomDataHolder.getInstance().reset();
        if (throwable instanceof ApiException
                && ((ApiException) throwable).getErrorCode()
                == 31012) {
            hostView.dismiss();
        }
    }

    /**
     * Reports the room join to the presenter with the current room id and host user id, then
     * publishes match state 0.
     */
    @Override
    public void onRoomChanged(Room room) {
        ((LiveSettingsPresenter) presenter).onRoomJoin(
                hostView.getCurrentRoom().getId(),
                rxHelper.hostUserId,
                room);
        dataCenter.put("data_pk_match_state", 0);
    }

    /**
     * Each of these three checks returns false, so every item built in buildItemList gets visible
     * set to false.
     */
    public final boolean isFollowItemChecked() {
        return false;
    }

    public final boolean isActivityItemChecked() {
        return false;
    }

    public final boolean isRecommendItemChecked() {
        return false;
    }

    // Index in the followed list of the first rival that can be linked; unchanged when there is no followed list.
    private int calculateInsertIndex(BattlePanelData response) {
        // When the followed group is missing, the previous insertIndex is kept.
        if (response.rivals == null
                || response.rivals.groupRivals == null
                || response.rivals.groupRivals.get(1) == null) return insertIndex;

        // The same sort as buildItemList is applied, so the index matches the order in which the
        // items are added.
        List<RivalItem> allList = sortFollowedList(response.rivals.groupRivals.get(1).rivals);

        if (Lists.isEmpty(allList) || allList.size() <= 0) return insertIndex;

        int index = 0;
        // Null entries and rivals without a room are skipped. The first rival whose owner stats
        // are 0, or whose room has sytaToInfo, ends the scan. For example, [unavailable, null,
        // available] yields 2; when none qualifies the result equals the list size, and
        // buildItemList then adds no collapse divider.
        for (index = 0; index < allList.size(); index++) {
            Room room = null;
            if (allList.get(index) == null) {
                continue;
            } else {
                room = allList.get(index).room;
            }

            if (room == null) continue;

            boolean isAvailableFlag =
                    (room.getOwner() != null && room.getOwner().getSytaToStats() == 0)
                            || (room.getSytaToInfo() != null);
            if (isAvailableFlag) {
                break;
            }
        }
        if (index == allList.size()) {
            index = allList.size();
        }
        return index;
    }

    /**
     * Builds the item order: tip bar, then the activity group (key 4), the followed group (key 1)
     * and the recommend group (key 2), each with its own title row. It also updates the panel
     * banner, the sticky title, headerItems and the filter cache as side effects.
     */
    public final List<Object> buildItemList(BattlePanelData response, boolean isFilterChanged) {
        List<Object> itemList = new LinkedList<>();
        TipBar tipBar = response.tipBar;
        if (tipBar != null) {
            // The tip bar's displayIndex takes skinType, and the presenter is notified before the
            // bar is added.
            tipBar.displayIndex = response.skinType;
            ((LiveSettingsPresenter) presenter).onSettingsLoaded(tipBar);
            itemList.add(response.tipBar);
        }
        if (response.panelBanner != null) {
            bannerContainer.setVisibility(View.VISIBLE);
            // Previous banner views are removed so rebuilds, including toggleDivider, do not stack
            // them.
            bannerContainer.removeAllViews();

            // The hybrid card is used only when the container setting, the card setting and a URL
            // are all present; otherwise a plain image opens the banner scheme on click.
            if (LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.getValue()
                    && LiveConfigSettingKeys.PK_BANNER_LYNX_ENABLE.getValue()
                    && !TextUtils.isEmpty(LiveConfigSettingKeys.PK_BANNER_LYNX_URL.getValue())) {
                String url = LiveConfigSettingKeys.PK_BANNER_LYNX_URL.getValue();
                HybridCard hybridCard = ServiceLocator.getService(
                        IBrowserService.class).getHybridCard(getContext(), HybridUrls.toLynxScheme(url),
                        new InteractDialogProvider(this)
                );
                bannerContainer.addView(hybridCard);
                HashMap<String, Object> map = new HashMap<>();
                map.put("scheme_url", response.panelBanner.schemeUrl);
                map.put("bg_url", ImageModelUtils.getFirstImageUrl(response.panelBanner.bgImage));
                if (hybridCard != null) {
                    hybridCard.loadUrl(url, map);
                }
            } else {
                ImageView imageView = new HSImageView(getContext());
                bannerContainer.addView(
                        imageView,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                ImageLoader.showModel(imageView, response.panelBanner.bgImage);

                imageView.setOnClickListener(
                        v -> {
                            if (LiveServiceProvider.getLiveService() != null) {
                                LiveServiceProvider.getLiveService()
                                        .handleSchema(getContext(), Uri.parse(response.panelBanner.schemeUrl));
                            }

                            HashMap<String, String> params = new HashMap<>();
                            params.put(
                                    "user_id",
                                    String.valueOf(
                                            ServiceLocator.getService(IUserService.class).user().getCurrentUserId()));
                            EventTracker.getInstance().sendLog("livesdk_pk_banner_click", params, Room.class);
                        });
                // The banner show event is sent on every build that takes the image path,
                // including toggleDivider rebuilds.
                HashMap<String, String> params = new HashMap<>();
                params.put(
                        "user_id",
                        String.valueOf(ServiceLocator.getService(IUserService.class).user().getCurrentUserId()));
                EventTracker.getInstance().sendLog("livesdk_pk_banner_show", params, Room.class);
            }
        }
        List<RivalItem> recommendList = null;
        List<RivalItem> followList = null;
        List<RivalItem> activityList = null;
        String followRequestId = null;
        String activityRequestId = null;
        String recommendListTitle = null;
        String followListTitle = null;
        String activityListTitle = null;
        if ((response.rivals != null)
                && (response.rivals.groupRivals != null)
                && (response.rivals.groupRivals.get(4) != null)) {
            activityList = response.rivals.groupRivals.get(4).rivals;
            activityRequestId = response.rivals.groupRivals.get(4).imprId;
            // An empty group name falls back to the default activity title.
            boolean activityEmpty = TextUtils.isEmpty(response.rivals.groupRivals.get(4).groupName);
            activityListTitle = activityEmpty
                    ? ScreenUtils2.getString(R.string.garvinia_interact_pk_activity_list_title) :
                    response.rivals.groupRivals.get(4).groupName;
        }
        // A null room counts as allowed; audio rooms list this group only when the audio PK config
        // supports invites.
        if (activityList != null
                && (room == null
                || !room.isLiveTypeAudio()
                || LiveSettingKeys.LIVE_AUDIO_SUPPORT_PK.getValue().supportInvitePk)) {
            if (activityList.size() > 0) {
                SettingItem2.FilterItem activityListTitleItem = new SettingItem2.FilterItem();
                activityListTitleItem.title = activityListTitle;
                activityListTitleItem.showFilter = false;
                itemList.add(activityListTitleItem);
            }
            for (RivalItem item : activityList) {
                PkUserDelegate.PkUserItem activityUser = new PkUserDelegate.PkUserItem();
                activityUser.room = item.room;
                // inviteType is 9 for activity, 1 for followed and 2 for recommended rivals;
                // updatePreviewPosition only considers types 1 and 2.
                activityUser.inviteType = 9;
                activityUser.inviterInfo = item.extraInfo;
                activityUser.visible = isActivityItemChecked();
                activityUser.recommendList = item.roomTags;
                activityUser.pkInfo = item;
                activityUser.badge = this;
                activityUser.previewEnabled = isPreviewStreamAllowed;
                activityUser.pinned = false;
                activityUser.setTagText("");
                activityUser.bannerInfo = null;
                activityUser.sourceType = 1;
                if (activityRequestId != null) {
                    activityUser.setRequestId(activityRequestId);
                }
                // Each item's timestamp field is filled with the response's skinType.
                activityUser.timestamp = response.skinType;
                itemList.add(activityUser);
            }
        }

        if ((response.rivals != null)
                && (response.rivals.groupRivals != null)
                && response.rivals.groupRivals.get(1) != null) {
            followList = sortFollowedList(response.rivals.groupRivals.get(1).rivals);
            followRequestId = response.rivals.groupRivals.get(1).imprId;
            boolean followEmpty = TextUtils.isEmpty(response.rivals.groupRivals.get(1).groupName);
            // A non-empty server group name wins. Otherwise recommend types 1 and 3 use a title
            // formatted with the followed count, and other types use the plain title.
            followListTitle = followEmpty
                    ? (isRecommendTypeOneOrThree() && followList != null) ?
                    ScreenUtils2.getFormattedString(
                            R.string.garvinia_interact_pk_follow_list_title_v2,
                            followList.size())
                    : ScreenUtils2.getString(R.string.garvinia_interact_pk_follow_list_title)
                    :
                    response.rivals.groupRivals.get(1).groupName;
        }
        if (followList != null) {
            if (followList.size() > 0) {
                SettingItem2.FilterItem followListTitleItem = new SettingItem2.FilterItem();
                followListTitleItem.title = followListTitle;
                followListTitleItem.showFilter = false;
                itemList.add(followListTitleItem);
            }
            int i = 0;
            // With insertIndex 2 and five followed rivals while collapsed, two rivals are added,
            // then a collapsed divider, and the loop stops. With insertIndex 0 only the divider is
            // added, and with insertIndex equal to the size all rivals are shown with no divider.
            for (RivalItem item : followList) {
                // While collapsed, the list stops at the first rival that can be linked.
                if (!showDivider) {
                    if (i == insertIndex && insertIndex < followList.size()) {
                        ExpandCollapseDelegate.ExpandCollapseItem divider = new ExpandCollapseDelegate.ExpandCollapseItem();
                        divider.expanded = showDivider;
                        itemList.add(divider);
                        break;
                    }
                }

                PkUserDelegate.PkUserItem followUser = new PkUserDelegate.PkUserItem();
                followUser.room = item.room;
                followUser.inviteType = 1;
                followUser.inviterInfo = item.extraInfo;
                followUser.visible = isFollowItemChecked();
                followUser.recommendList = item.roomTags;
                followUser.pkInfo = item;
                followUser.badge = this;
                followUser.previewEnabled = isPreviewStreamAllowed;
                followUser.pinned = false;
                followUser.setTagText("");
                followUser.bannerInfo = null;
                followUser.sourceType = 1;
                if (followRequestId != null) {
                    followUser.setRequestId(followRequestId);
                }
                followUser.timestamp = response.skinType;
                itemList.add(followUser);
                // i counts the rivals actually added, so it lines up with insertIndex.
                i++;
            }

            // While expanded, every rival is listed and an expanded divider is appended so the
            // group can be collapsed again.
            if (showDivider) {
                ExpandCollapseDelegate.ExpandCollapseItem divider = new ExpandCollapseDelegate.ExpandCollapseItem();
                divider.expanded = showDivider;
                itemList.add(divider);
            }
        }

        if ((response.rivals != null)
                && (response.rivals.groupRivals != null)
                && response.rivals.groupRivals.get(2) != null) {
            recommendList = response.rivals.groupRivals.get(2).rivals;
            // Overwrites the field used by the page-close event and by the recommend items'
            // request id.
            this.requestId = response.rivals.groupRivals.get(2).imprId;
            boolean recommendEmpty = TextUtils.isEmpty(response.rivals.groupRivals.get(2).groupName);

            // With no server group name, the fallback title depends on whether the followed group
            // is empty.
            if (recommendEmpty) {
                if ((followList == null) || followList.size() == 0) {
                    recommendListTitle =
                            ScreenUtils2.getString(R.string.garvinia_interact_pk_recommend_list_with_no_follow_title);
                } else {
                    recommendListTitle = ScreenUtils2.getString(R.string.garvinia_interact_pk_recommend_list_title);
                }
            } else {
                recommendListTitle = response.rivals.groupRivals.get(2).groupName;
            }
            // The sticky filter title text only follows non-filter loads.
            if (isRecommendTypeOne() && !isFilterChanged) {
                recommendFilterTitleText.setText(recommendListTitle);
            }
        }

        if (recommendList != null
                && (room == null
                || !room.isLiveTypeAudio()
                || LiveSettingKeys.LIVE_AUDIO_SUPPORT_PK.getValue().supportInvitePk)) {
            // For type 1 a filter load always adds the title row, so the filter tabs stay on
            // screen even when the filter returns no rivals.
            if (recommendList.size() > 0 || (isRecommendTypeOne() && isFilterChanged)) {
                SettingItem2.FilterItem recommendListTitleItem = new SettingItem2.FilterItem();
                recommendListTitleItem.title = recommendListTitle;
                if (isRecommendTypeOne()) {
                    recommendListTitleItem.showFilter = true;
                } else {
                    recommendListTitleItem.showFilter = false;
                }
                recommendListTitleItem.selectedTab = this.filterType;
                recommendListTitleItem.showNearby = hasNearbyFilter;
                // The title's divider is shown only when followed rivals sit above it.
                recommendListTitleItem.showDivider = followList != null && followList.size() > 0;
                itemList.add(recommendListTitleItem);
                // Items above the recommend list are cached so filter switches can reuse them.
                if (isRecommendTypeOne() && !isFilterChanged) {
                    headerItems.clear();
                    headerItems.addAll(itemList);
                }
                // A filter load discards what was built above and starts from the cached header,
                // so only the recommend results differ from the last full build.
                if (isRecommendTypeOne() && isFilterChanged) {
                    itemList.clear();
                    itemList.addAll(headerItems);
                }
                // Index of the title row, which is the last header item, used as the scroll target
                // on filter switches; six header items give 5. It keeps its previous value when no
                // title row is added.
                recommendListEnd = itemList.size() > 0 ? (itemList.size() - 1) : 0;
            }
            // The recommend items are collected separately so that, for type 1, they can be cached
            // under the current filter.
            List<PkUserDelegate.PkUserItem> recommendFilterList = new LinkedList<>();
            for (RivalItem item : recommendList) {
                PkUserDelegate.PkUserItem recommendUser = new PkUserDelegate.PkUserItem();
                recommendUser.room = item.room;
                recommendUser.inviteType = 2;
                recommendUser.inviterInfo = item.extraInfo;
                recommendUser.visible = isRecommendItemChecked();
                recommendUser.recommendList = item.roomTags;
                recommendUser.pkInfo = item;
                recommendUser.badge = this;
                recommendUser.previewEnabled = isPreviewStreamAllowed;
                recommendUser.pinned = true;
                recommendUser.setTagText("");
                recommendUser.bannerInfo = null;
                recommendUser.sourceType = 1;
                if (this.requestId != null) {
                    recommendUser.setRequestId(this.requestId);
                }
                recommendUser.timestamp = response.skinType;
                itemList.add(recommendUser);
                recommendFilterList.add(recommendUser);
            }
            if (isRecommendTypeOne()) {
                updateRecommendFilterList(recommendFilterList, filterType);
            }
        }

        // Both branches hide the empty view and show the refresh layout; only the list's own
        // visibility depends on whether items exist.
        if (itemList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        return itemList;
    }

    /**
     * The rule text appears at most once across opens: on creation, when a rule URL is configured
     * and the first-open flag is set. The flag is cleared at that point and 57 dp of bottom
     * padding keeps the list above the text. A call with false hides it and removes the padding.
     */
    public final void updateRuleBanner(boolean onRefresh) {
        if (onRefresh
                && !TextUtils.isEmpty(LiveSettingKeys.LIVE_PK_RULE_URL.getValue())) {
            if (LiveSettingKeys2.PK_USER_LIST_FIRST_OPEN_SHOW_RULE.getValue()) {
                ruleText.setVisibility(View.VISIBLE);
                LiveSettingKeys2.PK_USER_LIST_FIRST_OPEN_SHOW_RULE.setValue(false);
                recyclerView.setPadding(0, 0, 0, ScreenUtils2.dpToPxInt(57.0F));
                HashMap<String, String> params = new HashMap<>();
                LiveUtils.putTwoAndGetTracker(params, "action_from", "banner", "pk_description", "routine")
                        .sendLog("livesdk_pk_rule_show", params, Room.class);
            }
        } else {
            if (ruleText.getVisibility() == View.VISIBLE) {
                ruleText.setVisibility(View.GONE);
                recyclerView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Counts calls per day: the stored date is compared with today's formatted date, and a new day
     * resets the count to 1. For example, the first call today stores 1 and the second stores 2.
     */
    public final void updatePrecisionMatchIcon() {
        String today = TimeFormatter.format(System.currentTimeMillis());
        if (!TextUtils.equals(LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_DATE.getValue(), today)) {
            LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.setValue(1);
            LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_DATE.setValue(today);
        } else {
            LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.setValue(
                    LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.getValue() + 1);
        }

        // The icon follows the persisted setting rather than the field, which is re-read here.
        isPrecisionMatchOn = LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.getValue();
        if (isPrecisionMatchOn) {
            if (bellsIcon != null) {
                bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_on);
            }
        } else {
            if (bellsIcon != null) {
                bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_off);
                // Only on the first call of the day, with the bell off, is an animated image
                // loaded into the bell one second later.
                if (LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.getValue() == 1) {
                    bellsIcon.postDelayed(
                            () -> {
                                new ImageRequestBuilder(bellsIcon.getContext()).load(
                                        "https://static.example/obj/live-android/pk_precision_match_bells_off_swing.webp").into(bellsIcon);
                            },
                            1000L);
                }
            }
        }
    }

    /**
     * Rebuilds from the last response with isFilterChanged false; for type 1 this also rewrites
     * headerItems and the current filter's cache from that response.
     */
    @Override
    public void toggleDivider() {
        showDivider = !showDivider;
        adapter.setItems(buildItemList(panelData, false));
        adapter.notifyDataSetChanged();
    }

    // Invitable rivals first, rivals with a forbidden invite button (or missing entries) after them.
    public final List<RivalItem> sortFollowedList(List<RivalItem> rivals) {
        // Without the client-sort setting, or for a null list, the input is returned as given.
        boolean isSortRequired = LiveConfigSettingKeys.LIVE_PK_FOLLOWED_LIST_SORT_BY_CLIENT.getValue();
        if (!isSortRequired || rivals == null) return rivals;

        LinkedList<RivalItem> sortedFollowList = new LinkedList<>();
        LinkedList<RivalItem> availableFollowList = new LinkedList<>();
        LinkedList<RivalItem> notAvailableList = new LinkedList<>();

        // The split preserves the order within each group and puts null entries with the forbidden
        // ones. For example, [A forbidden, B, null, C] becomes [B, C, A, null].
        for (RivalItem rival : rivals) {
            boolean isAvailable = (rival != null) && (rival.inviteButton == null || !rival.inviteButton.forbidden);
            if (isAvailable) {
                availableFollowList.add(rival);
            } else {
                notAvailableList.add(rival);
            }
        }

        sortedFollowList.addAll(availableFollowList);
        sortedFollowList.addAll(notAvailableList);
        return sortedFollowList;
    }

    @Override
    public void onChanged(Object o) {
        // Entries with no data are ignored; only the precision-match switch key is handled.
        KVData data = (KVData) o;
        if (data == null || data.getData() == null) return;

        String key = data.getKey();
        switch (key) {
            case "cmd_pk_precision_match_switch_change":
                updatePrecisionMatchIcon();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The rule text opens the configured rule URL and logs the click; the three filter views
        // map to filter types 0, 1 and 2.
        if (v.getId() == R.id.pk_rule_text) {
            ServiceLocator.getService(IRoomService.class).actionHandler().handle(getContext(), LiveSettingKeys.LIVE_PK_RULE_URL.getValue());
            HashMap<String, String> params = new HashMap<>();
            params.put("action_from", "banner");
            EventTracker.getInstance().sendLog("livesdk_pk_rule_click", params, Room.class);
        } else if (v.getId() == R.id.tv_recommend_filter_default) {
            onItemClick(0);
        } else if (v.getId() == R.id.tv_recommend_filter_nearby) {
            onItemClick(1);
        } else if (v.getId() == R.id.tv_recommend_filter_acceptable) {
            onItemClick(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and wires the listeners. The progress views start visible, and the
        // random view stays hidden until showSettings decides whether to show it.
        rxHelper.inviteFrom = "normal";
        rootView = inflater.inflate(R.layout.garvinia_fragment_interact_user_list, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.pk_userlist_swipe_refresh_layout);
        refreshLayout.setRecyclerView(recyclerView);
        refreshProgressNormal = rootView.findViewById(R.id.pk_userlist_refresh_progress_normal);
        preloadProgressIcon = rootView.findViewById(R.id.preload_progress_icon_normal);
        refreshProgressNormal.setVisibility(View.VISIBLE);
        preloadProgressIcon.setVisibility(View.VISIBLE);
        emptyView = rootView.findViewById(R.id.tv_empty);
        randomView = rootView.findViewById(R.id.pk_random);
        topBannerContainer = rootView.findViewById(R.id.top_banner);
        searchAndRecordView = rootView.findViewById(R.id.ll_search_and_record);
        ruleText = rootView.findViewById(R.id.pk_rule_text);
        privateHint = rootView.findViewById(R.id.private_hint);
        randomView.setMinimumHeight(ScreenUtils2.dpToPxInt(64.0F));
        bannerContainer = rootView.findViewById(R.id.pk_panel_banner);

        randomView.setListener(this);
        randomView.setVisibility(View.GONE);
        ruleText.setOnClickListener(this);

        isRefreshing = true;
        // onRefresh reloads with isRefresh true and the current filter. onRefreshFinish resets the
        // highlight, recomputes the preview position and hides the rule banner.
        refreshLayout.setOnRefreshListener(
                new PkInviteUserListRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefreshFinish() {
                        isRefreshing = true;
                        highlightPosition = -1;
                        updatePreviewPosition(PkInviteFragment.this, false);
                        updateRuleBanner(false);
                    }

                    @Override
                    public void onPullCancel() {

                    }

                    @Override
                    public void onPullStart() {
                        if (isRefreshing) {
                            refreshProgressNormal.setVisibility(View.VISIBLE);
                            isRefreshing = false;
                        }
                    }

                    @Override
                    public void onRefresh() {
                        loadingState.markRequestStart();
                        ((LiveSettingsPresenter) presenter).onLinkUpdate(
                                2,
                                true,
                                false,
                                filterType,
                                "common_pk"
                        );
                        isLoading = true;
                    }
                });
        // The sticky-title decoration below casts the layout manager to this class, so the two
        // must stay in step.
        recyclerView.setLayoutManager(new FixedForAppBarLayoutManager(getContext()));
        // Each item class placed in the adapter's list must be registered with a delegate here.
        adapter = new MultiTypeAdapter();
        adapter.register(TipBar.class, new PkActivityBarDelegate());
        adapter.register(SettingItem2.FilterItem.class, new SettingItem2(this));
        adapter.register(NoMutualFollowedUserDelegate.NoMutualFollowedUserItem.class, new NoMutualFollowedUserDelegate());
        adapter.register(PkUserDelegate.PkUserItem.class, new PkUserDelegate(loadingState, this, dataCenter, false));
        adapter.register(ExpandCollapseDelegate.ExpandCollapseItem.class, new ExpandCollapseDelegate(this));
        adapter.register(FilterLoadDelegate.FilterLoadItem.class, new FilterLoadDelegate());
        refreshLayout.setmIsDisable(false);
        recyclerView.setAdapter(adapter);
        if (isRecommendTypeOne()) {
            // Shows the sticky filter title while the recommend title row is at the top.
            recyclerView.addItemDecoration(
                    new RecyclerView.ItemDecoration() {
                        @Override
                        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                            super.onDraw(c, parent, state);
                            int firstVisiblePosition =
                                    ((FixedForAppBarLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
                            // Runs on every list draw; the nearby tab in the sticky title follows
                            // hasNearbyFilter.
                            if (isFirstItemChecked(firstVisiblePosition)) {
                                recommendFilterTitleView.setVisibility(View.VISIBLE);
                                if (hasNearbyFilter) {
                                    filterNearbyText.setVisibility(View.VISIBLE);
                                } else {
                                    filterNearbyText.setVisibility(View.GONE);
                                }
                            } else {
                                recommendFilterTitleView.setVisibility(View.GONE);
                            }
                        }
                    });
        }
        searchView = rootView.findViewById(R.id.search);
        searchText = rootView.findViewById(R.id.tv_search);
        searchIcon = rootView.findViewById(R.id.iv_search);

        feedbackText = rootView.findViewById(R.id.tv_pk_feedback);

        historyRecordView = rootView.findViewById(R.id.ll_history_record);
        historyRecordText = rootView.findViewById(R.id.tv_history_record);

        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        refreshLayout.setFirstView(appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);

        recommendFilterTitleView = rootView.findViewById(R.id.cl_recommend_filter_title);
        recommendFilterTitleText = rootView.findViewById(R.id.tv_recommend_filter_title);

        filterDefaultText = rootView.findViewById(R.id.tv_recommend_filter_default);
        filterNearbyText = rootView.findViewById(R.id.tv_recommend_filter_nearby);
        filterAcceptableText = rootView.findViewById(R.id.tv_recommend_filter_acceptable);

        filterDefaultText.setOnClickListener(this);
        filterNearbyText.setOnClickListener(this);
        filterAcceptableText.setOnClickListener(this);
        topTipView = rootView.findViewById(R.id.top_tip_view);
        // Search, feedback and history stay hidden until showSettings reveals search and history.
        searchView.setVisibility(View.GONE);
        feedbackText.setVisibility(View.GONE);
        historyRecordView.setVisibility(View.GONE);
        topTipView = rootView.findViewById(R.id.top_tip_view);
        searchView.setVisibility(View.GONE);
        feedbackText.setVisibility(View.GONE);
        recommendFilterTitleView.setVisibility(View.GONE);

        searchView.setOnClickListener(
                v -> {
                    Map<String, String> map = LiveUtils.singletonMap("pk_description", "routine");
                    EventTracker.getInstance().sendLog("livesdk_pksearch_click", map, Room.class);
                    // Opens the search dialog prefilled with the current search text.
                    hostView.setPresenter(
                            PkSearchDialog.create(
                                    hostView, dataCenter, searchText.getText().toString(), isSearchEnabled, "", false));
                });
        feedbackText.setOnClickListener(this::onFeedbackClick);
        historyRecordView.setOnClickListener(
                v -> {
                    Map<String, String> map = LiveUtils.singletonMap("pk_description", "routine");
                    EventTracker.getInstance().sendLog("livesdk_pk_record_click", map, Room.class);
                    // The history view becomes visible only in showSettings, which also sets
                    // panelData, so panelData is set when this runs.
                    hostView.setPresenter(
                            PkRecordFragment.Companion.create(
                                    hostView, dataCenter, requestType, "", null, panelData.matchInfo));
                });

        // A preloaded response is applied as a full load with filter 0.
        RivalsRecommendHolder.instance
                .preloadData(
                        new RecommendCallback() {
                            @Override
                            public void onRecommend(BattlePanelData data) {
                                showSettings(data, false, false, 0);
                            }
                        });

        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        switch (newState) {
                            // When scrolling stops, the preview highlight moves to the best
                            // completely visible rival.
                            case RecyclerView.SCROLL_STATE_IDLE:
                                updatePreviewPosition(PkInviteFragment.this, false);
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The first downward scroll is recorded in rxHelper's list status.
                        if (dy > 0) {
                            if (!PkInviteFragment.getPkState(PkInviteFragment.this).listStatus.hasScrolled) {
                                rxHelper.listStatus.hasScrolled = true;
                            }
                        }
                        // RecyclerView reports onScrolled with dy 0 after a layout, which is used
                        // for the one-time initial preview placement.
                        if (dy == 0 && !isFirstLoad) {
                            isFirstLoad = true;
                            updatePreviewPosition(PkInviteFragment.this, true);
                        }
                        // A downward scroll collapses the random header once; onOffsetChanged
                        // re-expands it. Because isFollowListEmpty starts true, panelData is only
                        // read after it has changed.
                        if ((isFollowListEmpty || panelData.matchInfo != null) && dy > 0 && shouldLoadMore) {
                            randomView.updateRandomMatch(true, false, false, panelData.matchInfo);
                            shouldLoadMore = false;
                        }
                        // The panel banner hides while scrolling down and reappears while
                        // scrolling up.
                        if (dy != 0) {
                            if (dy > 0) {
                                bannerContainer.setVisibility(View.GONE);
                            } else {
                                bannerContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        // observeForever keeps this registration until the removeObserver call in onDestroy.
        dataCenter.observeForever("cmd_pk_precision_match_switch_change", this);
        updateRuleBanner(true);
        // The privacy hint is shown when the current user's secret value is 1; its configured
        // template is filled with an accessibility string, and it is left unformatted when the
        // template is empty.
        if (ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecret() == 1) {
            privateHint.setVisibility(View.VISIBLE);
            String hitText = LiveConfigSettingKeys.LIVE_PK_PRIVACY_HINT.getValue();
            if (!TextUtils.isEmpty(hitText)
                    && getContext() != null) {
                privateHint.setText(
                        String.format(hitText, getContext().getResources().getString(R.string.garvinia_a11y_pk)));
            }
        } else {
            privateHint.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Scroll target for filter switches, set while building the recommend title row.
     */
    public int recommendListEnd = 0;
    public boolean isLoading = false;

    @Override
    public void onItemClick(int filterType) {
        // Clicks are ignored while any load is in flight; the click is logged before the same-tab
        // and nearby checks, so rejected clicks are logged too.
        if (isLoading) return;
        HashMap<String, String> params = new HashMap<>();
        String clickTab =
                filterType
                        == 0
                        ? "default"
                        : filterType == 1 ? "near" : filterType == 2 ? "accept" : "";
        params.put("click_tab", clickTab);
        EventTracker.getInstance().sendLog("livesdk_invite_pk_filtrate_click", params, Room.class, EventParams.class);
        if (this.filterType == filterType) return;
        if (filterType == 1 && !hasNearbyFilter) return;
        this.filterType = filterType;
        if (filterType == 0) {
            filterDefaultText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_selected_text_color));
            filterNearbyText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color));
            filterAcceptableText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color));
        } else if (filterType == 1) {
            filterDefaultText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color));
            filterNearbyText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_selected_text_color));
            filterAcceptableText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color));
        } else if (filterType == 2) {
            filterDefaultText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color));
            filterNearbyText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color));
            filterAcceptableText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_selected_text_color));
        }
        // The highlight is reset because the recommend rows are about to be replaced.
        highlightPosition = -1;
        // The last item of headerItems is expected to be the filter title row; it is updated only
        // when that holds.
        if (headerItems.size() > 0 && headerItems.get(headerItems.size() - 1) instanceof SettingItem2.FilterItem) {
            ((SettingItem2.FilterItem) headerItems.get(headerItems.size() - 1)).selectedTab = this.filterType;
            ((SettingItem2.FilterItem) headerItems.get(headerItems.size() - 1)).showNearby = hasNearbyFilter;
        }
        // A cached, non-empty result is shown at once with no request. An empty cache, even from a
        // filter that returned nothing, leads to a new request.
        if (this.filterType == 0 && allFilteredList != null && !allFilteredList.isEmpty()) {
            List<Object> list = new LinkedList<>(headerItems);
            list.addAll(allFilteredList);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(recommendListEnd);
            return;
        }
        if (this.filterType == 1 && nearbyFilteredList != null && !nearbyFilteredList.isEmpty()) {
            List<Object> list = new LinkedList<>(headerItems);
            list.addAll(nearbyFilteredList);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(recommendListEnd);
            return;
        }
        if (this.filterType == 2
                && acceptableFilteredList != null
                && !acceptableFilteredList.isEmpty()) {
            List<Object> list = new LinkedList<>(headerItems);
            list.addAll(acceptableFilteredList);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(recommendListEnd);
            return;
        }
        // No cached result for this filter: show a loading row and request it.
        List<Object> list = new LinkedList<>(headerItems);
        FilterLoadDelegate.FilterLoadItem filterLoadItem = new FilterLoadDelegate.FilterLoadItem();
        filterLoadItem.visible = true;
        list.add(filterLoadItem);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(recommendListEnd);
        ((LiveSettingsPresenter) presenter).onLinkUpdate(
                2,
                false,
                true,
                this.filterType,
                "common_pk"
        );

        isLoading = true;
    }

    @Override
    public void onRoomOpened(
            Room room,
            int mode,
            RivalExtraInfo extraInfo,
            int pkDuration,
            RivalItem pkInfo,
            PkUserViewHolder.InviteItem inviteItem) {
        // Without a current room nothing happens.
        if (hostView.getCurrentRoom() == null) return;

        // Both checks must pass; either failure closes the panel instead of inviting.
        boolean canStartPkFlag1 = PkInviteControl.canStartPk(
                2, mode, room.getOwnerUserId(), 0);
        if (!canStartPkFlag1) {
            hostView.dismiss();
            return;
        }

        boolean canStartPkFlag2 = PkInviteControl.canInvite(
                String.valueOf(room.getOwnerUserId()),
                2, mode);
        if (!canStartPkFlag2) {
            hostView.dismiss();
            return;
        }

        // A running auto-match is restarted and the first row is redrawn before the invite
        // proceeds.
        if (LinkAutoMatchManager.getInstance().matching) {
            LinkAutoMatchManager.getInstance().restartMatch();
            if (adapter.getItemCount() > 0) {
                adapter.notifyItemChanged(0);
            }
        }

        // The selected mode and the invite listener live in the shared cross-room holder.
        LinkCrossRoomDataHolder.getInstance().selectedMode = mode;
        if (LinkCrossRoomDataHolder.getInstance().inviteListener != null) {
            LinkCrossRoomDataHolder.getInstance().inviteListener.onSelected(pkInfo);
        }

        ((LiveSettingsPresenter) presenter).onLiveStart(
                room,
                hostView.getCurrentRoom().getId(),
                LiveSettingKeys2.PK_THEME.getValue(),
                LiveSettingKeys2.PK_DURATION.getValue().intValue(),
                mode,
                extraInfo,
                pkDuration,
                inviteItem,
                "");
    }

    /**
     * Handles the random-match button. With link state bit 32 or 8 set, a toast says PK has
     * started. While matching, the match is restarted and a cancel event is logged. Otherwise a
     * new auto-match is started and the panel is closed.
     */
    @Override
    public void onPkStateChanged(boolean onAutoPkEnable) {
        Integer integer = dataCenter.get("data_link_state", 0);
        if (BitFlags.hasFlags(integer, 32)
                || BitFlags.hasFlags(integer, 8)) {
            ToastUtils.showResToast(R.string.garvinia_interact_pk_started);
            return;
        }

        if (LinkAutoMatchManager.getInstance().matching) {
            Map<String, String> params = new HashMap<>();
            params.put(
                    "pk_description",
                    rxHelper.isActivityTab || rxHelper.isActivityTabShown
                            ? "activity"
                            : "routine");
            params.put(
                    "pk_activity_type",
                    rxHelper.isActivityTab || rxHelper.isActivityTabShown
                            ? rxHelper.currentActivityTab
                            : "");
            LinkAutoMatchManager.getInstance().restartMatch();
            EventTracker.getInstance()
                    .sendLog("match_cancel_click", params, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room.class);

            return;
        }

        boolean canStartPkFlag = PkInviteControl.canStartPk(
                2, -1, -1L, 1);
        if (canStartPkFlag) {
            // Any earlier matched room is reported as changed before matchState becomes 1.
            if (rxHelper.matchedRoom != null) {
                onRoomChanged(rxHelper.matchedRoom);
            }
            rxHelper.matchState = 1;
            PkAutoMatchService pkAutoMatchService = PkAutoMatchService.Companion.getProvider().getInstance();
            if (pkAutoMatchService != null) {
                pkAutoMatchService.startMatch(hostView.getCurrentRoom().getId(), onAutoPkEnable, false, autoMatchInfo);
            }

            HashMap<String, String> params =
                    LiveUtils.mapOfTwo(
                            "is_oncemore", "0",
                            "connection_type", "random_pk"
                    );
            params.put("request_id", rxHelper.pkRequestId);
            params.put("pk_description", "routine");
            if (panelData != null && panelData.matchInfo != null) {
                MatchConfig config = panelData.matchInfo.config;
                if (config != null) {
                    params.put("pk_automatch_type", String.valueOf(config.pkAutoMatchIndex));
                }
            }
            CrossRoomParams crossRoomParams = new CrossRoomParams();
            // Connection type 300 is attached to the invite event.
            crossRoomParams.type = 300;
            EventTracker.getInstance()
                    .sendLog(
                            "connection_invite",
                            params,
                            crossRoomParams,
                            LinkCrossRoomDataHolder.getInstance().getLogParams(),
                            Room.class);

            if (hostView != null) {
                hostView.dismiss();
            }
        } else {
            // When PK cannot start, the panel is simply dismissed.
            if (hostView != null) {
                hostView.dismiss();
            }
        }
    }

    /**
     * True when the holder at the first visible position is a PkUserViewHolder with a non-null
     * selected, or an ItemViewHolder with selected true; an unbound position gives false.
     */
    private boolean isFirstItemChecked(int firstVisiblePosition) {
        RecyclerView.ViewHolder viewHolder =
                recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
        if (viewHolder == null) return false;
        if (viewHolder instanceof PkUserViewHolder) {
            if (((PkUserViewHolder) viewHolder).selected != null) {
                return true;
            }
        } else if (viewHolder instanceof ItemViewHolder) {
            if (((ItemViewHolder) viewHolder).selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each of these three checks reads the recommend type from the settings on every call.
     */
    public static boolean isRecommendTypeOneOrThree() {
        return LiveSettingKeys.LIVE_PK_PANEL_RECOMMEND_TYPE.getValue() == 1
                ||
                LiveSettingKeys.LIVE_PK_PANEL_RECOMMEND_TYPE.getValue() == 3;
    }

    public static boolean isRecommendTypeOne() {
        return LiveSettingKeys.LIVE_PK_PANEL_RECOMMEND_TYPE.getValue() == 1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is negative while the bar is partly collapsed. A rise toward 0, such as from
        // -120 to -80, after the scroll listener collapsed the random header, expands it again.
        if (verticalOffset < 0
                && verticalOffset > scrollOffset
                && !shouldLoadMore
                && (isFollowListEmpty || panelData.matchInfo != null)) {
            randomView.updateRandomMatch(true, true, false, panelData.matchInfo);
            shouldLoadMore = true;
        }
        scrollOffset = verticalOffset;
    }

    /**
     * For recommend types 1 and 3 the selection moves from the previous row to the tapped row. The
     * highlight is updated only when preview streams are enabled by both the setting and the
     * response, but highlightPosition is always set to the tapped position.
     */
    @Override
    public void onItemSelected(int position) {
        if (isRecommendTypeOneOrThree()) {
            if (highlightPosition != position) {
                RecyclerView.ViewHolder previousHolder =
                        recyclerView.findViewHolderForAdapterPosition(highlightPosition);
                if (previousHolder instanceof PkUserViewHolder) {
                    ((PkUserViewHolder) previousHolder).unselect();
                }
                RecyclerView.ViewHolder currentHolder =
                        recyclerView.findViewHolderForAdapterPosition(position);
                if (currentHolder instanceof PkUserViewHolder) {
                    ((PkUserViewHolder) currentHolder).select(PkUserViewHolder.InviteItem.USER_SELECT);
                }
            }
        }
        boolean isPreviewStreamEnable =
                LiveSettingKeys.LIVE_PK_INVITE_LIST_PREVIEW_STREAM_ENABLE.getValue();
        if (isPreviewStreamEnable && isPreviewStreamAllowed) {
            // Scroll so that the selected item is fully visible.
            Rect rect = new Rect();
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // The child index is the position minus the first visible position. A row clipped at
            // the bottom (visible top 0, bottom 150 of 200) scrolls by 50. A row clipped at the
            // top (visible top 40, bottom 200 of 200) scrolls by 40 − 200 = −160.
            if (manager instanceof LinearLayoutManager) {
                View selectedView =
                        manager.getChildAt(
                                position - ((LinearLayoutManager) manager).findFirstVisibleItemPosition());
                if (selectedView != null) {
                    selectedView.getLocalVisibleRect(rect);
                    int itemHeight = selectedView.getHeight();
                    if (rect.top == 0 && rect.bottom < itemHeight) {
                        recyclerView.scrollBy(0, (itemHeight - rect.bottom));
                    } else if (itemHeight == rect.bottom && rect.top > 0) {
                        recyclerView.scrollBy(0, (rect.top - itemHeight));
                    }
                }
            }

            // This runs before highlightPosition is assigned below, so the comparison inside uses
            // the old position.
            updateHighlightItem(position, true);
        }

        highlightPosition = position;
    }

    public final void updateHighlightItem(int position, boolean highlight) {
        // Repeating the same position does nothing. Position -1 has no holder, so passing it only
        // clears the previous highlight and records -1.
        if (highlightPosition == position) return;

        RecyclerView.ViewHolder previousHolder =
                recyclerView.findViewHolderForAdapterPosition(highlightPosition);
        if (previousHolder instanceof PkUserViewHolder) {
            ((PkUserViewHolder) previousHolder).unselect();
        }

        RecyclerView.ViewHolder currentHolder =
                recyclerView.findViewHolderForAdapterPosition(position);
        if (currentHolder instanceof PkUserViewHolder) {
            if (highlight) {
                ((PkUserViewHolder) currentHolder).select(PkUserViewHolder.InviteItem.USER_SELECT);
            } else {
                ((PkUserViewHolder) currentHolder).unselect();
            }
        }
        highlightPosition = position;
    }

    private void updateRecommendFilterList(List<PkUserDelegate.PkUserItem> newList, int filterType) {
        // Any filter type other than 0, 1 or 2 leaves every cache unchanged.
        if (filterType == 0) {
            allFilteredList.clear();
            allFilteredList.addAll(newList);
        } else if (filterType == 1) {
            nearbyFilteredList.clear();
            nearbyFilteredList.addAll(newList);
        } else if (filterType == 2) {
            acceptableFilteredList.clear();
            acceptableFilteredList.addAll(newList);
        }
    }

    // Moves the preview highlight to the first (on init) or highest-level completely visible item,
    // preferring items of type 2 over type 1.
    public static void updatePreviewPosition(PkInviteFragment pkInviteFragment, boolean isInit) {
        // The highlight moves only when preview streams are enabled by both the setting and the
        // last response.
        if (!LiveSettingKeys.LIVE_PK_INVITE_LIST_PREVIEW_STREAM_ENABLE.getValue()
                || !pkInviteFragment.isPreviewStreamAllowed) {
            return;
        }
        int position = -1;
        RecyclerView.LayoutManager manager = pkInviteFragment.recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int firstVisibleAngelWorkPosition = -1;
            int firstVisibleAnchorPosition = -1;
            int maxAngelWorkInteractLevel = -1;
            int maxAnchorInteractLevel = -1;
            int maxAngelWorkIndex = -1;
            int maxAnchorIndex = -1;
            // With nothing completely visible the range gives -1 and the loop does not run.
            // Missing inviter info counts as layer 0, which still beats the initial -1, and ties
            // keep the earlier row because the comparison is strict.
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                RecyclerView.ViewHolder holder =
                        pkInviteFragment.recyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof PkUserViewHolder) {
                    int inviteType = ((PkUserViewHolder) holder).inviteType;
                    if (inviteType == 1) {
                        if (firstVisibleAnchorPosition == -1) {
                            firstVisibleAnchorPosition = i;
                        }
                        int interactLevel = ((PkUserViewHolder) holder).getInviterInfo() != null ? ((PkUserViewHolder) holder).getInviterInfo().anchorLayer : 0;
                        if (interactLevel > maxAnchorInteractLevel) {
                            maxAnchorInteractLevel = interactLevel;
                            maxAnchorIndex = i;
                        }
                    } else if (inviteType == 2) {
                        if (firstVisibleAngelWorkPosition == -1) {
                            firstVisibleAngelWorkPosition = i;
                        }
                        int interactLevel = ((PkUserViewHolder) holder).getInviterInfo() != null ? ((PkUserViewHolder) holder).getInviterInfo().anchorLayer : 0;
                        if (interactLevel > maxAngelWorkInteractLevel) {
                            maxAngelWorkInteractLevel = interactLevel;
                            maxAngelWorkIndex = i;
                        }
                    }
                }
            }
            // Recommend rows win when any are visible. For example, visible rows 3 to 6 with types
            // 1, 2, 2, 1 and layers 0, 5, 7, 9 give 4 on init and 5 otherwise. With no candidate,
            // position stays -1 and the highlight is cleared.
            position = (firstVisibleAngelWorkPosition == -1)
                    ? (isInit ? firstVisibleAnchorPosition : maxAnchorIndex)
                    : (isInit ? firstVisibleAngelWorkPosition : maxAngelWorkIndex);
        }
        pkInviteFragment.updateHighlightItem(position, true);
    }

    /**
     * True for recommend types 1, 2 or 3.
     */
    public static boolean isRecommendTypeAny() {
        return LiveSettingKeys.LIVE_PK_PANEL_RECOMMEND_TYPE.getValue() == 1
                || LiveSettingKeys.LIVE_PK_PANEL_RECOMMEND_TYPE.getValue() == 2
                || LiveSettingKeys.LIVE_PK_PANEL_RECOMMEND_TYPE.getValue() == 3;
    }

    @Override
    public void onDurationChanged(long remainingTime) {
        // When the countdown reaches zero, the list refreshes through the refresh layout instead
        // of updating the title.
        if (remainingTime <= 0L) {
            this.refreshLayout.autoRefresh();
            return;
        }
        CountdownViewHolder countdownViewHolder = this.previewViewHolder;
        if (countdownViewHolder != null) {
            countdownViewHolder.bindTitle(remainingTime);
        }
        // Scans every adapter position for the first bound CountdownViewHolder; unbound positions
        // give null and are skipped. The holder found is cached for later ticks.
        int i = 0;
        while (true) {
            if (i >= this.recyclerView.getLayoutManager().getItemCount()) {
                break;
            }
            RecyclerView.ViewHolder holderForAdapterPosition = this.recyclerView.findViewHolderForAdapterPosition(i);
            if (holderForAdapterPosition instanceof CountdownViewHolder) {
                this.previewViewHolder = (CountdownViewHolder) holderForAdapterPosition;
                this.previewViewHolder.bindTitle(remainingTime);
                break;
            }
            i++;
        }
    }
}
